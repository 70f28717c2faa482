package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Helpers for windows: finding the frame of a component, centering, and the busy cursor.
 */
public class AWTUtil
{
  /**
  * Returns the first Frame among the component and its parents, or null when it is not in a
  * Frame (yet).
  * @param c the component
  */
  public static Frame findParentFrame(Component c)
  {
    while (c != null && !(c instanceof Frame))
      c = c.getParent();
    return (Frame)c;
  }

  /**
  * Centers the window on the screen.
  * @param w the window
  */
  public static void center(Window w)
  {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = w.getSize();
    w.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
  }

  /**
  * Centers the window over the frame; on the screen when the frame is null or not showing.
  * @param w the window
  * @param f the frame
  */
  public static void center(Window w, Frame f)
  {
    if (f == null || !f.isShowing())
    {
      center(w);
      return;
    }
    Point p = f.getLocationOnScreen();
    Dimension fs = f.getSize();
    Dimension size = w.getSize();
    w.setLocation(p.x + (fs.width - size.width) / 2, p.y + (fs.height - size.height) / 2);
  }

  /**
  * Shows the busy cursor on the component's frame (on the component when it has none).
  * @param c the component
  */
  public static void setWaitCursor(Component c)
  {
    setCursor(c, Cursor.WAIT_CURSOR);
  }

  /**
  * Shows the normal cursor again on the component's frame.
  * @param c the component
  */
  public static void setReadyCursor(Component c)
  {
    setCursor(c, Cursor.DEFAULT_CURSOR);
  }

  private static void setCursor(Component c, int type)
  {
    Frame f = findParentFrame(c);
    if (f != null)
      c = f;
    if (c != null)
      c.setCursor(Cursor.getPredefinedCursor(type));
  }
}
