/*
 * Swing combo box whose items may be any Object, shown via toString.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JComboBox;

/**
 * A drop-down choice.
 */
public class HChoice extends JComboBox<Object>
{
  public HChoice()
  {
    super();
  }
}
