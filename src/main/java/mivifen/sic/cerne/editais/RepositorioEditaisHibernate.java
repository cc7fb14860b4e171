/*
 * Stores and reads Edital records through the Hibernate session helpers of RepositorioHibernate.
 * Each write opens a transaction, runs save, delete or update, and commits when the helper reports
 * success or rolls back otherwise. Reads use criteria or HQL queries and turn a HibernateException
 * into null or a default value. recuperarUltimo chains getIdUltimo with the lookup by id.
 */
package mivifen.sic.cerne.editais;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

/**
 * @see mivifen.sic.cerne.editais.InterfaceRepositorioEditais
 */
public class RepositorioEditaisHibernate extends RepositorioHibernate
	implements InterfaceRepositorioEditais
{
	public RepositorioEditaisHibernate()
	{
		super();

		try
		{
			// A failure here is printed and swallowed, so the constructor always returns an
			// instance.
			inicializar();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public boolean armazenarEdital(mivifen.sic.cerne.editais.Edital edital)
	{
		boolean sucesso = false;
		// The identifier is drawn before the transaction starts and replaces whatever id the
		// caller set on edital.
		Long id = nextIdentifier(Edital.class);
		beginTransaction();
		edital.setId(id);
		sucesso = save(edital);
		if (!sucesso)
			rollback();
		else
			commit();
		return sucesso;
	}

	public boolean removerEdital(mivifen.sic.cerne.editais.Edital edital)
	{
		boolean sucesso = false;
		beginTransaction();
		sucesso = delete(edital);
		if (!sucesso)
			rollback();
		else
			commit();
		return sucesso;
	}

	public boolean atualizarEdital(mivifen.sic.cerne.editais.Edital edital)
	{
		boolean sucesso = false;
		beginTransaction();
		sucesso = update(edital);
		if (!sucesso)
			rollback();
		else
			commit();
		return sucesso;
	}

	public List listarEditais()
	{
		List retorno;
		try
		{
			beginTransaction();
			// Newest dataEdital first; a HibernateException yields null rather than an empty list.
			retorno = getSession().createCriteria(Edital.class).addOrder(Order.desc("dataEdital")).list();
			commit();
		}
		catch (HibernateException ex)
		{
			rollback();
			retorno = null;
		}
		return retorno;
	}

	public Edital recuperarEdital(String numero)
	{
		Edital retorno;
		try
		{
			beginTransaction();
			List editais = getSession().createCriteria(Edital.class).add(Expression.eq("numero", numero)).list();
			commit();
			// When several records share the same numero, only the first one returned by the query
			// is used.
			retorno = editais.isEmpty() ? null : (Edital)editais.get(0);
		}
		catch (HibernateException ex)
		{
			rollback();
			retorno = null;
		}

		return retorno;
	}

	public Edital recuperarEdital(Long id)
	{
		Edital retorno = null;
		// A null id skips the session entirely and returns null.
		if (id != null)
		{
			beginTransaction();
			retorno = (Edital)get(Edital.class, id);
			commit();
		}
		return retorno;
	}

	public boolean existe(String numero)
	{
		if (recuperarEdital(numero) != null)
			return true;
		else
			return false;
	}

	public boolean existe(Edital edital)
	{
		// Existence is judged by id alone, so an edital whose id is still null reports false.
		if (recuperarEdital(edital.getId()) != null)
			return true;
		else
			return false;
	}

	public Edital recuperarUltimo()
	{
		Edital ultimo;
		Long idUltimo = getIdUltimo();
		if (idUltimo != null)
			ultimo = recuperarEdital(idUltimo);
		else
			ultimo = null;
		return ultimo;
	}

	public Integer getQuantidade()
	{
		Integer quantidade;
		try
		{
			// These two queries run without opening a transaction, unlike the other reads; on
			// error the count falls back to 0.
			List contagem = getSession().createQuery("select count(edital) from Edital edital").list();
			quantidade = (Integer)contagem.get(0);
		}
		catch (HibernateException e)
		{
			e.printStackTrace();
			quantidade = new Integer(0);
		}
		return quantidade;
	}

	public Long getIdUltimo()
	{
		Long numero;
		try
		{
			List maximo = getSession().createQuery("select max(edital.id) from Edital edital").list();
			numero = (Long)maximo.get(0);
		}
		catch (HibernateException e)
		{
			e.printStackTrace();
			// MAX over an empty table gives null, but an exception gives 0, which recuperarUltimo
			// then looks up as an ordinary id.
			numero = new Long(0);
		}
		return numero;
	}

}
