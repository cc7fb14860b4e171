/*
 * Runs the client web service tasks against a SOAP server launched as a separate JVM on the
 * WebService.Host port. The tests cover producer lookup with good and bad credentials, project
 * submission and refusal of a duplicate, and recovery of submitted projects. The server's output
 * goes to target/servidor-ws.log, which setup polls until the startup line appears. The process is
 * destroyed after the class. Each Tarefa runs synchronously and is read through getCompletado,
 * getError and its result.
 */
package mivifen.sic.produtor.ws;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.ProjetoDeTeste;
import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.comum.Mensagens;
import mivifen.sic.produtor.fachada.Fachada;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web service jobs, through the locator, the Axis stub and the Tarefa classes, against the
 * stand-in of stubs/ started on the loopback port that WebService.Host names.
 */
public class WebServiceTest {

	private static Process servidor;

	@BeforeClass
	public static void iniciarServidor() throws Exception {
		BancoDeTeste.novo();
		Fachada.getInstance().inicializar();
		// The locator reads the settings file again at each call, so the stand-in listens where it points.
		int porta = new URL(ParametrosGerais.getInstance().getProperties().getProperty("WebService.Host")).getPort();
		// The server database goes into a new temporary folder, so each run begins with an empty
		// producer table, which the server seeds from its XML file.
		File dados = new File(Files.createTempDirectory("servidor").toFile(), "dados");
		ProcessBuilder processo = new ProcessBuilder(new String[] {
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"--add-opens", "java.base/java.lang=ALL-UNNAMED",
				"-cp", System.getProperty("java.class.path"),
				"mivifen.sic.servidor.ws.ServidorSicWebService", dados.getPath(), "" + porta });
		processo.redirectErrorStream(true);
		File log = new File("target/servidor-ws.log");
		processo.redirectOutput(log);
		servidor = processo.start();
		// Polls every 100 ms, at most 600 times (about one minute), for the line the server prints
		// once listening. The assertion below fails the whole class if it never appears.
		for (int i = 0; i < 600 && new String(Files.readAllBytes(log.toPath()), "UTF-8").indexOf("SicWebService em") < 0; i++)
			Thread.sleep(100);
		assertTrue("o servidor iniciou", new String(Files.readAllBytes(log.toPath()), "UTF-8").indexOf("SicWebService em") >= 0);
	}

	@AfterClass
	public static void pararServidor() {
		servidor.destroy();
	}

	/**
	 * Runs the task on the calling thread and returns it, so the caller can read its result or
	 * error right away.
	 */
	static TarefaRecuperarProdutor recuperarProdutor(String cpc, String senha) {
		TarefaRecuperarProdutor tarefa = new TarefaRecuperarProdutor();
		tarefa.setCpc(cpc);
		tarefa.setSenha(senha);
		tarefa.run();
		return tarefa;
	}

	static Projeto projetoDe(Produtor produtor, String titulo) {
		Projeto projeto = ProjetoDeTeste.completo(titulo);
		projeto.setProponente(produtor);
		return projeto;
	}

	@Test
	public void recuperarProdutor() {
		TarefaRecuperarProdutor tarefa = recuperarProdutor("654326", "cultura");
		assertTrue(tarefa.getCompletado());
		Produtor produtor = tarefa.getProdutor();
		assertEquals("Associação Cultural Olinda", produtor.getNome());
		assertEquals("11222333000181", produtor.getCpfCnpj().getNumero());
		assertEquals("true", produtor.getOptanteSimples());
		assertEquals("50050-001", produtor.getEndereco().getCep().getCep());

		// With a wrong password the task does not complete. It keeps the server's message, which
		// Mensagens maps to the user-facing text.
		tarefa = recuperarProdutor("654326", "errada");
		assertFalse(tarefa.getCompletado());
		assertEquals("Senha Não Confere", tarefa.getError().getMessage());
		assertEquals("CPC/Senha inválidos.", Mensagens.textoMensagemWS((Exception) tarefa.getError()));
		assertEquals("CPC Não Encontrado", recuperarProdutor("999999", "x").getError().getMessage());
	}

	@Test
	public void enviarProjetoERecuperarProjetos() throws Exception {
		Produtor produtor = recuperarProdutor("123426", "teatro").getProdutor();
		// The recovered producer is saved locally first, since the project saved next names it as
		// proponent.
		Fachada.getInstance().salvarProdutor(produtor);
		Projeto projeto = projetoDe(produtor, "Enviado");
		assertTrue(Fachada.getInstance().salvarProjeto(projeto));

		TarefaSubmeterProjeto envio = new TarefaSubmeterProjeto(projeto);
		envio.setSenha("teatro");
		envio.run();
		// The error text is the failure message, so a failed call shows its cause.
		assertTrue("" + envio.getError(), envio.getCompletado());
		ComprovanteEnvio comprovante = envio.getComprovante();
		assertTrue(comprovante.getNumero().longValue() > 0);
		// Submission is expected to write the receipt number back onto the local project as its
		// code.
		assertEquals(comprovante.getNumero(), projeto.getCodigo());

		// A second project with the same title and producer is sent as new and must be refused as
		// existing.
		TarefaSubmeterProjeto repetido = new TarefaSubmeterProjeto(projetoDe(produtor, "Enviado"));
		repetido.setSenha("teatro");
		repetido.run();
		assertFalse(repetido.getCompletado());
		assertEquals("Este projeto já existe!", Mensagens.textoMensagemWS((Exception) repetido.getError()));

		TarefaRecuperarProjetos recuperacao = new TarefaRecuperarProjetos();
		recuperacao.setProdutor(produtor);
		recuperacao.setEdital(projeto.getEdital());
		recuperacao.setSenha("teatro");
		recuperacao.run();
		assertTrue("" + recuperacao.getError(), recuperacao.getCompletado());
		// Only one project comes back for this producer and edital, since the duplicate was
		// refused.
		assertEquals(1, recuperacao.getProjetos().size());
		Projeto recuperado = (Projeto) recuperacao.getProjetos().get(0);
		assertEquals("Enviado", recuperado.getTitulo());
		assertEquals(comprovante.getNumero(), recuperado.getCodigo());
		// These counts and the objeto text must survive the SOAP round trip.
		assertEquals(6, recuperado.getMetas().size());
		assertEquals(2, recuperado.getEquipe().size());
		assertEquals("Montagem de um espetáculo.", recuperado.getObjetoDoProjeto());

		// kept on a fresh local database, as Recuperar Projetos saves a copy of it
		BancoDeTeste.novo();
		Fachada.getInstance().inicializar();
		new mivifen.sic.cerne.projetos.RepositorioFormasDeRepasseHibernate(); // as a new controller does
		Fachada.getInstance().salvarProdutor(produtor);
		// A clone is saved, leaving the recovered object untouched. On the fresh database the list
		// holds only this project, so index 0 is it.
		assertTrue(Fachada.getInstance().salvarProjeto((Projeto) recuperado.clone()));
		Projeto local = (Projeto) Fachada.getInstance().listarProjetos().get(0);
		assertEquals("Enviado", local.getTitulo());
		assertEquals(2, local.getProjetosAnteriores().size());
	}
}
