package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.Etapa;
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

/**
 * TableModel para a tabela de dados do orcamento.
 */
public class TableModelOrcamento extends AbstractTableModel {

	//nomes das colunas
	private static String[] colunas = 
		new String[] {"<html>Especifica\u00e7\u00e3o<br></html>", 
					"<html>Dura\u00e7\u00e3o<br></html>", 
					"<html>Unidade<br></html>", 
					"<html>Quantidade<br></html>", 
					"<html>Custo Unit\u00e1rio<br></html>", 
					"<html>Custo Total<br></html>", 
					"<html>Fonte dos Recursos (N.)<br></html>"};
	//formata numeros
	private NumberFormat cf, nf; 
	//conjunto de metas e atividades do projeto
	private Set metas;
	//vetor com os objetos, sejam metas, etapas ou BigDecimal a serem apresentados na lista
	//ele guarda os objetos a serem mostrados na lista de forma ordenada
	private Vector objetos = new Vector(50, 10);

	public TableModelOrcamento() {
		super();
		cf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
		nf = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public int getRowCount() {
		return objetos.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Each row is a Meta, an Etapa or a goal total, and its type decides how the cells are
		// filled.
		return this.getValueOf(objetos.get(rowIndex), columnIndex);
	}

	/**
	 * Retorna os valores do objeto, para cada coluna.
	 * @param o Objeto
	 * @param columnIndex
	 * @return Object
	 */
	private Object getValueOf(Object o, int columnIndex) {
		// Any other row type, and any column a branch does not handle, returns null and shows as a
		// blank cell.
		if (o instanceof Meta) {
			return this.getMetaValue((Meta)o, columnIndex);
		} else if (o instanceof Etapa) {
			return this.getAtividadeValue((Etapa)o, columnIndex);
		} else if (o instanceof BigDecimal) {
			return this.getBigDecimalValue((BigDecimal)o, columnIndex);
		} else 
			return null;
	}

	/**
	 * Retorna os valores para a meta de acordo com a coluna indicada.
	 * @param meta
	 * @param columnIndex
	 * @return Object
	 */
	private Object getMetaValue(Meta meta, int columnIndex) {
		Object retorno = null;

		// A goal row shows only its description; the other columns stay blank.
		if (columnIndex == 0) {
			retorno = meta.getDescricao();
		}
		
		return retorno;
	}

	/**
	 * Retorna os valor das atividades de acordo com o indice da coluna. Como
	 * as duas retencoes tambem sao consideradas um tipo de atividade, deve-se 
	 * omitir para elas as informacoes referentes a quantidade e custo 
	 * unitario.
	 * @param etapa
	 * @param columnIndex
	 * @return Object
	 */
	private Object getAtividadeValue(Etapa etapa, int columnIndex) {
		Object retorno = null;
		
		//descricao da etapa
		if (columnIndex == 0) {  
			retorno = etapa.getDescricao();
		} else if (columnIndex == 1) {
			//duracao da etapa
			retorno = etapa.getDuracao();
		} else if (columnIndex == 2) {
			//unidade
			retorno = etapa.getUnidade();
		} else if (columnIndex == 3) {
			//quantidade
			//deve-se verificar, para algumas etapas que nao se aplicam,
			//se o valor deve ser mostrado ou nao
			if (etapa.getMeta() instanceof MetaImpostos ||
				etapa.getMeta() instanceof MetaFiscalizacao) {
				retorno = "";
			} else
				retorno = 
					nf.format(etapa.getQuantidade().doubleValue());
		} else if (columnIndex == 4) {
			//custo unitario
			//deve-se verificar, para algumas etapas que nao se aplicam,
			//se o valor deve ser mostrado ou nao
			if (etapa.getMeta() instanceof MetaImpostos ||
					etapa.getMeta() instanceof MetaFiscalizacao)
					retorno = "";
			else 
				retorno = 
					cf.format(etapa.getValorUnitario().doubleValue());
		} else if (columnIndex == 5) {
			//custoTotal
			retorno = 
				cf.format(etapa.getCustoTotal().doubleValue());
		} else if (columnIndex == 6) {
			//fontes de recurso
			retorno = etapa.getFontesDeRecurso();			
		}
		
		return retorno;
	}

	/**
	 * Retorna o valor do bigdecimal de acordo com o indice da coluna. Neste caso
	 * o BigDecimal deve ser o valor total da meta. So ha interesse se a coluna 
	 * indicada for a 5 (custo total). Se o valor retornado for null entao o valor 
	 * correspondente deve ficar em branco.
	 * @param bigDecimal
	 * @param columnIndex
	 * @return Object
	 */
	private Object getBigDecimalValue(BigDecimal bigDecimal, int columnIndex) {
		Object retorno = null;
		
		// A total row fills only column 5, under the step totals.
		if (columnIndex == 5) {
			retorno = 
				cf.format(bigDecimal.doubleValue());
		}
		
		return retorno;
	}
	
	public Set getEtapas() {
		// Returns the same set that was given to setMetas.
		return metas;
	}

	public void setMetas(Set metas) {
		// Rows are rebuilt at once. Later changes to the same set are not shown until
		// atualizarObjetos is called again.
		this.metas = metas;
		this.atualizarObjetos();
	}
	
	/**
	 * Cria um vetor com todos os objetos (metas, atividades e totalizacoes das metas), 
	 * de forma ordenada, para serem recuperados pelo metodo getValueAt.
	 */
	public void atualizarObjetos() {
		// Clearing first keeps a rebuild from appending a second copy of every row.
		objetos.clear();

		if (metas != null) {
			//percorre todas as metas do projeto, incluindo-as inicialmente no vetor de objetos
			for (Iterator iteratorMeta = (new TreeSet(metas)).iterator(); iteratorMeta.hasNext(); ) {
				Meta meta = (Meta)iteratorMeta.next();
				//adiciona a meta
				objetos.add(meta);
				//adiciona as etapas que fazem parte da meta
				if (meta.getEtapas() != null) {	
					for (Iterator iteratorAtividades = (new TreeSet(meta.getEtapas())).iterator(); iteratorAtividades.hasNext(); )
					{
						objetos.add(iteratorAtividades.next());
					}
				}
				//adiciona a totalizacao da meta
				objetos.add(meta.getValorTotal());
			}
		}

		//atualiza o conteudo da tabela
		this.fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		return colunas[column];
	}

	/**
	 * Retorna o objeto que corresponde a posicao.
	 * @param rowIndex Indice da linha na tabela
	 * @return Object
	 */
	public Object getObjeto(int rowIndex) {
		// rowIndex must be between 0 and getRowCount() - 1.
		return objetos.get(rowIndex);
	}

}
