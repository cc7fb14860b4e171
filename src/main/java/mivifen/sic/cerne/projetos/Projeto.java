/*
 * Holds one project proposal tied to an Edital and a Produtor: its texts, dates, money values and
 * many child collections. The add and remove methods keep each child's back-reference to its
 * project in step with the collection, and the getters create empty sets on first use. Totals per
 * funding source, Funcultura totals and the duration text are derived by walking metas, etapas and
 * fontes. equals and hashCode use only edital, proponente, titulo and versao, while
 * hashCodeCompleto folds most fields and children into one content fingerprint. podeEditar and
 * guardarVersao combine the edital's phase, situacao and the exigencias flag to decide whether the
 * project may change or a version should be kept.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.editais.Enquadramento;
import mivifen.sic.cerne.produtores.Produtor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Most collections are raw Sets, so every read casts elements to the expected child type, and a
 * wrong element type only fails at that cast.
 */
public class Projeto implements Serializable, Cloneable {

    /**
     * Codes stored in situacao. Since the constructor never assigns situacao, a new project starts
     * at 0, which is SITUACAO_ENTREGUE.
     */
    public final static int SITUACAO_ENTREGUE = 0;

    public final static int SITUACAO_EXCLUIDO = 1;

    public final static int SITUACAO_ARQUIVADO = 2;

    public final static int SITUACAO_APROVADO = 3;

    /**
     * Milliseconds in one day (86,400,000). getDuracaoEstimadaFuncultura divides a millisecond
     * difference by it to get whole days.
     */
    private static final long UM_DIA = 24*60*60*1000;

    /**
     * The constructor sets this to 0, not null, and clone copies it into a new Integer.
     */
    private Integer anoProtocolado;

    private AreaAtuacao areaPredominante;

    /**
     * Cloned as a new HashSet holding the same elements, so unlike the other child sets, its
     * elements are shared between the copies.
     */
    private Set areasCulturais;

    /**
     * Starts at 0 and plays no part in equals, hashCode or hashCodeCompleto.
     */
    private Long codigo;

    private Date dataInicio;

    private Date dataInicioTotal;

    private Date dataTermino;

    private Date dataTerminoTotal;

    /**
     * The getter creates this lazily as a HashSet, while clone always rebuilds it as a TreeSet.
     */
    private Set descricaoParcelas;

    private Set descricaoParcelasFuncultura;

    private boolean documentacao;

    private Edital edital;

    private Set empregosDiretosGerados;

    private String empregosIndiretosGerados;

    private Enquadramento enquadramento;

    private Set equipe;

    private String especificacaoFonte007;

    private String estimativaDePublico;

    private String estimativaDeReceita;

    private String estrategiaDeAcao;

    private Set fontesDeRecursoProjeto;

    /**
     * Left out of equals and hashCode, so two projects with different ids but the same edital,
     * proponente, titulo and versao are equal.
     */
    private Long id;

    private String justificativaDoProjeto;

    private Set listaAnexos;

    private Set locaisDeExecucao;

    private Set metas;

    private String objetivoEspecificoDoProjeto;

    private String objetivoGeralDoProjeto;

    private String objetoDoProjeto;

    private String observacoesPlanoDistribuicao;

    private Set planoDistribuicao;

    private Set projetosAnteriores;

    private Produtor proponente;

    private String publicoAlvo;

    /**
     * Holds one of the SITUACAO_ constants. podeEditar and guardarVersao compare it only with
     * SITUACAO_ENTREGUE.
     */
    private int situacao;

    /**
     * Starts as the empty string, so toString works on a new project. titulo is one of the four
     * fields that make up equals and hashCode.
     */
    private String titulo = "";

    /**
     * The constructor sets 0.00 with scale 2. clone shares the same BigDecimal, which is
     * immutable.
     */
    private BigDecimal valorAprovado;

    private Set valorEstimado;
    
    private Set planoDivulgacao;

    private String periodoCronograma;

    /**
     * Starts at 1 and is part of equals and hashCode. Changing it through incrementarVersao or
     * setVersao while the project is in a hash-based collection stops later lookups from finding
     * it.
     */
    private int versao;



    /**
     * All free-text fields listed below start as "" so they are never null on a new object.
     * especificacaoFonte007, estimativaDeReceita, observacoesPlanoDistribuicao and
     * periodoCronograma are not listed, so they start null. Every collection stays null until its
     * getter or setter runs.
     */
    public Projeto() {
        this.empregosIndiretosGerados = "";
        this.objetoDoProjeto = "";
        this.justificativaDoProjeto = "";
        this.objetivoGeralDoProjeto = "";
        this.objetivoEspecificoDoProjeto = "";
        this.publicoAlvo = "";
        this.estimativaDePublico = "";
        this.estrategiaDeAcao = "";
        this.versao = 1;
        this.valorAprovado = new BigDecimal("0.00");
        this.ativo = true;
        this.codigo = new Long(0);
        this.anoProtocolado = new Integer(0);

    }

    /**
     * Each add method sets the child's back-reference before inserting it through the lazy getter.
     * The child is therefore linked to this project even when the set already holds an equal
     * element and ignores the add.
     */
    public void addAnexo(Anexo anexo) {
        anexo.setProjeto(this);
        getListaAnexos().add(anexo);
    }

    public void addEmpregoDiretoGerado(EmpregoDiretoGerado emprego) {
        emprego.setProjeto(this);
        getEmpregosDiretosGerados().add(emprego);
    }

    public void addEquipe(IntegranteEquipeProjeto integrante) {
        integrante.setProjeto(this);
        getEquipe().add(integrante);
    }
    
    public void addDivulgacao(PlanoDivulgacao divulgacao){
        divulgacao.setProjeto(this);
        getPlanoDivulgacao().add(divulgacao);
    }

    public void addLocalDeExecucao(LocalDeExecucao local) {
        local.setProjeto(this);
        getLocaisDeExecucao().add(local);
    }

    public void addMeta(Meta meta) {
        meta.setProjeto(this);
        getMetas().add(meta);
    }

    public void addPlanoDistribuicao(PlanoDistribuicao plano) {
        plano.setProjeto(this);
        getPlanoDistribuicao().add(plano);
    }

    public void addProjetoAnterior(ProjetoAnterior projetoAnt) {
        projetoAnt.setProjeto(this);
        getProjetosAnteriores().add(projetoAnt);
    }

    public void addValorEstimado(ValorEstimado valor) {
        valor.setProjeto(this);
        getValorEstimado().add(valor);
    }

    /**
     * Starts from new Projeto() and overwrites fields one by one. Fields not assigned below keep
     * the constructor's values: ativo is always true in the copy. id is copied, so the copy
     * carries the same identifier as the source.
     */
    public Object clone() {
        // Child collections are rebuilt with each element's clone(inst), so the copied children
        // point at the new project. descricaoParcelas, descricaoParcelasFuncultura, equipe,
        // listaAnexos, planoDistribuicao and planoDivulgacao become TreeSets, so their elements
        // must be mutually comparable or the add throws ClassCastException.
        Projeto inst = new Projeto();

        inst.anoProtocolado = (anoProtocolado == null) ? null : new Integer(anoProtocolado.intValue());
        inst.areaPredominante = (areaPredominante == null) ? null : (AreaAtuacao) areaPredominante.clone();
        // A shallow copy: the new HashSet holds the same area objects as the source.
        inst.areasCulturais = (areasCulturais == null) ? null : new HashSet(areasCulturais);
        inst.codigo = (codigo == null) ? null : new Long(codigo.longValue());
        inst.dataInicio = (dataInicio == null) ? null : (Date) dataInicio.clone();
        inst.dataInicioTotal = (dataInicioTotal == null) ? null : (Date) dataInicioTotal.clone();
        inst.dataTermino = (dataTermino == null) ? null : (Date) dataTermino.clone();
        inst.dataTerminoTotal = (dataTerminoTotal == null) ? null : (Date) dataTerminoTotal.clone();
        // The target set is created even when the source field is null, so the copy always has a
        // non-null collection here.
        inst.descricaoParcelas = new TreeSet();
        if (this.descricaoParcelas != null) {
            for(final Iterator it = this.descricaoParcelas.iterator(); it.hasNext();) {
                inst.descricaoParcelas.add(((DescricaoParcela)it.next()).clone(inst));
            }
        }

        inst.descricaoParcelasFuncultura = new TreeSet();
        if (this.descricaoParcelasFuncultura != null) {
            for(final Iterator it = this.descricaoParcelasFuncultura.iterator(); it.hasNext();) {
                inst.descricaoParcelasFuncultura.add(((DescricaoParcelaFuncultura)it.next()).clone(inst));
            }
        }

        // edital and enquadramento are each copied through their own clone. Because edital is in
        // equals, the copy is equal to the source only if Edital.equals accepts its clone.
        inst.edital = (edital == null) ? null : (Edital) edital.clone();
        inst.empregosDiretosGerados = new HashSet();
        if (this.empregosDiretosGerados != null) {
            for(final Iterator it = this.empregosDiretosGerados.iterator(); it.hasNext();) {
                inst.empregosDiretosGerados.add(((EmpregoDiretoGerado)it.next()).clone(inst));
            }
        }
        inst.empregosIndiretosGerados = (empregosIndiretosGerados == null) ? null : new String(empregosIndiretosGerados);
        inst.enquadramento = (enquadramento == null) ? null : (Enquadramento) enquadramento.clone();
        inst.equipe = new TreeSet();
        if (this.equipe != null) {
            for(final Iterator it = this.equipe.iterator(); it.hasNext();) {
                inst.equipe.add(((IntegranteEquipeProjeto)it.next()).clone(inst));
            }
        }
        inst.especificacaoFonte007 = (especificacaoFonte007 == null) ? null : new String(especificacaoFonte007);
        inst.estimativaDePublico = (estimativaDePublico == null) ? null : new String(estimativaDePublico);
        inst.estimativaDeReceita = (estimativaDeReceita == null) ? null : new String(estimativaDeReceita);
        inst.estrategiaDeAcao = (estrategiaDeAcao == null) ? null : new String(estrategiaDeAcao);
        inst.fontesDeRecursoProjeto = new HashSet();
        if (this.fontesDeRecursoProjeto != null) {
            for(final Iterator it = this.fontesDeRecursoProjeto.iterator(); it.hasNext();) {
                inst.fontesDeRecursoProjeto.add(((FonteDeRecursoProjeto)it.next()).clone(inst));
            }
        }
        inst.id = (id == null) ? null : new Long(id.longValue());
        inst.justificativaDoProjeto = (justificativaDoProjeto == null) ? null : new String(justificativaDoProjeto);
        inst.listaAnexos = new TreeSet();
        if (this.listaAnexos != null) {
            for(final Iterator it = this.listaAnexos.iterator(); it.hasNext();) {
                inst.listaAnexos.add(((Anexo)it.next()).clone(inst));
            }
        }
        inst.locaisDeExecucao = new HashSet();
        if (this.locaisDeExecucao != null) {
            for(final Iterator it = this.locaisDeExecucao.iterator(); it.hasNext();) {
                inst.locaisDeExecucao.add(((LocalDeExecucao)it.next()).clone(inst));
            }
        }

        inst.metas = new HashSet();
        if (this.metas != null) {
            for(final Iterator it = this.metas.iterator(); it.hasNext();) {
                inst.metas.add(((Meta)it.next()).clone(inst));
            }
        }
        inst.objetivoEspecificoDoProjeto = (objetivoEspecificoDoProjeto == null) ? null : new String(objetivoEspecificoDoProjeto);
        inst.objetivoGeralDoProjeto = (objetivoGeralDoProjeto == null) ? null : new String(objetivoGeralDoProjeto);
        inst.objetoDoProjeto = (objetoDoProjeto == null) ? null : new String(objetoDoProjeto);
        inst.observacoesPlanoDistribuicao = (observacoesPlanoDistribuicao == null) ? null : new String(observacoesPlanoDistribuicao);
        inst.planoDistribuicao = new TreeSet();
        if (this.planoDistribuicao != null) {
            for(final Iterator it = this.planoDistribuicao.iterator(); it.hasNext();) {
                inst.planoDistribuicao.add(((PlanoDistribuicao)it.next()).clone(inst));
            }
        }
        inst.planoDivulgacao = new TreeSet();
        if (this.planoDivulgacao != null) {
            for(final Iterator it = this.planoDivulgacao.iterator(); it.hasNext();) {
                inst.planoDivulgacao.add(((PlanoDivulgacao)it.next()).clone(inst));
            }
        }
        inst.projetosAnteriores = new HashSet();
        if (this.projetosAnteriores != null) {
            for(final Iterator it = this.projetosAnteriores.iterator(); it.hasNext();) {
                inst.projetosAnteriores.add(((ProjetoAnterior)it.next()).clone(inst));
            }
        }
        // Assigned directly; String is immutable, so sharing the instance has no effect.
        inst.periodoCronograma = periodoCronograma;
        inst.publicoAlvo = (publicoAlvo == null) ? null : new String(publicoAlvo);
        inst.titulo = (titulo == null) ? null : new String(titulo);
        inst.valorEstimado = new HashSet();
        if (this.valorEstimado != null) {
            for(final Iterator it = this.valorEstimado.iterator(); it.hasNext();) {
                inst.valorEstimado.add(((ValorEstimado)it.next()).clone(inst));
            }
        }
        // Both branches assign the same reference. The copy shares the BigDecimal, which cannot be
        // changed in place.
        inst.valorAprovado = (valorAprovado == null) ? null : valorAprovado;
        inst.versao = versao;

        inst.situacao = situacao;

        // exigencias and documentacao are carried over, so podeEditar and guardarVersao answer the
        // same on the copy as on the source for the same edital phase.
        inst.exigencias = exigencias;
        inst.documentacao = documentacao;

        // proponente is not cloned. Both projects refer to the same Produtor object, so changes
        // made through one are seen by the other.
        inst.proponente = proponente;

        return inst;
    }

    /**
     * Compares only edital, proponente, titulo and versao, each null-safe, which matches the
     * fields that hashCode mixes. For example, two objects with the same edital and proponente,
     * titulo "Festival" and versao 2 are equal even if their metas differ.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // Uses exact class identity instead of instanceof, so a subclass instance is never equal
        // to a plain Projeto.
        if (o.getClass() != this.getClass()) {
            return false;
        }

        final Projeto castedObj = (Projeto) o;

        if (((this.edital == null)
        ? (castedObj.edital == null)
        : this.edital.equals(castedObj.edital))
                &&
                ((this.proponente == null)
        ? (castedObj.proponente == null)
        : this.proponente.equals(castedObj.proponente))
                &&
                ((this.titulo == null)
        ? (castedObj.titulo == null)
        : this.titulo.equals(castedObj.titulo))
                &&
                (this.versao == castedObj.versao)) {
            return true;
        }

        return false;
    }

    public Integer getAnoProtocolado() {
        return anoProtocolado;
    }

    public AreaAtuacao getAreaPredominante() {
        return areaPredominante;
    }

    /**
     * Like the other lazy getters, this creates and stores an empty set on first call, so callers
     * can add to the result at once and the add methods never meet null.
     */
    public Set getAreasCulturais() {
        if (areasCulturais == null) {
            areasCulturais = new HashSet(10);
        }

        return areasCulturais;
    }

    public Long getCodigo() {
        return codigo;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public Date getDataInicioTotal() {
        return dataInicioTotal;
    }

    public Date getDataTermino() {
        return dataTermino;
    }

    public Date getDataTerminoTotal() {
        return dataTerminoTotal;
    }    

    public Set getDescricaoParcelas() {
        if (descricaoParcelas == null) {
            descricaoParcelas = new HashSet(10);
        }

        return descricaoParcelas;
    }

    public Set getDescricaoParcelasFuncultura(){
    	if (descricaoParcelasFuncultura == null) {
    		descricaoParcelasFuncultura = new HashSet(10);
    	}

    	return descricaoParcelasFuncultura;    	
    }


    /**
     * Builds text such as "1.5 meses ou 6 semanas ou 45 dias" from dataInicio to dataTermino; the
     * decimal separator follows the default locale. Each part appears only when it is at least 1,
     * and parts are joined with " ou ". If either date is null, the span is under one day or
     * termino is before inicio, the result is "".
     */
    public String getDuracaoEstimadaFuncultura() {        
        StringBuffer retorno = new StringBuffer();

        if((this.getDataInicio() != null) && (this.getDataTermino() != null)) {
            NumberFormat nf = new DecimalFormat("0.0");

            Calendar inicio = new GregorianCalendar();
            Calendar termino = new GregorianCalendar();

            inicio.setTime(this.getDataInicio());
            termino.setTime(this.getDataTermino());

            // Integer division truncates. For example, 45 days and 20 hours gives 45 dias, 6
            // semanas (45/7) and 1.5 meses (45/30 with one decimal).
            long dias = (this.getDataTermino().getTime() - this.getDataInicio().getTime()) / UM_DIA;
            long semanas = dias / 7;
            double meses = dias / 30d;

            if(meses >= 1) {
                retorno.append(nf.format(meses) + " meses");
            }

            if(semanas >= 1) {
                if(retorno.length() > 0) {
                    retorno.append(" ou ");
                }
                retorno.append(semanas + " semanas");
            }

            if(dias >= 1) {
                if(retorno.length() > 0) {
                    retorno.append(" ou ");
                }
                retorno.append(dias + " dias");
            }
        }
        return retorno.toString();        
    }


    public Edital getEdital() {
        return edital;
    }

    public Set getEmpregosDiretosGerados() {
        if (empregosDiretosGerados == null) {
            empregosDiretosGerados = new HashSet();
        }

        return empregosDiretosGerados;
    }

    public String getEmpregosIndiretosGerados() {
        return empregosIndiretosGerados;
    }

    public Enquadramento getEnquadramento() {
        return enquadramento;
    }

    public Set getEquipe() {
        if (equipe == null) {
            equipe = new TreeSet();
        }

        return equipe;
    }

    public String getEspecificacaoFonte007() {
        return especificacaoFonte007;
    }

    public String getEstimativaDePublico() {
        return estimativaDePublico;
    }

    public String getEstimativaDeReceita() {
        return estimativaDeReceita;
    }    

    public String getEstrategiaDeAcao() {
        return estrategiaDeAcao;
    }    

    /**
     * Scans every funding source and keeps the last one flagged as Funcultura. With more than one
     * match, the winner depends on the set's iteration order. If none matches, it returns null.
     * Each fonte must have a non-null getFonteDeRecurso.
     */
    public FonteDeRecursoProjeto getFonteFuncultura() {
        FonteDeRecursoProjeto retorno = null;
        for (final Iterator it = this.getFontesDeRecursoProjeto().iterator(); it.hasNext();) {
            final FonteDeRecursoProjeto fonte = (FonteDeRecursoProjeto) it.next();
            if(fonte.getFonteDeRecurso().isFuncultura()) {
                retorno = fonte;
            }
        }
        return retorno;
    }

    /**
     * Same scan as getFonteFuncultura, matching the source's numero with the argument. It returns
     * the last match or null, and each source must have a non-null numero.
     */
    public FonteDeRecursoProjeto getFonteRecurso(final int numero) {
        FonteDeRecursoProjeto retorno = null;
        for (final Iterator it = this.getFontesDeRecursoProjeto().iterator(); it.hasNext();) {
            final FonteDeRecursoProjeto fonte = (FonteDeRecursoProjeto) it.next();
            if(fonte.getFonteDeRecurso().getNumero().intValue() == numero) {
                retorno = fonte;
            }
        }
        return retorno;
    }

    public Set getFontesDeRecursoProjeto() {
        if (this.fontesDeRecursoProjeto == null) {
            this.fontesDeRecursoProjeto = new HashSet();
        }
        return this.fontesDeRecursoProjeto;
    }

    public Long getId() {
        return this.id;
    }

    public String getJustificativaDoProjeto() {
        return justificativaDoProjeto;
    }

    public Set getListaAnexos() {
        if (listaAnexos == null) {
            listaAnexos = new TreeSet();
        }

        return listaAnexos;
    }

    public Set getLocaisDeExecucao() {
        if (locaisDeExecucao == null) {
            locaisDeExecucao = new HashSet();
        }

        return locaisDeExecucao;
    }

    public Set getMetas() {
        if (metas == null) {
            metas = new HashSet(10);
        }

        return metas;
    }

    /**
     * Builds a new set on every call. A MetaUsuario is kept only when its Funcultura total is
     * nonzero, and every other kind of Meta is always kept. For example, a MetaUsuario with
     * Funcultura total 0.00 is dropped, but one with 10.00 stays.
     */
    public Set getMetasFuncultura() {
        Set metasFuncultura = new HashSet();
        for (final Iterator i = this.getMetas().iterator(); i.hasNext();) {
            final Meta m = (Meta) i.next();
            if (m instanceof MetaUsuario) {
                if(m.getValorTotalFuncultura().doubleValue() != 0) {
                    metasFuncultura.add(m);
                }
            }else {
                metasFuncultura.add(m);
            }
        }
        return metasFuncultura;
    }

    public String getObjetivoEspecificoDoProjeto() {
        return objetivoEspecificoDoProjeto;
    }

    public String getObjetivoGeralDoProjeto() {
        return objetivoGeralDoProjeto;
    }

    public String getObjetoDoProjeto() {
        return objetoDoProjeto;
    }

    public String getObservacoesPlanoDistribuicao() {
        return observacoesPlanoDistribuicao;
    }

    public Set getPlanoDistribuicao() {
        if (planoDistribuicao == null) {
            planoDistribuicao = new TreeSet();
        }

        return planoDistribuicao;
    }

    public Set getProjetosAnteriores() {
        if (projetosAnteriores == null) {
            projetosAnteriores = new HashSet();
        }

        return projetosAnteriores;
    }

    public Produtor getProponente() {
        return proponente;
    }

    public String getPublicoAlvo() {
        return publicoAlvo;
    }

    public int getSituacao() {
        return situacao;
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * Sums, over every etapa of every meta, the expenses charged to funding source numeroFonte.
     * getValorEtapaFonte does the per-etapa work. The sum starts at 0.00 with scale 2, so a
     * project with no metas returns 0.00.
     */
    public BigDecimal getTotalEtapas(final int numeroFonte) {
        BigDecimal retorno = new BigDecimal(0.0);
        retorno = retorno.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        for (final Iterator iteratorMetas = this.getMetas().iterator(); iteratorMetas.hasNext();) {
            final Meta meta = (Meta)iteratorMetas.next();
            for(final Iterator iteratorEtapas = meta.getEtapas().iterator(); iteratorEtapas.hasNext();) {
                final Etapa etapa = (Etapa)iteratorEtapas.next();
                retorno = retorno.add(getValorEtapaFonte(etapa, numeroFonte));
            }
        }
        return retorno;
    }

    /**
     * Adds each meta's getValorTotal, so an empty metas set gives 0.
     */
    public BigDecimal getTotalMetas() {        
        BigDecimal result = new BigDecimal(0);        
        result.setScale(2);
        
        for (final Iterator it = this.getMetas().iterator(); it.hasNext();) {
            final Meta meta = (Meta) it.next();
            result = result.add(meta.getValorTotal());
        }
        
        return result;
    }
    
    /**
     * Sums only over getMetasFuncultura, so MetaUsuario entries with zero Funcultura total add
     * nothing either way.
     */
    public BigDecimal getTotalMetasFuncultura() {        
        BigDecimal result = new BigDecimal(0);        
        result.setScale(2);
        
        for (final Iterator it = this.getMetasFuncultura().iterator(); it.hasNext();) {
            final Meta meta = (Meta) it.next();
            result = result.add(meta.getValorTotalFuncultura());
        }
        
        return result;
    }
    
    public BigDecimal getValorAprovado() {
        return valorAprovado;
    }

    public Set getValorEstimado() {
        if (valorEstimado == null) {
            valorEstimado = new HashSet();
        }

        return valorEstimado;
    }

    /**
     * An etapa has up to three expense slots. A null slot is skipped, and a filled slot's value is
     * added only when its funding source numero equals numeroFonte. For example, despesa1 of
     * 100.00 on source 1 and despesa2 of 50.00 on source 2 give 100.00 for numeroFonte 1 and 50.00
     * for 2.
     */
    private BigDecimal getValorEtapaFonte(final Etapa etapa, final int numeroFonte){
        BigDecimal retorno = new BigDecimal(0.0);
        retorno.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        if(etapa.getDespesa1() != null) {
            if(etapa.getDespesa1().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero().intValue() == numeroFonte){
                retorno = retorno.add(etapa.getDespesa1().getValor());
            }
        }
        if(etapa.getDespesa2() != null) {
            if(etapa.getDespesa2().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero().intValue() == numeroFonte){
                retorno = retorno.add(etapa.getDespesa2().getValor());
            }
        }
        if(etapa.getDespesa3() != null) {
            if(etapa.getDespesa3().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero().intValue() == numeroFonte){
                retorno = retorno.add(etapa.getDespesa3().getValor());
            }
        }
        return retorno;
    }

    /**
     * Adds every funding source's valorInformado. An empty set gives 0.
     */
    public BigDecimal getValorTotalInformado(){
        BigDecimal result = new BigDecimal(0);
        result.setScale(2);
        for (final Iterator it = this.getFontesDeRecursoProjeto().iterator(); it.hasNext();) {
            final FonteDeRecursoProjeto fonte = (FonteDeRecursoProjeto) it.next();
            result = result.add(fonte.getValorInformado());
        }

        return result;
    }

    public int getVersao() {
        return versao;
    }

    /**
     * True only when exigencias is set and situacao is SITUACAO_ENTREGUE. Each call also prints
     * the result to standard output.
     */
    public boolean guardarVersao(){
        System.out.println("-------------guardaversao"+(this.exigencias && (this.situacao==this.SITUACAO_ENTREGUE)));
        if(this.exigencias && (this.situacao==this.SITUACAO_ENTREGUE)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Mixes the same four fields as equals, each null mapped to 0, with the usual 31 multiplier,
     * so equal projects always hash alike.
     */
    public int hashCode() {
        int hashCode = 1;
        hashCode = (31 * hashCode) + ((edital == null) ? 0 : edital.hashCode());
        hashCode = (31 * hashCode) + ((proponente == null) ? 0 : proponente.hashCode());
        hashCode = (31 * hashCode) + ((titulo == null) ? 0 : titulo.hashCode());
        hashCode = (31 * hashCode) + versao;

        return hashCode;
    }

    /**
     * A content fingerprint over most fields and children. It leaves out codigo, id, documentacao,
     * ativo and exigencias, so changing only those keeps the value. The helper methods read the
     * collection fields directly instead of using the lazy getters, so every collection must be
     * non-null before this is called.
     */
    public int hashCodeCompleto() {
        int hashCode = 1;
        hashCode = (31 * hashCode) + ((anoProtocolado == null) ? 0 : anoProtocolado.hashCode());
        hashCode = (31 * hashCode) + ((areaPredominante == null) ? 0 : areaPredominante.hashCode());
        // Each helper starts at 1 and adds its element hashes, so the order of elements inside a
        // set does not change the result. The 31 multiplier between fields makes each field's
        // position count.
        hashCode = (31 * hashCode) + hashCodeAreasCulturais();
        hashCode = (31 * hashCode) + ((dataInicio == null) ? 0 : dataInicio.hashCode());
        hashCode = (31 * hashCode) + ((dataInicioTotal == null) ? 0 : dataInicioTotal.hashCode());
        hashCode = (31 * hashCode) + ((dataTermino == null) ? 0 : dataTermino.hashCode());
        hashCode = (31 * hashCode) + ((dataTerminoTotal == null) ? 0 : dataTerminoTotal.hashCode());
        hashCode = (31 * hashCode) + hashCodeDescricaoParcelas();
        hashCode = (31 * hashCode) + hashCodeDescricaoParcelasFuncultura();
        hashCode = (31 * hashCode) + ((edital == null) ? 0 : edital.hashCode());
        hashCode = (31 * hashCode) + hashCodeEmpregosDiretosGerados();
        hashCode = (31 * hashCode) + ((empregosIndiretosGerados == null) ? 0 : empregosIndiretosGerados.hashCode());
        hashCode = (31 * hashCode) + ((enquadramento == null) ? 0 : enquadramento.hashCode());
        hashCode = (31 * hashCode) + hashCodeEquipe();
        hashCode = (31 * hashCode) + ((especificacaoFonte007== null) ? 0 : especificacaoFonte007.hashCode());
        hashCode = (31 * hashCode) + ((estimativaDePublico== null) ? 0 : estimativaDePublico.hashCode());
        hashCode = (31 * hashCode) + ((estimativaDeReceita== null) ? 0 : estimativaDeReceita.hashCode());
        hashCode = (31 * hashCode) + ((estrategiaDeAcao== null) ? 0 : estrategiaDeAcao.hashCode());
        hashCode = (31 * hashCode) + hashCodeFontesDeRecursoProjeto();
        hashCode = (31 * hashCode) + ((justificativaDoProjeto == null) ? 0 : justificativaDoProjeto.hashCode());
        hashCode = (31 * hashCode) + hashCodeListaAnexos();
        hashCode = (31 * hashCode) + hashCodeLocaisDeExecucao();
        hashCode = (31 * hashCode) + hashCodeMetas();
        hashCode = (31 * hashCode) + ((objetivoEspecificoDoProjeto== null) ? 0 : objetivoEspecificoDoProjeto.hashCode());
        hashCode = (31 * hashCode) + ((objetivoGeralDoProjeto== null) ? 0 : objetivoGeralDoProjeto.hashCode());
        hashCode = (31 * hashCode) + ((objetoDoProjeto== null) ? 0 : objetoDoProjeto.hashCode());
        hashCode = (31 * hashCode) + ((observacoesPlanoDistribuicao== null) ? 0 : observacoesPlanoDistribuicao.hashCode());
        hashCode = (31 * hashCode) + hashCodePlanoDistribuicao();
        hashCode = (31 * hashCode) + hashCodeProjetosAnteriores();
        hashCode = (31 * hashCode) + ((proponente== null) ? 0 : proponente.hashCode());
        hashCode = (31 * hashCode) + situacao;
        hashCode = (31 * hashCode) + ((publicoAlvo== null) ? 0 : publicoAlvo.hashCode());
        hashCode = (31 * hashCode) + ((titulo== null) ? 0 : titulo.hashCode());
        hashCode = (31 * hashCode) + ((valorAprovado== null) ? 0 : valorAprovado.hashCode());
        hashCode = (31 * hashCode) + hashCodeValorEstimado();
        hashCode = (31 * hashCode) + hashCodePlanoDivulgacao();
        hashCode = (31 * hashCode) + ((periodoCronograma == null) ? 0 : periodoCronograma.hashCode());
        hashCode = (31 * hashCode) + versao;
        return hashCode;        
    }

    /**
     * Changes versao and therefore equals and hashCode. A project stored in a hash-based set
     * before the increment is not found there afterwards.
     */
    public void incrementarVersao() {
        this.versao++;
    }

    public boolean isDocumentacao() {
        return documentacao;
    }

    public boolean isExigencias() {
        return exigencias;
    }

    /**
     * edital must be non-null, because every branch calls it. The phases are tested in order, and
     * if none matches the answer is false. For mivifen1 a delivered project is editable in every
     * phase, except between the start of cumprimento de exigencias and the start of analise, where
     * exigencias must also be set.
     */
    public boolean podeEditar(final boolean mivifen1) {
        boolean retorno = false;

        // With mivifen1, a delivered project stays editable after the delivery deadline. Without
        // it, editing closes once that deadline passes, except during the exigencias window.
        if(mivifen1) {
            if(edital.antesDataFinalEntrega()) {
                retorno = (situacao == SITUACAO_ENTREGUE);
            }else if(edital.entreDataFinalEntregaDataInicioPreAnalise()) {
                retorno = (situacao == SITUACAO_ENTREGUE);
            }else if(edital.entreDataInicioPreAnaliseDataInicioCumprimentoExigencias()) {
                retorno = (situacao == SITUACAO_ENTREGUE);
            }else if(edital.entreDataInicioCumprimentoExigenciasDataInicioAnalise()) {
                retorno = ((situacao == SITUACAO_ENTREGUE) && exigencias);
            }else if(edital.entreDataInicioAnaliseDataInicioJulgamentoFinal()) {
                retorno = (situacao == SITUACAO_ENTREGUE);
            }else if(edital.depoisDataInicioJulgamentoFinal()) {
                retorno = (situacao == SITUACAO_ENTREGUE);
            }
        }else {
            // Without mivifen1, editing is allowed only before the final delivery date (delivered
            // projects) or during the exigencias window (delivered and exigencias set). All other
            // phases answer false.
            if(edital.antesDataFinalEntrega()) {
                retorno = (situacao == SITUACAO_ENTREGUE);
            }else if(edital.entreDataFinalEntregaDataInicioPreAnalise()) {
                retorno = false;
            }else if(edital.entreDataInicioPreAnaliseDataInicioCumprimentoExigencias()) {
                retorno = false;
            }else if(edital.entreDataInicioCumprimentoExigenciasDataInicioAnalise()) {
                retorno = ((situacao == SITUACAO_ENTREGUE) && exigencias);
            }else if(edital.entreDataInicioAnaliseDataInicioJulgamentoFinal()) {
                retorno = false;
            }else if(edital.entreDataInicioAnaliseDataInicioJulgamentoFinal()) {
                retorno = false;
            }
        }

        return retorno;
    }

    /**
     * getMetas guarantees the set exists before the field is used directly. The back-reference is
     * cleared only when the meta was actually in the set, so a meta belonging to another project
     * is left untouched.
     */
    public void removeMeta(final Meta meta) {
        if (this.getMetas().contains(meta)) {
            this.metas.remove(meta);
            meta.setProjeto(null);
        }
    }

    /**
     * Same pattern as removeMeta. Because planoDistribuicao is usually a TreeSet, contains and
     * remove find the element through its comparison, not through equals.
     */
    public void removePlanoDistribuicao(final PlanoDistribuicao plano) {
        if (this.getPlanoDistribuicao().contains(plano)) {
            this.planoDistribuicao.remove(plano);
            plano.setProjeto(null);
        }
    }

    public void setAnoProtocolado(final Integer anoProtocolado) {
        this.anoProtocolado = anoProtocolado;
    }

    public void setAreaPredominante(final AreaAtuacao areaPredominante) {
        this.areaPredominante = areaPredominante;
    }

    public void setAreasCulturais(final Set areasCulturais) {
        this.areasCulturais = areasCulturais;
    }

    public void setCodigo(final Long codigo) {
        this.codigo = codigo;
    }

    public void setDataInicio(final Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public void setDataInicioTotal(final Date dataInicioTotal) {
        this.dataInicioTotal = dataInicioTotal;
    }

    public void setDataTermino(final Date dataTermino) {
        this.dataTermino = dataTermino;
    }

    public void setDataTerminoTotal(final Date dataTerminoTotal) {
        this.dataTerminoTotal = dataTerminoTotal;
    }

    public void setDescricaoParcelas(final Set datasParcelas){
        this.descricaoParcelas = datasParcelas;
    }

    public void setDescricaoParcelasFuncultura(final Set descricaoParcelasFuncultura){
        this.descricaoParcelasFuncultura = descricaoParcelasFuncultura;
    }

    public void setDocumentacao(final boolean documentacao) {
        this.documentacao = documentacao;
    }

    public void setEdital(final Edital edital) {
        this.edital = edital;
    }

    public void setEmpregosDiretosGerados(final Set empregosDiretosGerados) {
        this.empregosDiretosGerados = empregosDiretosGerados;
    }

    public void setEmpregosIndiretosGerados(final String empregosIndiretosGerados) {
        this.empregosIndiretosGerados = empregosIndiretosGerados;
    }

    public void setEnquadramento(final Enquadramento enquadramento) {
        this.enquadramento = enquadramento;
    }

    public void setEquipe(final Set equipe) {
        this.equipe = equipe;
    }

    public void setEspecificacaoFonte007(final String especificacaoFonte007) {
        this.especificacaoFonte007 = especificacaoFonte007;
    }

    public void setEstimativaDePublico(final String estimativaDePublico) {
        this.estimativaDePublico = estimativaDePublico;
    }

    public void setEstimativaDeReceita(final String estimativaDeReceita) {
        this.estimativaDeReceita = estimativaDeReceita;
    }

    public void setEstrategiaDeAcao(final String estrategiaDeAcao) {
        this.estrategiaDeAcao = estrategiaDeAcao;
    }

    public void setExigencias(final boolean exigencias) {
        this.exigencias = exigencias;
    }

    public void setFontesDeRecursoProjeto(final Set fontesDeRecursoProjeto) {
        this.fontesDeRecursoProjeto = fontesDeRecursoProjeto;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setJustificativaDoProjeto(final String justificativaDoProjeto) {
        this.justificativaDoProjeto = justificativaDoProjeto;
    }

    public void setListaAnexos(final Set listaAnexos) {
        this.listaAnexos = listaAnexos;
    }

    public void setLocaisDeExecucao(final Set locaisDeExecucao) {
        this.locaisDeExecucao = locaisDeExecucao;
    }

    public void setMetas(final Set metas) {
        this.metas = metas;
    }

    public void setObjetivoEspecificoDoProjeto(final String objetivoEspecificoDoProjeto) {
        this.objetivoEspecificoDoProjeto = objetivoEspecificoDoProjeto;
    }

    public void setObjetivoGeralDoProjeto(final String objetivoGeralDoProjeto) {
        this.objetivoGeralDoProjeto = objetivoGeralDoProjeto;
    }

    public void setObjetoDoProjeto(final String objetoDoProjeto) {
        this.objetoDoProjeto = objetoDoProjeto;
    }

    public void setObservacoesPlanoDistribuicao(final String observacoesPlanoDistribuicao) {
        this.observacoesPlanoDistribuicao = observacoesPlanoDistribuicao;
    }

    public void setPlanoDistribuicao(final Set planoDistribuicao) {
        this.planoDistribuicao = planoDistribuicao;
    }

    public void setProjetosAnteriores(final Set projetosAnteriores) {
        this.projetosAnteriores = projetosAnteriores;
    }

    public void setProponente(final Produtor proponente) {
        this.proponente = proponente;
    }

    public void setPublicoAlvo(final String publicoAlvo) {
        this.publicoAlvo = publicoAlvo;
    }

    public void setSituacao(final int situacao) {
        this.situacao = situacao;
    }

    public void setTitulo(final String titulo) {
        this.titulo = titulo;
    }

    public void setValorAprovado(final BigDecimal valorAprovado) {
        this.valorAprovado = valorAprovado;
    }

    public void setValorEstimado(final Set valorEstimado) {
        this.valorEstimado = valorEstimado;
    }

    public void setVersao(final int versao) {
        this.versao = versao;
    }

    /**
     * Returns a copy of titulo. titulo must be non-null here, or new String throws
     * NullPointerException.
     */
    public String toString() {
    	return new String(this.titulo);
    }

    /**
     * The constructor sets this to true. clone does not copy it, so a copy is always ativo.
     */
    private boolean ativo;

    /**
     * Read by podeEditar and guardarVersao; it has no setter effect beyond this field.
     */
    private boolean exigencias;

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(final boolean ativo) {
		this.ativo = ativo;
	}

    /**
     * Returns a boolean instead of an int and does not come from Comparable. It compares edital,
     * titulo and proponente but not versao, so two versions of the same project match. This
     * project's edital, titulo and proponente must be non-null.
     */
    public boolean compareTo(final Projeto proj){
        boolean retorno = false;

        if((this.getEdital().equals(proj.getEdital())) && (this.getTitulo().equals(proj.getTitulo())) && (this.getProponente().equals(proj.getProponente()))){
            retorno = true;
        }
        return retorno;
    }
    
    public Set getPlanoDivulgacao() {
        if (this.planoDivulgacao == null) {
            this.planoDivulgacao = new TreeSet();
        }
        return this.planoDivulgacao;
    }

    public void setPlanoDivulgacao(Set planoDivulgacao) {
        this.planoDivulgacao = planoDivulgacao;
    }

    public String getPeriodoCronograma() {
        return periodoCronograma;
    }

    public void setPeriodoCronograma(String cronograma) {
        this.periodoCronograma = cronograma;
    }

    /**
     * Starts at 1 and adds each AreaCultural's hashCode, so an empty set gives 1 and element order
     * has no effect. Calling this on a null areasCulturais throws NullPointerException.
     */
    public int hashCodeAreasCulturais() {
        int hashCode = 1;
        for (final Iterator i = this.areasCulturais.iterator(); i.hasNext();) {
            hashCode += ((AreaCultural) i.next()).hashCode();
        }
        return hashCode;
    }

    /**
     * Only each parcela's descricao counts, so changing any other property of a parcela leaves the
     * value the same.
     */
    public int hashCodeDescricaoParcelas() {
        int hashCode = 1;
        for (final Iterator i = this.descricaoParcelas.iterator(); i.hasNext();) {
            final DescricaoParcela parcela = (DescricaoParcela) i.next();   
            hashCode += (parcela.getDescricao() == null) ? 0 : parcela.getDescricao().hashCode();
        }
        return hashCode;
    }

    public int hashCodeDescricaoParcelasFuncultura() {
        int hashCode = 1;
        for (final Iterator i = this.descricaoParcelasFuncultura.iterator(); i.hasNext();) {
            final DescricaoParcelaFuncultura parcela = (DescricaoParcelaFuncultura) i.next();    
            hashCode += (parcela.getDescricao() == null) ? 0 : parcela.getDescricao().hashCode();
        }
        return hashCode;
    }

    /**
     * Counts descricao and quantidade of each job. Two jobs with the same pair add the same amount
     * twice.
     */
    public int hashCodeEmpregosDiretosGerados() {
        int hashCode = 1;
        for (final Iterator i = this.empregosDiretosGerados.iterator(); i.hasNext();) {
            final EmpregoDiretoGerado empregoDiretoGerado = (EmpregoDiretoGerado) i.next();
            hashCode += (empregoDiretoGerado.getDescricao() == null) ? 0 : empregoDiretoGerado.getDescricao().hashCode();
            hashCode += (empregoDiretoGerado.getQuantidade() == null) ? 0 : empregoDiretoGerado.getQuantidade().hashCode();
        }
        return hashCode;
    }

    /**
     * Only nome and funcao of each member count, so other member data can change without affecting
     * hashCodeCompleto.
     */
    public int hashCodeEquipe() {
        int hashCode = 1;
        for (final Iterator i = this.equipe.iterator(); i.hasNext();) {
            final IntegranteEquipeProjeto integranteEquipeProjeto = (IntegranteEquipeProjeto) i.next();
            hashCode += (integranteEquipeProjeto.getNome() == null) ? 0 : integranteEquipeProjeto.getNome().hashCode();
            hashCode += (integranteEquipeProjeto.getFuncao() == null) ? 0 : integranteEquipeProjeto.getFuncao().hashCode();
        }
        return hashCode;
    }

    /**
     * Uses the source's numero and valorInformado. getFonteDeRecurso must be non-null for every
     * element.
     */
    public int hashCodeFontesDeRecursoProjeto() {
        int hashCode = 1;
        for (final Iterator i = fontesDeRecursoProjeto.iterator(); i.hasNext();) {
            final FonteDeRecursoProjeto fonteDeRecursoProjeto = (FonteDeRecursoProjeto) i.next();
            hashCode += (fonteDeRecursoProjeto.getFonteDeRecurso().getNumero() == null) ? 0 : fonteDeRecursoProjeto.getFonteDeRecurso().getNumero().hashCode();
            hashCode += (fonteDeRecursoProjeto.getValorInformado() == null) ? 0 : fonteDeRecursoProjeto.getValorInformado().hashCode();
        }
        return hashCode;
    }

    /**
     * Only each attachment's documento counts toward the fingerprint.
     */
    public int hashCodeListaAnexos() {
        int hashCode = 1;
        for (final Iterator i = this.listaAnexos.iterator(); i.hasNext();) {
            final Anexo anexo = (Anexo) i.next();
            hashCode += (anexo.getDocumento() == null) ? 0 : anexo.getDocumento().hashCode();
        }
        return hashCode;
    }

    /**
     * Counts municipio, nome, pais and UF of each place, with nulls counting as 0.
     */
    public int hashCodeLocaisDeExecucao() {
        int hashCode = 1;
        for (final Iterator i = this.locaisDeExecucao.iterator(); i.hasNext();) {
            final LocalDeExecucao localDeExecucao = (LocalDeExecucao) i.next();
            hashCode += (localDeExecucao.getMunicipio() == null) ? 0 : localDeExecucao.getMunicipio().hashCode();
            hashCode += (localDeExecucao.getNome() == null) ? 0 : localDeExecucao.getNome().hashCode();
            hashCode += (localDeExecucao.getPais() == null) ? 0 : localDeExecucao.getPais().hashCode();
            hashCode += (localDeExecucao.getUF() == null) ? 0 : localDeExecucao.getUF().hashCode();
        }
        return hashCode;
    }

    /**
     * Goes two levels deep: for each meta it adds descricao and both totals, then numero and valor
     * of every parcela and Funcultura parcela, then descricao, duracao and custoTotal of every
     * etapa. Any change to those values changes hashCodeCompleto.
     */
    public int hashCodeMetas() {
        int hashCode = 1;
        for (final Iterator i = this.metas.iterator(); i.hasNext();) {
            final Meta meta = (Meta) i.next();
            hashCode += (meta.getDescricao() == null) ? 0 : meta.getDescricao().hashCode();
            hashCode += (meta.getValorTotal() == null) ? 0 : meta.getValorTotal().hashCode();
            hashCode += (meta.getValorTotalFuncultura() == null) ? 0 : meta.getValorTotalFuncultura().hashCode(); 
            for (final Iterator iteratorParcelas = meta.getParcelas().iterator(); iteratorParcelas.hasNext();) {
                final ParcelaMeta parcela = (ParcelaMeta) iteratorParcelas.next();
                // getNumero is added as a primitive int, so parcela 3 adds 3 before its valor
                // hash.
                hashCode += parcela.getNumero();
                hashCode += (parcela.getValor() == null) ? 0 : parcela.getValor().hashCode();
            }
            for (final Iterator iteratorParcelasFuncultura = meta.getParcelasFuncultura().iterator(); iteratorParcelasFuncultura.hasNext();){
                final ParcelaFunculturaMeta parcela = (ParcelaFunculturaMeta) iteratorParcelasFuncultura.next();
                hashCode += parcela.getNumero();
                hashCode += (parcela.getValor() == null) ? 0 : parcela.getValor().hashCode();
            }
            for (final Iterator iteratorEtapas = meta.getEtapas().iterator(); iteratorEtapas.hasNext();) {
                final Etapa etapa = (Etapa) iteratorEtapas.next();
                hashCode += (etapa.getDescricao() == null) ? 0 : etapa.getDescricao().hashCode();
                hashCode += (etapa.getDuracao() == null) ? 0 : etapa.getDuracao().hashCode();
                hashCode += (etapa.getCustoTotal() == null) ? 0 : etapa.getCustoTotal().hashCode();
            }
        }
        return hashCode;
    }

    public int hashCodePlanoDistribuicao() {
        int hashCode = 1;
        for (final Iterator i = this.planoDistribuicao.iterator(); i.hasNext();) {
            final PlanoDistribuicao planoDistribuicao = (PlanoDistribuicao) i.next();
            hashCode += (planoDistribuicao.getDescricao() == null) ? 0 : planoDistribuicao.getDescricao().hashCode();
            hashCode += (planoDistribuicao.getQuantidade() == null) ? 0 : planoDistribuicao.getQuantidade().hashCode();
            hashCode += (planoDistribuicao.getDestino() == null) ? 0 : planoDistribuicao.getDestino().hashCode();
            hashCode += (planoDistribuicao.getFormaRepasse() == null) ? 0 : planoDistribuicao.getFormaRepasse().hashCode();
        }
        return hashCode;
    }

    /**
     * Counts titulo, anoProtocolado, situacao, valorAprovado and valorCaptado of each earlier
     * project.
     */
    public int hashCodeProjetosAnteriores() {
        int hashCode = 1;
        for (final Iterator i = this.projetosAnteriores.iterator(); i.hasNext();) {
            final ProjetoAnterior projetoAnterior = (ProjetoAnterior) i.next();
            hashCode += (projetoAnterior.getTitulo() == null) ? 0 : projetoAnterior.getTitulo().hashCode();
            hashCode += (projetoAnterior.getAnoProtocolado() == null) ? 0 : projetoAnterior.getAnoProtocolado().hashCode();
            hashCode += (projetoAnterior.getSituacao() == null) ? 0 : projetoAnterior.getSituacao().hashCode();
            hashCode += (projetoAnterior.getValorAprovado() == null) ? 0 : projetoAnterior.getValorAprovado().hashCode();
            hashCode += (projetoAnterior.getValorCaptado() == null) ? 0 : projetoAnterior.getValorCaptado().hashCode();
        }
        return hashCode;
    }

    /**
     * Only the two values, with and without incentive, count for each estimate.
     */
    public int hashCodeValorEstimado() {
        int hashCode = 1;
        for (final Iterator i = this.valorEstimado.iterator(); i.hasNext();) {
            final ValorEstimado valorEstimado = (ValorEstimado) i.next();
            hashCode += (valorEstimado.getValorComIncentivo() == null) ? 0 : valorEstimado.getValorComIncentivo().hashCode();
            hashCode += (valorEstimado.getValorSemIncentivo() == null) ? 0 : valorEstimado.getValorSemIncentivo().hashCode();
        }
        return hashCode;
    }

    /**
     * Unlike the other helpers, this one uses each PlanoDivulgacao's own hashCode instead of
     * picking fields.
     */
    public int hashCodePlanoDivulgacao() {
        int hashCode = 1;
        for (final Iterator i = this.planoDivulgacao.iterator(); i.hasNext();) {
            hashCode += ((PlanoDivulgacao) i.next()).hashCode();
        }
        return hashCode;
    }
}
