/*
 * Routes trace events from HOD beans and ECL sessions into RAS log streams held by one static
 * admin object, and keeps trace levels in step in both directions. The factory methods keep a
 * single static instance, so the first call decides whether it is a local listener or one tied to
 * the config and command servers. A register event (type 0) obtains a log stream for its producer
 * and stores it in traceProducers. Later entry, exit, message, exception and log events look that
 * stream up by producer, and unregister removes it. A type 12 event pushes a producer's level into
 * the admin's RASComp, while update() pushes a RASComp's level back to matching producers.
 */
package com.ibm.eNetwork.HOD.trace;

import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.ECL.trace.ECLTraceEvent;
import com.ibm.eNetwork.ECL.trace.ECLTraceListener;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.HODFunctionID;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdminInterface;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASInterface;
import com.ibm.eNetwork.HODUtil.services.ras.RASComp;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.applet.Applet;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public class RASTraceListener extends HPanel implements TraceListener,  
						   ECLTraceListener, 
						   HODConstants,
						   Observer {

    /**
     * Shared by all instances. The local constructor, registerComponent and getRASAdmin create it
     * lazily, but the server constructor always replaces it.
     */
    protected static NCoDRASAdminInterface adminRASObj =  null; 
    /**
     * Maps each TraceProducer to the NCoDRASInterface stream returned at registration; update()
     * walks its keys to find producers for a changed component.
     */
    protected Hashtable traceProducers =  null;

    // static constants
    protected static final boolean DEBUG = true;

    /**
     * Severity codes; INFO is the level passed whenever a local admin is created.
     */
    protected static final int INFO    = 1;
    protected static final int WARNING = 2;
    protected static final int ERROR   = 3;
    protected static final int TRACE   = 4;

    // additional static members
    protected static RASTraceListener self = null;

    /**
     * Registered under "Host On-Demand" only when the server listener is built with fullTrace.
     */
    private static final String[] HOD_ARRAY = { "PrtTerminal", "ZipPrint", 
		"AssociatedPrinter", "Import Export", "JNILoad", "FUDOMA",
		"DataTransfer"};

    /**
     * Registered by the no-argument createTraceListener on first creation and by full trace.
     */
    private static final String[] HOD_BEAN_ARRAY = {
	"Config", "Screen", "Session", "KeyRemap", "KeyPad", 
	"FileTransfer", "ColorRemap", "Macro", "MacroManager"};

    private static final String[] ECL_ARRAY = {"CodePage", "ServiceLocationProtocol", "Macro"};

    /**
     * Only the first call builds an instance; later calls return it and ignore these arguments,
     * even if the existing instance is a local one.
     */
    public static TraceListener createTraceListener(String c_host, int c_port, String host, int port, Applet applet, boolean fullTrace) {
        if (self == null) {
            self = new RASTraceListener(c_host, c_port, host, port, applet, fullTrace);
	}
	return self;
    }

    /**
     * HOD_BEAN_ARRAY is registered only when this call creates the instance; if
     * createECLTraceListener came first, those bean names are not registered here.
     */
    public static TraceListener createTraceListener() {
        if (self == null) {
	    self = new RASTraceListener();
	    registerTraceComponents("Host On-Demand", HOD_BEAN_ARRAY);
	}
        return self; 
    }
    public static ECLTraceListener createECLTraceListener() {
	if (self == null)
	    self = new RASTraceListener();
	return self;
    }
    /**
     * Local listener: reuses an existing admin if there is one, otherwise creates a local "HOD"
     * admin.
     */
    private RASTraceListener () {
	traceProducers = new Hashtable(55);
        if (adminRASObj == null) {
            adminRASObj =  NCoDRASAdmin.createRASAdmin("HOD", RASTraceListener.INFO, ((BaseEnvironment)Environment.createEnvironment()).getApplet());
            ((NCoDRASAdmin)adminRASObj).setEnvironment(Environment.createEnvironment());
	}
	// Saving is disallowed for this local listener; allowSaveToHost changes it only when
	// SAVETOSERVER is supported.
	allowSaveToHost(false);
	// Runs on every local construction, so the ECL and session component names exist before any
	// producer sends a register event.
	registerTraceComponents("Host On-Demand", ECL_ARRAY);
	registerTraceComponents("Host Access Class Library", ECLTrace.SESSION_TRACE_ARRAY);
    }
    /**
     * Server listener: builds a new admin from the config and command host and port, discarding
     * any earlier one.
     */
    private RASTraceListener (String c_host, int c_port, String host, int port, Applet applet, boolean fullTrace) {
	String name = null;
	String password = null;
	Environment env = null;
	traceProducers = new Hashtable(55);
	env = Environment.createEnvironment();
        adminRASObj =  NCoDRASAdmin.createRASAdmin(c_host, c_port, host, port, applet);
	// With no user, the name and password passed to the admin stay null.
	if (env.getUser() != null) {
	    name = env.getUser().getName();
	    password = env.getUser().getPassword();
	}
	((NCoDRASAdmin) adminRASObj).setIDAndPassword(name, password);
        ((NCoDRASAdmin)adminRASObj).setEnvironment(env);
        ((NCoDRASAdmin)adminRASObj).setAllowSaveToServer(PkgCapability.hasSupport(HODFunctionID.SAVETOSERVER));
	// Without fullTrace no component names are registered and DataPanel events are not received.
	if (fullTrace) {
	    registerTraceComponents("Host On-Demand", ECL_ARRAY);
	    registerTraceComponents("Host Access Class Library", ECLTrace.SESSION_TRACE_ARRAY);
            registerTraceComponents("Host On-Demand", HOD_ARRAY);
            registerTraceComponents("Host On-Demand", HOD_BEAN_ARRAY);
	    DataPanel.addTraceListener(this);
	}

	// In debug mode the admin window is shown at once.
	if (((BaseEnvironment)env).isDebug())
	    ((NCoDRASAdmin)adminRASObj).show();
    }
   /**
    * Registers each name with null listener and producer; adminRASObj must already be set or this
    * throws.
    */
   private  static void registerTraceComponents(String function, String [] components) {
	for (int i = 0 ; i < components.length; ++i) {
	    adminRASObj.registerComponent(function, components[i], null, null);
	}
    }

   /**
    * Does nothing unless auto trace is active and an admin exists.
    */
   public static void registerSingleTraceComponent(String function, String component, int level) {
	if ((Environment.createEnvironment().getautoTraceActive()) && (adminRASObj != null)) {
	    adminRASObj.registerComponent(function, component, null, null, level);
        }
   }
    /* methods that implement the TraceListener interface */
    public void TraceNotifyEvent (ECLTraceEvent e) {
	// ECL events are wrapped with their source as producer and take the same path as bean events.
	traceTheEvent(new TraceEvent(e.GetSource(), e));
    }

    public void traceEvent(TraceEvent e) {
        traceTheEvent(e);
    }
	
    /**
     * Synchronized on this so table changes and dispatch from different threads do not interleave.
     * Types not listed are ignored.
     */
    private void traceTheEvent(TraceEvent e) {
        synchronized(this) {
            switch(e.getType()) {
                case 2:
		    traceEntry(e);
		    break;

		case 3:
		    traceExit(e);
		    break;
		    
		case 4:
		    traceMessage(e);
		    break;
		    
		case 5:
		    logException(e);
		    break;
		    
		case 6:
		    logMessage(e);
		    break;
		    
		case 0:
		    registerComponent(e);
		    break;
		    
		case 1:
		    unregisterComponent(e);
		    break;
		
		case 12:
		    setTraceLevel(e);
		    break;

                default:
                    break;
            }
        }
    }

    /**
     * Events from a producer that never sent a register event find no stream and are dropped; the
     * correlator is set before each call so the record carries it.
     */
    private void traceEntry(TraceEvent e) {
	NCoDRASInterface producer = 
	    (NCoDRASInterface) traceProducers.get(e.getTraceProducer());
	if (producer != null) {
	    producer.setCorrelator(e.getCorrelator());
	    producer.traceEntry(e.getClassName(),
				e.getMethod(),
				e.getTraceString());
	}
    }
    private void traceExit(TraceEvent e) {
	NCoDRASInterface producer = 
	    (NCoDRASInterface) traceProducers.get(e.getTraceProducer());
	if (producer != null) {
	    producer.setCorrelator(e.getCorrelator());
	    producer.traceExit(e.getClassName(),
			       e.getMethod(),
			       e.getTraceString());
	}
    }

    private void traceMessage(TraceEvent e) {
	NCoDRASInterface producer = 
	    (NCoDRASInterface) traceProducers.get(e.getTraceProducer());
	if (producer != null) {
	    producer.setCorrelator(e.getCorrelator());
	    producer.traceMessage(e.getTraceString());
	}
    }

    private void logException(TraceEvent e) {
	NCoDRASInterface producer = 
	    (NCoDRASInterface) traceProducers.get(e.getTraceProducer());
	if (producer != null) {
	    producer.setCorrelator(e.getCorrelator());
	    producer.logException(e.getClassName(),
				  e.getException());
	}
    }

    private void logMessage(TraceEvent e) {
	NCoDRASInterface producer = 
	    (NCoDRASInterface) traceProducers.get(e.getTraceProducer());
	if (producer != null) {
	    producer.setCorrelator(e.getCorrelator());
	    producer.logMessage(e.getClassName(),
				e.getMsgType(),
				e.getTraceString());
	}
    }
    /**
     * Creates the admin if needed, as getRASAdmin does.
     */
    private void registerComponent(TraceEvent e) {
        if (adminRASObj == null) {
            adminRASObj =   NCoDRASAdmin.createRASAdmin("HOD", RASTraceListener.INFO, ((BaseEnvironment)Environment.createEnvironment()).getApplet());
            ((NCoDRASAdmin)adminRASObj).setEnvironment(Environment.createEnvironment());
	}
	TraceProducer producer = e.getTraceProducer();
	// A second register event from the same producer is ignored, so it keeps its first stream.
	if (!traceProducers.containsKey(producer)) {
	    boolean registered = false;
	    String  func = producer.getComponent();
	    // "Terminal" is traced as "Screen", which is already registered
	    if (func.equals("Terminal")) {
		func =  "Screen";
		registered =  true;
	    }
	    // The stream is keyed by function and the possibly remapped component, with this as its
	    // listener.
	    NCoDRASInterface dataStream = 
		adminRASObj.getNCoDRASLog(producer.getFunction(),
					  func,
					  e.getCorrelator(),
					  this);
	    traceProducers.put(producer, dataStream);
	    // Gives the admin both this listener and the producer so later level changes can reach
	    // them.
	    if(!registered) 
		adminRASObj.registerComponent(producer.getFunction(),
					      func,
					      this,
					      producer);
	}
    }

	/**
	 * Removes the stream first, so later events from this producer are dropped.
	 */
	private void unregisterComponent(TraceEvent e) {
	    TraceProducer producer = e.getTraceProducer();
	    traceProducers.remove(producer);
	    adminRASObj.unregisterComponent(producer.getFunction(),
					    producer.getComponent(),
					    this, producer);
	}
	/**
	 * Copies the producer's own level into the matching RASComp; an unknown component is left
	 * unchanged.
	 */
	private void setTraceLevel(TraceEvent e) {
	    if (adminRASObj != null) {
		TraceProducer producer = e.getTraceProducer();
		    RASComp comp = (RASComp) adminRASObj.getTraceComponent(
				    producer.getFunction(),
				    producer.getComponent());
		if (comp != null) {
		    comp.setLevel(producer.getTraceLevel());
		}
	    }
	}
	/**
	 * Returns true only when an admin exists and the component is found; for example ("Host
	 * On-Demand", "Screen", 3) succeeds once "Screen" is registered.
	 */
	public boolean setTraceLevel(String func, String comp, int level) {
	    if (adminRASObj != null) {
		
		RASComp traceComp = (RASComp) adminRASObj.getTraceComponent(func, comp);
		if (traceComp != null) {
		    traceComp.setLevel(level);
		    return true;
		}
	    }
	    return false;
	}
	/**
	 * Returns null when no admin exists; unlike the setters, it does not create one.
	 */
	public Object getLog() {
	    if (adminRASObj != null)
		return adminRASObj.getNCoDRASLog();
	    else
		return null;
	}
        /**
         * Does not create the admin, so it needs one to exist.
         */
        public Object getCurrentRASAdmin() {
            return adminRASObj.getRASAdmin(); 
        }

	/**
	 * getRASAdmin guarantees an admin before show or hide is called.
	 */
	public void setVisible (boolean visible) {
	    getRASAdmin();
	    if (visible)
		adminRASObj.show();
	    else 
		adminRASObj.hide();
	}
	public void openLocalMessageConsole () {
	    getRASAdmin();
	    adminRASObj.openLocalMessageConsole();
	}

	public void setEnable(boolean enable) {
	    getRASAdmin();
	    adminRASObj.setEnable(enable);
	}

	public void setTraceNumRecords(int num) {
	    getRASAdmin();
	    if (adminRASObj != null)
		adminRASObj.setTraceNumRecords(num);
	}
	public void setSaveToServe(boolean save) {
	    getRASAdmin();
	    if (adminRASObj != null)
		adminRASObj.setSaveToServe(save);
	}    
    /**
     * Lazily creates a local "HOD" admin with the same arguments the local constructor uses.
     */
    private void getRASAdmin() {
        if (adminRASObj == null) {
            adminRASObj =   NCoDRASAdmin.createRASAdmin("HOD", RASTraceListener.INFO, ((BaseEnvironment)Environment.createEnvironment()).getApplet());
                ((NCoDRASAdmin)adminRASObj).setEnvironment(Environment.createEnvironment());
        }
    }
	/**
	 * Has effect only when the package supports SAVETOSERVER; otherwise the admin's setting stays
	 * as it was.
	 */
	public void allowSaveToHost(boolean allow) {
	    if (adminRASObj != null && PkgCapability.hasSupport(HODFunctionID.SAVETOSERVER))
		((NCoDRASAdmin)adminRASObj).setAllowSaveToServer(allow);
	}
        /**
         * Observer callback: when a RASComp changes, its level is copied to every registered
         * producer whose function and component names match. A vetoed change is ignored and the
         * loop goes on.
         */
        public void update(Observable obj, Object arg) {
	    if (obj instanceof RASComp) {
		Enumeration e = traceProducers.keys();
		String component = ((RASComp)obj).getName();
		String function  = ((RASComp)obj).getFuncName();
		while (e.hasMoreElements()) {
		    TraceProducer producer = (TraceProducer)e.nextElement();
		    if (producer.getFunction().equals(function) &&
			producer.getComponent().equals(component))
			try {
			producer.setTraceLevel(((RASComp)obj).getLevel());
			    
			} catch (PropertyVetoException e1) {
			}
		}
	    }
	}
}
