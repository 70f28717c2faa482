package com.ibm.eNetwork.ECL.trace;

/**
 * A log handle of the ECL layer.
 */
public interface ECLLogInterface {

    /**
     * Puts the exception into the message log.
     *
     * @param className the class that caught the exception
     * @param e the exception
     */
    public void logException(String className, Exception e);
}
