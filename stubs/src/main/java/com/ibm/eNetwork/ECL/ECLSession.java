/*
 * Stand-in for the host session of the emulator core, which is not in this code. It holds only
 * what the files call: its session name (from its properties), its presentation space, its file
 * transfer object and the browser security model.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.util.Properties;

public class ECLSession {

    /** Property holding the session name. */
    public static final String SESSION_NAME = "sessionName";

    /** Trace component number of a printer session: index of "Printer" in ECLTrace.SESSION_TRACE_ARRAY. */
    public static final int SESSION_TRACE_PRINTER = 5;

    private Properties properties;
    private ECLPS ps = new ECLPS();
    private ECLXfer xfer = new ECLXfer();

    public ECLSession(Properties properties) {
        this.properties = properties;
    }

    /**
     * "IE", "NS" or another value: which browser security model is active.
     */
    public static String getUseSecurityManager() {
        return BaseEnvironment.getUseSecurityManager();
    }

    /**
     * The session name, or null when the properties hold none.
     */
    public String getSessionName() {
        return properties.getProperty(SESSION_NAME);
    }

    public ECLPS GetPS() {
        return ps;
    }

    public ECLXfer GetXfer() {
        return xfer;
    }
}
