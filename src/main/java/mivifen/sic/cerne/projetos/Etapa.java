/*
 * Abstract base for a stage of a project goal (Meta). It holds a description, duration, unit,
 * quantity, unit price and up to three expense lines, each tied to a funding source, and it
 * derives totals from them. The totals are computed both over all sources and over source number 6
 * alone, which the Funcultura methods isolate. INSS charges are a configured percentage of those
 * totals for payments to individuals, with the rate picked from the proponent's Produtor flags.
 * Subclasses supply clone(Meta), typically via copy(inst, meta), which rebinds the expense lines
 * to the new stage.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.util.TypeFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class Etapa implements Serializable, Cloneable, Comparable {

	protected static final BigDecimal BIGUM = new BigDecimal("1.00");
	protected static final String DESCRICAO_INSS = "INSS";
	protected static final String DESCRICAO_CPMF = "CPMF";
	protected static final String DESCRICAO_FISCALIZACAO = "Fiscalização";
	/**
	 * Pads source numbers to three digits for getFontesDeRecurso, so 6 prints as 006.
	 */
	private static NumberFormat formatadorFonteRecurso = new DecimalFormat("000");
	private Long id;
	private Meta meta;
	private int numero = 0;
	private boolean pagamentoPessoaFisica, optanteSimplesEtapa;
	private String descricao, duracao, unidade;
	private BigDecimal quantidade;
	private BigDecimal valorUnitario = new BigDecimal("0.00");
	/**
	 * Slots 0 to 2 back getDespesa1 to getDespesa3; getDespesas creates the array lazily with
	 * length 3.
	 */
	private DespesaEtapa[] despesas;

	public Etapa() {
		quantidade = new BigDecimal("0.00");
		this.descricao = "";
		this.unidade = "";
		this.duracao = "";
	}

	// A fonte de recurso de numero 6 e a do Funcultura
	public boolean isFonteFuncultura() {
		// True when any present slot uses source 6. A present expense without a funding source
		// throws NullPointerException here, whereas getValorTotalFuncultura skips it.
		boolean retorno = false;

		if (getDespesa1() != null) {
			if (getDespesa1()
				.getFonteDeRecursoProjeto()
				.getFonteDeRecurso()
				.getNumero().intValue()
				== 6) {
				retorno = true;
			}
		}
		if (getDespesa2() != null) {
			if (getDespesa2()
				.getFonteDeRecursoProjeto()
				.getFonteDeRecurso()
				.getNumero().intValue()
				== 6) {
				retorno = true;
			}
		}
		if (getDespesa3() != null) {
			if (getDespesa3()
				.getFonteDeRecursoProjeto()
				.getFonteDeRecurso()
				.getNumero().intValue()
				== 6) {
				retorno = true;
			}
		}

		return retorno;
	}

	/**
	 * @return String
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param string
	 */
	public void setDescricao(String string) {
		descricao = string;
	}

	public DespesaEtapa getDespesa1() {
		return this.getDespesa(0);
	}

	/**
	 * @param index
	 */
	private DespesaEtapa getDespesa(int index ) {
		
		DespesaEtapa ret = null;
		
		// Calling getDespesas first guarantees the array exists; an index past its length yields
		// null instead of an exception.
		if (index < this.getDespesas().length ) {
			ret = this.despesas[index];
		}
				
		return ret;
	}
	
	private void setDespesa(int index, DespesaEtapa despesa ) {
			
			// Writes in place when the slot exists; otherwise the array grows to index+1, so a
			// length-2 array set at index 2 becomes length 3 with its old entries copied.
			if (index < this.getDespesas().length ) {
				this.despesas[index] = despesa;
			} else {
				DespesaEtapa[] temp = new DespesaEtapa[index+1];
				System.arraycopy(this.despesas, 0, temp, 0, this.despesas.length);	
				temp[index] = despesa;
				this.despesas = temp;
			}
		}

	/**
	 * @param despesa1
	 */
	public void setDespesa1(DespesaEtapa despesa1) {
			this.setDespesa(0,despesa1);
	}

	public DespesaEtapa getDespesa2() {
		return this.getDespesa(1);
	}

	/**
	 * @param despesa2
	 */
	public void setDespesa2(DespesaEtapa despesa2) {
		this.setDespesa(1,despesa2);
	}

	public DespesaEtapa getDespesa3() {
		return this.getDespesa(2);
	}

	/**
	 * @param despesa3
	 */
	public void setDespesa3(DespesaEtapa despesa3) {
		this.setDespesa(2,despesa3);
		
	}

	/**
	 * @return String
	 */
	public String getDuracao() {
		return duracao;
	}

	/**
	 * @param string
	 */
	public void setDuracao(String string) {
		duracao = string;
	}

	/**
	 * @return Long
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param long1
	 */
	public void setId(Long long1) {
		id = long1;
	}

	/**
	 * @return Meta
	 */
	public Meta getMeta() {
		return meta;
	}

	/**
	 * @param projeto
	 */
	public void setMeta(Meta projeto) {
		meta = projeto;
	}

	/**
	 * @return int
	 */
	public int getNumero() {
		return numero;
	}

	/**
	 * @param numero
	 */
	public void setNumero(int numero) {
		this.numero = numero;
	}

	/**
	 * @return boolean
	 */
	public boolean isPagamentoPessoaFisica() {
		return pagamentoPessoaFisica;
	}

	public boolean isOptanteSimplesEtapa() {
		return this.optanteSimplesEtapa;
	}

	public void setPagamentoPessoaFisica(boolean b) {
		this.pagamentoPessoaFisica = b;
	}

	public void setOptanteSimplesEtapa(boolean b) {
		this.optanteSimplesEtapa = b;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public BigDecimal getQuantidadeFuncultura() {
		BigDecimal retorno;

		// A total of zero or below returns 0.00, which also avoids dividing by zero.
		if (this.getValorTotal().doubleValue() <= 0) {
			retorno = new BigDecimal("0.00");
		} else {
			// The quantity share is proportional to the source-6 amount. The 6 passed to divide is
			// the rounding mode ROUND_HALF_EVEN, not a scale, so the result keeps the scale of the
			// product. For example, 10.00 × 50.00 = 500.0000, divided by a total of 200.00, gives
			// 2.5000.
			retorno =
				this.getQuantidade().multiply(
					this.getValorTotalFuncultura()).divide(
					this.getValorTotal(),
					6);
		}

		return retorno;
	}

	/**
	 * @param quantidade
	 */
	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	/**
	 * @return Tipo de Unidade
	 */
	public String getUnidade() {
		return unidade;
	}

	/**
	 * @param string
	 */
	public void setUnidade(String string) {
		unidade = string;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getCustoTotal() {
		// Custo total = Qtd * Vl Unit
		return quantidade.multiply(valorUnitario).setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getValorTotal() {
		// Adds whichever slots are present, whatever their source; a present expense with a null
		// valor throws. For example, 100.00 + 40.00 gives 140.00, rounded half-even to two
		// decimals.
		BigDecimal result = new BigDecimal("0.00");
		
		if(this.getDespesa1() != null) result = result.add(this.getDespesa1().getValor());
		if(this.getDespesa2() != null) result = result.add(this.getDespesa2().getValor());
		if(this.getDespesa3() != null) result = result.add(this.getDespesa3().getValor());
		
		return result.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}
	/**
	 * @return BigDecimal
	 */
	public BigDecimal getValorTotalFuncultura() {
		// Counts only slots whose funding source is number 6 and skips slots without a source. For
		// example, 100.00 from source 6 plus 40.00 from source 2 gives 100.00.
		BigDecimal result = new BigDecimal("0.00");
		
		if(this.getDespesa1() != null && this.getDespesa1().getFonteDeRecursoProjeto() != null) 
			if(this.getDespesa1().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero().intValue() == 6)
				result = result.add(this.getDespesa1().getValor());
		if(this.getDespesa2() != null && this.getDespesa2().getFonteDeRecursoProjeto() != null)
			if(this.getDespesa2().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero().intValue() == 6)
				result = result.add(this.getDespesa2().getValor()); 
		if(this.getDespesa3() != null && this.getDespesa3().getFonteDeRecursoProjeto() != null)
			if(this.getDespesa3().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero().intValue() == 6)
				result = result.add(this.getDespesa3().getValor()); 
		
		return result.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {
		if (o instanceof Etapa) {
			return equals((Etapa) o);
		} else {
			return false;
		}
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Etapa e) {
		// A stage without an id equals only itself; stages with an id are equal when their ids
		// match, even if they are separate objects.
		return (id == null ? this == e : this.id.equals(e.id));
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return descricao;
	}

	public String getFontesDeRecurso() {
		String retorno = "";

		if (getDespesa1() != null) {
			retorno =
				new StringBuilder(retorno)
					.append(
						formatadorFonteRecurso.format(
							getDespesa1()
								.getFonteDeRecursoProjeto()
								.getFonteDeRecurso()
								.getNumero()))
					.append(", ")
					.toString();
		}

		if (getDespesa2() != null) {
			retorno =
				new StringBuilder(retorno)
					.append(
						formatadorFonteRecurso.format(
							getDespesa2()
								.getFonteDeRecursoProjeto()
								.getFonteDeRecurso()
								.getNumero()))
					.append(", ")
					.toString();
		}

		if (getDespesa3() != null) {
			retorno =
				new StringBuilder(retorno)
					.append(
						formatadorFonteRecurso.format(
							getDespesa3()
								.getFonteDeRecursoProjeto()
								.getFonteDeRecurso()
								.getNumero()))
					.append(", ")
					.toString();
		}

		// Drops the final ", ", so sources 6 and 2 yield "006, 002"; with no slots the result
		// stays empty.
		if (retorno.length() > 0) {
			retorno = retorno.substring(0, retorno.length() - 2);
		}

		return retorno;
	}

	/**
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	public int compareTo(Object o) {

		if (o instanceof Etapa) {
			Etapa outra = (Etapa) o;

			// Ascending by numero; any object that is not an Etapa compares as equal.
			return this.numero - outra.numero;
		}

		return 0;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getValorUnitario() {
		return valorUnitario;
	}

	/**
	 * @param valorUnitario
	 */
	public void setValorUnitario(BigDecimal valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	/**
	* @return DespesaEtapa[]
	*/
	public DespesaEtapa[] getDespesas() {
		// setDespesas can replace the array with any length, or with null, which the next call
		// here turns back into three empty slots.
		if (despesas == null) {
			despesas = new DespesaEtapa[3];
		}
		return despesas;
	}

	/**
	 * @param despesas
	 */
	public void setDespesas(DespesaEtapa[] despesas) {
		this.despesas = despesas;
	}

	/**
	 * Implementations return a copy bound to the given meta, as EtapaCPMF does through copy(inst,
	 * meta).
	 */
	public abstract Object clone(Meta meta);

	public BigDecimal getINSS() {
		BigDecimal retorno;

		// For individual payments, the INSS is the total of all slots times the rate. For example,
		// 1000.00 × 0.2000 = 200.000000; the product is not rescaled.
		if (this.isPagamentoPessoaFisica()) {
			// calcula-se a porcentagem
			retorno = this.getValorTotal();

			retorno = retorno.multiply(getPorcentagemINSS());
		} else {
			retorno = new BigDecimal("0.00");
		}

		return retorno;
	}

	public BigDecimal getINSSFuncultura() {
		BigDecimal retorno;

		// Same rule as getINSS, applied only to the source-6 total.
		if (this.isPagamentoPessoaFisica()) {
			// calcula-se a porcentagem
			retorno = this.getValorTotalFuncultura();
			retorno = retorno.multiply(getPorcentagemINSS());
		} else {
			retorno = new BigDecimal("0.00");
		}

		return retorno;
	}

	public BigDecimal getPorcentagemINSS() {
		
		// Both rates are read as percentages from the global properties on every call.
		BigDecimal porc1 = TypeFactory.newBigDecimal(
						ParametrosGerais.getInstance().getProperties().getProperty(
						"Encargos.INSS"
					));
		
		BigDecimal porc2 = TypeFactory.newBigDecimal(
						ParametrosGerais.getInstance().getProperties().getProperty(
						"EncargosOpcional.INSS"
					));
		
		
		// The stage must have a meta with a project. The optional rate applies only when the stage
		// pays an individual and the proponent is a legal entity that opts into Simples.
		Produtor produtor = this.getMeta().getProjeto().getProponente();
		BigDecimal porc = null; 
		
		if(produtor != null){
			if(this.isPagamentoPessoaFisica() && produtor.isPessoaJuridica() && produtor.isOptanteSimples())
				porc = porc2;
			else
				porc = porc1;
		}else{
			porc = porc1;
		}
		
		// Turns the percentage into a fraction with four decimals, so 20 becomes 0.2000.
		// setScale(4) without a rounding mode throws ArithmeticException when more digits are
		// needed, as with 20.125.
		porc = porc.multiply(new BigDecimal("0.01"));
		return porc.setScale(4);
	}

	/**
	 * Fills inst with this stage's fields and keeps the same meta; id is left unset. Strings are
	 * copied, and BigDecimal values are shared because they are immutable. Expense lines use the
	 * no-argument DespesaEtapa.clone, so they still point at this stage rather than at inst.
	 */
	protected Object copy(Etapa inst) {
		
		inst.meta = (this.meta == null ? null : meta);
		inst.numero = this.numero;
		inst.pagamentoPessoaFisica = this.pagamentoPessoaFisica;
		inst.optanteSimplesEtapa = this.optanteSimplesEtapa;
		inst.descricao = (this.descricao == null ? null : new java.lang.String(this.descricao));
		inst.duracao = (this.duracao == null ? null : new java.lang.String(this.duracao));
		inst.unidade = (this.unidade == null ? null : new java.lang.String(this.unidade));
		inst.quantidade = (this.quantidade == null ? null : quantidade);
		inst.valorUnitario = (this.valorUnitario == null ? null : this.valorUnitario);
	
		if (this.despesas != null) {
			inst.despesas = new DespesaEtapa[this.despesas.length];
			for (int i0 = 0; i0 < this.despesas.length; i0++) {
				inst.despesas[i0] = (this.despesas[i0] == null ? null : (DespesaEtapa) this.despesas[i0].clone());
			}
			
		} else {
			inst.despesas = null;
		}
			return inst;
	}
	
	/**
	 * inst takes the given meta before the loop, but only when this stage had one. Each expense
	 * line is rebuilt with clone(inst), which goes through inst.getMeta().getProjeto() to rebind
	 * the line to inst and to the matching funding source, so that assignment must come first.
	 */
	public Object copy(Etapa inst, Meta meta) {	
		inst.meta = (this.meta == null ? null : meta);
		inst.numero = this.numero;
		inst.pagamentoPessoaFisica = this.pagamentoPessoaFisica;
		inst.optanteSimplesEtapa = this.optanteSimplesEtapa;
		inst.descricao = (this.descricao == null ? null : new java.lang.String(this.descricao));
		inst.duracao = (this.duracao == null ? null : new java.lang.String(this.duracao));
		inst.unidade = (this.unidade == null ? null : new java.lang.String(this.unidade));
		inst.quantidade = (this.quantidade == null ? null : quantidade);
		inst.valorUnitario = (this.valorUnitario == null ? null : this.valorUnitario);
	
		if (this.despesas != null) {
			inst.despesas = new DespesaEtapa[this.despesas.length];
			for (int i0 = 0; i0 < this.despesas.length; i0++) {
				inst.despesas[i0] = (this.despesas[i0] == null ? null : this.despesas[i0].clone(inst));
			}
			
		} else {
			inst.despesas = null;
		}
			return inst;
	}
	
	public boolean isTipoUsuario(){
		// Exact class match, so subclasses of EtapaUsuario are not counted.
		return EtapaUsuario.class.equals(this.getClass());
	}
}
