/*
 * Stand-in for the security API of a browser's Java VM (com.ms.security), which no package
 * serves. It is reached only when getUseSecurityManager() is "IE"; it grants by doing nothing.
 */
package com.ms.security;

public class PolicyEngine {

    /**
     * Grants the permission: there is no browser security manager to ask.
     */
    public static void assertPermission(PermissionID id) {
    }
}
