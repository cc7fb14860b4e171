/*
 * A modal dialog for editing an attachment's document name and observations. setAnexo loads the
 * object's values into two text fields. Confirm checks that the document name is not empty, writes
 * both fields back into that same Anexo object and then closes through ok(). Cancel closes without
 * writing anything. A caller must call setAnexo with a non-null object before the user can
 * confirm, because confirm writes into getAnexo(), and afterwards it reads the changes from that
 * object.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.Anexo;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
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
import javax.swing.border.TitledBorder;

public class DialogoAnexo extends ModalDialog {

	/**
	 * The attachment being edited; it is changed only when the user confirms with a valid
	 * document.
	 */
	private Anexo anexo;
	private JPanel jContentPane = null;
	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
	private JPanel pnlAnexo = null;
	private JLabel lblDocumento = null;
	private JLabel lblObservacoes = null;
	private JTextField txfDocumento = null;
	private JTextField txfObservacoes = null;
	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		if (beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
				public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
					// When validation fails, an error message is shown, nothing is written and the
					// dialog stays open.
					if (valido()) {
						getAnexo().setDocumento(getTxfDocumento().getText());
						getAnexo().setObservacoes(getTxfObservacoes().getText());
						// ok() comes after both setters, so a caller reading the Anexo once the
						// dialog closes sees the new values.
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
	 * Only the document is required. The text is not trimmed, so "   " passes, while observations
	 * may be empty.
	 */
	public boolean valido() {
		if(getTxfDocumento().getText().equals("")) {
			Mensagens.mensagemErro("Documento Inv\u00e1lido");
			return false;
		}

		return true;
	}



	/**
	 * Builds a two-row grid: labels in column 0, aligned right, and text fields in column 1. The
	 * fields' weightx of 1 and horizontal fill make them take all extra width when the dialog is
	 * resized.
	 */
	private JPanel getPnlAnexo() {
		if (pnlAnexo == null) {
			GridBagConstraints constrTxfObservacoes = new GridBagConstraints();
			lblDocumento = new JLabel();
			lblObservacoes = new JLabel();
			GridBagConstraints constrTxfDocumento = new GridBagConstraints();
			GridBagConstraints constrLblDocumento = new GridBagConstraints();
			GridBagConstraints constrLblObservacoes = new GridBagConstraints();
			pnlAnexo = new JPanel();
			pnlAnexo.setLayout(new GridBagLayout());
			pnlAnexo.setBorder(BorderFactory.createTitledBorder(null, "Anexo:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			constrLblDocumento.gridx = 0;
			constrLblDocumento.gridy = 0;
			lblDocumento.setText("Documento:");
			constrLblDocumento.anchor = GridBagConstraints.EAST;
			constrLblDocumento.insets = new Insets(5, 5, 5, 5);
			constrLblObservacoes.gridx = 0;
			constrLblObservacoes.gridy = 1;
			constrLblObservacoes.insets = new Insets(5, 5, 5, 5);
			constrLblObservacoes.anchor = GridBagConstraints.EAST;
			lblObservacoes.setText("Observa\u00e7\u00f5es:");
			constrTxfDocumento.gridx = 1;
			constrTxfDocumento.gridy = 0;
			constrTxfDocumento.weightx = 1.0;
			constrTxfDocumento.fill = GridBagConstraints.HORIZONTAL;
			constrTxfDocumento.insets = new Insets(5, 5, 5, 5);
			constrTxfObservacoes.gridx = 1;
			constrTxfObservacoes.gridy = 1;
			constrTxfObservacoes.weightx = 1.0;
			constrTxfObservacoes.fill = GridBagConstraints.HORIZONTAL;
			constrTxfObservacoes.insets = new Insets(5, 5, 5, 5);
			pnlAnexo.add(lblDocumento, constrLblDocumento);
			pnlAnexo.add(lblObservacoes, constrLblObservacoes);
			pnlAnexo.add(getTxfDocumento(), constrTxfDocumento);
			pnlAnexo.add(getTxfObservacoes(), constrTxfObservacoes);
		}

		return pnlAnexo;
	}

	private JTextField getTxfDocumento() {
		if (txfDocumento == null) {
			txfDocumento = new JTextField();
		}

		return txfDocumento;
	}

	private JTextField getTxfObservacoes() {
		if (txfObservacoes == null) {
			txfObservacoes = new JTextField();
		}

		return txfObservacoes;
	}

	public static void main(String[] args) {
	}

	public DialogoAnexo() {
		super();
		initialize();
	}

	private void initialize() {
		this.setTitle("Anexo");
		this.setSize(300, 200);
		this.setContentPane(getJContentPane());
	}

	/**
	 * Buttons go at the bottom, with the form filling the rest.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(), java.awt.BorderLayout.SOUTH);
			jContentPane.add(getPnlAnexo(), java.awt.BorderLayout.CENTER);
		}

		return jContentPane;
	}
	public Anexo getAnexo() {
		return anexo;
	}
	public void setAnexo(Anexo anexo) {
		// With a null attachment the fields keep whatever text they held before.
		this.anexo = anexo;
		if (anexo != null) {
			atualizarDados();
		}
	}
	private void atualizarDados() {
		getTxfDocumento().setText(anexo.getDocumento());
		getTxfObservacoes().setText(anexo.getObservacoes());
		
		// Queued with invokeLater so the focus request runs after events already pending, such as
		// the dialog becoming visible; asking earlier may have no effect.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getTxfDocumento().requestFocus();
			}
		});
	}

}
