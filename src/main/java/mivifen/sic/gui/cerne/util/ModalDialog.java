package mivifen.sic.gui.cerne.util;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Classe para criação de diálogos em que o programa deve aguardar
 * o seu valor de retorno ao invés de apenas ouvir evento. Para
 * fazer um diálogo modal, basta herdar esta classe. Para usá-lo, basta
 * criar uma nova instância o método chamador, chamar show e conferir o
 * retorno através de uma estrutura switch/case como exemplificado
 * abaixo:
 * <code>
 * <pre>
 * MeuDialogo dialogo = new MeuDialogo();
 * dialogo.show();
 * switch(dialogo.getModalResult()) {
 * 		case ModalDialog.MODALRESULT_OK:
 * 			//algoritmo para o botão OK
 * 			break;
 * 		case ModalDialog.MODALRESULT_CANCEL:
 * 			//algoritmo para o botão CANCEL
 * 			break;
 *    default:
 *      // algoritmo para outro tipo de interrupção
 *      // (fechar pelo X da janela)
 * }
 * </pre>
 * </code>
 * As conticiondas do switch podem variar de acordo com os botões do
 * diálogo.
 */
public abstract class ModalDialog extends JDialog {
	
	public final static int MODALRESULT_NONE = 0;
	public final static int MODALRESULT_OK = 1;
	public final static int MODALRESULT_CANCEL = 2;
	/**
	 * ABORT is an alias of CANCEL. The two cannot be told apart and cannot both be case labels in
	 * one switch.
	 */
	public final static int MODALRESULT_ABORT = MODALRESULT_CANCEL;
	
	/**
	 * Stays MODALRESULT_NONE when the window is closed without calling setModalResult. It keeps
	 * its last value if the dialog is shown again.
	 */
	private int modalResult = 0;
	private JPanel jContentPane = null;  //  @jve:decl-index=0:visual-constraint="10,20"

	/**
	 * This is the default constructor
	 */
	public ModalDialog() {
		super();
		// Modal, so show() blocks the caller until the dialog is hidden.
		setModal(true);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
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
		}
		return jContentPane;
	}
	
	/**
	 * @return Returns the modalResult.
	 */
	public int getModalResult() {
		return modalResult;
	}
	/**
	 * @param modalResult The modalResult to set.
	 */
	public void setModalResult(int modalResult) {
		this.modalResult = modalResult;
		// Hiding the dialog ends the blocking show() call, after which getModalResult returns this
		// value.
		this.hide();
	}
	
	public void abort(){
		setModalResult(ModalDialog.MODALRESULT_ABORT);
	}
	public void ok(){
		setModalResult(ModalDialog.MODALRESULT_OK);
	}
	public void cancel(){
		setModalResult(ModalDialog.MODALRESULT_CANCEL);
	}

}
