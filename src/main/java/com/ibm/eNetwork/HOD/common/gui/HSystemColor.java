/*
 * Holds, under the names of java.awt.SystemColor, the very same SystemColor objects rather than
 * copies of their RGB values, so each colour follows the platform as SystemColor does.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * The desktop colours, under the names of java.awt.SystemColor.
 */
public class HSystemColor
{
  public static final Color control = SystemColor.control;
  public static final Color controlLtHighlight = SystemColor.controlLtHighlight;
  public static final Color controlHighlight = SystemColor.controlHighlight;
  public static final Color controlShadow = SystemColor.controlShadow;
  public static final Color controlDkShadow = SystemColor.controlDkShadow;
  public static final Color window = SystemColor.window;
  /**
   * textHighlight is the background of selected text; textInactiveText is for the text of a
   * disabled control.
   */
  public static final Color textHighlight = SystemColor.textHighlight;
  public static final Color textText = SystemColor.textText;
  public static final Color textInactiveText = SystemColor.textInactiveText;
}
