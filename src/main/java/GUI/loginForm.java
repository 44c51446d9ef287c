/*
 * The first window: the repository URL and location, prefilled from the settings file, and the
 * user's name and password. Login keeps them in a LoginInformation and signs in through a new
 * SimpleIngestionHandler. On success the handler becomes selectEvent.ehand, the rollback of the
 * current user transaction is registered to run when the program ends, selectEvent opens and this
 * window closes; on failure the reason is shown and the window stays open.
 */
package GUI;

import SolnoDor.SimpleIngestionHandler;

import UserSelections.LoginInformation;

import forth.ri.messages.RIException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;

public class loginForm extends javax.swing.JFrame {

    /** Creates new form loginForm */
    public loginForm() {
        // initComponents has to run first: it builds the fields that the settings fill in below,
        // and its pack() gives the frame the size that setLocationRelativeTo centres with.
        initComponents();
        // The root pane is not showing yet, so Swing centres the window on the screen rather than
        // on another component.
        setLocationRelativeTo(this.getRootPane());

        // A missing settings file leaves the URL and location empty for the user to fill in.
        Properties settings = new Properties();
        // The path is relative, so the settings file is looked up in the working folder;
        // try-with-resources closes the stream whether or not loading succeeds.
        try (InputStream in = new FileInputStream(SimpleIngestionHandler.getPropertiesfile())) {
            settings.load(in);
        } catch (IOException ex) {
            System.out.println("No settings file " + SimpleIngestionHandler.getPropertiesfile());
        }
        // The "" defaults keep an absent key from putting the text "null" into the field.
        repositoryURL.setText(settings.getProperty("url", ""));
        locationName.setText(settings.getProperty("location", ""));
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        repositoryURL = new javax.swing.JTextField();
        locationName = new javax.swing.JTextField();
        userName = new javax.swing.JTextField();
        passWord = new javax.swing.JPasswordField();
        loginButton = new javax.swing.JButton();

        // Closing the login window ends the whole program, since no other window exists yet.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Titles and captions come from the loginForm resources of the Reposit application, looked
        // up by the keys used below.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Reposit.class).getContext().getResourceMap(loginForm.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("loginForm"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        repositoryURL.setName("repositoryURL"); // NOI18N
        locationName.setName("locationName"); // NOI18N
        userName.setName("userName"); // NOI18N
        passWord.setName("passWord"); // NOI18N

        loginButton.setText(resourceMap.getString("loginButton.text")); // NOI18N
        loginButton.setName("loginButton"); // NOI18N
        loginButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loginButtonActionPerformed(evt);
            }
        });
        // Pressing Enter in any field triggers the login button.
        getRootPane().setDefaultButton(loginButton);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Two columns: labels right-aligned, fields left-aligned and sharing one width; the URL
        // field asks for 360 pixels and may grow, and the other fields follow it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(repositoryURL, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                    .addComponent(locationName)
                    .addComponent(userName)
                    .addComponent(passWord)))
            .addComponent(loginButton)
        );
        // Each row lines label and field up on their text baseline, fields stay at their preferred
        // height, and 18 pixels separate the last row from the button.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(repositoryURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(locationName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(userName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(passWord, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18)
            .addComponent(loginButton)
        );

        pack();
    }// </editor-fold>

    private void loginButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // getPassword gives a char array; it becomes a String because LoginInformation takes one.
        String password = new String(passWord.getPassword());
        // Only an exactly empty field is refused; a field holding just spaces passes this check.
        if (repositoryURL.getText().equals("") || locationName.getText().equals("") || userName.getText().equals("") || password.equals("")) {
            JOptionPane.showMessageDialog(this, "Please fill in all the mandatory fields marked with *");
            return;
        }
        LoginInformation login = new LoginInformation(repositoryURL.getText(), locationName.getText(), userName.getText(), password, "");
        try {
            // The constructor signs in and may load the vocabulary; if it throws, the assignment
            // never happens, so selectEvent.ehand keeps whatever it held before.
            selectEvent.ehand = new SimpleIngestionHandler(login);
        } catch (RIException ex) {
            JOptionPane.showMessageDialog(this, "[ERROR: " + ex.getMessage() + "]", "Connection error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Added only after a sign-in succeeds, so a failed attempt leaves no hook; each successful
        // login adds one more hook.
        Runtime.getRuntime().addShutdownHook(new selectEvent.RunWhenShuttingDown());
        // closeLoginForm disposes the disabled frames, so this one is disabled before selectEvent
        // opens.
        this.setEnabled(false);
        new selectEvent().setVisible(true);
        new FrameHandling().closeLoginForm();
    }

    public static void main(String args[]) {
        // invokeLater builds and shows the window on the Swing event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new loginForm().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JButton loginButton;
    private javax.swing.JTextField locationName;
    private javax.swing.JPasswordField passWord;
    private javax.swing.JTextField repositoryURL;
    private javax.swing.JTextField userName;
    // End of variables declaration
}
