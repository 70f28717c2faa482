/*
 * Checks that the environment reads its connection parameters from system properties and resolves
 * message keys from its bundles. The parameters are read at each call rather than fixed at
 * creation: the same env object gives defaults first and set values later. clear removes every
 * property in PARAMS after each test, so the defaults hold again for the next one.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.After;
import org.junit.Test;

public class EnvironmentTest {

	/**
	 * Each key here has to resolve in the "ras" bundle, in "hod" for HOD and through nls for NLS,
	 * to something other than the key itself.
	 */
	private static final String RAS = "KEY_TRACE_AUTO_TRACE_END_TRACE KEY_TRACE_AUTO_TRACE_CANCEL KEY_TRACE_AUTO_TRACE_OK"
		+ " KEY_TRACE_AUTO_TRACE_MSG KEY_TRACE_AUTO_TRACE_TITLE KEY_TRACE_AUTO_TRACE_ENDED KEY_TRACE_AUTO_TRACE_ABENDED"
		+ " KEY_TRACE_AUTO_TRACE_CANCELED_MSG KEY_MESSAGE_CONSOLE_TEXTAREA KEY_MESSAGE_CONSOLE_TEXTAREA_DESC KEY_CLOSE"
		+ " KEY_REFRESH KEY_HELP KEY_MESSAGE_CONSOLE KEY_TRACE_MESSAGE_CONSOLE KEY_LEVEL_ZERO KEY_LEVEL_ONE KEY_LEVEL_TWO"
		+ " KEY_LEVEL_THREE KEY_FUNCTION KEY_FUNCTION_DESC KEY_COMPONENT KEY_COMPONENT_DESC KEY_TRACE_LEVEL"
		+ " KEY_TRACE_LEVEL_DESC KEY_SAVE_ELLIPSES KEY_CLEAR KEY_SETTINGS_ELLIPSES KEY_CONSOLE KEY_START KEY_STOP"
		+ " KEY_TRACE_FACILITY KEY_SAVE KEY_OK KEY_SAVED_TO_SERVER KEY_NOT_SAVED_TO_SERVER"
		+ " KEY_SAVE_TO_SERVER_INFO KEY_CANCEL KEY_SETTINGS"
		+ " KEY_JAVA_CONSOLE KEY_ON KEY_OFF KEY_SAVETO KEY_SERVER KEY_LOCAL KEY_BUFFER_SIZE"
		+ " KEY_HELP_TRACE_GUI KEY_HELP_SETTINGS KEY_HELP_CONSOLE";
	private static final String HOD = "KEY_OPTIONS_ARGS KEY_LABEL_ARGS KEY_LABEL KEY_BROWSE HOD0009";
	private static final String NLS = "KEY_FAILED_PRINT KEY_ERROR KEY_OK KEY_MNEMONIC_FILE KEY_MNEMONIC_HELP";

	private static final String[] PARAMS = { "ConfigServer", "ConfigServerPort", "User", "Password", "ConfigObjectDir" };

	@After
	public void clear() {
		for (String p : PARAMS)
			System.clearProperty(p);
	}

	@Test
	public void parametersComeFromSystemProperties() {
		BaseEnvironment env = (BaseEnvironment) Environment.createEnvironment();
		// With no ConfigServer set, the environment is local and has no user.
		assertTrue(env.isLocal());
		assertNull(env.getUser());
		// A trailing separator is always added to the config object directory.
		assertTrue(env.getConfigObjectDir().endsWith(File.separator));

		System.setProperty("ConfigServer", "127.0.0.1");
		System.setProperty("ConfigServerPort", "8999");
		System.setProperty("User", "ann");
		System.setProperty("Password", "pw");
		System.setProperty("ConfigObjectDir", "cfg");
		assertEquals("127.0.0.1", env.getConfigHost());
		assertEquals(8999, env.getConfigPort());
		// Setting ConfigServer makes it non-local.
		assertFalse(env.isLocal());
		assertEquals("ann", env.getUser().getName());
		assertEquals("pw", env.getUser().getPassword());
		// "cfg" comes back with the separator appended.
		assertEquals("cfg" + File.separator, env.getConfigObjectDir());
	}

	@Test
	public void messagesResolve() {
		Environment env = Environment.createEnvironment();
		// The argument fills the placeholder of the message.
		assertEquals("Options of Port", env.getMessage("hod", "KEY_OPTIONS_ARGS", "Port"));
		// An unknown key comes back as itself, which is why the loops below test for inequality.
		assertEquals("NO_SUCH_KEY", env.getMessage("ras", "NO_SUCH_KEY"));
		for (String k : RAS.split(" "))
			assertNotEquals(k, env.getMessage("ras", k));
		for (String k : HOD.split(" "))
			assertNotEquals(k, env.getMessage("hod", k));
		for (String k : NLS.split(" "))
			assertNotEquals(k, env.nls(k));
	}
}
