package com.ibm.eNetwork.ECL.trace;

import java.util.EventListener;

/**
 * Receives the trace events of the ECL layer.
 */
public interface ECLTraceListener extends EventListener {

    public void TraceNotifyEvent(ECLTraceEvent e);
}
