package com.ibm.eNetwork.ECL.event;

import java.util.EventObject;

/**
 * The base of the events of the ECL layer.
 */
public class ECLEvent extends EventObject {

    public ECLEvent(Object source) {
        super(source);
    }

    /**
     * Returns the object the event came from.
     */
    public Object GetSource() {
        return getSource();
    }
}
