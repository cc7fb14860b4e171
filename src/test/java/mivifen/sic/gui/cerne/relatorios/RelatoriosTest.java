/*
 * Gives each report class a saved sample project, gets its JFreeReport by calling a non-public
 * method through reflection, and renders it to PDF in memory to count pages. JFreeReportBoot must
 * be started before any report is parsed, so it runs once at class setup along with the database.
 * Singleton reports are filled through their setters before their report is fetched, because the
 * report is built from that state.
 */
package mivifen.sic.gui.cerne.relatorios;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.ProjetoDeTeste;
import mivifen.sic.cerne.comprovantes.ComprovanteBuilder;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.validadorprojeto.ValidadorProjeto;
import mivifen.sic.gui.validacao.DialogoValidarProjeto;
import mivifen.sic.gui.validacao.TableModelRelatorioValidacao;
import mivifen.sic.gui.validacao.TableModelValidacao;
import mivifen.sic.produtor.fachada.Fachada;

import org.jfree.report.JFreeReport;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PDFOutputTarget;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each report, parsed from its definition with the project's data as its class builds it, and
 * exported to PDF.
 */
public class RelatoriosTest {

	/**
	 * Saved once at class setup and used by every report except the error list.
	 */
	private static Projeto projeto;

	@BeforeClass
	public static void banco() throws Exception {
		// as FramePrincipal.main does
		org.jfree.report.JFreeReportBoot.getInstance().start();
		BancoDeTeste.novo();
		Fachada.getInstance().inicializar();
		projeto = ProjetoDeTeste.completo("Projeto do Relatório");
		assertTrue(Fachada.getInstance().salvarProjeto(projeto));
	}

	static JFreeReport relatorio(Object gerador, String metodo) throws Exception {
		// Calls a no-argument method declared on the object's own class, making it accessible
		// first, and casts its result to JFreeReport.
		Method m = gerador.getClass().getDeclaredMethod(metodo, new Class[0]);
		m.setAccessible(true);
		return (JFreeReport) m.invoke(gerador, new Object[0]);
	}

	/**
	 * The report's pages as PDF; with -Drelatorios=folder they are also written there.
	 */
	static int paginas(JFreeReport relatorio, String nome) throws Exception {
		assertNotNull("definição lida", relatorio);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		// The target is opened before processing and closed afterwards, so the in-memory PDF is
		// complete before its size is checked or written.
		PDFOutputTarget alvo = new PDFOutputTarget(pdf);
		alvo.open();
		PageableReportProcessor processador = new PageableReportProcessor(relatorio);
		processador.setOutputTarget(alvo);
		processador.processReport();
		alvo.close();
		if (System.getProperty("relatorios") != null) {
			// The folder given by the property must already exist, or FileOutputStream throws.
			FileOutputStream arquivo = new FileOutputStream(new File(System.getProperty("relatorios"), nome + ".pdf"));
			pdf.writeTo(arquivo);
			arquivo.close();
		}
		// More than 1000 bytes is taken as a sign that content was drawn and not just an empty
		// document; the processor counts pages during processing.
		assertTrue(pdf.size() > 1000);
		return processador.getPageCount();
	}

	@Test
	public void projeto() throws Exception {
		JFreeReport relatorio = relatorio(new RelatorioProjeto(projeto), "parseReport");
		assertEquals("Projeto do Relatório", relatorio.getProperty("nomeProjeto"));
		// The full project report needs at least two pages.
		assertTrue(paginas(relatorio, "projeto") >= 2);
	}

	@Test
	public void orcamento() throws Exception {
		JFreeReport relatorio = relatorio(new RelatorioOrcamento(projeto), "parseReport");
		assertEquals("Projeto do Relatório", relatorio.getProperty("nomeProjeto"));
		assertTrue(paginas(relatorio, "orcamento") >= 1);
	}

	@Test
	public void errosDaValidacao() throws Exception {
		Projeto semDivulgacao = ProjetoDeTeste.completo("Sem Divulgação");
		semDivulgacao.getPlanoDivulgacao().clear();
		DialogoValidarProjeto dialogo = new DialogoValidarProjeto();
		dialogo.setProjeto(semDivulgacao);
		// The divulgação plan is the only rule this project breaks, so the dialog's table must
		// hold exactly one invalid row, labelled "Plano de Divulgação".
		assertFalse(dialogo.validar());
		// getTblAvaliacoes is not public, so it is reached through reflection to read the table's
		// model.
		Method tabela = DialogoValidarProjeto.class.getDeclaredMethod("getTblAvaliacoes", new Class[0]);
		tabela.setAccessible(true);
		TableModelValidacao lista = (TableModelValidacao) ((javax.swing.JTable) tabela.invoke(dialogo, new Object[0])).getModel();
		int invalidos = 0;
		for (int i = 0; i < lista.getRowCount(); i++)
			if (!lista.getResultado(i).isValido()) {
				invalidos++;
				assertEquals("Plano de Divulgação", lista.getValueAt(i, 0));
			}
		assertEquals(1, invalidos);
		dialogo.dispose();

		ValidadorProjeto validador = new ValidadorProjeto();
		validador.setProjeto(semDivulgacao);
		validador.validar();
		// the dialog hands on only the invalid results
		for (java.util.Iterator it = validador.getResultados().iterator(); it.hasNext();)
			if (((mivifen.sic.cerne.validadorprojeto.ResultadoValidacao) it.next()).isValido())
				it.remove();
		((TableModelRelatorioValidacao) RelatorioErros.getInstance().getMdlErros()).setResultados(validador.getResultados());
		RelatorioErros.getInstance().setProjeto(semDivulgacao);
		JFreeReport relatorio = relatorio(RelatorioErros.getInstance(), "getJFreeReport");
		assertEquals("Projeto: Sem Divulgação", relatorio.getProperty("nomeProjeto"));
		assertEquals(1, paginas(relatorio, "erros"));
	}

	@Test
	public void termoDeResponsabilizacao() throws Exception {
		// The form's tag is replaced with the proponent's name before the term is rendered, and
		// the result must fit on one page.
		RelatorioTermoResponsabilizacao.getInstance().setTermoDeResponsabilizacao(
				projeto.getEdital().getTermoResponsabilizacao().replaceAll("<PRODUTOR/>", projeto.getProponente().getNome()));
		assertEquals(1, paginas(relatorio(RelatorioTermoResponsabilizacao.getInstance(), "getJFreeReport"), "termo"));
	}

	@Test
	public void comprovanteDeEnvio() throws Exception {
		// The comprovante is built from the saved project and must fit on one page.
		RelatorioComprovanteEnvio.getInstance().setComprovanteEnvio(ComprovanteBuilder.getComprovante(projeto));
		assertEquals(1, paginas(relatorio(RelatorioComprovanteEnvio.getInstance(), "getJFreeReport"), "comprovante"));
	}
}
