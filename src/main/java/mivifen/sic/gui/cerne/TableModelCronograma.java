/*
 * Feeds a Swing table with a project's disbursement schedule, formatted as Brazilian-real
 * currency. It has one row per goal, two fixed columns (description and total cost) and one column
 * per installment description. setProjeto loads the goals and the installment descriptions, and
 * the description setter fires a structure change that rebuilds the column headers. getValueAt
 * maps each row to a goal through a sorted copy of the goal set. The goal at position size-2 is
 * spread over two rows (INSS and CPMF stages), and a totals row is appended. Reading tax cells can
 * add missing installment objects to the goals.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.projetos.DescricaoParcela;
import mivifen.sic.cerne.projetos.EtapaCPMF;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.MetaFiscalizacao;
import mivifen.sic.cerne.projetos.MetaImpostos;
import mivifen.sic.cerne.projetos.ParcelaMeta;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.util.TypeFactory;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

public class TableModelCronograma extends AbstractTableModel {
	
	private Projeto projeto;
	
	private static final String[] colunasFixas = {"Especificação", "Custo Total"};
	
	/**
	 * Column headers in display order; they start as the two fixed ones and are replaced by
	 * atualizarColunas.
	 */
	private String[] colunas;
	
	/**
	 * Raw set whose elements are treated as Meta; positions come from a TreeSet copy, so the goals
	 * must be mutually comparable.
	 */
	private Set metas;
	
	private Set descricoesParcelas;
	
	private NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt","BR"));
	
	public TableModelCronograma() {
		colunas = colunasFixas;
	}
	
	public int getColumnCount() {
		return colunas.length;
	}
	
	public int getRowCount() {
		// Two extra rows: one because the goal at position size-2 takes two rows, plus the totals
		// row. Example: 4 goals give 6 rows.
		if (metas == null) {
			return 0;
		}
		return metas.size() + 2;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Last row holds the totals: column 1 takes the project's own total, and each installment
		// column sums the goals' installments through getTotal.
		if (rowIndex == metas.size() + 1) {
			if (columnIndex == 0) {
				return "Total:";
			} else if (columnIndex == 1) {
				return nf.format(getProjeto().getTotalMetas());
			} else {
				return nf.format(getTotal(columnIndex));
			}
		}

		// Row size shows the last goal (position size-1), shifted back by one because of the extra
		// tax row above it; with 4 goals, row 4 shows goal 3.
		if (rowIndex == metas.size()) {
			if (columnIndex < colunasFixas.length) {
				return getMetaValue(rowIndex - 1, columnIndex);
			} else {
				return getParcelaValue(rowIndex - 1, columnIndex);
			}
		} else if (rowIndex == metas.size() - 1 || rowIndex == metas.size() - 2) {
			// Rows size-2 and size-1 both belong to the goal at position size-2; the helpers tell
			// the INSS row from the CPMF row by the row index.
			if (rowIndex == metas.size() - 2) {
				if (columnIndex < colunasFixas.length) {
					return getEtapaValue(rowIndex, columnIndex);
				} else {
					return getParcelaImpostoValue(rowIndex, columnIndex);
				}
			} else {
				if (columnIndex < colunasFixas.length) {
					return getEtapaValue(rowIndex, columnIndex);
				} else {
					return getParcelaImpostoValue(rowIndex, columnIndex);
				}
			}
		} else {
			// Rows before size-2 map straight to the goal at the same sorted position.
			if (columnIndex < colunasFixas.length) {
				return getMetaValue(rowIndex, columnIndex);
			} else {
				return getParcelaValue(rowIndex, columnIndex);
			}
		}
	}

	private Object getTotal(int columnIndex) {
		BigDecimal total = TypeFactory.newBigDecimal();
		// Installment numbers start at zero in the first column after the fixed ones, so column 2
		// is installment 0.
		int numeroParcela = columnIndex - colunasFixas.length;
		total.setScale(2);
		
		// Sums every goal in the set, tax goals included; a goal with no installment of that
		// number adds nothing.
		Iterator it = metas.iterator();
		while (it.hasNext()) {
			Meta meta = (Meta)it.next();
			ParcelaMeta parcela = getParcela(meta, numeroParcela);
			if (parcela != null) {
				total = total.add(parcela.getValor());
			}
		}
		return total;
	}

	private Object getMetaValue(int rowIndex, int columnIndex) {
		Meta meta = getMeta(rowIndex);
		if (columnIndex == 0) {
			return meta.getDescricao();
		} else {
			return nf.format(meta.getValorTotal().doubleValue());
		}
	}

	private Object getEtapaValue(int rowIndex, int columnIndex) {
		
			// Row size-2 reads the INSS stage of its goal; row size-1 reads the CPMF stage of the
			// goal at rowIndex-1, and a goal without one gives a blank cell.
			if (rowIndex == metas.size() - 2) {
				Meta meta = getMeta(rowIndex);
				if (columnIndex == 0) {
					return meta.getEtapaINSS().getDescricao();
				} else {
					double a = meta.getEtapaINSS().getValorTotal().doubleValue();
					return nf.format(a);
				}
			} else {
				Meta meta = getMeta(rowIndex - 1);
				if (columnIndex == 0) {
					EtapaCPMF etapaCPMF = (EtapaCPMF) meta.getEtapaCPMF();
					if (etapaCPMF != null) {
						return etapaCPMF.getDescricao();
					} else {
						return null;
					}
				} else {
					EtapaCPMF etapaCPMF = (EtapaCPMF) meta.getEtapaCPMF();
					if (etapaCPMF != null) {
						return nf.format(etapaCPMF.getValorTotal().doubleValue());
					} else {
						return null;
					}
				}
			}
		}
	
		
	
	
	public DescricaoParcela getDescricaoParcela(int numero) {
		DescricaoParcela dataParcela = null;
		// Returns the description at sorted position numero, in the same order as the headers; an
		// index past the end yields the last one, and an empty set yields null.
		Iterator it = (new TreeSet(descricoesParcelas)).iterator();
		int i = 0;
		while (i <= numero && it.hasNext()) {
			dataParcela = (DescricaoParcela) it.next();
			i++;
		}
		return dataParcela;
	}
	
	public Meta getMeta(int rowIndex) {
		Meta meta = null;
		// Positional lookup over a sorted copy: index 0 is the smallest goal, an index beyond the
		// end returns the last goal, and an empty set returns null.
		Iterator it = (new TreeSet(metas)).iterator();
		int i = 0;
		while (i <= rowIndex && it.hasNext()) {
			meta = (Meta) it.next();
			i++;
		}
		return meta;
	}
	
	private Object getParcelaValue(int rowIndex, int columnIndex) {
		Meta meta = getMeta(rowIndex);
		return getValorParcela(meta, columnIndex - colunasFixas.length);
	}
	
	private Object getParcelaImpostoValue(int rowIndex, int columnIndex) {
		// Pego o valor da CPMF zero se não existir
		if (rowIndex == metas.size() - 2) {
			// Encargos INSS
			Meta meta = getMeta(rowIndex);
			// If the INSS goal lacks an installment for this column, one is created with that
			// number and added to the goal, so rendering the cell fills in the goal's installment
			// set.
			ParcelaMeta parcela = getParcela(meta, columnIndex - colunasFixas.length);
			if (parcela == null) {
				parcela = new ParcelaMeta();
				parcela.setMeta(meta);
				parcela.setNumero(columnIndex - this.getNumeroColunasFixas());
				meta.getParcelas().add(parcela);
			}
			return nf.format(parcela.getValor());
		} else {
			// The CPMF rate is read from the general parameters as a percentage and divided by
			// 100, e.g. 0.38 becomes 0.0038.
			double d = TypeFactory.newDouble(ParametrosGerais.getInstance().getProperties().getProperty("Encargos.CPMF"));
			double percentualCPMF = d / 100;
			
			// Percorro todas as metas que não são encargos
			Iterator i = this.getMetas().iterator();
			BigDecimal custoAnterior = new BigDecimal(0);
			while (i.hasNext()) {
				Meta meta = (Meta)i.next();
				if ((meta instanceof MetaFiscalizacao) || (meta instanceof MetaImpostos)) {
				} else {
					getParcela(meta, columnIndex - colunasFixas.length);
				}
			}
			
			Meta meta = getMeta(rowIndex - 1);
			// Makes sure the CPMF goal (position size-2) has an installment for this column,
			// creating one valued zero when it is absent; the cell itself stays blank.
			ParcelaMeta parcela = getParcela(meta, columnIndex - colunasFixas.length);
			if (parcela == null) {
				parcela = new ParcelaMeta();
				parcela.setMeta(meta);
				parcela.setNumero(columnIndex - this.getNumeroColunasFixas());
				
				BigDecimal cpmf = new BigDecimal(0);
				
				parcela.setValor(cpmf);
				meta.getParcelas().add(parcela);
			} else {
				BigDecimal cpmf = new BigDecimal(0);
			}
			
			return null;
		}
	}
	
	private Object getValorParcela(Meta meta, int numeroParcela) {
		// A goal without an installment of this number shows an empty string rather than a zero
		// amount.
		String valor = "";
		ParcelaMeta parcela = getParcela(meta, numeroParcela);
		if (parcela != null) {
			valor = nf.format(parcela.getValor().doubleValue());
		}
		return valor;
	}
	
	private ParcelaMeta getParcela(Meta meta, int numeroParcela) {
		Object objeto=null;
		ParcelaMeta parcela = null;
		ParcelaMeta parcela2 = null;
		Iterator it = meta.getParcelas().iterator();
		// Linear scan that stops at the first installment with a matching number; elements that
		// are not ParcelaMeta are skipped, and null means no match.
		while (it.hasNext() && parcela2 == null) {
			objeto=it.next();
			// Ignora elementos que não são ParcelaMeta
			if (objeto instanceof ParcelaMeta) {
				parcela = (ParcelaMeta)objeto;
				if (parcela.getNumero() == numeroParcela) {
					parcela2 = parcela;
				}
			}
		}
		return parcela2;
	}
	
	public Object getObjeto(int rowIndex, int columnIndex) {
		// Maps the row straight to the goal at that sorted position, without the tax-row shift
		// used by getValueAt; fixed columns yield the goal, and the others yield its installment
		// or null.
		if (columnIndex < colunasFixas.length) {
			return this.getMeta(rowIndex);
		} else {
			return getParcela(getMeta(rowIndex), columnIndex - colunasFixas.length);
		}
	}
	
	
	public Set getMetas() {
		return metas;
	}

	
	public void setMetas(Set metas) {
		this.metas = metas;
	}

	
	public Set getDescricoesParcelas() {
		return descricoesParcelas;
	}

	
	public void setDescricoesParcelas(Set descricoesParcelas) {
		this.descricoesParcelas = descricoesParcelas;
		this.fireTableStructureChanged();
	}
	
	public Projeto getProjeto() {
		return projeto;
	}
	
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
		// Goals are set first because the description setter fires the structure change, and
		// listeners may read rows right away.
		setMetas(projeto.getMetas());
		setDescricoesParcelas(projeto.getDescricaoParcelas());
	}
	
	/**
	 * Sobrescreve o método fireTableStructureChanged para passar as descricoes 
	 * das parcelas para o array de String das colunas
	 *
	 */
	public void fireTableStructureChanged() {
		// Headers must be rebuilt before the superclass notifies listeners, which then query
		// getColumnCount and getColumnName.
		atualizarColunas();
		super.fireTableStructureChanged();
	}

	private void atualizarColunas() {
		// Requires a non-null description set; the headers are the fixed two followed by the
		// descriptions in sorted order, so three descriptions give five columns.
		colunas = new String[colunasFixas.length + descricoesParcelas.size()];
		SortedSet datasParcelasOrdenadas = new TreeSet(getDescricoesParcelas());
		int i;
		for (i = 0; i < colunasFixas.length; i++) {
			colunas[i] = colunasFixas[i];
		}
		Iterator it = datasParcelasOrdenadas.iterator();
		for (i = colunasFixas.length; i < colunas.length; i++) {
			DescricaoParcela descricaoParcela = (DescricaoParcela) it.next();
			colunas[i] = descricaoParcela.getDescricao();
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		return colunas[column];
	}
	
	public int getNumeroColunasFixas() {
		return colunasFixas.length;
	}
	
}
