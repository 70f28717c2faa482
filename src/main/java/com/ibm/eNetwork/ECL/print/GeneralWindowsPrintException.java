/*
 * Checked exception that PrintHostData.print and processHostData declare for printing failures.
 */
package com.ibm.eNetwork.ECL.print;

/**
 * A failure while printing.
 */
public class GeneralWindowsPrintException extends Exception {

    public GeneralWindowsPrintException(String message) {
        super(message);
    }
}
