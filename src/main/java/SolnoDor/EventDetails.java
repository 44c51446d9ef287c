/*
 * Serializable record of an event: type, organization, operator and location ids as arrays, and
 * start and end dates as strings.
 */
package SolnoDor;

import java.io.Serializable;

public class EventDetails implements Serializable {
    protected String[] type;
    protected String[] org_id;
    protected String[] operator_id;
    protected String start_date; // format yyyy-mm-dd
    protected String end_date; // format yyyy-mm-dd
    protected String[] location_id;

    public EventDetails (String[] type, String[] org_id, String[] operator_id, String start_date, String end_date, String[] location_id) {
        // Each array is copied only when one is given; a null argument leaves its field null. The
        // dates are stored without checking their format.
        if (type != null) {
            this.type = new String[type.length];
            System.arraycopy(type, 0, this.type, 0, type.length);
        }
        if (org_id != null) {
            this.org_id = new String[org_id.length];
            System.arraycopy(org_id, 0, this.org_id, 0, org_id.length);
        }
        if (operator_id != null) {
            this.operator_id = new String[operator_id.length];
            System.arraycopy(operator_id, 0, this.operator_id, 0, operator_id.length);
        }
        if (location_id != null) {
            this.location_id = new String[location_id.length];
            System.arraycopy(location_id, 0, this.location_id, 0, location_id.length);
        }
        this.start_date = start_date;
        this.end_date = end_date;
    }
}
