/*
 * Persists Situacao rows and seeds them from SituacoesPrototype when the table is empty. The
 * constructor counts stored rows with getQuantidade and, on zero, runs inicializar. inicializar
 * walks the prototype's entries and saves each one whose titulo is not already stored. existe
 * depends on recuperarSituacao returning null when no row matches.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class RepositorioSituacoesHibernate extends RepositorioHibernate implements InterfaceRepositorioSituacoes
{
  public RepositorioSituacoesHibernate()
  {
    // A failed count is reported as 0 by getQuantidade, so a query failure also leads to seeding.
    if (getQuantidade().intValue() == 0)
      inicializar();
  }

  public void inicializar()
  {
    Iterator it = SituacoesPrototype.getInstance().getIterator();
    while (it.hasNext())
    {
      Situacao situacao = (Situacao)it.next();
      // The titulo check keeps a re-run of inicializar from saving a situation that already
      // exists.
      if (existe(situacao.getTitulo()) == false)
      {
        armazenarSituacao(situacao);
      }
    }
  }

  public boolean armazenarSituacao(Situacao situacao)
  {
    boolean sucesso = false;

    this.beginTransaction();
    sucesso = this.save(situacao);
    if (sucesso == false)
    {
      rollback();
    }
    else
    {
      commit();
    }

    return sucesso;
  }

  public boolean removerSituacao(Situacao situacao)
  {
    boolean sucesso = false;
    this.beginTransaction();
    sucesso = this.delete(situacao);
    if (sucesso == false)
    {
      rollback();
    }
    else
    {
      commit();
    }

    return sucesso;
  }

  public boolean atualizarSituacao(Situacao situacao)
  {
    boolean sucesso = false;

    this.beginTransaction();
    sucesso = this.update(situacao);
    if (sucesso == false)
    {
      rollback();
    }
    else
    {
      commit();
    }

    return sucesso;
  }

  public List listarSituacoes()
  {
    List retorno = null;
    try
    {
      this.beginTransaction();
      retorno = this.getSession().createCriteria(Situacao.class).list();
      commit();
    }
    catch (HibernateException ex)
    {
      // Failure is printed here, and the caller gets null.
      ex.printStackTrace();
      rollback();
      retorno = null;
    }

    return retorno;
  }

  /**
   * A failed lookup and a missing row both return null, so both count as not existing.
   */
  public boolean existe(String titulo)
  {
    if (recuperarSituacao(titulo) != null)
    {
      return true;
    }
    return false;
  }

  public Integer getQuantidade()
  {
    Integer quantidade;
    try
    {
      this.beginTransaction();
      List contagem = this.getSession().createQuery("select count(situacao) from Situacao situacao").list();
      this.commit();

      // The HQL count comes back as a one-element list, and its single value is cast to Integer.
      quantidade = (Integer)contagem.get(0);
    }
    catch (HibernateException e)
    {
      e.printStackTrace();
      this.rollback();
      quantidade = new Integer(0);
    }

    return quantidade;
  }

  public Situacao recuperarSituacao(String titulo)
  {
    Situacao retorno = null;
    try
    {
      this.beginTransaction();
      List areas = this.getSession().createCriteria(Situacao.class).add(net.sf.hibernate.expression.Expression.eq("titulo", titulo)).list();
      this.commit();
      // An empty result makes get(0) throw IndexOutOfBoundsException, which the second catch turns
      // into null. This is how "not found" is reported.
      retorno = (Situacao)areas.get(0);
    }
    catch (HibernateException ex)
    {
      rollback();
      retorno = null;
    }
    catch (IndexOutOfBoundsException ex)
    {
      retorno = null;
    }
    return retorno;
  }
}
