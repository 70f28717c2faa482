package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.ProgressBar;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.HODFunctionID;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;

/**
 * This class contains code to present the Administrator Interface window.
 * This code handles almost all event handling.
 */

public class NCoDRASGUI  extends HFrame implements WindowListener, ItemListener, ActionListener, ComponentListener
{

	//----------------------------------------------
	// This section of the class contains a list of 
	// window components
	//
	private HList functionList;
	private HList componentList;
	private HList levelList; 

	private HLabel functionLabel;
	private HLabel componentLabel;
	private HLabel levelLabel;

	private HPanel labelPanel; 
	private HPanel listPanel; 
	private HPanel labelListPanel; 
	private HPanel mainPanel; 
	private HPanel buttonPanel; 
	private HPanel progressPanel;
	private HPanel progressOverAllPanel; 
	private HPanel buttonOverallPanel; 

	private HButton saveButton; 
	private HButton clearButton;
	private HButton setupButton;
	private HButton helpButton;
	private HButton consoleButton; 
	private ProgressBar progressInd; 
	private HCanvas progressSpacer; 

	private HRadioButton startCheck; 
	private HRadioButton stopCheck; 
	private HCheckboxGroup startStopCheckGroup; 
	private LabelPanel startStopLabelPanel; 
	//
	// End window components.
	//---------------------------------------

	private NCoDRASGUISettingsFrame settingsFrame;

	protected Logger logger;
	protected NCoDRASAdmin admin;

	private static final int LIST_SIZES = 7;    // Sets the size of all three lists

	// Message file used for general HOD messages.
	// 
	private static final String HOD_MSG_FILE_NAME= "hod";

	/**
	 * NCoDRASGUI - constructor.
	 * This code primarily initializes the objects declared above.
	 */
	protected NCoDRASGUI(NCoDRASAdmin admin, Logger logger)
		{
		this.admin = admin;
		this.logger = logger;
		setBackground(SystemColor.control);

		//------------------------------------------------------
		// Initialize Function list
		//
		functionList = new HList(LIST_SIZES,false);
		//------------------------------------------------------
		// Initialize Level list
		//
		levelList = new HList(LIST_SIZES,false);
		// Row order here is the trace level value: row n means level n for both select in
		// updateLevelList and setTraceLevel in itemStateChanged.
		levelList.removeAll();
		levelList.add(admin.env.getMessage(STRING_RAS,"KEY_LEVEL_ZERO"));
		levelList.add(admin.env.getMessage(STRING_RAS,"KEY_LEVEL_ONE"));
		levelList.add(admin.env.getMessage(STRING_RAS,"KEY_LEVEL_TWO"));
		levelList.add(admin.env.getMessage(STRING_RAS,"KEY_LEVEL_THREE"));
		//
		// Initialize Component list
		//
		componentList = new HList(LIST_SIZES,false);
		//------------------------------------------------------
		// Initialize Function List Label
		//
		functionLabel = new HLabel(admin.env.getMessage(STRING_RAS,"KEY_FUNCTION"));
		functionLabel.setAccessDesc(admin.env.getMessage(STRING_RAS,"KEY_FUNCTION_DESC"));
		functionLabel.createAssociation(functionList.getListObject());
		//------------------------------------------------------
		// Initialize Component List Label
		//
		componentLabel = new HLabel(admin.env.getMessage(STRING_RAS,"KEY_COMPONENT"));
		componentLabel.setAccessDesc(admin.env.getMessage(STRING_RAS,"KEY_COMPONENT_DESC"));
		componentLabel.createAssociation(componentList.getListObject());
		//------------------------------------------------------
		// Initialize Level List Label
		//
		levelLabel = new HLabel(admin.env.getMessage(STRING_RAS,"KEY_TRACE_LEVEL"));
		levelLabel.setAccessDesc(admin.env.getMessage(STRING_RAS,"KEY_TRACE_LEVEL_DESC"));
		levelLabel.createAssociation(levelList.getListObject());
		//------------------------------------------------------
		//
		listPanel = new HPanel(new GridLayout(1, 3, 10, 1));
		labelPanel = new HPanel(new GridLayout(1, 3, 10, 1));
		labelListPanel = new HPanel(new BorderLayout(10, 1));
		buttonPanel = new HPanel(new FlowLayout(FlowLayout.CENTER,10,1));
		//
		// End initialization.
		//-----------------------------------------------------------
		// 
		// Populate the function and component lists
		updateAllLists();
		labelPanel.add(functionLabel);
		labelPanel.add(componentLabel);
		labelPanel.add(levelLabel);
		listPanel.add(functionList);
		listPanel.add(componentList);
		listPanel.add(levelList);
		labelListPanel.add(labelPanel, BorderLayout.NORTH);
		labelListPanel.add(listPanel, BorderLayout.SOUTH);

		progressInd = new ProgressBar();
		progressPanel = new BorderPanel(BorderPanel.INNER);
		progressPanel.setLayout(new BorderLayout());		
		progressPanel.add("Center", progressInd);

		progressSpacer = new HCanvas();
		progressSpacer.setSize(new Dimension(1,20));

		progressOverAllPanel = new HPanel();
		progressOverAllPanel.setLayout(new BorderLayout());
		progressOverAllPanel.add("Center", progressPanel);
		progressOverAllPanel.add("East", progressSpacer);
	
		saveButton = new HButton(admin.env.getMessage(STRING_RAS,"KEY_SAVE_ELLIPSES"));
		clearButton = new HButton(admin.env.getMessage(STRING_RAS,"KEY_CLEAR"));
		setupButton = new HButton(admin.env.getMessage(STRING_RAS,"KEY_SETTINGS_ELLIPSES"));
		helpButton = new HButton(admin.env.getMessage(STRING_RAS,"KEY_HELP"));
		consoleButton = new HButton(admin.env.getMessage(STRING_RAS,"KEY_CONSOLE"));


		// adds radio buttons
		startStopCheckGroup = new HCheckboxGroup();
		startCheck = new HRadioButton(admin.env.getMessage(STRING_RAS,"KEY_START"),startStopCheckGroup,false );
		stopCheck = new HRadioButton(admin.env.getMessage(STRING_RAS,"KEY_STOP"),startStopCheckGroup,false);
		// Called before the radio listeners are added below, so setting the initial state does not
		// change the logger's tracing flag.
		setCheckBoxes(logger.getTracingEnabled());

		startStopLabelPanel = new LabelPanel(admin.env.getMessage(STRING_RAS,"KEY_TRACE_FACILITY"));
		startStopLabelPanel.add(startCheck);
		startStopLabelPanel.add(stopCheck);

		//---------------------------------------------------
		// Add addActionListeners to each button for the GUI.
		// 
		consoleButton.addActionListener(this);
		setupButton.addActionListener(this);
		helpButton.addActionListener(this);
		clearButton.addActionListener(this);
		saveButton.addActionListener(this);

		buttonPanel.add(consoleButton);
		buttonPanel.add(saveButton);
		buttonPanel.add(clearButton);
		buttonPanel.add(setupButton);

		//
		// Help is only offered where the package supports it
		if(  PkgCapability.hasSupport(HODFunctionID.HELP) )
		buttonPanel.add(helpButton);
		    

		buttonOverallPanel = new HPanel(new BorderLayout(10, 10));
		buttonOverallPanel.add(startStopLabelPanel, BorderLayout.NORTH);
		buttonOverallPanel.add(buttonPanel, BorderLayout.SOUTH);

		//
		//--------------------------------------------
	
		// main panel of GUI to display everything.
		mainPanel = new HPanel(new BorderLayout(10, 10)); 
		mainPanel.add(labelListPanel, BorderLayout.NORTH);
		mainPanel.add(buttonOverallPanel, BorderLayout.CENTER);
		mainPanel.add(progressOverAllPanel,BorderLayout.SOUTH);

		// add mainPanel to this Frame. 
		add("Center",mainPanel);
		setTitle(admin.env.getMessage(STRING_RAS,"KEY_TRACE_FACILITY"));
		pack();
		setResizable(false);

		//
		// Add Window Listeners to this window so we know when 
		// the window is being destroyed
		addWindowListener(this);

		// Built after pack and the field setup because the settings frame reads admin, env and
		// logger through this object in its constructor.
		settingsFrame = new NCoDRASGUISettingsFrame(this);

		//
		// Add checkbox listeners
		startCheck.addItemListener(this);
		stopCheck.addItemListener(this);
		}

	//--------------------------------------------
	// Add item listeners
	//
	private void addListListeners( ) 
		{
		functionList.addItemListener(this);
		componentList.addItemListener(this);
		levelList.addItemListener(this);
		} 
	//--------------------------------------------
	// Remove item listeners
	//
	private void removeListListeners( ) 
		{
		functionList.removeItemListener(this);
		componentList.removeItemListener(this);
		levelList.removeItemListener(this);
		} 
	//---------------------------------------------
	// function to add functions to the Function List
	// object defined above.
	//
	private void fillFunctionList()
		{
		int			Count;
		String[]	cFuncs;
  
		functionList.removeAll();

		cFuncs = admin.getFunctionNames(); 
		for( Count = 0; Count < cFuncs.length; Count++) 
			functionList.add(cFuncs[Count]);
		} 
	//---------------------------------------------
	// fill Component List function.
	// This functions fills the component list object
	// with the components of the given function.
	//
	private void fillComponentList(String cFunc)
		{
		int         iX;
		String[]    cComps;
  
		componentList.removeAll();

		cComps = admin.getComponentsInAFunction(cFunc); 
		for( iX = 0; iX < cComps.length; iX++) 
			componentList.add(cComps[iX]);
		} 
	//---------------------------------------------
	// This function updates the Level List since
	// a function and component have been selected.
	//
	private void updateLevelList( String cComp, String cFunc)
		{
		// The trace level returned by admin is used directly as the row index, so levelList rows
		// must stay in level order zero to three as added in the constructor.
		levelList.select(admin.getTraceLevel(cFunc, cComp));
		} 
	//---------------------------------------------
	// Called when the lists need to be updated. 
	//
	protected void updateAllLists()
		{
		// Listeners are detached while the lists are refilled and selected, so these programmatic
		// changes do not reach itemStateChanged and write trace levels back to admin; they are
		// reattached at the end.
		removeListListeners();
		fillFunctionList();
		// An empty function list leaves the component list untouched, and an empty component list
		// skips the level update, so no getItem(0) is called on an empty list.
		if( functionList.getItemCount() > 0)
			{
			functionList.select(0);
			fillComponentList(functionList.getItem(0));
			} 
		if( componentList.getItemCount() > 0)
			{
			componentList.select(0);
			// Both lists were just set to index 0, so item 0 of each names the pair whose level is
			// shown.
			updateLevelList(componentList.getItem(0),functionList.getItem(0));
			} 
		addListListeners();
		} 
	//
	// Save the trace buffer to a file chosen by the user
	//---------------------------------------------
	public void saveToLocalFile( String cLogData )
		{
		// Request the browser specific privileges needed
		// for the FileDialog object in Java.
		if( BaseEnvironment.getUseSecurityManager().equals("IE") )
			{
			saveToLocalFile_IE(cLogData) ;	
			}
		else
			{
			saveToLocalFile_other(cLogData);
			}
		}

	// ------------------------------------------
	// request certain privileges for IE
	private void saveToLocalFile_IE( String cLogData )
		{

		// A failure to assert permissions is printed and the save is still attempted, so the
		// dialog may fail later under the security manager.
		try
			{
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
			} 
		catch(Throwable e)
			{
			System.out.println("Caught Exception: " + e);
			}

		saveToLocalFile_work( cLogData );	
		}

	//----------------------------------------------
	// request certain privileges for Netscape and other browsers
	private void saveToLocalFile_other( String cLogData )
		{

		// Netscape privileges are requested by reflection
		try
			{
                        // Netscape classes are reached by reflection so this class loads and runs
                        // where they are absent; on other managers no privilege is requested.
                        if (BaseEnvironment.getUseSecurityManager().equals("NS") )
                          {
			  Class cls;
			  cls = Class.forName("netscape.security.PrivilegeManager");
			  Class parameterTypes[] = new Class[1];
			  parameterTypes[0] = "".getClass();
			  Method enablePrivilege = cls.getMethod("enablePrivilege", parameterTypes);
			  Object arguments[] = new Object[1];
			  arguments[0] = "UniversalFileAccess";
			  // The method is static, so the class object passed as target is ignored by invoke.
			  enablePrivilege.invoke(cls, arguments);
			  arguments[0] = "UniversalPropertyRead";
			  enablePrivilege.invoke(cls, arguments);
                          }

			}

		catch(Throwable e)
			{
			System.out.println("Caught Exception: " + e);
			}

		saveToLocalFile_work( cLogData );	
		}

	private void saveToLocalFile_work( String cLogData )
		{

		FileWriter 		outBaseRoot;
		HFileDialog		fileDialog;
		String			fileName;
		String 			fileDir; 
		File			traceFile;
		 

		// If anything unexpected fails here, we just issue an ok dialog
		// saying there was a problem.
		try
			{
			fileDialog = new HFileDialog(this, admin.env.getMessage(STRING_RAS,"KEY_SAVE"), HFileDialog.SAVE );


			// Start in the user's home directory.
			//
			try 
				{
				// A failure to set the start directory is ignored and the dialog opens in its
				// default location.
				fileDialog.setDirectory(System.getProperty("user.home"));
				} 
			catch( Exception e) {};

			fileDialog.show();
			fileName = fileDialog.getFile();
			// A null file name means the user cancelled the dialog, and nothing is written.
			if( fileName != null ) 
				{
				fileDir = fileDialog.getDirectory();
				// Plain concatenation relies on getDirectory returning a path that ends with a
				// separator.
				traceFile = new File(fileDir+fileName); 
				outBaseRoot = new FileWriter(traceFile);
	
				// Null log data still creates or truncates the chosen file, leaving it empty.
				try
					{
				if( cLogData != null )
					outBaseRoot.write(cLogData);
				outBaseRoot.flush();
					}
				finally
					{
				outBaseRoot.close();
					}
				}
	        	}  
		catch (Exception ex01)
			{
			// A file that cannot be written is reported like any other failure.
			ex01.printStackTrace();
			HODDialog hodd = new HODDialog(admin.env.getMessage(HOD_MSG_FILE_NAME,"HOD0009",""), this);
			hodd.addButton(new HButton(admin.env.getMessage(STRING_RAS,"KEY_OK")));
			hodd.setTitle(admin.env.getMessage(STRING_RAS,"KEY_TRACE_FACILITY"));
			hodd.pack();
			AWTUtil.center(hodd, this);
			hodd.show();
			} 
		}

	//
	// set status of progress indicator and flag bar to redraw
	//	
	protected void setStatus( double value)
		{
		progressInd.setPercent(value);
		} 

	protected void setCheckBoxes(boolean state)
		{
		// Listeners are removed so that setting the radio state from code, as on window close or
		// at startup, does not call back into itemStateChanged and toggle tracing.
		startCheck.removeItemListener(this);
		stopCheck.removeItemListener(this);
			// Only the true side is set; the checkbox group clears the other button.
			if(state)
				startCheck.setState(true);
			else
				stopCheck.setState(true);	
		startCheck.addItemListener(this);
		stopCheck.addItemListener(this);
		}

	//---------------------------------------------
	// Handle all component list item events 
	//
	public void itemStateChanged(ItemEvent ev) 
		{
		Object obj = ev.getSource();

		// Deselection events are ignored; only the newly selected item drives changes, so each
		// click acts once.
		if( ev.getStateChange() != ItemEvent.SELECTED )
			return;

		if( obj == startCheck) 
			logger.setTracingEnabled(true);
		else if( obj == stopCheck) 
			logger.setTracingEnabled(false);
		else
			{
			// For lists the event item is the selected row index as an Integer, not the item text.
			int nI = ((Integer)ev.getItem()).intValue();

			removeListListeners();
			if( obj == functionList ) 
				{
				// The component list is rebuilt for the chosen function and its first entry shown,
				// so the level list tracks that first component.
				fillComponentList(((HList)ev.getSource()).getItem(nI));
				componentList.select(0);
				updateLevelList(componentList.getItem(0),((HList)ev.getSource()).getItem(nI));
				}
			else if( obj == componentList )
				{
				updateLevelList(((HList)ev.getSource()).getItem(nI),functionList.getSelectedItem());
				} 
			else if( obj == levelList ) 
				{
				// A level row click sets the level for the currently selected function and
				// component pair; the row index is the level.
				admin.setTraceLevel(functionList.getSelectedItem(), componentList.getSelectedItem(), nI);
				// For a component named Macro the same level is set again under the literal name
				// Macro.
				if( "Macro".equals(componentList.getSelectedItem()))
					admin.setTraceLevel( functionList.getSelectedItem(), "Macro", nI);
				} 
			addListListeners();
			} 
		} 
	//---------------------------------------------
	// Determine if the String is in the array  
	//
	private static boolean listContains( HList list, String string ) 
		{
		String aString[] = list.getItems();
		boolean bPresent = false;
		int     nCount;
  
		for( nCount = 0 ; nCount<aString.length; nCount++) 
			{
			if( aString[nCount].equals(string))
			bPresent = true;
			}
		return(bPresent);
		} 
	//
	// End item event handler 
	//---------------------------------------------

	//---------------------------------------------
	// Handle all window events 
	//
	public void windowClosing(WindowEvent ev) 
		{
                // Closing hides the frame rather than disposing it, turns tracing off, syncs the
                // radio buttons to stopped, and hides the settings frame and trace console too.
                setVisible(false);
		logger.setTracingEnabled(false);
		setCheckBoxes(false);
		if ( settingsFrame != null ) 
		    settingsFrame.setVisible(false); 
		admin.closeLocalTraceMessageConsole();
		} 

	public void windowClosed(WindowEvent ev) 
		{ } 

	public void windowOpened(WindowEvent ev) 
		{ } 

	public void windowIconified(WindowEvent ev) 
		{ } 

	public void windowDeiconified(WindowEvent ev) 
		{ } 

	public void windowActivated(WindowEvent ev) 
		{ } 

	public void windowDeactivated(WindowEvent ev) 
		{ } 
	//
	//
	// End window event handler 
	//---------------------------------------------

	//---------------------------------------------
	// Handle all button events 
	//
	public void actionPerformed(ActionEvent ev) 
		{
		Object source = ev.getSource();

		//
		// User selected "Console" button 
		//
		if (source == consoleButton) 
			{
			admin.openLocalTraceMessageConsole();
			progressInd.reset();
			}

		//
		// User selected "Settings" option
		//
		else if (source == setupButton) 
			settingsFrame.setVisible(true);
		//

		//
		// User selected "Help" option 
		//
		else if (source == helpButton) 
			admin.rasHelp(NCoDRASAdmin.HELPID_TRACE_GUI);
		//

		//
		// User selected "Clear" option 
		//
		else if (source == clearButton) 
			{
			// A wait cursor covers clearing both the log and the local console; an exception from
			// either would leave it set.
			AWTUtil.setWaitCursor(this);
			admin.clearLog();
			admin.clearLocalTraceMessageConsole();
			AWTUtil.setReadyCursor(this);
			}

		//
		// User selected "Save" button
		//
		else if (source == saveButton) 
			{
			// The progress bar is reset both before and after saving so it never shows a stale
			// value after a save.
			progressInd.reset();
			AWTUtil.setWaitCursor(this);
			boolean saved = logger.saveTraceAndLog();
			AWTUtil.setReadyCursor(this);
			// The confirmation dialog appears only for server saves; local saves use the file
			// dialog path.
			if ( logger.getSaveToServer() )
				{
				HODDialog hodd = new HODDialog(admin.env.getMessage(STRING_RAS,saved ? "KEY_SAVED_TO_SERVER" : "KEY_NOT_SAVED_TO_SERVER"), this);
				hodd.addButton(new HButton(admin.env.getMessage(STRING_RAS,"KEY_OK")));
				hodd.setTitle(admin.env.getMessage(STRING_RAS,"KEY_SAVE_TO_SERVER_INFO"));
				hodd.pack();
				AWTUtil.center(hodd, this);
				hodd.show();
				}
                        progressInd.reset();
			} 
		} 
	//---------------------------------------------
	//	
	// end action event handler. 
	//---------------------------------------------


	//---------------------------------------------
	// Message file for trace facility messages
	private static final String STRING_RAS = "ras";
	//---------------------------------------------

	//---------------------------------------------
	// Handle all component events 
	//
	public void componentShown(ComponentEvent ev)
		{
		// If we are about to show the main frame, then update the progress
		// otherwise, ignore
		
		if ((ev.getSource() == this) && (progressInd != null) )
			progressInd.reset();
		}

	public void componentResized(ComponentEvent ev)
		{}

	public void componentMoved(ComponentEvent ev)
		{}
		
	public void componentHidden(ComponentEvent ev)
		{}
		
	//
	// Handle all component events 
	//---------------------------------------------
	}
