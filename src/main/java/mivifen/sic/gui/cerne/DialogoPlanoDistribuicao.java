/*
 * Dialog for creating or editing a PlanoDistribuicao with a description, destination, transfer
 * form and quantity. setPlanoDistribuicao reloads the transfer forms from the repository and fills
 * the fields from the plan. setPlanosDistribuicao must supply the plans to compare against before
 * confirm. Confirm validates the fields and writes them into the plan. It then looks for another
 * plan in that set with the same business key, showing an error and keeping the dialog open if one
 * exists, and otherwise closing with ok(). The fields are written before the duplicate check, so a
 * plan rejected as a duplicate already holds the typed values.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.FormaDeRepasse;
import mivifen.sic.cerne.projetos.InterfaceRepositorioFormasDeRepasse;
import mivifen.sic.cerne.projetos.PlanoDistribuicao;
import mivifen.sic.cerne.projetos.RepositorioFormasDeRepasseHibernate;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

public class DialogoPlanoDistribuicao extends ModalDialog {

	private Set planosDistribuicao;
	private InterfaceRepositorioFormasDeRepasse repositorioFormasDeRepasse;
	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
	private JComboBox cbxFormaRepasse = null;
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JPanel jPanel = null;
	private DefaultComboBoxModel mdlFormaRepasse = null;
	private SpinnerNumberModel mdlQuantidade = null;
	private PlanoDistribuicao planoDistribuicao;
	private JSpinner spnQuantidade = null;
	private JTextField txfDescricao = null;
	private JTextField txfDestino = null;
	private MaxLengthDocument docDescricao = null;
	private MaxLengthDocument docDestino = null;
	private boolean editar;


	public DialogoPlanoDistribuicao() {
		// The repository is created once per dialog and queried again on every
		// setPlanoDistribuicao call.
		this.repositorioFormasDeRepasse = new RepositorioFormasDeRepasseHibernate();
		
		initialize();
	}
	
	/**
	 * Returns false without changing the plan when any validation fails; on success all four
	 * fields are copied.
	 */
	private boolean atualizar() {
		if (validar()) {
			getPlanoDistribuicao().setDescricao(getTxfDescricao().getText());
			getPlanoDistribuicao().setDestino(getTxfDestino().getText());
			getPlanoDistribuicao().setFormaRepasse((FormaDeRepasse) getCbxFormaRepasse().getSelectedItem());
			// The spinner value starts as an Integer from the model, but atualizarDados sets a
			// Double, so both types must be handled: an untouched new dialog gives Integer, and a
			// loaded plan gives Double.
			if (getSpnQuantidade().getValue() instanceof Integer)
				getPlanoDistribuicao().setQuantidade((Integer) getSpnQuantidade().getValue());
			else
				getPlanoDistribuicao().setQuantidade((Double) getSpnQuantidade().getValue());
			return true;
		}
		return false;
	}
	private void atualizarDados() {
		// The list must be loaded before setSelectedItem, because a non-editable JComboBox only
		// selects an item that it finds in its model by equals.
		atualizarListaFormaRepasse();
		getTxfDescricao().setText(getPlanoDistribuicao().getDescricao());
		getTxfDestino().setText(getPlanoDistribuicao().getDestino());
		getCbxFormaRepasse().setSelectedItem(getPlanoDistribuicao().getFormaRepasse());	
		// The stored quantity is converted to Double, so after loading, the spinner holds Double
		// values.
		getSpnQuantidade().setValue(new Double(getPlanoDistribuicao().getQuantidade().doubleValue()));	
		// Focus is queued on the event dispatch thread so it is applied after pending events, such
		// as showing the dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getTxfDescricao().requestFocus();
			}
		});
	}
	private void atualizarListaFormaRepasse() {
		// Clearing first means repeated loads replace the list instead of appending duplicates.
		getMdlFormaRepasse().removeAllElements();
		Iterator it = repositorioFormasDeRepasse.listarFormasDeRepasse().iterator();
		while (it.hasNext()) {
			getMdlFormaRepasse().addElement(it.next());
		}
	}
	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		if (beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener(){
				public void btnCancelarClicked(BotoesDialogoEditarEvent evt) {
					cancel();
				}
				public void btnConfirmarClicked(BotoesDialogoEditarEvent evt) {
					// Duplicate checking happens only after a successful atualizar, so an invalid
					// form shows its own validation message and never reaches existeIgual.
					if (atualizar()) {
						if (existeIgual()) 
							Mensagens.mensagemErro("Já Existe um Plano de Distribuição com a mesma Descrição, Destino e Forma de Repasse");
						else
							ok();
					}
				}
			});
		}
		return beanBotoesDialogoEditar;
	}
	/**
	 * This method initializes cbxFormaRepasse	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCbxFormaRepasse() {
		if (cbxFormaRepasse == null) {
			cbxFormaRepasse = new JComboBox();
			cbxFormaRepasse.setModel(getMdlFormaRepasse());
		}
		return cbxFormaRepasse;
	}
	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		if(jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// Four rows: labels in column 0 aligned right, inputs in column 1. Description,
		// destination and transfer form stretch horizontally with weightx 1, while the quantity
		// spinner keeps its fixed 80x20 size aligned left.
		if(jPanel == null) {
			java.awt.GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			jLabel3 = new JLabel();
			jLabel2 = new JLabel();
			jLabel1 = new JLabel();
			jLabel = new JLabel();
			java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.anchor =GridBagConstraints.EAST;
			gridBagConstraints1.insets= new java.awt.Insets(5,5,5,5);
			jLabel.setText("Descrição:");
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.insets = new java.awt.Insets(5,5,5,5);
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			jLabel1.setText("Destino:");
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.anchor =GridBagConstraints.EAST;
			gridBagConstraints3.insets= new java.awt.Insets(5,5,5,5);
			jLabel2.setText("Forma de Repasse:");
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 3;
			gridBagConstraints4.insets = new java.awt.Insets(5,5,5,5);
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			jLabel3.setText("Quantidade:");
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 3;
			gridBagConstraints5.insets = new java.awt.Insets(5,5,5,5);
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.insets = new java.awt.Insets(5,5,5,5);
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.insets = new java.awt.Insets(5,5,5,5);
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.insets = new java.awt.Insets(5,5,5,5);
			jPanel.add(jLabel, gridBagConstraints1);
			jPanel.add(jLabel1, gridBagConstraints2);
			jPanel.add(jLabel2, gridBagConstraints3);
			jPanel.add(jLabel3, gridBagConstraints4);
			jPanel.add(getSpnQuantidade(), gridBagConstraints5);
			jPanel.add(getTxfDestino(), gridBagConstraints7);
			jPanel.add(getTxfDescricao(), gridBagConstraints8);
			jPanel.add(getCbxFormaRepasse(), gridBagConstraints11);
		}
		return jPanel;
	}
	/**
	 * This method initializes mdlFormaRepasse	
	 * 	
	 * @return javax.swing.DefaultComboBoxModel	
	 */
	private DefaultComboBoxModel getMdlFormaRepasse() {
		if (mdlFormaRepasse == null) mdlFormaRepasse = new DefaultComboBoxModel();
		return mdlFormaRepasse;
	}
	/**
	 * This method initializes mdlQuantidade	
	 * 	
	 * @return javax.swing.SpinnerNumberModel	
	 */
	private SpinnerNumberModel getMdlQuantidade() {
		// Integer-typed model with minimum 0, step 1 and no maximum.
		if (mdlQuantidade == null) {
			mdlQuantidade = new SpinnerNumberModel();
			mdlQuantidade.setMinimum(new Integer(0));
			mdlQuantidade.setValue(new Integer(0));
			mdlQuantidade.setStepSize(new Integer(1));
		}
		return mdlQuantidade;
	}
	/**
	 * @return um Plano de Distribuicao
	 */
	public PlanoDistribuicao getPlanoDistribuicao() {
		return planoDistribuicao;
	}
	/**
	 * This method initializes spnQuantidade	
	 * 	
	 * @return javax.swing.JSpinner	
	 */
	private JSpinner getSpnQuantidade() {
		if (spnQuantidade == null) {
			spnQuantidade = new JSpinner();
			spnQuantidade.setMinimumSize(new Dimension(80, 20));
			spnQuantidade.setPreferredSize(new Dimension(80, 20));
			spnQuantidade.setModel(getMdlQuantidade());
			// The cast holds because setModel with a SpinnerNumberModel replaces the default
			// editor with a NumberEditor.
			UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor)spnQuantidade.getEditor()).getTextField());
			UtilSwing.permitirApenasValor(((JSpinner.NumberEditor)spnQuantidade.getEditor()).getTextField());
		}
		return spnQuantidade;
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
	 * This method initializes txfDestino	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxfDestino() {
		if (txfDestino == null) {
			txfDestino = new JTextField();
			txfDestino.setDocument(getDocDestino());
		}
		return txfDestino;
	}
	/**
	 * This method initializes this	
	 */
	private void initialize() {
		this.setTitle("Forma de Repasse");
		// Fixed 300x200 size; the content pane places the buttons at the bottom and the form in
		// the center.
		this.setSize(300, 200);
		this.setContentPane(getJContentPane());
	}
	/**
	 * @param planoDistribuicao o Plano de Distribuicao
	 */
	public void setPlanoDistribuicao(PlanoDistribuicao planoDistribuicao) {
		this.planoDistribuicao = planoDistribuicao;
		// The plan's fields are read immediately, so a null argument throws a NullPointerException
		// in atualizarDados once the transfer form list has loaded.
		atualizarDados();
	}
	/**
	 * Verifica se os dados fornecidos são suficientes e aceitáveis para atualizar um Plano de Distribuicao
	 * @return se a validação teve sucesso
	 */
	private boolean validar() {
		// Checks run in order and stop at the first failure, focusing the bad field. Only the
		// exact empty string fails, so text made of spaces passes.
		if (getTxfDescricao().getText().equals("")) {
			Mensagens.mensagemErro("Descrição Inválida");
			getTxfDescricao().requestFocus();
			return false;
		}
		if (getTxfDestino().getText().equals("")) {
			Mensagens.mensagemErro("Destino Inválido");
			getTxfDestino().requestFocus();
			return false;
		}
		if (getCbxFormaRepasse().getSelectedItem() == null) {
			Mensagens.mensagemErro("Forma de Repasse Inválida");
			getCbxFormaRepasse().requestFocus();
			return false;
		}
		// A Double value is truncated by intValue, so 0.7 counts as zero and is rejected, while
		// 1.2 passes.
		if (getSpnQuantidade().getValue() instanceof Integer) {
			if (((Integer) getSpnQuantidade().getValue()).intValue() == 0) {
				Mensagens.mensagemErro("Quantidade Inválida");
				((JSpinner.DefaultEditor)getSpnQuantidade().getEditor()).getTextField().requestFocus();
				return false;
			}
		}
		else if (((Double) getSpnQuantidade().getValue()).intValue() == 0) {
			Mensagens.mensagemErro("Quantidade Inválida");
			((JSpinner.DefaultEditor)getSpnQuantidade().getEditor()).getTextField().requestFocus();
			return false;
		}
		return true;
	}
	
	/**
	 * Verifica se existe algum plano de distribuição idêntico ao corrente, excluindo identificadores
	 * @return se existe
	 */
	private boolean existeIgual() {
		// Only description, destination and transfer form are set on the probe, so businessEquals
		// compares against a plan with no quantity; plans that differ only in quantity count as
		// the same.
		PlanoDistribuicao planoTemp = new PlanoDistribuicao();
		planoTemp.setDescricao(getTxfDescricao().getText());
		planoTemp.setDestino(getTxfDestino().getText());
		planoTemp.setFormaRepasse((FormaDeRepasse) getCbxFormaRepasse().getSelectedItem());
		// Iterating a null set throws, so setPlanosDistribuicao has to be called before the user
		// can confirm.
		Iterator it = planosDistribuicao.iterator();
		while (it.hasNext()) {
			PlanoDistribuicao plano = (PlanoDistribuicao) it.next();
			if (planoTemp.businessEquals(plano))
				if (plano.getId().longValue() != getPlanoDistribuicao().getId().longValue())
					return true;
		}
		return false;
	}

	/**
	 * This method initializes docDescricao	
	 * 	
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument	
	 */
	private MaxLengthDocument getDocDescricao() {
		if (docDescricao == null) {
			docDescricao = new MaxLengthDocument();
			// Description input is limited to 55 characters by its document.
			docDescricao.setMaxChars(55);
		}
		return docDescricao;
	}
	/**
	 * This method initializes docDestino	
	 * 	
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument	
	 */
	private MaxLengthDocument getDocDestino() {
		if (docDestino == null) {
			docDestino = new MaxLengthDocument();
			// Destination input is limited to 70 characters by its document.
			docDestino.setMaxChars(70);
		}
		return docDestino;
	}
	/**
	 * @return Returns the planosDistribuicao.
	 */
	public Set getPlanosDistribuicao() {
		return planosDistribuicao;
	}
	/**
	 * @param planosDistribuicao The planosDistribuicao to set.
	 */
	public void setPlanosDistribuicao(Set planosDistribuicao) {
		this.planosDistribuicao = planosDistribuicao;
	}
	/**
	 * @return Returns the editar.
	 */
	public boolean isEditar() {
		return editar;
	}
	/**
	 * @param editar The editar to set.
	 */
	public void setEditar(boolean editar) {
		this.editar = editar;
	}
}
