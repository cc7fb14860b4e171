/*
 * Shows a project's title, proponent and validation result, asks for a password, and submits the
 * project in a background thread through TarefaSubmeterProjeto. setProjeto must be called first:
 * it runs ValidadorProjeto, fills the labels and enables Confirmar only for a valid project.
 * Confirm checks that the password is non-empty, hands the project and password to the task,
 * disables Confirmar and starts the single thread that wraps the task. The task reports back
 * through the "error" and "completado" property events. On completion the receipt number becomes
 * the project's code, the project is saved through Fachada, and a Comprovante button appears that
 * stores and previews the receipt.
 */
package mivifen.sic.produtor.gui;

import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoExistenteException;
import mivifen.sic.cerne.projetos.StatusProjetoException;
import mivifen.sic.cerne.validadorprojeto.ValidadorProjeto;
import mivifen.sic.gui.cerne.BeanBotoesDialogoEditar;
import mivifen.sic.gui.cerne.relatorios.RelatorioComprovanteEnvio;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.comum.Mensagens;
import mivifen.sic.produtor.fachada.Fachada;
import mivifen.sic.produtor.ws.TarefaSubmeterProjeto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextPane;

public class DialogoEnviarProjeto extends ModalDialog {
    private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
    private JPanel jContentPane = null;
    private JLabel lblRotuloProjeto = null;
    private JLabel lblRotuloProponente = null;
    private JLabel lblRotuloValidacao = null;
    private JPanel jPanel = null;
    private JLabel lblProjeto = null;
    private JLabel lblProponente = null;
    private JLabel lblValidacao = null;
    /**
     * This is set through setProjeto and read by atualizarControles, by enviarProjeto when handing
     * off to the task, and by the completion listener that stores the receipt code.
     */
    private Projeto projeto;
    private JTextPane txpMensagens = null;
    /**
     * Created once by its getter; the submit thread, the property listeners and the Comprovante
     * button all share this instance and read its receipt.
     */
    private TarefaSubmeterProjeto tarefaSubmeterProjeto = null;
    private JButton btnComprovante = null;
    /**
     * Wraps the task and is created on first use. A Thread can be started only once, and
     * enviarProjeto disables Confirmar before start, so start is reached at most once per dialog.
     */
    private Thread threadSubmeterProjeto = null;
    private JLabel lblRotuloSenha = null;
    private JPasswordField pwfSenha = null;
    
    public DialogoEnviarProjeto() {
        super();
        initialize();
    }
    
    /**
     * This method initializes this dialog
     */
    private void initialize() {
        this.setTitle("Enviar Projeto");
        this.setSize(344, 250);
        this.setContentPane(getJContentPane());
    }
    
    /**
     * This method initializes beanBotoesDialogoEditar
     * 
     */
    private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
        if (beanBotoesDialogoEditar == null) {
            beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
            beanBotoesDialogoEditar
                    .addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
                        public void btnConfirmarClicked(
                                BotoesDialogoEditarEvent e) {
                            enviarProjeto();
                        }
                        
                        public void btnCancelarClicked(
                                BotoesDialogoEditarEvent e) {
                            // If no thread exists yet, getThreadSubmeterProjeto creates one
                            // unstarted. isAlive is false for an unstarted or finished thread, so
                            // interrupt only reaches a submission still in progress; interrupt
                            // just sets the flag, so stopping is up to the task.
                            if (getThreadSubmeterProjeto().isAlive())
                                getThreadSubmeterProjeto().interrupt();
                            abort();
                        }
                    });
        }
        return beanBotoesDialogoEditar;
    }
    
    /**
     * This method initializes jContentPane
     * 
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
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
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            lblRotuloSenha = new JLabel();
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            lblValidacao = new JLabel();
            // This is a placeholder icon that atualizarControles replaces with the icon for the
            // real validation result.
            lblValidacao.setIcon(new ImageIcon(getClass().getResource(
                    "/mivifen/sic/gui/figuras/confirmar.png")));
            lblRotuloValidacao = new JLabel();
            lblProponente = new JLabel();
            lblRotuloProponente = new JLabel();
            lblProjeto = new JLabel();
            lblRotuloProjeto = new JLabel();
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            jPanel = new JPanel();
            jPanel.setLayout(new GridBagLayout());
            // Grid rows: 0 holds the project, 1 the proponent, 2 the password, 3 the validation
            // icon plus the Comprovante button in column 2, and 4 the message pane spanning all
            // three columns.
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            lblRotuloProjeto.setText("Projeto:");
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.gridy = 0;
            // The placeholder texts "projeto" and "proponente" stay until setProjeto fills in real
            // values.
            lblProjeto.setText("projeto");
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 1;
            lblRotuloProponente.setText("Proponente:");
            gridBagConstraints4.gridx = 1;
            gridBagConstraints4.gridy = 1;
            lblProponente.setText("proponente");
            gridBagConstraints5.gridx = 0;
            gridBagConstraints5.gridy = 3;
            lblRotuloValidacao.setText("Validação:");
            gridBagConstraints6.gridx = 1;
            gridBagConstraints6.gridy = 3;
            lblValidacao.setText("");
            gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints6.anchor = GridBagConstraints.WEST;
            gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints5.anchor = GridBagConstraints.EAST;
            gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints3.anchor = GridBagConstraints.EAST;
            gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints1.anchor = GridBagConstraints.EAST;
            gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints2.anchor = GridBagConstraints.WEST;
            // The project and proponent values span columns 1–2 because column 2 only holds a
            // widget on row 3, the hidden Comprovante button.
            gridBagConstraints2.gridwidth = 2;
            gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints4.anchor = GridBagConstraints.WEST;
            gridBagConstraints4.gridwidth = 2;
            gridBagConstraints9.gridx = 0;
            gridBagConstraints9.gridy = 4;
            gridBagConstraints9.weightx = 1.0D;
            // The message pane has weight 1 on both axes with BOTH fill, so it absorbs all extra
            // space when the dialog is resized.
            gridBagConstraints9.weighty = 1.0D;
            gridBagConstraints9.fill = GridBagConstraints.BOTH;
            gridBagConstraints9.gridwidth = 3;
            gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints11.gridx = 2;
            gridBagConstraints11.gridy = 3;
            gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints12.gridx = 0;
            gridBagConstraints12.gridy = 2;
            gridBagConstraints12.anchor = GridBagConstraints.EAST;
            gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
            lblRotuloSenha.setText("Senha:");
            gridBagConstraints21.gridx = 1;
            gridBagConstraints21.gridy = 2;
            gridBagConstraints21.weightx = 1.0D;
            // NONE fill keeps the password field at its preferred 80-pixel width even though its
            // cell gets the horizontal weight.
            gridBagConstraints21.fill = GridBagConstraints.NONE;
            gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints21.anchor = GridBagConstraints.WEST;
            jPanel.add(lblRotuloProjeto, gridBagConstraints1);
            jPanel.add(lblProjeto, gridBagConstraints2);
            jPanel.add(lblRotuloProponente, gridBagConstraints3);
            jPanel.add(lblProponente, gridBagConstraints4);
            jPanel.add(lblRotuloValidacao, gridBagConstraints5);
            jPanel.add(lblValidacao, gridBagConstraints6);
            jPanel.add(getTxpMensagens(), gridBagConstraints9);
            jPanel.add(getBtnComprovante(), gridBagConstraints11);
            jPanel.add(lblRotuloSenha, gridBagConstraints12);
            jPanel.add(getPwfSenha(), gridBagConstraints21);
        }
        return jPanel;
    }
    
    /**
     * Validates the current project and refreshes the labels, icon, Confirmar state and prompt to
     * match. Precondition: projeto is non-null, because getTitulo is called on it directly.
     */
    private void atualizarControles() {
        ValidadorProjeto validador = new ValidadorProjeto();
        validador.setProjeto(projeto);
        boolean valido = validador.validar();
        lblProjeto.setText(projeto.getTitulo());
        // A project without a proponent shows an empty label instead of failing.
        if (projeto.getProponente() != null) {
            lblProponente.setText(projeto.getProponente().getNome());
        } else
            lblProponente.setText("");
    
        if (valido) {
            lblValidacao.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/confirmar.png")));
            // This is the only place Confirmar is enabled, so an invalid project can never reach
            // enviarProjeto.
            getBeanBotoesDialogoEditar().getBtnConfirmar().setEnabled(true);
            getTxpMensagens().setText("Informe sua Senha e Clique em Confirmar para Enviar seu Projeto.");
        } else {
            lblValidacao.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/cancelar.png")));
            getBeanBotoesDialogoEditar().getBtnConfirmar().setEnabled(false);
            getTxpMensagens().setText("Seu Projeto Apresenta Erros.\nCorrija-os Antes de Submete-lo.");
        }
    }
    
    public Projeto getProjeto() {
        return projeto;
    }
    
    /**
     * Each call revalidates and refreshes the display, so the dialog always reflects the project
     * it was last given.
     */
    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
        atualizarControles();
    }
    
    /**
     * This method initializes txpMensagens
     * 
     */
    private JTextPane getTxpMensagens() {
        if (txpMensagens == null) {
            txpMensagens = new JTextPane();
            // The pane is used only for status messages written by this class, so user editing is
            // turned off.
            txpMensagens.setEditable(false);
            txpMensagens.setEnabled(true);
            txpMensagens.setBackground(SystemColor.controlHighlight);
        }
        return txpMensagens;
    }
    
    /**
     * This method initializes tarefaSubmeterProjeto
     * 
     */
    private TarefaSubmeterProjeto getTarefaSubmeterProjeto() {
        if (tarefaSubmeterProjeto == null) {
            tarefaSubmeterProjeto = new TarefaSubmeterProjeto();
            // The "error" event's new value is cast to Exception and turned into user text by
            // Mensagens.textoMensagemWS. Confirmar stays disabled afterwards, so the send cannot
            // be retried from the same dialog.
            tarefaSubmeterProjeto.addPropertyChangeListener("error",
                    new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent e) {
                            Exception ex = (Exception) e.getNewValue();
                            getTxpMensagens().setText(
                                    Mensagens.textoMensagemWS(ex));
                            Mensagens.beep();
                        }
                    });
            tarefaSubmeterProjeto.addPropertyChangeListener("completado",
                    new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent e) {
                            // On success the UI switches to the finished state: new title, a
                            // prompt for the receipt, and Cancelar relabelled "Fechar".
                            setTitle("Projeto Enviado Com Sucesso!");
                            getTxpMensagens()
                                    .setText(
                                            "Projeto Submetido Com Sucesso.\nPressione Comprovante para Visualizar o Comprovante.");
                            getBeanBotoesDialogoEditar().getBtnCancelar()
                                    .setText("Fechar");
                            /* Exibir o botão que exibe o comprovante */
                            getBtnComprovante().setVisible(true);
                            // revalidate makes the layout make room for the Comprovante button
                            // that was hidden when the panel was laid out.
                            getJPanel().revalidate();
                            
                            // The receipt number becomes the project's code and the project is
                            // saved locally. Save failures are printed and shown to the user as an
                            // error.
                            try {
                            	// The receipt is read from the task only after "completado" fires.
                            	// Its number is stored as the project's code before the save, so
                            	// the saved project carries it.
                            	getProjeto().setCodigo(getTarefaSubmeterProjeto()
                                        .getComprovante().getNumero());
                            	Fachada.getInstance().salvarProjeto(getProjeto());
							} catch (ProjetoExistenteException e1) {
								// Both save failures print the stack trace and show the same
								// message. The submission itself has already succeeded at this
								// point.
								e1.printStackTrace();
								Mensagens.mensagemErro("Projeto Enviado, mas Não Foi Possível Salvá-lo Localmente.");
							} catch (StatusProjetoException e1) {
								e1.printStackTrace();
								Mensagens.mensagemErro("Projeto Enviado, mas Não Foi Possível Salvá-lo Localmente.");
							}
                        }
                    });
        }
        return tarefaSubmeterProjeto;
    }
    
    /**
     * This method initializes btnComprovante
     * 
     */
    private JButton getBtnComprovante() {
        if (btnComprovante == null) {
            btnComprovante = new JButton();
            btnComprovante.setPreferredSize(new Dimension(120, 20));
            btnComprovante.setText("Comprovante");
            // The button stays hidden until the "completado" listener shows it, so the receipt
            // can't be requested before one exists.
            btnComprovante.setVisible(false);
            btnComprovante.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	// Each click stores the receipt through Fachada again before loading it into
                	// the shared report instance and previewing it.
                	Fachada.getInstance().armazenarComprovante(getTarefaSubmeterProjeto().getComprovante());
                    RelatorioComprovanteEnvio.getInstance().setComprovanteEnvio(
                            getTarefaSubmeterProjeto().getComprovante());
                    RelatorioComprovanteEnvio.getInstance().preview();
                }
            });
        }
        return btnComprovante;
    }
    
    /**
     * This method initializes threadSubmeterProjeto
     * 
     * @return java.lang.Thread
     */
    private Thread getThreadSubmeterProjeto() {
        if (threadSubmeterProjeto == null)
            threadSubmeterProjeto = new Thread(getTarefaSubmeterProjeto());
        return threadSubmeterProjeto;
    }
    
    /**
     * This method initializes pwfSenha
     * 
     * @return javax.swing.JPasswordField
     */
    private JPasswordField getPwfSenha() {
        // Preferred and minimum width are both 80 and the cell uses no fill, so the field keeps a
        // fixed 80×19 size.
        if (pwfSenha == null) {
            pwfSenha = new JPasswordField();
            pwfSenha.setMaximumSize(new Dimension(120, 19));
            pwfSenha.setMinimumSize(new Dimension(80, 19));
            pwfSenha.setPreferredSize(new Dimension(80, 19));
        }
        return pwfSenha;
    }
    
    /**
     * Enviar o projeto
     */
    private void enviarProjeto() {
        if (validar()) {
            // Confirmar is disabled before the thread starts, which blocks a second click from
            // starting the same Thread again.
            setTitle("Enviando Projeto");
            getBeanBotoesDialogoEditar().getBtnConfirmar().setEnabled(false);
            getTarefaSubmeterProjeto().setProjeto(getProjeto());
            // The password's char array is converted to a String because the task's setter takes a
            // String.
            getTarefaSubmeterProjeto().setSenha(
                    new String(getPwfSenha().getPassword()));
            // The project and password must be set before start, since the task reads them once it
            // runs on the new thread.
            getThreadSubmeterProjeto().start();
        }
    }
    
    private boolean validar() {
        // Only emptiness is checked here, with no trimming, so a password of spaces passes.
        String senha = new String(getPwfSenha().getPassword());
        if (senha.equals("")) {
            // On an empty password the field gets focus before the error message, so the user can
            // type right after dismissing it.
            getPwfSenha().requestFocus();
            Mensagens.mensagemErro("Favor Preencher a Senha");
            senha = null;
            return false;
        } else {
            senha = null;
            return true;
        }
    }
    
}
