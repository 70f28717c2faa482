/*
 * Stand-in for the emulator's ScreenText display bean (the presentation space text area), which is
 * not in this code. It is a lightweight component that only knows its rows and columns.
 */
package com.ibm.eNetwork.beans.HOD;

public class ScreenText extends java.awt.Component {

    private int rows;
    private int columns;

    public ScreenText(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }
}
