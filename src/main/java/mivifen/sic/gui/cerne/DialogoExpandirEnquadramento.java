/*
 * Shows the title of one Enquadramento in a modal dialog as word-wrapped, read-only text inside a
 * scroll pane, with an OK button that disposes the dialog. The constructor builds all widgets
 * through lazy getters that cache each instance in a field. setEnquadramento then copies the title
 * into the text area through atualizarDados, and nothing is written back to the object.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.editais.Enquadramento;
import mivifen.sic.gui.cerne.util.ModalDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class DialogoExpandirEnquadramento extends ModalDialog {

	private static final long serialVersionUID = 1L;

	private Enquadramento enquadramento;

	private JPanel jPanel = null;

	private JPanel jPanel1 = null;

	private JScrollPane jScrollPane = null;

	private JTextArea txaExigencias = null;

	private JPanel jPanel2 = null;

	private JButton btnOk = null;

	public DialogoExpandirEnquadramento() {
		super();
		initialize();
	}

	private void initialize() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setContentPane(getJPanel());
		// Fixed 400 by 400 pixel size; line wrapping keeps long titles within this width.
		this.setSize(400, 400);
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.add(getJPanel1(), BorderLayout.CENTER);
			jPanel.add(getJPanel2(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	public Enquadramento getEnquadramento() {
		return enquadramento;
	}

	/**
	 * A null argument yields a fresh Enquadramento without calling atualizarDados, so the area
	 * keeps its earlier text, which is empty on a new dialog. After any call, getEnquadramento
	 * never returns null.
	 */
	public void setEnquadramento(Enquadramento enquadramento) {
		if (enquadramento != null) {
			this.enquadramento = enquadramento;
			atualizarDados();
		} else {
			this.enquadramento = new Enquadramento();
		}
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null,
					"Linha de Ação", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			// The scroll pane is the panel's only component, so its cell coordinates do not
			// matter. The weights of 1.0 and fill BOTH make it take all of the bordered panel.
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.gridy = 3;
			gridBagConstraints15.weightx = 1.0;
			gridBagConstraints15.weighty = 1.0;
			gridBagConstraints15.fill = GridBagConstraints.BOTH;
			gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints15.gridwidth = 3;

			jPanel1.add(getJScrollPane(), gridBagConstraints15);
		}
		return jPanel1;
	}

	/**
	 * The scroll pane keeps showing the area it was built with. From now on, getTxaExigencias and
	 * therefore atualizarDados write to the area passed here.
	 */
	public void setTxaExigencias(JTextArea txaExigencias) {
		this.txaExigencias = txaExigencias;
	}

	private void atualizarDados() {
		// The area shows the Enquadramento's getTitulo value.
		getTxaExigencias().setText(getEnquadramento().getTitulo());
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getTxaExigencias());
			jScrollPane
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes txaExigencias
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getTxaExigencias() {
		if (txaExigencias == null) {
			txaExigencias = new JTextArea();
			txaExigencias.setEditable(false);
			// With wrapping on, the area follows the viewport width, so lines break at word
			// boundaries instead of scrolling sideways.
			txaExigencias.setLineWrap(true);
			txaExigencias.setWrapStyleWord(true);
			txaExigencias.addFocusListener(new FocusAdapter() {

				public void focusLost(FocusEvent e) {
				}
			});
		}
		return txaExigencias;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			FlowLayout flowLayout1 = new FlowLayout();
			jPanel2.setLayout(flowLayout1);
			flowLayout1.setAlignment(java.awt.FlowLayout.RIGHT);
			jPanel2.add(getBtnOk(), null);
		}
		return jPanel2;
	}

	/**
	 * This method initializes btnOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton();
			btnOk.setText("OK");
			btnOk.setIcon(new ImageIcon(getClass().getResource(
					"/mivifen/sic/gui/figuras/confirmar.png")));
			btnOk.setPreferredSize(new Dimension(125, 25));
			// Alt+O triggers OK.
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The dialog is only disposed; the Enquadramento is left unchanged.
					DialogoExpandirEnquadramento.this.dispose();
				}
			});
		}
		return btnOk;
	}

}
