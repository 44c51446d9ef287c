/*
 * A serializable holder of an ID, a label and a flag, all set in the constructor and only read
 * afterwards; isRIlocated returns that flag.
 */
package Combos;

import java.io.Serializable;

public class FileItem implements Serializable{
    private String uuid;
    private  boolean RIretrieved;
    private String label;
    
    public FileItem(String ID, String label, boolean RIlocated) {
        uuid=ID;
        RIretrieved=RIlocated;
        this.label=label;
    }
    
    public String getID() {
        return uuid;
    }
    
    public String getLabel() {
        return label;
    }
    
    public boolean isRIlocated() {
        return RIretrieved;
    }
}
