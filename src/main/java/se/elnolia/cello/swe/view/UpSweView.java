/*
 * View type of the UP tool, tied to its controller and model.
 */
package se.elnolia.cello.swe.view;

import se.elnolia.cello.swe.controller.UpSweController;
import se.elnolia.cello.swe.model.UpSweModel;

public interface UpSweView extends SweView<UpSweController, UpSweModel> {
}
