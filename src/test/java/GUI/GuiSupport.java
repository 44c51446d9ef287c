/*
 * Test helper: finds named components in open windows, runs clicks on the event thread without
 * waiting for modal dialogs, and answers the option-pane dialogs that the program shows.
 */
package GUI;

import SolnoDor.SimpleIngestionHandler;

import UserSelections.LoginInformation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class GuiSupport {

    /** The login details of a new repository folder. */
    public static LoginInformation newLogin() throws Exception {
        File folder = Files.createTempDirectory("repository").toFile();
        return new LoginInformation(folder.getPath(), "Test", "tester", "secret", "");
    }

    /** A handler signed in to a new repository folder. */
    public static SimpleIngestionHandler newRepository() throws Exception {
        return new SimpleIngestionHandler(newLogin());
    }

    public static <T extends Component> T find(Container root, String name, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (name.equals(c.getName()) && type.isInstance(c)) return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, name, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    public static void click(final AbstractButton button) {
        later(button::doClick);
    }

    /** Waits for an option pane, answers it with the named button and gives its message. */
    public static String answerDialog(String button) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = (w instanceof JDialog && w.isShowing()) ? findType((JDialog) w, JOptionPane.class) : null;
                if (pane != null) {
                    String message = String.valueOf(pane.getMessage());
                    for (JButton b : buttons(pane)) {
                        if (b.getText().equals(button)) {
                            SwingUtilities.invokeAndWait(b::doClick);
                            return message;
                        }
                    }
                    SwingUtilities.invokeAndWait(w::dispose);
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No dialog was shown");
    }

    private static java.util.List<JButton> buttons(Container root) {
        java.util.List<JButton> all = new java.util.ArrayList<JButton>();
        for (Component c : root.getComponents()) {
            if (c instanceof JButton) all.add((JButton) c);
            else if (c instanceof Container) all.addAll(buttons((Container) c));
        }
        return all;
    }

    /** Waits until a frame of the class shows, and gives the newest one. */
    public static <T extends java.awt.Frame> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            java.awt.Frame[] frames = java.awt.Frame.getFrames();
            for (int k = frames.length - 1; k >= 0; k--) {
                if (type.isInstance(frames[k]) && frames[k].isShowing()) return type.cast(frames[k]);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No " + type.getSimpleName() + " was shown");
    }

    /** Waits for a showing window holding a component of that name, and gives the component. */
    public static <T extends Component> T waitForComponent(String name, Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                T found = w.isShowing() ? find(w, name, type) : null;
                if (found != null) return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No " + name + " was shown");
    }

    /** Waits for a file chooser dialog and approves it with the files. */
    public static void chooseFiles(File... files) throws Exception {
        final javax.swing.JFileChooser fc = waitForChooser();
        SwingUtilities.invokeAndWait(() -> {
            if (fc.isMultiSelectionEnabled()) fc.setSelectedFiles(files);
            fc.setSelectedFile(files[0]);
            if (fc.isMultiSelectionEnabled()) fc.setSelectedFiles(files);
            fc.approveSelection();
        });
    }

    /** Waits for a file chooser dialog and gives it. */
    public static javax.swing.JFileChooser waitForChooser() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                javax.swing.JFileChooser fc = (w instanceof JDialog && w.isShowing()) ? findType((JDialog) w, javax.swing.JFileChooser.class) : null;
                if (fc != null) return fc;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No file chooser was shown");
    }

    public static <T extends Component> T findType(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) return type.cast(c);
            if (c instanceof Container) {
                T found = findType((Container) c, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens selectEvent, chooses the project and the action, and presses Apply, as the user does. */
    public static void openView(Combos.ComboItem project, String action) throws Exception {
        later(() -> new selectEvent().setVisible(true));
        selectEvent select = waitFor(selectEvent.class);
        SwingUtilities.invokeAndWait(() -> {
            selectEvent.ProjectCombo.setSelectedItem(project);
            find(select, "ActionCombo", javax.swing.JComboBox.class).setSelectedItem(action);
        });
        click(find(select, "newEventApply", JButton.class));
    }

    /** Selects the item in the shown combo of that name. */
    public static void select(String combo, Object item) throws Exception {
        javax.swing.JComboBox c = waitForComponent(combo, javax.swing.JComboBox.class);
        SwingUtilities.invokeAndWait(() -> c.setSelectedItem(item));
    }

    /** The item of that name in the shown menu. */
    public static AbstractButton menuItem(String menu, String name) throws Exception {
        for (Component c : waitForComponent(menu, javax.swing.JMenu.class).getMenuComponents()) {
            if (name.equals(c.getName())) return (AbstractButton) c;
        }
        throw new AssertionError("No menu item " + name);
    }

    /** Disposes every window. */
    public static void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }
}
