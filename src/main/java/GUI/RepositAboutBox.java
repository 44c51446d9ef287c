/*
 * The About box of the views' Help menu: placeholder until its issue.
 */
package GUI;

public class RepositAboutBox extends javax.swing.JDialog {
    public RepositAboutBox(java.awt.Frame parent) {
        super(parent);
    }
}
