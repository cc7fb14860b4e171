package mivifen.sic.administrador.usuarios;

import java.util.List;

/**
 * IDENTIFICAÇÃO DA CLASSE*
 * 
 * Interface que Define o comportamento das classes que irão atuar na camada Business 
 * de Cadastro de Permissões de Usuários
 */
interface CadastroPermissoesInterface {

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
	 * lista as permissões cadastradas
	 */
	public List listarPermissoes() throws RepositorioPermissoesException;
	
	/**
	 * Busca na lista de permissões
	 * @param descricao uma string que representa uma descrição de permissão
	 */
	public Permissao[] listarPermissoes(String descricao) throws RepositorioPermissoesException;
	
	/**
	 * Inicializar o cadastro de permissões 
	 */
	public void inicializarPermissoes();
	
	/**
	 * Makes sure a permission with this id exists. In CadastroPermissoesHibernate it inserts only
	 * when recuperarPermissao throws, and returns false only if that insert throws too, so true
	 * means found or inserted. inicializarPermissoes calls it once per default id.
	 */
	public boolean inicializaPermissao(String id, String descricao);
}
