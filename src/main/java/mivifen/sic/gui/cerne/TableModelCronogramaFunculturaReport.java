package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.DescricaoParcela;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.ParcelaFunculturaMeta;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.util.TypeFactory;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel para a tabela de dados do cronograma.
 */
public class TableModelCronogramaFunculturaReport extends AbstractTableModel {

	/**
	 * Columns 0 to 2 hold the goal's number, description and total. Columns 3 to 9 hold
	 * installments 0 to 6, so a column index minus 3 gives the installment number; for example,
	 * column 5 shows installment 2.
	 */
	private Projeto projeto;
	//nomes das colunas fixas
	private static final String[] colunasFixas = 
		new String[] {"metaEtapa", "especificacao", "total", "primeiraParcela", 
				"segundaParcela", "terceiraParcela", "quartaParcela", "quintaParcela", 
				"sextaParcela", "setimaParcela"};
	//conjunto com as metas do projeto
	private Set metas;
	//conjunto com as descricoes das parcelas
	private Set descricoesParcelasFuncultura;
	//formata numeros
	private NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

		public int getColumnCount() {
			return colunasFixas.length;
		}

		/**
		 * A null goal set gives an empty table, so getValueAt is not reached before the set is
		 * assigned. Otherwise one extra row holds the totals: 4 goals give 5 rows, and row 4 is
		 * the totals row.
		 */
		public int getRowCount() {
			//verifica se o conjunto de metas eh nulo
			if (this.metas == null)
				return 0;
			else {
				//deve-se adicionar 1 ao tamanho do conjunto para incluir a 
				//celula do total, na ultima linha da tabela, alem das celulas de cada meta
				return metas.size() + 1;
			}
		}
		
		/**
		 * Rows below metas.size() follow the sorted order used by getMeta. The row equal to
		 * metas.size() is the totals row.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			//o indice da linha igual ao tamanho do conjunto de metas, portanto eh a 
			//linha onde mostram as totalizacoes
			if (rowIndex == this.metas.size()) {
				//rotulo e total geral nas tres primeiras colunas, total de cada parcela nas demais
				if (columnIndex == 0) { 
					return "";
				} else if (columnIndex == 1) {
					return "TOTAL (R$):";
				} else if (columnIndex == 2) {
					return nf.format(this.getProjeto().getTotalMetasFuncultura());
				} else {
					return nf.format(this.getTotal(columnIndex)); 
				}
			}
			else {
				//os 3 primeiros colunas indicam os dados da meta
				if (columnIndex < 3)
					return this.getMetaValue(rowIndex, columnIndex);
				else
					//os demais indicam dados das parcelas
					return this.getParcelaValue(rowIndex, columnIndex);
			}
		}

		/**
		 * Retorna a somatoria dos valores da parcela da coluna em todas as metas.
		 * Total da coluna e nao da linha.
		 * @param columnIndex
		 * @return Object
		 */
		private Object getTotal(int columnIndex) {
			ParcelaFunculturaMeta parcela;
			// A goal without an installment of this number adds nothing, so a column with no
			// installments totals zero. The sum does not depend on order, so the unsorted set is
			// walked directly.
			BigDecimal total = TypeFactory.newBigDecimal();
			//os indices das parcelas comeca em zero, por isso o total deve subtrair 3 posicoes
			int numeroParcela = columnIndex - 3;
			total.setScale(2);
			
			for (Iterator it = this.metas.iterator(); it.hasNext(); ) {
				Meta meta = (Meta)it.next();
				parcela = this.getParcelaFuncultura(meta, numeroParcela);
				if (parcela != null) total = total.add(parcela.getValor());
			}	
	
			return total;
		}

		/**
		 * Informacoes referentes a linha (meta).
		 * @param rowIndex
		 * @param columnIndex
		 * @return String
		 */
		private Object getMetaValue(int rowIndex, int columnIndex) {
			// Column 0 shows the goal number as text, column 1 its description, and any other
			// column below 3 its formatted Funcultura total.
			Meta meta = this.getMeta(rowIndex);
			
			if (columnIndex == 0) {
				return Integer.toString(meta.getNumero());
			} else if (columnIndex == 1) {
				return meta.getDescricao();
			} else 
				return nf.format(meta.getValorTotalFuncultura().doubleValue());
		}

		/**
		 * Retorna a descricao da parcela na posicao i do conjunto ordenado 
		 * de descricoes de parcelas.
		 * @param numero Posicao da parcela
		 * @return DescricaoParcela
		 */
		public DescricaoParcela getDescricaoParcela(int numero) {
			// The descriptions must be mutually comparable, because they are copied into a TreeSet
			// on every call. The loop takes numero + 1 steps, so position 0 is the first element.
			// A position past the end returns the last element, and an empty set or a negative
			// position returns null.
			DescricaoParcela dataParcela = null;
			
			//cria uma TreeSet, que mantem os elementos em ordem natural
			TreeSet listaDataParcela = new TreeSet(this.descricoesParcelasFuncultura);
			
			//percorre a lista ate atingir o indice correspondente a parcela
			Iterator it = listaDataParcela.iterator();
			for (int i = 0; i <= numero 
				&& it.hasNext(); i++) 
				//a cada passo atribui ao objeto dataParcela o proximo elemento
				//da lista, portanto ao final da iteracao dataParcela contem a
				//descricao na posicao.
				//se a o indice (i) for maior que o tamanho da lista, o laco termina
				dataParcela = (DescricaoParcela)it.next();
				
			return dataParcela;
		}
		
		/**
		 * Retorna a meta na posicao i do conjunto ordenado de metas.
		 * @param rowIndex
		 * @return Meta
		 */
		public Meta getMeta(int rowIndex) {
			// This is the same walk as in getDescricaoParcela. Row 0 is the smallest goal in
			// natural order, a row past the end yields the last goal, and an empty set or a
			// negative row yields null.
			Meta meta = null;
			
			//a treeset mantem os elementos em ordem natural
			TreeSet listaMetas = new TreeSet(this.metas);
			
			//percorre a treeset ate atingir o indice correspondente a meta
			Iterator it = listaMetas.iterator();
			for (int i = 0; i <= rowIndex 
					&& it.hasNext(); i++) 
				//a cada passo atribui ao objeto meta o proximo elemento
				//da lista, portanto ao final da iteracao meta contem a meta
				//na posicao correspondente
				//se a o indice (i) for maior que o tamanho da lista, o laco terminara
				meta = (Meta)it.next();
			
			return meta;
		}

		
		/**
		 * Retorna o valor da parcela da meta na linha indicada.
		 * @param rowIndex
		 * @param columnIndex
		 * @return String
		 */
		private Object getParcelaValue(int rowIndex, int columnIndex) {
			Meta meta = this.getMeta(rowIndex);
			// Installment columns start at index 3, so column 3 maps to installment 0.
			return this.getValorParcela(meta, columnIndex - 3);
		}

		/**
		 * Retorna o valor formatado da parcela da meta, ou vazio se a meta
		 * nao tiver parcela com esse numero.
		 * @param meta
		 * @param numeroParcela
		 * @return Object
		 */
		private Object getValorParcela(Meta meta, int numeroParcela) {
			// Starts as an empty string rather than null, so a missing installment shows as a
			// blank cell.
			String valor = "";
			ParcelaFunculturaMeta parcela = this.getParcelaFuncultura(meta, numeroParcela);
			
			if (parcela != null) {
				valor = nf.format(parcela.getValor().doubleValue());
			}
			
			return valor;
		}

		/**
		 * Retorna a parcela correspondente ao numero passado.
		 * @param meta
		 * @param numeroParcela
		 * @return ParcelaFunculturaMeta
		 */
		private ParcelaFunculturaMeta getParcelaFuncultura(Meta meta, int numeroParcela) {
			// Returns the first installment whose number matches, or null when none does. Neither
			// meta nor its installment set may be null.
			ParcelaFunculturaMeta parcela = null, resultado = null;
			//percorre todas as parcelas ate encontrar a desejada
			for (Iterator it = meta.getParcelasFuncultura().iterator(); it.hasNext() 
				&& resultado == null; ) {
				parcela = (ParcelaFunculturaMeta)it.next();
				if (parcela.getNumero() == numeroParcela)
					resultado = parcela;
			}
			
			return resultado;
		}
		
		/**
		 * Retorna o objeto correspondente a celula indicada pelos indices.
		 * @param rowIndex
		 * @param columnIndex
		 * @return Object
		 */
		public Object getObjeto(int rowIndex, int columnIndex) {
			// Columns below 3 yield the Meta itself. The other columns yield its installment, or
			// null when the goal has none with that number.
			if (columnIndex < 3) {
				//se o indice das colunas for menor entao estas colunas iniciais mostram 
				//dados da meta
				return this.getMeta(rowIndex);
			}
			else {
					//as demais colunas correspondem as parcelas da meta
					return this.getParcelaFuncultura(this.getMeta(rowIndex), columnIndex - 3);
			}
		}
		
		public Set getMetas() {
			return metas;
		}

		public void setMetas(Set metas) {
			this.metas = metas;
		}

		public Set getDescricoesParcelasFuncultura() {
			return descricoesParcelasFuncultura;
		}

		public void setDescricoesParcelasFuncultura(Set descricoesParcelas) {
			// setMetas fires no event, so this is the only place the view learns of new data.
			this.descricoesParcelasFuncultura = descricoesParcelas;
			//indica que houve alteracao nos dados, e que, portanto, todo o conteudo
			//da tabela devera ser atualizado
			this.fireTableStructureChanged();
		}
		
		public Projeto getProjeto() {
			return projeto;
		}

		public void setProjeto(Projeto projeto) {
			// Goals are set first because only setDescricoesParcelasFuncultura fires the structure
			// event, so the single refresh sees both new sets. projeto must not be null.
			this.projeto = projeto;
			this.setMetas(projeto.getMetas());
			this.setDescricoesParcelasFuncultura(projeto.getDescricaoParcelasFuncultura());
		}

			/* (non-Javadoc)
			 * @see javax.swing.table.AbstractTableModel#fireTableStructureChanged()
			 */
			public void fireTableStructureChanged() {
				super.fireTableStructureChanged();
			}

			/* (non-Javadoc)
			 * @see javax.swing.table.TableModel#getColumnName(int)
			 */
			public String getColumnName(int column) {
				// Returns the fixed key rather than a display label. column must be between 0 and
				// 9.
				return
					colunasFixas[column];
			}

			/**
			 * Retorna o numero de colunas da tabela.
			 * @return int
			 */
			public int getNumeroColunasFixas() {
				return colunasFixas.length;
			}
			
	}
