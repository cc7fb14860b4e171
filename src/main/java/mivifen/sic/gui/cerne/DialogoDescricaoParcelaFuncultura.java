/*
 * Edits the description of a DescricaoParcelaFuncultura through a modal dialog with a single
 * labelled text field and a confirm/cancel bar. All components are created once in the constructor
 * by lazy getters. setDescricaoParcelaFuncultura loads the object's description into the field and
 * schedules focus there. Confirm copies any non-empty text back into the same object and calls
 * ok(); empty text brings up an error message and leaves the dialog open. Cancel calls cancel()
 * and leaves the object unchanged.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.DescricaoParcelaFuncultura;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Diálogo para edição dos dados de uma Descrição de Parcela do Funcultura.
 */
public class DialogoDescricaoParcelaFuncultura extends ModalDialog {

    /**
     * Package-private, so code in the same package can set it directly, skipping the setter and
     * leaving the text field unrefreshed.
     */
    DescricaoParcelaFuncultura descricaoParcelaFuncultura;

    public DescricaoParcelaFuncultura getDescricaoParcelaFuncultura(){
        return descricaoParcelaFuncultura;
    }

    public void setDescricaoParcelaFuncultura(DescricaoParcelaFuncultura descricaoParcelaFuncultura){
        // With null the reference is stored but the field is not reloaded. The confirm listener
        // writes into this object, so it must be non-null before the user confirms.
        this.descricaoParcelaFuncultura = descricaoParcelaFuncultura;
        if(descricaoParcelaFuncultura != null)
            atualizarDados();
    }

    /**
     * Este método carrega os campos com os dados desta Descrição de Parcela.
     */
    private void atualizarDados(){
        // Reads the field itself rather than the getter, which works because the constructor
        // already built it through getPnlParcela.
        txfDescricao.setText(getDescricaoParcelaFuncultura().getDescricao());
        // invokeLater defers the focus request to the event dispatch thread, after the events
        // already queued, instead of running it inside the caller.
        SwingUtilities.invokeLater(new Runnable() {

            public void run(){
                getTxfDescricao().requestFocus();
            }
        });
    }

    private JPanel pnlParcela = null;

    private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

    private JLabel lblData = null;

    private JPanel jContentPane = null;

    private JTextField txfDescricao = null;

    /**
     * Garante que o usuário não entre com mais de 20 caracteres.
     */
    private MaxLengthDocument docDescricao = null;

    public DialogoDescricaoParcelaFuncultura(){
        super();
        initialize();
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
        this.setSize(300, 200);
        this.setContentPane(getJContentPane());
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if(jContentPane == null){
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getPnlParcela(), BorderLayout.CENTER);
            jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
        }
        return jContentPane;
    }

    /**
     * This method initializes pnlParcela
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPnlParcela() {
        if(pnlParcela == null){
            GridBagConstraints consT3 = new GridBagConstraints();
            lblData = new JLabel();
            GridBagConstraints consT2 = new GridBagConstraints();
            pnlParcela = new JPanel();
            pnlParcela.setLayout(new GridBagLayout());

            // Two cells on one row: the label in column 0, anchored east so it hugs the field, and
            // the field in column 1. The field's weightx of 1.0 and horizontal fill let it take
            // all extra width on resize.
            consT2.gridx = 0;
            consT2.gridy = 0;
            consT2.anchor = GridBagConstraints.EAST;
            consT2.insets = new Insets(5, 5, 5, 5);
            lblData.setText("Descrição:");
            consT3.gridx = 1;
            consT3.gridy = 0;
            consT3.weightx = 1.0;
            consT3.fill = GridBagConstraints.HORIZONTAL;
            consT3.insets = new Insets(5, 5, 5, 5);
            pnlParcela.add(lblData, consT2);
            pnlParcela.add(getTxfDescricao(), consT3);
        }
        return pnlParcela;
    }

    /**
     * This method initializes beanBotoesDialogoEditar
     * 
     * @return BeanBotoesDialogoEditar
     */
    private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
        if(beanBotoesDialogoEditar == null){
            beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();

            beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {

                public void btnConfirmarClicked(BotoesDialogoEditarEvent e){
                    // The test is against the exact empty string, so text of only spaces is
                    // accepted and stored unchanged.
                    if(!txfDescricao.getText().equals("")){
                        // The same object passed to setDescricaoParcelaFuncultura is modified, so
                        // the caller reads the result from its own reference after the dialog
                        // closes.
                        getDescricaoParcelaFuncultura().setDescricao(txfDescricao.getText());
                        ok();
                    } else{
                        Mensagens.mensagemErro("Informe a descrição da parcela!");
                    }
                }

                public void btnCancelarClicked(BotoesDialogoEditarEvent e){
                    cancel();
                }
            });
        }
        return beanBotoesDialogoEditar;
    }

    /**
     * This method initializes txfDescricao
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxfDescricao() {
        if(txfDescricao == null){
            txfDescricao = new JTextField();
            // Replacing the default document routes both typed input and setText through the
            // MaxLengthDocument with its 20-character limit.
            txfDescricao.setDocument(getDocDescricao());
        }
        return txfDescricao;
    }

    /**
     * This method initializes docDescricao
     * 
     * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
     */
    private MaxLengthDocument getDocDescricao() {
        if(docDescricao == null){
            docDescricao = new MaxLengthDocument();
            docDescricao.setMaxChars(20);
        }
        return docDescricao;
    }

}
