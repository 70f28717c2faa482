/*
 * Checks the version texts of HODVersionBase and the function IDs that PkgCapability supports. The
 * HOD, ECL and beans texts all contain the same build string, and only the HOD text adds "Java 2".
 * The printing methods are checked by capturing System.out.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class HODVersionBaseTest {

	@Test
	public void fullPackageGivesTheFullVersionTexts() {
		assertTrue(HODVersionBase.getHODVersion().contains("Version:  10.0.2-B20070530 Java 2"));
		assertTrue(HODVersionBase.getECLVersion().contains("Version:  10.0.2-B20070530"));
		assertTrue(HODVersionBase.getBeansVersion().contains("Version:  10.0.2-B20070530"));
		assertEquals("10.0.2-B20070530", HODVersionBase.getVersionStringWithOutJava());
		assertEquals("10.0.2-B20070530 Java 2", HODVersionBase.getVersionString());

		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a failure cannot leave
		// the stream redirected.
		System.setOut(new PrintStream(buf, true));
		try {
			HODVersionBase.systemOutHODVersion();
			HODVersionBase.systemOutECLVersion();
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString().contains(HODVersionBase.getHODVersion()));
		assertTrue(buf.toString().contains(HODVersionBase.getECLVersion()));
	}

	@Test
	public void onlyRealFunctionIdsAreSupported() {
		// Both EMUL3270 and CMS_ZIP_PRINT are supported.
		assertTrue(PkgCapability.hasSupport(HODFunctionID.EMUL3270));
		assertTrue(PkgCapability.hasSupport(HODFunctionID.CMS_ZIP_PRINT));
		// START_FUNCTION and the ID just past CMS_ZIP_PRINT are not, so only real function IDs
		// count.
		assertFalse(PkgCapability.hasSupport(HODFunctionID.START_FUNCTION));
		assertFalse(PkgCapability.hasSupport(HODFunctionID.CMS_ZIP_PRINT + 1));
	}
}
