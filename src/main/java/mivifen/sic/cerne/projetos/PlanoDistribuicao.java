/*
 * Holds one line of a project's distribution plan (descricao, quantidade, destino, formaRepasse
 * and posicao), sorted by posicao. equals and hashCode cover those five fields, while
 * businessEquals leaves posicao out so two lines with the same content match wherever they sit.
 * clone(Projeto) copies a line into another project.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.util.InterfaceEntidadeOrdenada;

import java.io.Serializable;

public class PlanoDistribuicao implements Serializable, Comparable, InterfaceEntidadeOrdenada, Cloneable {
    private Long id;
    private String descricao;
    /**
     * Starts at 0 so toString and the comparisons have a value before any setter runs.
     */
    private Integer quantidade = new Integer(0);
    private Projeto projeto;
    private String destino;
    private FormaDeRepasse formaRepasse;
    private int posicao;
   
    /**
     * @return Returns the formaRepasse.
     */
    public FormaDeRepasse getFormaRepasse() {
        return formaRepasse;
    }
    /**
     * @param formaRepasse The formaRepasse to set.
     */
    public void setFormaRepasse(FormaDeRepasse formaRepasse) {
        this.formaRepasse = formaRepasse;
    }
    
    /**
     * @return Returns the id.
     */
    public Long getId() {
        return id;
    }
    /**
     * @param id The id to set.
     */
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * @return Returns the descricao.
     */
    public String getDescricao() {
        return descricao;
    }
    /**
     * @param descricao The descricao to set.
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    /**
     * @return Returns the quantidade.
     */
    public Integer getQuantidade() {
        return quantidade;
    }
    /**
     * @param quantidade The quantidade to set.
     */
    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }
    
    /**
     * Truncates toward zero through intValue: 12.9 becomes 12 and -1.5 becomes -1. A null argument
     * throws NullPointerException.
     */
    public void setQuantidade(Double quantidade) {
        this.quantidade = new Integer(quantidade.intValue());
    }
    /**
     * @return Returns the projeto.
     */
    public Projeto getProjeto() {
        return projeto;
    }
    /**
     * @param projeto The projeto to set.
     */
    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }
    
    /**
     * @return Returns the destino.
     */
    public String getDestino() {
        return destino;
    }
    /**
     * @param destino The destino to set.
     */
    public void setDestino(String destino) {
        this.destino = destino;
    }
    
    /**
     * quantidade must not be null here, since toString is called on it.
     */
    public String toString()
    {
        return descricao + " : " + quantidade.toString();
    }
    
    /**
     * Sorts by position difference: positions 4 and 1 give 3. Any other type gives -1.
     */
    public int compareTo(Object o)
    {
        if(!(o instanceof PlanoDistribuicao))
        {
            return -1;
        } else
        {
            PlanoDistribuicao outro = (PlanoDistribuicao)o;
            return posicao - outro.posicao;
        }
    }

    public int getPosicao()
    {
        return posicao;
    }

    public void setPosicao(int posicao)
    {
        this.posicao = posicao;
    }
    
    /**
     * Compares descricao, destino, formaRepasse and quantidade but not posicao, id or projeto; obj
     * must not be null. Two lines at positions 1 and 2 with the same content are business-equal
     * though equals is false.
     */
    public boolean businessEquals(PlanoDistribuicao obj)
    {
    	if (   (descricao == null      ? obj.descricao == null      : descricao.equals(obj.descricao)) &&
		       (destino == null        ? obj.destino == null        : destino.equals(obj.destino)) &&
		       (formaRepasse == null   ? obj.formaRepasse == null   : formaRepasse.equals(obj.formaRepasse)) &&
		       (quantidade == null    ? obj.quantidade == null     : quantidade.equals(obj.quantidade))
    	    )
        {
            return true;
        }
        
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
    	// Mixes the same five fields that equals compares, so equal objects hash alike. Example:
    	// all four reference fields null and posicao 3 give 31*923521+3 = 28629154. Changing any
    	// of these fields changes the hash of an object already held in a hash-based set.
    	final int PRIME = 31;
    	int result = 1;
        result = PRIME * result + 
        		((descricao == null) ? 0 : descricao.hashCode());
        result = PRIME * result + 
        		((quantidade == null) ? 0 : quantidade.hashCode());
        result = PRIME * result + 
        		((destino == null) ? 0 : destino.hashCode());
        result = PRIME * result + 
        		((formaRepasse == null) ? 0 : formaRepasse.hashCode());
        result = PRIME * result + posicao;

    	return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // mesmo endereco de memoria?
        if (this == obj) return true;

        // esta nulo?
        if (obj == null) return false;

        // sao de classes diferentes?
        if (obj.getClass() != this.getClass())
        {
            return false;
        }
        
        // castando o outro objeto
        final PlanoDistribuicao other = (PlanoDistribuicao) obj;

        // id and projeto are ignored, so equal content and position make two lines equal even
        // across projects.
        if (    (descricao == null      ? other.descricao == null      : descricao.equals(other.descricao)) &&
		        (quantidade == null    ? other.quantidade == null     : quantidade.equals(other.quantidade)) &&
		        (destino == null        ? other.destino == null        : destino.equals(other.destino)) &&
                (formaRepasse == null   ? other.formaRepasse == null   : formaRepasse.equals(other.formaRepasse)) &&
                (posicao == other.posicao)
       	    )
        {
            return true;
        }
        
        return false;
    }    

    /**
     * projeto becomes the given one only if this line had a project. formaRepasse is cloned
     * through its own clone, quantidade is shared as an immutable Integer, and id stays null.
     */
    public Object clone(Projeto projeto)
    {
        PlanoDistribuicao inst = new PlanoDistribuicao();
        inst.descricao = descricao == null ? null : new String(descricao);
        inst.quantidade = quantidade == null ? null : quantidade;
        inst.projeto = this.projeto == null ? null : projeto;
        inst.destino = destino == null ? null : new String(destino);
        inst.formaRepasse = formaRepasse == null ? null : (FormaDeRepasse) formaRepasse.clone();
        inst.posicao = posicao;
        return inst;
    }
}
