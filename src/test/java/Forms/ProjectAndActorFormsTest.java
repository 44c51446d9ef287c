/*
 * A project made from selectEvent's New, and a legal body made and changed from a
 * combo's New and Edit (a person's form works the same way).
 */
package Forms;

import static GUI.GuiSupport.*;
import static org.junit.Assert.*;

import Combos.ComboItem;
import Combos.InitCombos;

import GUI.retrieveRIEntities;
import GUI.selectEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Forms are reached the way a user reaches them, through selectEvent's New or a combo's New and
 * Edit. Results are checked through selectEvent.ehand and retrieveRIEntities, which read the
 * static handler set in setUp.
 */
public class ProjectAndActorFormsTest {

    @Before
    public void setUp() throws Exception {
        // A fresh handler before every test keeps each test's records separate from the others'.
        selectEvent.ehand = newRepository();
    }

    @After
    public void tearDown() throws Exception {
        closeWindows();
    }

    /** Creates a legal body through the handler, as its form does. */
    static ComboItem legalBody(String name) {
        // The handler's result is read at row 1, column "id", and that id is paired with the name
        // so that combos can be given a real item.
        return new ComboItem(selectEvent.ehand.createLegalBody("", name, "", false).getValue(1, "id"), name);
    }

    @Test
    public void newProjectWithTwoContractorsIsSelectedAndListed() throws Exception {
        ComboItem acme = legalBody("Acme Museum");
        ComboItem lab = legalBody("Athens Lab");
        later(() -> new selectEvent().setVisible(true));
        selectEvent select = waitFor(selectEvent.class);
        click(find(select, "newEventType", JButton.class));
        createProjectEvent form = waitFor(createProjectEvent.class);
        JButton ingest = find(form, "ingestNewProject", JButton.class);

        click(ingest);
        // Saving with nothing filled is refused with a message about a mandatory value, and the
        // form stays open.
        assertTrue(answerDialog("OK").contains("mandatory"));

        find(form, "projectTitle", JTextField.class).setText("Knossos survey");
        // The start date is typed as a date alone. It is stored as 2024-05-01T00:00:00Z, which is
        // midnight UTC.
        find(form, "startDate", JTextField.class).setText("2024-05-01");
        SwingUtilities.invokeAndWait(() -> new InitCombos().setMultiComboItems(find(form, "contractorCombo", JComboBox.class), new ComboItem[]{acme, lab}));
        click(ingest);
        // Polls up to 100 times at 50 ms for the project form to close after a successful save.
        for (int i = 0; i < 100 && form.isDisplayable(); i++) Thread.sleep(50);

        // The saved project becomes the selected item of selectEvent's static ProjectCombo, with
        // an id beginning "uuid:".
        ComboItem project = (ComboItem) selectEvent.ProjectCombo.getSelectedItem();
        assertEquals("Knossos survey", project.getLabel());
        assertTrue(project.getValue().startsWith("uuid:"));
        retrieveRIEntities ret = new retrieveRIEntities();
        // Both contractors are stored as crm:P14_carried_out_by values of the project's
        // crm:E7_Activity.
        assertEquals(2, ret.getMultiValItems(project.getValue(), "", "crm:E7_Activity", "crm:P14_carried_out_by").length);
        assertEquals("2024-05-01T00:00:00Z", ret.getParentEventStartDate(project.getValue()));
        // With an empty search text, the repository lists exactly this one project.
        assertArrayEquals(new ComboItem[]{project}, ret.getItems("ProjectEvent", ""));
    }

    @Test
    public void legalBodyIsMadeByNewAndChangedByEdit() throws Exception {
        final JComboBox combo = new JComboBox();
        combo.setEditable(true);
        later(() -> new InitCombos().newComboValue(combo, "LegalBody"));
        createLegalBody body = waitFor(createLegalBody.class);
        JButton ingest = find(body, "ingestNewLegalBody", JButton.class);
        click(ingest);
        assertTrue(answerDialog("OK").contains("mandatory"));
        find(body, "legalBodyName", JTextField.class).setText("Acme Museum");
        click(ingest);
        for (int i = 0; i < 100 && body.isDisplayable(); i++) Thread.sleep(50);
        String id = ((ComboItem) combo.getSelectedItem()).getValue();
        assertEquals("Acme Museum", combo.getSelectedItem().toString());

        later(() -> new InitCombos().editComboValues(combo, "LegalBody"));
        createLegalBody edit = waitFor(createLegalBody.class);
        JTextField name = find(edit, "legalBodyName", JTextField.class);
        assertEquals("Acme Museum", name.getText());
        // On Edit the id field is read-only, so saving updates the record under the same id.
        assertFalse(find(edit, "legalBodyID", JTextField.class).isEditable());
        name.setText("Acme Heritage Museum");
        click(find(edit, "ingestNewLegalBody", JButton.class));
        for (int i = 0; i < 100 && edit.isDisplayable(); i++) Thread.sleep(50);
        assertEquals("Acme Heritage Museum", selectEvent.ehand.getLegalBody(id, "").getValue(1, "label"));
        // One context after the edit means the update replaced the label instead of adding a
        // second record.
        assertEquals(1, selectEvent.ehand.getContexts(id).length);
    }
}
