/*
 * Stand-in for the security API of a browser's Java VM (com.ms.security), which no package
 * serves. It is reached only when getUseSecurityManager() is "IE".
 */
package com.ms.security;

/**
 * A permission that may be asserted through PolicyEngine.
 */
public class PermissionID {

    public static final PermissionID FILEIO = new PermissionID();
    public static final PermissionID PROPERTY = new PermissionID();

    private PermissionID() {
    }
}
