/*
 * Stores and reads Enquadramento records through the Hibernate session helpers of
 * RepositorioHibernate. Writes follow one pattern: open a transaction, call save, delete or
 * update, then commit on success or roll back on failure. Lookups by title, by cultural area or by
 * id each return a single record or null, and the list is sorted by area title then bracket title.
 * Unlike the Edital repository, the constructor does not call inicializar.
 */
package mivifen.sic.cerne.editais;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;
import mivifen.sic.cerne.projetos.AreaCultural;
import mivifen.sic.cerne.projetos.InterfaceRepositorioEnquadramento;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * @see mivifen.sic.cerne.projetos.InterfaceRepositorioEnquadramento
 */
public class RepositorioEnquadramentoHibernate extends RepositorioHibernate
	implements InterfaceRepositorioEnquadramento
{
	public RepositorioEnquadramentoHibernate()
	{
		super();
	}

	public boolean armazenarEnquadramento(mivifen.sic.cerne.editais.Enquadramento enquadramento)
	{
		boolean sucesso = false;
		// The next identifier is taken before the transaction and overwrites any id already set on
		// the bracket.
		Long id = nextIdentifier(Enquadramento.class);
		beginTransaction();
		enquadramento.setId(id);
		sucesso = save(enquadramento);
		if (!sucesso)
			rollback();
		else
			commit();
		return sucesso;
	}

	public boolean removerEnquadramento(mivifen.sic.cerne.editais.Enquadramento enquadramento)
	{
		boolean sucesso = false;
		beginTransaction();
		sucesso = delete(enquadramento);
		if (!sucesso)
			rollback();
		else
			commit();
		return sucesso;
	}

	public boolean atualizarEnquadramento(mivifen.sic.cerne.editais.Enquadramento enquadramento)
	{
		boolean sucesso = false;
		beginTransaction();
		sucesso = update(enquadramento);
		if (!sucesso)
			rollback();
		else
			commit();
		return sucesso;
	}

	/**
	 * @see mivifen.sic.cerne.projetos.InterfaceRepositorioEnquadramento#listarEnquadramento()
	 */
	public List listarEnquadramento()
	{
		List retorno;
		try
		{
			beginTransaction();
			// Sorting happens in the query, by the linked area's titulo and then the bracket's own
			// titulo; errors return null.
			String hql = "from Enquadramento E order by E.areaCultural.titulo, E.titulo";
			List terms = getSession().find(hql);
			commit();
			retorno = terms;
		}
		catch (HibernateException ex)
		{
			rollback();
			retorno = null;
		}
		return retorno;
	}

	public Enquadramento recuperarEnquadramento(String titulo)
	{
		Enquadramento retorno;
		try
		{
			beginTransaction();
			List enquadramentos = getSession().createCriteria(Enquadramento.class).add(Expression.eq("titulo", titulo)).list();
			commit();
			// With no match the array is empty and reading index 0 throws, which the second catch
			// turns into null; with several matches the first one wins.
			Enquadramento areas[] = (Enquadramento[])enquadramentos.toArray(new Enquadramento[enquadramentos.size()]);
			retorno = areas[0];
		}
		catch (HibernateException ex)
		{
			rollback();
			retorno = null;
		}
		catch (ArrayIndexOutOfBoundsException ex1)
		{
			retorno = null;
		}

		return retorno;
	}

	public Enquadramento recuperarEnquadramento(AreaCultural areaCultural)
	{
		Enquadramento retorno = null;

		try
		{
			beginTransaction();
			// The area id is concatenated into the HQL text, and only the first matching bracket
			// is kept when an area has more than one.
			List l = getSession().createQuery("from Enquadramento E where E.areaCultural.id = " + areaCultural.getId()).list();
			if (l != null && l.size() > 0)
			{
				retorno = (Enquadramento)l.get(0);
			}
			commit();
		}
		catch (HibernateException ex)
		{
			ex.printStackTrace();
			rollback();
			retorno = null;
		}

		return retorno;
	}

	public Enquadramento recuperarEnquadramento(Long id)
	{
		Enquadramento retorno = null;
		// A null id skips the session and returns null.
		if (id != null)
		{
			beginTransaction();
			retorno = (Enquadramento)get(Enquadramento.class, id);
			commit();
		}
		return retorno;
	}

	public boolean existe(Enquadramento enquadramento)
	{
		// Existence is checked by id only, so a bracket with a null id is reported as absent.
		if (recuperarEnquadramento(enquadramento.getId()) != null)
			return true;
		else
			return false;
	}
}
