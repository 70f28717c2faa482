package com.ibm.eNetwork.beans.HOD.trace;

import com.ibm.eNetwork.ECL.trace.ECLTraceEvent;

import java.util.EventObject;

/**
 * A trace event sent by a trace producer to a trace listener. Its type is 0 register,
 * 1 unregister, 2 entry, 3 exit, 4 message, 5 exception, 6 log or 12 level change.
 */
public class TraceEvent extends EventObject {

    private TraceProducer producer;
    private int type;
    private String correlator;
    private String className = null;
    private String method = null;
    private String traceString = null;
    private Exception exception = null;
    private int msgType = 0;

    public TraceEvent(Object source, TraceProducer p, int type, String correlator) {
        super(source);
        this.producer = p;
        this.type = type;
        this.correlator = correlator;
    }

    public TraceEvent(Object source, TraceProducer p, int type, String correlator, String msg) {
        this(source, p, type, correlator);
        this.traceString = msg;
    }

    /**
     * Builds the event from an ECL trace event. Its producer stands for the source's component,
     * so every event of one session's ECL component reaches the same trace stream.
     */
    public TraceEvent(Object source, ECLTraceEvent e) {
        this(source, new ECLProducer(source, e.getFunction(), e.getComponent(), e.getLevel()),
             e.getType(), e.getCorrelator(), e.getText());
        this.className = e.getClassName();
        this.method = e.getMethod();
        this.exception = e.getException();
        this.msgType = e.getLevel();
    }

    public int getType() {
        return type;
    }

    public TraceProducer getTraceProducer() {
        return producer;
    }

    public String getCorrelator() {
        return correlator;
    }

    public String getClassName() {
        return className;
    }

    public String getMethod() {
        return method;
    }

    public String getTraceString() {
        return traceString;
    }

    public Exception getException() {
        return exception;
    }

    /** The message severity. */
    public int getMsgType() {
        return msgType;
    }

    /**
     * The producer of an ECL trace event: equal for the same source and equal function and
     * component names.
     */
    private static class ECLProducer implements TraceProducer {
        private Object source;
        private String function;
        private String component;
        private int level;

        ECLProducer(Object source, String function, String component, int level) {
            this.source = source;
            this.function = function;
            this.component = component;
            this.level = level;
        }

        public String getFunction() {
            return function;
        }

        public String getComponent() {
            return component;
        }

        public int getTraceLevel() {
            return level;
        }

        public void setTraceLevel(int level) {
            this.level = level;
        }

        public boolean equals(Object o) {
            return (o instanceof ECLProducer)
                && ((ECLProducer)o).source == source
                && ((ECLProducer)o).function.equals(function)
                && ((ECLProducer)o).component.equals(component);
        }

        public int hashCode() {
            return System.identityHashCode(source) ^ function.hashCode() ^ component.hashCode();
        }
    }
}
