/*
 * Holds one earlier submission of a project: its year, title, approved and raised amounts, status
 * and the owning Projeto. Instances are ordered by the posicao field through compareTo. The two
 * clone methods build a new instance field by field and differ only in which Projeto the copy
 * points to. The id is never copied, so a clone starts without one.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.util.InterfaceEntidadeOrdenada;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ProjetoAnterior implements Serializable, Comparable, InterfaceEntidadeOrdenada, Cloneable {
    
    private Long id;
    private Projeto projeto;
    
    /**
     * Ano em que o projeto foi trabalho anteriormente (referente ao projeto atual)
     */
    private Integer anoProtocolado;
    
    /**
     * Título do projeto (igual ou parecido com o atual)
     */
    private String titulo;
    
    /**
     * Valor Aprovado (valor estimado, de modo geral) para o projeto (padrão ZERO)
     */
    private BigDecimal valorAprovado = new BigDecimal(0);
    
    /**
     * Valor captado (referente ao ano protocolado) para o projeto (padrão ZERO)
     */
    private BigDecimal valorCaptado = new BigDecimal(0);
    
    /**
     * Situação atual do Projeto protocolado anteriormente
     */
    private Situacao situacao;
    
    /**
     * Ordering key read by compareTo. It defaults to zero, so objects whose position was never set
     * all compare as equal.
     */
    private int posicao;

    /**
     * Defaults anoProtocolado to the year before the current one, using the system clock. For
     * example, if the calendar year is N, the field starts at N - 1.
     */
    public ProjetoAnterior()
    {
        //sempre inicia o ano do anoProtocolado com o ano anterior ao atual
        anoProtocolado = new Integer(new GregorianCalendar().get(Calendar.YEAR) - 1);
    }

    public Long getId() {
        return id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public Projeto getProjeto() {
        return projeto;
    }
    
    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }
    
    public Integer getAnoProtocolado() {
        return anoProtocolado;
    }

    public void setAnoProtocolado(Integer anoProtocolado) {
        this.anoProtocolado = anoProtocolado;
    }
    
    public String getTitulo() {
        return titulo;
    }
    
    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
    
    public BigDecimal getValorAprovado() {
        return valorAprovado;
    }
    
    public void setValorAprovado(BigDecimal valorAprovado) {
        this.valorAprovado = valorAprovado;
    }
    
    public BigDecimal getValorCaptado() {
        return valorCaptado;
    }
    
    public void setValorCaptado(BigDecimal valorCaptado) {
        this.valorCaptado = valorCaptado;
    }
    
    public Situacao getSituacao() {
        return situacao;
    }
    
    public void setSituacao(Situacao situacao) {
        this.situacao = situacao;
    }
    
    /**
     * Gives the year, a space, then the title. A null title prints as "null".
     */
    public String toString(){
        return this.anoProtocolado + " " + this.titulo;
    }
    
    public int getPosicao()
    {
        return posicao;
    }

    public void setPosicao(int posicao)
    {
        this.posicao = posicao;
    }

    public int compareTo(Object o)
    {
        // Any argument that is not a ProjetoAnterior yields -1, whichever object it is.
        if(!(o instanceof ProjetoAnterior))
            return -1;
        
        ProjetoAnterior outro = (ProjetoAnterior) o;
        // Difference of the two positions. For example, 3 against 5 gives -2, so the lower
        // position sorts first.
        return this.posicao - outro.posicao;
    }
    
    public Object clone()
    {
        ProjetoAnterior inst = new ProjetoAnterior();
        // The projeto on the right is this object's own field, so the copy keeps the same Projeto
        // reference as the source.
        inst.projeto = this.projeto == null ? null : projeto;
        inst.anoProtocolado = this.anoProtocolado == null ? null : new Integer(anoProtocolado.intValue());
        inst.titulo = this.titulo == null ? null : new String(titulo);
        // BigDecimal values are immutable, so the copy shares the same amount objects with the
        // source.
        inst.valorAprovado = this.valorAprovado == null ? null : valorAprovado;
        inst.valorCaptado = this.valorCaptado == null ? null : valorCaptado;
        // The status is copied by calling Situacao's own clone method.
        inst.situacao = this.situacao == null ? null : (Situacao)situacao.clone();
        inst.posicao = posicao;
        return inst;
    }

    public Object clone(Projeto projeto)
    {
        ProjetoAnterior inst = new ProjetoAnterior();
        // The copy points to the given projeto only when the source already had one. A source with
        // no project yields a copy with none, whatever is passed in.
        inst.projeto = this.projeto == null ? null : projeto;
        inst.anoProtocolado = this.anoProtocolado == null ? null : new Integer(anoProtocolado.intValue());
        inst.titulo = this.titulo == null ? null : new String(titulo);
        inst.valorAprovado = this.valorAprovado == null ? null : valorAprovado;
        inst.valorCaptado = this.valorCaptado == null ? null : valorCaptado;
        inst.situacao = this.situacao == null ? null : (Situacao)situacao.clone();
        inst.posicao = posicao;
        return inst;
    }
    
}
