package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;

/**
 * Proxy socket support shared by the proxy sockets.
 */
public class HODProxySocketFactory {

    // severity of the entries in the message log (informational)
    private static final int INFO = 1;

    /**
     * Writes one entry into the message log of the trace facility (the shared RAS admin's log).
     *
     * @param entry the text of the entry
     */
    public static void writeLogEntry(String entry) {
	NCoDRASAdmin.createRASAdmin().getNCoDRASLog("HOD", "Proxy", null, null)
	    .logMessage(HODProxySocketFactory.class.getName(), INFO, entry);
    }
}
