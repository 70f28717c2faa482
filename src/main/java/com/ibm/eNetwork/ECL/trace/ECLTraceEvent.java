package com.ibm.eNetwork.ECL.trace;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * A trace event of the ECL layer: one of the trace event types (0 register, 1 unregister,
 * 2 entry, 3 exit, 4 message, 5 exception, 6 log, 12 level change) for a component of a
 * function.
 */
public class ECLTraceEvent extends ECLEvent {

    private int type;
    private String function;
    private String component;
    private String correlator;
    private String className;
    private String method;
    private String text;
    // the message severity of a log event, the new trace level of a level change
    private int level;
    private Exception exception;

    public ECLTraceEvent(Object source, int type, String function, String component,
                         String correlator, String className, String method, String text,
                         int level, Exception exception) {
        super(source);
        this.type = type;
        this.function = function;
        this.component = component;
        this.correlator = correlator;
        this.className = className;
        this.method = method;
        this.text = text;
        this.level = level;
        this.exception = exception;
    }

    public int getType() {
        return type;
    }

    public String getFunction() {
        return function;
    }

    public String getComponent() {
        return component;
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

    public String getText() {
        return text;
    }

    public int getLevel() {
        return level;
    }

    public Exception getException() {
        return exception;
    }
}
