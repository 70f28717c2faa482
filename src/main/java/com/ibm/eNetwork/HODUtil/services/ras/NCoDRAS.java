package com.ibm.eNetwork.HODUtil.services.ras;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

/**
 * A trace facility bound to one function, component and correlator; it formats each message and
 * forwards it to the shared Logger.
 */
public class NCoDRAS implements HODRASConstants, NCoDRASInterface
{
    protected String function;
    protected String component;
    protected String correlator;
    protected Logger log;

    /**
     * Constructs a new RAS trace facility.
     * A correlator may be provided to allow association among
     * logical units of work.
     * This String which signifies the correlator
     * can be changed by calling setCorrelator.
     *
     * @param function    used to associate component groups to
     *                      code sections
     * @param component	the name of the class making the logging calls
     * @param correlator associates logical units of work
     * @param log the logger receiving the messages
     */
    public NCoDRAS(String function, String component, String correlator,Logger log)
    {
        this.function=function;
        this.component=component;
        this.correlator=correlator;
        this.log=log;
    }

    /** 
     * Set the correlator to be associated with calls from this trace
     * facility.
     * @param c The correlator to associate with calls from this trace
     * facility.
     */
    public void setCorrelator(String c)
    {
        correlator = c;
    }

    /**
     * Logs a trace entry for a specific class and method name.
     *
     * @param className the class name
     * @param methodName the method name
     * @param params the parameters
     */
    public void traceEntry(String className, String methodName, String params)
    {
        // Entries take the form "+Class.method(params)"; traceEntry("A", "b", "x") gives
        // "+A.b(x)". All trace output goes out at level 4.
        StringBuffer sb=new StringBuffer();
        sb.append("+");
        sb.append(className);
        sb.append(".");
        sb.append(methodName);
        sb.append("(");
        sb.append(params);
        sb.append(")");
        String message=sb.toString();
        log.log(function,component,correlator,null, 4, message);
    }

    /**
     * Logs a trace entry for a specific class and method name.
     *
     * @param className String the class name
     * @param methodName String the method name
     * @param arg1 Object the parameters
     */
    public void traceEntry(String className, String methodName, Object arg1)
    {
        StringBuffer sb=new StringBuffer();
        sb.append("+");
        sb.append(className);
        sb.append(".");
        sb.append(methodName);
        sb.append("(");
        // A null argument throws NullPointerException here, unlike the String overload, where
        // StringBuffer appends "null".
        sb.append( arg1.toString());
        sb.append (")");
        String message=sb.toString();
        log.log(function,component,correlator,null, 4, message );
    }

    /**
     * Logs a trace entry for a specific class and method name.
     *
     * @param className String the class name
     * @param methodName String the method name
     * @param arg1 Object the first parameter
     * @param arg2 Object the second parameter
     */
    public void traceEntry(String className, String methodName, Object arg1, Object arg2  )
    {
        // Arguments are joined by " , ": arguments 1 and 2 give "+A.b(1 , 2)".
        StringBuffer sb=new StringBuffer();
        sb.append( "+");
        sb.append( className );
        sb.append( "." );
        sb.append( methodName );
        sb.append ("(");
        sb.append( arg1.toString() );
        sb.append( " , " );
        sb.append( arg2.toString() );
        sb.append (")");
        String message=sb.toString();
        log.log(function,component,correlator,null, 4, message );
    }

    /**
     * Logs a trace entry for a specific class and method name.
     *
     * @param className String the class name
     * @param methodName String the method name
     * @param arg1 Object the first parameter
     * @param arg2 Object the second parameter
     * @param arg3 Object the third parameter
     */
    public void traceEntry(String className, String methodName, Object arg1, Object arg2  ,  Object arg3 )
    {
        StringBuffer sb=new StringBuffer();
        sb.append( "+");
        sb.append( className );
        sb.append( "." );
        sb.append( methodName );
        sb.append ("(");
        sb.append( arg1.toString() );
        sb.append( " , " );
        sb.append( arg2.toString() );
        sb.append( " , " );
        sb.append( arg3.toString() );
        sb.append (")");
        String message=sb.toString();
        log.log(function,component,correlator,null, 4, message );
    }

    /**
     * Logs a trace entry for a specific class and method name.
     *
     * @param className String the class name
     * @param methodName String the method name
     * @param arg1 Object the first parameter
     * @param arg2 Object the second parameter
     * @param arg3 Object the third parameter
     * @param arg4 Object the fourth parameter
     */
    public void traceEntry(String className, String methodName, Object arg1, Object arg2  ,
           Object arg3, Object arg4 )
    {
        StringBuffer sb=new StringBuffer();
        sb.append( "+");
        sb.append( className );
        sb.append( "." );
        sb.append( methodName );
        sb.append ("(");
        sb.append( arg1.toString() );
        sb.append( " , " );
        sb.append( arg2.toString() );
        sb.append( " , " );
        sb.append( arg3.toString() );
        sb.append( " , " );
        sb.append( arg4.toString() );
        sb.append (")");
        String message=sb.toString();
        log.log(function,component,correlator,null, 4, message );
    }

    /**
     * Logs a trace exit for a specific class and method name and result.
     * If the method does not return a value null should be passed.
     *
     * @param className String the class name
     * @param methodName String the method name
     * @param result String the result
     */
    public void traceExit(String className, String methodName, String result)
    {
        String message;
        // A null result gives "-A.b() ", any other gives "-A.b() --> r".
        if (result != null)
        {
            StringBuffer sb=new StringBuffer();
            sb.append( "-");
            sb.append( className );
            sb.append( "." );
            sb.append( methodName );
            sb.append ("() --> ");
            sb.append (result);
            message=sb.toString();
        }
        else
        {
            StringBuffer sb=new StringBuffer();
            sb.append( "-");
            sb.append( className );
            sb.append( "." );
            sb.append( methodName );
            sb.append ("() ");
            message=sb.toString();
        }
        log.log(function,component,correlator,null, 4, message );
    }

   /*
    * A traceMessage, a less important log message,
    * in a text form.
    *
    * @param userData String message to trace.
    * return true
    */
    public boolean traceMessage(String userData)
    {
        log.log(function,component,correlator,null,4, userData);
        return true;
    }

   /*
    * Traces two messages, one after the other.
    *
    * @param userData String first message to trace.
    * @param userData2 String second message to trace.
    * return true
    */
    public boolean traceMessage(String userData,String userData2)
    {
        // The two texts become two separate records, not one joined message.
        log.log(function,component,correlator,null,4, userData);
        log.log(function,component,correlator,null,4, userData2);
        return true;
    }


    /**
     * Logs a message in a text form.
     *
     * @param messageId String the message id
     * @param severity int the severity of the message
     * @param userData String the message text
     * @return true
     */
    synchronized public boolean logMessage(String messageId, int severity , String userData)
    {
        // Log messages pass an empty component and the message id, where traces pass a null id;
        // this is the only synchronized method.
        log.log(function,"",correlator,messageId,severity, userData);
        return true;
    }


    /**
     * Logs an exception's stack trace.
     *
     * @param messageId the message id
     * @param exception the exception to log
     * @return true if logged, false if the stack trace could not be captured
     */
    public boolean logException(String messageId, Exception exception)
    {
        String message=null;
        ByteArrayOutputStream bas = null;
        PrintWriter pw = null;
        try 
        {
            bas = new ByteArrayOutputStream();
            // Autoflush makes the println calls of printStackTrace reach the byte stream before it
            // is read.
            pw = new PrintWriter(bas, true);
            exception.printStackTrace(pw);
            message = bas.toString();
            bas.close();
            pw.close();
            bas = null; pw = null;
        } 
        catch (Exception e) 
        {
            // On failure nothing is logged at all.
            return false;
        }

        // Exceptions are logged at severity 3 with a null component.
        log.log(function,null,correlator,messageId , 3 , message );
        return true;
    }
}
