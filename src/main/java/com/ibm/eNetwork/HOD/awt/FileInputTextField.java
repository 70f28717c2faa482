package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * This component allows the user to enter a file name
 * via a text field or select a file through a file dialog.
 *
 */
public class FileInputTextField extends HPanel
                                implements ActionListener
{
  /*
   * Constructs a FileInputTextField object with
   * default button label.
   */
  public FileInputTextField()
  {
    // A columns value of -1 selects the text field's default width.
    this(-1,"Browse...");
  }

  /*
   * Constructs a FileInputTextField object with
   * the specified button label.
   * @param buttonLabel button label
   */
  public FileInputTextField(String buttonLabel)
  {
    this(-1,buttonLabel);
  }

  /*
   * Constructs a FileInputTextField object with
   * specified text field column size and button
   * label.
   * @param columns text field columns
   * @param buttonLabel button label
   */
  public FileInputTextField(int columns, String buttonLabel)
  {
    // The 5-pixel horizontal gap separates the text field from the button.
    super(new BorderLayout(5,0));

    if (columns > 0)
    {
      textField=new HTextField(columns);
    }

    else
    {
      textField=new HTextField();
    }

    browseButton=new HButton(buttonLabel);
    browseButton.addActionListener(this);

    add("Center",textField);
    add("East",browseButton);

    // The preferred size is computed lazily on the first getPreferredSize call and cached from
    // then on.
    originalSize = null;
  }

  /*
   * Sets the text field text.
   * @param textString text to display in the text field
   */
  public void setText(String textString)
  {
    textField.setText(textString);
  }

  /*
   * Gets the text field text.
   * @return text from the text field
   */
  public String getText()
  {
    return textField.getText();
  }

  /*
   * Sets the mode of the file dialog.
   * Either HFileDialog.LOAD or HFileDialog.SAVE.
   * @param mode dialog mode (LOAD or SAVE)
   */
  public void setFileDialogMode(int mode)
  {
    dialogMode=mode;
  }

  /*
   * Retrieves the mode of the file open dialog.
   * Either HFileDialog.LOAD or HFileDialog.SAVE.
   * @return dialog mode (LOAD or SAVE)
   */
  public int getFileDialogMode()
  {
    return dialogMode;
  }

  /*
   * Sets the file dialog's title.
   * @param title dialog title
   */
  public void setFileDialogTitle(String title)
  {
    dialogTitle=title;
  }

  /*
   * Gets the file dialog's title.
   * @return title dialog title
   */
  public String getFileDialogTitle()
  {
    return dialogTitle;
  }

  /*
   * Enables/disables this component.
   * @param enable true to enable this component, false to disable it
   */
  public void setEnabled(boolean enable)
  {
    super.setEnabled(enable);
    textField.setEnabled(enable);
    browseButton.setEnabled(enable);
  }

  /*
   * Create this component's peer.  Also finds peer Frame.
   */
  public void addNotify()
  {
    super.addNotify();
    // The dialog needs an owner Frame; parentFrame stays null until the panel is added to a
    // displayed container.
    parentFrame=AWTUtil.findParentFrame(this);
  }

  /*
   * Get the text field component.
   * @return text field component
   */
  public HTextField getTextField()
  {
    return textField;
  }

  /*
   * Get the browse button component.
   * @return button component
   */
  public HButton getButton()
  {
    return browseButton;
  }

  /*
   * Remove the browse button component.
   */
  public void removeButton()
  {
    remove(browseButton);
  }

  /**
   * Remove the action listener from the browse button component.
   */
  public void removeButtonActionListener()
  {
    browseButton.removeActionListener(this);
  }

  /**
   * @return the size of this <code>Component</code> when it is displayed
   * at its preferred size.
   */
  public Dimension getPreferredSize()
  {
    // The cached size stays fixed, so later changes such as removeButton or a new label do not
    // change the reported preferred size.
    if (originalSize == null)
      originalSize = super.getPreferredSize();
    return originalSize;
  }

  /*
   * Brings up a file open dialog when
   * the button associated with this component is pressed.
   * @see java.awt.event.ActionListener
   * @param e action event
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource()==browseButton)
    {
      // The button is disabled so that a second click cannot open another dialog while this one is
      // shown.
      browseButton.setEnabled(false);

      fileDialog=new HFileDialog(parentFrame);
      fileDialog.setMode(dialogMode);

      if (dialogTitle!=null)
      {
        fileDialog.setTitle(dialogTitle);
      }

      fileDialog.pack();
      AWTUtil.center(fileDialog);
      // show() on a FileDialog blocks until the user closes it, so the results can be read right
      // after.
      fileDialog.show();

      String directory=fileDialog.getDirectory();
      String file=fileDialog.getFile();

      // A cancelled dialog returns null, and in that case the existing text is kept.
      if (directory!=null&&file!=null)
      {
        textField.setText(directory+file);
      }

      browseButton.setEnabled(true);
      fileDialog=null;
    }
  }

  private Frame parentFrame;
  private HTextField textField;
  private HButton browseButton;
  private HFileDialog fileDialog;
  private int dialogMode=HFileDialog.LOAD;
  private String dialogTitle;
  private Dimension originalSize;
}
