package com.ibm.eNetwork.beans.HOD;

import java.awt.Rectangle;

/**
 * A labelled box around <code>amount</code> rows of a DataPanel, starting at the row whose
 * property name is <code>start</code>. The layout sets <code>bounds</code>; the panel draws the
 * box and the label there.
 */
public class DataGroup {
    public String name;
    public String start;
    public int amount;
    public Rectangle bounds;

    public DataGroup(String name, String start, int amount) {
	this.name = name;
	this.start = start;
	this.amount = amount;
    }

    /**
     * Nothing disables a group, so its label is always drawn active.
     */
    public boolean isEnabled() {
	return true;
    }
}
