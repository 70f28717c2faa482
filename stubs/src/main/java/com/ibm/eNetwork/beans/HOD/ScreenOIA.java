/*
 * Stand-in for the emulator's ScreenOIA display bean (the operator information area), which is not
 * in this code. It is a plain lightweight component.
 */
package com.ibm.eNetwork.beans.HOD;

public class ScreenOIA extends java.awt.Component {
}
