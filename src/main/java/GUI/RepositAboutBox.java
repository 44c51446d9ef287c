/*
 * The About box of the views' Help menu: the application's title, version, vendor and
 * description from the application's resources, and a Close button.
 */
package GUI;

import javax.swing.GroupLayout;

public class RepositAboutBox extends javax.swing.JDialog {

    public RepositAboutBox(java.awt.Frame parent) {
        super(parent);
        initComponents();
        getRootPane().setDefaultButton(closeButton);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        appTitleLabel = new javax.swing.JLabel();
        versionLabel = new javax.swing.JLabel();
        vendorLabel = new javax.swing.JLabel();
        appDescLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getResourceMap(RepositAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setModal(true);
        setName("aboutBox"); // NOI18N
        setResizable(false);

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(appTitleLabel.getFont().getStyle() | java.awt.Font.BOLD, appTitleLabel.getFont().getSize() + 4));
        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N
        versionLabel.setText(resourceMap.getString("versionLabel.text") + " " + resourceMap.getString("Application.version")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N
        vendorLabel.setText(resourceMap.getString("Application.vendor")); // NOI18N
        vendorLabel.setName("vendorLabel"); // NOI18N
        appDescLabel.setText("<html><body width=300>" + resourceMap.getString("Application.description")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(appTitleLabel)
                .addComponent(versionLabel)
                .addComponent(vendorLabel)
                .addComponent(appDescLabel))
            .addComponent(closeButton)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(appTitleLabel)
            .addComponent(versionLabel)
            .addComponent(vendorLabel)
            .addComponent(appDescLabel)
            .addGap(18)
            .addComponent(closeButton)
        );

        pack();
    }// </editor-fold>

    // Variables declaration - do not modify
    private javax.swing.JLabel appDescLabel;
    private javax.swing.JLabel appTitleLabel;
    private javax.swing.JButton closeButton;
    private javax.swing.JLabel vendorLabel;
    private javax.swing.JLabel versionLabel;
    // End of variables declaration
}
