/*
 * Fills the forms' combo boxes with repository items and handles the combos that hold several
 * values. A combo with several values holds one ComboItem whose value joins the ids with
 * multi_combo_id_delimeter and whose label joins the labels with multi_combo_values_delimeter, as
 * EntryList's Apply writes them. New and Edit open the create form of the combo's items type, Edit
 * in update mode for the selected item: once, or once per context with the frames named "DFORM_"
 * when the item is described in several contexts.
 */
package Combos;

import Forms.createAcqLocation;
import Forms.createBuilding;
import Forms.createCoordinates;
import Forms.createDigitalDevice;
import Forms.createGenericSoftware;
import Forms.createLegalBody;
import Forms.createPerson;
import Forms.createPhysicalObject;
import Forms.createPlace;
import Forms.createProjectEvent;
import Forms.createSoftware;

import GUI.retrieveRIEntities;
import GUI.selectEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class InitCombos {
    public static final String multi_combo_id_delimeter = "|";
    public static final String multi_combo_values_delimeter = "|";
    public String disabled_edit_msg = "Several values are selected. Please use the add/remove button to edit one of them.";
    private ArrayUtils arut = new ArrayUtils();

    /**
     * Makes the combo editable with type-ahead for the items type, and loads its items now and
     * whenever its list opens.
     */
    public void createCombo(final JComboBox combo, final String itemsType) {
        combo.setEditable(true);
        ComboListener clis = new ComboListener(combo, itemsType);
        combo.addActionListener(clis.Type_ahead_ActionListener);
        combo.getEditor().getEditorComponent().addKeyListener(clis.Type_ahead_keylistener);
        combo.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                loadCombo(combo, itemsType);
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        loadCombo(combo, itemsType);
    }

    /**
     * Replaces the combo's list by all items of the type and keeps what was selected; while the
     * combo holds text that the user typed, not the selected item's label, its list (the
     * type-ahead results) is left as it is.
     */
    public void loadCombo(JComboBox combo, String itemsType) {
        Object selected = combo.getSelectedItem();
        String text = ((JTextField) combo.getEditor().getEditorComponent()).getText();
        if (combo.isEditable() && !text.equals("") && !(selected instanceof ComboItem && ((ComboItem) selected).getLabel().equals(text))) return;
        combo.setModel(new DefaultComboBoxModel(new retrieveRIEntities().getItems(itemsType, "")));
        combo.setSelectedItem(selected);
    }

    /**
     * The items whose label contains the typed text, at most retrieveRIEntities.limitresults of
     * them, followed by the typeahead_limit_msg entry when there are more.
     */
    public ComboItem[] retrieveItems(String itemsType, String typed) {
        ComboItem[] items = new retrieveRIEntities().getItems(itemsType, typed);
        if (items.length <= retrieveRIEntities.limitresults) return items;
        ComboItem[] limited = new ComboItem[retrieveRIEntities.limitresults + 1];
        System.arraycopy(items, 0, limited, 0, retrieveRIEntities.limitresults);
        limited[retrieveRIEntities.limitresults] = new ComboItem("", retrieveRIEntities.typeahead_limit_msg);
        return limited;
    }

    public void newComboValue(JComboBox combo, String itemsType) {
        JFrame form = (itemsType.equals("Location")) ? new createAcqLocation() : openForm(itemsType, "", false, combo, "", false);
        if (form != null) form.setVisible(true);
    }

    public void editComboValues(JComboBox combo, String itemsType) {
        editComboValue(combo, itemsType, false);
    }

    /**
     * Opens the form of the selected item in update mode; from the multiple-values dialog, which
     * stays on top, the form is kept on top as well.
     */
    public void editComboValue(JComboBox combo, String itemsType, boolean fromMultipleDialog) {
        Object selected = combo.getSelectedItem();
        if (!(selected instanceof ComboItem) || ((ComboItem) selected).getValue().equals("")) {
            JOptionPane.showMessageDialog(combo, "Please (re)select a value from the drop-down list.");
            return;
        }
        String id = ((ComboItem) selected).getValue();
        if (itemsType.equals("Location")) itemsType = selectEvent.ehand.getLocationKind(id);
        String[] contexts = selectEvent.ehand.getContexts(id);
        boolean hasDuplicates = contexts.length > 1;
        for (int i = 0; i < contexts.length || i == 0; i++) {
            JFrame form = openForm(itemsType, id, true, combo, hasDuplicates ? contexts[i] : "", hasDuplicates);
            if (form == null) return;
            if (hasDuplicates) {
                // The forms show their overlap box after they were packed, so they are packed again.
                form.setName("DFORM_" + itemsType + "_" + i);
                form.pack();
            }
            form.setAlwaysOnTop(fromMultipleDialog);
            form.setVisible(true);
        }
    }

    /**
     * The create form of the items type, or null for a type list of the vocabulary, which has
     * none; software versions are a type list that users make with createGenericSoftware.
     */
    private JFrame openForm(String itemsType, String id, boolean update, JComboBox combo, String context_id, boolean hasDuplicates) {
        if (itemsType.equals("ProjectEvent")) return new createProjectEvent(id, update, combo);
        if (itemsType.equals("LegalBody")) return new createLegalBody(id, update, combo, context_id, hasDuplicates);
        if (itemsType.equals("Person")) return new createPerson(id, update, combo, context_id, hasDuplicates);
        if (itemsType.equals("Place")) return new createPlace(id, update, combo, context_id, hasDuplicates);
        if (itemsType.equals("Building")) return new createBuilding(id, update, combo, context_id, hasDuplicates);
        if (itemsType.equals("Coordinates")) return new createCoordinates(id, update, combo, context_id, hasDuplicates);
        if (itemsType.equals("DigitalDevice")) return new createDigitalDevice(id, update, combo, context_id, hasDuplicates);
        if (itemsType.equals("Software")) return new createSoftware(id, update, combo, context_id, hasDuplicates);
        if (itemsType.equals("PhysicalObject")) return new createPhysicalObject(id, update, combo);
        if (itemsType.equals("SoftwareVersions")) return new createGenericSoftware(id, update, combo);
        return null;
    }

    public boolean isMultiple(JComboBox combo) {
        return getComboSize(combo) > 1;
    }

    /**
     * How many values the selected item holds.
     */
    public int getComboSize(JComboBox combo) {
        Object selected = combo.getSelectedItem();
        if (!(selected instanceof ComboItem) || ((ComboItem) selected).getValue().equals("")) return 0;
        return arut.fromVectorStringToStringArray(((ComboItem) selected).getValue(), multi_combo_id_delimeter).length;
    }

    /**
     * The values of the selected item, one ComboItem each.
     */
    public ComboItem[] getMultipleComboItems(JComboBox combo) {
        ComboItem selected = (ComboItem) combo.getSelectedItem();
        String[] ids = arut.fromVectorStringToStringArray(selected.getValue(), multi_combo_id_delimeter);
        String[] labels = arut.fromVectorStringToStringArray(selected.getLabel(), multi_combo_values_delimeter);
        ComboItem[] items = new ComboItem[ids.length];
        for (int i = 0; i < ids.length; i++) {
            items[i] = new ComboItem(ids[i], (i < labels.length) ? labels[i] : "");
        }
        return items;
    }

    /**
     * Joins the items into the one selected item of the combo.
     */
    public void setMultiComboItems(JComboBox combo, ComboItem[] items) {
        String ids = "";
        String labels = "";
        for (int i = 0; i < items.length; i++) {
            ids = ids + ((i > 0) ? multi_combo_id_delimeter : "") + items[i].getValue();
            labels = labels + ((i > 0) ? multi_combo_values_delimeter : "") + items[i].getLabel();
        }
        combo.setSelectedItem(new ComboItem(ids, labels));
    }

    /**
     * The ids of the selected item: {""} when nothing is chosen, and null, after a message, when
     * the text typed is not an item of the list.
     */
    public String[] getMultiComboValue(JComboBox combo, String itemsType) {
        Object selected = combo.getSelectedItem();
        if (selected == null || selected.toString().equals("")) return new String[]{""};
        if (!(selected instanceof ComboItem)) {
            JOptionPane.showMessageDialog(combo, "The selected value " + selected + " for " + itemsType
                    + " is not correct.\nPlease (re)select a value from the drop-down list.");
            return null;
        }
        return arut.fromVectorStringToStringArray(((ComboItem) selected).getValue(), multi_combo_id_delimeter);
    }
}
