/*
 * Forwards caret updates to native code: setCaret passes its six values through unchanged, tagged
 * with the funnel hash code fixed at construction.
 */
package com.ibm.eNetwork.beans.HOD.accessibility;

/*
 * Hands the caret of the PS window to the native side.
 */
public class CaretShadow {

	int funnelHashCode;

	public CaretShadow(com.ibm.eNetwork.beans.HOD.ScreenText sessionPS, int funnelHashCode) {
		this.funnelHashCode = funnelHashCode;
	}

	/**
	 * The native method must be linked, with its library loaded, before this runs, or the call
	 * throws UnsatisfiedLinkError.
	 */
	public void setCaret(int psUpdateStart, int psUpdateEnd, int newCaretType, int caretWidth, int caretHeight, int caretVisible) {
		triggerCaretUpdate(funnelHashCode, psUpdateStart, psUpdateEnd, newCaretType, caretWidth, caretHeight, caretVisible);
	}

	public native void triggerCaretUpdate(int hashCode, int psUpdateStart, int psUpdateEnd, int caretType,
	                                      int caretWidth, int caretHeight, int caretVisible);
}
