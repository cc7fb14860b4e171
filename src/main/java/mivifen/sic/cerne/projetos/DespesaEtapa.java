/*
 * One expense line of a stage: an amount charged against one of the project's funding sources. The
 * two clone methods copy the links differently. clone() keeps the same stage and clones the
 * funding source. clone(Etapa) binds the copy to the given stage and looks up the matching funding
 * source, by source number, in that stage's project.
 */
package mivifen.sic.cerne.projetos;

import java.io.Serializable;
import java.math.BigDecimal;

public class DespesaEtapa implements Serializable, Cloneable {

	private Etapa etapa;
	private FonteDeRecursoProjeto fonteDeRecursoProjeto;
	private Long id;
	private int numero;
	private BigDecimal valor = new BigDecimal("0.00");
	
	public DespesaEtapa() {
	}

	public Object clone() {
		// id and the funding link's identity are not preserved, so the copy starts without an id.
		DespesaEtapa inst = new DespesaEtapa();
		inst.etapa = (this.etapa == null ? null : this.etapa);
		inst.fonteDeRecursoProjeto = (this.fonteDeRecursoProjeto == null ? null : (FonteDeRecursoProjeto) this.fonteDeRecursoProjeto.clone());
		inst.numero = this.numero;
		inst.valor = (this.valor == null ? null : this.valor);
		return inst;
	}
	
	public DespesaEtapa clone(Etapa e) {
		DespesaEtapa inst = new DespesaEtapa();
		inst.etapa = (this.etapa == null ? null : e);
		// e must reach a project through getMeta().getProjeto(); the source is found by its
		// FonteDeRecurso numero in that project, not reused by reference.
		inst.fonteDeRecursoProjeto = (this.fonteDeRecursoProjeto == null ? null : e.getMeta().getProjeto().getFonteRecurso(this.fonteDeRecursoProjeto.getFonteDeRecurso().getNumero().intValue()));
		inst.numero = this.numero;
		inst.valor = (this.valor == null ? null : this.valor);
		return inst;
	}	
	
	/**
	 * @return Etapa
	 */
	public Etapa getEtapa() {
		return etapa;
	}

	/**
	 * @return FonteDeRecursoProjeto
	 */
	public FonteDeRecursoProjeto getFonteDeRecursoProjeto() {
		return fonteDeRecursoProjeto;
	}

	/**
	 * @return Long
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getValor() {
		return valor;
	}

	/**
	 * @param atividade
	 */
	public void setEtapa(Etapa atividade) {
		this.etapa = atividade;
	}

	/**
	 * @param fonteDeRecursoProjeto
	 */
	public void setFonteDeRecursoProjeto(
		FonteDeRecursoProjeto fonteDeRecursoProjeto) {
		this.fonteDeRecursoProjeto = fonteDeRecursoProjeto;
	}

	/**
	 * @param id
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param valor
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public String toString() {
		// etapa, fonteDeRecursoProjeto and valor must all be non-null, or this throws
		// NullPointerException; the output has the form "<stage> - <source> : <valor>".
		return new StringBuilder(
			String.valueOf(etapa.toString()))
			.append(" - ")
			.append(fonteDeRecursoProjeto.toString())
			.append(" : ")
			.append(valor.toString()).toString();
	}
}
