/*
 * Computed stage for the CPMF charge: its amount is derived from the rest of the project rather
 * than entered. The charge sums the source-6 totals of user stages and INSS stages across the
 * project's Funcultura goals, then applies the configured CPMF percentage. That amount is reported
 * as its only expense line, charged to the project's Funcultura source. Quantity reports the rate,
 * and unit price reports a base summed over all goals.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.util.TypeFactory;

import java.math.BigDecimal;
import java.util.Iterator;

public class EtapaCPMF extends Etapa {

	public EtapaCPMF() {
		super();
		this.setDescricao(DESCRICAO_CPMF);

	}

	public BigDecimal getValorTotal() {
		return this.getValorTotalFuncultura();
	}

	public BigDecimal getCustoTotal() {
		return getValorTotal();
	}

	public BigDecimal getValorTotalFuncultura() {
		Iterator iteratorMetas;
		Iterator iteratorEtapas;
		Meta meta;
		Etapa etapa;
		BigDecimal result = new BigDecimal("0.00");

		// Only goals from getMetasFuncultura are scanned. User stages and INSS stages are counted
		// and other stages are skipped, including this one, so the sum never calls back into
		// itself.
		iteratorMetas = this.getMeta().getProjeto().getMetasFuncultura().iterator();

		while (iteratorMetas.hasNext()) {
			meta = (Meta) iteratorMetas.next();
			iteratorEtapas = meta.getEtapas().iterator();

			while (iteratorEtapas.hasNext()) {
				etapa = (Etapa) iteratorEtapas.next();

				if (etapa.isTipoUsuario()
					|| etapa instanceof EtapaINSS) {
					result =
						result.add(etapa.getValorTotalFuncultura());
				}

			}

		}

		// For example, a base of 1000.00 at a rate of 0.00380 gives 3.8000000, which is rounded to
		// 3.80.
		result = result.multiply(getPorcentagem());
		return result.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}

	public BigDecimal getPorcentagem() {
		BigDecimal porc = TypeFactory.newBigDecimal(
						ParametrosGerais.getInstance().getProperties().getProperty(
						"Encargos.CPMF"
					));
		
		porc = porc.multiply(new BigDecimal("0.01"));
		// ROUND_UNNECESSARY throws if the rate needs more than five decimals. For example, 0.38
		// becomes 0.00380.
		return porc.setScale(5, BigDecimal.ROUND_UNNECESSARY);
	}

	/**
	 * Returns the rate as a fraction without the five-decimal check that getPorcentagem applies.
	 */
	public BigDecimal getQuantidade() {
		BigDecimal porc = TypeFactory.newBigDecimal(
						ParametrosGerais.getInstance().getProperties().getProperty(
						"Encargos.CPMF"
					));
		return porc.multiply(new BigDecimal("0.01"));
	}

	public BigDecimal getValorUnitario() {
		Iterator iteratorMetas;
		Iterator iteratorEtapas;
		Meta meta;
		Etapa etapa;
		BigDecimal result = new BigDecimal("0.00");

		// Unlike getValorTotalFuncultura, this scans every goal, counts INSS stages by their full
		// total rather than their source-6 part, and applies no rate.
		iteratorMetas = this.getMeta().getProjeto().getMetas().iterator();

		while (iteratorMetas.hasNext()) {
			meta = (Meta) iteratorMetas.next();
			iteratorEtapas = meta.getEtapas().iterator();

			while (iteratorEtapas.hasNext()) {
				etapa = (Etapa) iteratorEtapas.next();

				if (etapa.isTipoUsuario()) {
					result = result.add(etapa.getValorTotalFuncultura());
				} else if(etapa instanceof EtapaINSS){
					result = result.add(etapa.getValorTotal());
				}
			}

		}

		return result.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}

	/**
	 * A new expense line is built on each call instead of reading the slot array, so setDespesa1
	 * has no effect on what this returns; its valor is the computed CPMF total.
	 */
	public DespesaEtapa getDespesa1() {

		DespesaEtapa retorno = new DespesaEtapa();

		retorno.setEtapa(this);
		retorno.setFonteDeRecursoProjeto(
			this.getMeta().getProjeto().getFonteFuncultura());
		retorno.setValor(this.getValorTotalFuncultura());

		return retorno;
	}
	
	/**
	 * The constructor sets the CPMF description, which copy then overwrites with this stage's
	 * description; copy also rebinds any stored expense lines to the new stage.
	 */
	public Object clone(Meta meta) {
		EtapaCPMF inst = new EtapaCPMF();
		copy(inst, meta);
		return inst;
	}
}
