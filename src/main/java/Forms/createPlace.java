/*
 * Shows a window for creating a new place record or editing an existing one, then writes it
 * through the shared ingestion handler held in selectEvent.ehand. The constructor sets the mode
 * and, when editing, fills the fields from a place lookup that is scoped by context when a context
 * id is given. The ingest button checks the mandatory fields and the connection, runs the overlap
 * check, and then creates or updates the place. On success it selects the resulting id in the
 * calling combo box and closes. A second button opens a fixed web address in the system browser.
 */
package Forms;

import Combos.UpdateCombos;

import GUI.Reposit;
import GUI.retrieveRIEntities;
import GUI.selectEvent;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import java.awt.Desktop;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

public class createPlace extends javax.swing.JFrame {

    private retrieveRIEntities ret = null;
    /**
     * This window's mode and the id below, as its constructor was given them; its ingest button
     * uses them.
     */
    private boolean update = false;
    private String id = "";
    /**
     * Combo box on the calling form; after a successful save it is set to the new or edited place
     * id so the caller shows it.
     */
    private JComboBox parentCombo = null;
    private String context_id = "";
    private boolean hasDuplicates = false;


    /**
     * Arguments are stored before anything reads them, because loadPlace and the ingest handler
     * depend on id, context_id and the update flag being set.
     */
    public createPlace(String place_ID, boolean updating, JComboBox parent_combo, String context_id, boolean hasDuplicates) {
        initComponents();

        // Runs after initComponents has packed the frame, so its size is known; the root pane is
        // not yet showing at this point, so Swing centres the window on the screen.
        setLocationRelativeTo(this.getRootPane());

        //set mode - new or update
        update = updating;
        id = place_ID;
        parentCombo = parent_combo;
        this.context_id = context_id;
        this.hasDuplicates = hasDuplicates;

        // The overlap checkbox and message are hidden in initComponents and appear only when the
        // caller reports duplicates; otherwise they stay hidden for the form's whole life.
        if(this.hasDuplicates){
            overlappingCheckbox.setVisible(true);
            overlappingMessage.setVisible(true);
        }



        // ret is null on every fresh instance, so this always builds a new retrieveRIEntities for
        // the form.
        if (ret == null) {
            ret = new retrieveRIEntities();

        }

        // In update mode the existing values are loaded and the id field is locked, so the id sent
        // on save is the same one used for the lookup.
        if (updating) {
            loadPlace(id, context_id);
            placeID.setEditable(false);
        }
        // An empty connectionfailure string means no error. Passing an empty options array rather
        // than null means JOptionPane adds no default buttons to the error dialog.
        if (!ret.connectionfailure.equals("")) {
            String reason = "[ERROR: " + ret.connectionfailure + "]. "
                    + "\nPlease close all forms, save event data and retry when connection is back on";
            JOptionPane.showOptionDialog(this, reason, "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[]{ }, null);

        }

    }

    /**
     * An empty context_id picks the lookup without a context, and any other value picks the
     * context-scoped lookup. The label and comment are then read from row 1 of the result.
     */
    public void loadPlace(String id, String context_id) {
        SimpleIngestionHandler handler = selectEvent.ehand;
        SimpleIngestionResult res = null;
        
        String placelabel = "";
        String placecomment = "";

        if (context_id.equals("")){
            res = handler.getPlace(id);
        } else{
            res = handler.getPlace(id, context_id);
        }

        // The id field is filled from the argument itself, not from the result, so it shows
        // exactly what was asked for.
        placeID.setText(id);

        placelabel = res.getValue(1, "place_label");
        placeLabel.setText(placelabel);
        placecomment = res.getValue(1, "comment");
        placeComment.setText(placecomment);
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        placeID = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        placeLabel = new javax.swing.JTextField();
        ingestNewPlace = new javax.swing.JButton();
        placeComment = new javax.swing.JTextField();
        overlappingCheckbox = new javax.swing.JCheckBox();
        overlappingMessage = new javax.swing.JLabel();
        geonamesButton = new javax.swing.JButton();

        // Text and colours come from the resource map for createPlace.class, looked up by the key
        // strings below.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getResourceMap(createPlace.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        placeID.setText(resourceMap.getString("placeID.text")); // NOI18N
        placeID.setName("placeID"); // NOI18N
        // The same key listener is attached to all three text fields.
        placeID.addKeyListener(new Combos.InvalidCharListener());

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        placeLabel.setText(resourceMap.getString("placeLabel.text")); // NOI18N
        placeLabel.setName("placeLabel"); // NOI18N
        placeLabel.addKeyListener(new Combos.InvalidCharListener());

        ingestNewPlace.setText(resourceMap.getString("ingestNewPlace.text")); // NOI18N
        ingestNewPlace.setName("ingestNewPlace"); // NOI18N
        ingestNewPlace.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ingestNewPlaceActionPerformed(evt);
            }
        });

        placeComment.setName("placeComment"); // NOI18N
        placeComment.addKeyListener(new Combos.InvalidCharListener());

        overlappingCheckbox.setName("overlappingCheckbox"); // NOI18N
        // Hidden by default; the constructor shows it only when hasDuplicates is true.
        overlappingCheckbox.setVisible(false);

        overlappingMessage.setText(resourceMap.getString("overlappingMessage.text")); // NOI18N
        overlappingMessage.setName("overlappingMessage"); // NOI18N
        overlappingMessage.setVisible(false);

        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getActionMap(createPlace.class, this);
        // setAction runs before setText, so the text from the resource map replaces any name the
        // action supplies. The listener added below also fires on each click.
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

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the three labels form a right-aligned column. The id, label and comment
        // fields share one column that starts at 634 pixels and can grow, with the link button to
        // their right. The checkbox, message and ingest button share the bottom row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(overlappingCheckbox, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(overlappingMessage, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
                        .addGap(330, 330, 330)
                        .addComponent(ingestNewPlace))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(placeID, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE)
                            .addComponent(placeLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE)
                            .addComponent(placeComment, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(geonamesButton)
                        .addGap(6, 6, 6)))
                .addContainerGap())
        );
        // Vertically, the fields stack from a 35-pixel top gap. The ingest button sits in its own
        // trailing group below a flexible container gap, which keeps it anchored to the bottom
        // right.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(35, 35, 35)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(placeID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(geonamesButton))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(placeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(placeComment, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel5)))
                            .addComponent(jLabel2)))
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(overlappingCheckbox, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(overlappingMessage, GroupLayout.Alignment.LEADING))
                .addGap(27, 27, 27))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ingestNewPlace)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

private void ingestNewPlaceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ingestNewPlaceActionPerformed

     SimpleIngestionHandler ehand = selectEvent.ehand;
     SimpleIngestionResult res = null;

     // Only the label and comment are required. The id may be empty on a new place, because the
     // saved id is read back from the result below.
     if(!placeLabel.getText().equals("") && !placeComment.getText().equals("")){
        // The connection is checked first, so neither the overlap check nor the write runs while
        // the handler reports a failure. The result built here is only held locally.
        if (!ehand.getConnectionfailureMsg().equals("")) {
                String reason = "[ERROR: " + ehand.getConnectionfailureMsg() + "]. "
                    + "\nPlease close all forms, save event data and retry when connection is back on";
                res = new SimpleIngestionResult(null, false, reason);
                JOptionPane.showOptionDialog(this, reason, "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[]{ }, null);
            } else {
                // Uses this form's id, which is empty for a new place. getFrames is the static
                // Frame method, so every frame in the application is passed. The return value is
                // ignored.
                ret.checkOverlapping(id, context_id, "Location", overlappingCheckbox, this.getFrames());

                // The update flag makes the handler either create a new record or modify the
                // existing one with this id.
                res = ehand.createPlace(placeID.getText(), placeLabel.getText(), placeComment.getText(), context_id, update);

                // On failure the form stays open with the entered values, so the user can correct
                // them and press the button again.
                if (res.Failed()) {
                    JOptionPane.showMessageDialog(this, res.getFailureReason());
                } else {
                    UpdateCombos upc = new UpdateCombos();
                    // When editing, the id is already known. For a new place, the id is read from
                    // row 1 of the result. For example, if the handler returns id P12, the combo
                    // box selects P12 before the window closes.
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
            // Also shown when only one of the two required fields is empty.
            JOptionPane.showMessageDialog(this, "Please fill in all the mandatory fields marked with *");
        }


}//GEN-LAST:event_ingestNewPlaceActionPerformed

private void geonamesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_geonamesButtonActionPerformed
     //open URL in internet browser.
        URI uri = null;

        try {
            // The address is a fixed literal, so parsing succeeds and the empty catch block does
            // not run in practice.
            uri = new URI("http://www.geonames.org/");
        } catch (URISyntaxException ex) {
        }
        // On platforms without Desktop support, the click does nothing and shows no message.
        if (Desktop.isDesktopSupported()) {
            Desktop desktop = Desktop.getDesktop();
            try {
                desktop.browse(uri);
            } catch (Exception ex) {
                // A browse failure only goes to standard output; the user sees no dialog.
                System.out.println("Cannot open geonames link to browser!" + ex.getMessage());
            }
        }
}//GEN-LAST:event_geonamesButtonActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton geonamesButton;
    private javax.swing.JButton ingestNewPlace;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel5;
    /**
     * Public, so other classes can read or change this checkbox and the message label below, for
     * example the overlap check that receives the checkbox.
     */
    public javax.swing.JCheckBox overlappingCheckbox;
    public javax.swing.JLabel overlappingMessage;
    private javax.swing.JTextField placeComment;
    private javax.swing.JTextField placeID;
    private javax.swing.JTextField placeLabel;
    // End of variables declaration//GEN-END:variables

}
