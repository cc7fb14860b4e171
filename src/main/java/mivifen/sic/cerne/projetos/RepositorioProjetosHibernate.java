/*
 * Stores and queries Projeto rows and ComprovanteEnvio receipts through the Hibernate session that
 * RepositorioHibernate provides. Every method wraps its work in beginTransaction followed by
 * commit or rollback. Write methods take their success flag from the inherited save, update or
 * delete. Most query methods catch HibernateException, print it, roll back and return null.
 * Several rows can share one codigo: the row with ativo true is the current version and rows with
 * ativo false are its history, so most listings filter on ativo true. The summary listings return
 * ResumoProjetoStatus objects built from projected columns and ordered by titulo.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.editais.Enquadramento;
import mivifen.sic.cerne.hibernate.RepositorioHibernate;
import mivifen.sic.cerne.produtores.Produtor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class RepositorioProjetosHibernate extends RepositorioHibernate implements InterfaceRepositorioProjetos
{
  /**
   * Saves a new project under an id taken from nextIdentifier before the transaction starts. The
   * id stays set on the object even when the save fails and is rolled back. The session is closed
   * at the end whatever the outcome.
   */
  public boolean armazenarProjeto(Projeto projeto)
  {
    boolean sucesso = false;

    Long id = this.nextIdentifier(Projeto.class);
    this.beginTransaction();
    projeto.setId(id);
    sucesso = this.save(projeto);
    if (sucesso == false)
    {
      rollback();
    }
    else
    {
      commit();
    }
    closeSession();

    return sucesso;
  }

  /**
   * Returns every project matching all three of edital, titulo and proponente. It returns an empty
   * list when nothing matches and null when the query fails; existe tells these two cases apart by
   * size.
   */
  public List recuperarProjeto(String titulo, Edital edital, Produtor produtor)
  {
    List retorno = null;
    try
    {
      this.beginTransaction();
      retorno = this.getSession().createCriteria(Projeto.class).add(net.sf.hibernate.expression.Expression.eq("edital", edital)).add(net.sf.hibernate.expression.Expression.eq("titulo", titulo)).add(net.sf.hibernate.expression.Expression.eq("proponente", produtor)).list();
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

  public Projeto recuperarProjeto(AreaAtuacao areaAtuacao)
  {
    Projeto retorno = null;

    try
    {
      beginTransaction();
      // The id is appended straight into the HQL text. The query has no order by, so which match
      // comes first when several exist is left to the database.
      List l = getSession().createQuery(new StringBuilder().append("from Projeto P where P.areaPredominante.id = ").append(areaAtuacao.getId()).toString()).list();
      if ((l != null) && (l.size() > 0))
      {
        // Only the first matching row is returned; null means no project uses this area or the
        // query failed.
        retorno = (Projeto)l.get(0);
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

  public Projeto recuperarProjeto(Enquadramento enquadramento)
  {
    Projeto retorno = null;

    try
    {
      beginTransaction();
      // Same pattern as the area lookup above, keyed on the enquadramento id instead.
      List l = getSession().createQuery(new StringBuilder().append("from Projeto P where P.enquadramento.id = ").append(enquadramento.getId()).toString()).list();
      if ((l != null) && (l.size() > 0))
      {
        retorno = (Projeto)l.get(0);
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

  /**
   * The result comes from the inherited delete; a false result rolls the transaction back. Unlike
   * the store methods, this method does not close the session.
   */
  public boolean removerProjeto(Projeto projeto)
  {
    boolean sucesso = false;
    this.beginTransaction();
    sucesso = this.delete(projeto);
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

  /**
   * The success flag comes from the inherited update, and a failure is rolled back before false is
   * returned.
   */
  public boolean atualizarProjeto(Projeto projeto)
  {
    boolean sucesso = false;

    this.beginTransaction();
    sucesso = this.update(projeto);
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

  public List listarProjetos()
  {
    List retorno = null;
    try
    {
      this.beginTransaction();
      // Only current versions are listed; historical rows with ativo false are left out.
      retorno = this.getSession().createCriteria(Projeto.class).add(net.sf.hibernate.expression.Expression.eq("ativo", new Boolean(true))).list();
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

  public List listarProjetos(Edital edital)
  {
    List retorno = null;
    try
    {
      this.beginTransaction();
      retorno = this.getSession().createCriteria(Projeto.class).add(net.sf.hibernate.expression.Expression.eq("edital", edital)).add(net.sf.hibernate.expression.Expression.eq("ativo", new Boolean(true))).list();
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

  /**
   * The list starts as an empty LinkedList, so an edital with no active projects yields an empty
   * list, while a query failure yields null.
   */
  public List listarResumosProjetos(Edital edital)
  {
    List retorno = new LinkedList();
    try
    {
      this.beginTransaction();
      Iterator it = this.getSession().createQuery("select projeto.id, projeto.titulo from Projeto projeto where (projeto.edital = :edital) and (projeto.ativo = :ativo) order by projeto.titulo").setLong("edital", edital.getId().longValue()).setBoolean("ativo", true).iterate();
      while (it.hasNext())
      {
        Object[] obj = (Object[])it.next();
        // The tuple positions follow the select clause: obj[0] is the id and obj[1] is the titulo.
        // Producer and situation are left null in these lighter summaries.
        retorno.add(new ResumoProjetoStatus((Long)obj[0], (String)obj[1], null, null));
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

  /**
   * Each of status, exigencias and documentacao narrows the query only when it is non-null. The
   * three nullable filters give eight combinations, and the eight if blocks below cover each of
   * them once, so exactly one query runs. For example, status 2, exigencias null and documentacao
   * TRUE matches only the block that filters on situacao = 2 and documentacao = true.
   */
  public List listarResumosProjetosStatus(Edital edital, Integer status, Boolean exigencias, Boolean documentacao)
  {
    Iterator it = null;
    List retorno = new LinkedList();
    try
    {
      this.beginTransaction();
      // All filters are null, so only the edital and active-row conditions apply. This gives the
      // same rows as the one-argument overload.
      if ((status == null) && (exigencias == null) && (documentacao == null))
      {
        it = this.getSession().createQuery("select projeto.id, projeto.titulo, projeto.proponente , projeto.situacao from Projeto projeto where (projeto.edital = :edital) and (projeto.ativo = 1) order by projeto.titulo").setLong("edital", edital.getId().longValue()).iterate();
      }
      if ((status != null) && (exigencias == null) && (documentacao == null))
      {
        it = this.getSession().createQuery("select projeto.id, projeto.titulo, projeto.proponente , projeto.situacao from Projeto projeto where (projeto.edital = :edital) and (projeto.situacao = :situacao) and  (projeto.ativo = 1) order by projeto.titulo").setLong("edital", edital.getId().longValue()).setInteger("situacao", status.intValue()).iterate();
      }
      if ((status == null) && (exigencias != null) && (documentacao == null))
      {
        it = this.getSession().createQuery("select projeto.id, projeto.titulo, projeto.proponente , projeto.situacao from Projeto projeto where (projeto.edital = :edital) and (projeto.exigencias = :exigencias) and  (projeto.ativo = 1) order by projeto.titulo").setLong("edital", edital.getId().longValue()).setBoolean("exigencias", exigencias.booleanValue()).iterate();
      }
      if ((status == null) && (exigencias == null) && (documentacao != null))
      {
        it = this.getSession().createQuery("select projeto.id, projeto.titulo, projeto.proponente , projeto.situacao from Projeto projeto where (projeto.edital = :edital) and (projeto.documentacao = :documentacao) and  (projeto.ativo = 1) order by projeto.titulo").setLong("edital", edital.getId().longValue()).setBoolean("documentacao", documentacao.booleanValue()).iterate();
      }
      if ((status != null) && (exigencias == null) && (documentacao != null))
      {
        it = this.getSession().createQuery("select projeto.id, projeto.titulo, projeto.proponente , projeto.situacao from Projeto projeto where (projeto.edital = :edital) and (projeto.situacao = :situacao) and (projeto.documentacao = :documentacao) and  (projeto.ativo = 1) order by projeto.titulo").setLong("edital", edital.getId().longValue()).setInteger("situacao", status.intValue()).setBoolean("documentacao", documentacao.booleanValue()).iterate();
      }
      if ((status != null) && (exigencias != null) && (documentacao == null))
      {
        it = this.getSession().createQuery("select projeto.id, projeto.titulo, projeto.proponente, projeto.situacao from Projeto projeto where (projeto.edital = :edital) and (projeto.situacao = :situacao) and (projeto.exigencias = :exigencias) and  (projeto.ativo = 1)  order by projeto.titulo").setLong("edital", edital.getId().longValue()).setInteger("situacao", status.intValue()).setBoolean("exigencias", exigencias.booleanValue()).iterate();
      }
      if ((status == null) && (exigencias != null) && (documentacao != null))
      {
        it = this.getSession().createQuery("select projeto.id, projeto.titulo, projeto.proponente, projeto.situacao from Projeto projeto where (projeto.edital = :edital) and (projeto.exigencias = :exigencias) and (projeto.documentacao = :documentacao) and  (projeto.ativo = 1)  order by projeto.titulo").setLong("edital", edital.getId().longValue()).setBoolean("exigencias", exigencias.booleanValue()).setBoolean("documentacao", documentacao.booleanValue()).iterate();
      }
      if ((status != null) && (exigencias != null) && (documentacao != null))
      {
        it = this.getSession().createQuery("select projeto.id, projeto.titulo, projeto.proponente , projeto.situacao from Projeto projeto where (projeto.edital = :edital) and (projeto.situacao = :situacao) and (projeto.exigencias = :exigencias) and (projeto.documentacao = :documentacao) and  (projeto.ativo = 1)  order by projeto.titulo").setLong("edital", edital.getId().longValue()).setInteger("situacao", status.intValue()).setBoolean("exigencias", exigencias.booleanValue()).setBoolean("documentacao", documentacao.booleanValue()).iterate();
      }

      // The tuples are id, titulo, proponente and situacao in select order, and they are cast to
      // match the ResumoProjetoStatus constructor.
      while (it.hasNext())
      {
        Object[] obj = (Object[])it.next();
        retorno.add(new ResumoProjetoStatus((Long)obj[0], (String)obj[1], (Produtor)obj[2], (Integer)obj[3]));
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

  /**
   * Same projection as the filtered overload with no filters set, but ativo is bound as a
   * parameter here rather than written as a literal.
   */
  public List listarResumosProjetosStatus(Edital edital)
  {
    List retorno = new LinkedList();
    try
    {
      this.beginTransaction();
      Iterator it = this.getSession().createQuery("select projeto.id, projeto.titulo, projeto.proponente , projeto.situacao from Projeto projeto where (projeto.edital = :edital) and (projeto.ativo = :ativo) order by projeto.titulo").setLong("edital", edital.getId().longValue()).setBoolean("ativo", true).iterate();
      while (it.hasNext())
      {
        Object[] obj = (Object[])it.next();
        retorno.add(new ResumoProjetoStatus((Long)obj[0], (String)obj[1], (Produtor)obj[2], (Integer)obj[3]));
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

  /**
   * Returns true only when the project has a codigo and recuperarProjeto finds at least one row
   * with the same titulo, edital and proponente. A project without a codigo, an empty result or a
   * failed query (null) all give false.
   */
  public boolean existe(Projeto projeto)
  {
    boolean retorno = false;

    if (projeto.getCodigo() != null)
    {
      List projetos = recuperarProjeto(projeto.getTitulo(), projeto.getEdital(), projeto.getProponente());
      Projeto projetoSalvo = null;
      if ((projetos != null) && (projetos.size() > 0))
      {
        projetoSalvo = (Projeto)projetos.get(0);
      }
      if (projetoSalvo != null)
      {
        retorno = true;
      }
    }

    return retorno;
  }

  /**
   * Defaults to true. A project with no id, or one whose id has no stored row, may be updated. The
   * result is false only when the stored row's podeEditar rejects the given ehMivifen flag.
   */
  public boolean podeAtualizar(Projeto projeto, boolean ehMivifen)
  {
    boolean retorno = true;
    if (projeto.getId() != null)
    {
      Projeto projetoSalvo = null;
      this.beginTransaction();
      // The stored copy is loaded, rather than the passed object being asked, so the check
      // reflects persisted state and not unsaved edits.
      projetoSalvo = (Projeto)this.get(Projeto.class, projeto.getId());
      this.commit();
      if ((projetoSalvo != null) && (!(projetoSalvo.podeEditar(ehMivifen))))
      {
        retorno = false;
      }
    }
    return retorno;
  }

  /**
   * Returns false when the project has no id or no stored row is found. Otherwise it returns
   * whatever the stored row's own guardarVersao reports.
   */
  public boolean guardarVersao(Projeto projeto, boolean ehMivifen)
  {
    boolean retorno = false;
    System.out.println("##### repositorio guarda versão");
    if (projeto.getId() != null)
    {
      System.out.println(new StringBuilder().append("##### id ").append(projeto.getId()).toString());
      Projeto projetoSalvo = null;
      this.beginTransaction();
      // Mivifen loads the exact row by id. Others load the active version of the same codigo.
      if (ehMivifen)
      {
        projetoSalvo = (Projeto)this.get(Projeto.class, projeto.getId());
      }
      else
      {
        projetoSalvo = recuperarProjetoPorCodigo(new CodigoProjeto(projeto.getCodigo()));
      }
      System.out.println(new StringBuilder().append("##### projetoSalvo ").append(projetoSalvo).toString());
      // The transaction is committed before guardarVersao is called on the loaded row, so that
      // call runs outside this method's transaction.
      this.commit();
      if (projetoSalvo != null)
      {
        retorno = projetoSalvo.guardarVersao();
        System.out.println(new StringBuilder().append("##### retorno ").append(retorno).toString());
      }
    }
    return retorno;
  }

  public Projeto recuperarProjeto(Long id)
  {
    Projeto retorno = null;
    try
    {
      this.beginTransaction();
      // The lookup by id uses a criteria query and takes the first match; it returns null when
      // nothing is found or the query fails.
      List l = this.getSession().createCriteria(Projeto.class).add(net.sf.hibernate.expression.Expression.eq("id", id)).list();
      if ((l != null) && (l.size() > 0))
      {
        retorno = (Projeto)l.get(0);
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

  /**
   * Left empty: unlike the situation repository, nothing is seeded for projects.
   */
  public void inicializar()
  {
  }

  /**
   * Returns the current version for a codigo, meaning the row with ativo true. It returns null
   * when there is no such row or the query throws.
   */
  public Projeto recuperarProjetoPorCodigo(CodigoProjeto codigo)
  {
    Projeto projeto = null;
    this.beginTransaction();
    try
    {
      List projetos = this.getSession().createCriteria(Projeto.class).add(net.sf.hibernate.expression.Expression.eq("codigo", codigo.getId())).add(net.sf.hibernate.expression.Expression.eq("ativo", new Boolean(true))).list();
      // The commit happens before the list is read. The entities are already loaded at this point,
      // so reading them afterwards does not need the transaction.
      this.commit();
      if (projetos.size() > 0)
      {
        projeto = (Projeto)projetos.get(0);
      }
    }
    catch (HibernateException e)
    {
      e.printStackTrace();
      this.rollback();
    }

    return projeto;
  }

  public List listarProjetos(Produtor produtor, Edital edital)
  {
    List retorno = null;
    try
    {
      this.beginTransaction();
      // Restricts the results to one producer's active projects within the given edital.
      retorno = this.getSession().createCriteria(Projeto.class).add(net.sf.hibernate.expression.Expression.eq("edital", edital)).add(net.sf.hibernate.expression.Expression.eq("ativo", new Boolean(true))).add(net.sf.hibernate.expression.Expression.eq("proponente", produtor)).list();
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

  public List listarHistoricoProjeto(Projeto projeto)
  {
    List retorno = null;
    try
    {
      this.beginTransaction();
      // History is the inactive rows sharing the project's codigo. The active version is excluded,
      // so a project that was never versioned gives an empty list.
      retorno = this.getSession().createCriteria(Projeto.class).add(net.sf.hibernate.expression.Expression.eq("codigo", projeto.getCodigo())).add(net.sf.hibernate.expression.Expression.eq("ativo", new Boolean(false))).list();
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

  public List listarComprovantes()
  {
    List retorno = null;
    try
    {
      this.beginTransaction();
      // Every stored receipt is returned with no filter and no ordering.
      retorno = this.getSession().createCriteria(ComprovanteEnvio.class).list();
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

  /**
   * Unlike armazenarProjeto, no id is assigned before saving. Whatever save does with the
   * receipt's id is what gets stored.
   */
  public boolean armazenarComprovante(ComprovanteEnvio comprovante)
  {
    boolean sucesso = false;
    this.beginTransaction();
    sucesso = this.save(comprovante);
    if (sucesso == false)
      rollback();
    else
      commit();
    closeSession();
    return sucesso;
  }

  /**
   * Persists a fresh CodigoProjeto and returns that same object. It returns null if the save or
   * commit throws.
   */
  public CodigoProjeto proximoCodigo()
  {
    CodigoProjeto retorno = new CodigoProjeto();
    try
    {
      this.beginTransaction();
      getSession().save(retorno);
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
}
