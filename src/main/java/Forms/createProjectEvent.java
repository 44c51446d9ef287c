/*
 * Shows a window for creating a project (the event under which acquisition and process events are
 * recorded) and writes it through the shared ingestion handler held in selectEvent.ehand. A project
 * has an optional ID (left empty, the handler makes a new one), a mandatory title, contractors and
 * customers picked from the legal bodies of the repository, a start and an end date and a note.
 * The contractor and customer combos offer type-ahead, and the buttons beside them create a new
 * legal body, edit the selected one, or add and remove several values. The ingest button checks
 * the title, the legal bodies and the dates, then the connection, and sends the project. On
 * success it selects the project in the calling combo box and closes.
 */
package Forms;

import CaldeVia.MCombo;

import Combos.ComboItem;
import Combos.DateUtils;
import Combos.InitCombos;
import Combos.UpdateCombos;

import GUI.Reposit;
import GUI.retrieveRIEntities;
import GUI.selectEvent;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import UserSelections.ProjectEvent;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Holds its mode in the instance fields update and id, so each open window creates or edits its
 * own project. The constructor builds the components, then the mode, then a connection check on a
 * new retrieveRIEntities. InitCombos prepares the two combos at build time and reads them again on
 * ingest. On ingest the values go through DateUtils into a ProjectEvent, which is handed to the
 * static handler with the update flag. UpdateCombos then writes the resulting id back into the
 * caller's combo. The contractor and customer buttons hand their work to InitCombos or MCombo, and
 * the form keeps no list state of its own.
 */
public class createProjectEvent extends javax.swing.JFrame {

    /**
     * The field initialiser sets this to null on every new window, so the constructor always
     * creates a fresh retrieveRIEntities. Its connectionfailure text is read only once, when the
     * window opens.
     */
    private retrieveRIEntities ret = null;
    /**
     * Passed to createProjectEvent on ingest. It also decides whether the parent combo is set to
     * id or to the id returned by the handler.
     */
    private boolean update = false;
    /**
     * Stored in both modes, but only read when update is true: to fill and lock projectID here,
     * and to reselect the project after saving.
     */
    private String id = "";
    /**
     * Combo box on the calling form (the project combo of selectEvent); after a successful save it
     * is set to the new or edited project id.
     */
    private JComboBox parentCombo = null;
    /**
     * Helper that sets up, reads and edits the contractor and customer combos.
     */
    private InitCombos incom = new InitCombos();


    /** Creates new form createProjectEvent */
    public createProjectEvent(String id, boolean update, JComboBox parent_combo) {
        // Has to run before anything else in the constructor, because projectID and the combos are
        // only created inside it.
        initComponents();
        // Runs after pack in initComponents, so the window is centred using its final packed size.
        setLocationRelativeTo(this.getRootPane());

        //set mode - new or update
        this.update = update;
        // In create mode the caller's value is kept but never shown. The ID field stays at its
        // resource text, and a new id comes back from the handler.
        this.id = id;
        parentCombo = parent_combo;

        // The test always succeeds here, since nothing assigns ret before this line.
        if (ret == null) {
            ret = new retrieveRIEntities();
        }

        // When updating, the project id is the record key, so it is shown and locked.
        if (update) {
            projectID.setText(id);
            // With the field read-only, the projectID text sent to the handler stays equal to the
            // id that is reselected in the parent combo after saving.
            projectID.setEditable(false);
        }

        // The dialog is modal, so the constructor does not return until the user closes it. The
        // form is fully built and stays open behind it.
        if (!ret.connectionfailure.equals("")) {
            String reason = "[ERROR: " + ret.connectionfailure + "]. "
                    + "\nPlease close all forms, save event data and retry when connection is back on";
            // The empty options array gives the dialog no buttons, so it can only be dismissed
            // through the window's own close control.
            JOptionPane.showOptionDialog(this, reason, "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[]{ }, null);
        }
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        projectID = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        projectTitle = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        contractorCombo = new javax.swing.JComboBox();
        addRemoveContractor = new javax.swing.JButton();
        editContractor = new javax.swing.JButton();
        newContractor = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        customerCombo = new javax.swing.JComboBox();
        addRemoveCustomer = new javax.swing.JButton();
        editCustomer = new javax.swing.JButton();
        newCustomer = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        startDate = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        endDate = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        note = new javax.swing.JTextArea();
        ingestNewProject = new javax.swing.JButton();

        // Texts and the note font are looked up in the resource map of createProjectEvent by keys
        // that follow the component names, such as "projectID.text". Renaming a component without
        // its key leaves that text unset.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getResourceMap(createProjectEvent.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        projectID.setText(resourceMap.getString("projectID.text")); // NOI18N
        projectID.setName("projectID"); // NOI18N
        // The same listener is added to the title and the note, but not to the date fields or the
        // combos.
        projectID.addKeyListener(new Combos.InvalidCharListener());

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        projectTitle.setText(resourceMap.getString("projectTitle.text")); // NOI18N
        projectTitle.setName("projectTitle"); // NOI18N
        projectTitle.addKeyListener(new Combos.InvalidCharListener());

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        // createCombo makes the combo editable with type-ahead and loads the legal bodies each
        // time its popup opens; the empty ComboItem starts it blank.
        contractorCombo.setName("contractorCombo"); // NOI18N
        incom.createCombo(contractorCombo, "LegalBody");
        contractorCombo.setSelectedItem(new ComboItem("", ""));

        addRemoveContractor.setText(resourceMap.getString("addRemoveContractor.text")); // NOI18N
        addRemoveContractor.setName("addRemoveContractor"); // NOI18N
        addRemoveContractor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveContractorActionPerformed(evt);
            }
        });

        editContractor.setText(resourceMap.getString("editContractor.text")); // NOI18N
        editContractor.setName("editContractor"); // NOI18N
        editContractor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editContractorActionPerformed(evt);
            }
        });

        newContractor.setText(resourceMap.getString("newContractor.text")); // NOI18N
        newContractor.setName("newContractor"); // NOI18N
        newContractor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newContractorActionPerformed(evt);
            }
        });

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        customerCombo.setName("customerCombo"); // NOI18N
        // Both combos use the "LegalBody" type, so contractors and customers are picked from the
        // same set of entities.
        incom.createCombo(customerCombo, "LegalBody");
        customerCombo.setSelectedItem(new ComboItem("", ""));

        addRemoveCustomer.setText(resourceMap.getString("addRemoveCustomer.text")); // NOI18N
        addRemoveCustomer.setName("addRemoveCustomer"); // NOI18N
        addRemoveCustomer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveCustomerActionPerformed(evt);
            }
        });

        editCustomer.setText(resourceMap.getString("editCustomer.text")); // NOI18N
        editCustomer.setName("editCustomer"); // NOI18N
        editCustomer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editCustomerActionPerformed(evt);
            }
        });

        newCustomer.setText(resourceMap.getString("newCustomer.text")); // NOI18N
        newCustomer.setName("newCustomer"); // NOI18N
        newCustomer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newCustomerActionPerformed(evt);
            }
        });

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        // The dates are plain text fields. Their format is only checked when the ingest button is
        // pressed.
        startDate.setText(resourceMap.getString("startDate.text")); // NOI18N
        startDate.setName("startDate"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        endDate.setText(resourceMap.getString("endDate.text")); // NOI18N
        endDate.setName("endDate"); // NOI18N

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Twenty columns by five rows set the text area's preferred size. In the vertical layout
        // the scroll pane is fixed at a height of 120.
        note.setColumns(20);
        note.setFont(resourceMap.getFont("note.font")); // NOI18N
        note.setRows(5);
        note.setName("note"); // NOI18N
        note.addKeyListener(new Combos.InvalidCharListener());
        jScrollPane1.setViewportView(note);

        ingestNewProject.setText(resourceMap.getString("ingestNewProject.text")); // NOI18N
        ingestNewProject.setName("ingestNewProject"); // NOI18N
        ingestNewProject.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ingestNewProjectActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6)
                    .addComponent(jLabel7))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(ingestNewProject, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(projectID, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                            .addComponent(projectTitle, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                            .addComponent(contractorCombo, 0, 419, Short.MAX_VALUE)
                            .addComponent(customerCombo, 0, 419, Short.MAX_VALUE)
                            .addComponent(startDate, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                            .addComponent(endDate, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(addRemoveContractor)
                            .addComponent(addRemoveCustomer))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(editContractor)
                            .addComponent(editCustomer))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(newContractor)
                            .addComponent(newCustomer))))
                .addContainerGap())
        );

        // All seven buttons get the same width, which keeps the three button columns beside the
        // combos lined up.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {addRemoveContractor, addRemoveCustomer, editContractor, editCustomer, ingestNewProject, newContractor, newCustomer});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(projectID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(projectTitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(contractorCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addRemoveContractor, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editContractor, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(newContractor, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(customerCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addRemoveCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(newCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(startDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(endDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(ingestNewProject)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The same seven buttons are also given a common height, on top of the preferred height of
        // 25 set for the six combo buttons above.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {addRemoveContractor, addRemoveCustomer, editContractor, editCustomer, ingestNewProject, newContractor, newCustomer});

        // Sizes the frame to the preferred sizes of the layout. The constructor centres the window
        // only after this.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Checks run in this order: the title, the contractors and customers (a typed value that is
     * not a list item stops here, after InitCombos has shown its message), the dates, and then the
     * connection. Contractors, customers, dates and note may be empty.
     */
    private void ingestNewProjectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ingestNewProjectActionPerformed
        // The handler is read from the static field at click time, so the one current in
        // selectEvent when the button is pressed is used.
        SimpleIngestionHandler ehand = selectEvent.ehand;
        DateUtils dateutils = new DateUtils();

        // The title is compared with "" without trimming, so a title made only of spaces passes
        // this check.
        if (projectTitle.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Please fill in all the mandatory fields marked with *");
            return;
        }

        // Each null result returns at once. If the contractor entry is rejected, the customer
        // combo is never read and the user sees only the contractor message.
        String[] contractors = incom.getMultiComboValue(contractorCombo, "LegalBody");
        if (contractors == null)
            return;
        String[] customers = incom.getMultiComboValue(customerCombo, "LegalBody");
        if (customers == null)
            return;

        // The trimmed text is both checked and sent, so surrounding spaces neither fail the format
        // test nor reach the handler.
        String start = startDate.getText().trim();
        String end = endDate.getText().trim();
        // An empty date skips the format test. One bad date, start or end, stops the whole ingest
        // with a single message before anything is converted.
        if ((!start.equals("") && !dateutils.checkValidStringFormat(start)) || (!end.equals("") && !dateutils.checkValidStringFormat(end))) {
            JOptionPane.showMessageDialog(this, "Please give the dates in the form yyyy-mm-dd or yyyy-mm-dd hh:mm");
            return;
        }
        // "2015-03-07 14:05" is sent as "2015-03-07T14:05:00Z"; an empty date stays empty.
        if (!start.equals(""))
            start = dateutils.fromStringtoXMLDate(start);
        // The end date is converted the same way as the start date, and only when it is not empty.
        if (!end.equals(""))
            end = dateutils.fromStringtoXMLDate(end);

        // The connection is checked after all local checks. Input mistakes are therefore reported
        // first, and the user can fix them before seeing a connection error.
        if (!ehand.getConnectionfailureMsg().equals("")) {
            String reason = "[ERROR: " + ehand.getConnectionfailureMsg() + "]. "
                    + "\nPlease close all forms, save event data and retry when connection is back on";
            JOptionPane.showOptionDialog(this, reason, "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[]{ }, null);
        } else {
            // An empty project ID makes the handler give the project a new uuid: id.
            ProjectEvent project = new ProjectEvent(projectID.getText(), projectTitle.getText(), contractors, customers, start, end, note.getText());
            // With update true the handler receives the locked id of the project being edited.
            // With false it receives whatever the ID field holds, which may be empty.
            SimpleIngestionResult res = ehand.createProjectEvent(project, update);

            // On failure the form stays open with every field unchanged, so the user can press
            // ingest again after reading the reason.
            if (res.Failed()) {
                JOptionPane.showMessageDialog(this, res.getFailureReason());
            } else {
                // The parent combo is set before dispose, so the calling form already shows the
                // chosen project when this window closes.
                UpdateCombos upc = new UpdateCombos();
                if (update)
                    upc.setSelectedComboValue(parentCombo, id);
                else
                    upc.setSelectedComboValue(parentCombo, res.getValue(1, "id"));
                // Reached only on success; every other path leaves the window open.
                this.dispose();
            }
        }
    }//GEN-LAST:event_ingestNewProjectActionPerformed

    /**
     * Passes the contractor combo and the "LegalBody" type to InitCombos. The form itself adds no
     * checks before or after.
     */
    private void newContractorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newContractorActionPerformed
        incom.newComboValue(contractorCombo, "LegalBody");
    }//GEN-LAST:event_newContractorActionPerformed

    /**
     * Editing is refused while the combo holds several contractors.
     */
    private void editContractorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editContractorActionPerformed
        // The test comes before any edit, so a combo holding several values never reaches
        // editComboValues.
        if (incom.isMultiple(contractorCombo))
            JOptionPane.showMessageDialog(this, incom.disabled_edit_msg);
        else
            incom.editComboValues(contractorCombo, "LegalBody");
    }//GEN-LAST:event_editContractorActionPerformed

    private void addRemoveContractorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addRemoveContractorActionPerformed
        // Nothing is called on the MCombo after it is built. This handler's whole effect lies in
        // constructing it with the LegalBody type, the contractor combo and the "Contractor"
        // label.
        MCombo mul = new MCombo("LegalBody", contractorCombo, "Contractor");
    }//GEN-LAST:event_addRemoveContractorActionPerformed

    private void newCustomerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newCustomerActionPerformed
        // Same as the contractor case, but for the customer combo.
        incom.newComboValue(customerCombo, "LegalBody");
    }//GEN-LAST:event_newCustomerActionPerformed

    /**
     * Editing is refused while the combo holds several customers.
     */
    private void editCustomerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editCustomerActionPerformed
        // Mirrors the contractor edit: the multiple-value test guards the call to editComboValues.
        if (incom.isMultiple(customerCombo))
            JOptionPane.showMessageDialog(this, incom.disabled_edit_msg);
        else
            incom.editComboValues(customerCombo, "LegalBody");
    }//GEN-LAST:event_editCustomerActionPerformed

    private void addRemoveCustomerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addRemoveCustomerActionPerformed
        // As for contractors, the handler's effect lies entirely in building the MCombo, here with
        // the customer combo and the "Customer" label.
        MCombo mul = new MCombo("LegalBody", customerCombo, "Customer");
    }//GEN-LAST:event_addRemoveCustomerActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addRemoveContractor;
    private javax.swing.JButton addRemoveCustomer;
    /**
     * Read on ingest through getMultiComboValue, which can return several LegalBody ids or null
     * when the typed value is rejected.
     */
    private javax.swing.JComboBox contractorCombo;
    private javax.swing.JComboBox customerCombo;
    private javax.swing.JButton editContractor;
    private javax.swing.JButton editCustomer;
    /**
     * Either empty or a date that passed checkValidStringFormat before it is converted for the
     * handler.
     */
    private javax.swing.JTextField endDate;
    private javax.swing.JButton ingestNewProject;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton newContractor;
    private javax.swing.JButton newCustomer;
    private javax.swing.JTextArea note;
    /**
     * Its text is sent unchanged as the project ID. The constructor locks it in update mode.
     */
    private javax.swing.JTextField projectID;
    private javax.swing.JTextField startDate;
    /**
     * The only field whose emptiness stops the ingest with the mandatory-fields message.
     */
    private javax.swing.JTextField projectTitle;
    // End of variables declaration//GEN-END:variables

}
