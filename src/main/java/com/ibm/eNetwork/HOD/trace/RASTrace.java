package com.ibm.eNetwork.HOD.trace;

import com.ibm.eNetwork.ECL.trace.ECLTraceEvent;
import com.ibm.eNetwork.ECL.trace.ECLTraceListener;
import com.ibm.eNetwork.HOD.RASTraceIntf;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.HODBean;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * The RASTrace Bean talks to the back-end server to provide tracing
 * capability to the HOD Beans.
 */
public class RASTrace extends HODBean implements TraceListener,
						 ECLTraceListener,
						 RASTraceIntf {

	private RASTraceListener ras;
	private static RASTrace self = null;
	private HFrame frame;
	private static final String TRACE_NAME = "TraceBean";

	/** The property name for screen visibility. */
	public static final String VISIBLE = "visible";
	/** The property name for bean enabling. */
	public static final String ENABLED = "enabled";

	public RASTrace() {
	    super();
	    BeanInit();
	}

    /**
     * Constructs an HOD bean with the specified propertied table.
     */
    public RASTrace(Properties p) throws PropertyVetoException {
        super(p);
        BeanInit();
    }
    
    /**
     * Lazily creates one shared instance. The check is unsynchronized, so concurrent first calls
     * may each build one.
     */
    public static RASTrace getRASTrace() {
        if (self == null)
           self = new RASTrace();
        return self;
    }
    /**
     * Once any instance exists, later calls return it and ignore env and fullTrace. A vetoed
     * property yields null instead of throwing.
     */
    public static RASTrace getRASTrace(Environment env, Boolean fullTrace) {
	try {
           if (self == null)
	      self = new RASTrace(env, fullTrace.booleanValue());
           return self;
	} catch (PropertyVetoException e) {
	   e.printStackTrace();
           return null;
	}
	
    }
    /**
     * Builds the listener against the configured command and config servers and starts hidden and
     * disabled. BeanInit is not called here.
     */
    private RASTrace(Environment env, boolean fullTrace) throws PropertyVetoException {
        super();

        // The cast to BaseEnvironment requires env to be that subtype, otherwise a
        // ClassCastException is thrown.
        ras = (RASTraceListener)RASTraceListener.createTraceListener(env.getConfigHost(), env.getConfigPort(), env.getCommandHost(), env.getCommandPort(), ((BaseEnvironment)env).getApplet(), fullTrace);
        setVisible(false);
        setEnabled(false);
    }

    protected void init() {
    }

    /**
     * Initializes the bean.
     */
    protected void BeanInit() {
	// createTraceListener returns the shared listener, so every bean instance drives the same
	// admin object.
	ras = (RASTraceListener)RASTraceListener.createTraceListener();
	// Pushes the property values already set by the constructor so the listener matches the bean's
	// state.
	ras.setVisible(isVisible());
	ras.setEnable(isEnabled());
    }

    /**
     * Sets bean visibility.
     *
     * @param  visible  If <code>true</code>, the bean is visible.
     * @exception  PropertyVetoException  If the property is rejected.
     */
    public void setVisible(boolean visible) throws PropertyVetoException {
	setBooleanProperty(VISIBLE, visible);
	// ras is null when this is called from the superclass constructor before BeanInit runs; the
	// guard keeps that path from failing.
	if (ras != null)
	    ras.setVisible(visible);
    }

    /**
     *  Returns the current visibility of the bean.
     */
    public boolean isVisible() {
        return getBooleanProperty(VISIBLE);
    }

    public TraceListener getTraceListener() {
	// Returns the static singleton, not this instance, and is null if no getRASTrace call has
	// happened yet.
	return self;
    }

    /**
     * Sets bean enabling.
     *
     * @param  enabled  If <code>true</code>, the bean is enabled.
     * @exception  PropertyVetoException  If the property is rejected.
     */
    public void setEnabled(boolean enabled) throws PropertyVetoException {
	setBooleanProperty(ENABLED, enabled);
	if (ras != null)
	    ras.setEnable(enabled);
    }

    public void setSaveToServe(boolean saveServer) {
	if (ras != null)
	    ras.setSaveToServe(saveServer);
    }
	
    public void setTraceNumRecords(int num) {
	if (ras != null)
	    ras.setTraceNumRecords(num);
    }

    public boolean setTraceLevel(String function, String component, int level) {
	if (ras != null)
	    return ras.setTraceLevel(function, component, level);
	else 
	    return false;
    }

    public Object getLog() {
	if (ras != null)
	    return ras.getLog(); 
	else 
	    return null;
    }

    /**
     * Unlike the other accessors there is no null guard on ras.
     */
    public Object getRASAdmin() {
        return ras.getCurrentRASAdmin();
    }
    /**
     *  Returns the current enabled status of the bean.
     */
    public boolean isEnabled() {
        return getBooleanProperty(ENABLED);
    }

    public void traceEvent(TraceEvent evt) {
	ras.traceEvent(evt);
    }
    public void TraceNotifyEvent (ECLTraceEvent e) {
	ras.TraceNotifyEvent(e);
    }

    public void openLocalMessageConsole() {
	ras.openLocalMessageConsole();
    }

    public String getTraceName() {
	return TRACE_NAME;
    }

   protected Properties initDefaults() {
        return defaults();
    }

    /**
     *  Sets the default initial properties for this bean.
     */
    public static Properties defaults() {
        return defaults(null);
    }

    /**
     *  Initializes defaults for the properties.
     */
    protected static Properties defaults(Properties opt) {
        // A null argument gets a fresh table; a given table is filled in place and returned.
        if (opt == null)
            opt = new Properties();

        // Both properties default to off, so a new bean starts hidden and disabled.
        opt.put(VISIBLE, "false");
        opt.put(ENABLED, "false");
        return opt;
    }
    /**
     * Registration happens only while automatic tracing is active.
     */
    public void registerSingleTraceComponent(String function, String component, int level) {
        if (Environment.createEnvironment().getautoTraceActive())
             RASTraceListener.registerSingleTraceComponent(function, component, level);
    }
}
