/*
 * Reads the item lists of the combos from the repository: placeholder until its issue, holding
 * the members that the forms call.
 */
package GUI;

import Combos.ComboItem;

import java.awt.Frame;

import javax.swing.JCheckBox;

public class retrieveRIEntities {
    public static int limitresults = 100;
    public static String typeahead_limit_msg = "";
    public String connectionfailure = "";

    public boolean checkOverlapping(String id, String context_id, String itemsType, JCheckBox overlapping, Frame[] frames) { return false; }
    public ComboItem[] getInitLegalBodiesItems() { return new ComboItem[0]; }
    public ComboItem[] getInitSoftwareItems() { return new ComboItem[0]; }
    public ComboItem[] getMultiValItems(String id, String context_id, String entityClass, String property) { return new ComboItem[0]; }
    public ComboItem[] getMultiValTypeItems(String id, String context_id, String entityClass, String property, String typeList) { return new ComboItem[0]; }
    public ComboItem[] getVocabularyTypeItems(String typeList, String typed) { return new ComboItem[0]; }
    public String getParentEventStartDate(String project_id) { return ""; }
    public String getParentEventEndDate(String project_id) { return ""; }
}
