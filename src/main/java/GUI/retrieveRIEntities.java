/*
 * Reads from the repository, through the shared handler selectEvent.ehand, the items that the
 * combos list: the entities of each items type, the terms of each vocabulary type list, the
 * several values of one property of an entity and the dates of a project. Building one checks the
 * connection and keeps the failure message, "" when there is none, in connectionfailure.
 * checkOverlapping keeps only the edited description of an entity described in several contexts.
 */
package GUI;

import Combos.ComboItem;

import Forms.selectInputDigitalObjects;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import forth.ri.messages.RIException;

import java.awt.Frame;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import org.apache.jena.query.ParameterizedSparqlString;

public class retrieveRIEntities {
    /**
     * Type-ahead lists hold at most this many items, followed by the typeahead_limit_msg entry.
     */
    public static int limitresults = 50;
    public static String typeahead_limit_msg = "More values match: type more letters to narrow the list";
    public String connectionfailure = "";
    /**
     * The graph pattern that selects the ?id of each items type; ?label is read beside it.
     */
    private static Hashtable<String, String> itemPatterns = new Hashtable<String, String>();

    static {
        itemPatterns.put("ProjectEvent", "?id a crm:E7_Activity .");
        itemPatterns.put("LegalBody", "?id a crm:E40_Legal_Body .");
        itemPatterns.put("Person", "?id a crm:E21_Person .");
        itemPatterns.put("Location", "?id a crm:E53_Place .");
        itemPatterns.put("Place", "?id a crm:E53_Place . FILTER NOT EXISTS { ?id crm:P2_has_type ?kind }");
        itemPatterns.put("DigitalDevice", "?id a crmdig:D8_Digital_Device .");
        itemPatterns.put("Software", "?id a crmdig:D14_Software .");
        itemPatterns.put("PhysicalObject", "?id a crm:E22_Man-Made_Object .");
        itemPatterns.put("LimitedEvent", "?id crm:P9i_forms_part_of ?project .");
    }

    public retrieveRIEntities() {
        selectEvent.ehand.checkConnection();
        connectionfailure = selectEvent.ehand.getConnectionfailureMsg();
    }

    /**
     * The items of an items type whose label contains the typed text, ignoring case, sorted by
     * label; a type list (such as "DeviceTypes") gives the terms of that list.
     */
    public ComboItem[] getItems(String itemsType, String typed) {
        String pattern = itemPatterns.get(itemsType);
        if (pattern == null) return getVocabularyTypeItems(itemsType, typed);
        ParameterizedSparqlString q = SimpleIngestionHandler.sparql("SELECT DISTINCT ?id ?label WHERE { " + pattern
                + " ?id rdfs:label ?label . FILTER(CONTAINS(LCASE(STR(?label)), LCASE(?typed))) } ORDER BY LCASE(STR(?label))");
        q.setLiteral("typed", typed);
        if (itemsType.equals("LimitedEvent")) q.setIri("project", selectInputDigitalObjects.seletedProjectID);
        return toItems(selectEvent.ehand.query(q), "id", "label");
    }

    public ComboItem[] getInitLegalBodiesItems() {
        return getItems("LegalBody", "");
    }

    public ComboItem[] getInitSoftwareItems() {
        return getItems("Software", "");
    }

    public ComboItem[] getVocabularyTypeItems(String typeList, String typed) {
        ParameterizedSparqlString q = SimpleIngestionHandler.sparql("SELECT DISTINCT ?id ?label WHERE { ?id skos:inScheme ?list ; skos:prefLabel ?label "
                + "FILTER(CONTAINS(LCASE(STR(?label)), LCASE(?typed))) } ORDER BY LCASE(STR(?label))");
        q.setIri("list", "urn:vocabulary:" + typeList);
        q.setLiteral("typed", typed);
        return toItems(selectEvent.ehand.query(q), "id", "label");
    }

    /**
     * The values of the property of the entity in the context ("" for any), with their labels.
     */
    public ComboItem[] getMultiValItems(String id, String context_id, String entityClass, String property) {
        return multiValues(id, context_id, entityClass, property, "", "rdfs:label");
    }

    /**
     * The type terms of the entity in the context, from the given type list when one is named.
     */
    public ComboItem[] getMultiValTypeItems(String id, String context_id, String entityClass, String property, String typeList) {
        return multiValues(id, context_id, entityClass, property, typeList, "skos:prefLabel");
    }

    private ComboItem[] multiValues(String id, String context_id, String entityClass, String property, String typeList, String labelProperty) {
        ParameterizedSparqlString q = SimpleIngestionHandler.sparql("SELECT DISTINCT ?value ?label WHERE { GRAPH ?g { ?id a ?class ; ?property ?value } "
                + (typeList.equals("") ? "" : "?value skos:inScheme ?list .") + " ?value ?labelProperty ?label } ORDER BY ?label");
        q.setIri("id", id);
        q.setIri("class", SimpleIngestionHandler.iri(entityClass));
        q.setIri("property", SimpleIngestionHandler.iri(property));
        q.setIri("labelProperty", SimpleIngestionHandler.iri(labelProperty));
        if (!context_id.equals("")) q.setIri("g", context_id);
        if (!typeList.equals("")) q.setIri("list", "urn:vocabulary:" + typeList);
        return toItems(selectEvent.ehand.query(q), "value", "label");
    }

    public String getParentEventStartDate(String project_id) {
        return projectDate(project_id, "crm:P82a_begin_of_the_begin");
    }

    public String getParentEventEndDate(String project_id) {
        return projectDate(project_id, "crm:P82b_end_of_the_end");
    }

    private String projectDate(String project_id, String property) {
        ParameterizedSparqlString q = SimpleIngestionHandler.sparql("SELECT ?date WHERE { ?id crm:P4_has_time-span ?span . ?span ?property ?date } LIMIT 1");
        q.setIri("id", project_id);
        q.setIri("property", SimpleIngestionHandler.iri(property));
        return selectEvent.ehand.query(q).getValue(1, "date");
    }

    /**
     * With the overlap box ticked, wipes out every other context that describes the entity and
     * closes the forms opened for them; returns whether it did.
     */
    public boolean checkOverlapping(String id, String context_id, String itemsType, JCheckBox overlapping, Frame[] frames) {
        if (!overlapping.isSelected()) return false;
        String[] contexts = selectEvent.ehand.getContexts(id);
        for (int i = 0; i < contexts.length; i++) {
            if (contexts[i].equals(context_id)) continue;
            try {
                selectEvent.ehand.wipeOut(contexts[i]);
            } catch (RIException ex) {
                JOptionPane.showMessageDialog(null, "Wipe out of " + itemsType + " " + id + " failed: " + ex.getMessage());
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "Wipe out of " + itemsType + " " + id + " failed: " + ex.getMessage());
            }
        }
        new FrameHandling().closeDublicatedFrames(frames);
        return true;
    }

    private static ComboItem[] toItems(SimpleIngestionResult res, String value, String label) {
        ComboItem[] items = new ComboItem[res.getResultsCard()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ComboItem(res.getValue(i + 1, value), res.getValue(i + 1, label));
        }
        return items;
    }
}
