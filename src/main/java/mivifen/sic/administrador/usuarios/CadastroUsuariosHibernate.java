package mivifen.sic.administrador.usuarios;

import java.util.List;

/**IDENTIFICAÇÃO DA CLASSE*
 * 
 * Responsável por cadastro os usuários no sistema e CRUD
 * 
 */
class CadastroUsuariosHibernate implements CadastroUsuariosInterface{
	
	private RepositorioUsuariosHibernate repositorioUsuarios;
	
	/**
	 * Nothing is opened here; getRepositorioUsuarios creates the repository on the first call.
	 */
	public CadastroUsuariosHibernate(){
	}
	
	/**
	 * Cadastra um novo usuário
	 * @param usuario
	 */
	public void cadastrarUsuario(Usuario usuario) throws RepositorioUsuariosException{
		getRepositorioUsuarios().inserirUsuario(usuario);
	}

	
	/**
	 *  Descadastrar usuário
	 */
	public void descadastrarUsuario(Usuario usuario) throws RepositorioUsuariosException{
		getRepositorioUsuarios().removerUsuario(usuario);
	}
	
	/**
	 * Altera um cadastro de usuário existente
	 * @param usuario 
	 */
	public void editarUsuario(Usuario usuario) throws RepositorioUsuariosException{
		getRepositorioUsuarios().atualizarUsuario(usuario);
	}
	
	private RepositorioUsuariosInterface getRepositorioUsuarios(){
		if (this.repositorioUsuarios==null){
			this.repositorioUsuarios = new RepositorioUsuariosHibernate();
		}
		return this.repositorioUsuarios;
	}
	
	/**
	 * lista os usuários cadastrados
	 */
	public List listarUsuarios() throws RepositorioUsuariosException{
		return getRepositorioUsuarios().listarUsuarios();
	}
	
	/**
	 * Busca na lista de usuário por seu nome completo
	 * 
	 */
	public Usuario[] listarUsuarios(String nomeCompleto) throws RepositorioUsuariosException{
		return getRepositorioUsuarios().listarUsuarios(nomeCompleto);
	}
	public Integer numeroUsuarios() throws RepositorioUsuariosException{
		return getRepositorioUsuarios().numeroUsuarios();
	}
	
	/**
	 * Overloaded with the String version below; a bare null argument is ambiguous and does not
	 * compile, so cast it to Long or String.
	 */
	public Usuario recuperarUsuario(Long id) throws RepositorioUsuariosException{
	    return getRepositorioUsuarios().recuperarUsuario(id);
	}
	
	/**
	 * Looks up by login name; the repository throws RepositorioUsuariosException when no user
	 * matches.
	 */
	public Usuario recuperarUsuario(String nomeUsuario) throws RepositorioUsuariosException{
	    return getRepositorioUsuarios().recuperarUsuario(nomeUsuario);
	}
}
