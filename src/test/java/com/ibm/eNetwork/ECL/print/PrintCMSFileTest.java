/*
 * Checks that printing the received CMS file of a session fails with GeneralWindowsPrintException
 * when no such file exists. ConfigObjectDir points at an empty temporary folder and is cleared
 * after the test, so nothing received for session S9 can be found.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;
import java.io.File;
import java.util.Properties;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrintCMSFileTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("ConfigObjectDir");
    }

    @Test(expected = GeneralWindowsPrintException.class)
    public void missingReceivedFileThrows() throws Exception {
        System.setProperty("ConfigObjectDir", tmp.getRoot().getPath());
        Properties p = new Properties();
        p.setProperty("sessionName", "S9");
        p.setProperty("printFile", new File(tmp.getRoot(), "printer.out").getPath());
        Printer printer = new Printer(p);
        // The exception has to come from print(), since everything before it only builds objects.
        new PrintCMSFile(new ECLPS(), printer, new PDT(), new STE(printer)).print();
    }
}
