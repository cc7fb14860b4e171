package mivifen.sic.administrador.usuarios;

import java.util.List;

/**
 * IDENTIFICAÇÃO DA CLASSE*
 * 
 * Interface que declara Métodos de carga, insercao, atualização, exclusão de 
 * objetos na base de dados e com funções CRUD.
 */
interface RepositorioPermissoesInterface {
	
	public void inserirPermissao(Permissao permissao) throws RepositorioPermissoesException;
	
	public void removerPermissao(Permissao permissao) throws RepositorioPermissoesException;
	
	public void atualizarPermissao(Permissao permissao) throws RepositorioPermissoesException;
	
	/**
	 * Takes the String id, such as the five-letter codes seeded by CadastroPermissoesHibernate.
	 */
	public Permissao recuperarPermissao(String id) throws RepositorioPermissoesException;
	
	/**
	 * Returns one match by description; listarPermissoes(String) below returns every match.
	 */
	public Permissao buscarPermissao(String descricao) throws RepositorioPermissoesException;
	
	public List listarPermissoes() throws RepositorioPermissoesException;
	
	public Permissao[] listarPermissoes(String descricao) throws RepositorioPermissoesException;

}
