/*
 * Captures one processing event as the user entered it. It holds the type, software, organisation
 * and operator selections, along with dates, description and software parameters. It also holds
 * the ListModels of input, intermediate and output objects, and the Vectors and Hashtables that
 * track selected files, intermediate events and documentation. The constructor stores every
 * argument by reference, and the getters return those same references. The output Vector is stored
 * in two fields, and only one of them can be replaced later, so the two getters for output objects
 * can drift apart.
 */
package UserSelections;

import Combos.ComboItem;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ListModel;

public class ProcessEvent implements Serializable {
  Hashtable activeEvent;
  ListModel output_objects;
  ComboItem processEventType;
  ComboItem processEventSoftware;
  String other_title;
  String processEventSoftParams;
  ComboItem processEventOrg;
  ComboItem processEventOperator;
  String processEventStartDate;
  String processEventEndDate;
  String processEventPersonDays;
  ListModel input_objects;
  ListModel input_intermediate_objects;
  boolean noinput;
  boolean generateZipForFiles;
  Vector SelectedProcessOutputDigitalObjectsVector;
  Vector SelectedProcessSoftwareParamFilesVector;
  Vector SelectedProcessInputDigitalObjectsVector;
  /**
   * The constructor sets this to the same Vector as SelectedProcessOutputDigitalObjectsVector.
   * setProcessOutputDigitalObjectsVector replaces only that other field, after which this one
   * still points at the original Vector.
   */
  Vector OutputDigObjDetailsVector;
  Vector IntermediateProcessEvents;
  /**
   * These starting Hashtables are thrown away, because the constructor assigns its arguments over
   * them, and those arguments may be null.
   */
  Hashtable AllProcessingEventsHashtable = new Hashtable();
  Hashtable IntermediateChildEventHashtable = new Hashtable();
  /**
   * Neither the constructor nor any setter here assigns it, so through this class's methods it
   * keeps its empty starting value.
   */
  String active_event_id = "";
  String currentEventTitle;
  String processEventDescription = "";
  ComboItem startup_object;
  /**
   * Replaced by the constructor's DocumentationEventsVector argument, like the Hashtables above.
   */
  Vector DocumentationEventsVector = new Vector();

  public ProcessEvent(Hashtable activeEvent,
                      String currentEventTitle,
                      String other_title,
                      String person_days,
                      boolean generateZipForFiles,
                      ListModel output_objects,
                      ComboItem processEventType,
                      ComboItem processEventSoftware,
                      String processEventSoftParams,
                      ComboItem processEventOrg,
                      ComboItem processEventOperator,
                      String processEventStartDate,
                      String processEventEndDate,
                      String processEventDescription,
                      ListModel input_objects,
                      ListModel input_intermediate_objects,
                      boolean noinput,
                      Vector SelectedProcessOutputDigitalObjectsVector,
                      Vector SelectedProcessSoftwareParamFilesVector,
                      Vector SelectedProcessInputDigitalObjectsVector,
                      Vector IntermediateProcessEvents,
                      Hashtable AllProcessingEventsHashtable,
                      Hashtable IntermediateChildEventHashtable,
                      Vector DocumentationEventsVector,
                      ComboItem startup_object) {

    // Every argument is kept by reference. person_days goes into processEventPersonDays, and no
    // argument sets active_event_id.
    this.activeEvent = activeEvent;
    this.currentEventTitle = currentEventTitle;
    this.other_title = other_title;
    this.generateZipForFiles = generateZipForFiles;
    this.output_objects = output_objects;
    this.processEventType = processEventType;
    this.processEventSoftware = processEventSoftware;
    this.processEventSoftParams = processEventSoftParams;
    this.processEventOrg = processEventOrg;
    this.processEventOperator = processEventOperator;
    this.processEventStartDate = processEventStartDate;
    this.processEventEndDate = processEventEndDate;
    this.processEventDescription = processEventDescription;
    this.input_objects = input_objects;
    this.input_intermediate_objects = input_intermediate_objects;
    this.noinput = noinput;
    this.SelectedProcessOutputDigitalObjectsVector =
        SelectedProcessOutputDigitalObjectsVector;
    this.SelectedProcessSoftwareParamFilesVector =
        SelectedProcessSoftwareParamFilesVector;
    this.SelectedProcessInputDigitalObjectsVector =
        SelectedProcessInputDigitalObjectsVector;
    // Stores the same Vector a second time. Until setProcessOutputDigitalObjectsVector is called,
    // both fields hold one list, so a change made through either getter's result shows in the
    // other.
    this.OutputDigObjDetailsVector = SelectedProcessOutputDigitalObjectsVector;
    this.IntermediateProcessEvents = IntermediateProcessEvents;
    this.AllProcessingEventsHashtable = AllProcessingEventsHashtable;
    this.IntermediateChildEventHashtable = IntermediateChildEventHashtable;
    this.startup_object = startup_object;
    this.DocumentationEventsVector = DocumentationEventsVector;
    this.processEventPersonDays = person_days;

  }

  public Vector getIntermediateProcessEvents() {
    return this.IntermediateProcessEvents;
  }

  public Hashtable getAllProcessingEventsHashtable() {
    return this.AllProcessingEventsHashtable;
  }
  
  /**
   * Replaces the Hashtable reference and leaves the old Hashtable unchanged.
   */
  public void setAllProcessingEventsHashtable(Hashtable htable){
	  this.AllProcessingEventsHashtable = htable;
  }
  public Hashtable getIntermediateChildEventHashtable() {
    return this.IntermediateChildEventHashtable;
  }

  public String getActiveEventID() {
    return this.active_event_id;
  }

  public String getCurrentEventTitle() {
    return this.currentEventTitle;
  }

  public String getProcessEventOtherTitle() {
    return this.other_title;
  }

  public Hashtable getActiveEvent() {
    return this.activeEvent;
  }

  public Vector getProcessOutputDigitalObjectsVector() {
    return this.SelectedProcessOutputDigitalObjectsVector;
  }

  public Vector getProcessSoftwareParamFilesVector() {
    return this.SelectedProcessSoftwareParamFilesVector;
  }

  public Vector getProcessInputDigitalObjectsVector() {
    return this.SelectedProcessInputDigitalObjectsVector;
  }

  /**
   * Replaces only the stored Vector reference; the ListModel returned by getInputObjects is left
   * as it was.
   */
  public void setProcessInputDigitalObjectsVector(Vector newvector) {
    this.SelectedProcessInputDigitalObjectsVector = newvector;
  }

  public Vector getOutputDigObjDetailsVector() {
    return this.OutputDigObjDetailsVector;
  }

  /**
   * Changes only what getProcessOutputDigitalObjectsVector returns; getOutputDigObjDetailsVector
   * keeps returning the Vector given at construction.
   */
  public void setProcessOutputDigitalObjectsVector(Vector newvector) {
    this.SelectedProcessOutputDigitalObjectsVector = newvector;
  }

  public boolean getGenerateZipForFiles() {
    return this.generateZipForFiles;
  }

  public ListModel getOutputObjects() {
    return this.output_objects;
  }

  public ComboItem getProcessEventType() {
    return this.processEventType;
  }

  public ComboItem getProcessEventSoftware() {
    return this.processEventSoftware;
  }

  public ComboItem getStartupObject() {
    return this.startup_object;
  }

  public String getProcessEventSoftParams() {
    return this.processEventSoftParams;
  }

  public String getProcessEventPersonDays() {
    return this.processEventPersonDays;
  }

  public ComboItem getProcessEventOrg() {
    return this.processEventOrg;
  }

  public ComboItem getProcessEventOperator() {
    return this.processEventOperator;
  }

  public String getProcessEventStartDate() {
    return this.processEventStartDate;
  }

  public String getProcessEventEndDate() {
    return this.processEventEndDate;
  }

  public String getProcessEventDescription() {
    return this.processEventDescription;
  }

  public ListModel getInputObjects() {
    return this.input_objects;
  }

  public ListModel getInput_intermediate_objects() {
    return this.input_intermediate_objects;
  }

  /**
   * Returns the noinput flag given to the constructor, which is kept separately from the input
   * lists.
   */
  public boolean getNoInput() {
    return this.noinput;
  }

  public Vector getDocumentationEventsVector(){
    return this.DocumentationEventsVector;
  }

}
