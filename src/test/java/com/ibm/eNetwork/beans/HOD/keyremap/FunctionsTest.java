/*
 * Checks the two table builders of Functions by comparing whole Hashtables, so any missing or
 * extra entry fails. putCharacters must map each Latin-1 character from A1 to FF, except one, to
 * itself after "||". Named entries replace some of those, and digit keys and seven non-Latin-1
 * letters are added. putPoppadFunctions must add exactly six poppad keys, each mapped to an empty
 * string.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import static org.junit.Assert.*;

import java.util.Hashtable;
import org.junit.Test;

public class FunctionsTest {

	@Test
	public void putCharactersBuildsTheCharacterTable() {
		Hashtable t = new Hashtable();
		// The builder fills the table it is given and returns that same object.
		assertSame(t, Functions.putCharacters(t));
		String[][] special = {{"\\", "||KEY_BACKSLASH"}, {"\u00A6", "||KEY_BROKEN_BAR"}, {"\u00A2", "||KEY_CENT"},
			{"^", "||KEY_CIRCUMFLEX"}, {"\u00AC", "||KEY_LOGICAL_NOT"}, {"\u00A3", "||KEY_POUND"},
			{"\u00A5", "||KEY_YEN"}, {"~", "||KEY_TILDE"}, {"\u00AF", "||KEY_UPPER_BAR"},
			{"\u20AC", "E||KEY_EURO"}, {"\u20A9", "D||KEY_WON"}, {"\u0E4E", "T||KEY_YAMAKKAN"},
			{"\u0E4F", "T||KEY_FONGMAN"}, {"\u0E5A", "T||KEY_ANGKHANKHU"}, {"\u0E5B", "T||KEY_KHOMUT"},
			{"#", "||#"}, {"*", "||*"}};
		Hashtable expected = new Hashtable();
		for (char c = '\u00A1'; c <= '\u00FF'; c++) {
			if (c != '\u00AD') expected.put("" + c, "||" + c);
		}
		for (int i = 0; i < special.length; i++) expected.put(special[i][0], special[i][1]);
		// Digit keys are written in brackets, "[0]" through "[9]", and map to the bare digit after
		// "||".
		for (int i = 0; i <= 9; i++) expected.put("[" + i + "]", "||" + i);
		String nonLatin1 = "\u0160\u0161\u017D\u017E\u0152\u0153\u0178";
		for (int i = 0; i < nonLatin1.length(); i++) expected.put("" + nonLatin1.charAt(i), "||" + nonLatin1.charAt(i));
		assertEquals(expected, t);
	}

	@Test
	public void putPoppadFunctionsAddsPoppadEntries() {
		Hashtable t = Functions.putPoppadFunctions(new Hashtable());
		String[] keys = {"[DisplayPoppad]", "[DisplayPoppad1]", "[DisplayPoppad2]", "[DisplayPoppad3]",
			"[DisplayPoppad4]", "[PoppadFocus]"};
		// The table starts empty, so a size of 6 proves nothing beyond the listed keys was added.
		assertEquals(6, t.size());
		for (int i = 0; i < keys.length; i++) assertEquals("", t.get(keys[i]));
	}
}
