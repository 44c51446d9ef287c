/*
 * Helpers that set a JComboBox's selection or its model from repository data. The two label
 * setters look up the preferred label for an id through the shared selectEvent.ehand handler and
 * select a ComboItem that pairs the id with that label. updateCombos fills every matching combo on
 * a frame with the legal-body items.
 */
package Combos;

import GUI.retrieveRIEntities;
import GUI.selectEvent;

import SolnoDor.SimpleIngestionResult;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class UpdateCombos
{

	public void setSelectedComboValue(JComboBox combo, String id)
	{
		SimpleIngestionResult retlabel = selectEvent.ehand.getPrefLabel(id);
		combo.setSelectedItem(new ComboItem( id,retlabel.getValue(1,
				"label")));
	}
	/**
	 * Same steps as setSelectedComboValue, but the label comes from getPrefLabelOfType, and its
	 * 'label' value at index 1 is used.
	 */
	public void setSelectedComboTypeValue(JComboBox combo, String id)
	{
		SimpleIngestionResult retlabel = selectEvent.ehand.getPrefLabelOfType(id);
		combo.setSelectedItem(new ComboItem( id,retlabel.getValue(1,
				"label")));
	}
	/**
	 * No lookup is done here: the caller supplies the display name.
	 */
	public void setSelectedPersonComboValue(JComboBox combo, String id, String fullname)
	{
		combo.setSelectedItem(new ComboItem( id,fullname));
	}
	
	/**
	 * Matching is by substring, so a component whose name merely contains combonamestart gets the
	 * model. Every match gets its own DefaultComboBoxModel over the same items array, and only
	 * direct children of the content pane are scanned.
	 */
	public void updateCombos(JFrame frame, ComboItem[] items, String combonamestart)
	{
		retrieveRIEntities ret = new retrieveRIEntities();
		items = ret.getInitLegalBodiesItems();
		
		Component[] allcomponents = frame.getContentPane().getComponents();
	
		JFrame parentframe = null;
		String componentName = "";
		
		JComboBox current_combo = new JComboBox();
		for (int i=0; i<allcomponents.length; i++)
		{
			Component cur_comp = allcomponents[i];
			componentName = cur_comp.getName();
			parentframe = (JFrame)SwingUtilities.getWindowAncestor(cur_comp);
		 
			if (componentName.indexOf(combonamestart)!=-1){
				current_combo = ((JComboBox)cur_comp);		
				current_combo.setModel(new DefaultComboBoxModel(items));
			}		
		}
		
	}
}
