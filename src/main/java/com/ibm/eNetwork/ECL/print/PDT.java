package com.ibm.eNetwork.ECL.print;

/**
 * The printer definition table: the printer's control codes for carriage return and line feed.
 */
public class PDT {

    private short carriageReturn;
    private short lineFeed;

    /**
     * A printer that takes ASCII CR (0x0D) and LF (0x0A).
     */
    public PDT() {
        carriageReturn = 0x0D;
        lineFeed = 0x0A;
    }

    public short getCarriageReturn() {
        return carriageReturn;
    }

    public short getLineFeed() {
        return lineFeed;
    }
}
