package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.ButtonGroup;

/**
 * A group of radio buttons of which at most one is selected.
 */
public class HCheckboxGroup extends ButtonGroup
{
  public HCheckboxGroup()
  {
    super();
  }
}
