/*
 * The multiple-values dialog writing joined ids and labels back into its combo,
 * and the type-ahead list with its limit, kept while the text is typed and replaced by all items
 * when the list opens on a chosen item.
 */
package Combos;

import static GUI.GuiSupport.*;
import static org.junit.Assert.*;

import CaldeVia.Entry;
import CaldeVia.MCombo;

import GUI.retrieveRIEntities;
import GUI.selectEvent;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * These tests share static fields: selectEvent.ehand, MCombo.mainPanel and MCombo.mainFrame, and
 * retrieveRIEntities.limitresults. Each test therefore depends on setUp replacing the handler and
 * on tearDown closing what the previous test left open.
 */
public class MultipleValuesAndTypeAheadTest {

    @Before
    public void setUp() throws Exception {
        // legalBody, the dialogs and the type-ahead all read the repository through this static
        // handler. It must be assigned before any of them runs, and each test gets a fresh one.
        selectEvent.ehand = newRepository();
    }

    @After
    public void tearDown() throws Exception {
        // tearDown runs after every test, even a failing one, so a dialog left open cannot be
        // found by the next test's lookups.
        closeWindows();
    }

    private static ComboItem legalBody(String name) {
        // The handler's result is read at row 1, column "id", and that id is paired with the name
        // as the item's label.
        return new ComboItem(selectEvent.ehand.createLegalBody("", name, "", false).getValue(1, "id"), name);
    }

    /**
     * Only Entry children of mainPanel are counted, in panel order. seen++ compares before it
     * increments, so for index 1 the first Entry compares 0 and the second compares 1, which
     * returns the second row's combo. The method gives null when the panel has fewer than index +
     * 1 entries.
     */
    private static JComboBox entryCombo(int index) {
        int seen = 0;
        for (Component c : MCombo.mainPanel.getComponents()) {
            if (c instanceof Entry && seen++ == index) return ((Entry) c).getComboBox();
        }
        return null;
    }

    @Test
    public void dialogWritesBothValuesAndRefusesATypedOne() throws Exception {
        final ComboItem acme = legalBody("Acme Museum");
        final ComboItem lab = legalBody("Athens Lab");
        final JComboBox parent = new JComboBox();
        parent.setEditable(true);
        SwingUtilities.invokeAndWait(() -> {
            parent.setSelectedItem(acme);
            // The parent already holds acme when MCombo is built, and that value becomes the
            // dialog's first row.
            new MCombo("LegalBody", parent, "Contractor");
        });
        // "+" on row 0 adds a second row, which entryCombo(1) then reaches.
        press(0, "+");
        // A plain String rather than a ComboItem imitates text typed into the editable combo.
        // Apply refuses it with a message naming the text, and the frame stays open.
        SwingUtilities.invokeAndWait(() -> entryCombo(1).setSelectedItem("Athens"));
        JButton apply = find(MCombo.mainPanel, "ApplyButton", JButton.class);
        click(apply);
        assertTrue(answerDialog("OK").contains("Athens"));
        SwingUtilities.invokeAndWait(() -> entryCombo(1).setSelectedItem(lab));
        click(apply);
        // Polls up to 100 times at 50 ms, about five seconds, for the dialog frame to go away
        // before checking what it wrote back.
        for (int i = 0; i < 100 && MCombo.mainFrame.isDisplayable(); i++) Thread.sleep(50);

        InitCombos incom = new InitCombos();
        // The parent shows the labels joined by '|' in row order, while getMultiComboValue returns
        // the matching ids in that same order.
        assertEquals("Acme Museum|Athens Lab", parent.getSelectedItem().toString());
        assertArrayEquals(new String[]{acme.getValue(), lab.getValue()}, incom.getMultiComboValue(parent, "LegalBody"));
        assertTrue(incom.isMultiple(parent));
        assertArrayEquals(new ComboItem[]{acme, lab}, incom.getMultipleComboItems(parent));
    }

    /**
     * On the event thread, clicks every button with this exact text among the siblings of the
     * entry's combo, so only the row holding that combo is affected. A missing entry makes
     * entryCombo return null and the call throw.
     */
    private static void press(int entry, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : entryCombo(entry).getParent().getComponents()) {
                if (c instanceof JButton && ((JButton) c).getText().equals(text)) ((JButton) c).doClick();
            }
        });
    }

    @Test
    public void minusKeepsTheDialogsLastRow() throws Exception {
        // Five items load as five dialog rows, indexes 0 to 4.
        final ComboItem[] items = {legalBody("Acme Museum"), legalBody("Athens Lab"), legalBody("Benaki"), legalBody("Delphi"), legalBody("Eretria")};
        final JComboBox parent = new JComboBox();
        parent.setEditable(true);
        SwingUtilities.invokeAndWait(() -> {
            new InitCombos().setMultiComboItems(parent, items);
            new MCombo("LegalBody", parent, "Contractor");
        });
        // Removing rows 4 and 3 leaves three rows, and "+" makes four. Four "-" presses on row 0
        // would then remove every row, yet row 0 must still exist, so the last row is kept.
        press(4, "-");
        press(3, "-");
        press(0, "+");
        for (int i = 0; i < 4; i++) press(0, "-");
        assertNotNull(entryCombo(0));
    }

    @Test
    public void typeAheadListsMatchesIgnoringCaseUpToTheLimitUntilAnItemIsChosen() throws Exception {
        legalBody("Acme Museum");
        legalBody("Benaki museum");
        legalBody("Museum of Cycladic Art");
        legalBody("Athens Lab");
        final JComboBox combo = new JComboBox();
        // The action listener is added by hand and the key listener is called directly with a null
        // event, so the type-ahead runs without real key presses.
        final ComboListener listener = new ComboListener(combo, "LegalBody");
        combo.setEditable(true);
        combo.addActionListener(listener.Type_ahead_ActionListener);
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.add(combo);
            frame.pack();
            frame.setVisible(true);
        });
        int limit = retrieveRIEntities.limitresults;
        // limitresults is static, so it is lowered to 2 only inside try and restored in finally,
        // even if typing fails.
        retrieveRIEntities.limitresults = 2;
        try {
            SwingUtilities.invokeAndWait(() -> {
                ((JTextField) combo.getEditor().getEditorComponent()).setText("MUS");
                listener.Type_ahead_keylistener.keyReleased(null);
            });
        } finally {
            retrieveRIEntities.limitresults = limit;
        }
        // "MUS" matches three labels when case is ignored: Acme Museum, Benaki museum and Museum
        // of Cycladic Art. With a limit of 2, the list holds the first two matches plus one item
        // carrying the limit message, so there are 3 items and the message sits at index 2.
        assertEquals(3, combo.getItemCount());
        // The highlighted letters keep the label's own case, "Mus" and not the typed "MUS", and
        // are wrapped in a red font inside HTML.
        assertEquals("<html>Acme <font color=\"red\">Mus</font>eum</html>", combo.getItemAt(0).toString());
        assertEquals(retrieveRIEntities.typeahead_limit_msg, combo.getItemAt(2).toString());

        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) combo.getEditor().getEditorComponent()).setText("lab");
            listener.Type_ahead_keylistener.keyReleased(null);
        });
        // Only Athens Lab contains "lab", so the list holds one match and no limit message.
        assertEquals(1, combo.getItemCount());
        InitCombos incom = new InitCombos();
        // Loading while the text is still a typed search keeps the one-item type-ahead list. Once
        // that item is chosen, a second load lists all four legal bodies and keeps Athens Lab
        // selected.
        SwingUtilities.invokeAndWait(() -> incom.loadCombo(combo, "LegalBody"));
        assertEquals(1, combo.getItemCount());
        SwingUtilities.invokeAndWait(() -> combo.setSelectedIndex(0));
        // The chosen entry reads as the plain label, without the highlight markup shown in the
        // list.
        assertEquals("Athens Lab", combo.getSelectedItem().toString());
        SwingUtilities.invokeAndWait(() -> incom.loadCombo(combo, "LegalBody"));
        assertEquals(4, combo.getItemCount());
        assertEquals("Athens Lab", combo.getSelectedItem().toString());
    }
}
