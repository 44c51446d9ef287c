/*
 * Places, acquisition locations, digital devices, software and software
 * versions made from a combo and found again by its Edit, the forms' checks, and overlapping
 * descriptions.
 */
package Forms;

import static GUI.GuiSupport.*;
import static org.junit.Assert.*;

import Combos.ComboItem;
import Combos.InitCombos;

import GUI.RepositAcqView;
import GUI.retrieveRIEntities;
import GUI.selectEvent;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test opens a form from an editable parent combo, either through InitCombos' newComboValue
 * or editComboValues or by calling the form's constructor. It fills fields found by component
 * name, saves, and then checks both the parent combo and the records in selectEvent.ehand.
 */
public class LocationDeviceSoftwareFormsTest {
    /**
     * JUnit 4 builds a new instance of the class for every test, so each test gets its own
     * InitCombos.
     */
    private final InitCombos incom = new InitCombos();

    @Before
    public void setUp() throws Exception {
        // The forms and the lookups below all read this static handler, so it is replaced before
        // every test.
        selectEvent.ehand = newRepository();
    }

    @After
    public void tearDown() throws Exception {
        closeWindows();
    }

    /**
     * A fresh editable combo that is not placed in any window. It serves as the parent field whose
     * New or Edit opens a form, and the form writes the saved record back into it.
     */
    private static JComboBox editableCombo() {
        JComboBox combo = new JComboBox();
        combo.setEditable(true);
        return combo;
    }

    private static void type(JFrame form, String field, String text) {
        // setText fires no key events, so no key listener of the field runs. Only the field's text
        // changes.
        find(form, field, JTextComponent.class).setText(text);
    }

    private static void select(JFrame form, String combo, Object item) throws Exception {
        // Passing a String instead of a ComboItem imitates text typed into the combo.
        SwingUtilities.invokeAndWait(() -> find(form, combo, JComboBox.class).setSelectedItem(item));
    }

    /** Presses the form's save button and waits for the form to close. */
    private static void save(JFrame form, String button) throws Exception {
        click(find(form, button, JButton.class));
        // Polls up to 100 times at 50 ms. The assertion then fails if a check dialog kept the form
        // open.
        for (int i = 0; i < 100 && form.isDisplayable(); i++) Thread.sleep(50);
        assertFalse(form.isDisplayable());
    }

    private static String text(JFrame form, String field) {
        return find(form, field, JTextComponent.class).getText();
    }

    @Test
    public void placeIsMadeFoundByEditAndChanged() throws Exception {
        JComboBox combo = editableCombo();
        // The form is opened through later and then obtained with waitFor rather than returned, so
        // the test thread can drive it.
        later(() -> incom.newComboValue(combo, "Place"));
        createPlace form = waitFor(createPlace.class);
        type(form, "placeLabel", "Knossos");
        click(find(form, "ingestNewPlace", JButton.class));
        // A label alone is refused with a message about a mandatory value, and the form stays open
        // until placeComment is filled.
        assertTrue(answerDialog("OK").contains("mandatory"));
        type(form, "placeComment", "Bronze Age site");
        save(form, "ingestNewPlace");
        // Saving writes the new place into the parent combo, whose selected item shows the label.
        assertEquals("Knossos", combo.getSelectedItem().toString());

        later(() -> incom.editComboValues(combo, "Place"));
        // Edit opens the form for the combo's selected place and fills it from the stored record,
        // including the comment.
        createPlace edit = waitFor(createPlace.class);
        assertEquals("Bronze Age site", text(edit, "placeComment"));
        type(edit, "placeComment", "Minoan palace");
        save(edit, "ingestNewPlace");
        String id = ((ComboItem) combo.getSelectedItem()).getValue();
        assertEquals("Minoan palace", selectEvent.ehand.getPlace(id).getValue(1, "comment"));
        // The edit changed the comment on the same id and left the place in exactly one context.
        // An update therefore replaces the record instead of adding a second copy.
        assertEquals(1, selectEvent.ehand.getContexts(id).length);
    }

    @Test
    public void buildingAndCoordinatesAreMadeOnAPlaceAndCheckTheirValues() throws Exception {
        // The place is created directly through the handler so that the building's place combo can
        // be given a real ComboItem.
        ComboItem place = new ComboItem(selectEvent.ehand.createPlace("", "Heraklion", "City", "", false).getValue(1, "id"), "Heraklion");
        // Location forms here work on RepositAcqView's static PlaceComboAcqLocation1. The test
        // installs its own editable combo there first, and both the building and the coordinates
        // are later edited through it.
        RepositAcqView.PlaceComboAcqLocation1 = new JComboBox();
        RepositAcqView.PlaceComboAcqLocation1.setEditable(true);
        later(() -> incom.newComboValue(RepositAcqView.PlaceComboAcqLocation1, "Location"));
        createAcqLocation chooser = waitFor(createAcqLocation.class);
        // Applying the location-type chooser unchanged leads to the building form.
        click(find(chooser, "applyAcqLocationType", JButton.class));
        createBuilding building = waitFor(createBuilding.class);
        type(building, "LocationTitle", "Archaeological Museum");
        type(building, "LocationAddress", "Xanthoudidou 2");
        // "Herakl" is typed text, not a place item, so creation is refused with a "not correct"
        // message until the place ComboItem is chosen.
        select(building, "PlaceCombo_createBuilding", "Herakl");
        click(find(building, "createNewBuilding", JButton.class));
        assertTrue(answerDialog("OK").contains("not correct"));
        select(building, "PlaceCombo_createBuilding", place);
        save(building, "createNewBuilding");

        later(() -> incom.editComboValues(RepositAcqView.PlaceComboAcqLocation1, "Location"));
        createBuilding edit = waitFor(createBuilding.class);
        assertEquals("Xanthoudidou 2", text(edit, "LocationAddress"));
        // Edit restores the building's place as an item equal to the one created above.
        assertEquals(place, find(edit, "PlaceCombo_createBuilding", JComboBox.class).getSelectedItem());
        // The edit form is closed without saving before the coordinates form opens on the same
        // combo.
        edit.dispose();

        // The coordinates form is built directly, with an empty id and false as its update flag,
        // on the same parent combo. The next Edit therefore opens coordinates rather than the
        // building.
        later(() -> new createCoordinates("", false, RepositAcqView.PlaceComboAcqLocation1, "", false).setVisible(true));
        createCoordinates coordinates = waitFor(createCoordinates.class);
        type(coordinates, "LocationTitle", "Trench B");
        // "25.16a" is not a number, so saving is refused with a message about a number. "25.16" is
        // then accepted.
        type(coordinates, "LongitudeX", "25.16a");
        type(coordinates, "LatitudeY", "35.29");
        select(coordinates, "PlaceCombo_createCoordinates", place);
        click(find(coordinates, "createNewCoordinates", JButton.class));
        assertTrue(answerDialog("OK").contains("number"));
        type(coordinates, "LongitudeX", "25.16");
        save(coordinates, "createNewCoordinates");

        later(() -> incom.editComboValues(RepositAcqView.PlaceComboAcqLocation1, "Location"));
        createCoordinates found = waitFor(createCoordinates.class);
        // Both coordinates come back exactly as typed, 25.16 and 35.29, along with the title.
        assertEquals("25.16", text(found, "LongitudeX"));
        assertEquals("35.29", text(found, "LatitudeY"));
        assertEquals("Trench B", text(found, "LocationTitle"));
    }

    @Test
    public void deviceWithMakerTypesAndFirmwareIsFoundAndChangedByEdit() throws Exception {
        ComboItem maker = new ComboItem(selectEvent.ehand.createLegalBody("", "Nikon", "", false).getValue(1, "id"), "Nikon");
        ComboItem firmware = new ComboItem(selectEvent.ehand.createSoftware("", "Firmware C", new String[]{""}, null, new String[]{""}, "", "", false).getValue(1, "id"), "Firmware C");
        // The first item found for "camera" in DeviceTypes goes into the type combo, together with
        // the first item found for "lens".
        ComboItem[] types = new retrieveRIEntities().getVocabularyTypeItems("DeviceTypes", "camera");
        ComboItem lens = new retrieveRIEntities().getVocabularyTypeItems("DeviceTypes", "lens")[0];
        JComboBox combo = editableCombo();
        later(() -> incom.newComboValue(combo, "DigitalDevice"));
        createDigitalDevice form = waitFor(createDigitalDevice.class);
        type(form, "digitalDeviceID", "urn:device:d850-a");
        type(form, "digitalDeviceLabel", "D850");
        type(form, "digitalDeviceSerialNo", "3021442");
        select(form, "LegalBodyComboDigitalDevice1", maker);
        select(form, "SoftwareComboDigitalDevice1", firmware);
        click(find(form, "ingestNewDigitalDevice", JButton.class));
        // A maker, firmware, id, label and serial number are still not enough: with no device
        // type, saving is refused as missing a mandatory value.
        assertTrue(answerDialog("OK").contains("mandatory"));
        // Both types are written into the type combo as one multiple value. After Edit,
        // getComboSize reports 2 for that combo.
        SwingUtilities.invokeAndWait(() -> incom.setMultiComboItems(find(form, "digitalDeviceType", JComboBox.class), new ComboItem[]{types[0], lens}));
        save(form, "ingestNewDigitalDevice");

        later(() -> incom.editComboValues(combo, "DigitalDevice"));
        createDigitalDevice edit = waitFor(createDigitalDevice.class);
        assertEquals("3021442", text(edit, "digitalDeviceSerialNo"));
        assertEquals("Nikon", find(edit, "LegalBodyComboDigitalDevice1", JComboBox.class).getSelectedItem().toString());
        assertEquals("Firmware C", find(edit, "SoftwareComboDigitalDevice1", JComboBox.class).getSelectedItem().toString());
        assertEquals(2, incom.getComboSize(find(edit, "digitalDeviceType", JComboBox.class)));
        type(edit, "digitalDeviceSerialNo", "3021443");
        save(edit, "ingestNewDigitalDevice");
        // The id typed into digitalDeviceID, urn:device:d850-a, becomes the record's id. Saving
        // the edit keeps that id in the parent combo and stores the new serial number under it.
        assertEquals("urn:device:d850-a", ((ComboItem) combo.getSelectedItem()).getValue());
        assertEquals("3021443", selectEvent.ehand.getDigitalDevice("urn:device:d850-a", "").getValue(1, "serialNo"));
    }

    @Test
    public void softwareWithTwoManufacturersAndASoftwareVersion() throws Exception {
        ComboItem adobe = new ComboItem(selectEvent.ehand.createLegalBody("", "Adobe", "", false).getValue(1, "id"), "Adobe");
        ComboItem agisoft = new ComboItem(selectEvent.ehand.createLegalBody("", "Agisoft", "", false).getValue(1, "id"), "Agisoft");
        ComboItem type = new retrieveRIEntities().getVocabularyTypeItems("SoftwareTypes", "3D")[0];
        JComboBox combo = editableCombo();
        later(() -> incom.newComboValue(combo, "Software"));
        createSoftware form = waitFor(createSoftware.class);
        type(form, "softwareName", "Photo suite");
        SwingUtilities.invokeAndWait(() -> {
            // Two manufacturers are set as one multiple value. After Edit they show as their
            // labels joined by '|', Adobe|Agisoft, in the order given.
            incom.setMultiComboItems(find(form, "LegalBodyComboSoftware1", JComboBox.class), new ComboItem[]{adobe, agisoft});
            incom.setMultiComboItems(find(form, "softwareType", JComboBox.class), new ComboItem[]{type});
        });
        save(form, "ingestNewSoftware");

        later(() -> incom.editComboValues(combo, "Software"));
        createSoftware edit = waitFor(createSoftware.class);
        assertEquals("Photo suite", text(edit, "softwareName"));
        assertEquals("Adobe|Agisoft", find(edit, "LegalBodyComboSoftware1", JComboBox.class).getSelectedItem().toString());
        assertEquals(type.getLabel(), find(edit, "softwareType", JComboBox.class).getSelectedItem().toString());
        edit.dispose();

        JComboBox versions = editableCombo();
        // Software versions have their own form, createGenericSoftware, which saves with
        // ingestNewSoftwareVersion.
        later(() -> incom.newComboValue(versions, "SoftwareVersions"));
        createGenericSoftware version = waitFor(createGenericSoftware.class);
        type(version, "softwareVersionLabel", "Photo suite 2.1");
        save(version, "ingestNewSoftwareVersion");
        assertEquals("Photo suite 2.1", versions.getSelectedItem().toString());
        later(() -> incom.editComboValues(versions, "SoftwareVersions"));
        createGenericSoftware found = waitFor(createGenericSoftware.class);
        assertEquals("Photo suite 2.1", text(found, "softwareVersionLabel"));
        type(found, "softwareVersionLabel", "Photo suite 2.2");
        save(found, "ingestNewSoftwareVersion");
        assertEquals("Photo suite 2.2", versions.getSelectedItem().toString());
        // Renaming the version keeps a single record. A search for "suite" finds one version, not
        // both the old and the new label.
        assertEquals(1, new retrieveRIEntities().getItems("SoftwareVersions", "suite").length);
    }

    /**
     * The lambdas below adapt each form class's constructor to this shape: record id, update flag
     * and parent combo.
     */
    private interface Form {
        JFrame open(String id, boolean update, JComboBox combo);
    }

    /** Opens the record's form, then a second form of its class for a new record, and saves the first. */
    private void savesItsOwnRecord(Form form, String id, String button) throws Exception {
        JComboBox combo = editableCombo();
        JFrame[] first = new JFrame[1];
        // Both forms are built and shown in one event-thread task, so an empty second form of the
        // same class exists before the first is saved. The checks then show that the save went to
        // the first form's id and combo, not to the form opened last.
        SwingUtilities.invokeAndWait(() -> {
            first[0] = form.open(id, true, combo);
            first[0].setVisible(true);
            form.open("", false, editableCombo()).setVisible(true);
        });
        save(first[0], button);
        assertEquals(id, ((ComboItem) combo.getSelectedItem()).getValue());
        // One context after saving means the update did not add a copy of the record.
        assertEquals(1, selectEvent.ehand.getContexts(id).length);
    }

    @Test
    public void formSavesItsOwnRecordWhileASecondFormIsOpen() throws Exception {
        String place = selectEvent.ehand.createPlace("", "Heraklion", "City", "", false).getValue(1, "id");
        savesItsOwnRecord((id, u, c) -> new createPlace(id, u, c, "", false), place, "ingestNewPlace");
        savesItsOwnRecord((id, u, c) -> new createBuilding(id, u, c, "", false), selectEvent.ehand.createBuilding("", "Museum", place, "Street 2", "", false).getValue(1, "id"), "createNewBuilding");
        savesItsOwnRecord((id, u, c) -> new createCoordinates(id, u, c, "", false), selectEvent.ehand.createCoordinates("", "Trench", 25.1, 35.2, place, "", "", false).getValue(1, "id"), "createNewCoordinates");
        String maker = selectEvent.ehand.createLegalBody("", "Nikon", "", false).getValue(1, "id");
        String firmware = selectEvent.ehand.createSoftware("", "Firmware C", new String[]{""}, null, new String[]{""}, "", "", false).getValue(1, "id");
        String type = new retrieveRIEntities().getVocabularyTypeItems("DeviceTypes", "camera")[0].getValue();
        // The device is created with the firmware id. Saving it through its form must keep that
        // id, as checked next.
        String device = selectEvent.ehand.createDigitalDevice("", "D850", "302", maker, new String[]{type}, "", firmware, "", false).getValue(1, "id");
        savesItsOwnRecord((id, u, c) -> new createDigitalDevice(id, u, c, "", false), device, "ingestNewDigitalDevice");
        assertEquals(firmware, selectEvent.ehand.getDigitalDevice(device, "").getValue(1, "firmwareID"));
        // The same variable is reused for a SoftwareTypes item, which the software record below
        // needs.
        type = new retrieveRIEntities().getVocabularyTypeItems("SoftwareTypes", "3D")[0].getValue();
        savesItsOwnRecord((id, u, c) -> new createSoftware(id, u, c, "", false), selectEvent.ehand.createSoftware("", "Photo suite", new String[]{maker}, null, new String[]{type}, "", "", false).getValue(1, "id"), "ingestNewSoftware");
        savesItsOwnRecord((id, u, c) -> new createGenericSoftware(id, u, c), selectEvent.ehand.createGenericSoftware("", "Photo suite 2.1", false).getValue(1, "id"), "ingestNewSoftwareVersion");
    }

    @Test
    public void entityInTwoContextsOpensTwoFormsAndKeepsTheTickedOne() throws Exception {
        // Creating the same id twice with different names gives the legal body two contexts, and
        // Edit then opens one form for each.
        selectEvent.ehand.createLegalBody("uuid:museum", "Museum", "", false);
        selectEvent.ehand.createLegalBody("uuid:museum", "The Museum", "", false);
        JComboBox combo = editableCombo();
        combo.setSelectedItem(new ComboItem("uuid:museum", "Museum"));
        SwingUtilities.invokeAndWait(() -> incom.editComboValues(combo, "LegalBody"));
        java.util.List<createLegalBody> forms = new java.util.ArrayList<createLegalBody>();
        for (Frame f : Frame.getFrames()) {
            if (f instanceof createLegalBody && f.isShowing()) forms.add((createLegalBody) f);
        }
        assertEquals(2, forms.size());
        // The first form found has a name starting with DFORM_, and the second shows the
        // overlapping checkbox.
        assertTrue(forms.get(0).getName().startsWith("DFORM_"));
        assertTrue(forms.get(1).overlappingCheckbox.isVisible());

        // Ticking the checkbox on the second form and saving it also closes the first form. It
        // leaves one context, labelled with the name shown in the ticked form.
        forms.get(1).overlappingCheckbox.setSelected(true);
        String kept = find(forms.get(1), "legalBodyName", JTextField.class).getText();
        save(forms.get(1), "ingestNewLegalBody");
        assertFalse(forms.get(0).isDisplayable());
        assertEquals(1, selectEvent.ehand.getContexts("uuid:museum").length);
        assertEquals(kept, selectEvent.ehand.getPrefLabel("uuid:museum").getValue(1, "label"));
    }
}
