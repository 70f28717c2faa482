package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * Constants shared by the RAS classes that implement it.
 */
public interface HODRASConstants
{
}
