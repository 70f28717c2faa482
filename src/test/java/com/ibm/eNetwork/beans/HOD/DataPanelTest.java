/*
 * Tests DataPanel with a DataBoolean row and a DataText row: values moving in and out as
 * Properties, row alignment and group boxes, admin lock columns, masters driving slaves,
 * auto-update calls into a bean's setters, and numeric limits applied when editing ends. panel()
 * builds the shared two-row panel, and reset clears the static admin and auto-update flags and the
 * LocalSave property after each test. Swing text work goes through edt, which also drains the
 * events it queues.
 */
package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.*;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

public class DataPanelTest {
    static Environment env = Environment.createEnvironment();
    DataPanel panel;
    DataBoolean bool;
    DataText text;

    /**
     * Defaults give console true and size 5. Setters append each call to calls, which starts null,
     * so tests clear it before checking, and setSize vetoes anything above 100.
     */
    public static class Bean extends HODBean {
        public String calls;
        protected Properties initDefaults() { return props("console", "true", "size", "5"); }
        public void setConsole(boolean b) { calls += "console=" + b + ";"; }
        public void setSize(int n) throws PropertyVetoException {
            if (n > 100) throw new PropertyVetoException("too big", null);
            calls += "size=" + n + ";";
        }
    }

    /**
     * Builds Properties from alternating keys and values; an odd count would throw when kv[i + 1]
     * is read.
     */
    static Properties props(String... kv) {
        Properties p = new Properties();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /**
     * A console on/off row and a size text row, both keyed to match the Bean's properties.
     */
    void panel() {
        panel = new DataPanel(env);
        bool = new DataBoolean("KEY_JAVA_CONSOLE", "console", "KEY_ON", "KEY_OFF", env, "ras");
        text = new DataText("KEY_BUFFER_SIZE", "size", true, env, "ras");
        panel.addData(bool);
        panel.addData(text);
    }

    /**
     * Child 0 of the boolean's data field is used as the on button and child 1 as the off button.
     */
    AbstractButton radio(int i) { return (AbstractButton) ((Container) bool.getDataField()).getComponent(i); }

    JTextComponent field() { return (JTextComponent) text.getDataField(); }

    /** Runs r on the event thread, then lets the text events it queued run. */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
        // Three empty round trips let events queued by r run, along with any events those queue in
        // turn.
        for (int i = 0; i < 3; i++) SwingUtilities.invokeAndWait(() -> {});
    }

    static void type(JTextComponent f, String s) throws Exception {
        edt(() -> f.setText(s)); // Swing text only on the event thread
    }

    static void key(Component c, int id, int code, char ch) throws Exception {
        edt(() -> c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, code, ch)));
    }

    static void await(java.util.function.BooleanSupplier b) throws Exception {
        for (int i = 0; i < 100 && !b.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(b.getAsBoolean());
    }

    @After
    public void reset() {
        DataPanel.setAdmin(false);
        DataPanel.setAutoUpdate(false);
        System.clearProperty("LocalSave");
    }

    /**
     * a1-2b3 is shown as 123 and 4x5 is read back as 45, so non-digits are dropped in both
     * directions; false selects the second radio.
     */
    @Test
    public void valuesGoToScreenAndBack() throws Exception {
        panel();
        panel.setProperties(props("console", "false", "size", "a1-2b3"));
        assertTrue(radio(1).isSelected());
        assertEquals("123", field().getText());
        radio(0).doClick();
        type(field(), "4x5");
        Properties p = panel.getProperties();
        assertEquals("true", p.get("console"));
        assertEquals("45", p.get("size"));
        assertEquals(45, text.getIntegerValue());
    }

    /**
     * Labels share one x and data fields another, to the right of the label width. The group's box
     * starts below the console row and encloses the size row, and its shadow line is painted three
     * pixels above the box's bottom.
     */
    @Test
    public void rowsLineUpAndGroupGetsBox() throws Exception {
        panel();
        DataGroup g = new DataGroup("Group", "size", 1);
        panel.addGroup(g);
        HFrame f = new HFrame();
        try {
            f.add(panel);
            f.pack();
            panel.doLayout();
            Component l1 = bool.getLabelField(), l2 = text.getLabelField(), d1 = bool.getDataField(), d2 = field();
            assertEquals(l1.getX(), l2.getX());
            assertEquals(d1.getX(), d2.getX());
            assertTrue(d1.getX() >= l1.getX() + l1.getPreferredSize().width);
            assertTrue(d2.getY() >= d1.getY() + d1.getHeight());
            assertTrue(panel.getWidth() >= d2.getX() + d2.getWidth());
            assertTrue(panel.getHeight() >= d2.getY() + d2.getHeight());
            Rectangle r = g.bounds;
            assertTrue(r.y >= d1.getY() + d1.getHeight() && r.y < l2.getY());
            assertTrue(r.y + r.height >= l2.getY() + l2.getHeight());
            BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            panel.paint(img.getGraphics());
            assertEquals(HSystemColor.controlShadow.getRGB(), img.getRGB(0, r.y + r.height - 3));
        } finally {
            f.dispose();
        }
    }

    /**
     * Admin mode adds a lock checkbox column, giving nine components, lined up with the heading's
     * admin column, and each lock is written as its key plus Admin. In a non-admin panel the locks
     * are ignored unless LocalSave is true; then the locked size field is disabled and the
     * unlocked console stays enabled.
     */
    @Test
    public void adminLocksAreWrittenAndHonoured() throws Exception {
        DataPanel.setAdmin(true);
        panel();
        assertEquals(9, panel.getComponentCount());
        assertSame(panel, text.getAdminField().getParent());
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        assertEquals(panel.getDataheading().getAdminFieldComponent().getX(), text.getAdminField().getX());
        panel.setProperties(props("console", "true", "size", "7"));
        text.getAdminField().doClick();
        Properties p = panel.getProperties();
        assertEquals("true", p.get("sizeAdmin"));
        assertEquals("false", p.get("consoleAdmin"));

        DataPanel.setAdmin(false);
        panel();
        panel.setProperties(p);
        assertTrue(field().isEnabled()); // plain local session: locks ignored
        System.setProperty("LocalSave", "true");
        panel();
        panel.setProperties(p);
        assertFalse(field().isEnabled());
        assertTrue(radio(0).isEnabled());
    }

    /**
     * Each slave maps master values to an action, and the last argument applies to any other
     * value. Console false therefore disables size, sets s2 to 0 and hides s3, and switching it to
     * true enables size, sets s2 to 42 and shows s3.
     */
    @Test
    public void masterDrivesSlaves() throws Exception {
        panel();
        DataText s2 = new DataText("K2", "s2", env), s3 = new DataText("K3", "s3", env);
        panel.addData(s2);
        panel.addData(s3);
        bool.addSlave(text, props("true", "enable", "false", "disable"), "disable");
        bool.addSlave(s2, props("true", "42"), "0");
        bool.addSlave(s3, props("true", "show"), "hide");
        // s2's text is replaced (9, then 0 and 42 through its master): on the event thread, so no
        // text event reads the empty text between setText's remove and insert
        edt(() -> panel.setProperties(props("console", "false", "s2", "9")));
        assertFalse(field().isEnabled());
        assertEquals("0", s2.getValue());
        assertFalse(s3.isVisible());
        edt(() -> radio(0).doClick());
        assertTrue(field().isEnabled());
        assertEquals("42", s2.getValue());
        assertTrue(s3.isVisible());
    }

    /**
     * With auto-update on, setObject loads the bean's defaults into the fields, and setData calls
     * the setter of each field that has one. A radio click calls its setter at once. Enter and
     * focus loss both push the size text, and Enter still reaches the panel's key listeners. 999
     * and empty text each make setData throw PropertyVetoException.
     */
    @Test
    public void beanSettersAreCalled() throws Exception {
        DataPanel.setAutoUpdate(true);
        panel();
        panel.addData(new DataText("K", "other", env)); // no setter: skipped
        Bean bean = new Bean();
        panel.setObject(bean);
        assertTrue(radio(0).isSelected());
        assertEquals("5", field().getText());
        type(field(), "77");
        bean.calls = "";
        panel.setData();
        assertEquals("console=true;size=77;", bean.calls);

        bean.calls = "";
        radio(1).doClick();
        assertEquals("console=false;", bean.calls);
        int[] enter = {0};
        panel.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { enter[0] += e.getKeyCode(); }
        });
        type(field(), "8");
        KeyEvent k = new KeyEvent(field(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        // Listeners are called directly rather than through dispatch, so no visible window or
        // focus is needed.
        for (KeyListener l : field().getKeyListeners()) l.keyPressed(k);
        assertEquals(KeyEvent.VK_ENTER, enter[0]);
        type(field(), "9");
        text.focusLost(new FocusEvent(field(), FocusEvent.FOCUS_LOST));
        assertEquals("console=false;size=8;size=9;", bean.calls);

        for (String refused : new String[] { "999", "" }) {
            type(field(), refused);
            try {
                panel.setData();
                fail("veto expected");
            } catch (PropertyVetoException e) {
            }
        }
        text.focusLost(new FocusEvent(field(), FocusEvent.FOCUS_LOST)); // auto-update ignores the refusal
    }

    /**
     * With size hidden by its master, the last row sits 4 pixels below the console field, as
     * though the size row weren't there.
     */
    @Test
    public void hiddenRowTakesNoRoom() throws Exception {
        panel();
        DataText last = new DataText("K3", "s3", env);
        panel.addData(last);
        bool.addSlave(text, props("true", "show"), "hide");
        panel.setProperties(props("console", "false"));
        HFrame f = new HFrame();
        try {
            f.add(panel);
            f.pack();
            panel.doLayout();
            Component d = last.getDataField();
            assertEquals(bool.getDataField().getY() + bool.getDataField().getHeight() + 4, d.getY());
            assertTrue(panel.getHeight() >= d.getY() + d.getHeight());
        } finally {
            f.dispose();
        }
    }

    /**
     * After measuring, the zero-sized console field must still be the panel's third component, the
     * position it was added at.
     */
    @Test
    public void zeroSizedFieldGoesBackToItsSlot() throws Exception {
        panel = new DataPanel(env);
        bool = new DataBoolean("KEY_JAVA_CONSOLE", "console", "KEY_ON", "KEY_OFF", env, "ras");
        panel.addDataList(new DataText("K2", "s2", env)); // a row without label
        panel.addData(bool);
        ((JComponent) bool.getDataField()).setPreferredSize(new Dimension());
        panel.getPreferredSize();
        assertSame(bool.getDataField(), panel.getComponent(2));
    }

    /**
     * Limits are 10 to 99. Typed 25 is accepted and sent on Enter, while typed 7 is below the
     * minimum and becomes 10 once Tab moves focus away, so the bean sees size=25 and then size=10.
     */
    @Test
    public void numberBelowMinimumIsRaisedWhenEditingEnds() throws Exception {
        DataPanel.setAutoUpdate(true);
        panel();
        text.setMin("10");
        text.setMax("99");
        Bean bean = new Bean();
        panel.setObject(bean);
        HFrame f = new HFrame();
        try {
            // The frame is shown, because the Tab step needs real keyboard focus.
            SwingUtilities.invokeAndWait(() -> { f.add(panel); f.pack(); f.setVisible(true); });
            JTextComponent t = field();
            type(t, "");
            bean.calls = "";
            for (char c : "25".toCharArray()) key(t, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
            assertEquals("25", t.getText());
            key(t, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
            type(t, "");
            key(t, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '7');
            assertEquals("7", t.getText());
            SwingUtilities.invokeAndWait(() -> t.requestFocusInWindow());
            await(t::isFocusOwner);
            // The Tab press is what moves focus, and waiting until focus has gone ensures the
            // focus-lost handling has run before the checks.
            key(t, KeyEvent.KEY_PRESSED, KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED);
            key(t, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '\t'); // the focus manager drops it
            await(() -> !t.isFocusOwner());
            assertEquals("10", t.getText());
            assertEquals("size=25;size=10;", bean.calls);
        } finally {
            f.dispose();
        }
    }
}
