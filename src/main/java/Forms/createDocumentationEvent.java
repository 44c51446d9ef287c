/*
 * Presents a window where the user describes a documentation event and attaches documentation
 * files to it, then hands the result to RepositAcqView as one DocumentationEvent. The title is
 * built from the current acquisition view, and the type, organization, operator and device combos
 * are filled through an InitCombos helper each time their popup opens. Files picked in a file
 * chooser go into the static DocumentationFilesVector, and the visible file list is always rebuilt
 * from that vector rather than edited directly. The ingest button reads every field, checks the
 * required ones, replaces the contents of RepositAcqView.DocumentationEventsVector with the new
 * event and closes the window. The update flag decides whether clearing files removes them or only
 * marks them deleted.
 */
package Forms;

import Combos.ArrayUtils;
import Combos.ComboItem;
import Combos.ComboListener;
import Combos.InitCombos;
import Combos.InvalidCharListener;

import GUI.Reposit;
import GUI.RepositAcqView;
import GUI.retrieveRIEntities;
import GUI.selectEvent;

import CaldeVia.MCombo;

import SolnoDor.DigitalObjectDetails;
import SolnoDor.EventDetails;
import SolnoDor.SimpleIngestionHandler;

import UserSelections.ActiveEvent;
import UserSelections.DigitalObject;
import UserSelections.DocumentationEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdesktop.application.Action;

/**
 * A top-level window, not a modal dialog, so the caller keeps running after setVisible and learns
 * the result only through RepositAcqView.DocumentationEventsVector, which is written when ingest
 * succeeds.
 */
public class createDocumentationEvent extends javax.swing.JFrame {

    /**
     * Holds DigitalObjectDetails entries, and the casts in setToDeletedDigitalObjects and
     * buildingDocFilesList rely on that. Because the field is static, every instance of this form
     * shares it. The constructor does not empty it, so entries left over from an earlier form, or
     * placed there by other code before opening, are still present.
     */
    public static Vector DocumentationFilesVector = new Vector();
    /**
     * Taken from selectEvent.ehand at construction and read again at ingest. showDocFileChooser
     * uses it for getMimetypeByExt, so it must be non-null before files can be browsed.
     */
    SimpleIngestionHandler ehand = null;
    private retrieveRIEntities ret = null;
    /**
     * When true, clearing files only flags the existing entries as deleted. The flag is also
     * passed into the DocumentationEvent built at ingest.
     */
    private boolean update;
    /**
     * Passed unchanged into the DocumentationEvent as its identifier. An empty string is what a
     * caller supplies when no identifier exists yet.
     */
    private String documentationEvent_id;
    /**
     * One helper shared by all four combos. It reads their multi-value selections at ingest, loads
     * their contents when a popup opens and runs the single-value edit action.
     */
    private InitCombos incom = new InitCombos();

    /** Creates new form createDocumentationEvent */
    public createDocumentationEvent(String id, boolean update) {
        // Builds the components before the fields below are set, so nothing inside initComponents
        // can rely on update, documentationEvent_id or ehand. The title calculation reads
        // selectEvent.ehand directly for that reason.
        initComponents();
        this.setLocationRelativeTo(getRootPane());
        this.update = update;
        this.documentationEvent_id = id;
        // Copies the shared handler from selectEvent. Any later change to selectEvent.ehand is
        // picked up again only when the ingest handler runs.
        ehand = selectEvent.ehand;
        if (ret == null) {
            ret = new retrieveRIEntities();
        }
        // An empty connectionfailure string means the lookup connected. Any other text is shown as
        // an error, but the form is still built and stays usable.
        if (!(ret.connectionfailure.equals(""))) {
            JOptionPane.showOptionDialog(this, "[ERROR: " + ret.connectionfailure + "]. \nPlease close all forms, save event data and retry when connection is back on", "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[]{}, null);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        DocEventTitle = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        LegalBodyComboDocEvent1 = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        DocEventSetupDescription = new javax.swing.JTextArea();
        jLabel3 = new javax.swing.JLabel();
        DocuEventType = new javax.swing.JComboBox();
        newOrganization = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        PersonComboDocEvent1 = new javax.swing.JComboBox();
        newOperator = new javax.swing.JButton();
        DigitalDeviceComboDocEvent1 = new javax.swing.JComboBox();
        newDigitalDevice = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        ingestNewDocumentationEvent = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        DocumentationFilesList = new javax.swing.JList();
        jLabel4 = new javax.swing.JLabel();
        browseDocFiles = new javax.swing.JButton();
        clearDocFiles = new javax.swing.JButton();
        addRemoveDocumentationEventType = new javax.swing.JButton();
        editOrganization = new javax.swing.JButton();
        addRemoveOrganization = new javax.swing.JButton();
        editOperator = new javax.swing.JButton();
        addRemoveOperator = new javax.swing.JButton();
        addRemoveDigitalDevice = new javax.swing.JButton();
        editDigitalDevice = new javax.swing.JButton();

        // Labels, the title and a font below are looked up by key in the resource map that the
        // Reposit application context keeps for this class. A missing key would leave that text
        // unset.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getResourceMap(createDocumentationEvent.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // The title field is read-only, so the text built from the acquisition view below is
        // always the value read back at ingest.
        DocEventTitle.setEditable(false);
        DocEventTitle.setText(resourceMap.getString("DocEventTitle.text")); // NOI18N
        String doctitle = "";
        DocEventTitle.setName("DocEventTitle"); // NOI18N
        // The label is built only when the shared handler exists. Otherwise the title stays empty.
        if (selectEvent.ehand != null) {
        // Combines the current start date with the physical object and place selected in
        // RepositAcqView's static combos. Both combos must have a selection, because toString is
        // called on what getSelectedItem returns.
        doctitle = selectEvent.ehand.createDocEventLabel(RepositAcqView.getCurrentStartDate(),
                                                                      RepositAcqView.PhysicalObjectComboAcqObject1.getSelectedItem().toString(),
                                                                      RepositAcqView.PlaceComboAcqLocation1.getSelectedItem().toString());
        }
        DocEventTitle.setText(doctitle);
        // Attaches InvalidCharListener to the title's keystrokes. The description area gets the
        // same listener below.
        DocEventTitle.addKeyListener(new InvalidCharListener());

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        LegalBodyComboDocEvent1.setEditable(true);
        // The "LegalBody" key must match the one used for this combo in loadCombo,
        // getMultiComboValue, editComboValues and MCombo. Otherwise each of them would treat a
        // different kind of entity.
        ComboListener clis3 = new ComboListener(LegalBodyComboDocEvent1, "LegalBody");
        LegalBodyComboDocEvent1.addActionListener(clis3.Type_ahead_ActionListener);
                                     // Type-ahead needs both listeners: the action listener reacts
                                     // to combo selection events, and the key listener sits on the
                                     // editor component, which is what receives typed characters
                                     // in an editable combo.
                                     LegalBodyComboDocEvent1.getEditor().getEditorComponent().addKeyListener(clis3.Type_ahead_keylistener);
        LegalBodyComboDocEvent1.setName("LegalBodyComboDocEvent1"); // NOI18N
        // Starts the combo with a blank ComboItem instead of no selection. The other three combos
        // do the same.
        LegalBodyComboDocEvent1.setSelectedItem(new ComboItem("", ""));
        // The popup hook loads the combo's entries just before its list is shown, so newly created
        // records appear without reopening the form.
        LegalBodyComboDocEvent1.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                LegalBodyComboDocEvent1PopupMenuWillBecomeVisible(evt);
            }
        });

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        DocEventSetupDescription.setColumns(20);
        DocEventSetupDescription.setFont(resourceMap.getFont("DocEventSetupDescription.font")); // NOI18N
        DocEventSetupDescription.setRows(5);
        DocEventSetupDescription.setName("DocEventSetupDescription"); // NOI18N
        jScrollPane1.setViewportView(DocEventSetupDescription);
        // Typed text in the description is filtered by the same listener as the title. Text that
        // reaches the area in other ways does not pass through a key listener.
        DocEventSetupDescription.addKeyListener(new InvalidCharListener());

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        DocuEventType.setEditable(true);
        DocuEventType.setName("DocuEventType"); // NOI18N
         // The event type combo uses the "AcqEventTypes" key, and ingest, the add/remove button
         // and the popup loader all use that same key for this combo.
         ComboListener clis1=new ComboListener(DocuEventType,"AcqEventTypes");
                                     DocuEventType.addActionListener(clis1.Type_ahead_ActionListener);
                                     DocuEventType.getEditor().getEditorComponent().addKeyListener(clis1.Type_ahead_keylistener);
        DocuEventType.setSelectedItem(new ComboItem("", ""));
        DocuEventType.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                DocuEventTypePopupMenuWillBecomeVisible(evt);
            }
        });

        newOrganization.setText(resourceMap.getString("newOrganization.text")); // NOI18N
        newOrganization.setName("newOrganization"); // NOI18N
        newOrganization.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newOrganizationActionPerformed(evt);
            }
        });

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        PersonComboDocEvent1.setEditable(true);
        PersonComboDocEvent1.setName("PersonComboDocEvent1"); // NOI18N
         ComboListener clis4=new ComboListener(PersonComboDocEvent1,"Person");
                                     PersonComboDocEvent1.addActionListener(clis4.Type_ahead_ActionListener);
                                     PersonComboDocEvent1.getEditor().getEditorComponent().addKeyListener(clis4.Type_ahead_keylistener);
        PersonComboDocEvent1.setSelectedItem(new ComboItem("", ""));
        // This mouse hook calls a handler whose body is empty, so clicks on the operator combo
        // have no effect of their own.
        PersonComboDocEvent1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PersonComboDocEvent1MouseClicked(evt);
            }
        });
        PersonComboDocEvent1.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                PersonComboDocEvent1PopupMenuWillBecomeVisible(evt);
            }
        });

        newOperator.setText(resourceMap.getString("newOperator.text")); // NOI18N
        newOperator.setName("newOperator"); // NOI18N
        newOperator.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newOperatorActionPerformed(evt);
            }
        });

        DigitalDeviceComboDocEvent1.setName("DigitalDeviceComboDocEvent1"); // NOI18N
        DigitalDeviceComboDocEvent1.setEditable(true);
                    ComboListener clis6=new ComboListener(DigitalDeviceComboDocEvent1,"DigitalDevice");
                                     DigitalDeviceComboDocEvent1.addActionListener(clis6.Type_ahead_ActionListener);
                                     DigitalDeviceComboDocEvent1.getEditor().getEditorComponent().addKeyListener(clis6.Type_ahead_keylistener);
        DigitalDeviceComboDocEvent1.setSelectedItem(new ComboItem("", ""));
        DigitalDeviceComboDocEvent1.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                DigitalDeviceComboDocEvent1PopupMenuWillBecomeVisible(evt);
            }
        });

        newDigitalDevice.setText(resourceMap.getString("newDigitalDevice.text")); // NOI18N
        newDigitalDevice.setName("newDigitalDevice"); // NOI18N
        newDigitalDevice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newDigitalDeviceActionPerformed(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        ingestNewDocumentationEvent.setText(resourceMap.getString("ingestNewDocumentationEvent.text")); // NOI18N
        ingestNewDocumentationEvent.setName("ingestNewDocumentationEvent"); // NOI18N
        ingestNewDocumentationEvent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ingestNewDocumentationEventActionPerformed(evt);
            }
        });

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // The list starts with a single blank row. The clear button restores the same one-row
        // state later.
        DocumentationFilesList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = {""};
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        DocumentationFilesList.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        DocumentationFilesList.setMinimumSize(new java.awt.Dimension(4, 40));
        DocumentationFilesList.setName("DocumentationFilesList"); // NOI18N
        // The preferred height is fixed at 40 pixels, and the scroll pane's viewport shows that
        // size.
        DocumentationFilesList.setPreferredSize(new java.awt.Dimension(4, 40));
        DocumentationFilesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                DocumentationFilesListMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(DocumentationFilesList);

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        // The browse button is wired by name: the action map entry "showDocFileChooser" comes from
        // the @Action method of that name, so renaming the method breaks the button without a
        // compile error.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getActionMap(createDocumentationEvent.class, this);
        browseDocFiles.setAction(actionMap.get("showDocFileChooser")); // NOI18N
        // setText is called after setAction so the resource text replaces whatever name the action
        // supplies.
        browseDocFiles.setText(resourceMap.getString("browseDocFiles.text")); // NOI18N
        browseDocFiles.setName("browseDocFiles"); // NOI18N

        clearDocFiles.setText(resourceMap.getString("clearDocFiles.text")); // NOI18N
        clearDocFiles.setMaximumSize(new java.awt.Dimension(67, 23));
        clearDocFiles.setMinimumSize(new java.awt.Dimension(67, 23));
        clearDocFiles.setName("clearDocFiles"); // NOI18N
        clearDocFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearDocFilesActionPerformed(evt);
            }
        });

        addRemoveDocumentationEventType.setText(resourceMap.getString("addRemoveDocumentationEventType.text")); // NOI18N
        addRemoveDocumentationEventType.setName("addRemoveDocumentationEventType"); // NOI18N
        addRemoveDocumentationEventType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveDocumentationEventTypeActionPerformed(evt);
            }
        });

        editOrganization.setText(resourceMap.getString("editOrganization.text")); // NOI18N
        editOrganization.setName("editOrganization"); // NOI18N
        editOrganization.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editOrganizationActionPerformed(evt);
            }
        });

        addRemoveOrganization.setText(resourceMap.getString("addRemoveOrganization.text")); // NOI18N
        addRemoveOrganization.setName("addRemoveOrganization"); // NOI18N
        addRemoveOrganization.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveOrganizationActionPerformed(evt);
            }
        });

        editOperator.setText(resourceMap.getString("editOperator.text")); // NOI18N
        editOperator.setName("editOperator"); // NOI18N
        editOperator.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editOperatorActionPerformed(evt);
            }
        });

        addRemoveOperator.setText(resourceMap.getString("addRemoveOperator.text")); // NOI18N
        addRemoveOperator.setName("addRemoveOperator"); // NOI18N
        addRemoveOperator.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveOperatorActionPerformed(evt);
            }
        });

        addRemoveDigitalDevice.setText(resourceMap.getString("addRemoveDigitalDevice.text")); // NOI18N
        addRemoveDigitalDevice.setName("addRemoveDigitalDevice"); // NOI18N
        addRemoveDigitalDevice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveDigitalDeviceActionPerformed(evt);
            }
        });

        editDigitalDevice.setText(resourceMap.getString("editDigitalDevice.text")); // NOI18N
        editDigitalDevice.setName("editDigitalDevice"); // NOI18N
        editDigitalDevice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editDigitalDeviceActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel7)
                    .addComponent(jLabel6)
                    .addComponent(jLabel3)
                    .addComponent(jLabel2)
                    .addComponent(jLabel5)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
                    .addComponent(DocEventTitle, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
                    .addComponent(LegalBodyComboDocEvent1, javax.swing.GroupLayout.Alignment.LEADING, 0, 361, Short.MAX_VALUE)
                    .addComponent(DocuEventType, 0, 361, Short.MAX_VALUE)
                    .addComponent(PersonComboDocEvent1, javax.swing.GroupLayout.Alignment.LEADING, 0, 361, Short.MAX_VALUE)
                    .addComponent(DigitalDeviceComboDocEvent1, javax.swing.GroupLayout.Alignment.LEADING, 0, 361, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(addRemoveDocumentationEventType)
                        .addGap(73, 73, 73))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(addRemoveOperator)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(editOperator))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(addRemoveOrganization)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(editOrganization))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(addRemoveDigitalDevice)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(editDigitalDevice))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(clearDocFiles, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(browseDocFiles)))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(newDigitalDevice)
                    .addComponent(newOrganization)
                    .addComponent(newOperator)
                    .addComponent(ingestNewDocumentationEvent, javax.swing.GroupLayout.Alignment.TRAILING))
                .addGap(47, 47, 47))
        );

        // Gives all thirteen buttons the same width. The vertical linkSize further down does the
        // same for height.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {addRemoveDigitalDevice, addRemoveDocumentationEventType, addRemoveOperator, addRemoveOrganization, browseDocFiles, clearDocFiles, editDigitalDevice, editOperator, editOrganization, ingestNewDocumentationEvent, newDigitalDevice, newOperator, newOrganization});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(DocEventTitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(DocuEventType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(addRemoveDocumentationEventType, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(LegalBodyComboDocEvent1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(addRemoveOrganization, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editOrganization, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(newOrganization, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(PersonComboDocEvent1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addRemoveOperator)
                    .addComponent(editOperator, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(newOperator, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(DigitalDeviceComboDocEvent1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(addRemoveDigitalDevice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editDigitalDevice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(newDigitalDevice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 98, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(clearDocFiles, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(browseDocFiles))
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 111, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                .addComponent(ingestNewDocumentationEvent)
                .addGap(28, 28, 28))
        );

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {addRemoveDigitalDevice, addRemoveDocumentationEventType, addRemoveOperator, addRemoveOrganization, browseDocFiles, clearDocFiles, editDigitalDevice, editOperator, editOrganization, ingestNewDocumentationEvent, newDigitalDevice, newOperator, newOrganization});

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void newOrganizationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newOrganizationActionPerformed
        // Opens a separate form to create an organization and passes it this form's organization
        // combo, with empty strings and false for the other arguments.
        createLegalBody cb = new createLegalBody("", false,LegalBodyComboDocEvent1,"",false);
        cb.setVisible(true);
    }//GEN-LAST:event_newOrganizationActionPerformed

    private void newOperatorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newOperatorActionPerformed
        // Opens a separate form to create a person and passes it the operator combo, with the same
        // empty strings and false flags used for the organization form.
        createPerson cp = new createPerson("", false,PersonComboDocEvent1,"",false);
        cp.setVisible(true);
    }//GEN-LAST:event_newOperatorActionPerformed

    private void newDigitalDeviceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newDigitalDeviceActionPerformed
        // Opens a separate form to create a digital device and passes it the device combo, with
        // empty strings and false flags as in the two forms above.
        createDigitalDevice cd = new createDigitalDevice("",false,DigitalDeviceComboDocEvent1,"",false);
        cd.setVisible(true);
    }//GEN-LAST:event_newDigitalDeviceActionPerformed

    /**
     * Reads every field and builds the event in full before any check runs. If the check fails,
     * the built event is discarded and the form stays open so the user can correct it.
     */
    private void ingestNewDocumentationEventActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ingestNewDocumentationEventActionPerformed
        ArrayUtils arut = new ArrayUtils();
        // Refreshes the handler from selectEvent in case it changed after this form opened.
        ehand = selectEvent.ehand;
        String project_id = ActiveEvent.getActiveEventProjectID();
        String acq_id = ActiveEvent.getActiveParentEventID();
        String doctitle = DocEventTitle.getText();
        // Each combo can hold several values, so each one is read as a String array through incom.
        // The key passed with each combo matches the one used in its constructor setup.
        String[] device_id_str = incom.getMultiComboValue(DigitalDeviceComboDocEvent1, "DigitalDevice");
        String[] type_str = incom.getMultiComboValue(DocuEventType, "AcqEventTypes");
        String [] org_id_str = incom.getMultiComboValue(LegalBodyComboDocEvent1, "LegalBody");
        String [] operator_id_str = incom.getMultiComboValue(PersonComboDocEvent1, "Person");
        String start_date, end_date = "";
        retrieveRIEntities retri = new retrieveRIEntities();
        // Both dates are fetched with the project id from ActiveEvent, not with acq_id, using a
        // fresh retrieveRIEntities instance.
        start_date = retri.getParentEventStartDate(project_id);
        end_date = retri.getParentEventEndDate(project_id);
        // The event details always get a one-element location array holding an empty string. This
        // event type collects no location of its own.
        String [] location = new String[1];
        location[0] = "";
        EventDetails doc_event_details = new EventDetails(type_str, org_id_str, operator_id_str, start_date, end_date, location);
        String docEventDescription = DocEventSetupDescription.getText();
        // Converts every entry in the shared vector, including entries flagged for deletion by the
        // clear button, so the receiver sees those flags.
        DigitalObjectDetails [] doc_files_details = arut.fromVectorToDigitalObjectDetailsArray(DocumentationFilesVector);
        DocumentationEvent docevent = new DocumentationEvent(documentationEvent_id, doc_event_details, doc_files_details, doctitle, project_id, acq_id, type_str, org_id_str, operator_id_str, device_id_str, docEventDescription, DocumentationFilesList.getModel(), update);
        // Only three things are checked: arut.vectorContainsDigObjects must hold for the files,
        // and the operator and organization arrays must not be empty. A null array counts as
        // filled, because the ternary then yields true. Type and device are never checked. For
        // example, operator_id_str null, org_id_str holding one id and one file in the vector
        // passes the check.
        if (arut.vectorContainsDigObjects(DocumentationFilesVector) && (operator_id_str!=null?!arut.isEmpty(operator_id_str):true)
                                                                    && (org_id_str!=null?!arut.isEmpty(org_id_str):true)
           ){
            // Clears the vector before adding, so it never holds more than one event from this
            // form. A second successful ingest replaces the first event.
            RepositAcqView.DocumentationEventsVector.removeAllElements();
            RepositAcqView.DocumentationEventsVector.add(docevent);
            dispose();
        }
        else
            JOptionPane.showMessageDialog(this, "Please fill in all the mandatory fields marked with *");
        // The check runs against the constructor's ret instance, not the retri instance created in
        // this method, and it runs after the success or failure message.
        if (!(ret.connectionfailure.equals(""))) {
            JOptionPane.showOptionDialog(this, "[ERROR: " + ret.connectionfailure + "]. \nPlease close all forms, save event data and retry when connection is back on", "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[]{}, null);
        }
    }//GEN-LAST:event_ingestNewDocumentationEventActionPerformed

    /**
     * Empty handler for the operator combo's mouse listener. It is kept because the listener set
     * up in initComponents calls it.
     */
    private void PersonComboDocEvent1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_PersonComboDocEvent1MouseClicked
    }//GEN-LAST:event_PersonComboDocEvent1MouseClicked

    /**
     * Handler for clicks on the file list, called by the listener set up in initComponents.
     */
    private void DocumentationFilesListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_DocumentationFilesListMouseClicked
        // A double click on a file opens the form that gives it its note.
        Object file = DocumentationFilesList.getSelectedValue();
        if (evt.getClickCount() == 2 && file instanceof ComboItem && !((ComboItem) file).getValue().equals("")) {
            new createDocumentationFile(((ComboItem) file).getValue(), ((ComboItem) file).getLabel()).setVisible(true);
        }
    }//GEN-LAST:event_DocumentationFilesListMouseClicked

    private void clearDocFilesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearDocFilesActionPerformed
        // when updating, existing files are only marked for deletion
        if (this.update) {
            // In update mode the entries stay in the shared vector with their deletion flag set,
            // so they still travel with the event at ingest. buildingDocFilesList then leaves them
            // out of the visible list.
            setToDeletedDigitalObjects();
        } else {
            DocumentationFilesVector.removeAllElements();
        }
        // removeAll removes child components from the list as a container and does not touch its
        // entries. It is setListData below that replaces the shown rows with one blank row.
        DocumentationFilesList.removeAll();
        String [] emptyarray = new String[1];
        emptyarray[0] = "";
        DocumentationFilesList.setListData(emptyarray);
    }//GEN-LAST:event_clearDocFilesActionPerformed

    /**
     * Sets the deletion flag on every entry currently in the shared vector. Entries added after
     * this call are not flagged until clear is pressed again. Each element must be a
     * DigitalObjectDetails or the cast throws.
     */
    private void setToDeletedDigitalObjects() {
        DigitalObjectDetails digobj1 = null;
        for (int i=0; i<DocumentationFilesVector.size(); i++) {
                digobj1 = (DigitalObjectDetails)DocumentationFilesVector.get(i);
                digobj1.setToBeDeleted(true);
        }
    }

    private void addRemoveDocumentationEventTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addRemoveDocumentationEventTypeActionPerformed
                    // Creating the MCombo is the whole action. The object is not kept, and any
                    // change it makes comes through the combo it is given.
                    MCombo mcb = new MCombo("AcqEventTypes",DocuEventType,"Type");
                    
    }//GEN-LAST:event_addRemoveDocumentationEventTypeActionPerformed

    private void editOrganizationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editOrganizationActionPerformed
        // The edit action is refused when incom reports more than one value in the combo, because
        // a single edit form cannot apply to several records. The operator and device edit buttons
        // follow the same rule.
        if (this.incom.isMultiple(LegalBodyComboDocEvent1)) {
            JOptionPane.showMessageDialog(this, incom.disabled_edit_msg);
        } else {
            this.incom.editComboValues(LegalBodyComboDocEvent1,"LegalBody");
        }
    }//GEN-LAST:event_editOrganizationActionPerformed

    private void addRemoveOrganizationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addRemoveOrganizationActionPerformed
                    // The label given to MCombo ends with an asterisk, matching the required-field
                    // message shown at ingest, which checks organization and operator.
                    MCombo mcb = new MCombo("LegalBody",LegalBodyComboDocEvent1,"Responsible Organization*");
    }//GEN-LAST:event_addRemoveOrganizationActionPerformed

    private void editOperatorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editOperatorActionPerformed
        if (this.incom.isMultiple(PersonComboDocEvent1)) {
            JOptionPane.showMessageDialog(this, incom.disabled_edit_msg);
        } else {
            this.incom.editComboValues(PersonComboDocEvent1,"Person");
        }
    }//GEN-LAST:event_editOperatorActionPerformed

    private void addRemoveOperatorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addRemoveOperatorActionPerformed
                    MCombo mcb = new MCombo("Person",PersonComboDocEvent1,"Operator*");
    }//GEN-LAST:event_addRemoveOperatorActionPerformed

    private void addRemoveDigitalDeviceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addRemoveDigitalDeviceActionPerformed
                    // The device label has no asterisk, and device values are not checked at
                    // ingest.
                    MCombo mcb = new MCombo("DigitalDevice",DigitalDeviceComboDocEvent1,"Device used for documentation");
    }//GEN-LAST:event_addRemoveDigitalDeviceActionPerformed

    private void editDigitalDeviceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editDigitalDeviceActionPerformed
        if (this.incom.isMultiple(DigitalDeviceComboDocEvent1)) {
            JOptionPane.showMessageDialog(this, this.incom.disabled_edit_msg);
        } else {
            this.incom.editComboValues(DigitalDeviceComboDocEvent1,"DigitalDevice");
        }
    }//GEN-LAST:event_editDigitalDeviceActionPerformed

    private void DigitalDeviceComboDocEvent1PopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_DigitalDeviceComboDocEvent1PopupMenuWillBecomeVisible
        // Runs every time the popup opens, not once. Changes made through the new, edit or
        // add/remove buttons therefore appear the next time the list drops down.
        this.incom.loadCombo(DigitalDeviceComboDocEvent1,"DigitalDevice");
    }//GEN-LAST:event_DigitalDeviceComboDocEvent1PopupMenuWillBecomeVisible

    private void PersonComboDocEvent1PopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_PersonComboDocEvent1PopupMenuWillBecomeVisible
        this.incom.loadCombo(PersonComboDocEvent1,"Person");
    }//GEN-LAST:event_PersonComboDocEvent1PopupMenuWillBecomeVisible

    private void LegalBodyComboDocEvent1PopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_LegalBodyComboDocEvent1PopupMenuWillBecomeVisible
        this.incom.loadCombo(LegalBodyComboDocEvent1,"LegalBody");
    }//GEN-LAST:event_LegalBodyComboDocEvent1PopupMenuWillBecomeVisible

    private void DocuEventTypePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_DocuEventTypePopupMenuWillBecomeVisible
        this.incom.loadCombo(DocuEventType,"AcqEventTypes");
    }//GEN-LAST:event_DocuEventTypePopupMenuWillBecomeVisible

    @Action
    public void showDocFileChooser() {
            JFileChooser fc = new JFileChooser();
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setMultiSelectionEnabled(true);
            // Opens in the folder stored in selectEvent.global_user_dir, which the loop below sets
            // to the chosen files' folder for the next chooser.
            fc.setCurrentDirectory(new File(selectEvent.global_user_dir));
            JFrame mainFrame = Reposit.getApplication().getMainFrame();
            // If the user cancels or picks nothing, the loop adds nothing, even when files were
            // highlighted.
            if (fc.showOpenDialog(mainFrame) != JFileChooser.APPROVE_OPTION) return;
            File curfile = null;
            String curfilename = "";
            String curextention = "";
            File[] sfiles = fc.getSelectedFiles();
            String object_id = "uuid:" + java.util.UUID.randomUUID().toString();
            SolnoDor.Dimension[] dim_array = new SolnoDor.Dimension[0];
            String [] empty_array = new String[0];
            for (int cnt=0; cnt<sfiles.length; cnt++) {
                    // Every file gets a fresh random id with the "uuid:" prefix, so the id taken
                    // before the loop is replaced before it is used.
                    object_id = "uuid:" + java.util.UUID.randomUUID().toString();
                    curfile = sfiles[cnt];
                    curfilename = curfile.getAbsolutePath();
                    // The extension is the text after the last dot. For example, "/data/scan.tif"
                    // yields "tif". A path with no dot gives lastIndexOf of -1, so the whole path
                    // becomes the extension and the mimetype lookup decides what happens.
                    curextention = curfilename.substring(curfilename.lastIndexOf(".")+1);
                    if (curfile != null) {
                            // Keeps the folder part of the path: "/data/scan.tif" gives "/data".
                            selectEvent.global_user_dir = curfilename.substring(0,curfilename.lastIndexOf(File.separator));
                            // A null mimetype means the extension is not supported. That file is
                            // reported and skipped, and the remaining selected files are still
                            // processed.
                            if (this.ehand.getMimetypeByExt(curextention) != null) {
                                    // skip files already in the list
                                    if (DigitalObject.getDigitalObjectDetailsByFullFilename(curfilename, DocumentationFilesVector) == null && DigitalObject.getDigitalObjectDetailsByID(object_id, DocumentationFilesVector) == null ) {
                                    // The new entry carries its id and full path. All other
                                    // details start as empty arrays, empty strings and false
                                    // flags.
                                    DigitalObjectDetails d = new DigitalObjectDetails(object_id, curfilename, empty_array, "", dim_array, "", "", "", false, false,false);
                                    DocumentationFilesVector.addElement(d);
                                    // The list is rebuilt after each added file, so with three new
                                    // files the model is replaced three times.
                                    buildingDocFilesList();
                                    }
                            } else {
                                    // The message uses the short file name, not the full path, to
                                    // keep the text readable.
                                    curfilename = curfile.getName();
                                    JOptionPane.showMessageDialog(this, "Unsupported mimetype extension for: " + curfilename + ".Please choose another file");
                            }
                    }
            }
    }


    /**
     * Rebuilds the visible list from the shared vector, skipping entries flagged for deletion.
     * Each row is a ComboItem holding the full path and the name after the last separator.
     */
    private void buildingDocFilesList() {
        ArrayList outobjfilelist = new ArrayList();
        ArrayUtils arutils = new ArrayUtils();
        DigitalObjectDetails digobject = null;
        // Uses the platform's separator, so short names are derived correctly for paths on the
        // machine running the form.
        String fs = System.getProperty("file.separator");
        String filename = "";
        String clearfilename = "";
        for (int i=0; i<DocumentationFilesVector.size(); i++) {
            digobject =(DigitalObjectDetails)DocumentationFilesVector.get(i);
            if (!digobject.isToBeDeleted()) {
                filename =digobject.getDatafile();
                // For example, "/data/scan.tif" yields "scan.tif". With no separator in the path,
                // lastIndexOf returns -1, so the substring starts at 0 and keeps the whole string.
                clearfilename = filename.substring(filename.lastIndexOf(fs)+1);
                outobjfilelist.add(new ComboItem(filename,clearfilename));
            }
        }
        // A DefaultComboBoxModel also implements ListModel, so it can serve as the JList's model.
        // It replaces the blank single-row model set up at construction.
        DocumentationFilesList.setModel(new javax.swing.DefaultComboBoxModel(arutils.fromArrayListToComboArray(outobjfilelist)));
        
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public static javax.swing.JComboBox DigitalDeviceComboDocEvent1;
    /**
     * The form fields, together with the device combo declared just above, are static. Each new
     * instance of this form reassigns them, so code reading them through the class always sees the
     * components of the most recently built form.
     */
    public static javax.swing.JTextArea DocEventSetupDescription;
    public static javax.swing.JTextField DocEventTitle;
    public static javax.swing.JComboBox DocuEventType;
    public static javax.swing.JList DocumentationFilesList;
    public static javax.swing.JComboBox LegalBodyComboDocEvent1;
    public static javax.swing.JComboBox PersonComboDocEvent1;
    private javax.swing.JButton addRemoveDigitalDevice;
    private javax.swing.JButton addRemoveDocumentationEventType;
    private javax.swing.JButton addRemoveOperator;
    private javax.swing.JButton addRemoveOrganization;
    private javax.swing.JButton browseDocFiles;
    private javax.swing.JButton clearDocFiles;
    private javax.swing.JButton editDigitalDevice;
    private javax.swing.JButton editOperator;
    private javax.swing.JButton editOrganization;
    private javax.swing.JButton ingestNewDocumentationEvent;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JButton newDigitalDevice;
    private javax.swing.JButton newOperator;
    private javax.swing.JButton newOrganization;
    // End of variables declaration//GEN-END:variables

}
