package com.ibm.eNetwork.beans.HOD.accessibility;

/*
 * Helpers shared by the MSAA shadows.
 */
public class MSAAUtil {

	/**
	 * A Color as a Win32 COLORREF, 0x00BBGGRR.
	 */
	public static int win32RGB(java.awt.Color color) {
		return (color.getBlue() << 16) | (color.getGreen() << 8) | color.getRed();
	}

	/**
	 * Asks Windows whether a screen reader is running. Implemented in the MSAA support library,
	 * so it may be called only after that library has loaded.
	 */
	public static native boolean isScreenReaderRunning();
}
