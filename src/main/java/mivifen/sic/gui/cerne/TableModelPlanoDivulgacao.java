/*
 * Table model showing a project's publicity plans, one row per plan, under ten multi-line HTML
 * headers. Plans are held in an unsorted set; each row lookup copies it into a TreeSet and walks
 * to the requested position, so row order follows PlanoDivulgacao's natural ordering. setProjeto
 * or setPlanosDivulgacao replace the set without firing a table event.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.PlanoDivulgacao;
import mivifen.sic.cerne.projetos.Projeto;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

public class TableModelPlanoDivulgacao extends AbstractTableModel {

	private Projeto projeto;
	/**
	 * HTML headers let Swing render each title centered over several lines; their order matches
	 * the columnIndex values in getPlanoValue.
	 */
	private final static String []colunas = { "<html><center>Peça<br>de<br>Divulgação</center></html>"
		,"<html><center>Veículo<br>de<br>Divulgação</center></html>"
		,"<html><center>Tamanho/<br>Duração<br>da Peça</center></html>"
		,"<html><center>Funcultura-SIC<br>Formato</center></html>"
		,"<html><center>Funcultura-SIC<br>Dimensões</center></html>"
		,"<html><center>Funcultura-SIC<br>Posição</center></html>"
		,"<html><center>Outros<br>Incentivadores<br>Formato</center></html>"
		,"<html><center>Outros<br>Incentivadores<br>Dimensões</center></html>"
		,"<html><center>Outros<br>Incenticadores<br>Posição</center></html>"
		,"<html><center>Vizualização/<br>Marca<br>do Projeto</center></html>"
		};

	private Set planosDivulgacao;
	private NumberFormat nf = NumberFormat.getCurrencyInstance((new Locale("pt", "BR")));
	
	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public int getRowCount() {
		if(planosDivulgacao == null )
			return 0;
		// One row per plan in the set.
		return planosDivulgacao.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return getPlanoValue(rowIndex,columnIndex);
	}
	
	private Object getPlanoValue(int rowIndex,int columnIndex) {
		// Each cell read re-sorts the whole set, so drawing the table costs one sort per cell.
		PlanoDivulgacao plano = getPlanoDivulgacao(rowIndex);
		Object retorno = null;
		if(plano != null) {
			// Only columns 0 to 2 are filled; columns 3 to 9 yield null.
			switch(columnIndex) {
			case 0:
				retorno = plano.getPeca();
				break;
			case 1:
				retorno = plano.getVeiculo();
				break;
			case 2:
				retorno = plano.getTamanho();
				break;
			}
		}
		return retorno;
	}
	
	public PlanoDivulgacao getPlanoDivulgacao(int rowIndex) {
		PlanoDivulgacao plano=null;
		// The plan set must be non-null here, since the TreeSet copy of a null set throws
		// NullPointerException.
		Iterator it = new TreeSet(planosDivulgacao).iterator();
		// The loop advances rowIndex + 1 times; with 3 plans, rowIndex 1 returns the second, while
		// rowIndex 5 stops at the third because the iterator runs out, and a negative rowIndex
		// returns null.
		for(int i = 0; (i <= rowIndex) && (it.hasNext()) ;i++) {
			plano = (PlanoDivulgacao)it.next();
		}
		return plano;
	}

	
	/**
	 * The columnIndex is ignored; the whole plan for the row is returned.
	 */
	public Object getObjeto(int rowIndex,int columnIndex) {				
		return getPlanoDivulgacao(rowIndex);
	}

	public Set getPlanosDivulgacao() {
		return planosDivulgacao;
	}

	public void setPlanosDivulgacao(Set metas) {
		this.planosDivulgacao = metas;
	}

	public Projeto getProjeto() {
		return projeto;
	}

	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
		// The project must be non-null; no event is fired, so callers must fire a table change for
		// the view to refresh.
		this.setPlanosDivulgacao(projeto.getPlanoDivulgacao());
	}
	
	@Override
	public void fireTableStructureChanged() {
		super.fireTableStructureChanged();
	}
	
	@Override
	public String getColumnName(int column) {return colunas[column];  };
}
