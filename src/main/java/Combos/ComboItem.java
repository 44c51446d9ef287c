/*
 * One item of a combo box: the repository id as value and the text shown as label. Two items are
 * equal when both their values and labels are, so selecting a new ComboItem selects the list entry
 * that shows the same, and an item whose label changed replaces the old one; toString gives the
 * label, which is what the combo shows.
 */
package Combos;

import java.io.Serializable;

public class ComboItem implements Serializable {
    private String value;
    private String label;

    public ComboItem(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return this.value;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ComboItem) && String.valueOf(this.value).equals(String.valueOf(((ComboItem) obj).value))
                && String.valueOf(this.label).equals(String.valueOf(((ComboItem) obj).label));
    }

    @Override
    public int hashCode() {
        return String.valueOf(this.value).hashCode();
    }

    @Override
    public String toString() {
        return this.label;
    }
}
