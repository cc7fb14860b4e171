/*
 * Builds and shows a JFreeReport preview of validation errors for one Projeto, through a lazily
 * created single instance. The report definition is parsed once from erros.xml on the classpath,
 * bound to the errors table model, and given header properties computed from the current project.
 * setProjeto must be called before the first preview, because building the report reads the
 * project. It drops the cached report and frame so the next preview rebuilds them for the new
 * project, while the table model is kept across projects.
 */
package mivifen.sic.gui.cerne.relatorios;

import mivifen.sic.cerne.projetos.FonteDeRecursoProjeto;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.validacao.TableModelRelatorioValidacao;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.util.Log;
import org.jfree.xml.ElementDefinitionException;

/**
 *  JFreeReport pattern class for validation reports.  
 */
public class RelatorioErros {
	private TableModel mdlErros = null;
	private Projeto projeto;
	private JFreeReport jFreeReport = null;
	private URL url = null;
	private PreviewFrame previewFrame = null;

	private RelatorioErros() {
		super();
	}
	
	private static RelatorioErros instance;
	
	/**
	 * Returns unique instance of the pattern
	 * @return RelatorioErros
	 */
	public static RelatorioErros getInstance(){
		if (instance == null){
			instance = new RelatorioErros();
		}
		return instance;
	}

	/**
	 * Created on first use and never replaced, so the same model instance feeds every report this
	 * singleton builds.
	 */
	public TableModel getMdlErros() {
		if (mdlErros == null) {
			mdlErros = new TableModelRelatorioValidacao();
		}
		return mdlErros;
	}

	private JFreeReport getJFreeReport() {
		if (jFreeReport == null) {
			try {
				jFreeReport = ReportGenerator.getInstance().parseReport(
						getUrl());
				jFreeReport.setData(getMdlErros());
				// The project is read here, so a null projeto at this point makes report building
				// fail before any property is set.
				jFreeReport.setProperty("nomeProjeto","Projeto: " + projeto.getTitulo());
				// Scans every funding source and keeps the value informed for the one numbered 6;
				// if several match, the last wins, and if none match the value stays zero.
				Iterator i = projeto.getFontesDeRecursoProjeto().iterator();
				BigDecimal valorfonte6 = new BigDecimal(0);
				while (i.hasNext()) {
					FonteDeRecursoProjeto fonteDeRecursoProjeto = (FonteDeRecursoProjeto) i
							.next();
					if (fonteDeRecursoProjeto.getFonteDeRecurso().getNumero().intValue() == 6)
						valorfonte6 = fonteDeRecursoProjeto.getValorInformado();
				}
				// Joins the prefix, the selected value and the project's full hash, e.g. value
				// 1500.00 and hash 42 give "V2007 1500.00-42".
				jFreeReport.setProperty("versao", "V2007 " + valorfonte6 + "-"
						+ projeto.hashCodeCompleto());
				jFreeReport.setProperty("nomeProponente","Proponente: " + getNomeProponente());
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
			// getResource returns null when the file is absent from the classpath, and that null
			// is what parseReport then receives.
			url = getClass().getResource("/mivifen/sic/gui/cerne/relatorios/erros.xml");
		}
		return url;
	}
	private PreviewFrame getPreviewFrame() throws ReportProcessingException{
		if (previewFrame == null) {
			previewFrame = new PreviewFrame(getJFreeReport());
		}
		return previewFrame;
	}

	/**
	 * Preview showing for report.
	 */
	public void preview() {
		try {
			// Fetched once and reused, so pack and setVisible act on the same cached frame.
			PreviewFrame frame = getPreviewFrame();
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			Log.error("Failed to generate report ", e);
		}
	}
	
	/**
	 *  Main for testing tests.
	 *  
	 * @param args Arguments (unused)
	 */
	public static void main(String[] args) {
		try {
			// Setting EXIT_ON_CLOSE before preview makes closing the test window end the JVM;
			// preview then reuses that same cached frame.
			getInstance().getPreviewFrame().setDefaultCloseOperation(
					JFrame.EXIT_ON_CLOSE);
		} catch (ReportProcessingException e) {
			e.printStackTrace();
		}

		getInstance().preview();
	}
	/**
	 * return a String with Proponente´s name
	 * @return String
	 */
	public String getNomeProponente(){
		// Returns an empty string when the project has no proponente, so the header reads just
		// "Proponente: ".
		if(projeto.getProponente()==null){
			return "";
		}else{
			return projeto.getProponente().getNome();
		}
		
	}
	
	/**
	 * return the project
	 * @return Projeto
	 */
	public Projeto getProjeto() {
		return projeto;
	}

	/**
	 * Sets the project and reset ,fields that dependent of the project, to null.
	 * @param projeto Projeto
	 */
	public void setProjeto(Projeto projeto) {
		//Invalidate previous dependent data
		this.jFreeReport = null;
		// Only the references are cleared; the next getPreviewFrame call reparses the report and
		// rebuilds the frame for the new project.
		this.previewFrame = null;
		this.projeto = projeto;
	}

}
