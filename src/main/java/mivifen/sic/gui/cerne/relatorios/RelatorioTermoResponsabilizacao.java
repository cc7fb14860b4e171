/*
 * Previews a one-column report holding a single responsibility term text, through a lazily created
 * single instance. The table model with column "Termo" is made once and bound to the report parsed
 * from termoresponsabilizacao.xml. setTermoDeResponsabilizacao replaces the model rows with one
 * row and drops the cached preview frame. The parsed report is kept and still points at the same
 * model, so the next preview builds a new frame that shows the new term.
 */
package mivifen.sic.gui.cerne.relatorios;

import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;

import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JFrame;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.util.Log;
import org.jfree.xml.ElementDefinitionException;

/**
 * JFreeReport pattern class for TermoResponsabilizacao report. 
 */
public class RelatorioTermoResponsabilizacao {
	private ReadOnlyTableModel mdlTermoResponsabilizacao = null;
	private JFreeReport jFreeReport = null;
	private URL url = null;
	private PreviewFrame previewFrame = null;
	
	private RelatorioTermoResponsabilizacao() {
		super();
	}
	
	private static RelatorioTermoResponsabilizacao instance;
	
	/**
	 * Returns unique instance of the pattern
	 * @return RelatorioTermoResponsabilizacao
	 */
	public static RelatorioTermoResponsabilizacao getInstance(){
		if (instance == null){
			instance = new RelatorioTermoResponsabilizacao();
		}
		return instance;
	}

	public ReadOnlyTableModel getMdlTermoResponsabilizacao() {
		if (mdlTermoResponsabilizacao == null) {
			mdlTermoResponsabilizacao = new ReadOnlyTableModel();
			// One column only; each row holds one term string.
			mdlTermoResponsabilizacao.setColumnIdentifiers(new Object[] { "Termo" });
		}
		return mdlTermoResponsabilizacao;
	}

	private JFreeReport getJFreeReport() {
		if (jFreeReport == null) {
			try {
				jFreeReport = ReportGenerator.getInstance().parseReport(getUrl());
				// The report keeps a reference to this model, so later edits to the model's rows
				// reach it without parsing again.
				jFreeReport.setData(getMdlTermoResponsabilizacao());
			} catch (ElementDefinitionException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return jFreeReport;
	}

	private URL getUrl() {
		if (url == null) {
			url = getClass().getResource("/mivifen/sic/gui/cerne/relatorios/termoresponsabilizacao.xml");
		}
		return url;
	}
	private PreviewFrame getPreviewFrame() throws ReportProcessingException{
		if (previewFrame == null) {
			// The report name is set only when a new frame is built, just before the frame is
			// created from the report.
			getJFreeReport().setProperty("report.name", "Termo de Responsabiliza\u00e7\u00e3o");
			previewFrame = new PreviewFrame(getJFreeReport());
		}
		return previewFrame;
	}

	/**
	 * Exhibition of the report
	 */
	public void preview() {
		try {
			// Both calls return the same cached frame, since the first call fills previewFrame.
			getPreviewFrame().pack();
			getPreviewFrame().setVisible(true);
		} catch (ReportProcessingException e) {
			Log.error("Failed to generate report ", e);
		}
	}
	
	/**
	 *  Test of the report.
	 * @param args Arguments (unused)
	 */
	public static void main(String[] args) {
		try {
			// Setting EXIT_ON_CLOSE on the frame that preview will reuse makes closing the window
			// end the program.
			getInstance().getPreviewFrame().setDefaultCloseOperation(
					JFrame.EXIT_ON_CLOSE);
		} catch (ReportProcessingException e) {
			e.printStackTrace();
		}

		getInstance().preview();
	}
		

	/**
	 * Replaces the report table contents with a single line holding the term.
	 * 
	 * @param termo Text of term responsibilization.
	 */
	public void setTermoDeResponsabilizacao(String termo) {
		// The model's data vector is edited in place, so fireTableDataChanged below is needed for
		// listeners to see the change.
		Vector dados = getMdlTermoResponsabilizacao().getDataVector();
		// Clearing first keeps the report at exactly one row, e.g. a second call replaces the
		// previous term rather than adding a second line.
		dados.clear();
		Vector linha = new Vector();
		linha.add(termo);
		dados.add(linha);
		getMdlTermoResponsabilizacao().fireTableDataChanged();
		// Disposing the old frame frees its window, and clearing the reference makes the next
		// preview build a frame over the updated data.
		if (previewFrame != null) {
			previewFrame.dispose();
			previewFrame = null;
		}
	}
}
