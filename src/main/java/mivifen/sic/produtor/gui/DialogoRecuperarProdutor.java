/*
 * Collects a CPC and password, hands them to a TarefaRecuperarProdutor running on a background
 * thread, and reacts to the task's "error" and "completado" property changes. Confirm calls
 * recuperarProdutor, which copies the field values into one shared task and starts a new Thread
 * around it. An "error" event shows the web-service message and re-enables Confirm so the user can
 * retry. A "completado" event stores the returned Produtor, saves it through Fachada and relabels
 * Cancel as "Fechar". Callers read the result with getProdutor, which stays null until a retrieval
 * completes.
 */
package mivifen.sic.produtor.gui;

import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.gui.cerne.BeanBotoesDialogoEditar;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.comum.Mensagens;
import mivifen.sic.produtor.fachada.Fachada;
import mivifen.sic.produtor.ws.TarefaRecuperarProdutor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * Tela para recuperar dados de um produtor através do número CPC e senha
 */

public class DialogoRecuperarProdutor extends ModalDialog {

	private JPanel jContentPane = null;

	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

	private JPanel pnlProdutor = null;

	private JLabel lblCPC = null;

	private JLabel lblSenha = null;

	private JTextField txfCpc = null;

	private JPasswordField ptfSenha = null;

	/**
	 * Set only by the "completado" listener, so it remains null if the dialog is cancelled or
	 * every attempt fails.
	 */
	private Produtor produtor;

	/**
	 * One task instance is reused by every attempt, so its listeners are registered only once.
	 */
	private TarefaRecuperarProdutor tarefaRecuperarProdutor = null;

	/**
	 * A finished Thread cannot be started again, so recuperarProdutor clears this field and the
	 * getter wraps the same task in a new Thread.
	 */
	private Thread threadRecuperarProdutor = null;

	private JTextPane txpMensagens = null;

	/**
	 * This method initializes beanBotoesDialogoEditar
	 * 
	 * @return mivifen.sic.gui.cerne.BeanBotoesDialogoEditar
	 */
	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		// Built on first use; Confirm goes to recuperarProdutor and Cancel to abort, inherited
		// from ModalDialog.
		if (beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(
					new BotoesDialogoEditarListener () {
						public void btnConfirmarClicked(
								BotoesDialogoEditarEvent e) {
							recuperarProdutor ();
						}

						public void btnCancelarClicked(
								BotoesDialogoEditarEvent e) {
							abort ();
						}
					});
					
		}
		return beanBotoesDialogoEditar;
	}
	
	protected void recuperarProdutor() {
		
		if (validarDados () ) {
			this.setTitle("Recuperando Produtor");
			// Confirm is disabled before the worker starts. Thread.start() may run only once per
			// Thread, so a new one is created for each attempt. The error listener enables it again.
			this.getBeanBotoesDialogoEditar ().getBtnConfirmar ().setEnabled(false);

			// The values are copied before start so the worker reads this attempt's input; the
			// password's char array becomes a String for the task.
			this.getTarefaRecuperarProdutor ().setCpc (this.getTxfCpc ().getText ());
			this.getTarefaRecuperarProdutor ().setSenha (new String (this.getPtfSenha ().getPassword ()));

			threadRecuperarProdutor = null;
			this.getThreadRecuperarProdutor ().start ();
		}
		else {
			Mensagens.mensagemErro ("Dados inválidos.");
		}
	}

	/**
	 * Valida os dados informados. Atualmente nenhuma verificação é feita.
	 * 
	 * @return sempre true
	 */
	private boolean validarDados() {

		return true;

	}
	/**
	 * This method initializes pnlProdutor
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlProdutor() {
		// Two-column grid: the labels sit right-aligned in column 0, the fields in column 1
		// stretch horizontally, and the message pane in row 2 spans both columns and takes all
		// extra width and height.
		if (pnlProdutor == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			lblSenha = new JLabel();
			lblCPC = new JLabel();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			pnlProdutor = new JPanel();
			pnlProdutor.setLayout(new GridBagLayout());
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			lblCPC.setText("CPC:");
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 1;
			lblSenha.setText("Senha:");
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 2;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.weighty = 1.0D;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			pnlProdutor.add(lblCPC, gridBagConstraints2);
			pnlProdutor.add(lblSenha, gridBagConstraints3);
			pnlProdutor.add(getTxfCpc(), gridBagConstraints4);
			pnlProdutor.add(getPtfSenha(), gridBagConstraints5);
			pnlProdutor.add(getTxpMensagens(), gridBagConstraints1);
		}
		return pnlProdutor;
	}

	/**
	 * This method initializes txfCpc
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfCpc() {
		if (txfCpc == null) {
			txfCpc = new JTextField();
		}
		return txfCpc;
	}

	/**
	 * This method initializes ptfSenha
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getPtfSenha() {
		if (ptfSenha == null) {
			ptfSenha = new JPasswordField();
		}
		return ptfSenha;
	}

	/**
	 * The listeners are registered here, on the lazy path, so reusing the task for later attempts
	 * does not add them again.
	 */
	private TarefaRecuperarProdutor getTarefaRecuperarProdutor () {
		if (tarefaRecuperarProdutor == null) {
			tarefaRecuperarProdutor = new TarefaRecuperarProdutor ();
			
			tarefaRecuperarProdutor.addPropertyChangeListener(
					"error",
					new PropertyChangeListener () {
						public void propertyChange(PropertyChangeEvent e) {
							// The event's new value is cast to Exception;
							// Mensagens.textoMensagemWS turns it into the text shown in the pane.
							Exception ex = (Exception) e.getNewValue();
							getTxpMensagens ().setText (
									Mensagens.textoMensagemWS (ex));
							Mensagens.beep ();
							// Re-enabling Confirm lets the user correct the CPC or password and
							// start another attempt.
							getBeanBotoesDialogoEditar ().getBtnConfirmar ().setEnabled (true);
							
						}
					});
			
			tarefaRecuperarProdutor.addPropertyChangeListener(
					"completado",
					new PropertyChangeListener () {
						public void propertyChange(PropertyChangeEvent e) {
							setTitle ("Produtor recuperado com sucesso!");
							// The Produtor is read back from the task, not from the event's value.
							setProdutor (getTarefaRecuperarProdutor ().getProdutor ());
							getTxpMensagens ().setText (
									"Produtor recuperado com sucesso.\n"
									+ "Você já pode associá-lo a seus projetos"
									+ " no item Associar Produtor do menu Projeto.");
							// Only the label changes; the button still calls abort, which closes
							// the dialog with the Produtor already stored.
							getBeanBotoesDialogoEditar ().getBtnCancelar ().setText ("Fechar");
							
							//salva o produtor recuperado
							Fachada.getInstance ().salvarProdutor (getProdutor ());
						}
					});
			
			
			}
		return tarefaRecuperarProdutor;
	}

	private Thread getThreadRecuperarProdutor () {
		if (threadRecuperarProdutor == null) {
			threadRecuperarProdutor = new Thread (this.getTarefaRecuperarProdutor ());
		}
		return threadRecuperarProdutor;
	}

	/**
	 * This is the default constructor
	 */
	public DialogoRecuperarProdutor() {
		super();
		// Builds the whole component tree; the Boolean constructor below skips this step.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// This title stays until the first valid attempt replaces it with the progress and then
		// the success title.
		this.setTitle("Associar Produtor ao Projeto");
		this.setSize(300, 172);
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
			jContentPane
					.setLayout(new java.awt.BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(),
					java.awt.BorderLayout.SOUTH);
			jContentPane.add(getPnlProdutor(),
					java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}

	private void setProdutor (Produtor produtor) {
		this.produtor = produtor;
	}

	public Produtor getProdutor () {
		return this.produtor;
	}

	/**
	 * This method initializes txpMensagens
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getTxpMensagens() {
		if (txpMensagens == null) {
			txpMensagens = new JTextPane();
			
			txpMensagens.setBackground(SystemColor.controlHighlight);
			// This starting instruction is replaced by either the error text or the success text.
			txpMensagens.setText ("Informe o CPC e senha e clique em confirmar");			
		}
		return txpMensagens;
	}
	
	/**
	 * Returns an instance made with the Boolean constructor, which creates no child components.
	 */
	public static Object getGUIBuilderInstance() {
		return new DialogoRecuperarProdutor(Boolean.FALSE);
	}
	
	/**
	 * The argument is never read; it only selects this constructor, which leaves out initialize.
	 */
	public DialogoRecuperarProdutor(Boolean initGUI) {
		super();
	}

}
