package com.ibm.eNetwork.ECL;

/**
 * Error of the host access classes. It carries a message ID (such as ECL0311) and the inserts
 * of that message, and its message text says both, followed by the place that raised it.
 */
public class ECLErr extends Exception {

    private String msgId;
    private String[] inserts;

    /**
     * @param where   "class:method:n" tag of the place that raises the error
     * @param msgId   message ID, e.g. "ECL0313"
     * @param arg1    first insert
     */
    public ECLErr(String where, String msgId, String arg1) {
	this(where, msgId, new String[] { arg1 });
    }

    /**
     * @param where   "class:method:n" tag of the place that raises the error
     * @param msgId   message ID, e.g. "ECL0311"
     * @param arg1    first insert
     * @param arg2    second insert
     */
    public ECLErr(String where, String msgId, String arg1, String arg2) {
	this(where, msgId, new String[] { arg1, arg2 });
    }

    private ECLErr(String where, String msgId, String[] inserts) {
	super(text(where, msgId, inserts));
	this.msgId = msgId;
	this.inserts = inserts;
    }

    /** @return the message ID, e.g. "ECL0311" */
    public String getMessageID() {
	return msgId;
    }

    /** @return the inserts of the message, in order */
    public String[] getInserts() {
	return (String[])inserts.clone();
    }

    private static String text(String where, String msgId, String[] inserts) {
	StringBuffer s = new StringBuffer(msgId);
	for (int i = 0; i < inserts.length; i++)
	    s.append(i == 0 ? ": " : ", ").append(inserts[i]);
	return s.append(" (").append(where).append(")").toString();
    }
}
