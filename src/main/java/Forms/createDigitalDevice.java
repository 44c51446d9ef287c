/*
 * Shows a Swing form for creating or editing one digital device record and sending it to the
 * ingestion handler held in selectEvent.ehand. The constructor builds the widgets and stores the
 * caller's device id, update flag and parent combo in its fields. In update mode it then fills
 * the form through loadDigitalDevice. The editable type, maker and firmware combos fill their
 * lists when their drop-downs open, through InitCombos, retrieveRIEntities and ComboListener
 * type-ahead, and side buttons open sub-forms or edit dialogs for makers and firmware. Pressing
 * the ingest button validates the fields, calls createDigitalDevice on the handler, selects the
 * resulting id in the parent combo and closes the form.
 */
package Forms;

import Combos.ArrayUtils;
import Combos.ComboItem;
import Combos.ComboListener;
import Combos.InitCombos;
import Combos.InvalidCharListener;
import Combos.UpdateCombos;

import GUI.Reposit;
import GUI.retrieveRIEntities;
import GUI.selectEvent;

import CaldeVia.MCombo;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class createDigitalDevice extends javax.swing.JFrame {

    /**
     * Source of combo item lists and of the connectionfailure message; it is created in the
     * constructor before loadDigitalDevice, which reads type items from it.
     */
    private retrieveRIEntities ret = null;
    /**
     * Set by the constructor; ingest reads it to choose between selecting the existing id and the
     * id returned by the handler.
     */
    private boolean update = false;
    /**
     * Device id passed to the constructor; ingest sends the text of the digitalDeviceID field,
     * and in update mode selects this id in the parent combo.
     */
    private String id = "";
    /**
     * Combo of the calling form that receives the new or updated id once ingest succeeds.
     */
    public JComboBox parentCombo=null;
    /**
     * Helper for loading, reading and editing the combos by their list keys, such as DeviceTypes
     * and LegalBody.
     */
    private InitCombos incom = new InitCombos();
    private ArrayUtils arrutils = new ArrayUtils();
    /**
     * Context passed unchanged to every load, overlap check and create call made by this form.
     */
    private String context_id = "";
    /**
     * When true the overlapping checkbox and its message are shown; initComponents hides both by
     * default.
     */
    private boolean hasDuplicates = false;

    /**
     * Builds the form; devid and updating choose between a blank form and one filled from the
     * stored record, parent_combo receives the result, context_id scopes the handler calls and
     * hasDuplicates reveals the overlap controls.
     */
    public createDigitalDevice(String devid, boolean updating, JComboBox parent_combo, String context_id, boolean hasDuplicates) {
        
        // initComponents must run first because every later step touches the widgets it creates.
        initComponents();
        setLocationRelativeTo(getRootPane());
        parentCombo = parent_combo;
        update = updating;
        id = devid;

        this.context_id = context_id;
        this.hasDuplicates = hasDuplicates;

        // In this class visibility is only switched on here; with hasDuplicates false the controls
        // keep the hidden state set in initComponents.
        if (this.hasDuplicates){
            overlappingCheckbox.setVisible(true);
            overlappingMessage.setVisible(true);
        }


        // The field starts as null, so this always creates the retriever, and it has to exist
        // before loadDigitalDevice calls getMultiValTypeItems on it.
        if(ret == null)
            ret = new retrieveRIEntities();

            // In update mode the stored values are loaded and the ID field is locked, so the
            // record's key cannot be changed from this form.
            if (updating){
                loadDigitalDevice(devid,context_id);
                digitalDeviceID.setEditable(false);
            }

            // The connection message is checked after loading; an empty string means no failure
            // was recorded, and anything else is shown in an error dialog while the form stays
            // open.
            if (!ret.connectionfailure.equals("")){
                JOptionPane.showOptionDialog(this, "[ERROR: "+ret.connectionfailure+
                    "]. \nPlease close all forms, save event data and retry when connection is back on","Connection error",JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE,null,new Object[0],null);
            }
        
    }

    /**
     * Fills every field from the handler's getDigitalDevice result, reading row 1 by column name:
     * label, serialNo, makerID, chars and firmwareID. Types come separately from ret as items for
     * the multi-value combo. Maker and firmware are stored as ids, so each id is resolved to its
     * preferred label through a second getPrefLabel call and wrapped in a ComboItem, which an
     * editable combo accepts as its selection even when the item is not in its list.
     */
    public void loadDigitalDevice(String id, String context_id){
        SimpleIngestionHandler handler = selectEvent.ehand;
        SimpleIngestionResult res = handler.getDigitalDevice(id, context_id);
        String maker="", makerID="", serial="", firmware="", firmwareID="", name="", chars="";
        digitalDeviceID.setText(id);
        name = res.getValue(1,"label");
        digitalDeviceLabel.setText(name);
        // Types are asked for as crm:P2_has_type values of a crmdig:D8_Digital_Device with this id
        // and context; the empty last argument is passed through unchanged.
        ComboItem[] types = ret.getMultiValTypeItems(id, context_id,  "crmdig:D8_Digital_Device", "crm:P2_has_type", "");
        incom.setMultiComboItems(digitalDeviceType, types);
        serial = res.getValue(1,"serialNo");
        digitalDeviceSerialNo.setText(serial);
        makerID = res.getValue(1,"makerID");
        // The label comes from the handler's preferred-label lookup, and the ComboItem pairs it
        // with makerID, so the combo shows text while keeping the id with it.
        maker=selectEvent.ehand.getPrefLabel(makerID).getValue(1,"label");
        LegalBodyComboDigitalDevice1.setSelectedItem(new ComboItem(makerID, maker));

        chars = res.getValue(1,"chars");
        digitalDeviceCharacterestics.setText(chars);

        // Firmware follows the same id-then-label steps as maker, using the firmwareID column.
        firmwareID = res.getValue(1,"firmwareID");
        firmware=selectEvent.ehand.getPrefLabel(firmwareID).getValue(1,"label");
        SoftwareComboDigitalDevice1.setSelectedItem(new ComboItem(firmwareID, firmware));
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();
        jLabel1 = new javax.swing.JLabel();
        digitalDeviceID = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        ingestNewDigitalDevice = new javax.swing.JButton();
        digitalDeviceType = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        newMaker = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        digitalDeviceCharacterestics = new javax.swing.JTextArea();
        jLabel3 = new javax.swing.JLabel();
        digitalDeviceSerialNo = new javax.swing.JTextField();
        LegalBodyComboDigitalDevice1 = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        SoftwareComboDigitalDevice1 = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        addRemoveDeviceType = new javax.swing.JButton();
        editMaker = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        digitalDeviceLabel = new javax.swing.JTextField();
        editFirmware = new javax.swing.JButton();
        newFirmware = new javax.swing.JButton();
        overlappingCheckbox = new javax.swing.JCheckBox();
        overlappingMessage = new javax.swing.JLabel();

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        jTextPane1.setName("jTextPane1"); // NOI18N
        jScrollPane2.setViewportView(jTextPane1);

        // Titles, label texts and fonts are looked up by component-name keys in the resource map
        // for createDigitalDevice within the Reposit application context.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getResourceMap(createDigitalDevice.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        digitalDeviceID.setText(resourceMap.getString("digitalDeviceID.text")); // NOI18N
        digitalDeviceID.setName("digitalDeviceID"); // NOI18N
        // The ID, serial number, label and characteristics fields each get their own
        // InvalidCharListener as a key listener.
        digitalDeviceID.addKeyListener(new InvalidCharListener());

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        ingestNewDigitalDevice.setText(resourceMap.getString("ingestNewDigitalDevice.text")); // NOI18N
        ingestNewDigitalDevice.setName("ingestNewDigitalDevice"); // NOI18N
        ingestNewDigitalDevice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ingestNewDigitalDeviceActionPerformed(evt);
            }
        });

        // Editable so the user can type; as a result getSelectedItem may return plain typed text
        // rather than a ComboItem, which ingest has to handle.
        digitalDeviceType.setEditable(true);
        digitalDeviceType.setName("digitalDeviceType"); // NOI18N

        // The ComboListener gets the combo and its list key; its action listener and the key
        // listener on the editor component give this combo type-ahead. Maker and firmware repeat
        // the same wiring with their own keys.
        ComboListener clis1 = new ComboListener(digitalDeviceType, "DeviceTypes");
        digitalDeviceType.addActionListener (clis1.Type_ahead_ActionListener);
        digitalDeviceType.getEditor().getEditorComponent().addKeyListener(clis1.Type_ahead_keylistener);
        // Starts the selection as a blank ComboItem, so the editor is empty before the user
        // chooses anything.
        digitalDeviceType.setSelectedItem(new ComboItem("", ""));

        // Only the will-become-visible event does work: the list is loaded each time the drop-down
        // opens, while closing and cancelling do nothing.
        digitalDeviceType.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                digitalDeviceTypePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        newMaker.setText(resourceMap.getString("newMaker.text")); // NOI18N
        newMaker.setName("newMaker"); // NOI18N
        newMaker.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newMakerActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        digitalDeviceCharacterestics.setColumns(20);
        digitalDeviceCharacterestics.setFont(resourceMap.getFont("digitalDeviceCharacterestics.font")); // NOI18N
        digitalDeviceCharacterestics.setRows(5);
        digitalDeviceCharacterestics.setName("digitalDeviceCharacterestics"); // NOI18N
        digitalDeviceCharacterestics.addKeyListener(new InvalidCharListener());
        jScrollPane1.setViewportView(digitalDeviceCharacterestics);

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        digitalDeviceSerialNo.setText(resourceMap.getString("digitalDeviceSerialNo.text")); // NOI18N
        digitalDeviceSerialNo.setName("digitalDeviceSerialNo"); // NOI18N
        digitalDeviceSerialNo.addKeyListener(new InvalidCharListener());

        // Maker combo, wired like the type combo under the LegalBody key; ingest requires a
        // ComboItem from it.
        LegalBodyComboDigitalDevice1.setEditable(true);
        LegalBodyComboDigitalDevice1.setName("LegalBodyComboDigitalDevice1"); // NOI18N

        ComboListener clis3 = new ComboListener(LegalBodyComboDigitalDevice1, "LegalBody");
        LegalBodyComboDigitalDevice1.addActionListener (clis3.Type_ahead_ActionListener);
        LegalBodyComboDigitalDevice1.getEditor().getEditorComponent().addKeyListener(clis3.Type_ahead_keylistener);
        LegalBodyComboDigitalDevice1.setSelectedItem(new ComboItem("", ""));

        LegalBodyComboDigitalDevice1.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                LegalBodyComboDigitalDevice1PopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        // Firmware combo under the Software key; unlike maker it is optional at ingest.
        SoftwareComboDigitalDevice1.setEditable(true);
        SoftwareComboDigitalDevice1.setName("SoftwareComboDigitalDevice1"); // NOI18N

        ComboListener clis2 = new ComboListener(SoftwareComboDigitalDevice1, "Software");
        SoftwareComboDigitalDevice1.addActionListener (clis2.Type_ahead_ActionListener);
        SoftwareComboDigitalDevice1.getEditor().getEditorComponent().addKeyListener(clis2.Type_ahead_keylistener);
        SoftwareComboDigitalDevice1.setSelectedItem(new ComboItem("", ""));

        SoftwareComboDigitalDevice1.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                SoftwareComboDigitalDevice1PopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        addRemoveDeviceType.setFont(resourceMap.getFont("addRemoveDeviceType.font")); // NOI18N
        addRemoveDeviceType.setText(resourceMap.getString("addRemoveDeviceType.text")); // NOI18N
        addRemoveDeviceType.setName("addRemoveDeviceType"); // NOI18N
        addRemoveDeviceType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveDeviceTypeActionPerformed(evt);
            }
        });

        editMaker.setText(resourceMap.getString("editMaker.text")); // NOI18N
        editMaker.setName("editMaker"); // NOI18N
        editMaker.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editMakerActionPerformed(evt);
            }
        });

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        digitalDeviceLabel.setName("digitalDeviceLabel"); // NOI18N
        digitalDeviceLabel.addKeyListener(new InvalidCharListener());

        editFirmware.setText(resourceMap.getString("editFirmware.text")); // NOI18N
        editFirmware.setName("editFirmware"); // NOI18N
        editFirmware.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editFirmwareActionPerformed(evt);
            }
        });

        newFirmware.setText(resourceMap.getString("newFirmware.text")); // NOI18N
        newFirmware.setName("newFirmware"); // NOI18N
        newFirmware.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newFirmwareActionPerformed(evt);
            }
        });

        overlappingCheckbox.setName("overlappingCheckbox"); // NOI18N
        // Hidden until the constructor sees hasDuplicates; the checkbox is handed to
        // checkOverlapping at ingest.
        overlappingCheckbox.setVisible(false);

        overlappingMessage.setText(resourceMap.getString("overlappingMessage.text")); // NOI18N
        overlappingMessage.setName("overlappingMessage"); // NOI18N
        overlappingMessage.setVisible(false);

        // GroupLayout with a column of right-aligned labels, a column of fields, the side buttons
        // beside the type, maker and firmware fields, and the ingest button on its own row aligned
        // to the right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel3)
                            .addComponent(jLabel1)
                            .addComponent(jLabel5)
                            .addComponent(jLabel6)
                            .addComponent(jLabel2)
                            .addComponent(jLabel4)
                            .addComponent(jLabel7))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(overlappingCheckbox, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(overlappingMessage, javax.swing.GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(digitalDeviceLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
                                    .addComponent(digitalDeviceID, javax.swing.GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
                                    .addComponent(digitalDeviceSerialNo, javax.swing.GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
                                    .addComponent(SoftwareComboDigitalDevice1, 0, 459, Short.MAX_VALUE)
                                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
                                    .addComponent(digitalDeviceType, 0, 459, Short.MAX_VALUE)
                                    .addComponent(LegalBodyComboDigitalDevice1, 0, 459, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(addRemoveDeviceType)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(editMaker)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(newMaker))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(editFirmware)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(newFirmware))))))
                    .addComponent(ingestNewDigitalDevice, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );

        // linkSize makes all six buttons as wide as the widest of them.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {addRemoveDeviceType, editFirmware, editMaker, ingestNewDigitalDevice, newFirmware, newMaker});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(digitalDeviceID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(digitalDeviceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addComponent(jLabel5))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(digitalDeviceType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(addRemoveDeviceType, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(digitalDeviceSerialNo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addComponent(jLabel2))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(LegalBodyComboDigitalDevice1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(editMaker, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(newMaker, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE, false)
                    .addComponent(SoftwareComboDigitalDevice1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(editFirmware)
                    .addComponent(newFirmware))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(overlappingCheckbox, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(overlappingMessage, javax.swing.GroupLayout.Alignment.LEADING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(ingestNewDigitalDevice)
                .addGap(32, 32, 32))
        );

        // Links the heights of these four buttons; addRemoveDeviceType and editMaker are not in
        // this set.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {editFirmware, ingestNewDigitalDevice, newFirmware, newMaker});

        // pack sizes the window to the layout's preferred sizes before the constructor positions
        // it.
        pack();
    }// </editor-fold>

    /**
     * Validates the form and sends it to the handler. Maker must be a ComboItem, so text typed but
     * not picked from the list raises ClassCastException and aborts with a message. Types come
     * from the multi combo and firmware is optional. Mandatory fields are then checked, then the
     * connection message, and only after both pass does the overlap check run and the record get
     * created.
     */
    private void ingestNewDigitalDeviceActionPerformed(ActionEvent evt) {
        SimpleIngestionHandler ehand = selectEvent.ehand;
        String maker = "";
        String firmware = "";
        String firmware_text = "";

        try{
            // A null selection leaves maker as the empty string, which the mandatory check below
            // rejects.
            ComboItem maker_item =  (ComboItem) LegalBodyComboDigitalDevice1.getSelectedItem();           
            if (maker_item!=null){
                maker=maker_item.getValue();
            }
        }catch (java.lang.ClassCastException cce){
            JOptionPane.showMessageDialog(this, "The selected value for Maker is not correct.\nPlease (re)select a value from the drop-down list.");
            return;
        }
        // May return null; the last branch below only ingests when it is non-null.
        String[] type_ids = incom.getMultiComboValue(digitalDeviceType, "DeviceTypes");
        try{
            // The editor text is read before the cast so the catch block can tell an empty field
            // from typed text that is not a list item.
            firmware_text = ((JTextField) SoftwareComboDigitalDevice1.getEditor().getEditorComponent()).getText();
            ComboItem firm_item =  (ComboItem) SoftwareComboDigitalDevice1.getSelectedItem();
            if (firm_item!=null){
                
                firmware=firm_item.getValue();
            }
        }catch (java.lang.ClassCastException cce){
            // A typed-in firmware that is not a list item is only an error when the field is not empty
            if (!firmware_text.equals("")){
                JOptionPane.showMessageDialog(this, "The selected value for Firmware is not correct.\nPlease (re)select a value from the drop-down list.");
                return;
                } 
        }

        // Mandatory: label, serial number, a maker and at least one type. Example: label and
        // serial are filled and a maker is picked, but no type is given; type_ids is non-null and
        // isEmpty reports it empty, so the message is shown and nothing is sent. A null type_ids
        // skips the type test, and then no later branch creates a record.
        if (digitalDeviceLabel.getText().equals("") || digitalDeviceSerialNo.getText().equals("") || maker.equals("") ||
             (type_ids != null && arrutils.isEmpty(type_ids)) )
            JOptionPane.showMessageDialog(this, "Please fill in all the mandatory fields marked with *");
        else if (!ehand.getConnectionfailureMsg().equals("")){
            // Reached only when the handler reports a non-empty connection failure message; the
            // record is not sent and the form stays open.
            String reason = "[ERROR: "+ehand.getConnectionfailureMsg()+
                "]. \nPlease close all forms, save event data and retry when connection is back on";
            new SimpleIngestionResult(null, Boolean.FALSE, reason);
            JOptionPane.showOptionDialog(this, reason,"Connection error",JOptionPane.DEFAULT_OPTION,
                JOptionPane.ERROR_MESSAGE,null,new Object[0],null);
            }
        else if (type_ids!=null){
            // The overlap check runs before the create call, with this form's id, the
            // context, the overlap checkbox and all frames from Frame.getFrames().
            ret.checkOverlapping(id,context_id, "DigitalDevice", overlappingCheckbox,getFrames());
            // The update flag goes to the handler along with the ID field's text; firmware may be
            // the empty string when the firmware field was left blank.
            SimpleIngestionResult res = ehand.createDigitalDevice(digitalDeviceID.getText(), digitalDeviceLabel.getText(), digitalDeviceSerialNo.getText(), maker,
                    type_ids, digitalDeviceCharacterestics.getText(), firmware,context_id, update);

            // On failure the reason is shown and the form stays open with the user's input intact.
            if (res.Failed())
				JOptionPane.showMessageDialog(this, res.getFailureReason());
			else{
                UpdateCombos upc = new UpdateCombos();
                // An update keeps its id, so that id is selected; a new record takes the id from
                // row 1, column id, of the result.
                if (update)
                    upc.setSelectedComboValue(parentCombo, id);
                else upc.setSelectedComboValue(parentCombo, res.getValue(1,"id"));
				// The form closes only after a successful create and the parent combo selection.
				dispose();
            }
        }
	}

    /**
     * Opens the legal body form for a new record, passing the maker combo in the parent-combo
     * position used by this form's own constructor, with an empty id, an empty context and both
     * flags false.
     */
    private void newMakerActionPerformed(ActionEvent evt) {
        createLegalBody LE = new createLegalBody("", false, LegalBodyComboDigitalDevice1,"", false);
        LE.setVisible(true);
    }

    /**
     * Hands editing of the maker combo's values to InitCombos under the LegalBody key.
     */
    private void editMakerActionPerformed(ActionEvent evt) {
        incom.editComboValues(LegalBodyComboDigitalDevice1, "LegalBody");
    }

    /**
     * Hands editing of the firmware combo's values to InitCombos under the Software key.
     */
    private void editFirmwareActionPerformed(ActionEvent evt) {
        incom.editComboValues(SoftwareComboDigitalDevice1,"Software");
    }

    /**
     * Opens the software form for a new record, passing the firmware combo in the parent-combo
     * position, with the same argument pattern as newMaker.
     */
    private void newFirmwareActionPerformed(ActionEvent evt) {
        createSoftware CS = new createSoftware("",false,SoftwareComboDigitalDevice1,"", false);
        CS.setVisible(true);
    }

    /**
     * Refills the firmware list only when the editor is empty; with typed text the current model,
     * such as type-ahead results, is left as it is. A DefaultComboBoxModel built from a non-empty
     * array selects its first item, so the blank ComboItem is set again afterwards to keep the
     * editor empty. The popup is shown explicitly after the model swap.
     */
    private void SoftwareComboDigitalDevice1PopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        String firmware = ((JTextField) SoftwareComboDigitalDevice1.getEditor().getEditorComponent()).getText();
        if(firmware.equals("")){
            ComboItem[] software = ret.getInitSoftwareItems();
            SoftwareComboDigitalDevice1.setModel(new DefaultComboBoxModel(software));
            SoftwareComboDigitalDevice1.showPopup();
            SoftwareComboDigitalDevice1.setSelectedItem(new ComboItem("", ""));
        }
    }

    /**
     * Loads the maker list through InitCombos each time the drop-down opens, whatever the editor
     * holds.
     */
    private void LegalBodyComboDigitalDevice1PopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        incom.loadCombo(LegalBodyComboDigitalDevice1, "LegalBody");
    }

    /**
     * Loads the device type list through InitCombos under DeviceTypes each time the drop-down
     * opens.
     */
    private void digitalDeviceTypePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        incom.loadCombo(digitalDeviceType, "DeviceTypes");
    }

    private void addRemoveDeviceTypeActionPerformed(ActionEvent evt) {
        // The MCombo instance is not stored; constructing it with the DeviceTypes key, the type
        // combo and the Type* title is the whole action.
        MCombo mc = new MCombo("DeviceTypes", digitalDeviceType, "Type*");
    }

    // Variables declaration - do not modify
    private javax.swing.JComboBox LegalBodyComboDigitalDevice1;
    public javax.swing.JComboBox SoftwareComboDigitalDevice1;
    private javax.swing.JButton addRemoveDeviceType;
    private javax.swing.JTextArea digitalDeviceCharacterestics;
    private javax.swing.JTextField digitalDeviceID;
    private javax.swing.JTextField digitalDeviceLabel;
    private javax.swing.JTextField digitalDeviceSerialNo;
    private javax.swing.JComboBox digitalDeviceType;
    private javax.swing.JButton editFirmware;
    private javax.swing.JButton editMaker;
    private javax.swing.JButton ingestNewDigitalDevice;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextPane jTextPane1;
    private javax.swing.JButton newFirmware;
    private javax.swing.JButton newMaker;
    /**
     * Public, so code outside this class can read or change the overlap controls; the constructor
     * shows them when hasDuplicates is true.
     */
    public javax.swing.JCheckBox overlappingCheckbox;
    public javax.swing.JLabel overlappingMessage;
    // End of variables declaration
}
