package com.ibm.eNetwork.HOD;

/**
 * The trace bean as the rest of the program sees it.
 */
public interface RASTraceIntf {
}
