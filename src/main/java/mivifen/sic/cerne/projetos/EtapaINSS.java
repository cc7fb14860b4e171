/*
 * Computes a project's INSS charge as a derived step. getValorTotalFuncultura adds the INSS
 * Funcultura share of every user step that pays a natural person, across all goals of the project.
 * getValorTotal, getCustoTotal and getDespesa1 reuse that sum. getValorUnitario adds the full
 * totals of the same kind of steps, limited to resource source "006", and getQuantidade returns
 * the inherited INSS rate.
 */
package mivifen.sic.cerne.projetos;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

public class EtapaINSS extends Etapa {

    public EtapaINSS() {
        setDescricao("INSS");
    }

    public BigDecimal getValorTotal() {
        return getValorTotalFuncultura();
    }

    public BigDecimal getCustoTotal() {
        return getValorTotal();
    }

    public BigDecimal getValorTotalFuncultura() {
        BigDecimal result = new BigDecimal("0.00");

        Set metas = getMeta().getProjeto().getMetas();
        Meta meta = null;

        for (Iterator iteratorMetas = metas.iterator(); iteratorMetas.hasNext();) {
            meta = (Meta) iteratorMetas.next();

            Set etapas = meta.getEtapas();
            Etapa etapa = null;

            for (Iterator iteratorEtapas = etapas.iterator(); iteratorEtapas.hasNext();) {
                etapa = (Etapa) iteratorEtapas.next();

                // Because isPagamentoPessoaFisica returns false in this class, this step never
                // counts toward its own sum, and neither does the fiscalização step.
                if (etapa.isPagamentoPessoaFisica() && etapa.isTipoUsuario())
                    result = result.add(etapa.getINSSFuncultura());
            }
        }

        return result.setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    public BigDecimal getQuantidade() {
        return getPorcentagemINSS();
    }

    public BigDecimal getValorUnitario() {

        BigDecimal result = new BigDecimal("0.00");

        Set metas = getMeta().getProjeto().getMetas();
        Meta meta = null;

        for (Iterator iteratorMetas = metas.iterator(); iteratorMetas.hasNext();) {
            meta = (Meta) iteratorMetas.next();

            Set etapas = meta.getEtapas();
            Etapa etapa = null;

            for (Iterator iteratorEtapas = etapas.iterator(); iteratorEtapas.hasNext();) {
                etapa = (Etapa) iteratorEtapas.next();

                // The source check runs only after the first two tests pass; getFontesDeRecurso
                // must then return a non-null value, since equals is called on it.
                if (etapa.isTipoUsuario() && etapa.isPagamentoPessoaFisica() && etapa.getFontesDeRecurso().equals("006"))
                    result = result.add(etapa.getValorTotal());
            }
        }

        return result.setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    public boolean isPagamentoPessoaFisica() {
        return false;
    }

    public DespesaEtapa getDespesa1() {
        // Charges the whole INSS amount to the project's Funcultura source, as a new entry on each
        // call.
        DespesaEtapa retorno = new DespesaEtapa();
        retorno.setEtapa(this);
        retorno.setFonteDeRecursoProjeto(this.getMeta().getProjeto().getFonteFuncultura());
        retorno.setValor(this.getValorTotalFuncultura());
        return retorno;
    }

    public Object clone(Meta meta) {
        EtapaINSS inst = new EtapaINSS();
        this.copy(inst, meta);
        return inst;
    }
}
