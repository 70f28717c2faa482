package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Draws a three-pixel bevelled border around the panel, or a background image for IMAGE; the
 * colour scheme is picked by border type and the static draw methods can be used without an
 * instance.
 */
public class BorderPanel extends HPanel
{
  /* Types */
  /**
  * Outer (Raised) Border
  */
  public static final int OUTER = 0;
  /**
  * Inner (Lowered) Border
  */
  public static final int INNER = 1;
  /**
  * Full Border (the best)
  */
  public static final int FULL = 2;
  /**
  * No Border
  */
  public static final int PLAIN = 3;
  /**
  * Border for Tabbed Dialogs
  */
  protected static final int TAB = 4;
  /**
  * Border for Panels displayed as a "Card"
  */
  protected static final int CARD = 5;
  /**
  * Background Image
  */
  protected static final int IMAGE = 6;

  /* Colors */
  /**
  * System outer (raised) border colors.
  */
  public static final Color[] OUTER_COLORS = { HSystemColor.controlLtHighlight,
                                               HSystemColor.controlHighlight,
                                               HSystemColor.control,
                                               HSystemColor.controlShadow,
                                               HSystemColor.controlDkShadow,
                                               HSystemColor.control };

  /**
  * System inner (lowered) border colors.
  */
  public static final Color[] INNER_COLORS = { HSystemColor.control,
                                               HSystemColor.controlShadow,
                                               HSystemColor.controlDkShadow,
                                               HSystemColor.controlLtHighlight,
                                               HSystemColor.control,
                                               HSystemColor.controlHighlight };

  /**
  * Constructs a <code>BorderPanel</code> with
  * <code>PLAIN</code> border (ie. No Border)
  */
  public BorderPanel() { this(PLAIN); }

  /**
  * Constructs a <code>BorderPanel</code> with
  * a <code>Image</code> background.
  * @param image Background <code>Image</code>.
  */
  public BorderPanel(Image image)
  {
    // Delegates to setType so that color is set (to OUTER_COLORS) before the image is stored;
    // myPaint draws only the image for this type.
    this(IMAGE);
    this.image = image;
  }

  /**
  * Constructs a <code>BorderPanel</code> with
  * the specified border.
  * @param type border type.
  */
  public BorderPanel(int type) { setType(type); }

  /**
  * Sets the border type.
  * @param type border type.
  */
  public void setType(int type)
  {
    // Any type other than INNER, including PLAIN, CARD and IMAGE, gets OUTER_COLORS, so color is
    // never null after construction.
    this.type = type;
    switch (type)
    {
      case INNER:
        color = INNER_COLORS;
      break;

      default:
        color = OUTER_COLORS;
      break;
    }
  }

  /**
  * Returns the border type.
  * @return border type.
  */
  public int getType() { return type; }

  /**
  * Draws top part of this panel.
  * @param g <code>Graphics</code> in which to draw.
  * @param x start x
  * @param y start y
  * @param end end x
  */
  public void drawTop(Graphics g, int x, int y, int end)
  {
    drawTop(g, color, x, y, end);
  }

  /**
  * Draws top part of this panel using a preset color scheme.
  * @param g <code>Graphics</code> in which to draw.
  * @param color <code>Color[]</code> used to draw.
  * @param x start x
  * @param y start y
  * @param end end x
  */
  public static void drawTop(Graphics g, Color[] color,
                             int x, int y, int end)
  {
    // Entries 0 to 2 of the array colour the three top rows from the outer edge inward; a scheme
    // array needs at least six entries, because right and bottom use entries 3 to 5.
    g.setColor(color[0]);
    g.drawLine(x, y, end, y);

    g.setColor(color[1]);
    g.drawLine(x, y+1, end, y+1);

    g.setColor(color[2]);
    g.drawLine(x, y+2, end, y+2);
  }

  /**
  * Draws left part of this panel.
  * @param g <code>Graphics</code> in which to draw.
  * @param x start x
  * @param y start y
  * @param end end y
  */
  public void drawLeft(Graphics g, int x, int y, int end)
  {
    drawLeft(g, color, x, y, end);
  }

  /**
  * Draws left part of this panel using a preset color scheme.
  * @param g <code>Graphics</code> in which to draw.
  * @param color <code>Color[]</code> used to draw.
  * @param x start x
  * @param y start y
  * @param end end y
  */
  public static void drawLeft(Graphics g, Color[] color,
                              int x, int y, int end)
  {

    g.setColor(color[0]);
    g.drawLine(x, y, x, end);

    g.setColor(color[1]);
    g.drawLine(x+1, y, x+1, end);

    g.setColor(color[2]);
    g.drawLine(x+2, y, x+2, end);
  }

  /**
  * Draws right part of this panel.
  * @param g <code>Graphics</code> in which to draw.
  * @param y start y
  * @param x start x
  * @param end end y
  */
  public void drawRight(Graphics g, int y, int x, int end)
  {
    drawRight(g, color, y, x, end);
  }

  /**
  * Draws right part of this panel using a preset color scheme.
  * @param g <code>Graphics</code> in which to draw.
  * @param color <code>Color[]</code> used to draw.
  * @param y start y
  * @param x start x
  * @param end end y
  */
  public static void drawRight(Graphics g, Color[] color,
                               int y, int x, int end)
  {
    // The argument order is (y, x, end), unlike drawLeft; x is the outermost column and the other
    // two lines step left of it.
    g.setColor(color[4]);
    g.drawLine(x, y, x, end);

    g.setColor(color[3]);
    g.drawLine(x-1, y, x-1, end);

    g.setColor(color[5]);
    g.drawLine(x-2, y, x-2, end);
  }

  /**
  * Draws bottom part of this panel.
  * @param g <code>Graphics</code> in which to draw.
  * @param x start x
  * @param end end x
  * @param y start y
  */
  public void drawBottom(Graphics g, int x, int end, int y)
  {
    drawBottom(g, color, x, end, y);
  }
  /**
  * Draws bottom part of this panel using a preset color scheme.
  * @param g <code>Graphics</code> in which to draw.
  * @param color <code>Color[]</code> used to draw.
  * @param x start x
  * @param end end x
  * @param y start y
  */
  public static void drawBottom(Graphics g, Color[] color,
                                int x, int end, int y)
  {
    // The bottom edge is drawn upward from y, so y must be the last row of the border, for example
    // height - 1.
    g.setColor(color[4]);
    g.drawLine(x, y, end, y);

    g.setColor(color[3]);
    g.drawLine(x, y-1, end, y-1);

    g.setColor(color[5]);
    g.drawLine(x, y-2, end, y-2);
  }


  /**
  * Draws top left corner part of this panel.
  * @param g <code>Graphics</code> in which to draw.
  * @param x start x
  * @param y start y
  */
  public void drawTopLeftCorner(Graphics g, int x, int y)
  {
    drawTopLeftCorner(g, color, x, y);
  }

  /**
  * Draws top left corner part of this panel using a
  * preset color scheme.
  * @param g <code>Graphics</code> in which to draw.
  * @param color <code>Color[]</code> used to draw.
  * @param x start x
  * @param y start y
  */
  public static void drawTopLeftCorner(Graphics g, Color[] color,
                                       int x, int y)
  {
    // Each corner fills a 3x3 block pixel by pixel so that the top, side and bottom colour bands
    // meet along the diagonal instead of overlapping.
    g.setColor(color[0]);
    g.fillRect(x, y, 1, 1);
    g.fillRect(x+1, y, 1, 1);
    g.fillRect(x+2, y, 1, 1);

    g.setColor(color[0]);
    g.fillRect(x, y+1, 1, 1);
    g.setColor(color[1]);
    g.fillRect(x+1, y+1, 1, 1);
    g.fillRect(x+2, y+1, 1, 1);

    g.setColor(color[0]);
    g.fillRect(x, y+2, 1, 1);
    g.setColor(color[1]);
    g.fillRect(x+1, y+2, 1, 1);
    g.setColor(color[2]);
    g.fillRect(x+2, y+2, 1, 1);
  }

  /**
  * Draws top right corner part of this panel.
  * @param g <code>Graphics</code> in which to draw.
  * @param x start x
  * @param y start y
  */
  public void drawTopRightCorner(Graphics g, int x, int y)
  {
    drawTopRightCorner(g, color, x, y);
  }

  /**
  * Draws top right corner part of this panel using a
  * preset color scheme.
  * @param g <code>Graphics</code> in which to draw.
  * @param color <code>Color[]</code> used to draw.
  * @param x start x
  * @param y start y
  */
  public static void drawTopRightCorner(Graphics g, Color[] color,
                                        int x, int y)
  {
    // The x passed here is end_x - 2, so column x+2 is the right edge and takes colour 4, the same
    // as drawRight's outermost line.
    g.setColor(color[0]);
    g.fillRect(x, y, 1, 1);
    g.fillRect(x+1, y, 1, 1);
    g.setColor(color[4]);
    g.fillRect(x+2, y, 1, 1);

    g.setColor(color[1]);
    g.fillRect(x, y+1, 1, 1);
    g.setColor(color[3]);
    g.fillRect(x+1, y+1, 1, 1);
    g.setColor(color[4]);
    g.fillRect(x+2, y+1, 1, 1);

    g.setColor(color[5]);
    g.fillRect(x, y+2, 1, 1);
    g.setColor(color[3]);
    g.fillRect(x+1, y+2, 1, 1);
    g.setColor(color[4]);
    g.fillRect(x+2, y+2, 1, 1);
  }

  /**
  * Draws bottom right corner part of this panel.
  * @param g <code>Graphics</code> in which to draw.
  * @param x start x
  * @param y start y
  */
  public void drawBottomRightCorner(Graphics g, int x, int y)
  {
    drawBottomRightCorner(g, color, x, y);
  }

  /**
  * Draws bottom right corner part of this panel using a
  * preset color scheme.
  * @param g <code>Graphics</code> in which to draw.
  * @param color <code>Color[]</code> used to draw.
  * @param x start x
  * @param y start y
  */
  public static void drawBottomRightCorner(Graphics g, Color[] color,
                                           int x, int y)
  {
    // The upper-left pixel uses colour 5 and the rest the shadow colours, matching the inner ends
    // of the bottom and right bands.
    g.setColor(color[5]);
    g.fillRect(x, y, 1, 1);
    g.setColor(color[3]);
    g.fillRect(x+1, y, 1, 1);
    g.setColor(color[4]);
    g.fillRect(x+2, y, 1, 1);

    g.setColor(color[3]);
    g.fillRect(x, y+1, 1, 1);
    g.fillRect(x+1, y+1, 1, 1);
    g.setColor(color[4]);
    g.fillRect(x+2, y+1, 1, 1);

    g.fillRect(x, y+2, 1, 1);
    g.fillRect(x+1, y+2, 1, 1);
    g.fillRect(x+2, y+2, 1, 1);

  }

  /**
  * Draws bottom left corner part of this panel.
  * @param g <code>Graphics</code> in which to draw.
  * @param x start x
  * @param y start y
  */
  public void drawBottomLeftCorner(Graphics g, int x, int y)
  {
    drawBottomLeftCorner(g, color, x, y);
  }

  /**
  * Draws bottom left corner part of this panel using a
  * preset color scheme.
  * @param g <code>Graphics</code> in which to draw.
  * @param color <code>Color[]</code> used to draw.
  * @param x start x
  * @param y start y
  */
  public static void drawBottomLeftCorner(Graphics g, Color[] color,
                                          int x, int y)
  {
    // The upper-left pixels use the highlight colours of the left band, and the bottom row uses
    // colour 4 of the bottom band.
    g.setColor(color[0]);
    g.fillRect(x, y, 1, 1);
    g.setColor(color[1]);
    g.fillRect(x+1, y, 1, 1);
    g.setColor(color[5]);
    g.fillRect(x+2, y, 1, 1);

    g.setColor(color[0]);
    g.fillRect(x, y+1, 1, 1);
    g.setColor(color[3]);
    g.fillRect(x+1, y+1, 1, 1);
    g.fillRect(x+2, y+1, 1, 1);

    g.setColor(color[4]);
    g.fillRect(x, y+2, 1, 1);
    g.fillRect(x+1, y+2, 1, 1);
    g.fillRect(x+2, y+2, 1, 1);
  }

  /**
  * Draws this <code>BorderPanel</code>.
  * @param g <code>Graphics</code> in which to draw.
  * @param x start x
  * @param y start y
  * @param end_x end x
  * @param end_y end y
  */
  public void draw(Graphics g, int x, int y, int end_x, int end_y)
  {
    draw(g, color, type, x, y, end_x, end_y);
  }

  /**
  * Draws this border.
  * @param g <code>Graphics</code> in which to draw.
  * @param color <code>Color[]</code> used to draw.
  * @param type border type.
  * @param x start x
  * @param y start y
  * @param end_x end x
  * @param end_y end y
  */
  public static void draw(Graphics g, Color[] color, int type,
                          int x, int y, int end_x, int end_y)
  {
    // Sides and bottom are drawn first and the corners after them, so the corner blocks overwrite
    // where the bands cross.
    drawRight(g, color, y, end_x, end_y);
    drawLeft(g, color, x, y, end_y);

    drawBottom(g, color, x, end_x, end_y);
    drawBottomLeftCorner(g, color, x, end_y-2);
    drawBottomRightCorner(g, color, end_x-2, end_y-2);

    // Tabs are a static flag, so enabling them on any BorderPanel leaves out the top edge of every
    // CARD border in every instance.
    if (type != CARD || !tabsEnabled)
    {
      drawTop(g, color, x, y, end_x);
      drawTopLeftCorner(g, color, x, y);
      drawTopRightCorner(g, color, end_x-2, y);
    }
  }

  /**
  * Draws a Dotted Rectangle on the specified Graphics at the
  * start and end points defined by the Rectangle Object.
  * @param g The graphics context.
  * @param r Rectangle Object, defines start and end points.
  */
  public static void drawDottedBox(Graphics g, Rectangle r)
  {
    int x_end = r.x + r.width;
    int y_end = r.y + r.height;

    for (int xx = r.x; xx < x_end; xx+=3)
      g.drawLine(xx, r.y, xx+1, r.y);

    for(int yy = r.y; yy < y_end; yy+=3)
      g.drawLine(r.x, yy, r.x, yy+1);

    for(int yy = r.y; yy < y_end; yy+=3)
      g.drawLine(x_end, yy, x_end, yy+1);

    for (int xx = r.x; xx < x_end; xx+=3)
      g.drawLine(xx, y_end, xx+1, y_end);
  }

  /**
  * Default rendering method.
  * @param g <code>Graphics</code> in which to draw.
  */
  protected void myPaint(Graphics g)
  {
    // AWT's last pixel is size - 1; for a 100x50 panel the border spans 0..99 by 0..49.
    int y = getSize().height - 1;
    int x = getSize().width - 1;

    switch (type)
    {
      case OUTER:
      case CARD:
        draw(g, 0, 0, x, y);
      break;

      case INNER:
        draw(g, 0, 0, x, y);
      break;

      // FULL draws a raised border and then a lowered one 3 pixels inside it, which is why its
      // insets are 6.
      case FULL:
        draw(g, OUTER_COLORS, type, 0, 0, x, y);
        draw(g, INNER_COLORS, type, 3, 3, x-3, y-3);
      break;

      // PLAIN matches no case, so nothing is drawn for it.
      case IMAGE:
        g.drawImage(image, 0, 0, this);
      break;
    }
  }

  /**
  * Get the insets of this BorderPanel.
  * @return <code>Insets</code> of this BorderPanel.
  */
  public Insets getInsets()
  {
    return getInsets(type);
  }

  /**
  * Get the insets of the specified BorderPanel.
  * @param type type of BorderPanel.
  * @return <code>Insets</code> of this BorderPanel.
  */
  public static Insets getInsets(int type)
  {
    switch (type)
    {
      case FULL:
        return new Insets(6, 6, 6, 6);
      case PLAIN:
        return new Insets(0, 0, 0, 0);
      // CARD with tabs has no top border, so the top inset is 0; without tabs it falls through to
      // the default 3-pixel insets.
      case CARD:
        if (tabsEnabled)
          return new Insets(0, 3, 3, 3);
      default:
        return new Insets(3, 3, 3, 3);
    }
  }

  /**
  * Gets the font of this component.
  * @return the font of this component.
  */
  public Font getFont()
  {
    Font f = super.getFont();

    // Falls back to a 10-point dialog font when neither this panel nor its parent has a font set.
    if (null == f)
      f = new Font("dialog", Font.PLAIN, 10);

    return f;
  }

  /**
  * Set Tabs enabled on the BorderPanel.
  * If tabs are enabled, the top border
  * is not draw in order to simulate a tab.
  * @param enabled flag indicating if tabs are enabled.
  */
  protected void setTabsEnabled(boolean enabled)
  {
    // Writes a static field, so the change affects all BorderPanels, including ones already shown.
    tabsEnabled = enabled;
  }

  /* Border Type */
  private int type;
  /* Color Array */
  protected Color[] color;
  /* Image */
  private Image image;
  /* Tabs */
  private static boolean tabsEnabled = false;
}
