/*
 * Swing panel that shows one Endereco and writes the user's edits back into it. setEndereco stores
 * the object and copies its street, district, city, UF and CEP into the widgets. After that, each
 * text field pushes its text into the same object when it loses focus, and the UF combo box pushes
 * its selection on every action event. Lazy getters build each widget once, so initialize,
 * atualizarDados and setEditable all work on the same instances. setEndereco must run before the
 * user leaves any field, because the listeners call methods on getEndereco() without a null check.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.enderecos.CEP;
import mivifen.sic.cerne.enderecos.Endereco;
import mivifen.sic.gui.cerne.util.Formatadores;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Bean que representa um endereço, para ser utilizado em qualquer tela que necessite
 * representar um endereço
 */
public class BeanEndereco extends JPanel {

  /**
   * The Endereco being shown and edited; setEndereco stores the caller's reference, so the focus
   * and combo listeners change the caller's object directly.
   */
  private Endereco endereco;

  private JPanel pnlEndereco = null;
  private JPanel pnlBairro = null;
  private JPanel pnlCidade = null;
  private JPanel pnlUF = null;
  private JPanel pnlCEP = null;
  private JFormattedTextField ftfCEP = null;
  private JPanel pnlFones = null;
  private JFormattedTextField ftfFone1 = null;
  private JFormattedTextField ftfFone2 = null;
  private JPanel pnlFax = null;
  private JFormattedTextField ftfFax = null;
  private JTextField txfEndereco = null;
  private JTextField txfBairro = null;
  private JTextField txfCidade = null;
  private JComboBox cbxUF = null;
  private DefaultComboBoxModel mdlUF = null;
  private MaxLengthDocument mldEndereco = null;
  private MaxLengthDocument mldBairro = null;
  private MaxLengthDocument mldCidade = null;

  /**
   * Remembers the last value passed to setEditable; it starts false even though the widgets are
   * created editable, so getEditable reports false until setEditable is first called.
   */
  private boolean editable;

  /**
 * Construtor Padrão
 */
public BeanEndereco() {
    super();
    initialize();
  }

  /**
 * Inicializa o layout
 */
private void initialize() {
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    // A four-column grid: row 0 holds the street panel across all four columns, row 1 holds the
    // district (columns 0 and 1), city (column 2) and UF (column 3), and row 2 holds the CEP in
    // column 0.
    this.setLayout(new GridBagLayout());
    this.setSize(516, 152);
    // The constraints used below share 2-pixel insets, horizontal fill and weightx 1.0, so the
    // panels stretch sideways together when the bean is widened, and weighty 1.0 splits extra
    // height among the rows.
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.ipadx = 0;
    gridBagConstraints1.ipady = 0;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.weighty = 1.0D;
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = 2;
    gridBagConstraints2.ipadx = 0;
    gridBagConstraints2.ipady = 0;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.weightx = 1.0D;
    gridBagConstraints2.weighty = 1.0D;
    gridBagConstraints3.gridx = 2;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.ipadx = 0;
    gridBagConstraints3.ipady = 0;
    gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.weightx = 1.0D;
    gridBagConstraints3.weighty = 1.0D;
    gridBagConstraints4.gridx = 3;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.ipadx = 0;
    gridBagConstraints4.ipady = 0;
    gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.weightx = 1.0D;
    gridBagConstraints4.weighty = 1.0D;
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.ipadx = 0;
    gridBagConstraints5.ipady = 0;
    gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.weightx = 1.0D;
    gridBagConstraints5.weighty = 1.0D;
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.gridwidth = 2;
    gridBagConstraints6.ipadx = 0;
    gridBagConstraints6.ipady = 0;
    gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.weightx = 1.0D;
    gridBagConstraints7.gridx = 3;
    gridBagConstraints7.gridy = 2;
    gridBagConstraints7.ipadx = 0;
    gridBagConstraints7.ipady = 0;
    gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.weightx = 1.0D;
    // Each getPnl call builds its panel, and through it the inner field and its listener, on first
    // use, so these add calls are what create the widgets.
    this.add(getPnlEndereco(), gridBagConstraints1);
    this.add(getPnlBairro(), gridBagConstraints2);
    this.add(getPnlCidade(), gridBagConstraints3);
    this.add(getPnlUF(), gridBagConstraints4);
    this.add(getPnlCEP(), gridBagConstraints5);
  }

  /**
 * Captura o atributo "endereco" deste bean
 * @return endereco.
 */
public Endereco getEndereco() {
    // Returns the same instance given to setEndereco, with any edits the listeners have written
    // into it; null before setEndereco is called.
    return this.endereco;
  }

  /**
 * Atribui o endereço a exibir
 * 
 * @param endereco
 */
public void setEndereco(Endereco endereco) {
    // The reference is stored before atualizarDados runs, because changing the combo box selection
    // fires its action listener, which calls getEndereco() and writes the UF back.
    this.endereco = endereco;
    atualizarDados();
  }

  /**
 * Atualiza as informações de exibição baseado no endereço
 */
private void atualizarDados() {
    // setText fires no focus events, so loading the text fields here writes nothing back into
    // endereco; only the UF step below does.
    getTxfEndereco().setText(endereco.getLogradouro());
    getTxfBairro().setText(endereco.getBairro());
    getTxfCidade().setText(endereco.getCidade());
    // The selection is set on the model, and the combo box listening to it fires an action event
    // when the selection changes, so endereco receives the same UF back.
    getMdlUF().setSelectedItem(endereco.getUf());
    // The CEP field gets the inner value of the CEP object, and how that value is displayed
    // depends on the formatter factory set in getFtfCEP.
    getFtfCEP().setValue(endereco.getCep().getCep());
  }

  /**
 * Painel com a exibição dos Endereço
 * 
 * @return Endereco.
 */
private JPanel getPnlEndereco() {
    if (pnlEndereco == null) {
      pnlEndereco = new JPanel();
      pnlEndereco.setLayout(new BorderLayout());
      // Null font and color let the look-and-feel defaults apply; the Bairro and Cidade panels
      // pass an explicit bold 12-point Dialog font in black instead.
      pnlEndereco.setBorder(BorderFactory.createTitledBorder(null, "Endereço", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
      pnlEndereco.setPreferredSize(new Dimension(300, 44));
      pnlEndereco.add(getTxfEndereco(), BorderLayout.CENTER);
    }
    return pnlEndereco;
  }

  /**
 * Painel com a exibição do Bairro
 * 
 * @return Bairro.
 */
private JPanel getPnlBairro() {
    if (pnlBairro == null) {
      pnlBairro = new JPanel();
      pnlBairro.setLayout(new BorderLayout());
      pnlBairro.setBorder(BorderFactory.createTitledBorder(null, "Bairro", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
      pnlBairro.setPreferredSize(new Dimension(150, 44));
      pnlBairro.add(getTxfBairro(), BorderLayout.CENTER);
    }
    return pnlBairro;
  }

  /**
 * Painel com a exibição da Cidade
 * 
 * @return Cidade.
 */
private JPanel getPnlCidade() {
    if (pnlCidade == null) {
      pnlCidade = new JPanel();
      pnlCidade.setLayout(new BorderLayout());
      pnlCidade.setBorder(BorderFactory.createTitledBorder(null, "Cidade", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
      pnlCidade.setPreferredSize(new Dimension(100, 44));
      pnlCidade.add(getTxfCidade(), BorderLayout.CENTER);
    }
    return pnlCidade;
  }

  /**
 * Painel com a exibição da UF
 * 
 * @return UF.
 */
private JPanel getPnlUF() {
    if (pnlUF == null) {
      pnlUF = new JPanel();
      pnlUF.setLayout(new BorderLayout());
      pnlUF.setBorder(BorderFactory.createTitledBorder(null, "UF", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
      pnlUF.setPreferredSize(new Dimension(50, 44));
      pnlUF.add(getCbxUF(), BorderLayout.CENTER);
    }
    return pnlUF;
  }

  /**
 * Painel com a exibição do CEP
 * 
 * @return CEP.
 */
private JPanel getPnlCEP() {
    if (pnlCEP == null) {
      pnlCEP = new JPanel();
      pnlCEP.setLayout(new BorderLayout());
      pnlCEP.setBorder(BorderFactory.createTitledBorder(null, "CEP", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
      pnlCEP.setPreferredSize(new Dimension(42, 44));
      pnlCEP.setMaximumSize(new Dimension(42, 46));
      pnlCEP.add(getFtfCEP(), BorderLayout.CENTER);
    }
    return pnlCEP;
  }

  /**
 * Captura o CEP
 * @return CEP.
 */
private JFormattedTextField getFtfCEP() {
    if (ftfCEP == null) {
      ftfCEP = new JFormattedTextField();
      // The formatter factory controls how the value set in atualizarDados is displayed and
      // edited; the focus listener below reads only the resulting display text.
      ftfCEP.setFormatterFactory(Formatadores.getInstance().getCepFormatterFactory());
      ftfCEP.setPreferredSize(new Dimension(32, 20));
      ftfCEP.setMinimumSize(new Dimension(32, 20));
      ftfCEP.setMaximumSize(new Dimension(32, 20));
      ftfCEP.addFocusListener(new FocusAdapter() {

        @Override
        public void focusLost(FocusEvent e) {
          // On focus loss, a new CEP is built from the field's displayed text rather than from
          // getValue(), and it replaces the address's CEP every time, even if the text did not
          // change.
          getEndereco().setCep(new CEP(getFtfCEP().getText()));
        }
      });
    }
    return ftfCEP;
  }

  /**
 * Captura o Endereço
 * @return Endereco.
 */
private JTextField getTxfEndereco() {
    if (txfEndereco == null) {
      txfEndereco = new JTextField();
      txfEndereco.setDocument(getMldEndereco());
      // Changes reach the address only when the field loses focus, so text that is still being
      // typed is not yet stored if a caller reads getEndereco() while focus remains here.
      txfEndereco.addFocusListener(new FocusAdapter() {

        @Override
        public void focusLost(FocusEvent e) {
          // Overwrites the street with the full field text each time focus leaves, including an
          // empty string if the field was cleared.
          getEndereco().setLogradouro(getTxfEndereco().getText());
        }
      });
    }
    return txfEndereco;
  }

  /**
 * Captura o Bairro
 * @return Bairro.
 */
private JTextField getTxfBairro() {
    if (txfBairro == null) {
      txfBairro = new JTextField();
      txfBairro.setDocument(getMldBairro());
      txfBairro.addFocusListener(new FocusAdapter() {

        @Override
        public void focusLost(FocusEvent e) {
          getEndereco().setBairro(getTxfBairro().getText());
        }
      });
    }
    return txfBairro;
  }

  /**
 * Captura a Cidade
 * @return Cidade.
 */
public JTextField getTxfCidade() {
    if (txfCidade == null) {
      txfCidade = new JTextField();
      txfCidade.setDocument(getMldCidade());
      // Same focus-lost write-back as the street and district fields; because this getter is
      // public, text a caller sets on the returned field does not reach endereco until the field
      // gains and then loses focus.
      txfCidade.addFocusListener(new FocusAdapter() {

        @Override
        public void focusLost(FocusEvent e) {
          getEndereco().setCidade(getTxfCidade().getText());
        }
      });
    }
    return txfCidade;
  }

  /**
 * Captura a UF
 * @return UF.
 */
public JComboBox getCbxUF() {
    if (cbxUF == null) {
      cbxUF = new JComboBox();
      cbxUF.setModel(getMdlUF());
      // Action events fire on user selection and also whenever the model's selection changes, so
      // this listener also runs from atualizarDados.
      cbxUF.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          // Every element getMdlUF adds is a String, so the cast holds for choices made from the
          // list.
          getEndereco().setUf((String) getMdlUF().getSelectedItem());
        }
      });
    }
    return cbxUF;
  }

  /**
 * Captura o Combo-UF
 * @return UF.
 */
public DefaultComboBoxModel getMdlUF() {
    // The model is created and its default selected before getCbxUF attaches the action listener,
    // so that default writes nothing into endereco.
    if (mdlUF == null) {
      mdlUF = new DefaultComboBoxModel();
      // The empty first entry lets the combo box show, and store back, an address with no UF.
      mdlUF.addElement("");
      mdlUF.addElement("AC");
      mdlUF.addElement("AL");
      mdlUF.addElement("AM");
      mdlUF.addElement("AP");
      mdlUF.addElement("BA");
      mdlUF.addElement("CE");
      mdlUF.addElement("DF");
      mdlUF.addElement("ES");
      mdlUF.addElement("GO");
      mdlUF.addElement("MA");
      mdlUF.addElement("MG");
      mdlUF.addElement("MS");
      mdlUF.addElement("MT");
      mdlUF.addElement("PA");
      mdlUF.addElement("PB");
      mdlUF.addElement("PE");
      mdlUF.addElement("PI");
      mdlUF.addElement("PR");
      mdlUF.addElement("RJ");
      mdlUF.addElement("RN");
      mdlUF.addElement("RO");
      mdlUF.addElement("RR");
      mdlUF.addElement("RS");
      mdlUF.addElement("SC");
      mdlUF.addElement("SE");
      mdlUF.addElement("SP");
      mdlUF.addElement("TO");
      // Default selection for a new panel; it stays shown until setEndereco replaces it with the
      // address's own UF.
      mdlUF.setSelectedItem("PE");
    }
    return mdlUF;
  }

  /**
   * Lazily built documents that back the three text fields, each constructed with a numeric size
   * argument for MaxLengthDocument.
   */
  private MaxLengthDocument getMldEndereco() {
    if (mldEndereco == null) {
      mldEndereco = new MaxLengthDocument(60);
    }
    return mldEndereco;
  }

  private MaxLengthDocument getMldBairro() {
    if (mldBairro == null) {
      mldBairro = new MaxLengthDocument(20);
    }
    return mldBairro;
  }

  /**
   * The city document receives 20 in its constructor and then setMaxChars(25) on the same
   * instance, which runs last.
   */
  private MaxLengthDocument getMldCidade() {
    if (mldCidade == null) {
      mldCidade = new MaxLengthDocument(20);
      mldCidade.setMaxChars(25);
    }
    return mldCidade;
  }

  /**
 * Define se o endereço pode ser editado
 * 
 * @param editable
 */
public void setEditable(boolean editable) {
    // The flag is stored first and then each widget is updated, which also forces creation of any
    // widget not yet built.
    this.editable = editable;
    getTxfEndereco().setEditable(editable);
    getTxfBairro().setEditable(editable);
    getTxfCidade().setEditable(editable);
    // The combo box is disabled rather than made non-editable, because JComboBox.setEditable only
    // controls a typed-in text field and would still let the user change the selection.
    getCbxUF().setEnabled(editable);
    getFtfCEP().setEditable(editable);
  }

  /**
 * Verifica se o endereço pode ser editado
 * 
 * @return true, se pode ser editado<br>false, caso não possa ser editado
 */
public boolean getEditable() {
    // Returns the stored flag, not the current state of the widgets.
    return editable;
  }
}
