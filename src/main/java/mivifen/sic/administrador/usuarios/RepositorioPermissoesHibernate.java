/*
 * Stores and queries Permissao records through Hibernate, running each operation in its own
 * transaction opened by beginTransaction and ended by commit, or by rollback after a failure.
 * RepositorioHibernate supplies the session and the save, update, delete and get helpers used
 * here. Caught failures are rethrown as RepositorioPermissoesException with the original error
 * kept as cause. Both description searches match by prefix without regard to case.
 */
package mivifen.sic.administrador.usuarios;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

/**
 * IDENTIFICAÇÃO DA CLASSE*
 * 
 * Classe que implementar os métodos de carga, insercao, atualização, exclusão de 
 * objetos na base de dados e funções de CRUD para a Permissao
 */
class RepositorioPermissoesHibernate extends RepositorioHibernate implements RepositorioPermissoesInterface{

	public RepositorioPermissoesHibernate() {
		super();
	}
	
	/**
	 *  Busca uma permissão através da descrição
	 * @param descricao
	 */
	public Permissao buscarPermissao(String descricao) throws RepositorioPermissoesException{
		
		try {
			beginTransaction();
			// Appending % makes ilike a case-insensitive prefix match; for example "cad" matches
			// "Cadastro dos Projetos".
			List permissoes = getSession().createCriteria(Permissao.class).add(Expression.ilike("descricao",descricao+"%")).list();
			commit();
			// Only the first match is kept; with no match, indexing element 0 throws
			// ArrayIndexOutOfBoundsException, which the second catch turns into
			// RepositorioPermissoesException without rollback because commit has already run.
			Permissao retorno = ((Permissao[]) permissoes.toArray(new Permissao[permissoes.size()]))[0];
			return retorno;
		} catch (HibernateException ex) {
			rollback();
			throw new RepositorioPermissoesException("Não Foi Possível Recuperar a Permissão",ex);
		} catch (ArrayIndexOutOfBoundsException ex) {
			throw new RepositorioPermissoesException("Não Foi Possível Recuperar a Permissão",ex);
		} 
	}
	
	/**
	 * Atualiza as permissões
	 * @param permissao
	 * @throws RepositorioPermissoesException
	 */
	public void atualizarPermissao(Permissao permissao) throws RepositorioPermissoesException{
		boolean sucesso=false;
		beginTransaction();
		try{
			update(permissao);
			commit();
		} catch (Exception e){
			rollback();
			throw new RepositorioPermissoesException("Não Foi Possível Gravar a Permissão " + permissao.getDescricao(), e);
		}

	}
	
	/**
	 *  Insere as permissões no banco de dados
	 * @param permissao
	 * @throws RepositorioPermissoesException
	 */
	public void inserirPermissao(Permissao permissao) throws RepositorioPermissoesException{
		
		boolean sucesso=false;
		beginTransaction();
		try{
			save(permissao);
			commit();
		} catch (Exception e){
			rollback();
			throw new RepositorioPermissoesException("Não Foi Possível Gravar a Permissão " + permissao.getDescricao(), e);
		}
	}
	
	/**
	 *  Lista as permissões cadastradas
	 * @throws RepositorioPermissoesException
	 */
	public List listarPermissoes() throws RepositorioPermissoesException{
		try {
			beginTransaction();
			// Results come sorted by description in ascending order.
			List permissoes = getSession().createCriteria(Permissao.class).addOrder(Order.asc("descricao")).list();
			commit();
			return permissoes;
		} catch (HibernateException ex) {
			rollback();
			throw new RepositorioPermissoesException("Não Foi Possível Listar as Permissões",ex);
		} 
	}
	
	/**
	 *  Lista as permissões
	 * @param descricao
	 * @throws RepositorioPermissoesException
	 */
	public Permissao[] listarPermissoes(String descricao) throws RepositorioPermissoesException{
		try {
			beginTransaction();
			// Same prefix match as buscarPermissao, but every match is returned, as an empty array
			// when there are none.
			List permissoes = getSession().createCriteria(Permissao.class).add(Expression.ilike("descricao",descricao+"%")).list();
			commit();
			Permissao[] retorno = (Permissao[]) permissoes.toArray(new Permissao[permissoes.size()]);
			return retorno;
		} catch (HibernateException ex) {
			rollback();
			throw new RepositorioPermissoesException("Não Foi Possível Listar as Permissões",ex);
		} 
	}
	
	public Permissao recuperarPermissao(String id) throws RepositorioPermissoesException{
		beginTransaction();
		try{
			// get looks up by primary key and yields null when no row has that id;
			// CadastroPermissoesHibernate.inicializaPermissao reads that null as the cue to
			// insert.
			Permissao retorno = (Permissao) get(Permissao.class, id);
			commit();
			return retorno;
		} catch (Exception e){
			rollback();
			throw new RepositorioPermissoesException("Não Foi Possível Recuperar a Permissão", e);
		}
	}
	
	public void removerPermissao(Permissao permissao) throws RepositorioPermissoesException{
		beginTransaction();
		try{
			delete(permissao);
			commit();
		} catch (Exception e){
			rollback();
			// The description is put in the message so the failing permission can be identified.
			throw new RepositorioPermissoesException("Não Foi Possível Excluir a Permissão " + permissao.getDescricao(), e);
		}
	}
}
