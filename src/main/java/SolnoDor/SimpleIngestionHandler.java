/*
 * The program's one door to the repository: it signs in to the repository infrastructure (RI)
 * with the login details, builds the CIDOC-CRM / CRMdig RDF of what the forms record, sends it in
 * user transactions that trh keeps track of, and answers every read as a SimpleIngestionResult
 * made from the SPARQL query results XML, with the binding names that the forms read. A repository
 * without vocabulary gets the type lists of the vocabulary data file at sign-in. All new SPARQL
 * takes its values as parameters.
 */
package SolnoDor;

import Combos.ArrayUtils;
import Combos.ComboItem;
import Combos.DateUtils;
import Combos.InitCombos;

import UserSelections.AcquisitionEvent;
import UserSelections.DigitalObject;
import UserSelections.DocumentationEvent;
import UserSelections.LoginInformation;
import UserSelections.ProcessEvent;
import UserSelections.ProjectEvent;

import forth.ri.client.RI;
import forth.ri.datatypes.Transactionstruct;
import forth.ri.messages.RIException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.UUID;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.jena.query.ParameterizedSparqlString;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;
import org.apache.jena.vocabulary.SKOS;

/**
 * One instance is made per successful sign-in and kept in selectEvent.ehand, so every form reads
 * and writes through the same ri and the same trh; writes answer with a result whose "id" binding
 * names what was saved, reads with the rows of one query.
 */
public class SimpleIngestionHandler {
    /**
     * The settings file, in the working folder: url, the repository folder, and location.
     */
    private static String propertiesfile = "reposit.properties";
    /**
     * Namespaces that iri() puts in place of the crm: and crmdig: names and that PREFIXES declares
     * for SPARQL.
     */
    public static final String CRM = "http://www.cidoc-crm.org/cidoc-crm/";
    public static final String CRMDIG = "http://www.ics.forth.gr/isl/CRMdig/";
    /**
     * The one context that holds the vocabulary loaded at sign-in.
     */
    public static final String VOCABULARY = "urn:context:vocabulary";
    /** The type of a building ("Building") or of coordinates ("Coordinates") follows this. */
    public static final String LOCATION_TYPE = "urn:type:";
    /** The type of the zip file an event made of its outputs, and of a textured acquisition. */
    public static final String EVENT_ZIP = "urn:type:event-zip";
    /**
     * Marker type on acquisition events with texture; createAcquisitionEvent writes it, hasTexture
     * tests it and values() hides it from the type lists.
     */
    public static final String TEXTURED = "urn:type:textured";
    /**
     * Suffix of the id a thumbnail is uploaded under, so object "uuid:x" has its thumbnail at
     * "uuid:x-thumbnail"; objects() writes it and getThumbnailURL reads it.
     */
    public static final String THUMBNAIL = "-thumbnail";
    /**
     * Put in front of every query built by sparql(), so patterns may use crm:, crmdig:, rdf:,
     * rdfs: and skos: names.
     */
    private static final String PREFIXES = "PREFIX crm: <" + CRM + ">\nPREFIX crmdig: <" + CRMDIG + ">\nPREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n"
            + "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#>\nPREFIX skos: <http://www.w3.org/2004/02/skos/core#>\n";

    /**
     * send() and wipeOut() register each transaction they begin here, by its id.
     */
    public TransactionHandler trh = null;
    private RI ri = null;
    /**
     * Kept so that getUserName can answer after sign-in.
     */
    private LoginInformation login = null;
    /**
     * Holds "" until checkConnection sees a ping fail, and is cleared again by the next successful
     * ping.
     */
    private String connectionfailure = "";

    /**
     * Signs in; an RIException says why the repository cannot be used.
     */
    public SimpleIngestionHandler(LoginInformation login) throws RIException {
        this.login = login;
        // Signing in happens here; an RIException from it leaves the handler unbuilt.
        this.ri = new RI(login.getUrl(), login.getUsername(), login.getPassword());
        // trh has to exist before the vocabulary load below, since send() registers that
        // transaction with it.
        this.trh = new TransactionHandler(this);
        loadVocabularyIfMissing();
    }

    /**
     * Static so that loginForm can read the settings path before any handler exists.
     */
    public static String getPropertiesfile() {
        return propertiesfile;
    }

    public RI getRepositoryInfrastructure() {
        return this.ri;
    }

    public String getUserName() {
        return this.login.getUsername();
    }

    /**
     * retrieveRIEntities calls this on every construction and then reads getConnectionfailureMsg.
     */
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
        // The values are given afterwards with setIri or setLiteral, which quote and escape them,
        // instead of being pasted into the text.
        return new ParameterizedSparqlString(PREFIXES + query);
    }

    /**
     * Runs a SELECT; a failure gives a failed result with the reason.
     */
    public SimpleIngestionResult query(ParameterizedSparqlString query) {
        try {
            // toString substitutes the parameters that were set; placeholders left unset stay
            // variables, which is how read() leaves ?g free.
            return new SimpleIngestionResult(this.ri.query(query.toString()), true, "");
        } catch (RIException e) {
            // A failed query comes back as a result with no XML, marked failed and carrying the RI
            // message.
            return new SimpleIngestionResult(null, false, e.getMessage());
        }
    }

    /**
     * Replaces the given contexts' graphs by the models in one user transaction registered with
     * trh; a failure rolls it back and gives the reason.
     */
    public SimpleIngestionResult send(String transactionName, String[] contexts, Model[] models, String id) {
        // With an empty upload list, only graphs are sent.
        return send(transactionName, contexts, models, id, new DigitalObjectDetails[0]);
    }

    /**
     * The same, uploading the files of the given objects under their ids in the transaction.
     */
    private SimpleIngestionResult send(String transactionName, String[] contexts, Model[] models, String id, DigitalObjectDetails[] uploads) {
        Transactionstruct tr = null;
        try {
            // Begin, register, ingest, upload and commit form one transaction, so a failure at any
            // step rolls back everything before it.
            tr = this.ri.beginUserTransaction(transactionName);
            this.trh.putTransaction(tr.gettransactionId().toString(), transactionName);
            for (int i = 0; i < contexts.length; i++) {
                // Contexts and models pair up by index, so models needs at least as many entries
                // as contexts.
                this.ri.ingest(tr.gettransactionId(), contexts[i], models[i]);
            }
            for (int i = 0; i < uploads.length; i++) {
                this.ri.upload(tr.gettransactionId(), uploads[i].getID(), uploads[i].getDatafile(), true);
            }
            this.ri.commitUserTransaction(tr.gettransactionId());
        } catch (RIException e) {
            try {
                // tr is still null when beginUserTransaction itself failed, and then there is
                // nothing to roll back.
                if (tr != null) this.ri.rollbackUserTransaction(tr.gettransactionId());
            } catch (RIException e2) {
                // A failed rollback is only printed; the caller still gets the original failure.
                System.out.println("Rollback failed: " + e2.getMessage());
            }
            return new SimpleIngestionResult(null, false, transactionName + " failed: " + e.getMessage());
        }
        // A one-row SPARQL results XML lets callers read the saved id from binding "id" like any
        // query row; & and < are escaped to keep it well formed, e.g. "a&b" becomes "a&amp;b".
        String xml = "<sparql><results><result><binding name='id'><uri>" + id.replace("&", "&amp;").replace("<", "&lt;")
                + "</uri></binding></result></results></sparql>";
        return new SimpleIngestionResult(xml, true, "");
    }

    private void loadVocabularyIfMissing() throws RIException {
        // One skos:Concept anywhere is taken to mean the vocabulary is already there.
        if (query(sparql("SELECT ?c WHERE { ?c a skos:Concept } LIMIT 1")).getResultsCard() == 0) {
            Model vocabulary = ModelFactory.createDefaultModel();
            // Read from /vocabulary.ttl on the class path as Turtle.
            vocabulary.read(SimpleIngestionHandler.class.getResourceAsStream("/vocabulary.ttl"), null, "TURTLE");
            SimpleIngestionResult res = send("Vocabulary", new String[]{VOCABULARY}, new Model[]{vocabulary}, VOCABULARY);
            // Rethrown as an RIException so that sign-in fails and loginForm shows the reason.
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
            // Only a string with a scheme counts: "uuid:1" is accepted, "abc" is not, and one that
            // does not parse gives false.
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
        // Lowercased with dots removed, so ".JPG" is looked up as "jpg" among the notations of the
        // MimeTypes list.
        q.setLiteral("ext", ext.toLowerCase().replace(".", ""));
        SimpleIngestionResult res = query(q);
        return (res.getResultsCard() == 0) ? null : res.getValue(1, "label");
    }

    // ---------------------------------------------------------------- entities of the forms

    private static String newId(String id) {
        // null or "" means a new entity and gets a fresh "uuid:" id; any other id is kept, so an
        // update rewrites the same resource.
        return (id == null || id.equals("")) ? "uuid:" + UUID.randomUUID() : id;
    }

    /** Expands a crm:, crmdig:, rdf:, rdfs: or skos: name to its IRI. */
    public static String iri(String name) {
        // Each prefix is replaced wherever it appears, e.g. "crm:P3_has_note" becomes CRM +
        // "P3_has_note"; a name with none of these prefixes comes back unchanged.
        return name.replace("crmdig:", CRMDIG).replace("crm:", CRM).replace("rdfs:", RDFS.getURI()).replace("rdf:", RDF.getURI()).replace("skos:", SKOS.getURI());
    }

    private static Resource entity(Model m, String id, String cls, String label) {
        // Every entity gets its rdf:type, while the label is added only when text() finds it
        // non-empty.
        Resource r = m.createResource(id).addProperty(RDF.type, m.createResource(iri(cls)));
        return text(r, "rdfs:label", label);
    }

    private static Resource text(Resource r, String property, String value) {
        // Empty and null values write nothing, which is why the readers wrap such properties in
        // OPTIONAL.
        if (value != null && !value.equals("")) r.addProperty(r.getModel().createProperty(iri(property)), value);
        return r;
    }

    private static Resource links(Resource r, String property, String[] ids) {
        // A null array and null or "" ids are skipped, so an unset combo adds no link.
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (ids[i] != null && !ids[i].equals("")) r.addProperty(r.getModel().createProperty(iri(property)), r.getModel().createResource(ids[i]));
        }
        return r;
    }

    /** A node of its own for a part of the entity, such as its address. */
    private static Resource part(Resource r, String property, String name, String cls, String label) {
        // The node's IRI is the owner's plus "/" and the name, e.g. "uuid:p/time-span"; each name
        // used once per owner keeps the nodes apart.
        Resource node = entity(r.getModel(), r.getURI() + "/" + name, cls, label);
        r.addProperty(r.getModel().createProperty(iri(property)), node);
        return node;
    }

    /** The contexts whose graphs describe the entity. */
    public String[] getContexts(String id) {
        // Ordered by context so that save() picks the same first context each time.
        ParameterizedSparqlString q = sparql("SELECT DISTINCT ?g WHERE { GRAPH ?g { ?id a ?class } } ORDER BY ?g");
        q.setIri("id", id);
        SimpleIngestionResult res = query(q);
        String[] contexts = new String[res.getResultsCard()];
        for (int i = 0; i < contexts.length; i++) contexts[i] = res.getValue(i + 1, "g");
        return contexts;
    }

    /**
     * A create writes the entity into a new context of its own; an update replaces its description
     * in the given context, or, without one, in the context that describes it.
     */
    private SimpleIngestionResult save(String name, String id, String context_id, boolean update, Model m) {
        return save(name, id, context_id, update, m, new DigitalObjectDetails[0]);
    }

    private SimpleIngestionResult save(String name, String id, String context_id, boolean update, Model m, DigitalObjectDetails[] uploads) {
        // A create always gets this fresh context; the given context_id matters only for an
        // update.
        String context = "urn:uuid:" + UUID.randomUUID();
        String[] contexts = update ? getContexts(id) : new String[0];
        // Example: an update with context_id "urn:uuid:c1" writes to c1; with "" and contexts c1
        // and c2 found, it writes to c1; with none found, to a new context.
        if (update && context_id != null && !context_id.equals("")) {
            context = context_id;
        } else if (contexts.length > 0) {
            context = contexts[0];
        }
        return send(name, new String[]{context}, new Model[]{m}, id, uploads);
    }

    /** Reads the entity's description, in the given context or, when it is "", in any. */
    private SimpleIngestionResult read(String id, String context_id, String select, String pattern) {
        // When context_id is "", ?g stays unbound and any graph matches; at most 100 rows come
        // back.
        ParameterizedSparqlString q = sparql("SELECT " + select + " WHERE { GRAPH ?g { " + pattern + " } } LIMIT 100");
        q.setIri("id", id);
        if (context_id != null && !context_id.equals("")) q.setIri("g", context_id);
        return query(q);
    }

    public SimpleIngestionResult createProjectEvent(ProjectEvent project, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        String id = newId(project.getProjectID());
        // The title becomes the rdfs:label that retrieveRIEntities searches for type-ahead.
        Resource r = entity(m, id, "crm:E7_Activity", project.getTitle());
        links(r, "crm:P14_carried_out_by", project.getContractors());
        links(r, "crm:P11_had_participant", project.getCustomers());
        text(r, "crm:P3_has_note", project.getNote());
        // The time-span node is written even when both dates are empty; only the date triples are
        // skipped.
        Resource span = part(r, "crm:P4_has_time-span", "time-span", "crm:E52_Time-Span", "");
        text(span, "crm:P82a_begin_of_the_begin", project.getStartdate());
        text(span, "crm:P82b_end_of_the_end", project.getEnddate());
        // Passing "" makes an update rewrite the project's first existing context.
        return save("Project", id, "", update, m);
    }

    public SimpleIngestionResult createLegalBody(String id, String name, String context_id, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        // Legal body, person and the other simple entities follow the same pattern: fresh id on
        // create, one entity, one save.
        id = newId(id);
        entity(m, id, "crm:E40_Legal_Body", name);
        return save("Legal body", id, context_id, update, m);
    }

    public SimpleIngestionResult getLegalBody(String id, String context_id) {
        // One row per label of the legal body, in the given context or any.
        return read(id, context_id, "?label", "?id a crm:E40_Legal_Body ; rdfs:label ?label");
    }

    public SimpleIngestionResult createPerson(String id, String name, String context_id, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        id = newId(id);
        entity(m, id, "crm:E21_Person", name);
        return save("Person", id, context_id, update, m);
    }

    public SimpleIngestionResult getPerson(String id, String context_id) {
        return read(id, context_id, "?label", "?id a crm:E21_Person ; rdfs:label ?label");
    }

    /**
     * Drops the whole context from the repository in a user transaction of its own.
     */
    public void wipeOut(String context_id) throws RIException, IOException {
        // This transaction has no upload or ingest; it registers with trh under the name the RI
        // gives back.
        Transactionstruct tr = this.ri.beginUserTransaction("Wipe out " + context_id);
        this.trh.putTransaction(tr.gettransactionId().toString(), tr.gettransactionName());
        // Exceptions from any step propagate to the caller, which shows them (see
        // checkOverlapping).
        this.ri.wipeOut(tr.gettransactionId(), context_id);
        this.ri.commitUserTransaction(tr.gettransactionId());
    }

    /**
     * "Building" or "Coordinates" by the location's type, else "Place".
     */
    public String getLocationKind(String id) {
        ParameterizedSparqlString q = sparql("SELECT ?kind WHERE { ?id crm:P2_has_type ?kind } LIMIT 1");
        q.setIri("id", id);
        String kind = query(q).getValue(1, "kind");
        // Example: a kind of "urn:type:Building" yields "Building"; a kind outside urn:type:
        // yields "Place".
        return kind.startsWith(LOCATION_TYPE) ? kind.substring(LOCATION_TYPE.length()) : "Place";
    }

    public SimpleIngestionResult createPlace(String id, String label, String comment, String context_id, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        id = newId(id);
        // Places carry no P2 type; that is how the Place pattern in retrieveRIEntities tells them
        // apart from buildings and coordinates.
        text(entity(m, id, "crm:E53_Place", label), "crm:P3_has_note", comment);
        return save("Place", id, context_id, update, m);
    }

    public SimpleIngestionResult getPlace(String id) {
        return getPlace(id, "");
    }

    public SimpleIngestionResult getPlace(String id, String context_id) {
        // The comment column is optional, so a place without a note still yields a row.
        return read(id, context_id, "?place_label ?comment", "?id a crm:E53_Place ; rdfs:label ?place_label OPTIONAL { ?id crm:P3_has_note ?comment }");
    }

    /** A building or coordinates: a location of the given kind within a place, at an address. */
    private Resource location(Model m, String id, String kind, String label, String place_id, String address) {
        Resource r = entity(m, id, "crm:E53_Place", label);
        // The kind becomes a type IRI such as "urn:type:Building", which getLocationKind reads
        // back.
        links(r, "crm:P2_has_type", new String[]{LOCATION_TYPE + kind});
        links(r, "crm:P89_falls_within", new String[]{place_id});
        // The address is a node of its own, labelled with the address text; its label is skipped
        // when empty.
        part(r, "crm:P87_is_identified_by", "address", "crm:E45_Address", address);
        return r;
    }

    /**
     * Shared by getBuilding and getCoordinates: label and containing place are required, the
     * address optional.
     */
    private static final String LOCATION = "?id rdfs:label ?label ; crm:P89_falls_within ?place_id "
            + "OPTIONAL { ?id crm:P87_is_identified_by ?a . ?a a crm:E45_Address ; rdfs:label ?address }";

    public SimpleIngestionResult createBuilding(String id, String label, String place_id, String address, String context_id, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        id = newId(id);
        location(m, id, "Building", label, place_id, address);
        return save("Building", id, context_id, update, m);
    }

    public SimpleIngestionResult getBuilding(String id) {
        return getBuilding(id, "");
    }

    public SimpleIngestionResult getBuilding(String id, String context_id) {
        return read(id, context_id, "?label ?place_id ?address", LOCATION);
    }

    public SimpleIngestionResult createCoordinates(String id, String label, double longitude, double latitude, String place_id, String address, String context_id, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        id = newId(id);
        Resource r = location(m, id, "Coordinates", label, place_id, address);
        // values and axes pair by index: longitude first, then latitude.
        double[] values = {longitude, latitude};
        String[] axes = {"longitude", "latitude"};
        for (int i = 0; i < axes.length; i++) {
            // Each axis gets its own node, "…/longitude" and "…/latitude", typed
            // "urn:type:longitude" or "urn:type:latitude".
            Resource c = part(r, "crm:P87_is_identified_by", axes[i], "crm:E47_Spatial_Coordinates", "");
            links(c, "crm:P2_has_type", new String[]{LOCATION_TYPE + axes[i]});
            // Stored as the text of Double.toString, e.g. 23.5 becomes "23.5".
            c.addProperty(RDF.value, Double.toString(values[i]));
        }
        return save("Coordinates", id, context_id, update, m);
    }

    public SimpleIngestionResult getCoordinates(String id) {
        return getCoordinates(id, "");
    }

    /** One row for each coordinate, its axis in "type". */
    public SimpleIngestionResult getCoordinates(String id, String context_id) {
        // Each coordinate node joins separately, so a stored point gives two rows, told apart by
        // ?type.
        return read(id, context_id, "?label ?place_id ?address ?type ?longituteORlongitude", LOCATION
                + " ?id crm:P87_is_identified_by ?c . ?c a crm:E47_Spatial_Coordinates ; crm:P2_has_type ?type ; rdf:value ?longituteORlongitude");
    }

    public SimpleIngestionResult createDigitalDevice(String id, String label, String serialNo, String maker_id, String[] type_ids, String chars, String firmware_id, String context_id, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        id = newId(id);
        Resource r = entity(m, id, "crmdig:D8_Digital_Device", label);
        links(r, "crm:P2_has_type", type_ids);
        links(r, "crmdig:L33_has_maker", new String[]{maker_id});
        // Single ids go through links as a one-element array, so an empty maker or firmware id
        // adds nothing.
        links(r, "crm:P46_is_composed_of", new String[]{firmware_id});
        text(r, "crm:P3_has_note", chars);
        // The serial number sits on an identifier node "…/serial" as its label, which
        // getDigitalDevice reads back as ?serialNo.
        part(r, "crm:P48_has_preferred_identifier", "serial", "crm:E42_Identifier", serialNo);
        return save("Digital device", id, context_id, update, m);
    }

    public SimpleIngestionResult getDigitalDevice(String id, String context_id) {
        return read(id, context_id, "?label ?serialNo ?makerID ?chars ?firmwareID", "?id a crmdig:D8_Digital_Device ; rdfs:label ?label "
                + "OPTIONAL { ?id crm:P48_has_preferred_identifier ?s . ?s rdfs:label ?serialNo } OPTIONAL { ?id crmdig:L33_has_maker ?makerID } "
                + "OPTIONAL { ?id crm:P3_has_note ?chars } OPTIONAL { ?id crm:P46_is_composed_of ?firmwareID }");
    }

    public SimpleIngestionResult createSoftware(String id, String name, String[] manufacturers, String[] versions, String[] types, String note, String context_id, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        id = newId(id);
        Resource r = entity(m, id, "crmdig:D14_Software", name);
        links(r, "crmdig:L33_has_maker", manufacturers);
        links(r, "crm:P2_has_type", types);
        links(r, "crm:P130_shows_features_of", versions);
        text(r, "crm:P3_has_note", note);
        return save("Software", id, context_id, update, m);
    }

    public SimpleIngestionResult getSoftware(String id, String context_id) {
        // Both columns are optional, so the row exists as long as the entity is typed as software.
        return read(id, context_id, "?name ?note", "?id a crmdig:D14_Software OPTIONAL { ?id rdfs:label ?name } OPTIONAL { ?id crm:P3_has_note ?note }");
    }

    /**
     * A generic software version is a term of the SoftwareVersions list, read back by its
     * preferred label like the terms of the vocabulary.
     */
    public SimpleIngestionResult createGenericSoftware(String id, String label, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        id = newId(id);
        // No rdfs:label is written (the label passed is ""); the name goes to skos:prefLabel,
        // where getVocabularyTypeItems and getSoftwareVersion look for it.
        Resource r = entity(m, id, "skos:Concept", "");
        text(r, "skos:prefLabel", label);
        // Membership in urn:vocabulary:SoftwareVersions puts the version into the
        // "SoftwareVersions" type list.
        links(r, "skos:inScheme", new String[]{"urn:vocabulary:SoftwareVersions"});
        return save("Software version", id, "", update, m);
    }

    public SimpleIngestionResult getSoftwareVersion(String id) {
        // Reads the prefLabel from any context, since generic versions are saved without a given
        // one.
        return read(id, "", "?label", "?id skos:prefLabel ?label");
    }

    public SimpleIngestionResult createPhysicalObject(String id, String label, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        id = newId(id);
        entity(m, id, "crm:E22_Man-Made_Object", label);
        return save("Physical object", id, "", update, m);
    }

    public SimpleIngestionResult getPhysicalObject(String id) {
        return read(id, "", "?label", "?id a crm:E22_Man-Made_Object ; rdfs:label ?label");
    }

    // ---------------------------------------------------------------- events

    /** The ids that a combo's item joins, none for no item. */
    private static String[] ids(ComboItem item) {
        // item() builds a combo value by joining ids with this same delimiter; a null item gives
        // an empty array, and links then writes nothing.
        return (item == null) ? new String[0] : new ArrayUtils().fromVectorStringToStringArray(item.getValue(), InitCombos.multi_combo_id_delimeter);
    }

    /**
     * Describes the objects that are not to be deleted, links them to the event, and gathers in
     * uploads those that are not in the repository yet, and each picked thumbnail as a file of
     * its own under the object's id and THUMBNAIL.
     */
    private static void objects(Resource r, String property, DigitalObjectDetails[] objects, Vector<DigitalObjectDetails> uploads) {
        for (int i = 0; objects != null && i < objects.length; i++) {
            DigitalObjectDetails d = objects[i];
            // Objects marked for deletion are left out of the new description, so rewriting the
            // context drops them.
            if (d.isToBeDeleted()) continue;
            // The label is the file name alone, e.g. "/tmp/scan01.ply" gives "scan01.ply".
            String name = new File(d.getDatafile()).getName();
            Resource o = entity(r.getModel(), d.getID(), "crmdig:D9_Data_Object", name);
            links(o, "crm:P2_has_type", d.getTypes());
            text(o, "crm:P3_has_note", d.getNote());
            // A multipart object lists its child objects as its parts.
            links(o, "crm:P106_is_composed_of", d.multipart_children_objects.toArray(new String[0]));
            links(r, property, new String[]{d.getID()});
            // Files already in the repository are only described, not uploaded again.
            if (!d.isRILocated()) uploads.add(d);
            if (d.getThumbnail() != null && !d.getThumbnail().equals("")) {
                // The thumbnail goes up as an object of its own under the id plus THUMBNAIL, where
                // getThumbnailURL looks first.
                uploads.add(new DigitalObjectDetails(d.getID() + THUMBNAIL, d.getThumbnail(), new String[0], "", new Dimension[0], "", "", "", false, false, false));
            }
        }
    }

    /**
     * The description shared by acquisition and process events, in the event's own context, with
     * the new files uploaded in the same transaction; with zip, the new outputs go up as one zip
     * file that the event generated, and their thumbnails on their own.
     */
    private SimpleIngestionResult ingestEvent(String name, Model m, Resource r, String project_id, ComboItem type, ComboItem org, ComboItem operator,
            String start, String end, String description, String personDays, DigitalObjectDetails[] outputs, boolean zip,
            Vector<DigitalObjectDetails> uploads, boolean update) {
        DateUtils dates = new DateUtils();
        // links skips an empty project id, so an event without a project has no P9i link.
        links(r, "crm:P9i_forms_part_of", new String[]{project_id});
        links(r, "crm:P2_has_type", ids(type));
        links(r, "crm:P14_carried_out_by", ids(org));
        links(r, "crm:P11_had_participant", ids(operator));
        text(r, "crm:P3_has_note", description);
        Resource span = part(r, "crm:P4_has_time-span", "time-span", "crm:E52_Time-Span", "");
        // An empty date stays "" and text() writes nothing; any other date is turned into an XML
        // date by DateUtils, which date() turns back when reading.
        text(span, "crm:P82a_begin_of_the_begin", start.equals("") ? "" : dates.fromStringtoXMLDate(start));
        text(span, "crm:P82b_end_of_the_end", end.equals("") ? "" : dates.fromStringtoXMLDate(end));
        // The person-days node is written even when personDays is empty; only its rdf:value is
        // skipped.
        text(part(r, "crm:P43_has_dimension", "person-days", "crm:E54_Dimension", ""), "rdf:value", personDays);
        Vector<DigitalObjectDetails> outputUploads = new Vector<DigitalObjectDetails>();
        // outputUploads gets the new output files and every thumbnail, in output order.
        objects(r, "crmdig:L11_had_output", outputs, outputUploads);
        for (int i = 0; update && outputs != null && i < outputs.length; i++) {
            // a kept zip file that the event made stays its zip, of the same parts, and no part of another output
            if (!outputs[i].isToBeDeleted() && checkIfZipfileGeneratedByEvent(outputs[i].getID(), r.getURI())) {
                Resource kept = m.getResource(outputs[i].getID());
                // Drops from this model every statement that makes the kept zip a part of another
                // output, which objects() may just have written from a child list.
                m.removeAll(null, m.createProperty(iri("crm:P106_is_composed_of")), kept);
                links(kept, "crm:P2_has_type", new String[]{EVENT_ZIP});
                // Its parts are read back from the repository, since the outputs given carry no
                // record of what the zip holds.
                links(kept, "crm:P106_is_composed_of", ids(item(outputs[i].getID(), "crm:P106_is_composed_of")));
            }
        }
        Vector<DigitalObjectDetails> parts = new Vector<DigitalObjectDetails>();
        // parts are the outputs that objects() queued for upload, that is the new ones not marked
        // for deletion.
        for (int i = 0; outputs != null && i < outputs.length; i++) if (outputUploads.contains(outputs[i])) parts.add(outputs[i]);
        if (zip && !parts.isEmpty()) {
            try {
                // The new outputs stay described and linked as outputs; only their files travel
                // inside the zip, which becomes an output of its own.
                DigitalObjectDetails zipped = zip(r.getURI(), parts);
                Resource z = entity(m, zipped.getID(), "crmdig:D9_Data_Object", new File(zipped.getDatafile()).getName());
                links(z, "crm:P2_has_type", new String[]{EVENT_ZIP});
                for (DigitalObjectDetails d : parts) links(z, "crm:P106_is_composed_of", new String[]{d.getID()});
                links(r, "crmdig:L11_had_output", new String[]{zipped.getID()});
                outputUploads.removeAll(parts);
                outputUploads.add(zipped);
            } catch (IOException e) {
                // Returns before anything is sent, so no transaction is begun.
                return new SimpleIngestionResult(null, false, name + " failed: the zip file cannot be made: " + e.getMessage());
            }
        }
        uploads.addAll(outputUploads);
        // uploads now holds the caller's setup or parameter files followed by the outputs; context
        // "" makes an update rewrite the event's first existing context.
        return save(name, r.getURI(), "", update, m, uploads.toArray(new DigitalObjectDetails[0]));
    }

    /** One zip file of the objects' files, in the temporary folder. */
    private static DigitalObjectDetails zip(String event_id, Vector<DigitalObjectDetails> objects) throws IOException {
        // Named after the event, each character outside letters, digits and "-" turned into "_":
        // "uuid:ab-12" gives "uuid_ab-12.zip" in the temporary folder.
        File zipfile = new File(System.getProperty("java.io.tmpdir"), event_id.replaceAll("[^A-Za-z0-9-]", "_") + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipfile))) {
            for (DigitalObjectDetails d : objects) {
                // Entries take the bare file name, so two files of the same name make putNextEntry
                // throw a ZipException, which ingestEvent reports as a failure.
                out.putNextEntry(new ZipEntry(new File(d.getDatafile()).getName()));
                Files.copy(new File(d.getDatafile()).toPath(), out);
                out.closeEntry();
            }
        }
        // The stream is closed before this line, so the file is complete; the zip object gets a
        // fresh "uuid:" id.
        return new DigitalObjectDetails(newId(""), zipfile.getPath(), new String[0], "", new Dimension[0], "", "", "", false, false, false);
    }

    public SimpleIngestionResult createAcquisitionEvent(String event_id, String project_id, AcquisitionEvent ae, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        // event_id is used as given, without newId.
        Resource r = entity(m, event_id, "crmdig:D2_Digitization_Process", ae.getAckEventOtherTitle());
        links(r, "crm:P7_took_place_at", ids(ae.getAckLocation()));
        links(r, "crmdig:L1_digitized", ids(ae.getAckEventPhObject()));
        links(r, "crmdig:L12_happened_on_device", ids(ae.getAckEventDevice()));
        links(r, "crm:P12_occurred_in_the_presence_of", ids(ae.getAckEventOtherDevice()));
        links(r, "crmdig:L23_used_software_or_firmware", ids(ae.getAckSoftware()));
        text(part(r, "crm:P33_used_specific_technique", "setup", "crm:E29_Design_or_Procedure", ""), "crm:P3_has_note", ae.getAckEventSetupChars());
        if (ae.getHasTexture()) links(r, "crm:P2_has_type", new String[]{TEXTURED});
        Vector<DigitalObjectDetails> uploads = new Vector<DigitalObjectDetails>();
        // Setup and calibration files are queued first, and ingestEvent adds the outputs after
        // them.
        objects(r, "crm:P16_used_specific_object", DigitalObject.getAllDigitalObjects(ae.getSetupConfFilesVector()), uploads);
        objects(r, "crm:P70i_is_documented_in", DigitalObject.getAllDigitalObjects(ae.getCalibrationFilesVector()), uploads);
        return ingestEvent("Acquisition event", m, r, project_id, ae.getAckEventType(), ae.getAckEventOrg(), ae.getAckEventOperator(),
                ae.getAckEventStartDate(), ae.getAckEventEndDate(), ae.getAckEventDescription(), ae.getAckEventPersonDays(),
                ae.getDigitalObjectDetails(), ae.getGenerateZipForFiles(), uploads, update);
    }

    public SimpleIngestionResult createProcessEvent(String event_id, String project_id, ProcessEvent pe, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        Resource r = entity(m, event_id, "crmdig:D10_Software_Execution", pe.getProcessEventOtherTitle());
        links(r, "crmdig:L23_used_software_or_firmware", ids(pe.getProcessEventSoftware()));
        text(part(r, "crm:P33_used_specific_technique", "parameters", "crm:E29_Design_or_Procedure", ""), "crm:P3_has_note", pe.getProcessEventSoftParams());
        // Inputs are only linked; they are neither described nor uploaded here.
        links(r, "crmdig:L10_had_input", (String[]) pe.getProcessInputDigitalObjectsVector().toArray(new String[0]));
        Vector<DigitalObjectDetails> uploads = new Vector<DigitalObjectDetails>();
        objects(r, "crm:P16_used_specific_object", DigitalObject.getAllDigitalObjects(pe.getProcessSoftwareParamFilesVector()), uploads);
        return ingestEvent("Process event", m, r, project_id, pe.getProcessEventType(), pe.getProcessEventOrg(), pe.getProcessEventOperator(),
                pe.getProcessEventStartDate(), pe.getProcessEventEndDate(), pe.getProcessEventDescription(), pe.getProcessEventPersonDays(),
                DigitalObject.getAllDigitalObjects(pe.getProcessOutputDigitalObjectsVector()), pe.getGenerateZipForFiles(), uploads, update);
    }

    /**
     * The output objects of the event: rows of dig_obj, dig_obj_label and event_label.
     */
    public SimpleIngestionResult getInfoAboutEvent(String event_id) {
        // Outputs without an rdfs:label, or an event without one, yield no rows.
        ParameterizedSparqlString q = sparql("SELECT ?dig_obj ?dig_obj_label ?event_label WHERE { ?event crmdig:L11_had_output ?dig_obj ; rdfs:label ?event_label . "
                + "?dig_obj rdfs:label ?dig_obj_label } ORDER BY ?dig_obj_label");
        q.setIri("event", event_id);
        return query(q);
    }

    // ---------------------------------------------------------------- events read back

    /** "Acquisition" or "Process" by the event's class, "" for neither. */
    public String getEventType(String event_id) {
        ParameterizedSparqlString q = sparql("SELECT ?class WHERE { ?event a ?class } ");
        q.setIri("event", event_id);
        String cls = query(q).getValue(1, "class");
        // Compares the first row's class with full IRIs, e.g. CRMDIG + "D10_Software_Execution"
        // gives "Process".
        return cls.equals(iri("crmdig:D2_Digitization_Process")) ? "Acquisition" : cls.equals(iri("crmdig:D10_Software_Execution")) ? "Process" : "";
    }

    private SimpleIngestionResult values(String subject, String path) {
        // The path is pasted into the query text, so it may be a property path such as
        // "crm:P4_has_time-span/crm:P82a_begin_of_the_begin"; a value's label is its rdfs:label,
        // else its skos:prefLabel, else "".
        ParameterizedSparqlString q = sparql("SELECT ?v ?label WHERE { ?s " + path + " ?v OPTIONAL { ?v rdfs:label ?l1 } OPTIONAL { ?v skos:prefLabel ?l2 } "
                + "BIND(COALESCE(?l1, ?l2, \"\") AS ?label) FILTER(?v NOT IN (?textured, ?zip)) } ORDER BY ?label");
        q.setIri("s", subject);
        q.setIri("textured", TEXTURED);
        q.setIri("zip", EVENT_ZIP);
        return query(q);
    }

    /** The values of the property path joined into one combo item, null when there are none. */
    private ComboItem item(String subject, String path) {
        SimpleIngestionResult res = values(subject, path);
        if (res.getResultsCard() == 0) return null;
        String[] ids = new String[res.getResultsCard()];
        String[] labels = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = res.getValue(i + 1, "v");
            labels[i] = res.getValue(i + 1, "label");
        }
        // Example: values a and b labelled "X" and "Y" give the value a and b joined by
        // multi_combo_id_delimeter, and "X" and "Y" joined by multi_combo_values_delimeter.
        return new ComboItem(String.join(InitCombos.multi_combo_id_delimeter, ids), String.join(InitCombos.multi_combo_values_delimeter, labels));
    }

    private String text(String subject, String path) {
        // Only the first value is read, in label order.
        return values(subject, path).getValue(1, "v");
    }

    private String date(String subject, String property) {
        // Reads the date from the event's time-span node and converts it back from XML form with
        // DateUtils.
        return new DateUtils().fromXMLtoStringDate(text(subject, "crm:P4_has_time-span/" + property));
    }

    /** The objects linked by the property, as stored in the repository. */
    private Vector objects(String subject, String property) {
        SimpleIngestionResult res = values(subject, property);
        Vector all = new Vector();
        for (int i = 1; i <= res.getResultsCard(); i++) {
            String id = res.getValue(i, "v");
            // The file path is the stored file's when the RI returns one; otherwise the object's
            // label stands in its place.
            File stored = this.ri.getStoredFile(id);
            // One more query per object for its types, and another inside text() for its note.
            SimpleIngestionResult types = values(id, "crm:P2_has_type");
            String[] type_ids = new String[types.getResultsCard()];
            for (int k = 0; k < type_ids.length; k++) type_ids[k] = types.getValue(k + 1, "v");
            all.add(new DigitalObjectDetails(id, (stored == null) ? res.getValue(i, "label") : stored.getPath(), type_ids, "", new Dimension[0],
                    text(id, "crm:P3_has_note"), "", "", false, true, false));
        }
        return all;
    }

    /** The documentation event of the event, in a vector of none or one. */
    private Vector documentation(String event_id, String project_id) {
        ParameterizedSparqlString q = sparql("SELECT ?doc WHERE { ?doc crm:P20_had_specific_purpose ?event } LIMIT 1");
        q.setIri("event", event_id);
        // The documentation event is found by its P20 link to the event; an empty id means none
        // was found.
        String doc = query(q).getValue(1, "doc");
        Vector docs = new Vector();
        if (doc.equals("")) return docs;
        String[] types = ids(item(doc, "crm:P2_has_type"));
        String[] orgs = ids(item(doc, "crm:P14_carried_out_by"));
        String[] operators = ids(item(doc, "crm:P11_had_participant"));
        // The dates are passed as stored, without the conversion that date() does.
        EventDetails details = new EventDetails(types, orgs, operators, text(doc, "crm:P4_has_time-span/crm:P82a_begin_of_the_begin"),
                text(doc, "crm:P4_has_time-span/crm:P82b_end_of_the_end"), new String[]{""});
        docs.add(new DocumentationEvent(doc, details, DigitalObject.getAllDigitalObjects(objects(doc, "crmdig:L11_had_output")), getPrefLabel(doc).getValue(1, "label"), project_id, event_id,
                types, orgs, operators, ids(item(doc, "crmdig:L12_happened_on_device")), text(doc, "crm:P3_has_note"), null, false));
        return docs;
    }

    private Hashtable project(String event_id) {
        Hashtable active = new Hashtable();
        ComboItem project = item(event_id, "crm:P9i_forms_part_of");
        // Without a project, both entries are "", never absent.
        active.put("projectID", project == null ? "" : project.getValue());
        active.put("projectTitle", project == null ? "" : project.getLabel());
        return active;
    }

    /** The acquisition event as the repository holds it, its objects marked as stored there. */
    public AcquisitionEvent getAcquisitionEvent(String event_id) {
        Hashtable active = project(event_id);
        // The label is passed twice, filling both title arguments.
        String label = getPrefLabel(event_id).getValue(1, "label");
        // outputs is passed both converted by DigitalObject.getAllDigitalObjects and as the raw
        // vector.
        Vector outputs = objects(event_id, "crmdig:L11_had_output");
        return new AcquisitionEvent(active, label, label, hasTexture(event_id), false, null,
                DigitalObject.getAllDigitalObjects(outputs), item(event_id, "crm:P2_has_type"), item(event_id, "crm:P14_carried_out_by"), item(event_id, "crm:P11_had_participant"),
                date(event_id, "crm:P82a_begin_of_the_begin"), date(event_id, "crm:P82b_end_of_the_end"), text(event_id, "crm:P3_has_note"),
                item(event_id, "crm:P7_took_place_at"), item(event_id, "crmdig:L1_digitized"), text(event_id, "crm:P43_has_dimension/rdf:value"),
                item(event_id, "crmdig:L12_happened_on_device"), item(event_id, "crmdig:L23_used_software_or_firmware"),
                text(event_id, "crm:P33_used_specific_technique/crm:P3_has_note"), item(event_id, "crm:P12_occurred_in_the_presence_of"), outputs,
                objects(event_id, "crm:P16_used_specific_object"), objects(event_id, "crm:P70i_is_documented_in"),
                documentation(event_id, (String) active.get("projectID")), startup(event_id));
    }

    /** The output that holds the event's other outputs as its parts, none when no output does. */
    private ComboItem startup(String event_id) {
        // Requiring parts but excluding the EVENT_ZIP type tells a multipart output apart from the
        // zip that the event made, which also has parts.
        ParameterizedSparqlString q = sparql("SELECT ?v ?label WHERE { ?event crmdig:L11_had_output ?v . ?v crm:P106_is_composed_of ?part ; rdfs:label ?label "
                + "FILTER NOT EXISTS { ?v crm:P2_has_type ?zip } } LIMIT 1");
        q.setIri("event", event_id);
        q.setIri("zip", EVENT_ZIP);
        SimpleIngestionResult res = query(q);
        return (res.getResultsCard() == 0) ? null : new ComboItem(res.getValue(1, "v"), res.getValue(1, "label"));
    }

    private boolean hasTexture(String event_id) {
        // Any row means the TEXTURED type is present.
        ParameterizedSparqlString q = sparql("SELECT ?found WHERE { ?event crm:P2_has_type ?textured BIND(1 AS ?found) }");
        q.setIri("event", event_id);
        q.setIri("textured", TEXTURED);
        return query(q).getResultsCard() > 0;
    }

    /** The process event as the repository holds it, its objects marked as stored there. */
    public ProcessEvent getProcessEvent(String event_id) {
        Hashtable active = project(event_id);
        String label = getPrefLabel(event_id).getValue(1, "label");
        // Each input gives both its id, kept in input_ids, and a combo entry with its label.
        SimpleIngestionResult inputs = values(event_id, "crmdig:L10_had_input");
        Vector input_ids = new Vector();
        ComboItem[] input_items = new ComboItem[inputs.getResultsCard()];
        for (int i = 0; i < input_items.length; i++) {
            input_ids.add(inputs.getValue(i + 1, "v"));
            input_items[i] = new ComboItem(inputs.getValue(i + 1, "v"), inputs.getValue(i + 1, "label"));
        }
        // input_ids.isEmpty() is passed as a flag: true when the event has no inputs.
        return new ProcessEvent(active, label, label, text(event_id, "crm:P43_has_dimension/rdf:value"), false, null, item(event_id, "crm:P2_has_type"),
                item(event_id, "crmdig:L23_used_software_or_firmware"), text(event_id, "crm:P33_used_specific_technique/crm:P3_has_note"),
                item(event_id, "crm:P14_carried_out_by"), item(event_id, "crm:P11_had_participant"), date(event_id, "crm:P82a_begin_of_the_begin"),
                date(event_id, "crm:P82b_end_of_the_end"), text(event_id, "crm:P3_has_note"), new javax.swing.DefaultComboBoxModel(input_items), null,
                input_ids.isEmpty(), objects(event_id, "crmdig:L11_had_output"), objects(event_id, "crm:P16_used_specific_object"), input_ids,
                new Vector(), new Hashtable(), new Hashtable(), documentation(event_id, (String) active.get("projectID")), startup(event_id));
    }

    public String createDocEventLabel(String start_date, String physical_object, String location) {
        // Example: ("s", "Vase", "Hall A") gives "Documentation of Vase at Hall A s"; an empty
        // date leaves a trailing space.
        return "Documentation of " + physical_object + " at " + location + " " + start_date;
    }

    /**
     * A documentation event of the parent event, in a context of its own, with its files.
     */
    public SimpleIngestionResult createDocumentationEvent(String doc_id, String project_id, String parent_event_id, String context_id, EventDetails details,
            DigitalObjectDetails[] files, String[] device_ids, String description, boolean zip, boolean update) {
        Model m = ModelFactory.createDefaultModel();
        String id = newId(doc_id);
        // The label comes from the parent's label, e.g. parent "Scan 3" gives "Documentation of
        // Scan 3"; this costs one query.
        Resource r = entity(m, id, "crm:E65_Creation", "Documentation of " + getPrefLabel(parent_event_id).getValue(1, "label"));
        // This P20 link is what documentation() and getDocumentationEventContext search for.
        links(r, "crm:P20_had_specific_purpose", new String[]{parent_event_id});
        links(r, "crm:P2_has_type", details.type);
        links(r, "crm:P14_carried_out_by", details.org_id);
        links(r, "crm:P11_had_participant", details.operator_id);
        links(r, "crmdig:L12_happened_on_device", device_ids);
        text(r, "crm:P3_has_note", description);
        Resource span = part(r, "crm:P4_has_time-span", "time-span", "crm:E52_Time-Span", "");
        text(span, "crm:P82a_begin_of_the_begin", details.start_date);
        text(span, "crm:P82b_end_of_the_end", details.end_date);
        Vector<DigitalObjectDetails> uploads = new Vector<DigitalObjectDetails>();
        objects(r, "crmdig:L11_had_output", files, uploads);
        // On update the given context_id is rewritten; on create it is ignored and a new context
        // is made.
        return save("Documentation event", id, context_id, update, m, uploads.toArray(new DigitalObjectDetails[0]));
    }

    /** The context of the parent event's documentation event, "" when it has none. */
    public String getDocumentationEventContext(String documentation_id, String parent_event_id) {
        // The answer is the graph that holds the doc's link to the parent, usable as context_id
        // for an update.
        ParameterizedSparqlString q = sparql("SELECT ?g WHERE { GRAPH ?g { ?doc crm:P20_had_specific_purpose ?parent } } LIMIT 1");
        q.setIri("doc", documentation_id);
        q.setIri("parent", parent_event_id);
        return query(q).getValue(1, "g");
    }

    /** Whether one of the objects is new: not in the repository and not to be deleted. */
    public boolean checkIFNewSelectedDigitalObjects(DigitalObjectDetails[] objects) {
        for (int i = 0; objects != null && i < objects.length; i++) {
            // Stops at the first match; a null or empty array gives false.
            if (!objects[i].isRILocated() && !objects[i].isToBeDeleted()) return true;
        }
        return false;
    }

    /** How many of the objects are not to be deleted. */
    public int getActiveDigitalObjectsCardinality(DigitalObjectDetails[] objects) {
        int active = 0;
        for (int i = 0; objects != null && i < objects.length; i++) {
            // Example: three objects with one marked for deletion count as 2.
            if (!objects[i].isToBeDeleted()) active++;
        }
        return active;
    }

    /** Whether the object is the zip file that the event made of its outputs. */
    public boolean checkIfZipfileGeneratedByEvent(String object_id, String event_id) {
        // Both must hold: the object is an output of this event and carries the EVENT_ZIP type.
        ParameterizedSparqlString q = sparql("SELECT ?found WHERE { ?event crmdig:L11_had_output ?obj . ?obj crm:P2_has_type ?zip BIND(1 AS ?found) }");
        q.setIri("event", event_id);
        q.setIri("obj", object_id);
        q.setIri("zip", EVENT_ZIP);
        return query(q).getResultsCard() > 0;
    }

    /**
     * The address of the stored thumbnail picked for the object, or else of the object's stored
     * file when it is an image, "" when the store holds neither.
     */
    public String getThumbnailURL(String id, int size) throws RIException {
        // The thumbnail uploaded under id plus THUMBNAIL wins over the object's own file.
        File stored = this.ri.getStoredFile(id + THUMBNAIL);
        if (stored != null && stored.isFile()) return stored.toURI().toString();
        stored = this.ri.getStoredFile(id);
        if (stored == null || !stored.isFile()) return "";
        // The extension is what follows the last dot, e.g. "a.b.PNG" gives "PNG"; a name with no
        // dot is passed whole.
        String mime = getMimetypeByExt(stored.getName().substring(stored.getName().lastIndexOf(".") + 1));
        // Only MIME types starting with "image/" yield an address; all others give "".
        return (mime != null && mime.startsWith("image/")) ? stored.toURI().toString() : "";
    }
}
