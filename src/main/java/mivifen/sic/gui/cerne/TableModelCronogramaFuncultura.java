/*
 * Shows the schedule of the Funcultura funding line as a Swing table, in the same row and column
 * layout as the general schedule. Goals, totals and installments come from the project's
 * Funcultura accessors and from ParcelaFunculturaMeta objects. setProjeto loads the Funcultura
 * goals and descriptions, and the description setter rebuilds the headers through
 * fireTableStructureChanged. Rows map to goals in sorted order; the goal at position size-2 is
 * shown as an INSS row and a CPMF row, followed by a totals row. Reading the CPMF row recalculates
 * that installment's value and stores it back into the goal.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.projetos.DescricaoParcela;
import mivifen.sic.cerne.projetos.DescricaoParcelaFuncultura;
import mivifen.sic.cerne.projetos.EtapaCPMF;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.MetaFiscalizacao;
import mivifen.sic.cerne.projetos.MetaImpostos;
import mivifen.sic.cerne.projetos.ParcelaFunculturaMeta;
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

public class TableModelCronogramaFuncultura extends AbstractTableModel {

	private Projeto projeto;
	private static final String[] colunasFixas = {"Especificação", "Custo Total"};
	private String[] colunas;
	/**
	 * Elements are treated as Meta and positioned through a TreeSet copy, so they must be mutually
	 * comparable.
	 */
	private Set metas;
	/**
	 * Descriptions of the Funcultura installments; their sorted order defines the installment
	 * columns.
	 */
	private Set descricoesParcelasFuncultura;
	private NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt","BR"));

	public TableModelCronogramaFuncultura() {
		colunas = colunasFixas;
	}
	
	public int getColumnCount() {
		return colunas.length;
	}
	
	public int getRowCount() {
		if (metas == null) 
			return 0;
		// One extra row for the goal split into INSS and CPMF rows and one for the totals: 3 goals
		// give 5 rows.
		return metas.size() + 2;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Totals row: column 1 uses the project's Funcultura total, and each installment column is
		// summed by getTotal.
		if (rowIndex == metas.size() + 1) {
			if (columnIndex == 0) {
				return "Total:";
			} else if (columnIndex == 1) {
				return nf.format(getProjeto().getTotalMetasFuncultura());
			} else {
				return nf.format(getTotal(columnIndex));
			}
		}
		
		// Row size shows the last goal, shifted back by one for the extra tax row above it.
		if (rowIndex == metas.size()) {
			if (columnIndex < colunasFixas.length) {
				return getMetaValue(rowIndex-1, columnIndex);
			} else {
				return getParcelaValue(rowIndex-1, columnIndex);
			}
		}
		else if (rowIndex == metas.size()-1 || rowIndex == metas.size()-2) {
			// Both tax rows go to the same helpers, which pick INSS or CPMF by comparing the row
			// index with size-2.
			if (columnIndex < colunasFixas.length) {
				return getEtapaValue(rowIndex, columnIndex);
			} else {
				return getParcelaImpostoValue(rowIndex, columnIndex);
			}
		} else {
			if (columnIndex < colunasFixas.length) {
				return getMetaValue(rowIndex, columnIndex);
			} else {
				return getParcelaValue(rowIndex, columnIndex);
			}
		}
		
	}

	private Object getTotal(int columnIndex) {
		BigDecimal total = TypeFactory.newBigDecimal();
		// Column 2 corresponds to installment number 0.
		int numeroParcela = columnIndex - colunasFixas.length;
		total.setScale(2);
		
		
		// Every goal adds its Funcultura installment of that number, when it has one.
		Iterator it = metas.iterator();
		while(it.hasNext()){
			Meta meta = (Meta) it.next();
			ParcelaFunculturaMeta parcela = getParcelaFuncultura(meta, numeroParcela);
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
			return nf.format(meta.getValorTotalFuncultura().doubleValue());
		}
	}

	private Object getEtapaValue(int rowIndex, int columnIndex) {
		
		// The INSS row reads the stage of the goal at this position; the CPMF row below uses the
		// same goal through rowIndex-1, and a missing CPMF stage gives a blank cell.
		if (rowIndex == metas.size()-2) {
			Meta meta = getMeta(rowIndex);
			if (columnIndex == 0) {
				return meta.getEtapaINSS().getDescricao();
			} else {
				return nf.format(meta.getEtapaINSS().getValorTotalFuncultura().doubleValue());			
			}
		}
		else {
			Meta meta = getMeta(rowIndex - 1);
			if (columnIndex == 0) {
				EtapaCPMF etapaCPMF = (EtapaCPMF)meta.getEtapaCPMF();
				if (etapaCPMF != null) {
					return etapaCPMF.getDescricao();
				} else {
					return null;
				}
			} else {
				EtapaCPMF etapaCPMF = (EtapaCPMF)meta.getEtapaCPMF();
				if (etapaCPMF != null) {
					return nf.format(etapaCPMF.getValorTotalFuncultura().doubleValue());
				} else {
					return null;
				}			
			}
		}
		
	}
	
	public DescricaoParcela getDescricaoParcela(int numero) {
		DescricaoParcela dataParcela=null;
		// Returns the element at sorted position numero; an index past the end gives the last
		// element, and an empty set gives null.
		Iterator it=(new TreeSet(descricoesParcelasFuncultura)).iterator();
		int i=0;
		while( i<=numero && it.hasNext() ){
			dataParcela=(DescricaoParcela)it.next();
			i++;
		}
		return dataParcela;
	}
	
	public Meta getMeta(int rowIndex) {
		Meta meta=null;
		// Same positional lookup over a sorted copy of the goals: index 0 is the smallest goal, an
		// index beyond the end gives the last goal, and an empty set gives null.
		Iterator it=(new TreeSet(metas)).iterator();
		int i=0;
		while( i<=rowIndex && it.hasNext() ){
			meta=(Meta)it.next();
			i++;
		}
		return meta;
	}
	
	private Object getParcelaValue(int rowIndex, int columnIndex) {
		
		Meta meta = getMeta(rowIndex);
		return getValorParcela(meta, columnIndex-colunasFixas.length);
		
	}
	
	private Object getValorParcela(Meta meta, int numeroParcela) {
		// A missing installment renders as an empty string, not as zero.
		String valor = "";
		
		ParcelaFunculturaMeta parcela = getParcelaFuncultura(meta, numeroParcela);
		
		if (parcela != null) {
			valor = nf.format(parcela.getValor().doubleValue());
		}
		return valor;
	}
	
	private Object getParcelaImpostoValue(int rowIndex, int columnIndex) {
		
		if (rowIndex == metas.size()-2) {
			// ENCARGOS INSS
			Meta meta = getMeta(rowIndex);
			// A missing INSS installment for this column is created with the column's number and
			// added to the goal's Funcultura set, so rendering the cell extends the model.
			ParcelaFunculturaMeta parcela = getParcelaFuncultura(meta, columnIndex-colunasFixas.length);
			if (parcela == null) {
				parcela = new ParcelaFunculturaMeta();
				parcela.setMeta(meta);
				parcela.setNumero(columnIndex-getNumeroColunasFixas());
				
				meta.getParcelasFuncultura().add(parcela);
			}
			return nf.format(parcela.getValor());
		}		
		else {
			// CPMF
			
			// pego a aliquota
			double d = TypeFactory.newDouble(
					ParametrosGerais.getInstance().getProperties().getProperty("Encargos.CPMF")
			);
			// The parameter is a percentage, so 0.38 becomes 0.0038.
			double percentualCPMF = d / 100;
			

			// incluo todas as metas que não são encargos			
			BigDecimal montante = new BigDecimal(0);
			// montante accumulates this installment number's values from every goal that is
			// neither an inspection nor a tax goal; it is the base that the CPMF rate applies to.
			Iterator i=getMetas().iterator();
			while ( i.hasNext() ) {
				Meta meta = (Meta)i.next();
				if (	(meta instanceof MetaFiscalizacao) 
						|| (meta instanceof MetaImpostos) 
				)
					;
				else {
					ParcelaFunculturaMeta parcela = getParcelaFuncultura(meta, columnIndex-colunasFixas.length);
					if( null!=parcela )
						montante = montante.add(parcela.getValor());
				}
			}
			// The CPMF installment belongs to the goal at position size-2, the same goal as the
			// INSS row above it.
			Meta meta = getMeta(rowIndex - 1);
			ParcelaFunculturaMeta parcela = getParcelaFuncultura(meta, columnIndex-colunasFixas.length);
			if (parcela == null) {
				parcela = new ParcelaFunculturaMeta();
				parcela.setMeta(meta);
				parcela.setNumero(columnIndex-getNumeroColunasFixas());
				
				// Example: montante 1000.00, INSS 200.00 and a rate of 0.38 give (1000 + 200) ×
				// 0.0038, about 4.56; the rate passes through new BigDecimal(double), so the
				// product carries the binary expansion of 0.0038.
				BigDecimal cpmf=montante.add(parcela.getValorINSS()).multiply(new BigDecimal(percentualCPMF));
				parcela.setValor(cpmf);
				meta.getParcelas().add(parcela);
			} else {
        	    // An existing installment is overwritten each time the cell is read, so it follows
        	    // changes to the other goals; the cell itself is still returned blank.
        	    BigDecimal cpmf=montante.add(parcela.getValorINSS()).multiply(new BigDecimal(percentualCPMF));
				parcela.setValor(cpmf);
			}
			
			return null;
		}
		
	}
	
	private ParcelaFunculturaMeta getParcelaFuncultura(Meta meta, int numeroParcela) {
		ParcelaFunculturaMeta parcela = null;
		ParcelaFunculturaMeta parcela2 = null;
		Iterator it = meta.getParcelasFuncultura().iterator();
		// Casts each element, so the Funcultura installment set must hold only
		// ParcelaFunculturaMeta; the first match by number wins, and null means none.
		while (it.hasNext() && parcela2 == null) {
			parcela = (ParcelaFunculturaMeta)it.next();
			if (parcela.getNumero() == numeroParcela) {
				parcela2 = parcela;
			}
		}
		return parcela2;
	}
	
	public Object getObjeto(int rowIndex, int columnIndex) {
		// Uses the sorted goal position directly, with no tax-row shift; fixed columns give the
		// goal, and the other columns give its Funcultura installment or null.
		if (columnIndex < colunasFixas.length) {
			return getMeta(rowIndex);
		} else {
			return getParcelaFuncultura(getMeta(rowIndex), columnIndex-colunasFixas.length);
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
		this.descricoesParcelasFuncultura = descricoesParcelas;
		// Rebuilds the headers from the new descriptions before listeners are notified.
		this.fireTableStructureChanged();
	}
	
	public Projeto getProjeto() {
		return projeto;
	}
	
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
		// Goals must be set first, since the following setter fires the structure change.
		setMetas(projeto.getMetasFuncultura());
		setDescricoesParcelasFuncultura(projeto.getDescricaoParcelasFuncultura());
	}
	
	/**
	 * Sobrescreve o método fireTableStructureChanged para passar as descricoes 
	 * das parcelas para o array de String das colunas
	 *
	 */
	public void fireTableStructureChanged() {
		// Headers must be current before the superclass event makes the table query column count
		// and names.
		atualizarColunas();
		super.fireTableStructureChanged();
	}

	private void atualizarColunas() {
		// Requires a non-null description set; each element is cast to DescricaoParcelaFuncultura,
		// so two descriptions give four columns.
		colunas = new String[colunasFixas.length + descricoesParcelasFuncultura.size()];
		SortedSet datasParcelasOrdenadas = new TreeSet(getDescricoesParcelasFuncultura());
		int i;
		for (i = 0; i < colunasFixas.length; i++) {
			colunas[i] = colunasFixas[i];
		}
		Iterator it = datasParcelasOrdenadas.iterator();
		for (i = colunasFixas.length; i < colunas.length; i++) {
			DescricaoParcelaFuncultura descricaoParcelaFuncultura = (DescricaoParcelaFuncultura)it.next();
			colunas[i] = descricaoParcelaFuncultura.getDescricao(); 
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
