/*
 * Swing view that lists rows from the UP MO model in a table, with Create, Properties and Refresh
 * buttons whose first two labels come from the tool configuration. The constructor only stores the
 * model, and initialize() must follow: it checks that node services start, caches the services and
 * MO model, then builds the panel. A selection listener on the table keeps the Properties button
 * enabled only while a row is selected. Refresh re-reads the model and rebuilds the table and
 * buttons into the same outer panel; exit() detaches the shared action and sets every field to
 * null.
 */
package se.elnolia.cello.swe.view.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import se.elnolia.cello.emt.utils.guihelper.MessageDialogFactory;
import se.elnolia.cello.swe.SweLog;
import se.elnolia.cello.swe.controller.UpSweController;
import se.elnolia.cello.swe.model.UpSweModel;
import se.elnolia.cello.swe.model.momodel.UpMoModel;
import se.elnolia.cello.swe.service.StartFailureException;
import se.elnolia.cello.swe.service.SweToolServices;
import se.elnolia.cello.swe.view.UpSweView;

public class UpSweGui implements UpSweView {

	/**
	 * Held as fields so that exit can detach the action and the selection listener can enable or
	 * disable Properties.
	 */
	private JButton upCreateB;
	private JButton upPropertiesB;
	
	private UpSweModel myModel = null;
	private UpMoModel myMoModel = null;
	private SweToolServices myToolServices = null;
	private UpTablePanel myUpPanel = null;
	/**
	 * Outer panel returned by getComponent; each rebuild clears and refills this same instance.
	 */
	private JPanel myComponentPanel = new JPanel( new BorderLayout(0, 0));
	private UpHyperToolAction myMenuItemAction = null;
	
	public UpSweGui(UpSweController upSweController, UpSweModel upSweModel){
		myModel = upSweModel;
	}
	
	@Override
	public void exit() {
		// A null action means no button panel was ever built, so there is nothing to detach.
		if (myMenuItemAction != null) {
			if (upCreateB != null) {
				upCreateB.removeActionListener(myMenuItemAction);
			}
			if (upPropertiesB != null) {
				upPropertiesB.removeActionListener(myMenuItemAction);
			}
		}
		upCreateB = null;
		upPropertiesB = null;
		
		myModel = null;
		myMoModel = null;
		myToolServices = null;
		myUpPanel = null;
		myComponentPanel = null;

		myMenuItemAction = null;

	}

	@Override
	public JComponent getComponent() {
		return myComponentPanel;
	}

	@Override
	public void initialize() {
		SweLog.logger().log(Level.INFO, "UpSweGui.initialize");

		try{
			// Called only for its StartFailureException: on failure an error dialog is shown, the
			// model exits and no GUI is built.
			myModel.getToolServices().getNodeServices();
		}catch(StartFailureException e){
			String errorString = "Failed to launch NodeServices.";
			reportException(errorString, e);
			myModel.exit();
			return;
		}
		
		myToolServices = myModel.getToolServices();

		myMoModel =  myModel.getMoModel();

		buildGui();
	}

	@Override	
	public void nodeConnectionLost() {
	}

	@Override	
	public void nodeConnectionRestored() {
	}

	@Override
	public void setController(UpSweController controller) {
	}

	@Override
	public void setModel(UpSweModel model) {
	}

	@Override
	public void showUI(boolean visible) {
	}

	private void reportException(String reason, Exception e){
		MessageDialogFactory.createMessageDialog(reason, e, false,null).setVisible(true);
	}
	
	private void buildGui(){
		
		String[] theTableHeader = myMoModel.getTableHeader();
		// Header and rows are read on every build, so a rebuild after refreshModels shows current
		// data.
		List<List<String>> theDataList = myMoModel.getTableData();
		
		// A new table panel is made per build; makeTheCompleteComponent drops the previous one
		// when it clears the outer panel.
		myUpPanel = new UpTablePanel(theDataList, theTableHeader, myModel, myToolServices.getPreferenceService());
		myUpPanel.setName("myUpPanel");
		
        myUpPanel.setColumnSizes();

		myComponentPanel = makeTheCompleteComponent();
	}
	
	private void reBuildGui(){
		
		// An exception here propagates to the caller and skips the rebuild, so the old table stays
		// on screen.
		myMoModel.refreshModels();
		buildGui();
		
		// The outer panel may already be visible, so validate lays out the newly added children.
		myComponentPanel.validate();	
		
		SweLog.logger().log(Level.INFO, "DONE reBuildGui");
	}
	
	private JPanel makeTheCompleteComponent(){
		// update view, remove old components, add new.
		
		myComponentPanel.removeAll();
		
		myComponentPanel.add(myUpPanel, BorderLayout.CENTER);
		
		// button panel
		JPanel  buttonPanel = makeButtonPanel();
		myComponentPanel.add(buttonPanel, BorderLayout.SOUTH);

		return	myComponentPanel;
	}
	
	private JPanel makeButtonPanel(){
		// The listener is registered on the table of the panel just built, so it tracks the
		// current table's selection.
		ListSelectionListener listener = new SelectionListener( myUpPanel.getTable() );
		myUpPanel.getTable().getSelectionModel().addListSelectionListener(listener);
		
		JPanel attrButtonPanel = new JPanel(new FlowLayout( FlowLayout.RIGHT ));
		
		// One action object serves both Create and Properties and is given the current table.
		myMenuItemAction = new UpHyperToolAction(myUpPanel.getTable(), myToolServices);
		
		String upCreate = "UPCREATE";
		// Button labels are looked up by these keys in the tool configuration.
		String upCreateToolName = myToolServices.getConfiguration().getToolName(upCreate);
		upCreateB = new JButton(upCreateToolName);
		upCreateB.setMnemonic('C');
		attrButtonPanel.add(upCreateB);
		upCreateB.setEnabled(true);
		upCreateB.addActionListener(myMenuItemAction);
		
		String upProperties = "UPPROPERTIES";
		String upPropertiesToolName= myToolServices.getConfiguration().getToolName(upProperties);
		upPropertiesB = new JButton(upPropertiesToolName);
		upPropertiesB.setMnemonic('U');
		attrButtonPanel.add(upPropertiesB);
		upPropertiesB.addActionListener(myMenuItemAction);
		
		// getSelectedRow returns -1 when nothing is selected, so Properties starts disabled until
		// the listener sees a selection.
		if (-1 == myUpPanel.getTable().getSelectedRow()) {
			upPropertiesB.setEnabled(false);
		}

		JButton refreshB = new JButton("Refresh");
		refreshB.setMnemonic('e');
		attrButtonPanel.add(refreshB);
		refreshB.setEnabled(true);
		refreshB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	reBuildGui(); 	
            }
        });
		
		return attrButtonPanel;
	
	}
	
	/**
	 * Inner class so that it reads the outer upPropertiesB field at event time, which after a
	 * rebuild is the newest button.
	 */
	public class SelectionListener implements ListSelectionListener {
		private JTable table = null;
		
		SelectionListener(JTable aTable) {
			table = aTable;
		}
		
        public void valueChanged(ListSelectionEvent e) {
        	// -1 means no row is selected; any other value enables Properties.
        	if (-1 == table.getSelectedRow()) {
        		upPropertiesB.setEnabled(false);
        	} else {
        		upPropertiesB.setEnabled(true);
        	}
        }
    }
	  /**
	   * Public entry to the same rebuild that the Refresh button triggers.
	   */
	  public void reInitialize() {
		  reBuildGui();
	  } // reInitialize

	public UpTablePanel getMyUpPanel() {
		return myUpPanel;
	}
	

	/**
	 * Selects the first row whose first column equals item exactly; a null item or no match leaves
	 * the selection unchanged, and a match also enables Properties through the listener. Example:
	 * with rows X, Y and item Y, row 1 is selected.
	 */
	public void selectRowWithItem(String item) {
		if (item != null) {
			JTable table = myUpPanel.getTable();
			int max = table.getRowCount();

			int rowToSelect = -1;
			for (int row=0; row<max; row++) {
				String s = (String) table.getValueAt(row, 0);
				// compareTo returns 0 only for equal strings, so the match is exact and
				// case-sensitive; first-column cells must be non-null Strings.
				if (s.compareTo(item)==0) {
					rowToSelect=row;
					break;
				}
			}
			
			if (rowToSelect>-1) {
				table.setRowSelectionInterval(rowToSelect, rowToSelect);
			}
		}

	} // selectRowWithItem

}
