/*
 * Declares RAS administration calls: registering and unregistering observers on a component's
 * trace level, getting trace facilities and components, and showing the window and console.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import java.util.Observer;

/**
 * RAS administration as the trace listener uses it.
 */
public interface NCoDRASAdminInterface
{
    /**
     * Takes the function before the component, the reverse of NCoDRASContext.RegisterComponent.
     */
    public boolean registerComponent(String function, String component, Observer obs, Object key);

    public boolean registerComponent(String function, String component, Observer obs, Object key, int priority);

    public boolean unregisterComponent(String function, String component, Observer obs, Object key);

    public NCoDRASInterface getNCoDRASLog(String function, String component, String correlator, Object key);

    public Object getNCoDRASLog();

    public RASCompInterface getTraceComponent(String function, String component);

    public NCoDRASAdmin getRASAdmin();

    public void show();

    public void hide();

    public void openLocalMessageConsole();

    public void setEnable(boolean b);

    public void setTraceNumRecords(int num);

    public void setSaveToServe(boolean b);
}
