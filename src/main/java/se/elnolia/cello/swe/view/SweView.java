package se.elnolia.cello.swe.view;

import javax.swing.JComponent;

/** The CV and UP views differ only in their controller and model types. */
public interface SweView<C, M> {

	/**
	 * Called once by SweController.start, right after the view is stored.
	 */
	void initialize();

	JComponent getComponent();

	void exit();

	void nodeConnectionLost();

	void nodeConnectionRestored();

	void setController(C controller);

	void setModel(M model);

	void showUI(boolean visible);
}
