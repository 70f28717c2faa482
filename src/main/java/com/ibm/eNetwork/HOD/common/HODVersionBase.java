package com.ibm.eNetwork.HOD.common;

/**
 *
 *
 * This is the parent class for the version information objects
 * This class provides the base capability for subclasses to override
 *
 */

public class HODVersionBase {
    // The following static variables hold the version and build information
    protected static final String BUILD_LEVEL = "B20070530";
    /**
     * The version strings below are constant expressions built from these levels and BUILD_LEVEL,
     * so they are fixed at compile time.
     */
    protected static final String HOD_VERSION_LEVEL = "10.0";
    protected static final String VERSION_ENTRY = "ENTRY";
	protected static final String ECL_VERSION_LEVEL = "10.0";
	protected static final String BEANS_VERSION_LEVEL = "10.0";
	protected static final String HOD_CSD_LEVEL = "2";
	protected static final String ECL_CSD_LEVEL = "2";
	protected static final String BEANS_CSD_LEVEL = "2";

    // full version string: <level>.<CSD>-<build>
    protected static final String HOD_VERSION_STRING = HOD_VERSION_LEVEL + "." + 
	    HOD_CSD_LEVEL + "-" + HODVersionBase.BUILD_LEVEL;

    // Strings used in the entry version of the code
    protected static final String HOD_VERSION_ENTRY_STRING = VERSION_ENTRY + "-" + HODVersionBase.BUILD_LEVEL;

	/**
	 * The ECL and Beans strings use HOD_VERSION_LEVEL and HOD_CSD_LEVEL rather than the ECL_ or
	 * BEANS_ constants. Changing those constants alone does not change the reported text. All
	 * three strings read 10.0.2, then "-" and the build level.
	 */
	protected static final String ECL_VERSION_STRING = HOD_VERSION_LEVEL + "." + 
	    HOD_CSD_LEVEL + "-" + HODVersionBase.BUILD_LEVEL;
	protected static final String BEANS_VERSION_STRING = HOD_VERSION_LEVEL + "." + 
	    HOD_CSD_LEVEL + "-" + HODVersionBase.BUILD_LEVEL;
	
    // this holds the version string without the Java suffix
    protected static final String HOD_VERSION_STRING_NO_JAVA = HOD_VERSION_LEVEL + "." + 
	    HOD_CSD_LEVEL + "-" + HODVersionBase.BUILD_LEVEL;

	private static final String JAVA2_STRING = " Java 2";
    
  /** 
    * This is a method to obtain the HOD Version as a String
    * supporting Java2
    */
    public static String getHODVersion2() {
		StringBuffer tmpString = new StringBuffer("IBM Host On-Demand\nVersion:  ");
		tmpString.append(HOD_VERSION_STRING);
		tmpString.append(JAVA2_STRING);
		tmpString.append("\nCopyright IBM Corporation 1997, 2006. All rights reserved.\n");
		return tmpString.toString();
    }

    /** 
    * This is a method to obtain the HOD Version as a String
    */
    public static String getHODVersion() {
		// The version number and Java 2 suffix appear only with FULLHOD support. Otherwise only
		// the build level is shown.
		if(PkgCapability.hasSupport(HODFunctionID.FULLHOD))
		    return getHODVersion2();
		else
		    return ("IBM Host On-Demand - " + BUILD_LEVEL + 
			    "\nCopyright IBM Corporation 1997, 2006. All rights reserved.\n");
    }
	

    public static String getECLVersion() {
		if(PkgCapability.hasSupport(HODFunctionID.FULLHOD))
		    return ("IBM Host Access Class Library" + "\nVersion:  " + ECL_VERSION_STRING + "\nCopyright IBM Corporation 1997, 2006. All rights reserved.\n");
		else
		    return ("IBM Host Access Class Library " + HOD_VERSION_ENTRY_STRING + "\nCopyright IBM Corporation 1997, 2006. All rights reserved.\n");
    }

    /**
     * No capability check here, so the full Beans version is always returned.
     */
    public static String getBeansVersion() {
		return ("IBM Host Access JavaBeans" + "\nVersion:  " + BEANS_VERSION_STRING + "\nCopyright IBM Corporation 1998, 2006. All rights reserved.\n");
    }

    /** 
    * This is a method to print the HOD Version information out to System.out 
    */
    public static void systemOutHODVersion() {    
		System.out.println("\n" + getHODVersion());
    }

    public static void systemOutECLVersion() {    
		System.out.println("\n" + getECLVersion());
    }

    public static void systemOutBeansVersion() {
		System.out.println("\n" + getBeansVersion());
    } 

    /** 
    * This is a method to obtain the HOD Version Level 
    */
    protected static String getVersionString() {
		// With FULLHOD this is level, CSD, build and " Java 2". Otherwise it is "ENTRY-" followed
		// by the build level.
		if(PkgCapability.hasSupport(HODFunctionID.FULLHOD)) {
		    return (HOD_VERSION_STRING + JAVA2_STRING);
		} else {
		    return HOD_VERSION_ENTRY_STRING;
		}
    }

    /** 
    * This is a method to obtain the HOD Version Level withoutJava 
    */
    public static String getVersionStringWithOutJava() {
		    // The result never carries the Java suffix, whatever the capability.
		    return (HOD_VERSION_STRING);
    }
}
