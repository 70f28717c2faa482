package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * The trace window side of a RAS context.
 */
public interface NCoDRASDisplay
{
    public void show();

    public void hide();

    public void saveToLocalFile(String fn);

    public void setStatus(double p);
}
