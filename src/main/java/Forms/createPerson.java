/*
 * Shows a window for creating a new person (for example an operator of a capture) or editing an
 * existing one, then writes it through the shared ingestion handler held in selectEvent.ehand.
 * The constructor sets the mode and, when editing, fills the fields from the person stored in the
 * given context. The ingest button checks the mandatory name and the connection, runs the overlap
 * check, and then creates or updates the person. On success it selects the resulting id in the
 * calling combo box and closes.
 */
package Forms;

import Combos.UpdateCombos;

import GUI.Reposit;
import GUI.retrieveRIEntities;
import GUI.selectEvent;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

public class createPerson extends javax.swing.JFrame {

    private retrieveRIEntities ret = null;
    private boolean update = false;
    private String id = "";
    /**
     * Combo box on the calling form; after a successful save it is set to the new or edited
     * person id so the caller shows it.
     */
    private JComboBox parentCombo = null;
    private String context_id = "";
    private boolean hasDuplicates = false;


    /** Creates new form createPerson */
    public createPerson(String id, boolean update, JComboBox parent_combo, String context_id, boolean hasDuplicates) {
        initComponents();
        setLocationRelativeTo(this.getRootPane());

        //set mode - new or update
        this.update = update;
        this.id = id;
        parentCombo = parent_combo;
        this.context_id = context_id;
        this.hasDuplicates = hasDuplicates;

        // The overlap checkbox and message are hidden in initComponents and appear only when the
        // caller reports duplicates.
        if (this.hasDuplicates) {
            overlappingCheckbox.setVisible(true);
            overlappingMessage.setVisible(true);
        }

        if (ret == null) {
            ret = new retrieveRIEntities();
        }

        // In update mode the stored name is loaded and the id field is locked, so the id sent on
        // save is the one used for the lookup.
        if (update) {
            loadPerson(id, context_id);
            personID.setEditable(false);
        }

        if (!ret.connectionfailure.equals("")) {
            String reason = "[ERROR: " + ret.connectionfailure + "]. "
                    + "\nPlease close all forms, save event data and retry when connection is back on";
            JOptionPane.showOptionDialog(this, reason, "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[]{ }, null);
        }

    }

    /**
     * Reads the person of this id in the given context; its name is the label of row 1.
     */
    public void loadPerson(String id, String context_id) {
        SimpleIngestionHandler handler = selectEvent.ehand;
        SimpleIngestionResult res = handler.getPerson(id, context_id);

        personID.setText(id);
        personName.setText(res.getValue(1, "label"));
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        personID = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        personName = new javax.swing.JTextField();
        ingestNewPerson = new javax.swing.JButton();
        overlappingCheckbox = new javax.swing.JCheckBox();
        overlappingMessage = new javax.swing.JLabel();

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getResourceMap(createPerson.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        personID.setText(resourceMap.getString("personID.text")); // NOI18N
        personID.setName("personID"); // NOI18N
        personID.addKeyListener(new Combos.InvalidCharListener());

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        personName.setText(resourceMap.getString("personName.text")); // NOI18N
        personName.setName("personName"); // NOI18N
        personName.addKeyListener(new Combos.InvalidCharListener());

        ingestNewPerson.setText(resourceMap.getString("ingestNewPerson.text")); // NOI18N
        ingestNewPerson.setName("ingestNewPerson"); // NOI18N
        ingestNewPerson.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ingestNewPersonActionPerformed(evt);
            }
        });

        overlappingCheckbox.setName("overlappingCheckbox"); // NOI18N
        overlappingCheckbox.setVisible(false);

        overlappingMessage.setText(resourceMap.getString("overlappingMessage.text")); // NOI18N
        overlappingMessage.setName("overlappingMessage"); // NOI18N
        overlappingMessage.setVisible(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(personID, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
                    .addComponent(personName, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(overlappingCheckbox, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(overlappingMessage, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ingestNewPerson)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(personID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(personName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(overlappingCheckbox)
                    .addComponent(overlappingMessage)
                    .addComponent(ingestNewPerson))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

private void ingestNewPersonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ingestNewPersonActionPerformed

     SimpleIngestionHandler ehand = selectEvent.ehand;
     SimpleIngestionResult res = null;

     // Only the name is required; an empty id on a new person gets a new id from the handler.
     if (!personName.getText().equals("")) {
        if (!ehand.getConnectionfailureMsg().equals("")) {
                String reason = "[ERROR: " + ehand.getConnectionfailureMsg() + "]. "
                    + "\nPlease close all forms, save event data and retry when connection is back on";
                res = new SimpleIngestionResult(null, false, reason);
                JOptionPane.showOptionDialog(this, reason, "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[]{ }, null);
            } else {
                ret.checkOverlapping(id, context_id, "Person", overlappingCheckbox, this.getFrames());

                res = ehand.createPerson(personID.getText(), personName.getText(), context_id, update);

                if (res.Failed()) {
                    JOptionPane.showMessageDialog(this, res.getFailureReason());
                } else {
                    UpdateCombos upc = new UpdateCombos();
                    if (update) {
                        upc.setSelectedComboValue(parentCombo, id);
                    } else {
                        upc.setSelectedComboValue(parentCombo, res.getValue(1, "id"));
                    }
                    this.dispose();
                }
            }
        }
        else {
            JOptionPane.showMessageDialog(this, "Please fill in all the mandatory fields marked with *");
        }

}//GEN-LAST:event_ingestNewPersonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton ingestNewPerson;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField personID;
    private javax.swing.JTextField personName;
    /**
     * Public, so other classes can reach the overlap checkbox and its message.
     */
    public javax.swing.JCheckBox overlappingCheckbox;
    public javax.swing.JLabel overlappingMessage;
    // End of variables declaration//GEN-END:variables

}
