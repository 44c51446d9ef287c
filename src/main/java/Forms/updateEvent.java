/*
 * Form that picks the event to update: placeholder until its issue.
 */
package Forms;

public class updateEvent extends javax.swing.JFrame {
    public updateEvent() {
    }
}
