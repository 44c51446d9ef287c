/*
 * Form of a LegalBody: placeholder until its issue, holding the constructor that its callers use.
 */
package Forms;

import javax.swing.JComboBox;

public class createLegalBody extends javax.swing.JFrame {
    public createLegalBody(String id, boolean update, JComboBox parent_combo, String context_id, boolean hasDuplicates) {
    }
}
