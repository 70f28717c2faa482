package com.ibm.eNetwork.ECL.bidi;

/**
 * Ordering helpers for bidirectional (right-to-left) text.
 */
public class HODbidiOrder
{
    /** LEFT-TO-RIGHT MARK */
    public static final char LRM = '\u200E';

    /**
     * Marks text so that it reads left to right: a mark goes before the text
     * and after each character that has no strong direction of its own
     * (digits, punctuation, spaces), so those keep the left-to-right order.
     *
     * @param buf   the text; the caller leaves room for the marks
     * @param start the index of the first character
     * @param len   the number of characters
     * @return the marked text, exactly as long as it is
     */
    public static char[] addLRMs(char[] buf, int start, int len)
    {
        StringBuffer sb = new StringBuffer(2 * len + 1);
        sb.append(LRM);
        for (int i = start; i < start + len; i++)
        {
            char c = buf[i];
            sb.append(c);
            byte d = Character.getDirectionality(c);
            if (d != Character.DIRECTIONALITY_LEFT_TO_RIGHT
                && d != Character.DIRECTIONALITY_RIGHT_TO_LEFT
                && d != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
                sb.append(LRM);
        }
        char[] result = new char[sb.length()];
        sb.getChars(0, sb.length(), result, 0);
        return result;
    }
}
