/*
 * Declares one RAS context: its log and display halves, creating trace facilities bound to a
 * function and class, registering observers on a component, and reading and setting trace levels
 * by function and component.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import java.util.Observer;

/**
 * A RAS context: the components, their levels, the log and the display.
 */
public interface NCoDRASContext
{
    public NCoDRASLog getLog();

    public NCoDRASDisplay getDisplay();

    public NCoDRASInterface createRAS(String functionName, String className, String correlator);

    /**
     * Takes the component before the function, the reverse of
     * NCoDRASAdminInterface.registerComponent, with the level as the fifth argument.
     */
    public boolean RegisterComponent(String component, String function,
                                     Observer observer, Object key, int level);

    public boolean UnregisterComponent(String component, String function,
                                       Observer observer, Object key);

    /**
     * Unregisters by key alone, with no observer, component or function given.
     */
    public void unregisterAllByKey(Object key);

    public RASCompInterface getTraceComponent(String function, String component);

    public void setEnable(boolean enable);

    public void setTraceNumRecords(int n);

    public String[] getFunctionNames();

    public String[] getComponentsInAFunction(String functionName);

    public int getTraceLevel(String functionName, String component);

    public void setTraceLevel(String functionName, String component, int l);
}
