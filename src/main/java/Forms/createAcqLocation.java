/*
 * Small chooser window that asks which kind of acquisition location to create and then opens the
 * matching form. The combo offers two fixed strings. Pressing the apply button opens
 * createCoordinates for 'Coordinates' or createBuilding for any other choice, both aimed at
 * RepositAcqView.PlaceComboAcqLocation1, and then disposes of this chooser.
 */
package Forms;

import GUI.Reposit;
import GUI.RepositAcqView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class createAcqLocation extends JFrame
{

	/** Creates new form Form */
	public createAcqLocation()
	{
		// initComponents runs first so that pack has sized the window before it is positioned.
		initComponents();

		this.setLocationRelativeTo(this.getRootPane());
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{

		AcqLocationType = new JComboBox();
		jLabel1 = new JLabel();
		applyAcqLocationType = new JButton();

		// The title and texts come from this class's resource map, fetched through the Reposit
		// application context.
		ResourceMap resourceMap = Application.getInstance(
				Reposit.class).getContext().getResourceMap(createAcqLocation.class);
		this.setTitle(resourceMap.getString("Form.title")); // NOI18N
		this.setName("Form"); // NOI18N

		// These two strings are compared literally in the apply handler, so renaming one changes
		// which branch is taken.
		AcqLocationType.setModel(new DefaultComboBoxModel(new String[]
				{ "Building/Exhibition Space", "Coordinates" }));
		AcqLocationType.setName("AcqLocationType"); // NOI18N

		jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
		jLabel1.setName("jLabel1"); // NOI18N

		applyAcqLocationType.setText(resourceMap.getString("applyAcqLocationType.text")); // NOI18N
		applyAcqLocationType.setName("applyAcqLocationType"); // NOI18N
		applyAcqLocationType.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent evt)
			{
				applyAcqLocationTypeActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally there is a 10-pixel indent, then the label, then the combo growing from 259
		// pixels. The button sits on its own row, pushed right by a container gap of at least 294.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout
						.createSequentialGroup()
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout
										.createSequentialGroup()
										.addGap(10, 10, 10)
										.addComponent(jLabel1)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(AcqLocationType,
												0, 259, Short.MAX_VALUE))
								.addGroup(GroupLayout.Alignment.TRAILING,
										layout.createSequentialGroup().addContainerGap(294, Short.MAX_VALUE)
												.addComponent(applyAcqLocationType))).addContainerGap()));
		// Vertically the label and the combo share a baseline row, and the button sits below them
		// with a preferred height of 23.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(AcqLocationType, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).addComponent(jLabel1))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(applyAcqLocationType, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
						.addContainerGap()));

		pack();
	}

	private void applyAcqLocationTypeActionPerformed(ActionEvent evt)
	{
		// Only an exact match on 'Coordinates' opens the coordinates form; 'Building/Exhibition
		// Space' or any other selection falls through to the building form.
		if(AcqLocationType.getSelectedItem().toString().equals("Coordinates"))
		{
			new createCoordinates("",false,RepositAcqView.PlaceComboAcqLocation1,"", false).setVisible(true);
			this.dispose();
		}
		else	
		{
			// An empty id, a false update flag, an empty context and no duplicates put
			// createBuilding in create mode. The saved building then becomes the selection in the
			// acquisition view's location combo.
			new createBuilding("",false,RepositAcqView.PlaceComboAcqLocation1,"", false).setVisible(true);
			this.dispose();
		}
	}
	private JComboBox AcqLocationType;
	private JButton applyAcqLocationType;
	private JLabel jLabel1;
}
