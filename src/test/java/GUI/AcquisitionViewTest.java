/*
 * A new acquisition event made in RepositAcqView, opened from selectEvent
 * as a user opens it, ingested with its files and documentation; saved as a template and loaded
 * again; pending uploads reported on leaving; the About box.
 */
package GUI;

import static GUI.GuiSupport.*;
import static org.junit.Assert.*;

import Combos.ComboItem;

import Forms.createDocumentationEvent;
import Forms.createDocumentationFile;
import Forms.createPhysicalObject;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import UserSelections.ProjectEvent;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test opens RepositAcqView for the same project through openView and drives it by component
 * name. The view's static lists and combos are then checked, and the stored triples are read with
 * SPARQL through value and ehand.
 */
public class AcquisitionViewTest {
    /**
     * The same handler is kept both here and in selectEvent.ehand, which the view itself reads.
     */
    private SimpleIngestionHandler ehand;
    /**
     * Each test gets a new temporary folder for the files the chooser is given.
     */
    private File folder;
    private ComboItem project;

    @Before
    public void setUp() throws Exception {
        ehand = selectEvent.ehand = newRepository();
        folder = Files.createTempDirectory("files").toFile();
        // Every test starts with one project, Knossos survey, whose acquisition view the tests
        // open.
        String id = ehand.createProjectEvent(new ProjectEvent("", "Knossos survey", null, null, "", "", ""), false).getValue(1, "id");
        project = new ComboItem(id, "Knossos survey");
    }

    @After
    public void tearDown() throws Exception {
        closeWindows();
    }

    private static ComboItem item(SimpleIngestionResult res, String label) {
        return new ComboItem(res.getValue(1, "id"), label);
    }

    /**
     * Writes size zero bytes, so the two outputs differ in length, 300000 and 200000 bytes. Those
     * lengths are later compared with the stored copies.
     */
    private File file(String name, int size) throws Exception {
        File f = new File(folder, name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    private static void type(String field, String text) throws Exception {
        waitForComponent(field, JTextComponent.class).setText(text);
    }

    /**
     * Selects the row, then dispatches one MOUSE_CLICKED event at (5, 5) with a click count of 2,
     * all on the event thread.
     */
    private static void doubleClick(JList list, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            list.setSelectedIndex(row);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
    }

    /** Fills every value of an acquisition event with two output files and a documentation event. */
    private void fillEvent() throws Exception {
        ComboItem type = new retrieveRIEntities().getVocabularyTypeItems("AcqEventTypes", "photo")[0];
        String place = ehand.createPlace("", "Heraklion", "City", "", false).getValue(1, "id");
        // Apart from the physical object, each referenced record is created through the handler
        // and selected as a ComboItem, so only the object needs its own form.
        select("AcqEventTypeCombo", type);
        select("LegalBodyComboAcq1", item(ehand.createLegalBody("", "Acme Museum", "", false), "Acme Museum"));
        select("PersonComboAcq1", item(ehand.createPerson("", "Maria Papadaki", "", false), "Maria Papadaki"));
        select("PlaceComboAcqLocation1", item(ehand.createBuilding("", "Archaeological Museum", place, "Xanthoudidou 2", "", false), "Archaeological Museum"));
        select("DigitalDeviceComboAcq1", item(ehand.createDigitalDevice("", "D850", "302", "", new String[]{""}, "", "", "", false), "D850"));
        select("SoftwareComboAcq1", item(ehand.createSoftware("", "Capture suite", new String[]{""}, null, new String[]{""}, "", "", false), "Capture suite"));
        type("AcqStartDate", "2024-05-02 10:30");
        // personDays takes a decimal and is later read back as 1.5.
        type("personDays", "1.5");
        type("setupChars", "Two flashes at 45 degrees");

        click(waitForComponent("newPhysicalObject", JButton.class));
        createPhysicalObject object = waitFor(createPhysicalObject.class);
        find(object, "physicalObjectLabel", JTextComponent.class).setText("Bull-leaping fresco");
        click(find(object, "ingestNewPhysicalObject", JButton.class));
        for (int i = 0; i < 100 && object.isDisplayable(); i++) Thread.sleep(50);

        // A file name typed without its folder leaves the next chooser a folder to open in.
        click(waitForComponent("browseCalibrationFiles", JButton.class));
        chooseFiles(new File("typed.tif"));
        // Clearing leaves the event with no calibration file.
        click(waitForComponent("clearCalibrationFiles", JButton.class));
        click(waitForComponent("browseOutputFiles", JButton.class));
        chooseFiles(file("front.tif", 300000), file("back.tif", 200000));
        // Row 0 of the output list is double-clicked, and its details form gives that file the id
        // urn:scan:1 and a note.
        doubleClick(RepositAcqView.OutputDigitalObjectsList, 0);
        Forms.createDigitalObject details = waitFor(Forms.createDigitalObject.class);
        find(details, "digitalObjectID", JTextComponent.class).setText("urn:scan:1");
        find(details, "digitalObjectNote", JTextComponent.class).setText("Raking light");
        click(find(details, "createDigitalObject", JButton.class));
        for (int i = 0; i < 100 && details.isDisplayable(); i++) Thread.sleep(50);

        click(waitForComponent("documentationButton", JButton.class));
        createDocumentationEvent doc = waitFor(createDocumentationEvent.class);
        SwingUtilities.invokeAndWait(() -> {
            // The documentation event's combos are static fields. They are set to the same legal
            // body and person as the acquisition, read off the view's combos by name.
            createDocumentationEvent.LegalBodyComboDocEvent1.setSelectedItem(((JComboBox) waitForComponentNow("LegalBodyComboAcq1")).getSelectedItem());
            createDocumentationEvent.PersonComboDocEvent1.setSelectedItem(((JComboBox) waitForComponentNow("PersonComboAcq1")).getSelectedItem());
        });
        click(find(doc, "browseDocFiles", JButton.class));
        chooseFiles(file("setup.jpg", 1000));
        doubleClick(createDocumentationEvent.DocumentationFilesList, 0);
        createDocumentationFile docFile = waitFor(createDocumentationFile.class);
        find(docFile, "digitalObjectNote", JTextComponent.class).setText("The setup from the left");
        click(find(docFile, "createDigitalObject", JButton.class));
        for (int i = 0; i < 100 && docFile.isDisplayable(); i++) Thread.sleep(50);
        click(find(doc, "ingestNewDocumentationEvent", JButton.class));
        for (int i = 0; i < 100 && doc.isDisplayable(); i++) Thread.sleep(50);
    }

    /**
     * Turns the checked exception into an AssertionError so the lookup can be called inside a
     * Runnable lambda, which cannot throw checked exceptions.
     */
    private static java.awt.Component waitForComponentNow(String name) {
        try {
            return waitForComponent(name, java.awt.Component.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs a SELECT with ?event bound to the id and returns the number of results and the first
     * row's value, joined by ':'. select.substring(1) drops the leading '?' to get the column
     * name. For example, "?name" with one row labelled Archaeological Museum gives
     * "1:Archaeological Museum".
     */
    private String value(String select, String pattern, String id) {
        org.apache.jena.query.ParameterizedSparqlString q = SimpleIngestionHandler.sparql("SELECT " + select + " WHERE { " + pattern + " }");
        q.setIri("event", id);
        SimpleIngestionResult res = ehand.query(q);
        return res.getResultsCard() + ":" + res.getValue(1, select.substring(1));
    }

    @Test
    public void newAcquisitionEventIsCheckedAndIngestedWithItsFilesAndDocumentation() throws Exception {
        openView(project, "Create new acquisition event");
        JButton ingest = waitForComponent("ingestButton", JButton.class);
        click(ingest);
        // The checks run in order. An empty event is refused as missing a mandatory value, then
        // "2024-5-2" is refused with a message about dates, and only "2024-05-02 10:30" lets the
        // ingest succeed.
        assertTrue(answerDialog("OK").contains("mandatory"));
        fillEvent();
        type("AcqStartDate", "2024-5-2");
        click(ingest);
        assertTrue(answerDialog("OK").contains("dates"));
        type("AcqStartDate", "2024-05-02 10:30");
        click(ingest);
        assertTrue(answerDialog("OK").contains("successfully"));
        // Waits up to 60 polls of 50 ms for the progress bar to hide once the ingest is reported.
        for (int i = 0; i < 60 && RepositAcqView.progressBar.isVisible(); i++) Thread.sleep(50);
        assertFalse(RepositAcqView.progressBar.isVisible());

        // The stored event's IRI is the active event's id prefixed with "uuid:".
        String event = "uuid:" + UserSelections.ActiveEvent.eventID;
        org.apache.jena.query.ParameterizedSparqlString outputs = SimpleIngestionHandler.sparql("SELECT ?name WHERE { ?event crmdig:L11_had_output ?o . ?o rdfs:label ?name } ORDER BY ?name");
        outputs.setIri("event", event);
        SimpleIngestionResult names = ehand.query(outputs);
        assertEquals(2, names.getResultsCard());
        // ORDER BY ?name puts back.tif before front.tif.
        assertEquals("back.tif front.tif", names.getValue(1, "name") + " " + names.getValue(2, "name"));
        assertEquals("1:Bull-leaping fresco", value("?name", "?event crmdig:L1_digitized ?o . ?o rdfs:label ?name", event));
        assertEquals("1:Archaeological Museum", value("?name", "?event crm:P7_took_place_at ?o . ?o rdfs:label ?name", event));
        // "2024-05-02 10:30" is stored as 2024-05-02T10:30:00Z.
        assertEquals("1:2024-05-02T10:30:00Z", value("?d", "?event crm:P4_has_time-span ?s . ?s crm:P82a_begin_of_the_begin ?d", event));
        assertEquals("1:1.5", value("?d", "?event crm:P43_has_dimension ?s . ?s rdf:value ?d", event));
        assertEquals("1:Raking light", value("?n", "?event crmdig:L11_had_output <urn:scan:1> . <urn:scan:1> crm:P3_has_note ?n", event));
        assertEquals("1:The setup from the left", value("?note", "?doc crm:P20_had_specific_purpose ?event ; crmdig:L11_had_output ?f . ?f crm:P3_has_note ?note", event));
        for (Object o : RepositAcqView.SelectedOutputDigitalObjectsVector) {
            SolnoDor.DigitalObjectDetails d = (SolnoDor.DigitalObjectDetails) o;
            // Every output is marked as located in the repository infrastructure, and its stored
            // copy has the same length as the local file.
            assertTrue(d.isRILocated());
            assertEquals(new File(d.getDatafile()).length(), ehand.getRepositoryInfrastructure().getStoredFile(d.getID()).length());
        }

        // A new file with the zip option replaces the outputs by it and a zip file of it, which the view then lists, so a later ingest keeps the zip.
        javax.swing.JCheckBox zip = waitForComponent("generateZip", javax.swing.JCheckBox.class);
        SwingUtilities.invokeAndWait(() -> zip.setSelected(true));
        click(waitForComponent("browseOutputFiles", JButton.class));
        chooseFiles(file("side.tif", 1000));
        click(ingest);
        // The zip ingest first shows a message containing "detached", then the success message.
        assertTrue(answerDialog("OK").contains("detached"));
        assertTrue(answerDialog("OK").contains("successfully"));
        SwingUtilities.invokeAndWait(() -> zip.setSelected(false));
        click(ingest);
        assertTrue(answerDialog("OK").contains("successfully"));
        // After the ingest without zip, the event has two outputs, and exactly one of them has a
        // crm:P2_has_type.
        assertTrue(value("?o", "?event crmdig:L11_had_output ?o", event).startsWith("2:"));
        assertTrue(value("?o", "?event crmdig:L11_had_output ?o . ?o crm:P2_has_type ?t", event).startsWith("1:"));
    }

    @Test
    public void eventSavedAsTemplateIsLoadedFromSelectEvent() throws Exception {
        openView(project, "Create new acquisition event");
        fillEvent();
        click(menuItem("fileMenu", "saveTemplateMenuItem"));
        File template = new File(folder, "capture.acq");
        chooseFiles(template);
        // Waits up to 100 polls of 50 ms for the template file to be written.
        for (int i = 0; i < 100 && !template.exists(); i++) Thread.sleep(50);
        closeWindows();

        // Cancel loads nothing, even with the template highlighted.
        openView(project, "Load event-template from hard disk");
        javax.swing.JFileChooser chooser = waitForChooser();
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(template);
            chooser.cancelSelection();
        });
        // An empty invokeAndWait returns only after the event-thread tasks queued before it have
        // run, so the cancel has been handled before selectEvent is checked.
        SwingUtilities.invokeAndWait(() -> { });
        selectEvent select = waitFor(selectEvent.class);
        assertTrue(select.isEnabled());
        // Applying in selectEvent opens the chooser again, this time to pick the template.
        click(find(select, "newEventApply", JButton.class));
        chooseFiles(template);
        JComboBox object = waitForComponent("PhysicalObjectComboAcqObject1", JComboBox.class);
        // The object combo is filled after the view opens, so the test polls until its text is no
        // longer empty.
        for (int i = 0; i < 100 && object.getSelectedItem().toString().equals(""); i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Bull-leaping fresco", object.getSelectedItem().toString());
        assertEquals("Maria Papadaki", waitForComponent("PersonComboAcq1", JComboBox.class).getSelectedItem().toString());
        assertEquals("2024-05-02 10:30", waitForComponent("AcqStartDate", JTextComponent.class).getText());
        // The template brings back both output files and the one documentation event.
        assertEquals(2, RepositAcqView.OutputDigitalObjectsList.getModel().getSize());
        assertEquals(1, RepositAcqView.DocumentationEventsVector.size());
    }

    @Test
    public void leavingTheViewReportsPendingUploadsAndShowsTheAboutBox() throws Exception {
        openView(project, "Create new acquisition event");
        click(menuItem("helpMenu", "aboutMenuItem"));
        javax.swing.JLabel title = waitForComponent("appTitleLabel", javax.swing.JLabel.class);
        // The About dialog's title is "About: " followed by the application title shown in its
        // label.
        assertEquals("About: Digitisation provenance recorder 1.0", ((javax.swing.JDialog) SwingUtilities.getWindowAncestor(title)).getTitle());
        assertEquals("Digitisation provenance recorder", title.getText());
        click(waitForComponent("closeButton", JButton.class));
        for (int i = 0; i < 100 && title.isShowing(); i++) Thread.sleep(50);

        // A scanner's stream: the copy waits for its data, so the upload stays pending.
        File stream = new File(folder, "scan.raw");
        // mkfifo makes a named pipe, and an exit code of 0 means it was made. This step therefore
        // needs a system that has the mkfifo command.
        assertEquals(0, new ProcessBuilder("mkfifo", stream.getPath()).start().waitFor());
        ehand.getRepositoryInfrastructure().upload(null, "uuid:raw", stream.getPath(), false);
        click(menuItem("fileMenu", "exitMenuItem"));
        String message = answerDialog("OK");
        // The exit dialog's message must name the pending upload by its file name.
        assertTrue(message, message.contains("pending") && message.contains("scan.raw"));
        // Opening the pipe for writing and closing it gives the reading side end-of-file, so the
        // copy can finish and the pending list can empty.
        new java.io.FileOutputStream(stream).close();
        for (int i = 0; i < 100 && forth.ri.client.RI.retrievePendingFilesArray().length > 0; i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> { });
        // After the pending upload ends, selectEvent is enabled again.
        assertTrue(waitFor(selectEvent.class).isEnabled());
    }
}
