/*
 * Swing form that creates or edits a building location record through the shared selectEvent.ehand
 * ingestion handler and then selects the saved building in the combo box of the form that opened
 * it. The constructor builds the widgets, records the id, update flag, parent combo, context id
 * and duplicate flag, and reports a failed lookup connection. In update mode it also loads the
 * existing record. The place combo reloads its list each time its popup opens and supports
 * type-ahead. The save button validates the mandatory fields, runs the overlap check, calls
 * createBuilding and hands the resulting id to UpdateCombos.
 */
package Forms;

import Combos.ComboItem;
import Combos.ComboListener;
import Combos.InitCombos;
import Combos.InvalidCharListener;
import Combos.UpdateCombos;

import GUI.Reposit;
import GUI.retrieveRIEntities;
import GUI.selectEvent;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class createBuilding extends JFrame
{
	/**
	 * Lookup helper shared by every instance of this form. The first constructor creates it, and
	 * later forms reuse it, including for the overlap check on save.
	 */
	private static retrieveRIEntities ret = null;
	/**
	 * Like id below, these hold the values passed to this form's constructor. Save reads them to
	 * decide between create and update and to choose the item selected in the parent combo.
	 */
	private boolean update = false;
	private String id = "";
	/**
	 * Combo in the calling form that receives the saved building as its selection.
	 */
	private JComboBox parentCombo = null;
	private InitCombos incom = new InitCombos();
	/**
	 * Empty means no context, and loadBuilding then uses the one-argument getBuilding.
	 */
	private String context_id = "";
	/**
	 * When true, the constructor shows the overlap checkbox and its message.
	 */
	private boolean hasDuplicates = false;
	/** Creates new form Form */
	public createBuilding(String buildingID, boolean updating, JComboBox parent_combo,String context_id, boolean hasDuplicates)
	{
		// initComponents must run first, because the assignments and loadBuilding below write into
		// widgets it creates.
		initComponents();
		this.setLocationRelativeTo(this.getRootPane());
		id = buildingID;
		update = updating;
		parentCombo = parent_combo;
		this.context_id = context_id;
		this.hasDuplicates = hasDuplicates;

		if(ret == null) 
			ret = new retrieveRIEntities();
		// A non-empty connectionfailure string marks a failed connection. The error dialog gets an
		// empty options array, and construction continues after it.
		if(!ret.connectionfailure.equals(""))
		{
			JOptionPane.showOptionDialog(this,"[ERROR: "+ ret.connectionfailure +"]. \nPlease close all forms, save event data and retry when connection is back on","Connection error",
			JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE, null, new Object[]{}, null);
		}
		if(hasDuplicates)
		{
			this.overlappingCheckbox.setVisible(true);
			this.overlappingMessage.setVisible(true);
		}
		if(updating)
		{
			loadBuilding(id,context_id);
			// The id is the record key, so it cannot be edited while updating.
			LocationID.setEditable(false);
		}
	}


	/**
	 * Fills the form from the stored record. The title and address are taken from index 1 of the
	 * result. The place label is looked up separately by place_id and selected as a ComboItem. On
	 * failure only a message is shown, and the fields keep their initial values.
	 */
	public void loadBuilding(String id, String context_id)
	{
		/*TO ACCOMODATE UPDATES*/
		SimpleIngestionHandler handler = selectEvent.ehand;
		SimpleIngestionResult res;
		
		if (context_id.equals(""))
			res=handler.getBuilding(id);
		else
			res=handler.getBuilding(id,context_id);
		String name ="";
		String place = "";
		String placeID="";
		String address="";
		if (res.Succeded())
		{
			LocationID.setText(id);
			name = res.getValue(1,"label");
			LocationTitle.setText(name);
			placeID =res.getValue(1,"place_id");
			place = selectEvent.ehand.getPrefLabel(placeID).getValue( 1, "label");
			PlaceCombo_createBuilding.setSelectedItem(new ComboItem(placeID,place));
			address =  res.getValue(1, "address");
			LocationAddress.setText(address);
		
		}
		else
		{
			JOptionPane.showMessageDialog(this,"Error on loading of device:" + id);
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{

		jLabel1 = new JLabel();
		LocationID = new JTextField();
		PlaceCombo_createBuilding = new JComboBox();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		LocationAddress = new JTextField();
		createNewBuilding = new JButton();
		LocationTitle = new JTextField();
		jLabel4 = new JLabel();
		createNewPlace = new JButton();
		editPlace = new JButton();
		overlappingCheckbox = new JCheckBox();
		overlappingMessage = new JLabel();

		ResourceMap resourceMap = Application.getInstance(
				Reposit.class).getContext().getResourceMap(createBuilding.class);
		this.setTitle(resourceMap.getString("Form.title")); // NOI18N
		this.setName("Form"); // NOI18N

		jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
		jLabel1.setName("jLabel1"); // NOI18N

		LocationID.setText(resourceMap.getString("LocationID.text")); // NOI18N
		LocationID.setName("LocationID"); // NOI18N
		// InvalidCharListener is attached to each free-text field: id, title and address.
		LocationID.addKeyListener(new InvalidCharListener());

		// Editable so that type-ahead can work on typed text. This also means the selected item
		// can be a plain String rather than a ComboItem, which the save handler catches as a
		// ClassCastException.
		PlaceCombo_createBuilding.setEditable(true);
		PlaceCombo_createBuilding.setName("PlaceCombo_createBuilding"); // NOI18N
		// Only the will-become-visible event does anything: each time the popup opens, the place
		// list is loaded.
		PlaceCombo_createBuilding.addPopupMenuListener(new PopupMenuListener()
			{

				public void popupMenuCanceled(PopupMenuEvent evt)
				{
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
				{
				}

				public void popupMenuWillBecomeVisible(PopupMenuEvent evt)
				{
					PlaceCombo_createBuildingPopupMenuWillBecomeVisible(evt);
				}
			});

		jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
		jLabel2.setName("jLabel2"); // NOI18N

		jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
		jLabel3.setName("jLabel3"); // NOI18N

		LocationAddress.setText(resourceMap.getString("LocationAddress.text")); // NOI18N
		LocationAddress.setName("LocationAddress"); // NOI18N
		LocationAddress.addKeyListener(new InvalidCharListener());

		createNewBuilding.setText(resourceMap.getString("createNewBuilding.text")); // NOI18N
		createNewBuilding.setName("createNewBuilding"); // NOI18N
		createNewBuilding.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent evt)
				{
					createNewBuildingActionPerformed(evt);
				}
			});

		LocationTitle.setName("LocationTitle"); // NOI18N
		LocationTitle.addKeyListener(new InvalidCharListener());
		jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
		jLabel4.setName("jLabel4"); // NOI18N

		createNewPlace.setText(resourceMap.getString("createNewPlace.text")); // NOI18N
		createNewPlace.setName("createNewPlace"); // NOI18N
		createNewPlace.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					createNewPlaceActionPerformed(evt);
				}
			});

		editPlace.setText(resourceMap.getString("editPlace.text")); // NOI18N
		editPlace.setName("editPlace"); // NOI18N
		editPlace.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					editPlaceActionPerformed(evt);
				}
			});
		
		overlappingCheckbox.setName("overlappingCheckbox"); // NOI18N
		// The checkbox and message stay hidden unless the constructor receives hasDuplicates as
		// true.
		overlappingCheckbox.setVisible(false);
		
		overlappingMessage.setText(resourceMap.getString("overlappingMessage.text")); // NOI18N
		overlappingMessage.setName("overlappingMessage"); // NOI18N
		overlappingMessage.setVisible(false);
		
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout
										.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(createNewBuilding)
										.addGroup(layout
												.createSequentialGroup()
												.addGroup(layout
														.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addComponent(jLabel3).addComponent(jLabel1).addComponent(jLabel2).addComponent(jLabel4))
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addGroup(layout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(LocationAddress,
																GroupLayout.DEFAULT_SIZE, 473,
																Short.MAX_VALUE)
														.addComponent(PlaceCombo_createBuilding,
																GroupLayout.Alignment.TRAILING, 0, 473,
																Short.MAX_VALUE)
														.addComponent(LocationTitle,
																GroupLayout.DEFAULT_SIZE, 473,
																Short.MAX_VALUE)
														.addComponent(LocationID, GroupLayout.DEFAULT_SIZE,
																473, Short.MAX_VALUE)).addGap(8, 8, 8)
												.addComponent(editPlace, GroupLayout.PREFERRED_SIZE, 59,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(createNewPlace, GroupLayout.PREFERRED_SIZE,
														59, GroupLayout.PREFERRED_SIZE))).addGap(18,
										18, 18)).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addGap(168, 168, 168).addComponent(overlappingCheckbox, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(overlappingMessage, GroupLayout.DEFAULT_SIZE, 606, Short.MAX_VALUE)));
		// The three buttons get equal widths here and equal heights below, and the four inputs
		// share one height.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{createNewBuilding, createNewPlace, editPlace});
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel1)
								.addComponent(LocationID, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)).addGap(9, 9, 9)
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel4)
								.addComponent(LocationTitle, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(PlaceCombo_createBuilding, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel2)
								.addComponent(createNewPlace)
								.addComponent(editPlace))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(LocationAddress, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).addComponent(jLabel3)).addGap(10, 10, 10)
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addComponent(overlappingCheckbox, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(overlappingMessage, GroupLayout.Alignment.LEADING))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(createNewBuilding).addContainerGap(
						21, Short.MAX_VALUE)));
		layout.linkSize(SwingConstants.VERTICAL, new Component[]{createNewBuilding, createNewPlace, editPlace});
		layout.linkSize(SwingConstants.VERTICAL, new Component[]{LocationAddress, LocationID, LocationTitle, PlaceCombo_createBuilding});

		//COMBO LISTENERS
		ComboListener clis5 = new ComboListener(PlaceCombo_createBuilding, "Location");
		// The same ComboListener supplies both the action listener and the editor key listener for
		// type-ahead under the 'Location' type.
		PlaceCombo_createBuilding.addActionListener(clis5.Type_ahead_ActionListener);
		PlaceCombo_createBuilding.getEditor().getEditorComponent().addKeyListener(clis5.Type_ahead_keylistener);

		// An empty ComboItem starts the place combo blank, so the save check on an empty place
		// value rejects it until a place is chosen.
		PlaceCombo_createBuilding.setSelectedItem(new ComboItem("",""));
		
		pack();
	}

	private void createNewPlaceActionPerformed(ActionEvent evt)
	{
		// Opens a place form in create mode that targets this form's place combo.
		new createPlace("",false,PlaceCombo_createBuilding,"", false).setVisible(true);
	}
	
	private void editPlaceActionPerformed(ActionEvent evt)
	{
		// Hands the place combo to InitCombos with the 'Place' type for editing.
		incom.editComboValues(PlaceCombo_createBuilding, "Place");
	}

	/**
	 * Checks run in this order: the three mandatory fields, then the connection, then the overlap
	 * check and the create call. A ClassCastException, such as a typed place that is a String
	 * rather than a ComboItem, ends in the reselect message.
	 */
	private void createNewBuildingActionPerformed(ActionEvent evt)
	{
		try
		{
			SimpleIngestionHandler ehand = selectEvent.ehand;
			ComboItem place_item = (ComboItem)PlaceCombo_createBuilding.getSelectedItem();
			String place = "";
			if (place_item != null)
				place = place_item.getValue();
			//check if all fields are filled
			if (LocationTitle.getText().equals("") || LocationAddress.getText().equals("") || place.equals("")) {
				JOptionPane.showMessageDialog(this,"Please fill in all the mandatory fields marked with *");
			} else {
				SimpleIngestionResult create_res;
				String reason ="";
				// With no connection, a failed result carrying the same reason is built. After the
				// error dialog, the Failed branch below therefore shows the reason a second time.
				if(!ehand.getConnectionfailureMsg().equals("")){
					reason = "[ERROR: "+ ehand.getConnectionfailureMsg() +"]. \nPlease close all forms, save event data and retry when connection is back on";
					create_res = new SimpleIngestionResult(null,false,reason);
					JOptionPane.showOptionDialog(this,reason,"Connection error",
								JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE, null, new Object[]{}, null);
				} else {
					// Uses this form's id and context_id, and passes the checkbox and
					// all frames of the application.
					ret.checkOverlapping(id,context_id,"Location",overlappingCheckbox,getFrames());
					create_res = ehand.createBuilding( LocationID.getText(),LocationTitle.getText(), place_item.getValue(), LocationAddress.getText(),context_id, update);
				}
			// The form closes only on success, so a failed save leaves the user's input in place.
			if (create_res.Failed())
			{
				JOptionPane.showMessageDialog(this, create_res.getFailureReason());
			}
			else
			{
				UpdateCombos upc = new UpdateCombos();
				// An update reuses the original id. A new record's id is read from the 'id' value
				// at index 1 of the result. In both cases setSelectedComboValue looks up the label
				// and selects the item in the parent combo.
				if(update)
				{
					upc.setSelectedComboValue(parentCombo, id);
				}
				else
				{
					upc.setSelectedComboValue(parentCombo, create_res.getValue(1, "id"));
				}

				this.dispose();
			}
			}
		}
		catch(ClassCastException cce)
		{
			JOptionPane.showMessageDialog(this,"The selected value for Place is not correct.\nPlease (re)select a value from the drop-down list.");

		}
	}
	
	private void PlaceCombo_createBuildingPopupMenuWillBecomeVisible(PopupMenuEvent evt)
	{
		// Asks InitCombos to load the list under the 'Location' type every time the popup opens,
		// so the list reflects the data at that moment.
		incom.loadCombo(PlaceCombo_createBuilding, "Location");
	}
	
	private JTextField LocationAddress;
	private JTextField LocationID;
	private JTextField LocationTitle;
	private JComboBox PlaceCombo_createBuilding;
	private JButton createNewBuilding;
	private JButton createNewPlace;
	private JButton editPlace;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	/**
	 * Public so that other code can reach the overlap widgets; on save the checkbox is passed to
	 * checkOverlapping.
	 */
	public JCheckBox overlappingCheckbox;
	public JLabel overlappingMessage;
}
