/*
 * Edits the description of a Meta in a modal dialog with a single text field. setMeta stores the
 * object and, when it is not null, loads its description into the field and queues focus on it. On
 * confirm, empty text shows an error and leaves the Meta untouched. Otherwise the text is written
 * back to the same Meta and ok() is called; the cancel button calls abort(). Components are built
 * lazily by their getters, and the constructor reaches all of them through getJContentPane.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.Meta;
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

public class DialogoMeta extends ModalDialog {

	private JPanel jContentPane = null;

	/**
	 * The object edited in place. Only setMeta assigns it, and the confirm handler dereferences
	 * it, so setMeta must receive a non-null value before the user confirms.
	 */
	private Meta meta;

	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

	private JPanel jPanel = null;

	private JLabel lblDescricao = null;

	private JTextField txfDescricao = null;

	private MaxLengthDocument docDescricao = null;

	public DialogoMeta() {
		super();
		initialize();
	}

	private void initialize() {
		this.setTitle("Meta");
		this.setSize(300, 200);
		this.setContentPane(getJContentPane());

	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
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
							// Only the exact empty string is rejected. Focus returns to the field
							// so the user can correct it, and the Meta changes only once the text
							// passes.
							if (getTxfDescricao().getText().equals("")) {
								Mensagens.mensagemErro("Descrição Inválida");
								getTxfDescricao().requestFocus();
							} else {
								getMeta().setDescricao(
										getTxfDescricao().getText());
								ok();
							}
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
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			javax.swing.border.TitledBorder titledBorder3 = BorderFactory
					.createTitledBorder(null, "Meta",
							javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
							javax.swing.border.TitledBorder.DEFAULT_POSITION,
							null, null);
			lblDescricao = new JLabel();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			// The single label and field pair sits in row 1. With no other rows and no vertical
			// weight, GridBagLayout centres this row vertically in the panel.
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			lblDescricao.setText("Descrição:");
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 1;
			// weightx 1.0 with HORIZONTAL fill lets the field take all the width the label leaves
			// over.
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			jPanel.setBorder(titledBorder3);
			titledBorder3.setTitle("Meta");
			jPanel.add(lblDescricao, gridBagConstraints2);
			jPanel.add(getTxfDescricao(), gridBagConstraints6);
		}
		return jPanel;
	}

	/**
	 * This method initializes txfDescricao
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfDescricao() {
		if (txfDescricao == null) {
			txfDescricao = new JTextField();
			txfDescricao.setDocument(getDocDescricao());
		}
		return txfDescricao;
	}

	/**
	 * @return Returns the meta.
	 */
	public Meta getMeta() {
		return meta;
	}

	/**
	 * @param meta
	 *            The meta to set.
	 */
	public void setMeta(Meta meta) {
		this.meta = meta;
		// A null value only clears the reference; the field keeps its previous text.
		if (meta != null)
			atualizarDados();
	}

	/**
	 * Atualiza os dados do diálogo
	 * 
	 */
	private void atualizarDados() {
		getTxfDescricao().setText(getMeta().getDescricao());

		// Deferred with invokeLater, so the focus request runs after the events already queued
		// rather than during this call.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getTxfDescricao().requestFocus();
			}
		});

	}

	/**
	 * @return Returns the docDescricao.
	 */
	private MaxLengthDocument getDocDescricao() {
		if (docDescricao == null) {
			docDescricao = new MaxLengthDocument();
			// The 110-character limit is applied by the document as text is entered; the confirm
			// check only tests for empty text.
			docDescricao.setMaxChars(110);
		}
		return docDescricao;
	}

}
