/*
 * Shows a modeless notice that automatic tracing is running and carries out the user's reply. The
 * constructor builds two dialogs that share this object as their listener. The main dialog offers
 * End Trace and Cancel. The secondary dialog reports the outcome and has an OK button. End Trace
 * turns tracing off and saves the trace either locally or to the server, depending on the log's
 * save-to-server flag. Cancel leaves tracing on, and OK disposes both dialogs.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 *  This class is used by HOD for auto tracing. it will pop a modeless dialog
 *  to notify end user, then respond to end user respones to end trace or not.
 */
public class AutoTraceGUI extends HFrame implements WindowListener, ActionListener
{
  /**
   * Provides the enable switch, the save-to-server flag that picks where the trace is saved, and
   * both save calls.
   */
  protected HODRASContext currentLog;
  /**
   * Only its env is used here, to look up the localized button, title and message texts.
   */
  protected NCoDRASAdmin currentRASAdmin;

  /**
   * All three buttons report to actionPerformed, which tells them apart by comparing the event
   * source's identity.
   */
  private HButton theEndTraceButton ;
  private HButton theCancelButton   ;
  private HButton theOkButton       ;  //for show info on end trace 

  private HODDialog autoTraceMainPanel      ;
  private HODDialog autoTraceSecondaryPanel ;  //info panel for end trace info

  /**
   * Found once in the constructor and used as the owner of both dialogs and as the frame they are
   * centered on.
   */
  private Frame parentFrame ;

  /**
   * Constructor
   * @param admin NCoDRASAdmin The HODRASAdmin class
   * @param log HODRASContext The HOD RASContext
   */

  public AutoTraceGUI(Object admin, Object log) {

    super() ;
    currentLog      = (HODRASContext) log ;
    currentRASAdmin = (NCoDRASAdmin) admin ;
    parentFrame     = AWTUtil.findParentFrame(this) ;

    theEndTraceButton = new HButton ( currentRASAdmin.env.getMessage ("ras","KEY_TRACE_AUTO_TRACE_END_TRACE"));
    theCancelButton   = new HButton ( currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_CANCEL"));
    theOkButton       = new HButton ( currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_OK"));

    theEndTraceButton.addActionListener (this) ;
    theCancelButton.addActionListener (this) ;
    theOkButton.addActionListener     (this) ;

    autoTraceMainPanel      = new HODDialog ( currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_MSG" ), parentFrame, true) ;
    autoTraceMainPanel.addButton ( theEndTraceButton ) ;
    autoTraceMainPanel.addButton ( theCancelButton   ) ;
    // The dialog is made modeless before the first setVisible, so showing it does not block the
    // constructor.
    autoTraceMainPanel.setModal  ( false ) ;
    autoTraceMainPanel.setVisible( true  ) ;
    autoTraceMainPanel.setTitle  ( currentRASAdmin.env.getMessage("ras", "KEY_TRACE_AUTO_TRACE_TITLE" )) ;
    autoTraceMainPanel.pack() ;
    autoTraceMainPanel.addWindowListener(this) ;
    AWTUtil.center(autoTraceMainPanel, parentFrame) ;
	
    // The text starts empty; each outcome sets it before the dialog is packed and shown.
    autoTraceSecondaryPanel = new HODDialog ( "", parentFrame, true) ;
    autoTraceSecondaryPanel.addButton ( theOkButton ) ;
    autoTraceSecondaryPanel.setTitle  ( currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_TITLE" ) ) ;
    autoTraceSecondaryPanel.setModal  ( false );
    autoTraceMainPanel.setVisible     (  true );
  }


  /**
   * ActionListener implementation
   * @param e ActionEvent
   */

  public void actionPerformed (ActionEvent e) {

    Object source = e.getSource() ;
    parentFrame.removeWindowListener (this.autoTraceMainPanel) ;

    // After End Trace or Cancel, both of their listeners are removed, so a second click on the
    // main dialog does nothing; the OK listener stays registered.
    if (source == theEndTraceButton) {
      currentLog.setEnable (false) ;
      theEndTraceButton.removeActionListener (this) ;
      theCancelButton.removeActionListener   (this) ;

      // A false result from either save shows the ABENDED message instead of ENDED; tracing stays
      // disabled in both cases.
      if (!currentLog.getSaveToServer())
      {
        if (currentLog.saveAutoLogTraceOnLocal() )
          autoTraceSecondaryPanel.setText (currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_ENDED"));
        else
          autoTraceSecondaryPanel.setText (currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_ABENDED"));
      }
      else {

        if (currentLog.saveAutoLogTraceOnServer()) {
           autoTraceSecondaryPanel.setText (currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_ENDED"));
        }
        else
           autoTraceSecondaryPanel.setText (currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_ABENDED"));
      }

      autoTraceSecondaryPanel.pack() ;
      AWTUtil.center (autoTraceSecondaryPanel,  parentFrame);
      autoTraceSecondaryPanel.addWindowListener    (this) ;

      autoTraceSecondaryPanel.setVisible    (true) ;


    }
    else if (source == theCancelButton   ) {
      theEndTraceButton.removeActionListener (this) ;
      theCancelButton.removeActionListener   (this) ;
      autoTraceSecondaryPanel.setText (currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_CANCELED_MSG")) ;
      autoTraceSecondaryPanel.pack() ;
      AWTUtil.center (autoTraceSecondaryPanel) ;
      autoTraceSecondaryPanel.addWindowListener    (this) ;
      autoTraceSecondaryPanel.setVisible (true) ;
    }

    else if ( source == theOkButton ) {

      // OK ends the exchange by disposing both dialogs.
      autoTraceSecondaryPanel.dispose() ;
      autoTraceMainPanel.dispose ( ) ;
    }
  }

    /**
   * WindowListener implementation
   * @param e WindowEvent The window event
   */

  public void windowClosing(WindowEvent e)   {

    // Closing the main dialog acts like Cancel: tracing stays enabled and the canceled message is
    // shown. After End Trace or Cancel the secondary dialog already shows the outcome, which stays.
    if (e.getSource() == autoTraceMainPanel ) {

      autoTraceMainPanel.setVisible (false ) ;
      if (autoTraceSecondaryPanel.isVisible())
        return ;
      theEndTraceButton.removeActionListener (this) ;
      theCancelButton.removeActionListener   (this) ;
      autoTraceSecondaryPanel.setText (currentRASAdmin.env.getMessage ("ras", "KEY_TRACE_AUTO_TRACE_CANCELED_MSG")) ;
      autoTraceSecondaryPanel.pack() ;
      AWTUtil.center (autoTraceSecondaryPanel) ;
      autoTraceSecondaryPanel.addWindowListener    (this) ;
      autoTraceSecondaryPanel.setVisible (true) ;
      parentFrame.removeWindowListener (autoTraceMainPanel) ;
    }
    else {
      // Window events arrive only from the main and secondary dialogs, so this branch is the
      // secondary one closing, which disposes both.
      autoTraceSecondaryPanel.dispose () ;
      autoTraceMainPanel.dispose () ;
    }
  }


  /******************************/
  /*      NOT IMPLEMENTED       */
  /******************************/

  public void windowClosed    (WindowEvent e)   {}
  /**
   * The remaining window events need no handling.
   */
  public void windowOpened    (WindowEvent e)   {}
  public void windowIconified (WindowEvent e)   {}
  public void windowDeiconified (WindowEvent e) {}
  public void windowActivated (WindowEvent e)   {}
  public void windowDeactivated (WindowEvent e) {}
}
