package com.ibm.eNetwork.HOD.common.gui;

import java.awt.MenuBar;

/**
 * The menu bar of a frame.
 */
public class HMenuBar extends MenuBar
{
  public HMenuBar()
  {
    super();
  }
}
