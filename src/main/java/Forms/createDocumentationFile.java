/*
 * A Swing window that documents one file: it shows the file's name and its size in bytes, offers a
 * MIME-type list, and takes an ID and a note. The constructor stores the file name and path in
 * static fields before building the components, because initComponents reads both to fill the
 * read-only filename and size fields. When the user presses Create, the handler re-reads the path
 * from the list selected in the acquisition or process view, depending on ActiveEvent.eventType.
 * It then finds the details entry whose ID matches the one in the ID field, which the constructor
 * fills with the file's id, in createDocumentationEvent.DocumentationFilesVector, copies the note
 * into it, and closes the window.
 */
package Forms;

import Combos.ArrayUtils;
import Combos.ComboItem;
import Combos.InvalidCharListener;

import GUI.RepositAcqView;
import GUI.RepositProcessView;
import GUI.retrieveRIEntities;

import SolnoDor.DigitalObjectDetails;
import SolnoDor.Dimension;

import UserSelections.ActiveEvent;
import UserSelections.DigitalObject;

import java.io.File;
import java.text.SimpleDateFormat;

public class createDocumentationFile extends javax.swing.JFrame {

    /**
     * Both fields are static, so every instance shares them and each new window overwrites the
     * values left by the one before.
     */
    public static String currentfilename ="";
    public static String fullfilename = "";
    /** Creates new form Form */
    public createDocumentationFile(String fullfilepath, String filename) {
       // These two assignments must stay ahead of initComponents, which reads currentfilename for
       // the filename field and fullfilename, via getCurrentFileSize, for the size field.
       currentfilename = filename;
       fullfilename = fullfilepath;
        initComponents();
        docFileID.setText(DigitalObject.getDigitalObjectDetailsByFullFilename(fullfilepath, createDocumentationEvent.DocumentationFilesVector).getID());
        // Places the window relative to its own root pane once pack has set its size.
        setLocationRelativeTo(getRootPane());
    }

    /**
     * Returns the length of the file at fullfilename as a decimal string, for example "2048" for a
     * 2048-byte file. It returns "0" when the path does not exist or names a directory, so the
     * caller always gets a number to display.
     */
    public String getCurrentFileSize(){
        System.out.println("currentfilename"+fullfilename);
        File file = new File(fullfilename);
    // The isFile test keeps directories out, since File.length gives no content size for them.
    if (file.exists() && file.isFile()) {
        long lsize = file.length();
        String s = Long.toString(lsize);
        System.out.println("LSIZE:"+lsize+" StringSize:"+s);
        return s;
    } else {
        System.out.println("File doesn't exist");
        return "0";
    }
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        createDigitalObject = new javax.swing.JButton();
        DigitalObjectTypeCombo1 = new javax.swing.JComboBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        digitalObjectNote = new javax.swing.JTextArea();
        digitalObjectSize = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        editDocumentationFileType = new javax.swing.JButton();
        addRemoveDocumentationFileType = new javax.swing.JButton();
        digitalObjectFilename1 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        docFileID = new javax.swing.JTextField();

        // Every label text, the title and the note font are looked up in this resource map by the
        // component's name key.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(GUI.Reposit.class).getContext().getResourceMap(createDocumentationFile.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        createDigitalObject.setText(resourceMap.getString("createDigitalObject.text")); // NOI18N
        createDigitalObject.setName("createDigitalObject"); // NOI18N
        createDigitalObject.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createDigitalObjectActionPerformed(evt);
            }
        });

        // The combo model is built from whatever items ret returns for the "MimeTypes" vocabulary,
        // so the list is rebuilt each time a window is built.
        retrieveRIEntities ret = new retrieveRIEntities();
        ComboItem[] mtypes = ret.getVocabularyTypeItems("MimeTypes", "");
        DigitalObjectTypeCombo1.setModel(new javax.swing.DefaultComboBoxModel(mtypes));
        // JComboBox only changes its selection when the model holds an item equal to the one
        // passed, so whether this empty item ends up selected depends on ComboItem's equality.
        DigitalObjectTypeCombo1.setSelectedItem(new ComboItem("", ""));

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        digitalObjectNote.setColumns(20);
        digitalObjectNote.setFont(resourceMap.getFont("digitalObjectNote.font")); // NOI18N
        // The same InvalidCharListener type also watches key presses in the docFileID field.
        digitalObjectNote.addKeyListener(new InvalidCharListener());
        digitalObjectNote.setRows(5);
        digitalObjectNote.setName("digitalObjectNote"); // NOI18N
        jScrollPane1.setViewportView(digitalObjectNote);

        digitalObjectSize.setEditable(false);
        digitalObjectSize.setText(resourceMap.getString("digitalObjectSize.text")); // NOI18N
        // This second setText replaces the resource text set just above, so the field always shows
        // the computed size followed by " (Bytes) ", for example "2048 (Bytes) ".
        digitalObjectSize.setText(getCurrentFileSize()+" (Bytes) ");
        digitalObjectSize.setName("digitalObjectSize"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        editDocumentationFileType.setText(resourceMap.getString("editDocumentationFileType.text")); // NOI18N
        editDocumentationFileType.setName("editDocumentationFileType"); // NOI18N
        editDocumentationFileType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editDocumentationFileTypeActionPerformed(evt);
            }
        });

        addRemoveDocumentationFileType.setText(resourceMap.getString("addRemoveDocumentationFileType.text")); // NOI18N
        addRemoveDocumentationFileType.setName("addRemoveDocumentationFileType"); // NOI18N
        addRemoveDocumentationFileType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveDocumentationFileTypeActionPerformed(evt);
            }
        });

        digitalObjectFilename1.setEditable(false);
        // The file name shown here comes from the constructor argument stored in currentfilename
        // and cannot be edited.
        digitalObjectFilename1.setText(currentfilename);
        digitalObjectFilename1.setName("digitalObjectFilename1"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        docFileID.setText(resourceMap.getString("docFileID.text")); // NOI18N
        docFileID.setName("docFileID"); // NOI18N
        docFileID.addKeyListener(new InvalidCharListener());

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel2)
                    .addComponent(jLabel5)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(docFileID, javax.swing.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                    .addComponent(digitalObjectSize, javax.swing.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                    .addComponent(DigitalObjectTypeCombo1, 0, 478, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                    .addComponent(digitalObjectFilename1, javax.swing.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addRemoveDocumentationFileType)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(createDigitalObject)
                    .addComponent(editDocumentationFileType))
                .addGap(25, 25, 25))
        );

        // Links the three buttons so they share one width, the widest of their preferred widths.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {addRemoveDocumentationFileType, createDigitalObject, editDocumentationFileType});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(docFileID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(digitalObjectFilename1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(DigitalObjectTypeCombo1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addRemoveDocumentationFileType, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editDocumentationFileType, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(digitalObjectSize, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(createDigitalObject)
                .addContainerGap())
        );

        // The same three buttons are also linked vertically, so they share one height as well.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {addRemoveDocumentationFileType, createDigitalObject, editDocumentationFileType});

        // pack sizes the frame to the layout's preferred sizes, and the constructor relies on this
        // before it positions the window.
        pack();
    }// </editor-fold>                        

    /**
     * Reads the selection from RepositProcessView's output list when the active event type is
     * "Process", and from RepositAcqView's list otherwise. If no item is selected in that list,
     * the path set by the constructor is kept.
     */
    private void createDigitalObjectActionPerformed(java.awt.event.ActionEvent evt) {                                                    
         ComboItem combo;
        if (ActiveEvent.eventType.equals("Process"))
          combo = (ComboItem) RepositProcessView.OutputDigitalObjectsList.getSelectedValue();
        else
         combo = (ComboItem) RepositAcqView.OutputDigitalObjectsList.getSelectedValue();


        // The selected item's value replaces the static path set by the constructor, and this
        // affects every instance that reads fullfilename.
        if (combo != null) fullfilename = combo.getValue();
        ArrayUtils arut = new ArrayUtils();
        Object[] type = DigitalObjectTypeCombo1.getSelectedObjects();
        arut.fromObjectArrayToStringArray(type);

         Dimension [] dimensionarray = new Dimension[1];
    Dimension dimension1 = new  Dimension("", "","","");
    dimensionarray[0] = dimension1;

    File selectedFile = new File (fullfilename);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    sdf.format(selectedFile.lastModified());
   // The lookup key is the raw text of the docFileID field, searched in the vector held statically
   // by createDocumentationEvent, and the note is written into the entry that is returned.
   DigitalObjectDetails dig_obj_details = DigitalObject.getDigitalObjectDetailsByID(docFileID.getText(),createDocumentationEvent.DocumentationFilesVector);
    dig_obj_details.setNote(digitalObjectNote.getText());
    // Closes only this window, after the note has been stored in the details entry.
    this.dispose();


    }                                                   

    private void editDocumentationFileTypeActionPerformed(java.awt.event.ActionEvent evt) {                                                          
    }                                                         

    private void addRemoveDocumentationFileTypeActionPerformed(java.awt.event.ActionEvent evt) {                                                               
    }                                                              

    // Variables declaration - do not modify                     
    private javax.swing.JButton addRemoveDocumentationFileType;
    /**
     * Being public and static, this field always refers to the combo of the most recently built
     * window and is reachable from other classes.
     */
    public static javax.swing.JComboBox DigitalObjectTypeCombo1;
    private javax.swing.JButton createDigitalObject;
    private javax.swing.JTextField digitalObjectFilename1;
    private javax.swing.JTextArea digitalObjectNote;
    private javax.swing.JTextField digitalObjectSize;
    private javax.swing.JTextField docFileID;
    private javax.swing.JButton editDocumentationFileType;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration                   

}
