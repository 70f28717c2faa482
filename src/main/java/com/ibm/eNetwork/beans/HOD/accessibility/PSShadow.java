/*
 * Keeps a Java-side copy of the presentation space as parallel per-cell arrays of characters,
 * foreground and background colors and attribute bits, sized rows times columns in init. An update
 * runs as beginUpdate, then doUpdate, clearAttribute and doAttributeUpdate calls, then endUpdate,
 * which sends the arrays and the component's screen bounds to native code only if doUpdate changed
 * a cell. Window moves and font changes go to native code separately, each tagged with the owning
 * funnel's hash code.
 */
package com.ibm.eNetwork.beans.HOD.accessibility;

/*
 * Holds the screen text, color and attribute information of the PS window.
 */
    public class PSShadow
    		{

    /**
     * Colors hold Win32 RGB values from MSAAUtil.win32RGB, one entry per cell.
     */
    int[] FgColor;
    int[] BgColor;
    char[] ScreenText;
    byte[] attributeInfo ;
    java.awt.Rectangle WinPosition ;
	int screenRows;         
    int screenCols;
    int configuredScreenRows;
    int configuredScreenCols;
    com.ibm.eNetwork.beans.HOD.ScreenText sessionPS;
    int screenSize;
    int maxScreenSize;
    int fontpointSize;
    int fontStyle;
    String fontName;
    int updateStart;
    int updateLength;
    /**
     * Reset by beginUpdate and set by doUpdate when a cell differs; endUpdate sends only when it
     * is true.
     */
    boolean psChanged = false;
    boolean charSizeChanged = false;
	
    //Notice this is last recorded point on the screen and not calculated point on the screen
    //(the origin until the component has been showing)
    java.awt.Point screenPSPos = new java.awt.Point();
    
    java.lang.Object updateLock;
    int funnelHashCode;
    
 	//Used by Attribute segmant array;
    public final static byte DOT = 0x01;
    public final static byte UNDERLINE = 0x02;
   	public final static byte CLEARBYTE = 0x00;
    
    public void init(int screenRows, int screenCols,com.ibm.eNetwork.beans.HOD.ScreenText  sessionPS,int funnelHashCode)
    {
        this.screenRows = screenRows;
        this.configuredScreenRows = screenRows;
		this.screenCols = screenCols;
        this.configuredScreenCols = screenCols;
        // For 24 rows and 80 columns each array gets 1920 entries.
        screenSize = this.maxScreenSize = screenRows*screenCols;
        ScreenText = new char[screenSize];
	    FgColor = new int[screenSize];
        BgColor = new int[screenSize];  
        attributeInfo = new byte[screenSize];
              
        this.sessionPS = sessionPS;
        this.funnelHashCode = funnelHashCode;	
        
        
    }
    
    public void release()
    {
    	ScreenText= null;
    	FgColor = null;
    	BgColor = null;	
    }
    
    public void beginUpdate(int updateStart, int updateLength,int width)
    {
        // Starts a fresh batch; the arguments are not read, and start and length are rebuilt by
        // doUpdate.
        psChanged = false;
        this.updateStart = 0;
        this.updateLength = 0;
    }
    
    public void updatePSSessionSize(int screenRows, int screenCols)
    {
        this.screenRows = screenRows;
		this.screenCols = screenCols;
        
    }
    
    public void doUpdate(char[] screenText,int start, int length, java.awt.Color FgColor, java.awt.Color BgColor,int updateStart)
    {
        int rgbFgColor       = MSAAUtil.win32RGB(FgColor);
		int rgbBgColor       = MSAAUtil.win32RGB(BgColor);
        
        
        // Each call overwrites the start, while the length accumulates across calls in one batch.
        this.updateStart = updateStart;
		updateLength += length;
        
       
        
		// Shadow cells are indexed absolutely and the source relative to updateStart; with
		// updateStart 80, start 85 and length 3, cells 85 to 87 read source 5 to 7.
		for(int i = start;i < start + length;i++)
		{
		    // The expected foreground of a blank is the background color, matching what is stored,
		    // so unchanged blanks do not count as a change.
		    if((ScreenText[i] != screenText[i-updateStart]) ||  (this.FgColor[i] != (screenText[i-updateStart] == ' ' ? rgbBgColor : rgbFgColor)) || (this.BgColor[i] != rgbBgColor))
		    {
                
                ScreenText[i] = screenText[i-updateStart];
                // blank cells take the background color as foreground
                if(ScreenText[i] == ' ')
                    this.FgColor[i] = rgbBgColor;
                else
                    this.FgColor[i] = rgbFgColor;
                this.BgColor[i] = rgbBgColor;
				psChanged = true;
            }
		}
        
    }
    
    public void clearAttribute(int position)
    {
        attributeInfo[position] = CLEARBYTE;
	        
    }
    
    public void doAttributeUpdate(int position, byte attributeInfoSet,java.awt.Color FgColor)
    {
        int rgbFgColor       = MSAAUtil.win32RGB(FgColor);
        // OR lets several attribute bits build up until clearAttribute; this does not set
        // psChanged, so it alone triggers no send.
        attributeInfo[position] |= attributeInfoSet;
        this.FgColor[position] = rgbFgColor;
    }
    
    public void endUpdate()
    {
        
        java.awt.Point infoScreenPos;
        if(psChanged)
        {
        	// getLocationOnScreen throws IllegalComponentStateException when not showing, so the
        	// last recorded position is used instead.
        	if(sessionPS.isShowing())
        	{
        		infoScreenPos = sessionPS.getLocationOnScreen();
        	}
        	else
        	{
        		infoScreenPos = screenPSPos;
        	}
        	
        	screenPSPos = infoScreenPos;
        	
            // The whole arrays are passed with start and length; right and bottom are position
            // plus width and height.
            triggerPSUpdate(funnelHashCode,ScreenText,updateStart,
            		updateLength,FgColor,BgColor,
							attributeInfo,infoScreenPos.x,infoScreenPos.y,
            				infoScreenPos.x + sessionPS.getWidth(),
							infoScreenPos.y + sessionPS.getHeight()
            );
        }
    }
    
    
    public native void triggerPSUpdate(int hashCode,char[] screenText, int nStartRow,
	                                   int nHwidth,  
									   int[] FgColor, int[] BgColor,
									   byte[] attributeInfo, int psWinX, int psWinY,int psWinRight,int psWinBottom
                                      );
    
        
    public void updateWindowPosition()
    {
    	java.awt.Point infoScreenPos;
        // Records the position only while showing, so later calls fall back to the last known
        // point.
        if(sessionPS.isShowing())
    	{
    		infoScreenPos = sessionPS.getLocationOnScreen();
    		screenPSPos = infoScreenPos;
    	}
    	else
    	{
    		infoScreenPos = screenPSPos;
    	}
        updateWindowPosition(
			funnelHashCode,
			infoScreenPos.x,
			infoScreenPos.y,
			(infoScreenPos.x+sessionPS.getWidth()),
			(infoScreenPos.y+sessionPS.getHeight()));
    }
    
    public void updateFontInformation(String fontName, int fontStyle, int ptSize, int sizeCharX,int sizeCharY, int ascent, int descent, int leading)
    {
		// Font values go straight to native code and are not kept in this object's font fields.
		triggerFontStateUpdate(funnelHashCode, fontName, fontStyle, ptSize, sizeCharX, sizeCharY, ascent, descent, leading);        
    }
    
    public native void triggerFontStateUpdate(int hashCode,String fontName, int fontStyle, int ptSize, int sizeCharX,
                                       int sizeCharY,int ascent, int descent, int leading
                                      );

    public native void updateWindowPosition(int hashCode, int xPos, int yPos, int xRight, int yBottom);
   	
}
