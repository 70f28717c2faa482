package com.ibm.eNetwork.beans.HOD.trace;

import java.beans.PropertyVetoException;

/**
 * A bean that sends trace events. The listener keeps one trace stream per producer, so a
 * producer is also used as a Hashtable key.
 */
public interface TraceProducer {

    /** The function name the producer is traced under. */
    public String getFunction();

    /** The component name the producer is traced under. */
    public String getComponent();

    public int getTraceLevel();

    public void setTraceLevel(int level) throws PropertyVetoException;
}
