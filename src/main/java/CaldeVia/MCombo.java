/*
 * Opens a shared, reusable frame for editing several values of one parent combo. It builds an
 * EntryList for that combo, replaces the frame's content with the list and shows it.
 */
package CaldeVia;

import Combos.InitCombos;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;

//this class displays main GUI for adding and editing multiple values in ComboBox (ie. Organization Combo)
public class MCombo {
    /**
     * Static and reused by every MCombo; Entry and EntryList resize and dispose it.
     */
    public static JFrame mainFrame = new JFrame();
    public static EntryList mainPanel;
    public JComboBox parentCombo;    
    private InitCombos incom = new InitCombos();
    private String label = "";
    
    public MCombo(String itemsType, JComboBox iparentCombo, String ilabel){    
        parentCombo = iparentCombo;
        label = ilabel;
        mainPanel = new EntryList(itemsType, parentCombo, incom.isMultiple(iparentCombo), ilabel);
        
        //here check if parent combo is allready cloned and set the number of allready clones
        if (incom.isMultiple(iparentCombo))
           Entry.numberOfAdditionalCombos = incom.getComboSize(iparentCombo)-1;
        else 
            Entry.numberOfAdditionalCombos = 0;
        
        // Clearing first keeps the previous panel from staying in the reused frame.
        mainFrame.getContentPane().removeAll();
            
        mainFrame.getContentPane().add(mainPanel);
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        
        mainFrame.setTitle("Add/edit multiple values for " + itemsType);
        mainFrame.setAlwaysOnTop(true);
        // Closing only hides the frame, so the static instance can be shown again.
        mainFrame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        
         mainFrame.setLocationRelativeTo(mainPanel.getRootPane());
        mainFrame.pack(); 
        mainFrame.setVisible(true);
       
    }   
    
}
