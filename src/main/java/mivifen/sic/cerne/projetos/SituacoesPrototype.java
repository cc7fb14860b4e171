/*
 * Lazily created single instance that holds a small map of Situacao copies keyed by an Integer
 * built from each id. The map is filled with three entries when the instance is constructed.
 * RepositorioSituacoesHibernate iterates these values to seed its table.
 */
package mivifen.sic.cerne.projetos;

import java.util.HashMap;
import java.util.Iterator;

public class SituacoesPrototype
{
  private static SituacoesPrototype instance;
  private HashMap situacoes;

  public static SituacoesPrototype getInstance()
  {
    if (instance == null)
    {
      instance = new SituacoesPrototype();
    }

    return instance;
  }

  private SituacoesPrototype()
  {
    // Initial capacity 5 is enough to hold the three built-in entries.
    this.situacoes = new HashMap(5);
    inicializar();
  }

  public void inicializar()
  {
    Situacao situacao = new Situacao();
    situacao.setId("E");
    situacao.setTitulo("Em Execução");
    armazenar(situacao);

    situacao = new Situacao();
    situacao.setId("C");
    situacao.setTitulo("Concluído");
    armazenar(situacao);

    situacao = new Situacao();
    situacao.setId("S");
    situacao.setTitulo("Suspenso");
    armazenar(situacao);
  }

  /**
   * Stores a clone rather than the caller's object, so later changes to the caller's Situacao do
   * not alter the map. An entry with the same key is replaced, and the method always returns true.
   */
  public boolean armazenar(Situacao situacao)
  {
    Situacao copia = (Situacao)situacao.clone();
    if (this.situacoes.containsKey(new Integer(copia.getId())))
    {
      this.situacoes.remove(new Integer(copia.getId()));
    }
    this.situacoes.put(new Integer(copia.getId()), copia);
    boolean retorno = true;

    return retorno;
  }

  public void remover(Situacao situacao)
  {
    if (this.situacoes.containsKey(new Integer(situacao.getId())))
    {
      this.situacoes.remove(new Integer(situacao.getId()));
    }
  }

  /**
   * The char widens to its int code to form the lookup key, and the method returns null when no
   * entry has that key.
   */
  public Situacao recuperar(char codigo)
  {
    Situacao retorno = null;

    Integer cod = new Integer(codigo);
    if (this.situacoes.containsKey(cod))
    {
      retorno = (Situacao)situacoes.get(cod);
    }

    return retorno;
  }

  public boolean contem(Situacao situacao)
  {
    return this.situacoes.containsKey(new Integer(situacao.getId()));
  }

  /**
   * Iterates the stored copies in HashMap order, which is not the order of insertion.
   */
  public Iterator getIterator()
  {
    return this.situacoes.values().iterator();
  }
}
