package mivifen.sic.cerne.hibernate;

import mivifen.sic.cerne.repositorio.InterfaceRepositorio;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Criterion;

/**
 * Repositório Hibernate implementando os 
 * métodos da InterfaceRepositorio.
 *
 */
public class RepositorioHibernate implements InterfaceRepositorio {

	private HibernateUtil hibernateUtil;

	/**
	 * Contrutor padrão de RepositorioHibernate
	 */
	public RepositorioHibernate() {
		// Uses the shared default instance, so all repositories share each thread's session and
		// transaction.
		this.hibernateUtil = HibernateUtil.getDefaultInstance();
	}

	/* (non-Javadoc)
	 * @see mivifen.sic.cerne.repositorio.InterfaceRepositorio#inicializar()
	 */
	public void inicializar() throws Exception {
		// Opens the current thread's session, or reconnects it.
		getSession();
	}

	/**
	 * Retorna uma sessão conectada do Hibernate
	 * @return Reference da sessão conectada
	 * @throws HibernateException
	 */
	protected Session getSession() throws HibernateException {
		Session session = hibernateUtil.currentSession();
		checkConnection(session);
		return session;
	}

	/**
	 * Verifica se o Session está conectado
	 * @param s Sessão ativa
	 * @throws HibernateException 
	 */
	private void checkConnection(Session s) throws HibernateException {
		// A disconnected session is reconnected before it is handed out.
		if (!s.isConnected())
			s.reconnect();
	}

	/**
	 * Fecha a sessão aberta do hibernate
	 * @return Retorna true se a sessão foi fechada com sucesso, 
	 * caso contrário retorna false
	 */
	protected boolean closeSession() {
		// False if closing threw HibernateException.
		boolean retorno = false;
		try {
			hibernateUtil.closeSession();
			retorno = true;
		} catch (HibernateException ex) {
			retorno = false;
		}
		return retorno;
	}

	/**
	 * Salva o objeto o no banco de dados
	 * @param o Objeto a ser salvo
	 * @return
	 */
	protected boolean save(Object o) {
		// If a transaction is already open, beginTransaction joins it, but commit still commits it
		// and closes the session. That ends the caller's transaction. Returns false after rolling
		// back on HibernateException.
		boolean retorno = false;
		try {
			beginTransaction();
			getSession().save(o);
			commit();
			retorno = true;
		} catch (HibernateException ex) {
			ex.printStackTrace();
			rollback();
		}
		return retorno;
	}

	/**
	 * Atualiza o objeto o no banco de dados
	 * @param o Objeto a ser atualizado
	 * @return
	 */
	protected boolean update(Object o) {
		// Same transaction behaviour as save.
		boolean retorno = false;
		try {
			beginTransaction();
			getSession().update(o);
			commit();
			retorno = true;
		} catch (HibernateException ex) {
			rollback();
			ex.printStackTrace();
		}
		return retorno;
	}

	/**
	 * Salva o objeto o no banco de dados (quando necessário) ou atualiza o objeto o
	 * @param o Objeto a ser salvo ou atualizado
	 * @return
	 */
	protected boolean saveOrUpdate(Object o) {
		// Same transaction behaviour as save. Hibernate decides between insert and update from the
		// object's state.
		boolean retorno = false;
		try {
			beginTransaction();
			getSession().saveOrUpdate(o);
			commit();
			retorno = true;
		} catch (HibernateException ex) {
			rollback();
			ex.printStackTrace();
		}
		return retorno;
	}

	/**
	 * Deleta o objeto o do banco de dados
	 * @param o um objeto a ser deletado
	 * @return
	 */
	protected boolean delete(Object o) {
		// Same transaction behaviour as save, except that the exception is not printed.
		boolean retorno = false;
		try {
			beginTransaction();
			getSession().delete(o);
			commit();
			retorno = true;
		} catch (HibernateException ex) {
			rollback();
		}
		return retorno;
	}

	/**
	 * Remove todos os objetos selecionados a partir de uma 
	 * query de remoção.
	 * @param query String, em HQL, que indica as condições
	 * 				de remoção. 
	 * @return Retorna true se a remoção foi executada com sucesso, 
	 * caso contrário retorna false
	 */
	protected boolean delete(String query) {
		// Neither begins nor commits a transaction, so the caller controls when the deletion is
		// committed. Returns false and prints the message on HibernateException.
		boolean retorno = false;
		try {
			getSession().delete(query);
			retorno = true;
		} catch (HibernateException ex) {
			System.err.println(ex.getMessage());
		}
		return retorno;
	}

	/**
	 * Cria uma query do Hibernate a partir de uma instrução em HQL.
	 * @param query String com a instrução HQL a ser executada em banco de dados 
	 * @return Query hibernate criada a partir da instrução HQL
     * Caso ocorra uma exceção no HIBERNATE retorna null.
	 */
	protected Query createQuery(String query) {
		// Returns null instead of throwing when the query can't be created, so callers must check
		// for it.
		Query q;
		try {
			q = getSession().createQuery(query);
		} catch (HibernateException ex) {
			System.err.println(ex.getMessage());
			q = null;
		}
		return q;
	}

	/**
	 * Recupera uma lista de objetos a partir de um array de critérios de
	 * seleção.
	 * @param c Classe do objeto a ser recuperado
	 * @param criterion Critérios de seleção
	 * @return Lista de objetos recuperados do banco de dados. 
     * Caso ocorra uma exceção no HIBERNATE o método retorna null.
	 */
	protected List criteriaList(Class c, Criterion[] criterion) {
		List retorno;
		try {
			// An empty array selects every row of c. A null array throws NullPointerException.
			Criteria criteria = getSession().createCriteria(c);
			for (int i = 0; i < criterion.length; i++) {
				criteria.add(criterion[i]);
			}
			retorno = criteria.list();
		} catch (HibernateException ex) {
			System.err.println(ex.getMessage());
			retorno = null;
		}

		return retorno;
	}

	/**
	 * Recupera uma lista de objetos a partir de um vetor de critérios de
	 * seleção.
	 * @param c Classe do objeto a ser recuperado
	 * @param criterion Vetor de Critérios de seleção
	 * @return Lista de objetos recuperados do banco de dados
     * Caso ocorra uma exceção no HIBERNATE o método retorna null.
	 * @see criteriaList(Class c, Criterion[] criterion)
	 */
	protected List criteriaList(Class c, Vector criterion) {

		// Two passes: count the Criterion elements, then copy them. Other elements are skipped,
		// e.g. [c1, "x", c2] yields an array of two.
		int num = 0;
		for (int i = 0; i < criterion.size(); i++) {
			if (criterion.elementAt(i) instanceof Criterion) {
				num++;
			}
		}
		Criterion[] criterionArray = new Criterion[num];
		int j = 0;
		for (int i = 0; i < criterion.size(); i++) {
			if (criterion.elementAt(i) instanceof Criterion) {
				criterionArray[j++] = (Criterion) criterion.elementAt(i);
			}
		}

		return criteriaList(c, criterionArray);
	}

	/**
	 * Recupera o objeto cujo identifcador seja igual ao parâmetro id. 
	 * @param c Classe do objeto a ser recuperado
	 * @param id Identificador do objeto a ser recuperado
	 * @return Objeto recuperado
     * Caso ocorra uma exceção no HIBERNATE o método retorna null.
	 */
	protected Object get(Class c, Serializable id) {
		// Runs in its own transaction, which, as with save, ends any open one. Returns null both
		// when no row exists and on HibernateException.
		Object retorno;
		try {
			beginTransaction();
			retorno = getSession().get(c, id);
			commit();
		} catch (HibernateException ex) {
			retorno = null;
			rollback();
		}
		return retorno;
	}

    /**
     * Verifica se o objeto o está associado a uma sessão do HIBERNATE
     * @param o Objeto a ser verificado.
     * @return Retorna true caso o objeto o esteja associado
     * a uma sessão do HIBERNATE.
     */
	protected boolean contains(Object o) {
		boolean retorno;
		try {
			// Also false when the session can't be obtained.
			retorno = getSession().contains(o);
		} catch (HibernateException ex) {
			retorno = false;
		}
		return retorno;
	}

	// Métodos associados a uma transação

    /**
     * Inicia uma nova transação associada ao HIBERNATE
     */
	public boolean beginTransaction() {
		return hibernateUtil.beginTransaction();
	}

    /**
     * Finaliza a transação associada ao HIBERNATE
     */
	public boolean commit() {
		return hibernateUtil.commit();
	}

    /**
     * Rollback na transação associada ao HIBERNATE
     */
	public boolean rollback() {
		return hibernateUtil.rollback();
	}

	public HibernateUtil getHibernateUtil() {
		return hibernateUtil;
	}

	public void setHibernateUtil(HibernateUtil hibernateUtil) {
		this.hibernateUtil = hibernateUtil;
	}

	public Long nextIdentifier(Class clazz, String field) {
		// Returns max(field) + 1, e.g. 42 when the largest stored value is 41. Returns 1 when the
		// table is empty; throws RuntimeException when the query fails. The field must map to Long, or the cast throws
		// ClassCastException. No transaction is started here.
		Long nextIdentifier = null;
		String className = clazz.getName();
		try {
			List next = getSession().createQuery(
					"select max(c." + field + ") from " + className + " c")
					.list();
			if (next.size() > 0) {
				nextIdentifier = (Long) (next.get(0));
			}
		} catch (HibernateException e) {
			throw new RuntimeException(e);
		}

		if (nextIdentifier == null) {
			nextIdentifier = new Long(1);
		} else {
			nextIdentifier = new Long(nextIdentifier.longValue() + 1);
		}

		return nextIdentifier;
	}
	
	public Long nextIdentifier(Class clazz) {
		// Uses the property named "id".
		return nextIdentifier(clazz, "id");
	}
}
