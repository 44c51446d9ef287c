/*
 * Lets the user pick a project and one of its events from the repository, and opens the view of
 * that event, RepositAcqView or RepositProcessView, in update mode, filled from the repository.
 * The event combo lists the events of the project chosen, through the "LimitedEvent" items that
 * read selectInputDigitalObjects.seletedProjectID.
 */
package Forms;

import Combos.ComboItem;
import Combos.InitCombos;

import GUI.Reposit;
import GUI.RepositAcqView;
import GUI.RepositProcessView;
import GUI.selectEvent;

import SolnoDor.SimpleIngestionHandler;

import UserSelections.ActiveEvent;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;

public class updateEvent extends javax.swing.JFrame {

    private InitCombos incom = new InitCombos();

    /** Creates new form updateEvent */
    public updateEvent() {
        initComponents();
        setLocationRelativeTo(getRootPane());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        ProjectCombo = new javax.swing.JComboBox();
        EventCombo = new javax.swing.JComboBox();
        openEvent = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getResourceMap(updateEvent.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        ProjectCombo.setName("ProjectCombo"); // NOI18N
        incom.createCombo(ProjectCombo, "ProjectEvent");
        ProjectCombo.setSelectedItem(new ComboItem("", ""));
        ProjectCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ProjectComboActionPerformed(evt);
            }
        });

        EventCombo.setName("EventCombo"); // NOI18N
        incom.createCombo(EventCombo, "LimitedEvent");
        EventCombo.setSelectedItem(new ComboItem("", ""));

        openEvent.setText(resourceMap.getString("openEvent.text")); // NOI18N
        openEvent.setName("openEvent"); // NOI18N
        openEvent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openEventActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ProjectCombo, 0, 400, Short.MAX_VALUE)
                    .addComponent(EventCombo, 0, 400, Short.MAX_VALUE)))
            .addComponent(openEvent)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(ProjectCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(EventCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18)
            .addComponent(openEvent)
        );

        pack();
    }// </editor-fold>

    /**
     * A chosen project restricts the event list to its events.
     */
    private void ProjectComboActionPerformed(java.awt.event.ActionEvent evt) {
        Object project = ProjectCombo.getSelectedItem();
        selectInputDigitalObjects.seletedProjectID = (project instanceof ComboItem) ? ((ComboItem) project).getValue() : "";
    }

    private void openEventActionPerformed(java.awt.event.ActionEvent evt) {
        Object project = ProjectCombo.getSelectedItem();
        Object event = EventCombo.getSelectedItem();
        if (!(project instanceof ComboItem) || !(event instanceof ComboItem) || ((ComboItem) project).getValue().equals("") || ((ComboItem) event).getValue().equals("")) {
            JOptionPane.showMessageDialog(this, "Please fill in all the mandatory fields marked with *");
            return;
        }
        SimpleIngestionHandler ehand = selectEvent.ehand;
        String event_id = ((ComboItem) event).getValue();
        String type = ehand.getEventType(event_id);
        new ActiveEvent(event_id, "", type, ((ComboItem) event).getLabel(), ((ComboItem) project).getValue(), ((ComboItem) project).getLabel(), ((ComboItem) event).getLabel());
        ActiveEvent.processingID = event_id;
        if (type.equals("Acquisition")) {
            RepositAcqView view = new RepositAcqView(Reposit.getApplication(), true, "update");
            Reposit.getApplication().show(view);
            view.showEvent(ehand.getAcquisitionEvent(event_id));
        } else {
            RepositProcessView view = new RepositProcessView(Reposit.getApplication(), true, "update");
            Reposit.getApplication().show(view);
            view.loadEvent(event_id, false);
        }
        this.dispose();
    }

    // Variables declaration - do not modify
    private javax.swing.JComboBox EventCombo;
    private javax.swing.JComboBox ProjectCombo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JButton openEvent;
    // End of variables declaration
}
