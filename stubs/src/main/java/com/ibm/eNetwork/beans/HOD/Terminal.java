/*
 * Stand-in for the display bean of the emulator core, which is not in this code. It only holds
 * its host session.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;

public class Terminal {

    private ECLSession session;

    public Terminal(ECLSession session) {
        this.session = session;
    }

    /**
     * The host session, or null.
     */
    public ECLSession getECLSession() {
        return session;
    }
}
