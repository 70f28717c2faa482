package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Properties;

/**
 * The heading row of a DataPanel in admin mode: a title over the label column, the value column
 * and the lock column. It holds no value and no lock of its own.
 */
public class DataPanelHeading extends Data {
    private HPanel dataPanel;
    private HLabel valueTitle;
    private HLabel lockTitle;

    public DataPanelHeading(Environment env) {
	super("KEY_PROPERTY", "dataPanelHeading", env);
	// The value title sits in a panel: a data field that is an HLabel would span both columns.
	valueTitle = new HLabel(env.getMessage("hod", "KEY_VALUE"));
	lockTitle = new HLabel(env.getMessage("hod", "KEY_LOCK"));
	dataPanel = new HPanel();
	dataPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	dataPanel.add(valueTitle);
    }

    public Component getDataField() {
	return dataPanel;
    }

    public Component getAdminFieldComponent() {
	return lockTitle;
    }

    public void setAccessDesc(String desc) {
	dataPanel.setAccessDesc(desc);
    }

    public void setProperties(Properties props) {
	properties = props;
    }

    public Properties getProperties() {
	return properties;
    }

    public void setValue(String value) {
    }

    public String getValue() {
	return "";
    }

    public String getPreviousValue() {
	return "";
    }

    public void setDataFieldEnabled(boolean value) {
	valueTitle.setEnabled(value);
	lockTitle.setEnabled(value);
    }
}
