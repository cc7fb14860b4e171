/*
 * A modal dialog that edits the name, function and origin (procedência) of one project team
 * member. setIntegrante loads the three text fields and queues focus onto the name field. On
 * confirm, validar checks that no field is empty; only if all pass are the three texts copied back
 * into the same IntegranteEquipeProjeto object and the dialog closed with ok(). Cancel closes
 * without touching the object. setIntegrante must be given a non-null object before confirm, since
 * the handler dereferences it.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.IntegranteEquipeProjeto;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Diálogo para edição de um integrante da equipe do projeto.
 */
public class DialogoIntegranteEquipe extends ModalDialog {

	/**
	 * Edited in place; it is changed only by an accepted confirm.
	 */
	private IntegranteEquipeProjeto integrante;

	/**
	 * Obtém o valor de integrante.
	 * 
	 * @return Returns the integrante.
	 */
	public IntegranteEquipeProjeto getIntegrante() {
		return integrante;
	}

	/**
	 * Atualiza o valor de integrante.
	 * 
	 * @param integrante
	 *            O integrante a ser atribuido.
	 */
	public void setIntegrante(IntegranteEquipeProjeto integrante) {
		this.integrante = integrante;

		// With null, the fields keep their previous text.
		if (this.integrante != null) {
			atualizarDados();
		}
	}

	/**
	 * Atualiza os campos com os respectivos dados.
	 * 
	 */
	private void atualizarDados() {

		// The text passes through each field's MaxLengthDocument.
		getTxfNome().setText(getIntegrante().getNome());
		getTxfFuncao().setText(getIntegrante().getFuncao());
		getTxfProcedencia().setText(getIntegrante().getProcedencia());

		// invokeLater puts the focus request after the events currently being handled, so it takes
		// effect once the dialog is showing.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
            public void run() {
				getTxfNome().requestFocus();
			}
		});
	}

	private JPanel jContentPane = null;
	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
	private JPanel pnlIntegranteEquipe = null;
	private JLabel lblNome = null;
	private JTextField txfNome = null;
	private JLabel jLabel = null;
	private JTextField txfFuncao = null;
	private JLabel lblProcedencia = null;
	private JTextField txfProcedencia = null;
	private MaxLengthDocument docProcedencia = null;
	private MaxLengthDocument docNome = null;
	private MaxLengthDocument docFuncao = null;

	/**
	 * This is the default constructor
	 */
	public DialogoIntegranteEquipe() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setTitle("Integrante");
		this.setSize(300, 200);
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Buttons go south and the form goes in the centre, which takes up the remaining height.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
			jContentPane.add(getPnlIntegranteEquipe(), BorderLayout.CENTER);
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
						public void btnConfirmarClicked(
								BotoesDialogoEditarEvent e) {

							// All three setters run only after every check has passed, so a
							// rejected confirm leaves the object exactly as it was.
							if (validar() == true) {
								getIntegrante().setNome(getTxfNome().getText());
								getIntegrante().setFuncao(getTxfFuncao().getText());
								getIntegrante().setProcedencia(
										getTxfProcedencia().getText());

								ok();
							}
						}

						@Override
						public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
							// Nothing is written back; edits made in the fields are discarded.
							cancel();
						}
					});
		}
		return beanBotoesDialogoEditar;
	}

    /**
     * Checks run in a fixed order (name, function, origin) and stop at the first empty field,
     * which gets an error message and focus. Example: a name filled in but an empty function shows
     * "Função Inválida", focuses the function field and returns false without checking the origin.
     * Only an exactly empty string fails, so text made only of spaces passes.
     */
    protected boolean validar() {
        // Valida o Nome informado.
        if (getTxfNome().getText().equals("")) {
            Mensagens.mensagemErro("Nome Inválido");
            getTxfNome().requestFocus();
        } else {
            // Valida a Função informada.
            if (getTxfFuncao().getText().equals("")) {
                Mensagens.mensagemErro("Função Inválida");
                getTxfFuncao().requestFocus();
            } else {
                // Valida a Procedência informada.
                if (getTxfProcedencia().getText().equals("")) {
                    Mensagens.mensagemErro("Procedência Inválida");
                    getTxfProcedencia().requestFocus();
                } else {
                    return true;
                }
            }
        }

        return false;
    }

	/**
	 * This method initializes pnlIntegranteEquipe
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlIntegranteEquipe() {
		// Three rows with labels in column 0, aligned right. The name and function fields stretch
		// horizontally. The origin field has weight but no fill and is anchored west, so it stays
		// at its small preferred width at the left of its cell.
		if (pnlIntegranteEquipe == null) {
			lblNome = new JLabel();
			lblProcedencia = new JLabel();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			pnlIntegranteEquipe = new JPanel();
			pnlIntegranteEquipe.setLayout(new GridBagLayout());
			pnlIntegranteEquipe.setBorder(BorderFactory.createTitledBorder(null,
					"Integrante da Equipe do Projeto:",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			lblNome.setText("Nome:");
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridy = 1;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
			jLabel.setText("Função:");
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 1;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
			lblProcedencia.setText("Procedência:");
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.gridy = 2;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
			pnlIntegranteEquipe.add(lblNome, gridBagConstraints7);
			pnlIntegranteEquipe.add(getTxfNome(), gridBagConstraints8);
			pnlIntegranteEquipe.add(jLabel, gridBagConstraints9);
			pnlIntegranteEquipe.add(getTxfFuncao(), gridBagConstraints10);
			pnlIntegranteEquipe.add(lblProcedencia, gridBagConstraints11);
			pnlIntegranteEquipe.add(getTxfProcedencia(), gridBagConstraints12);
		}
		return pnlIntegranteEquipe;
	}

	/**
	 * This method initializes txfNome
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfNome() {
		if (txfNome == null) {
			txfNome = new JTextField();
			txfNome.setDocument(getDocNome());
		}
		return txfNome;
	}

	/**
	 * This method initializes txfFuncao
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfFuncao() {
		if (txfFuncao == null) {
			txfFuncao = new JTextField();
			txfFuncao.setDocument(getDocFuncao());
		}
		return txfFuncao;
	}

	/**
	 * This method initializes txfProcedencia
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfProcedencia() {
		if (txfProcedencia == null) {
			txfProcedencia = new JTextField();
			// A narrow 30-pixel width, matching the two passed to its document.
			txfProcedencia.setPreferredSize(new Dimension(30, 19));
			txfProcedencia.setMaximumSize(new Dimension(30, 19));
			txfProcedencia.setDocument(getDocProcedencia());
		}
		return txfProcedencia;
	}

	/**
	 * This method initializes docProcedencia
	 * 
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
	 */
	private MaxLengthDocument getDocProcedencia() {
		if (docProcedencia == null) {
			// Upper-casing is turned on only for this field's document.
			docProcedencia = new MaxLengthDocument(2);
			docProcedencia.setToUpperCase(true);
		}
		return docProcedencia;
	}

	/**
	 * This method initializes docNome
	 * 
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
	 */
	private MaxLengthDocument getDocNome() {
		if (docNome == null) {
			// Each field gets its own document instance. In Swing, text components that share one
			// Document show the same text, so sharing would make the fields mirror each other.
			// Name and function use the same limit of 55.
			docNome = new MaxLengthDocument();
			docNome.setMaxChars(55);
		}
		return docNome;
	}

	/**
	 * This method initializes docFuncao
	 * 
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
	 */
	private MaxLengthDocument getDocFuncao() {
		if (docFuncao == null) {
			docFuncao = new MaxLengthDocument();
			docFuncao.setMaxChars(55);
		}
		return docFuncao;
	}
}
