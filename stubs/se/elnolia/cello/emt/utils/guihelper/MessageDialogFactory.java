package se.elnolia.cello.emt.utils.guihelper;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Stand-in for the host framework's dialog helper: a plain dialog with the text and the exception. */
public class MessageDialogFactory {

	public static JDialog createMessageDialog(String text, Exception e, boolean modal, Component parent) {
		JDialog dialog = new JOptionPane(text + "\n" + e, JOptionPane.ERROR_MESSAGE).createDialog(parent, "Error");
		dialog.setModal(modal);
		return dialog;
	}
}
