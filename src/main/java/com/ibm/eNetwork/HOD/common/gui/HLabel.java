package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;
import javax.swing.JLabel;

/**
 * A text label that can be linked to the component it names.
 */
public class HLabel extends JLabel
{
  public HLabel()
  {
    super();
  }

  public HLabel(String text)
  {
    super(text);
  }

  public void setAccessDesc(String desc)
  {
    getAccessibleContext().setAccessibleDescription(desc);
  }

  /**
  * Makes this label the label of the component.
  * @param c the component this label names
  */
  public void createAssociation(Component c)
  {
    setLabelFor(c);
  }
}
