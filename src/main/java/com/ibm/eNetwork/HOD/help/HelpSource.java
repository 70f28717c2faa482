package com.ibm.eNetwork.HOD.help;

/**
 * An object that asks for help through HelpEvents.
 */
public interface HelpSource {
}
