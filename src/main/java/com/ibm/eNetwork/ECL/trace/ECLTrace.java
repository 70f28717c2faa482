package com.ibm.eNetwork.ECL.trace;

import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASInterface;

/**
 * The trace components of the ECL layer and the logs they write to.
 */
public class ECLTrace {

    /**
     * The ECL component names, registered under the function "Host Access Class Library".
     * A session trace component number is an index into this array.
     */
    public static final String[] SESSION_TRACE_ARRAY = {
        "ECLSession", "ECLPS", "ECLOIA", "ECLXfer", "Transport", "Printer"};

    /**
     * Returns a log for one session's component.
     *
     * @param function the function name
     * @param component the component number, an index into SESSION_TRACE_ARRAY
     * @param session the session name, used as the correlator
     */
    public static ECLLogInterface CreateLog(String function, int component, String session) {
        return new ECLLog(function, SESSION_TRACE_ARRAY[component], session);
    }

    /**
     * Writes to a trace stream of the shared RAS admin, made on first use.
     */
    private static class ECLLog implements ECLLogInterface {
        private String function;
        private String component;
        private String session;
        private NCoDRASInterface ras = null;

        ECLLog(String function, String component, String session) {
            this.function = function;
            this.component = component;
            this.session = session;
        }

        public void logException(String className, Exception e) {
            if (ras == null)
                ras = NCoDRASAdmin.createRASAdmin().getNCoDRASLog(function, component, session, null);
            ras.logException(className, e);
        }
    }
}
