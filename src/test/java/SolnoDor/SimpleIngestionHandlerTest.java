/*
 * The rules the jobs rest on: reads answered from the query results XML, the vocabulary loaded
 * into a new repository, sending in one transaction, and which open transactions are the user's.
 */
package SolnoDor;

import static org.junit.Assert.*;

import GUI.GuiSupport;

import forth.ri.datatypes.Transactionstruct;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.vocabulary.RDFS;
import org.junit.Test;

public class SimpleIngestionHandlerTest {

    @Test
    public void newRepositoryGetsTheVocabulary() throws Exception {
        SimpleIngestionHandler handler = GuiSupport.newRepository();
        assertEquals("image/jpeg", handler.getMimetypeByExt("JPG"));
        assertNull(handler.getMimetypeByExt("xyz"));
        assertEquals("Laser scanner", handler.getPrefLabelOfType("urn:vocabulary:DeviceTypes-laser-scanner").getValue(1, "label"));
        assertEquals(0, handler.getPrefLabel("urn:vocabulary:DeviceTypes-laser-scanner").getResultsCard());
    }

    @Test
    public void sentModelReplacesItsContextAndAnswersItsId() throws Exception {
        SimpleIngestionHandler handler = GuiSupport.newRepository();
        Model first = ModelFactory.createDefaultModel();
        first.add(first.createResource("uuid:p1"), RDFS.label, "Old label");
        handler.send("Place", new String[]{"urn:uuid:c1"}, new Model[]{first}, "uuid:p1");
        Model second = ModelFactory.createDefaultModel();
        second.add(second.createResource("uuid:p1"), RDFS.label, "Knossos");
        SimpleIngestionResult res = handler.send("Place", new String[]{"urn:uuid:c1"}, new Model[]{second}, "uuid:p1");
        assertTrue(res.Succeded());
        assertEquals("uuid:p1", res.getValue(1, "id"));
        assertEquals("Knossos", handler.getPrefLabel("uuid:p1").getValue(1, "label"));
        assertEquals(1, handler.query(SimpleIngestionHandler.sparql("SELECT ?l WHERE { ?s rdfs:label ?l }")).getResultsCard());
        assertEquals(0, handler.getRepositoryInfrastructure().retrieveUserOpenTransactions().length);
    }

    @Test
    public void userCheckListsOnlyTheTransactionsOfThisSession() throws Exception {
        SimpleIngestionHandler handler = GuiSupport.newRepository();
        handler.getRepositoryInfrastructure().beginUserTransaction("Earlier run");
        assertEquals("", handler.trh.checkForSuspiciousTransactions(false));
        Transactionstruct mine = handler.getRepositoryInfrastructure().beginUserTransaction("This run");
        handler.trh.putTransaction(mine.gettransactionId().toString(), "This run");
        String message = handler.trh.checkForSuspiciousTransactions(false);
        assertTrue(message.contains("'This run'"));
        assertFalse(message.contains("Earlier run"));
        handler.trh.rollbackSuspiciousTransactions();
        assertEquals(1, handler.getRepositoryInfrastructure().retrieveUserOpenTransactions().length);
    }

    @Test
    public void zipOptionUploadsOneZipFileThatTheEventGenerated() throws Exception {
        SimpleIngestionHandler handler = GuiSupport.newRepository();
        java.io.File folder = java.nio.file.Files.createTempDirectory("zip").toFile();
        java.util.Vector outputs = new java.util.Vector();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            java.io.File f = new java.io.File(folder, name);
            java.nio.file.Files.write(f.toPath(), new byte[100]);
            outputs.add(new DigitalObjectDetails("uuid:" + name, f.getPath(), new String[0], "", new Dimension[0], "", "", "", false, false, false));
        }
        UserSelections.AcquisitionEvent ae = new UserSelections.AcquisitionEvent(new java.util.Hashtable(), "Capture", "Capture", true, true, null,
                (DigitalObjectDetails[]) outputs.toArray(new DigitalObjectDetails[0]), null, null, null, "2024-05-02", "", "", null, null, "", null, null, "",
                null, outputs, new java.util.Vector(), new java.util.Vector(), new java.util.Vector(), null);
        assertTrue(handler.createAcquisitionEvent("uuid:capture", "uuid:project", ae, false).Succeded());

        UserSelections.AcquisitionEvent back = handler.getAcquisitionEvent("uuid:capture");
        assertTrue(back.getHasTexture());
        DigitalObjectDetails zip = null;
        for (Object o : back.getOutputDigitalObjectsVector()) {
            if (((DigitalObjectDetails) o).getDatafile().endsWith(".zip")) zip = (DigitalObjectDetails) o;
        }
        assertTrue(handler.checkIfZipfileGeneratedByEvent(zip.getID(), "uuid:capture"));
        assertFalse(handler.checkIfZipfileGeneratedByEvent("uuid:a.jpg", "uuid:capture"));
        try (java.util.zip.ZipFile stored = new java.util.zip.ZipFile(zip.getDatafile())) {
            assertEquals(2, stored.size());
        }
        assertNull(handler.getRepositoryInfrastructure().getStoredFile("uuid:a.jpg"));
        assertEquals("", handler.getThumbnailURL(zip.getID(), 2));
        assertEquals(3, handler.getActiveDigitalObjectsCardinality(back.getDigitalObjectDetails()));
        assertFalse(handler.checkIFNewSelectedDigitalObjects(back.getDigitalObjectDetails()));
    }

    @Test
    public void thumbnailIsTheStoredImageFile() throws Exception {
        SimpleIngestionHandler handler = GuiSupport.newRepository();
        java.io.File image = java.io.File.createTempFile("front", ".jpg");
        handler.getRepositoryInfrastructure().upload(null, "uuid:front", image.getPath(), true);
        assertTrue(handler.getThumbnailURL("uuid:front", 2).startsWith("file:"));
        assertEquals("", handler.getThumbnailURL("uuid:missing", 2));
    }
}
