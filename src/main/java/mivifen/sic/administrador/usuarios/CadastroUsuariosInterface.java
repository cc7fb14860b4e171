package mivifen.sic.administrador.usuarios;

import java.util.List;

/**
 * IDENTIFICAÇÃO DA CLASSE*
 * 
 * Interface que define o comportamento do Cadastro de Usuários
 */
interface CadastroUsuariosInterface {

	/**
	 * Cadastra um usuário quando chamado cria um novo cadastro
	 * 
	 * @param usuario
	 */
	public void cadastrarUsuario(Usuario usuario) throws RepositorioUsuariosException;
	
	/**
	 * Altera um cadastro de usuário existente
	 * 
	 * @param usuario
	 */
	public void editarUsuario(Usuario usuario) throws RepositorioUsuariosException;
	
	/**
	 * Exclui cadastro de usuário
	 * 
	 * @param usuario
	 */
	public void descadastrarUsuario(Usuario usuario) throws RepositorioUsuariosException;
	
	/**
	 * Recupera cadastro do usuário
	 * 
	 * @param id ID do Usuario
	 */
	public Usuario recuperarUsuario(Long id) throws RepositorioUsuariosException;
	
	/**
	 * Recupera cadastro do usuário
	 * 
	 * @param nomeUsuario NomeUsuario do Usuario
	 */
	public Usuario recuperarUsuario(String nomeUsuario) throws RepositorioUsuariosException;
	
	/**
	 * lista os usuários cadastrados
	 * 
	 */
	public List listarUsuarios() throws RepositorioUsuariosException;
	
	/**
	 * Busca na lista de usuário por seu nome completo
	 * 
	 */
	public Usuario[] listarUsuarios(String nomeCompleto) throws RepositorioUsuariosException;
	
	/**
	 * Retorna o Numero de  usuários cadastrados
	 * 
	 */
	public Integer numeroUsuarios() throws RepositorioUsuariosException;
}
