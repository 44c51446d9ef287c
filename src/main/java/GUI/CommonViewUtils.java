/*
 * Gathers helper routines that the Swing forms share: file choosers and file timestamps, the about
 * box and manual, a startup-object combo built from a list, zip-versus-file warnings before an
 * event is saved, network and leftover-transaction checks, pending and incomplete upload reports,
 * and ingestion or wipe-out of documentation events. Repository work goes through the handler in
 * ehand. That handler is read from selectEvent.ehand when an instance is built, so selectEvent
 * must have set it first. Dialogs are parented either to the application's main frame, obtained
 * from Reposit, or to a frame passed in. Upload state is read from the static RI client, and the
 * pending-upload methods call ehand.getRepositoryInfrastructure() before querying it.
 */
package GUI;

import Combos.ArrayUtils;
import Combos.ComboItem;
import Combos.DateUtils;
import Combos.InitCombos;

import Forms.createDocumentationEvent;

import SolnoDor.DigitalObjectDetails;
import SolnoDor.Dimension;
import SolnoDor.EventDetails;
import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import UserSelections.DigitalObject;
import UserSelections.DocumentationEvent;

import forth.ri.client.RI;
import forth.ri.datatypes.Filestruct;
import forth.ri.datatypes.PendingFile;
import forth.ri.messages.RIException;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

public class CommonViewUtils {
     /**
      * Converts ArrayLists and Vectors into the arrays that combo models and the ingestion handler
      * take.
      */
     private ArrayUtils arut = new ArrayUtils();
     private InitCombos incom = new InitCombos();
    /**
     * Definition Section
     */
    private String fs = System.getProperty("file.separator");
    /**
     * Shown by zipChecking when no zip is requested but a zip already ingested for this event
     * would be detached in favour of newly chosen objects.
     */
    private String zip_to_files_warning = 
            "The previously ingested zip file (denoted by #) will be detached from the event.\n"
            + "Only newly selected digital object(s) will be attached to it.";
    
    /**
     * Shown by zipChecking when a zip is requested and new objects were selected.
     */
    private String filesORzip_to_zip_warning =
                "The previously ingested digital objects(s) or zip file (denoted by #) will be detached from this event.\n "
            + "A new zip file will be attached to it containing only the newly selected digital objects.";
    /**
     * Shown when a zip is requested but nothing new was selected; zipChecking then returns false
     * whichever button is pressed.
     */
    private String nofilesORzip_to_zip_warning =
                "Zip files cannot be generated in files that already ingested in the past.\n "
            + "You can clear and select new digital objects in order to create a new zip file.";
    
            
     /**
      * Copied from the static field at construction, so an instance built while selectEvent.ehand
      * is null keeps null even if that field is set later.
      */
     SimpleIngestionHandler ehand = selectEvent.ehand;
     /**
      * Opened in the system browser by openManual.
      */
     private String manualURI = "http://manual.example/Manual.pdf";
    

  
    
    /**
     * Prefix of the error dialogs shown when wipeOut throws.
     */
    private String fail_wipeout_docevent = "Wipe Out Documentation Event failed";
    
    
    
    /**
     * All state is initialised by the field declarations.
     */
    public CommonViewUtils(){}
    
    
    /**
     * Builds a timestamp from the last modification time of the given file
     * @param fullfilename
     * @return String, the timestamp or an empty string
     */
    public String createFileTimeStamp(String fullfilename){
        // Gives the last-modified time in UTC at minute precision. The pattern yields text such as
        // "...T12:37:52+0000"; lastIndexOf(":") finds the colon before the seconds, the text is
        // cut just after it and "00Z" is appended, giving "...T12:37:00Z". For a path that does
        // not exist, lastModified returns 0, so the epoch is formatted.
        if (fullfilename != null){
           File selectedFile = new File(fullfilename);
           SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
           sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
             if (selectedFile !=null){
                String timestamp = sdf.format(selectedFile.lastModified());
                timestamp = timestamp.substring(0, timestamp.lastIndexOf(":")+1) + "00Z";
                return timestamp;
            }
        }
      
        // Reached for a null name.
        return "";
    }

    
    /**
     * Creates the general file chooser and returns the filename
     */
    public String showGeneralFileChooser(){
        // An empty string, never null, tells the caller that no file was chosen.
        String filename = "";
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setCurrentDirectory(new File(selectEvent.global_user_dir));
        JFrame mainFrame = Reposit.getApplication().getMainFrame();
        // A file highlighted before Cancel is not chosen.
        File sfile = (fc.showOpenDialog(mainFrame) == JFileChooser.APPROVE_OPTION) ? fc.getSelectedFile() : null;
        if (sfile!=null) filename = sfile.getAbsolutePath();
          
        return filename;
    }
    
    
    /**
     * For the About Box menu item, opens the about box
     */
    public void showAboutBox(JDialog aboutBox) {
            // The parameter is a local copy, so the caller's reference is not updated and every
            // call that passes null builds a fresh about box.
            if (aboutBox == null) {
                JFrame mainFrame = Reposit.getApplication().getMainFrame();
                aboutBox = new RepositAboutBox(mainFrame);
                aboutBox.setLocationRelativeTo(mainFrame);
            }
            Reposit.getApplication().show(aboutBox);
    }

    
    /**
     * Opens a save dialog restricted to the given extension; returns null if it is not approved
     */
   public JFileChooser openSaveDialog(String selected_fullfilename, String accepted_ext_title, String accepted_extension){
     
        // Returns the chooser itself so the caller can read getSelectedFile; null means the dialog
        // was not approved or canonicalising the path failed.
        try {
          
            JFileChooser fc = new JFileChooser();
            // The single given extension is the only filter offered, because the all-files filter
            // is switched off just after.
            FileFilter filter_ext = new ExtensionFileFilter(accepted_ext_title, new String[] { accepted_extension});
            JFrame mainFrame = Reposit.getApplication().getMainFrame();

            // Canonicalising resolves relative parts against the working directory before the name
            // is pre-filled; this is the call that can throw IOException.
            File f = new File(new File(selected_fullfilename).getCanonicalPath());
            fc.setSelectedFile(f); 
            fc.setFileFilter(filter_ext);
            fc.setAcceptAllFileFilterUsed(false);
            // Set after setSelectedFile, so the dialog opens in global_user_dir rather than in the
            // pre-filled file's folder.
            fc.setCurrentDirectory(new File(selectEvent.global_user_dir));
            int returnVal = fc.showSaveDialog(mainFrame);
            if (returnVal != JFileChooser.APPROVE_OPTION) { 
                return  null;
            }
            return fc;
              
           } catch (IOException ex) {
              System.out.println("IOException:"+ex.getMessage());
           }

       return null;
   }
   
   
   
    /**
     * Parse and browse failures are both caught, and the user is shown nothing.
     */
    public void openManual(){

         URI uri = null;
         try{
            uri = new URI(manualURI);
         } catch (URISyntaxException ex) { }

         // Without AWT Desktop support the method returns without doing anything.
         if (Desktop.isDesktopSupported()) {
           Desktop desktop = Desktop.getDesktop();
           try {
             desktop.browse(uri);
           }
           catch (Exception ex) { }
         }
         
   }
        

    /**
     * Method to open a pdf file in the system default pdf reader
     * @param fullfilename path of the file to be opened, relative to the working directory
     */    
    private void openPDFfile(JFrame currentFrame, String fullfilename){
       // The name is taken relative to user.dir; for example, with user.dir /home/u and name
       // help/M.pdf, the file /home/u/help/M.pdf is opened on Unix.
       fullfilename = System.getProperty("user.dir") + fs + fullfilename;
       try {
            File pdfFile = new File(fullfilename);
            // Both failure branches show a dialog and print to the console; any other exception
            // only prints a stack trace.
            if (pdfFile.exists()) {
                 if (Desktop.isDesktopSupported()) {
                            Desktop.getDesktop().open(pdfFile);
                        } else {
                     JOptionPane.showMessageDialog(currentFrame, "Cannot open" + fullfilename+"......Awt Desktop is not supported!");
                     System.out.println("Cannot open pdf file...Awt Desktop is not supported!");
                 }
              } else {
                 JOptionPane.showMessageDialog(currentFrame, "Cannot open" + fullfilename+"... file does not exist!");
                 System.out.println("Cannot open pdf file...file does not exist");
              }

            }catch (Exception ex) { ex.printStackTrace();}
    }
    
    
    /**
     * Copies the list's items into the combo, leaving out any whose label contains "DELETED", so
     * objects marked for deletion cannot be picked as startup object.
     */
    public void buildDigObjectsCombo(JList DigitalObjectsList, JComboBox startupObjectCombo){
                int list_size  = DigitalObjectsList.getModel().getSize();
                ComboItem[] all_items = new ComboItem[list_size];
                ArrayList suit_items_list = new ArrayList();
                String obj_label="";
                try{
                    for (int i = 0; i < list_size; i++) {
                        // Every element must be a ComboItem; a ClassCastException stops the loop
                        // and is swallowed by the catch, leaving the combo's old model in place.
                        all_items[i] = ((ComboItem) DigitalObjectsList.getModel().getElementAt(i));
                        obj_label    = all_items[i].getLabel();
                        if (obj_label.contains("DELETED") == false) suit_items_list.add(all_items[i]);
                    }
                     
                   ComboItem selectedStartupItem = ((ComboItem) startupObjectCombo.getSelectedItem());
                   // A DefaultComboBoxModel built from a non-empty array selects its first
                   // element.
                   startupObjectCombo.setModel(new DefaultComboBoxModel<ComboItem>(arut.fromArrayListToComboArray(suit_items_list)));
                   int startupcandidate_list  = startupObjectCombo.getModel().getSize();
                   // Re-selects the item chosen before the model swap when it is still listed;
                   // otherwise, or with one candidate or none, the first one stays selected.
                   if ((selectedStartupItem!=null) && (startupcandidate_list >1)) startupObjectCombo.setSelectedItem(selectedStartupItem);
                }
                catch(ClassCastException cce){}
     }
    
    
    
    /**
     * Returns true when the save may proceed. choice starts at 0, so when none of the three cases
     * applies no dialog is shown and the result is true; otherwise OK (index 0) gives true, and
     * Cancel or closing the dialog gives false. After OK the objects that the warning says will be
     * detached are marked to be deleted, so the event no longer has them as outputs.
     */
    public boolean zipChecking(boolean generateZip, String parent_event_id, DigitalObjectDetails[] dig_obj_details, JFrame currentFrame) {
            int choice = 0;

             // No zip requested: warn only if an event-generated zip already ingested would be
             // detached and new objects were selected.
             if ((generateZip == false) && checkIfExistingZipShouldBeWipedOut(dig_obj_details, parent_event_id)
                 && ehand.checkIFNewSelectedDigitalObjects(dig_obj_details)){
                       choice = JOptionPane.showOptionDialog(currentFrame,
                            zip_to_files_warning,
                            "Warning",
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
                            null, null, null);
                       // After OK the event's zip is detached.
                       for (int i = 0; choice == JOptionPane.OK_OPTION && i < dig_obj_details.length; i++)
                           if (dig_obj_details[i].RI_located && ehand.checkIfZipfileGeneratedByEvent(dig_obj_details[i].getID(), parent_event_id)) dig_obj_details[i].setToBeDeleted(true);

                }else if  ((generateZip == true) && ehand.checkIFNewSelectedDigitalObjects(dig_obj_details)){
                       // Zip requested with new selections: the earlier objects or zip are to be
                       // replaced by a new zip.
                       choice = JOptionPane.showOptionDialog(currentFrame,
                        filesORzip_to_zip_warning,
                        "Warning",
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
                        null, null, null);
                       // After OK the objects already ingested, the zip among them, are detached.
                       for (int i = 0; choice == JOptionPane.OK_OPTION && i < dig_obj_details.length; i++)
                           if (dig_obj_details[i].RI_located) dig_obj_details[i].setToBeDeleted(true);
                }else if  ((generateZip == true) && ehand.checkIFNewSelectedDigitalObjects(dig_obj_details) == false){
                       // Zip requested with nothing new selected: the dialog only informs, and the
                       // method refuses whichever button is pressed.
                       choice = JOptionPane.showOptionDialog(currentFrame,
                        nofilesORzip_to_zip_warning,
                        "Warning",
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
                        null, null, null);
                       return false;
                }

          // Only OK yields true.
          if (choice == JOptionPane.OK_OPTION) return true; else return false;
   } 
    
   /**
     * Check if among the passed Digital Objects there is one that has been already imported.
     * @param  dig_obj_arr
     * @return boolean
     */
    private boolean checkIfExistsRILocatedObjectDigitalObjectDetails(DigitalObjectDetails[] dig_obj_arr){
             
        // Returns true at the first object flagged RI_located; an empty array gives false.
        for (int i = 0; i < dig_obj_arr.length; i++) {
                    if (dig_obj_arr[i].RI_located==true) return true;
        }

      return false;

    }
   
   /**
     * Check if we have to delete the previous generated zip file.
     * We will launch the information window only when the previous generated zip file has been imported
     * to inform user that no combination of zip and "pure" objects can be taken in the same event.
     * @param  dig_obj_arr
     * @return boolean
     */
    private boolean checkIfExistingZipShouldBeWipedOut(DigitalObjectDetails[] dig_obj_arr, String parent_event_id){
             String datafile = "";
       
               // The zip test applies only when the handler counts more than one active object and
               // the array holds more than one entry; with a single object nothing is reported.
               if ( ( ehand.getActiveDigitalObjectsCardinality(dig_obj_arr) > 1 ) && (dig_obj_arr!=null) && (dig_obj_arr.length > 1) ) {
                     for (int i = 0; i < dig_obj_arr.length; i++) {
                            // Only objects already in the repository and not marked for deletion
                            // can be the earlier zip.
                            if ( (dig_obj_arr[i].RI_located==true ) && (dig_obj_arr[i].to_be_deleted==false) ){
                                  datafile = dig_obj_arr[i].getDatafile();
                                  // A ".zip" counts only when the handler confirms that this
                                  // parent event generated it; other zips do not trigger the
                                  // warning.
                                  if ( (datafile.endsWith(".zip") ) && 
                                      (ehand.checkIfZipfileGeneratedByEvent(dig_obj_arr[i].getID(), parent_event_id)==true) ) return true;
                            }
                     }

             }

             return false;

    }

   /**
     * Sets to each Digital Object object that correpond to the selected startup Digital Obeject
     * a Vector with the children objects that specifies.
     * @param startup_uuid
     * @param all_dig_obj_details
     */
    public void settingMultiPartObject(String startup_uuid, DigitalObjectDetails[] all_dig_obj_details){
           //In the following the selected objects contains the list of the children objects
            Vector children_of_multipart_object_vector = new Vector();int mmp_obj=0;
            // Each ID other than startup_uuid, of an object not marked to be deleted, is added as
            // a child, and the index of the match is kept. For example, IDs A, B and C with
            // startup B give B the children [A, C]. If several IDs match, the last one wins; if
            // none matches, entry 0 receives a list of every ID.
            for (int i = 0; i < all_dig_obj_details.length; i++) {
                   all_dig_obj_details[i].setMultiPartChildrenObjects(new Vector());   //only the start-up object holds parts
                   if (all_dig_obj_details[i].isToBeDeleted() && !startup_uuid.equals(all_dig_obj_details[i].getID())) continue;   //an object to be deleted is no part
                   if (startup_uuid.equals (all_dig_obj_details[i].getID() )==false)
                          children_of_multipart_object_vector.addElement (all_dig_obj_details[i].getID() );
                   else
                         mmp_obj = i;      //the object that contains the multiple parts
           }
            all_dig_obj_details[mmp_obj].setMultiPartChildrenObjects(children_of_multipart_object_vector );
            
    }
    
    
     /**
     * Ping server and check network connectivity
     * 
     * @return boolean
     */
   public boolean checkNetwork(SimpleIngestionHandler thishandler, boolean inSelectEvent){
        
        // checkConnection must run first so that getConnectionfailureMsg reflects the current
        // state; any non-empty message counts as a failure.
        thishandler.checkConnection();
        String failure_msg = thishandler.getConnectionfailureMsg();
        String alert_msg = "]. \nPlease close all forms, save event data and retry when connection is back on";
        String lim_msg = "]. \nPlease close all forms and retry when connection is back on";
        String reason1 = "";
        // Callers on the event-selection screen get the shorter advice, which omits saving event
        // data.
        if (inSelectEvent) reason1 = lim_msg; else reason1 = alert_msg;
        if (!failure_msg.equals("")){
                // Builds text such as "[ERROR: timeout]. \nPlease close all forms..." from the
                // handler's message.
                String reason = "[ERROR: " + thishandler.getConnectionfailureMsg() + reason1;     
                new SimpleIngestionResult(null, false, reason);
                JOptionPane.showMessageDialog(null, reason, "Connection error", JOptionPane.ERROR_MESSAGE);
             return false;
        }

      return true;
   }
   
   
    /**
    * Check if there are any other transactions(except the ones of current session) that are not syncronized.
    * In that case display informative message that gives warning.
    */
   public void checkAndHandleLeftOverTransactionsInGUI(boolean checkAlltransactions){
       // A null or empty message means no leftover transactions were found.
       String message = ehand.trh.checkForSuspiciousTransactions(checkAlltransactions);
         if ((message != null) && (message.equals("") == false)){
            // For the current session only, the user is told and the rollback runs
            // unconditionally; when all transactions are checked, a Yes answer is required.
            if (checkAlltransactions == false){
               message = "During this session transaction(s) failed and did not rollbacked correctly! "+
                       "\nThe system will try to re-apply the rollback. This may take sometime...";
               javax.swing.JOptionPane.showMessageDialog(null, message);
                 ehand.trh.rollbackSuspiciousTransactions();
            }
            else {
               if (JOptionPane.showConfirmDialog(null, message, "Info",
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                      ehand.trh.rollbackSuspiciousTransactions();
            }

         }

    }
    
    
    /**
     * Triggers the static RI retrieval of pending files without reading the returned array.
     */
    public void getPendingFiles(){
                     RI.retrievePendingFilesArray();
    
    }
   
      /**
     * Checks the pending uploads that correspond to previous ingestions and reports them to the user.
     */
    public String checkPendingUploads(){
                     // Called for its effect on the handler before the static RI query; its return
                     // value is not kept.
                     ehand.getRepositoryInfrastructure();
                     PendingFile[] pfiles = RI.retrievePendingFilesArray();
                     String message = "";

                      
                     String pending_info_str = "";
                     int rate = 0;
                     if (pfiles != null){
                         for (int i=0; i < pfiles.length; i++){
                            // Per-file percentage: 30 of 120 bytes gives 25. The double cast
                            // avoids integer division; a zero file size gives NaN or infinity,
                            // which the int cast turns into 0 or Integer.MAX_VALUE.
                            rate =  (int)((double)pfiles[i].gettransferredsize()/pfiles[i].getfilesize()*100.0);
                            pending_info_str = pending_info_str + pfiles[i].getsource()+" [Transferred:"+rate+"%]"+"\n";
                         }

                      // A null or empty array leaves the message empty.
                      if (pfiles.length >0)
                      message = pfiles.length + " file(s) were found 'pending'. They currently uploaded during an active session of ingestion.\n"+pending_info_str;
                     }

                     return message;

    }
    
    public int countPendingUploads(){
                     ehand.getRepositoryInfrastructure();
                     PendingFile[] pfiles = RI.retrievePendingFilesArray();
                     // A null array from RI would throw NullPointerException here.
                     int numberOfuploads = pfiles.length;
                     System.out.println("numberOfuploads...."+numberOfuploads);
                     return numberOfuploads;
    }

   /**
    * Checking incomplete Files
   */
   
 public String checkIncompleteFiles(String username) throws URISyntaxException, RIException{
                     // The username is parsed as a URI, which can throw URISyntaxException, and
                     // the repository is asked for that user's INCOMPLETE files.
                     Filestruct[] incomplete_dfstructs = ehand.getRepositoryInfrastructure().retrieveFilesByStatus(Filestruct.Filestatus.INCOMPLETE, new URI[]{new URI(username)});
                     String message = "";
                     String incomplete_files_info_str = "";
                     for (int i=0; i < incomplete_dfstructs.length; i++){
                       incomplete_files_info_str = incomplete_files_info_str +  incomplete_dfstructs[i].getfilename() + 
                                                               " ("+incomplete_dfstructs[i].getsource()+") "+ "\n";
                                // The re-upload starts inside the listing loop, so the returned
                                // message names uploads that have started, not finished.
                                ehand.getRepositoryInfrastructure().reUpload(incomplete_dfstructs[i], false,null,false,true);
                     }

                     // An empty string means no file was incomplete.
                     if (incomplete_dfstructs.length >0)
                      message = "File(s) were found 'incomplete' from previous ingestion(s). Auto reuploading method has been just started for file(s):\n"+incomplete_files_info_str;
                    
                     return message;

    }
   
   
   /**
     * Marks the passed Digital Objects as to be deleted
     */
    public void setToDeletedDigitalObjects(Vector objectsVector){
                 DigitalObjectDetails digobj1 = null;
                 // Every element must be a DigitalObjectDetails or a ClassCastException is thrown;
                 // objects are flagged in place and none is removed from the vector.
                 for (int i=0; i < objectsVector.size(); i++){
                       digobj1 = (DigitalObjectDetails)objectsVector.get(i);  
                       digobj1.setToBeDeleted (true);
                }  
    }
    

    /**
     * Creates a DocumentationEvent
     */
    public SimpleIngestionResult ingestDocumentationEvent(Vector DocumentationEventsVector, 
            Vector DocumentationFilesVector, boolean update, String project_id,
            String physical_obj_id, String parent_event_id ){
        // Stays null when the events vector is empty.
        SimpleIngestionResult ret4 = null;
  
        if (DocumentationEventsVector.isEmpty()==false){
                 // Only the first documentation event in the vector is ingested.
                 DocumentationEvent docevent = (DocumentationEvent) DocumentationEventsVector.elementAt(0); 
                 String docEventDescription = docevent.getDocEventDescription();
                 String []docevent_deviceID = docevent.getDevices();
                 EventDetails docevent_details = docevent.getDocEventDetails();
                 String doc_id = docevent.getDocId();
                 DigitalObjectDetails[] doc_files_details =
                 arut.fromVectorToDigitalObjectDetailsArray(DocumentationFilesVector);
                 // An update resends the event's own stored file details, disregarding
                 // DocumentationFilesVector, and passes true as the last argument; otherwise the
                 // files from DocumentationFilesVector are sent with false.
                 if ((update==true) && (docevent.isToBeUpdated() == true)){
                        doc_files_details = docevent.getDocFilesDetails();
                        ret4  =  ehand.createDocumentationEvent(
                        doc_id,
                        project_id, parent_event_id,
                        "", docevent_details, doc_files_details, docevent_deviceID, docEventDescription, false, true);
                 }
                else{
                        ret4  =   ehand.createDocumentationEvent(
                        doc_id,
                        project_id, parent_event_id,
                        "", docevent_details, doc_files_details, docevent_deviceID, docEventDescription, false, false);
                }
        }

        return ret4;

    }
    
        /**
     * Wipes out the context of a documentation event; failures are reported to the user.
     * @param documentation_id
     * @param parent_event_id
     */
    public void wipeOutDocumentationEvent(String documentation_id, String parent_event_id) {
        String context_uuid = ehand.getDocumentationEventContext(documentation_id,parent_event_id);
        String message = "Wipe Out Documentation Event failed: cannot find context for "+documentation_id;
        // An empty context id means the handler found no context, so only an error dialog is
        // shown.
        if (context_uuid.equals("")) javax.swing.JOptionPane.showMessageDialog(null, message);
        else{
                try {
                     ehand.wipeOut(context_uuid);
                 } catch (RIException ex1) {
                      // Both exception types produce the same dialog: the fixed prefix followed by
                      // the exception's message.
                      javax.swing.JOptionPane.showMessageDialog(null, fail_wipeout_docevent+":"+ex1.getMessage());
                 }catch (IOException ex2) {
                      javax.swing.JOptionPane.showMessageDialog(null, fail_wipeout_docevent+":"+ex2.getMessage());
                }
        }
        
    }
    
    
    
    /**
     * Validity rests on Float.parseFloat alone: "3.5" or "1e3" give true, while "abc" or "" give
     * false. The if guards only the print, so parsing runs for every input; parseFloat(null)
     * throws NullPointerException, which this catch does not handle.
     */
    public boolean checkValidStrFloatNumber(String str_value){
            boolean retval = true;  
            try{
                if ( (str_value != null) && (!str_value.equals("")) )
                System.out.println("str_value:"+str_value);
                  Float.parseFloat( str_value );  
                  retval = true;
             }catch (NumberFormatException ex){
                  retval = false;
             }

             return retval;
    }

    /**
     * Adds the files the user picks to the objects, each as a new DigitalObjectDetails with a
     * "uuid:" id and the file's timestamp, leaves out those already there, and shows the objects
     * in the list.
     */
    public void addSelectedFiles(Vector objects, JList list) {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(true);
        fc.setCurrentDirectory(new File(selectEvent.global_user_dir));
        if (fc.showOpenDialog(Reposit.getApplication().getMainFrame()) != JFileChooser.APPROVE_OPTION) return;
        File[] files = fc.getSelectedFiles();
        for (int i = 0; i < files.length; i++) {
            String path = files[i].getAbsolutePath();
            selectEvent.global_user_dir = files[i].getAbsoluteFile().getParent();
            if (DigitalObject.getDigitalObjectDetailsByFullFilename(path, objects) == null) {
                objects.add(new DigitalObjectDetails("uuid:" + java.util.UUID.randomUUID(), path, new String[0], createFileTimeStamp(path),
                        new Dimension[0], "", "", "", false, false, false));
            }
        }
        DigitalObject.setDigitalObjectList(objects, list);
    }

    /**
     * Removes the new objects and marks those in the repository to be deleted.
     */
    public void clearFiles(Vector objects, JList list) {
        DigitalObject.setToDeletedDigitalObjects(objects);
        DigitalObject.setDigitalObjectList(objects, list);
    }

    /**
     * Runs the ingest on a thread of its own while MeasuringThread shows the upload progress in
     * the view named by frameView, then says whether it succeeded; onSuccess runs on the event
     * thread after a success.
     */
    public void runIngest(final String frameView, final JFrame frame, double totalSizeMb, final Callable<SimpleIngestionResult> ingest, final Runnable onSuccess) {
        final MeasuringThread measuring = new MeasuringThread(System.currentTimeMillis(), totalSizeMb, frameView, true);
        boolean acquisition = frameView.equals("RepositAcqView");
        (acquisition ? RepositAcqView.busyIconTimer : RepositProcessView.busyIconTimer).start();
        (acquisition ? RepositAcqView.progressBar : RepositProcessView.progressBar).setVisible(true);
        (acquisition ? RepositAcqView.elapsed_label : RepositProcessView.elapsed_label).setVisible(true);
        (acquisition ? RepositAcqView.time_slot : RepositProcessView.time_slot).setVisible(true);
        measuring.start();
        new SwingWorker<SimpleIngestionResult, Object>() {
            protected SimpleIngestionResult doInBackground() throws Exception {
                return ingest.call();
            }

            protected void done() {
                measuring.finish();
                SimpleIngestionResult res;
                try {
                    res = get();
                } catch (Exception ex) {
                    res = new SimpleIngestionResult(null, false, "Ingest failed: " + ex.getMessage());
                }
                if (res.Failed()) {
                    JOptionPane.showMessageDialog(frame, res.getFailureReason(), "Ingest", JOptionPane.ERROR_MESSAGE);
                } else {
                    onSuccess.run();
                    JOptionPane.showMessageDialog(frame, "The event was ingested successfully.", "Ingest", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }.execute();
    }

    /**
     * Marks the objects that are not to be deleted as stored in the repository, their picked
     * thumbnails with them, so a later ingest does not upload them again.
     */
    public void setRILocated(Vector objects) {
        for (int i = 0; i < objects.size(); i++) {
            DigitalObjectDetails d = (DigitalObjectDetails) objects.get(i);
            if (!d.isToBeDeleted()) {
                d.RI_located = true;
                d.setThumbnail("");
            }
        }
    }

    /**
     * Shows the outputs as the repository holds them after an ingest that made the event's zip
     * file, so the zip is listed and a later ingest in the view keeps it.
     */
    public void showStoredOutputs(Vector stored, Vector objects, JList list, JComboBox startupObjectCombo) {
        objects.clear();
        objects.addAll(stored);
        DigitalObject.setDigitalObjectList(objects, list);
        buildDigObjectsCombo(list, startupObjectCombo);
    }

    /**
     * Saves the event to a file that the user chooses, with the given extension.
     */
    public void saveEventTemplate(Serializable event, String title, String extension) {
        JFileChooser fc = openSaveDialog(selectEvent.global_user_dir + fs + title + "." + extension, "Event templates (*." + extension + ")", extension);
        if (fc == null) return;
        String filename = fc.getSelectedFile().getPath();
        if (!filename.endsWith("." + extension)) filename = filename + "." + extension;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filename))) {
            out.writeObject(event);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "The template cannot be saved: " + ex.getMessage());
        }
    }

    /**
     * The event saved in the template file, or null after a message when it cannot be read.
     */
    public Object readEventTemplate(String filename) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(filename))) {
            return in.readObject();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "The template cannot be read: " + ex.getMessage());
            return null;
        }
    }

    /**
     * Leaves a view: reports the uploads still running, closes the view and enables selectEvent
     * again.
     */
    public void closeView(JFrame frame) {
        String pending = checkPendingUploads();
        if (!pending.equals("")) JOptionPane.showMessageDialog(frame, pending);
        frame.dispose();
        new FrameHandling().enableInitialFrame();
        // After "Update event" no selectEvent is left to go back to: the program ends, as it does
        // by the window's close box.
        for (java.awt.Frame f : java.awt.Frame.getFrames()) if (f instanceof selectEvent && f.isDisplayable()) return;
        Reposit.getApplication().exit();
    }

    /**
     * The ComboItem selected in the combo, null when none is, or, after a message, when the text
     * typed is not an item of the list (then valid is cleared).
     */
    public ComboItem selectedItem(JComboBox combo, String itemsType, boolean[] valid) {
        if (incom.getMultiComboValue(combo, itemsType) == null) {
            valid[0] = false;
            return null;
        }
        Object selected = combo.getSelectedItem();
        return (selected instanceof ComboItem && !((ComboItem) selected).getValue().equals("")) ? (ComboItem) selected : null;
    }

    /**
     * Ingests the view's documentation event: a new event's always, an updated event's only when
     * it was changed, replacing the old one; gives the event's result when that succeeds.
     */
    public SimpleIngestionResult ingestChangedDocumentationEvent(Vector DocumentationEventsVector, boolean update, String project_id, String event_id, SimpleIngestionResult res) {
        DocumentationEvent doc = DocumentationEventsVector.isEmpty() ? null : (DocumentationEvent) DocumentationEventsVector.get(0);
        if (doc == null || (update && !doc.isToBeUpdated())) return res;
        if (update && !doc.getDocId().equals("")) wipeOutDocumentationEvent(doc.getDocId(), event_id);
        SimpleIngestionResult docres = ingestDocumentationEvent(DocumentationEventsVector, createDocumentationEvent.DocumentationFilesVector, update, project_id, "", event_id);
        return docres.Failed() ? docres : res;
    }

    /**
     * Shows the saved or stored documentation event in the view, its files in the documentation
     * form's list of files.
     */
    public void showDocumentationEvent(Vector DocumentationEventsVector, Vector saved) {
        DocumentationEventsVector.clear();
        DocumentationEventsVector.addAll(saved);
        createDocumentationEvent.DocumentationFilesVector.clear();
        if (!saved.isEmpty() && ((DocumentationEvent) saved.get(0)).getDocFilesDetails() != null) {
            createDocumentationEvent.DocumentationFilesVector.addAll(java.util.Arrays.asList(((DocumentationEvent) saved.get(0)).getDocFilesDetails()));
        }
    }

    /**
     * Whether the start date, and the end date and person-days when given, are well formed;
     * otherwise says which is not.
     */
    public boolean checkDatesAndPersonDays(String start, String end, String persondays, JFrame frame) {
        DateUtils dates = new DateUtils();
        if (!dates.checkValidStringFormat(start) || (!end.equals("") && !dates.checkValidStringFormat(end))) {
            JOptionPane.showMessageDialog(frame, "Please give the dates in the form yyyy-mm-dd or yyyy-mm-dd hh:mm");
            return false;
        }
        if (!persondays.equals("") && !checkValidStrFloatNumber(persondays)) {
            JOptionPane.showMessageDialog(frame, "Please enter a number for the person-days");
            return false;
        }
        return true;
    }

    /**
     * On a double click, opens the details of the output file chosen in the list.
     */
    public void showOutputDetails(java.awt.event.MouseEvent evt, JList list, Vector objects, String eventType) {
        ComboItem item = (ComboItem) list.getSelectedValue();
        if (evt.getClickCount() == 2 && item != null) {
            DigitalObjectDetails d = DigitalObject.getDigitalObjectDetailsByID(item.getValue(), objects);
            new Forms.createDigitalObject(d.getID(), d.getDatafile(), eventType, d.isRILocated()).setVisible(true);
        }
    }
}
