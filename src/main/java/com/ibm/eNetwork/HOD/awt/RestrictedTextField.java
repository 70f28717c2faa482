package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.AWTEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;

/**
 * A text field that strips disallowed characters and excess length after every text change, rather
 * than blocking keystrokes.
 */
public class RestrictedTextField extends HTextField
{
  /**
  *  Creates an RestrictedTextField with 10 columns.
  **/
  public RestrictedTextField()
  {
    this(10);
  }
  /**
  *  Creates an RestrictedTextField with the specified number
  *  of columns.
  *  @param columns Number of columns
  **/
  public RestrictedTextField(int columns)
  {
    super(columns);
    // An empty disallow list with allow false means every character is accepted by default.
    chars = new char[0];
    maxLength = -1;
    enableEvents(AWTEvent.TEXT_EVENT_MASK);
  }
  /**
  *  Sets the maximum length that can be displayed in this text
  *  field.
  *  @param max maximum length
  **/
  public void setMaxLength(int max)
  {
    maxLength = max;
  }

  /**
  * Sets the maximum numeric value allowed in this text field.
  * @param maxTime the max allowable value for the text field
  */
  public void setMaxWaitTime(String maxTime)
  {
    maxWaitTime = maxTime;
  }

  /**
  * Sets the minimum numeric value allowed in this text field; a smaller number is raised to it
  * when editing ends.
  * @param minTime the min allowable value for the text field
  */
  public void setMin(String minTime)
  {
    minWaitTime = minTime;
  }


  /**
  *  Defines an array of allowable characters for this text
  *  field.  Only allowable characters can be entered.
  *  @param allowable Array of allowable characters
  **/
  public void allow(char[] allowable)
  {
    allow = true;
    chars = allowable;
  }
  /**
  *  Defines an array of disallowable characters for this text
  *  field.  Disallowable characters cannot be entered.
  *  @param disallowable Array of disallowable characters
  **/
  public void disallow(char[] disallowable)
  {
    allow = false;
    chars = disallowable;
  }
  /**
  *  Checks if a particular character is in the chars array.
  **/
  private boolean inChars(char key)
  {
    for (int x = 0; x < chars.length; x++)
      if (chars[x] == key) return true;
    return false;
  }
  /**
  *  Process text events.  This function is called whenever text
  *  is entered into this panel.
  *  @param e Text event
  **/
  protected void processTextEvent(TextEvent e)
  {
    char[] key = getText().toCharArray();
    // A negative maxLength (the default is -1) means no limit; min gives a negative value, which
    // is then replaced by the full length.
    int last = Math.min(maxLength, key.length);
    if (last < 0) last = key.length;
    int x = 0;
    String k = "";

    while (k.length() < last && x < key.length)
    {
      boolean result = inChars(key[x]);

      if (allow && result)
        k = k + String.valueOf(key[x]);
      if (!allow && !result)
        k = k + String.valueOf(key[x]);

      x++;
    }
    if (null != maxWaitTime)
    {
      try
      {
        // The text is clamped to maxWaitTime when its number is larger; an empty or non-numeric k
        // is left as it is.
        if (Integer.parseInt(k) > Integer.parseInt(maxWaitTime))
        {
          k = maxWaitTime;
        }
      }
      catch (NumberFormatException numberFormatException)
      {
        // do nothing if can't parse, k is still something that we last set
      }
    }

    // setText fires another text event; the equality check stops that second pass from recursing
    // forever.
    if (!k.equals(getText()))
    {
      // The caret moves back by the number of characters removed, clamped at 0.
      int caret = this.getCaretPosition() - (key.length - k.length());
      setText(k);
      if (caret < 0) caret = 0;
      setCaretPosition(caret);
    }
  }

  /**
  *  Raises a number below the minimum to it when editing ends, when the field loses focus or
  *  Enter is pressed, before the field's own listeners read the value.
  **/
  protected void processFocusEvent(FocusEvent e)
  {
    if (e.getID() == FocusEvent.FOCUS_LOST)
      raiseToMin();
    super.processFocusEvent(e);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ENTER)
      raiseToMin();
    super.processKeyEvent(e);
  }

  private void raiseToMin()
  {
    try
    {
      if (null != minWaitTime && Integer.parseInt(getText()) < Integer.parseInt(minWaitTime))
        setText(minWaitTime);
    }
    catch (NumberFormatException numberFormatException)
    {
      // an empty or non-numeric text is left as it is
    }
  }

  private boolean allow;
  private char[] chars;
  private int maxLength;
  private String maxWaitTime = null;
  private String minWaitTime = null;
}
