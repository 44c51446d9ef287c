/*
 * Swing form that creates or edits one coordinates record: a location id, a title, longitude and
 * latitude numbers, a place chosen from a combo, and an address. The constructor builds the
 * widgets, opens a retrieveRIEntities connection and, in update mode, fills the fields through
 * loadCoordinates from the shared handler in selectEvent.ehand. The save button checks the inputs,
 * calls ehand.createCoordinates with the update flag, then selects the resulting id in the parent
 * combo and closes the form. Side buttons open a child createPlace form on the same place combo,
 * edit the chosen place, or open an external site in the browser.
 */
package Forms;

import Combos.ComboItem;
import Combos.ComboListener;
import Combos.InitCombos;
import Combos.UpdateCombos;

import GUI.retrieveRIEntities;
import GUI.selectEvent;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import java.awt.Desktop;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class createCoordinates extends javax.swing.JFrame {

    /**
     * Always null at construction, so the constructor creates a fresh instance; it is used for the
     * connection check and the overlap check before saving.
     */
    private retrieveRIEntities ret = null;


    /**
     * Read again after a successful update, when this same id is the value reselected in the
     * parent combo.
     */
    private String id = ""; /* The id of the coordinates that are updated/created.
     This value is passed to the constructor from the form that is running.
     */
    private boolean update; /* denotes whether the coordinates are created or updated. Update when true, create when false.  */
    /**
     * Passed as it is to UpdateCombos after a successful save; the constructor does not check it
     * for null.
     */
    private JComboBox parentCombo = null; /* Stores value of this form's parent combox. parent is defined as the combo-box, the
    value of which is affected by the result of creation/update of the "child" item.
     */
    private InitCombos incom = new InitCombos();

    /**
     * An empty value makes loadCoordinates use the lookup without a context; it is also passed
     * unchanged to the save call and the overlap check.
     */
    private String context_id = "";
    /**
     * When true, the constructor shows the overlap checkbox and message, which initComponents
     * hides.
     */
    private boolean hasDuplicates = false;

    /** Creates new form createCoordinates */
    public createCoordinates(String coordID, boolean updating, JComboBox parent_combo, String context_id, boolean hasDuplicates) {
        // Must run first, because every widget touched below is created here.
        initComponents();
        setLocationRelativeTo(this.getRootPane());

        this.id = coordID;
        this.update = updating;
        this.parentCombo = parent_combo;

        this.context_id = context_id;
        this.hasDuplicates = hasDuplicates;

        // The field starts null, so this branch always runs and each form opens its own
        // connection.
        if (ret == null) {
            ret = new retrieveRIEntities();
        }
        // A non-empty failure text means the connection failed; the dialog has no option buttons,
        // and the constructor goes on building the form anyway.
        if (!ret.connectionfailure.equals("")) {
            JOptionPane.showOptionDialog(this, "[ERROR: " + ret.connectionfailure + "]. \nPlease close all forms, save event data and retry when connection is back on", "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[0], null);
        }
        if (hasDuplicates ) {
            this.overlappingCheckbox.setVisible(true);
            this.overlappingMessage.setVisible(true);
        }

        // Fields are filled only in update mode; the id field is then locked so the record being
        // edited cannot be renamed.
        if (updating) {
            // Populate the form
            loadCoordinates(id, context_id);
            // Disable the ID field during updates.
            LocationID.setEditable(false);
        }

    }

    /**
     * Fills the form from the result rows for one coordinates record; rows are numbered from 1 to
     * getResultsCard().
     */
    public void loadCoordinates(String id, String context_id) {

        SimpleIngestionHandler handler = selectEvent.ehand;
        SimpleIngestionResult res = null;

        // An empty context picks the one-argument lookup, and any other value picks the
        // context-aware one.
        if (context_id.equals("")) {
            res = handler.getCoordinates(id);
        }
        else {
            res = handler.getCoordinates(id, context_id);
        }

        String name = "";
        String place = "";
        String placeID = "";
        String address = "";
        String coordX = "";
        String coordY = "";
        String type = "";

        // check result

        if (res.Succeded()) {
            // populate fields of form
            // - for now, we just isolate the first value of each requested tag.


            this.LocationID.setText(id);

            // Label, place and address are read only from the first row; later rows are used only
            // by the coordinate loop below.
            name = res.getValue(1, "label");
            LocationTitle.setText(name);

            placeID = res.getValue(1, "place_id");
            // The place row stores only an id, so a second query fetches its display label; the
            // ComboItem pairs id and label so the combo can show and select it.
            place = handler.getPrefLabel(placeID).getValue(1, "label");
            this.PlaceCombo_createCoordinates.setSelectedItem(new ComboItem(placeID, place));

            address = res.getValue(1, "address");
            this.PlaceAddress.setText(address);

            // Each row holds one coordinate, and its type says which one. A type containing
            // "longitude" fills the longitude field and a type containing "latitude" fills the
            // latitude field, both read from the column "longituteORlongitude". If two rows match
            // the same axis, the later row wins.
            for (int i = 1; i <= res.getResultsCard(); i++) {
                type = res.getValue(i, "type");
                
                 if(type.indexOf("longitude")!=-1) {
                     coordX = res.getValue(i, "longituteORlongitude");
                     LongitudeX.setText(coordX);
                 }
                 else if(type.indexOf("latitude")!=-1) {
                     coordY = res.getValue(i, "longituteORlongitude");
                     LatitudeY.setText(coordY);

                 }

                
            }
        }
        else {
            // On failure name is still empty, so the message carries no record name.
            JOptionPane.showMessageDialog(this, "Error on loading of coordinates:" + name);
        }
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        LocationID = new javax.swing.JTextField();
        LongitudeX = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        PlaceCombo_createCoordinates = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        PlaceAddress = new javax.swing.JTextField();
        LatitudeY = new javax.swing.JTextField();
        createNewCoordinates = new javax.swing.JButton();
        LocationTitle = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        createNewPlace = new javax.swing.JButton();
        editPlace = new javax.swing.JButton();
        overlappingCheckbox = new javax.swing.JCheckBox();
        overlappingMessage = new javax.swing.JLabel();
        geonamesButton = new javax.swing.JButton();

        // Titles, labels, colours and button texts come from the application resource map for this
        // class, not from literals.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(GUI.Reposit.class).getContext().getResourceMap(createCoordinates.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        LocationID.setText(resourceMap.getString("LocationID.text")); // NOI18N
        LocationID.setName("LocationID"); // NOI18N
        // Each free-text field gets an InvalidCharListener to filter key presses.
        LocationID.addKeyListener(new Combos.InvalidCharListener());

        LongitudeX.setText(resourceMap.getString("LongitudeX.text")); // NOI18N
        LongitudeX.setName("LongitudeX"); // NOI18N
        LongitudeX.addKeyListener(new Combos.InvalidCharListener());

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        // Editable so the type-ahead listener attached at the end can work. Typed text can leave a
        // value that is not a ComboItem, which the save handler catches as a ClassCastException.
        PlaceCombo_createCoordinates.setEditable(true);
        PlaceCombo_createCoordinates.setName("PlaceCombo_createCoordinates"); // NOI18N
        PlaceCombo_createCoordinates.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            // The item list is reloaded every time the drop-down opens, so places created or
            // edited in other forms show up without reopening this one.
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                PlaceCombo_createCoordinatesPopupMenuWillBecomeVisible(evt);
            }
        });

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        PlaceAddress.setText(resourceMap.getString("PlaceAddress.text")); // NOI18N
        PlaceAddress.setName("PlaceAddress"); // NOI18N
        PlaceAddress.addKeyListener(new Combos.InvalidCharListener());

        LatitudeY.setName("LatitudeY"); // NOI18N
        LatitudeY.addKeyListener(new Combos.InvalidCharListener());

        createNewCoordinates.setText(resourceMap.getString("createNewCoordinates.text")); // NOI18N
        createNewCoordinates.setName("createNewCoordinates"); // NOI18N
        createNewCoordinates.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createNewCoordinatesActionPerformed(evt);
            }
        });

        LocationTitle.setName("LocationTitle"); // NOI18N
        LocationTitle.addKeyListener(new Combos.InvalidCharListener());

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        createNewPlace.setText(resourceMap.getString("createNewPlace.text")); // NOI18N
        createNewPlace.setName("createNewPlace"); // NOI18N
        createNewPlace.setPreferredSize(new java.awt.Dimension(59, 23));
        createNewPlace.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createNewPlaceActionPerformed(evt);
            }
        });

        editPlace.setText(resourceMap.getString("editPlace.text")); // NOI18N
        editPlace.setName("editPlace"); // NOI18N
        editPlace.setPreferredSize(new java.awt.Dimension(59, 23));
        editPlace.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editPlaceActionPerformed(evt);
            }
        });

        overlappingCheckbox.setName("overlappingCheckbox"); // NOI18N
        // Hidden by default; the constructor shows both overlap widgets only when hasDuplicates is
        // true.
        overlappingCheckbox.setVisible(false);

        overlappingMessage.setText(resourceMap.getString("overlappingMessage.text")); // NOI18N
        overlappingMessage.setName("overlappingMessage"); // NOI18N
        overlappingMessage.setVisible(false);

        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(GUI.Reposit.class).getContext().getActionMap(createCoordinates.class, this);
        // setAction copies the action's own text onto the button, so the text is set again
        // afterwards to show the resource string; the plain border and empty content area make the
        // button look like a link.
        geonamesButton.setAction(actionMap.get("showAboutBox")); // NOI18N
        geonamesButton.setForeground(resourceMap.getColor("geonamesButton.foreground")); // NOI18N
        geonamesButton.setText(resourceMap.getString("geonamesButton.text")); // NOI18N
        geonamesButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        geonamesButton.setBorderPainted(false);
        geonamesButton.setContentAreaFilled(false);
        geonamesButton.setName("geonamesButton"); // NOI18N
        geonamesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                geonamesButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel5)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jLabel4)
                            .addComponent(jLabel3)
                            .addComponent(jLabel6))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(PlaceAddress, javax.swing.GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
                            .addComponent(LocationID, javax.swing.GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
                            .addComponent(PlaceCombo_createCoordinates, 0, 335, Short.MAX_VALUE)
                            .addComponent(LongitudeX, javax.swing.GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
                            .addComponent(LatitudeY, javax.swing.GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
                            .addComponent(LocationTitle, javax.swing.GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(overlappingCheckbox, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(overlappingMessage, javax.swing.GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(editPlace, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(createNewPlace, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(geonamesButton)))
                    .addComponent(createNewCoordinates, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );

        // Gives the save, new-place and edit-place buttons the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {createNewCoordinates, createNewPlace, editPlace});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(LocationID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(geonamesButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(LocationTitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(LongitudeX, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(LatitudeY, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3)))
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(PlaceCombo_createCoordinates, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(createNewPlace, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editPlace, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(PlaceAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(overlappingCheckbox, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(overlappingMessage, javax.swing.GroupLayout.Alignment.LEADING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(createNewCoordinates)
                .addContainerGap(23, Short.MAX_VALUE))
        );

        // Gives the save and new-place buttons the same height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {createNewCoordinates, createNewPlace});

        // Type-ahead over "Location" entries, wired to both the combo's selection events and the
        // key presses of its editor.
        ComboListener clis5 = new ComboListener(PlaceCombo_createCoordinates, "Location");
        PlaceCombo_createCoordinates.addActionListener(clis5.Type_ahead_ActionListener);
        PlaceCombo_createCoordinates.getEditor().getEditorComponent().addKeyListener(clis5.Type_ahead_keylistener);
        // Starts with a blank ComboItem rather than no selection, so the save handler gets a
        // ComboItem with an empty value and shows the mandatory-field message instead of going on
        // with no place.
        PlaceCombo_createCoordinates.setSelectedItem(new ComboItem("", ""));
        pack();
    }// </editor-fold>//GEN-END:initComponents


    /**
     * Checks run in order: numeric coordinates, then mandatory fields, then the connection, then
     * the save. The form closes only on success; any failure leaves it open with the entered
     * values so the user can correct them.
     */
    private void createNewCoordinatesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_createNewCoordinatesActionPerformed
        /*  Update/create coordinates. Check the status of the update/creation process. */

        try {
            SimpleIngestionHandler ehand = selectEvent.ehand;


            String place = "";


            // A null selection leaves place empty, which the mandatory check below reports.
            ComboItem place_item = (ComboItem)PlaceCombo_createCoordinates.getSelectedItem();
            if (place_item != null) {
                place = place_item.getValue();
            }


            // Double.parseDouble throws on empty text, so a blank coordinate fails here, e.g. ""
            // or "abc" gives the number message while "12.5" passes. Because of this the next
            // branch is in practice reached only when the place is missing.
            if (!checkIfNumber(LongitudeX.getText()) || !checkIfNumber(LatitudeY.getText())) {
                JOptionPane.showMessageDialog(this, "Please enter number values for Longitude X & Latitude Y");
            }
            else if (LongitudeX.getText().equals("") || LatitudeY.getText().equals("") || place.equals("")) {


                JOptionPane.showMessageDialog(this, "Please fill in all the mandatory fields marked with *");
            }
            else {
                String reason = "";
                // A non-empty handler failure text stops the save and shows the same connection
                // dialog the constructor uses.
                if (!ehand.getConnectionfailureMsg().equals("")) {
                    reason = "[ERROR: " + ehand.getConnectionfailureMsg() + "]. \nPlease close all forms, save event data and retry when connection is back on";
                    SimpleIngestionResult res = new SimpleIngestionResult(null, false, reason);
                    JOptionPane.showOptionDialog(this, reason, "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[0], null);
                }
                else {
                    // Already checked by checkIfNumber, so these calls are not expected to throw.
                    double longx= Double.parseDouble(LongitudeX.getText());
                    double laty = Double.parseDouble(LatitudeY.getText());

                    // Runs before the save with the overlap checkbox and every open frame; its
                    // result is not read in this method.
                    ret.checkOverlapping(id, context_id, "Location", overlappingCheckbox, this.getFrames());


                    // The update flag tells the handler whether to create a new record or change
                    // the existing one; the id field's raw text is sent as the record id.
                    SimpleIngestionResult res = ehand.createCoordinates(this.LocationID.getText(), this.LocationTitle.getText(), longx, laty, place, this.PlaceAddress.getText(), context_id, update);

                    if (res.Failed()) {
                        JOptionPane.showMessageDialog(this, res.getFailureReason());
                    }
                    else {

                        // update possible parent form combo and close form
                        UpdateCombos upc = new UpdateCombos();
                        // When updating, the known id is reselected. When creating, the new id is
                        // taken from the "id" column of the first result row, because the handler
                        // may assign it.
                        if (update) {


                            upc.setSelectedComboValue(parentCombo, id);
                        }
                        else {
                            // set the newly created coord as the selected item of the parent combo.
                            upc.setSelectedComboValue(parentCombo, res.getValue(1, "id"));
                        }
                        // Close this form
                        this.dispose();
                    }


                }
            }
        }
        catch (ClassCastException cce) {
            // Reached when the editable place combo holds typed text instead of a ComboItem; the
            // form stays open so a list entry can be picked.
            JOptionPane.showMessageDialog(this, "The selected value for Place is not correct.\nPlease (re)select a value from the drop-down list.");
            return;
        }
    }//GEN-LAST:event_createNewCoordinatesActionPerformed

    private void createNewPlaceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_createNewPlaceActionPerformed
        // Opens a place form in create mode that takes this form's place combo as its parent, so
        // the new place is selected here once saved; it passes an empty context and no duplicates.
        createPlace np = new createPlace("", false, this.PlaceCombo_createCoordinates,"", false);
        np.setVisible(true);

    }//GEN-LAST:event_createNewPlaceActionPerformed

    private void editPlaceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editPlaceActionPerformed
        // Hands the place combo to InitCombos, which does the edit under the "Location" category.
        this.incom.editComboValues(this.PlaceCombo_createCoordinates, "Location");
    }//GEN-LAST:event_editPlaceActionPerformed

    private void PlaceCombo_createCoordinatesPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_PlaceCombo_createCoordinatesPopupMenuWillBecomeVisible
        // Refreshes the place list from the repository just before the drop-down appears.
        incom.loadCombo(this.PlaceCombo_createCoordinates, "Location");
    }//GEN-LAST:event_PlaceCombo_createCoordinatesPopupMenuWillBecomeVisible

private void geonamesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_geonamesButtonActionPerformed
    // The URI is a fixed literal that parses, so the empty catch is not expected to run.
    URI uri = null;
    try {
        uri = new java.net.URI("http://www.geonames.org/");
    }
    catch (URISyntaxException ex) {
    }
    
    // On platforms without Desktop support the click does nothing; a failed browse is only printed
    // to standard output.
    if (Desktop.isDesktopSupported()) {
        Desktop desktop = Desktop.getDesktop();
        try {
            desktop.browse(uri);
        }
        catch (Exception ex) {
            System.out.println("Cannot open geonames link to browser!" + ex.getMessage());
        }
    }
    
}//GEN-LAST:event_geonamesButtonActionPerformed

    /**
     * Returns true for any text that Double.parseDouble accepts, e.g. "12.5", "-3", "1e3" or text
     * with surrounding spaces; it returns false for empty or other text.
     */
    private boolean checkIfNumber(String input) {
        try {
            double d = Double.parseDouble(input);
        }
        catch (NumberFormatException ex) {
            return false;
        }
        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField LatitudeY;
    private javax.swing.JTextField LocationID;
    private javax.swing.JTextField LocationTitle;
    private javax.swing.JTextField LongitudeX;
    private javax.swing.JTextField PlaceAddress;
    private javax.swing.JComboBox PlaceCombo_createCoordinates;
    private javax.swing.JButton createNewCoordinates;
    private javax.swing.JButton createNewPlace;
    private javax.swing.JButton editPlace;
    private javax.swing.JButton geonamesButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    /**
     * Public so other code can reach the overlap widgets; the checkbox is passed to
     * checkOverlapping before each save.
     */
    public javax.swing.JCheckBox overlappingCheckbox;
    public javax.swing.JLabel overlappingMessage;
    // End of variables declaration//GEN-END:variables
}
