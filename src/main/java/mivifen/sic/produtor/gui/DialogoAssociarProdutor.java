/*
 * Modal dialog for picking one produtor from a two-column table of name and CPC. When the window
 * opens, the list is loaded through Fachada and copied row by row into the table model, so a table
 * row index is also the index into produtores. Typing in the search field selects the first
 * produtor whose name starts with, or whose CPC ends with, the typed text, depending on the radio
 * button. Confirming stores the selected row's produtor and closes the dialog; callers then read
 * it with getProdutor().
 */
package mivifen.sic.produtor.gui;

import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.gui.cerne.BeanBotoesDialogoEditar;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.comum.Mensagens;
import mivifen.sic.produtor.fachada.Fachada;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class DialogoAssociarProdutor extends ModalDialog {

	/**
	 * The dialog's result; the search methods also assign it on each match, before anything is
	 * confirmed.
	 */
	private Produtor produtor;

	/**
	 * Loaded on window open and kept in the same order as the table rows, which is what lets a row
	 * number index it.
	 */
	private List produtores;

	private JPanel jContentPane = null;

	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

	private JPanel pnlProdutor = null;

	private JPanel pnlLocalizar = null;

	private JPanel jPanel = null;

	private JRadioButton rdbNome = null;

	private JRadioButton rdbCPC = null;

	private JPanel jPanel1 = null;

	private JTextField txfLocalizar = null;

	private JTable tblProdutores = null;

	private JScrollPane scpProdutores = null;

	private ReadOnlyTableModel mdlProdutores = null;

	private ButtonGroup bgpLocalizar = null;

	public DialogoAssociarProdutor() {
		initialize();
	}

	private void initialize() {
		setTitle("Selecionar Produtor");
		setSize(348, 288);
		setContentPane(getJContentPane());

		// Reloading on every open means a reused dialog shows produtores saved since it was last
		// shown.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(java.awt.event.WindowEvent e) {
				atualizarListaProdutores();
			}
		});
		
		// Called for its side effect: grouping the two radio buttons so that only one search mode
		// is selected at a time.
		getBgpLocalizar();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
			jContentPane.add(getPnlProdutor(), BorderLayout.CENTER);
			jContentPane.add(getPnlLocalizar(), BorderLayout.NORTH);
		}
		return jContentPane;
	}

	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		if (beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar
					.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
						public void btnConfirmarClicked(
								BotoesDialogoEditarEvent e) {
							selecionarProdutor();
						}

						public void btnCancelarClicked(
								BotoesDialogoEditarEvent e) {
							abort();
						}
					});
		}
		return beanBotoesDialogoEditar;
	}

	/**
	 * With no row chosen, an error message is shown and the dialog stays open.
	 */
	protected void selecionarProdutor() {
		if (getProdutorSelecionado() == null) {
			Mensagens.mensagemErro("Selecione um Produtor!");
		} else {
			setProdutor(getProdutorSelecionado());
			ok();
		}
	}

	/**
	 * getSelectedRow() gives -1 when nothing is selected; any other value is used directly as the
	 * list index.
	 */
	private Produtor getProdutorSelecionado() {
		int linha = getTblProdutores().getSelectedRow();

		Produtor selecionado;
		if (linha == -1) {
			selecionado = null;
		} else {
			selecionado = (Produtor) produtores.get(linha);
		}

		return selecionado;
	}

	public void setProdutor(Produtor produtor) {
		this.produtor = produtor;
	}

	private JPanel getPnlProdutor() {
		if (pnlProdutor == null) {
			pnlProdutor = new JPanel();
			pnlProdutor.setLayout(new BorderLayout());
			pnlProdutor.setBorder(BorderFactory.createTitledBorder(null,
					"Produtores", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			pnlProdutor.add(getScpProdutores(), BorderLayout.CENTER);
		}
		return pnlProdutor;
	}

	private JPanel getPnlLocalizar() {
		if (pnlLocalizar == null) {
			pnlLocalizar = new JPanel();
			pnlLocalizar.setLayout(new BorderLayout());
			pnlLocalizar.setBorder(BorderFactory.createTitledBorder(null,
					"Localizar", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			pnlLocalizar.add(getJPanel(), BorderLayout.WEST);
			pnlLocalizar.add(getJPanel1(), BorderLayout.CENTER);
		}
		return pnlLocalizar;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.add(getRdbNome(), null);
			jPanel.add(getRdbCPC(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes rdbNome
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRdbNome() {
		if (rdbNome == null) {
			rdbNome = new JRadioButton();
			rdbNome.setText("Nome");
			// Name search is the mode in effect until the user picks CPC.
			rdbNome.setSelected(true);
		}
		return rdbNome;
	}

	/**
	 * This method initializes rdbCPC
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRdbCPC() {
		if (rdbCPC == null) {
			rdbCPC = new JRadioButton();
			rdbCPC.setText("CPC");
		}
		return rdbCPC;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());

			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
			jPanel1.add(getTxfLocalizar(), gridBagConstraints2);
		}
		return jPanel1;
	}

	/**
	 * This method initializes txfLocalizar
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfLocalizar() {
		if (txfLocalizar == null) {
			txfLocalizar = new JTextField();
			txfLocalizar.setPreferredSize(new java.awt.Dimension(220, 19));
			// Searching on every key release moves the selection as the user types.
			txfLocalizar.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(java.awt.event.KeyEvent e) {
					localizar();
				}
			});
		}
		return txfLocalizar;
	}

	/**
	 * The text is passed unchanged; an empty field matches the first produtor in either mode.
	 */
	public void localizar() {
		if (getRdbCPC().isSelected())
			localizarPorCPC(getTxfLocalizar().getText());
		else if (getRdbNome().isSelected())
			localizarPorNome(getTxfLocalizar().getText());
	}

	/**
	 * Seleciona o primeiro produtor cujo nome começa com o texto informado.
	 */
	protected void localizarPorNome(String text) {
		// regionMatches ignoring case compares the first tam characters of the name, e.g. "jo"
		// matches "João Silva"; text longer than the name never matches.
		int tam = text.length();
		int pos = 0;
		boolean localizado = false;

		// The loop stops at the first match; pos tracks the index so it equals the table row. With
		// no match the current selection is left as it was.
		for (Iterator it = produtores.iterator(); it.hasNext() && !localizado;) {
			Produtor temp = (Produtor) it.next();

			if (temp.getNome().regionMatches(true, 0, text, 0, tam)) {
				localizado = true;
				produtor = temp;
				selecionarTabela(pos);
			}

			pos++;
		}

	}

	/**
	 * Selects a single row and scrolls the table so that row is visible.
	 */
	private void selecionarTabela(int pos) {
		getTblProdutores().setRowSelectionInterval(pos, pos);
		Rectangle rect = getTblProdutores().getCellRect(pos, 0, true);
		getTblProdutores().scrollRectToVisible(rect);
	}

	/**
	 * Seleciona o primeiro produtor cujo CPC termina com o texto informado.
	 */
	protected void localizarPorCPC(String text) {
		int pos = 0;
		boolean localizado = false;

		for (Iterator it = produtores.iterator(); it.hasNext() && !localizado;) {
			Produtor temp = (Produtor) it.next();

			// Matches on the end of the CPC, e.g. text "45" matches a CPC "12345"; the comparison
			// is case-sensitive.
			if (temp.getCpc().endsWith(text)) {
				localizado = true;
				produtor = temp;
				selecionarTabela(pos);
			}

			pos++;
		}
	}

	/**
	 * This method initializes tblProdutores
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getTblProdutores() {
		if (tblProdutores == null) {
			tblProdutores = new JTable();
			tblProdutores.setModel(getMdlProdutores());
		}
		return tblProdutores;
	}

	/**
	 * This method initializes scpProdutores
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpProdutores() {
		if (scpProdutores == null) {
			scpProdutores = new JScrollPane();
			scpProdutores.setViewportView(getTblProdutores());
		}
		return scpProdutores;
	}

	/**
	 * This method initializes mdlProdutores
	 * 
	 * @return ReadOnlyTableModel
	 */
	private ReadOnlyTableModel getMdlProdutores() {
		if (mdlProdutores == null) {
			mdlProdutores = new ReadOnlyTableModel();
			// Column order must follow the order the cells are added in atualizarListaProdutores:
			// name first, then CPC.
			mdlProdutores.setColumnIdentifiers(new Object[] { "Nome", "CPC" });
		}
		return mdlProdutores;
	}

	/**
	 * This method initializes bgpLocalizar
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getBgpLocalizar() {
		if (bgpLocalizar == null) {
			bgpLocalizar = new ButtonGroup();
			bgpLocalizar.add(getRdbNome());
			bgpLocalizar.add(getRdbCPC());
		}
		return bgpLocalizar;
	}

	public Produtor getProdutor() {
		return produtor;
	}

	private void atualizarListaProdutores() {
		// The row vector is cleared and refilled in place, which notifies no one, hence the
		// fireTableDataChanged() call at the end.
		Vector dados = getMdlProdutores().getDataVector();

		produtores = Fachada.getInstance().listarProdutores();

		dados.clear();

		Iterator it = produtores.iterator();
		while (it.hasNext()) {
			// This local variable hides the field, so loading the list leaves the dialog's result
			// untouched.
			Produtor produtor = (Produtor) it.next();

			Vector linha = new Vector();

			linha.add(produtor.getNome());
			linha.add(produtor.getCpc());

			dados.add(linha);
		}

		getMdlProdutores().fireTableDataChanged();
	}
}
