package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observer;
import java.util.Vector;

/**
 * HOD RAS Tracing and Logging
 * Implements NCoDRASContext, NCoDRASLog and NCoDRASDisplay.
 */
public class HODRASContext implements NCoDRASContext, NCoDRASLog, NCoDRASDisplay
{
    private NCoDRASAdmin fieldAdmin;
    private String fieldCfgServerName;
    private int    fieldCfgPort;
    private String fieldCmdServerName;
    private int    fieldCmdPort;
    private int fieldRASMode;
    private String fieldInstallPath;
    private String fieldUser = null;
    private String fieldPW = "";
    private boolean fieldAllowSaveToServer = true;
    private NCoDRASGUI fieldRASGUI;
    private Logger fieldLog;
    private NCoDRASConsole fieldLocalMessageConsole;
    private NCoDRASConsole fieldLocalTraceMessageConsole;
    private NCoDRASConsole fieldRemoteTraceMessageConsole;

    /*
     * rasComp maps component names to their RASComp entries,
     * each of which keeps the observers registered for that component.
     */
    private Hashtable rasComp = null;

    /**
     * The logger is initialised at once with no user and an empty password; setIDAndPassword later
     * runs logInit again with credentials.
     */
    public  HODRASContext(NCoDRASAdmin admin,
                          String Cfgsvr, int Cfgport, 
                          String cmdsvr, int cmdport, 
                          int mode, String installPath)
    {
        this.fieldAdmin       = admin;
        this.fieldCfgServerName=Cfgsvr;
        this.fieldCfgPort     =Cfgport;
        this.fieldCmdServerName=cmdsvr;
        this.fieldCmdPort     =cmdport;
        this.fieldRASMode     = mode;
        this.fieldInstallPath    =installPath;

        rasComp = new Hashtable();

        fieldLog = new Logger(fieldRASMode,fieldInstallPath,fieldAdmin);
        fieldLog.logInit(fieldCfgServerName,fieldCfgPort,fieldCmdServerName,fieldCmdPort,fieldUser,fieldPW);
    }

    /**
     * NCoDRASContext implementation
     * @return NCoDRASDisplay
     */
    public NCoDRASDisplay getDisplay()
    {
        return this;
    }

    /**
     * NCoDRASContext implementation
     * @return NCoDRASLog
     */
    public NCoDRASLog getLog()
    {
        return this;
    }

/******** NCoDRASContext implementation ************/

    /**
     * NCoDRASContext implementation@
     * Registers a traceable class.
     * A new component enables tracing when its level is not 0.
     */
    public boolean RegisterComponent(String component, String function,
                                     Observer observer, Object key, int level)
    {
        RASComp comp;
        // For an existing component the level argument is ignored; only the key and observer are
        // added.
        if ( rasComp.containsKey(component))
        {
            comp = (RASComp) rasComp.get(component);
        }
        else
        {
            comp = new RASComp(component,function);
            // The level is set without notification because no observer is attached yet;
            // notifyComponent below informs the first one.
            comp.setLevelNoNotify(level);
            rasComp.put(component,comp);
            // Any nonzero level turns tracing on for the whole log; level 0 leaves it as it was
            // and never turns it off.
            if (level != 0)
            {
                fieldLog.setTracingEnabled(true);
            }

            // The GUI lists are refreshed only when a new component name appears.
            update();
        }
        comp.addKeyAndObserver(key,observer);
        // Every registration notifies, so each new observer receives the component's current
        // level.
        comp.notifyComponent();

        return true;
    }

	
    /**
     * NCoDRASContext implementation@
     * This needs to be called for each and every class that
     * is registered
     */
    public boolean UnregisterComponent(String component, String function,
                                       Observer observer, Object key)
    {
        boolean rc = true;
        if (rasComp.containsKey(component))
        {
            RASComp comp=(RASComp) rasComp.get(component);
            comp.deleteKeyAndObserver(key,observer);
        }
        else
        {
            // An unknown component gives false; a known component stays in the table even after
            // its last observer is removed.
            rc=false;
        }
        return rc;
    }

	
    /**
     * NCoDRASContext implementation@
     * Unregisters all components registered with a specified key
     */
    public void unregisterAllByKey (Object key)
    {
        // A null key is ignored rather than matching anything.
        if (key != null)
        {
            Enumeration enum1 = rasComp.elements();
            while (enum1.hasMoreElements())
            {
                RASComp comp = (RASComp)( enum1.nextElement());
                comp.deleteObserversWithKey(key);
            }
        }
    }
   
    /**
     * Returns the component specified by its name.
     */
    public RASCompInterface getTraceComponent(String function,String component)
    {
        if (rasComp.containsKey(component))
        {
            return(RASCompInterface)(rasComp.get(component));
        }
        else
        {
            return null;
        }
    }
   

    /**
     * Returns an array of function names. Function names are obtained through
     * the registration process of DynamicRAS.
     */ 
    public String[] getFunctionNames()
    {
        // Names are deduplicated by linear search and ordered by Hashtable enumeration, not
        // registration. Example: components A in f1, B in f2 and C in f1 give two names.
        Vector fvect = new Vector();
        Enumeration enum1=rasComp.elements();
        while (enum1.hasMoreElements())
        {
            RASComp comp = (RASComp) enum1.nextElement();
            String fName=comp.getFuncName();
            boolean found=false;
            for (int i=0;i<fvect.size();i++)
            {
                if (((String)fvect.elementAt(i)).equals(fName))
                {
                    found=true; 
                    break;
                }
            }
            if (!found)
            {
                fvect.addElement(fName);
            }
        }
        String[] fnames = new String[fvect.size()];
        for (int i=0; i<fvect.size();i++)
        {
            fnames[i]=(String)(fvect.elementAt(i));

        }
        return fnames;
    }
    

    /**
     * Returns an array containing the names of all components
     * in the specified function name.
     */
    public String[] getComponentsInAFunction(String functionName)
    {
        Vector cvect = new Vector();
        Enumeration enum1=rasComp.elements();
        while (enum1.hasMoreElements())
        {
            RASComp comp = (RASComp) enum1.nextElement();
            if( comp.getFuncName().equals(functionName))
            {
                cvect.addElement(comp.getName());
            }
        }
        String[] cnames=new String[cvect.size()];
        for (int i=0; i<cvect.size();i++)
            cnames[i]=(String)(cvect.elementAt(i));
        return cnames;
    }
   
    /**
     * Return the current trace level, or -1 if the component is not registered
     */
    public int getTraceLevel(String functionName,String component)
    {
        RASComp comp=(RASComp) getTraceComponent(functionName,component);
        // -1 keeps an unregistered component apart from one registered at level 0.
        if (comp==null)
            return -1;
        else
            return comp.getLevel();
    }
   

    /**
     * sets the current trace level of a registered component
     * @param functionName the function name
     * @param component the component name
     * @param l the new trace level
     */
    public void setTraceLevel(String functionName,String component, int l)
    {
        RASComp comp=(RASComp) getTraceComponent(functionName,component);
        // Setting a level on an unregistered component is silently ignored.
        if (comp==null)
            return;
        else
        {
            comp.setLevel(l);
        }
    }


    /**
     * Constructs a new RAS trace facility.
     * A correlator may be provided to allow association among
     * logical units of work.
     * This String which signifies the correlator
     * can be changed by calling setCorrelator.
     *
     * @param functionName  used to associate component groups to
     *                      code sections
     * @param className	the name of the class making the logging calls
     * @param correlator associates logical units of work
     */
    public NCoDRASInterface createRAS(String functionName,String className,String correlator)
    {
        Object newObject = null;

	    // The class name is built from this package plus a suffix; languages ar, iw and he get
	    // NCoDRASBIDI, all others NCoDRAS.
	    StringBuffer sb = new StringBuffer("com.ibm.eNetwork.HODUtil.services.ras.");
	    Locale currentLocale = HODLocaleInfo.getCurrentLocale();
	    String lang = currentLocale.getLanguage();
	    if ( ( lang == "ar") ||
	         ( lang == "iw") ||
	         ( lang == "he"))
	    {
	        sb.append("NCoDRASBIDI");
	    }
	    else
	    {
	        sb.append("NCoDRAS");
	    }

	    Class classtoCreate = null;
	    Constructor con = null;
	    Object[] initargs = {	functionName,className,correlator,fieldLog	};
	    // These types must match the (String, String, String, Logger) constructor exactly, or
	    // getConstructor fails and the fallback below is used.
	    Class[] types = {	String.class, String.class, String.class, Logger.class	};

	    try
	    {
	        classtoCreate = Class.forName(sb.toString());
	        classtoCreate.getConstructors();
	        con = classtoCreate.getConstructor(types); 
	        // The cast requires the loaded class to be NCoDRAS or a subclass of it.
	        newObject = (NCoDRAS)( con.newInstance(initargs));
	    }
        catch(Exception e)
        {
            // Any Exception falls back to a plain NCoDRAS, so callers always get a non-null
            // facility.
            System.out.println("createRAS failed " +e);
	        newObject = new NCoDRAS(functionName,className,correlator,fieldLog);
	    }
        return (NCoDRASInterface)newObject;
    }
	

    /**
   * @param id  id 
   * @param password  password
   */
    public void setIDAndPassword(String id, String password)
    {
        fieldUser=id;
        // A null password is stored as an empty string, the same as the initial value.
        if (password==null)
        {
            fieldPW="";
        }
        else
        {
            fieldPW = password;
        }

        fieldLog.logInit(fieldCfgServerName,fieldCfgPort,fieldCmdServerName,fieldCmdPort,fieldUser,fieldPW);
    }

    /**
     * Clears the error an tracelogs
     *      @return true for success false for failure
     */
    public boolean clearLog()
    {
        fieldLog.clearLog();
		fieldLog.clearTrace();
        // Always returns true whatever the logger does.
        return true;
    }

	/**
     * Loads the remote log as the local log
     * @return true for success false for failure
     */
    public boolean loadRemoteLog()
    {
        return fieldLog.openLog(true);
    }

	/**
     * Returns the current service log as a string
     */
    public String readServiceLog()
    {
        return fieldLog.readServiceLog();
    }

    /**
     * This method takes a boolean argument that specifies whether traces and log
     * messages can be saved to the server or not.
     * @param allow boolean
     */
    public void setAllowSaveToServer(boolean allow)
    {
        fieldAllowSaveToServer = allow;
        // The local flag and the logger's flag are set together; getAllowSaveToServer reads only
        // the local one.
        fieldLog.setSaveToServer(allow);
    }

    /**
     * returns true if traces and log messages may be saved to the server
     * @return allow save to server
     */
    public boolean getAllowSaveToServer()
    {
        return fieldAllowSaveToServer;
    }
/***** Consoles *******/

	public void openLocalMessageConsole()
	{
		// Each console is created once, on first open, and reused; its text is reloaded from the
		// log on every open.
		if (fieldLocalMessageConsole==null)
		{
			fieldLocalMessageConsole=new NCoDRASConsole(fieldAdmin,NCoDRASConsole.HOD_MESSAGE_CONSOLE_MODE);
            AWTUtil.center(fieldLocalMessageConsole);
		}
		fieldLocalMessageConsole.setConsoleText(fieldLog.getCurrentLog());
		fieldLocalMessageConsole.setVisible(true);
	}

	public void closeLocalMessageConsole()
	{
		if (fieldLocalMessageConsole!=null)
		{
			fieldLocalMessageConsole.setVisible(false);
		}
	}

	public void openLocalTraceMessageConsole()
	{
		if (fieldLocalTraceMessageConsole==null)
		{
			fieldLocalTraceMessageConsole=new NCoDRASConsole(fieldAdmin,NCoDRASConsole.HOD_TRACE_MESSAGE_CONSOLE_MODE);
            AWTUtil.center(fieldLocalTraceMessageConsole);
		}
		fieldLocalTraceMessageConsole.setConsoleText(fieldLog.getCurrentTrace(true));
		fieldLocalTraceMessageConsole.setVisible(true);
	}

	public void closeLocalTraceMessageConsole()
	{
		if (fieldLocalTraceMessageConsole!=null)
		{
			fieldLocalTraceMessageConsole.setVisible(false);
		}
	}

	public void clearLocalTraceMessageConsole()
	{
		if (fieldLocalTraceMessageConsole!=null)
		{
			fieldLocalTraceMessageConsole.setConsoleText("");
		}
	}

	public void openRemoteTraceMessageConsole()
	{
		if (fieldRemoteTraceMessageConsole==null)
		{
		    // The admin's environment is replaced before the remote console is first created.
		    fieldAdmin.setEnvironment(Environment.createEnvironment());
			fieldRemoteTraceMessageConsole=new NCoDRASConsole(fieldAdmin,NCoDRASConsole.HODADMIN_TRACE_MESSAGE_CONSOLE_MODE);
            AWTUtil.center(fieldRemoteTraceMessageConsole);
		}
		fieldRemoteTraceMessageConsole.setConsoleText(fieldLog.getCurrentTrace(false));
		fieldRemoteTraceMessageConsole.setVisible(true);
	}

	public void closeRemoteTraceMessageConsole()
	{
		if (fieldRemoteTraceMessageConsole!=null)
		{
			fieldRemoteTraceMessageConsole.setVisible(false);
		}
	}

	/**
	 * reloads the remote log and refreshes the remote trace console.
	 **/
	public void updateRemoteTraceMessageConsole()
	{
		if (fieldRemoteTraceMessageConsole!=null)
		{
			// The remote log is reloaded only while the remote console exists.
			loadRemoteLog();
			fieldRemoteTraceMessageConsole.setConsoleText(fieldLog.getCurrentTrace(false));
		}
	}

    public void consoleLog(String message,int consoleType)
    {
		// The local trace console receives messages only while visible; the other two receive them
		// even when hidden.
		if (fieldLocalTraceMessageConsole!=null && fieldLocalTraceMessageConsole.isVisible() )
		{
			fieldLocalTraceMessageConsole.consoleLog(message,consoleType);
		}

		if (fieldLocalMessageConsole!=null)
		{
			fieldLocalMessageConsole.consoleLog(message,consoleType);
		}

		if (fieldRemoteTraceMessageConsole!=null)
		{
			fieldRemoteTraceMessageConsole.consoleLog(message,consoleType);
		}
    }

	/**
	 * set the enable status of the log
	 * @param enable set the enable status of the log
	 **/
    public void setEnable(boolean enable)
    {
	fieldLog.setTracingEnabled(enable);
	// Keeps the GUI check boxes in step, once the GUI has been opened.
	if (fieldRASGUI!=null)
	{
		fieldRASGUI.setCheckBoxes(enable);
	}
    }

	/**
	 * Set how many tracees to keep locally
	 * @param n number of traces to keep
	 **/
    public void setTraceNumRecords(int n)
    {
	if (fieldLog!=null)
	{
		fieldLog.setTraceNumRecords(n);
		// This also sets save-to-server to true, whatever setSaveToServer set before.
		fieldLog.setSaveToServer(true);
	}
    }

	/**
	 * set the save to server flag for the current log
	 * @param save if true saves log to server
	 **/
    public void setSaveToServer(boolean save)
    {
	if (fieldLog!=null)
	{
		fieldLog.setSaveToServer(save);
	}
    }

    /**
     * Used by AutoTraceGUI 
     */
    public boolean saveAutoLogTraceOnLocal() {
	return fieldLog.saveAutoLogTraceOnLocal() ;
    }


    /**
     * Returns the save to server flag
     */
    public boolean getSaveToServer() {
	return fieldLog.getSaveToServer() ;
    }

    /**
     * Used by AutoTraceGUI
     * Returns true unless it cannot save to server 
     */
    public boolean saveAutoLogTraceOnServer() {
	return fieldLog.saveTraceAndLog() ;
    }

/***** NCoDRASGUI **********/

    /**
     * Shows all the RAS settings
     */
    public void show()
    {
        // The GUI is built on first show; update, saveToLocalFile and setStatus do nothing until
        // then.
        if (fieldRASGUI == null)
        {
            fieldRASGUI = new NCoDRASGUI(fieldAdmin,fieldLog);
            AWTUtil.center(fieldRASGUI);
        }
        fieldRASGUI.setVisible(true);
    }

    /**
     * Closes the trace GUI
     */
    public void hide()
    {
        if (fieldRASGUI != null)
        {
            fieldRASGUI.setVisible(false);
        }
    }
    
    /**
     * Repaints all the components
     */
    public void update()
    {
        if (fieldRASGUI != null)
        {
            fieldRASGUI.updateAllLists();
        }
        
    }

    /** 
     * save all the trace messages to the a local file
     * @param fn full path name of file
     */
    public void saveToLocalFile(String fn)
    {
        if (fieldRASGUI != null)
        {
            fieldRASGUI.saveToLocalFile(fn);
        }
    }

    /**  set the status of the save to local file  
	 * @param p  percent saved
	 **/
    public void setStatus(double p)
    {
        if (fieldRASGUI!=null)
        {
            fieldRASGUI.setStatus(p);
        }
    }
}
