package se.elnolia.cello.swe.controller;

import javax.swing.JComponent;

import se.elnolia.cello.swe.model.SweModel;
import se.elnolia.cello.swe.view.SweView;

/** The start that the host calls; a subclass makes the model and the view. */
public class SweController {

	private SweModel<?> myModel = null;
	private SweView<?, ?> myView = null;

	protected void start(SweModel<?> model, SweView<?, ?> view) {
		myModel = model;
		myView = view;
		// initialize runs once, in start; before start both fields are null, so getComponent or
		// exit would throw NullPointerException.
		myView.initialize();
	}

	public JComponent getComponent() {
		return myView.getComponent();
	}

	public void exit() {
		// The view exits before the model, which then drops its MO model.
		myView.exit();
		myModel.exit();
	}
}
