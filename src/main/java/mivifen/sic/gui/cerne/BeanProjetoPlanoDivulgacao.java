/*
 * A Swing panel that lists a project's dissemination plan entries in a ten-column table, with a
 * horizontal button bar to add, edit or remove entries. setProjeto stores the project and rebuilds
 * every table row from projeto.getPlanoDivulgacao(). Each button action changes that collection,
 * or an entry in it through DialogoPlanoDivulgacao, and then rebuilds the rows. Edit and remove
 * turn the collection into an array and index it with the selected table row, so table rows and
 * array positions line up only because both come from the same iteration order.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.PlanoDivulgacao;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesListener;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

public class BeanProjetoPlanoDivulgacao extends javax.swing.JPanel {
	private static final String NOMEBEANPROJETO = "BEANPROJETOPLANODIVULGACAO";
	/**
	 * The project whose dissemination plan collection is shown and changed in place; it must be
	 * set through setProjeto before any button is used, since every action dereferences it.
	 */
	private Projeto projeto;
	
	private JPanel pnlPlanoDivulgacao = null;
	private JTable tblPlanoDivulgacao = null;
	private JScrollPane jScrollPane = null;
	private BeanBotoesEditarHorizontal beanBotoesEditarHorizontal = null;
	/**
	 * The table's model; its data vector is cleared and refilled by atualizarPlanoDivulgacao
	 * rather than replaced.
	 */
	private ReadOnlyTableModel mdlPlanoDivulgacao = null;
	public BeanProjetoPlanoDivulgacao() {
		super();
		initialize();
	}

	private void initialize() {
		this.setLayout(new BorderLayout());
		this.setSize(624, 526);
		this.add(getPnlPlanoDivulgacao(), BorderLayout.CENTER);
	}
	public Projeto getProjeto() {
		return projeto;
	}
	/**
	 * projeto must not be null, because the immediate refresh iterates its plan collection.
	 */
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
		atualizarDados();
	}
	private void atualizarDados() {
		atualizarPlanoDivulgacao();
	}
	/**
	 * Only the table's enabled state changes; the button bar keeps whatever state it had.
	 */
	public void setEditable(boolean editable) {
		getTblPlanoDivulgacao().setEnabled(editable);
	}
	private JPanel getPnlPlanoDivulgacao() {
		if (pnlPlanoDivulgacao == null) {
			pnlPlanoDivulgacao = new JPanel();
			pnlPlanoDivulgacao.setLayout(new BorderLayout());
			pnlPlanoDivulgacao.setBorder(BorderFactory.createTitledBorder(null, "Plano de Divulga\u00e7\u00e3o", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			pnlPlanoDivulgacao.setPreferredSize(new Dimension(625, 429));
			pnlPlanoDivulgacao.add(getJScrollPane(), BorderLayout.CENTER);
			pnlPlanoDivulgacao.add(getBeanBotoesEditarHorizontal(), BorderLayout.SOUTH);
		}
		return pnlPlanoDivulgacao;
	}
	private JTable getTblPlanoDivulgacao() {
		if (tblPlanoDivulgacao == null) {
			tblPlanoDivulgacao = new JTable();
			// With auto-resize off, the columns keep the fixed widths below and the scroll pane
			// scrolls sideways instead of squeezing them.
			tblPlanoDivulgacao.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			tblPlanoDivulgacao.setModel(getMdlPlanoDivulgacao());
			// One width per model column, in header order: 9 × 90 + 150 = 960 pixels, wider than
			// the panel's 625-pixel preferred width, so a horizontal scroll bar appears.
			int[] larguras = {90, 90, 90, 90, 90, 90, 90, 90, 90, 150};
			UtilSwing.definirLargurasColunas(tblPlanoDivulgacao, larguras);
		}
		return tblPlanoDivulgacao;
	}
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getTblPlanoDivulgacao());
		}
		return jScrollPane;
	}
	private BeanBotoesEditarHorizontal getBeanBotoesEditarHorizontal() {
		if (beanBotoesEditarHorizontal == null) {
			beanBotoesEditarHorizontal = new BeanBotoesEditarHorizontal();
			// Routes each of the three buttons to its matching add, edit or remove action.
			beanBotoesEditarHorizontal.addBeanBotoesDialogoEditarListener(new BotoesListener() {
				public void btnAdicionarClicked(BotoesEvent e) {
					adicionarDivulgacao();
				}
				public void btnEditarClicked(BotoesEvent e) {
					editarDivulgacao();
				}
				public void btnRemoverClicked(BotoesEvent e) {
					removerDivulgacao();	
				}
			});
		}
		return beanBotoesEditarHorizontal;
	}
	/**
	 * Keeps reopening one dialog instance, adding one entry per confirmed pass, until a pass ends
	 * with a result other than 1.
	 */
	private void adicionarDivulgacao() {
		boolean cancelado = false;
		DialogoPlanoDivulgacao dialogo = new DialogoPlanoDivulgacao();

		// reabre o dialogo ate o usuario cancelar
		while (!cancelado) {

			// A new PlanoDivulgacao each pass keeps the entry just added from being reused and
			// overwritten by the next pass.
			dialogo.setPlanoDivulgacao(new PlanoDivulgacao());
			// The result is reset before each show because the dialog is reused; otherwise a 1
			// left from the last confirmed pass would add again.
			dialogo.setModalResult(2);
			// The result is read right after show(), so this relies on show() returning only once
			// the modal dialog closes.
			dialogo.show();

			if (dialogo.getModalResult() == 1) {
				getProjeto().addDivulgacao(dialogo.getPlanoDivulgacao());
				atualizarPlanoDivulgacao();
			} else {
				cancelado = true;
			}
		}
	}
	
	private void editarDivulgacao() {
		if (tblPlanoDivulgacao.getSelectedRow() == -1) {
			Mensagens.mensagemErro("Selecione uma Divulga\u00e7\u00e3o!");
		} else {
			// The array follows the collection's iteration order, which is also the row order
			// built by atualizarPlanoDivulgacao, so the selected row index picks the matching
			// entry.
			PlanoDivulgacao[] plano = (PlanoDivulgacao[]) getProjeto().getPlanoDivulgacao().toArray(new PlanoDivulgacao[getProjeto().getPlanoDivulgacao().size()]);
			
			DialogoPlanoDivulgacao dialogo = new DialogoPlanoDivulgacao();
			// The dialog gets the stored entry object itself, so a confirmed result needs only a
			// table refresh, with nothing re-added to the project.
			dialogo.setPlanoDivulgacao(plano[tblPlanoDivulgacao.getSelectedRow()]);
			dialogo.show();
			
			if (dialogo.getModalResult() == 1) {
				atualizarPlanoDivulgacao();
			}
		}
	}
	private void removerDivulgacao() {
		// Several rows may be selected; an empty array means nothing is selected.
		int[] selecionados = tblPlanoDivulgacao.getSelectedRows();
		
		if (selecionados.length == 0) {
			Mensagens.mensagemErro("Selecione alguma Divulga\u00e7\u00e3o");
		} else {
			PlanoDivulgacao[] plano = (PlanoDivulgacao[]) getProjeto().getPlanoDivulgacao().toArray(new PlanoDivulgacao[getProjeto().getPlanoDivulgacao().size()]);
			
			String mensagemRemover = "";
			// One row names the entry through its string form; more rows only give the count.
			if (selecionados.length == 1) {
				mensagemRemover = "Deseja Remover a Divulga\u00e7\u00e3o " + plano[selecionados[0]] + " ?";
			} else {
				mensagemRemover = "Deseja Remover as " + selecionados.length + " Divulga\u00e7\u00f5es ?";				
			}
			
			if (Mensagens.mensagemConfirmacao(mensagemRemover)) {
				// The entry objects are gathered before anything is removed, because removing by
				// index one at a time would shift later rows: with rows 1 and 3 selected, the old
				// row 3 would become row 2 after the first removal.
				Set integrantesRemover = new HashSet();
				for(int i = 0; i < selecionados.length; i++) {
					integrantesRemover.add(plano[selecionados[i]]);
				}
				getProjeto().getPlanoDivulgacao().removeAll(integrantesRemover);				
				
				atualizarPlanoDivulgacao();
			}
		}
	}
	/**
	 * Rebuilds the rows from scratch. The values added to each row must stay in the same order as
	 * the column headers in getMdlPlanoDivulgacao, and edit and remove depend on this iteration
	 * order.
	 */
	private void atualizarPlanoDivulgacao() {
		Iterator iterator = projeto.getPlanoDivulgacao().iterator();
		Vector planoDivulgacao = mdlPlanoDivulgacao.getDataVector();
		planoDivulgacao.clear();
		while (iterator.hasNext()) {
			PlanoDivulgacao divulgacao = (PlanoDivulgacao) iterator.next();
			Vector linha = new Vector();
			linha.add(divulgacao.getPeca());
			linha.add(divulgacao.getVeiculo());
			linha.add(divulgacao.getTamanho());
			linha.add(divulgacao.getFormatoFuncultura());
			linha.add(divulgacao.getDimensaoFuncultura());
			linha.add(divulgacao.getPosicaoFuncultura());
			linha.add(divulgacao.getDimensaoOutros());
			linha.add(divulgacao.getPosicaoOutros());
			linha.add(divulgacao.getFormatoOutros());
			linha.add(divulgacao.getMarca());
			
			planoDivulgacao.add(linha);
		}
		// The data vector was changed directly, which sends no events, so the table is told here
		// to redraw everything.
		mdlPlanoDivulgacao.fireTableDataChanged();
	}
	private ReadOnlyTableModel getMdlPlanoDivulgacao() {
		if (mdlPlanoDivulgacao == null) {
			mdlPlanoDivulgacao = new ReadOnlyTableModel();
			// HTML with line breaks lets each header span two or three centred lines.
			mdlPlanoDivulgacao.setColumnIdentifiers(new Object[] {"<html><center>Pe\u00e7a<br>de<br>Divulga\u00e7\u00e3o</center></html>", 
					"<html><center>Ve\u00edculo<br>de<br>Divulga\u00e7\u00e3o</center></html>",
					"<html><center>Tamanho/<br>Dura\u00e7\u00e3o<br>da Pe\u00e7a</center></html>",
					"<html><center>Funcultura-SIC<br>Formato</center></html>",
					"<html><center>Funcultura-SIC<br>Dimens\u00f5es</center></html>",
					"<html><center>Funcultura-SIC<br>Posi\u00e7\u00e3o</center></html>",
					"<html><center>Outros<br>Incentivadores<br>Dimens\u00f5es</center></html>",
					"<html><center>Outros<br>Incentivadores<br>Posi\u00e7\u00e3o</center></html>",
					"<html><center>Outros<br>Incenticadores<br>Propor\u00e7\u00e3o</center></html>",
					"<html><center>Vizualiza\u00e7\u00e3o/<br>Marca<br>do Projeto</center></html>"
					});
		}
		return mdlPlanoDivulgacao;
	}

}
