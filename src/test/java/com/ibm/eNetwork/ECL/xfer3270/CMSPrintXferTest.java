/*
 * Runs CMSPrintXfer end to end: a host file in HostDiskDir is handed to ZipPrint and printed to a
 * file through a Printer set to code page 850 and ten characters per line. setUp points
 * HostDiskDir and ConfigObjectDir at fresh temporary folders and tearDown clears them, so each
 * test starts from empty folders. One test checks the printed bytes, the other the error dialog
 * shown for a missing host file.
 */
package com.ibm.eNetwork.ECL.xfer3270;

import static org.junit.Assert.*;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.ZipPrint;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CMSPrintXferTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File host, cfg, out;
    private ZipPrint zipPrint;
    private Terminal terminal;

    @Before
    public void setUp() throws Exception {
        host = tmp.newFolder("host");
        cfg = tmp.newFolder("cfg");
        out = new File(tmp.getRoot(), "printer.out");
        System.setProperty("HostDiskDir", host.getPath());
        System.setProperty("ConfigObjectDir", cfg.getPath());
        Properties s = new Properties();
        s.setProperty("sessionName", "S1");
        terminal = new Terminal(new ECLSession(s));
        Properties p = new Properties();
        p.setProperty("codePage", "850");
        p.setProperty("maxCharsPerLine", "10");
        p.setProperty("printFile", out.getPath());
        zipPrint = new ZipPrint(terminal, new Printer(p), new PDT());
    }

    @After
    public void tearDown() {
        System.clearProperty("HostDiskDir");
        System.clearProperty("ConfigObjectDir");
    }

    @Test
    public void receivedFileIsPrintedWrappedInCodePage() throws Exception {
        // a line with no blank is cut at the width
        Files.write(new File(host, "NAME.TYPE").toPath(),
            "hello world again\ncaf\u00e9 au lait\n\nabcdefghijklm\n".getBytes());
        // "NAME TYPE A" names the host file NAME.TYPE written just above.
        new CMSPrintXfer(terminal, "NAME TYPE A", zipPrint, null).run();
        String expected = "\rhello \r\nworld \r\nagain\r\ncaf\u0082 au \r\nlait\r\n"
            + "abcdefghij\r\nklm\r\n";
        // ISO-8859-1 turns each char below 256 into one byte, so the expected string stands for
        // the raw printer bytes.
        assertArrayEquals(expected.getBytes(StandardCharsets.ISO_8859_1), Files.readAllBytes(out.toPath()));
        // The received copy, CMSFILES1.txt for session S1, must not stay in ConfigObjectDir after
        // printing.
        assertFalse(new File(cfg, "CMSFILES1.txt").exists());
    }

    @Test
    public void missingHostFileShowsErrorAndPrintsNothing() throws Exception {
        HFrame frame = new HFrame();
        final boolean[] shown = new boolean[1];
        // run() may block while the error dialog is up, so this thread polls every 50 ms, about 10
        // s at most, and disposes the first showing Dialog it finds. The one-element array lets
        // the inner class report back.
        Thread closer = new Thread() {
            public void run() {
                for (int i = 0; i < 200 && !shown[0]; i++) {
                    for (Window w : Window.getWindows())
                        if (w instanceof Dialog && w.isShowing()) {
                            shown[0] = true;
                            w.dispose();
                        }
                    try { Thread.sleep(50); } catch (InterruptedException e) { return; }
                }
            }
        };
        closer.start();
        new CMSPrintXfer(terminal, "NOSUCH FILE A", zipPrint, frame).run();
        // join makes the thread's write to shown[0] visible here before it is read.
        closer.join();
        frame.dispose();
        assertTrue(shown[0]);
        // No printer output file may appear when the host file is missing.
        assertFalse(out.exists());
    }
}
