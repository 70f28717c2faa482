package com.ibm.eNetwork.HOD.help;

import java.util.EventListener;

/**
 * Listens for HelpEvents.
 */
public interface HelpListener extends EventListener {
}
