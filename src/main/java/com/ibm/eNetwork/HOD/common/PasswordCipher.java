package com.ibm.eNetwork.HOD.common;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Keeps passwords out of plain sight in stored configurations. encrypt gives the stored form,
 * decrypt turns it back: the UTF-8 bytes of the password are XORed with a fixed key and the
 * result is Base64 text. This hides a password from a casual look; it is not a protection
 * against someone who has the stored value.
 */
public class PasswordCipher {

    private static final byte[] KEY = { 0x5a, 0x13, 0x7c, 0x2e, 0x41, 0x66, 0x08, 0x39 };

    /**
     * @param password the password in plain text, or null
     * @return its stored form, or null for null
     */
    public static String encrypt(String password) {
	if (password == null)
	    return null;
	return Base64.getEncoder().encodeToString(xor(password.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * @param stored a password stored by encrypt, or null
     * @return the password in plain text, or null for null
     */
    public static String decrypt(String stored) {
	if (stored == null)
	    return null;
	return new String(xor(Base64.getDecoder().decode(stored)), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] b) {
	for (int i = 0; i < b.length; i++)
	    b[i] ^= KEY[i % KEY.length];
	return b;
    }
}
