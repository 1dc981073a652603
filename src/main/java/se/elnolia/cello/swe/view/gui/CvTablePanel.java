/*
 * Table panel of the CV tool, whose saved column widths use keys made of cvColumnWidth and the
 * column's model index.
 */
package se.elnolia.cello.swe.view.gui;

import java.util.List;

import se.elnolia.cello.swe.model.CvSweModel;
import se.elnolia.cello.swe.service.PreferenceService;

public class CvTablePanel extends SweTablePanel {

	public CvTablePanel(List<List<String>> data, String[] header, CvSweModel model, PreferenceService preferences) {
		super(data, header, preferences, "cvColumnWidth");
	}
}
