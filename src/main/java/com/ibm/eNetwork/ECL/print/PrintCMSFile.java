package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Prints a text file received from the host. Each line is wrapped to the printer width and
 * converted to the printer code page before it goes to the STE. The file is deleted once it has
 * been fully printed.
 */
public class PrintCMSFile extends PrintHostData {
    final int MINIMUM_MPP = 60;
    final int MINIMUM_MPL = 40;
    final int MAXIMUM_WORD_LEN = 20;
    
    Environment env;
    Properties config;  
    int mpp;
    int mpl;
    CodePage displayCp;
	
	/**
	 * Debug trace.
	 */
	protected static boolean trace = false;
	
	/**
	 * The local class name of this class which is used widely for RAS trace.
	 */
	protected String className = this.getClass().getName();	
	
	/**
	 * Member variable to hold the ECLLogInterface log object which can
	 * be passed to class instantiations.
	 */
	protected ECLLogInterface logRASObj = null;
	
	/**
	 * Tracing level
	 **/
	protected static int traceLevel = 0;
	
	private Object pdbean;
	
	// This is the beginning filename for the file containing CMS file data
	protected static final String CMSFILE = "CMSFILE";
	// This is the ending filename for the file containing CMS file data
	protected static final String DOTTXT  = ".txt";
	

    /**
     *  Constructor calls parent super init
     */
    public PrintCMSFile(ECLPS ps, 
                       Printer pp, 
                       PDT pdt, 
                       STE ste) {

        super(ps, pp, pdt, ste);

        // Both printer settings must hold decimal numbers, or Integer.parseInt throws
        // NumberFormatException and construction fails.
        displayCp = new CodePage(Integer.parseInt(pp.getCodePage()),
                                 Integer.parseInt(pp.getSessionType()) );
                
		
		pdbean = pp;						 
		// Create a handle to the log
		logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PRINTER, pp.getSessionName() );		 
    }

    /**
     * Wraps one line at mpp characters per printed line. An empty line returns at once, so blank
     * lines of the file produce no line end. mpp must be at least 1, or linePos never advances.
     */
    void printLine(String text) throws IOException, GeneralWindowsPrintException {
    	
        int linePos = 0;
        // if text is a empty String, no need to do anything enter.
        if (text.length() == 0)
            return;
        while (linePos < text.length()) {  

            // With mpp 10, "hello world again" prints as "hello ", then "world ", then "again".
            // The last segment starts at index 12, and its end of 21 is cut back to the last
            // index, 16.
            int end = linePos + mpp - 1;
            
            // wrap at the last blank within the line width, if there is one
            if (end > text.length() - 1) end = text.length() - 1;
            else {
                end = text.lastIndexOf(' ',end);
                // If the only blank is at linePos, or there is none, the segment would hold one
                // character or less. The line is cut at the full width instead.
                if (end==-1 || end <= linePos) end = linePos + mpp - 1;
            } 
                
            for (int i = linePos; i <= end; i++) {
                char tempSB = text.charAt(i);                
                // Each char is mapped from Unicode to one byte of the printer code page.
                short wb = displayCp.uni2sb((short)tempSB);
                ste.sendTableEntry(wb);
            }
            linePos = end + 1;
            // Each wrapped segment ends with the same line end that sendNewLine sends.
            process_crlf((short)3);            
        }
    }
    
    /**
     * Only the exact value "IE" takes the PolicyEngine path. Every other value goes through
     * printFile_other.
     */
    void printFileData(String fileName) throws IOException, GeneralWindowsPrintException {
    	if(ECLSession.getUseSecurityManager().equals("IE")) {
			printFile_IE(fileName);
		} else {
			printFile_other(fileName);
		}
    }
	     

    /**
     * I/O errors are logged only when trace is on and are otherwise dropped. The loop stops at the
     * first failure.
     */
    void sendNewLine(int numLinesToSend) {
        try {
            int lineCount = 0;
            while (lineCount < numLinesToSend) {
                process_crlf((short)3);
                lineCount++;
            }	
        } catch (IOException ex) {
			// I/O exception while printing;
			// send it to trace if tracing is enabled
			if(trace)
		   		logRASObj.logException(  className, ex);
		}
    }        
            
    void sendCarriageReturn() {
       try {
            process_crlf((short)1);
       } catch (IOException ex){
		   if(trace)
		   logRASObj.logException(  className, ex);
		}
    }       

   
   /**
    * This overload always returns false.
    */
   protected boolean processHostData(ECLPS ps, 
                                     int startRow, 
                                     int startCol,
                                     int length, 
                                     int length2) {
        System.out.println("PrintTestPage.processHostData(ECLPS, int, int, int, int) is not implemented!");
        return false;
    }

    /**
     * Returns false without printing when the environment, the config directory or the printer is
     * null. The directory is joined by plain concatenation, so it must end with a separator:
     * "cfg/" and session "A" give "cfg/CMSFILEA.txt".
     */
    protected boolean processHostData(ECLPS ps)throws IOException, GeneralWindowsPrintException {        	
        mpp = getMaxCharsPerLine();
        mpl = getMaxLinesPerPage();     
        env = Environment.createEnvironment();
        String fileName = "";
        
        if(env != null) {
            String fileLocation = env.getConfigObjectDir(); 
            if(fileLocation != null) {                         
                Printer pp = (Printer)pdbean;
                if(pp != null) {
                    String sessionName = pp.getSessionName();   
                    sendCarriageReturn();     
                    // The filename is CMSFILE+<session name>+.txt
                    fileName = fileLocation + CMSFILE + sessionName + DOTTXT; 
                    printFileData(fileName);  
                } else {
                    return false; 
                }                   
                
            } else {
                return false;
            }           
        } else {
            return false;
        }   
        
        return true;    
    }
     
   /**
    * This method is used to set the tracing level for the PrintCMSFile class.
    * The levels are:
    * 0 = no trace (default)
    * 1 = trace LogException
    */
   protected static void setTraceLevel(int iLevel) {
   	
   	// Any level of 1 or more turns tracing on. The fields are static, so this affects every
   	// instance.
   	traceLevel = iLevel;
   	if(traceLevel >= 1)
		trace = true;
	else 
		trace = false;
   }
   
   /**
    * A failed permission request is only printed, and the file is read anyway.
    */
   private void printFile_IE(String fileName) throws IOException, GeneralWindowsPrintException {
		try { 
    		// Request permission to access the hosts file system. 
    		PolicyEngine.assertPermission(PermissionID.FILEIO);

	    } catch (Throwable t) { 
    	    	System.out.println("Caught Exception: " + t); 
    	} 
		printFile(fileName);
	}
	
	private void printFile_other(String fileName) throws IOException, GeneralWindowsPrintException {
		try { 
    	   // Any failure here, including a missing class, is only printed, and printing still goes
    	   // ahead. enablePrivilege is static, so the target passed to invoke is ignored.
    	   if (ECLSession.getUseSecurityManager().equals("NS")) {
        		Class privmgrclass = Class.forName("netscape.security.PrivilegeManager");
                         Class[] parameterTypes = new Class[1];
                         parameterTypes[0] = "".getClass();
                         Method enablePrivilege = privmgrclass.getMethod("enablePrivilege",parameterTypes);

                         Object[] parameters = new Object[1];
                         parameters[0] = "UniversalFileAccess";
    
                         enablePrivilege.invoke(privmgrclass,parameters);
           } 
    	} catch (Throwable t) { 
    	    	System.out.println("Caught Exception: " + t); 
    	} 
        printFile(fileName);
	}
	
	/**
	 * If printLine throws, the file stays in place. readLine strips line terminators, so each file
	 * line is wrapped on its own.
	 */
	private void printFile(String fileName) throws IOException, GeneralWindowsPrintException {
		File file = new File(fileName);
    	 try {   
    	    if(!file.exists()) {
    	        throw new GeneralWindowsPrintException("CMS File printing: CMSFILE*.txt does not exist");
    	    }
    	    	    	    
//	    	 Open the input stream
	        InputStreamReader fis = new FileReader(file);
	        BufferedReader br = new BufferedReader(fis);
	        String line;
	        try {
	        while ((line = br.readLine()) != null) {
	            printLine(line);
	        }
	        } finally {
	        // The reader is closed before the delete, because Windows does not delete an open
	        // file; it is closed when printing fails too.
	        fis.close();
	        }
	        if(!file.delete()){
	        	throw new GeneralWindowsPrintException("CMS File printing: Failed to delete CMSFILE*.txt");
	        }
    	} catch(FileNotFoundException e) {
    		e.printStackTrace();
    		throw new GeneralWindowsPrintException("CMS File printing: openfile failed: "+e.getMessage());
    	} 
	}

}
