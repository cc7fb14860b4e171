package mivifen.sic.administrador.usuarios;

import java.util.List;

/**
 * Public contract for user and permission maintenance. User methods throw
 * RepositorioUsuariosException and permission methods throw RepositorioPermissoesException. The
 * searches differ in the Hibernate implementation: listarUsuarios(String) matches the whole name
 * case-insensitively with no wildcard added, while buscarPermissao and listarPermissoes(String)
 * append a percent sign and match by prefix. recuperarUsuario(String) throws when no user matches.
 * Permission seeding is not exposed here.
 */
public interface FachadaUsuariosInterface {

	/**
	 * Cadastra um usuário quando chamado cria um novo cadastro de usuário
	 * @param usuario um usuário para cadastro
	 */
	public void cadastrarUsuario(Usuario usuario) throws RepositorioUsuariosException;
	
	/**
	 * Exclui cadastro de usuário
	 * @param usuario um cadastro de usuário para exclusão
	 */
	public void descadastrarUsuario(Usuario usuario) throws RepositorioUsuariosException;
	
	/**
	 * Altera um cadastro de usuário existente
	 * @param usuario um usuário existente para alteração
	 */
	public void editarUsuario(Usuario usuario) throws RepositorioUsuariosException;
	
	/**
	 * Recupera cadastro do usuário
	 * @param id ID do Usuario
	 */
	public Usuario recuperarUsuario(Long id) throws RepositorioUsuariosException;
	
	/**
	 * Recupera cadastro do usuário
	 * @param nomeUsuario NomeUsuario do Usuario
	 */
	public Usuario recuperarUsuario(String nomeUsuario) throws RepositorioUsuariosException;
	
	/**
	 * lista os usuários cadastrados
	 */
	public List listarUsuarios() throws RepositorioUsuariosException;
	
	/**
	 * Busca na lista de usuário
	 */
	public Usuario[] listarUsuarios(String nomeCompleto) throws RepositorioUsuariosException;
	
	/**
	 * Retorna o numéro de Usuários cadastros
	 */
	public Integer numeroUsuarios() throws RepositorioUsuariosException;
	
	/**
	 * Cadastra uma permissão quando chamado cria um novo cadastro de permissão
	 * @param permissao uma permissão para cadastro
	 */
	public void cadastrarPermissao(Permissao permissao) throws RepositorioPermissoesException;
	
	/**
	 * Exclui cadastro de permissão
	 * @param permissao um cadastro de permissão para exclusão
	 */
	public void descadastrarPermissao(Permissao permissao) throws RepositorioPermissoesException;
	
	/**
	 * Altera um cadastro de permissão existente
	 * @param permissao uma permissão existente para alteração
	 */
	public void editarPermissao(Permissao permissao) throws RepositorioPermissoesException;
	
	/**
	 * Recupera permissao 
	 * @param id uma string que representa o id da permissão
	 */
	public Permissao recuperarPermissao(String id) throws RepositorioPermissoesException;
	
	/**
	 * Busca permissão por descrição
	 */
	public Permissao buscarPermissao(String descricao) throws RepositorioPermissoesException;
	
	/**
	 * lista as permissões cadastrados
	 */
	public List listarPermissoes() throws RepositorioPermissoesException;
	
	/**
	 * Busca na lista de permissões
	 * @param descricao uma string que representa uma descrição de permissão
	 */
	public Permissao[] listarPermissoes(String descricao) throws RepositorioPermissoesException;
	
	/**
	 * Encapsula a interface do cripotografador de senhas
	 * 
	 * @param senha
	 * @return String - senha criptografada
	 */
	public String criptografarSenha(String senha);
	
	
}
