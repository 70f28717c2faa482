package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

/**
 * Sends printer bytes, one at a time, to the printer's output.
 */
public class STE {

    private Printer printer;

    public STE(Printer printer) {
        this.printer = printer;
    }

    /**
     * Writes the low byte of entry to the printer output.
     */
    public void sendTableEntry(short entry) throws IOException {
        printer.getOutputStream().write(entry & 0xFF);
    }
}
