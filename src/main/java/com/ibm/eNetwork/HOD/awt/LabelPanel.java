package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A panel with an optional group box and a text label drawn over the top edge of the box.
 */
public class LabelPanel extends HPanel
{
  /* Text Justification */
  /** Left Justification. */
  public static final int LEFT=0;
  /** Center Justification. */
  public static final int CENTER=1;
  /** Right Justification. */
  public static final int RIGHT=2;

  /* Insets */
  private static final int PADDING=3;
  /**
   * OFFSET is the gap kept at the right edge when the label is right-justified; DITHER_BOX_WIDTH
   * is the left-justified x position of the label.
   */
  private static final int OFFSET=10;
  /* Left-justified label position */
  private static final int DITHER_BOX_WIDTH=13;

  /*-
   *  Constructs a <code>HPanel</code> without a label.
   */
  public LabelPanel()
  {
    this(null);
  }

  /*-
   * Constructs a <code>HPanel</code> with the specified label.
   */
  public LabelPanel(String label)
  {
    this(label, true);
  }

  /*-
   * Constructs a <code>HPanel</code> with the specified label.
   */
  public LabelPanel(String label, boolean drawBox)
  {
    this(label, drawBox, LEFT);
  }

  /**
  * Constructs a <code>HPanel</code> with the specified label,
  * box flag, and justification.
  */
  public LabelPanel(String label, boolean drawBox, int justify)
  {
    this(label, drawBox, justify, true);
  }

  /*-
   * Constructs a <code>HPanel</code> with the specified label, active flag,
   * and justification.
   */
  public LabelPanel(String label, boolean drawBox, int justify, boolean active)
  {
    this.label=label;
    this.drawBox=drawBox;
    this.justify=justify;
    this.active=active;
  }

  /*-
   * Default rendering method.
   */
  protected void myPaint(Graphics g)
  {
    Rectangle r = new Rectangle(new Point(), getSize());
    drawGroupLabel( g, r, label, justify, drawBox, isActive() );
  }

  /*-
   * Create this component's peer.
   * @see HPanel#addNotify
   */
  public void addNotify()
  {
    super.addNotify();
    FontMetrics fm=getFontMetrics(getFont());
    // Font metrics are only available once the peer exists, so inset and stringWidth stay 0 until
    // then, and setLabel does not update stringWidth.
    inset=fm.getHeight();

    if (label==null)
    {
      stringWidth=0;
    }
    else
    {
      stringWidth=fm.stringWidth(label);
    }
  }

  /*-
   * Get the insets of this <code>HPanel</code>.
   * @return <code>Insets</code> of this <code>HPanel</code>.
   */
  public Insets getInsets()
  {
    return getInsets(inset, drawBox, label);
  }
  /**
   * Get the insets of this <code>HPanel</code>.
   *
   * @return <code>Insets</code> of this <code>HPanel</code>.
   */
  public static Insets getInsets(int inset, boolean drawBox, String label)
  {
    int in = 6;

    if (drawBox && label == null)
    {
      return new Insets(in, in, in, in);
    }
    else if (drawBox && label != null)
    {
      // With a label, the top inset is the font height plus 8, so children sit below the text.
      return new Insets(inset+8, in, in, in);
    }
    else if (!drawBox && label == null)
    {
      return new Insets(0, 0, 0, 0);
    }
    else if (!drawBox && label != null)
    {
      return new Insets(inset+8, 0, 0, 0);
    }
    return null;
  }
  /*-
   * Returns the preferred size (<code>Dimension</code>) of this panel.
   * @see java.awt.Component#getPreferredSize
   */
  public Dimension getPreferredSize()
  {
    if (label==null)
    {
      return super.getPreferredSize();
    }
    else
    {
      Dimension d=super.getPreferredSize();
      // Wide enough for the left-justified label with padding, for example 13 + 60 + 3 + 10 = 86
      // for a 60-pixel label.
      Dimension dpl = new Dimension(DITHER_BOX_WIDTH + stringWidth +
                                    PADDING + OFFSET, inset);
      Dimension dn = new Dimension();

      // Width
      if (d.width > dpl.width)
      {
        dn.width = d.width;
      }
      else
      {
        dn.width = dpl.width;
      }

      // Height
      if (d.height > dpl.height)
      {
        dn.height = d.height;
      }
      else
      {
        dn.height = dpl.height;
      }
      return dn;
    }
  }
  /*-
   * Returns the minimum size (<code>Dimension</code>) of this panel.
   * @see java.awt.Component#getMinimumSize
   */
  public Dimension getMinimumSize()
  {
    if (label==null)
    {
      return super.getMinimumSize();
    }
    else
    {
      return getPreferredSize();
    }
  }

  /**
   * Draw a Group Label with the specified parameters.
   *
   * @param g <code>Graphics</code> in which to draw.
   * @param r <code>Rectangle</code> Parent's bounding box.
   * @param label Label
   * @param justify <code>LabelPanel.RIGHT</code>,
   * <code>LabelPanel.CENTER</code>, and <code>LabelPanel.LEFT</code>.
   * @return <code>Insets</code> of this <code>HPanel</code>.
   */
  public static Insets drawGroupLabel(Graphics g, Rectangle r, String label,
                                      int justify, boolean drawBox)
  {
    return drawGroupLabel(g, r, label, justify, drawBox, true);
  }
  /**
   * Draw a Group Label with the specified parameters.
   *
   * @param g <code>Graphics</code> in which to draw.
   * @param r <code>Rectangle</code> Parent's bounding box.
   * @param label Label
   * @param justify <code>LabelPanel.RIGHT</code>,
   * <code>LabelPanel.CENTER</code>, and <code>LabelPanel.LEFT</code>.
   * @param active <code>Label</code> is active.
   * @return <code>Insets</code> of this <code>HPanel</code>.
   */
  public static Insets drawGroupLabel(Graphics g, Rectangle r, String label,
                                      int justify, boolean drawBox,
                                      boolean active)
  {
    FontMetrics fm=g.getFontMetrics();
    int inset=fm.getHeight();

    // Draw the Rectangle
    if (drawBox)
    {
      // With a label, the box starts half a text line lower so that its top edge passes through
      // the middle of the label.
      int labelOffset = (label==null)?0:inset/2;

      if (active)
      {
        g.setColor( HSystemColor.controlLtHighlight );
      }
      else
      {
        g.setColor( HSystemColor.controlHighlight );
      }

      // The light rectangle is offset by 1 pixel under the shadow rectangle, giving an etched
      // look; the two extra lines fill the ends the offset leaves open.
      g.drawRect(r.x+1, r.y+labelOffset+1, r.width-2, r.height-labelOffset-2);
      g.drawLine(r.x, r.y+r.height-1, r.x+1, r.y+r.height-1);
      g.drawLine(r.width-1, r.y+labelOffset, r.width-1, r.y+labelOffset+1);
      g.setColor( HSystemColor.controlShadow );
      g.drawRect(r.x,r.y+labelOffset,r.width-2,r.height-labelOffset-2);
    }
    if (label!=null)
    {
      int stringWidth=fm.stringWidth(label);
      int x=0;

      switch (justify)
      {
        case LEFT:
        default:
          x = DITHER_BOX_WIDTH;
        break;

        case CENTER:
          // Example: r.width 200 and stringWidth 60 give x = 70.
          x = r.width/2 - stringWidth/2;
        break;

        case RIGHT:
          x = r.width-OFFSET-stringWidth;
        break;
      }

      // Erase BackGround beneath the label
      g.clearRect(x-PADDING,r.y,PADDING+stringWidth+PADDING,inset);

      // Fill the background beneath the label
      g.setColor( HSystemColor.control);
      // The background behind the label is filled so that the box line does not show through the
      // text; PADDING pixels are kept on each side.
      g.fillRect(x-PADDING,r.y,PADDING+stringWidth+PADDING,inset);

      if (active)
      {
        g.setColor( HSystemColor.textText );
      }
      else
      {
        g.setColor( HSystemColor.textInactiveText );
      }

      // Draw the Label
      g.drawString(label,x,r.y+inset-fm.getDescent());
    }
    return getInsets(inset, drawBox, label);
  }

  /**
   * Sets the label.
   */
  public void setLabel(String label)
  {
    this.label=label;
    repaint();
  }

  /**
   * Sets the label state to active or inactive.
   */
  public void setActive(boolean active)
  {
    this.active=active;
    repaint();
  }

  /**
   * Indicates whether the label is active.
   */
  public boolean isActive()
  {
    return active;
  }

  /* Size */
  private int stringWidth;

  /* Height */
  private int inset;

  /* Label */
  private String label;

  /* Draw Box */
  private boolean drawBox;

  /* Justification */
  private int justify;

  /* Active */
  private boolean active = true;
}
