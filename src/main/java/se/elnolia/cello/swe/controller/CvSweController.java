/*
 * Builds the CV tool: makes a CvSweModel on the given tool services, then starts the controller
 * with a CvSweGui over that model.
 */
package se.elnolia.cello.swe.controller;

import se.elnolia.cello.swe.model.CvSweModel;
import se.elnolia.cello.swe.service.SweToolServices;
import se.elnolia.cello.swe.view.gui.CvSweGui;

public class CvSweController extends SweController {

	public CvSweController(SweToolServices toolServices) {
		CvSweModel model = new CvSweModel(toolServices);
		start(model, new CvSweGui(this, model));
	}
}
