/*
 * Holds one documentation event that the user added or updated. It carries the event's IDs, title,
 * description, event metadata and file details, plus name lists for types, organisations,
 * operators and devices. The constructor copies each incoming array into a new array of the same
 * length, so later changes to the caller's arrays do not reach this object, though the elements
 * themselves are shared. The update flag tells whether the event replaces an existing
 * documentation or is new.
 */
package UserSelections;

import SolnoDor.DigitalObjectDetails;
import SolnoDor.EventDetails;

import java.io.Serializable;

import javax.swing.ListModel;

/**
 * When a user adds or updates a documentation event, we store these data as a
 * DocumentationEvent object
 */
public class DocumentationEvent implements Serializable {
  public String docID;
  public String docEventTitle;
  public String project_id;
  public String acq_id;
  public String start_date;
  public String end_date;
  /**
   * The empty default is overwritten by the constructor, which assigns its argument even when that
   * argument is null.
   */
  public String docEventDescription = "";
  public String[] types;
  public String[] orgs;
  public String[] operators;
  public String[] devices;
  public EventDetails doc_event_details;
  public ListModel docfilenames;
  DigitalObjectDetails doc_files_details[]; //files added to this specific documentation
  /**
   * true when update current documentation
   */
  boolean update;

  /**
   * 
   * @param docID String the unique ID of the documentation event
   * @param doc_event_details EventDetails holds all event metadata
   * @param doc_files_details DigitalObjectDetails[] holds all the metadata of the files belonging to the documentation
   * @param docEventTitle String the title of the event
   * @param project_id String The ID of the project that the physical object belongs to
   * @param acq_id String 
   * @param types String[] An array that holds all the documentation types that were added by the user. The same type could be
   * stored more than one
   * @param orgs String[] the organizations associated with the event
   * @param operators String[] the persons associated with the event
   * @param devices String[] the devices associated with the event 
   * @param docEventDescription String the description of the event
   * @param docfilenames ListModel holds the file list model for the JList that contain all the files inside the documentation
   * @param update boolean if just update current documentation then yes, else documentation is newly added
   */
  public DocumentationEvent(String docID,
                            EventDetails doc_event_details,
                            DigitalObjectDetails doc_files_details[],
                            String docEventTitle,
                            String project_id,
                            String acq_id,
                            String types[],
                            String orgs[],
                            String operators[],
                            String devices[],
                            String docEventDescription,
                            ListModel docfilenames,
                            boolean update) {

    // doc_event_details and docfilenames are kept by reference, unlike the arrays below, which are
    // copied.
    this.docID = docID;
    this.doc_event_details = doc_event_details;
    this.docEventTitle = docEventTitle;
    this.project_id = project_id;
    this.acq_id = acq_id;
    this.docEventDescription = docEventDescription;
    this.docfilenames = docfilenames;
    this.update = update;
    // A null array argument is skipped and the matching field stays null; an empty array gives an
    // empty copy.
    if(doc_files_details!=null){
      this.doc_files_details = new DigitalObjectDetails[doc_files_details.length];
      System.arraycopy(doc_files_details,0,this.doc_files_details,0,
                       doc_files_details.length);
    }
    if(types!=null){
      this.types = new String[types.length];
      System.arraycopy(types,0,this.types,0,types.length);
    }
    if(orgs!=null){
      this.orgs = new String[orgs.length];
      System.arraycopy(orgs,0,this.orgs,0,orgs.length);
    }
    if(operators!=null){
      this.operators = new String[operators.length];
      System.arraycopy(operators,0,this.operators,0,operators.length);
    }
    if(devices!=null){
      this.devices = new String[devices.length];
      System.arraycopy(devices,0,this.devices,0,devices.length);
    }
  }

  public String getDocId() {
    return docID;
  }

  public EventDetails getDocEventDetails() {
    return doc_event_details;
  }
  
  /**
   * If return true then this event is to be updated
   * @return boolean true if to be updated else false so we have brand new documentation event
   */
  public boolean isToBeUpdated(){
    return this.update;
  }

  /**
   * Returns the stored array itself, not a copy, so edits made through the result change this
   * event.
   */
  public DigitalObjectDetails[] getDocFilesDetails() {
    return doc_files_details;
  }

  public String getDocEventTitle() {
    return docEventTitle;
  }

  public String getDocEventProjectID() {
    return project_id;
  }

  public String getDocEventDescription() {
    return docEventDescription;
  }

  /**
   * Like the other array getters, returns the constructor's copy directly; it is null when the
   * constructor got null.
   */
  public String[] getDocTypes() {
    return types;
  }

  public String[] getOrganizations() {
    return orgs;
  }

  public String[] getOperators() {
    return operators;
  }

  public String[] getDevices() {
    return devices;
  }

  public ListModel getDocfilenames(){
    return docfilenames;
  }
}
