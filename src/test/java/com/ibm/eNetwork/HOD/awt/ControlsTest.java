/*
 * Shows the controls of this package in an HFrame and checks their behavior through dispatched key
 * events and the pixels they paint. Swing and AWT work runs on the event thread through
 * invokeAndWait, or through invokeLater where a modal dialog would block. Each test shows its own
 * frame, and close disposes it.
 */
package com.ibm.eNetwork.HOD.awt;

import static org.junit.Assert.*;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

/** The controls of HOD.awt shown in a frame (run under Xvfb). */
public class ControlsTest
{
  private HFrame frame;

  @After
  public void close() throws Exception
  {
    // Every test must assign frame, or this throws a NullPointerException.
    EventQueue.invokeAndWait(() -> frame.dispose());
  }

  private void show(Component c) throws Exception
  {
    EventQueue.invokeAndWait(() -> {
      frame = new HFrame();
      frame.add(c);
      // The 240 by 90 size gives the painted images fixed pixel positions.
      frame.setSize(240, 90);
      frame.setVisible(true);
    });
  }

  private BufferedImage paint(Component c) throws Exception
  {
    // The image matches the component's current size, so the component must be laid out and
    // showing first.
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> {
      Graphics g = img.getGraphics();
      c.paint(g);
      g.dispose();
    });
    return img;
  }

  @Test
  public void digitsFieldFiltersTypedKeys() throws Exception
  {
    // As DataText sets up an integer field of length 3.
    RestrictedTextField f = new RestrictedTextField();
    // Digits only, at most three of them, as in an integer field of length 3.
    f.allow(new char[] {'0','1','2','3','4','5','6','7','8','9'});
    f.setMaxLength(3);
    show(f);
    EventQueue.invokeAndWait(() -> f.requestFocusInWindow());
    for (char c : "1a2b34".toCharArray())
    {
      // Each key is typed separately, so the text can be checked after 'a'. The rejected 'a'
      // leaves "1", and '4' exceeds the length of 3, so "123" remains.
      EventQueue.invokeAndWait(() -> f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_TYPED,
        System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c)));
      // An empty task waits until events queued by the dispatch have been handled.
      EventQueue.invokeAndWait(() -> { });
      if (c == 'a')
        assertEquals("1", f.getText());
    }
    EventQueue.invokeAndWait(() -> { });
    assertEquals("123", f.getText());
  }

  @Test
  public void progressBarFillsHalfAndResets() throws Exception
  {
    ProgressBar bar = new ProgressBar();
    show(bar);
    bar.setPercent(50);
    BufferedImage img = paint(bar);
    int w = img.getWidth(), y = img.getHeight() / 2;
    int fill = HSystemColor.textHighlight.getRGB(), back = HSystemColor.window.getRGB();
    // At 50 percent, the pixel just left of the middle has the fill color and the pixel just right
    // of it the background.
    assertEquals(fill, img.getRGB(w / 2 - 1, y));
    assertEquals(back, img.getRGB(w / 2 + 1, y));
    bar.reset();
    // After reset, even the leftmost pixel shows background, so nothing is filled.
    assertEquals(back, paint(bar).getRGB(0, y));
  }

  @Test
  public void fullBorderPaintsBothBevels() throws Exception
  {
    BorderPanel p = new BorderPanel(BorderPanel.FULL);
    show(p);
    BufferedImage img = paint(p);
    Color[] o = BorderPanel.OUTER_COLORS, i = BorderPanel.INNER_COLORS;
    // At mid height, the six left columns are three outer bevel colors followed by three inner
    // ones. The right edge column is outer color 4, and four columns in from it is inner color 3.
    Color[] left = { o[0], o[1], o[2], i[0], i[1], i[2] };
    int y = img.getHeight() / 2, r = img.getWidth() - 1;
    for (int x = 0; x < 6; x++)
      assertEquals("x=" + x, left[x].getRGB(), img.getRGB(x, y));
    assertEquals(o[4].getRGB(), img.getRGB(r, y));
    assertEquals(i[3].getRGB(), img.getRGB(r - 4, y));
  }

  @Test
  public void browseOpensFileDialogAndCancelKeepsText() throws Exception
  {
    FileInputTextField fit = new FileInputTextField();
    show(fit);
    EventQueue.invokeAndWait(() -> fit.setText("keep.txt"));
    // invokeLater, because the button opens a modal FileDialog that would block invokeAndWait.
    EventQueue.invokeLater(() -> fit.getButton().doClick());
    FileDialog fd = null;
    // Polls up to 100 times, 50 ms apart, for the dialog to show.
    for (int n = 0; n < 100 && fd == null; n++)
    {
      Thread.sleep(50);
      for (Window w : Window.getWindows())
        if (w instanceof FileDialog && w.isShowing())
          fd = (FileDialog)w;
    }
    assertNotNull("file dialog shown", fd);
    assertSame(frame, fd.getOwner());
    // Disposing the dialog cancels it. The button must then be enabled again, and the text must
    // stay as it was.
    EventQueue.invokeLater(fd::dispose);
    for (int n = 0; n < 100 && !fit.getButton().isEnabled(); n++)
      Thread.sleep(50);
    assertTrue(fit.getButton().isEnabled());
    assertEquals("keep.txt", fit.getText());
  }

  @Test
  public void dialogShownBeforePackHasItsPreferredSize() throws Exception
  {
    // As AutoTraceGUI shows its main dialog before it packs it.
    EventQueue.invokeAndWait(() -> frame = new HFrame());
    // The dialog is built off the event thread and made visible before any pack.
    HODDialog d = new HODDialog("A message of some width", frame, false);
    d.addButton(new HButton("OK"));
    EventQueue.invokeAndWait(() -> d.setVisible(true));
    // The wait lets the shown dialog settle to its final size before it is compared with its
    // preferred size.
    Thread.sleep(500);
    EventQueue.invokeAndWait(() -> assertEquals(d.getPreferredSize(), d.getSize()));
  }
}
