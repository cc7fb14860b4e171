/*
 * Edits the description of a DescricaoParcela in a small modal dialog with one labelled text field
 * above a confirm/cancel button bar. The constructor builds every component through lazy getters,
 * and setDescricaoParcela then copies the object's description into the field and queues focus on
 * it. On confirm, non-empty text is written back into that same object before ok() closes the
 * dialog. Empty text shows an error message and keeps the dialog open. Cancel closes the dialog
 * without touching the object.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.DescricaoParcela;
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
 * Diálogo para edição dos dados de uma Descrição de Parcela.
 */
public class DialogoDescricaoParcela extends ModalDialog {

    /**
     * Package-private, so classes in this package can read or replace it without going through the
     * setter; in that case the text field is not reloaded.
     */
    DescricaoParcela descricaoParcela;

    public DescricaoParcela getDescricaoParcela(){
        return descricaoParcela;
    }

    public void setDescricaoParcela(DescricaoParcela descricaoParcela){
        // A null object is stored without reloading the field. Confirming needs a non-null object
        // here, because the confirm listener writes the text into it.
        this.descricaoParcela = descricaoParcela;
        if(descricaoParcela != null)
            atualizarDados();
    }

    /**
     * Este método carrega os campos com os dados desta Descrição de Parcela.
     */
    private void atualizarDados(){
        // Uses the field directly instead of its getter, relying on the constructor having already
        // created it through getPnlParcela.
        txfDescricao.setText(getDescricaoParcela().getDescricao());
        // Queued with invokeLater, the focus request runs on the event dispatch thread after the
        // events already pending, not in the middle of the caller's code.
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

    public DialogoDescricaoParcela(){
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

            // The label sits in column 0, anchored east against the field. The field sits in
            // column 1 with weightx 1.0 and horizontal fill, so it absorbs all extra width when
            // the dialog grows.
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
                    // Only the exact empty string is rejected; a description made only of spaces
                    // passes and is stored as typed.
                    if(!txfDescricao.getText().equals("")){
                        // Writes into the object given to setDescricaoParcela, so the caller sees
                        // the new description through its own reference once the dialog closes.
                        getDescricaoParcela().setDescricao(txfDescricao.getText());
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
            // The length-limited document replaces the field's default one, so both typing and the
            // setText call in atualizarDados pass through the 20-character MaxLengthDocument.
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
