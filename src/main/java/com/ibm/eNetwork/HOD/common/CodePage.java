package com.ibm.eNetwork.HOD.common;

import java.nio.charset.Charset;

/**
 * A single-byte code page, the JDK charset Cp<code page>.
 */
public class CodePage {

    private Charset charset;

    /**
     * The session type does not change a single-byte code page.
     */
    public CodePage(int codePage, int sessionType) {
        this.charset = Charset.forName("Cp" + codePage);
    }

    /**
     * The byte of Unicode character c in this code page, 0 to 255; a character the code page
     * lacks gives the charset's replacement byte.
     */
    public short uni2sb(short c) {
        byte[] b = String.valueOf((char)c).getBytes(charset);
        return (short)(b[0] & 0xFF);
    }
}
