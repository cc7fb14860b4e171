/*
 * Modal Swing dialog that edits one earlier project record: its year, title, situation, approved
 * amount and raised amount. The caller passes a ProjetoAnterior to setProjetoAnterior, which
 * reloads the situation list from the repository and copies the record into the widgets. Confirm
 * runs validar and, only if that passes, writes the widget values back into the same object and
 * calls ok(); Cancel calls cancel() and leaves the object as it was. The approved amount drives
 * the raised amount: each change to the approved value caps the raised spinner at it and resets
 * it, and a raised value of zero takes the approved value when the field gains focus.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.InterfaceRepositorioSituacoes;
import mivifen.sic.cerne.projetos.ProjetoAnterior;
import mivifen.sic.cerne.projetos.RepositorioSituacoesHibernate;
import mivifen.sic.cerne.projetos.Situacao;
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Every widget and model is built on its getter's first call and kept in its field, so the getters
 * can be called in any order and always return the same instance.
 */
public class DialogoProjetoAnterior extends ModalDialog {
	/**
	 * Source of the situation choices, created in the constructor and read on each
	 * setProjetoAnterior call with a non-null record.
	 */
	private InterfaceRepositorioSituacoes repositorioSituacoes;
	/**
	 * The record being edited: the setter fills the widgets from it and Confirm writes into this
	 * same object, so one must be set before Confirm is pressed.
	 */
	private ProjetoAnterior projetoAnterior;
	private JPanel jContentPane = null;
	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
	private JPanel pnlProjetosAnteriores = null;
	private JLabel lblAno = null;
	private JLabel lblNome = null;
	private JLabel lblSituacao = null;
	private JLabel lblValorAprovado = null;
	private JLabel lblValorCaptado = null;
	private JTextField txfNome = null;
	private JSpinner spnAno = null;
	private JComboBox cbxSituacao = null;
	private DefaultComboBoxModel mdlSituacoes = null;
	private JSpinner spnValorAprovado = null;
	private JSpinner spnValorCaptado = null;
	private SpinnerNumberModel mdlValorAprovado = null;
	private SpinnerNumberModel mdlValorCaptado = null;
	private MaxLengthDocument docNomeProjeto = null;
	private SpinnerNumberModel mdlAno = null;

	/**
	 * The repository is assigned before initialize, which builds the whole widget tree through
	 * getJContentPane; the situation combo stays empty until a record is set.
	 */
	public DialogoProjetoAnterior() {
		super();
		repositorioSituacoes = new RepositorioSituacoesHibernate();
		initialize();
	}

	private void initialize() {
		this.setTitle("Projetos Ateriores");
		this.setSize(300, 250);
		this.setContentPane(getJContentPane());
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
			jContentPane.add(getPnlProjetosAnteriores(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		if (beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {

				// Nothing is written to the record unless every check in validar passes, so a
				// rejected confirm leaves the record unchanged and the dialog open.
				public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
					if (validar()) {
						// The cast to Integer holds because the year spinner uses mdlAno, whose
						// minimum and step are Integers.
						getProjetoAnterior().setAnoProtocolado((Integer) getSpnAno().getValue());
						getProjetoAnterior().setTitulo(getTxfNome().getText());
						getProjetoAnterior().setSituacao((Situacao) getCbxSituacao().getSelectedItem());
						getProjetoAnterior().setValorAprovado(UtilSwing.getBigDecimal(getSpnValorAprovado()));
						getProjetoAnterior().setValorCaptado(UtilSwing.getBigDecimal(getSpnValorCaptado()));
						ok();
					}
				}

				public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
					cancel();
				}

			});
		}
		return beanBotoesDialogoEditar;
	}

	/**
	 * Checks run in order and stop at the first failure, which shows one error message, moves
	 * focus to the offending field and returns false; true only when all pass.
	 */
	protected boolean validar() {
		Calendar c = new GregorianCalendar();
		BigDecimal captado = UtilSwing.getBigDecimal(getSpnValorCaptado());
		BigDecimal aprovado = UtilSwing.getBigDecimal(getSpnValorAprovado());
		// Rejects any year after the current calendar year; the year model has no maximum, so this
		// is the only upper bound.
		if (((Integer) getSpnAno().getValue()).intValue() > c.get(Calendar.YEAR)) {
			Mensagens.mensagemErro("Ano Maior que o Atual");
			((JSpinner.DefaultEditor) getSpnAno().getEditor()).getTextField().requestFocus();
		} else if (getTxfNome().getText().equals("")) {
			Mensagens.mensagemErro("Nome do Projeto Inválido");
			getTxfNome().requestFocus();
		} else if (getCbxSituacao().getSelectedIndex() == -1) {
			Mensagens.mensagemErro("Situação Inválida");
			getCbxSituacao().requestFocus();
		} else if (((Double) getSpnValorAprovado().getValue()).doubleValue() == 0) {
			Mensagens.mensagemErro("Valor Aprovado Inválido");
			getSpnValorAprovado().requestFocus();
		} else if (captado.compareTo(aprovado) > 0) {
			Mensagens.mensagemErro("Valor Captado Não Pode Ser Superior ao Aprovado");
			getSpnValorAprovado().requestFocus();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Two-column grid: labels in column 0 anchored right, inputs in column 1, in rows year, title,
	 * situation, approved, raised; only the title field and situation combo get weightx 1 and
	 * stretch horizontally.
	 */
	private JPanel getPnlProjetosAnteriores() {
		if (pnlProjetosAnteriores == null) {
			GridBagConstraints gbcSpnValorAprovado = new GridBagConstraints();
			GridBagConstraints gbcSpnValorCaptado = new GridBagConstraints();
			lblAno = new JLabel();
			lblValorCaptado = new JLabel();
			lblValorAprovado = new JLabel();
			lblSituacao = new JLabel();
			lblNome = new JLabel();
			GridBagConstraints gbcAno = new GridBagConstraints();
			GridBagConstraints gbcNome = new GridBagConstraints();
			GridBagConstraints gbcSituacao = new GridBagConstraints();
			GridBagConstraints gbcValorAprovado = new GridBagConstraints();
			GridBagConstraints gbcValorCaptado = new GridBagConstraints();
			GridBagConstraints gbcTxfNome = new GridBagConstraints();
			GridBagConstraints gbcSpnAno = new GridBagConstraints();
			GridBagConstraints gbcCbxSituacao = new GridBagConstraints();
			pnlProjetosAnteriores = new JPanel();
			pnlProjetosAnteriores.setLayout(new GridBagLayout());
			pnlProjetosAnteriores.setBorder(BorderFactory.createTitledBorder(null, "Projetos Anteriores:",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			gbcAno.gridx = 0;
			gbcAno.gridy = 0;
			gbcAno.anchor = GridBagConstraints.EAST;
			gbcAno.insets = new Insets(5, 5, 5, 5);
			lblAno.setText("Ano:");
			gbcNome.gridx = 0;
			gbcNome.gridy = 1;
			gbcNome.anchor = GridBagConstraints.EAST;
			gbcNome.insets = new Insets(5, 5, 5, 5);
			lblNome.setText("Nome do Projeto:");
			gbcSituacao.gridx = 0;
			gbcSituacao.gridy = 2;
			gbcSituacao.insets = new Insets(5, 5, 5, 5);
			gbcSituacao.anchor = GridBagConstraints.EAST;
			lblSituacao.setText("Situação:");
			gbcValorAprovado.gridx = 0;
			gbcValorAprovado.gridy = 3;
			gbcValorAprovado.anchor = GridBagConstraints.EAST;
			gbcValorAprovado.insets = new Insets(5, 5, 5, 5);
			lblValorAprovado.setText("Valor Aprovado:");
			gbcValorCaptado.gridx = 0;
			gbcValorCaptado.gridy = 4;
			gbcValorCaptado.insets = new Insets(5, 5, 5, 5);
			gbcValorCaptado.anchor = GridBagConstraints.EAST;
			lblValorCaptado.setText("Valor Captado:");
			gbcTxfNome.gridx = 1;
			gbcTxfNome.gridy = 1;
			gbcTxfNome.weightx = 1.0;
			gbcTxfNome.fill = GridBagConstraints.HORIZONTAL;
			gbcTxfNome.insets = new Insets(5, 5, 5, 5);
			gbcSpnAno.gridx = 1;
			gbcSpnAno.gridy = 0;
			gbcSpnAno.insets = new Insets(5, 5, 5, 5);
			gbcSpnAno.anchor = GridBagConstraints.WEST;
			gbcCbxSituacao.gridx = 1;
			gbcCbxSituacao.gridy = 2;
			gbcCbxSituacao.weightx = 1.0;
			gbcCbxSituacao.fill = GridBagConstraints.HORIZONTAL;
			gbcCbxSituacao.insets = new Insets(5, 5, 5, 5);
			gbcSpnValorAprovado.gridx = 1;
			gbcSpnValorAprovado.gridy = 3;
			gbcSpnValorAprovado.anchor = GridBagConstraints.WEST;
			gbcSpnValorAprovado.insets = new Insets(5, 5, 5, 5);
			gbcSpnValorCaptado.gridx = 1;
			gbcSpnValorCaptado.gridy = 4;
			gbcSpnValorCaptado.insets = new Insets(5, 5, 5, 5);
			gbcSpnValorCaptado.anchor = GridBagConstraints.WEST;
			pnlProjetosAnteriores.add(lblAno, gbcAno);
			pnlProjetosAnteriores.add(lblNome, gbcNome);
			pnlProjetosAnteriores.add(lblSituacao, gbcSituacao);
			pnlProjetosAnteriores.add(lblValorAprovado, gbcValorAprovado);
			pnlProjetosAnteriores.add(lblValorCaptado, gbcValorCaptado);
			pnlProjetosAnteriores.add(getTxfNome(), gbcTxfNome);
			pnlProjetosAnteriores.add(getSpnAno(), gbcSpnAno);
			pnlProjetosAnteriores.add(getCbxSituacao(), gbcCbxSituacao);
			pnlProjetosAnteriores.add(getSpnValorAprovado(), gbcSpnValorAprovado);
			pnlProjetosAnteriores.add(getSpnValorCaptado(), gbcSpnValorCaptado);
		}
		return pnlProjetosAnteriores;
	}

	private JTextField getTxfNome() {
		if (txfNome == null) {
			txfNome = new JTextField();
			txfNome.setToolTipText("Nome do projeto anterior");
			txfNome.setDocument(getDocNomeProjeto());
		}
		return txfNome;
	}

	private JSpinner getSpnAno() {
		if (spnAno == null) {
			spnAno = new JSpinner();
			spnAno.setPreferredSize(new Dimension(55, 20));
			spnAno.setToolTipText("Ano do projeto anterior");
			// The "0000" pattern pads the year to four digits, e.g. 5 shows as 0005.
			spnAno.setEditor(new JSpinner.NumberEditor(spnAno, "0000"));
			spnAno.setModel(getMdlAno());
		}
		return spnAno;
	}

	private JComboBox getCbxSituacao() {
		if (cbxSituacao == null) {
			cbxSituacao = new JComboBox();
			cbxSituacao.setToolTipText("Situação do projeto anterior");
			cbxSituacao.setModel(getMdlSituacoes());
		}
		return cbxSituacao;
	}

	public ProjetoAnterior getProjetoAnterior() {
		return projetoAnterior;
	}

	/**
	 * A null record only clears the field; the widgets keep whatever values they last showed.
	 */
	public void setProjetoAnterior(ProjetoAnterior projetoAnterior) {
		this.projetoAnterior = projetoAnterior;
		if (projetoAnterior != null) {
			atualizarDados();
		}
	}

	/**
	 * The list is reloaded first so the record's situation can be found, and approved is set
	 * before raised because setting approved resets the raised value through
	 * atualizarMaximoCaptado.
	 */
	private void atualizarDados() {

		atualizarListaSituacoes();

		getSpnAno().setValue(getProjetoAnterior().getAnoProtocolado());
		getTxfNome().setText(getProjetoAnterior().getTitulo());
		// A non-editable JComboBox selects only an item equal to one already in its model, so this
		// depends on the list just reloaded and on Situacao equality.
		getCbxSituacao().setSelectedItem(getProjetoAnterior().getSituacao());
		// This change fires the editor's "value" listener, which sets the raised maximum and value
		// to this amount; the next line then restores the record's own raised value.
		getSpnValorAprovado().setValue(new Double(getProjetoAnterior().getValorAprovado().doubleValue()));
		getSpnValorCaptado().setValue(new Double(getProjetoAnterior().getValorCaptado().doubleValue()));

		// Focus is requested through the event queue so it runs after the current calls return.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((JSpinner.DefaultEditor) getSpnAno().getEditor()).getTextField().requestFocus();
			}
		});

	}

	/**
	 * Clearing before adding keeps repeated calls from duplicating entries; the order shown is the
	 * order the repository returns.
	 */
	private void atualizarListaSituacoes() {
		getMdlSituacoes().removeAllElements();
		for (Iterator it = repositorioSituacoes.listarSituacoes().iterator(); it.hasNext();) {
			getMdlSituacoes().addElement(it.next());
		}
	}

	private DefaultComboBoxModel getMdlSituacoes() {
		if (mdlSituacoes == null) {
			mdlSituacoes = new DefaultComboBoxModel();
		}
		return mdlSituacoes;
	}

	private JSpinner getSpnValorAprovado() {
		if (spnValorAprovado == null) {
			spnValorAprovado = new JSpinner();
			spnValorAprovado.setPreferredSize(new Dimension(80, 20));
			spnValorAprovado.setMinimumSize(new Dimension(80, 20));
			spnValorAprovado.setModel(getMdlValorAprovado());
			spnValorAprovado.setEditor(new JSpinner.NumberEditor(spnValorAprovado, "0.00"));
			((JSpinner.NumberEditor) spnValorAprovado.getEditor()).getTextField().addPropertyChangeListener("value",
					new PropertyChangeListener() {
						// Fires whenever the approved editor's value changes, whether typed or set
						// in code.
						public void propertyChange(PropertyChangeEvent e) {
							atualizarMaximoCaptado();
						}
					});
			UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spnValorAprovado.getEditor()).getTextField());
			UtilSwing.permitirApenasValor(((JSpinner.NumberEditor) spnValorAprovado.getEditor()).getTextField());
		}
		return spnValorAprovado;
	}

	/**
	 * Makes approved the ceiling for raised and resets raised to it, e.g. approved changed to
	 * 1000.00 gives raised a maximum of 1000.00 and a value of 1000.00.
	 */
	protected void atualizarMaximoCaptado() {
		getMdlValorCaptado().setMaximum((Double) getMdlValorAprovado().getValue());
		getMdlValorCaptado().setValue(getMdlValorCaptado().getMaximum());
	}

	private JSpinner getSpnValorCaptado() {
		if (spnValorCaptado == null) {
			spnValorCaptado = new JSpinner();
			spnValorCaptado.setMinimumSize(new Dimension(80, 20));
			spnValorCaptado.setPreferredSize(new Dimension(80, 20));
			spnValorCaptado.setModel(getMdlValorCaptado());
			spnValorCaptado.setEditor(new JSpinner.NumberEditor(spnValorCaptado, "0.00"));
			((JSpinner.NumberEditor) spnValorCaptado.getEditor()).getTextField().addFocusListener(new FocusAdapter() {
				// A raised value of zero is replaced by the approved value on focus, e.g. approved
				// 250.00 and raised 0.00 makes raised 250.00.
				public void focusGained(FocusEvent e) {
					if (((Double) getSpnValorCaptado().getValue()).doubleValue() == 0) {
						getSpnValorCaptado().setValue(getSpnValorAprovado().getValue());
					}
				}
			});
			UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spnValorCaptado.getEditor()).getTextField());
			UtilSwing.permitirApenasValor(((JSpinner.NumberEditor) spnValorCaptado.getEditor()).getTextField());
		}
		return spnValorCaptado;
	}

	/**
	 * Value and minimum are Doubles, which keeps the Double casts in validar and the listeners
	 * valid; steps are 0.5 and there is no maximum.
	 */
	private SpinnerNumberModel getMdlValorAprovado() {
		if (mdlValorAprovado == null) {
			mdlValorAprovado = new SpinnerNumberModel();
			mdlValorAprovado.setValue(new Double(0));
			mdlValorAprovado.setMinimum(new Double(0));
			mdlValorAprovado.setStepSize(new Double(.5));
		}
		return mdlValorAprovado;
	}

	/**
	 * Same setup as the approved model; its maximum is set only by atualizarMaximoCaptado.
	 */
	private SpinnerNumberModel getMdlValorCaptado() {
		if (mdlValorCaptado == null) {
			mdlValorCaptado = new SpinnerNumberModel();
			mdlValorCaptado.setValue(new Double(0));
			mdlValorCaptado.setMinimum(new Double(0));
			mdlValorCaptado.setStepSize(new Double(.5));
		}
		return mdlValorCaptado;
	}

	/**
	 * Document behind txfNome; 55 is the character limit it is given for the project title.
	 */
	private MaxLengthDocument getDocNomeProjeto() {
		if (docNomeProjeto == null) {
			docNomeProjeto = new MaxLengthDocument();
			docNomeProjeto.setMaxChars(55);
		}
		return docNomeProjeto;
	}

	/**
	 * The default constructor leaves the value at Integer 0; minimum 0 and step 1, with no maximum
	 * here.
	 */
	private SpinnerNumberModel getMdlAno() {
		if (mdlAno == null) {
			mdlAno = new SpinnerNumberModel();
			mdlAno.setMinimum(new Integer(0));
			mdlAno.setStepSize(new Integer(1));
		}
		return mdlAno;
	}

}
