/*
 * Modal dialog that edits an etapa. setEtapa loads its fields; Confirm runs validarDados, then
 * gravarDados, then ok; Cancel calls abort. Each of the three despesa rows pairs a combo of the
 * project's fontes with a value spinner. Validation needs each row to have both a fonte and a
 * positive value, or neither. It also needs the values to sum to quantity times unit value,
 * rounded to cents. gravarDados replaces all three despesas with new objects.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.DespesaEtapa;
import mivifen.sic.cerne.projetos.Etapa;
import mivifen.sic.cerne.projetos.FonteDeRecursoProjeto;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Modal dialog that edits an Etapa of a meta in place: descrição, duração, unidade, quantidade,
 * valor unitário, pagamento a pessoa física and up to three despesas, each a fonte of the project
 * and a valor. The etapa is changed only on confirm, when every check passes.
 */
public class DialogoEtapa extends ModalDialog {

	/**
	 * Sizes both row arrays and every loop. atualizarDados and gravarDados still map indices 0 to
	 * 2 onto despesa1 to despesa3 by hand, so changing this count needs both updated.
	 */
	private static final int DESPESAS = 3;

	private Etapa etapa;

	private JPanel jContentPane = null;
	private JPanel pnlEtapa = null;
	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
	private JTextField txfDescricao = null;
	private JTextField txfDuracao = null;
	private JTextField txfUnidade = null;
	private JSpinner spnQuantidade = null;
	private JSpinner spnValorUnitario = null;
	private JCheckBox chkPagamentoPessoaFisica = null;
	private JComboBox[] cbxFontes = new JComboBox[DESPESAS];
	private JSpinner[] spnDespesas = new JSpinner[DESPESAS];

	/**
	 * All fields exist once the constructor returns, so setEtapa can be called at any time
	 * afterwards.
	 */
	public DialogoEtapa() {
		super();
		initialize();
	}

	private void initialize() {
		this.setTitle("Etapa");
		this.setSize(700, 330);
		this.setContentPane(getJContentPane());
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPnlEtapa(), BorderLayout.CENTER);
			jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		if (beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar
					.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
						public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
							// A failed check leaves the dialog open and the etapa unchanged, so
							// the user can correct the input.
							if (validarDados()) {
								gravarDados();
								ok();
							}
						}

						public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
							// Cancel writes nothing, because the etapa is changed only in
							// gravarDados.
							abort();
						}
					});
		}
		return beanBotoesDialogoEditar;
	}

	private JPanel getPnlEtapa() {
		if (pnlEtapa == null) {
			pnlEtapa = new JPanel();
			pnlEtapa.setLayout(new GridBagLayout());
			pnlEtapa.setBorder(BorderFactory.createTitledBorder("Etapa"));
			txfDescricao = new JTextField();
			// Limits the description to 110 characters; duration and unit are limited to 30 below.
			txfDescricao.setDocument(new MaxLengthDocument(110));
			txfDuracao = new JTextField();
			txfDuracao.setDocument(new MaxLengthDocument(30));
			txfUnidade = new JTextField();
			txfUnidade.setDocument(new MaxLengthDocument(30));
			// Quantity uses the same two-decimal spinner as money values, so fractional quantities
			// are accepted.
			spnQuantidade = criarSpinnerValor();
			spnValorUnitario = criarSpinnerValor();
			chkPagamentoPessoaFisica = new JCheckBox("Pagamento a Pessoa Física");
			adicionar("Descrição:", txfDescricao, 0, 0, 3);
			adicionar("Duração:", txfDuracao, 0, 1, 1);
			adicionar("Unidade:", txfUnidade, 2, 1, 1);
			adicionar("Quantidade:", spnQuantidade, 0, 2, 1);
			adicionar("Valor Unitário:", spnValorUnitario, 2, 2, 1);
			adicionar(null, chkPagamentoPessoaFisica, 0, 3, 3);
			for (int i = 0; i < DESPESAS; i++) {
				cbxFontes[i] = new JComboBox();
				cbxFontes[i].setPreferredSize(new Dimension(300, 22));
				spnDespesas[i] = criarSpinnerValor();
				// Rows 4 to 6 hold despesas 1 to 3. The fonte label and combo take columns 0 and
				// 1; the value label and spinner take columns 2 and 3.
				adicionar("Fonte " + (i + 1) + ":", cbxFontes[i], 0, 4 + i, 1);
				adicionar("Valor:", spnDespesas[i], 2, 4 + i, 1);
			}
		}
		return pnlEtapa;
	}

	/**
	 * Puts a label at column x and the field beside it, spanning largura columns.
	 */
	private void adicionar(String rotulo, JComponent campo, int x, int y, int largura) {
		// Labels sit at column x, anchored east, and fields at x + 1. Only fields starting from x
		// = 0 get weightx 1, so extra width goes to the left-hand fields. Descrição, at x = 0 with
		// width 3, spans columns 1 to 3.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(4, 5, 4, 5);
		gbc.gridy = y;
		if (rotulo != null) {
			gbc.gridx = x;
			gbc.anchor = GridBagConstraints.EAST;
			pnlEtapa.add(new JLabel(rotulo), gbc);
		}
		// The copy keeps the label's row and insets; the changes below then apply only to the
		// field.
		gbc = (GridBagConstraints) gbc.clone();
		gbc.gridx = x + 1;
		gbc.gridwidth = largura;
		gbc.weightx = (x == 0) ? 1.0 : 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		pnlEtapa.add(campo, gbc);
	}

	private JSpinner criarSpinnerValor() {
		// A minimum of 0 rules out negative values. No maximum is set.
		SpinnerNumberModel modelo = new SpinnerNumberModel();
		modelo.setMinimum(new Double(0.0));
		modelo.setStepSize(new Double(1.0));
		modelo.setValue(new Double(0.0));
		JSpinner spinner = new JSpinner(modelo);
		spinner.setPreferredSize(new Dimension(110, 22));
		spinner.setEditor(new JSpinner.NumberEditor(spinner, "0.00"));
		UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spinner.getEditor()).getTextField());
		UtilSwing.permitirApenasValor(((JSpinner.NumberEditor) spinner.getEditor()).getTextField());
		return spinner;
	}

	public Etapa getEtapa() {
		return etapa;
	}

	public void setEtapa(Etapa etapa) {
		// A null etapa leaves the previous contents of the fields in place.
		this.etapa = etapa;
		if (etapa != null)
			atualizarDados();
	}

	/**
	 * Fills the fields from the etapa; the fontes offered are those of the etapa's project, in
	 * number order.
	 */
	private void atualizarDados() {
		txfDescricao.setText(etapa.getDescricao());
		txfDuracao.setText(etapa.getDuracao());
		txfUnidade.setText(etapa.getUnidade());
		spnQuantidade.setValue(new Double(etapa.getQuantidade().doubleValue()));
		spnValorUnitario.setValue(new Double(etapa.getValorUnitario().doubleValue()));
		chkPagamentoPessoaFisica.setSelected(etapa.isPagamentoPessoaFisica());
		// Keyed by fonte number, so the combos list fontes in number order and a despesa's fonte
		// is matched by number. If two fontes share a number, only the last one read is kept.
		TreeMap fontes = new TreeMap();
		Object[] todas = etapa.getMeta().getProjeto().getFontesDeRecursoProjeto().toArray();
		for (int i = 0; i < todas.length; i++) {
			FonteDeRecursoProjeto fonte = (FonteDeRecursoProjeto) todas[i];
			fontes.put(fonte.getFonteDeRecurso().getNumero(), fonte);
		}
		DespesaEtapa[] despesas = { etapa.getDespesa1(), etapa.getDespesa2(), etapa.getDespesa3() };
		for (int i = 0; i < DESPESAS; i++) {
			// Each combo gets its own model, because a DefaultComboBoxModel holds one selection; a
			// shared model would tie the three selections together.
			DefaultComboBoxModel modelo = new DefaultComboBoxModel(fontes.values().toArray());
			// The blank entry at index 0 means no fonte. Validation and gravarDados treat any
			// selection that is not a FonteDeRecursoProjeto as empty.
			modelo.insertElementAt("", 0);
			cbxFontes[i].setModel(modelo);
			if (despesas[i] != null && despesas[i].getFonteDeRecursoProjeto() != null) {
				cbxFontes[i].setSelectedItem(fontes.get(despesas[i].getFonteDeRecursoProjeto()
						.getFonteDeRecurso().getNumero()));
				spnDespesas[i].setValue(new Double(despesas[i].getValor().doubleValue()));
			} else {
				cbxFontes[i].setSelectedIndex(0);
				spnDespesas[i].setValue(new Double(0.0));
			}
		}
		// Deferred to the event queue, so the focus request runs after the event that is being
		// handled.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				txfDescricao.requestFocus();
			}
		});
	}

	/**
	 * Shows the first problem found and puts the focus on its field.
	 */
	private boolean validarDados() {
		String erro = null;
		JComponent campo = null;
		BigDecimal soma = new BigDecimal("0.00");
		// Checks run in this order and the first failure wins; signum() <= 0 also rejects zero.
		if (txfDescricao.getText().trim().equals("")) {
			erro = "Descrição Inválida";
			campo = txfDescricao;
		} else if (txfDuracao.getText().trim().equals("")) {
			erro = "Duração Inválida";
			campo = txfDuracao;
		} else if (txfUnidade.getText().trim().equals("")) {
			erro = "Unidade Inválida";
			campo = txfUnidade;
		} else if (UtilSwing.getBigDecimal(spnQuantidade).signum() <= 0) {
			erro = "Quantidade Inválida";
			campo = spnQuantidade;
		} else if (UtilSwing.getBigDecimal(spnValorUnitario).signum() <= 0) {
			erro = "Valor Unitário Inválido";
			campo = spnValorUnitario;
		}
		// Runs only if the earlier checks passed, and stops at the first bad row.
		for (int i = 0; erro == null && i < DESPESAS; i++) {
			BigDecimal valor = UtilSwing.getBigDecimal(spnDespesas[i]);
			boolean temFonte = cbxFontes[i].getSelectedItem() instanceof FonteDeRecursoProjeto;
			// A row with a fonte and 0.00 fails, and so does a blank fonte with 5.00. A blank row
			// with 0.00 passes and adds nothing to the sum.
			if (temFonte != (valor.signum() > 0)) {
				erro = "Informe a Fonte e o Valor da Despesa " + (i + 1);
				campo = cbxFontes[i];
			}
			soma = soma.add(valor);
		}
		if (erro == null) {
			// Quantity 3 × unit value 12.50 gives 37.50, which despesas of 20.00 + 17.50 match.
			// HALF_EVEN rounds 2.5 × 1.01 = 2.525 to 2.52. compareTo ignores scale, so 37.5 equals
			// 37.50.
			BigDecimal custo = UtilSwing.getBigDecimal(spnQuantidade)
					.multiply(UtilSwing.getBigDecimal(spnValorUnitario)).setScale(2, BigDecimal.ROUND_HALF_EVEN);
			if (soma.compareTo(custo) != 0) {
				erro = "A soma das despesas deve ser igual ao custo total (Quantidade x Valor Unitário)";
				campo = spnDespesas[0];
			}
		}
		if (erro != null) {
			Mensagens.mensagemErro(erro);
			// campo is set whenever erro is, so the field of the first problem receives focus.
			campo.requestFocus();
		}
		return erro == null;
	}

	private void gravarDados() {
		etapa.setDescricao(txfDescricao.getText());
		etapa.setDuracao(txfDuracao.getText());
		etapa.setUnidade(txfUnidade.getText());
		etapa.setQuantidade(UtilSwing.getBigDecimal(spnQuantidade));
		etapa.setValorUnitario(UtilSwing.getBigDecimal(spnValorUnitario));
		etapa.setPagamentoPessoaFisica(chkPagamentoPessoaFisica.isSelected());
		// New DespesaEtapa objects replace the old ones rather than updating them. A row with no
		// fonte leaves null, so clearing a row removes that despesa from the etapa.
		DespesaEtapa[] despesas = new DespesaEtapa[DESPESAS];
		for (int i = 0; i < DESPESAS; i++) {
			if (cbxFontes[i].getSelectedItem() instanceof FonteDeRecursoProjeto) {
				despesas[i] = new DespesaEtapa();
				despesas[i].setEtapa(etapa);
				despesas[i].setFonteDeRecursoProjeto((FonteDeRecursoProjeto) cbxFontes[i].getSelectedItem());
				despesas[i].setValor(UtilSwing.getBigDecimal(spnDespesas[i]));
			}
		}
		etapa.setDespesa1(despesas[0]);
		etapa.setDespesa2(despesas[1]);
		etapa.setDespesa3(despesas[2]);
	}
}
