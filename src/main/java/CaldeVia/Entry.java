/*
 * One row of the multiple-value dialog: a label, a combo box, "+" and "-" buttons and, unless the
 * label starts with "Type", Edit and New buttons. "+" asks the owning EntryList to append a fresh
 * entry and "-" asks it to remove this one. Both then resize the shared MCombo.mainFrame from the
 * static numberOfAdditionalCombos counter, which every Entry reads and writes. Edit and New hand
 * this entry's combo and items type to InitCombos.
 */
package CaldeVia;

import Combos.InitCombos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Entry extends JPanel {
    private JComboBox comboBox;
    private JButton plus, minus, edit, newbutton;
    private JLabel combolabel;
    private EntryList parent;
    /**
     * Count of rows beyond the first, shared by all entries and set by MCombo when a dialog opens;
     * the frame height is derived from it.
     */
    public static int numberOfAdditionalCombos = 1;
    private int width = 650; // the default width for the dialog
    private int height = 140; // the default height for the dialog
    private int combo_default_height = 45; //the default height for a new clone combo
    /**
     * Last height given to the frame, shared across all entries.
     */
    private static int cur_height = 0;
    private String itemsType = "";
    private InitCombos incom = new InitCombos();
    
    
    public Entry(final JComboBox comboBox, final String itemsType, EntryList list, String label) {
        this.comboBox = comboBox;
        this.itemsType = itemsType;
        
        // Runs with whatever count is current when the entry is built; for example a count of 2
        // with parentComboSize 5 passes the check (2 + 2 = 4 < 5) and becomes 7.
        if ((numberOfAdditionalCombos > 1) && (numberOfAdditionalCombos + 2 < EntryList.parentComboSize)){
            numberOfAdditionalCombos = EntryList.parentComboSize + numberOfAdditionalCombos;
        }
        
        parent = list;
        
        // The actions only give the buttons their "+" and "-" text; the work is done by the
        // listeners added below.
        plus = new JButton(new AddEntryAction());
        minus = new JButton(new RemoveEntryAction());
        edit = new JButton("Edit");
        edit.setName("EditButton");
        newbutton = new JButton("New");
        newbutton.setName("NewButton");
        combolabel = new JLabel(label);
        
        add(combolabel);
        add(this.comboBox);
        
        
        add(plus);
        
        plus.addActionListener(new ActionListener() { //add action listener to the plus button
            public void actionPerformed(ActionEvent e) {
                parent.cloneEntry(Entry.this); //add a new combo entry
                // Example with the defaults: a count of 1 gives 140 + 45 * 1 = 185 pixels, and the
                // count then becomes 2; a count of 0 keeps the base 140.
                if (numberOfAdditionalCombos >= 1) {
                    cur_height = height+combo_default_height*numberOfAdditionalCombos; //change the dialog height to contain newly added combo
                } else {
                    cur_height = height;
                }
                //increment the number of combos on each click
                numberOfAdditionalCombos++;
                MCombo.mainFrame.setBounds(MCombo.mainFrame.getLocation().x, MCombo.mainFrame.getLocation().y, width, cur_height);
            }
        });
        
        add(minus);
        minus.addActionListener(new ActionListener() { //add action listener to the minus button
            public void actionPerformed(ActionEvent e) {
                int final_height = 0;
                
                // The guard uses the number of rows shown, not the shared count, so with one row
                // left nothing is removed and the frame is reset to 140.
                if (parent.entries.size()>1) { //the initial entry is not removed
                    
                parent.removeItem(Entry.this); //remove the current entry
                numberOfAdditionalCombos--;
                cur_height = height + combo_default_height*numberOfAdditionalCombos; //decreases the dialog height
                // Example: a count of 2 drops to 1, cur_height becomes 140 + 45 = 185, and the
                // frame is set to 185 - 45 = 140.
                final_height = cur_height - combo_default_height; //the final height for the dialog after the remove of the current combo                
            } else { //only the default combo is left
                final_height = height;
            }
            MCombo.mainFrame.setBounds(MCombo.mainFrame.getLocation().x, MCombo.mainFrame.getLocation().y, width, final_height);
            cur_height = final_height;
            }
        });
        
        if (!label.startsWith("Type")) { //edit and new buttons are not shown for the type combo
            add(edit);
            // Both buttons act on this entry's own combo and items type.
            edit.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        incom.editComboValue(comboBox, itemsType, true);
                    }
            });                
        
            add(newbutton);
            newbutton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        incom.newComboValue(comboBox, itemsType);
                }
            });
        }
    }

    public JComboBox getComboBox(){
        return comboBox;
    }
    
    public String getItemsType(){
        // Prints the items type to standard output on every call.
        System.out.println("ItemsType::"+itemsType);
        return itemsType;
    }
    
    public class AddEntryAction extends AbstractAction {
        public AddEntryAction() {
            super("+");
        }

        public void actionPerformed(ActionEvent e) {}
    }

    public class RemoveEntryAction extends AbstractAction {
        public RemoveEntryAction() {
            super("-");
        }

        public void actionPerformed(ActionEvent e) {}
    }

    public void enableAdd(boolean enabled) {
        plus.setEnabled(enabled);
    }

    /**
     * EntryList.refresh calls this with true on every entry after each add or remove.
     */
    public void enableMinus(boolean enabled) {
        minus.setEnabled(enabled);
    }
    
    
}
