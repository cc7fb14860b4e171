/*
 * Shows a project's resource sources in a read-only table with a total label and a text area for
 * the 007 specification, and lets the user edit one source's value. setProjeto fills the table by
 * sorting the project's sources with a TreeSet, and getFonteRecursoProjetoSelecionada repeats that
 * sort so that a table row index points back to the same source. Editing starts from a
 * double-click, the Enter key or the button, and each of them opens DialogoFonteRecursoProjeto;
 * the table is rebuilt only when the dialog reports a result of 1. The text area writes its text
 * back to the project when it loses focus, so a project must be set before the user works with the
 * panel.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.FonteDeRecursoProjeto;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * 
 * BeanProjetoComposicaoRecursos: Classe baseada no Pattern JavaBean. Objetivo
 * dessa parte de projeto, definir a composicao de recuros que foram empregados
 * no projeto. Aqui só separado pra ficar mais claro a visualização do usuário.
 * 
 */

public class BeanProjetoComposicaoRecursos extends JPanel {
	/**
	 * Prefix for the help keys passed to UtilAjuda, joined with a suffix for each component, for
	 * example "BEANPROJETOCOMPOSICAORECURSOS_TBLRECURSOS".
	 */
	private static final String NOMEBEANPROJETO = "BEANPROJETOCOMPOSICAORECURSOS";

	private Projeto projeto = null;

	/**
	 * Each refresh clears and refills this model's rows in TreeSet order, so row i always matches
	 * element i of the sorted sources.
	 */
	private ReadOnlyTableModel mdlRecursosProjeto = null;

	private JPanel pnlRecursos = null;

	private JScrollPane scpRecursos = null;

	private JTable tblRecursos = null;

	private JPanel pnlEspecificacaoOutraFonte = null;

	private JScrollPane scpEspecificacaoFonte007 = null;

	private JTextArea txaEspecificacaoFonte007 = null;

	private JPanel pnlEditarRecurso = null;

	private JButton btnEditar = null;

	/**
	 * Created in getPnlEditarRecurso and not by a getter of its own. The constructor reaches it
	 * through initialize, so it is set before atualizarRecursosUtilizados writes to it.
	 */
	private JLabel lblValorTotalProjeto = null;

	/**
	 * This is the default constructor
	 */
	public BeanProjetoComposicaoRecursos() {
		super();
		initialize();
	}

	/**
	 * Devolve o projeto corrente.
	 * 
	 * @return
	 */
	public Projeto getProjeto() {
		return projeto;
	}

	/**
	 * Atualiza o projeto corrente.
	 * 
	 * @param projeto
	 */
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;

		// A null project is stored but triggers no refresh, so the table and text area keep
		// whatever they last showed.
		if (this.projeto != null)
			atualizarDados();
	}

	/**
	 * Atualiza os dados no componente visual.
	 */
	private void atualizarDados() {
		atualizarRecursosUtilizados();
		this.getTxaEspecificacaoFonte007().setText(
				getProjeto().getEspecificacaoFonte007());
	}

	/**
	 * Este Método atualiza os dados referentes aos recursos utilizados no
	 * projeto.
	 *  
	 */
	public void atualizarRecursosUtilizados() {
		// The TreeSet orders the sources by their own compareTo. Sources that compare as equal
		// collapse into one row, and the row lookup uses the same ordering.
		TreeSet fontesRecursoProjetoOrdenadas = new TreeSet();
		fontesRecursoProjetoOrdenadas.addAll(this.projeto
				.getFontesDeRecursoProjeto());
		Iterator itr = fontesRecursoProjetoOrdenadas.iterator();

		// The model's own row vector is cleared and filled in place, so the table only repaints
		// once fireTableDataChanged is called below.
		Vector fontesRecursoProjeto = mdlRecursosProjeto.getDataVector();
		fontesRecursoProjeto.clear();

		// Example of the three formats: number 7 becomes "007", a percentage of 12.5 becomes
		// "12.50" (the separator follows the default locale), and the value uses Brazilian
		// currency form with R$, a dot for thousands and a comma for decimals.
		DecimalFormat pf = new DecimalFormat("0.00");
		NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt",
				"BR"));
		DecimalFormat df = new DecimalFormat("000");

		while (itr.hasNext()) {
			FonteDeRecursoProjeto fonteDeRecursoProjeto = (FonteDeRecursoProjeto) itr
					.next();
			Vector linha = new Vector();
			// The cells are added in the same order as the column identifiers set in
			// getMdlRecursosProjeto: number, description, value, percentage.
			linha.add(df.format(fonteDeRecursoProjeto.getFonteDeRecurso()
					.getNumero()));
			linha.add(fonteDeRecursoProjeto.getFonteDeRecurso().getDescricao());
			linha.add(nf.format(fonteDeRecursoProjeto.getValorInformado()));
			linha.add(pf.format(fonteDeRecursoProjeto
					.getPorcentagemValorProjeto()));

			fontesRecursoProjeto.add(linha);
		}

		this.mdlRecursosProjeto.fireTableDataChanged();
		// The total comes from the project itself, not from adding up the rows shown.
		this.lblValorTotalProjeto.setText("Total do Projeto: "
				+ nf.format(getProjeto().getValorTotalInformado()));
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		this.setSize(429, 322);
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 0);
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
		// The table panel goes in row 0 and the specification panel in row 1. Their equal weights
		// share any extra height between them.
		this.add(getPnlRecursos(), gridBagConstraints1);
		this.add(getPnlEspecificacaoOutraFonte(), gridBagConstraints2);
	}

	/**
	 * This method initializes pnlRecursos
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlRecursos() {
		if (pnlRecursos == null) {
			pnlRecursos = new JPanel();
			pnlRecursos.setLayout(new BorderLayout());
			pnlRecursos.setBorder(javax.swing.BorderFactory
					.createTitledBorder(null, "Recursos Utilizados no Projeto",
							javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
							javax.swing.border.TitledBorder.DEFAULT_POSITION,
							new java.awt.Font("Dialog", java.awt.Font.BOLD, 12),
							java.awt.Color.black));
			// The height of 150 keeps the table area from shrinking below a usable size when the
			// specification panel competes for space.
			pnlRecursos.setMinimumSize(new java.awt.Dimension(50, 150));
			pnlRecursos.setPreferredSize(new java.awt.Dimension(50, 150));
			pnlRecursos.add(getScpRecursos(), BorderLayout.CENTER);
			pnlRecursos.add(getPnlEditarRecurso(), BorderLayout.SOUTH);
		}
		return pnlRecursos;
	}

	/**
	 * This method initializes scpRecursos
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpRecursos() {
		if (scpRecursos == null) {
			scpRecursos = UtilSwing.getJScrollPane();
			scpRecursos.setViewportView(getTblRecursos());
		}
		return scpRecursos;
	}

	/**
	 * This method initializes tblRecursos
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getTblRecursos() {
		if (tblRecursos == null) {
			tblRecursos = new JTable();
			// Registers context help for the table under the key prefix plus "_TBLRECURSOS".
			UtilAjuda.adicionarAjuda(tblRecursos, NOMEBEANPROJETO + "_TBLRECURSOS");
			tblRecursos.setModel(getMdlRecursosProjeto());
			tblRecursos.addMouseListener(new java.awt.event.MouseAdapter() {

				public void mouseClicked(java.awt.event.MouseEvent e) {
					// A double-click opens the value dialog, but only while setEditable has left
					// the table enabled.
					if (e.getClickCount() >= 2 && tblRecursos.isEnabled())
						definirValorFonteRecurso();
				}
			});
			tblRecursos.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						definirValorFonteRecurso();
				}
			});
			// Widths for the four columns, in model order; the wide second width goes to the
			// description.
			int[] larguras = { 50, 480, 50, 20 };
			UtilSwing.definirLargurasColunas(tblRecursos, larguras);
		}
		return tblRecursos;
	}

	/**
	 * Este Método cria o modelo da tabela de fontes de recursos do projeto.
	 * 
	 * @return
	 */
	private ReadOnlyTableModel getMdlRecursosProjeto() {
		if (mdlRecursosProjeto == null) {
			mdlRecursosProjeto = new ReadOnlyTableModel();
			// Vamos definir as colunas dessa Tabela.
			mdlRecursosProjeto.setColumnIdentifiers(new Object[] {
					"N. Da Fonte", "Descri\u00e7\u00e3o", "Valor (R$)", "%" });

		}
		return mdlRecursosProjeto;
	}

	/**
	 * This method initializes pnlEspecificacaoOutraFonte
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlEspecificacaoOutraFonte() {
		if (pnlEspecificacaoOutraFonte == null) {
			pnlEspecificacaoOutraFonte = new JPanel();
			pnlEspecificacaoOutraFonte.setLayout(new BorderLayout());
			pnlEspecificacaoOutraFonte.setBorder(javax.swing.BorderFactory
					.createTitledBorder(null,
							"Especifica\u00e7\u00e3o da Fonte de Recurso 007",
							javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
							javax.swing.border.TitledBorder.DEFAULT_POSITION,
							new java.awt.Font("Dialog", java.awt.Font.BOLD, 12),
							java.awt.Color.black));
			pnlEspecificacaoOutraFonte.setPreferredSize(new java.awt.Dimension(
					150, 50));
			pnlEspecificacaoOutraFonte.add(getScpEspecificacaoFonte007(),
					java.awt.BorderLayout.CENTER);
		}
		return pnlEspecificacaoOutraFonte;
	}

	/**
	 * This method initializes scpEspecificacaoFonte007
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpEspecificacaoFonte007() {
		if (scpEspecificacaoFonte007 == null) {
			scpEspecificacaoFonte007 = UtilSwing.getJScrollPane();
			scpEspecificacaoFonte007.setViewportView(getTxaEspecificacaoFonte007());
		}
		return scpEspecificacaoFonte007;
	}

	/**
	 * This method initializes txaEspecificacaoFonte007
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getTxaEspecificacaoFonte007() {
		if (txaEspecificacaoFonte007 == null) {
			txaEspecificacaoFonte007 = new JTextArea();
			UtilAjuda.adicionarAjuda(txaEspecificacaoFonte007, NOMEBEANPROJETO + "_TXAESPECIFICACAOFONTE007");
			// Wrapping at word boundaries keeps long specification text inside the width of the
			// scroll pane.
			txaEspecificacaoFonte007.setLineWrap(true);
			txaEspecificacaoFonte007.setWrapStyleWord(true);
			txaEspecificacaoFonte007
					.addFocusListener(new java.awt.event.FocusAdapter() {

						// The text is copied back into the project each time focus leaves the
						// area. This needs a project to have been set, because getProjeto is used
						// directly.
						public void focusLost(java.awt.event.FocusEvent e) {
							getProjeto().setEspecificacaoFonte007(
									BeanProjetoComposicaoRecursos.this.txaEspecificacaoFonte007
											.getText());
						}
					});

		}
		return txaEspecificacaoFonte007;
	}

	/**
	 * This method initializes pnlEditarRecurso
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlEditarRecurso() {
		if (pnlEditarRecurso == null) {
			// The label is built here so that it exists before atualizarRecursosUtilizados sets
			// the formatted total. The initial text matches a total of zero.
			lblValorTotalProjeto = new JLabel();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			pnlEditarRecurso = new JPanel();
			pnlEditarRecurso.setLayout(new GridBagLayout());
			// The button takes column 1, anchored right, and the total label takes column 0,
			// anchored left, both in the same row.
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBagConstraints11.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.weightx = 1.0D;
			gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
			lblValorTotalProjeto.setText("Total do Projeto: R$0,00");
			pnlEditarRecurso.add(getBtnEditar(), gridBagConstraints11);
			pnlEditarRecurso.add(lblValorTotalProjeto, gridBagConstraints21);
		}
		return pnlEditarRecurso;
	}

	/**
	 * This method initializes btnEditar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnEditar() {
		if (btnEditar == null) {
			btnEditar = new JButton();
			btnEditar.setText("Valor");
			btnEditar.setPreferredSize(new java.awt.Dimension(100, 25));
			btnEditar.setMnemonic(java.awt.event.KeyEvent.VK_V);
			// The icon is loaded from the classpath, so the image must sit at this resource path
			// at runtime.
			btnEditar.setIcon(new ImageIcon(getClass().getResource(
					"/mivifen/sic/gui/figuras/cifrao.png")));
			btnEditar.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					definirValorFonteRecurso();
				}
			});

		}
		return btnEditar;
	}

	/**
	 * Este Método devolverá o item atualmente selecionado na tabela de fontes
	 * de recursos do projeto.
	 * 
	 * @return
	 */
	private FonteDeRecursoProjeto getFonteRecursoProjetoSelecionada() {
		// The view row index is used directly as an index into the sorted sources. For example,
		// with sources sorted A, B and C, selecting row 1 returns B.
		int linha = this.tblRecursos.getSelectedRow();
		FonteDeRecursoProjeto fonteRecursoProjeto = null;

		if (linha == -1) {
			fonteRecursoProjeto = null;
		} else {
			// The sorted order is rebuilt here, not stored. It matches the table only while the
			// project's sources have not changed since the last atualizarRecursosUtilizados.
			TreeSet fontesRecursoProjetoOrdenadas = new TreeSet();
			fontesRecursoProjetoOrdenadas.addAll(this.getProjeto()
					.getFontesDeRecursoProjeto());
			FonteDeRecursoProjeto[] vetFontesRecursoProjeto = (FonteDeRecursoProjeto[]) fontesRecursoProjetoOrdenadas
					.toArray(new FonteDeRecursoProjeto[fontesRecursoProjetoOrdenadas
							.size()]);
			fonteRecursoProjeto = vetFontesRecursoProjeto[linha];
		}

		return fonteRecursoProjeto;
	}

	/**
	 * Este Método irá definir o valor a ser utilizado de uma das fntes de
	 * recursos do projeto.
	 */
	private void definirValorFonteRecurso() {
		FonteDeRecursoProjeto fonteRecursoProjeto = getFonteRecursoProjetoSelecionada();

		if (fonteRecursoProjeto == null) {
			// Shown when no row is selected, so the dialog never opens without a source.
			Mensagens.mensagemErro("Primeiro Selecione uma Fonte de Recurso");
		} else {
			DialogoFonteRecursoProjeto dialog = new DialogoFonteRecursoProjeto();
			dialog.setFonteRecursoProjeto(fonteRecursoProjeto);

			// Apresentação final
			dialog.show();
			// teste se foi confirmado
			if (dialog.getModalResult() == 1) {
				// Only a result of 1 rebuilds the rows and total, so the new value and percentage
				// appear. Any other result leaves the table as it was.
				atualizarRecursosUtilizados();
			}
		}
	}

	/**
	 * Este método define se o componente é editável.
	 * 
	 * @param b
	 */
	public void setEditable(boolean b) {
		// Turns all three editing paths on or off at once: the value button, the specification
		// text and the table's double-click.
		getBtnEditar().setEnabled(b);
		getTxaEspecificacaoFonte007().setEditable(b);
		getTblRecursos().setEnabled(b);
	}

}
