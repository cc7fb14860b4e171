/*
 * Modal dialog that edits one ValorEstimado: a description and four money amounts entered through
 * spinners. The caller passes the object to setValorEstimado, which copies its values into the
 * fields. On confirm, validar checks the entries; only if they pass are the values written back
 * into that same object before ok() closes the dialog, and cancel writes nothing. Every component
 * is built lazily by its getter on first request, so layout, loading and validation all share one
 * instance of each. The spinner models hold Double values, which the validation casts rely on.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.ValorEstimado;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class DialogoProdutoCultural extends ModalDialog {

    /**
     * The object being edited, changed in place on confirm; it must be set non-null through
     * setValorEstimado before the user can confirm, since the confirm handler writes straight into
     * it.
     */
    private ValorEstimado valorEstimado;

    private JPanel jContentPane = null;

    private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

    private JPanel pnlProdutoCultural = null;

    private JLabel lblDescricao = null;

    private JLabel lblValorComIncentivo = null;

    private JLabel lblValorSemIncentivo = null;

    private JTextField txfDescricao = null;

    private JSpinner spnValorComIncentivo = null;

    private JSpinner spnValorSemIncentivo = null;

    /**
     * Models for the two incentive spinners; each starts at 0, has minimum 0 and no maximum.
     */
    private SpinnerNumberModel mdlValorComIncentivo = null;

    private SpinnerNumberModel mdlValorSemIncentivo = null;

    /**
     * Document of the description field, limited to 55 characters in getDocDescricao.
     */
    private MaxLengthDocument docDescricao = null;

    private JLabel lblValorNoAtacado = null;

    private JLabel lblValorNoVarejo = null;

    private JSpinner spnValorNoAtacado = null;

    private JSpinner spnValorNoVarejo = null;

    private SpinnerNumberModel mdlValorNoVarejo = null;

    private SpinnerNumberModel mdlValorNoAtacado = null;

    public DialogoProdutoCultural() {
        super();
        initialize();
    }

    private void initialize() {
        this.setTitle("Produto Cultural");
        // The form uses absolute positions, so this fixed size must hold rows placed down to y 152
        // plus the button bar below them.
        this.setSize(300, 258);
        this.setContentPane(getJContentPane());
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            // Buttons sit south and the form panel takes the centre, so any extra height goes to
            // the form.
            jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
            jContentPane.add(getPnlProdutoCultural(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
        if (beanBotoesDialogoEditar == null) {
            beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
            // This listener is the only path to ok() or cancel(); confirm copies all five values
            // only after validar returns true, so a failed check keeps the dialog open with the
            // object unchanged.
            beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {

                public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
                    if (validar()) {
                        valorEstimado.setDescricao(getTxfDescricao().getText());
                        // The hidden with-incentive spinner is still written back; its value is
                        // whatever atualizarDados loaded, or 0 when nothing was loaded.
                        valorEstimado.setValorComIncentivo(UtilSwing.getBigDecimal(getSpnValorComIncentivo()));
                        valorEstimado.setValorSemIncentivo(UtilSwing.getBigDecimal(getSpnValorSemIncentivo()));
                        valorEstimado.setValorNoAtacado(UtilSwing.getBigDecimal(getSpnValorNoAtacado()));
                        valorEstimado.setValorNoVarejo(UtilSwing.getBigDecimal(getSpnValorNoVarejo()));
                        ok();
                    }
                }

                public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
                    cancel();
                }

            });
        }
        return beanBotoesDialogoEditar;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows an error and moves
     * focus to the offending field; true is returned only when all four pass. The Double casts
     * hold because every model is created with Double values and atualizarDados sets Double
     * values. Example: description "Livro" with both incentive values 0 fails the second check,
     * whatever the wholesale and retail values are.
     */
    protected boolean validar() {
        // Only an exactly empty string is rejected; a description made of spaces passes.
        if (getTxfDescricao().getText().equals("")) {
            Mensagens.mensagemErro("Descrição Inválida");
            getTxfDescricao().requestFocus();
        } else if ((((Double)getSpnValorComIncentivo().getValue()).doubleValue() == 0) &&
                   (((Double) getSpnValorSemIncentivo().getValue()).doubleValue() == 0)) {
            // Reached only when both incentive values are exactly 0; one nonzero value, such as 0
            // with incentive and 12.50 without, moves on to the next check.
            Mensagens.mensagemErro("Não é Permitido que Ambos os Valores Sejam Zero");
            getSpnValorComIncentivo().requestFocus();
        } else if ((Double) getSpnValorComIncentivo().getValue() > 
                   (Double) getSpnValorSemIncentivo().getValue()) {
            // The test is strictly greater, so equal values pass: 10.00 with and 10.00 without
            // incentive is accepted, 10.50 with and 10.00 without stops here.
            Mensagens.mensagemErro("O valor com incentivo não pode ser maior que o valor sem incentivo!");
            getSpnValorComIncentivo().requestFocus();
        } else if ((Double) getSpnValorNoAtacado().getValue() > 
                   (Double) getSpnValorNoVarejo().getValue()) {
            // Same rule for wholesale against retail: 8 and 8 passes, 9 wholesale with 8 retail
            // stops here.
            Mensagens.mensagemErro("O valor no atacado não pode ser maior que o valor no varejo!");
            getSpnValorNoAtacado().requestFocus();
        } else {            
            return true;
        }
        return false;
    }

    
    private JPanel getPnlProdutoCultural() {
        if (pnlProdutoCultural == null) {
            lblValorNoAtacado = new JLabel();
            lblValorNoVarejo = new JLabel();
            lblDescricao = new JLabel();
            lblValorComIncentivo = new JLabel();
            lblValorSemIncentivo = new JLabel();
            TitledBorder titledBorder1 = BorderFactory.createTitledBorder(null, "Produto Cultural:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
            pnlProdutoCultural = new JPanel();
            // With no layout manager every child needs an explicit location and size or it is not
            // shown, hence the setLocation and setSize calls below; rows sit 30 pixels apart from
            // y 32 to y 152.
            pnlProdutoCultural.setLayout(null);
            pnlProdutoCultural.setBorder(titledBorder1);
            titledBorder1.setTitle("Produto Cultural:");
            pnlProdutoCultural.add(getSpnValorNoAtacado(), null);
            pnlProdutoCultural.add(getSpnValorNoVarejo(), null);
            pnlProdutoCultural.add(lblValorNoAtacado, null);
            pnlProdutoCultural.add(lblValorNoVarejo, null);
            pnlProdutoCultural.add(getSpnValorSemIncentivo(), null);
            pnlProdutoCultural.add(lblValorComIncentivo, null);
            pnlProdutoCultural.add(getTxfDescricao(), null);
            pnlProdutoCultural.add(lblValorSemIncentivo, null);
            pnlProdutoCultural.add(lblDescricao, null);
            pnlProdutoCultural.add(getSpnValorComIncentivo(), null);
            lblDescricao.setText("Descrição:");
            lblDescricao.setLocation(64, 32);
            lblDescricao.setSize(61, 20);
            lblValorComIncentivo.setText("Valor com incentivo:");
            // Value labels span x 10 to 200 and are right-aligned, so their text ends where the
            // spinners begin at x 200.
            lblValorComIncentivo.setLocation(10, 62);
            lblValorComIncentivo.setSize(190, 20);
            lblValorComIncentivo.setHorizontalAlignment(SwingConstants.RIGHT);
            lblValorSemIncentivo.setText("Valor sem incentivo:");
            lblValorSemIncentivo.setLocation(10, 92);
            lblValorSemIncentivo.setSize(190, 20);
            lblValorSemIncentivo.setHorizontalAlignment(SwingConstants.RIGHT);
            lblValorNoAtacado.setText("Valor no atacado(com incentivo):");
            lblValorNoAtacado.setPreferredSize(new Dimension(115, 16));
            lblValorNoAtacado.setHorizontalTextPosition(SwingConstants.RIGHT);
            lblValorNoAtacado.setHorizontalAlignment(SwingConstants.RIGHT);
            lblValorNoAtacado.setLocation(10, 122);
            lblValorNoAtacado.setSize(190, 20);
            lblValorNoVarejo.setText("Valor no varejo(com incentivo):");
            lblValorNoVarejo.setPreferredSize(new Dimension(115, 16));
            lblValorNoVarejo.setHorizontalAlignment(SwingConstants.RIGHT);
            lblValorNoVarejo.setHorizontalTextPosition(SwingConstants.RIGHT);
            lblValorNoVarejo.setLocation(10, 152);
            lblValorNoVarejo.setSize(190, 20);
            // The with-incentive label is hidden together with its spinner, leaving a blank row at
            // y 62 while that value still takes part in validation.
            lblValorComIncentivo.setVisible(false);
        }
        return pnlProdutoCultural;
    }

    private JTextField getTxfDescricao() {
        if (txfDescricao == null) {
            txfDescricao = new JTextField();
            txfDescricao.setDocument(getDocDescricao());
            // The field starts at x 135, just right of the description label, which ends at x 125.
            txfDescricao.setBounds(135, 32, 147, 20);
        }
        return txfDescricao;
    }

    /**
     * Returns the same object passed to setValorEstimado; after a confirmed dialog it holds the
     * edited values.
     */
    public ValorEstimado getValorEstimado() {
        return valorEstimado;
    }

    /**
     * A null argument only clears the reference and leaves the fields as they were; a non-null
     * object is copied into the fields at once.
     */
    public void setValorEstimado(ValorEstimado valorEstimado) {
        this.valorEstimado = valorEstimado;
        if (this.valorEstimado != null) {
            atualizarDados();
        }
    }


    /**
     * Each amount getter of valorEstimado must return a non-null number; values go through
     * doubleValue into Double so the spinners keep the type validar casts to, and the editors show
     * them with two decimals.
     */
    private void atualizarDados() {
        getTxfDescricao().setText(valorEstimado.getDescricao());
        
        getSpnValorComIncentivo().setValue(new Double(valorEstimado.getValorComIncentivo().doubleValue()));        
        getSpnValorSemIncentivo().setValue(new Double(valorEstimado.getValorSemIncentivo().doubleValue()));
        getSpnValorNoAtacado().setValue(new Double(valorEstimado.getValorNoAtacado().doubleValue()));
        getSpnValorNoVarejo().setValue(new Double(valorEstimado.getValorNoVarejo().doubleValue()));
        
        // The focus request is queued on the event thread instead of made now, so it runs after
        // events already pending, giving the dialog the chance to be shown first.
        SwingUtilities.invokeLater(new Runnable() {            
            public void run() {
                getTxfDescricao().requestFocus();
            }            
        });
    }

    private JSpinner getSpnValorComIncentivo() {
        if (spnValorComIncentivo == null) {
            spnValorComIncentivo = new JSpinner();
            spnValorComIncentivo.setPreferredSize(new Dimension(80, 20));
            spnValorComIncentivo.setMinimumSize(new Dimension(80, 20));
            spnValorComIncentivo.setModel(getMdlValorComIncentivo());
            spnValorComIncentivo.setEditor(new JSpinner.NumberEditor(spnValorComIncentivo, "0.00"));
            spnValorComIncentivo.setSize(80, 20);
            spnValorComIncentivo.setLocation(200, 62);
            // Hidden, so the user cannot change this value; it only carries what was loaded.
            spnValorComIncentivo.setVisible(false);
            
            // Both helpers act on the editor's text field, the part the user types into, not on
            // the spinner itself.
            UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spnValorComIncentivo.getEditor()).getTextField());       
            UtilSwing.permitirApenasValor(((JSpinner.NumberEditor) spnValorComIncentivo.getEditor()).getTextField());
        }
        return spnValorComIncentivo;
    }

    private JSpinner getSpnValorSemIncentivo() {
        if (spnValorSemIncentivo == null) {
            spnValorSemIncentivo = new JSpinner();
            spnValorSemIncentivo.setMinimumSize(new Dimension(80, 20));
            spnValorSemIncentivo.setPreferredSize(new Dimension(80, 20));
            spnValorSemIncentivo.setModel(getMdlValorSemIncentivo());
            spnValorSemIncentivo.setEditor(new JSpinner.NumberEditor(spnValorSemIncentivo, "0.00"));
            spnValorSemIncentivo.setSize(80, 20);
            // Without-incentive row at y 92, the first visible amount row.
            spnValorSemIncentivo.setLocation(200, 92);
            
            UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spnValorSemIncentivo.getEditor()).getTextField());       
            UtilSwing.permitirApenasValor(((JSpinner.NumberEditor) spnValorSemIncentivo.getEditor()).getTextField());
        }
        return spnValorSemIncentivo;
    }

    private SpinnerNumberModel getMdlValorComIncentivo() {
        if (mdlValorComIncentivo == null) {
            mdlValorComIncentivo = new SpinnerNumberModel();
            // Minimum 0 keeps the model from going negative, and Double values keep the type
            // validar casts to; with step 0.5 one arrow press from 0 gives 0.50.
            mdlValorComIncentivo.setMinimum(new Double(0));
            mdlValorComIncentivo.setValue(new Double(0));
            mdlValorComIncentivo.setStepSize(new Double(0.5));
        }
        return mdlValorComIncentivo;
    }

    private SpinnerNumberModel getMdlValorSemIncentivo() {
        if (mdlValorSemIncentivo == null) {                
            mdlValorSemIncentivo = new SpinnerNumberModel();
            mdlValorSemIncentivo.setMinimum(new Double(0));
            mdlValorSemIncentivo.setValue(new Double(0));
            // Step 0.8 here: one arrow press from 0 gives 0.80, two give 1.60.
            mdlValorSemIncentivo.setStepSize(new Double(0.8));
        }
        return mdlValorSemIncentivo;
    }

    private MaxLengthDocument getDocDescricao() {
        if (docDescricao == null) {
            docDescricao = new MaxLengthDocument();
            // Description capped at 55 characters.
            docDescricao.setMaxChars(55);
        }
        return docDescricao;
    }

    private JSpinner getSpnValorNoAtacado() {
        if (spnValorNoAtacado == null) {
            spnValorNoAtacado = new JSpinner();
            spnValorNoAtacado.setPreferredSize(new Dimension(80, 20));
            spnValorNoAtacado.setModel(getMdlValorNoAtacado());
            spnValorNoAtacado.setEditor(new JSpinner.NumberEditor(spnValorNoAtacado, "0.00"));
            spnValorNoAtacado.setSize(80, 20);
            // Wholesale row at y 122; unlike the incentive spinners this one sets no minimum size.
            spnValorNoAtacado.setLocation(200, 122);
            
            UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spnValorNoAtacado.getEditor()).getTextField());       
            UtilSwing.permitirApenasValor(((JSpinner.NumberEditor) spnValorNoAtacado.getEditor()).getTextField());
        }
        return spnValorNoAtacado;
    }

    private JSpinner getSpnValorNoVarejo() {
        if (spnValorNoVarejo == null) {
            spnValorNoVarejo = new JSpinner();
            spnValorNoVarejo.setPreferredSize(new Dimension(80, 20));
            spnValorNoVarejo.setModel(getMdlValorNoVarejo());
            spnValorNoVarejo.setEditor(new JSpinner.NumberEditor(spnValorNoVarejo, "0.00"));
            spnValorNoVarejo.setSize(80, 20);
            // Retail row at y 152, the lowest row of the form.
            spnValorNoVarejo.setLocation(200, 152);
            
            UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spnValorNoVarejo.getEditor()).getTextField());       
            UtilSwing.permitirApenasValor(((JSpinner.NumberEditor) spnValorNoVarejo.getEditor()).getTextField());
        }
        return spnValorNoVarejo;
    }

    private SpinnerNumberModel getMdlValorNoVarejo() {
        if (mdlValorNoVarejo == null) {
            mdlValorNoVarejo = new SpinnerNumberModel();
            mdlValorNoVarejo.setMinimum(new Double(0));
            mdlValorNoVarejo.setValue(new Double(0));
            // Retail steps by 0.5 from a minimum of 0, so two presses from 0 give 1.00.
            mdlValorNoVarejo.setStepSize(new Double(0.5));
        }
        return mdlValorNoVarejo;
    }

    private SpinnerNumberModel getMdlValorNoAtacado() {
        if (mdlValorNoAtacado == null) {
            mdlValorNoAtacado = new SpinnerNumberModel();
            mdlValorNoAtacado.setMinimum(new Double(0));
            mdlValorNoAtacado.setValue(new Double(0));
            // Wholesale uses the same 0.5 step and minimum 0 as retail, so the two move in equal
            // increments when compared in validar.
            mdlValorNoAtacado.setStepSize(new Double(0.5));
        }
        return mdlValorNoAtacado;
    }

}
