package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.LayoutManager;
import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRelation;
import javax.swing.JPanel;

/**
 * A panel that paints through the subclass's myPaint.
 */
public class HPanel extends JPanel
{
  public HPanel()
  {
    super();
  }

  public HPanel(LayoutManager layout)
  {
    super(layout);
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    myPaint(g);
  }

  /**
  * Paints the panel; subclasses draw their contents here. Children are painted after it.
  * @param g <code>Graphics</code> in which to draw.
  */
  protected void myPaint(Graphics g)
  {
  }

  public void setAccessDesc(String desc)
  {
    getAccessibleContext().setAccessibleDescription(desc);
  }

  public void setAccessibleName(String name)
  {
    getAccessibleContext().setAccessibleName(name);
  }

  /**
  * Links the panel's accessible name and description to the component, as its label.
  * @param c a component of the panel
  */
  public void createAssociation(Component c)
  {
    getAccessibleContext().getAccessibleRelationSet().add(
      new AccessibleRelation(AccessibleRelation.LABEL_FOR, c));
    if (c instanceof Accessible)
      ((Accessible)c).getAccessibleContext().getAccessibleRelationSet().add(
        new AccessibleRelation(AccessibleRelation.LABELED_BY, this));
  }
}
