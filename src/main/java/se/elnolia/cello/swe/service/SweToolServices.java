/*
 * Holds what the tools of one node share: its address, the host, a node connection, a
 * PreferenceService and a ToolConfiguration. getNodeServices opens the connection on its first
 * successful call and returns that same connection on every later call. startTool and
 * sendEmNotification pass their requests on to the host.
 */
package se.elnolia.cello.swe.service;

import java.io.IOException;

import se.elnolia.cello.emt.host.ToolHost;
import se.elnolia.cello.emt.nodeservices.NodeServices;

/** What the host hands the tools, and their way back to the host. */
public class SweToolServices {

	private String myNodeAddress;
	private ToolHost myHost;
	private NodeServices myNodeServices = null;
	private PreferenceService myPreferenceService = new PreferenceService();
	private ToolConfiguration myConfiguration = new ToolConfiguration();

	public SweToolServices(String nodeAddress, ToolHost host) {
		myNodeAddress = nodeAddress;
		myHost = host;
	}

	/** Starts the connection to the node on the first call. */
	public NodeServices getNodeServices() throws StartFailureException {
		// A failed start leaves the field null, so the next call tries to connect again rather
		// than reusing a broken connection.
		if (myNodeServices == null) {
			try {
				myNodeServices = new NodeServices(myNodeAddress);
			} catch (IOException e) {
				// The checked IOException is wrapped in an unchecked exception that carries the
				// address, so callers need no throws clause.
				throw new StartFailureException("No node answers at " + myNodeAddress, e);
			}
		}
		return myNodeServices;
	}

	public PreferenceService getPreferenceService() {
		return myPreferenceService;
	}

	public ToolConfiguration getConfiguration() {
		return myConfiguration;
	}

	public void sendEmNotification(String text, String type, Object source, Object data) {
		myHost.notify(text, type);
	}

	public void startTool(String toolKey, String ldn) {
		myHost.startTool(toolKey, ldn);
	}
}
