package com.ibm.eNetwork.proxy;

/**
 * Proxy settings of a session configuration.
 */
public interface HODProxyIntf {

    /** @return the user ID given to the proxy */
    public String getProxyUserID();

    /** @return the proxy password as stored, encrypted with PasswordCipher.encrypt */
    public String getProxyUserPassword();

    /** @return the authentication method; "SESSION_PROXY_AUTHEN_NONE" means none */
    public String getProxyAuthenMethod();
}
