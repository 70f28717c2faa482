package com.ibm.eNetwork.beans.HOD.intf;

import java.awt.event.ActionListener;

/**
 * The zip print object: the action command "HOD_ZIPPRINT_PRINT_CMSFILE" prints the received
 * CMS file.
 */
public interface ZipPrintIntf extends ActionListener {
}
