/*
 * Dialog for editing one money value of a ParcelaFunculturaMeta in a spinner. The parcelaINSS flag
 * decides whether the spinner loads and saves the INSS value or the plain value. Call
 * setParcelaINSS before setParcelaFuncultura, because loading reads the flag at that moment.
 * Confirm writes the spinner value back into the same object and closes with ok(). In INSS mode it
 * also sets the plain value to what valorImpostoAdicionaCPMF returns. Cancel closes without
 * touching the object.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.projetos.ParcelaFunculturaMeta;
import mivifen.sic.cerne.util.TypeFactory;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.UtilSwing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class DialogoParcelaFuncultura extends ModalDialog {

	ParcelaFunculturaMeta parcelaFuncultura;
	private boolean parcelaINSS;
	private BigDecimal valorParcelas;

	public boolean isParcelaINSS() {
		return parcelaINSS;
	}

	public void setParcelaINSS(boolean parcelaINSS) {
		this.parcelaINSS = parcelaINSS;
	}

	public BigDecimal getValorParcelas() {
		return valorParcelas;
	}

	public void setValorParcelas(BigDecimal valorParcelas) {
		this.valorParcelas = valorParcelas;
	}

	public ParcelaFunculturaMeta getParcelaFuncultura() {
		return parcelaFuncultura;
	}
	/**
	 * The reference is stored even when null, but the refresh is skipped then, so the spinner
	 * keeps whatever value it showed before.
	 */
	public void setParcelaFuncultura(ParcelaFunculturaMeta parcelaFuncultura) {
		this.parcelaFuncultura = parcelaFuncultura;
		if (parcelaFuncultura != null)
			atualizarDados();
	}
	
	private void atualizarDados() {
		// Converting BigDecimal to Double matches the Double-typed spinner model; a null value on
		// the chosen getter would throw here.
		if (isParcelaINSS())
			getSpnValor().setValue(new Double(getParcelaFuncultura().getValorINSS().doubleValue()));
		else
			getSpnValor().setValue(new Double(getParcelaFuncultura().getValor().doubleValue()));
		// Focus is requested later on the event dispatch thread, so the request runs after pending
		// events, such as showing the modal dialog, have been handled.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((JSpinner.DefaultEditor)getSpnValor().getEditor()).getTextField().requestFocus();
			}
		});
	}
	
	private JPanel jContentPane = null;
	private JPanel pnlParcela = null;

	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
	private JLabel lblValor = null;
	private SpinnerDateModel sdmData = null;
	private JSpinner spnValor = null;
	private SpinnerNumberModel mdlValor1 = null;
	public DialogoParcelaFuncultura() {
		initialize();
	}
	private void initialize() {
		this.setTitle("Parcela Funcultura");
		// Fixed 300x200 size; the content pane is built lazily through the getters below.
		this.setSize(300, 200);
		this.setContentPane(getJContentPane());
	}
	private JPanel getJContentPane() {
		if(jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPnlParcela(), BorderLayout.CENTER);
			jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	private JPanel getPnlParcela() {
		if(pnlParcela == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			lblValor = new JLabel();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			pnlParcela = new JPanel();
			pnlParcela.setLayout(new GridBagLayout());
			pnlParcela.setBorder(BorderFactory.createTitledBorder(null, "Parcela Funcultura:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			lblValor.setText("Valor:");
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(5,5,5,5);
			pnlParcela.add(lblValor, gridBagConstraints2);
			pnlParcela.add(getSpnValor(), gridBagConstraints11);
		}
		return pnlParcela;
	}
	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		if(beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener(){
				public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
					// INSS mode fills both fields from the same spinner value: entering 150.00
					// sets ValorINSS to 150.00 and Valor to 150.00.
					if (isParcelaINSS()){
						getParcelaFuncultura().setValorINSS(UtilSwing.getBigDecimal(getSpnValor()));
						getParcelaFuncultura().setValor(valorImpostoAdicionaCPMF());
					} else
						getParcelaFuncultura().setValor(UtilSwing.getBigDecimal(getSpnValor()));
					// ok() is reached only after the values are written, so the caller sees the
					// updated object once the dialog closes.
					ok();
				}
				public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
					cancel();
				}
			});
		}
		return beanBotoesDialogoEditar;
	}
	private SpinnerDateModel getSdmData() {
		if(sdmData == null) {
			sdmData = new SpinnerDateModel();
		}
		return sdmData;
	}

	/**
	 * This method initializes spnValor	
	 * 	
	 * @return javax.swing.JSpinner	
	 */
	private JSpinner getSpnValor() {
		if(spnValor == null) {
			spnValor = new JSpinner();
			spnValor.setPreferredSize(new Dimension(80, 20));
			spnValor.setMinimumSize(new Dimension(80, 20));
			// The model must be set before the NumberEditor is created, since
			// JSpinner.NumberEditor rejects a spinner whose model is not a SpinnerNumberModel.
			spnValor.setModel(getMdlValor1());
			// The "0.00" pattern always shows two decimals, so 12.5 is displayed as 12.50.
			spnValor.setEditor(new JSpinner.NumberEditor(spnValor, "0.00"));
			// Both casts rely on the NumberEditor installed just above.
			UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) 
					spnValor.getEditor()).getTextField());
			UtilSwing.permitirApenasValor(((JSpinner.NumberEditor)
					spnValor.getEditor()).getTextField());
		}
		return spnValor;
	}

	/**
	 * This method initializes mdlValor1	
	 * 	
	 * @return javax.swing.SpinnerNumberModel	
	 */
	private SpinnerNumberModel getMdlValor1() {
		// Double-typed bounds and steps keep every spinner value a Double: minimum 0.0, no
		// maximum, and each arrow click moves by 0.5.
		if(mdlValor1 == null) {
			mdlValor1 = new SpinnerNumberModel();
			mdlValor1.setMinimum(new Double(0.0));
			mdlValor1.setStepSize(new Double(0.5));
			mdlValor1.setValue(new Double(0.0));
		}
		return mdlValor1;
	}
	
	// O CPMF não é somado: retorna apenas o valor informado no spinner
	private BigDecimal valorImpostoAdicionaCPMF(){
		BigDecimal valorCPMF = new BigDecimal(0);
		double percentualCPMF = TypeFactory.newDouble(ParametrosGerais.getInstance().getProperties().getProperty("Encargos.CPMF")) / 100;
		BigDecimal valorINSS = UtilSwing.getBigDecimal(getSpnValor());
		valorCPMF = new BigDecimal(0);
		return valorINSS;
	}
	
}
