package mivifen.sic.administrador.usuarios;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * Hibernate-backed user storage; every method starts its own transaction, so calls never share
 * one.
 */
class RepositorioUsuariosHibernate extends RepositorioHibernate implements RepositorioUsuariosInterface {

	/**
	 * Cria uma nova instância de RepositorioUsuariosHibernate
	 */
	public RepositorioUsuariosHibernate() {
		super();
	}
	
	/**
	 *  Atualiza um usuário
	 * @param usuario
	 * @throws RepositorioUsuariosException
	 */
	public void atualizarUsuario(Usuario usuario) throws RepositorioUsuariosException{
		boolean sucesso=false;
		beginTransaction();
		try{
			update(usuario);
			commit();
		} catch (Exception e){
			rollback();
			throw new RepositorioUsuariosException("N\u00e3o Foi Poss\u00edvel Gravar o Usuario " + usuario.getNomeUsuario(), e);
		}
	}
	
	/**
	 *  Insere um usuário
	 * @param usuario
	 * @throws RepositorioUsuariosException
	 */
	public void inserirUsuario(Usuario usuario) throws RepositorioUsuariosException{
		beginTransaction();
		try{
			save(usuario);
			commit();
		} catch (Exception e){
			rollback();
			throw new RepositorioUsuariosException("N\u00e3o Foi Poss\u00edvel Gravar o Usuario " + usuario.getNomeUsuario(), e);
		}

	}
	
	/**
	 *  Retorna uma lista de cadastros de usuário
	 * @return List - Uma lista de cadastro de usuário
	 * @throws RepositorioUsuariosException
	 */
	public List listarUsuarios() throws RepositorioUsuariosException{
		try {
			beginTransaction();
			// No ordering is set, so the list comes back in database order.
			List usuarios = getSession().createCriteria(Usuario.class).list();
			commit();
			return usuarios;
		} catch (HibernateException ex) {
			rollback();
			throw new RepositorioUsuariosException("N\u00e3o Foi Poss\u00edvel Listar os Usu\u00e1rios",ex);
		} 
	}
	
	/**
	 * Lista os cadastros de usuário cujo nome completo corresponde ao informado
	 * @param nomeCompleto o nome completo do usuário
	 * @return os cadastros de usuário encontrados
	 * @throws RepositorioUsuariosException
	 */
	public Usuario[] listarUsuarios(String nomeCompleto) throws RepositorioUsuariosException{
		try {
			beginTransaction();
			// ilike with no wildcard added gives a case-insensitive whole-name match, so "abc"
			// finds "ABC" but not "ABCD" unless the caller includes %.
			List usuarios = getSession().createCriteria(Usuario.class).add(Expression.ilike("nomeCompleto",nomeCompleto)).list();
			commit();
			Usuario[] retorno = (Usuario[]) usuarios.toArray(new Usuario[usuarios.size()]);
			return retorno;
		} catch (HibernateException ex) {
			rollback();
			throw new RepositorioUsuariosException("N\u00e3o Foi Poss\u00edvel Listar os Usu\u00e1rios",ex);
		} 
	}
	
	/**
	 *  Retorna o cadastro de usuário
	 * @param id do usuário
	 * @return O cadastro do usuário
	 * @throws RepositorioUsuariosException
	 */
	public Usuario recuperarUsuario(Long id) throws RepositorioUsuariosException{
		beginTransaction();
		try{
			Usuario retorno = (Usuario) get(Usuario.class, id);
			commit();
			return retorno;
		} catch (Exception e){
			rollback();
			throw new RepositorioUsuariosException("N\u00e3o Foi Poss\u00edvel Recuperar o Usu\u00e1rio", e);
		}
	}

	/**
	 *  Recupera o cadastro de usuário pelo nome de usuário
	 * @param nomeUsuario nome de usuário
	 * @return O cadastro do usuário
	 * @throws RepositorioUsuariosException
	 */	
	public Usuario recuperarUsuario(String nomeUsuario) throws RepositorioUsuariosException{
		try {
			beginTransaction();
			// Exact match on nomeUsuario; if several rows match, only the first is returned.
			List usuarios = getSession().createCriteria(Usuario.class).add(Expression.eq("nomeUsuario", nomeUsuario)).list();
			commit();
			// An empty result makes index 0 throw ArrayIndexOutOfBoundsException, which the second
			// catch turns into the not-found exception.
			Usuario retorno = ((Usuario[]) usuarios.toArray(new Usuario[usuarios.size()]))[0];
			return retorno;
		} catch (HibernateException ex) {
			ex.printStackTrace();
			rollback();
			throw new RepositorioUsuariosException("N\u00e3o Foi Poss\u00edvel Recuperar o Usu\u00e1rio",ex);
		} catch (ArrayIndexOutOfBoundsException arrex){
			throw new RepositorioUsuariosException("Usu\u00e1rio N\u00e3o Encontrado");
		}
	}
	
	/**
	 *  Remove o cadastro de usuário
	 * @param usuario
	 * @throws RepositorioUsuariosException
	 */
	public void removerUsuario(Usuario usuario) throws RepositorioUsuariosException{
		beginTransaction();
		try{
			delete(usuario);
			commit();
		} catch (Exception e){
			rollback();
			throw new RepositorioUsuariosException("N\u00e3o Foi Poss\u00edvel Excluir o Usu\u00e1rio " + usuario.getNomeUsuario(), e);
		}
	}
	public Integer numeroUsuarios() throws RepositorioUsuariosException{
		try {
			beginTransaction();
			// The count query yields one row. The loop keeps the last value, and the 0 start
			// covers an empty iterator.
			Iterator results = getSession().iterate("select count(usuario) from Usuario usuario"); 
			Integer count = new Integer(0);
			while ( results.hasNext() ) 
			{ 
					Object row = results.next(); 
					// The cast expects the count as Integer; any other type throws
					// ClassCastException, which the catch below does not handle.
					count = (Integer)row; 
			} 
			commit();
			return count;
		} catch (HibernateException ex) {
			rollback();
			throw new RepositorioUsuariosException("N\u00e3o Foi Poss\u00edvel Obter o N\u00famero de Usu\u00e1rios",ex);
		} 
}
}
