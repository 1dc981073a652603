/*
 * View type of the CV tool, tied to its controller and model.
 */
package se.elnolia.cello.swe.view;

import se.elnolia.cello.swe.controller.CvSweController;
import se.elnolia.cello.swe.model.CvSweModel;

public interface CvSweView extends SweView<CvSweController, CvSweModel> {
}
