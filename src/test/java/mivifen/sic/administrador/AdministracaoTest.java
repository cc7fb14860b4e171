/*
 * Exercises users, permissions, editais, producers, passwords and project versions through the
 * administration classes, all on one temporary database made once for the class. The tests share
 * that database and JUnit fixes no order among them, so checks on stored lists compare against a
 * count taken first or filter by a title that only one test uses. Producers come from
 * ProjetoDeTeste.produtor, which saves each with a new CPC and CPF.
 */
package mivifen.sic.administrador;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.GregorianCalendar;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.Respondedor;
import mivifen.sic.administrador.senhas.CriptografadorSenhasCrypt;
import mivifen.sic.administrador.usuarios.FachadaUsuarios;
import mivifen.sic.administrador.usuarios.FachadaUsuariosInterface;
import mivifen.sic.administrador.usuarios.RepositorioUsuariosException;
import mivifen.sic.administrador.usuarios.Usuario;
import mivifen.sic.cerne.editais.ControladorEditais;
import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.editais.EditalBuilder;
import mivifen.sic.cerne.produtores.ControladorProdutores;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.ControladorProjetosAdministrador;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoBuilder;
import mivifen.sic.cerne.util.MensagemException;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.produtor.gui.DialogoSenha;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The administration library's calls, on the test database.
 */
public class AdministracaoTest {

	private static FachadaUsuariosInterface usuarios;

	@BeforeClass
	public static void banco() throws Exception {
		// The database must be repointed before any facade or controller opens it, so this step
		// comes first.
		BancoDeTeste.novo();
		usuarios = FachadaUsuarios.getInstance();
		novoEdital("098/2026");
	}

	/**
	 * The final judgment is placed one day after the start of analysis, which the date rules
	 * accept; validation and save must both return true.
	 */
	private static Edital novoEdital(String numero) throws Exception {
		Edital edital = EditalBuilder.getInstance().getNovoEdital();
		edital.setNumero(numero);
		edital.setDataInicioJulgamentoFinal(new Date(edital.getDataInicioAnalise().getTime() + 86400000L));
		assertTrue(edital.validarEdital());
		assertTrue(new ControladorEditais().salvarEdital(edital));
		return edital;
	}

	/**
	 * GregorianCalendar counts months from 0, so mes 1 becomes January.
	 */
	private static Date dia(int ano, int mes, int dia) {
		return new GregorianCalendar(ano, mes - 1, dia).getTime();
	}

	@Test
	public void permissoesPadraoSemeadas() throws Exception {
		// A new database starts with 13 seeded permissions, one of them USADM.
		assertEquals(13, usuarios.listarPermissoes().size());
		assertEquals("Usuário Administrativo", usuarios.recuperarPermissao("USADM").getDescricao());
	}

	@Test
	public void usuariosCadastradosAchadosEditadosERemovidos() throws Exception {
		Usuario usuario = new Usuario();
		usuario.setNomeUsuario("ana");
		usuario.setNomeCompleto("Ana Lima");
		usuario.setSenha(usuarios.criptografarSenha("s1"));
		usuarios.cadastrarUsuario(usuario);
		assertEquals("Ana Lima", usuarios.recuperarUsuario("ana").getNomeCompleto());
		// Searching by the full name in lower case must still find exactly one user.
		assertEquals(1, usuarios.listarUsuarios("ana lima").length);
		usuario.setNomeCompleto("Ana Lima Souza");
		usuarios.editarUsuario(usuario);
		assertEquals("Ana Lima Souza", usuarios.recuperarUsuario(usuario.getId()).getNomeCompleto());
		usuarios.descadastrarUsuario(usuario);
		// After removal, a lookup by login throws RepositorioUsuariosException with this message
		// instead of returning a value.
		try {
			usuarios.recuperarUsuario("ana");
			fail();
		} catch (RepositorioUsuariosException e) {
			assertEquals("Usuário Não Encontrado", e.getMessage());
		}
	}

	@Test
	public void novoEditalValidadoESalvo() throws Exception {
		ControladorEditais editais = new ControladorEditais();
		// Counted before saving, because other tests may already have added editais.
		int antes = editais.listarEditais().size();
		Edital edital = novoEdital("099/2026");
		assertEquals(antes + 1, editais.listarEditais().size());
		assertEquals("099/2026", new mivifen.sic.cerne.editais.RepositorioEditaisHibernate().recuperarUltimo().getNumero());
		// Reading the last edital back checks that its classifications were stored with it.
		assertEquals(edital.getEnquadramentos().size(), new mivifen.sic.cerne.editais.RepositorioEditaisHibernate()
				.recuperarUltimo().getEnquadramentos().size());
	}

	@Test
	public void regrasDasDatasDoEdital() throws Exception {
		Edital edital = new Edital();
		// These dates pass. The two changes below move only the final judgment, first to more than
		// six months after the edital and then to before the start of analysis, and each must
		// throw MensagemException naming the broken rule.
		edital.setDataEdital(dia(2027, 1, 10));
		edital.setDataFinalEntradaProjetos(dia(2027, 2, 10));
		edital.setDataInicioPreAnalise(dia(2027, 2, 25));
		edital.setDataInicioCumprimentoExigencias(dia(2027, 3, 12));
		edital.setDataInicioAnalise(dia(2027, 3, 27));
		edital.setDataInicioJulgamentoFinal(dia(2027, 4, 10));
		assertTrue(edital.validarEdital());
		edital.setDataInicioJulgamentoFinal(dia(2027, 8, 1));
		try {
			edital.validarEdital();
			fail("julgamento a mais de 6 meses do edital");
		} catch (MensagemException e) {
			// indexOf > 0 also requires that the phrase does not open the message.
			assertTrue(e.getMessage().indexOf("6 meses") > 0);
		}
		edital.setDataInicioJulgamentoFinal(dia(2027, 3, 20));
		try {
			edital.validarEdital();
			fail("julgamento antes da análise");
		} catch (MensagemException e) {
			assertTrue(e.getMessage().indexOf("análise") > 0);
		}
	}

	@Test
	public void cpcDeOutroProdutorRecusado() throws Exception {
		Produtor primeiro = mivifen.sic.ProjetoDeTeste.produtor();
		Produtor segundo = mivifen.sic.ProjetoDeTeste.produtor();
		// The second producer takes the first one's CPC but keeps its own valid CPF, so only the
		// CPC clashes.
		segundo.setCpc(primeiro.getCpc());
		segundo.getCpfCnpj().setValor("11144477735");
		try {
			new ControladorProdutores().salvarProdutor(segundo);
			fail("dois produtores com um CPC");
		} catch (mivifen.sic.cerne.produtores.CPCJaExistenteException e) {
		}
	}

	@Test
	public void senhaDoProdutorDefinidaVerificadaESorteada() throws Exception {
		ControladorProdutores produtores = new ControladorProdutores();
		Produtor produtor = new Produtor();
		produtor.setNome("Banda");
		produtor.setCpc("0077/26");
		produtor.getCpfCnpj().setValor("11444777000161");
		assertTrue(produtores.salvarProdutor(produtor));
		assertFalse("sem senha", produtores.verificarSenha(produtor, "x"));
		// definirSenha receives an already hashed password, while verificarSenha takes plain text.
		assertTrue(produtores.definirSenha(produtor, usuarios.criptografarSenha("certa")));
		assertTrue(produtores.verificarSenha(produtor, "certa"));
		assertFalse(produtores.verificarSenha(produtor, "errada"));
		// definirSenhaAleatoria takes no producer, yet it changes this one's password. It also
		// leaves conteudo.txt in the working folder with read and write for the owner only.
		// Reading POSIX permissions throws UnsupportedOperationException on a file system without
		// them.
		produtores.definirSenhaAleatoria();
		assertFalse(produtores.verificarSenha(produtor, "certa"));
		assertEquals("rw-------", java.nio.file.attribute.PosixFilePermissions.toString(
				java.nio.file.Files.getPosixFilePermissions(java.nio.file.Paths.get("conteudo.txt"))));
		new java.io.File("conteudo.txt").delete();
	}

	@Test
	public void senhaConfirmadaNoDialogoSaiCriptografada() throws Exception {
		DialogoSenha dialogo = new DialogoSenha();
		// The password field is private, so reflection is used to type into it; the Confirmar
		// button is found by its text and clicked.
		java.lang.reflect.Field campo = DialogoSenha.class.getDeclaredField("pwfSenha");
		campo.setAccessible(true);
		((javax.swing.JPasswordField) campo.get(dialogo)).setText("segredo");
		((javax.swing.AbstractButton) Respondedor.procurar(dialogo, javax.swing.AbstractButton.class, "Confirmar")).doClick();
		assertEquals(ModalDialog.MODALRESULT_OK, dialogo.getModalResult());
		// getSenha returns a crypt hash, which is checked against the plain text.
		assertTrue(new CriptografadorSenhasCrypt().verificarSenha("segredo", dialogo.getSenha()));
		dialogo.dispose();
	}

	@Test
	public void validadeDoProdutor() {
		Produtor produtor = new Produtor();
		Date anterior = dia(2026, 6, 1);
		// With no registration date, the same previous-deadline object comes back.
		assertSame(anterior, produtor.calcularDataValidade(null, anterior));
		// When registration falls before the previous deadline, validity ends the day before that
		// deadline's anniversary; when it falls after, validity ends the day before the
		// registration's anniversary.
		assertEquals(dia(2027, 5, 31), produtor.calcularDataValidade(dia(2026, 3, 15), anterior));
		assertEquals(dia(2027, 8, 9), produtor.calcularDataValidade(dia(2026, 8, 10), anterior));
		produtor.setPrazoValidadeAnterior(dia(2020, 1, 1));
		produtor.setDataRenovacao(dia(2020, 6, 1));
		// alterarDatas consumes the past renewal: the current validity and the previous deadline
		// both become the day before the renewal's anniversary.
		produtor.alterarDatas();
		assertEquals(dia(2021, 5, 31), produtor.getDataValidadeAtual());
		assertNull("renovação vencida é consumida", produtor.getDataRenovacao());
		assertEquals(dia(2021, 5, 31), produtor.getPrazoValidadeAnterior());
	}

	@Test
	public void projetoDaAdministracaoGuardaVersaoAnterior() throws Exception {
		ControladorProjetosAdministrador projetos = new ControladorProjetosAdministrador();
		Projeto projeto = ProjetoBuilder.getInstance().getProjetoVazio();
		projeto.setTitulo("Versionado");
		// Saved with setExigencias(true). Reopening and saving again must keep the prior version
		// in the history as inactive version 1.
		projeto.setExigencias(true);
		assertTrue(projetos.salvarProjeto(projeto));
		assertEquals(0, projetos.listarHistoricoProjeto(projeto).size());
		Projeto reaberto = projetos.recuperarProjeto(projeto.getId());
		reaberto.setObjetoDoProjeto("nova versão");
		assertTrue(projetos.salvarProjeto(reaberto));
		assertEquals(1, projetos.listarHistoricoProjeto(projeto).size());
		Projeto antigo = (Projeto) projetos.listarHistoricoProjeto(projeto).get(0);
		assertEquals(1, antigo.getVersao());
		assertFalse(antigo.isAtivo());
		int ativos = 0;
		// Exactly one active project with this title may be listed, at version 2 and with the new
		// text.
		for (java.util.Iterator it = projetos.listarProjetos().iterator(); it.hasNext();) {
			Projeto atual = (Projeto) it.next();
			if (atual.getTitulo().equals("Versionado")) {
				ativos++;
				assertEquals(2, atual.getVersao());
				assertEquals("nova versão", atual.getObjetoDoProjeto());
			}
		}
		assertEquals(1, ativos);
	}
}
