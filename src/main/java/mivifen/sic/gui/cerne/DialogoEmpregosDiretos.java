/*
 * Edits one EmpregoDiretoGerado, a description plus a whole-number quantity, in a modal dialog
 * titled "Empregos Diretos". The constructor builds the component tree through lazy getters.
 * setEmpregoDireto loads the object's values into the text field and the spinner, then queues
 * focus on the description. On confirm, validar checks both fields in turn. Only when it returns
 * true are the description and quantity written back into the same object, after which ok() closes
 * the dialog. Cancel closes without touching the object.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.EmpregoDiretoGerado;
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
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Diálogo para edição dos dados de um Emprego Direto (Empregos diretos gerados de um projeto).
 */
public class DialogoEmpregosDiretos extends ModalDialog {

    /**
     * Stays null until setEmpregoDireto is called. Confirming requires it to be set, since the
     * confirm listener writes both values into it.
     */
    private EmpregoDiretoGerado empregoDireto;

    public EmpregoDiretoGerado getEmpregoDireto(){
        return empregoDireto;
    }

    public void setEmpregoDireto(EmpregoDiretoGerado empregoDireto){
        this.empregoDireto = empregoDireto;
        // For null nothing is loaded, so both fields keep whatever they showed before.
        if(empregoDireto != null)
            atualizarDados();
    }

    /**
     * Este método atualiza os dados dos campos de acordo com os dados do
     * objeto sendo editado.
     */
    private void atualizarDados(){
        getTxfDescricao().setText(getEmpregoDireto().getDescricao());
        getSpnQuantidade().setValue(getEmpregoDireto().getQuantidade());
        // The focus request is queued on the event dispatch thread and runs after the events
        // already pending rather than inside the caller.
        SwingUtilities.invokeLater(new Runnable() {

            public void run(){
                getTxfDescricao().requestFocus();
            }
        });
    }

    private JPanel jContentPane = null;

    private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

    private JPanel pnlDialogEmpregosDiretos = null;

    private JLabel lblDescricao = null;

    private JTextField txfDescricao = null;

    private JLabel lblQuantidade = null;

    private JSpinner spnQuantidade = null;

    /**
     * Garante que nenhuma descrição tenha mais de 55 caracteres.
     */
    private MaxLengthDocument docDescricao = null;

    /**
     * Modela as possibilidades de entradas para o campo Quantidade
     */
    private SpinnerNumberModel mdlQuantidade = null;

    public DialogoEmpregosDiretos(){
        super();
        initialize();
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
        this.setTitle("Empregos Diretos");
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
            // BorderLayout places each child by its constraint, so adding the buttons before the
            // form panel does not change where either appears.
            jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
            jContentPane.add(getPnlDialogEmpregosDiretos(), BorderLayout.CENTER);
        }
        return jContentPane;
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
                    // Nothing is written to the object unless validar accepts both fields, so a
                    // rejected confirm leaves the object exactly as it was.
                    if(validar()){
                        getEmpregoDireto().setDescricao(txfDescricao.getText());
                        // The spinner value is cast to Integer, the type the model was seeded with
                        // in getMdlQuantidade.
                        getEmpregoDireto().setQuantidade((Integer) spnQuantidade.getValue());
                        ok();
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
     * Efetua uma validação dos campos deste diálogo.
     */
    protected boolean validar(){
        // Checks run in order and stop at the first failure. An exactly empty description is
        // reported first and takes focus, and only when a description is present is the quantity
        // checked. Example: empty text with quantity 0 shows only "Descrição Inválida".
        if(getTxfDescricao().getText().equals("")){
            Mensagens.mensagemErro("Descrição Inválida");
            getTxfDescricao().requestFocus();
        } else if(((Integer) getSpnQuantidade().getValue()).intValue() == 0){
            Mensagens.mensagemErro("Quantidade Inválida");
            ((JSpinner.DefaultEditor) getSpnQuantidade().getEditor()).getTextField().requestFocus();
        } else{
            return true;
        }
        // Reached only after one of the two error messages has been shown.
        return false;
    }

    /**
     * This method initializes pnlDialogEmpregosDiretos
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPnlDialogEmpregosDiretos() {
        if(pnlDialogEmpregosDiretos == null){

            lblQuantidade = new JLabel();
            lblDescricao = new JLabel();
            GridBagConstraints consLblCpfRepresentanteLegal1 = new GridBagConstraints();
            GridBagConstraints consLblRepresentanteLegal1 = new GridBagConstraints();
            GridBagConstraints consLblDescricao = new GridBagConstraints();
            GridBagConstraints consTxfDescricao = new GridBagConstraints();
            GridBagConstraints consLblQuantidade = new GridBagConstraints();
            GridBagConstraints consSpnQuantidade = new GridBagConstraints();

            pnlDialogEmpregosDiretos = new JPanel();
            pnlDialogEmpregosDiretos.setLayout(new GridBagLayout());
            pnlDialogEmpregosDiretos.setBorder(BorderFactory.createTitledBorder(null, "Empregos Diretos:",
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

            // The form is a two-column grid, with labels in column 0 anchored east and inputs in
            // column 1. The description field in row 0 has weightx 1.0, which gives column 1 all
            // extra width. The spinner in row 1 has no weight but fills horizontally, so it
            // stretches to the same width.
            consLblDescricao.gridx = 0;
            consLblDescricao.gridy = 0;
            consLblDescricao.insets = new Insets(5, 5, 5, 5);
            consLblDescricao.anchor = GridBagConstraints.EAST;
            lblDescricao.setText("Descrição:");
            consTxfDescricao.gridx = 1;
            consTxfDescricao.gridy = 0;
            consTxfDescricao.weightx = 1.0;
            consTxfDescricao.fill = GridBagConstraints.HORIZONTAL;
            consTxfDescricao.insets = new Insets(5, 5, 5, 5);
            consLblQuantidade.gridx = 0;
            consLblQuantidade.gridy = 1;
            consLblQuantidade.insets = new Insets(5, 5, 5, 5);
            consLblQuantidade.anchor = GridBagConstraints.EAST;
            lblQuantidade.setText("Quantidade:");
            // GridBagLayout positions each component by its gridx and gridy, so the order of these
            // add calls does not affect the layout.
            pnlDialogEmpregosDiretos.add(getTxfDescricao(), consTxfDescricao);
            consSpnQuantidade.gridx = 1;
            consSpnQuantidade.gridy = 1;
            consSpnQuantidade.fill = GridBagConstraints.HORIZONTAL;
            consSpnQuantidade.insets = new Insets(5, 5, 5, 5);

            pnlDialogEmpregosDiretos.add(lblDescricao, consLblDescricao);
            pnlDialogEmpregosDiretos.add(lblQuantidade, consLblQuantidade);
            pnlDialogEmpregosDiretos.add(getSpnQuantidade(), consSpnQuantidade);

        }
        return pnlDialogEmpregosDiretos;
    }

    /**
     * This method initializes txfDescricao
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxfDescricao() {

        if(txfDescricao == null){
            txfDescricao = new JTextField();
            // Preferred size is 140 by 19 pixels. When the dialog is too small for preferred
            // sizes, GridBagLayout falls back to the 80-pixel minimum width.
            txfDescricao.setPreferredSize(new Dimension(140, 19));
            txfDescricao.setMinimumSize(new Dimension(80, 19));
            txfDescricao.setDocument(getDocDescricao());
        }
        return txfDescricao;
    }

    private JSpinner getSpnQuantidade() {
        if(spnQuantidade == null){
            spnQuantidade = new JSpinner();
            // setModel installs an editor suited to the new model, which for a SpinnerNumberModel
            // is a NumberEditor, the type the casts below expect.
            spnQuantidade.setModel(getMdlQuantidade());
            // Both UtilSwing helpers receive the editor's inner text field, the component the user
            // actually types into.
            UtilSwing.selecionarTudoNoFoco(((JSpinner.NumberEditor) spnQuantidade.getEditor()).getTextField());
            UtilSwing.permitirApenasValor(((JSpinner.NumberEditor) spnQuantidade.getEditor()).getTextField());
        }
        return spnQuantidade;
    }

    /**
     * This method initializes docDescricao
     * 
     * @return mivifen.sic.gui.cerne.util.MaxLengthDocument
     */
    private MaxLengthDocument getDocDescricao() {
        if(docDescricao == null){
            docDescricao = new MaxLengthDocument();
            // The limit lives in the document, so it covers both typing and the setText call in
            // atualizarDados.
            docDescricao.setMaxChars(55);
        }
        return docDescricao;
    }

    /**
     * This method returns the mdlQuantidade property.
     * 
     * @return SpinnerNumberModel
     */
    private SpinnerNumberModel getMdlQuantidade() {
        if(mdlQuantidade == null){
            // With minimum 0, step 1 and starting value 0, the arrows move in whole steps and
            // never go below 0, and no maximum is set. Example: from 0 one up-click gives 1, while
            // a down-click at 0 leaves the value at 0.
            mdlQuantidade = new SpinnerNumberModel();
            mdlQuantidade.setMinimum(new Integer(0));
            mdlQuantidade.setValue(new Integer(0));
            mdlQuantidade.setStepSize(new Integer(1));
        }
        return mdlQuantidade;
    }

}
