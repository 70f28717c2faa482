/*
 * Exercises the RAS admin from end to end: trace and log records reaching the in-memory logger, a
 * file and System.out, right-to-left marking, component registration and trace levels, and the
 * trace, settings, console, save and auto-trace windows. Each test builds its admin through make,
 * which also reads the private logger by reflection. Swing windows are found among
 * Window.getWindows by helpers that poll until they show. setUp and tearDown save and restore the
 * static admin, the AutoTrace property and user.home, and dispose every window, so no state
 * carries from one test to the next.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import static org.junit.Assert.*;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.DataPanel;

import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.swing.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class NCoDRASAdminTest
{
    /**
     * Gives the file, save and user.home tests a fresh directory in each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private NCoDRASAdmin saved, a;
    private Logger l;
    private NCoDRASInterface r;
    private String home = System.getProperty("user.home");

    /**
     * The static admin is saved and nulled, so the test starts without one left over from an
     * earlier test.
     */
    @Before public void setUp() { saved = NCoDRASAdmin.admin; NCoDRASAdmin.admin = null; System.clearProperty("AutoTrace"); }

    @After public void tearDown() {
        for (Window w : Window.getWindows()) w.dispose();
        NCoDRASAdmin.admin = saved;
        System.clearProperty("AutoTrace");
        System.setProperty("user.home", home);
    }

    /**
     * Installs admin with a fresh Environment, takes its logger from the private fieldLog field,
     * and gets the tracing handle r for function F and component C that the tests write through.
     */
    private void make(NCoDRASAdmin admin) throws Exception {
        a = admin;
        a.setEnvironment(Environment.createEnvironment());
        l = (Logger) get(a.getNCoDRASLog(), "fieldLog");
        r = a.getNCoDRASLog("F", "C", "k", null);
    }

    /**
     * Uses getDeclaredField, so only fields declared on the object's own class are found, not
     * inherited ones.
     */
    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Polls c every 50 ms up to 100 times, about five seconds, then asserts it, so a condition
     * that never holds fails the test instead of hanging it.
     */
    static void await(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(c.getAsBoolean());
    }

    static void edt(Runnable x) throws Exception { SwingUtilities.invokeAndWait(x); }

    static void click(Object b) throws Exception { edt(() -> ((AbstractButton) b).doClick()); }

    /**
     * Waits for a showing window of the given type whose label and button texts contain text, or
     * any such window when text is null; if several match, the last one in Window.getWindows is
     * returned.
     */
    static <T extends Window> T showing(Class<T> type, String text) throws Exception {
        T[] w = (T[]) new Window[1];
        await(() -> { for (Window x : Window.getWindows())
                          if (type.isInstance(x) && x.isShowing() && (text == null || texts(x).contains(text))) w[0] = (T) x;
                      return w[0] != null; });
        return w[0];
    }

    /**
     * Joins every label and button text under c depth-first, each followed by '|', for substring
     * checks.
     */
    static String texts(Container c) {
        StringBuilder sb = new StringBuilder();
        for (Component x : c.getComponents()) {
            if (x instanceof JLabel) sb.append(((JLabel) x).getText()).append('|');
            if (x instanceof AbstractButton) sb.append(((AbstractButton) x).getText()).append('|');
            if (x instanceof Container) sb.append(texts((Container) x));
        }
        return sb.toString();
    }

    /**
     * Depth-first search for the first button whose text equals text exactly; returns null when
     * there is none.
     */
    static AbstractButton button(Container c, String text) {
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton && text.equals(((AbstractButton) x).getText())) return (AbstractButton) x;
            AbstractButton b = x instanceof Container ? button((Container) x, text) : null;
            if (b != null) return b;
        }
        return null;
    }

    /**
     * Looks messages up in the ras bundle, so the assertions hold whatever the locale's wording
     * is.
     */
    static String msg(String key) { return Environment.createEnvironment().getMessage("ras", key); }

    /**
     * With tracing off, "dropped" reaches neither buffer nor file. After enabling with a
     * two-record trace buffer, entry, exit and t3 are written, so the buffer keeps only exit and
     * t3 while the file keeps all three.
     */
    @Test public void recordsReachLoggerBufferFileAndSystemOut() throws Exception {
        File file = tmp.newFile();
        make(NCoDRASAdmin.createRASAdmin(file.getPath()));
        r.traceMessage("dropped");
        a.setEnable(true);
        a.setTraceNumRecords(2);
        r.traceEntry("A", "b", "x");
        r.traceExit("A", "b", null);
        r.traceMessage("t3");
        r.logMessage("M1", 1, "msg");
        r.logException("E1", new Exception("boom"));
        String t = l.getCurrentTrace(true), log = l.getCurrentLog();
        assertTrue(t, t.contains("-A.b()") && t.contains("t3") && !t.contains("+A.b(x)") && !t.contains("dropped"));
        // Log records go to the log buffer and trace messages don't, which is why t3 must be
        // absent there.
        assertTrue(log, log.contains("M1: msg") && log.contains("E1: java.lang.Exception: boom") && !log.contains("t3"));
        String f = new String(Files.readAllBytes(file.toPath()));
        assertTrue(f, f.contains("+A.b(x)") && f.contains("msg") && !f.contains("dropped"));
        // System.out is swapped for a buffer and restored in finally, so a failing call can't
        // leave the JVM's output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bo, true));
        try {
            l.setUseSystemOuts(true);
            r.logMessage("M2", 2, "to console");
        } finally { System.setOut(out); }
        assertTrue(bo.toString().contains("M2: to console"));
        // clearLog is expected to empty both the log and the trace buffer.
        a.clearLog();
        assertEquals("", l.getCurrentLog() + l.getCurrentTrace(true));
    }

    /**
     * Under a Hebrew default locale the handle is an NCoDRASBIDI, which inserts U+200E
     * left-to-right marks into data tagged with BIDI:, exactly as the expected strings show; the
     * previous locale is restored in finally.
     */
    @Test public void rightToLeftLocaleMarksBidiData() throws Exception {
        Locale old = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("he"));
            make(NCoDRASAdmin.createRASAdmin());
            assertTrue(r instanceof NCoDRASBIDI);
            a.setEnable(true);
            r.traceEntry("A", "b", "BIDI:1 x");
            r.traceMessage("BIDI:\u0627");
            assertEquals(Arrays.asList("+BIDI:A.b(\u200E1\u200E \u200Ex)", "\u200EBIDI:\u200E\u0627"),
                         tails(l.getCurrentTrace(true)));
        } finally { Locale.setDefault(old); }
    }

    /**
     * Null entry data is traced as the text null, and an exit with no result ends in a trailing
     * space.
     */
    @Test public void rightToLeftLocaleTracesNullData() throws Exception {
        Locale old = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("he"));
            make(NCoDRASAdmin.createRASAdmin());
            a.setEnable(true);
            r.traceEntry("Greeter", "greet", null);
            r.traceExit("Greeter", "greet", null);
            assertEquals(Arrays.asList("+Greeter.greet(null)", "-Greeter.greet() "), tails(l.getCurrentTrace(true)));
        } finally { Locale.setDefault(old); }
    }

    /**
     * Keeps what follows the first ": " on each trace line; a line without it loses only its first
     * character, because indexOf gives -1 and -1 + 2 is 1.
     */
    static List<String> tails(String t) {
        List<String> v = new ArrayList<>();
        for (String s : t.split("\n")) v.add(s.substring(s.indexOf(": ") + 2));
        return v;
    }

    /**
     * The observer records the component name plus the notified argument, and after the level is
     * set to 2 it holds A0 and A2. Once A is unregistered no further call arrives. Tracing stays
     * off while B has no level and C has level 0, and turns on once D is registered at level 1.
     */
    @Test public void componentsAndLevels() throws Exception {
        make(NCoDRASAdmin.createRASAdmin());
        List<Object> got = new Vector<>();
        Observer o = (ob, arg) -> got.add(((RASComp) ob).getName() + arg);
        assertTrue(a.registerComponent("F1", "A", o, "k"));
        a.registerComponent("F2", "B", null, null);
        a.registerComponent("F1", "C", null, null, 0);
        assertFalse(l.getTracingEnabled());
        assertEquals(new HashSet<>(Arrays.asList("F1", "F2")), new HashSet<>(Arrays.asList(a.getFunctionNames())));
        assertEquals(new HashSet<>(Arrays.asList("A", "C")), new HashSet<>(Arrays.asList(a.getComponentsInAFunction("F1"))));
        a.setTraceLevel("F1", "A", 2);
        assertEquals(Arrays.asList("A0", "A2"), got);
        assertEquals(2, a.getTraceLevel("F1", "A"));
        // -1 is returned for a component that isn't registered.
        assertEquals(-1, a.getTraceLevel("F1", "X"));
        assertTrue(a.unregisterComponent("F1", "A", o, "k"));
        assertFalse(a.unregisterComponent("F1", "X", o, "k"));
        a.setTraceLevel("F1", "A", 3);
        assertEquals(2, got.size());
        a.registerComponent("F2", "D", null, null, 1);
        assertTrue(l.getTracingEnabled());
    }

    /**
     * Picking F2 shows B at level 2, and picking level 3 stores it. The start and stop checks
     * switch tracing, console opens a trace console, clear empties the buffer and the console,
     * setup opens settings and help opens a dialog. Closing the window turns tracing off and hides
     * every child window.
     */
    @Test public void traceWindow() throws Exception {
        make(NCoDRASAdmin.createRASAdmin());
        a.registerComponent("F1", "A", null, null, 0);
        a.registerComponent("F2", "B", null, null, 2);
        a.show();
        NCoDRASGUI g = showing(NCoDRASGUI.class, null);
        java.awt.List f = (java.awt.List) get(g, "functionList"), c = (java.awt.List) get(g, "componentList"), lv = (java.awt.List) get(g, "levelList");
        int i = Arrays.asList(f.getItems()).indexOf("F2");
        // AWT List.select fires no ItemEvent, so the event is dispatched by hand to reach the
        // window's listener.
        edt(() -> { f.select(i); f.dispatchEvent(new ItemEvent(f, ItemEvent.ITEM_STATE_CHANGED, i, ItemEvent.SELECTED)); });
        assertEquals("B", c.getSelectedItem());
        assertEquals(2, lv.getSelectedIndex());
        edt(() -> lv.dispatchEvent(new ItemEvent(lv, ItemEvent.ITEM_STATE_CHANGED, 3, ItemEvent.SELECTED)));
        assertEquals(3, a.getTraceLevel("F2", "B"));
        click(get(g, "stopCheck"));
        assertFalse(l.getTracingEnabled());
        click(get(g, "startCheck"));
        assertTrue(l.getTracingEnabled());
        r.traceMessage("x");
        click(get(g, "consoleButton"));
        NCoDRASConsole tc = showing(NCoDRASConsole.class, null);
        assertTrue(((TextArea) get(tc, "text")).getText().length() > 0);
        click(get(g, "clearButton"));
        assertEquals("", l.getCurrentTrace(true) + ((TextArea) get(tc, "text")).getText());
        click(get(g, "setupButton"));
        Frame s = showing(NCoDRASGUISettingsFrame.class, null);
        // Clicked with invokeLater rather than edt, so the test thread stays free to find and
        // dispose the help dialog even if the click blocks.
        SwingUtilities.invokeLater(() -> ((AbstractButton) get0(g, "helpButton")).doClick());
        showing(JDialog.class, msg("KEY_HELP_TRACE_GUI")).dispose();
        edt(() -> g.dispatchEvent(new WindowEvent(g, WindowEvent.WINDOW_CLOSING)));
        assertFalse(l.getTracingEnabled() || g.isVisible() || tc.isVisible() || s.isVisible());
    }

    static Object get0(Object o, String name) {
        try { return get(o, name); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Three rounds through the settings frame. Cancel keeps buffer size 77 and console output on.
     * OK stores 32768 both for 40000 and for the unparseable abc, and turns console output off.
     */
    @Test public void settingsWindow() throws Exception {
        make(NCoDRASAdmin.createRASAdmin());
        a.show();
        NCoDRASGUISettingsFrame s = (NCoDRASGUISettingsFrame) get(showing(NCoDRASGUI.class, null), "settingsFrame");
        DataPanel dp = (DataPanel) get(s, "datapanel");
        l.setUseSystemOuts(true);
        l.setTraceNumRecords(77);
        String[][] cases = { { "40000", "KEY_CANCEL" }, { "40000", "KEY_OK" }, { "abc", "KEY_OK" } };
        for (String[] k : cases) {
            edt(() -> s.setVisible(true));
            // Waits until the frame shows the logger's buffer size before editing; setting 5 at
            // the end of each round makes this wait prove that a fresh load happened.
            await(() -> String.valueOf(l.getTraceNumRecords()).equals(((Properties) get0(s, "propObj")).get("BUFFERSIZE")));
            edt(() -> {});
            Properties p = dp.getProperties();
            assertEquals(String.valueOf(l.getUseSystemOuts()), p.get("CONSOLE"));
            assertEquals("false", p.get("SAVETO"));
            p.put("BUFFERSIZE", k[0]);
            p.put("CONSOLE", "false");
            edt(() -> { dp.setProperties(p); button(s, msg(k[1])).doClick(); });
            assertFalse(s.isVisible());
            assertEquals(k[1].equals("KEY_OK") ? 32768 : 77, l.getTraceNumRecords());
            assertEquals(k[1].equals("KEY_CANCEL"), l.getUseSystemOuts());
            l.setTraceNumRecords(5);
        }
    }

    /**
     * The message console shows log records only, including one written before it opened. The
     * trace console shows trace messages and log records. One console is closed through its close
     * menu item and the other through a window-closing event.
     */
    @Test public void consoles() throws Exception {
        make(NCoDRASAdmin.createRASAdmin());
        a.setEnable(true);
        r.logMessage("M1", 1, "first");
        r.traceMessage("t1");
        a.openLocalMessageConsole();
        a.openLocalTraceMessageConsole();
        NCoDRASConsole mc = (NCoDRASConsole) get(a.getNCoDRASLog(), "fieldLocalMessageConsole");
        NCoDRASConsole tc = (NCoDRASConsole) get(a.getNCoDRASLog(), "fieldLocalTraceMessageConsole");
        r.logMessage("M2", 1, "second");
        r.traceMessage("t2");
        String m = ((TextArea) get(mc, "text")).getText(), t = ((TextArea) get(tc, "text")).getText();
        assertTrue(m, m.contains("first") && m.contains("second") && !m.contains("t1") && !m.contains("t2"));
        assertTrue(t, t.contains("t1") && t.contains("t2") && t.contains("second"));
        edt(() -> mc.actionPerformed(new ActionEvent(get0(mc, "closeControlMenuItem"), ActionEvent.ACTION_PERFORMED, "")));
        edt(() -> tc.dispatchEvent(new WindowEvent(tc, WindowEvent.WINDOW_CLOSING)));
        assertFalse(mc.isVisible() || tc.isVisible());
    }

    /**
     * Save writes the current log to the chosen file, and a directory that doesn't exist brings up
     * the HOD0009 error dialog. saveAutoLogTraceOnLocal writes the log to the auto-trace file
     * under user.home.
     */
    @Test public void localSave() throws Exception {
        make(NCoDRASAdmin.createRASAdmin());
        r.logMessage("M1", 1, "saved text");
        a.show();
        NCoDRASGUI g = showing(NCoDRASGUI.class, null);
        saveTo(g, tmp.getRoot());
        File f = new File(tmp.getRoot(), "save.txt");
        await(f::exists);
        await(() -> l.getCurrentLog().equals(read(f)));
        saveTo(g, new File(tmp.getRoot(), "none"));
        showing(JDialog.class, Environment.createEnvironment().getMessage("hod", "HOD0009", "")).dispose();
        System.setProperty("user.home", tmp.getRoot().getPath());
        assertTrue(((HODRASContext) a.getNCoDRASLog()).saveAutoLogTraceOnLocal());
        assertEquals(l.getCurrentLog(), read(new File(tmp.getRoot(), Logger.AUTO_TRACE_FILE)));
    }

    /** Presses Save and picks save.txt in dir in the file dialog. */
    static void saveTo(NCoDRASGUI g, File dir) throws Exception {
        // An AWT FileDialog blocks in setVisible, so the click is posted with invokeLater, and
        // hiding the dialog below ends that wait with the directory and file set here.
        SwingUtilities.invokeLater(() -> ((AbstractButton) get0(g, "saveButton")).doClick());
        FileDialog d = showing(FileDialog.class, null);
        d.setDirectory(dir.getPath() + File.separator);
        d.setFile("save.txt");
        edt(() -> d.setVisible(false));
    }

    /**
     * Returns null on any read error, so a missing file fails the equality checks instead of
     * throwing.
     */
    static String read(File f) {
        try { return new String(Files.readAllBytes(f.toPath())); } catch (IOException e) { return null; }
    }

    /**
     * With AutoTrace set, tracing brings up exactly one auto-trace dialog, and each round ends it
     * differently. End Trace saves to user.home and reports ended, or reports abended when
     * user.home names a missing directory. Cancel, or closing the window, reports canceled and
     * leaves tracing on.
     */
    @Test public void autoTrace() throws Exception {
        System.setProperty("AutoTrace", "true");
        System.setProperty("user.home", tmp.getRoot().getPath());
        String[][] cases = { { "KEY_TRACE_AUTO_TRACE_END_TRACE", "KEY_TRACE_AUTO_TRACE_ENDED" },
                             { "KEY_TRACE_AUTO_TRACE_END_TRACE", "KEY_TRACE_AUTO_TRACE_ABENDED" },
                             { "KEY_TRACE_AUTO_TRACE_CANCEL", "KEY_TRACE_AUTO_TRACE_CANCELED_MSG" },
                             { null, "KEY_TRACE_AUTO_TRACE_CANCELED_MSG" } };
        for (String[] k : cases) {
            // Cleared in every round, so each round builds its own admin and gets its own dialog.
            NCoDRASAdmin.admin = null;
            make(NCoDRASAdmin.createRASAdmin());
            a.registerComponent("F", "C", null, null, 2);
            a.registerComponent("F", "D", null, null, 2);
            r.traceMessage("auto");
            JDialog main = showing(JDialog.class, msg("KEY_TRACE_AUTO_TRACE_MSG"));
            assertEquals(1, Arrays.stream(Window.getWindows())
                                  .filter(w -> w.isShowing() && texts(w).contains(msg("KEY_TRACE_AUTO_TRACE_MSG"))).count());
            if (k[1].endsWith("ABENDED"))
                System.setProperty("user.home", new File(tmp.getRoot(), "none").getPath());
            if (k[0] != null)
                click(button(main, msg(k[0])));
            else
                edt(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
            JDialog second = showing(JDialog.class, msg(k[1]));
            assertEquals(k[0] != null, main.isShowing()); // End Trace and Cancel leave it to OK
            assertEquals(k[0] == null || k[0].endsWith("CANCEL"), l.getTracingEnabled());
            if (k[1].endsWith("_ENDED"))
                assertTrue(read(new File(tmp.getRoot(), Logger.AUTO_TRACE_FILE)).contains("auto"));
            click(button(second, msg("KEY_TRACE_AUTO_TRACE_OK")));
            assertFalse(main.isShowing() || second.isShowing());
            for (Window w : Window.getWindows()) w.dispose();
        }
    }
}
