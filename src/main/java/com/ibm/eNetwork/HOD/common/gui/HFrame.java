/*
 * Plain Swing top-level window; starts invisible with an empty title.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JFrame;

/**
 * A top-level window.
 */
public class HFrame extends JFrame
{
  public HFrame()
  {
    super();
  }
}
