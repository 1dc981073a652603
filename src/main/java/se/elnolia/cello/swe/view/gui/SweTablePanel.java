/*
 * Shows rows of strings in a read-only, single-selection JTable inside a scroll pane, and stores
 * column widths in the preferences under the prefix plus the model index. The constructor only
 * stores its inputs and init builds the table, so getTable and setColumnSizes need init to run
 * first. setColumnSizes then applies the widths that the listeners saved.
 */
package se.elnolia.cello.swe.view.gui;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import se.elnolia.cello.swe.service.PreferenceService;

/** A table of the rows; column widths that the user drags are saved in the preferences. */
public class SweTablePanel extends JPanel {

	private List<List<String>> myData;
	private String[] myHeader;
	private PreferenceService myPreferences;
	private String myPrefix;
	private JTable myTable = null;

	protected SweTablePanel(List<List<String>> data, String[] header, PreferenceService preferences, String prefix) {
		super(new BorderLayout());
		myData = data;
		myHeader = header;
		myPreferences = preferences;
		myPrefix = prefix;
	}

	public void init() {
		// Each row list becomes an Object array, so a header of n names over rows of n strings
		// gives n columns.
		myTable = new JTable(myData.stream().map(List::toArray).toArray(Object[][]::new), myHeader);
		// No editor: the rows show what the node holds.
		myTable.setDefaultEditor(Object.class, null);
		myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		for (int i = 0; i < myTable.getColumnCount(); i++) {
			TableColumn column = myTable.getColumnModel().getColumn(i);
			column.addPropertyChangeListener(e -> {
				// A width is saved only while the header reports a resizing column, which is the
				// case when the user drags it. For example, dragging column 0 to 120 stores
				// prefix0 = 120, while a width set in code is not saved.
				if ("width".equals(e.getPropertyName()) && myTable.getTableHeader().getResizingColumn() != null) {
					myPreferences.putInt(myPrefix + column.getModelIndex(), column.getWidth());
				}
			});
		}
		add(new JScrollPane(myTable), BorderLayout.CENTER);
	}

	public JTable getTable() {
		return myTable;
	}

	/** Applies the saved column widths. */
	public void setColumnSizes() {
		for (int i = 0; i < myTable.getColumnCount(); i++) {
			TableColumn column = myTable.getColumnModel().getColumn(i);
			int width = myPreferences.getInt(myPrefix + column.getModelIndex(), 0);
			// Zero, the default when nothing is saved, leaves the table's own width in place.
			if (width > 0) {
				column.setPreferredWidth(width);
			}
		}
	}
}
