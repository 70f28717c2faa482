package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import javax.swing.BorderFactory;
import javax.swing.JDialog;

/**
 * A message dialog over a parent frame with a row of buttons; a plain button closes it. It listens
 * to its parent frame's window events and closes with the frame.
 */
public class HODDialog extends JDialog implements WindowListener
{
  /**
  * Creates a modal dialog showing the message.
  * @param message the message
  * @param parent the parent frame
  */
  public HODDialog(String message, Frame parent)
  {
    this(message, parent, true);
  }

  /**
  * Creates a dialog showing the message.
  * @param message the message
  * @param parent the parent frame
  * @param modal whether the dialog blocks input to other windows
  */
  public HODDialog(String message, Frame parent, boolean modal)
  {
    super(parent, modal);
    label = new HLabel(message);
    label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    buttons = new HPanel(new FlowLayout(FlowLayout.CENTER));
    getContentPane().add(label, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    if (parent != null)
      parent.addWindowListener(this);
  }

  /**
  * Adds a button to the button row. A button with no action listener of its own closes the
  * dialog when pressed; one that has a listener is left to it.
  * @param button the button
  */
  public void addButton(HButton button)
  {
    buttons.add(button);
    if (button.getActionListeners().length == 0)
      button.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          dispose();
        }
      });
  }

  /**
  * Shows or hides the dialog. A dialog shown before it was ever packed is packed first, so it
  * does not open at no size.
  * @param b whether to show the dialog
  */
  public void setVisible(boolean b)
  {
    if (b && !isDisplayable())
      pack();
    super.setVisible(b);
  }

  /**
  * Replaces the message.
  * @param message the message
  */
  public void setText(String message)
  {
    label.setText(message);
  }

  public void windowClosing(WindowEvent e)     { dispose(); }
  public void windowClosed(WindowEvent e)      { dispose(); }
  public void windowOpened(WindowEvent e)      {}
  public void windowIconified(WindowEvent e)   {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e)   {}
  public void windowDeactivated(WindowEvent e) {}

  private HLabel label;
  private HPanel buttons;
}
