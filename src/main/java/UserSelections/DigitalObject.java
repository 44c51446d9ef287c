/*
 * Static helpers that work on Vectors of DigitalObjectDetails. They sum file sizes, convert the
 * Vector to an array, mark entries for deletion, look entries up by base filename, full path or
 * ID, and fill a JList with entry names. In setDigitalObjectList, entries marked for deletion get
 * a bracketed suffix, and getDigitalObjectDetailsByFilename strips that suffix again. No state is
 * kept beyond the platform file separator.
 */
package UserSelections;

import Combos.ArrayUtils;
import Combos.ComboItem;

import SolnoDor.DigitalObjectDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;

/**
 * In order to store the digital objects into a global vector,
 * we use a Digital Object object.
 * The digital_objects_vetor Vector stores the digital object
 * details as SolnoDor.DigitalObjectDetails objects.
 */
public class DigitalObject {

  static String fs = System.getProperty("file.separator");
  /** The suffix setDigitalObjectList gives entries marked to be deleted. */
  static final String TO_BE_DELETED = " [TO BE DELETED] ";

  /** Gets the total size of the digital objects stored in the specified Vector object.
   * @param digital_objects_vetor Vector that contains digital objects.
   * @return the total size of the digital objects in megabytes.
   */
  public static double getTotalDigitalObjectsSize(Vector digital_objects_vetor){
    // The total builds up in bytes and is divided by 1048576 (1024 × 1024) at the end, so 3145728
    // bytes come back as 3.0.
    double totalsize=0;
    File curfile=null;

    if(digital_objects_vetor.isEmpty()){
      return 0;
    }

    for (int i = 0; i < digital_objects_vetor.size(); i++) {
      DigitalObjectDetails digobj = (DigitalObjectDetails) digital_objects_vetor.get(i);
      curfile = new File(digobj.getDatafile());

      //do not add any RI Located files to total size
      if (!digobj.isRILocated() && !digobj.isToBeDeleted()) {
        totalsize += curfile.length();
      }
    }
    //convert bytes to mega bytes
    return totalsize/1048576;
  }

  /**
   * Copies the Vector's elements in order into an ArrayList and converts that with ArrayUtils. A
   * null or empty Vector gives the conversion of an empty list.
   */
  public static DigitalObjectDetails[] getAllDigitalObjects(Vector digital_objects_vetor){
    ArrayList DigObjDetailsArrayList = new ArrayList();
    ArrayUtils utils = new ArrayUtils();
    if(digital_objects_vetor!=null){
      if (!digital_objects_vetor.isEmpty()) {
        for (int i = 0; i < digital_objects_vetor.size(); i++) {
          //store the object to the arraylist
          DigObjDetailsArrayList.add(digital_objects_vetor.get(i));
        }
      }
    }
    return utils.fromArrayListToDigitalObjectDetailsArray(DigObjDetailsArrayList);
  }

  /**
   * Changes the given Vector in place. Entries that are RI located stay but are flagged to be
   * deleted; all other entries are removed. After a removal the later elements shift down one
   * place, so i steps back to visit the element that moved into slot i. For example, [A, B(RI), C]
   * ends as [B] with B flagged.
   */
  public static void setToDeletedDigitalObjects(Vector DigitalObjectsVector){
    DigitalObjectDetails digobj1 = null;
    if (DigitalObjectsVector != null) {
      for (int i = 0; i < DigitalObjectsVector.size(); i++) {
        digobj1 = (DigitalObjectDetails) DigitalObjectsVector.elementAt(i);
        if (digobj1.isRILocated()) {
          digobj1.setToBeDeleted(true);
        } else {
          DigitalObjectsVector.remove(i);
          i--;
        }

      }
    }
  }

  /**
   * It returns the DigitalObjectDetails metadata that exist in the global DigitalObject vector
   * @param filename full filename of the object to search in global DigitalObject vector
   * @return DigitalObjectDetails metadata or null if file does not exist
   */
  public static DigitalObjectDetails getDigitalObjectDetailsByFilename(String filename, Vector digital_objects_vetor){
    String clear_filename="";
    String clear_datafile="";
    int pos=0;

    if(digital_objects_vetor!=null){
      if(!digital_objects_vetor.isEmpty()){
        for (int i = 0; i < digital_objects_vetor.size(); i++) {
          DigitalObjectDetails curdigobj = (DigitalObjectDetails) digital_objects_vetor.elementAt(i);

          // Reduces the search name to its last path component. If that holds the
          // TO_BE_DELETED suffix from setDigitalObjectList, it is dropped, so
          // "img.tif [TO BE DELETED] " gives "img.tif" and "img[1].tif" stays whole.
          clear_filename = filename.substring(filename.lastIndexOf(fs)+1);
          pos = clear_filename.lastIndexOf(TO_BE_DELETED);
          if (pos != -1)
            clear_filename = clear_filename.substring(0, pos);
          clear_datafile = curdigobj.getDatafile().substring(curdigobj.getDatafile().lastIndexOf(fs)+1);

          // Only base names are compared, so the first entry whose datafile ends in the same last
          // component matches, whatever its directory.
          if (clear_datafile.equals(clear_filename)){
            return curdigobj;
          }

        }
      }
    }
    return null;
  }

  public static DigitalObjectDetails getDigitalObjectDetailsByFullFilename(String filename, Vector digital_objects_vetor){
    String datafile="";
    if(digital_objects_vetor!=null){
      if(!digital_objects_vetor.isEmpty()){
        for (int i = 0; i < digital_objects_vetor.size(); i++) {
          DigitalObjectDetails curdigobj = (DigitalObjectDetails) digital_objects_vetor.elementAt(i);
          datafile = curdigobj.getDatafile();
          if (curdigobj!=null && datafile!=null){
            // Matches only on the exact full path string, with no trimming of directories or
            // suffixes.
            if (datafile.equals(filename)){
               return curdigobj;
             }
          }

        }
      }
    }

    return null;
  }

  public static DigitalObjectDetails getDigitalObjectDetailsByID(String id, Vector digital_objects_vetor){

    if(digital_objects_vetor!=null){
      if(!digital_objects_vetor.isEmpty()){
        for (int i = 0; i < digital_objects_vetor.size(); i++) {
          DigitalObjectDetails curdigobj = (DigitalObjectDetails) digital_objects_vetor.elementAt(i);

          if (curdigobj.getID().equals(id))
            return curdigobj;
        }
      }
    }
    return null;
  }

  public static void setDigitalObjectList(Vector SelectedOutputDigitalObjectsVector, JList object_list){

    String[] OutputDigitalObjectsFilenames = new String[SelectedOutputDigitalObjectsVector.size()];
    ArrayList outobjfilelist = new ArrayList();
    ArrayUtils arutils = new ArrayUtils();

    if (SelectedOutputDigitalObjectsVector != null && object_list != null) {
      for (int i = 0; i < SelectedOutputDigitalObjectsVector.size(); i++) {
        DigitalObjectDetails digobject = (DigitalObjectDetails)
            SelectedOutputDigitalObjectsVector.get(i);
        String filename = digobject.getDatafile();
        String clearfilename = filename.substring(filename.lastIndexOf(fs) + 1);

        if (!digobject.isToBeDeleted()){
          OutputDigitalObjectsFilenames[i] = clearfilename;
          // Each item is built from the object's ID and its base filename, in the Vector's order.
          // Entries marked to be deleted get TO_BE_DELETED appended, which is the suffix
          // getDigitalObjectDetailsByFilename removes.
          outobjfilelist.add(new ComboItem(digobject.getID(),clearfilename));
        }else{
          outobjfilelist.add(new ComboItem(digobject.getID(),clearfilename+
                                           TO_BE_DELETED));
        }

      }
    }

    // The JList gets a fresh DefaultComboBoxModel built from the items, replacing its previous
    // model.
    object_list.setModel(new DefaultComboBoxModel(arutils.fromArrayListToComboArray(outobjfilelist)));
    object_list.updateUI();

  }

}
