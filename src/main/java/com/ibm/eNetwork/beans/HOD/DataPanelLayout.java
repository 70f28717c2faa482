/*
 * Lays out a DataPanel's visible rows in three columns (label, data field, optional admin
 * control), placed one under another. preferredLayoutSize measures every row and updates the
 * shared column widths and the row height; the data width, admin width and height only ever grow.
 * layoutContainer places the rows with those values and first calls preferredLayoutSize if the
 * height is still unknown. Each group adds an inset band above its first row and below its last,
 * and receives the bounds that DataPanel paints its border in. A static pad, the width of five
 * spaces in a default label font, is measured once and added to label widths.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

class DataPanelLayout
  implements LayoutManager
{
  /**
   * Starting column widths act as minimums; preferredLayoutSize raises them as rows need.
   */
  private int maxLabelWidth = 150;
  private int maxDataWidth = 225;
  private int maxHeight = 0;
  private int maxAdminWidth = 0;
  /**
   * Outer margin of the panel, and the gap before the admin column.
   */
  private int SPACER = 5;
  /**
   * Vertical gap between rows.
   */
  private int padding = 4;
  /**
   * Width of five spaces in fontForSpacing; -1 until getPadSizing runs, after which it is shared
   * by all layouts.
   */
  private static int pad = -1;
  private static Font fontForSpacing = null;
  
  /**
   * When true, every component is maxHeight tall; otherwise each uses its own preferred height,
   * with 0 replaced by maxHeight.
   */
  private boolean evenlySpaced = true;
  private DataPanel dataPanel;
  
  public DataPanelLayout(DataPanel dp)
  {
    dataPanel = dp;
  }
  
  public DataPanelLayout(DataPanel dp, boolean sameSize)
  {
    this(dp);
    
    evenlySpaced = sameSize;
  }
  
  public DataPanelLayout(DataPanel dp, int spacer, int pad)
  {
    dataPanel = dp;
    
    SPACER = spacer;
    padding = pad;
  }
  
  public void addLayoutComponent(String name, Component comp) {}
  
  public void removeLayoutComponent(Component comp) {}
  
  public void layoutContainer(Container target)
  {
    if (maxHeight == 0) {
      preferredLayoutSize(target);
    }
    int y = SPACER;
    int x = 1;
    
    Vector dataObjects = dataPanel.getDataObjects();
    int size = dataObjects.size();
    // Group border insets, scaled from the panel font's height.
    Insets insets = LabelPanel.getInsets(dataPanel.getFontMetrics(dataPanel.getFont()).getHeight(), true, "text");
    
    String[] groupName = new String[size];
    DataGroup[] groupData = new DataGroup[size];
    // per row: 1 is added where a group starts, 2 where a group ends
    int[] groupInfo = new int[size + 1];
    

    Vector groups = dataPanel.getGroups();
    int labelx = SPACER;
    
    for (int i = 0; i < groups.size(); i++)
    {
      DataGroup dg = (DataGroup)groups.elementAt(i);
      // dg.start has to name a row's property that is in the list; otherwise index is -1 and the
      // array store throws.
      int index = dataObjects.indexOf(dataPanel.getDataObject(dg.start));
      groupData[index] = dg;
      groupName[index] = dg.name;
      groupInfo[index] += x;
      // Example: a group starting at row 2 with amount 3 leaves groupInfo[2] = 1 and groupInfo[5]
      // = 2; a row where one group ends and another starts holds 3. The extra slot lets a group
      // end after the last row.
      groupInfo[(index + dg.amount)] += 1 + x;
      // Once any group exists, every label shifts right by the border's left inset, grouped or
      // not.
      labelx = SPACER + insets.left;
    }
    for (int i = 0; i < size; i++)
    {
      // A value of 2 or 3 closes a group: the bottom inset is added first, so a row holding 3 gets
      // the bottom inset and then the top inset.
      if (groupInfo[i] > x)
      {
        y += insets.bottom;
        groupInfo[i] -= x + x;
      }
      if (groupName[i] != null)
      {
        // The group's rectangle starts above its top inset and spans the full panel width, with
        // height top inset plus amount rows of maxHeight + padding.
        Rectangle bounds = new Rectangle(0, y, dataPanel.getSize().width, 
          insets.top + groupData[i].amount * (maxHeight + padding));
        groupData[i].bounds = bounds;
      }
      if (groupInfo[i] > 0)
      {
        y += insets.top;
        groupInfo[i] -= x;
      }
      Data obj = (Data)dataObjects.elementAt(i);
      // A hidden row takes no room, as in preferredLayoutSize.
      if (!obj.isVisible()) {
        continue;
      }
      // When the data field is an HLabel, the label spans both columns and the data field gets
      // zero width.
      boolean doublespan = obj.getDataField() instanceof HLabel;
      HLabel label = obj.getLabelField();
      int newy;
      if (evenlySpaced)
      {
        newy = maxHeight;
      }
      else
      {
        newy = label.getPreferredSize().height;
        if (newy == 0) {
          newy = maxHeight;
        }
      }
      label.setBounds(labelx, y, doublespan ? maxLabelWidth + 
        maxDataWidth : maxLabelWidth, newy);
      
      Component comp = obj.getDataField();
      if (evenlySpaced)
      {
        newy = maxHeight;
      }
      else
      {
        newy = comp.getPreferredSize().height;
        if (newy == 0) {
          newy = maxHeight;
        }
      }
      comp.setBounds(labelx + maxLabelWidth, y, 
        doublespan ? 0 : maxDataWidth, newy);
      if (DataPanel.isAdmin())
      {
        Component adminComp = obj.getAdminFieldComponent();
        if (evenlySpaced)
        {
          newy = maxHeight;
        }
        else
        {
          newy = adminComp.getPreferredSize().height;
          if (newy == 0) {
            newy = maxHeight;
          }
        }
        adminComp.setBounds(labelx + maxLabelWidth + maxDataWidth + SPACER, y, maxAdminWidth, newy);
      }
      if (evenlySpaced)
      {
        newy = maxHeight;
      }
      else
      {
        newy = label.getPreferredSize().height;
        if (newy < comp.getPreferredSize().height) {
          newy = comp.getPreferredSize().height;
        }
        if (newy == 0) {
          newy = maxHeight;
        }
      }
      // In uneven mode the row advances by the taller of label and field; as in the bounds above,
      // a 0 height is replaced by maxHeight.
      y += newy + padding;
    }
  }
  
  public Dimension minimumLayoutSize(Container target)
  {
    return preferredLayoutSize(target);
  }
  
  public static void getPadSizing()
  {
    int scrollWidth = 0;
    // The font is found by packing a default label in a scratch frame once; the frame is disposed
    // on the event thread.
    if (fontForSpacing == null)
    {
      HFrame frame = new HFrame();
      HLabel lab = new HLabel();
      
      frame.add(lab);
      frame.pack();
      fontForSpacing = lab.getFont();
      disposeLater(frame);
    }
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(fontForSpacing);
    pad = fm.stringWidth("     ");
  }
  
  /**
   * Disposes a scratch frame on the event thread once it is free: a layout pass holds the tree
   * lock, which dispose, called off the event thread, would wait for there.
   */
  private static void disposeLater(final Frame frame)
  {
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        frame.dispose();
      }
    });
  }
  
  public synchronized Dimension preferredLayoutSize(Container target)
  {
    // Synchronized, because it updates the shared widths and height that layoutContainer reads.
    Vector dataObjects = dataPanel.getDataObjects();
    int size = dataObjects.size();
    
    Dimension adjustedSize = new Dimension(0, 0);
    int rows = 0;
    if (pad == -1) {
      getPadSizing();
    }
    for (int i = 0; i < size; i++)
    {
      Data obj = (Data)dataObjects.elementAt(i);
      boolean doublespan = obj.getDataField() instanceof HLabel;
      if (obj.isVisible())
      {
        rows++;
        
        Dimension dim = obj.getLabelField().getPreferredSize();
        // A zero preferred size means the component is not measured yet, so a copy of the label is
        // packed in a scratch frame to get a real size.
        if (dim.equals(adjustedSize))
        {
          HFrame toMeasure = new HFrame();
          Component c = new HLabel(obj.getLabelField().getText());
          toMeasure.add("Center", c);
          toMeasure.pack();
          dim = c.getSize();
          disposeLater(toMeasure);
        }
        // The label width is raised only when within 5 pixels of the current one, to width plus
        // pad; e.g. with 150 and pad 20, a 146-pixel label gives 166, while a 144-pixel label
        // leaves 150.
        if ((!doublespan) && (maxLabelWidth <= dim.width + 5)) {
          maxLabelWidth = (dim.width + pad);
        }
        if (maxHeight < dim.height) {
          maxHeight = dim.height;
        }
        dim = obj.getDataField().getPreferredSize();
        if (dim.equals(adjustedSize))
        {
          HFrame toMeasure = new HFrame();
          Component c = obj.getDataField();
          // Packing into the scratch frame takes the field out of the panel; it goes back at the
          // slot it held.
          int compNumber = dataPanel.getComponentZOrder(c);
          toMeasure.add("Center", c);
          toMeasure.pack();
          dim = c.getSize();
          dataPanel.add(obj.getDataField(), compNumber);
          disposeLater(toMeasure);
        }
        if (maxDataWidth < dim.width) {
          maxDataWidth = dim.width;
        }
        if (maxHeight < dim.height) {
          maxHeight = dim.height;
        }
      }
      // Admin widths are measured even for hidden rows, but only visible rows count toward rows.
      if ((DataPanel.isAdmin()) && (obj.getPropertyName() != ""))
      {
        Dimension dim = obj.getAdminFieldComponent().getPreferredSize();
        if (dim.equals(adjustedSize))
        {
          HFrame toMeasure = new HFrame();
          Component c = new HCheckbox(obj.getAdminField().getLabel());
          toMeasure.add("Center", c);
          toMeasure.pack();
          dim = c.getSize();
          disposeLater(toMeasure);
        }
        if (maxAdminWidth < dim.width) {
          maxAdminWidth = dim.width;
        }
      }
    }
    // Example: 3 visible rows, maxHeight 20, padding 4 and SPACER 5 give a height of 5 + 24 * 3 -
    // 4 + 5 = 78.
    Dimension dim = new Dimension(SPACER + maxLabelWidth + maxDataWidth + maxAdminWidth + 
      SPACER, 
      SPACER + (maxHeight + padding) * rows - padding + SPACER);
    
    int groups = dataPanel.getGroups().size();
    Insets insets = LabelPanel.getInsets(dataPanel.getFontMetrics(dataPanel.getFont()).getHeight(), true, "text");
    
    int sideGap = insets.left + insets.right;
    // Each group adds its top and bottom insets to the height; the side insets are added once if
    // any group exists.
    int topGap = (insets.top + insets.bottom) * groups;
    if (groups > 0)
    {
      dim.width += sideGap;
      dim.height += topGap;
    }
    return dim;
  }
  
  /**
   * A value set here can still be raised by a later preferredLayoutSize pass.
   */
  public void setMaxLabelWidth(int maxLabelWidth)
  {
    this.maxLabelWidth = maxLabelWidth;
  }
  
  public void setMaxDataWidth(int maxDataWidth)
  {
    this.maxDataWidth = maxDataWidth;
  }
}
