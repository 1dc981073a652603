/*
 * Loads tools.properties, found beside this class, when it is constructed, and maps tool keys to
 * their names; an unknown key gives null.
 */
package se.elnolia.cello.swe.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** The names of the tools, by their keys, from tools.properties. */
public class ToolConfiguration {

	private Properties myToolNames = new Properties();

	public ToolConfiguration() {
		try (InputStream in = ToolConfiguration.class.getResourceAsStream("tools.properties")) {
			myToolNames.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getToolName(String toolKey) {
		return myToolNames.getProperty(toolKey);
	}
}
