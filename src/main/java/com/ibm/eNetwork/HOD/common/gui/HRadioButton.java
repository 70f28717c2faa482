package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JRadioButton;

/**
 * A radio button with the AWT Checkbox-style constructor and state accessors; its group keeps one
 * button selected.
 */
public class HRadioButton extends JRadioButton
{
  public HRadioButton(String label, HCheckboxGroup group, boolean state)
  {
    super(label);
    if (group != null)
      group.add(this);
    setSelected(state);
  }

  public void setState(boolean state)
  {
    setSelected(state);
  }

  public boolean getState()
  {
    return isSelected();
  }

  public void setAccessDesc(String desc)
  {
    getAccessibleContext().setAccessibleDescription(desc);
  }
}
