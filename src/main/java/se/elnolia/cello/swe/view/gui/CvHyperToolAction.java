/*
 * Maps the CV buttons' action commands to tool keys and asks the host, through the tool services,
 * to start that tool on the LDN given at construction.
 */
package se.elnolia.cello.swe.view.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import se.elnolia.cello.swe.service.SweToolServices;

/** Starts the tool of the clicked button on the ConfigurationVersion LDN. */
public class CvHyperToolAction implements ActionListener {

	private String myLdn;
	private SweToolServices myToolServices;

	public CvHyperToolAction(String ldn, JTable table, SweToolServices toolServices) {
		myLdn = ldn;
		myToolServices = toolServices;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Commands are matched against the fixed button texts, and any other command does nothing.
		if ("Get from FTP...".equals(e.getActionCommand())) {
			myToolServices.startTool("CVGETFROMFTP", myLdn);
		} else if ("Create CV...".equals(e.getActionCommand())) {
			myToolServices.startTool("CVCREATE", myLdn);
		}
	}
}
