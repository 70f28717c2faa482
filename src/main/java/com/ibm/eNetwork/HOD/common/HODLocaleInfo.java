package com.ibm.eNetwork.HOD.common;

import java.util.Locale;

/**
 * The locale the program runs in.
 */
public class HODLocaleInfo
{
    /**
     * Returns the current locale, the default locale of the Java VM.
     */
    public static Locale getCurrentLocale()
    {
        return Locale.getDefault();
    }
}
