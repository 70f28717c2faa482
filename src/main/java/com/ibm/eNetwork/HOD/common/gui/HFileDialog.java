package com.ibm.eNetwork.HOD.common.gui;

import java.awt.FileDialog;
import java.awt.Frame;

/**
 * A file dialog for loading (LOAD) or saving (SAVE) a file.
 */
public class HFileDialog extends FileDialog
{
  public HFileDialog(Frame parent)
  {
    super(parent);
  }

  public HFileDialog(Frame parent, String title, int mode)
  {
    super(parent, title, mode);
  }
}
