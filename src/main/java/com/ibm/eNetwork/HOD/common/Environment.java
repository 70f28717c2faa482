package com.ibm.eNetwork.HOD.common;

import java.util.Properties;

/**
 * The settings and texts of the program. createEnvironment() hands out the one shared
 * BaseEnvironment; callers cast down to it.
 */
public abstract class Environment {

	private static BaseEnvironment environment = null;
	private static boolean dataPanelAutoUpdate = false;

	public synchronized static Environment createEnvironment() {
		if (environment == null)
			environment = new BaseEnvironment();
		return environment;
	}

	/**
	 * When set, each DataPanel field change is written to the bean at once.
	 */
	public static void setDataPanelAutoUpdate(boolean autoUpdate) {
		dataPanelAutoUpdate = autoUpdate;
	}

	public static boolean isDataPanelAutoUpdate() {
		return dataPanelAutoUpdate;
	}

	/**
	 * The configuration directory, ending with a separator.
	 */
	public abstract String getConfigObjectDir();

	/**
	 * Text of key from bundle "hod".
	 */
	public abstract String nls(String key);

	public abstract String getMessage(String bundle, String key);

	/**
	 * Text of key from bundle with arg in place of {0}.
	 */
	public abstract String getMessage(String bundle, String key, String arg);

	public abstract String getConfigHost();

	public abstract int getConfigPort();

	public abstract String getCommandHost();

	public abstract int getCommandPort();

	public abstract boolean getautoTraceActive();

	/**
	 * The user, or null when no user name is given.
	 */
	public abstract User getUser();

	/**
	 * The session configuration of that name, or null if there is none.
	 */
	public abstract Properties getConfigByName(String name);
}
