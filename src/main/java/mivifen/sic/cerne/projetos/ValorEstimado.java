package mivifen.sic.cerne.projetos;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Estimated cost line of a project: a description plus four amounts. Equality goes by id once one
 * is set and by identity before that.
 */
public class ValorEstimado implements Serializable, Cloneable {

    private Projeto projeto;
    private String descricao;
    private Long id;
    // Valores default, para que não fiquem nulos quando o usuário não preencher um valor
    private BigDecimal valorComIncentivo = new BigDecimal(0.0);
    private BigDecimal valorSemIncentivo = new BigDecimal(0.0);
    private BigDecimal valorNoAtacado = new BigDecimal(0.0);
    private BigDecimal valorNoVarejo = new BigDecimal(0.0);


    /**
     * Compara o atual objeto com o objeto passado
     * Uma ordenação por descrição é usada
     *
     */
    public int compareTo(Object obj) {
        // An object of any other type makes this one sort first (-1), whichever side it is on.
        if(!(obj instanceof ValorEstimado))
            return -1;

        ValorEstimado aux = (ValorEstimado) obj;
        // Orders by descricao. A null descricao on either side throws NullPointerException.
        return descricao.compareTo(aux.descricao);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Matches equals: identity hash while unsaved, id hash after. Setting an id changes the
        // hash, so don't set it while the object sits in a hash-based set.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        if(other instanceof ValorEstimado)
            return equals((ValorEstimado)other);
        else
            return false;
    }

    /**
     * Verifica se o ValorEstimado repassado eh o
     * atual.
     */
    public boolean equals(ValorEstimado valor) {
        // Two distinct unsaved instances are never equal, even with the same fields. A null
        // argument throws here when id is set; equals(Object) filters null through instanceof.
        return (id == null) ? this == valor : id.equals(valor.id);
    }

    /**
     * Retorna a <code>Descricao</code> do valor estimado
     * ex.: papelaria, equipamentos, salários, etc.
     * @return String
     */
    public String getDescricao(){
        return this.descricao;
    }

    /**
     * Retorna o código do <code>ValorEstimado</code>
     * @return Long
     */
    public Long getId(){
        return this.id;
    }

    /**
     * Retorna o projeto ao qual o valor estimado está relacionado.
     */
    public Projeto getProjeto(){
        return this.projeto;
    }

    /**
     * Retorna o valor estimado referente ao investimento, a ser realizado no projeto,
     * com benefício de incentivos fiscais.
     * @return BigDecimal
     */
    public BigDecimal getValorComIncentivo(){
        return this.valorComIncentivo;
    }

    /**
     * Retorna o valor estimado referente ao investimento, a ser realizado no projeto,
     * sem benefício de incentivos fiscais.
     * @return BigDecimal.
     */
    public BigDecimal getValorSemIncentivo(){
        return this.valorSemIncentivo;
    }

    /**
     * Estabelece a descrição do valor estimado, ex.: papelaria, equipamentos, salários, etc.
     * @param descricao
     * @see #getDescricao()
     */
    public void setDescricao(String descricao){
        this.descricao = descricao;
    }

    /**
     * Estabelece o código do <code>ValorEstimado</code>.
     * @param id
     */
    public void setId(Long id){
        this.id = id;
    }

    /**
     * Estabelece o projeto ao qual o valor estimado está atrelado.
     * @param projeto
     * @see #getProjeto()
     */
    public void setProjeto(Projeto projeto){
        this.projeto = projeto;
    }

    /**
     * Estabelece o valor estimado relacionado ao investimento realizado no projeto com benefício de incentivos fiscais
     * @param valorComIncentivo
     */
    public void setValorComIncentivo(BigDecimal valorComIncentivo){
        this.valorComIncentivo = valorComIncentivo;
    }

    /**
     * Estabelece o valor estimado relacionado ao investimento realizado no projeto sem benefício de incentivos fiscais
     * @param valorSemIncentivo
     */
    public void setValorSemIncentivo(BigDecimal valorSemIncentivo){
        this.valorSemIncentivo = valorSemIncentivo;
    }

    public BigDecimal getValorNoAtacado() {
        return valorNoAtacado;
    }

    public void setValorNoAtacado(BigDecimal valorNoAtacado) {
        this.valorNoAtacado = valorNoAtacado;
    }

    public BigDecimal getValorNoVarejo() {
        return valorNoVarejo;
    }

    public void setValorNoVarejo(BigDecimal valorNoVarejo) {
        this.valorNoVarejo = valorNoVarejo;
    }

    public String toString() {
        return descricao;
    }

    /**
     * id is not copied, so the clone is a new unsaved entity, equal only to itself. projeto and
     * the BigDecimal amounts are shared references; only descricao is copied.
     */
    public Object clone() {
        ValorEstimado inst = new ValorEstimado();
        inst.descricao = (this.descricao==null) ? null : new String(this.descricao);
        inst.projeto = (this.projeto==null) ? null : this.projeto;
        inst.valorComIncentivo = (this.valorComIncentivo==null) ? null : this.valorComIncentivo;
        inst.valorSemIncentivo = (this.valorSemIncentivo==null) ? null : this.valorSemIncentivo;
        inst.valorNoAtacado = (this.valorNoAtacado==null) ? null : this.valorNoAtacado;
        inst.valorNoVarejo = (this.valorNoVarejo==null) ? null : this.valorNoVarejo;
        return inst;
    }
    
    /**
     * Same copy, but attached to the given projeto. If this instance has no projeto, the clone
     * gets null and the argument is ignored.
     */
    public Object clone(Projeto projeto) {
        ValorEstimado inst = new ValorEstimado();
        inst.descricao = (this.descricao==null) ? null : new String(this.descricao);
        inst.projeto = (this.projeto==null) ? null : projeto;
        inst.valorComIncentivo = (this.valorComIncentivo==null) ? null : this.valorComIncentivo;
        inst.valorSemIncentivo = (this.valorSemIncentivo==null) ? null : this.valorSemIncentivo;
        inst.valorNoAtacado = (this.valorNoAtacado==null) ? null : this.valorNoAtacado;
        inst.valorNoVarejo = (this.valorNoVarejo==null) ? null : this.valorNoVarejo;
        return inst;
    }

}
