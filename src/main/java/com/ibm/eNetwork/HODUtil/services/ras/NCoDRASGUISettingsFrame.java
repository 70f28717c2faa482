package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODFunctionID;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.DataBoolean;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataText;

import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;

public class NCoDRASGUISettingsFrame extends HFrame implements WindowListener, ActionListener, KeyListener, ComponentListener
{
	private NCoDRASGUI adminGUI;

	private HPanel buttonPanel;

	private HButton okButton;
	private HButton cancelButton;
	private HButton helpButton;

	private DataPanel datapanel;	// datapanel for the persisted values:
                // Java Console On/Off, Buffer Size, Save to Host/Local

	private Properties propObj;

	// environment
	private Environment env;

	//---------------------------
	// Private helpers 

	private static final int MAX_BUFFER_SIZE = 32768;
	private static final String STRING_CONSOLE = "CONSOLE";
	private static final String STRING_BUFFERSIZE = "BUFFERSIZE";
	private static final String STRING_SAVETO = "SAVETO";

	private static final String STRING_RAS = "ras";
	private static final String STRING_HOD = "hod";
	// End of private helpers 
	//---------------------------

	public NCoDRASGUISettingsFrame(NCoDRASGUI adminGUI) 
		{
		// 
		// Get the environment
		this.adminGUI = adminGUI;
		env = this.adminGUI.admin.env;

		// get the properties to display in frame:
		// Java Console On/Off, Buffer Size, Save to Host/Local

		propObj = new Properties();

		// creates datapanel and adds the nessesary components
		DataPanel.setAutoUpdate(false);
		datapanel = new DataPanel(env);
		datapanel.addData(new DataBoolean("KEY_JAVA_CONSOLE", STRING_CONSOLE, "KEY_ON", "KEY_OFF", env, STRING_RAS));

		// Add the SaveToHost, if the user has configured the saveToServer option
		if ( this.adminGUI.admin.getAllowSaveToServer() )
			datapanel.addData(new DataBoolean("KEY_SAVETO", STRING_SAVETO, "KEY_SERVER", "KEY_LOCAL", env, STRING_RAS));

		// Note: need to limit settable buffer size
		// Buffer size restricted to 32,768

		datapanel.addData(new DataText("KEY_BUFFER_SIZE", STRING_BUFFERSIZE, true, env, STRING_RAS));
		datapanel.addKeyListener(this);
		setBackground(SystemColor.control);

		//-------------------------
		// Create buttons 
		okButton = new HButton(adminGUI.admin.env.getMessage(STRING_RAS,"KEY_OK"));
		okButton.addActionListener(this);

		cancelButton = new HButton(adminGUI.admin.env.getMessage(STRING_RAS,"KEY_CANCEL"));
		cancelButton.addActionListener(this);

		helpButton = new HButton(adminGUI.admin.env.getMessage(STRING_RAS,"KEY_HELP"));
		helpButton.addActionListener(this);

		buttonPanel = new HPanel(new FlowLayout(FlowLayout.CENTER,10,10));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		//
		// Support help on platforms supported
		if ( PkgCapability.hasSupport(HODFunctionID.HELP) )
			buttonPanel.add(helpButton);
		//-------------------------

		// lay out datapanel
		add("North", datapanel);
		add("South", buttonPanel);
		setTitle(adminGUI.admin.env.getMessage(STRING_RAS,"KEY_SETTINGS"));
		pack();
		setResizable(false); 

		addWindowListener (this);
		addComponentListener (this);
		} 

	//
	// Window event handlers 
	public void windowClosing (WindowEvent e)
		{
		setVisible (false);
		} 

	public void windowClosed (WindowEvent e) { } 
	public void windowOpened (WindowEvent e) { } 
	public void windowIconified (WindowEvent e) { } 
	public void windowDeiconified (WindowEvent e) { } 
	public void windowActivated (WindowEvent e) { } 
	public void windowDeactivated (WindowEvent e) { } 
	// End window event handlers
	//-------------------------

	//
	// Button event handlers 
	public void actionPerformed (ActionEvent e)
		{
		Object source = e.getSource ();
		int bufferSize;

		if (source == okButton) 
			{
			propObj = datapanel.getProperties();
			// datapanel returns Properties Object that needs to be parse
			boolean saveToHost = (Boolean.valueOf((String)propObj.get(STRING_SAVETO))).booleanValue();
			boolean useSystemOuts = (Boolean.valueOf((String)propObj.get(STRING_CONSOLE))).booleanValue();

			try	{	
				// A missing or non numeric buffer size raises NumberFormatException and falls back
				// to MAX_BUFFER_SIZE, for example "abc" gives 32768.
				bufferSize = (Integer.parseInt((String)propObj.get(STRING_BUFFERSIZE)));
           			}
			catch (NumberFormatException e2)
				{ 
				bufferSize = NCoDRASGUISettingsFrame.MAX_BUFFER_SIZE; 
          			}

			// Only the upper bound is enforced; zero or negative values pass through to
			// setTraceNumRecords.
			if (bufferSize > NCoDRASGUISettingsFrame.MAX_BUFFER_SIZE) 
				{ 
				bufferSize = NCoDRASGUISettingsFrame.MAX_BUFFER_SIZE; 
				}

			// change output of java console
			adminGUI.logger.setUseSystemOuts(useSystemOuts);

			// change bufferSize 
			adminGUI.logger.setTraceNumRecords(bufferSize);

			// change saveTo value
			adminGUI.logger.setSaveToServer(saveToHost);
			//
			// Close dialog when done
			//
			setVisible (false);
			} 
		// User really wants to cancel
		else if (source == cancelButton) 
			setVisible (false);
		else if (source == helpButton) 
			adminGUI.admin.rasHelp(NCoDRASAdmin.HELPID_SETTINGS);
		} 
	// End button event handler
	//-------------------------

	public void keyPressed (KeyEvent e) {
		// Any key pressed in the data panel acts as pressing OK, applying the settings and closing
		// the frame.
		actionPerformed(new ActionEvent (okButton, ActionEvent.ACTION_PERFORMED, ""));
	} 
	public void keyTyped (KeyEvent e) {} 
	public void keyReleased (KeyEvent e) {} 

	// Component Events
	public void componentShown (ComponentEvent e)
	{
		// Each time the frame is shown, the fields are reloaded from the logger, so cancelled
		// edits are discarded.
		if (e.getSource() == this)
		{
		    // update datapanel
		    propObj.put(STRING_CONSOLE, String.valueOf(adminGUI.logger.getUseSystemOuts())); 
		    propObj.put(STRING_BUFFERSIZE, String.valueOf(adminGUI.logger.getTraceNumRecords())); 
		    propObj.put(STRING_SAVETO, String.valueOf(adminGUI.logger.getSaveToServer())); 
		    datapanel.setProperties(propObj);
		}
	}

	public void componentResized (ComponentEvent e) {}
	public void componentMoved (ComponentEvent e) {}
	public void componentHidden (ComponentEvent e) {}
	// End Component Events
	//-------------------------
}
