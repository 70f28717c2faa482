/*
 * A java.awt.TextArea with shorthand setters for its accessible description and name.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.TextArea;

/**
 * A multi-line text area.
 */
public class HTextArea extends TextArea
{
  /**
   * scrollbars takes a TextArea.SCROLLBARS_* constant, such as SCROLLBARS_VERTICAL_ONLY.
   */
  public HTextArea(String text, int rows, int columns, int scrollbars)
  {
    super(text, rows, columns, scrollbars);
  }

  public void setAccessDesc(String desc)
  {
    getAccessibleContext().setAccessibleDescription(desc);
  }

  public void setAccessName(String name)
  {
    getAccessibleContext().setAccessibleName(name);
  }
}
