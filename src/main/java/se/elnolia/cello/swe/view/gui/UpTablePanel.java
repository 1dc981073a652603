package se.elnolia.cello.swe.view.gui;

import java.util.List;

import se.elnolia.cello.swe.model.UpSweModel;
import se.elnolia.cello.swe.service.PreferenceService;

/** Built at once: its caller does not call init(). */
public class UpTablePanel extends SweTablePanel {

	public UpTablePanel(List<List<String>> data, String[] header, UpSweModel model, PreferenceService preferences) {
		super(data, header, preferences, "upColumnWidth");
		// init runs here, so the table exists once this returns.
		init();
	}
}
