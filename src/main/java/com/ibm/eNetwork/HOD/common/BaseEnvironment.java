package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.help.HelpEvent;

import java.applet.Applet;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The environment of the program. Its parameters come from the applet when one is set, else
 * from the Java system properties of the same names. Texts come from the .properties bundles
 * of this package (bundle "hod" is com/ibm/eNetwork/HOD/common/hod.properties).
 */
public class BaseEnvironment extends Environment {

	public static final String CONFIG_SERVER = "ConfigServer";
	public static final String CONFIG_SERVER_PORT = "ConfigServerPort";
	public static final String COMMAND_SERVER = "CommandServer";
	public static final String COMMAND_SERVER_PORT = "CommandServerPort";
	public static final String USER = "User";
	public static final String PASSWORD = "Password";
	public static final String AUTO_TRACE = "AutoTrace";
	public static final String DEBUG = "Debug";
	public static final String CONFIG_OBJECT_DIR = "ConfigObjectDir";

	private static final String BUNDLE_PACKAGE = "com.ibm.eNetwork.HOD.common.";
	private static final String DEFAULT_BUNDLE = "hod";

	// Help text keys of bundle "ras" by help context: trace window, settings, consoles.
	private static final String[] RAS_HELP_KEYS = {
		"KEY_HELP_TRACE_GUI", "KEY_HELP_SETTINGS", "KEY_HELP_CONSOLE"
	};

	private Applet applet = null;

	BaseEnvironment() {
	}

	public static boolean isWindows() {
		return System.getProperty("os.name", "").startsWith("Windows");
	}

	public static boolean isMac() {
		return System.getProperty("os.name", "").startsWith("Mac");
	}

	/**
	 * "IE" on a Microsoft Java VM, "NS" on a Netscape one, "NONE" otherwise.
	 */
	public static String getUseSecurityManager() {
		String vendor = System.getProperty("java.vendor", "");
		if (vendor.indexOf("Microsoft") >= 0)
			return "IE";
		if (vendor.indexOf("Netscape") >= 0)
			return "NS";
		return "NONE";
	}

	public Applet getApplet() {
		return applet;
	}

	public void setApplet(Applet applet) {
		this.applet = applet;
	}

	public String getParameter(String name) {
		if (applet != null)
			return applet.getParameter(name);
		return System.getProperty(name);
	}

	public String getConfigHost() {
		return getParameter(CONFIG_SERVER);
	}

	public int getConfigPort() {
		return getIntParameter(CONFIG_SERVER_PORT);
	}

	public String getCommandHost() {
		return getParameter(COMMAND_SERVER);
	}

	public int getCommandPort() {
		return getIntParameter(COMMAND_SERVER_PORT);
	}

	// 0 when the parameter is not given.
	private int getIntParameter(String name) {
		String value = getParameter(name);
		if (value == null)
			return 0;
		return Integer.parseInt(value.trim());
	}

	public User getUser() {
		String name = getParameter(USER);
		if (name == null)
			return null;
		return new User(name, getParameter(PASSWORD));
	}

	public boolean getautoTraceActive() {
		return Boolean.valueOf(getParameter(AUTO_TRACE)).booleanValue();
	}

	public boolean isDebug() {
		return Boolean.valueOf(getParameter(DEBUG)).booleanValue();
	}

	/**
	 * Local when no config server is given.
	 */
	public boolean isLocal() {
		return getConfigHost() == null;
	}

	/**
	 * The ConfigObjectDir parameter, else the user's home directory; always ending with a separator.
	 */
	public String getConfigObjectDir() {
		String dir = getParameter(CONFIG_OBJECT_DIR);
		if (dir == null)
			dir = System.getProperty("user.home");
		if (!dir.endsWith(File.separator) && !dir.endsWith("/"))
			dir = dir + File.separator;
		return dir;
	}

	/**
	 * The session configuration <config dir><name>.properties, or null if there is no such file.
	 */
	public Properties getConfigByName(String name) {
		File file = new File(getConfigObjectDir() + name + ".properties");
		if (!file.isFile())
			return null;
		Properties config = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				config.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		return config;
	}

	public String nls(String key) {
		return getMessage(DEFAULT_BUNDLE, key);
	}

	/**
	 * A missing bundle or key comes back as the key.
	 */
	public String getMessage(String bundle, String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_PACKAGE + bundle).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public String getMessage(String bundle, String key, String arg) {
		return MessageFormat.format(getMessage(bundle, key), new Object[] { arg });
	}

	/**
	 * Shows the ras help text of the event's context (0 trace window, 1 settings, 2 consoles)
	 * in a message dialog.
	 */
	public void helpRequest(HelpEvent e) {
		HODDialog dialog = new HODDialog(getMessage("ras", RAS_HELP_KEYS[e.getHelpContext()]), (Frame) null);
		dialog.setTitle(getMessage("ras", "KEY_HELP"));
		dialog.addButton(new HButton(getMessage("ras", "KEY_OK")));
		dialog.pack();
		AWTUtil.center(dialog);
		dialog.show();
	}
}
