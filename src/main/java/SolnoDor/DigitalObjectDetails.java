/*
 * Serializable record of one digital object's metadata: id, data file, types, timestamp,
 * dimensions, note, thumbnail, a license id, and flags saying whether the object is already stored
 * or marked for deletion. The type and dimension arrays are copied on construction and in
 * setTypes. getTypes and the multipart children vector share the object's own storage.
 * isStartupOfMultiPart derives multipart status from the children vector.
 */
package SolnoDor;

import java.io.Serializable;
import java.util.Vector;

public class DigitalObjectDetails implements Serializable {
    protected String obj_id; // is null when ingest, stored in RI when old
    protected String datafile;
    protected String[] types;
    protected String timestamp; // is null when ingest
    protected Dimension[] dimension;
    protected String note;
    protected String thumbnail;
    public boolean RI_located; // true when old, false when ingest
    public boolean to_be_deleted; // false when new ingest or already ingested loaded from RI, true when deleted
    protected boolean europeanaExported;
    protected String europeana_license_id;
    /**
     * Starts empty; a non-empty vector marks the object as the start of a multipart set.
     */
    public Vector<String> multipart_children_objects = new Vector<String>();
    
    public DigitalObjectDetails (String obj_id, String datafile, String[] type, String timestamp, Dimension[] dimension
            , String note, String thumbnail, String europeana_license_id, boolean europeanaExtended, boolean RI_located, boolean toBeDeleted) {
        this.obj_id = obj_id;
        this.datafile = datafile;
        // Copying means later changes to the caller's arrays do not reach this object; a null type
        // or dimension array throws NullPointerException at length.
        this.types = new String[(type.length)];
        System.arraycopy(type, 0, this.types, 0, type.length);
        this.timestamp = timestamp;
        this.dimension = new Dimension[dimension.length];
        System.arraycopy(dimension, 0, this.dimension, 0, dimension.length);
        this.note = note;
        this.thumbnail = thumbnail;
        // The europeanaExtended argument is stored in europeanaExported, which isEuropeanaExtended
        // and setEuropeanaExtended read and write.
        this.europeanaExported = europeanaExtended;
        this.RI_located = RI_located;
        this.to_be_deleted = toBeDeleted;
        this.europeana_license_id = europeana_license_id;
    }
    
    /**
     * Returns the internal array itself, so changes to it alter this object.
     */
    public String[] getTypes() {
        return this.types;
    }
    
    public void setTypes(String[] newtype){
        this.types = new String[(newtype.length)];
        System.arraycopy(newtype, 0, this.types, 0, newtype.length);
    
    }
    
    /**
     * Stores the given vector without copying; null makes isStartupOfMultiPart return false.
     */
    public void setMultiPartChildrenObjects(Vector mvector) {
        this.multipart_children_objects = mvector;
    }
    
    //check whether the object is a startup ingest object of multipart- true or not
    public boolean isStartupOfMultiPart() {
        if (this.multipart_children_objects != null && !this.multipart_children_objects.isEmpty())
            return true;
        else 
            return false;
    }
    
    public String getID(){
        return this.obj_id;
    }
    
    
    public void setID(String newvalue) {
        this.obj_id = newvalue;
    }
    
    public String getDatafile() {
        return this.datafile;
    }
    
    public String getNote() {
        return this.note;
    }
    
    public void setNote(String newvalue) {
        this.note = newvalue;
    }
    
    public String getThumbnail() {
        return this.thumbnail;
    }
    
    public void setThumbnail(String newvalue) {
        this.thumbnail = newvalue;
    }
    
    public String getEuropeanaLicenseID() {
        return this.europeana_license_id;
    }
    
    public void setEuropeanaLicenseID(String newvalue) {
        this.europeana_license_id = newvalue;
    }
    
    public boolean isEuropeanaExtended(){
        return this.europeanaExported;
    }
    
    public void setEuropeanaExtended(boolean newvalue) {
        this.europeanaExported = newvalue;
    }
    
    public boolean isRILocated() {
        return this.RI_located;
    }
    
    public void setRILocated(boolean newvalue) {
        this.RI_located = newvalue;
    }
    
    public boolean isToBeDeleted() {
        return this.to_be_deleted;
    }
    
    public void setToBeDeleted(boolean newvalue) {
        this.to_be_deleted = newvalue;
    }
    
    
    /**
     * Copies every field except multipart_children_objects into the target, with fresh type and
     * dimension arrays; the Dimension elements themselves are shared.
     */
    private void copyDetailsTo(DigitalObjectDetails to) {
        to.obj_id = this.obj_id; 
        to.datafile = this.datafile;
        to.types = new String[(this.types.length)];
        System.arraycopy(this.types, 0, to.types, 0, this.types.length);
        to.timestamp = this.timestamp; 
        to.dimension =new Dimension[(this.dimension.length)];
        System.arraycopy(this.dimension, 0, to.dimension, 0, this.dimension.length);
        to.note = this.note;
        to.thumbnail = this.thumbnail;
        to.europeanaExported = this.europeanaExported;
        to.RI_located = this.RI_located; 
        to.to_be_deleted = this.to_be_deleted;
        to.europeana_license_id = this.europeana_license_id;
    } 
    
    
}
