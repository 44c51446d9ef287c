/*
 * The program's one door to the repository: it signs in to the repository infrastructure (RI)
 * with the login details, builds the CIDOC-CRM / CRMdig RDF of what the forms record, sends it in
 * user transactions that trh keeps track of, and answers every read as a SimpleIngestionResult
 * made from the SPARQL query results XML, with the binding names that the forms read. A repository
 * without vocabulary gets the type lists of the vocabulary data file at sign-in. All new SPARQL
 * takes its values as parameters.
 */
package SolnoDor;

import UserSelections.LoginInformation;

import forth.ri.client.RI;
import forth.ri.datatypes.Transactionstruct;
import forth.ri.messages.RIException;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.jena.query.ParameterizedSparqlString;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;

public class SimpleIngestionHandler {
    /**
     * The settings file, in the working folder: url, the repository folder, and location.
     */
    private static String propertiesfile = "reposit.properties";
    public static final String CRM = "http://www.cidoc-crm.org/cidoc-crm/";
    public static final String CRMDIG = "http://www.ics.forth.gr/isl/CRMdig/";
    public static final String VOCABULARY = "urn:context:vocabulary";
    private static final String PREFIXES = "PREFIX crm: <" + CRM + ">\nPREFIX crmdig: <" + CRMDIG + ">\n"
            + "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#>\nPREFIX skos: <http://www.w3.org/2004/02/skos/core#>\n";

    public TransactionHandler trh = null;
    private RI ri = null;
    private LoginInformation login = null;
    private String connectionfailure = "";

    /**
     * Signs in; an RIException says why the repository cannot be used.
     */
    public SimpleIngestionHandler(LoginInformation login) throws RIException {
        this.login = login;
        this.ri = new RI(login.getUrl(), login.getUsername(), login.getPassword());
        this.trh = new TransactionHandler(this);
        loadVocabularyIfMissing();
    }

    public static String getPropertiesfile() {
        return propertiesfile;
    }

    public RI getRepositoryInfrastructure() {
        return this.ri;
    }

    public String getUserName() {
        return this.login.getUsername();
    }

    public void checkConnection() {
        try {
            this.ri.ping();
            this.connectionfailure = "";
        } catch (RIException e) {
            this.connectionfailure = e.getMessage();
        }
    }

    public String getConnectionfailureMsg() {
        return this.connectionfailure;
    }

    /**
     * A new query with the project's prefixes, to be given its values with the set methods.
     */
    public static ParameterizedSparqlString sparql(String query) {
        return new ParameterizedSparqlString(PREFIXES + query);
    }

    /**
     * Runs a SELECT; a failure gives a failed result with the reason.
     */
    public SimpleIngestionResult query(ParameterizedSparqlString query) {
        try {
            return new SimpleIngestionResult(this.ri.query(query.toString()), true, "");
        } catch (RIException e) {
            return new SimpleIngestionResult(null, false, e.getMessage());
        }
    }

    /**
     * Replaces the given contexts' graphs by the models in one user transaction registered with
     * trh; a failure rolls it back and gives the reason.
     */
    public SimpleIngestionResult send(String transactionName, String[] contexts, Model[] models, String id) {
        Transactionstruct tr = null;
        try {
            tr = this.ri.beginUserTransaction(transactionName);
            this.trh.putTransaction(tr.gettransactionId().toString(), transactionName);
            for (int i = 0; i < contexts.length; i++) {
                this.ri.ingest(tr.gettransactionId(), contexts[i], models[i]);
            }
            this.ri.commitUserTransaction(tr.gettransactionId());
        } catch (RIException e) {
            try {
                if (tr != null) this.ri.rollbackUserTransaction(tr.gettransactionId());
            } catch (RIException e2) {
                System.out.println("Rollback failed: " + e2.getMessage());
            }
            return new SimpleIngestionResult(null, false, transactionName + " failed: " + e.getMessage());
        }
        String xml = "<sparql><results><result><binding name='id'><uri>" + id.replace("&", "&amp;").replace("<", "&lt;")
                + "</uri></binding></result></results></sparql>";
        return new SimpleIngestionResult(xml, true, "");
    }

    private void loadVocabularyIfMissing() throws RIException {
        if (query(sparql("SELECT ?c WHERE { ?c a skos:Concept } LIMIT 1")).getResultsCard() == 0) {
            Model vocabulary = ModelFactory.createDefaultModel();
            vocabulary.read(SimpleIngestionHandler.class.getResourceAsStream("/vocabulary.ttl"), null, "TURTLE");
            SimpleIngestionResult res = send("Vocabulary", new String[]{VOCABULARY}, new Model[]{vocabulary}, VOCABULARY);
            if (res.Failed()) throw new RIException(500, res.getFailureReason());
        }
    }

    /**
     * The label of an entity, in the binding "label".
     */
    public SimpleIngestionResult getPrefLabel(String id) {
        ParameterizedSparqlString q = sparql("SELECT ?label WHERE { ?id rdfs:label ?label } LIMIT 1");
        q.setIri("id", id);
        return query(q);
    }

    /**
     * The preferred label of a vocabulary term, in the binding "label".
     */
    public SimpleIngestionResult getPrefLabelOfType(String id) {
        ParameterizedSparqlString q = sparql("SELECT ?label WHERE { ?id skos:prefLabel ?label } LIMIT 1");
        q.setIri("id", id);
        return query(q);
    }

    public boolean isURI(String str) {
        try {
            return new URI(str).getScheme() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * The MIME type that the vocabulary gives a file extension, or null when it names none.
     */
    public String getMimetypeByExt(String ext) {
        ParameterizedSparqlString q = sparql("SELECT ?label WHERE { ?m skos:inScheme ?s ; skos:notation ?ext ; skos:prefLabel ?label } LIMIT 1");
        q.setIri("s", "urn:vocabulary:MimeTypes");
        q.setLiteral("ext", ext.toLowerCase().replace(".", ""));
        SimpleIngestionResult res = query(q);
        return (res.getResultsCard() == 0) ? null : res.getValue(1, "label");
    }

    // The members below are finished by the issues of the forms and views that call them; until
    // then a create or read answers that it is not available yet.
    private SimpleIngestionResult notYet() {
        return new SimpleIngestionResult(null, false, "Not available yet");
    }

    public SimpleIngestionResult getPlace(String id) { return notYet(); }
    public SimpleIngestionResult getPlace(String id, String context_id) { return notYet(); }
    public SimpleIngestionResult createPlace(String id, String label, String comment, String context_id, boolean update) { return notYet(); }
    public SimpleIngestionResult getBuilding(String id) { return notYet(); }
    public SimpleIngestionResult getBuilding(String id, String context_id) { return notYet(); }
    public SimpleIngestionResult createBuilding(String id, String label, String place_id, String address, String context_id, boolean update) { return notYet(); }
    public SimpleIngestionResult getCoordinates(String id) { return notYet(); }
    public SimpleIngestionResult getCoordinates(String id, String context_id) { return notYet(); }
    public SimpleIngestionResult createCoordinates(String id, String label, double longitude, double latitude, String place_id, String address, String context_id, boolean update) { return notYet(); }
    public SimpleIngestionResult getDigitalDevice(String id, String context_id) { return notYet(); }
    public SimpleIngestionResult createDigitalDevice(String id, String label, String serialNo, String maker_id, String[] type_ids, String chars, String firmware_id, String context_id, boolean update) { return notYet(); }
    public SimpleIngestionResult getSoftware(String id, String context_id) { return notYet(); }
    public SimpleIngestionResult createSoftware(String id, String name, String[] manufacturers, String[] versions, String[] types, String note, String context_id, boolean update) { return notYet(); }
    public SimpleIngestionResult getSoftwareVersion(String id) { return notYet(); }
    public SimpleIngestionResult createGenericSoftware(String id, String label, boolean update) { return notYet(); }
    public String createDocEventLabel(String start_date, String physical_object, String location) { return ""; }
    public SimpleIngestionResult createDocumentationEvent(String doc_id, String project_id, String parent_event_id, String context_id, EventDetails details,
            DigitalObjectDetails[] files, String[] device_ids, String description, boolean zip, boolean update) { return notYet(); }
    public String getDocumentationEventContext(String documentation_id, String parent_event_id) { return ""; }
    public void wipeOut(String context_id) throws RIException, java.io.IOException { throw new RIException(501, "Not available yet"); }
    public SimpleIngestionResult getInfoAboutEvent(String event_id) { return notYet(); }
    public String getThumbnailURL(String id, int size) throws RIException { return ""; }
    public boolean checkIFNewSelectedDigitalObjects(DigitalObjectDetails[] objects) { return false; }
    public int getActiveDigitalObjectsCardinality(DigitalObjectDetails[] objects) { return 0; }
    public boolean checkIfZipfileGeneratedByEvent(String object_id, String event_id) { return false; }
}
