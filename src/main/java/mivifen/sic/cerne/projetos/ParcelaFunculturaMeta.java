package mivifen.sic.cerne.projetos;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One installment of a meta's Funcultura value, ordered by numero.
 */
public class ParcelaFunculturaMeta implements Serializable, Cloneable, Comparable
{
	private Long id;
	private Meta meta;
	private int numero;
	private BigDecimal valor;
	private BigDecimal valorINSS;
	
	/**
	 * Both amounts start at zero with scale 2, so a new parcela never has a null value.
	 */
	public ParcelaFunculturaMeta()
	{
		super();
		this.valor = new BigDecimal("0.00");
		this.valorINSS = new BigDecimal("0.00");
	}

	/**
	 * @return Returns the id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return Returns the meta.
	 */
	public Meta getMeta() {
		return meta;
	}
	/**
	 * @return Returns the numero.
	 */
	public int getNumero() {
		return numero;
	}
	/**
	 * @return Returns the valor.
	 */
	public BigDecimal getValor() {
		return valor;
	}
	
	/**
	 * @param id The id to set.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @param meta The meta to set.
	 */
	public void setMeta(Meta meta) {
		this.meta = meta;
	}
	/**
	 * @param numero The numero to set.
	 */
	public void setNumero(int numero) {
		this.numero = numero;
	}
	/**
	 * @param valor The valor to set.
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	
    /**
     * The copy shares meta and valor. id and valorINSS are not copied, so valorINSS is back to
     * zero.
     */
    public Object clone()
    {
        ParcelaFunculturaMeta inst = new ParcelaFunculturaMeta();
        inst.meta = meta == null ? null : meta;
        inst.numero = numero;
        inst.valor = valor == null ? null : valor;
        return inst;
    }

    /**
     * The owner becomes the given meta, but stays null when this parcela has none. valorINSS
     * resets to zero.
     */
    public Object clone(Meta meta)
    {
        ParcelaFunculturaMeta inst = new ParcelaFunculturaMeta();
        inst.meta = this.meta == null ? null : meta;
        inst.numero = numero;
        inst.valor = valor == null ? null : valor;
        return inst;
    }

    /**
     * Any other type gives -1.
     */
    public int compareTo(Object o)
    {
        if(o instanceof ParcelaFunculturaMeta)
        {
            ParcelaFunculturaMeta p = (ParcelaFunculturaMeta)o;
            return compareTo(p);
        } else
        {
            return -1;
        }
    }

    /**
     * Ascending by numero; for example 1 against 3 gives -2.
     */
    public int compareTo(ParcelaFunculturaMeta p)
    {
        return numero - p.numero;
    }

	/**
	 * @return Returns the valorINSS.
	 */
	public BigDecimal getValorINSS() {
		return valorINSS;
	}

	/**
	 * @param valorINSS The valorINSS to set.
	 */
	public void setValorINSS(BigDecimal valorINSS) {
		this.valorINSS = valorINSS;
	}
}
