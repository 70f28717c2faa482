package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;
import java.awt.List;

/**
 * A scrolling list of items; its item events carry the row index.
 */
public class HList extends List
{
  public HList(int rows, boolean multipleMode)
  {
    super(rows, multipleMode);
  }

  /**
  * The component a label is linked to: the list itself.
  */
  public Component getListObject()
  {
    return this;
  }
}
