/*
 * Swing button; HODDialog closes itself on a listenerless one.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JButton;

/**
 * A push button.
 */
public class HButton extends JButton
{
  public HButton(String label)
  {
    super(label);
  }
}
