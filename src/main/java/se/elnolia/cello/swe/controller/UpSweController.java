/*
 * Builds the UP tool: makes an UpSweModel on the given tool services, then starts the controller
 * with an UpSweGui over that model.
 */
package se.elnolia.cello.swe.controller;

import se.elnolia.cello.swe.model.UpSweModel;
import se.elnolia.cello.swe.service.SweToolServices;
import se.elnolia.cello.swe.view.gui.UpSweGui;

public class UpSweController extends SweController {

	public UpSweController(SweToolServices toolServices) {
		UpSweModel model = new UpSweModel(toolServices);
		start(model, new UpSweGui(this, model));
	}
}
