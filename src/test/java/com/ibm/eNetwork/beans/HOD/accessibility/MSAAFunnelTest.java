/*
 * Checks that an MSAAFunnel built with false as its first argument takes every update call without
 * registering anything, and that the static font cache keeps the latest metrics for each screen
 * component. A Screen and a ScreenText are put in a shown frame, then every funnel entry point is
 * called in begin, do, end order. Static cache entries are removed in the finally block so that
 * later tests start with an empty cache for these screens.
 */
package com.ibm.eNetwork.beans.HOD.accessibility;

import static org.junit.Assert.*;

import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import java.awt.Color;
import java.awt.Frame;
import org.junit.Test;

public class MSAAFunnelTest {

	@Test
	public void staysInactiveWithoutSupportAndCachesLatestFontMetrics() throws Exception {
		Screen screen = new Screen(1);
		// A trace level above 2 turns on funnel tracing, so the trace paths run too.
		screen.traceLevel = 3;
		ScreenText text = new ScreenText(24, 80);
		Frame frame = new Frame();
		frame.setLayout(new java.awt.FlowLayout());
		frame.add(screen);
		frame.add(text);
		MSAAFunnel funnel = new MSAAFunnel(false, screen, text, new ScreenOIA(), null);
		try {
			frame.setSize(200, 100);
			frame.setVisible(true);
			// Polls up to 100 times at 20 ms, about two seconds, for the frame to appear; the
			// assertion then fails plainly instead of the calls running on a hidden component.
			for (int i = 0; i < 100 && !screen.isShowing(); i++) Thread.sleep(20);
			assertTrue(screen.isShowing());
			funnel.doOIAUpdate(0, 5, Color.green, Color.black, "X");
			funnel.beginPSUpdate(0, 3, 3);
			funnel.doPSUpdate("ABC".toCharArray(), 0, 3, Color.green, Color.black, 0);
			funnel.doPSAttributeUpdate(0, PSShadow.DOT, Color.red);
			funnel.clearPSAttribute(0);
			funnel.endPSUpdate();
			funnel.updatePSFontInformation("Monospaced", 0, 12, 7, 14, 11, 3, 0);
			funnel.setCaret(0, 1, 0, 7, 14, 1);
			funnel.doPSSizeChangeUpdate(24, 80);
			funnel.disposeNativeHandles();
			// A zero hashCode, a null sessionPS and no hierarchy listeners on the screen show that
			// the calls above set up nothing.
			assertEquals(0, funnel.hashCode);
			assertNull(funnel.sessionPS);
			assertEquals(0, screen.getHierarchyListeners().length);

			Screen other = new Screen(1);
			MSAAFunnel.cachePSFontInformation(screen, "Monospaced", 0, 12, 7, 14, 11, 3, 0);
			MSAAFunnel.cachePSFontInformation(other, "Serif", 1, 10, 6, 12, 9, 3, 0);
			// A second put for the same screen replaces the first, so Dialog at 14 points wins
			// over Monospaced at 12, and the entry for other keeps Serif.
			MSAAFunnel.cachePSFontInformation(screen, "Dialog", 0, 14, 8, 16, 12, 4, 0);
			MSAAFunnel.FontTextMetrics m = (MSAAFunnel.FontTextMetrics) MSAAFunnel.fontInfoCachebySession.get(screen);
			assertEquals("Dialog", m.fontName);
			assertEquals(14, m.fontPointSize);
			m = (MSAAFunnel.FontTextMetrics) MSAAFunnel.fontInfoCachebySession.get(other);
			assertEquals("Serif", m.fontName);
			MSAAFunnel.fontInfoCachebySession.remove(other);
		} finally {
			// The cache is static and keyed by component, so this entry would outlive the test
			// without this removal.
			MSAAFunnel.fontInfoCachebySession.remove(screen);
			frame.dispose();
		}
	}
}
