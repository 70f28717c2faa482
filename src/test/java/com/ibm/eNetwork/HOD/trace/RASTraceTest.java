/*
 * Exercises the RASTrace bean against the RAS admin: its GUI and consoles, trace levels, DataPanel
 * and ECL trace events, one stream per ECL session, local save, and setup against a configured
 * trace server. clean runs before and after each test. It disposes all windows, clears the trace
 * properties and nulls the singletons of RASTrace, NCoDRASAdmin and RASTraceListener, so each test
 * builds a fresh admin. Results are read back from the TextAreas of the local trace and message
 * consoles.
 */
package com.ibm.eNetwork.HOD.trace;

import static org.junit.Assert.*;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.ECL.trace.ECLTraceEvent;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.HODRASContext;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;
import com.ibm.eNetwork.HODUtil.services.ras.RASComp;
import com.ibm.eNetwork.HODUtil.services.ras.TraceServer;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import java.awt.*;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;
import org.junit.*;

public class RASTraceTest {
    /**
     * Function names the components are traced under. A trace console line reads "function
     * component name: text".
     */
    static final String HOD = "Host On-Demand", HACL = "Host Access Class Library";

    /**
     * Makes DataPanel's protected RAS methods callable from the tests.
     */
    class Panel extends DataPanel {
        Panel() { super(Environment.createEnvironment()); }
        public void init_ras() { super.init_ras(); }
        public void unregister_ras() { super.unregister_ras(); }
        public void traceMessage(String s) { super.traceMessage(s); }
    }

    /**
     * Nulls a static field by reflection, which reaches private singletons. The null target works
     * only for static fields.
     */
    static void reset(Class c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before @After
    public void clean() throws Exception {
        for (Window w : Window.getWindows()) w.dispose();
        System.clearProperty("AutoTrace");
        System.clearProperty("ConfigServer");
        System.clearProperty("ConfigServerPort");
        reset(RASTrace.class, "self");
        reset(NCoDRASAdmin.class, "admin");
        RASTraceListener.self = null;
        RASTraceListener.adminRASObj = null;
        DataPanel.removeTraceListener(null);
    }

    /**
     * Matches by class name suffix, since the GUI and console classes are not imported.
     */
    static boolean shown(String cls) {
        for (Window w : Window.getWindows())
            if (w.isShowing() && w.getClass().getName().endsWith(cls)) return true;
        return false;
    }

    // text of the local trace (trace) or message (log) console
    static String console(NCoDRASAdmin admin, boolean trace) {
        // Opening the console shows it, and the text is then gathered from every showing window,
        // not only that console.
        if (trace) admin.openLocalTraceMessageConsole(); else admin.openLocalMessageConsole();
        String s = "";
        for (Window w : Window.getWindows())
            if (w.isShowing()) s += texts(w);
        return s;
    }

    /**
     * Depth-first walk that joins the text of each TextArea inside c.
     */
    static String texts(Container c) {
        String s = "";
        for (Component k : c.getComponents())
            s += k instanceof TextArea ? ((TextArea)k).getText()
               : k instanceof Container ? texts((Container)k) : "";
        return s;
    }

    @Test
    public void beanStartsHiddenAndReachesTheAdmin() throws Exception {
        RASTrace t = new RASTrace(new Properties());
        // Both constructors give a hidden, disabled bean.
        assertFalse(t.isVisible() || t.isEnabled() || new RASTrace().isVisible());
        NCoDRASAdmin admin = (NCoDRASAdmin)t.getRASAdmin();
        t.setVisible(true);
        assertTrue(shown("NCoDRASGUI"));
        t.setVisible(false);
        assertFalse(shown("NCoDRASGUI"));
        // A level can be set only for a registered component. "NoSuchComponent" returns false.
        assertTrue(t.setTraceLevel(HOD, "Config", 2));
        assertEquals(2, ((RASComp)admin.getTraceComponent(HOD, "Config")).getLevel());
        assertFalse(t.setTraceLevel(HOD, "NoSuchComponent", 2));
        assertSame(t.getLog(), admin.getNCoDRASLog());
        t.openLocalMessageConsole();
        assertTrue(shown("NCoDRASConsole"));
    }

    @Test
    public void dataPanelEventsAreTracedUnderItsNames() throws Exception {
        RASTrace t = new RASTrace();
        t.setEnabled(true);
        // The listener is static on DataPanel, so the panel created next reports to t.
        DataPanel.addTraceListener(t);
        Panel p = new Panel();
        p.init_ras();
        p.traceMessage("hello");
        // A level set through the bean reaches the panel as its own trace level.
        assertTrue(t.setTraceLevel(HOD, "Config", 3));
        assertEquals(3, p.getTraceLevel());
        p.unregister_ras();
        // After unregister_ras, messages from the panel no longer reach the trace.
        p.traceMessage("dropped");
        String s = console((NCoDRASAdmin)t.getRASAdmin(), true);
        assertTrue(s, s.contains(HOD + " Config hpcfg: hello"));
        assertFalse(s, s.contains("dropped"));
    }

    @Test
    public void eclEventsAndLogsReachTheFacility() throws Exception {
        RASTrace t = new RASTrace();
        t.setEnabled(true);
        // With room for one record, "ecl first" is pushed out by "ecl text".
        t.setTraceNumRecords(1);
        // The type 0 event registers the ECLPS component of S1 through the ECL listener before the
        // type 4 messages arrive.
        RASTraceListener.createECLTraceListener().TraceNotifyEvent(
            new ECLTraceEvent(this, 0, HACL, "ECLPS", "S1", null, null, null, 0, null));
        t.TraceNotifyEvent(new ECLTraceEvent(this, 4, HACL, "ECLPS", "S1", null, null, "ecl first", 0, null));
        t.TraceNotifyEvent(new ECLTraceEvent(this, 4, HACL, "ECLPS", "S1", null, null, "ecl text", 0, null));
        // Exceptions logged by the printer log go to the message console, not the trace console.
        ECLTrace.CreateLog(HACL, ECLSession.SESSION_TRACE_PRINTER, "P1")
            .logException("PrintCMSFile", new IOException("disk full"));
        NCoDRASAdmin admin = (NCoDRASAdmin)t.getRASAdmin();
        String s = console(admin, true);
        assertTrue(s, s.contains(HACL + " ECLPS S1: ecl text") && !s.contains("first"));
        s = console(admin, false);
        assertTrue(s, s.contains("PrintCMSFile") && s.contains("disk full"));
    }

    @Test
    public void eachEclSessionHasItsOwnStream() throws Exception {
        RASTrace t = new RASTrace();
        t.setEnabled(true);
        // Two sessions register the same function and component names. Because producers also
        // compare their source, a unregistering leaves b's stream open, and b's message still
        // shows.
        ECLSession a = new ECLSession(new Properties()), b = new ECLSession(new Properties());
        t.TraceNotifyEvent(new ECLTraceEvent(a, 0, HACL, "ECLPS", "A", null, null, null, 0, null));
        t.TraceNotifyEvent(new ECLTraceEvent(b, 0, HACL, "ECLPS", "B", null, null, null, 0, null));
        t.TraceNotifyEvent(new ECLTraceEvent(a, 1, HACL, "ECLPS", "A", null, null, null, 0, null));
        t.TraceNotifyEvent(new ECLTraceEvent(b, 4, HACL, "ECLPS", "B", null, null, "from b", 0, null));
        String s = console((NCoDRASAdmin)t.getRASAdmin(), true);
        assertTrue(s, s.contains(HACL + " ECLPS B: from b"));
    }

    @Test
    public void localBeanSavesLocallyAfterSetTraceNumRecords() throws Exception {
        RASTrace t = new RASTrace();
        // A local bean saves to a local file, so the save button must open a FileDialog.
        t.setTraceNumRecords(5);
        t.setVisible(true);
        for (Window w : Window.getWindows())
            if (w.isShowing() && w.getClass().getName().endsWith("NCoDRASGUI")) {
                // saveButton is private, so it is reached by reflection. The click is queued with
                // invokeLater because the FileDialog it opens blocks.
                Field f = w.getClass().getDeclaredField("saveButton");
                f.setAccessible(true);
                EventQueue.invokeLater(((javax.swing.AbstractButton)f.get(w))::doClick);
            }
        FileDialog d = null;
        for (int i = 0; i < 100 && d == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof FileDialog && w.isShowing()) d = (FileDialog)w;
        }
        assertNotNull(d);
        EventQueue.invokeAndWait(d::dispose);
    }

    @Test
    public void getRASTraceBindsToTheServersAndRegistersEverything() throws Exception {
        // Port 0 lets the server take a free port, which the properties then point the
        // configuration server at.
        TraceServer srv = new TraceServer(0);
        try {
            System.setProperty("ConfigServer", "127.0.0.1");
            System.setProperty("ConfigServerPort", "" + srv.getPort());
            RASTrace r = RASTrace.getRASTrace(Environment.createEnvironment(), Boolean.TRUE);
            // getRASTrace returns the existing bean on later calls, even with a null environment.
            assertSame(r, RASTrace.getRASTrace(null, Boolean.FALSE));
            NCoDRASAdmin admin = (NCoDRASAdmin)r.getRASAdmin();
            HODRASContext log = (HODRASContext)admin.getNCoDRASLog();
            // Logs start saving to the server when a configuration server is set. setSaveToServe
            // turns that off.
            assertTrue(log.getSaveToServer());
            r.setSaveToServe(false);
            assertFalse(log.getSaveToServer());
            // Setup registers the HOD and HACL components, including ZipPrint and Printer.
            assertNotNull(admin.getTraceComponent(HOD, "ZipPrint"));
            assertNotNull(admin.getTraceComponent(HACL, "Printer"));
            r.setEnabled(true);
            Panel p = new Panel();
            p.init_ras();
            p.traceMessage("full");
            String s = console(admin, true);
            assertTrue(s, s.contains("Config hpcfg: full"));
            assertTrue(log.loadRemoteLog());

            // A single component is registered only while the AutoTrace property is "true".
            r.registerSingleTraceComponent("F", "Auto", 1);
            assertNull(admin.getTraceComponent("F", "Auto"));
            System.setProperty("AutoTrace", "true");
            r.registerSingleTraceComponent("F", "Auto", 1);
            assertNotNull(admin.getTraceComponent("F", "Auto"));
        } finally {
            srv.stop();
        }
    }
}
