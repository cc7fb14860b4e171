/*
 * Calls ControladorProjetosServidor and ComprovanteBuilder directly, without SOAP, on a database
 * set up once for the class. It checks four rules. A first save assigns a positive code, and a
 * second project with the same title and proponent is refused. An update after the edital's entry
 * deadline is refused. The receipt's digit is the CRC32 of its date, id and code.
 */
package mivifen.sic.produtor.ws;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Date;
import java.util.zip.CRC32;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.ProjetoDeTeste;
import mivifen.sic.cerne.comprovantes.ComprovanteBuilder;
import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.projetos.ControladorProjetosServidor;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoExistenteException;
import mivifen.sic.cerne.projetos.StatusProjetoException;
import mivifen.sic.produtor.fachada.Fachada;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server-side rules the web service rests on: new code, duplicate title, deadline, receipt.
 */
public class ServidorRegrasTest {

	/**
	 * One day in milliseconds, used to move the edital's dates relative to now.
	 */
	private static final long DIA = 86400000L;

	@BeforeClass
	public static void banco() throws Exception {
		BancoDeTeste.novo();
		Fachada.getInstance().inicializar();
	}

	@Test
	public void projetoNovoGanhaCodigoETituloRepetidoERecusado() throws Exception {
		ControladorProjetosServidor servidor = new ControladorProjetosServidor();
		Projeto projeto = ProjetoDeTeste.completo("No Servidor");
		assertTrue(servidor.salvarProjeto(projeto));
		assertTrue(projeto.getCodigo().longValue() > 0);
		Projeto repetido = ProjetoDeTeste.completo("No Servidor");
		// Sharing the first project's proponent leaves the repeated title as the cause of
		// ProjetoExistenteException.
		repetido.setProponente(projeto.getProponente());
		try {
			servidor.salvarProjeto(repetido);
			fail();
		} catch (ProjetoExistenteException e) {
		}
	}

	@Test
	public void atualizacaoAposOPrazoRecusada() throws Exception {
		ControladorProjetosServidor servidor = new ControladorProjetosServidor();
		Projeto projeto = ProjetoDeTeste.completo("Prazo");
		assertTrue(servidor.salvarProjeto(projeto));
		Projeto atualizado = (Projeto) projeto.clone();
		atualizado.setObjetoDoProjeto("outro objeto");
		// A clone is sent, so the deadline change below alters only atualizado. This save, still
		// within the deadline, must succeed.
		assertTrue("no prazo", servidor.salvarProjeto((Projeto) atualizado.clone()));
		// Entry closed a day ago and pre-analysis starts in 30 days, placing now between the two,
		// where updates must be refused.
		atualizado.getEdital().setDataFinalEntradaProjetos(new Date(System.currentTimeMillis() - DIA));
		atualizado.getEdital().setDataInicioPreAnalise(new Date(System.currentTimeMillis() + 30 * DIA));
		try {
			servidor.salvarProjeto(atualizado);
			fail();
		} catch (StatusProjetoException e) {
			assertTrue(e.getMessage().indexOf("prazo para a atualização de projetos acabou") > 0);
		}
	}

	@Test
	public void digitoDoComprovante() throws Exception {
		Projeto projeto = ProjetoDeTeste.completo("Comprovante");
		projeto.setId(new Long(42));
		projeto.setCodigo(new Long(7));
		ComprovanteEnvio comprovante = ComprovanteBuilder.getComprovante(projeto);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Three longs are written big-endian, 24 bytes in all: receipt time, id 42 and code 7. The
		// CRC32 of those bytes must equal the digit.
		DataOutputStream dados = new DataOutputStream(bytes);
		dados.writeLong(comprovante.getData().getTime());
		dados.writeLong(42);
		dados.writeLong(7);
		CRC32 crc = new CRC32();
		crc.update(bytes.toByteArray());
		assertEquals(crc.getValue(), comprovante.getDigito());
		assertEquals(new Long(7), comprovante.getNumero());
	}
}
