package com.ibm.eNetwork.HODUtil.services.ras;

import java.util.Observer;

/**
 * RAS administration as the trace listener uses it.
 */
public interface NCoDRASAdminInterface
{
    public boolean registerComponent(String log, String portal, Observer obs, Object key);

    public boolean registerComponent(String log, String portal, Observer obs, Object key, int priority);

    public boolean unregisterComponent(String path, String comp, Observer obs, Object key);

    public NCoDRASInterface getNCoDRASLog(String path, String comp, String portal, Object key);

    public Object getNCoDRASLog();

    public RASCompInterface getTraceComponent(String path, String comp);

    public NCoDRASAdmin getRASAdmin();

    public void show();

    public void hide();

    public void openLocalMessageConsole();

    public void setEnable(boolean b);

    public void setTraceNumRecords(int num);

    public void setSaveToServe(boolean b);
}
