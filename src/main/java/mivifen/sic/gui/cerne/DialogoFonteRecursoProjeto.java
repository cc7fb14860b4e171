/*
 * A modal dialog for entering the value of one project resource source. It shows the source's
 * number and description read-only, and takes the value in a spinner that cannot go below zero.
 * setFonteRecursoProjeto fills the fields and, through atualizarDados, sets the shared field
 * maximo and the limit label. The confirm handler later reads maximo: for a Funcultura source it
 * rejects the value when there is no maximum or the value exceeds it, and otherwise writes the
 * value into the FonteDeRecursoProjeto and closes with ok(). setFonteRecursoProjeto must be called
 * with a non-null object before confirm, because the handler dereferences it.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.FonteDeRecursoProjeto;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Diálogo para informar o valor da fonte de recurso do projeto.
 */
public class DialogoFonteRecursoProjeto extends ModalDialog {

	/**
	 * Set in atualizarDados. It holds a value only when the source is Funcultura and the project has
	 * an enquadramento. Confirm compares against it for Funcultura sources.
	 */
	private BigDecimal maximo;
	/**
	 * The object being edited; the dialog changes only its valorInformado, and only when a confirm
	 * is accepted.
	 */
	private FonteDeRecursoProjeto fonteRecursoProjeto;
	private JPanel jContentPane = null;
	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
	private JPanel jPanel = null;
	private JLabel lblNumeroFonte = null;
	private JLabel lblDescricao = null;
	private JLabel lblValor = null;
	private JTextField txfNumeroFonte = null;
	private JTextField txfDescricao = null;
	private JSpinner spnValor = null;
	private SpinnerNumberModel mdlValor = null;
	private JLabel lblLimite = null;

	/**
	 * This is the default constructor
	 */
	public DialogoFonteRecursoProjeto() {
		super();
		initialize();
		// Runs after initialize, when the whole component tree already exists; Component.nextFocus
		// moves keyboard focus on to the next component.
		nextFocus();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setTitle("Fonte de Recurso");
		this.setSize(503, 200);
		this.setContentPane(getJContentPane());

		// The cast to JSpinner.DefaultEditor is valid because getSpnValor installs a NumberEditor,
		// which is a DefaultEditor. invokeLater makes the focus request run only after the
		// window-opened event has finished processing.
		this.addWindowListener(new WindowAdapter() {
			@Override
            public void windowOpened(WindowEvent e) {
				// Foca o campo de valor ao abrir a janela.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
                    public void run() {
						((JSpinner.DefaultEditor) getSpnValor().getEditor()).getTextField()
								.requestFocus();
					}
				});
			}
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Lazily built on first call. Building it also builds the form panel and therefore
		// lblLimite, which atualizarDados later uses directly without a null check.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
			jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes beanBotoesDialogoEditar
	 * 
	 * @return mivifen.sic.gui.cerne.BeanBotoesDialogoEditar
	 */
	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		if (beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar
					.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
						@Override
                        public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
							cancel();
						}

						@Override
                        public void btnConfirmarClicked(
								BotoesDialogoEditarEvent e) {

							// This value is checked and stored; the value loaded into the spinner
							// is not.
							BigDecimal valor = UtilSwing.getBigDecimal(getSpnValor());

							// Three outcomes for a Funcultura source. No maximum shows an error. A
							// value above the maximum shows an error. Anything else is stored and
							// the dialog closes; in both error cases the dialog stays open.
							// Example: with a maximum of 50000, an entry of 60000 makes compareTo
							// return a positive number and is rejected, while 50000.00 is accepted
							// because compareTo ignores scale.
							if (getFonteRecursoProjeto().getFonteDeRecurso().isFuncultura()) {

								// maximo is null here when atualizarDados found no enquadramento
								// on the project.
								if (maximo == null) {

									Mensagens
											.mensagemErro("Selecione uma \"Linha de Ação\" na Caracterização Geral!");

								} else if (valor.compareTo(maximo) > 0) {

									Mensagens
											.mensagemErro("O Valor supera o Limite da Fonte 006");

								} else {

									getFonteRecursoProjeto().setValorInformado(valor);
									ok();

								}

							} else {
								
								// A source that is not Funcultura has no upper bound; only the
								// spinner's minimum of zero applies.
								getFonteRecursoProjeto().setValorInformado(valor);
								ok();
								
							}

						}
					});
		}
		return beanBotoesDialogoEditar;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Three grid rows. The labels sit in column 0, aligned right. The number and description
		// fields span columns 1 and 2, so they line up with the spinner (column 1) and the limit
		// label (column 2) in the value row below.
		if (jPanel == null) {
			lblLimite = new JLabel();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			lblValor = new JLabel();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			lblNumeroFonte = new JLabel();
			lblDescricao = new JLabel();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null,
					"Fonte de Recurso:", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			lblNumeroFonte.setText("N. da Fonte:");
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			lblDescricao.setText("Descrição:");
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 2;
			lblValor.setText("Valor:");
			gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.weightx = 1.0;
			gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints21.gridwidth = 2;
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridwidth = 2;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			jPanel.add(lblValor, gridBagConstraints11);
			jPanel.add(lblDescricao, gridBagConstraints2);
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.gridy = 2;
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints12.gridx = 2;
			gridBagConstraints12.gridy = 2;
			lblLimite.setText("Limite:");
			gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
			jPanel.add(lblLimite, gridBagConstraints12);
			jPanel.add(getSpnValor(), gridBagConstraints22);
			jPanel.add(getTxfNumeroFonte(), gridBagConstraints21);
			jPanel.add(getTxfDescricao(), gridBagConstraints3);
			jPanel.add(lblNumeroFonte, gridBagConstraints1);
		}
		return jPanel;
	}

	/**
	 * This method initializes txfNumeroFonte
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfNumeroFonte() {
		if (txfNumeroFonte == null) {
			txfNumeroFonte = new JTextField();
			// Read-only, so only the value is editable; atualizarDados fills its text.
			txfNumeroFonte.setEditable(false);
		}
		return txfNumeroFonte;
	}

	/**
	 * This method initializes txfDescricao
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfDescricao() {
		if (txfDescricao == null) {
			txfDescricao = new JTextField();
			txfDescricao.setEditable(false);
		}
		return txfDescricao;
	}

	/**
	 * Obtém o valor de fonteRecursoProjeto.
	 * 
	 * @return Returns the fonteRecursoProjeto.
	 */
	public FonteDeRecursoProjeto getFonteRecursoProjeto() {
		return fonteRecursoProjeto;
	}

	/**
	 * Atualiza o valor de fonteRecursoProjeto.
	 * 
	 * @param fonteRecurso
	 *            O fonteRecursoProjeto a ser atribuido.
	 */
	public void setFonteRecursoProjeto(FonteDeRecursoProjeto fonteRecurso) {
		this.fonteRecursoProjeto = fonteRecurso;

		// With null, the fields, the limit label and maximo keep whatever the previous object set.
		if (fonteRecursoProjeto != null) {
			atualizarDados();
		}
	}

	/**
	 * Atualiza o os campos com os respectivos dados.
	 */
	private void atualizarDados() {
		getTxfNumeroFonte().setText(
				getFonteRecursoProjeto().getFonteDeRecurso().getNumero().toString());
		getTxfDescricao().setText(
				getFonteRecursoProjeto().getFonteDeRecurso().getDescricao());
		// The model holds Doubles, so the BigDecimal is converted through doubleValue before being
		// shown.
		getSpnValor().setValue(
				new Double(getFonteRecursoProjeto().getValorInformado().doubleValue()));

		// Both conditions must hold for a limit to apply. The limit label then shows the maximum
		// formatted as Brazilian-real currency, with dot grouping and comma decimals.
		if ((fonteRecursoProjeto.getFonteDeRecurso().isFuncultura())
				&& (fonteRecursoProjeto.getProjeto().getEnquadramento() != null)) {

			maximo = fonteRecursoProjeto.getProjeto().getEnquadramento().getValorMaximo();
			lblLimite.setVisible(true);
			NumberFormat nf = NumberFormat
					.getCurrencyInstance(new Locale("pt", "BR"));
			lblLimite.setText(new StringBuilder("Limite: ")
					.append(nf.format(maximo.doubleValue())).toString());

		} else {

			// Clearing maximo stops a limit from an earlier object carrying over when the dialog
			// is reused. The missing-enquadramento error is shown whatever the source type,
			// including sources that are not Funcultura.
			lblLimite.setVisible(false);
			maximo = null;
			if (fonteRecursoProjeto.getProjeto().getEnquadramento() == null) {
				Mensagens.mensagemErro("Selecione uma \"Linha de Ação\" na Caracterização Geral!");
			}

		}

	}

	/**
	 * This method initializes spnValor
	 * 
	 * @return javax.swing.JSpinner
	 */
	private JSpinner getSpnValor() {
		if (spnValor == null) {
			spnValor = new JSpinner();
			spnValor.setPreferredSize(new Dimension(168, 20));
			spnValor.setMinimumSize(new Dimension(108, 20));
			// The model must be set before the NumberEditor is created, because
			// JSpinner.NumberEditor rejects a spinner whose model is not a SpinnerNumberModel. The
			// "0.00" pattern displays two decimal places.
			spnValor.setModel(getMdlValor());
			spnValor.setEditor(new JSpinner.NumberEditor(spnValor, "0.00"));
			UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spnValor
					.getEditor()).getTextField());
			UtilSwing.permitirApenasValor(((JSpinner.NumberEditor) spnValor
					.getEditor()).getTextField());
		}
		return spnValor;
	}

	/**
	 * This method initializes mdlValor
	 * 
	 * @return javax.swing.SpinnerNumberModel
	 */
	private SpinnerNumberModel getMdlValor() {
		if (mdlValor == null) {
			// The no-argument model has no maximum and a step of 1. Setting both the value and the
			// minimum as Double keeps the types consistent, because the model compares them with
			// compareTo when stepping.
			mdlValor = new SpinnerNumberModel();
			mdlValor.setValue(new Double(0));
			mdlValor.setMinimum(new Double(0));
		}
		return mdlValor;
	}

}
