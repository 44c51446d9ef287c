/*
 * Log-in, leftover transactions, incomplete uploads and the rollback on exit, run
 * through the windows as a user meets them.
 */
package GUI;

import static GUI.GuiSupport.*;
import static org.junit.Assert.*;

import SolnoDor.SimpleIngestionHandler;

import UserSelections.LoginInformation;

import forth.ri.client.RI;
import forth.ri.datatypes.Filestruct;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class LoginAndStartTest {

    @After
    public void tearDown() throws Exception {
        // Windows outlive a test. Disposing them here stops answerDialog and waitFor in the next
        // test from finding dialogs or frames left over from this one.
        closeWindows();
    }

    @Test
    public void loginChecksFieldsAndConnectionThenOpensSelectEvent() throws Exception {
        // A one-element array lets the lambda running on the event thread store the form where the
        // test thread can read it after invokeAndWait returns.
        final loginForm[] form = new loginForm[1];
        SwingUtilities.invokeAndWait(() -> {
            form[0] = new loginForm();
            form[0].setVisible(true);
        });
        JTextField url = find(form[0], "repositoryURL", JTextField.class);
        JTextField user = find(form[0], "userName", JTextField.class);
        JButton login = find(form[0], "loginButton", JButton.class);
        assertEquals("repository", url.getText());
        find(form[0], "passWord", JPasswordField.class).setText("secret");

        // The user name is still empty, so the form shows a "mandatory" message instead of trying
        // to connect.
        click(login);
        assertTrue(answerDialog("OK").contains("mandatory"));

        user.setText("alice");
        // Names under .invalid never resolve, so the connection attempt fails and the form reports
        // "Cannot connect".
        url.setText("http://repository.invalid/ri");
        click(login);
        assertTrue(answerDialog("OK").contains("Cannot connect"));

        // This folder does not exist yet. Logging in with it creates a repository there, which the
        // tdb2 directory checked below confirms.
        File folder = new File(Files.createTempDirectory("start").toFile(), "new-repository");
        url.setText(folder.getPath());
        click(login);
        JFrame select = waitFor(selectEvent.class);
        assertEquals("Select event", select.getTitle());
        assertNotNull(find(select, "ProjectCombo", JComboBox.class));
        assertEquals("alice", selectEvent.ehand.getUserName());
        assertTrue(new File(folder, "tdb2").isDirectory());
        // The login form is disposed after the select window opens, so the test polls for up to
        // 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && form[0].isDisplayable(); i++) Thread.sleep(50);
        assertFalse(form[0].isDisplayable());
    }

    @Test
    public void transactionLeftOpenIsOfferedAndRolledBackOnYes() throws Exception {
        LoginInformation login = newLogin();
        // One handler opens a user transaction and never closes it. The second handler on the same
        // folder finds it as a leftover when selectEvent opens.
        new SimpleIngestionHandler(login).getRepositoryInfrastructure().beginUserTransaction("Acquisition ingest");

        selectEvent.ehand = new SimpleIngestionHandler(login);
        later(() -> new selectEvent().setVisible(true));
        // Answering Yes to the dialog that names the transaction rolls it back, which leaves zero
        // open transactions.
        assertTrue(answerDialog("Yes").contains("'Acquisition ingest'"));
        waitFor(selectEvent.class);
        assertEquals(0, selectEvent.ehand.getRepositoryInfrastructure().retrieveUserOpenTransactions().length);
    }

    @Test
    public void applyReportsAndUploadsAgainTheFilesLeftIncomplete() throws Exception {
        LoginInformation login = newLogin();
        SimpleIngestionHandler handler = new SimpleIngestionHandler(login);
        File source = File.createTempFile("scan", ".tif");
        Files.write(source.toPath(), new byte[200000]);
        RI ri = handler.getRepositoryInfrastructure();
        ri.upload(null, "uuid:scan-1", source.getPath(), true);
        // A run killed during the copy leaves the file pending in the store.
        File record = new File(login.getUrl(), "files/uuid:scan-1.properties");
        // Imitates an interrupted copy: the file's record is switched from COMPLETE to PENDING,
        // and the stored copy is deleted.
        Files.write(record.toPath(), new String(Files.readAllBytes(record.toPath())).replace("COMPLETE", "PENDING").getBytes());
        new File(login.getUrl(), "files/uuid:scan-1/" + source.getName()).delete();

        selectEvent.ehand = handler;
        later(() -> new selectEvent().setVisible(true));
        JFrame select = waitFor(selectEvent.class);
        // An empty project item makes Apply report a mandatory field first. The next dialog lists
        // the incomplete upload by file name.
        SwingUtilities.invokeAndWait(() -> selectEvent.ProjectCombo.setSelectedItem(new Combos.ComboItem("", "")));
        click(find(select, "newEventApply", JButton.class));
        assertTrue(answerDialog("OK").contains("mandatory"));
        String listed = answerDialog("OK");
        assertTrue(listed, listed.contains(source.getName()));
        // The upload is repeated in the background, so the test polls until a COMPLETE file exists
        // for user "tester". The restored length of 200000 bytes shows the whole file was copied
        // again.
        for (int i = 0; i < 100 && ri.retrieveFilesByStatus(Filestruct.Filestatus.COMPLETE, new URI[]{new URI("tester")}).length == 0; i++) Thread.sleep(50);
        assertEquals(200000, new File(login.getUrl(), "files/uuid:scan-1/" + source.getName()).length());
        assertEquals(0, ri.retrieveFilesByStatus(Filestruct.Filestatus.INCOMPLETE, new URI[]{new URI("tester")}).length);
    }

    @Test
    public void shutdownHookRollsBackTheCurrentTransaction() throws Exception {
        selectEvent.ehand = newRepository();
        RI ri = selectEvent.ehand.getRepositoryInfrastructure();
        ri.beginUserTransaction("Process ingest");
        // The shutdown hook is run directly rather than at JVM exit. It must leave no current
        // transaction and no open ones.
        new selectEvent.RunWhenShuttingDown().run();
        assertNull(ri.getCurrentUserTransaction());
        assertEquals(0, ri.retrieveUserOpenTransactions().length);
    }
}
