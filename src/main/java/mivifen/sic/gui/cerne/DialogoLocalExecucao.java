/*
 * Lets the user view and edit the name, country, UF and municipality of a LocalDeExecucao in a
 * modal dialog. setLocal stores the object and, when it is not null, copies its four values into
 * text fields and queues focus on the first one. On confirm, validar checks the fields in order.
 * Only when all four are non-empty does the listener write them back to the same object and call
 * ok(); the cancel button calls cancel(). Every component is built lazily by its getter, and the
 * constructor reaches all of them through getJContentPane, so the object is edited in place and
 * callers read the result from the instance they passed in.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.LocalDeExecucao;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DialogoLocalExecucao extends ModalDialog {

	/**
	 * The object being edited. Only setLocal assigns it, and the confirm handler writes into it,
	 * so setLocal must receive a non-null value before the user can confirm.
	 */
	private LocalDeExecucao local;

	private JPanel jContentPane = null;

	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

	private JPanel pnlLocalExecucao = null;

	private JLabel lblLocal = null;

	private JLabel lblPais = null;

	private JTextField txfLocal = null;

	private JTextField txfPais = null;

	private JLabel lblUF = null;

	private JLabel lblMunicipio = null;

	private JTextField txfUF = null;

	private JTextField txfMunicipio = null;

	/**
	 * Each document backs one text field and is created once by its getter. The length limits live
	 * here, since validar only rejects empty text.
	 */
	private MaxLengthDocument docUF = null;

	private MaxLengthDocument docLocal = null;

	private MaxLengthDocument docPais = null;

	private MaxLengthDocument docMunicipio = null;

	public DialogoLocalExecucao() {
		super();
		// Builds the whole component tree before returning, because getJContentPane pulls in every
		// lazy getter below.
		initialize();
	}

	private void initialize() {
		this.setTitle("Local de Execução");
		this.setSize(300, 200);
		this.setContentPane(getJContentPane());

	}

	/**
	 * Each get method in this class creates its component on the first call and returns the same
	 * instance afterwards, so handlers can call them repeatedly without rebuilding the UI.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
			jContentPane.add(getPnlLocalExecucao(), BorderLayout.CENTER);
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
							// Fields are copied only after every check passes, so a rejected
							// confirm leaves the LocalDeExecucao unchanged.
							if (validar()) {
								getLocal().setNome(getTxfLocal().getText());
								getLocal().setPais(getTxfPais().getText());
								getLocal().setUF(getTxfUF().getText());
								getLocal().setMunicipio(
										getTxfMunicipio().getText());
								ok();
							}
						}

						public void btnCancelarClicked(
								BotoesDialogoEditarEvent e) {
							cancel();
						}
					});
		}
		return beanBotoesDialogoEditar;
	}

	/**
	 * Indica quando as informações fornecidas pelo usuário são válidas.
	 */
	protected boolean validar() {
		// Checks run top to bottom and stop at the first empty field. For example, with Local
		// filled and Pais empty, only "Pais Inválido" is shown and focus moves to txfPais. Only
		// the exact empty string fails; a field holding spaces passes.
		if (getTxfLocal().getText().equals("")) {
			Mensagens.mensagemErro("Local Inválido");
			getTxfLocal().requestFocus();
		} else if (getTxfPais().getText().equals("")) {
			Mensagens.mensagemErro("Pais Inválido");
			getTxfPais().requestFocus();
		} else if (getTxfUF().getText().equals("")) {
			Mensagens.mensagemErro("UF Inválida");
			getTxfUF().requestFocus();
		} else if (getTxfMunicipio().getText().equals("")) {
			Mensagens.mensagemErro("Município Inválida");
			getTxfMunicipio().requestFocus();
		} else {
			return true;
		}
		// Reached after any error branch, so a shown message always pairs with a false result.
		return false;
	}

	private JPanel getPnlLocalExecucao() {
		if (pnlLocalExecucao == null) {
			lblMunicipio = new JLabel();
			lblUF = new JLabel();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			lblPais = new JLabel();
			lblLocal = new JLabel();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			pnlLocalExecucao = new JPanel();
			pnlLocalExecucao.setLayout(new GridBagLayout());
			pnlLocalExecucao.setBorder(BorderFactory.createTitledBorder(null,
					"Locais de Execução:",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.DEFAULT_POSITION, null,
					null));
			// The grid has four rows. Labels sit in column 0, anchored EAST so they line up
			// against their fields. Text fields sit in column 1 with weightx 1.0, so they take the
			// extra width. Every cell has 5-pixel insets.
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			lblLocal.setText("Local:");
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			lblPais.setText("Pais");
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
			lblUF.setText("UF:");
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridy = 3;
			gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			lblMunicipio.setText("Município:");
			// The UF field has no fill and is anchored WEST, so it keeps its own 40x19 size at the
			// left of its cell instead of stretching like the other three fields.
			gridBagConstraints31.gridx = 1;
			gridBagConstraints31.gridy = 2;
			gridBagConstraints31.weightx = 1.0;
			gridBagConstraints31.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints41.gridx = 1;
			gridBagConstraints41.gridy = 3;
			gridBagConstraints41.weightx = 1.0;
			gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints41.insets = new Insets(5, 5, 5, 5);
			pnlLocalExecucao.add(lblLocal, gridBagConstraints1);
			pnlLocalExecucao.add(lblPais, gridBagConstraints2);
			pnlLocalExecucao.add(getTxfLocal(), gridBagConstraints3);
			pnlLocalExecucao.add(getTxfPais(), gridBagConstraints4);
			pnlLocalExecucao.add(lblUF, gridBagConstraints11);
			pnlLocalExecucao.add(lblMunicipio, gridBagConstraints21);
			pnlLocalExecucao.add(getTxfUF(), gridBagConstraints31);
			pnlLocalExecucao.add(getTxfMunicipio(), gridBagConstraints41);
		}
		return pnlLocalExecucao;
	}

	/**
	 * This method initializes txfLocal
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfLocal() {
		if (txfLocal == null) {
			txfLocal = new JTextField();
			txfLocal.setDocument(getDocLocal());
		}
		return txfLocal;
	}

	/**
	 * This method initializes txfPais
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfPais() {
		if (txfPais == null) {
			txfPais = new JTextField();
			txfPais.setDocument(getDocPais());
		}
		return txfPais;
	}

	/**
	 * @return Returns the local.
	 */
	public LocalDeExecucao getLocal() {
		return local;
	}

	/**
	 * @param local
	 *            The local to set.
	 */
	public void setLocal(LocalDeExecucao local) {
		// A null argument only clears the reference and leaves the text fields showing whatever
		// they held before.
		this.local = local;
		if (local != null)
			atualizarDados();

	}

	/**
	 * Atualiza os dados do diálogo
	 * 
	 */
	private void atualizarDados() {
		getTxfLocal().setText(getLocal().getNome());
		getTxfPais().setText(getLocal().getPais());
		getTxfUF().setText(getLocal().getUF());
		getTxfMunicipio().setText(getLocal().getMunicipio());

		// The focus request is queued on the event thread, so it runs after this call and the
		// events already pending, rather than immediately.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getTxfLocal().requestFocus();
			}
		});
	}

	/**
	 * This method initializes txfUF
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfUF() {
		if (txfUF == null) {
			txfUF = new JTextField();
			// Preferred and minimum size are both 40x19, so GridBagLayout neither shrinks the
			// field nor, without a fill, stretches it.
			txfUF.setPreferredSize(new java.awt.Dimension(40, 19));
			txfUF.setMinimumSize(new java.awt.Dimension(40, 19));
			txfUF.setDocument(getDocUF());
		}
		return txfUF;
	}

	/**
	 * This method initializes txfMunicipio
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfMunicipio() {
		if (txfMunicipio == null) {
			txfMunicipio = new JTextField();
			txfMunicipio.setDocument(getDocMunicipio());
		}
		return txfMunicipio;
	}

	/**
	 * This method initializes docUF
	 * 
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
	 */
	private MaxLengthDocument getDocUF() {
		if (docUF == null) {
			docUF = new MaxLengthDocument();
			// The two-character limit and upper-casing are applied by the document as text is
			// entered, not by validar.
			docUF.setMaxChars(2);
			docUF.setToUpperCase(true);
		}
		return docUF;
	}

	/**
	 * This method initializes docLocal
	 * 
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
	 */
	private MaxLengthDocument getDocLocal() {
		if (docLocal == null) {
			docLocal = new MaxLengthDocument();
			// Local, Pais and Municipio each allow up to 55 characters.
			docLocal.setMaxChars(55);
		}
		return docLocal;
	}

	/**
	 * This method initializes docPais
	 * 
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
	 */
	private MaxLengthDocument getDocPais() {
		if (docPais == null) {
			docPais = new MaxLengthDocument();
			docPais.setMaxChars(55);
		}
		return docPais;
	}

	/**
	 * This method initializes docMunicipio
	 * 
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
	 */
	private MaxLengthDocument getDocMunicipio() {
		if (docMunicipio == null) {
			docMunicipio = new MaxLengthDocument();
			docMunicipio.setMaxChars(55);
		}
		return docMunicipio;
	}

}
