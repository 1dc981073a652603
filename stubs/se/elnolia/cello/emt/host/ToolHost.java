package se.elnolia.cello.emt.host;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import se.elnolia.cello.swe.controller.CvSweController;
import se.elnolia.cello.swe.controller.UpSweController;
import se.elnolia.cello.swe.service.SweToolServices;

/**
 * Stand-in for the host tool framework that loads the plug-in (not rebuilt): shows the CV and UP
 * tools on one node file and prints each tool start and notification that they hand it.
 */
public class ToolHost {

	public void startTool(String toolKey, String ldn) {
		System.out.println("Start tool " + toolKey + " on " + ldn);
	}

	public void notify(String text, String type) {
		System.out.println("Notification " + type + ": " + text);
	}

	/** Opens the window of both tools on the node file; call on the event thread. */
	public static JFrame open(String nodeFile) {
		SweToolServices toolServices = new SweToolServices(nodeFile, new ToolHost());
		CvSweController cvController = new CvSweController(toolServices);
		UpSweController upController = new UpSweController(toolServices);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("CV", cvController.getComponent());
		tabs.addTab("UP", upController.getComponent());
		JFrame frame = new JFrame("Node software");
		frame.add(tabs);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				cvController.exit();
				upController.exit();
			}
		});
		frame.pack();
		frame.setVisible(true);
		return frame;
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> open(args[0]));
	}
}
