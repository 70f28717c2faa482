package com.ibm.eNetwork.HOD.common;

/**
 * The functions this package holds. This build is the full package, so every real
 * Function ID of HODFunctionID is supported; START_FUNCTION and unknown IDs are not.
 */
public class PkgCapability {

	public static boolean hasSupport(int functionId) {
		return functionId > HODFunctionID.START_FUNCTION && functionId <= HODFunctionID.CMS_ZIP_PRINT;
	}
}
