package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.HOD.common.HODFunctionID;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.util.Hashtable;

/*
 * Virtual Key function definitions
 */

abstract class Functions {

	/**
	 * The loop below maps every char from this value through END_CHAR to itself with a "||"
	 * prefix, so moving either bound changes which single characters are mappable.
	 */
	private static final char START_CHAR = '\u00A1'; // start at top of NLS,	0xA1 = ¡

    private static final char END_CHAR = '\u00FF'; // end at end of NLS, 0xFF = ÿ

    private static final char SOFT_HYPHEN = '\u00AD'; // this is omitted, like an unsupported char
    
    // And to complicate life, we don't take the softHyphen

    // Add NLS characters (START_CHAR, END_CHAR)
    static Hashtable putCharacters(Hashtable table) {
        
        // add all NLS except soft hyphen (0xAD)
        for (char i = START_CHAR; i <= END_CHAR; i++) {
            // SOFT_HYPHEN sits inside the START_CHAR..END_CHAR range and is skipped, so it gets no
            // entry at all.
            if (i != SOFT_HYPHEN) {
                table.put(Character.toString(i), "||" + i);
            }
        }

        // add special Key characters

        table.put("\\","||KEY_BACKSLASH");
        // These overwrite entries the loop already made for the same chars, so they must run after
        // it or the "||" + char values would win.
        table.put("\u00A6","||KEY_BROKEN_BAR");
        table.put("\u00A2","||KEY_CENT");
        table.put("^","||KEY_CIRCUMFLEX");
        table.put("\u00AC","||KEY_LOGICAL_NOT");
        table.put("\u00A3","||KEY_POUND");
        table.put("\u00A5","||KEY_YEN");
        table.put("~","||KEY_TILDE");
        table.put("\u00AF","||KEY_UPPER_BAR");
        
        // add special DBCS characters
        table.put("\u20AC", "E||KEY_EURO");
        // The letter before "||" differs per group (E, D, T), unlike the plain "||" values above.
        table.put("\u20A9", "D||KEY_WON");
        table.put("\u0E4E", "T||KEY_YAMAKKAN");
        table.put("\u0E4F", "T||KEY_FONGMAN");
        table.put("\u0E5A", "T||KEY_ANGKHANKHU");
        table.put("\u0E5B", "T||KEY_KHOMUT");
        
        // add numeral chars
        table.put("[0]", "||0");
        table.put("[1]", "||1");
        table.put("[2]", "||2");
        table.put("[3]", "||3");
        table.put("[4]", "||4");
        table.put("[5]", "||5");
        table.put("[6]", "||6");
        table.put("[7]", "||7");
        table.put("[8]", "||8");
        table.put("[9]", "||9");
        table.put("#", "||#");
        table.put("*", "||*");
                
        // add Non Latin-1 characters
        table.put("Š", "||Š");
        table.put("š", "||š");
        table.put("Ž", "||Ž");
        table.put("ž", "||ž");
        table.put("Œ", "||Œ");
        table.put("œ", "||œ");
        table.put("Ÿ", "||Ÿ");
        
        // The same table is mutated and returned, so calls can be chained.
        return table;
    }

    static Hashtable putPoppadFunctions(Hashtable table) {
    	// check for Poppad 
    	if (PkgCapability.hasSupport(HODFunctionID.POPPAD)) {
	        // Each Poppad entry maps to an empty string, unlike the "||"-prefixed character
	        // values.
	        table.put("[DisplayPoppad]", "");
	        table.put("[DisplayPoppad1]", "");
	        table.put("[DisplayPoppad2]", "");
	        table.put("[DisplayPoppad3]", "");
	        table.put("[DisplayPoppad4]", "");
	        table.put("[PoppadFocus]", "");
    	}
        return table;
    }
}
