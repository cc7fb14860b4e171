/*
 * Exercises three Swing helpers on live components: a length-capped document that can upper-case
 * its input, conversion of a spinner's number to a two-place BigDecimal, and setting table column
 * widths from an array.
 */
package mivifen.sic.gui.cerne.util;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

public class UtilSwingTest {

	@Test
	public void documentoCortaNoLimiteEPoeEmMaiusculas() throws Exception {
		MaxLengthDocument doc = new MaxLengthDocument(5);
		doc.insertString(0, "abc", null);
		// Inserting five chars at offset 3 into a three-char document capped at 5 keeps only "de",
		// so input past the cap is cut rather than refused whole.
		doc.insertString(3, "defgh", null);
		assertEquals("abcde", doc.getText(0, doc.getLength()));
		// Once the document is full, even a one-char insert at the front leaves the text
		// unchanged.
		doc.insertString(0, "x", null);
		assertEquals("cheio: nada entra", "abcde", doc.getText(0, doc.getLength()));

		MaxLengthDocument uf = new MaxLengthDocument();
		uf.setMaxChars(2);
		uf.setToUpperCase(true);
		uf.insertString(0, "pe", null);
		assertEquals("PE", uf.getText(0, uf.getLength()));
	}

	@Test
	public void valorDoSpinnerEmDinheiro() {
		// 12.345 is expected back as 12.35 with scale 2.
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(12.345, 0.0, 1000.0, 0.5));
		BigDecimal valor = UtilSwing.getBigDecimal(spinner);
		assertEquals(2, valor.scale());
		assertEquals(new BigDecimal("12.35"), valor);
	}

	@Test
	public void largurasAlemDasColunasSaoIgnoradas() {
		JTable tabela = new JTable(1, 2);
		// Four widths for a two-column table: the extra two are expected to be ignored without an
		// exception.
		UtilSwing.definirLargurasColunas(tabela, new int[] { 400, 80, 60, 30 });
		assertEquals(400, tabela.getColumnModel().getColumn(0).getPreferredWidth());
		assertEquals(80, tabela.getColumnModel().getColumn(1).getPreferredWidth());
	}
}
