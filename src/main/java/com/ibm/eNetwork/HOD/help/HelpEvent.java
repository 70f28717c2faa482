package com.ibm.eNetwork.HOD.help;

import java.util.EventObject;

/**
 * A request for the help of one context of its source.
 */
public class HelpEvent extends EventObject {

	private int helpContext;

	public HelpEvent(HelpSource source, int helpContext) {
		super(source);
		this.helpContext = helpContext;
	}

	public int getHelpContext() {
		return helpContext;
	}
}
