package com.ibm.eNetwork.HOD.jni;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * Loads the native libraries the Java classes call into, one numbered set at a time.
 */
public class JNILoader {

	/** Set 7: the screen-reader (MSAA) support library, MSAASupport.dll on Windows. */
	public static final int MSAA_SUPPORT = 7;

	public JNILoader(Environment env) {
	}

	/**
	 * Loads native library set n from the library path. A library that is not there fails
	 * with the UnsatisfiedLinkError of System.loadLibrary; the caller catches it.
	 */
	public void loadFiles(int n) {
		switch (n) {
			case MSAA_SUPPORT:
				System.loadLibrary("MSAASupport");
				break;
			default:
				throw new UnsatisfiedLinkError("Unknown native library set " + n);
		}
	}
}
