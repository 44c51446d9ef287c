/*
 * Captures one acquisition event as the user entered it. It holds the chosen type, organisation,
 * operator, location, object, device and software as ComboItem selections, along with free-text
 * dates, description and setup characteristics. It also holds the Vectors of selected output,
 * setup configuration, calibration and documentation entries. The constructor takes every value at
 * once, and the getters return the same references, so a caller that edits a returned Vector or
 * Hashtable edits the event's own state. Each instance keeps its own digital object details
 * array.
 */
package UserSelections;

import Combos.ComboItem;

import SolnoDor.DigitalObjectDetails;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ListModel;

public class AcquisitionEvent implements Serializable {

	/**
	 * The value the class had while its details array was static, so templates saved then still
	 * load; their events read back with no details array.
	 */
	private static final long serialVersionUID = -1212011348397672731L;

	Hashtable activeevent_hashtable;
	boolean generateZipForFiles = false;
	boolean hasTexture = false;
	ListModel output_objects;
	ComboItem ackEventType;
	ComboItem ackEventOrg;
	ComboItem ackEventOperator;
	String ackEventStartDate;
	String ackEventEndDate;
	ComboItem acqLocation;
	ComboItem acqObject;
	ComboItem device;
	ComboItem otherdevice;
	ComboItem software;
	String setupChars;
	/**
	 * These empty Vectors are only starting values. The constructor always assigns its arguments
	 * over them, and those arguments may be null.
	 */
	Vector SelectedOutputDigitalObjectsVector = new Vector();
	Vector SelectedSetupConfFilesVector = new Vector();
	Vector SelectedCalibrationFilesVector = new Vector();
	Vector DocumentationEventsVector = new Vector();
	String currentEventTitle;
	String otherTitle;
	String ackEventDescription;
	String personDays;
	/**
	 * This event's output details, as the constructor or setDigitalObjectDetails last set them.
	 */
	public DigitalObjectDetails all_dig_obj_details[];
	ComboItem startup_object;

	public AcquisitionEvent(Hashtable activeevent_hashtable,
							String currentEventTitle,
							String otherTitle,
							boolean hasTexture,
							boolean generateZipForFiles,
							ListModel output_objects,
							DigitalObjectDetails dig_obj_details[],
							ComboItem ackEventType,
							ComboItem ackEventOrg,
							ComboItem ackEventOperator,
							String ackEventStartDate,
							String ackEventEndDate,
							String ackEventDescription,
							ComboItem acqLocation,
							ComboItem acqObject,
							String persondays,
							ComboItem device,
							ComboItem software,
							String setupChars,
							ComboItem otherdevice,
							Vector SelectedOutputDigitalObjectsVector,
							Vector SelectedSetupConfFilesVector,
							Vector SelectedCalibrationFilesVector,
							Vector DocumentationEventsVector,
							ComboItem startup_object) {

		// Each argument is kept by reference without copying, so the Vectors, ListModels and
		// Hashtable stay shared with the caller. The persondays argument is stored in personDays.
		this.activeevent_hashtable = activeevent_hashtable;
		this.generateZipForFiles = generateZipForFiles;
		this.hasTexture = hasTexture;
		this.all_dig_obj_details = dig_obj_details;
		this.output_objects = output_objects;
		this.currentEventTitle = currentEventTitle;
		this.otherTitle = otherTitle;
		this.ackEventType = ackEventType;
		this.ackEventOrg = ackEventOrg;
		this.ackEventOperator = ackEventOperator;
		this.ackEventStartDate = ackEventStartDate;
		this.ackEventEndDate = ackEventEndDate;
		this.ackEventDescription = ackEventDescription;
		this.acqLocation = acqLocation;
		this.acqObject = acqObject;
		this.device = device;
		this.software = software;
		this.otherdevice = otherdevice;
		this.setupChars = setupChars;
		this.SelectedOutputDigitalObjectsVector = SelectedOutputDigitalObjectsVector;
		this.SelectedSetupConfFilesVector = SelectedSetupConfFilesVector;
		this.SelectedCalibrationFilesVector = SelectedCalibrationFilesVector;
		this.DocumentationEventsVector = DocumentationEventsVector;
		this.startup_object = startup_object;
		this.personDays = persondays;
	}

	/**
	 * Returns the Hashtable passed to the constructor as activeevent_hashtable.
	 */
	public Hashtable getActiveEvent() {
		return activeevent_hashtable;
	}

	public boolean getGenerateZipForFiles() {
		return generateZipForFiles;
	}

	public boolean getHasTexture() {
		return hasTexture;
	}

	public DigitalObjectDetails[] getDigitalObjectDetails() {
		return this.all_dig_obj_details;
	}

	/**
	 * Replaces this event's array.
	 */
	public void setDigitalObjectDetails(DigitalObjectDetails[] newarray) {
		this.all_dig_obj_details = newarray;
	}

	public ListModel getOutputObjects() {
		return output_objects;
	}

	public ComboItem getStartupObject() {
		return startup_object;
	}

	public ComboItem getAckEventType() {
		return ackEventType;
	}

	public ComboItem getAckEventOrg() {
		return ackEventOrg;
	}

	public ComboItem getAckEventOperator() {
		return ackEventOperator;
	}

	public ComboItem getAckLocation() {
		return acqLocation;
	}

	public ComboItem getAckEventPhObject() {
		return acqObject;
	}

	public ComboItem getAckSoftware() {
		return software;
	}

	public ComboItem getAckEventDevice() {
		return device;
	}

	public ComboItem getAckEventOtherDevice() {
		return otherdevice;
	}

	public Vector getOutputDigitalObjectsVector() {
		return SelectedOutputDigitalObjectsVector;
	}

	public Vector getSetupConfFilesVector() {
		return SelectedSetupConfFilesVector;
	}

	public Vector getCalibrationFilesVector() {
		return SelectedCalibrationFilesVector;
	}

	public Vector getDocumentationEventsVector() {
		return DocumentationEventsVector;
	}

	public String getAckEventStartDate() {
		return ackEventStartDate;
	}

	public String getAckEventEndDate() {
		return ackEventEndDate;
	}

	public String getAckEventDescription() {
		return ackEventDescription;
	}

	public String getAckEventSetupChars() {
		return setupChars;
	}

	public String getAckEventOtherTitle() {
		return otherTitle;
	}


	public String getAckEventPersonDays() {
		return personDays;
	}

}
