/*
 * A process event on the outputs of an earlier acquisition, picked in
 * selectInputDigitalObjects, ingested, saved as a ".pr" template and loaded again; and events
 * found through "Update event", changed and ingested again.
 */
package GUI;

import static GUI.GuiSupport.*;
import static org.junit.Assert.*;

import Combos.ComboItem;

import Forms.createDigitalObject;
import Forms.selectInputDigitalObjects;
import Forms.updateEvent;

import SolnoDor.DigitalObjectDetails;
import SolnoDor.Dimension;
import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import UserSelections.AcquisitionEvent;
import UserSelections.ProjectEvent;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProcessAndUpdateTest {
    /**
     * Fixtures shared by the helpers. They are rebuilt before each test on a new repository.
     */
    private SimpleIngestionHandler ehand;
    private File folder;
    private ComboItem project;
    private ComboItem org;
    private ComboItem operator;

    @Before
    public void setUp() throws Exception {
        // The handler is kept both in this field and in the static selectEvent.ehand. The windows
        // the test opens and the queries the test makes therefore work on the same store.
        ehand = selectEvent.ehand = newRepository();
        folder = Files.createTempDirectory("files").toFile();
        // Each entity is created directly through the handler. Its combo item pairs the "id" value
        // of the first result row with the label the views show.
        project = item(ehand.createProjectEvent(new ProjectEvent("", "Knossos survey", null, null, "", "", ""), false), "Knossos survey");
        org = item(ehand.createLegalBody("", "Acme Museum", "", false), "Acme Museum");
        operator = item(ehand.createPerson("", "Maria Papadaki", "", false), "Maria Papadaki");
    }

    @After
    public void tearDown() throws Exception {
        closeWindows();
    }

    private static ComboItem item(SimpleIngestionResult res, String label) {
        return new ComboItem(res.getValue(1, "id"), label);
    }

    /**
     * Writes 1000 zero bytes under the test folder and wraps the file with a random uuid id, no
     * dimensions, and every flag false. Later steps also use it just to get a real file path for
     * the choosers.
     */
    private DigitalObjectDetails object(String name) throws Exception {
        File f = new File(folder, name);
        Files.write(f.toPath(), new byte[1000]);
        return new DigitalObjectDetails("uuid:" + java.util.UUID.randomUUID(), f.getPath(), new String[0], "", new Dimension[0], "", "", "", false, false, false);
    }

    /** An acquisition event of the project with two output files, the back a part of the front, ingested through the handler. */
    private String acquisition() throws Exception {
        Vector outputs = new Vector();
        outputs.add(object("front.ply"));
        outputs.add(object("back.ply"));
        // Makes the first output, front.ply, the start-up object of the pair, so back.ply becomes
        // its part.
        new CommonViewUtils().settingMultiPartObject(((DigitalObjectDetails) outputs.get(0)).getID(), (DigitalObjectDetails[]) outputs.toArray(new DigitalObjectDetails[0]));
        Hashtable active = new Hashtable();
        // The outputs are passed both as an array and as a vector. The description "First capture"
        // is what the update test later expects to see loaded.
        AcquisitionEvent ae = new AcquisitionEvent(active, "Capture", "Capture", false, false, null, (DigitalObjectDetails[]) outputs.toArray(new DigitalObjectDetails[0]),
                null, org, operator, "2024-05-02", "", "First capture", null, null, "", null, null, "", null, outputs, new Vector(), new Vector(), new Vector(), null);
        String id = "uuid:" + java.util.UUID.randomUUID();
        // The acquisition is stored through the handler without any window. Its random id is
        // returned for the checks and for lookups through "Update event".
        assertTrue(ehand.createAcquisitionEvent(id, project.getValue(), ae, false).Succeded());
        return id;
    }

    /**
     * Binds ?event to the given id and returns the number of result rows for the pattern.
     */
    private int count(String pattern, String id) {
        org.apache.jena.query.ParameterizedSparqlString q = SimpleIngestionHandler.sparql("SELECT ?o WHERE { " + pattern + " }");
        q.setIri("event", id);
        return ehand.query(q).getResultsCard();
    }

    @Test
    public void processEventOnEarlierOutputsIsIngestedAndSavedAsTemplate() throws Exception {
        String capture = acquisition();
        openView(project, "Create new process event");
        click(waitForComponent("selectInputs", JButton.class));
        selectInputDigitalObjects inputs = waitFor(selectInputDigitalObjects.class);
        // Selecting a plain string instead of a ComboItem leaves seletedProjectID empty.
        SwingUtilities.invokeAndWait(() -> inputs.ProjectCombo.setSelectedItem("Alp"));
        assertEquals("", selectInputDigitalObjects.seletedProjectID);
        SwingUtilities.invokeAndWait(() -> {
            inputs.ProjectCombo.setSelectedItem(project);
            // Takes the first LimitedEvent item retrieved for the repository.
            inputs.chooseEventCombo.setSelectedItem(new retrieveRIEntities().getItems("LimitedEvent", "")[0]);
        });
        click(find(inputs, "listSelectedEventDigObjects", JButton.class));
        JList listed = find(inputs, "DigitalObjectsList", JList.class);
        // Listing the objects runs after the click on the event thread. The test polls up to 5 s
        // for both outputs to appear.
        for (int i = 0; i < 100 && listed.getModel().getSize() < 2; i++) Thread.sleep(50);
        // Each listed object is labelled with the title of the event that produced it.
        assertTrue(listed.getModel().getElementAt(0).toString().endsWith("(of Capture)"));
        SwingUtilities.invokeAndWait(() -> listed.setSelectionInterval(0, 1));
        click(find(inputs, "add_digital_objects", JButton.class));
        // Adding the objects fills the static input list of the process view, not the picker's own
        // list.
        for (int i = 0; i < 100 && RepositProcessView.InputDigitalObjectsList.getModel().getSize() < 2; i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(inputs::dispose);

        select("ProcessEventTypeCombo", new retrieveRIEntities().getVocabularyTypeItems("SoftwareTypes", "mesh")[0]);
        select("SoftwareComboProc1", item(ehand.createGenericSoftware("", "Mesh tool", false), "Mesh tool"));
        select("LegalBodyComboProc1", org);
        select("PersonComboProc1", operator);
        waitForComponent("ProcStartDate", JTextComponent.class).setText("2024-06-01");
        click(waitForComponent("browseParamFiles", JButton.class));
        // chooseFiles waits for the chooser opened by the click and approves it with this file.
        chooseFiles(new File(object("settings.xml").getDatafile()));
        click(waitForComponent("browseOutputFiles", JButton.class));
        // Both outputs are given in one selection, which uses the multi-selection branch of
        // chooseFiles.
        chooseFiles(new File(object("merged.ply").getDatafile()), new File(object("texture.png").getDatafile()));
        click(waitForComponent("ingestButton", JButton.class));
        assertTrue(answerDialog("OK").contains("successfully"));

        // ActiveEvent.eventID is read without the "uuid:" prefix that the stored event id carries,
        // so the prefix is added here.
        String run = "uuid:" + UserSelections.ActiveEvent.eventID;
        // Two inputs of the run are outputs of an event, which links the run to the earlier
        // acquisition.
        assertEquals(2, count("?event crmdig:L10_had_input ?o . ?e crmdig:L11_had_output ?o", run));
        assertEquals(1, count("?event crmdig:L23_used_software_or_firmware ?o . ?o skos:prefLabel \"Mesh tool\"", run));
        assertEquals(1, count("?event crm:P16_used_specific_object ?o . ?o rdfs:label \"settings.xml\"", run));
        assertEquals(2, count("?event crmdig:L11_had_output ?o", run));
        assertEquals(1, count("?event crm:P9i_forms_part_of ?o", capture));

        // Saving opens a chooser that is approved with run.pr. The file is written after that, so
        // the test polls until it exists.
        click(menuItem("fileMenu", "saveTemplateMenuItem"));
        File template = new File(folder, "run.pr");
        chooseFiles(template);
        for (int i = 0; i < 100 && !template.exists(); i++) Thread.sleep(50);
        closeWindows();
        openView(project, "Load event-template from hard disk");
        chooseFiles(template);
        JComboBox loaded = waitForComponent("SoftwareComboProc1", JComboBox.class);
        // The loaded template fills the combos asynchronously. After polling, an empty
        // invokeAndWait flushes pending event-thread work before the values are read.
        for (int i = 0; i < 100 && loaded.getSelectedItem().toString().equals(""); i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Mesh tool", loaded.getSelectedItem().toString());
        assertEquals(2, RepositProcessView.InputDigitalObjectsList.getModel().getSize());
        assertEquals("2024-06-01", waitForComponent("ProcStartDate", JTextComponent.class).getText());
        closeWindows();

        openView(project, "Update event");
        updateEvent chooser = waitFor(updateEvent.class);
        SwingUtilities.invokeAndWait(() -> { });
        select("ProjectCombo", project);
        // The event is chosen by the run's id. The title is taken from ActiveEvent.
        select("EventCombo", new ComboItem(run, UserSelections.ActiveEvent.eventTitle));
        click(find(chooser, "openEvent", JButton.class));
        JTextComponent description = waitForComponent("ProcDescription", JTextComponent.class);
        JComboBox software = waitForComponent("SoftwareComboProc1", JComboBox.class);
        for (int i = 0; i < 100 && software.getSelectedItem().toString().equals(""); i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Mesh tool", software.getSelectedItem().toString());
        assertEquals(2, RepositProcessView.InputDigitalObjectsList.getModel().getSize());
        description.setText("Merged the two scans");
        click(waitForComponent("ingestButton", JButton.class));
        assertTrue(answerDialog("OK").contains("successfully"));
        assertEquals("Merged the two scans", ehand.getProcessEvent(run).getProcessEventDescription());
        assertEquals(2, count("?event crmdig:L10_had_input ?o", run));
        // After the update, exactly one output of the run has a part.
        assertEquals(1, count("?event crmdig:L11_had_output ?s . ?s crm:P106_is_composed_of ?o", run));
        // The run still has a single context, so ingesting again replaced its data rather than
        // adding a second copy.
        assertEquals(1, ehand.getContexts(run).length);
    }

    @Test
    public void storedEventIsFoundChangedAndIngestedAgain() throws Exception {
        String capture = acquisition();
        openView(project, "Update event");
        updateEvent chooser = waitFor(updateEvent.class);
        click(find(chooser, "openEvent", JButton.class));
        // Opening with no project or event chosen shows the mandatory-field message.
        assertTrue(answerDialog("OK").contains("mandatory"));
        select("ProjectCombo", project);
        select("EventCombo", new ComboItem(capture, "Capture"));
        click(find(chooser, "openEvent", JButton.class));

        JTextComponent description = waitForComponent("AcqDescription", JTextComponent.class);
        for (int i = 0; i < 100 && description.getText().equals(""); i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("First capture", description.getText());
        assertEquals("Acme Museum", waitForComponent("LegalBodyComboAcq1", JComboBox.class).getSelectedItem().toString());
        // The loaded outputs are held in the static vector of the acquisition view and are flagged
        // as already located in the repository.
        assertEquals(2, RepositAcqView.SelectedOutputDigitalObjectsVector.size());
        assertTrue(((DigitalObjectDetails) RepositAcqView.SelectedOutputDigitalObjectsVector.get(0)).isRILocated());
        JComboBox startup = waitForComponent("startupObjectCombo", JComboBox.class);
        // The start-up object made at acquisition time is shown as selected.
        assertEquals("front.ply", startup.getSelectedItem().toString());
        description.setText("Second capture");
        waitForComponent("AcqStartDate", JTextComponent.class).setText("2024-05-03");
        // Browse... keeps the chosen start-up object while it is listed.
        SwingUtilities.invokeAndWait(() -> startup.setSelectedIndex(1));
        Object chosen = startup.getSelectedItem();
        click(waitForComponent("browseOutputFiles", JButton.class));
        chooseFiles(new File(object("extra.ply").getDatafile()));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(chosen, startup.getSelectedItem());

        SwingUtilities.invokeAndWait(() -> {
            JList list = RepositAcqView.OutputDigitalObjectsList;
            list.setSelectedIndex(0);
            // A double click (click count 2) at (5,5) on the selected first row opens the details
            // window of that object.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        createDigitalObject details = waitFor(createDigitalObject.class);
        SwingUtilities.invokeAndWait(() -> find(details, "toBeDeleted", javax.swing.JCheckBox.class).setSelected(true));
        click(find(details, "createDigitalObject", JButton.class));
        // The details window closes after the object is saved, so the test waits for it to be
        // disposed before reading the list.
        for (int i = 0; i < 100 && details.isDisplayable(); i++) Thread.sleep(50);
        // The first listed object, now flagged for deletion, is the one the checks below expect to
        // be gone.
        String deleted = ((ComboItem) RepositAcqView.OutputDigitalObjectsList.getModel().getElementAt(0)).getValue();
        // Place, physical object, device and type are filled with new entities so the ingest can
        // succeed.
        select("PlaceComboAcqLocation1", item(ehand.createPlace("", "Heraklion", "City", "", false), "Heraklion"));
        select("PhysicalObjectComboAcqObject1", item(ehand.createPhysicalObject("", "Fresco", false), "Fresco"));
        select("DigitalDeviceComboAcq1", item(ehand.createDigitalDevice("", "D850", "302", "", new String[]{""}, "", "", "", false), "D850"));
        select("AcqEventTypeCombo", new retrieveRIEntities().getVocabularyTypeItems("AcqEventTypes", "photo")[0]);
        click(waitForComponent("ingestButton", JButton.class));
        assertTrue(answerDialog("OK").contains("successfully"));

        assertEquals("Second capture", ehand.getAcquisitionEvent(capture).getAckEventDescription());
        assertEquals(1, ehand.getContexts(capture).length);
        // Of front, back and extra, one is deleted, so two outputs remain and extra.ply is one of
        // them. The deleted object is no longer an output and not a part of any whole.
        assertEquals(2, count("?event crmdig:L11_had_output ?o", capture));
        assertEquals(0, count("?event crmdig:L11_had_output <" + deleted + ">", capture));
        assertEquals(1, count("?event crmdig:L11_had_output ?o . ?o rdfs:label \"extra.ply\"", capture));
        assertEquals(1, count("?event crmdig:L11_had_output ?s . ?s crm:P106_is_composed_of ?o", capture));
        assertEquals(0, count("?s crm:P106_is_composed_of <" + deleted + ">", capture));

        // A start-up object that is to be deleted keeps the parts, so no other object is made their whole.
        DigitalObjectDetails[] three = {object("a.png"), object("b.png"), object("c.png")};
        three[1].setToBeDeleted(true);
        new CommonViewUtils().settingMultiPartObject(three[1].getID(), three);
        assertTrue(three[0].multipart_children_objects.isEmpty());
        // Another start-up object chosen later takes the parts: the earlier whole holds none.
        new CommonViewUtils().settingMultiPartObject(three[0].getID(), three);
        new CommonViewUtils().settingMultiPartObject(three[2].getID(), three);
        assertTrue(three[0].multipart_children_objects.isEmpty());

        // "Update event" left no selectEvent, so Close ends the program; the test refuses the end.
        final boolean[] asked = new boolean[1];
        // An exit listener whose canExit returns false vetoes the application's exit, so the test
        // JVM keeps running. The asked flag records that the exit was requested.
        Reposit.getApplication().addExitListener(new org.jdesktop.application.Application.ExitListener() {
            public boolean canExit(java.util.EventObject e) {
                asked[0] = true;
                return false;
            }

            public void willExit(java.util.EventObject e) {
            }
        });
        click(menuItem("fileMenu", "exitMenuItem"));
        // Exit runs on the event thread after the click, so the test polls up to 5 s for the
        // listener to be asked.
        for (int i = 0; i < 100 && !asked[0]; i++) Thread.sleep(50);
        assertTrue(asked[0]);
    }
}
