/*
 * Starts the UP tools on button clicks by comparing the action command with the configured names
 * of UPCREATE and UPPROPERTIES. UPCREATE is started on the SwManagement LDN. UPPROPERTIES is
 * started on the LDN of the upgrade package whose id is in column 0 of the selected row.
 */
package se.elnolia.cello.swe.view.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.swe.service.SweToolServices;

/** Starts the tool of the clicked button, told apart by the configured tool names. */
public class UpHyperToolAction implements ActionListener {

	private JTable myTable;
	private SweToolServices myToolServices;

	public UpHyperToolAction(JTable table, SweToolServices toolServices) {
		myTable = table;
		myToolServices = toolServices;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The connection is fetched before the command is checked, so a failed start throws even
		// for a command that matches neither tool.
		NodeServices node = myToolServices.getNodeServices();
		if (e.getActionCommand().equals(myToolServices.getConfiguration().getToolName("UPCREATE"))) {
			myToolServices.startTool("UPCREATE", node.getLdn("SwManagement"));
		} else if (e.getActionCommand().equals(myToolServices.getConfiguration().getToolName("UPPROPERTIES"))) {
			// This needs a selected row: with none, getSelectedRow gives -1 and the lookup fails.
			String upId = (String) myTable.getValueAt(myTable.getSelectedRow(), 0);
			myToolServices.startTool("UPPROPERTIES", node.getLdn("UpgradePackage=" + upId));
		}
	}
}
