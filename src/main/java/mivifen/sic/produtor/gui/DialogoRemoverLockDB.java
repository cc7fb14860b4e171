/*
 * Warns at startup when a lock file named sicdb.lck exists in the working directory, which
 * suggests another running instance, and lets the user decide what to do. verificarLock is the
 * entry point. It checks the file through the lazily created shared File and, only if the file
 * exists, builds this dialog and shows it modally, so the caller blocks until a choice is made.
 * Continuar deletes the lock file and closes the dialog with ok(), letting the caller go on, while
 * Sair ends the whole JVM. The widget getters each build their component once, on first call, and
 * wire the layout.
 */
package mivifen.sic.produtor.gui;

import mivifen.sic.gui.cerne.util.ModalDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class DialogoRemoverLockDB extends ModalDialog {
	/**
	 * Shared by every instance and by the static methods, and created on first use by getLockFile,
	 * so the existence check and the deletion refer to the same File object.
	 */
	private static File lockFile;

	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JButton btnEntrar = null;
	private JButton btnSair = null;
	private JPanel jPanel1 = null;
	private JLabel jLabel = null;
	private JTextPane jTextPane = null;
	/**
	 * This is the default constructor
	 */
	public DialogoRemoverLockDB() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
        this.setTitle("Sistema em Execução");
        this.setSize(300, 200);
        // Building the content pane here sets off the chain of lazy getters that creates the
        // button bar and the message panel.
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
			jContentPane.add(getJPanel(), java.awt.BorderLayout.SOUTH);
			jContentPane.add(getJPanel1(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			FlowLayout flowLayout1 = new FlowLayout();
			jPanel = new JPanel();
			jPanel.setLayout(flowLayout1);
			// Only the height matters here, since BorderLayout stretches a SOUTH component to the
			// full width of the dialog.
			jPanel.setPreferredSize(new java.awt.Dimension(34,34));
			flowLayout1.setAlignment(java.awt.FlowLayout.RIGHT);
			jPanel.add(getBtnEntrar(), null);
			jPanel.add(getBtnSair(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes btnEntrar	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnEntrar() {
		if (btnEntrar == null) {
			btnEntrar = new JButton();
			btnEntrar.setPreferredSize(new java.awt.Dimension(130,25));
			btnEntrar.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/confirmar.png")));
			btnEntrar.setMnemonic(java.awt.event.KeyEvent.VK_C);
			btnEntrar.setText("Continuar");
			btnEntrar.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Removing the lock file before ok() means a later verificarLock in the same
					// working directory finds no file and shows no dialog.
					getLockFile().delete();
					ok();
				}
			});
		}
		return btnEntrar;
	}

	/**
	 * This method initializes btnSair	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSair() {
		if (btnSair == null) {
			btnSair = new JButton();
			btnSair.setPreferredSize(new java.awt.Dimension(130,25));
			btnSair.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/sair.png")));
			btnSair.setMnemonic(java.awt.event.KeyEvent.VK_R);
			btnSair.setText("Sair");
			btnSair.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Exits the JVM at once instead of closing the dialog, so the caller of
					// verificarLock never resumes.
					System.exit(0);
				}
			});
		}
		return btnSair;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets = new java.awt.Insets(5,5,5,5);
			jLabel.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/pare.png")));
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 0;
			// The text pane in column 1 takes all extra space in both directions, while the icon
			// in column 0 keeps its natural size.
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints3.insets = new java.awt.Insets(5,5,5,5);
			jPanel1.add(jLabel, gridBagConstraints2);
			jPanel1.add(getJTextPane(), gridBagConstraints3);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBackground(java.awt.SystemColor.controlHighlight);
			jTextPane.setText("Aparentemente o sistema já está em execução. " +
					"É desaconselhável executá-lo mais de uma vez simultaneamente. " +
					"Se você tiver certeza de que ele não está executando clique em Continuar, do contrário, clique em Sair.");
		}
		return jTextPane;
	}

	public static File getLockFile() {
		if (lockFile == null) {
			// A relative path, so java.io.File resolves it against the process's current working
			// directory for each existence check or deletion.
			lockFile = new File("sicdb.lck");
		}
		return lockFile;
	}
	
	public static void verificarLock() {
		if(getLockFile().exists()){
			DialogoRemoverLockDB dialogo = new DialogoRemoverLockDB();
			// Making the dialog modal before show() makes the call block until the dialog closes,
			// so startup code after verificarLock runs only once the user chose Continuar.
			dialogo.setModal(true);
			dialogo.show();
		}
	}
}
