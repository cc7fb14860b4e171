/*
 * Builds a Swing form that shows and edits one Produtor: name, CPC, CPF or CNPJ, director and
 * role, identity document, phones, fax, e-mail, registration date, the optante-pelo-simples choice
 * and an embedded address bean. Each widget is created lazily by its getter and gets a listener
 * that writes its content straight back into the current Produtor, either on focus loss for plain
 * text fields or on the formatted field's "value" property. setProdutor swaps in the object to
 * edit, creating an empty one for null, and calls atualizarDados, which pushes every field into
 * the widgets and picks the CPF or CNPJ mask and which fields are open. setEditable opens or locks
 * every widget, and atualizarDados reads the name field's editable flag, so calling setEditable
 * before setProdutor gives the CNPJ-only fields their intended state. The CPF and CNPJ radio
 * buttons switch the document mask and open or close the fields that only apply to a legal entity.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.util.DataInvalidaException;
import mivifen.sic.cerne.util.Util;
import mivifen.sic.gui.cerne.util.Formatadores;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Bean de apresentação do conceito de produtor
 *
 */
public class BeanProdutor extends JPanel {

	/**
	 * O produtor devidamente instanciado.
	 */
	private Produtor produtor;
	
	/**
	 * Bean de apresentação do endereço do produtor
	 */
	private BeanEndereco beanEndereco = null;
	
	/**
	 * Indica se este bean está ou não habilitado para
	 * edição dos dados 
	 */
	private boolean editable;
	private JPanel pnlNome = null;
	private JTextField txfNome = null;
	private JPanel pnlCPC = null;
	private JFormattedTextField ftfCPC = null;
	private JPanel pnlCargo = null;
	private JTextField txfCargo = null;
	private JPanel pnlNomeDirigente = null;
	private JTextField txfNomeDirigente = null;
	private JPanel pnlOptanteSimples = null;
	private JTextField txfOptanteSimples = null;
	private JPanel pnlCPFCNPJ = null;
	private JFormattedTextField ftfCPFCNPJ = null;
	private JPanel pnlEMail = null;
	private JTextField ftfEMail = null;
	private JPanel pnlFax = null;
	private JFormattedTextField ftfFax = null;
	private JPanel pnlFones = null;
	private JPanel jPanel1 = null;
	private JFormattedTextField ftfFone1 = null;
	private JFormattedTextField ftfFone2 = null;
	private JLabel lblNumero = null;
	private JTextField txfNumeroRegistro = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JTextField txfOrgao = null;
	/**
	 * Keeps the CPF and CNPJ radio buttons mutually exclusive; it is built as a side effect of
	 * getPnlRadioCpfCnpj.
	 */
	private ButtonGroup cpfCnpjGroup = null;
	/**
	 * Keeps Sim and Não mutually exclusive; it is built as a side effect of
	 * getPnlRadioOptanteSimples.
	 */
	private ButtonGroup optanteSimplesGroup = null;
	private JPanel pnlRadioCpfCnpj = null;
	private JPanel pnlRadioOptanteSimples = null;
	private JRadioButton rdbCpf = null;
	private JRadioButton rdbCnpj = null;
	private JRadioButton rdbSim = null;
	private JRadioButton rdbNao = null;
	/**
	 * Length-limited documents installed in the text fields, each created once by its own getter.
	 */
	private MaxLengthDocument mldNome = null;
	private MaxLengthDocument mldNomeDirigente = null;
	private MaxLengthDocument mdlCargo = null;
	private MaxLengthDocument mdlOrgaoExpeditor = null;
	private MaxLengthDocument mldEmail = null;
	private JPanel jPanel = null;
	private JFormattedTextField ftfFone3 = null;
	private DefaultFormatterFactory defaultFormatterFactory = null;
	private SpinnerDateModel spinnerPrazoModel = null;
	private JPanel jPanel2 = null;
	private SpinnerDateModel spinnerRenovacaoModel = null;
	private JPanel jPanel3 = null;
	private MaxLengthDocument mldRegistro = null;
	private JPanel jPanel4 = null;
	/**
	 * Shows the registration date as day/month/four-digit-year text; it is placed inside the
	 * address bean, not directly on this panel.
	 */
	private JFormattedTextField ftfDataCadastro = null;
	
	
	/**
	 * Only builds the widgets and layout; produtor stays null until setProdutor is called, and
	 * every field listener dereferences getProdutor(), so setProdutor must run before any field
	 * can fire.
	 */
	public BeanProdutor() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		GridBagConstraints constraintsJPanel3 = new GridBagConstraints();
		GridBagConstraints constraintsJPanel = new GridBagConstraints();
		GridBagConstraints constraintsSpare = new GridBagConstraints();
		GridBagConstraints constraintsPnlCPFCNPJ = new GridBagConstraints();
		GridBagConstraints constraintsPnlNomeDirigente = new GridBagConstraints();
		GridBagConstraints constraintsJPanel1 = new GridBagConstraints();
		GridBagConstraints constraintsPnlFones = new GridBagConstraints();
		GridBagConstraints constraintsPnlFax = new GridBagConstraints();
		GridBagConstraints constraintsPnlOptanteSimples = new GridBagConstraints();
		GridBagConstraints constraintsPnlCargo = new GridBagConstraints();
		GridBagConstraints constraintsPnlCPC = new GridBagConstraints();
		GridBagConstraints constraintsPnlNome = new GridBagConstraints();
		GridBagConstraints constraintsBeanEndereco = new GridBagConstraints();
		// Every child is placed through GridBagConstraints on this layout; the grid has four
		// columns (0 to 3) and rows 0 to 4.
		this.setLayout(new GridBagLayout());
		// The explicit size only holds until a parent's layout manager applies the preferred and
		// minimum sizes of 673 by 572 set next.
		this.setSize(715, 438);
		this.setPreferredSize(new java.awt.Dimension(673,572));
		this.setMinimumSize(new java.awt.Dimension(673,572));
		// The address bean spans all four columns on row 3; its own preferred size is 1 by 1, so
		// ipadx 80 and ipady 160 make it ask for about 81 by 161 pixels before fill HORIZONTAL
		// stretches the width.
		constraintsBeanEndereco.gridx = 0;
		constraintsBeanEndereco.gridy = 3;
		constraintsBeanEndereco.gridwidth = 4;
		constraintsBeanEndereco.ipadx = 80;
		constraintsBeanEndereco.ipady = 160;
		constraintsBeanEndereco.insets = new Insets(0, 0, 0, 0);
		constraintsBeanEndereco.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsBeanEndereco.weightx = 0.0;
		constraintsBeanEndereco.weighty = 1.0;
		// Row 0: the name panel takes columns 0 to 2 and the CPC panel column 3, both with weightx
		// 1.0 so extra width is shared between them.
		constraintsPnlNome.gridx = 0;
		constraintsPnlNome.gridy = 0;
		constraintsPnlNome.gridwidth = 3;
		constraintsPnlNome.ipadx = 0;
		constraintsPnlNome.ipady = 0;
		constraintsPnlNome.insets = new java.awt.Insets(2, 2, 2, 2);
		constraintsPnlNome.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPnlNome.weightx = 1.0;
		constraintsPnlNome.weighty = 1.0;
		constraintsPnlCPC.gridx = 3;
		constraintsPnlCPC.gridy = 0;
		constraintsPnlCPC.ipadx = 0;
		constraintsPnlCPC.ipady = 0;
		constraintsPnlCPC.insets = new java.awt.Insets(2, 2, 2, 2);
		constraintsPnlCPC.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPnlCPC.weightx = 1.0;
		constraintsPnlCPC.weighty = 1.0;
		// Row 2 holds the identity document panel in columns 0 and 1, phones in column 2 and fax
		// in column 3.
		constraintsPnlFax.gridx = 3;
		constraintsPnlFax.gridy = 2;
		constraintsPnlFax.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPnlFax.ipadx = 0;
		constraintsPnlFax.ipady = 0;
		constraintsPnlFax.gridheight = 1;
		constraintsPnlFax.gridwidth = 1;
		constraintsPnlFax.insets = new Insets(2, 2, 2, 2);
		constraintsPnlFax.weighty = 1.0;
		constraintsPnlFax.weightx = 1.0;
		constraintsPnlFones.gridx = 2;
		constraintsPnlFones.gridy = 2;
		constraintsPnlFones.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPnlFones.gridheight = 1;
		constraintsPnlFones.gridwidth = 1;
		constraintsPnlFones.insets = new Insets(2, 2, 2, 2);
		constraintsPnlFones.weighty = 1.0;
		constraintsPnlFones.weightx = 1.0;
		constraintsJPanel1.gridx = 0;
		constraintsJPanel1.gridy = 2;
		constraintsJPanel1.gridwidth = 2;
		constraintsJPanel1.weightx = 1.0D;
		constraintsJPanel1.ipadx = 0;
		constraintsJPanel1.ipady = 0;
		constraintsJPanel1.insets = new java.awt.Insets(2, 2, 2, 2);
		constraintsJPanel1.weighty = 1.0D;
		constraintsJPanel1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		// Row 1 holds CPF/CNPJ in column 1, director name in column 2 and role in column 3; column
		// 0 of that row gets no component.
		constraintsPnlCargo.gridx = 3;
		constraintsPnlCargo.gridy = 1;
		constraintsPnlCargo.ipadx = 0;
		constraintsPnlCargo.ipady = 0;
		constraintsPnlCargo.insets = new java.awt.Insets(2, 2, 2, 2);
		constraintsPnlCargo.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPnlCargo.weightx = 1.0;
		constraintsPnlCargo.weighty = 1.0;
		// The optante panel sits at column 1 of row 4, the same cell used by constraintsJPanel
		// below; it is added last.
		constraintsPnlOptanteSimples.gridx = 1;
		constraintsPnlOptanteSimples.gridy = 4;
		constraintsPnlOptanteSimples.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPnlOptanteSimples.insets = new java.awt.Insets(2,2,2,2);
		constraintsPnlNomeDirigente.gridx = 2;
		constraintsPnlNomeDirigente.gridy = 1;
		constraintsPnlNomeDirigente.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPnlNomeDirigente.insets = new java.awt.Insets(2,2,2,2);
		constraintsPnlCPFCNPJ.gridx = 1;
		constraintsPnlCPFCNPJ.gridy = 1;
		constraintsPnlCPFCNPJ.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPnlCPFCNPJ.insets = new java.awt.Insets(2,2,2,2);
		constraintsSpare.gridx = 1;
		constraintsSpare.gridy = 4;
		constraintsSpare.weightx = 1.0D;
		constraintsSpare.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsSpare.gridwidth = 1;
		constraintsSpare.insets = new java.awt.Insets(2,2,2,2);
		constraintsSpare.weighty = 1.0D;
		// jPanel and jPanel3 are empty BorderLayout panels placed on row 4.
		constraintsJPanel.gridx = 1;
		constraintsJPanel.gridy = 4;
		constraintsJPanel.weighty = 1;
		constraintsJPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsJPanel.insets = new java.awt.Insets(2,2,2,2);
		constraintsJPanel.weightx = 0;
		constraintsJPanel3.gridx = 3;
		constraintsJPanel3.gridy = 4;
		constraintsJPanel3.fill = GridBagConstraints.HORIZONTAL;
		constraintsJPanel3.weightx = 1.0D;
		// getBeanEndereco also builds the e-mail and registration-date panels, so those widgets
		// exist once this line has run.
		this.add(getBeanEndereco(), constraintsBeanEndereco);
		this.add(getPnlNome(), constraintsPnlNome);
		this.add(getPnlCPC(), constraintsPnlCPC);
		this.add(getPnlCargo(), constraintsPnlCargo);
		this.add(getPnlFax(), constraintsPnlFax);
		this.add(getPnlFones(), constraintsPnlFones);
		this.add(getJPanel1(), constraintsJPanel1);
		this.add(getPnlNomeDirigente(), constraintsPnlNomeDirigente);
		this.add(getPnlCPFCNPJ(), constraintsPnlCPFCNPJ);
		this.add(getJPanel(), constraintsJPanel);
		this.add(getJPanel3(), constraintsJPanel3);
		// getPnlOptanteSimples builds a fresh panel on each call, and this is the only call to it.
		this.add(getPnlOptanteSimples(), constraintsPnlOptanteSimples);
	}

	/**
	 * Obtém o produtor associado
	 * 
	 * @return O produtor devidamente instanciado.
	 */
	public Produtor getProdutor() {		
		// Text fields reach this object only after losing focus, and formatted fields only after
		// their value is committed, so read it after focus has left the form.
		return produtor;
	}
	
	/**
	 * Atribui o produtor associado para este bean
	 * 
	 * @param produtor O produtor a ser associado.
	 */
	public void setProdutor(Produtor produtor) {
		// trata o caso em que o produtor esteja nulo
		// criando um produtor novo
		if (produtor != null) {
			// The given object is edited in place: every listener writes into it, and its address
			// is handed to the address bean.
			this.produtor = produtor;
			this.getBeanEndereco().setEndereco(produtor.getEndereco());
		} else {
			// For null, a new Produtor is created and its own address is used, so the form never
			// edits a null reference.
			this.produtor = new Produtor();
			this.getBeanEndereco().setEndereco(this.produtor.getEndereco());
		}
		// Runs after the field is assigned because atualizarDados reads this.produtor, and so do
		// the listeners it triggers.
		this.atualizarDados();
	}
	
	/**
	 * Atualiza os dados mostrados.
	 * 
	 */
	private void atualizarDados() {
		// Pattern dd/MM/yyyy, matching the text that the registration-date listener parses back
		// with Util.string2Date.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		
		this.getTxfNome().setText(produtor.getNome());
		this.getFtfCPC().setText(produtor.getCpc());
		// Counts as a legal entity only when a number exists and isPessoaJuridica is true; with a
		// null number the CPF radio and CPF mask are chosen even if isPessoaJuridica would say
		// otherwise.
		boolean juridica = produtor.getCpfCnpj().getNumero() != null && produtor.isPessoaJuridica();
		if (juridica) {
			this.getRdbCnpj().setSelected(true);
			// The mask follows the chosen document type, so the CNPJ or CPF formatter is installed
			// before the number text is set below.
			this.getFtfCPFCNPJ().setFormatterFactory(Formatadores.getInstance().getCnpjFormatterFactory());
		} else {
			this.getRdbCpf().setSelected(true);
			this.getFtfCPFCNPJ().setFormatterFactory(Formatadores.getInstance().getCpfFormatterFactory());
		}
		// The name field's editable flag stands in for the whole bean's edit mode: director and
		// role open only when the bean is editable and the producer is a legal entity.
		this.getTxfNomeDirigente().setEditable(this.getTxfNome().isEditable() && juridica);
		this.getTxfCargo().setEditable(this.getTxfNome().isEditable() && juridica);
		// The number goes in as text, not as a value, and is formatted by the mask installed
		// above.
		this.getFtfCPFCNPJ().setText(produtor.getCpfCnpj().getNumero());
		this.getTxfNomeDirigente().setText(produtor.getNomeDirigente());
		this.getTxfCargo().setText(produtor.getCargo());
		this.getTxfNumeroRegistro().setText(produtor.getRegistro().getNumero());
		this.getTxfOrgao().setText(produtor.getRegistro().getOrgao());
		
		// setValue on these formatted fields fires their "value" listeners, which write the same
		// phone and fax strings back into the produtor.
		this.getFtfFone1().setValue(produtor.getTelefone1());
		this.getFtfFone2().setValue(produtor.getTelefone2());
		this.getFtfFone3().setValue(produtor.getTelefone3());
		this.getFtfFax().setValue(produtor.getFax());
		this.getFtfEMail().setText(produtor.getEMail());
		
		// Called before dataCadastro is read, so the date shown is the one present after this
		// call.
		getProdutor().alterarDatas();
		
		// The date is set as formatted text; the field's listener receives that String and parses
		// it back into the produtor. A null date sets a null value, which that listener ignores.
		if (produtor.getDataCadastro() != null) {
			this.getFtfDataCadastro().setValue(dateFormat.format(produtor.getDataCadastro()));
		} else {
			this.getFtfDataCadastro().setValue(null);
		}
		
		// atualiza os botões de rádio referentes a opção de Sim ou Não
		// para optante pelo simples. Esta funcionalidade está atrelada
		// ao fato de serem pessoas jurídicas	
		if (produtor.getOptanteSimples() != null 
				&& !(produtor.getOptanteSimples().equals("false"))) {
			// Any non-null value other than "false" selects Sim: "true" gives Sim, while "false"
			// or null gives Não.
			this.getRdbSim().setSelected(true);
		}else this.getRdbNao().setSelected(true);
		
		// When the producer has no document number, the Sim/Não enabled state is left as
		// setEditable or the radio handlers last set it.
		if (produtor.getCpfCnpj().getNumero() != null) {
			if (produtor.isPessoaJuridica()) {
				// For a legal entity the buttons follow the bean's edit mode, read from the name
				// field; for a natural person they are always disabled.
				this.getRdbSim().setEnabled(this.getTxfNome().isEditable());
				this.getRdbNao().setEnabled(this.getTxfNome().isEditable());
			} else {
				this.getRdbSim().setEnabled(false);
				this.getRdbNao().setEnabled(false);
			}
		}
		
		// seta o foco para o nome do produtor
		SwingUtilities.invokeLater(new Runnable() {
			// invokeLater defers the focus request until the events now being handled are done, so
			// it applies after the panel has been updated.
			public void run() {
				getTxfNome().requestFocus();
			}
		});
	}

	/**
	 * This method initializes beanEndereco	
	 * 	
	 * @return mivifen.sic.gui.cerne.BeanEndereco	
	 */
	public BeanEndereco getBeanEndereco() {
		// Public and lazy: setProdutor and setEditable both reach the address bean through this
		// getter, and the first call also builds the e-mail and date panels.
		if (beanEndereco == null) {
			GridBagConstraints constraintsJPanel4 = new GridBagConstraints();
			GridBagConstraints constraintsPnlEMail = new GridBagConstraints();
			beanEndereco = new BeanEndereco();
			// A 1 by 1 size leaves the bean's real size to the ipadx and ipady padding and the
			// fill set in initialize.
			beanEndereco.setMinimumSize(new java.awt.Dimension(1,1));
			beanEndereco.setPreferredSize(new java.awt.Dimension(1,1));
			// These constraints are passed to the address bean's own add, so e-mail goes in its
			// row 2 column 2 and the registration date in its row 2 column 3.
			constraintsPnlEMail.gridx = 2;
			constraintsPnlEMail.gridy = 2;
			constraintsPnlEMail.weightx = 0.0;
			constraintsPnlEMail.weighty = 1.0;
			constraintsPnlEMail.fill = GridBagConstraints.HORIZONTAL;
			constraintsPnlEMail.ipadx = 0;
			constraintsPnlEMail.ipady = 0;
			constraintsPnlEMail.insets = new Insets(2, 2, 2, 2);
			constraintsPnlEMail.gridwidth = 1;
			constraintsJPanel4.gridx = 3;
			constraintsJPanel4.gridy = 2;
			constraintsJPanel4.fill = GridBagConstraints.HORIZONTAL;
			constraintsJPanel4.insets = new Insets(5,5,5,5);
			beanEndereco.add(getPnlEMail(), constraintsPnlEMail);
			beanEndereco.add(getJPanel4(), constraintsJPanel4);
		}
		return beanEndereco;
	}

	/**
	 * This method initializes pnlNome	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlNome() {
		// Like most panel getters here, builds the titled panel once and returns the cached one;
		// the field inside sits in BorderLayout.CENTER, so the panel's preferred size of 300 by 44
		// sets the space it asks for.
		if (pnlNome == null) {
			pnlNome = new JPanel();
			pnlNome.setLayout(new BorderLayout());
			pnlNome.setBorder(BorderFactory.createTitledBorder(null, "Nome ou Razão Social", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			pnlNome.setPreferredSize(new java.awt.Dimension(300,44));
			pnlNome.setMinimumSize(new java.awt.Dimension(14,44));
			pnlNome.add(getTxfNome(), BorderLayout.CENTER);
		}
		return pnlNome;
	}

	/**
	 * This method initializes txfNome	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxfNome() {
		if (txfNome == null) {
			// A JFormattedTextField with no formatter, used as a plain text field; its content is
			// limited by the installed document.
			txfNome = new JFormattedTextField();
			txfNome.setPreferredSize(new java.awt.Dimension(1,1));
			txfNome.setMinimumSize(new java.awt.Dimension(1,1));
			// The document caps the name length; 50 is passed to its constructor.
			txfNome.setDocument(this.getMldNome());
			txfNome.addFocusListener(new FocusAdapter() {
				// Typed text reaches the produtor only when focus leaves the field.
				public void focusLost(FocusEvent e) {
					getProdutor().setNome(getTxfNome().getText());
				}
			});
		}
		return txfNome;
	}

	/**
	 * This method initializes pnlCPC	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCPC() {
		if (pnlCPC == null) {
			pnlCPC = new JPanel();
			pnlCPC.setLayout(new BorderLayout());
			pnlCPC.setBorder(BorderFactory.createTitledBorder(null, "CPC", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			pnlCPC.setPreferredSize(new java.awt.Dimension(100,44));
			pnlCPC.setMinimumSize(new java.awt.Dimension(14,44));
			pnlCPC.add(getFtfCPC(), BorderLayout.CENTER);
		}
		return pnlCPC;
	}

	/**
	 * This method initializes ftfCPC	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getFtfCPC() {
		if (ftfCPC == null) {
			ftfCPC = new JFormattedTextField();
			// The CPC mask comes from the shared Formatadores instance.
			ftfCPC.setFormatterFactory(Formatadores.getInstance().getCpcFormatterFactory());
			ftfCPC.setPreferredSize(new java.awt.Dimension(1,1));
			ftfCPC.setMinimumSize(new java.awt.Dimension(1,1));
			ftfCPC.addPropertyChangeListener("value", 
					new java.beans.PropertyChangeListener() {
						public void propertyChange(java.beans.PropertyChangeEvent e) {
							// Fires on each committed value: the value is cast to String and every
							// slash is removed, so "AB/CD" is stored as "ABCD".
							getProdutor().setCpc(((String)getFtfCPC().getValue())
									.replaceAll("/", ""));
						}
					});
		}
		return ftfCPC;
	}

	/**
	 * This method initializes pnlCargo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCargo() {
		if (pnlCargo == null) {
			pnlCargo = new JPanel();
			pnlCargo.setLayout(new BorderLayout());
			pnlCargo.setBorder(BorderFactory.createTitledBorder(null, "Cargo/Função", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			pnlCargo.setPreferredSize(new java.awt.Dimension(100,44));
			pnlCargo.setMinimumSize(new java.awt.Dimension(14,44));
			pnlCargo.add(getTxfCargo(), BorderLayout.CENTER);
		}
		return pnlCargo;
	}

	/**
	 * This method initializes txfCargo	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getTxfCargo() {
		if (txfCargo == null) {
			// Built read-only; atualizarDados, setEditable and the CNPJ radio handler open it.
			txfCargo = new JFormattedTextField();
			txfCargo.setPreferredSize(new java.awt.Dimension(1,1));
			txfCargo.setMinimumSize(new java.awt.Dimension(1,1));
			txfCargo.setDocument(this.getMdlCargo());
			// só é editável para pessoa jurídica (CNPJ)
			txfCargo.setEditable(false);
			txfCargo.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// Copies the role text into the produtor when focus leaves the field.
					getProdutor().setCargo(getTxfCargo().getText());
				}
			});
		}
		return txfCargo;
	}

	/**
	 * This method initializes pnlNomeDirigente	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlNomeDirigente() {
		if (pnlNomeDirigente == null) {
			pnlNomeDirigente = new JPanel();
			pnlNomeDirigente.setLayout(new BorderLayout());
			pnlNomeDirigente.setBorder(BorderFactory.createTitledBorder(null, "Nome do Dirigente", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			pnlNomeDirigente.setPreferredSize(new java.awt.Dimension(100,44));
			pnlNomeDirigente.setMinimumSize(new java.awt.Dimension(14,44));
			pnlNomeDirigente.add(getTxfNomeDirigente(), BorderLayout.CENTER);
		}
		return pnlNomeDirigente;
	}

	/**
	 * This method initializes txfNomeDirigente	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getTxfNomeDirigente() {
		if (txfNomeDirigente == null) {
			// Built read-only like the role field and opened the same ways.
			txfNomeDirigente = new JFormattedTextField();
			txfNomeDirigente.setPreferredSize(new java.awt.Dimension(1,1));
			txfNomeDirigente.setMinimumSize(new java.awt.Dimension(1,1));
			txfNomeDirigente.setDocument(this.getMldNomeDirigente());
			// só é editável para pessoa jurídica (CNPJ)
			txfNomeDirigente.setEditable(false);
			txfNomeDirigente.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// Copies the director name into the produtor when focus leaves the field.
					getProdutor().setNomeDirigente(getTxfNomeDirigente().getText());
				}
			});
		}
		return txfNomeDirigente;
	}
	
	/**
	 * Apresenta o campo indicando se o produtor é ou não optante pelo simples
	 * 
	 * @return o painel de optante pelo simples
	 */
	private Component getPnlOptanteSimples() {
		// No null check, so each call builds and returns a new panel.
		pnlOptanteSimples = new JPanel();
		pnlOptanteSimples.setLayout(new BorderLayout());
		pnlOptanteSimples.setBorder(BorderFactory.createTitledBorder(null, "O produtor é Optante pelo Simples?", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
		pnlOptanteSimples.setPreferredSize(new java.awt.Dimension(200,44));
		pnlOptanteSimples.setMinimumSize(new java.awt.Dimension(14,44));
		pnlOptanteSimples.add(getPnlRadioOptanteSimples(), BorderLayout.CENTER);
		return pnlOptanteSimples;
	}	

	/**
	 * This method initializes pnlRadioOptanteSimples	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlRadioOptanteSimples() {
		if (pnlRadioOptanteSimples == null) {
			FlowLayout flowLayout = new FlowLayout();
			pnlRadioOptanteSimples = new JPanel();
			pnlRadioOptanteSimples.setLayout(flowLayout);
			// A fixed small height keeps the two buttons on one row with FlowLayout gaps of zero.
			pnlRadioOptanteSimples.setPreferredSize(new java.awt.Dimension(106,15));
			pnlRadioOptanteSimples.setMinimumSize(new java.awt.Dimension(118,15));
			flowLayout.setVgap(0);
			flowLayout.setHgap(0);
			pnlRadioOptanteSimples.add(getRdbSim(), null);
			pnlRadioOptanteSimples.add(getRdbNao(), null);
			// Called only for its side effect: it puts Sim and Não into one ButtonGroup.
			getOptanteSimplesGroup();
		}
		return pnlRadioOptanteSimples;
	}

	/**
	 * This method initializes optanteSimplesGroup	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getOptanteSimplesGroup() {
		if (optanteSimplesGroup == null) {
			// Adding both buttons makes selecting one deselect the other.
			optanteSimplesGroup = new ButtonGroup();
			optanteSimplesGroup.add(getRdbSim());
			optanteSimplesGroup.add(getRdbNao());
		}
		return optanteSimplesGroup;
	}
		
	/**
	 * This method initializes rdbSim	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRdbSim() {
		if (rdbSim == null) {
			rdbSim = new JRadioButton();
			rdbSim.setText("Sim");
			rdbSim.setMnemonic(java.awt.event.KeyEvent.VK_C);
			rdbSim.setPreferredSize(new java.awt.Dimension(48,13));
			rdbSim.setMinimumSize(new java.awt.Dimension(48,13));
			// Creates rdbCpf if needed; since rdbCpf starts selected, Sim starts disabled.
			if (this.getRdbCpf().isSelected()) {
				rdbSim.setEnabled(false);
			}
			rdbSim.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Writes only when this button is the selected one, storing the string "true"
					// rather than a boolean.
					if (rdbSim.isSelected()){
						getProdutor().setOptanteSimples("true");
					}
				}
			});
		}
		return rdbSim;
	}

	/**
	 * This method initializes rdbNao	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRdbNao() {
		if (rdbNao == null) {
			rdbNao = new JRadioButton();
			rdbNao.setText("Não");
			// Não starts selected, matching the produtor-less default in atualizarDados of null
			// meaning Não.
			rdbNao.setSelected(true);
			rdbNao.setMnemonic(java.awt.event.KeyEvent.VK_C);
			rdbNao.setPreferredSize(new java.awt.Dimension(48,13));
			rdbNao.setMinimumSize(new java.awt.Dimension(48,13));
			// Disabled at creation for the same reason as Sim: CPF is the initial choice.
			if (this.getRdbCpf().isSelected()) {
				rdbNao.setEnabled(false);
			}
			rdbNao.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					if (rdbNao.isSelected()){
						// Stores the string "false", the only value atualizarDados maps back to
						// Não.
						getProdutor().setOptanteSimples("false");
					}
				}
			});
		}
		return rdbNao;
	}

	/**
	 * This method initializes pnlCPFCNPJ	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCPFCNPJ() {
		if (pnlCPFCNPJ == null) {
			pnlCPFCNPJ = new JPanel();
			pnlCPFCNPJ.setLayout(new BorderLayout());
			pnlCPFCNPJ.setBorder(BorderFactory.createTitledBorder(null, "CPF/CNPJ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			pnlCPFCNPJ.setPreferredSize(new java.awt.Dimension(150,44));
			pnlCPFCNPJ.setMinimumSize(new java.awt.Dimension(18,44));
			// The number field takes the center and the CPF/CNPJ radio buttons sit to its west.
			pnlCPFCNPJ.add(getFtfCPFCNPJ(), BorderLayout.CENTER);
			pnlCPFCNPJ.add(getPnlRadioCpfCnpj(), BorderLayout.WEST);
		}
		return pnlCPFCNPJ;
	}

	/**
	 * This method initializes ftfCPFCNPJ	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getFtfCPFCNPJ() {
		if (ftfCPFCNPJ == null) {
			ftfCPFCNPJ = new JFormattedTextField();
			// Starts with the CPF mask to match rdbCpf being selected at creation.
			ftfCPFCNPJ.setFormatterFactory(Formatadores.getInstance().getCpfFormatterFactory());
			ftfCPFCNPJ.setPreferredSize(new java.awt.Dimension(1,1));
			ftfCPFCNPJ.addPropertyChangeListener("value", 
					new java.beans.PropertyChangeListener() {
						public void propertyChange(java.beans.PropertyChangeEvent e) {
							// A null value is skipped, so the setValue(null) calls in the radio
							// handlers clear the field without clearing the produtor's stored
							// number.
							if (getFtfCPFCNPJ().getValue() != null) {
							// Strips dots, slashes and hyphens in turn, so "123.456.789-09" is
							// stored as "12345678909".
							String numero = ((String)getFtfCPFCNPJ().getValue()).replaceAll("\\.","");
								numero = numero.replaceAll("/","");
								numero = numero.replaceAll("-","");
								// The digits go to the produtor's CPF/CNPJ object through
								// setValor, while atualizarDados reads them back through
								// getNumero.
								getProdutor().getCpfCnpj().setValor(numero);
							}
						}
				});
			}
		return ftfCPFCNPJ;
	}

	/**
	 * This method initializes pnlEMail	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlEMail() {
		if (pnlEMail == null) {
			pnlEMail = new JPanel();
			pnlEMail.setLayout(new BorderLayout());
			pnlEMail.setBorder(BorderFactory.createTitledBorder(null, "E-Mail", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			pnlEMail.setPreferredSize(new java.awt.Dimension(100,44));
			pnlEMail.setMinimumSize(new java.awt.Dimension(14,44));
			pnlEMail.add(getFtfEMail(), BorderLayout.CENTER);
		}
		return pnlEMail;
	}

	/**
	 * This method initializes ftfEMail	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getFtfEMail() {
		if (ftfEMail == null) {
			ftfEMail = new JFormattedTextField();
			ftfEMail.setPreferredSize(new java.awt.Dimension(1,1));
			ftfEMail.setMinimumSize(new java.awt.Dimension(1,1));
			// The document is created with 40 and then given setMaxChars(40).
			ftfEMail.setDocument(this.getMldEmail());	
			ftfEMail.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// Copies the e-mail text into the produtor when focus leaves the field.
					getProdutor().setEMail(getFtfEMail().getText());
				}
			});
		}
		return ftfEMail;
	}

	/**
	 * This method initializes pnlFax	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFax() {
		if (pnlFax == null) {
			FlowLayout flowLayout = new FlowLayout();
			pnlFax = new JPanel();
			pnlFax.setLayout(flowLayout);
			pnlFax.setBorder(BorderFactory.createTitledBorder(null, "Fax", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			pnlFax.setPreferredSize(new java.awt.Dimension(100,44));
			pnlFax.setMinimumSize(new java.awt.Dimension(60,44));
			// Left-aligned FlowLayout with zero gaps keeps the fax field at its preferred 95-pixel
			// width instead of stretching it.
			flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			flowLayout.setHgap(0);
			flowLayout.setVgap(0);
			pnlFax.add(getFtfFax(), null);
		}
		return pnlFax;
	}

	/**
	 * This method initializes ftfFax	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getFtfFax() {
		if (ftfFax == null) {
			ftfFax = new JFormattedTextField();
			// Uses the same phone mask as the three phone fields.
			ftfFax.setFormatterFactory(Formatadores.getInstance().getFoneFormatterFactory());
			ftfFax.setPreferredSize(new java.awt.Dimension(95,19));
			ftfFax.addPropertyChangeListener("value", 
					new java.beans.PropertyChangeListener() {
						public void propertyChange(java.beans.PropertyChangeEvent e) {
							// Writes the committed value as a String; setValue from atualizarDados
							// also lands here and writes the same value back.
							getProdutor().setFax((String)getFtfFax().getValue());
						}
					});
		}
		return ftfFax;
	}

	/**
	 * This method initializes pnlFones	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFones() {
		if (pnlFones == null) {
			FlowLayout flowLayout = new FlowLayout();
			pnlFones = new JPanel();
			pnlFones.setLayout(flowLayout);
			pnlFones.setMinimumSize(new java.awt.Dimension(240,44));
			// Width 240 fits the three 89-pixel phone fields side by side, about 267 pixels in
			// total, only partly; FlowLayout wraps what does not fit.
			pnlFones.setPreferredSize(new java.awt.Dimension(240,44));
			pnlFones.setBorder(BorderFactory.createTitledBorder(null, "Fones", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			flowLayout.setVgap(0);
			flowLayout.setHgap(0);
			// Three phone fields in order 1, 2, 3, each writing to the matching telefone property.
			pnlFones.add(getFtfFone1(), null);
			pnlFones.add(getFtfFone2(), null);
			pnlFones.add(getFtfFone3(), null);
		}
		return pnlFones;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			// The labels are created here rather than in their own getters, so they exist only
			// after this method has run.
			lblNumero = new JLabel();
			jLabel1 = new JLabel();
			jLabel = new JLabel();
			FlowLayout flowLayout = new FlowLayout();
			jPanel1 = new JPanel();
			jPanel1.setLayout(flowLayout);
			jPanel1.setPreferredSize(new java.awt.Dimension(150,44));
			// The minimum width of 270 is larger than the preferred 150.
			jPanel1.setMinimumSize(new java.awt.Dimension(270,44));
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "C.I./RG", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			lblNumero.setText("N.:");
			jLabel.setText("Org.:");
			flowLayout.setHgap(0);
			flowLayout.setVgap(0);
			flowLayout.setAlignment(FlowLayout.LEFT);
			// Order of children: "N.:" label, number field, "Org.:" label, issuing-body field,
			// then jLabel1, which has no text.
			jPanel1.add(lblNumero, null);
			jPanel1.add(getTxfNumeroRegistro(), null);
			jPanel1.add(jLabel, null);
			jPanel1.add(getTxfOrgao(), null);
			jPanel1.add(jLabel1, null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes ftfFone1	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getFtfFone1() {
		if (ftfFone1 == null) {
			ftfFone1 = new JFormattedTextField();
			// Phone mask from Formatadores; the text cursor is set explicitly on the field.
			ftfFone1.setFormatterFactory(Formatadores.getInstance().getFoneFormatterFactory());
			ftfFone1.setPreferredSize(new java.awt.Dimension(89,19));
			ftfFone1.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
			ftfFone1.addPropertyChangeListener("value", 
					new java.beans.PropertyChangeListener() {
						public void propertyChange(java.beans.PropertyChangeEvent e) {
							// Stores the committed value cast to String as telefone1.
							getProdutor().setTelefone1((String)getFtfFone1().getValue());
						}
					});
		}
		return ftfFone1;
	}

	/**
	 * This method initializes ftfFone2	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getFtfFone2() {
		if (ftfFone2 == null) {
			ftfFone2 = new JFormattedTextField();
			ftfFone2.setFormatterFactory(Formatadores.getInstance().getFoneFormatterFactory());
			ftfFone2.setPreferredSize(new java.awt.Dimension(89,19));
			ftfFone2.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
			ftfFone2.addPropertyChangeListener("value", 
					new java.beans.PropertyChangeListener() {
						public void propertyChange(java.beans.PropertyChangeEvent e) {
							// Stores the committed value cast to String as telefone2.
							getProdutor().setTelefone2((String)getFtfFone2().getValue());
						}
					});
		}
		return ftfFone2;
	}

	/**
	 * This method initializes txfNumeroRegistro	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxfNumeroRegistro() {
		if (txfNumeroRegistro == null) {
			// A plain JTextField with a document limited by getMldRegistro.
			txfNumeroRegistro = new JTextField();
			txfNumeroRegistro.setPreferredSize(new java.awt.Dimension(60,19));
			txfNumeroRegistro.setDocument(this.getMldRegistro());
			txfNumeroRegistro.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// Writes into the produtor's registration object, not a direct produtor field.
					getProdutor().getRegistro().setNumero(getTxfNumeroRegistro().getText());
				}
			});
		}
		return txfNumeroRegistro;
	}

	/**
	 * This method initializes txfOrgao	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxfOrgao() {
		if (txfOrgao == null) {
			txfOrgao = new JFormattedTextField();
			txfOrgao.setPreferredSize(new java.awt.Dimension(65,19));
			// Limited by the issuing-body document, created with 6 and then given setMaxChars(20).
			txfOrgao.setDocument(this.getMdlOrgaoExpeditor());
			txfOrgao.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// Writes the issuing body into the same registration object as the number.
					getProdutor().getRegistro().setOrgao(getTxfOrgao().getText());
				}
			});
		}
		return txfOrgao;
	}

	/**
	 * This method initializes cpfCnpjGroup	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getCpfCnpjGroup() {
		if (cpfCnpjGroup == null) {
			// Only one of CPF and CNPJ can be selected at a time.
			cpfCnpjGroup = new ButtonGroup();
			cpfCnpjGroup.add(getRdbCpf());
			cpfCnpjGroup.add(getRdbCnpj());
		}
		return cpfCnpjGroup;
	}

	/**
	 * This method initializes pnlRadioCpfCnpj	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlRadioCpfCnpj() {
		if (pnlRadioCpfCnpj == null) {
			FlowLayout flowLayout = new FlowLayout();
			pnlRadioCpfCnpj = new JPanel();
			pnlRadioCpfCnpj.setLayout(flowLayout);
			pnlRadioCpfCnpj.setPreferredSize(new java.awt.Dimension(106,15));
			pnlRadioCpfCnpj.setMinimumSize(new java.awt.Dimension(118,15));
			flowLayout.setVgap(0);
			flowLayout.setHgap(0);
			pnlRadioCpfCnpj.add(getRdbCpf(), null);
			pnlRadioCpfCnpj.add(getRdbCnpj(), null);
			// Called for its side effect of grouping the two buttons.
			getCpfCnpjGroup();
		}
		return pnlRadioCpfCnpj;
	}

	/**
	 * This method initializes rdbCpf	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRdbCpf() {
		if (rdbCpf == null) {
			rdbCpf = new JRadioButton();
			rdbCpf.setText("CPF");
			// Starts selected, which is why the Sim and Não getters disable themselves at
			// creation.
			rdbCpf.setSelected(true);
			rdbCpf.setMnemonic(java.awt.event.KeyEvent.VK_C);
			rdbCpf.setPreferredSize(new java.awt.Dimension(48,13));
			rdbCpf.setMinimumSize(new java.awt.Dimension(48,13));
			rdbCpf.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Choosing CPF closes the legal-entity fields and the optante buttons,
					// whatever the bean's edit mode.
					getTxfNomeDirigente().setEditable(false);
					getRdbSim().setEnabled(false);
					getRdbNao().setEnabled(false);
					getTxfCargo().setEditable(false);
					// Clears the number shown; because the number listener skips null, the
					// produtor keeps its previous number until a new one is committed.
					getFtfCPFCNPJ().setValue(null);
					// Focus is moved after current event handling so the user can type the new
					// number right away.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getFtfCPFCNPJ().requestFocus();
						}
					});
					// The CPF mask is installed after the field has been cleared.
					getFtfCPFCNPJ().setFormatterFactory(Formatadores.getInstance().getCpfFormatterFactory());
				}
			});    
		}
		return rdbCpf;
	}
	
	/**
	 * This method initializes rdbCnpj	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	public JRadioButton getRdbCnpj() {
		if (rdbCnpj == null) {
			rdbCnpj = new JRadioButton();
			rdbCnpj.setText("CNPJ");
			rdbCnpj.setMnemonic(java.awt.event.KeyEvent.VK_N);
			rdbCnpj.setMinimumSize(new java.awt.Dimension(55,13));
			rdbCnpj.setPreferredSize(new java.awt.Dimension(58,13));
			// Starts enabled; setEditable can disable it later.
			rdbCnpj.setEnabled(true);
			rdbCnpj.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Choosing CNPJ opens director, role and the optante buttons; this button is
					// only enabled in edit mode, which keeps those fields from opening otherwise.
					getTxfNomeDirigente().setEditable(true);
					getTxfCargo().setEditable(true);
					getRdbSim().setEnabled(true);
					getRdbNao().setEnabled(true);
					getFtfCPFCNPJ().setValue(null);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getFtfCPFCNPJ().requestFocus();
						}
					});
					// The CNPJ mask is installed after clearing, mirroring the CPF handler.
					getFtfCPFCNPJ().setFormatterFactory(Formatadores.getInstance().getCnpjFormatterFactory());
				}
			});    
		}
		return rdbCnpj;
	}	

	/**
	 * This method initializes mldNome	
	 * 	
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument	
	 */
	private MaxLengthDocument getMldNome() {
		if (mldNome == null) {
			// The name document gets a limit of 50 through its constructor.
			mldNome = new MaxLengthDocument(50);
		}
		return mldNome;
	}

	/**
	 * This method initializes mldNomeDirigente	
	 * 	
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument	
	 */
	private MaxLengthDocument getMldNomeDirigente() {
		if (mldNomeDirigente == null) {
			// Constructed with 40, then setMaxChars(50) is applied.
			mldNomeDirigente = new MaxLengthDocument(40);
			mldNomeDirigente.setMaxChars(50);
		}
		return mldNomeDirigente;
	}
	
	/**
	 * Inicializa o attributo mdlCargo
	 * 
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
	 */
	private MaxLengthDocument getMdlCargo() {
		if (mdlCargo == null) {
			// The role document gets 20 through its constructor.
			mdlCargo = new MaxLengthDocument(20);
		}
		return mdlCargo;
	}

	/**
	 * This method initializes mdlOrgaoExpeditor	
	 * 	
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument	
	 */
	private MaxLengthDocument getMdlOrgaoExpeditor() {
		if (mdlOrgaoExpeditor == null) {
			// Constructed with 6, then setMaxChars(20) is applied.
			mdlOrgaoExpeditor = new MaxLengthDocument(6);
			mdlOrgaoExpeditor.setMaxChars(20);
		}
		return mdlOrgaoExpeditor;
	}	
			
	/**
	 * This method initializes mldEmail	
	 * 	
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument	
	 */
	private MaxLengthDocument getMldEmail() {
		if (mldEmail == null) {
			mldEmail = new MaxLengthDocument(40);
			mldEmail.setMaxChars(40);
		}
		return mldEmail;
	}

	/**
	 * Obtém o indicador que este bean é editável.
	 * 
	 * @return <code>true</code> se este bean é editável e <code>false</code> 
	 * caso contrário.
	 */
	public boolean getEditable() {
		// Returns the flag last given to setEditable; it starts false, although the widgets start
		// editable until setEditable is called.
		return editable;
	}
	
	/**
	 * Atribui o indicador de editabilidade a este bean
	 * 
	 * @param editable O indicador de editabilidade a ser assumido
	 * pelo bean.
	 */
	public void setEditable(boolean editable) {
		// The flag is stored but atualizarDados reads the name field's editable state instead, so
		// both stay in step only through this method.
		this.editable = editable;
		
		this.getTxfNome().setEditable(editable);
		this.getFtfCPC().setEditable(editable);
		// Director and role follow the flag alone here; atualizarDados and the radio handlers also
		// tie them to CNPJ, so calling setProdutor after this re-applies that rule.
		this.getTxfNomeDirigente().setEditable(editable);
		this.getRdbCpf().setEnabled(editable);
		this.getRdbCnpj().setEnabled(editable);
		// os botões de optante pelo simples só ficam habilitados para CNPJ
		this.getRdbSim().setEnabled(editable && this.getRdbCnpj().isSelected());
		this.getRdbNao().setEnabled(editable && this.getRdbCnpj().isSelected());
		this.getFtfCPFCNPJ().setEditable(editable);
		this.getTxfCargo().setEditable(editable);
		this.getTxfNumeroRegistro().setEditable(editable);
		this.getTxfOrgao().setEditable(editable);
		this.getFtfFone1().setEditable(editable);
		this.getFtfFone2().setEditable(editable);
		this.getFtfFone3().setEditable(editable);
		this.getFtfFax().setEditable(editable);
		// The address bean gets the same flag, which also covers whatever it shows for its own
		// fields.
		this.getBeanEndereco().setEditable(editable);
		this.getFtfEMail().setEditable(editable);
		this.getFtfDataCadastro().setEditable(editable);
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// Empty placeholder panel with no children.
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
		}
		return jPanel;
	}

	/**
	 * This method initializes ftfFone3	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getFtfFone3() {
		if (ftfFone3 == null) {
			ftfFone3 = new JFormattedTextField();
			ftfFone3.setPreferredSize(new java.awt.Dimension(89,19));
			// Same phone mask and cursor as the other phone fields.
			ftfFone3.setFormatterFactory(Formatadores.getInstance().getFoneFormatterFactory());
			ftfFone3.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
			ftfFone3.addPropertyChangeListener("value", 
					new java.beans.PropertyChangeListener() {
						public void propertyChange(java.beans.PropertyChangeEvent e) {
							// Stores the committed value cast to String as telefone3.
							getProdutor().setTelefone3((String)getFtfFone3().getValue());
						}
					});
		}
		return ftfFone3;
	}

	/**
	 * This method initializes defaultFormatterFactory	
	 * 	
	 * @return javax.swing.text.DefaultFormatterFactory	
	 */
	private DefaultFormatterFactory getDefaultFormatterFactory() {
		if (defaultFormatterFactory == null) {
			defaultFormatterFactory = new DefaultFormatterFactory();
		}
		return defaultFormatterFactory;
	}

	/**
	 * This method initializes spinnerPrazoModel	
	 * 	
	 * @return javax.swing.SpinnerDateModel	
	 */
	private SpinnerDateModel getSpinnerPrazoModel() {
		if (spinnerPrazoModel == null) {
			spinnerPrazoModel = new SpinnerDateModel();
		}
		return spinnerPrazoModel;
	}

	/**
	 * This method initializes spinnerRenovacaoModel	
	 * 	
	 * @return javax.swing.SpinnerDateModel	
	 */
	private SpinnerDateModel getSpinnerRenovacaoModel() {
		if (spinnerRenovacaoModel == null) {
			spinnerRenovacaoModel = new SpinnerDateModel();
		}
		return spinnerRenovacaoModel;
	}

	/**
	 * This method initializes jPanel3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			// Empty placeholder panel for row 4, column 3.
			jPanel3 = new JPanel();
			jPanel3.setLayout(new BorderLayout());
		}
		return jPanel3;
	}

	/**
	 * This method initializes mldRegistro	
	 * 	
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument	
	 */
	private MaxLengthDocument getMldRegistro() {
		if (mldRegistro == null) {
			// Built with the no-argument constructor and then given setMaxChars(20).
			mldRegistro = new MaxLengthDocument();
			mldRegistro.setMaxChars(20);
		}
		return mldRegistro;
	}

	/**
	 * This method initializes jPanel4	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			jPanel4 = new JPanel();
			jPanel4.setLayout(new BorderLayout());
			// Unlike the other panels, the title uses an explicit bold 12-point Dialog font in
			// black.
			jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Data Inscrição", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), java.awt.Color.black));
			jPanel4.add(getFtfDataCadastro(), BorderLayout.CENTER);
		}
		return jPanel4;
	}

	/**
	 * This method initializes ftfDataCadastro	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getFtfDataCadastro() {
		if (ftfDataCadastro == null) {
			ftfDataCadastro = new JFormattedTextField();
			// The date mask constrains typing; the listener below receives the committed text.
			ftfDataCadastro.setFormatterFactory(Formatadores.getInstance().getDateMaskFormatterFactory());
			ftfDataCadastro.addPropertyChangeListener("value", 
					new java.beans.PropertyChangeListener() {
						public void propertyChange(java.beans.PropertyChangeEvent e) {
							try {
								// Only String values are parsed; null, set by atualizarDados when
								// there is no date, is ignored and leaves the produtor's date as
								// it was.
								if (getFtfDataCadastro().getValue() instanceof String) {
									String dataCadastro = (String)getFtfDataCadastro().getValue();
									// Util.string2Date can throw ParseException for unparseable
									// text or DataInvalidaException, both handled below.
									getProdutor().setDataCadastro(Util.string2Date(dataCadastro));
								}
							} catch (ParseException pex) {
								pex.printStackTrace();
								// An unparseable entry shows a fixed message and leaves the
								// produtor's date unchanged.
								Mensagens.mensagemErro("Data de cadastro inválida!");
							} catch (DataInvalidaException die) {
								die.printStackTrace();
								// An invalid date shows the exception's message and then returns
								// focus to the field after the current event is handled, so the
								// user can correct it.
								Mensagens.mensagemErro(die);
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										getFtfDataCadastro().requestFocus();
									}
								});
							}
						}
					});			
		}
		return ftfDataCadastro;
	}	
}
