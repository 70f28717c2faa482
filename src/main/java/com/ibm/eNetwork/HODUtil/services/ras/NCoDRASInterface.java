/*
 * Declares the calls made on a facility from createRAS or getNCoDRASLog: entry, exit and free-text
 * traces, logged messages and logged exceptions.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * A trace facility bound to one function, component and correlator.
 */
public interface NCoDRASInterface
{
    public void setCorrelator(String c);

    public void traceEntry(String className, String methodName, String params);

    public void traceExit(String className, String methodName, String result);

    public boolean traceMessage(String userData);

    public boolean logMessage(String messageId, int severity, String userData);

    public boolean logException(String messageId, Exception exception);
}
