/*
 * Tests saving log and trace records to a TraceServer on a local port: from the trace window after
 * Server is chosen in settings, through the remote console and its Refresh item, and at the end of
 * an auto-trace. bind builds an admin aimed at the server and writes one trace record and one log
 * record, which later asserts look for. Stopping the server is how the failure paths are reached,
 * and tearDown stops it again and restores the static admin and AutoTrace.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import static org.junit.Assert.*;

import com.ibm.eNetwork.HOD.awt.ProgressBar;
import com.ibm.eNetwork.HOD.common.Environment;
import java.awt.*;
import java.awt.event.*;
import java.util.function.BooleanSupplier;
import javax.swing.*;
import org.junit.*;

public class TraceServerSaveTest
{
    private NCoDRASAdmin saved, a;
    private HODRASContext log;
    private NCoDRASInterface r;
    private TraceServer server;

    @Before public void setUp() throws Exception {
        saved = NCoDRASAdmin.admin;
        // The port actually in use is read back with getPort and handed to the admin.
        server = new TraceServer(0);
        bind(server.getPort());
    }

    /**
     * Clears the static admin before creating one for port, and enables tracing before t1, so t1
     * and M1 are both recorded.
     */
    private void bind(int port) {
        NCoDRASAdmin.admin = null;
        a = NCoDRASAdmin.createRASAdmin("127.0.0.1", port, "127.0.0.1", 0, null);
        a.setEnvironment(Environment.createEnvironment());
        log = (HODRASContext) a.getNCoDRASLog();
        r = a.getNCoDRASLog("F", "C", "k", null);
        a.setEnable(true);
        r.traceMessage("t1");
        r.logMessage("M1", 1, "m1");
    }

    @After public void tearDown() throws Exception {
        for (Window w : Window.getWindows()) w.dispose();
        server.stop();
        NCoDRASAdmin.admin = saved;
        System.clearProperty("AutoTrace");
    }

    static void await(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(c.getAsBoolean());
    }

    static void edt(Runnable x) throws Exception { SwingUtilities.invokeAndWait(x); }

    static String msg(String key) { return Environment.createEnvironment().getMessage("ras", key); }

    /**
     * Depth-first search for the first component of the given type, matched on exact button text
     * when text isn't null; because of the cast, text may only be given for button types.
     */
    static <T> T find(Container c, Class<T> type, String text) {
        for (Component x : c.getComponents()) {
            if (type.isInstance(x) && (text == null || text.equals(((AbstractButton) x).getText()))) return (T) x;
            T t = x instanceof Container ? find((Container) x, type, text) : null;
            if (t != null) return t;
        }
        return null;
    }

    /**
     * A window matches only when its first label's text equals label exactly, not when it merely
     * contains it.
     */
    static Window showing(Class<?> type, String label) throws Exception {
        Window[] w = new Window[1];
        await(() -> { for (Window x : Window.getWindows())
                          if (type.isInstance(x) && x.isShowing() && (label == null || label.equals(text(x))))
                              w[0] = x;
                      return w[0] != null; });
        return w[0];
    }

    static String text(Container c) {
        JLabel l = find(c, JLabel.class, null);
        return l == null ? null : l.getText();
    }

    static void click(Container c, String key) throws Exception {
        AbstractButton b = find(c, AbstractButton.class, msg(key));
        edt(b::doClick);
    }

    /**
     * Choosing Server in settings and pressing OK turns on save-to-server. Save then sends the log
     * and trace records and confirms it. Once the server is stopped, the same Save reports that
     * nothing was saved.
     */
    @Test public void traceWindowSavesToServerChosenInSettings() throws Exception {
        a.show();
        Window g = showing(NCoDRASGUI.class, null);
        click(g, "KEY_SETTINGS_ELLIPSES");
        Window s = showing(NCoDRASGUISettingsFrame.class, null);
        edt(() -> {});
        click(s, "KEY_SERVER");
        click(s, "KEY_OK");
        assertTrue(log.getSaveToServer());
        // Posted with invokeLater, so the test thread can find the result dialog while the click
        // may still be waiting on it.
        SwingUtilities.invokeLater(() -> find(g, AbstractButton.class, msg("KEY_SAVE_ELLIPSES")).doClick());
        Window d = showing(JDialog.class, msg("KEY_SAVED_TO_SERVER"));
        assertTrue(server.getText(), server.getText().contains("M1: m1") && server.getText().contains("t1"));
        edt(d::dispose);
        server.stop();
        SwingUtilities.invokeLater(() -> find(g, AbstractButton.class, msg("KEY_SAVE_ELLIPSES")).doClick());
        edt(showing(JDialog.class, msg("KEY_NOT_SAVED_TO_SERVER"))::dispose);
    }

    /**
     * After a save the progress bar reads 100%. Loading the remote log fills the remote console
     * with the server's text, and Refresh reloads it after a later save has added M2.
     */
    @Test public void remoteConsoleShowsServerTextAndRefreshes() throws Exception {
        a.setSaveToServe(true);
        a.show();
        assertTrue(log.saveAutoLogTraceOnServer());
        assertEquals(1.0, find(showing(NCoDRASGUI.class, null), ProgressBar.class, null).getPercent(), 0);
        a.loadRemoteLog();
        a.openRemoteTraceMessageConsole();
        Frame c = (Frame) showing(NCoDRASConsole.class, null);
        TextArea t = find(c, TextArea.class, null);
        assertEquals(server.getText(), t.getText());
        r.logMessage("M2", 1, "m2");
        assertTrue(log.saveAutoLogTraceOnServer());
        Menu m = c.getMenuBar().getMenu(0);
        // Refresh is found by its label among the first menu's items and fired with a dispatched
        // ActionEvent.
        for (int i = 0; i < m.getItemCount(); i++)
            if (m.getItem(i).getLabel().equals(msg("KEY_REFRESH"))) {
                MenuItem it = m.getItem(i);
                edt(() -> it.dispatchEvent(new ActionEvent(it, ActionEvent.ACTION_PERFORMED, "")));
            }
        assertEquals(server.getText(), t.getText());
        assertTrue(t.getText().contains("M2: m2"));
    }

    /**
     * Round one saves at End Trace, so the server text holds auto. Round two stops the server and
     * rebinds to its port, so the direct save and load both fail and End Trace reports abended.
     */
    @Test public void autoTraceEndTraceSavesToServerOrAbends() throws Exception {
        System.setProperty("AutoTrace", "true");
        for (String end : new String[] { "KEY_TRACE_AUTO_TRACE_ENDED", "KEY_TRACE_AUTO_TRACE_ABENDED" }) {
            if (end.endsWith("ABENDED")) {
                server.stop();
                bind(server.getPort());
            }
            a.setSaveToServe(true);
            a.registerComponent("F", "C", null, null, 2);
            r.traceMessage("auto");
            if (end.endsWith("ABENDED")) {
                assertFalse(log.saveAutoLogTraceOnServer());
                assertFalse(log.loadRemoteLog());
            }
            Window main = showing(JDialog.class, msg("KEY_TRACE_AUTO_TRACE_MSG"));
            click(main, "KEY_TRACE_AUTO_TRACE_END_TRACE");
            showing(JDialog.class, msg(end));
            if (end.endsWith("_ENDED"))
                assertTrue(server.getText().contains("auto"));
            for (Window w : Window.getWindows()) w.dispose();
        }
    }
}
