package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;

import java.io.IOException;

/**
 * Prints host data: a subclass turns it into printer bytes and sends them through the STE.
 */
public abstract class PrintHostData {

    protected ECLPS ps;
    protected Printer printer;
    protected PDT pdt;
    protected STE ste;

    public PrintHostData(ECLPS ps, Printer printer, PDT pdt, STE ste) {
        this.ps = ps;
        this.printer = printer;
        this.pdt = pdt;
        this.ste = ste;
    }

    /**
     * Prints the host data of the presentation space.
     * @return false if there was nothing to print from
     */
    public boolean print() throws IOException, GeneralWindowsPrintException {
        return processHostData(ps);
    }

    protected abstract boolean processHostData(ECLPS ps) throws IOException, GeneralWindowsPrintException;

    protected abstract boolean processHostData(ECLPS ps, int startRow, int startCol, int length, int length2);

    public int getMaxCharsPerLine() {
        return printer.getMaxCharsPerLine();
    }

    public int getMaxLinesPerPage() {
        return printer.getMaxLinesPerPage();
    }

    /**
     * Sends a carriage return (1), a line feed (2) or both (3), as the PDT defines them.
     */
    protected void process_crlf(short type) throws IOException {
        if ((type & 1) != 0)
            ste.sendTableEntry(pdt.getCarriageReturn());
        if ((type & 2) != 0)
            ste.sendTableEntry(pdt.getLineFeed());
    }
}
