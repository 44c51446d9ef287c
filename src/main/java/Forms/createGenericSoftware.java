/*
 * A Swing window that creates a generic software version or updates one, using a URI field and a
 * label field. The constructor sets the mode: in update mode it loads the stored label through the
 * shared handler selectEvent.ehand and locks the URI field. Pressing the ingest button checks that
 * a label is present, checks the handler for a connection failure message, and then calls
 * createGenericSoftware on the handler with the update flag. On success it selects the new or
 * existing ID in the caller's combo through UpdateCombos and closes; each window holds its own
 * mode and ID.
 */
package Forms;

import Combos.InvalidCharListener;
import Combos.UpdateCombos;

import GUI.retrieveRIEntities;
import GUI.selectEvent;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class createGenericSoftware extends javax.swing.JFrame {

        /**
         * The constructor fills this field and reads its connectionfailure message to warn the
         * user as soon as the window opens.
         */
        retrieveRIEntities ret = null;
    /**
     * This window's mode and ID, as its constructor was given them.
     */
    private boolean update=false;
    private String id="";
    /**
     * The caller's combo, which receives the selected ID after a successful ingest.
     */
    private JComboBox parentCombo = null;
    /** Creates new form Form */
    public createGenericSoftware(String swversionID, boolean updating, JComboBox parent_combo) {
        // initComponents has to run first, because loadSoftwareVersion writes into the text fields
        // it creates.
        initComponents();
            setLocationRelativeTo(getRootPane());
        parentCombo = parent_combo;
        update = updating;
        id=swversionID;
        // The field initialiser leaves ret null on every new instance, so this test always builds
        // a new retrieveRIEntities here.
        if (ret == null)
            ret = new retrieveRIEntities();

        if (updating){
          loadSoftwareVersion(id);
          // In update mode the URI field is read-only, so the ID sent on ingest stays the one
          // loaded here.
          softwareVersionURI.setEditable(false);
        }
        // A non-empty failure message brings up an error dialog that has no buttons, and the form
        // stays open behind it.
        if(!ret.connectionfailure.equals("")){
           JOptionPane.showOptionDialog(this, "[ERROR: " + ret.connectionfailure+"]. \nPlease close all forms, save event data and retry when connection is back on", "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[0], null);
        }
    }



    /**
     * Fetches the version record through the shared handler and fills both fields. The URI field
     * gets the given id, and the label field gets the "label" column of result row 1.
     */
    public void loadSoftwareVersion(String id){
      SimpleIngestionHandler handler = selectEvent.ehand;
      SimpleIngestionResult res = handler.getSoftwareVersion(id);
      String swversionLabel ="";

        softwareVersionURI.setText(id);
        swversionLabel = res.getValue(1, "label");
        softwareVersionLabel.setText(swversionLabel);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        softwareVersionURI = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        softwareVersionLabel = new javax.swing.JTextField();
        ingestNewSoftwareVersion = new javax.swing.JButton();

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(GUI.Reposit.class).getContext().getResourceMap(createGenericSoftware.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        softwareVersionURI.setText(resourceMap.getString("softwareVersionURI.text")); // NOI18N
        softwareVersionURI.setName("softwareVersionURI"); // NOI18N
        softwareVersionURI.addKeyListener(new InvalidCharListener());

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        softwareVersionLabel.setText(resourceMap.getString("softwareVersionLabel.text")); // NOI18N
        softwareVersionLabel.setName("softwareVersionLabel"); // NOI18N
        softwareVersionLabel.addKeyListener(new InvalidCharListener());

        ingestNewSoftwareVersion.setText(resourceMap.getString("ingestNewSoftwareVersion.text")); // NOI18N
        ingestNewSoftwareVersion.setName("ingestNewSoftwareVersion"); // NOI18N
        ingestNewSoftwareVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ingestNewSoftwareVersionActionPerformed(evt);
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
                            .addComponent(jLabel2)
                            .addComponent(jLabel1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(softwareVersionURI, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
                            .addComponent(softwareVersionLabel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE))
                        .addGap(84, 84, 84))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(ingestNewSoftwareVersion)
                        .addGap(8, 8, 8))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(softwareVersionURI, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(softwareVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(ingestNewSoftwareVersion)
                .addContainerGap(29, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>

    /**
     * Runs the checks in order: a missing label, then a handler connection failure, then the
     * ingest call. Only a successful ingest closes the window, so on any earlier stop the user can
     * correct the input and press again.
     */
    private void ingestNewSoftwareVersionActionPerformed(java.awt.event.ActionEvent evt) {

      SimpleIngestionHandler ehand = selectEvent.ehand;
      // Only the label is checked here, so an empty URI still goes on to the handler.
      if(softwareVersionLabel.getText().equals(""))
           JOptionPane.showMessageDialog(this, "Please fill in all the mandatory field marked with *");
      else if(!ehand.getConnectionfailureMsg().equals("")){
      String reason = "[ERROR: " + ehand.getConnectionfailureMsg()+"]. \nPlease close all forms, save event data and retry when connection is back on";
           new SimpleIngestionResult(null, false,reason);
           JOptionPane.showOptionDialog(this, reason, "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[0], null);
      }
      else{

           String uri = softwareVersionURI.getText();
          // The update flag tells the handler whether to update the version at this URI or
          // to create a new one.
          SimpleIngestionResult res = ehand.createGenericSoftware(uri, softwareVersionLabel.getText(), update);

          // On failure the handler's reason is shown and the window stays open.
          if(res.Failed())
              JOptionPane.showMessageDialog(this, res.getFailureReason());
          else{
              UpdateCombos upc = new UpdateCombos();

                // In update mode the known id is selected again in the parent combo. In create
                // mode the selection uses the "id" column of result row 1 from the ingest.
                if(update){
                      upc.setSelectedComboTypeValue(parentCombo, id);
                }
                  else
                     upc.setSelectedComboTypeValue(parentCombo, res.getValue(1, "id"));


              // The window closes only after the parent combo selection has been set.
              dispose();


          }
      }
    }

    // Variables declaration - do not modify
    private javax.swing.JButton ingestNewSoftwareVersion;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField softwareVersionLabel;
    private javax.swing.JTextField softwareVersionURI;
    // End of variables declaration

}
