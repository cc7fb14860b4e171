/*
 * Runs the administration facade and the edital, producer and project controllers in one pass
 * against an HSQLDB file database, printing what each call returns. The Hibernate connection URL
 * is set first, before any facade or controller is created. Users are then registered, looked up,
 * edited and removed. An edital is built, validated and saved. A producer is saved and its
 * password is set and checked. Finally a project is saved twice, and its history and the active
 * project list are printed.
 */
package mivifen.sic.administrador;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Iterator;

import mivifen.sic.administrador.usuarios.FachadaUsuarios;
import mivifen.sic.administrador.usuarios.FachadaUsuariosInterface;
import mivifen.sic.administrador.usuarios.RepositorioUsuariosException;
import mivifen.sic.administrador.usuarios.Usuario;
import mivifen.sic.cerne.editais.ControladorEditais;
import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.editais.EditalBuilder;
import mivifen.sic.cerne.hibernate.HibernateUtil;
import mivifen.sic.cerne.produtores.ControladorProdutores;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.ControladorProjetosAdministrador;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoBuilder;

/**
 * Example of the administration library: users, permissions, passwords, editais, producers and
 * project versions, on a database folder of its own (the first argument, else a new temporary
 * folder). It prints what each call returned.
 */
public class ExemploAdministracao {

	public static void main(String[] args) throws Exception {
		// The first argument, if given, names the database folder. Otherwise a new temporary
		// directory is made, so each run without arguments starts on an empty folder.
		File pasta = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("sic-admin").toFile();
		// The database files are named sicdb inside the folder. For example, folder /tmp/x gives
		// jdbc:hsqldb:file:/tmp/x/sicdb.
		HibernateUtil.getDefaultInstance().getConfiguration()
				.setProperty("hibernate.connection.url", "jdbc:hsqldb:file:" + pasta + "/sicdb");
		System.out.println("Banco: " + pasta);

		// Permissões: semeadas ao criar a fachada
		FachadaUsuariosInterface usuarios = FachadaUsuarios.getInstance();
		System.out.println("Permissões: " + usuarios.listarPermissoes());
		// The lookup text is passed as written, and whatever comes back is printed.
		System.out.println("buscarPermissao(\"Cadastro dos P\"): " + usuarios.buscarPermissao("Cadastro dos P"));

		// Usuários
		Usuario maria = novoUsuario(usuarios, "maria", "Maria da Silva", "segredo1");
		// joao is kept so it can be edited below, after maria is looked up and listed.
		Usuario joao = novoUsuario(usuarios, "joao", "João Souza", "segredo2");
		Usuario achado = usuarios.recuperarUsuario("maria");
		// The password printed is the encrypted text novoUsuario stored, not the plain segredo1.
		System.out.println("recuperarUsuario(\"maria\"): " + achado + ", senha criptografada " + achado.getSenha());
		// The search uses the full name in lower case. The returned array is wrapped in a List so
		// its elements print, not the array reference.
		System.out.println("listarUsuarios(\"joão souza\"): " + java.util.Arrays.asList(usuarios.listarUsuarios("joão souza")));
		// The name changes only in memory until editarUsuario stores it. It is then read back by
		// id to show the stored value.
		joao.setNomeCompleto("João Souza Lima");
		usuarios.editarUsuario(joao);
		System.out.println("editarUsuario: " + usuarios.recuperarUsuario(joao.getId()));
		usuarios.descadastrarUsuario(maria);
		System.out.println("descadastrarUsuario(maria): restam " + usuarios.numeroUsuarios() + " usuário(s)");
		// After descadastrarUsuario, the login lookup is run again, and a
		// RepositorioUsuariosException it raises is caught and its message printed.
		try {
			usuarios.recuperarUsuario("maria");
		} catch (RepositorioUsuariosException e) {
			System.out.println("recuperarUsuario(\"maria\"): " + e.getMessage());
		}

		// Editais
		Edital edital = EditalBuilder.getInstance().getNovoEdital();
		edital.setNumero("002/2026");
		// The date is cloned so that adding days does not change the Date object the edital
		// returns for the start of analysis. Ten days is 10 × 24 × 60 × 60 × 1000 = 864,000,000
		// ms.
		Date julgamento = (Date) edital.getDataInicioAnalise().clone();
		julgamento.setTime(julgamento.getTime() + 10L * 24 * 60 * 60 * 1000);
		edital.setDataInicioJulgamentoFinal(julgamento);
		System.out.println("validarEdital: " + edital.validarEdital() + " (entrega até " + edital.getDataFinalEntradaProjetos() + ")");
		ControladorEditais editais = new ControladorEditais();
		System.out.println("salvarEdital: " + editais.salvarEdital(edital) + ", editais " + editais.listarEditais());

		// Produtores e senhas
		ControladorProdutores produtores = new ControladorProdutores();
		Produtor produtor = new Produtor();
		produtor.setNome("Cia. de Teatro");
		produtor.setCpc("0042/26");
		produtor.getCpfCnpj().setValor("11222333000181");
		System.out.println("salvarProdutor: " + produtores.salvarProdutor(produtor) + ", id " + produtor.getId());
		// definirSenha receives text already encrypted by the users facade, while verificarSenha
		// takes the plain password.
		System.out.println("definirSenha: " + produtores.definirSenha(produtor, usuarios.criptografarSenha("teatro")));
		System.out.println("verificarSenha(\"teatro\"): " + produtores.verificarSenha(produtor, "teatro"));
		System.out.println("verificarSenha(\"circo\"): " + produtores.verificarSenha(produtor, "circo"));
		// definirSenhaAleatoria takes no producer. The same "teatro" check is printed again
		// afterwards to show its effect.
		produtores.definirSenhaAleatoria();
		System.out.println("definirSenhaAleatoria: verificarSenha(\"teatro\") agora " + produtores.verificarSenha(produtor, "teatro"));

		// Projeto salvo pela administração e uma nova versão dele
		ControladorProjetosAdministrador projetos = new ControladorProjetosAdministrador();
		Projeto projeto = ProjetoBuilder.getInstance().getProjetoVazio();
		projeto.setTitulo("Festival de Teatro");
		projeto.setProponente(produtor);
		projeto.setExigencias(true);
		// Código, versão and edital are read after salvarProjeto returns, so the printout shows
		// the values the saved project holds.
		System.out.println("salvarProjeto: " + projetos.salvarProjeto(projeto) + ", código " + projeto.getCodigo()
				+ ", versão " + projeto.getVersao() + ", edital " + projeto.getEdital());
		// The project is reloaded by id and changed, so the second salvarProjeto works on the
		// stored copy.
		Projeto versao = projetos.recuperarProjeto(projeto.getId());
		versao.setObjetoDoProjeto("Duas semanas de espetáculos");
		System.out.println("salvarProjeto de novo: " + projetos.salvarProjeto(versao));
		// The raw collections are walked with an Iterator, and each element is cast to Projeto.
		for (Iterator it = projetos.listarHistoricoProjeto(projeto).iterator(); it.hasNext();) {
			Projeto antigo = (Projeto) it.next();
			System.out.println("listarHistoricoProjeto: id " + antigo.getId() + ", versão " + antigo.getVersao()
					+ ", ativo " + antigo.isAtivo());
		}
		for (Iterator it = projetos.listarProjetos().iterator(); it.hasNext();) {
			Projeto ativo = (Projeto) it.next();
			System.out.println("listarProjetos: id " + ativo.getId() + ", versão " + ativo.getVersao() + ", objeto "
					+ ativo.getObjetoDoProjeto());
		}
		// System.exit ends the JVM at once, whatever threads are still running.
		System.exit(0);
	}

	/**
	 * Encrypts the plain password through the facade before registering, and prints the id the
	 * user holds after cadastrarUsuario.
	 */
	private static Usuario novoUsuario(FachadaUsuariosInterface usuarios, String login, String nome, String senha)
			throws RepositorioUsuariosException {
		Usuario usuario = new Usuario();
		usuario.setNomeUsuario(login);
		usuario.setNomeCompleto(nome);
		usuario.setSenha(usuarios.criptografarSenha(senha));
		usuarios.cadastrarUsuario(usuario);
		System.out.println("cadastrarUsuario: " + usuario + ", id " + usuario.getId());
		return usuario;
	}
}
