/*
 * Connects a terminal screen to native screen-reader support on Windows. The constructor does
 * nothing active unless the native library loaded and a screen reader is running. In that case it
 * adds a hierarchy listener that, once the screen shows, subclasses the nearest heavyweight
 * ancestor through native code. Only after that succeeds does init build the caret, OIA and
 * presentation-space shadows and set supportEnabled, so each update-forwarding method is a no-op
 * until then. Text, attribute, caret, font, OIA and size updates are relayed to the matching
 * shadow or native call, keyed by hashCode. The static frame list and font cache are shared by all
 * instances, and disposeNativeHandles undoes the attachment.
 */
package com.ibm.eNetwork.beans.HOD.accessibility;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.jni.JNILoader;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;
import com.ibm.eNetwork.beans.HOD.ScreenText;

/**
 * This class controls the flow of information from the Screen and other internal classes
 * that are supported by JAWS Screens Reader to the underlying Win32 COM/MSAA objects.
 */
public class MSAAFunnel {

	private Screen screen;
	private ScreenText screenText;
	private ScreenOIA screenOIA;
	/**
	 * Set true only after the frame is subclassed and the shadows exist; it guards the forwarding
	 * methods, which would otherwise reach null shadows.
	 */
	private boolean supportEnabled = false;
	/**
	 * Shared by all instances; true only if the static initializer loaded both native libraries
	 * without a Throwable.
	 */
	private static boolean msaaSupportDLLExists = false;
	ResizeListener screenSizeChangeListener;
	/**
	 * Key passed to every native call for this session; assigned only when support activates,
	 * otherwise it stays 0.
	 */
	int hashCode;
	int sessionType;
	java.awt.Rectangle psWinPosition;
	int fontSizes;
	int updateStart;
	int updateLength;
	int screenRows;
	int screenCols;
	/**
	 * Captured once in initScreenInformation and kept as the upper bound for later size changes.
	 */
	int configuredScreenRows;
	int configuredScreenCols;
	java.awt.Component parentFrame;
	java.awt.Rectangle frameWinPosition;
	PSShadow sessionPS;
	CaretShadow sessionCaret;
	OIAShadow sessionOIA;
	/**
	 * Keyed by Screen; cachePSFontInformation can fill it before this funnel's PS shadow exists,
	 * and initPSInformation replays the entry.
	 */
	static java.util.Hashtable fontInfoCachebySession = new java.util.Hashtable();
	/**
	 * Heavyweight components already attached by some funnel, shared across instances so a frame
	 * carries at most one terminal.
	 */
	static java.util.Vector subclassedFrames = new java.util.Vector();
	private static JNILoader jniLoader;
	static String tracelookupPrefix = "JAWS/MSAA Support:";

	/**
	 * Runs only on Windows; any Throwable, including a failed library load, is printed and leaves
	 * msaaSupportDLLExists false so every instance stays inactive.
	 */
	static 
	{
		if (BaseEnvironment.isWindows()) 
		{

			try 
			{
				jniLoader = new JNILoader(Environment.createEnvironment());
				String javaHomePath = System.getProperty("java.home");
				// Loads jawt.dll from the running JRE's bin directory; the backslash separator
				// suits this Windows-only branch.
				System.load(javaHomePath + "\\bin\\jawt.dll");
				jniLoader.loadFiles(JNILoader.MSAA_SUPPORT);
				// Reached only when both loads above succeeded.
				msaaSupportDLLExists = true;

			}
			catch (Throwable t) {System.out.println(tracelookupPrefix+"Unable to load native library MSAASupport.dll: " +t);}

		}
	}

	public MSAAFunnel(boolean isSurrogate,
	                  Screen screen,
	                  ScreenText pSInfo,
	                  ScreenOIA pSOIA,
	                  com.ibm.eNetwork.ECL.ECLPS eclPS) 
	{

		this.screen = screen;
		this.screenText = pSInfo;
		this.screenOIA = pSOIA;
		// The screen and text references are stored in every case, so logMessage works even when
		// support stays inactive.
		if (msaaSupportDLLExists && MSAAUtil.isScreenReaderRunning())
		{

			logMessage("Screen Reader is running. Activating the MSAA support");

			// Stores this object's hash code as the session key used by all native calls and
			// shadows.
			hashCode = this.hashCode();
			// Attachment is deferred to the listener because the heavyweight ancestor can only be
			// found once the screen is showing.
			screen.addHierarchyListener(new MSAASupportHirerachyListener(screen));
		}
		else
		{

			logMessage("JAWS Support:Screen Reader not running.  JAWS MSAA support will not be activated.");
		}
	}

	public void doOIAUpdate(int LeftMost, int Rightmost, java.awt.Color fgColor, java.awt.Color bgColor, String oiaInfo) 
	{
		if (supportEnabled) 
		{
			sessionOIA.doUpdate(LeftMost, Rightmost, fgColor, bgColor, oiaInfo);
		}
	}

	public void init() 
	{
		// Order matters: initScreenInformation sets screenRows and screenCols, which
		// initPSInformation then uses to size the PS arrays.
		sessionCaret = new CaretShadow(screenText, hashCode);
		initScreenInformation();
		initOIAInformation();
		initPSInformation();
	}

	/**
	 * Passes the session type and the configured rows and columns to the native side.
	 */
	
	void initScreenInformation() 
	{

		sessionType = screen.getSessionType();

		// Current and configured sizes start equal; only the current size changes later.
		configuredScreenRows = screenRows = screenText.getRows();
		configuredScreenCols = screenCols = screenText.getColumns();

		setSessionInformation(hashCode, sessionType, screenRows, screenCols);
	}

	void initPSInformation() 
	{
		sessionPS = new PSShadow();
		sessionPS.init(screenRows, screenCols, screenText, hashCode);
		// Replays font metrics cached before this shadow existed, so native code gets them without
		// waiting for the next font change.
		FontTextMetrics fontInfo = (FontTextMetrics)fontInfoCachebySession.get(screen);
		if (fontInfo != null)
		{
			sessionPS.triggerFontStateUpdate(hashCode, fontInfo.fontName, fontInfo.fontStyle, fontInfo.fontPointSize, fontInfo.sizeCharX, fontInfo.sizeCharY, fontInfo.ascent, fontInfo.descent, fontInfo.leading);
		}
	}

	public void doPSSizeChangeUpdate(int newRows, int newCols) 
	{

		if (supportEnabled) 
		{
			// The PS arrays were sized from the configured size at init, so growth cannot fit; for
			// example 24x80 gives 1920 cells, and 27x132 would need 3564.
			if ( newRows > configuredScreenRows || newCols > configuredScreenCols) 
			{
				logMessage("PANIC:Invariant violated. num(Rows/Cols) cannot be greater than configuredScreen(Rows/Cols).");
				return;
			}

			screenRows = newRows;
			screenCols = newCols;

			if (sessionPS != null) 
			{
				sessionPS.updateWindowPosition();
			}
			if (sessionOIA != null) 
			{
				sessionOIA.updateWindowPosition();
			}
			// Native code learns the new size only after the PS and OIA window positions are
			// refreshed.
			triggerSessionSizeChangeUpdate(hashCode, screenRows, screenCols);
		}
	}

	void initOIAInformation() 
	{
		sessionOIA = new OIAShadow(screenOIA, hashCode);
	}

	public void beginPSUpdate(int updateStart, int updateLength, int textLen) 
	{

		if (supportEnabled) 
		{
			sessionPS.beginUpdate(updateStart, updateLength, textLen);
		}
	}

	public void doPSUpdate(char[] screenText, int start, int length, java.awt.Color FgColor, java.awt.Color BgColor, int updateStart) 
	{
		if (supportEnabled) 
		{
			sessionPS.doUpdate(screenText, start, length, FgColor, BgColor, updateStart);
		}
	}

	public void clearPSAttribute(int pos) 
	{
		if (supportEnabled) 
		{
			sessionPS.clearAttribute(pos);
		}
	}

	public void doPSAttributeUpdate(int pos, byte attribute, java.awt.Color FgColor) 
	{
		if (supportEnabled) 
		{
			sessionPS.doAttributeUpdate(pos, attribute, FgColor);
		}
	}

	public void endPSUpdate() 
	{
		if (supportEnabled) 
		{
			sessionPS.endUpdate();
		}
	}

	public void updatePSFontInformation(
	    String fontName, int fontStyle, int ptSize,
	    int sizeCharX, int sizeCharY,
	    int ascent, int descent, int leading) 
	{
		if (supportEnabled) 
		{
			sessionPS.updateFontInformation(fontName, fontStyle, ptSize, sizeCharX, sizeCharY, ascent, descent, leading);
		}
	}

	public void setCaret(int psUpdateStart, int psUpdateEnd, int newCaretType, int caretWidth, int caretHeight, int caretVisible) 
	{
		if (supportEnabled) 
		{
			sessionCaret.setCaret(psUpdateStart, psUpdateEnd, newCaretType, caretWidth, caretHeight, caretVisible);

		}
	}

	/**
	 * Static so it can run before a funnel attaches; a later call for the same screen replaces the
	 * earlier entry.
	 */
	public static void cachePSFontInformation(Screen screenObject,
	                                          String fontName, int fontStyle, int ptSize,
	                                          int sizeCharX, int sizeCharY,
	                                          int ascent, int descent, int leading) 
	{
		FontTextMetrics fontInfo = new FontTextMetrics(fontName, fontStyle, ptSize, sizeCharX, sizeCharY, ascent, descent, leading);
		fontInfoCachebySession.put(screenObject, fontInfo);
	}

	public void disposeNativeHandles() 
	{

		if (supportEnabled) 
		{
			// Clearing the flag first stops the forwarding methods, and a second call does
			// nothing.
			supportEnabled = false;
			// Removing the frame from the shared list lets another terminal attach to it later.
			subclassedFrames.remove(parentFrame);
			fontInfoCachebySession.remove(screen);
			win32UnSubclassParentFrame(hashCode);
			screenText.removeComponentListener(screenSizeChangeListener);
			logMessage("Disposing all the needed native data structures.");
		}
	}

	public void logMessage(String message) 
	{

		// Messages are traced only above trace level 2.
		if (screen.traceLevel > 2) 
		{
			screen.traceMessage(tracelookupPrefix + message);
		}
	}

	/**
	 * These natives live in the support library loaded by the static initializer; Java throws
	 * UnsatisfiedLinkError if one is called while it is not loaded.
	 */
	public native void setSessionInformation(int hashCode, int sessionType, int screenRows, int screenCols);

	public native boolean win32SubclassParentFrame(int hashCode, Object frame);

	public native void win32UnSubclassParentFrame(int hashCode);

	public native void triggerSessionSizeChangeUpdate(int hashCode, int newRows, int newCols);

	//Subclasses the terminal's heavyweight parent once the terminal is showing
	class MSAASupportHirerachyListener implements java.awt.event.HierarchyListener 
	{

		MSAASupportHirerachyListener(Screen screen) 
		{
			this.screen = screen;
		}

		Screen screen;

		public void hierarchyChanged(java.awt.event.HierarchyEvent e) 
		{

			// Acts only when the showing state changed and the component is now showing.
			if ((e.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0 && e.getComponent().isShowing()) 
			{

				java.awt.Component heavyParent = e.getComponent();
				// Climbs past lightweight components to the first ancestor with its own native
				// window, which may be the component itself.
				while (heavyParent != null && heavyParent.isLightweight()) 
				{

					heavyParent = heavyParent.getParent();
				}

				if (heavyParent != null) 
				{

					// Another funnel already owns this frame; the listener is removed so no retry
					// happens.
					if (subclassedFrames.contains(heavyParent)) 
					{

						logMessage("Cannot have more than one terminal attached to a frame.  This frame " + heavyParent.toString() + " already has a terminal attached to it");
						screen.removeHierarchyListener(this);
						return;
					}

					if (win32SubclassParentFrame(hashCode, heavyParent)) 
					{

						// supportEnabled is set only after init, so forwarding methods never reach
						// half-built shadows.
						subclassedFrames.add(heavyParent);
						parentFrame = heavyParent;
						init();
						logMessage("Successfully attached to the native handle of the frame " + heavyParent.toString() + ".");
						supportEnabled = true;
						screenSizeChangeListener = new ResizeListener(MSAAFunnel.this);
						screenText.addComponentListener(screenSizeChangeListener);
					}
					else 
					{

						logMessage("Subclassing the frame " + heavyParent.toString() + " failed. JAWS support for this frame cannot be ");
					}
					// Removed after success or failure, so subclassing is tried once; the
					// no-parent branch keeps the listener so a later show can retry.
					screen.removeHierarchyListener(this);
					return;
				}
				else 
				{

					logMessage("The terminal's hirearchy was changed but could not locate a heavyweight parent.");
					return;
				}
			}
		}
		
	} //End Hierarchy listener class

	/**
	* Pushes the new window position of the PS and OIA to the native side when the terminal moves.
	*/
	static class ResizeListener extends java.awt.event.ComponentAdapter 
	{

		private final MSAAFunnel funnel;
		ResizeListener(MSAAFunnel f) 
		{
			funnel = f;
		}

		/**
		 * Only componentMoved is overridden; the other ComponentAdapter callbacks do nothing.
		 */
		public void componentMoved(java.awt.event.ComponentEvent e) 
		{
			if (funnel.sessionPS != null) 
			{
				funnel.sessionPS.updateWindowPosition();
			}
			if (funnel.sessionOIA != null) 
			{
				funnel.sessionOIA.updateWindowPosition();
			}

		}
	}

	/**
	 * Plain holder for the font metrics stored in fontInfoCachebySession.
	 */
	static class FontTextMetrics 
	{
		FontTextMetrics(String fontName, int fontStyle, int fontPointSize,
		                int sizeCharX, int sizeCharY, int ascent, int descent, int leading) 
		{
			this.fontName = fontName;
			this.fontStyle = fontStyle;
			this.fontPointSize = fontPointSize;
			this.sizeCharX = sizeCharX;
			this.sizeCharY = sizeCharY;
			this.ascent = ascent;
			this.descent = descent;
			this.leading = leading;
		}

		String fontName;
		int fontStyle;
		int fontPointSize;
		int sizeCharX;
		int sizeCharY;
		int ascent;
		int descent;
		int leading;

	}
}
