/*
 * Keeps one shared RAS administration object, created on first use by static factories that hold
 * the class lock, and forwards trace registration, logging, console and display requests to an
 * NCoDRASContext. The constructor builds an HODRASContext from the log path, instance, server and
 * a type code that the chosen factory picks, and setContext can replace that context later. Log
 * and display requests fetch the context's log or display and skip the call when it is null. Help
 * requests record a context id and then hand a HelpEvent to the base environment.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;

import java.applet.Applet;
import java.util.Observer;

/**
 * This class is to support RAS administration
 */
public class NCoDRASAdmin implements HODRASConstants, NCoDRASAdminInterface, HelpSource
{
  /**
   * The single shared instance: once it is set, later factory calls return it whatever arguments
   * they pass, so the first caller's arguments decide how logging is set up.
   */
  protected static NCoDRASAdmin admin = null;

  /**
   * Receives every forwarded call; built in the constructor and replaceable through setContext.
   */
  private NCoDRASContext rasContext = null;
  /**
   * Set only through setEnvironment; NCoDRASConsole reads its localized strings from this field,
   * so it must be set before a console is built.
   */
  protected Environment env = null;
  /**
   * Id last passed to rasHelp, reported to the help event through getHelpContext.
   */
  private int helpContext = 0;
  /**
   * Created at most once, by the priority overload of registerComponent.
   */
  private AutoTraceGUI autoTraceGUI = null;
  
  protected final static String MSG_FILE = "ras";

  /**
   * Ids passed to rasHelp to pick a help topic; the console's Help item uses HELPID_CONSOLE.
   */
  protected final static int HELPID_TRACE_GUI = 0;
  protected final static int HELPID_SETTINGS = 1;
  protected final static int HELPID_CONSOLE = 2;

  /**
   * method to create RAS administration.
   */
  public synchronized static NCoDRASAdmin createRASAdmin(String sLogPath, int iInstance,
                                                         String serverName, int serverPort,
                                                         Applet applet)
  {
    // The type code is 4 without a log path and 2 with one, so createRASAdmin(null, 0, "host", 80,
    // applet) builds a context of type 4; HODRASContext decides what each code means.
    if (admin == null)
      admin = new NCoDRASAdmin(sLogPath, iInstance, serverName, serverPort,
                               (sLogPath == null ? 4 : 2), null, applet);

    return admin;
  }

  /**
   * method to create RAS administration.
   */
  public synchronized static NCoDRASAdmin createRASAdmin(String sLogPath, int iInstance,
                                                         Applet applet)
  {
    // The log path is also given as the server name, with port 0.
    if (admin == null)
      admin = new NCoDRASAdmin(sLogPath, iInstance, sLogPath, 0,
                               (sLogPath == null ? 4 : 2), null, applet);

    return admin;
  }

  /**
   * public getRASAdmin
   */
  public NCoDRASAdmin getRASAdmin()
  {
    // Returns the existing shared admin when there is one, otherwise creates one with type 1 and
    // no paths.
    return createRASAdmin();
  }

  /**
   * method to create RAS administration. File/server logging will not be allowed
   */
  public synchronized static NCoDRASAdmin createRASAdmin()
  {
    // Type 1 with no log path, server or log name.
    if (admin == null)
      admin = new NCoDRASAdmin(null, 0, null, 0, 1, null, null);

    return admin;
  }

  /**
   * Create RAS administrator with file logging.  Server logging will not be allowed
   *
   * @param logName - name of the log
   */
  public synchronized static NCoDRASAdmin createRASAdmin(String logName)
  {
    // Type 3 with only a log name.
    if (admin == null)
      admin = new NCoDRASAdmin(null, 0, null, 0, 3, logName, null);

    return admin;
  }

  /**
   * Private, so instances come only from the factories; the context receives this admin as its
   * owner.
   */
  private NCoDRASAdmin(String sLogPath, int iInstance, String serverName,
                       int serverPort, int type, String logName, Applet applet)
  {
    rasContext = new HODRASContext(this, sLogPath, iInstance, serverName, serverPort, type, logName);
  }

  public void setContext(NCoDRASContext context)
  {
    rasContext = context;
  }

  /**
   * Passes the credentials to the log only when the context has one.
   */
  public void setIDAndPassword(String id, String password)
  {
    NCoDRASLog log = rasContext.getLog();
    if (log != null)
      log.setIDAndPassword(id, password);
  }

  /**
   * Builds a new RAS object through the context from the function, component and correlator.
   */
  public NCoDRASInterface getNCoDRASLog(String function, String component, String correlator, Object key)
  {
    return rasContext.createRAS(function, component, correlator);
  }

  public boolean registerComponent(String function, String component, Observer obs)
  {
    // Note the argument order flips from (function, component) to (component, function) before
    // reaching the context.
    return privateRegisterComponent(component, function, obs, null, 0);
  }

  /**
   * Same order swap as the three-argument form, with priority 0.
   */
  public boolean registerComponent(String function, String component, Observer obs, Object key)
  {
    return privateRegisterComponent(component, function, obs, key, 0);
  }

  /**
   * The auto trace dialog is built only when the environment reports auto trace as active, and
   * later calls reuse it.
   */
  public boolean registerComponent(String function, String component, Observer obs, Object key, int priority)
  {
    // Auto trace registers its components at a level; the first one opens the auto trace dialog.
    if (autoTraceGUI == null && Environment.createEnvironment().getautoTraceActive())
      autoTraceGUI = new AutoTraceGUI(this, rasContext.getLog());
    return privateRegisterComponent(component, function, obs, key, priority);
  }

  /**
   * The single path to the context for registration; the component name goes first.
   */
  private boolean privateRegisterComponent(String component, String function, Observer obs, Object key, int priority)
  {
    return rasContext.RegisterComponent(component, function, obs, key, priority);
  }

  public boolean unregisterComponent(String function, String component, Observer obs)
  {
    // The context takes the component name first and the function name second.
    return privateUnregisterComponent(component, function, obs, null);
  }

  public boolean unregisterComponent(String function, String component, Observer obs, Object key)
  {
    return privateUnregisterComponent(component, function, obs, key);
  }

  /**
   * Unregisters a component through the RAS context.
   *
   * @return Returns the result reported by the RAS context.
   */
  private boolean privateUnregisterComponent(String component, String function, Observer obs, Object key)
  {
    return rasContext.UnregisterComponent(component, function, obs, key);
  }

  /**
   * This is the API for user application. Any object with the same key will be
   * removed
   *
   * @param key the unique key assigned to these component
   */
  public void unregisterAllByKey(Object key)
  {
    rasContext.unregisterAllByKey(key);
  }

  public RASCompInterface getTraceComponent(String function, String component)
  {
    return rasContext.getTraceComponent(function, component);
  }

  /**
   * Does nothing when the context has no display.
   */
  public void show()
  {
    NCoDRASDisplay display = rasContext.getDisplay();

    if (display != null) {
      display.show();
    }
  }

  /**
   * Besides hiding the display, closes all three message consoles, each one skipped when there is
   * no log.
   */
  public void hide()
  {
    NCoDRASDisplay display = rasContext.getDisplay();

    if (display != null)
      display.hide();

    closeLocalMessageConsole();
    closeLocalTraceMessageConsole();
    closeRemoteTraceMessageConsole();
  }

  public void setEnable(boolean b)
  {
    rasContext.setEnable(b);
  }

  public void setTraceNumRecords(int num)
  {
    // Skipped when there is no context.
    if (rasContext != null) {
      rasContext.setTraceNumRecords(num);
    }
  }

  public void setSaveToServe(boolean b)
  {
    // Needs both a context and a log; otherwise nothing changes.
    if (rasContext != null) {
      NCoDRASLog nlog = rasContext.getLog();
      if (nlog != null)
        nlog.setSaveToServer(b);
    }
  }

  /**
   * Returns the context's log as a plain Object, or null when there is no context.
   */
  public Object getNCoDRASLog()
  {
    if (rasContext != null) {
      return rasContext.getLog();
    } else {
      return null;
    }
  }

  protected String[] getFunctionNames()
  {
    return rasContext.getFunctionNames();
  }

  protected String[] getComponentsInAFunction(String n)
  {
    return rasContext.getComponentsInAFunction(n);
  }

  protected int getTraceLevel(String functionName, String componentName)
  {
    return rasContext.getTraceLevel(functionName, componentName);
  }

  protected void setTraceLevel(String f, String c, int l)
  {
    rasContext.setTraceLevel(f, c, l);
  }

  /**
   * Reports true whether or not a log existed to clear.
   */
  public boolean clearLog()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.clearLog();

    return true;
  }

  public void loadRemoteLog()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.loadRemoteLog();
  }

  /**
   * Returns an empty string when the context has no log.
   */
  public String readServiceLog()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      return nLog.readServiceLog();
    else
      return "";
  }

  public void openLocalMessageConsole()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.openLocalMessageConsole();
  }

  public void closeLocalMessageConsole()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.closeLocalMessageConsole();
  }

  public void openLocalTraceMessageConsole()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.openLocalTraceMessageConsole();
  }

  public void closeLocalTraceMessageConsole()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.closeLocalTraceMessageConsole();
  }

  public void clearLocalTraceMessageConsole()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.clearLocalTraceMessageConsole();
  }

  public void openRemoteTraceMessageConsole()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.openRemoteTraceMessageConsole();
  }

  public void closeRemoteTraceMessageConsole()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.closeRemoteTraceMessageConsole();
  }

  public void updateRemoteTraceMessageConsole()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.updateRemoteTraceMessageConsole();
  }

  /**
   * Writes the text and level to the log's console; a no-op without a log.
   */
  protected void consoleLog(String log, int level)
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.consoleLog(log, level);
  }

  /**
   * Goes to the display, not the log, and is skipped when there is no display.
   */
  protected void saveToLocalFile(String fileName)
  {
    NCoDRASDisplay dis = rasContext.getDisplay();
    if (dis != null)
      dis.saveToLocalFile(fileName);
  }

  public void setAllowSaveToServer(boolean b)
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      nLog.setAllowSaveToServer(b);
  }

  /**
   * Reports false when the context has no log.
   */
  public boolean getAllowSaveToServer()
  {
    NCoDRASLog nLog = rasContext.getLog();

    if (nLog != null)
      return nLog.getAllowSaveToServer();
    else
      return false;
  }

  public void setEnvironment(Environment e)
  {
    env = e;
  }

  public void setGUIStatus(double code)
  {
    NCoDRASDisplay display = rasContext.getDisplay();

    if (display != null)
      display.setStatus(code);
  }

  /**
   * Listeners are not kept; help requests go straight to the environment in fireHelpEvent.
   */
  public void addHelpListener(HelpListener listener)
  {
  }

  public void removeHelpListener(HelpListener listener)
  {
  }

  /**
   * Casts the shared environment to BaseEnvironment, so createEnvironment must return one; the
   * event carries the current helpContext.
   */
  public void fireHelpEvent()
  {
    BaseEnvironment env = (BaseEnvironment) Environment.createEnvironment();
    env.helpRequest(new HelpEvent(this, getHelpContext()));
  }

  public int getHelpContext()
  {
    return helpContext;
  }

  /**
   * The id is stored before firing because the event reads it back through getHelpContext.
   */
  protected void rasHelp(int context)
  {
    helpContext = context;
    fireHelpEvent();
  }
}
