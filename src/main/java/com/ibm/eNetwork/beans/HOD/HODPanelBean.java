package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.util.Properties;

/**
 * A bean that is a panel; its state is a Properties table, as for HODBean.
 */
public class HODPanelBean extends HPanel {
    protected Properties properties;

    public HODPanelBean() {
	properties = new Properties();
    }

    public Properties getProperties() {
	return properties;
    }
}
