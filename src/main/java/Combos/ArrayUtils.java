/*
 * Converts between the arrays, Vectors and ArrayLists that carry ComboItem, DigitalObjectDetails
 * and String values, and splits delimited strings. Every method is stateless and builds a fresh
 * array or Vector by copying element references with a cast, so an element of the wrong type
 * raises ClassCastException during the copy. The Vector-to-array converters return null rather
 * than an empty array when the Vector is empty, and removeDuplicateComboItemsArray inherits that.
 * The two fromObjectToCombo...AsString methods both go through fromObjectArrayToCombo before they
 * read values or labels.
 */
package Combos;

import SolnoDor.DigitalObjectDetails;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArrayUtils {

    public boolean isEmpty(Object[] array) {
        // Only element 0 is checked, so an array whose first element is the empty string counts as
        // empty even if later elements hold text.
        if ((array == null) || (array.length == 0) || (array[0].equals(""))) {
            return true;
        }
        return false;
    }

//...............................................................................................//
    //GIVEN A COMBO ARRAY RETURNS AN ARRAY OF STRING IDS
    public String[] fromComboArraytoStringIDArray(ComboItem[] combo_array) {
        // The result keeps the input order, and each entry is the item's value, not its label.
        String[] string_id_array = new String[combo_array.length];

        for (int i = 0; i < string_id_array.length; i++) {
            string_id_array[i] = combo_array[i].getValue();
        }
        return string_id_array;
    }

//...............................................................................................//
    //CONVERTS AN ARRAY OF OBJECTS TO AN ARRAY OF STRINGS
    public String[] fromObjectArrayToStringArray(Object[] objarray) {
        String[] stringarray = new String[objarray.length];

        for (int k = 0; k < objarray.length; k++) {
            // A null element throws NullPointerException here, because toString is called on it
            // directly.
            stringarray[k] = objarray[k].toString();
        }
        return stringarray;
    }

    //...............................................................................................//
    //GIVEN A STRING VECTOR, RETURNS A STRING ARRAY
    public String[] fromVectorToStringArray(Vector vector) {
        String[] stringarray = new String[vector.size()];
        for (int k = 0; k < vector.size(); k++) {
            // Each element is cast to String, so a non-String element in the Vector throws
            // ClassCastException.
            stringarray[k] = (String) vector.elementAt(k);
        }
        return stringarray;
    }

    //...............................................................................................//
    //CONVERTS AN ARRAY OF OBJECTS TO AN ARRAY OF COMBOITEMS
    public ComboItem[] fromObjectArrayToCombo(Object[] objarray) {
        ComboItem[] compoItemArray = new ComboItem[objarray.length];

        for (int k = 0; k < objarray.length; k++) {
            compoItemArray[k] = (ComboItem) objarray[k];
        }

        return compoItemArray;
    }

    //...............................................................................................//
    //GIVEN A DIGITALOBJECTDETAILS VECTOR, RETURNS A DIGITALOBJECTDETAILS ARRAY
    public DigitalObjectDetails[] fromVectorToDigitalObjectDetailsArray(Vector dig_details_vector) {
        DigitalObjectDetails[] newarray = null;
        // An empty Vector yields null, not a zero-length array, so callers must check the result
        // for null.
        if (dig_details_vector.size() > 0) {
            newarray = new DigitalObjectDetails[dig_details_vector.size()];
            for (int i = 0; i < dig_details_vector.size(); i++) {
                newarray[i] = (DigitalObjectDetails) dig_details_vector.elementAt(i);
            }
        }
        return newarray;
    }

    //...............................................................................................//
    //GIVEN A COMBOITEMS VECTOR, RETURNS A COMBOITEMS ARRAY
    public ComboItem[] fromVectorToComboItemsArray(Vector combo_items_vector) {
        ComboItem[] newarray = null;
        // As with the DigitalObjectDetails version, an empty Vector returns null instead of an
        // empty array.
        if (combo_items_vector.size() > 0) {
            newarray = new ComboItem[combo_items_vector.size()];
            for (int i = 0; i < combo_items_vector.size(); i++) {
                newarray[i] = (ComboItem) combo_items_vector.elementAt(i);
            }
        }
        return newarray;
    }

//...............................................................................................//
    //GIVEN A STRING OBJECT, RETURNS A STRING ARRAY WITH ALL ELEMENTS BETWEEN THE GIVEN DELIMITER
    public String[] fromVectorStringToStringArray(String vector_string, String delimeter) {

        int array_size = findSubStringOccurences(vector_string, delimeter);
        String[] string_array = new String[array_size];
        // A backslash is put before the delimiter so that split matches it literally, for example
        // "a|b|c" with "|" gives {"a","b","c"}. split also drops trailing empty strings, so "a|b|"
        // gives two elements.
        string_array = vector_string.split("\\" + delimeter);
        return string_array;
    }

//...............................................................................................//
    //RETURNS THE NUMBER OF OCCURRENCES OF A SUBSTRING INTO AN ORIGINAL STRING
    public int findSubStringOccurences(String original_str, String sub_string) {
        // sub_string is compiled as a regular expression, not as literal text. Matches are counted
        // without overlap, so "aa" in "aaaa" counts 2.
        Pattern p = Pattern.compile(sub_string);
        Matcher m = p.matcher(original_str);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    //  GIVEN A DIGITALOBJECTDETAILS ARRAY RETURNS A VECTOR...............................................
    public Vector fromDigitalObjectDetailsArraytoVector(DigitalObjectDetails[] dig_obj_details) {

        Vector dig_obj_vector = new Vector();
        // A null array gives an empty Vector rather than null.
        if (dig_obj_details != null) {
            for (int i = 0; i < dig_obj_details.length; i++) {
                dig_obj_vector.add(dig_obj_details[i]);
            }
        }
        return dig_obj_vector;
    }

    //...............................................................................................//
    //CHECK EACH ELEMENT IN DIGITALOBJECTDETAILS VECTOR: RETURNS FALSE IF ALL MUST BE DELETED
    public boolean vectorContainsDigObjects(Vector obj_vector) {
        DigitalObjectDetails digobj = null;
        if (obj_vector != null) {
            for (int i = 0; i < obj_vector.size(); i++) {
                digobj = (DigitalObjectDetails) obj_vector.elementAt(i);
                // The method returns true at the first element that is not flagged for deletion.
                // Null, empty or all-flagged input gives false.
                if (digobj.isToBeDeleted() == false) {
                    return true;
                }
            }
        }
        return false;
    }

// GIVEN A DIGITALOBJECTDETAILS ARRAY LIST RETURNS A DIGITALOBJECTDETAILS ARRAY..........................//
    public DigitalObjectDetails[] fromArrayListToDigitalObjectDetailsArray(ArrayList arrayList) {
        Object[] elements = arrayList.toArray();
        DigitalObjectDetails[] newarray = new DigitalObjectDetails[arrayList.size()];
        for (int i = 0; i < elements.length; i++) {
            newarray[i] = (DigitalObjectDetails) elements[i];
        }
        return newarray;
    }

//GIVEN AN ARRAYLIST OF COMBOITEMS RETURNS A COMBOITEM ARRAY.................................//
    public ComboItem[] fromArrayListToComboArray(ArrayList arrayList) {
        Object[] elements = arrayList.toArray();
        ComboItem[] newarray = new ComboItem[arrayList.size()];
        for (int i = 0; i < elements.length; i++) {
            newarray[i] = (ComboItem) elements[i];
        }
        return newarray;
    }

// FROM OBJECT[] TO COMBOITEM[] AND FROM COMBOITEM[] TO STRING[]..............................//
    public String[] fromObjectToComboValuesAsString(Object[] ObjectArray) {
        try {
            ComboItem[] combotype = fromObjectArrayToCombo(ObjectArray);
            // ids is sized from the input array, which has the same length as combotype.
            String[] ids = new String[ObjectArray.length];
            for (int i = 0; i < combotype.length; i++) {
                ids[i] = combotype[i].getValue();
            }

            return ids;
        } catch (ClassCastException ex) {
            String[] emptyarray = new String[1];
            emptyarray[0] = (String) ObjectArray[0];
            return emptyarray;
        }
    }

    /**
     * Works like fromObjectToComboValuesAsString but returns labels, and it has no fallback, so a
     * non-ComboItem element throws ClassCastException.
     */
    public String[] fromObjectToComboLabelsAsString(Object[] ObjectArray) {
        ComboItem[] combotype = fromObjectArrayToCombo(ObjectArray);

        String[] labels = new String[ObjectArray.length];
        for (int i = 0; i < combotype.length; i++) {
            labels[i] = combotype[i].getLabel();
        }

        return labels;
    }

//.......................REMOVE DUPLICATE COMBO ITEMS FROM ARRAY......................................//
    public ComboItem[] removeDuplicateComboItemsArray(ComboItem[] items) {

        // all_combo_items_vec collects the kept items, while unique_combo_ids_vec holds the values
        // already seen, compared with equals by Vector.contains.
        Vector all_combo_items_vec = new Vector();
        Vector unique_combo_ids_vec = new Vector();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // The first occurrence wins: items with values A, B, A keep the first A and then
                // B, in that order.
                if (!unique_combo_ids_vec.contains(items[i].getValue())) {
                    all_combo_items_vec.addElement(items[i]);
                    unique_combo_ids_vec.addElement(items[i].getValue());
                }
            }
        }

        // Null or empty input returns null, through fromVectorToComboItemsArray.
        return fromVectorToComboItemsArray(all_combo_items_vec);
    }
}
