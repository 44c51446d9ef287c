/*
 * Runs a Swing form that creates a software record, or updates an existing one, from a URI, a
 * name, a note and one or more manufacturers and types. The record is sent through the shared
 * SimpleIngestionHandler held in selectEvent.ehand. The constructor builds the widgets, stores the
 * calling form's combo and the context id, and in update mode loads the stored values. Pressing
 * ingest reads the multi-value combos, checks that they are filled and that the connection is up,
 * runs the overlap check, then calls createSoftware. On success it selects the resulting id in the
 * caller's combo and closes itself. Each open instance keeps its own update flag and id.
 */
package Forms;

import Combos.ArrayUtils;
import Combos.ComboItem;
import Combos.ComboListener;
import Combos.InitCombos;
import Combos.UpdateCombos;

import GUI.retrieveRIEntities;
import GUI.selectEvent;

import CaldeVia.MCombo;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class createSoftware extends javax.swing.JFrame {

    /**
     * Starts null and is created in the constructor. It supplies the connection-failure text, the
     * multi-value reads in loadSoftware and the overlap check before ingestion.
     */
    private retrieveRIEntities ret = null;
    /**
     * The ingest handler reads it to choose between update and create, and to decide which id it
     * selects in the parent combo.
     */
    private boolean update = false;
    /**
     * The software id that loadSoftware reads, that the overlap check
     * receives and that is reselected after an update; it stays empty for a new record.
     */
    private String id = "";
    /**
     * The combo on the calling form. After a successful ingest it receives the created or updated
     * id as its selection.
     */
    private JComboBox parentCombo = null;
    /**
     * Helper used to fill, read, reload and edit the two multi-value combos.
     */
    private InitCombos incom = new InitCombos();
    /**
     * Passed unchanged to every read and to createSoftware, so loads and writes use the same
     * context.
     */
    private String context_id = "";
    /**
     * Only decides whether the overlap checkbox and its message are shown.
     */
    private boolean hasDuplicates = false;


    /** Creates new form createSoftware */
    public createSoftware(String softwareID, boolean updating, JComboBox parent_combo, String context_id, boolean hasDuplicates) {
        // Must run first: it creates every widget that the following lines and loadSoftware use.
        initComponents();
        // The root pane is not showing yet, so Swing places the frame in the centre of the screen.
        this.setLocationRelativeTo(this.getRootPane());
        this.parentCombo = parent_combo;
        this.update = updating;
        this.id = softwareID;
        this.context_id = context_id;
        this.hasDuplicates = hasDuplicates;

        // initComponents hides both widgets, so they appear only when the caller reports
        // duplicates.
        if (this.hasDuplicates) {
                overlappingCheckbox.setVisible(true);
                overlappingMessage.setVisible(true);
        }
                    
        // ret is always null at this point in a new instance, so a retriever is always created
        // here, before loadSoftware needs it.
        if (ret == null)
                ret = new retrieveRIEntities();

        // In update mode the URI is locked because it identifies the record being rewritten by
        // createSoftware.
        if (updating) {
            loadSoftware(id, context_id);
            softwareURI.setEditable(false);
        }

        // An empty message means the retriever connected. Because this check runs after
        // loadSoftware, a load error dialog can appear before this one.
        if (!ret.connectionfailure.equals(""))
                JOptionPane.showOptionDialog(this, "[ERROR: " + ret.connectionfailure + "]. \n" +
                            "Please close all forms, save event data and retry when " +
                            "connection is back on", "Connection error", JOptionPane.DEFAULT_OPTION,
                            JOptionPane.ERROR_MESSAGE, null, new Object[] { }, null);
    }

    /**
     * Scalar fields come from one getSoftware call on the shared handler, and multi-valued
     * properties come from ret. The two combos are filled before the success check, so they are
     * populated even when the scalar load fails.
     */
    public void loadSoftware(String id, String context_id) {
        SimpleIngestionHandler handler = selectEvent.ehand;
        SimpleIngestionResult res = handler.getSoftware(id, context_id);
        String name = "";
        String note = "";
        // Manufacturers are the values of the has-maker property of the software entity, returned
        // as combo items.
        ComboItem[] manufacturers = ret.getMultiValItems(id, context_id,
                "crmdig:D14_Software", "crmdig:L33_has_maker");
        incom.setMultiComboItems(LegalBodyComboSoftware1, manufacturers);

        // Types are read the same way through the has-type property, using the "SoftwareTypes"
        // list.
        ComboItem[] types = ret.getMultiValTypeItems(id, context_id,
                "crmdig:D14_Software", "crm:P2_has_type", "SoftwareTypes");
        incom.setMultiComboItems(softwareType, types);
        // The URI, name and note are filled only on success; otherwise a message naming the id is
        // shown and those fields keep their defaults.
        if (res.Succeded()) {
            softwareURI.setText(id);
            // Name and note are both read from row 1 of the result.
            name = res.getValue(1, "name");
            softwareName.setText(name);
            note = res.getValue(1, "note");
            softwareNote.setText(note);

        } else 
            JOptionPane.showMessageDialog(this, "Error on loading of software:"+id);
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        softwareURI = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        ingestNewSoftware = new javax.swing.JButton();
        newSoftwareManufacturer = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        softwareNote = new javax.swing.JTextArea();
        jLabel3 = new javax.swing.JLabel();
        LegalBodyComboSoftware1 = new javax.swing.JComboBox();
        jLabel7 = new javax.swing.JLabel();
        softwareType = new javax.swing.JComboBox();
        editSoftwareManufacturer = new javax.swing.JButton();
        addRemoveSoftwareManufacturer = new javax.swing.JButton();
        addRemoveSoftwareType = new javax.swing.JButton();
        softwareName = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        overlappingCheckbox = new javax.swing.JCheckBox();
        overlappingMessage = new javax.swing.JLabel();

        // Titles and label texts come from this resource map, keyed by widget name.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(GUI.Reposit.class).getContext().getResourceMap(createSoftware.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        softwareURI.setText(resourceMap.getString("softwareURI.text")); // NOI18N
        softwareURI.setName("softwareURI"); // NOI18N
        // The URI, name and note fields all get the same key listener on typed input.
        softwareURI.addKeyListener(new Combos.InvalidCharListener());

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        ingestNewSoftware.setText(resourceMap.getString("ingestNewSoftware.text")); // NOI18N
        ingestNewSoftware.setName("ingestNewSoftware"); // NOI18N
        ingestNewSoftware.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ingestNewSoftwareActionPerformed(evt);
            }
        });

        newSoftwareManufacturer.setText(resourceMap.getString("newSoftwareManufacturer.text")); // NOI18N
        newSoftwareManufacturer.setName("newSoftwareManufacturer"); // NOI18N
        newSoftwareManufacturer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newSoftwareManufacturerActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        softwareNote.setColumns(20);
        softwareNote.setFont(resourceMap.getFont("softwareNote.font")); // NOI18N
        softwareNote.setRows(5);
        softwareNote.setName("softwareNote"); // NOI18N
        softwareNote.addKeyListener(new Combos.InvalidCharListener());
        jScrollPane1.setViewportView(softwareNote);

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        // The manufacturer combo is editable so that ComboListener's type-ahead can work on the
        // editor component under the "LegalBody" category.
        LegalBodyComboSoftware1.setEditable(true);
        LegalBodyComboSoftware1.setName("LegalBodyComboSoftware1"); // NOI18N
        ComboListener clis3 = new ComboListener(LegalBodyComboSoftware1, "LegalBody");
        LegalBodyComboSoftware1.addActionListener(clis3.Type_ahead_ActionListener);
        LegalBodyComboSoftware1.getEditor().getEditorComponent().addKeyListener(clis3.Type_ahead_keylistener);
        // Selecting an empty ComboItem makes the editor start blank instead of showing a list
        // entry.
        LegalBodyComboSoftware1.setSelectedItem(new ComboItem("",""));
        // Only the will-become-visible event does anything: each opening reloads the list through
        // incom.
        LegalBodyComboSoftware1.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                LegalBodyComboSoftware1PopupMenuWillBecomeVisible(evt);
            }
        });

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        // The type combo is set up the same way as the manufacturer combo, under the
        // "SoftwareTypes" category.
        softwareType.setEditable(true);
        softwareType.setName("softwareType"); // NOI18N
        ComboListener clis1 = new ComboListener(softwareType, "SoftwareTypes");
        softwareType.addActionListener(clis1.Type_ahead_ActionListener);
        softwareType.getEditor().getEditorComponent().addKeyListener(clis1.Type_ahead_keylistener);
        softwareType.setSelectedItem(new ComboItem("",""));
        softwareType.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                softwareTypePopupMenuWillBecomeVisible(evt);
            }
        });

        editSoftwareManufacturer.setText(resourceMap.getString("editSoftwareManufacturer.text")); // NOI18N
        editSoftwareManufacturer.setName("editSoftwareManufacturer"); // NOI18N
        editSoftwareManufacturer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editSoftwareManufacturerActionPerformed(evt);
            }
        });

        addRemoveSoftwareManufacturer.setText(resourceMap.getString("addRemoveSoftwareManufacturer.text")); // NOI18N
        addRemoveSoftwareManufacturer.setName("addRemoveSoftwareManufacturer"); // NOI18N
        addRemoveSoftwareManufacturer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveSoftwareManufacturerActionPerformed(evt);
            }
        });

        addRemoveSoftwareType.setText(resourceMap.getString("addRemoveSoftwareType.text")); // NOI18N
        addRemoveSoftwareType.setName("addRemoveSoftwareType"); // NOI18N
        addRemoveSoftwareType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveSoftwareTypeActionPerformed(evt);
            }
        });

        softwareName.setName("softwareName"); // NOI18N
        softwareName.addKeyListener(new Combos.InvalidCharListener());

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        overlappingCheckbox.setName("overlappingCheckbox"); // NOI18N
        // Both overlap widgets start hidden; the constructor shows them only when duplicates are
        // reported.
        overlappingCheckbox.setVisible(false);

        overlappingMessage.setText(resourceMap.getString("overlappingMessage.text")); // NOI18N
        overlappingMessage.setName("overlappingMessage"); // NOI18N
        overlappingMessage.setVisible(false);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels form a right-aligned first column. The fields share a second column with a
        // preferred width of 419 that stretches. The add/remove, edit and new buttons sit to the
        // right, and the overlap widgets and the ingest button form the last row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel5)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel7))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(overlappingCheckbox, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(overlappingMessage, javax.swing.GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ingestNewSoftware))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(softwareURI, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                            .addComponent(softwareName, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                            .addComponent(LegalBodyComboSoftware1, javax.swing.GroupLayout.Alignment.LEADING, 0, 419, Short.MAX_VALUE)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                            .addComponent(softwareType, 0, 419, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(addRemoveSoftwareType, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(addRemoveSoftwareManufacturer, javax.swing.GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(editSoftwareManufacturer)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(newSoftwareManufacturer)
                        .addGap(10, 10, 10)))
                .addContainerGap())
        );

        // Gives the five buttons one common width; the vertical link below also gives them one
        // height.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {addRemoveSoftwareManufacturer, addRemoveSoftwareType, editSoftwareManufacturer, ingestNewSoftware, newSoftwareManufacturer});

        // Rows run top to bottom as URI, name, manufacturers, types, note (158 high), then the
        // ingest button beside the overlap widgets.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(softwareURI, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(softwareName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(LegalBodyComboSoftware1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(addRemoveSoftwareManufacturer, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editSoftwareManufacturer, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(newSoftwareManufacturer, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(addRemoveSoftwareType, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(softwareType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(32, 32, 32)
                        .addComponent(jLabel3))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(23, 23, 23)
                        .addComponent(ingestNewSoftware, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(overlappingMessage)
                            .addComponent(overlappingCheckbox))))
                .addContainerGap())
        );

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {addRemoveSoftwareManufacturer, addRemoveSoftwareType, editSoftwareManufacturer, ingestNewSoftware, newSoftwareManufacturer});

        // Sizes the frame to the layout's preferred sizes.
        pack();
    }// </editor-fold>

    /**
     * Reads both combos as string arrays through incom, using their category names.
     */
    private void ingestNewSoftwareActionPerformed(java.awt.event.ActionEvent evt) {
        String [] manufacturers = incom.getMultiComboValue(LegalBodyComboSoftware1, "LegalBody");
        String [] types = incom.getMultiComboValue(softwareType, "SoftwareTypes");

        ArrayUtils arrutils = new ArrayUtils();

        // Uses the same shared handler as loadSoftware, so both operate on the handler selectEvent
        // holds.
        SimpleIngestionHandler ehand = selectEvent.ehand;

        // Prompts only when an array exists but ArrayUtils reports it empty; a null array skips
        // this prompt. Ingestion further down still requires both arrays to be non-null.
        if ((manufacturers != null && arrutils.isEmpty(manufacturers)) || (types != null && arrutils.isEmpty(types))) {
                JOptionPane.showMessageDialog(this, "Please fill in all the mandatory fields marked with *");
        } else {
            // This check uses the handler's own failure message, not the one ret gave the
            // constructor, so a connection lost after opening is caught here.
            if (!ehand.getConnectionfailureMsg().equals("")) {
                String reason = "[ERROR: " + ehand.getConnectionfailureMsg() + "]. \n" +
                                                "Please close all forms, save event data and retry when " +
                                                "connection is back on";
                new SimpleIngestionResult(null, false, reason);
                JOptionPane.showOptionDialog(this, reason, "Connection error", JOptionPane.DEFAULT_OPTION,
                        JOptionPane.ERROR_MESSAGE, null, new Object[] { }, null);
            } else if (manufacturers != null && types != null) {

                // Runs before createSoftware and receives the overlap checkbox and all open
                // frames. When creating, the id passed here is empty.
                ret.checkOverlapping(id, context_id, "Software", overlappingCheckbox, getFrames());

                // The URI, name and note come straight from the text fields. The fourth argument
                // is always null. The update flag tells the handler whether to create or rewrite
                // the record.
                SimpleIngestionResult res = ehand.createSoftware(softwareURI.getText(), softwareName.getText(), manufacturers, null, types, softwareNote.getText(), context_id, update);

                // On failure the handler's reason is shown and the form stays open, so the user
                // can correct the input and press ingest again.
                if (res.Failed())
                    JOptionPane.showMessageDialog(this, res.getFailureReason());
                else {
                    UpdateCombos upc = new UpdateCombos();
                    // An update keeps the known id. A create takes the new id from row 1, column
                    // "id" of the result, so the parent combo shows what was just stored.
                    if (update)
                        upc.setSelectedComboValue(parentCombo, id);
                    else
                        upc.setSelectedComboValue(parentCombo, res.getValue(1, "id"));
                    // Closes the form only after the parent combo has been updated.
                    this.dispose();

                }
            }
        }
    }

    /**
     * Opens a createLegalBody form in create mode, with empty id and context and no duplicate
     * flag. This form's manufacturer combo is passed as its parent combo.
     */
    private void newSoftwareManufacturerActionPerformed(java.awt.event.ActionEvent evt) {
            createLegalBody legalBodyForm = new createLegalBody("", false, LegalBodyComboSoftware1, "",false);
            legalBodyForm.setVisible(true);
    }

    /**
     * Editing is refused while the combo holds several manufacturers and allowed only for a single
     * value.
     */
    private void editSoftwareManufacturerActionPerformed(java.awt.event.ActionEvent evt) {
            if (incom.isMultiple(LegalBodyComboSoftware1))
                JOptionPane.showMessageDialog(this, incom.disabled_edit_msg);
            else
                incom.editComboValues(LegalBodyComboSoftware1, "LegalBody");
    }

    /**
     * Constructing MCombo is the whole action; the instance is not kept. It receives the category,
     * the combo and the label text.
     */
    private void addRemoveSoftwareManufacturerActionPerformed(java.awt.event.ActionEvent evt) {
        MCombo mul = new MCombo("LegalBody", LegalBodyComboSoftware1, "Manufacturer*");
    }

    /**
     * Same as the manufacturer button, but for the type combo and the "SoftwareTypes" category.
     */
    private void addRemoveSoftwareTypeActionPerformed(java.awt.event.ActionEvent evt) {
        MCombo mul = new MCombo("SoftwareTypes", softwareType, "Type*");
    }

    /**
     * Reloads the type list every time its popup opens, so values added elsewhere appear.
     */
    private void softwareTypePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            incom.loadCombo(softwareType, "SoftwareTypes");
    }

    /**
     * Reloads the legal-body list every time its popup opens.
     */
    private void LegalBodyComboSoftware1PopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            incom.loadCombo(LegalBodyComboSoftware1, "LegalBody");
    }


    // Variables declaration - do not modify
    private javax.swing.JButton addRemoveSoftwareManufacturer;
    private javax.swing.JButton addRemoveSoftwareType;
    private javax.swing.JComboBox LegalBodyComboSoftware1;
    private javax.swing.JButton editSoftwareManufacturer;
    private javax.swing.JButton ingestNewSoftware;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton newSoftwareManufacturer;
    /**
     * Public. The constructor shows it, and the same checkbox instance is passed to
     * checkOverlapping before each ingest.
     */
    public javax.swing.JCheckBox overlappingCheckbox;
    public javax.swing.JLabel overlappingMessage;
    private javax.swing.JTextField softwareName;
    private javax.swing.JTextArea softwareNote;
    private javax.swing.JComboBox softwareType;
    private javax.swing.JTextField softwareURI;
    // End of variables declaration

}
