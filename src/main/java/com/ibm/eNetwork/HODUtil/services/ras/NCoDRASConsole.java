/*
 * Shows RAS log text in a read-only frame that runs in one of three modes: local message, local
 * trace message or remote trace message console. The mode sets the title, decides whether a
 * Refresh item is shown, and picks which admin close method runs when the window closes or Close
 * is chosen. consoleLog appends lines and trims the oldest text once the area grows long. Labels
 * come from the admin's environment, so admin.env must be set before construction.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODFunctionID;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class NCoDRASConsole extends HFrame implements WindowListener, ActionListener
{
  private HTextArea text;
  private HMenuBar mainMenu;

  private HMenu controlMenu;
  private HMenu helpMenu;

  private HMenuItem refreshControlMenuItem;
  private HMenuItem closeControlMenuItem;
  private HMenuItem helpHelpMenuItem;  


  private NCoDRASGUI gui;
  private NCoDRASAdmin admin;

  /**
   * One of the three mode constants, fixed at construction.
   */
  private int consoleMode;

  protected final static int HOD_MESSAGE_CONSOLE_MODE = 0;
  protected final static int HOD_TRACE_MESSAGE_CONSOLE_MODE = 1;
  protected final static int HODADMIN_TRACE_MESSAGE_CONSOLE_MODE = 2;
  /**
   * Menu mnemonics come from this environment, while item labels and the title come from
   * admin.env.
   */
  protected Environment env = Environment.createEnvironment();

  public NCoDRASConsole(NCoDRASAdmin admin, int mode)
  {
    super();

    this.admin = admin;
    consoleMode = mode;

    text = new HTextArea(null, 30, 80, HTextArea.SCROLLBARS_BOTH);
    text.setAccessName(this.admin.env.getMessage("ras", "KEY_MESSAGE_CONSOLE_TEXTAREA"));
    text.setAccessDesc(this.admin.env.getMessage("ras", "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC"));

    text.setEditable(false);

    add("Center", text);

    mainMenu = new HMenuBar();

    // Control menu
    controlMenu = new HMenu(env.nls("KEY_MNEMONIC_FILE"));
    helpMenu = new HMenu(env.nls("KEY_MNEMONIC_HELP"));

    closeControlMenuItem = new HMenuItem(this.admin.env.getMessage("ras", "KEY_CLOSE"));
    closeControlMenuItem.addActionListener(this);

    refreshControlMenuItem = new HMenuItem(this.admin.env.getMessage("ras", "KEY_REFRESH"));
    refreshControlMenuItem.addActionListener(this);
        
    helpHelpMenuItem = new HMenuItem(this.admin.env.getMessage("ras", "KEY_HELP"));
    helpHelpMenuItem.addActionListener(this);

    controlMenu.add(closeControlMenuItem);
    // Refresh is offered only in remote trace mode.
    if (consoleMode == HODADMIN_TRACE_MESSAGE_CONSOLE_MODE)
      controlMenu.add(refreshControlMenuItem);
    helpMenu.add(helpHelpMenuItem);

    mainMenu.add(controlMenu);
    // The Help menu is built in any case but added to the bar only when the package supports help.
    if (PkgCapability.hasSupport(HODFunctionID.HELP))
      mainMenu.add(helpMenu);

    setMenuBar(mainMenu);
    addWindowListener(this);

    // A mode outside the three constants leaves the title unset.
    switch (consoleMode) {
    case HOD_MESSAGE_CONSOLE_MODE:
      setTitle(this.admin.env.getMessage("ras", "KEY_MESSAGE_CONSOLE"));
      break;
    case HOD_TRACE_MESSAGE_CONSOLE_MODE:
    case HODADMIN_TRACE_MESSAGE_CONSOLE_MODE:
      setTitle(this.admin.env.getMessage("ras", "KEY_TRACE_MESSAGE_CONSOLE"));
      break;
    }

    pack();
  }

  protected void setConsoleText(String str)
  {
    if (str == null) {
      text.setText("");
    }
    text.setText(str);
  }

  /**
   * Closing goes through the admin method for this mode, so the admin decides what closing does.
   */
  private void closeConsole() {
    switch (consoleMode) {
      case HOD_MESSAGE_CONSOLE_MODE:
        admin.closeLocalMessageConsole();
        break;
      case HOD_TRACE_MESSAGE_CONSOLE_MODE:
        admin.closeLocalTraceMessageConsole();
        break;
      case HODADMIN_TRACE_MESSAGE_CONSOLE_MODE:
        admin.closeRemoteTraceMessageConsole();
        break;
    }
  }

  protected void consoleLog(String log, int level)
  {
    // Level 4 lines are dropped only in message console mode; other levels and modes append.
    if (level == 4 && consoleMode == HOD_MESSAGE_CONSOLE_MODE) {
      return;
    }

    text.append("\n" + log);

    // Trim the oldest text once the console gets too long
    int len = text.getText().length();
    int trimLength = 2500;
    // The limit is 10 times 2500, or 25000 characters; text of 25100 characters loses its first
    // 2500 and drops to 22600, and each append trims at most once.
    if (len > trimLength*10) {
      text.replaceRange("", 0, trimLength);
    }
  }

  public void windowClosing(WindowEvent event)
  {
    // The window is not disposed here; the admin's close method handles it.
    closeConsole();
  }

  public void windowActivated(WindowEvent event) {}
  public void windowClosed(WindowEvent event) {}
  public void windowDeactivated(WindowEvent event) {}
  public void windowDeiconified(WindowEvent event) {}
  public void windowIconified(WindowEvent event) {}
  public void windowOpened(WindowEvent event) {}
 
  public void actionPerformed(ActionEvent ae) {
    Object source = ae.getSource();

    if (source == closeControlMenuItem) {
      closeConsole();
      return;
    }

    // Outside remote trace mode Refresh returns at once; in remote mode it refreshes and then
    // falls through to the help check, which does not match.
    if (source == refreshControlMenuItem) {
      if (consoleMode == HODADMIN_TRACE_MESSAGE_CONSOLE_MODE) {
        admin.updateRemoteTraceMessageConsole();  // Only refresh Remote Trace Message Console
      } else
        return;
    }

    if (source == helpHelpMenuItem) {
      // Routes help through the admin with the console topic id.
      admin.rasHelp(NCoDRASAdmin.HELPID_CONSOLE);
      return;
    }
  }
}
