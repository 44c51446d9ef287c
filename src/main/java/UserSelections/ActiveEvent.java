/*
 * Keeps the active event's identifiers, titles, project and processing details in static fields.
 * Any part of the program reads the same values through the static getters and setters without
 * holding an instance. Constructing an ActiveEvent overwrites these fields and marks an active
 * event as existing; the instance itself carries no state of its own.
 */
package UserSelections;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the currently active parent event as static state shared across
 * the application.
 */
public class ActiveEvent implements Serializable {

  public static String eventID = "";
  public static String parentEventID = "";
  public static String eventType = "";
  public static String eventTitle = "";
  public static String eventProjectID = "";
  public static String eventProjectTitle = "";
  /**
   * Becomes true on the first constructor call, and nothing here sets it back to false. The
   * setters change values without touching it.
   */
  public static boolean exists = false;
  public static String processingID = "";
  public static String processingTitle = "";
  public static Vector IntermediateProcessEvents = new Vector();
  public static Hashtable AllProcessingEventsHashtable = new Hashtable();
  public static Hashtable IntermediateChildEventHashtable = new Hashtable();


  /**
   * @param eventID ID of parent event
   * @param eventType event type of parent event
   * @param eventTitle title of parent event
   * @param eventProjectID project id of parent event
   * @param eventProjectTitle project title of parent event
   */
  public ActiveEvent(String eventID,
                     String parentEventID,
                     String eventType,
                     String eventTitle,
                     String eventProjectID,
                     String eventProjectTitle,
                     String processsingTitle) {
    // processingID is not among the values assigned here, so it keeps whatever it held before.
    ActiveEvent.eventID = eventID;
    ActiveEvent.eventType = eventType;
    ActiveEvent.eventTitle = eventTitle;
    ActiveEvent.eventProjectID = eventProjectID;
    ActiveEvent.eventProjectTitle = eventProjectTitle;
    ActiveEvent.processingTitle = processsingTitle;
    ActiveEvent.parentEventID = parentEventID;
    exists = true;
   }

  public static String getActiveEventID() {
    return eventID;
  }

  public static void setActiveEventID(String newID) {
    eventID=newID;
  }

  public static String getActiveParentEventID() {
    return parentEventID;
  }

  public static void setActiveParentEventID(String newID) {
    parentEventID=newID;
  }

  public static String getActiveEventTitle() {
    return eventTitle;
  }

  public static void setActiveEventTitle(String newvalue) {
    eventTitle=newvalue;
  }

  public static String getProcessingTitle(){
    return processingTitle;
  }

  public static void setProcessingTitle(String newvalue){
     processingTitle=newvalue;
  }

  /**
   * Gives the title cut at its last underscore, leaving eventTitle as it is. For example,
   * "scan_a_01" gives "scan_a" on every call. A title without an underscore is returned unchanged.
   */
  public static String getEventClearTitle(){
    if (eventTitle.indexOf("_") != -1){
      return eventTitle.substring(0,eventTitle.lastIndexOf("_"));
    }
    return ActiveEvent.eventTitle;
  }

  public static boolean existsActiveEvent() {
    return exists;
  }

  public static String getActiveEventType() {
    return eventType;
  }

  public static void setActiveEventType(String newtype){
    eventType=newtype;
  }

  public static String getActiveEventProjectID() {
    return eventProjectID;
  }

  public static void setActiveProjectID(String newID){
       eventProjectID=newID;
  }

  public static void setActiveProjectTitle(String newTitle){
     eventProjectTitle=newTitle;
  }

}
