/*
 * The rules of an event's documentation event on ingest: a new event's is ingested, an updated
 * event's only when it was changed, and then it replaces the old one.
 */
package GUI;

import static org.junit.Assert.*;

import SolnoDor.DigitalObjectDetails;
import SolnoDor.Dimension;
import SolnoDor.EventDetails;
import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import UserSelections.DocumentationEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class DocumentationEventTest {

    /**
     * Builds a one-element vector holding a documentation event with the given id, description and
     * changed flag. The event belongs to "uuid:event" in "uuid:project" and is backed by a new
     * temporary .jpg file. It also clears the documentation form's shared static
     * DocumentationFilesVector and leaves only this file in it, so no file from an earlier call is
     * carried into the next ingest.
     */
    private static Vector documentation(String doc_id, String description, boolean changed) throws Exception {
        File f = File.createTempFile("setup", ".jpg");
        DigitalObjectDetails file = new DigitalObjectDetails("uuid:" + java.util.UUID.randomUUID(), f.getPath(), new String[0], "", new Dimension[0], "", "", "", false, false, false);
        EventDetails details = new EventDetails(null, null, null, "", "", new String[]{""});
        Vector docs = new Vector();
        docs.add(new DocumentationEvent(doc_id, details, new DigitalObjectDetails[]{file}, "", "uuid:project", "uuid:event", null, null, null, null, description, null, changed));
        Forms.createDocumentationEvent.DocumentationFilesVector.clear();
        Forms.createDocumentationEvent.DocumentationFilesVector.add(file);
        return docs;
    }

    /**
     * Selects the notes of documents whose specific purpose is "uuid:event" and returns
     * "count:first value". For example, "1:Two flashes" shows that exactly one note exists and
     * gives its text.
     */
    private static String description(SimpleIngestionHandler handler) {
        org.apache.jena.query.ParameterizedSparqlString q = SimpleIngestionHandler.sparql("SELECT ?d WHERE { ?doc crm:P20_had_specific_purpose ?event ; crm:P3_has_note ?d }");
        q.setIri("event", "uuid:event");
        SimpleIngestionResult res = handler.query(q);
        return res.getResultsCard() + ":" + res.getValue(1, "d");
    }

    @Test
    public void changedDocumentationReplacesTheOldOneAndAnUnchangedOneIsKept() throws Exception {
        // The ingest calls below are given no handler, and their effects are read back through
        // this same handler taken from the static field.
        selectEvent.ehand = GuiSupport.newRepository();
        SimpleIngestionHandler handler = selectEvent.ehand;
        CommonViewUtils cvu = new CommonViewUtils();
        SimpleIngestionResult ok = new SimpleIngestionResult(null, true, "");
        // The second argument false marks the event as new, so the documentation is ingested even
        // though its changed flag is false. The result object passed in is returned as the same
        // instance.
        assertSame(ok, cvu.ingestChangedDocumentationEvent(documentation("uuid:doc", "Two flashes", false), false, "uuid:project", "uuid:event", ok));
        assertEquals("1:Two flashes", description(handler));
        // This context is kept so the test can later show that the replacing ingest produced a
        // different one.
        String context = handler.getDocumentationEventContext("uuid:doc", "uuid:event");

        // For an updated event (true) whose documentation is not marked changed, nothing is
        // ingested, so "Ignored" never reaches the store.
        cvu.ingestChangedDocumentationEvent(documentation("uuid:doc", "Ignored", false), true, "uuid:project", "uuid:event", ok);
        assertEquals("1:Two flashes", description(handler));

        // When the documentation is marked changed, it is ingested again. The note then reads the
        // new text, the context differs, and the document still has a single context, so the old
        // one was replaced rather than kept beside the new one.
        cvu.ingestChangedDocumentationEvent(documentation("uuid:doc", "Three flashes", true), true, "uuid:project", "uuid:event", ok);
        assertEquals("1:Three flashes", description(handler));
        assertNotEquals(context, handler.getDocumentationEventContext("uuid:doc", "uuid:event"));
        assertEquals(1, handler.getContexts("uuid:doc").length);
    }
}
