/*
 * Form of a project: placeholder until its issue, holding the constructor that selectEvent uses.
 */
package Forms;

import javax.swing.JComboBox;

public class createProjectEvent extends javax.swing.JFrame {
    public createProjectEvent(String id, boolean update, JComboBox parent_combo) {
    }
}
