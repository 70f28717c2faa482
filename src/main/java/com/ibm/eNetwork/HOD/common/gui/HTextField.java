package com.ibm.eNetwork.HOD.common.gui;

import java.awt.event.TextEvent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A one-line text field that hands every change of its text, typed or set, to processTextEvent,
 * as an AWT text field does.
 */
public class HTextField extends JTextField
{
  public HTextField()
  {
    super();
    listenToText();
  }

  public HTextField(int columns)
  {
    super(columns);
    listenToText();
  }

  /**
  * Swing forbids changing a document from its own listener, so the text event is delivered after
  * the change, through invokeLater; changes made before it runs share one event.
  */
  private void listenToText()
  {
    getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e) { textChanged(); }
      public void removeUpdate(DocumentEvent e) { textChanged(); }
      public void changedUpdate(DocumentEvent e) { }
    });
  }

  private void textChanged()
  {
    if (textEventPending)
      return;
    textEventPending = true;
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        textEventPending = false;
        processTextEvent(new TextEvent(HTextField.this, TextEvent.TEXT_VALUE_CHANGED));
      }
    });
  }

  /**
  * Called after each change of the text; subclasses act on the new text here.
  * @param e Text event
  */
  protected void processTextEvent(TextEvent e)
  {
  }

  public void setAccessDesc(String desc)
  {
    getAccessibleContext().setAccessibleDescription(desc);
  }

  public void setAccessName(String name)
  {
    getAccessibleContext().setAccessibleName(name);
  }

  private boolean textEventPending;
}
