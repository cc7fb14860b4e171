/*
 * Swing modal dialog that edits one PlanoDivulgacao. Ten text fields sit in a main panel and two
 * titled sub-panels, and getter methods build them on first use; each field is bound to its own
 * MaxLengthDocument with a fixed character count. setPlanoDivulgacao stores the plan and, when it
 * is non-null, copies its values into the fields through atualizarDados. The Confirmar button runs
 * confirmar, which checks five required fields with validaDados. Only if all five are non-empty
 * does it write all ten field texts back into the same plan object and call ok(). Cancelar calls
 * cancel() and writes nothing.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.PlanoDivulgacao;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Keeps one component per field and builds each on first request, so the getters can be called in
 * any order and return the same instance afterwards. The edited plan is held by reference, so a
 * caller keeping the same object sees the values written by confirmar.
 */
public class DialogoPlanoDivulgacao extends ModalDialog {

  /**
   * Plan being edited; null until setPlanoDivulgacao is called with a value. confirmar writes
   * straight into this object through its setters.
   */
  private PlanoDivulgacao planoDivulgacao;
  private JPanel jContentPane = null;
  private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
  private JPanel pnlPlanoDivulgacao = null;
  private JLabel lblTitulo = null;
  private JTextField txfPeca = null;
  /**
   * Document model for txfPeca. Each mdl field backs exactly one text field, but the pairing does
   * not always follow the names: mdlMarca backs txfVizualizacao and mdlFormatoOutros backs
   * txfProporcaoOutros.
   */
  private MaxLengthDocument mdlPeca = null;
  private JLabel jLabel = null;
  private JLabel jLabel1 = null;
  private JLabel jLabel2 = null;
  private JPanel jPanel = null;
  private JLabel jLabel3 = null;
  private JTextField txfFormatoSic = null;
  private JLabel jLabel4 = null;
  private JTextField txfDimensoesSic = null;
  private JLabel jLabel5 = null;
  private JTextField txfPosicaoSic = null;
  private JTextField txfVeiculo = null;
  private JTextField txfTamanho = null;
  private JTextField txfVizualizacao = null;
  private JPanel jPanel1 = null;
  private JLabel jLabel6 = null;
  private JTextField txfProporcaoOutros = null;
  private JLabel jLabel7 = null;
  private JTextField txfDimensoesOutros = null;
  private JLabel jLabel8 = null;
  private JTextField txfPosicaoOutros = null;
  private MaxLengthDocument mdlVeiculo = null;
  private MaxLengthDocument mdlTamanho = null;
  private MaxLengthDocument mdlFormatoSic = null;
  private MaxLengthDocument mdlDimensoesSic = null;
  private MaxLengthDocument mdlPosicaoSic = null;
  private MaxLengthDocument mdlFormatoOutros = null;
  private MaxLengthDocument mdlDimensoesOutros = null;
  private MaxLengthDocument mdlPosicaoOutros = null;
  private MaxLengthDocument mdlMarca = null;
  /**
   * This is the default constructor
   */
  public DialogoPlanoDivulgacao() {
    super();
    // Builds the whole component tree during construction, so every text field and label exists
    // before setPlanoDivulgacao or a button click can reach them.
    initialize();
  }
  /**
   * This method initializes this
   */
  private void initialize() {
    // Fixed dialog size of 466 by 435 pixels, set before the content pane is installed.
    this.setSize(466, 435);
    this.setContentPane(getJContentPane());
  }

  /**
   * This method initializes jContentPane
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    // Lazy-creation pattern used by every getter in this class: build the component once while the
    // field is null, then return the stored instance on later calls.
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      // Buttons take the SOUTH slot and the form takes CENTER, so any spare height from the fixed
      // dialog size goes to the form panel.
      jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
      jContentPane.add(getPnlPlanoDivulgacao(), BorderLayout.CENTER);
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
      // Maps the two button events onto the dialog flow. Cancelar goes straight to the inherited
      // cancel() without touching the plan. Confirmar goes through confirmar(), which calls ok()
      // only when validation passes.
      beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
        public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
          cancel();
        }

        public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
          confirmar();
        }
      });
    }
    return beanBotoesDialogoEditar;
  }

  /**
   * This method initializes pnlPlanoDivulgacao
   *
   * @return javax.swing.JPanel
   */
  private JPanel getPnlPlanoDivulgacao() {
    // Builds the main grid on first call. Column 0 holds right-aligned labels anchored EAST;
    // column 1 holds text fields that stretch horizontally with weightx 1.0. Both sub-panels span
    // the two columns.
    if (pnlPlanoDivulgacao == null) {
      jLabel2 = new JLabel();
      jLabel1 = new JLabel();
      jLabel = new JLabel();
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
      lblTitulo = new JLabel();
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      pnlPlanoDivulgacao = new JPanel();
      pnlPlanoDivulgacao.setLayout(new GridBagLayout());
      // Outer title uses an explicit bold 12-point Dialog font and the color (51, 51, 51), unlike
      // the two sub-panel borders.
      pnlPlanoDivulgacao.setBorder(BorderFactory.createTitledBorder(null, "Plano de Divulgação", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      lblTitulo.setText("Peça de Divulgação:");
      lblTitulo.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.weightx = 1.0D;
      gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints1.anchor = GridBagConstraints.EAST;
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 1;
      gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints3.anchor = GridBagConstraints.EAST;
      jLabel.setText("Veículo de Divulgação:");
      jLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints4.anchor = GridBagConstraints.EAST;
      jLabel1.setText("Tamanho/Duração da Peça:");
      jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints5.gridx = 0;
      // The Marca row uses gridy 12 and the sub-panels use gridy 6 and 9. GridBagLayout gives
      // empty rows no height, so rows 3 to 5 and 10 to 11 collapse. The visual order is Peça,
      // Veículo, Tamanho, the SIC logo panel, the other-sponsors panel, then Marca.
      gridBagConstraints5.gridy = 12;
      gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints5.anchor = GridBagConstraints.EAST;
      jLabel2.setText("Vizualização/Marca do Projeto:");
      jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 6;
      gridBagConstraints6.fill = GridBagConstraints.BOTH;
      // The SIC logo panel spans both columns (gridwidth 2) and rows 6 to 8 (gridheight 3),
      // filling its cells in both directions.
      gridBagConstraints6.gridwidth = 2;
      gridBagConstraints6.gridheight = 3;
      gridBagConstraints14.gridx = 1;
      gridBagConstraints14.gridy = 1;
      gridBagConstraints14.weightx = 1.0D;
      gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints15.gridx = 1;
      gridBagConstraints15.gridy = 2;
      gridBagConstraints15.weightx = 1.0D;
      gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints16.gridx = 1;
      gridBagConstraints16.gridy = 12;
      gridBagConstraints16.weightx = 1.0D;
      gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints16.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints17.gridx = 0;
      gridBagConstraints17.gridy = 9;
      // The other-sponsors panel gets the same two-column span and fill, but is only one row high.
      gridBagConstraints17.fill = GridBagConstraints.BOTH;
      gridBagConstraints17.gridwidth = 2;
      // Components are added after all constraints are filled in. GridBagLayout copies the
      // constraints on add, so changing a GridBagConstraints object afterwards would not move the
      // component.
      pnlPlanoDivulgacao.add(lblTitulo, gridBagConstraints1);
      pnlPlanoDivulgacao.add(getTxfPeca(), gridBagConstraints2);
      pnlPlanoDivulgacao.add(jLabel, gridBagConstraints3);
      pnlPlanoDivulgacao.add(jLabel1, gridBagConstraints4);
      pnlPlanoDivulgacao.add(jLabel2, gridBagConstraints5);
      pnlPlanoDivulgacao.add(getJPanel(), gridBagConstraints6);
      pnlPlanoDivulgacao.add(getTxfVeiculo(), gridBagConstraints14);
      pnlPlanoDivulgacao.add(getTxfTamanho(), gridBagConstraints15);
      pnlPlanoDivulgacao.add(getTxfVizualizacao(), gridBagConstraints16);
      pnlPlanoDivulgacao.add(getJPanel1(), gridBagConstraints17);
    }
    return pnlPlanoDivulgacao;
  }

  /**
   * This method initializes txfPeca
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfPeca() {
    if (txfPeca == null) {
      txfPeca = new JTextField();
      // Installs the length-limited document before any text is set, so both typed input and text
      // from atualizarDados go through it.
      txfPeca.setDocument(getMdlPeca());
    }
    return txfPeca;
  }

  /**
   * This method initializes mdlPeca
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlPeca() {
    if (mdlPeca == null) {
      mdlPeca = new MaxLengthDocument();
      // Passes 25 to setMaxChars. Each field's value is set only once, here, when its document is
      // first created.
      mdlPeca.setMaxChars(25);
    }
    return mdlPeca;
  }

  /**
   * Returns the Peça label. It is non-null after construction, because the constructor builds
   * pnlPlanoDivulgacao, which creates this label.
   */
  public JLabel getLblTitulo() {
    return lblTitulo;
  }

  /**
   * This method initializes jPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel() {
    // Builds the SIC logo group: three label and field rows for Formato, Dimensões and Posição. It
    // uses the same EAST-anchored label and stretching field pattern as the main panel.
    if (jPanel == null) {
      jLabel5 = new JLabel();
      jLabel4 = new JLabel();
      jLabel3 = new JLabel();
      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
      jPanel = new JPanel();
      jPanel.setLayout(new GridBagLayout());
      jLabel3.setText("Formato:");
      // Title border with null font and color, so the look-and-feel defaults apply instead of the
      // bold 12-point title used on the outer panel.
      jPanel.setBorder(BorderFactory.createTitledBorder(null, "Logomarcas Governo do Estado / Funcultura-SIC", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
      gridBagConstraints8.gridx = 1;
      gridBagConstraints8.gridy = 0;
      gridBagConstraints8.weightx = 1.0D;
      gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
      // gridBagConstraints9 leaves gridx and gridy at RELATIVE. The Formato label is the first
      // component added to this panel, so it lands in column 0 of row 0, beside the field placed
      // at gridx 1, gridy 0.
      gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints9.anchor = GridBagConstraints.EAST;
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.gridy = 1;
      gridBagConstraints10.anchor = GridBagConstraints.EAST;
      gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
      jLabel4.setText("Dimensões:");
      gridBagConstraints11.gridx = 1;
      gridBagConstraints11.gridy = 1;
      gridBagConstraints11.weightx = 1.0D;
      gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints12.gridx = 0;
      gridBagConstraints12.gridy = 2;
      gridBagConstraints12.anchor = GridBagConstraints.EAST;
      gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
      jLabel5.setText("Posição:");
      gridBagConstraints13.gridx = 1;
      gridBagConstraints13.gridy = 2;
      gridBagConstraints13.weightx = 1.0D;
      gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
      jPanel.add(jLabel3, gridBagConstraints9);
      jPanel.add(getTxfFormatoSic(), gridBagConstraints8);
      jPanel.add(jLabel4, gridBagConstraints10);
      jPanel.add(getTxfDimensoesSic(), gridBagConstraints11);
      jPanel.add(jLabel5, gridBagConstraints12);
      jPanel.add(getTxfPosicaoSic(), gridBagConstraints13);
    }
    return jPanel;
  }

  /**
   * This method initializes txfFormatoSic
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfFormatoSic() {
    if (txfFormatoSic == null) {
      txfFormatoSic = new JTextField();
      txfFormatoSic.setDocument(getMdlFormatoSic());
    }
    return txfFormatoSic;
  }

  /**
   * This method initializes txfDimensoesSic
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfDimensoesSic() {
    if (txfDimensoesSic == null) {
      txfDimensoesSic = new JTextField();
      txfDimensoesSic.setDocument(getMdlDimensoesSic());
    }
    return txfDimensoesSic;
  }

  /**
   * This method initializes txfPosicaoSic
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfPosicaoSic() {
    if (txfPosicaoSic == null) {
      txfPosicaoSic = new JTextField();
      txfPosicaoSic.setDocument(getMdlPosicaoSic());
    }
    return txfPosicaoSic;
  }

  /**
   * This method initializes txfVeiculo
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfVeiculo() {
    if (txfVeiculo == null) {
      txfVeiculo = new JTextField();
      txfVeiculo.setDocument(getMdlVeiculo());
    }
    return txfVeiculo;
  }

  /**
   * This method initializes txfTamanho
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfTamanho() {
    if (txfTamanho == null) {
      txfTamanho = new JTextField();
      txfTamanho.setDocument(getMdlTamanho());
    }
    return txfTamanho;
  }

  /**
   * This method initializes txfVizualizacao
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfVizualizacao() {
    if (txfVizualizacao == null) {
      txfVizualizacao = new JTextField();
      // The Marca field is backed by mdlMarca with 30 passed to setMaxChars. Its text is read with
      // getMarca and stored with setMarca.
      txfVizualizacao.setDocument(getMdlMarca());
    }
    return txfVizualizacao;
  }

  /**
   * This method initializes jPanel1
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel1() {
    // Builds the other-sponsors group, with its rows set out of order: Dimensões at gridy 0,
    // Posição at gridy 1 and Proporção at gridy 3. Row 2 is empty and collapses, so the panel
    // shows Dimensões, Posição, Proporção from top to bottom, although Proporção is added first.
    if (jPanel1 == null) {
      jLabel8 = new JLabel();
      jLabel7 = new JLabel();
      jLabel6 = new JLabel();
      GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
      jPanel1 = new JPanel();
      jPanel1.setLayout(new GridBagLayout());
      jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Logomarcas de Outros Incentivadores", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
      gridBagConstraints19.gridx = 0;
      gridBagConstraints19.gridy = 3;
      gridBagConstraints19.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints19.anchor = GridBagConstraints.EAST;
      jLabel6.setText("Proporção:");
      gridBagConstraints20.gridx = 1;
      gridBagConstraints20.gridy = 3;
      gridBagConstraints20.weightx = 1.0D;
      gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints20.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints21.gridx = 0;
      gridBagConstraints21.gridy = 0;
      gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints21.anchor = GridBagConstraints.EAST;
      jLabel7.setText("Dimensões:");
      gridBagConstraints22.gridx = 1;
      gridBagConstraints22.gridy = 0;
      gridBagConstraints22.weightx = 1.0D;
      gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints22.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints24.gridx = 0;
      gridBagConstraints24.gridy = 1;
      gridBagConstraints24.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints24.anchor = GridBagConstraints.EAST;
      jLabel8.setText("Posição:");
      gridBagConstraints25.gridx = 1;
      gridBagConstraints25.gridy = 1;
      gridBagConstraints25.weightx = 1.0D;
      gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints25.insets = new Insets(5, 5, 5, 5);
      jPanel1.add(jLabel6, gridBagConstraints19);
      jPanel1.add(getTxfProporcaoOutros(), gridBagConstraints20);
      jPanel1.add(jLabel7, gridBagConstraints21);
      jPanel1.add(getTxfDimensoesOutros(), gridBagConstraints22);
      jPanel1.add(jLabel8, gridBagConstraints24);
      jPanel1.add(getTxfPosicaoOutros(), gridBagConstraints25);
    }
    return jPanel1;
  }

  /**
   * This method initializes txfProporcaoOutros
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfProporcaoOutros() {
    if (txfProporcaoOutros == null) {
      txfProporcaoOutros = new JTextField();
      // The Proporção field uses mdlFormatoOutros. In confirmar and atualizarDados it is copied to
      // and from the plan's formatoOutros property.
      txfProporcaoOutros.setDocument(getMdlFormatoOutros());
    }
    return txfProporcaoOutros;
  }

  /**
   * This method initializes txfDimensoesOutros
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfDimensoesOutros() {
    if (txfDimensoesOutros == null) {
      txfDimensoesOutros = new JTextField();
      txfDimensoesOutros.setDocument(getMdlDimensoesOutros());
    }
    return txfDimensoesOutros;
  }

  /**
   * This method initializes txfPosicaoOutros
   *
   * @return javax.swing.JTextField
   */
  private JTextField getTxfPosicaoOutros() {
    if (txfPosicaoOutros == null) {
      txfPosicaoOutros = new JTextField();
      txfPosicaoOutros.setDocument(getMdlPosicaoOutros());
    }
    return txfPosicaoOutros;
  }

  /**
   * This method initializes mdlVeiculo
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlVeiculo() {
    if (mdlVeiculo == null) {
      mdlVeiculo = new MaxLengthDocument();
      // Passes 30 to setMaxChars, the same value as mdlMarca.
      mdlVeiculo.setMaxChars(30);
    }
    return mdlVeiculo;
  }

  /**
   * This method initializes mdlTamanho
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlTamanho() {
    if (mdlTamanho == null) {
      mdlTamanho = new MaxLengthDocument();
      mdlTamanho.setMaxChars(20);
    }
    return mdlTamanho;
  }

  /**
   * This method initializes mdlFormatoSic
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlFormatoSic() {
    if (mdlFormatoSic == null) {
      mdlFormatoSic = new MaxLengthDocument();
      mdlFormatoSic.setMaxChars(10);
    }
    return mdlFormatoSic;
  }

  /**
   * This method initializes mdlDimensoesSic
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlDimensoesSic() {
    if (mdlDimensoesSic == null) {
      mdlDimensoesSic = new MaxLengthDocument();
      mdlDimensoesSic.setMaxChars(20);
    }
    return mdlDimensoesSic;
  }

  /**
   * This method initializes mdlPosicaoSic
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlPosicaoSic() {
    if (mdlPosicaoSic == null) {
      mdlPosicaoSic = new MaxLengthDocument();
      // The SIC and other-sponsor models are configured pairwise with matching values: 10 for
      // formato, 20 for dimensões and 18 for posição.
      mdlPosicaoSic.setMaxChars(18);
    }
    return mdlPosicaoSic;
  }

  /**
   * This method initializes mdlFormatoOutros
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlFormatoOutros() {
    if (mdlFormatoOutros == null) {
      mdlFormatoOutros = new MaxLengthDocument();
      mdlFormatoOutros.setMaxChars(10);
    }
    return mdlFormatoOutros;
  }

  /**
   * This method initializes mdlDimensoesOutros
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlDimensoesOutros() {
    if (mdlDimensoesOutros == null) {
      mdlDimensoesOutros = new MaxLengthDocument();
      mdlDimensoesOutros.setMaxChars(20);
    }
    return mdlDimensoesOutros;
  }

  /**
   * This method initializes mdlPosicaoOutros
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlPosicaoOutros() {
    if (mdlPosicaoOutros == null) {
      mdlPosicaoOutros = new MaxLengthDocument();
      mdlPosicaoOutros.setMaxChars(18);
    }
    return mdlPosicaoOutros;
  }

  /**
   * This method initializes mdlMarca
   *
   * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
   */
  private MaxLengthDocument getMdlMarca() {
    if (mdlMarca == null) {
      mdlMarca = new MaxLengthDocument();
      mdlMarca.setMaxChars(30);
    }
    return mdlMarca;
  }

  /**
   * Does nothing unless validaDados returns true; on failure no text is written and ok() is not
   * called. On success it copies all ten fields into the plan, including the optional Tamanho,
   * Marca and Outros fields, which may hold empty strings. getPlanoDivulgacao() must return a
   * non-null plan here.
   */
  private void confirmar() {
    if (validaDados()) {
      getPlanoDivulgacao().setPeca(getTxfPeca().getText());
      getPlanoDivulgacao().setVeiculo(getTxfVeiculo().getText());
      getPlanoDivulgacao().setTamanho(getTxfTamanho().getText());
      getPlanoDivulgacao().setMarca(getTxfVizualizacao().getText());
      getPlanoDivulgacao().setDimensaoFuncultura(getTxfDimensoesSic().getText());
      getPlanoDivulgacao().setFormatoFuncultura(getTxfFormatoSic().getText());
      getPlanoDivulgacao().setPosicaoFuncultura(getTxfPosicaoSic().getText());
      
      getPlanoDivulgacao().setDimensaoOutros(getTxfDimensoesOutros().getText());
      getPlanoDivulgacao().setFormatoOutros(getTxfProporcaoOutros().getText());
      getPlanoDivulgacao().setPosicaoOutros(getTxfPosicaoOutros().getText());
      // Moves focus to the Peça field before handing control to the inherited ok().
      getTxfPeca().requestFocus();
      ok();
    }
  }

  /**
   * Checks only five fields, in the order Peça, Veículo, SIC Formato, SIC Dimensões, SIC Posição.
   * It stops at the first empty one, shows that field's error, focuses it and returns false.
   * Tamanho, Marca and the three Outros fields may be left empty.
   */
  private boolean validaDados() {
    boolean retorno = false;
    // The test is for the exact empty string, so text made only of spaces counts as filled. For
    // example, a single space in Peça passes this check and is saved as it is.
    if (getTxfPeca().getText().equals("")) {
      Mensagens.mensagemErro("Peça de Divulgação Inválida");
      getTxfPeca().requestFocus();
    } else if (getTxfVeiculo().getText().equals("")) {
      Mensagens.mensagemErro("Veículo de Divulgação Inválido");
      getTxfVeiculo().requestFocus();
    } else if (getTxfFormatoSic().getText().equals("")) {
      Mensagens.mensagemErro("Formato da Logomarca do SIC Inválido");
      getTxfFormatoSic().requestFocus();
    } else if (getTxfDimensoesSic().getText().equals("")) {
      Mensagens.mensagemErro("Dimensões da Logomarca do SIC Inválidas");
      getTxfDimensoesSic().requestFocus();
    } else if (getTxfPosicaoSic().getText().equals("")) {
      Mensagens.mensagemErro("Posição da Logomarca do SIC Inválida");
      getTxfPosicaoSic().requestFocus();
    } else {
      // Reached only when all five required fields hold some text.
      retorno = true;
    }
    return retorno;
  }

  public PlanoDivulgacao getPlanoDivulgacao() {
    return planoDivulgacao;
  }

  /**
   * Stores the plan and fills the fields from it only when it is non-null. Passing null clears the
   * reference but leaves the previous text in the fields.
   */
  public void setPlanoDivulgacao(PlanoDivulgacao planoDivulgacao) {
    this.planoDivulgacao = planoDivulgacao;
    if (this.planoDivulgacao != null) atualizarDados();
  }

  /**
   * Copies each plan property into its field with setText, the reverse of the mapping in
   * confirmar. The getters build any missing field first, so these calls need no set order.
   */
  private void atualizarDados() {
    getTxfPeca().setText(getPlanoDivulgacao().getPeca());
    getTxfVeiculo().setText(getPlanoDivulgacao().getVeiculo());
    getTxfTamanho().setText(getPlanoDivulgacao().getTamanho());
    getTxfFormatoSic().setText(getPlanoDivulgacao().getFormatoFuncultura());
    getTxfDimensoesSic().setText(getPlanoDivulgacao().getDimensaoFuncultura());
    getTxfPosicaoSic().setText(getPlanoDivulgacao().getPosicaoFuncultura());
    getTxfProporcaoOutros().setText(getPlanoDivulgacao().getFormatoOutros());
    getTxfDimensoesOutros().setText(getPlanoDivulgacao().getDimensaoOutros());
    getTxfPosicaoOutros().setText(getPlanoDivulgacao().getPosicaoOutros());
    getTxfVizualizacao().setText(getPlanoDivulgacao().getMarca());
    // Queues the focus request on the event dispatch thread with invokeLater, so it runs after the
    // work already pending there rather than in the middle of the setText calls above.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        getTxfPeca().requestFocus();
      }
    });
  }
}
