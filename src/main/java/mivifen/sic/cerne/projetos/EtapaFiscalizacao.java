/*
 * Prices a project step as a percentage of the project's Funcultura spending.
 * getValorTotalFuncultura sums the Funcultura values of qualifying steps in the project's
 * Funcultura goals, including any EtapaINSS and EtapaCPMF steps, and multiplies that base by
 * getPorcentagem. getPorcentagem picks one of three configured rate bands from the Funcultura
 * total of the project's goals. getValorTotal, getCustoTotal and getDespesa1 all reuse that fee,
 * while getQuantidade exposes the rate and getValorUnitario the unscaled base.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.util.TypeFactory;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

public class EtapaFiscalizacao extends Etapa {

    public EtapaFiscalizacao() {
        setDescricao("Fiscalização");
    }

    public BigDecimal getValorTotal() {
        return getValorTotalFuncultura();
    }

    /**
     * Cost and total coincide for this step: both are the computed fee.
     */
    public BigDecimal getCustoTotal() {
        return getValorTotalFuncultura();
    }

    public BigDecimal getValorTotalFuncultura() {
        // With no goals or no matching steps the loops add nothing and the method returns 0.00.
        BigDecimal result = new BigDecimal("0.00");

        Set metas = getMeta().getProjeto().getMetasFuncultura();
        Meta meta = null;

        for (Iterator iteratorMetas = metas.iterator(); iteratorMetas.hasNext();) {
            meta = (Meta) iteratorMetas.next();

            Set etapas = meta.getEtapas();
            Etapa etapa = null;

            for (Iterator iteratorEtapas = etapas.iterator(); iteratorEtapas.hasNext();) {
                etapa = (Etapa) iteratorEtapas.next();

                // Only user steps and the CPMF and INSS tax steps form the base; any other Etapa
                // subclass is left out unless isTipoUsuario reports true for it.
                if (etapa.isTipoUsuario() || (etapa instanceof EtapaCPMF) || (etapa instanceof EtapaINSS))
                    result = result.add(etapa.getValorTotalFuncultura());
            }
        }

        // The rate is already a fraction at scale 4, so a base of 1000.00 at rate 0.0500 gives
        // 50.000000 here, rounded to 50.00 on the next line.
        result = result.multiply(getPorcentagem());

        return result.setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    public BigDecimal getPorcentagem() {

        // Starting value only; every branch below replaces it with one of the configured band
        // rates.
        BigDecimal porcentagem= new BigDecimal("1.00");
        porcentagem.setScale(4, BigDecimal.ROUND_HALF_EVEN);
        BigDecimal valorFaixa1; //menor valor
        BigDecimal valorFaixa2;
        BigDecimal valorFaixa3;
        BigDecimal porcFaixa1; //menor porcentagem
        BigDecimal porcFaixa2;
        BigDecimal porcFaixa3;
        BigDecimal valorFuncultura=null;

        // Band limits and rates are read from the general parameters on every call; the rates are
        // whole percentages and are turned into fractions further down.
        valorFaixa1=TypeFactory.newBigDecimal(ParametrosGerais.getInstance().getProperties().getProperty("Fiscalizacao.LimiteFaixa1"));
        valorFaixa2=TypeFactory.newBigDecimal(ParametrosGerais.getInstance().getProperties().getProperty("Fiscalizacao.LimiteFaixa2"));
        valorFaixa3=TypeFactory.newBigDecimal(ParametrosGerais.getInstance().getProperties().getProperty("Fiscalizacao.LimiteFaixa3"));
        porcFaixa1=TypeFactory.newBigDecimal(ParametrosGerais.getInstance().getProperties().getProperty("Fiscalizacao.Percentual1Faixa"));
        porcFaixa2=TypeFactory.newBigDecimal(ParametrosGerais.getInstance().getProperties().getProperty("Fiscalizacao.Percentual2Faixa"));
        porcFaixa3=TypeFactory.newBigDecimal(ParametrosGerais.getInstance().getProperties().getProperty("Fiscalizacao.Percentual3Faixa"));

        valorFuncultura= new BigDecimal(0);

        if(valorFuncultura.doubleValue()==0){
        // Goals of type MetaFiscalizacao do not count toward the total that selects the band.
        Iterator i = this.getMeta().getProjeto().getMetasFuncultura().iterator();
        while(i.hasNext()){
            Meta m= (Meta)i.next();
            if(!(m instanceof MetaFiscalizacao) && (valorFuncultura!=null))
                valorFuncultura=valorFuncultura.add(m.getValorTotalFuncultura());
        }}

        // Upper limits are inclusive: with limits 100000 and 500000, a total of exactly 100000
        // falls in band 1, 300000 in band 2 and anything above 500000 in band 3.
        if(valorFuncultura.compareTo(valorFaixa1)<=0){
            porcentagem= porcFaixa1;
        }else if( (valorFuncultura.compareTo(valorFaixa1)>0) && (valorFuncultura.compareTo(valorFaixa2)<=0) ) {
            porcentagem=porcFaixa2;
        }else{
            porcentagem= porcFaixa3;
        }
        porcentagem.setScale(4, BigDecimal.ROUND_HALF_EVEN);
        // Converts the configured percentage to a fraction, so 5 becomes 0.05 and then 0.0500
        // after the rescale.
        porcentagem = porcentagem.multiply(new BigDecimal("0.01"));
        porcentagem = porcentagem.setScale(4, BigDecimal.ROUND_HALF_EVEN);
        return porcentagem;
    }

    /**
     * Returning false keeps this step out of the EtapaINSS sums, which only count steps paying
     * natural persons.
     */
    public boolean isPagamentoPessoaFisica() {
        return false;
    }

    /**
     * The quantity is the rate fraction, such as 0.0500, rather than a count of units.
     */
    public BigDecimal getQuantidade() {
        return getPorcentagem();
    }
    
    public BigDecimal getValorUnitario() {
        BigDecimal result = new BigDecimal("0.00");

        // Unlike getValorTotalFuncultura, this walks every goal of the project, not only the
        // Funcultura ones, and applies no percentage, so it returns the raw base.
        Set metas = getMeta().getProjeto().getMetas();
        Meta meta = null;

        for (Iterator iteratorMetas = metas.iterator(); iteratorMetas.hasNext();) {
            meta = (Meta) iteratorMetas.next();

            Set etapas = meta.getEtapas();
            Etapa etapa = null;

            for (Iterator iteratorEtapas = etapas.iterator(); iteratorEtapas.hasNext();) {
                etapa = (Etapa) iteratorEtapas.next();

                if (etapa.isTipoUsuario() || (etapa instanceof EtapaCPMF) || (etapa instanceof EtapaINSS))
                    result = result.add(etapa.getValorTotalFuncultura());
            }
        }

        return result.setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }
    
    public DespesaEtapa getDespesa1() {
        // Builds a fresh expense entry on each call, charging the whole computed fee to the
        // project's Funcultura source.
        DespesaEtapa retorno = new DespesaEtapa();
        retorno.setEtapa(this);
        retorno.setFonteDeRecursoProjeto(this.getMeta().getProjeto().getFonteFuncultura());
        retorno.setValor(this.getValorTotalFuncultura());
        return retorno;
    }

    public Object clone(Meta meta) {
        // Relies on Etapa.copy to carry this step's state onto the new instance for the given
        // goal.
        EtapaFiscalizacao inst = new EtapaFiscalizacao();
        this.copy(inst, meta);
        return inst;
    }
}
