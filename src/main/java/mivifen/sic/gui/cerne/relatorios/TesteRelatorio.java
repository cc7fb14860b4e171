/*
 * Standalone entry point that parses erros.xml, sets the nomeProjeto property to "Teste", binds an
 * empty validation table model and opens a preview window. It sets neither versao nor
 * nomeProponente and no close operation, so it checks only that the definition parses and renders.
 */
package mivifen.sic.gui.cerne.relatorios;

import mivifen.sic.gui.validacao.TableModelRelatorioValidacao;

import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.xml.ElementDefinitionException;

/**
 * This test class generates a report on the system.
 */
public class TesteRelatorio {

	/**
	 * Returns a new, empty model on each call.
	 */
	public static TableModel getProjeto1Table() {
		TableModelRelatorioValidacao projeto1Table = new TableModelRelatorioValidacao();
		return projeto1Table;
	}

	/**
	 * Main method for testing of the report generation
	 * @param args Arguments (not used)
	 */
	public static void main(String[] args) {
		try {
			TesteRelatorio teste = new TesteRelatorio();
			URL xml = teste.getClass()
					.getResource(
							"/mivifen/sic/gui/cerne/relatorios/erros.xml");
			JFreeReport report = ReportGenerator.getInstance().parseReport(xml);
			report.setProperty("nomeProjeto","Teste");
			report.setData(getProjeto1Table());
			
			PreviewFrame frame = new PreviewFrame(report);
			frame.pack();
			frame.setVisible(true);
		} catch (ElementDefinitionException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ReportProcessingException e) {
			e.printStackTrace();
		}
	}

}
