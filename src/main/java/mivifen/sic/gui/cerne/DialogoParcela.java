package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.projetos.ParcelaMeta;
import mivifen.sic.cerne.util.TypeFactory;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.UtilSwing;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Dialogo que fornece as informacoes de parcela
 * @see mivifen.sic.cerne.projetos.ParcelaMeta
 */
public class DialogoParcela extends ModalDialog {

  /**
   * Descricao parcela
   */
  private ParcelaMeta parcela;

  /**
   * Possui os atributos da parcela relacionado ao instituto
   */
  private boolean parcelaINSS;

  /**
   * Valor da parcela com os valores de CPMF e/ou INSS
   */
  private BigDecimal valorParcelas;

  /**
   * Respectivo valor
   * @return Valor da parcela com os valores da CPMF e/ou INSS
   */
  public BigDecimal getValorParcelas() {
    return valorParcelas;
  }

  /**
   * Altera o respectivo valor
   * @param valorCPMF -
   *          Valor da parcela com toda a CPMF e/ou INSS
   */
  public void setValorParcelas(BigDecimal valorCPMF) {
    this.valorParcelas = valorCPMF;
  }

  /**
   * Respectivo valor
   * @return Diz se os valores aqui mostrados sao do INSS
   */
  public boolean isParcelaINSS() {
    return parcelaINSS;
  }

  /**
   * Altera o respectivo atributo
   * @param parcelaINSS -
   *          Valor relacionado ao INSS
   */
  public void setParcelaINSS(boolean parcelaINSS) {
    this.parcelaINSS = parcelaINSS;
  }

  /**
   * Recuperar o atributo relativo desta classe
   * @return Definicao de uma parcela
   */
  public ParcelaMeta getParcela() {
    return parcela;
  }

  /**
   * Alterar o atributo desta classe. Para a referencia nula, a tela
   * nao e atualizada.
   * @param parcela -
   *          Parcela
   */
  public void setParcela(ParcelaMeta parcela) {
    // The reference is stored even when it is null, but the screen is refreshed only for a
    // non-null parcel.
    this.parcela = parcela;
    if(parcela != null)
      atualizarDados();
  }

  /**
   * Atualiza todas as informacoes com a parcela definida
   */
  private void atualizarDados() {
    // The flag decides whether the spinner shows valorINSS or valor. Set it before setParcela,
    // because this method reads it right away.
    if(isParcelaINSS())
      spnValor.setValue(new Double(getParcela().getValorINSS().doubleValue()));
    else
      spnValor.setValue(new Double(getParcela().getValor().doubleValue()));
    // This is queued on the event thread rather than run now, so focus is requested only after the
    // current work finishes.
    SwingUtilities.invokeLater(new Runnable() {

      public void run() {
        // Colocar o foco no campo valor
        ((JSpinner.DefaultEditor) getSpnValor().getEditor()).getTextField()
            .requestFocus();
      }
    });
  }

  /**
   * Conteudo do dialogo
   */
  private JPanel jContentPane = null;

  /**
   * Painel com as informacoes das parcelas
   */
  private JPanel pnlParcela = null;

  /**
   * Beans que gerencia a edicao
   */
  private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

  /**
   * Valor
   */
  private JLabel lblValor = null;

  /**
   * Modelo de spinner de data
   */
  private SpinnerDateModel sdmData = null;

  /**
   * Spinner Valor
   */
  private JSpinner spnValor = null;

  /**
   * Modelo do spinner Valor
   */
  private SpinnerNumberModel mdlValor1 = null;

  /**
   * Construtor basico
   */
  public DialogoParcela() {
    super();
    initialize();
  }

  /**
   * Inicializa componentes
   * @return void
   */
  private void initialize() {
    this.setTitle("Parcela");
    this.setSize(300, 200);
    this.setContentPane(getJContentPane());
  }

  /**
   * Retorna o conteudo do dialogo
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    if(jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      jContentPane.add(getPnlParcela(), java.awt.BorderLayout.CENTER);
      jContentPane.add(getBeanBotoesDialogoEditar(), java.awt.BorderLayout.SOUTH);
    }
    return jContentPane;
  }

  /**
   * Painel com as informacoes das parcelas
   * @return javax.swing.JPanel
   */
  private JPanel getPnlParcela() {
    if(pnlParcela == null) {
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      gridBagConstraints11.gridx = 1;
      gridBagConstraints11.gridy = 1;
      gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
      lblValor = new JLabel();
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      pnlParcela = new JPanel();
      pnlParcela.setLayout(new GridBagLayout());
      pnlParcela.setBorder(BorderFactory.createTitledBorder(null,
          "Parcela:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
          javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
      lblValor.setText("Valor:");
      pnlParcela.add(lblValor, gridBagConstraints2);
      pnlParcela.add(getSpnValor(), gridBagConstraints11);
    }
    return pnlParcela;
  }

  /**
   * Beans que gerencia a edicao
   * @return mivifen.sic.gui.cerne.BeanBotoesDialogoEditar
   */
  private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
    if(beanBotoesDialogoEditar == null) {
      beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
      beanBotoesDialogoEditar
          .addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
            public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
              if(isParcelaINSS()) {
                // In INSS mode the spinner value goes to valorINSS, and valor receives the same
                // value through valorImpostoAdicionaCPMF, so both fields end up equal.
                getParcela().setValorINSS(UtilSwing.getBigDecimal(getSpnValor()));
                getParcela().setValor(valorImpostoAdicionaCPMF());
              }
              else
                getParcela().setValor(UtilSwing.getBigDecimal(getSpnValor()));
              ok();
            }

            public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
              cancel();
            }
          });
    }
    return beanBotoesDialogoEditar;
  }

  /**
   * Modelo do spinner
   * @return javax.swing.SpinnerDateModel
   */
  private SpinnerDateModel getSdmData() {
    if(sdmData == null)
      sdmData = new SpinnerDateModel();
    return sdmData;
  }

  /**
   * Spinner Valor
   * @return javax.swing.JSpinner
   */
  private JSpinner getSpnValor() {
    if(spnValor == null) {
      spnValor = new JSpinner();
      spnValor.setPreferredSize(new java.awt.Dimension(80, 20));
      spnValor.setMinimumSize(new java.awt.Dimension(80, 20));
      spnValor.setModel(getMdlValor1());
      // The editor shows two decimal places, for example 12.5 is shown as 12.50.
      spnValor.setEditor(new JSpinner.NumberEditor(spnValor, "0.00"));
      UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spnValor.getEditor())
          .getTextField());
      UtilSwing
          .permitirApenasValor(((JSpinner.NumberEditor) spnValor.getEditor()).getTextField());
    }
    return spnValor;
  }

  /**
   * Modelo
   * @return javax.swing.SpinnerNumberModel
   */
  private SpinnerNumberModel getMdlValor1() {
    if(mdlValor1 == null) {
      mdlValor1 = new SpinnerNumberModel();
      // Values cannot go below zero and have no upper limit. Each arrow click changes the value by
      // 0.5.
      mdlValor1.setMinimum(new Double(0.0));
      mdlValor1.setStepSize(new Double(0.5));
      mdlValor1.setValue(new Double(0.0));
    }
    return mdlValor1;
  }

  /**
   * Valor da parcela; a CPMF nao e somada
   * @return valor informado no spinner
   */
  private BigDecimal valorImpostoAdicionaCPMF() {
    BigDecimal valorCPMF = new BigDecimal(0);
    double percentualCPMF = TypeFactory.newDouble(ParametrosGerais.getInstance()
        .getProperties().getProperty("Encargos.CPMF")) / 100;
    BigDecimal valorINSS = UtilSwing.getBigDecimal(getSpnValor());
    valorCPMF = new BigDecimal(0);
    return valorINSS;
  }
}
