/*
 * Stand-in for the emulator's Screen display bean, which is not in this code. It is a lightweight
 * component with only what the screen-reader funnel calls: the session type, the trace level and
 * trace output.
 */
package com.ibm.eNetwork.beans.HOD;

public class Screen extends java.awt.Component {

    /** A value above 2 lets the screen-reader funnel trace. */
    public int traceLevel;

    private int sessionType;

    public Screen(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void traceMessage(String message) {
        System.out.println(message);
    }
}
