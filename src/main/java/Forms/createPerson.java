/*
 * Form of a Person: placeholder until its issue, holding the constructor that its callers use.
 */
package Forms;

import javax.swing.JComboBox;

public class createPerson extends javax.swing.JFrame {
    public createPerson(String id, boolean update, JComboBox parent_combo, String context_id, boolean hasDuplicates) {
    }
}
