/*
 * Shows a window where the user picks a project and an event, lists the digital objects tied to
 * that event, and appends the chosen ones to the inputs of the currently active processing event.
 * Opening either combo's popup reloads its items through InitCombos. The list button sends the
 * chosen event's value to the shared SimpleIngestionHandler, and showDigitalObjectsListFromRI
 * turns the answer into list rows. The add button merges the selected rows into both the active
 * ProcessEvent's input vector and the list in RepositProcessView. State is shared through static
 * fields of ActiveEvent, selectEvent and RepositProcessView, and through this class's own static
 * seletedProjectID.
 */
package Forms;

import Combos.ArrayUtils;
import Combos.ComboItem;
import Combos.ComboListener;
import Combos.InitCombos;

import GUI.Reposit;
import GUI.RepositProcessView;
import GUI.retrieveRIEntities;
import GUI.selectEvent;

import SolnoDor.SimpleIngestionHandler;
import SolnoDor.SimpleIngestionResult;

import UserSelections.ActiveEvent;
import UserSelections.ProcessEvent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class selectInputDigitalObjects extends JFrame {

    /**
     * A non-empty connectionfailure string on this object means the connection failed; each action
     * checks it first and shows the same error dialog.
     */
    private retrieveRIEntities ret = new retrieveRIEntities();
    /**
     * Holds the rows that end up in the process view's input list. It lives as long as this frame,
     * so rows from earlier add clicks stay in it.
     */
    private ArrayList inputobjfilelist = new ArrayList();
    private InitCombos incom = new InitCombos();
    private ArrayUtils arut = new ArrayUtils();
    /**
     * Static, so every frame shares one value. ProjectComboActionPerformed sets it, and it falls
     * back to an empty string when the chosen value is missing or is not a URI.
     */
    public static String seletedProjectID = "";
    /**
     * The field initializer copies selectEvent.ehand once, when the frame is built; assigning a
     * new handler to selectEvent.ehand later does not change this field.
     */
    private SimpleIngestionHandler ehand = selectEvent.ehand;


    public selectInputDigitalObjects(String parent_id) {
        
        // initComponents runs pack(), so the frame has its final size before setLocationRelativeTo
        // positions it.
        initComponents();
        
        setLocationRelativeTo(getRootPane());
        if(ret == null ) ret = new retrieveRIEntities();
        // The empty options array gives the dialog no buttons. It blocks until the user closes it,
        // and the constructor then carries on.
        if(!ret.connectionfailure.equals(""))
          JOptionPane.showOptionDialog(this,"[ERROR: "+ret.connectionfailure+"]. \nPlease close all forms, save event data and retry when connection is back on","Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[] { }, null);

        // A ComboItem needs both the ID and the title. The combo is editable, so it accepts the
        // item even when the item is not yet in its model, and the change of selection runs
        // ProjectComboActionPerformed.
        if(ActiveEvent.eventProjectID != null && ActiveEvent.eventProjectTitle != null)
          ProjectCombo.setSelectedItem(new ComboItem(ActiveEvent.eventProjectID,ActiveEvent.eventProjectTitle));

    }

    private void initComponents() {

        jLabel1 = new JLabel();
        add_digital_objects = new JButton();
        chooseEventCombo = new JComboBox<>();
        jScrollPane1 = new JScrollPane();
        DigitalObjectsList = new JList<>();
        listSelectedEventDigObjects = new JButton();
        ProjectCombo = new JComboBox<>();
        jLabel3 = new JLabel();

        // Texts come from the Swing Application Framework resource map of the running Reposit
        // application, looked up by keys built from each component's name.
        ResourceMap resourceMap = Application.getInstance(Reposit.class).getContext().
                getResourceMap(selectInputDigitalObjects.class);
        setTitle(resourceMap.getString("Form.title"));
        setName("Form");

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1");

        add_digital_objects.setText(resourceMap.getString("add_digital_objects.text"));
        add_digital_objects.setName("add_digital_objects");
        add_digital_objects.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                add_digital_objectsActionPerformed(evt);
            }
        });

        chooseEventCombo.setEditable(true);
        // The empty placeholder item keeps the editor blank at start.
        // listSelectedEventDigObjectsActionPerformed ignores an item whose label is empty.
        chooseEventCombo.setSelectedItem(new ComboItem("",""));
        chooseEventCombo.setName("chooseEventCombo"); // NOI18N
        // Adds type-ahead to the event combo. Its action listener is registered before the form's
        // own action listener, and it uses the same "LimitedEvent" key that the popup reload
        // passes to loadCombo.
        ComboListener clis1 = new ComboListener(chooseEventCombo,"LimitedEvent");
        chooseEventCombo.addActionListener(clis1.Type_ahead_ActionListener);
        chooseEventCombo.getEditor().getEditorComponent().addKeyListener(clis1.Type_ahead_keylistener);
        chooseEventCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chooseEventComboItemStateChanged(evt);
            }
        });
        // The items are reloaded every time the popup opens, so the choices reflect the data at
        // that moment and not at construction.
        chooseEventCombo.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
                chooseEventComboPopupMenuWillBecomeVisible(evt);
            }
        });
        chooseEventCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chooseEventComboActionPerformed(evt);
            }
        });
        chooseEventCombo.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                chooseEventComboPropertyChange(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        DigitalObjectsList.setName("DigitalObjectsList"); // NOI18N
        jScrollPane1.setViewportView(DigitalObjectsList);

        listSelectedEventDigObjects.setText(resourceMap.getString("listSelectedEventDigObjects.text")); // NOI18N
        listSelectedEventDigObjects.setName("listSelectedEventDigObjects"); // NOI18N
        listSelectedEventDigObjects.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                listSelectedEventDigObjectsActionPerformed(evt);
            }
        });

        ProjectCombo.setEditable(true);
        ProjectCombo.setName("ProjectCombo"); // NOI18N
        // Same type-ahead setup for the project combo, keyed "ProjectEvent" to match its popup
        // reload.
        ComboListener clis2 = new ComboListener(ProjectCombo,"ProjectEvent");
        ProjectCombo.addActionListener(clis2.Type_ahead_ActionListener);
        ProjectCombo.getEditor().getEditorComponent().addKeyListener(clis2.Type_ahead_keylistener);
        ProjectCombo.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
                ProjectComboPopupMenuWillBecomeVisible(evt);
            }
        });
        ProjectCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ProjectComboActionPerformed(evt);
            }
        });

        jLabel3.setText(resourceMap.getString("jLabel3.text"));
        jLabel3.setName("jLabel3"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels sit right-aligned in one column, with combos, button and list stacked in a second
        // column; the add button is pushed to the trailing edge by a gap that can stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(add_digital_objects))
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel3))
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(ProjectCombo, 0, 583, Short.MAX_VALUE)
                            .addComponent(chooseEventCombo, 0, 589, Short.MAX_VALUE)
                            .addComponent(listSelectedEventDigObjects)
                            .addComponent(jScrollPane1))))
                .addGap(29, 29, 29))
        );
        // Gives both combos the width of the wider preferred width, so they line up whatever items
        // they hold.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {ProjectCombo, chooseEventCombo});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ProjectCombo, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(chooseEventCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(listSelectedEventDigObjects)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(add_digital_objects)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Gives the two buttons equal height so the two action rows look alike.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {add_digital_objects, listSelectedEventDigObjects});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {ProjectCombo, chooseEventCombo});

        pack();
    }

    /**
     * Only the error dialog depends on the connection check; the merge below runs even after the
     * dialog has been shown.
     */
    private void add_digital_objectsActionPerformed(ActionEvent evt) {
        if(!ret.connectionfailure.equals(""))
          JOptionPane.showOptionDialog(this,"[ERROR: "+ret.connectionfailure+"]. \nPlease close all forms, save event data and retry when connection is back on","Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[] { }, null);
          // The selected list rows are ComboItems in index order. With nothing selected the array
          // is empty, and the list model is just rebuilt from what was already gathered.
          Object input_selected_objects[] = DigitalObjectsList.getSelectedValues();
          // The active ProcessEvent is looked up by ActiveEvent.processingID. It must exist,
          // because the next line reads from it without a null check.
          ProcessEvent loadevent = (ProcessEvent)ActiveEvent.AllProcessingEventsHashtable.get(ActiveEvent.processingID);
          Vector input_obj_vector = loadevent.getProcessInputDigitalObjectsVector();
          // When the event already has inputs, the rows already shown in the process view are
          // copied in first, skipping ones this list already holds by ComboItem equality, so that
          // rebuilding the model keeps them.
          if((!input_obj_vector.isEmpty()) && (RepositProcessView.InputDigitalObjectsList!=null)){
              for(int i=0;i<RepositProcessView.InputDigitalObjectsList.getModel().getSize();i++){
                ComboItem ritem = (ComboItem)RepositProcessView.InputDigitalObjectsList.getModel().getElementAt(i);
                if(!inputobjfilelist.contains(ritem)) inputobjfilelist.add(ritem);
             }
          }
          for(int i =0; i<input_selected_objects.length; i++){
               ComboItem current_obj = (ComboItem)input_selected_objects[i];
               // Duplicates are found by value string, not label. If the same object is selected
               // on two separate clicks, it is added only once.
               if(!input_obj_vector.contains(current_obj.getValue())){
                    inputobjfilelist.add(new ComboItem(current_obj.getValue(),current_obj.getLabel()));
                    input_obj_vector.add(current_obj.getValue());
               }
          }
          // Replaces the process view's whole model with the gathered rows. Unlike the guarded
          // read above, this line needs RepositProcessView.InputDigitalObjectsList to exist.
          RepositProcessView.InputDigitalObjectsList.setModel(new DefaultComboBoxModel(arut.fromArrayListToComboArray(inputobjfilelist)));
    }

    private void chooseEventComboActionPerformed(ActionEvent evt) {
        
    }

    private void chooseEventComboPopupMenuWillBecomeVisible(PopupMenuEvent evt) {
       incom.loadCombo(chooseEventCombo,"LimitedEvent");
    }

    private void chooseEventComboItemStateChanged(ItemEvent evt) {
        
    }

    private void chooseEventComboPropertyChange(PropertyChangeEvent evt) {

    }

    private void listSelectedEventDigObjectsActionPerformed(ActionEvent evt) {
         // In an editable combo, typed text makes getSelectedItem return a String, not a
         // ComboItem. The cast then fails, the exception is caught, and a message asks for an
         // event from the list.
         try{
         ComboItem combo1 = (ComboItem)this.chooseEventCombo.getSelectedItem();
         if((combo1!=null)&&(!combo1.getLabel().equals(""))){
             String selected_event_uuid = combo1.getValue();
             // The event's value is the key for the handler query, and the result goes straight to
             // the list filler.
             SimpleIngestionResult result = ehand.getInfoAboutEvent(selected_event_uuid);
             showDigitalObjectsListFromRI(result);
         }
         }catch(ClassCastException cce){
             JOptionPane.showMessageDialog(this, "The selected value for Event is not correct.\nPlease (re)select a value from the drop-down list.");
         }
    }

    private void ProjectComboActionPerformed(ActionEvent evt) {
        // A null selection leaves seletedProjectID as it was. Otherwise the new value is kept only
        // if it is a list item and ehand.isURI accepts it; for example, typed text or a value that
        // isURI rejects leaves seletedProjectID set to "".
        Object projItem = ProjectCombo.getSelectedItem();
        if(projItem != null){
            seletedProjectID = (projItem instanceof ComboItem) ? ((ComboItem) projItem).getValue() : "";
            if((seletedProjectID == null)||(!ehand.isURI(seletedProjectID))) seletedProjectID = "";
        }
    }

    private void ProjectComboPopupMenuWillBecomeVisible(PopupMenuEvent evt) {
        incom.loadCombo(ProjectCombo, "ProjectEvent");
    }

    /**
    * Fills the digital objects list from the given query result,
    * or reports the failure reason.
    */
    public void showDigitalObjectsListFromRI(SimpleIngestionResult res){
          // Built fresh on every call, so each query replaces the list's contents instead of
          // adding to them.
          ArrayList input_obj_list = new ArrayList();
          // A recorded connection failure takes priority: the dialog is shown, and the result is
          // not read at all.
          if(!ret.connectionfailure.equals(""))
               JOptionPane.showOptionDialog(this,"[ERROR: "+ret.connectionfailure+"]. \nPlease close all forms, save event data and retry when connection is back on","Connection error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, new Object[] { }, null);
          else if(res.Succeded()){
               // Result rows are numbered from 1 to getResultsCard inclusive. For a row whose
               // dig_obj_label is "scan" and event_label is "Capture", the entry shows "scan (of
               // Capture)" and holds dig_obj as its value; with zero rows the list becomes empty.
               for(int cnt = 1; cnt<=res.getResultsCard(); cnt++)
                    input_obj_list.add(new ComboItem(res.getValue(cnt, "dig_obj"), res.getValue(cnt, "dig_obj_label")+" (of "+res.getValue(cnt, "event_label")+")"));
               DigitalObjectsList.setModel(new DefaultComboBoxModel(arut.fromArrayListToComboArray(input_obj_list)));
          }else {
              // On failure the reason is shown to the user and also printed to standard output,
              // and the current list is left as it was.
              JOptionPane.showMessageDialog(this, res.getFailureReason());
              System.out.println("FAILURE:::::" + res.getFailureReason());
          }

    }

    /**
     * Adds the given uuid to the active event's input vector only when an active event exists and
     * does not already hold that uuid; the label is used only in the console message.
     */
    private void addInputDigitalObject(String uuid, String label) {
        ProcessEvent current_event = (ProcessEvent) ActiveEvent.AllProcessingEventsHashtable.get(ActiveEvent.processingID);
         System.out.println("NOW CREATING... Input Obj:"+uuid+"("+label+")");
            if((current_event != null)&&(!current_event.getProcessInputDigitalObjectsVector().contains(uuid)))
                current_event.getProcessInputDigitalObjectsVector().add(uuid);
    }

    private JList DigitalObjectsList;
    public JComboBox ProjectCombo;
    private JButton add_digital_objects;
    /**
     * The value of its selected item is what the list button queries.
     */
    public JComboBox chooseEventCombo;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JButton listSelectedEventDigObjects;

}
