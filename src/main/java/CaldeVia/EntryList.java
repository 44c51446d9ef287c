/*
 * Panel holding the dialog's Entry rows under an "Apply selected" button. The constructor builds
 * one entry for a single-valued parent combo, or one per stored value of a multiple one.
 * cloneEntry and removeItem grow and shrink the list, and addItem and removeItem keep the entries
 * list and the panel's children in step. Apply reads each entry's selected ComboItem, joins the
 * ids and labels of the distinct items with InitCombos delimiters, writes the joined item into
 * the static parentCombo and disposes MCombo.mainFrame.
 */
package CaldeVia;

import Combos.ComboItem;
import Combos.InitCombos;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EntryList extends JPanel {
    List<Entry> entries;
    private String itemsType;
    private InitCombos incom = new InitCombos();
    /**
     * Static, so Apply and every other user see the combo of the most recently built list.
     */
    public static JComboBox parentCombo;
    private boolean isMultiple = false;
    
    /**
     * Ids and labels gathered by the current Apply press; each press starts them empty, so a press
     * after the wrong-value message writes every selected value again.
     */
    private Vector combo_ids_vector = new Vector();
    private Vector combo_labels_vector = new Vector();
    
    /**
     * Suffix counter for clone combo names; the first clone gets 1.
     */
    private int localNumberOfCombos = 0;
    
    public static int parentComboSize = 0; //the number of the values in the parent combo (ie. if an allready clonned combo)
    
    private String label = ""; 
    
   
    public EntryList(String itemsType, JComboBox parentCombo, boolean multiple, String label) {
        
        this.isMultiple = multiple;
        this.label = label;
        
        this.parentCombo = parentCombo;
        
        // Assigned before any Entry is built, so Entry's constructor sees this parent's size.
        this.parentComboSize = incom.getComboSize(parentCombo);
	JButton apply = new JButton("Apply selected");
        apply.setName("ApplyButton");
	apply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                    String all_ids_str = "";
                    String all_values_str = "";
                    Vector entry_vector = new Vector();
                    JComboBox cur_comp = null;
                    combo_ids_vector.clear(); combo_labels_vector.clear();
                    for (int i=0;i<entries.size();i++) {
                        Entry newentry = entries.get(i);
                        entry_vector.add(newentry);
                    }
                    for (int k=0; k<entry_vector.size();k++){
                        Entry cur_entry = (Entry)entry_vector.elementAt(k);
                        Component comps[] = cur_entry.getComponents(); //each entry contains: JLabel, JComboBox, + and -, and new and edit buttons if combo is not the type combo
                            for (int l=0; l<comps.length;l++) {
                                try {
                                    // Any component that is not a JComboBox, and any combo whose
                                    // selected item is not a ComboItem (such as typed text),
                                    // throws ClassCastException here and goes to the catch.
                                    cur_comp = (JComboBox)comps[l];
                                    ComboItem selected_val = (ComboItem)cur_comp.getSelectedItem();
                                    if (cur_comp != null && selected_val != null){
                                        // Each item is appended once, its label and its id
                                        // each prefixed by its delimiter, so two rows selecting
                                        // the same id contribute it only once and two items
                                        // sharing a label keep both.
                                        if (!combo_ids_vector.contains(selected_val.getValue())){
                                            all_values_str = all_values_str + incom.multi_combo_values_delimeter + selected_val.getLabel();
                                            combo_labels_vector.add(selected_val.getLabel());
                                        }
                                        if (!combo_ids_vector.contains(selected_val.getValue())){
                                            all_ids_str = all_ids_str + incom.multi_combo_id_delimeter + selected_val.getValue();
                                            combo_ids_vector.add(selected_val.getValue());
                                        }
                                    }
                                } catch (ClassCastException cce) { // the component is not a combo, or the text of combo is not one of the items 
                                    
                                    // Components with no name set, here the label and the "+" and
                                    // "-" buttons, fail the null check and are skipped. The
                                    // message and early return are therefore reached by a named
                                    // combo whose text is not a list item, and nothing is written
                                    // back to the parent in that case.
                                    if ((comps[l]).getName()!= null && !comps[l].getName().equals("EditButton") && !comps[l].getName().equals("NewButton")){ // the edit and new buttons should not make correctness checking
                                        String combo_text = ((JTextField)cur_comp.getEditor().getEditorComponent()).getText();
                                            // display a message informing the user to choose one of the values in list 
                                            JOptionPane.showMessageDialog(MCombo.mainFrame, 
                                                    "The selected value " + combo_text + " for " + itemsType + " is not correct.\nPlease (re)select a value from the drop-down list.");
                                            return;
                                    }
                                }
                            }
                    }
                    // Both strings start with a delimiter, and cutting up to the end of the first
                    // one removes it; with delimiter D, "D1D2" becomes "1D2".
                    if ((all_ids_str!=null) && !all_ids_str.equals(""))
                        all_ids_str = all_ids_str.substring(all_ids_str.indexOf(incom.multi_combo_id_delimeter) + incom.multi_combo_id_delimeter.length());
                    if ((all_values_str!=null) && !all_values_str.equals(""))
                        all_values_str = all_values_str.substring(all_values_str.indexOf(incom.multi_combo_values_delimeter) + incom.multi_combo_values_delimeter.length());
                    EntryList.parentCombo.setSelectedItem(new ComboItem(all_ids_str, all_values_str));
                    MCombo.mainFrame.dispose();                    
                }
	});
	add(apply);
	entries = new ArrayList<Entry>();
        this.itemsType = itemsType;
        
        // Single case: one combo, preselected with the parent's current item when it has one.
        if (!multiple){ //single combo
            JComboBox initcombo = new JComboBox();
                initcombo.setName(itemsType + "_Combo_" + "0");
                incom.createCombo(initcombo, itemsType);
                Object selected_init_value = parentCombo.getSelectedItem();
                if (selected_init_value != null){
                    initcombo.setSelectedItem(selected_init_value);
                }
                Entry initial = new Entry(initcombo, itemsType, this, label);
                addItem(initial); //combo - single case
                
        } else { //multiple combo case
            // Multiple case: one entry per value stored in the parent, each combo named with its
            // index and preselected with that value.
            ComboItem[] items = incom.getMultipleComboItems(parentCombo);
            
            for (int i = 0; i<items.length;i++) {
                JComboBox combo = new JComboBox();
                combo.setName(itemsType + "_Combo_" + i);
                incom.createCombo(combo, itemsType);
                ComboItem selected_value = items[i];
                combo.setSelectedItem(selected_value);
                
                Entry cur_entry = new Entry(combo, itemsType, this, label);
                addItem(cur_entry);
            }
            
        }	
    }

    /**
     * Appends a new entry with a freshly filled combo at the end of the list; its position does
     * not depend on the entry whose "+" was pressed.
     */
    public void cloneEntry(Entry entry) {
        localNumberOfCombos++;
        JComboBox copycombo = new JComboBox();
        copycombo.setName(itemsType + "_Combo_" + localNumberOfCombos);
        
        incom.createCombo(copycombo, itemsType);
        
        Entry theClone = new Entry(copycombo, itemsType, this, label); 
        
        addItem(theClone);
    }

    /**
     * The list drives Apply and refresh and the container drives what is shown, so both are
     * updated together; refresh then revalidates so the layout reflects the change.
     */
    private void addItem(Entry entry) {
	entries.add(entry);
	add(entry);
	refresh();
    }

    public void removeItem(Entry entry) {
	entries.remove(entry);
	remove(entry);
	refresh();
    }

    private void refresh() {
	revalidate();
	// After any change, every row's "-" button is enabled again.
	for (Entry e : entries){
            e.enableMinus(true);
        }
    }

}
