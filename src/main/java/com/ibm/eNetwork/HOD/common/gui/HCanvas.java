package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Canvas;
import java.awt.Graphics;

/**
 * A canvas that paints through the subclass's myPaint.
 */
public class HCanvas extends Canvas
{
  public HCanvas()
  {
    super();
  }

  public void paint(Graphics g)
  {
    myPaint(g);
  }

  /**
  * Paints the canvas; subclasses draw their contents here.
  * @param g <code>Graphics</code> in which to draw.
  */
  protected void myPaint(Graphics g)
  {
  }
}
