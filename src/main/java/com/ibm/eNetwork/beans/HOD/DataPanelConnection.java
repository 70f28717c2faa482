package com.ibm.eNetwork.beans.HOD;

/**
 * Connection of a DataPanel to the session it configures. DataPanel keeps one in a field; no
 * member of it is used.
 */
public class DataPanelConnection {
}
