package mivifen.sic.gui.cerne.util;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

/**
 * Small Swing helpers shared by the beans and dialogs.
 */
public class UtilSwing {

	/**
	 * A scroll pane for the form's panels and text areas: vertical bar when needed, no
	 * horizontal bar, so text wraps to the width.
	 */
	public static JScrollPane getJScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.getVerticalScrollBar().setUnitIncrement(16);
		return scrollPane;
	}

	/**
	 * The spinner's value, with what is typed but not yet committed, as money (scale 2).
	 */
	public static BigDecimal getBigDecimal(JSpinner spinner) {
		try {
			spinner.commitEdit();
		} catch (ParseException e) {
			// the last valid value stays
		}
		Number valor = (Number) spinner.getValue();
		return new BigDecimal(valor.toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Selects the whole text when the field gets the focus, so typing replaces it.
	 */
	public static void selecionarTudoNoFoco(final JFormattedTextField campo) {
		campo.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						campo.selectAll();
					}
				});
			}
		});
	}

	/**
	 * Lets only digits and the decimal separators be typed into the field.
	 */
	public static void permitirApenasValor(JFormattedTextField campo) {
		campo.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (!Character.isDigit(c) && c != ',' && c != '.' && !Character.isISOControl(c)) {
					e.consume();
				}
			}
		});
	}

	/**
	 * Sets the preferred width of each column in order; widths past the last column are ignored.
	 */
	public static void definirLargurasColunas(JTable tabela, int[] larguras) {
		TableColumnModel colunas = tabela.getColumnModel();
		for (int i = 0; i < larguras.length && i < colunas.getColumnCount(); i++) {
			colunas.getColumn(i).setPreferredWidth(larguras[i]);
		}
	}

	/**
	 * Fills the screen; the window manager, where there is one, maximizes it too.
	 */
	public static void maximizarFrame(JFrame frame) {
		frame.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		frame.setExtendedState(frame.getExtendedState() | Frame.MAXIMIZED_BOTH);
	}
}
