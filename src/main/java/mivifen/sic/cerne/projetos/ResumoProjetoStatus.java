/*
 * Lightweight summary of one project row: id, titulo, producer and numeric situation. The
 * repository's summary listings fill these, and the lighter listing leaves producer and situation
 * null. compareTo orders summaries by titulo.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.produtores.Produtor;

public class ResumoProjetoStatus
{
  Long id;
  String titulo;
  Produtor produtor;
  Integer situacao;

  public ResumoProjetoStatus(Long id, String titulo, Produtor produtor, Integer situacao)
  {
    this.id = id;
    this.titulo = titulo;
    this.produtor = produtor;
    this.situacao = situacao;
  }

  public Long getId()
  {
    return id;
  }

  public String getTitulo()
  {
    return titulo;
  }

  public String toString()
  {
    return new String(this.titulo);
  }

  /**
   * Orders summaries by titulo using String ordering, and returns -1 for any object that is not a
   * ResumoProjetoStatus.
   */
  public int compareTo(Object o)
  {
    if (o instanceof ResumoProjetoStatus)
    {
      ResumoProjetoStatus outro = (ResumoProjetoStatus)o;
      return this.titulo.compareTo(outro.titulo);
    }
    return -1;
  }

  public Produtor getProdutor()
  {
    return produtor;
  }

  public void setProdutor(Produtor produtor)
  {
    this.produtor = produtor;
  }

  public Integer getSituacao()
  {
    return situacao;
  }

  public void setSituacao(Integer situacao)
  {
    this.situacao = situacao;
  }
}
