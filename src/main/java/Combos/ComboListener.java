/*
 * Provides type-ahead for an editable JComboBox. The key listener fetches items that match the
 * typed text and rebuilds the list with the match highlighted in HTML, and the action listener
 * strips that HTML when the user picks an item. Both listeners are public fields of one
 * ComboListener bound to own_combobox and itemsType. combobox_flag is set to 1 while the key
 * listener rebuilds the items, so the action events fired by that rebuild skip the stripping. The
 * static current_combobox is shared by all instances and records the combo that was last updated
 * by any of them.
 */
package Combos;

import GUI.retrieveRIEntities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * This class implements the functionality behind the autocompletion feature of the combos (comboboxes) of the system.
 * 
 * It implements listener methods for keyboard events
 */
public class ComboListener {

    // flag to indicate that the key press has aroused from maual editing the combo and not another function (i.e. populating from item selected, etc.)
    public int combobox_flag;
    //the current combobox that the listener is attached to
    public static JComboBox current_combobox;
    //the combobox that the listener object displays events from
    public JComboBox own_combobox;
    //the combobox event type
    public String eventType = "";
    //the description of its items
    public String itemsType = "";

    /**
     * Constructor of combolistener: 
     * @param combobox: the combo that the listener object is attached to
     * @param comboItemsType: the itme type of that combo.
     */
    public ComboListener(JComboBox combobox, String comboItemsType) {
        own_combobox = combobox;
        itemsType = comboItemsType;

    }

    //listens to combos and when an item is selected it keeps only the value(no html add)
    public ActionListener Type_ahead_ActionListener = new ActionListener() {

        public void actionPerformed(ActionEvent event) {
            
            //initialy only if the item is a comboitem do
                 if(((JComboBox) event.getSource()).getSelectedItem()!=null)
                {
                // Only ComboItem selections are handled: a plain String selection, such as raw
                // editor text, is skipped by comparing the class name.
                if(!((JComboBox) event.getSource()).getSelectedItem().getClass().getName().equals("java.lang.String"))
                       {
                         
                         ComboItem orig_combo = (ComboItem) ((JComboBox) event.getSource()).getSelectedItem();
                        String original = orig_combo.getLabel();
                        
                        if ("comboBoxChanged".equals(event.getActionCommand())) {
                            // A label containing '<' is a highlighted HTML entry. A flag value of
                            // 1 means the event came from keyReleased rebuilding the list, so the
                            // stripping is skipped in that case.
                            if (original.contains("<") && combobox_flag != 1) {
                                String selected = "";
                                // Drops every character from '<' through the next '>' (or
                                // to the end when none follows), so
                                // "<html>ab<font color=\"red\">cd</font>e</html>" becomes "abcde".
                                // The list is then replaced by one item that keeps the original
                                // value with the plain label.
                                for (int i = 0; i < original.length(); i++) {
                                    if (original.charAt(i) == '<') {
                                        do {
                                            i++;
                                        } while (i < original.length() && original.charAt(i) != '>');
                                    } else {
                                        selected += original.charAt(i);
                                    }
                                }
                                ((JComboBox) event.getSource()).removeAllItems();
                                ((JComboBox) event.getSource()).addItem(new ComboItem(orig_combo.getValue(), selected));
                                ((JTextField) ((JComboBox) event.getSource()).getEditor().getEditorComponent()).setText(selected);
                                current_combobox = own_combobox;
                            }
                        }
                    }


                }
            

        }
    };

    public KeyListener Type_ahead_keylistener = new KeyListener() {

        // Three typed characters are needed before the first lookup. While fetched results exceed
        // limit_results, the threshold is raised above this value.
        static final int init_threshold = 3;
        int keypressed_substr_threshold = init_threshold;
        int prev_typed_str_len = 0; //at start
        ComboItem[] itemsfromdatabase = null;
        // The limit is read once, when the listener is created, so later changes to
        // retrieveRIEntities.limitresults are not seen.
        int limit_results = retrieveRIEntities.limitresults;
        InitCombos rinit = new InitCombos();
        //
        //Text automation activated when user types into JCombo editable box

        public void keyTyped(KeyEvent event) {
        }

        //.........................................................................................................//
        //          Not used
        //.........................................................................................................//
        public void keyPressed(KeyEvent event) {


        }
         //.........................................................................................................//
        //          MOST IMPORTANT: Method, runs when the user releases a key. Updates the combobox items.
        //.........................................................................................................//
        public void keyReleased(KeyEvent event) {


            JComboBox ComboBox = own_combobox;

            // The flag stays 1 until the rebuild below finishes, and the else branch leaves it at
            // 1.
            combobox_flag = 1;  //mark that the combo is being edited manually

            String typed_string = ((JTextField) (ComboBox).getEditor().getEditorComponent()).getText();

            int typed_string_len = typed_string.length();

            // When text is deleted below the current threshold, the threshold is lowered one step
            // so that a shorter prefix can be queried again.
            if (prev_typed_str_len > typed_string_len && typed_string_len < keypressed_substr_threshold) {
                --keypressed_substr_threshold;
            }

            // The threshold never stays below 3, and it snaps back to 3 whenever the text is 3
            // characters or shorter.
            if (keypressed_substr_threshold < init_threshold || typed_string_len <= init_threshold) {
                keypressed_substr_threshold = init_threshold;
            }

            // A lookup happens only when the length equals the threshold, or when nothing has been
            // fetched yet. If "abc" returns more than the limit, the threshold becomes 4, so
            // "abcd" queries again. Otherwise the threshold stays 3, and "abcd" just filters the
            // held results locally.
            if (typed_string_len >= keypressed_substr_threshold && (typed_string_len == keypressed_substr_threshold || itemsfromdatabase == null)) {
                itemsfromdatabase = rinit.retrieveItems(itemsType, typed_string);
                if (itemsfromdatabase.length > limit_results) {
                    keypressed_substr_threshold = typed_string_len + 1; //this globally sets a substring length from the second time, until it returns something to display on the dropdown box or the length increases further
                }
            }

            // Empty text clears the list and the cached results, so the next typing starts with a
            // fresh lookup at 3 characters.
            if (typed_string_len == 0) {
                ComboBox.removeAllItems();
                ComboBox.hidePopup();
                itemsfromdatabase = null;
                keypressed_substr_threshold = init_threshold;

            }

            if (itemsfromdatabase != null) {

                int itemcount = itemsfromdatabase.length;
                ComboBox.removeAllItems(); //get rid of all items in the combo and add one by one the items from the database.

                for (int i = 0; i < itemcount; i++) { //do a case-insensitive contains comparison to distinguish elements

                    String item_orig = itemsfromdatabase[i].getLabel();

                    String item = item_orig.toLowerCase();
                    String substr = typed_string.toLowerCase();

                    int ind = item.indexOf(substr); //find index of where the typed string appears and highlight the text

                    // Matching is case-insensitive, but the highlight keeps the original case. For
                    // example, "Athens" typed as "th" becomes "<html>A<font
                    // color=\"red\">th</font>ens</html>" with the item's value unchanged.
                    if (ind != -1) {

                        String tempstring = "<html>" + item_orig.substring(0, ind)
                                + "<font color=\"red\">" + item_orig.substring(ind, ind + typed_string_len)
                                + "</font>" + item_orig.substring(ind + typed_string_len) + "</html>";

                        ComboBox.addItem(new ComboItem(itemsfromdatabase[i].getValue(), tempstring));

                    }
                    else if(item_orig.equals(retrieveRIEntities.typeahead_limit_msg)){
                        // The limit-message entry is kept as it is, even though it does not
                        // contain the typed text.
                        ComboBox.addItem(itemsfromdatabase[i]);
                    }

                }

                // If no fetched item matched, every fetched item is shown unfiltered instead.
                if (ComboBox.getItemCount() == 0) {
                    ComboBox.setModel(new DefaultComboBoxModel(itemsfromdatabase));
                }

                ((JTextField) (ComboBox).getEditor().getEditorComponent()).setText(typed_string); //restore the typed text
                //remove popup and re display it without losing typed values
                ComboBox.hidePopup();
                // The popup opens only for 3 or more characters. Hiding it first makes the rebuilt
                // list show in a fresh popup.
                if (typed_string_len >= 3) {
                    ComboBox.showPopup();
                }
                combobox_flag = 0;

                current_combobox = own_combobox;

            } else {
                // Nothing was fetched, because the text is still shorter than the threshold, so
                // the state is reset for the next keystroke.
                itemsfromdatabase = null;
                keypressed_substr_threshold = init_threshold;
            }



            // The length is remembered so the next release can tell a deletion from typing.
            prev_typed_str_len = typed_string_len;

        }
    };
}
