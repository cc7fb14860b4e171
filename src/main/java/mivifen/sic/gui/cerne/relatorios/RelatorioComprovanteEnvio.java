package mivifen.sic.gui.cerne.relatorios;

import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.gui.cerne.util.Formatadores;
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
 * Jfree report pattern class for {@link ComprovanteEnvio}
 */
public class RelatorioComprovanteEnvio {
	private ReadOnlyTableModel mdlComprovanteEnvio = null;
	private JFreeReport jFreeReport = null;
	private URL url = null;
	private PreviewFrame previewFrame = null;

	private RelatorioComprovanteEnvio() {
		super();
	}
	
	private static RelatorioComprovanteEnvio instance;
	
	/**
	 * Created lazily on first call, without synchronization. All callers share the same model,
	 * report and frame.
	 */
	public static RelatorioComprovanteEnvio getInstance(){
		if (instance == null){
			instance = new RelatorioComprovanteEnvio();
		}
		return instance;
	}

	/**
	 * Return the table model used to generate the report.
	 * 
	 * @return table model for the report.
	 */
	public ReadOnlyTableModel getMdlComprovanteEnvio() {
		if (mdlComprovanteEnvio == null) {
			mdlComprovanteEnvio = new ReadOnlyTableModel();
			// The column order must match the order in which setComprovanteEnvio adds values to a
			// row.
			mdlComprovanteEnvio.setColumnIdentifiers(new Object[] { "Data",
					"Numero", "Id", "Digito" });
		}
		return mdlComprovanteEnvio;
	}

	private JFreeReport getJFreeReport() {
		if (jFreeReport == null) {
			try {
				// If parsing fails, the error is only printed and null is returned, so the next
				// call tries to parse again.
				jFreeReport = ReportGenerator.getInstance().parseReport(
						getUrl());
				jFreeReport.setData(getMdlComprovanteEnvio());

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
			url = getClass().getResource("/mivifen/sic/gui/cerne/relatorios/comprovanteenvio.xml");
		}
		return url;
	}
	private PreviewFrame getPreviewFrame() throws ReportProcessingException{
		if (previewFrame == null) {
			// The name is set only when the frame is first built, before the frame is constructed
			// from the report.
			getJFreeReport().setProperty("report.name", "Comprovante de Envio");
			previewFrame = new PreviewFrame(getJFreeReport());
		}
		return previewFrame;
	}

	/**
	 * Preview the report.
	 */
	public void preview() {
		try {
			getPreviewFrame().pack();
			getPreviewFrame().setVisible(true);
		} catch (ReportProcessingException e) {
			Log.error("Failed to generate report ", e);
		}
	}
	
	/**
	 *  Report testing tool.
	 * 
	 * @param args Arguments (unused)
	 */
	public static void main(String[] args) {
		try {
			// Adjusts the cached frame, which preview then shows, so closing it ends the test
			// program.
			getInstance().getPreviewFrame().setDefaultCloseOperation(
					JFrame.EXIT_ON_CLOSE);
		} catch (ReportProcessingException e) {
			e.printStackTrace();
		}

		getInstance().preview();
	}
	
	/**
	 * Replaces the report table model data with a line for the given ComprovanteEnvio.
	 * 
	 * @param comprovante the ComprovanteEnvio
	 */
	public void setComprovanteEnvio(ComprovanteEnvio comprovante) {
		// This is the model's own data vector. Clearing it and adding to it changes the model
		// directly; the change is then announced and the cached preview dropped.
		Vector dados = getMdlComprovanteEnvio().getDataVector();
		dados.clear();
		Vector linha = new Vector();
		linha.add(Formatadores.getInstance().getSimpleDateFormat().format(
				comprovante.getData()));
		linha.add(comprovante.getNumero());
		linha.add(comprovante.getId());
		// Boxed so the digit can be stored in the Vector.
		linha.add(new Long(comprovante.getDigito()));
		dados.add(linha);
		getMdlComprovanteEnvio().fireTableDataChanged();
		if (previewFrame != null) {
			previewFrame.dispose();
			previewFrame = null;
		}
	}
}
