/*
 * Key listener for free-text fields that drops the characters the program gives a meaning of its
 * own: the multiple-value delimiter of InitCombos, and '<' and '>', which mark the highlighted
 * HTML labels of the type-ahead lists.
 */
package Combos;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class InvalidCharListener extends KeyAdapter {
    public static final String invalid_chars = InitCombos.multi_combo_id_delimeter + InitCombos.multi_combo_values_delimeter + "<>";

    @Override
    public void keyTyped(KeyEvent e) {
        if (invalid_chars.indexOf(e.getKeyChar()) != -1) {
            Toolkit.getDefaultToolkit().beep();
            e.consume();
        }
    }
}
