/*
 * Fills the combo boxes of the forms with repository items and handles their several values:
 * placeholder until its issue, holding the members that the forms call.
 */
package Combos;

import javax.swing.JComboBox;

public class InitCombos {
    public static final String multi_combo_id_delimeter = "|";
    public static final String multi_combo_values_delimeter = "|";
    public String disabled_edit_msg = "";

    public void createCombo(JComboBox combo, String itemsType) {}
    public void loadCombo(JComboBox combo, String itemsType) {}
    public ComboItem[] retrieveItems(String itemsType, String typed) { return new ComboItem[0]; }
    public void editComboValue(JComboBox combo, String itemsType, boolean fromEntry) {}
    public void editComboValues(JComboBox combo, String itemsType) {}
    public void newComboValue(JComboBox combo, String itemsType) {}
    public String[] getMultiComboValue(JComboBox combo, String itemsType) { return new String[0]; }
    public void setMultiComboItems(JComboBox combo, ComboItem[] items) {}
    public boolean isMultiple(JComboBox combo) { return false; }
    public int getComboSize(JComboBox combo) { return 0; }
    public ComboItem[] getMultipleComboItems(JComboBox combo) { return new ComboItem[0]; }
}
