/*
 * Declares the log half of a RAS context: the credentials, whether the log may and does save to
 * the server, clearing, loading and reading the log, and opening, closing, clearing and updating
 * the local and remote consoles.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * The log and console side of a RAS context.
 */
public interface NCoDRASLog
{
    public void setIDAndPassword(String id, String password);

    public void setSaveToServer(boolean save);

    public boolean clearLog();

    public boolean loadRemoteLog();

    public String readServiceLog();

    public void openLocalMessageConsole();

    public void closeLocalMessageConsole();

    public void openLocalTraceMessageConsole();

    public void closeLocalTraceMessageConsole();

    public void clearLocalTraceMessageConsole();

    public void openRemoteTraceMessageConsole();

    public void closeRemoteTraceMessageConsole();

    public void updateRemoteTraceMessageConsole();

    public void consoleLog(String message, int consoleType);

    public void setAllowSaveToServer(boolean allow);

    public boolean getAllowSaveToServer();
}
