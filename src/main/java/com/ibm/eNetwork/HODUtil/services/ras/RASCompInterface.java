package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * A registered trace component, as handed out by getTraceComponent.
 */
public interface RASCompInterface
{
}
