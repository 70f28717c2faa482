/*
 * Checks that the settings help dialog opened through the admin's rasHelp call shows the localized
 * settings help text. A background thread polls the open windows, captures the first label text of
 * a showing HODDialog and disposes that dialog so the help call can return. The shared static
 * admin is saved before the call and restored in finally.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import static org.junit.Assert.*;

import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import javax.swing.JLabel;
import org.junit.Test;

public class NCoDRASAdminHelpTest {

	private static String labelText(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel)
				return ((JLabel) k).getText();
			if (k instanceof Container) {
				String t = labelText((Container) k);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@Test
	public void settingsHelpShowsItsText() throws Exception {
		final String[] shown = new String[1];
		Thread closer = new Thread() {
			public void run() {
				// Polls up to 200 times at 50 ms, about ten seconds, and stops as soon as a label
				// text has been captured.
				for (int i = 0; i < 200 && shown[0] == null; i++) {
					for (Window w : Window.getWindows())
						if (w instanceof HODDialog && w.isShowing()) {
							shown[0] = labelText((Container) w);
							w.dispose();
						}
					try { Thread.sleep(50); } catch (InterruptedException e) { return; }
				}
			}
		};
		closer.start();
		NCoDRASAdmin before = NCoDRASAdmin.admin;
		try {
			NCoDRASAdmin.createRASAdmin().rasHelp(1);
		} finally {
			// Restored even when rasHelp throws, so later tests see the admin they had before.
			NCoDRASAdmin.admin = before;
		}
		closer.join();
		assertEquals(Environment.createEnvironment().getMessage("ras", "KEY_HELP_SETTINGS"), shown[0]);
	}
}
