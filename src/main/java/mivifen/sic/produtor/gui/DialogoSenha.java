/*
 * Asks the user to type a password and keeps it only in the form returned by criptografarSenha,
 * for the caller to read. The constructor builds a panel with a prompt, a label and a password
 * field, placed above the shared confirm/cancel button bar. Confirming passes the field's text to
 * FachadaUsuarios.criptografarSenha, stores the returned value in senha and closes with ok().
 * Cancelling calls cancel() and leaves senha untouched. The caller shows the dialog and then reads
 * getSenha.
 */
package mivifen.sic.produtor.gui;

import mivifen.sic.administrador.usuarios.FachadaUsuarios;
import mivifen.sic.gui.cerne.BeanBotoesDialogoEditar;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class DialogoSenha extends ModalDialog {

	private JPanel jContentPane = null;
	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
	private JPanel jPanel = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JPasswordField pwfSenha = null;
	/**
	 * Written only by the confirm handler, and each confirmation replaces the previous value.
	 */
	private String senha = null;
	/**
	 * This is the default constructor
	 */
	public DialogoSenha() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
        // Only the size is set here, and the titled border built in getJPanel states the dialog's
        // purpose.
        this.setSize(300, 200);
        this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(), java.awt.BorderLayout.SOUTH);
			jContentPane.add(getJPanel(), java.awt.BorderLayout.CENTER);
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
			beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
				public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
					// Cancelling skips encryption, so senha keeps its previous value, which is
					// null on a fresh dialog.
					cancel();
				}
				public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
					// Confirming keeps the typed text as criptografarSenha encrypts it (getSenha)
					// and closes the dialog.
					senha = FachadaUsuarios.getInstance().criptografarSenha(getPwfSenha().getText());
					ok();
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
			jLabel1 = new JLabel();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Confirmação de Senha", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints3.insets = new java.awt.Insets(5,5,5,5);
			// The prompt spans both grid columns, so it sits above the label and the field.
			gridBagConstraints3.gridwidth = 2;
			jLabel.setText("Fulaninho informe a sua senha!");
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.insets = new java.awt.Insets(5,5,5,5);
			jLabel1.setText("Senha:");
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 1;
			// weightx gives column 1 all the extra width, but fill NONE with a WEST anchor keeps
			// the field at its preferred width on the left of that column.
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.fill = java.awt.GridBagConstraints.NONE;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints5.insets = new java.awt.Insets(5,5,5,5);
			jPanel.add(jLabel, gridBagConstraints3);
			jPanel.add(jLabel1, gridBagConstraints4);
			jPanel.add(getPwfSenha(), gridBagConstraints5);
		}
		return jPanel;
	}

	/**
	 * This method initializes pwfSenha	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPwfSenha() {
		if (pwfSenha == null) {
			pwfSenha = new JPasswordField();
			// The preferred size fixes the field at 100 by 20 pixels, since its grid constraints
			// never stretch it.
			pwfSenha.setPreferredSize(new java.awt.Dimension(100,20));
		}
		return pwfSenha;
	}

	/**
	 * @return a senha informada, criptografada, ou null se não foi confirmada
	 */
	public String getSenha() {
		return senha;
	}
}
