/*
 * Flattens a set of goals (Meta) into one list of rows for a Swing report of Funcultura budget
 * figures. Each goal row is followed by its sorted stages (Etapa) and then by a BigDecimal holding
 * the goal's Funcultura total. getValueAt dispatches on the runtime type of each row object, so
 * goals fill only number and description, stages fill the detail columns, and totals appear only
 * in column 8. Rows are rebuilt by atualizarObjetos, which setMetas calls, and amounts are
 * formatted as Brazilian Portuguese currency.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.Etapa;
import mivifen.sic.cerne.projetos.EtapaCPMF;
import mivifen.sic.cerne.projetos.EtapaFiscalizacao;
import mivifen.sic.cerne.projetos.EtapaINSS;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.MetaFiscalizacao;
import mivifen.sic.cerne.projetos.MetaImpostos;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class TableModelOrcamentoFunculturaReport extends AbstractTableModel {

	private static final BigDecimal zero = new BigDecimal(0);
	/**
	 * Column keys used both for getColumnName and the column count; each entry's index is the
	 * columnIndex tested in the getter methods below.
	 */
	private static String colunas[] = {"meta", "etapa", "especificacao", "duracao", "unidade" , "quantidade", "custoUnitario",  "totalFuncultura", "totalMeta", "inss"};
	private NumberFormat cf;
	private NumberFormat nf;
	private Set<Meta> metas;		
	/**
	 * Mixed row list of Meta, Etapa and BigDecimal objects in display order, cleared and refilled
	 * from metas on every atualizarObjetos call.
	 */
	private Vector<Object> objetos = new Vector(50, 10);
	
	public TableModelOrcamentoFunculturaReport() {
		cf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));		 
		nf = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
	}
	
	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public int getRowCount() {
		return objetos.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {		
		// A row index past the end yields an empty string instead of an exception.
		if(rowIndex < objetos.size()) return getValueOf(objetos.get(rowIndex), columnIndex);
		else return "";
	}

	private Object getValueOf(Object o , int columnIndex) {
		if(o instanceof Meta) return getMetaValue((Meta)o, columnIndex);
		if(o instanceof Etapa) return getAtividadeValue((Etapa)o, columnIndex);
		if(o instanceof BigDecimal) return getBigDecimalValue((BigDecimal)o, columnIndex);
		// Any other row type renders as a blank cell.
		return new String("");
	}
	
	private Object getMetaValue(Meta meta, int columnIndex) {
		Object retorno = new String("");
		
		if(columnIndex == 0) retorno = Integer.toString(meta.getNumero());
		else if(columnIndex == 2) retorno = meta.getDescricao();
		
		return retorno;
	}
	
	private Object getAtividadeValue(Etapa etapa, int columnIndex) {
		Object retorno = new String("");
		
		if(columnIndex == 1) retorno = Integer.toString(etapa.getNumero());
		else if(columnIndex == 2) retorno = etapa.getDescricao();
		else if(columnIndex == 3) retorno = etapa.getDuracao(); 
		else if(columnIndex == 4) retorno = etapa.getUnidade(); 
		else if(columnIndex == 5) retorno = new Double(etapa.getQuantidadeFuncultura().doubleValue()).toString().replace('.',',');		
		else if(columnIndex == 6) retorno = cf.format(etapa.getValorUnitario().doubleValue());
		else if(columnIndex == 7) retorno = cf.format(etapa.getValorTotalFuncultura().doubleValue());
		
		else if(columnIndex == 8) retorno = ""; // coluna de valor total da meta vazia
		else if(columnIndex == 9) { 
			// The INSS amount is left blank for stages whose goal is a tax or inspection goal.
			if(etapa.getMeta() instanceof MetaImpostos || etapa.getMeta() instanceof MetaFiscalizacao)
				retorno = "";			
			else
				retorno = cf.format(etapa.getINSSFuncultura());
		}
		
		return retorno;
	}
	
	private Object getBigDecimalValue(BigDecimal bigDecimal, int columnIndex) {
		Object retorno = new String("");

		if(columnIndex == 8)
			retorno = cf.format(bigDecimal.doubleValue());					
		
		return retorno;
	}
	
	/**
	 * Returns the goal set last passed to setMetas.
	 */
	public Set getEtapas() {		
		return this.metas;
	}

	public void setMetas(Set metas) {				
		this.metas = metas;
		atualizarObjetos();
	}	
	
	public void atualizarObjetos() {										
		Meta meta = null;		
		Etapa etapa = null;
		Iterator iteratorMeta;
		objetos.clear();
		
		//insere na lista de objetos as metas, suas etapas e o valor total de cada meta
		if(metas != null) { //existem metas?									
			// Copying into a TreeSet sorts goals by Meta's natural ordering, so Meta must be
			// Comparable; goals that compare equal collapse into a single row.
			iteratorMeta = (new TreeSet<Meta>(metas)).iterator();
			while(iteratorMeta.hasNext()) {							
				meta = (Meta)iteratorMeta.next();				
				if(meta != null) objetos.add(meta);
				if(meta.getEtapas() != null) { //meta possui etapas?
					Iterator iteratorEtapas = (new TreeSet<Etapa>(meta.getEtapas())).iterator();						
					while(iteratorEtapas.hasNext()) {
						etapa = (Etapa)iteratorEtapas.next();
						// Stages whose Funcultura total is zero are dropped, except INSS, CPMF and
						// inspection stages, which are always listed; compareTo is used so a value
						// such as 0.00 also counts as zero, which equals would not do.
						if(etapa.getValorTotalFuncultura().compareTo(zero) != 0 || etapa instanceof EtapaINSS || etapa instanceof EtapaCPMF || etapa instanceof EtapaFiscalizacao) 
							objetos.add(etapa);
					}
				}

				//insere na lista o VALOR TOTAL da meta
				if(meta.getValorTotalFuncultura() != null) objetos.add(meta.getValorTotalFuncultura()); 
			}
		}
		
		// Notifies listeners so a bound JTable repaints after the row list is rebuilt.
		fireTableDataChanged();
	}
	
	@Override
	public String getColumnName(int column) {
		return colunas[column];
	}				

	/**
	 * Returns the raw row object (Meta, Etapa or BigDecimal) so callers can tell row kinds apart;
	 * unlike getValueAt, an out-of-range index throws.
	 */
	public Object getObjeto(int rowIndex) {				
		return objetos.get(rowIndex);
	}
	
}
