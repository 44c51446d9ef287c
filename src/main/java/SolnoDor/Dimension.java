/*
 * Plain holder for one measured dimension of an object, kept as four strings whose expected values
 * are listed beside each field.
 */
package SolnoDor;

public class Dimension implements java.io.Serializable {
    protected String dim_type; // width, height, duration, storage_size
    protected String value;
    protected String value_type; // exact, range
    protected String unit_type; // px, mm, inch, sec, bytes, kb, mb, kbs, mbs

    public Dimension(String dim_type, String value, String value_type, String unit_type) {
        this.dim_type = dim_type;
        this.value = value;
        this.value_type = value_type;
        this.unit_type = unit_type;
    }
}
