package com.ibm.eNetwork.beans.HOD.accessibility;

/*
 * Hands the operator information area (OIA) text and its window position to the native side.
 */
public class OIAShadow {

	com.ibm.eNetwork.beans.HOD.ScreenOIA sessionOIA;
	int funnelHashCode;

	//Notice this is last recorded point on the screen and not calculated point on the screen
	//(the origin until the component has been showing)
	java.awt.Point screenOIAPos = new java.awt.Point();

	public OIAShadow(com.ibm.eNetwork.beans.HOD.ScreenOIA sessionOIA, int funnelHashCode) {
		this.sessionOIA = sessionOIA;
		this.funnelHashCode = funnelHashCode;
	}

	public void doUpdate(int leftMost, int rightMost, java.awt.Color fgColor, java.awt.Color bgColor, String oiaInfo) {
		triggerOIAUpdate(funnelHashCode, leftMost, rightMost, MSAAUtil.win32RGB(fgColor), MSAAUtil.win32RGB(bgColor), oiaInfo);
	}

	/**
	 * The recorded position is refreshed only while the component is showing.
	 */
	public void updateWindowPosition() {
		java.awt.Point infoScreenPos;
		if (sessionOIA.isShowing()) {
			infoScreenPos = sessionOIA.getLocationOnScreen();
			screenOIAPos = infoScreenPos;
		}
		else {
			infoScreenPos = screenOIAPos;
		}
		updateWindowPosition(
			funnelHashCode,
			infoScreenPos.x,
			infoScreenPos.y,
			(infoScreenPos.x + sessionOIA.getWidth()),
			(infoScreenPos.y + sessionOIA.getHeight()));
	}

	public native void triggerOIAUpdate(int hashCode, int leftMost, int rightMost, int fgColor, int bgColor, String oiaInfo);

	public native void updateWindowPosition(int hashCode, int xPos, int yPos, int xRight, int yBottom);
}
