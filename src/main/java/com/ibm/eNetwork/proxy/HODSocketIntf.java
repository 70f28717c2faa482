package com.ibm.eNetwork.proxy;

/**
 * Marks a socket that reaches its final host through a proxy.
 */
public interface HODSocketIntf {
}
