/*
 * Shows one Enquadramento read-only in a modal dialog: its edital number, cultural area, title,
 * description, value and tolerance, plus an OK button that disposes the dialog. The constructor
 * builds the whole component tree at once through lazy getters. Each getter creates its widget on
 * the first call and caches it in a field, so later calls return the same instance. Data reaches
 * the widgets only through setEnquadramento, which copies the object's values into the fields via
 * atualizarDados, and nothing is written back to the object. The cultural areas and editais are
 * only stored and returned.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.editais.Enquadramento;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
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
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class DialogoEnquadramento extends ModalDialog {

	private Enquadramento enquadramento;

	/**
	 * Snapshot of the set given to setAreasCulturais, kept in that set's iteration order.
	 */
	private List areasCulturais;

	/**
	 * Holds the same list reference passed to setEditais; no copy is made.
	 */
	private List editais;

	private JPanel jPanel = null;

	private JPanel jPanel1 = null;

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private JTextField txfTitulo = null;

	private JScrollPane jScrollPane = null;

	private JTextArea txaDescricao = null;

	/**
	 * Document installed in txfTitulo, configured with a limit of 65 through setMaxChars.
	 */
	private MaxLengthDocument mldTitulo = null;

	private JLabel jLabel2 = null;

	private JLabel jLabel3 = null;

	private JTextField txfValor = null;

	private JLabel jLabel4 = null;

	private JTextField txfTolerancia = null;

	private JLabel jLabel5 = null;

	private JPanel jPanel2 = null;

	private JButton btnOk = null;

	private JTextField txfEdital = null;

	private JTextField txfAreaCultural = null;
	
	/**
	 * Runs initialize, so every widget exists and is laid out before any setter can be called;
	 * value and tolerance show "0,00" and "0,0" until setEnquadramento supplies data.
	 */
	public DialogoEnquadramento() {
		super();
		initialize();
	}

	private void initialize() {
		// Closing through the window frame disposes the dialog, the same outcome as pressing OK.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setContentPane(getJPanel());
		// Fixed pixel size; the dialog does not grow to fit longer texts.
		this.setSize(386, 298);
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			// The form sits in the center and takes all extra space, and the button row sits along
			// the bottom edge.
			jPanel.add(getJPanel1(), BorderLayout.CENTER);
			jPanel.add(getJPanel2(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	public Enquadramento getEnquadramento() {
		return enquadramento;
	}

	/**
	 * A non-null argument is stored and displayed at once. A null argument is replaced by a fresh
	 * Enquadramento, but atualizarDados is skipped, so the fields keep what they showed before (on
	 * a new dialog, "0,00" and "0,0"). After any call, getEnquadramento never returns null.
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
			// Column 0 holds the right-aligned labels, and the rows are 0 Edital, 1 Área Cultural,
			// 2 Linha de Ação, 3 Observação and 4 Valor. Row 4 puts Valor in column 1, the
			// Tolerância label in column 2 and its field in column 3, while the fields in rows 1
			// to 3 span columns 1 to 3 to match that width.
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			jLabel5 = new JLabel();
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			jLabel4 = new JLabel();
			jLabel3 = new JLabel();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			jLabel2 = new JLabel();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			jLabel1 = new JLabel();
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			jLabel.setText("Linha de Ação:");
			jPanel1.setBorder(BorderFactory.createTitledBorder(null,
					"Linha de Ação", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.gridy = 1;
			gridBagConstraints13.anchor = GridBagConstraints.EAST;
			gridBagConstraints13.insets = new Insets(2, 2, 2, 2);
			jLabel1.setText("Área Cultural:");
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.gridy = 2;
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints14.gridwidth = 3;
			gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.gridy = 3;
			gridBagConstraints15.weightx = 1.0;
			// Only the description cell has a vertical weight, so any spare height from the fixed
			// dialog size goes to the scroll pane.
			gridBagConstraints15.weighty = 1.0;
			gridBagConstraints15.fill = GridBagConstraints.BOTH;
			gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints15.gridwidth = 3;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 3;
			gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			jLabel2.setText("Observação:");
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 4;
			gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			jLabel3.setText("Valor:");
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 4;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints31.gridx = 2;
			gridBagConstraints31.gridy = 4;
			gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
			jLabel4.setText("Tolerância %:");
			gridBagConstraints4.gridx = 3;
			gridBagConstraints4.gridy = 4;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.gridy = 0;
			gridBagConstraints16.anchor = GridBagConstraints.EAST;
			gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
			jLabel5.setText("Edital:");
			// The edital field keeps the default gridwidth of 1, so it covers only column 1 of row
			// 0.
			gridBagConstraints21.gridx = 1;
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.weightx = 1.0;
			gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridwidth = 3;
			gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
			
			// Add order does not affect placement, because each constraint object carries its own
			// gridx and gridy.
			jPanel1.add(jLabel, gridBagConstraints11);
			jPanel1.add(jLabel1, gridBagConstraints13);
			jPanel1.add(getTxfTitulo(), gridBagConstraints14);
			jPanel1.add(getJScrollPane(), gridBagConstraints15);
			jPanel1.add(jLabel2, gridBagConstraints1);
			jPanel1.add(jLabel3, gridBagConstraints12);
			jPanel1.add(getTxfValor(), gridBagConstraints2);
			jPanel1.add(jLabel4, gridBagConstraints31);
			jPanel1.add(getTxfTolerancia(), gridBagConstraints4);
			jPanel1.add(jLabel5, gridBagConstraints16);
			jPanel1.add(getTxfEdital(), gridBagConstraints21);
			jPanel1.add(getTxfAreaCultural(), gridBagConstraints3);
		}
		return jPanel1;
	}

	/**
	 * The panel built by the constructor keeps the text area it already holds. From now on,
	 * getTxaDescricao and therefore atualizarDados use the area passed here.
	 */
	public void setTxaDescricao(JTextArea txaDescricao) {
		this.txaDescricao = txaDescricao;
	}

	/**
	 * The current Enquadramento must have non-null edital, areaCultural, valor and tolerancia,
	 * since each one is dereferenced. Decimal values go through toString, and then every "."
	 * becomes "," (the regex "\\." matches a literal dot). For example, a valor whose toString is
	 * "1500.50" shows as "1500,50", and a tolerance of "2.5" shows as "2,5".
	 */
	private void atualizarDados() {
		getTxfEdital().setText(getEnquadramento().getEdital().getNumero());
		getTxaDescricao().setText(getEnquadramento().getDescricao());
		getTxfTitulo().setText(getEnquadramento().getTitulo());
		getTxfAreaCultural().setText(
				getEnquadramento().getAreaCultural().getTitulo());
		getTxfValor().setText(
				getEnquadramento().getValor().toString().replaceAll("\\.", ","));
		getTxfTolerancia().setText(
				getEnquadramento().getTolerancia().toString().replaceAll(
						"\\.", ","));
	}

	/**
	 * This method initializes txfTitulo
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfTitulo() {
		if (txfTitulo == null) {
			txfTitulo = new JTextField();
			// The document is set before any text arrives, so every later setText goes through it.
			txfTitulo.setDocument(getMldTitulo());
			txfTitulo.setEditable(false);
		}
		return txfTitulo;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The text area does not wrap lines, so long description lines scroll sideways
			// instead.
			jScrollPane.setViewportView(getTxaDescricao());
			jScrollPane
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes txaDescricao
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getTxaDescricao() {
		if (txaDescricao == null) {
			txaDescricao = new JTextArea();
			txaDescricao.setEditable(false);
			txaDescricao.addFocusListener(new FocusAdapter() {

				public void focusLost(FocusEvent e) {
				}
			});
		}
		return txaDescricao;
	}

	/**
	 * @param txfTitulo
	 *            the txfTitulo to set
	 */
	public void setTxfTitulo(JTextField txfTitulo) {
		this.txfTitulo = txfTitulo;
	}

	/**
	 * This method initializes mldTitulo
	 * 
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
	 */
	private MaxLengthDocument getMldTitulo() {
		if (mldTitulo == null) {
			mldTitulo = new MaxLengthDocument();
			mldTitulo.setMaxChars(65);
		}
		return mldTitulo;
	}

	/**
	 * @return the areasCulturais
	 */
	public List getAreasCulturais() {
		return areasCulturais;
	}

	/**
	 * @param areasCulturais
	 *            the areasCulturais to set
	 */
	public void setAreasCulturais(Set areasCulturais) {
		// The set's elements are copied into an array and wrapped as a fixed-size list. Adding to
		// or removing from the result throws UnsupportedOperationException, a null set throws
		// NullPointerException, and later changes to the set are not seen.
		this.areasCulturais = Arrays.asList(areasCulturais.toArray());
	}

	/**
	 * This method initializes txfValor
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfValor() {
		if (txfValor == null) {
			txfValor = new JTextField();
			txfValor.setText("0,00");
			txfValor.setEditable(false);
			txfValor.addFocusListener(new FocusAdapter() {

				// When focus leaves and the text has no comma, ",00" is appended: "150" becomes
				// "150,00", "150,5" is left unchanged, and an empty field becomes ",00".
				public void focusLost(FocusEvent e) {
					if (getTxfValor().getText().indexOf(",") == -1) {
						getTxfValor().setText(getTxfValor().getText() + ",00");
					}
				}
			});
		}
		return txfValor;
	}

	/**
	 * This method initializes txfTolerancia
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfTolerancia() {
		if (txfTolerancia == null) {
			txfTolerancia = new JTextField();
			txfTolerancia.setText("0,0");
			txfTolerancia.setEditable(false);
			txfTolerancia.addFocusListener(new FocusAdapter() {

				// Same rule with one decimal place: "5" becomes "5,0", and "5,25" is left as it
				// is.
				public void focusLost(FocusEvent e) {
					if (getTxfTolerancia().getText().indexOf(",") == -1) {
						getTxfTolerancia().setText(
								getTxfTolerancia().getText() + ",0");
					}
				}
			});
		}
		return txfTolerancia;
	}

	/**
	 * @return the editais
	 */
	public List getEditais() {
		return editais;
	}

	/**
	 * @param editais
	 *            the editais to set
	 */
	public void setEditais(List editais) {
		this.editais = editais;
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
			// The icon is loaded from the classpath when the button is first created.
			btnOk.setIcon(new ImageIcon(getClass().getResource(
					"/mivifen/sic/gui/figuras/confirmar.png")));
			btnOk.setPreferredSize(new Dimension(125, 25));
			// Alt+O triggers OK.
			btnOk.setMnemonic(KeyEvent.VK_O);
			btnOk.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The dialog is only disposed; getEnquadramento still returns the same object,
					// which this dialog never modifies.
					DialogoEnquadramento.this.dispose();
				}
			});
		}
		return btnOk;
	}

	/**
	 * This method initializes txfEdital
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfEdital() {
		if (txfEdital == null) {
			txfEdital = new JTextField();
			// The field is enabled but not editable, so its text can be selected and copied but
			// not typed into.
			txfEdital.setEnabled(true);
			txfEdital.setEditable(false);
		}
		return txfEdital;
	}

	/**
	 * This method initializes txfAreaCultural
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxfAreaCultural() {
		if (txfAreaCultural == null) {
			txfAreaCultural = new JTextField();
			txfAreaCultural.setEditable(false);
		}
		return txfAreaCultural;
	}
}
