package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.fontesderecurso.FonteDeRecurso;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Links a funding source to a project, with the amount informed for it and the stage expenses
 * charged to it.
 */
public class FonteDeRecursoProjeto implements Serializable, Comparable, Cloneable {

    private final static BigDecimal zero = new BigDecimal("0.00");
    private Long id;
    private Projeto projeto;
    private FonteDeRecurso fonteDeRecurso;
    private Set despesasEtapas;
    private BigDecimal valorInformado = new BigDecimal("0.00");

    public FonteDeRecursoProjeto() {
    }

    public Set getDespesasEtapas() {
        return despesasEtapas;
    }

    public void setDespesasEtapas(Set despesasEtapas) {
        this.despesasEtapas = despesasEtapas;
    }

    /**
     * @return fonteDeRecurso
     */
    public FonteDeRecurso getFonteDeRecurso() {
        return fonteDeRecurso;
    }

    /**
     * @param fonteDeRecurso A fonteDeRecurso para definir.
     */
    public void setFonteDeRecurso(FonteDeRecurso fonteDeRecurso) {
        this.fonteDeRecurso = fonteDeRecurso;
    }

    /**
     * @return id
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id A id para definir.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return projeto
     */
    public Projeto getProjeto() {
        return projeto;
    }

    /**
     * @param projeto A projeto para definir.
     */
    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }

    /**
     * Sums the expense values. With no expense set it returns 0.00, and an element that is not a
     * DespesaEtapa is skipped after its stack trace is printed.
     */
    public BigDecimal getTotal() {
        BigDecimal result = new BigDecimal("0.00");
        if (despesasEtapas != null) {
            Iterator it = despesasEtapas.iterator();
            DespesaEtapa despesa;
            while (it.hasNext()) {
                try {
                    despesa = (DespesaEtapa) it.next();
                    result = result.add(despesa.getValor());
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * @return Returns the valorInformado.
     */
    public BigDecimal getValorInformado() {
        return this.valorInformado;
    }

    /**
     * @param valorInformado The valorInformado to set.
     */
    public void setValorInformado(BigDecimal valorInformado) {
        this.valorInformado = valorInformado;
    }

    /**
     * @param valorInformado The valorInformado to set.
     */
    public void setValorInformado(double valorInformado) {
        // The decimal text of the double is used and the scale is fixed at two, so 0.1 becomes 0.10.
        this.valorInformado = new BigDecimal(Double.toString(valorInformado)).setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    /*
    * (non-Javadoc)
    *
    * @see java.lang.Object#hashCode()
    */
    public int hashCode() {
        // Uses the same two fields that equals compares; a null field contributes zero.
        int hashCode = 1;
        hashCode = hashCode + 31 * (projeto == null ? 0 : projeto.hashCode());
        hashCode = hashCode + 31 * (fonteDeRecurso == null ? 0 : fonteDeRecurso.hashCode());
        return hashCode;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return fonteDeRecurso.toString();
    }

    /**
     * Percentage of the project's informed total held by this source, to two decimals. Example:
     * 2500.00 of 10000.00 gives 25.00. A zero total returns 0.00 instead of dividing.
     */
    public BigDecimal getPorcentagemValorProjeto() {
        BigDecimal total = this.getProjeto().getValorTotalInformado();
        BigDecimal porc = null;
        
        // compareTo ignores scale, so 0 and 0.00 both count as zero.
        if (total.compareTo(zero) != 0) {
            porc = valorInformado.multiply(new BigDecimal("100.00"));
            porc = porc.divide(total, 2, BigDecimal.ROUND_HALF_EVEN);
        } else {
        	porc = new BigDecimal("0.00");
        }

        return porc;
    }

    /**
     * Orders by funding source only; an argument of another type compares as equal.
     */
    public int compareTo(Object o) {
        int diferenca = 0;
        if (o instanceof FonteDeRecursoProjeto) {
            FonteDeRecursoProjeto outra = (FonteDeRecursoProjeto) o;
            diferenca = this.getFonteDeRecurso().compareTo(outra.getFonteDeRecurso());
        }
        return diferenca;
    }

    /**
     * Cria uma cópia: a fonte de recurso é clonada, as despesas são copiadas para um novo conjunto,
     * o projeto e o valor informado são compartilhados.
     * @return Object clone do objeto this
     */
    public Object clone() {
        FonteDeRecursoProjeto inst = new FonteDeRecursoProjeto();
        inst.projeto = this.projeto == null ? null : this.projeto;
        inst.fonteDeRecurso = this.fonteDeRecurso == null ? null : (FonteDeRecurso) this.fonteDeRecurso.clone();
        inst.despesasEtapas = this.despesasEtapas == null ? null : new HashSet(this.despesasEtapas);
        inst.valorInformado = this.valorInformado == null ? null : this.valorInformado;
        return inst;
    }

    /**
     * Cria uma cópia como em clone(), associada ao projeto informado quando esta fonte tem projeto.
     * @return clone do objeto this
     */
    public FonteDeRecursoProjeto clone(Projeto projeto) {
        FonteDeRecursoProjeto inst = new FonteDeRecursoProjeto();
        inst.projeto = (this.projeto == null ? null : projeto);
        inst.fonteDeRecurso = (this.fonteDeRecurso == null ? null : (FonteDeRecurso) this.fonteDeRecurso.clone());
        inst.despesasEtapas = (this.despesasEtapas == null ? null : new HashSet(this.despesasEtapas));
        inst.valorInformado = (this.valorInformado == null ? null : this.valorInformado);
        return inst;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance is never equal.
        if (o.getClass() != this.getClass()) {
            return false;
        }
        FonteDeRecursoProjeto castedObj = (FonteDeRecursoProjeto) o;
        // Equal when project and funding source match; the informed value and expenses are not
        // compared.
        if (    ((this.projeto == null) ? castedObj.projeto == null : this.projeto.equals(castedObj.projeto)) &&
                ((this.fonteDeRecurso == null) ? castedObj.fonteDeRecurso == null :
                        this.fonteDeRecurso.equals(castedObj.fonteDeRecurso))       ) {
            return true;
        } else {
            return false;
        }
    }
}
