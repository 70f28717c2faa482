package com.ibm.eNetwork.proxy;

/**
 * Authentication protocol spoken with a proxy.
 */
public interface HODSocksAuthProtocolIntf {
}
