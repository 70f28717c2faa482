package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;

/**
 * Trace wrapper that marks BIDI-prefixed data and inserts direction marks before handing it on to
 * the base tracer.
 */
public class NCoDRASBIDI extends NCoDRAS
{

  /**
   * Constructor
   *  
   * @param function - Function to be traced
   * @param component - Component to be traced
   * @param correlator - Correlator of the logical units of work
   * @param logger - Logger instance
   */
  public NCoDRASBIDI(String function, String component, String correlator, Logger logger)
  {
    super(function, component, correlator, logger);
  }
  
  /**
   * Trace on entry of method
   * <p>
   * @param sourceClass - Source class of method
   * @param methodName - Name of method
   * @param otherData - Associated data to be traced
   * @see traceExit
   */
  public void traceEntry(String sourceClass, String methodName, String otherData)
  {
    if (otherData != null && otherData.startsWith("BIDI:")) {
      // The prefix moves from the data onto the class name so the record stays tagged after the
      // data is stripped.
      sourceClass = "BIDI:" + sourceClass;
      otherData = processBIDIData(otherData);
    } 
   
    super.traceEntry(sourceClass, methodName, otherData);
  }

  /**
   * Trace on exit of method
   * <p>
   * @param sourceClass - Source class of method
   * @param methodName - Name of method
   * @param otherData - Associated data to be traced
   * @see traceEntry
   */
  public void traceExit(String sourceClass, String methodName, String otherData)
  {
    if (otherData != null && otherData.startsWith("BIDI:")) {
      sourceClass = "BIDI:" + sourceClass;
      otherData = processBIDIData(otherData);
    } 
    
    super.traceExit(sourceClass, methodName, otherData);
  }

  /**
   * Send custom trace message
   * <p>
   * @param message   - Trace data to be emitted
   * @see traceEntry
   */
  public boolean traceMessage(String message)
  {
    if (message.startsWith("BIDI:")) {
      // The buffer is twice the text length plus one, leaving room for the marks addLRMs inserts;
      // here the prefix is kept in the message.
      char[] src = new char[message.length()*2 + 1];
      message.getChars(0, message.length(), src, 0);
      char[] dst = HODbidiOrder.addLRMs(src, 0, message.length());
      message = new String(dst);
    }
    
    return super.traceMessage(message);
  }
  
  /**
   * Strips the leading prefix, then adds marks; "BIDI:abc" gives marks added to "abc". Callers
   * check the prefix first.
   */
  String processBIDIData(String data)
  {
    String buf = data.substring("BIDI:".length());
    char[] src = new char[buf.length()*2 + 1];
    buf.getChars(0, buf.length(), src, 0);
    char[] dst = HODbidiOrder.addLRMs(src, 0, buf.length());
    return new String(dst);
  }
}
