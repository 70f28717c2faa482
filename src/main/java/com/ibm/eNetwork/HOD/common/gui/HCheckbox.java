/*
 * Swing check box with AWT-style getState/setState over its selection state, plus setters for
 * accessibility text.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JCheckBox;

/**
 * A check box with the AWT-style state accessors.
 */
public class HCheckbox extends JCheckBox
{
  public HCheckbox()
  {
    super();
  }

  public HCheckbox(String label)
  {
    super(label);
  }

  /**
   * Goes through setSelected, so item listeners hear of a change.
   */
  public void setState(boolean state)
  {
    setSelected(state);
  }

  public boolean getState()
  {
    return isSelected();
  }

  /**
   * Read by screen readers; the shown label stays unchanged.
   */
  public void setAccessDesc(String desc)
  {
    getAccessibleContext().setAccessibleDescription(desc);
  }

  public void setAccessName(String name)
  {
    getAccessibleContext().setAccessibleName(name);
  }
}
