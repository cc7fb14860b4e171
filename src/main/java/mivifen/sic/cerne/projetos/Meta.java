/*
 * Abstract base for a project's goals: each holds a number, a description, a set of Etapa steps
 * and two sets of installments, and sums money over its steps. Subclasses fix the description in
 * their constructor and choose the concrete type that clone and clone(Projeto) create; both hand
 * field copying to the protected copy methods here. Steps and installments keep a back-reference
 * to their goal, which the add and remove methods set or clear along with the set change. Ordering
 * is by numero alone.
 */
package mivifen.sic.cerne.projetos;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class Meta implements Serializable, Cloneable, Comparable
{
    private String descricao;
    /**
     * May stay null until getEtapas creates it or setEtapas assigns it; the money sums treat null
     * as zero.
     */
    private Set etapas;
    private Long id;
    private int numero;
    private Set parcelas;
    private Set parcelasFuncultura;
    private Projeto projeto;
    /**
     * These match what each subclass constructor passes to setDescricao; the empty one belongs to
     * MetaUsuario.
     */
    public static final String DESCRICAO_USUARIO = "";
    public static final String DESCRICAO_ELABORACAO = "Elabora\347\343o de Projetos";
    public static final String DESCRICAO_DIVULGACAO = "Divulga\347\343o";
    public static final String DESCRICAO_ADMINISTRACAO = "Administra\347\343o";
    public static final String DESCRICAO_FISCALIZACAO = "Fiscaliza\347\343o";
    public static final String DESCRICAO_IMPOSTOS = "Encargos e Impostos";

    public String getDescricao()
    {
        return descricao;
    }

    /**
     * Creates the set on first use, so callers get a non-null set that is the field itself; adding
     * to it changes this goal.
     */
    public Set getEtapas()
    {
        if(etapas == null)
            etapas = new HashSet(15);
        return etapas;
    }

    /**
     * Counts only within the set passed in, not this goal's own steps; an empty set gives 0.
     */
    public int getQtdEtapasFonteFuncultura(Set etapas)
    {
        int retorno = 0;
        for(Iterator i = etapas.iterator(); i.hasNext();)
        {
            Etapa etapa = (Etapa)i.next();
            if(etapa.isFonteFuncultura())
                retorno++;
        }

        return retorno;
    }

    public Long getId()
    {
        return id;
    }

    public int getNumero()
    {
        return numero;
    }

    public Set getParcelas()
    {
        if(parcelas == null)
            parcelas = new HashSet(5);
        return parcelas;
    }

    public Set getParcelasFuncultura()
    {
        if(parcelasFuncultura == null)
            parcelasFuncultura = new HashSet(5);
        return parcelasFuncultura;
    }

    public Projeto getProjeto()
    {
        return projeto;
    }

    /**
     * Adds each step's getCustoTotal to a 0.00 start; no set or an empty set gives 0.00. Example:
     * steps of 150.00 and 49.50 give 199.50.
     */
    public BigDecimal getValorTotal()
    {
        BigDecimal total = new BigDecimal("0.00");
        if(etapas == null)
            return total;
        total.setScale(2);
        for(Iterator it = etapas.iterator(); it.hasNext();)
        {
            Etapa atividade = (Etapa)it.next();
            total = total.add(atividade.getCustoTotal());
        }

        return total;
    }

    public BigDecimal getValorTotalFuncultura()
    {
        BigDecimal total = new BigDecimal("0.00");
        if(etapas == null)
            return total;
        total.setScale(2);
        for(Iterator it = etapas.iterator(); it.hasNext();)
        {
            Etapa atividade = (Etapa)it.next();
            total = total.add(atividade.getValorTotalFuncultura());
        }

        return total;
    }

    /**
     * Only steps paid to a natural person count, each adding its Funcultura total times its INSS
     * rate. Example: 1000.00 at 0.20 adds 200.0000, as multiply adds the operands' scales.
     */
    public BigDecimal getValorINSS()
    {
        BigDecimal total = new BigDecimal("0.00");
        if(etapas == null)
            return total;
        total.setScale(2);
        for(Iterator it = etapas.iterator(); it.hasNext();)
        {
            Etapa atividade = (Etapa)it.next();
            if(atividade.isPagamentoPessoaFisica())
                total = total.add(atividade.getValorTotalFuncultura().multiply(atividade.getPorcentagemINSS()));
        }

        return total;
    }

    /**
     * Compares the exact runtime class, so a subclass of MetaUsuario would answer false.
     */
    public boolean isTipoUsuario()
    {
        return MetaUsuario.class.equals(getClass());
    }

    public void setDescricao(String descricao)
    {
        this.descricao = descricao;
    }

    /**
     * descricao must be set first, since removerEtapaCPMF calls equals on it. The set is kept, not
     * copied, and EtapaCPMF entries are removed from it in place.
     */
    public void setEtapas(Set atividades)
    {
        etapas = atividades;
        removerEtapaCPMF();
    }

    /**
     * Works on an array copy so entries can leave the set without a
     * ConcurrentModificationException.
     */
    private void removerEtapaCPMF()
    {
        if(descricao.equals("Encargos e Impostos"))
        {
            Object etapas[] = this.etapas.toArray();
            for(int i = 0; i < etapas.length; i++)
            {
                Object etapaAtual = etapas[i];
                if(etapaAtual instanceof EtapaCPMF)
                    this.etapas.remove(etapaAtual);
            }

        }
    }

    private void adicionaCPMF()
    {
        if(!descricao.equals("Encargos e Impostos"))
            return;
        Object etapas[] = this.etapas.toArray();
        boolean possuiCPMF = false;
        for(int i = 0; i < etapas.length && !possuiCPMF; i++)
        {
            Object etapaAtual = etapas[i];
            if(etapaAtual instanceof EtapaCPMF)
                possuiCPMF = true;
        }

        if(!possuiCPMF)
        {
            Etapa etapaCPMF = new EtapaCPMF();
            etapaCPMF.setMeta(this);
            this.etapas.add(etapaCPMF);
        }
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setNumero(int numero)
    {
        this.numero = numero;
    }

    public void setParcelas(Set parcelas)
    {
        this.parcelas = parcelas;
    }

    public void setParcelasFuncultura(Set parcelasFuncultura)
    {
        this.parcelasFuncultura = parcelasFuncultura;
    }

    public void setProjeto(Projeto projeto)
    {
        this.projeto = projeto;
    }

    public String toString()
    {
        return descricao;
    }

    public void addEtapa(Etapa eta)
    {
        eta.setMeta(this);
        getEtapas().add(eta);
    }

    /**
     * Does nothing for a step not held here; otherwise removes it and clears its back-reference.
     */
    public void removeEtapa(Etapa eta)
    {
        if(getEtapas().contains(eta))
        {
            etapas.remove(eta);
            eta.setMeta(null);
        }
    }

    public void removerParcela(ParcelaMeta parcela)
    {
        if(getParcelas().contains(parcela))
        {
            parcelas.remove(parcela);
            parcela.setMeta(null);
        }
    }

    public void removerParcelaFuncultura(ParcelaFunculturaMeta parcela)
    {
        if(getParcelasFuncultura().contains(parcela))
        {
            parcelasFuncultura.remove(parcela);
            parcela.setMeta(null);
        }
    }

    /**
     * Returns the EtapaINSS met last in iteration order, or null if there is none.
     */
    public Etapa getEtapaINSS()
    {
        Etapa inss = null;
        for(Iterator iteratorEtapas = getEtapas().iterator(); iteratorEtapas.hasNext();)
        {
            Etapa etapa = (Etapa)iteratorEtapas.next();
            if(etapa instanceof EtapaINSS)
                inss = etapa;
        }

        return inss;
    }

    public Etapa getEtapaCPMF()
    {
        Etapa cpmf = null;
        for(Iterator iteratorEtapas = getEtapas().iterator(); iteratorEtapas.hasNext();)
        {
            Etapa etapa = (Etapa)iteratorEtapas.next();
            if(etapa instanceof EtapaCPMF)
                cpmf = etapa;
        }

        return cpmf;
    }

    public abstract Object clone(Projeto projeto);

    /**
     * Goals 2 and 5 give -3; any non-Meta gives -1. Equal numbers compare as 0, so a sorted set
     * keeps only one.
     */
    public int compareTo(Object o)
    {
        if(!(o instanceof Meta))
            return -1;
        Meta outra = (Meta)o;
        return numero - outra.numero;
    }

    /**
     * Steps are cloned with clone(inst) so they point at the copy; installments use clone(), which
     * keeps the original goal. id is not copied, projeto is shared, and fresh sets are always
     * created.
     */
    protected Object copy(Meta inst)
    {
        inst.descricao = descricao == null ? null : new String(descricao);
        inst.etapas = new HashSet();
        if(etapas != null)
            for(Iterator it = etapas.iterator(); it.hasNext(); inst.etapas.add(((Etapa)it.next()).clone(inst)));
        inst.numero = numero;
        inst.parcelas = new HashSet();
        if(parcelas != null)
            for(Iterator it = parcelas.iterator(); it.hasNext(); inst.parcelas.add(((ParcelaMeta)it.next()).clone()));
        inst.parcelasFuncultura = new HashSet();
        if(parcelasFuncultura != null)
            for(Iterator it = parcelasFuncultura.iterator(); it.hasNext(); inst.parcelasFuncultura.add(((ParcelaFunculturaMeta)it.next()).clone()));
        inst.projeto = projeto == null ? null : projeto;
        return inst;
    }

    /**
     * projeto becomes the given one only if this goal had a project, and installments that had a
     * goal point at the copy.
     */
    protected Object copy(Meta inst, Projeto projeto)
    {
        inst.projeto = this.projeto == null ? null : projeto;
        inst.descricao = descricao == null ? null : new String(descricao);
        inst.etapas = new HashSet();
        if(etapas != null)
            for(Iterator it = etapas.iterator(); it.hasNext(); inst.etapas.add(((Etapa)it.next()).clone(inst)));
        inst.numero = numero;
        inst.parcelas = new HashSet();
        if(parcelas != null)
            for(Iterator it = parcelas.iterator(); it.hasNext(); inst.parcelas.add(((ParcelaMeta)it.next()).clone(inst)));
        inst.parcelasFuncultura = new HashSet();
        if(parcelasFuncultura != null)
        {
            for(Iterator it = parcelasFuncultura.iterator(); it.hasNext(); inst.parcelasFuncultura.add(((ParcelaFunculturaMeta)it.next()).clone(inst)));
            return inst;
        } else
        {
            return inst;
        }
    }
}
