package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintCMSFile;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.beans.HOD.intf.ZipPrintIntf;

import java.awt.event.ActionEvent;

/**
 * Prints for a display session. The action command "HOD_ZIPPRINT_PRINT_CMSFILE" prints the CMS
 * file received for the terminal's session to the printer, under the terminal's session name,
 * and closes the printer output.
 */
public class ZipPrint implements ZipPrintIntf {

    public static final String PRINT_CMSFILE = "HOD_ZIPPRINT_PRINT_CMSFILE";

    private Terminal terminal;
    private Printer printer;
    private PDT pdt;

    public ZipPrint(Terminal terminal, Printer printer, PDT pdt) {
        this.terminal = terminal;
        this.printer = printer;
        this.pdt = pdt;
    }

    public void actionPerformed(ActionEvent e) {
        if (PRINT_CMSFILE.equals(e.getActionCommand()))
            printCMSFile();
    }

    // Failures are printed, as the print classes do.
    private void printCMSFile() {
        try {
            ECLSession session = terminal.getECLSession();
            printer.setSessionName(session.getSessionName());
            try {
                new PrintCMSFile(session.GetPS(), printer, pdt, new STE(printer)).print();
            } finally {
                printer.close();
            }
        } catch (Exception ex) {
            System.out.println("Caught Exception: " + ex);
        }
    }
}
