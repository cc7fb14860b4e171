/*
 * Single entry point for user and permission operations, forwarding each call unchanged to a user
 * registry and a permission registry that each facade creates once. Callers reach it through
 * getInstance, which builds the facade on first use. The constructor creates
 * CadastroPermissoesHibernate, whose own constructor seeds the fixed permission codes, so the
 * first getInstance call can look up and insert permission rows. Registry exceptions pass through
 * to the caller untouched.
 */
package mivifen.sic.administrador.usuarios;

import mivifen.sic.administrador.senhas.CriptografadorSenhasCrypt;

import java.util.List;

public class FachadaUsuarios implements FachadaUsuariosInterface{
	
	/**
	 * Typed as the interface, so callers depend only on FachadaUsuariosInterface; getInstance sets
	 * it once and reuses it afterwards.
	 */
	private static FachadaUsuariosInterface instance;
	
	private CadastroUsuariosInterface cadastroUsuarios;
	private CadastroPermissoesInterface cadastroPermissoes;
	
	/**
	 * Private, so instances come only from getInstance; creating the permission registry here runs
	 * one lookup, and possibly one insert, per fixed permission code.
	 */
	private FachadaUsuarios(){
		this.cadastroUsuarios = new CadastroUsuariosHibernate();
		this.cadastroPermissoes = new CadastroPermissoesHibernate();
	}
	
	public void cadastrarUsuario(Usuario usuario) throws RepositorioUsuariosException{
		this.cadastroUsuarios.cadastrarUsuario(usuario);
	}

	public void descadastrarUsuario(Usuario usuario) throws RepositorioUsuariosException{
		this.cadastroUsuarios.descadastrarUsuario(usuario);
	}

	public void editarUsuario(Usuario usuario) throws RepositorioUsuariosException{
		this.cadastroUsuarios.editarUsuario(usuario);
	}

	public List listarUsuarios() throws RepositorioUsuariosException{
		return this.cadastroUsuarios.listarUsuarios();
	}

	public Usuario[] listarUsuarios(String nomeCompleto) throws RepositorioUsuariosException{
		return this.cadastroUsuarios.listarUsuarios(nomeCompleto);
	}

	
	public Usuario recuperarUsuario(Long id) throws RepositorioUsuariosException{
		return this.cadastroUsuarios.recuperarUsuario(id);
	}
	
	/**
	 * Unlike the Long overload, which can yield null, the shown repository raises
	 * RepositorioUsuariosException when no user has this name.
	 */
	public Usuario recuperarUsuario(String nomeUsuario)
		throws RepositorioUsuariosException{
		return this.cadastroUsuarios.recuperarUsuario(nomeUsuario);
	}

	/**
	 * Returns the first permission whose description starts with descricao, ignoring case; no
	 * match raises RepositorioPermissoesException.
	 */
	public Permissao buscarPermissao(String descricao) throws RepositorioPermissoesException{
		return this.cadastroPermissoes.buscarPermissao(descricao);
	}

	public void cadastrarPermissao(Permissao permissao) throws RepositorioPermissoesException{
		this.cadastroPermissoes.cadastrarPermissao(permissao);
	}

	public void descadastrarPermissao(Permissao permissao) throws RepositorioPermissoesException{
		this.cadastroPermissoes.descadastrarPermissao(permissao);
	}

	public void editarPermissao(Permissao permissao) throws RepositorioPermissoesException{
		this.cadastroPermissoes.editarPermissao(permissao);
	}

	public List listarPermissoes() throws RepositorioPermissoesException{
		return this.cadastroPermissoes.listarPermissoes();
	}

	public Permissao[] listarPermissoes(String descricao) throws RepositorioPermissoesException{
		return this.cadastroPermissoes.listarPermissoes(descricao);
	}
	
	public Permissao recuperarPermissao(String id) throws RepositorioPermissoesException{
		return this.cadastroPermissoes.recuperarPermissao(id);
	}

	/**
	 * Creates the facade on the first call and returns that same object on every later call.
	 */
	public static FachadaUsuariosInterface getInstance(){
		if (instance==null){
			instance = new FachadaUsuarios();
		}
		return instance;
	}
	public Integer numeroUsuarios() throws RepositorioUsuariosException{
		return this.cadastroUsuarios.numeroUsuarios();
	}

	/**
	 * Builds a new CriptografadorSenhasCrypt per call and returns its encrypted form of senha.
	 */
	public String criptografarSenha(String senha){
		return new CriptografadorSenhasCrypt().criptografarSenha(senha);
	}
}
