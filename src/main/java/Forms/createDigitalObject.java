/*
 * Lets the user view and edit the details of one output digital object that belongs to an
 * acquisition or process event. The constructor records the file path and object id, builds the
 * widgets, fills a license lookup table and checks the connection through retrieveRIEntities. It
 * then fills the fields from the matching DigitalObjectDetails, found in the selected-outputs
 * vector of RepositAcqView or RepositProcessView according to the event type string. In update
 * mode it also fetches a thumbnail URL through selectEvent.ehand and shows the image. The create
 * button writes the fields back into that same details object, refreshes the view's output list
 * and disposes the window.
 */
package Forms;

import Combos.ComboItem;
import Combos.ComboListener;
import Combos.InitCombos;
import Combos.InvalidCharListener;

import GUI.Reposit;
import GUI.RepositAcqView;
import GUI.RepositProcessView;
import GUI.retrieveRIEntities;
import GUI.selectEvent;

import CaldeVia.MCombo;

import SolnoDor.DigitalObjectDetails;
import SolnoDor.Dimension;

import UserSelections.DigitalObject;

import forth.ri.messages.RIException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class createDigitalObject extends javax.swing.JFrame {

    /**
     * Static, so every open form shares it and each new constructor overwrites it; initComponents
     * reads it for the filename field, so it must be set before that call.
     */
    public static String currentfilename = "";
    /**
     * Full path of the object's file, read by getCurrentFileSize; static and shared like
     * currentfilename.
     */
    public static String fullfilename = "";
    private String obj_id = "";
    /**
     * Expected to be "Acquisition" or "Process", which picks the view whose vectors are read and
     * written; any other value makes every lookup null, so nothing is loaded or saved.
     */
    private String event_type = "";
    /**
     * True when editing an existing object: the ID field is locked and a remote thumbnail is
     * fetched.
     */
    private boolean update;
    /**
     * Platform path separator, used to cut the base file name out of the full path.
     */
    static String fs = System.getProperty("file.separator");
    /**
     * A non-empty connectionfailure string on this object signals that the connection failed.
     */
    private retrieveRIEntities ret1 = null;
    /**
     * Maps a license URI (ComboItem value) to its display label; filled once by initiateLicenses
     * and read by getLicenseLabel.
     */
    private Hashtable licences_htable = new Hashtable();
    /**
     * Helper that loads, sets and reads the multi-value type combo under the "DigitalObjectTypes"
     * category.
     */
    private InitCombos incom = new InitCombos();

    /** Creates new form createDigitalObject */
    public createDigitalObject(String id, String fullfilepath, String eventType, boolean update) {

        fullfilename = fullfilepath;

        // Keeps everything after the last separator, e.g. "dir/a.tif" with "/" gives "a.tif"; with
        // no separator lastIndexOf returns -1, so the +1 yields index 0 and the whole path is
        // kept.
        currentfilename = fullfilepath.substring(fullfilepath.lastIndexOf(fs) + 1);

        obj_id = id;

        event_type = eventType;

        this.update = update;

        // Must run before loadDigitalObject, which writes into the widgets created here.
        initComponents();

        this.setLocationRelativeTo(this.getRootPane());//add in the center of the page

        this.initiateLicenses();

        if (ret1 == null) {
            ret1 = new retrieveRIEntities();
        }

        // The options array is empty, so the dialog shows no buttons and is dismissed only by
        // closing it; construction then continues and the object is still loaded.
        if (!ret1.connectionfailure.equals("")) {
            JOptionPane.showOptionDialog(this, "[ERROR: " + ret1.connectionfailure + "]. \nPlease close all forms, save event data and retry when connection is back on", "Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[]{}, null);
        }

        // Relies on this.update being set above, since loadDigitalObject branches on the field
        // rather than on a parameter.
        loadDigitalObject(id, eventType);

        // The ID of an object that is already stored is locked.
        if (update) {
            this.digitalObjectID.setEditable(false);
        }

        // Types can be edited only for Process events; for Acquisition the combo and its
        // add/remove button are disabled.
        if (!eventType.equals("Process")) {
            this.digitalObjectType.setEnabled(false);
            this.addRemoveDigitallObjectType.setEnabled(false);
        }
    }

    /**
     * Writes the id into the ID field first, so it shows even when no details are found; both
     * branches look the object up the same way, and the update branch also shows the thumbnail.
     */
    private void loadDigitalObject(String id, String event_type) {

        String[] types;
        String note, thumbnail;
        String thumb_url = "";

        boolean todel;
        DigitalObjectDetails current_object = null;

        String license_id = "";

        this.digitalObjectID.setText(id);

        if (update == false) {

            // Returns the details whose ID equals id from the view's vector, or null when none
            // matches.
            if (event_type.equals("Acquisition")) {
                current_object = DigitalObject.getDigitalObjectDetailsByID(id, RepositAcqView.SelectedOutputDigitalObjectsVector);
            } else if (event_type.equals("Process")) {
                current_object = DigitalObject.getDigitalObjectDetailsByID(id, RepositProcessView.SelectedOutputDigitalObjectsVector);
            }

        } else {
            // Catches MalformedURLException from either URL below; on that, the thumbnail area
            // keeps whatever icon was last set.
            try {

                try {
                    // Any RIException turns into an empty URL, which skips the thumbnail display
                    // entirely.
                    thumb_url = selectEvent.ehand.getThumbnailURL(id, 2);
                    System.out.println("thumb_url+++" + thumb_url);


                } catch (RIException ex) {
                    thumb_url = "";
                }

                if (!thumb_url.equals("")) {

                    // A fixed image is shown first and then replaced by the fetched thumbnail;
                    // ImageIcon built from a URL waits for the image to load before returning.
                    URL forth = new URL("http://www.placeholder.example/_scripts/50.jpg");
                    ImageIcon icon2 = new ImageIcon(forth, "Digital Object Thumbnail2");
                    //wipe previous images and show the new image
                    thumbnail_area.removeAll();
                    thumbnail_area.setIcon(icon2);
                    getContentPane().repaint();
                    this.repaint();
                    thumbnail_area.updateUI();

                    URL where = new URL(thumb_url);
                    ImageIcon icon = new ImageIcon(where, "Digital Object Thumbnail");
                    //wipe previous images and show the new image
                    thumbnail_area.removeAll();
                    thumbnail_area.setIcon(icon);
                    this.repaint();
                    getContentPane().repaint();
                    thumbnail_area.updateUI();
                    // Makes the form visible during construction, but only in update mode with a
                    // non-empty thumbnail URL; no other path in this class shows the window.
                    this.setVisible(true);
                }
            } catch (MalformedURLException mal) {
            }

            if (event_type.equals("Acquisition")) {
                current_object = DigitalObject.getDigitalObjectDetailsByID(id, RepositAcqView.SelectedOutputDigitalObjectsVector);
            } else if (event_type.equals("Process")) {
                current_object = DigitalObject.getDigitalObjectDetailsByID(id, RepositProcessView.SelectedOutputDigitalObjectsVector);
            }
        }

        // Null when the id is not in the vector or the event type matched neither branch; the
        // widgets then keep their initComponents defaults.
        if (current_object != null) {
            types = current_object.getTypes();
            note = current_object.getNote();
            thumbnail = current_object.getThumbnail();
            todel = current_object.isToBeDeleted();
            license_id = current_object.getEuropeanaLicenseID();

            this.digitalObjectID.setText(current_object.getID());
            // Stored type IDs become ComboItems whose labels come from one remote lookup per ID in
            // fromTypeIDsArrayToCombo.
            this.incom.setMultiComboItems(digitalObjectType, fromTypeIDsArrayToCombo(types));
            this.digitalObjectNote.setText(note);
            this.thumbnail.setText(thumbnail);
            this.toBeDeleted.setSelected(todel);

            // The delete checkbox is offered only for objects already located in the repository;
            // initComponents hides it by default.
            if (current_object.isRILocated() == false) {
                this.toBeDeleted.setVisible(false);
            } else {
                this.toBeDeleted.setVisible(true);
            }
        }

    }

    /**
     * Returns the byte length of fullfilename as a decimal string; File.length returns 0 for a
     * missing file, so a missing path yields "0".
     */
    public String getCurrentFileSize() {

        System.out.println("currentfilename" + fullfilename);

        File file = new File(fullfilename);

        if (!file.exists() || !file.isFile()) {
            System.out.println("File doesn't exist");
        }

        return Long.toString(file.length());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        digitalObjectID = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        createDigitalObjectButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        digitalObjectNote = new javax.swing.JTextArea();
        browseThumbnailFile = new javax.swing.JButton();
        thumbnail = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        thumbnail_area = new javax.swing.JLabel();
        toBeDeleted = new javax.swing.JCheckBox();
        jLabel2 = new javax.swing.JLabel();
        digitalObjectFilename = new javax.swing.JTextField();
        digitalObjectType = new javax.swing.JComboBox();
        addRemoveDigitallObjectType = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getResourceMap(createDigitalObject.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        digitalObjectID.setEditable(true);
        digitalObjectID.setName("digitalObjectID"); // NOI18N
        // The same InvalidCharListener type guards both the ID field and the note area against
        // keyed characters.
        digitalObjectID.addKeyListener(new InvalidCharListener());

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        createDigitalObjectButton.setText(resourceMap.getString("createDigitalObject.text")); // NOI18N
        createDigitalObjectButton.setName("createDigitalObject"); // NOI18N
        createDigitalObjectButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createDigitalObjectActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        digitalObjectNote.setColumns(20);
        digitalObjectNote.setFont(resourceMap.getFont("digitalObjectNote.font")); // NOI18N
        digitalObjectNote.setRows(5);
        digitalObjectNote.addKeyListener(new InvalidCharListener());
        digitalObjectNote.setName("digitalObjectNote"); // NOI18N
        jScrollPane1.setViewportView(digitalObjectNote);

        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getActionMap(createDigitalObject.class, this);
        // The button's action is found by name in the action map, which binds it to the @Action
        // method showThumbnailChooser; renaming that method breaks the binding, and setText then
        // overrides the action's text.
        browseThumbnailFile.setAction(actionMap.get("showThumbnailChooser")); // NOI18N
        browseThumbnailFile.setText(resourceMap.getString("browseThumbnailFile.text")); // NOI18N
        browseThumbnailFile.setName("browseThumbnailFile"); // NOI18N

        thumbnail.setText(resourceMap.getString("thumbnail.text")); // NOI18N
        thumbnail.setName("thumbnail"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        thumbnail_area.setBackground(resourceMap.getColor("thumbnail_area.background")); // NOI18N
        thumbnail_area.setText(resourceMap.getString("thumbnail_area.text")); // NOI18N
        thumbnail_area.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        thumbnail_area.setName("thumbnail_area"); // NOI18N

        toBeDeleted.setText(resourceMap.getString("toBeDeleted.text")); // NOI18N
        toBeDeleted.setName("toBeDeleted"); // NOI18N
        // Hidden until loadDigitalObject finds an object that is RI-located.
        toBeDeleted.setVisible(false);

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        digitalObjectFilename.setEditable(false);
        // Reads the static currentfilename, which the constructor sets before calling this method.
        digitalObjectFilename.setText(currentfilename);
        digitalObjectFilename.setName("digitalObjectFilename"); // NOI18N

        digitalObjectType.setEditable(true);
        digitalObjectType.setName("digitalObjectType"); // NOI18N
        digitalObjectType.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {

            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }

            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }

            // The type list is reloaded from InitCombos each time the popup opens, so it reflects
            // current entries.
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                digitalObjectTypePopupMenuWillBecomeVisible(evt);
            }
        });
        // Adds type-ahead to both the combo's action events and its editor's key events, under the
        // same "DigitalObjectTypes" category used by InitCombos and MCombo.
        ComboListener clis2 = new ComboListener(digitalObjectType, "DigitalObjectTypes");
        digitalObjectType.addActionListener(clis2.Type_ahead_ActionListener);
        digitalObjectType.getEditor().getEditorComponent().addKeyListener(clis2.Type_ahead_keylistener);
        // Starts on an empty item so no type appears preselected.
        digitalObjectType.setSelectedItem(new ComboItem("", ""));

        addRemoveDigitallObjectType.setText(resourceMap.getString("addRemoveDigitallObjectType.text")); // NOI18N
        addRemoveDigitallObjectType.setName("addRemoveDigitallObjectType"); // NOI18N
        addRemoveDigitallObjectType.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRemoveDigitallObjectTypeActionPerformed(evt);
            }
        });

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(55, 55, 55)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(digitalObjectID, javax.swing.GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
                    .addComponent(digitalObjectFilename, javax.swing.GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE))
                .addGap(170, 170, 170))
            .addGroup(layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(digitalObjectType, javax.swing.GroupLayout.Alignment.TRAILING, 0, 614, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 614, Short.MAX_VALUE)
                    .addComponent(thumbnail, javax.swing.GroupLayout.DEFAULT_SIZE, 614, Short.MAX_VALUE)
                    .addComponent(toBeDeleted))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(browseThumbnailFile)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(createDigitalObjectButton)
                        .addComponent(thumbnail_area, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(addRemoveDigitallObjectType))
                .addGap(36, 36, 36))
        );

        // Gives the three action buttons one common width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {addRemoveDigitallObjectType, browseThumbnailFile, createDigitalObjectButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(digitalObjectID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(digitalObjectFilename, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(digitalObjectType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(addRemoveDigitallObjectType, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addGap(18, 18, 18)))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(jScrollPane1)
                        .addComponent(thumbnail_area, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel5))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(browseThumbnailFile)
                    .addComponent(jLabel3)
                    .addComponent(thumbnail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addComponent(toBeDeleted)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(createDigitalObjectButton)
                .addGap(28, 28, 28))
        );

        // Sizes the window to its preferred layout; the constructor centers it after this returns.
        pack();
    }

    /**
     * Finds the object again by obj_id, so a new object's edited ID text is written to it; if no
     * object matches, nothing is written, yet the list is still refreshed and the form closed.
     */
    private void createDigitalObjectActionPerformed(java.awt.event.ActionEvent evt) {

        DigitalObjectDetails dig_obj = null;

        Dimension[] dimensionarray = new Dimension[1];
        Dimension dimension1 = new Dimension("", "", "", "");
        dimensionarray[0] = dimension1;

        // Type IDs are read from the multi-combo before the lookup so they can be stored in one
        // pass.
        String[] type_ids = this.incom.getMultiComboValue(digitalObjectType, "DigitalObjectTypes");

        if (event_type.equals("Acquisition")) {
            dig_obj = DigitalObject.getDigitalObjectDetailsByID(obj_id, RepositAcqView.SelectedOutputDigitalObjectsVector);
        } else if (event_type.equals("Process")) {
            dig_obj = DigitalObject.getDigitalObjectDetailsByID(obj_id, RepositProcessView.SelectedOutputDigitalObjectsVector);
        }

        if (dig_obj != null) {
            boolean del_checked = this.toBeDeleted.isSelected();
            // The extended flag is always written as false from this form.
            boolean europeana_checked = false;

            // Writes the ID field's text, which a new object's user may have changed.
            dig_obj.setID(this.digitalObjectID.getText());
            dig_obj.setToBeDeleted(del_checked);
            dig_obj.setEuropeanaExtended(europeana_checked);
            dig_obj.setNote(this.digitalObjectNote.getText());
            dig_obj.setThumbnail(this.thumbnail.getText());
            dig_obj.setTypes(type_ids);
        }

        // Pushes the possibly changed vector into the matching view's visible output list.
        if (event_type.equals("Acquisition")) {
            DigitalObject.setDigitalObjectList(RepositAcqView.SelectedOutputDigitalObjectsVector, RepositAcqView.OutputDigitalObjectsList);
        } else if (event_type.equals("Process")) {
            DigitalObject.setDigitalObjectList(RepositProcessView.SelectedOutputDigitalObjectsVector, RepositProcessView.OutputDigitalObjectsList);
        }

        // Disposes in every case, including when no matching object was found.
        this.dispose();
    }

    /**
     * Repopulates the combo each time its popup is about to open.
     */
    private void digitalObjectTypePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {

        this.incom.loadCombo(digitalObjectType, "DigitalObjectTypes");

    }

    /**
     * Opens the MCombo editor for the "DigitalObjectTypes" category on this combo, labelled
     * "Type".
     */
    private void addRemoveDigitallObjectTypeActionPerformed(java.awt.event.ActionEvent evt) {

        new MCombo("DigitalObjectTypes", digitalObjectType, "Type");
    }

    /**
     * The annotation registers this method in the application action map, which is how
     * browseThumbnailFile reaches it.
     */
    @org.jdesktop.application.Action
    public void showThumbnailChooser() {
        // Only a single regular file can be picked.
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(false);

        // The chooser opens in the directory held by selectEvent.global_user_dir.
        fc.setCurrentDirectory(new java.io.File(selectEvent.global_user_dir));

        int returnVal = fc.showOpenDialog(createDigitalObject.this);

        String filepath = "", curfilename = "";

        File sfile = (returnVal == JFileChooser.APPROVE_OPTION) ? fc.getSelectedFile() : null;
        // sfile is null when nothing was chosen or the chooser was cancelled, leaving the
        // thumbnail field unchanged.
        if (sfile != null) {
            filepath = sfile.getAbsolutePath();
            selectEvent.global_user_dir = filepath.substring(0, filepath.lastIndexOf(File.separator));
            curfilename = sfile.getName();
            // The absolute path becomes the thumbnail text, which the create button saves into the
            // object.
            this.thumbnail.setText(filepath);
        }
    }

    /**
     * Widgets created in initComponents; the fields read and written elsewhere are
     * digitalObjectID, digitalObjectNote, digitalObjectType, thumbnail, thumbnail_area and
     * toBeDeleted.
     */
    private JButton addRemoveDigitallObjectType;
    private JButton browseThumbnailFile;
    private JButton createDigitalObjectButton;
    private JTextField digitalObjectFilename;
    private JTextField digitalObjectID;
    private JTextArea digitalObjectNote;
    private JComboBox digitalObjectType;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JTextField thumbnail;
    private JLabel thumbnail_area;
    private JCheckBox toBeDeleted;

    /**
     * Returns a new fixed list of twelve license items whose value is the license URI and whose
     * label is the display text; index 0 is an empty pair so a blank choice maps to an empty
     * label.
     */
    private ComboItem[] getEuropeanaLicenseItems() {

        ComboItem[] eur_array = new ComboItem[12];

        eur_array[0] = new ComboItem("", "");
        eur_array[1] = new ComboItem("http://creativecommons.org/publicdomain/zero/1.0/", "Creative Commons Zero - Public Domain Dedication");
        eur_array[2] = new ComboItem("http://creativecommons.org/licenses/by/3.0/", "Creative Commons - Attribution (BY)");
        eur_array[3] = new ComboItem("http://creativecommons.org/licenses/by-sa/3.0/", "Creative Commons - Attribution, Share Alike (BY-SA)");
        eur_array[4] = new ComboItem("http://creativecommons.org/licenses/by-nd/3.0/", "Creative Commons - Attribution, No derivatives (BY-ND)");
        eur_array[5] = new ComboItem("http://creativecommons.org/licenses/by-nc/3.0/", "Creative Commons - Attribution, Non-commercial (BY-NC)");
        eur_array[6] = new ComboItem("http://creativecommons.org/licenses/by-nc-sa/3.0/", "Creative Commons - Attribution, Non-commercial, Share Alike (BY-NC-SA)");
        eur_array[7] = new ComboItem("http://creativecommons.org/licenses/by-nc-nd/3.0/", "Creative Commons - Attribution, Non-commercial, No derivatives (BY-NC-ND)");
        eur_array[8] = new ComboItem("http://www.europeana.eu/rights/rr-f/", "Rights Reserved - Free Access");
        eur_array[9] = new ComboItem("http://www.europeana.eu/rights/rr-p/", "Rights Reserved - Paid Access");
        eur_array[10] = new ComboItem("http://www.europeana.eu/rights/rr-r/", "Rights Reserved - Restricted Access");
        eur_array[11] = new ComboItem("http://www.europeana.eu/rights/unknown/", "Unknown");

        return eur_array;
    }

    /**
     * Builds one ComboItem per type ID in input order, taking the label from row 1, column "label"
     * of the type's preferred-label lookup; e.g. {"a","b"} gives two items with values "a" and
     * "b". An empty array gives an empty result.
     */
    public ComboItem[] fromTypeIDsArrayToCombo(String[] idsarray) {

        ComboItem[] compoItemArray = new ComboItem[idsarray.length];

        String type_label = "";

        for (int k = 0; k < idsarray.length; k++) {

            // One remote lookup per ID, so the cost grows with the number of types.
            type_label = selectEvent.ehand.getPrefLabelOfType(idsarray[k]).getValue(1, "label");

            compoItemArray[k] = new ComboItem(idsarray[k], type_label);
        }

        return compoItemArray;
    }

    /**
     * Fills licences_htable from getEuropeanaLicenseItems; called once from the constructor before
     * any lookup.
     */
    private void initiateLicenses() {

        ComboItem[] eur_array = this.getEuropeanaLicenseItems();//for initiations

        for (int i = 0; i < eur_array.length; i++) {
            // The URIs are all distinct, so no entry overwrites another; the blank item maps "" to
            // "".
            this.licences_htable.put(eur_array[i].getValue(), eur_array[i].getLabel());
        }

    }

    /**
     * Returns the label for a license URI, or null when the URI is not one of the twelve known
     * entries.
     */
    private String getLicenseLabel(String licence_id) {

        return (String) licences_htable.get(licence_id);

    }
}
