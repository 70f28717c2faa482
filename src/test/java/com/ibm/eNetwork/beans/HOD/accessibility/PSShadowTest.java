/*
 * Checks that PSShadow keeps a per-cell copy of text, colours and attribute bits, and reports only
 * changed ranges. RecordingShadow overrides both outgoing calls to record their int arguments, so
 * each test can count the calls and compare their values. Updates go through beginUpdate, doUpdate
 * or doAttributeUpdate, then endUpdate, which is when a changed range is sent with the window
 * rectangle.
 */
package com.ibm.eNetwork.beans.HOD.accessibility;

import static org.junit.Assert.*;

import com.ibm.eNetwork.beans.HOD.ScreenText;
import java.awt.Color;
import java.awt.Point;
import java.util.Vector;
import org.junit.Test;

public class PSShadowTest {

	/**
	 * Each recorded call is an int array: the hash code first, then the range and rectangle values
	 * in call order.
	 */
	static class RecordingShadow extends PSShadow {
		Vector calls = new Vector();

		public void triggerPSUpdate(int hashCode, char[] text, int start, int length, int[] fg, int[] bg,
				byte[] attr, int x, int y, int right, int bottom) {
			calls.add(new int[] {hashCode, start, length, x, y, right, bottom});
		}

		public void updateWindowPosition(int hashCode, int x, int y, int right, int bottom) {
			calls.add(new int[] {hashCode, x, y, right, bottom});
		}
	}

	@Test
	public void shadowsCellsColoursAndAttributes() {
		ScreenText st = new ScreenText(2, 3);
		st.setSize(100, 50);
		RecordingShadow ps = new RecordingShadow();
		ps.init(2, 3, st, 42);
		ps.screenPSPos = new Point(5, 7);
		// A 2 by 3 grid holds 6 cells, so each per-cell array has length 6.
		assertEquals(6, ps.ScreenText.length);
		assertEquals(6, ps.FgColor.length);
		assertEquals(6, ps.BgColor.length);
		assertEquals(6, ps.attributeInfo.length);

		Color fg = new Color(0x12, 0x34, 0x56);
		Color bg = new Color(0xAB, 0xCD, 0xEF);
		for (int round = 0; round < 2; round++) {
			ps.beginUpdate(3, 3, 3);
			ps.doUpdate("A B".toCharArray(), 3, 3, fg, bg, 3);
			ps.endUpdate();
		}
		assertEquals("A B", new String(ps.ScreenText, 3, 3));
		// Colours are packed with red in the low byte: Color(0x12, 0x34, 0x56) becomes 0x563412.
		assertEquals(0x563412, ps.FgColor[3]);
		// The blank cell 4 takes the packed background 0xEFCDAB as its foreground.
		assertEquals(0xEFCDAB, ps.FgColor[4]);
		assertEquals(0xEFCDAB, ps.BgColor[5]);
		assertEquals(0, ps.FgColor[0]);
		// the unchanged second round sends nothing
		assertEquals(1, ps.calls.size());
		// Hash 42, start 3, length 3, origin (5, 7), then right 5 + 100 = 105 and bottom 7 + 50 =
		// 57 from the component size.
		assertArrayEquals(new int[] {42, 3, 3, 5, 7, 105, 57}, (int[]) ps.calls.get(0));

		ps.beginUpdate(0, 0, 0);
		ps.doAttributeUpdate(3, PSShadow.DOT, Color.red);
		ps.doAttributeUpdate(3, PSShadow.UNDERLINE, Color.red);
		// Attribute updates on one cell combine by bitwise OR instead of replacing each other.
		assertEquals(PSShadow.DOT | PSShadow.UNDERLINE, ps.attributeInfo[3]);
		// Color.red packs to 0x0000FF and overwrites the cell's foreground.
		assertEquals(0x0000FF, ps.FgColor[3]);
		ps.clearAttribute(3);
		assertEquals(PSShadow.CLEARBYTE, ps.attributeInfo[3]);
		ps.endUpdate();
		// Attribute changes made after an empty beginUpdate range add no call.
		assertEquals(1, ps.calls.size());
	}

	@Test
	public void positionIsTheOriginBeforeTheScreenWasShowing() {
		ScreenText st = new ScreenText(1, 2);
		st.setSize(30, 10);
		RecordingShadow ps = new RecordingShadow();
		ps.init(1, 2, st, 7);
		ps.updateWindowPosition();
		ps.beginUpdate(0, 2, 2);
		ps.doUpdate("AB".toCharArray(), 0, 2, Color.black, Color.white, 0);
		ps.endUpdate();
		// Before the screen is showing, the position is (0, 0), and right and bottom equal the
		// component size of 30 by 10.
		assertArrayEquals(new int[] {7, 0, 0, 30, 10}, (int[]) ps.calls.get(0));
		assertArrayEquals(new int[] {7, 0, 2, 0, 0, 30, 10}, (int[]) ps.calls.get(1));
	}
}
