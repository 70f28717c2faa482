package com.ibm.eNetwork.HOD.common;

/**
 * Constants shared by the HOD classes.
 */
public interface HODConstants {
}
