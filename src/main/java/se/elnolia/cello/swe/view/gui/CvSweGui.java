/*
 * Swing view that shows a table built from the MO model, with buttons below it for fetching from
 * FTP, creating a CV and refreshing. The constructor only stores the model, and initialize() must
 * run next: it checks that node services can start, caches the tool services and MO model, then
 * builds the panel. A refresh re-reads the MO model and rebuilds the table and buttons inside the
 * same outer panel, then sends a notification. exit() sets every field to null, so it must be the
 * last call on the view.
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

import se.elnolia.cello.emt.utils.guihelper.MessageDialogFactory;
import se.elnolia.cello.emt.utils.guitestsupport.GuiTestEventTypes;
import se.elnolia.cello.swe.SweLog;
import se.elnolia.cello.swe.controller.CvSweController;
import se.elnolia.cello.swe.model.CvSweModel;
import se.elnolia.cello.swe.model.momodel.CvMoModel;
import se.elnolia.cello.swe.service.StartFailureException;
import se.elnolia.cello.swe.service.SweToolServices;
import se.elnolia.cello.swe.view.CvSweView;

public class CvSweGui implements CvSweView {

	private CvSweModel myModel = null;
	private CvMoModel myMoModel = null;
	private SweToolServices myToolServices = null;
	private CvTablePanel myCvPanel = null;
	private String theLdn;
	private CvHyperToolAction menuItemAction;
	/**
	 * Outer panel returned by getComponent; it exists before initialize, and each rebuild clears
	 * and refills this same panel instead of replacing it.
	 */
	private JPanel myComponentPanel = new JPanel( new BorderLayout(0, 0));
	
	public CvSweGui(CvSweController cvSweController, CvSweModel cvSweModel){
		myModel = cvSweModel;
	}
	
	@Override
	public void exit() {
		// After this, getComponent returns null and any rebuild or row selection would fail on the
		// null fields.
		myModel = null;
		myMoModel = null;
		myToolServices = null;
		myCvPanel = null;
		theLdn = null;
		menuItemAction = null;
		myComponentPanel = null;

	}

	@Override
	public JComponent getComponent() {		
		return myComponentPanel;
	}

	@Override
	public void initialize() {
		SweLog.logger().log(Level.INFO, "CvSweGui.initialize");

		try{
			// Called only for its StartFailureException: if node services cannot start, an error
			// dialog is shown, the model is told to exit and no GUI is built, so the outer panel
			// stays empty.
			myModel.getToolServices().getNodeServices();
		}catch(StartFailureException e){
			String errorString = "Failed to launch NodeServices.";
			reportException(errorString, e);
			myModel.exit();
			return;
		}
		
		// Cached only after the start check passes, because buildGui and the buttons use it.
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
	public void setController(CvSweController controller) {
	}

	@Override
	public void setModel(CvSweModel model) {
	}

	@Override
	public void showUI(boolean visible) {
	}

	private void reportException(String reason, Exception e){
		MessageDialogFactory.createMessageDialog(reason, e, false,
				null).setVisible(true);

	}
	
	private void buildGui(){
		
		// Header and rows are read on every build, so after refreshModels the new table shows the
		// model's current data.
		String[] theTableHeader = myMoModel.getTableHeader();
		List<List<String>> theDataList = myMoModel.getTableData();
		
		// A new table panel is made on every build; the old one is dropped when
		// makeTheCompleteComponent clears the outer panel.
		myCvPanel = new CvTablePanel(theDataList, theTableHeader, myModel, myToolServices.getPreferenceService());
		myCvPanel.init();
		myCvPanel.setName("myCvPanel");

		myComponentPanel = makeTheCompleteComponent();
		myComponentPanel.setName("myComponentPanel");
		
       
        myCvPanel.setColumnSizes();

		
		SweLog.logger().log(Level.INFO, "CvSweGui.buildGui - done!");
	}
	
	private void reBuildGui(){
		
		// A failed refresh is logged and shown, yet the GUI is still rebuilt from whatever the MO
		// model holds and the notification still goes out.
		try {
			myMoModel.refreshModels();
		} catch (Exception e) {
			SweLog.logger().log(Level.INFO, "Exception while refreshing model!", e);
			String msg = "Could not refresh, This could happen if the node is restarting.";
			reportException(msg, e);
			
		} 
		buildGui();
		
		// The outer panel may already be on screen, so validate lays out the newly added table and
		// buttons.
		myComponentPanel.validate();	
		
		SweLog.logger().log(Level.INFO, "CvSweGui.buildGui - done!");
		
		// Sent with the CV-panel-updated event type after every rebuild, whether or not the
		// refresh succeeded.
		myToolServices.sendEmNotification("gui rebuilt ", GuiTestEventTypes.CV_PANEL_UPDATED, null, null);
	}
	
	private JPanel makeTheCompleteComponent(){
		// update view, remove old components, add new.
		
		myComponentPanel.removeAll();
		
		// The table fills the centre and the button panel goes to the south edge.
		myComponentPanel.add(myCvPanel, BorderLayout.CENTER);
		
		// button panel
		JPanel  buttonPanel = makeButtonPanel();
		myComponentPanel.add(buttonPanel, BorderLayout.SOUTH);

		return	myComponentPanel;
	}
	
	private JPanel makeButtonPanel(){
		
		JPanel attrButtonPanel = new JPanel(new FlowLayout( FlowLayout.RIGHT ));
		
		// The LDN is read from the model again on every rebuild and handed to the new action.
		theLdn = myModel.getLDN();
		
		// A single action object serves both the FTP and Create buttons, and it is given the table
		// of the panel just built.
		menuItemAction = new CvHyperToolAction(theLdn, myCvPanel.getTable(), myToolServices);
		
		String getFromFtp = "Get from FTP...";
		JButton getFromFtpB = new JButton(getFromFtp);
		
		getFromFtpB.setMnemonic('G');
		attrButtonPanel.add(getFromFtpB);
		getFromFtpB.setEnabled(true);
		getFromFtpB.addActionListener(menuItemAction);
		getFromFtpB.setName("getFromFtpB");
		
		String cvCreate = "Create CV...";
		JButton createCvB = new JButton(cvCreate);
		createCvB.setName("createCvB");
		
		attrButtonPanel.add(createCvB);
		createCvB.setEnabled(true);
		createCvB.addActionListener(menuItemAction);
		
		
		JButton refreshB = new JButton("Refresh");
		refreshB.setMnemonic('e');
		attrButtonPanel.add(refreshB);
		refreshB.setEnabled(true);
		// Refresh rebuilds everything, including the button panel that holds this button.
		refreshB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	reBuildGui(); 	
            }
        });
		
		return attrButtonPanel;
	
	}
	
	  /**
	   * Public entry to the same rebuild that the Refresh button triggers.
	   */
	  public void reInitialize() {
		  reBuildGui();
	  } // reInitialize
	  
	  public CvTablePanel getMyCvPanel() {
		return myCvPanel;
	}
	  
	/**
	 * Selects the first row whose first column equals item exactly; a null item or no match leaves
	 * the selection unchanged. Example: with rows A, B, B and item B, row 1 is selected.
	 * First-column cells must be non-null Strings, as the cast and compareTo expect.
	 */
	public void selectRowWithItem(String item) {
		if (item != null) {
			JTable table = myCvPanel.getTable();
			int max = table.getRowCount();

			int rowToSelect = -1;
			for (int row=0; row<max; row++) {
				String s = (String) table.getValueAt(row, 0);
				// compareTo returns 0 only for equal strings, so this is an exact, case-sensitive
				// match.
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
