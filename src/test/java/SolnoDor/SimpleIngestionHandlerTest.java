/*
 * The handler's rules: reads answered from the query results XML, the vocabulary loaded
 * into a new repository, which open transactions are the user's, the zip option and thumbnails.
 */
package SolnoDor;

import static org.junit.Assert.*;

import GUI.GuiSupport;

import forth.ri.datatypes.Transactionstruct;

import org.junit.Test;

/**
 * Each test builds its own repository with GuiSupport.newRepository, so no state is shared between
 * the tests.
 */
public class SimpleIngestionHandlerTest {

    @Test
    public void newRepositoryGetsTheVocabulary() throws Exception {
        SimpleIngestionHandler handler = GuiSupport.newRepository();
        // The extension is given in upper case here and still maps to image/jpeg; an unknown
        // extension gives null, not an empty string.
        assertEquals("image/jpeg", handler.getMimetypeByExt("JPG"));
        assertNull(handler.getMimetypeByExt("xyz"));
        // Rows of the result are read from 1, so row 1 is the first answer; the type's label and
        // the plain prefLabel of the same URI come from different statements, the latter having
        // none.
        assertEquals("Laser scanner", handler.getPrefLabelOfType("urn:vocabulary:DeviceTypes-laser-scanner").getValue(1, "label"));
        assertEquals(0, handler.getPrefLabel("urn:vocabulary:DeviceTypes-laser-scanner").getResultsCard());
    }

    @Test
    public void userCheckListsOnlyTheTransactionsOfThisSession() throws Exception {
        SimpleIngestionHandler handler = GuiSupport.newRepository();
        // A transaction begun but never registered with trh stands for one left open by an earlier
        // run, so the check must not report it and answers with an empty string.
        handler.getRepositoryInfrastructure().beginUserTransaction("Earlier run");
        assertEquals("", handler.trh.checkForSuspiciousTransactions(false));
        Transactionstruct mine = handler.getRepositoryInfrastructure().beginUserTransaction("This run");
        // Registering the id with putTransaction is what marks a transaction as this session's;
        // the message names it in single quotes.
        handler.trh.putTransaction(mine.gettransactionId().toString(), "This run");
        String message = handler.trh.checkForSuspiciousTransactions(false);
        assertTrue(message.contains("'This run'"));
        assertFalse(message.contains("Earlier run"));
        handler.trh.rollbackSuspiciousTransactions();
        // The rollback ends only the registered transaction, so the earlier run's one is still
        // open and exactly one remains.
        assertEquals(1, handler.getRepositoryInfrastructure().retrieveUserOpenTransactions().length);
    }

    @Test
    public void zipOptionUploadsOneZipFileThatTheEventGenerated() throws Exception {
        SimpleIngestionHandler handler = GuiSupport.newRepository();
        java.io.File folder = java.nio.file.Files.createTempDirectory("zip").toFile();
        java.io.File picked = java.io.File.createTempFile("a-view", ".png");
        java.util.Vector outputs = new java.util.Vector();
        // Two 100-byte outputs, and only a.jpg gets a picked thumbnail, so the thumbnail checks
        // below can tell the two cases apart.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            java.io.File f = new java.io.File(folder, name);
            java.nio.file.Files.write(f.toPath(), new byte[100]);
            outputs.add(new DigitalObjectDetails("uuid:" + name, f.getPath(), new String[0], "", new Dimension[0], "", name.equals("a.jpg") ? picked.getPath() : "", "", false, false, false));
        }
        UserSelections.AcquisitionEvent ae = new UserSelections.AcquisitionEvent(new java.util.Hashtable(), "Capture", "Capture", true, true, null,
                (DigitalObjectDetails[]) outputs.toArray(new DigitalObjectDetails[0]), null, null, null, "2024-05-02", "", "", null, null, "", null, null, "",
                null, outputs, new java.util.Vector(), new java.util.Vector(), new java.util.Vector(), null);
        // The last argument is false when the event is first created and true on the later calls
        // that rewrite the same event id.
        assertTrue(handler.createAcquisitionEvent("uuid:capture", "uuid:project", ae, false).Succeded());

        UserSelections.AcquisitionEvent back = handler.getAcquisitionEvent("uuid:capture");
        assertTrue(back.getHasTexture());
        // The caller's array still holds the very objects it was given, so creating the event does
        // not swap them out in the caller's event.
        assertSame(outputs.get(0), ae.getDigitalObjectDetails()[0]);
        DigitalObjectDetails zip = null;
        for (Object o : back.getOutputDigitalObjectsVector()) {
            // The zip is found only by its data file ending in .zip; if none is listed, zip stays
            // null and the next assertion fails on it.
            if (((DigitalObjectDetails) o).getDatafile().endsWith(".zip")) zip = (DigitalObjectDetails) o;
        }
        assertTrue(handler.checkIfZipfileGeneratedByEvent(zip.getID(), "uuid:capture"));
        assertFalse(handler.checkIfZipfileGeneratedByEvent("uuid:a.jpg", "uuid:capture"));
        try (java.util.zip.ZipFile stored = new java.util.zip.ZipFile(zip.getDatafile())) {
            // The stored zip holds exactly the two selected files.
            assertEquals(2, stored.size());
        }
        // With the zip option the single files get no stored copy of their own, yet a.jpg keeps
        // its picked thumbnail while the zip has none.
        assertNull(handler.getRepositoryInfrastructure().getStoredFile("uuid:a.jpg"));
        assertTrue(handler.getThumbnailURL("uuid:a.jpg", 2).endsWith(picked.getName()));
        assertEquals("", handler.getThumbnailURL(zip.getID(), 2));
        // Three active objects: the two files plus the zip the event made; none of them counts as
        // newly selected.
        assertEquals(3, handler.getActiveDigitalObjectsCardinality(back.getDigitalObjectDetails()));
        assertFalse(handler.checkIFNewSelectedDigitalObjects(back.getDigitalObjectDetails()));

        // A plain update keeps the zip file the event made, with its parts, and as no part of the start-up object.
        new GUI.CommonViewUtils().settingMultiPartObject("uuid:a.jpg", back.getDigitalObjectDetails());
        assertTrue(handler.createAcquisitionEvent("uuid:capture", "uuid:project", back, true).Succeded());
        assertTrue(handler.checkIfZipfileGeneratedByEvent(zip.getID(), "uuid:capture"));
        // The count helper binds ?id to the zip, so this counts its two parts and then checks it
        // is a part of nothing.
        assertEquals(2, count(handler, "?id crm:P106_is_composed_of ?part", zip.getID()));
        assertEquals(0, count(handler, "?part crm:P106_is_composed_of ?id", zip.getID()));

        // New objects with the zip option: after OK the stored outputs and zip are detached, a new zip holds the new ones.
        GUI.selectEvent.ehand = handler;
        // zipChecking reaches the handler through the static ehand, so it is set before the dialog
        // is driven.
        DigitalObjectDetails[] more = withNewObject(handler.getAcquisitionEvent("uuid:capture").getDigitalObjectDetails(), folder, "c.jpg");
        assertTrue(detachAfterOK(more, true).contains("detached"));
        ae.setDigitalObjectDetails(more);
        assertTrue(handler.createAcquisitionEvent("uuid:capture", "uuid:project", ae, true).Succeded());
        // After the ingest the event has exactly two outputs, one a zip composed of c.jpg, and
        // none is the earlier zip.
        assertEquals(2, count(handler, "?id crmdig:L11_had_output ?o", "uuid:capture"));
        assertEquals(1, count(handler, "?id crmdig:L11_had_output ?zip . ?zip crm:P106_is_composed_of <uuid:c.jpg>", "uuid:capture"));
        assertEquals(0, count(handler, "?id crmdig:L11_had_output <" + zip.getID() + ">", "uuid:capture"));

        // New objects without it: after OK only the event's zip is detached.
        more = withNewObject(handler.getAcquisitionEvent("uuid:capture").getDigitalObjectDetails(), folder, "d.jpg");
        assertTrue(detachAfterOK(more, false).contains("detached"));
        back.setDigitalObjectDetails(more);
        assertTrue(handler.createAcquisitionEvent("uuid:capture", "uuid:project", back, true).Succeded());
        assertEquals(2, count(handler, "?id crmdig:L11_had_output ?o", "uuid:capture"));
        // Of the two outputs left after ingesting without the zip option, none has a P2_has_type
        // statement.
        assertEquals(0, count(handler, "?id crmdig:L11_had_output ?o . ?o crm:P2_has_type ?t", "uuid:capture"));
    }

    private static int count(SimpleIngestionHandler handler, String pattern, String id) {
        // The pattern is wrapped in SELECT * and must use ?id, which is bound as an IRI; the
        // result is the number of matching rows.
        org.apache.jena.query.ParameterizedSparqlString q = SimpleIngestionHandler.sparql("SELECT * WHERE { " + pattern + " }");
        q.setIri("id", id);
        return handler.query(q).getResultsCard();
    }

    private static DigitalObjectDetails[] withNewObject(DigitalObjectDetails[] stored, java.io.File folder, String name) throws Exception {
        java.io.File f = new java.io.File(folder, name);
        java.nio.file.Files.write(f.toPath(), new byte[100]);
        // The stored array is copied one slot longer, so the caller's array is left as it was and
        // only the copy gets the new 100-byte file without a thumbnail.
        DigitalObjectDetails[] more = java.util.Arrays.copyOf(stored, stored.length + 1);
        more[stored.length] = new DigitalObjectDetails("uuid:" + name, f.getPath(), new String[0], "", new Dimension[0], "", "", "", false, false, false);
        return more;
    }

    /** The zip warning that the view shows before the ingest, answered with OK. */
    private static String detachAfterOK(DigitalObjectDetails[] objects, boolean zip) throws Exception {
        // A one-element array lets the lambda hand its result back to the test thread.
        final boolean[] checked = new boolean[1];
        // zipChecking runs on the Swing event thread and blocks on its warning while this thread
        // answers the dialog with OK.
        GuiSupport.later(() -> checked[0] = new GUI.CommonViewUtils().zipChecking(zip, "uuid:capture", objects, null));
        String message = GuiSupport.answerDialog("OK");
        // The empty invokeAndWait returns only after the events queued before it have run, so
        // checked[0] is read after zipChecking has set it.
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        assertTrue(checked[0]);
        return message;
    }

    @Test
    public void thumbnailIsThePickedOneOrElseTheStoredImageFile() throws Exception {
        SimpleIngestionHandler handler = GuiSupport.newRepository();
        java.io.File image = java.io.File.createTempFile("front", ".jpg");
        // A synchronous upload waits for the copy thread, so the stored file exists when it is
        // read on the next line.
        handler.getRepositoryInfrastructure().upload(null, "uuid:front", image.getPath(), true);
        assertEquals(handler.getRepositoryInfrastructure().getStoredFile("uuid:front").toURI().toString(), handler.getThumbnailURL("uuid:front", 2));
        // An id the store does not know gives an empty thumbnail URL rather than null.
        assertEquals("", handler.getThumbnailURL("uuid:missing", 2));

        java.io.File mesh = java.io.File.createTempFile("mesh", ".ply");
        java.io.File picked = java.io.File.createTempFile("mesh-view", ".png");
        java.util.Vector outputs = new java.util.Vector();
        outputs.add(new DigitalObjectDetails("uuid:mesh", mesh.getPath(), new String[0], "", new Dimension[0], "", picked.getPath(), "", false, false, false));
        UserSelections.AcquisitionEvent ae = new UserSelections.AcquisitionEvent(new java.util.Hashtable(), "Scan", "Scan", false, false, null,
                (DigitalObjectDetails[]) outputs.toArray(new DigitalObjectDetails[0]), null, null, null, "2024-05-02", "", "", null, null, "", null, null, "",
                null, outputs, new java.util.Vector(), new java.util.Vector(), new java.util.Vector(), null);
        assertTrue(handler.createAcquisitionEvent("uuid:scan", "uuid:project", ae, false).Succeded());
        java.io.File thumbnail = new java.io.File(new java.net.URI(handler.getThumbnailURL("uuid:mesh", 2)));
        assertEquals(picked.getName(), thumbnail.getName());
        // The thumbnail has the picked file's name but is a different file, so the picked image is
        // copied rather than pointed at.
        assertNotEquals(picked, thumbnail);

        java.io.File later = java.io.File.createTempFile("mesh-later", ".png");
        UserSelections.AcquisitionEvent stored = handler.getAcquisitionEvent("uuid:scan");
        stored.getDigitalObjectDetails()[0].setThumbnail(later.getPath());
        // Setting another thumbnail on the stored event and rewriting it replaces the earlier
        // picked image.
        assertTrue(handler.createAcquisitionEvent("uuid:scan", "uuid:project", stored, true).Succeded());
        assertTrue(handler.getThumbnailURL("uuid:mesh", 2).endsWith(later.getName()));
    }
}
