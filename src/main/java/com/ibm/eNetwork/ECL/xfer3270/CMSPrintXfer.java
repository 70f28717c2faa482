/*
 * Fetches a host file into a local file, then asks the zip-print object to print it. run() calls
 * getCMSFile(), which goes from the terminal to its ECLSession and that session's transfer object,
 * builds the local name <config dir>CMSFILE<session>.txt, and receives the host file with the "(
 * ASCII CRLF" options. Only when that returns without an exception does run() fire the
 * HOD_ZIPPRINT_PRINT_CMSFILE action. That local name is the same one PrintCMSFile builds, reads
 * and deletes after printing. On an exception the user sees an error dialog and any partial local
 * file is removed.
 */
package com.ibm.eNetwork.ECL.xfer3270;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.intf.ZipPrintIntf;

import java.awt.event.ActionEvent;
import java.io.File;

public class CMSPrintXfer implements Runnable {
    
    private HFrame parentFrame = null;
    private ECLXfer xfer = null;
    private Terminal terminal = null;
    private ECLSession eclSession = null;
    private Environment env = null;
    
	private ZipPrintIntf zipPrintObj = null;
    
    /**
     * Until appendSessionNameToFileName runs, this relative name is the target, so if an exception
     * comes before that call, cleanup looks for CMSFile in the process working directory.
     */
    private String localFileName = "CMSFile";
    private String hostFileName = "";
    private String FILE_TRANSFER_OPTIONS = "( ASCII CRLF";
    private String sessionName = "";
    private String localDir = "";
	
	public CMSPrintXfer(Terminal terminal, String hostFileName, ZipPrintIntf zipPrintObj,
						HFrame parentFrame) {
		this.terminal = terminal;
		this.hostFileName = hostFileName;
		this.zipPrintObj = zipPrintObj;
		this.env = Environment.createEnvironment();
        this.parentFrame = parentFrame;
	}
	
	public void run() {
		boolean fileOK = getCMSFile();
        if(fileOK) {
        	zipPrintObj.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "HOD_ZIPPRINT_PRINT_CMSFILE"));
        }
		
	}
    
    /**
     * Builds <config dir>CMSFILE<session>.txt. If the session name is null, the default name
     * "CMSFile" is kept.
     */
    private void appendSessionNameToFileName() {
        localDir = env.getConfigObjectDir();
        sessionName = eclSession.getSessionName();
        if(sessionName != null) {
            localFileName = localDir + "CMSFILE" + sessionName + ".txt";
        }
    }
        
    private boolean getCMSFile() {
        boolean fileRetrieved = false;
		// A null host name, terminal, session or transfer object ends with false and no dialog;
		// only an exception raises the error popup.
		if(hostFileName != null) {
			try {
				// get the session
				if(terminal != null) {
					eclSession = terminal.getECLSession();
					if(eclSession != null) {
						xfer = eclSession.GetXfer();
						if(xfer != null) {
							appendSessionNameToFileName();

							xfer.ReceiveFile(hostFileName,localFileName,FILE_TRANSFER_OPTIONS);
							// Reached only if ReceiveFile returned normally, so true here means
							// the local file was written without a reported error.
							fileRetrieved = true;
						}
					}
				}
			} catch(Exception e) {
				throwPopup(env.nls("KEY_FAILED_PRINT"));
				// Cleanup failures (missing, read-only or undeletable file) are thrown as
				// IllegalArgumentException and swallowed below, so the method still returns false
				// with no further notice.
				try {
					File resultFile = new File(localFileName);
	
					
					if (!resultFile.exists()) {
						   throw new IllegalArgumentException(
						      "No Such File or Directory " +
						       localFileName);
					}
					if (!resultFile.canWrite()) {
						   throw new IllegalArgumentException(
						      "File/Directory is Write protected " +
						      localFileName);
					}
	
					// Remove the file; Invoke the "delete()" method
	
					if (!resultFile.delete()) {
						   throw new IllegalArgumentException(
						      "File Delete operation failed " +
						      localFileName);
					}
	
				} catch(IllegalArgumentException ie) { }
			}
		}
		return fileRetrieved;
	}
    
    public void throwPopup(String curError) {
        /*
		 * Creating a generic error message to user to inform them an error
		 * has occurred.  This pop up is generic since we don't know what
		 * items the user will manipulate
		 */
		HODDialog openDialog = 
			  new HODDialog(curError, parentFrame);
		openDialog.setTitle(env.nls("KEY_ERROR"));
		openDialog.addButton(new HButton(env.nls("KEY_OK")));
		openDialog.pack();
		AWTUtil.center(openDialog, parentFrame);
		openDialog.show();
   }
    
}
