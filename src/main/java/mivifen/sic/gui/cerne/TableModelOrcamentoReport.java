/*
 * Builds the rows of a Swing budget report from a set of goals, listing each goal, then all of its
 * stages in sorted order, then the goal's total cost as a BigDecimal. getValueAt dispatches on the
 * row object's type: goal rows give their number and description, stage rows give the detail
 * columns including funding sources, and total rows fill only column 8. setMetas stores the set
 * and rebuilds the rows at once, firing a data change to listeners.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.Etapa;
import mivifen.sic.cerne.projetos.Meta;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class TableModelOrcamentoReport extends AbstractTableModel {

	private static String colunas[] = {"meta", "etapa", "especificacao", "duracao", "unidade" , "quantidade", "custoUnitario",  "custoTotal", "custoTotalMeta", "fonteRecursos"};	
	private NumberFormat cf;
	private NumberFormat nf;
	private Set<Meta> metas;		
	private Vector<Object> objetos = new Vector(50, 10);
	
	public TableModelOrcamentoReport() {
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
		// There is no bounds guard here, so an index outside the row list throws
		// ArrayIndexOutOfBoundsException.
		return getValueOf(objetos.get(rowIndex), columnIndex);		
	}

	private Object getValueOf(Object o , int columnIndex) {
		if(o instanceof Meta) return getMetaValue((Meta)o, columnIndex);
		if(o instanceof Etapa) return getAtividadeValue((Etapa)o, columnIndex);
		if(o instanceof BigDecimal) return getBigDecimalValue((BigDecimal)o, columnIndex);
		return new String("");
	}
	
	private Object getMetaValue(Meta meta, int columnIndex) {
		Object retorno = new String("");

		// Goal numbers come back as an Integer, not a String, in column 0.
		if(columnIndex == 0) return new Integer(meta.getNumero());
		else if(columnIndex == 2) retorno = meta.getDescricao();
		
		return retorno;
	}
	
	private Object getAtividadeValue(Etapa etapa, int columnIndex) {
		Object retorno = new String("");
		
		if(columnIndex == 1) retorno = Integer.toString(etapa.getNumero());
		else if(columnIndex == 2) retorno = etapa.getDescricao();
		else if(columnIndex == 3) retorno = etapa.getDuracao(); 
		else if(columnIndex == 4) retorno = etapa.getUnidade(); 
		else if(columnIndex == 5) retorno = new Double(etapa.getQuantidade().doubleValue()).toString().replace('.',',');		
		else if(columnIndex == 6) retorno = cf.format(etapa.getValorUnitario().doubleValue());
		else if(columnIndex == 7) retorno = cf.format(etapa.getCustoTotal().doubleValue());
		else if(columnIndex == 8) retorno = "";
		else if(columnIndex == 9) retorno = etapa.getFontesDeRecurso();
		
		return retorno;
	}
	
	private Object getBigDecimalValue(BigDecimal bigDecimal, int columnIndex) {
		Object retorno = new String("");

		if(columnIndex == 8)
			retorno = cf.format(bigDecimal.doubleValue());					
		
		return retorno;
	}
	
	public Set getEtapas() {		
		return this.metas;
	}

	public void setMetas(Set metas) {				
		this.metas = metas;
		atualizarObjetos();
	}	
	
	public void atualizarObjetos() {										
		Meta meta = null;		
		Iterator iteratorMeta;
		objetos.clear();
		
		//monta o vector com as metas, suas atividades e o valor total de cada meta
		if(metas != null) { //existem metas?									

			// Goals are sorted by Meta's natural ordering; goals that compare equal collapse into
			// one row.
			iteratorMeta = (new TreeSet<Meta>(metas)).iterator();			
			while(iteratorMeta.hasNext()) {							
				meta = (Meta)iteratorMeta.next();
				objetos.add(meta);
				if(meta.getEtapas() != null) { //meta possui etapas?					
					Iterator iteratorAtividades = (new TreeSet<Etapa>(meta.getEtapas())).iterator();						
					// Every stage is listed here, including zero-cost ones.
					while(iteratorAtividades.hasNext())
						objetos.add(iteratorAtividades.next());
				}
				// The total row is added even when getValorTotal returns null; such a row matches
				// no type in getValueOf and shows blank in every column.
				objetos.add(meta.getValorTotal()); 
			}
		}
		
		fireTableDataChanged();
	}
	
	@Override
	public String getColumnName(int column) {
		return colunas[column];
	}				

	/**
	 * Returns the raw row object (Meta, Etapa or BigDecimal) for callers that need the row kind.
	 */
	public Object getObjeto(int rowIndex) {				
		return objetos.get(rowIndex);
	}
}
