package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A horizontal bar filled from the left by the fraction set with setPercent.
 */
public class ProgressBar extends HCanvas
{
  /**
  * Create the ProgressBar.
  */
  public ProgressBar()
  {
    super();
    setBarBkColor(HSystemColor.window);
    setBarColor(HSystemColor.textHighlight);
  }

  /**
  * Create this component's peer.
  * @see HCanvas#addNotify
  */
  public void addNotify()
  {
    super.addNotify();
  }

  /**
  * Paints the ProgressBar.
  * @param g <code>Graphics</code> in which to draw.
  */
  protected void myPaint(Graphics g)
  {
    Dimension size=getSize();
    // percent is a fraction; 0.25 on a 200-pixel bar fills 50 pixels. Values outside 0.0..1.0 are
    // not clamped.
    int width=(int)(percent * size.width);
    g.setColor(barBkColor);
    g.fillRect(0, 0, size.width, size.height);

    g.setColor(barColor);
    g.fillRect(0, 0, width, size.height);
  }

  /**
  * Overriden update prevents flicker.
  * @param g <code>Graphics</code> in which to draw.
  */
  public void update(Graphics g)
  {
    // The background is not cleared before painting; myPaint covers the whole area itself, which
    // avoids flicker.
    myPaint(g);
  }

  /**
  * Sets the ProgressBar progress color.
  * @param color bar color
  */
  public void setBarColor(Color color)
  {
    barColor = color;
  }

  /**
  * Gets the ProgressBar progress color.
  * @return bar color
  */
  public Color getBarColor()
  {
    return(barColor);
  }

  /**
  * Sets the ProgressBar background color.
  * @param color bar background color
  */
  public void setBarBkColor(Color color)
  {
    barBkColor = color;
    setBackground(barBkColor);
  }

  /**
  * Gets the ProgressBar progress background color.
  * @return bar background color
  */
  public Color getBarBkColor()
  {
    return(barBkColor);
  }

  /**
  * Sets the amount of progress. Percent ranges from 0 to 100.
  * @param percentInt percent of progress
  */
  public void setPercent(int percentInt)
  {
    // Integer percent is scaled to a fraction, so 50 becomes 0.5.
    setPercent(percentInt/100.0);
  }

  /**
  * Sets the amount of progress. Percent ranges from 0.0 to 1.0.
  * @param percent_in percent of progress
  */
  public void setPercent(double percent_in)
  {
    double old_percent = percent;
    percent = percent_in;

    if( old_percent != percent )
    {
      // When the component is showing, it paints right away so that progress appears even if
      // repaints are delayed by a busy event thread.
      Graphics g = getGraphics();

      if( g != null )
      {
        myPaint(g);
        g.dispose();
      }
      repaint();
    }
  }

  /**
  * Resets the percent to 0.0
  */
  public void reset()
  {
    setPercent(0.0);
  }

  /**
  * Get the amount of progress. Percent ranges from 0.0 to 1.0.
  * @return double percent of progress
  */
  public double getPercent()
  {
    return percent;
  }
  // Percent
  private double percent;

  // Size
  private Dimension size;

  // Bar Color
  private Color barColor;

  // Bar Background Color
  private Color barBkColor;
}
