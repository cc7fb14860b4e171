/*
 * Shows the requirements text of an AreaAtuacao, read-only, in an 800 by 800 modal window with a
 * single OK button. The constructor builds the whole component tree once through lazy getters. The
 * content panel pulls in a titled panel, which holds a scroll pane around the text area, and a
 * bottom panel, which holds the button. Callers pass the object to setAreaAtuacao, which copies
 * its requirements into the text area. The OK button and the window's close box both dispose the
 * dialog.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.AreaAtuacao;
import mivifen.sic.gui.cerne.util.ModalDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Diálogo que exibe as exigências de uma Área de Atuação.
 */
public class DialogoAreaAtuacao extends ModalDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the object last passed to setAreaAtuacao and stays null until that setter is first
     * called.
     */
    private AreaAtuacao areaAtuacao;

    private JPanel jPanel = null;

    private JPanel jPanel1 = null;

    private JScrollPane jScrollPane = null;

    private JTextArea txaExigencias = null;

    private JPanel jPanel2 = null;

    private JButton btnOk = null;

    public DialogoAreaAtuacao(){
        initialize();
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        // Closing through the title bar releases the window the same way the OK button's dispose()
        // call does.
        setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        // Building the content pane in the constructor creates the text area before any call to
        // setAreaAtuacao tries to fill it.
        setContentPane(getJPanel());
        setSize(800, 800);
    }

    /**
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        // The panel is built only on the first call and later calls return the same one, so its
        // children are added exactly once.
        if(jPanel == null){
            jPanel = new JPanel();
            jPanel.setLayout(new BorderLayout());
            jPanel.add(getJPanel1(), BorderLayout.CENTER);
            jPanel.add(getJPanel2(), BorderLayout.SOUTH);
        }
        return jPanel;
    }

    public AreaAtuacao getAreaAtuacao(){
        return areaAtuacao;
    }

    public void setAreaAtuacao(AreaAtuacao areaAtuacao){
        if(areaAtuacao != null){
            this.areaAtuacao = areaAtuacao;
            atualizarDados();
        } else{
            // A null argument is replaced by a new AreaAtuacao, and the text area is not
            // refreshed, so any text shown before stays on screen.
            this.areaAtuacao = new AreaAtuacao();
        }
    }

    /**
     * This method initializes jPanel1
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1() {
        if(jPanel1 == null){
            GridBagConstraints gridBagConstraintsScroll = new GridBagConstraints();// grid
            // bag
            // constraints
            // for
            // layout
            jPanel1 = new JPanel();
            jPanel1.setLayout(new GridBagLayout());
            jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Exigências", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, null, null));

            gridBagConstraintsScroll.gridx = 1; // scroll field coordinates for
            // GridBagConstraints
            gridBagConstraintsScroll.gridy = 3;
            // The scroll pane is the panel's only component, so its grid position has no visible
            // effect. The weights of 1.0 with fill BOTH make it take all the space the titled
            // border leaves.
            gridBagConstraintsScroll.weightx = 1.0;
            gridBagConstraintsScroll.weighty = 1.0;
            gridBagConstraintsScroll.fill = GridBagConstraints.BOTH;
            gridBagConstraintsScroll.insets = new Insets(2, 2, 2, 2);
            gridBagConstraintsScroll.gridwidth = 3;
            jPanel1.add(getJScrollPane(), gridBagConstraintsScroll); // add the
            // scroll
        }
        return jPanel1;
    }

    public void setTxaExigencias(JTextArea txaExigencias){
        // atualizarDados writes to whichever text area this field holds at the moment it runs.
        this.txaExigencias = txaExigencias;
    }

    /**
     * O método atualiza os campos da tela com os atributos do objeto da classe
     * AreaAtuação atual.
     */
    private void atualizarDados(){
        // Replaces any earlier text with the object's requirements. It needs areaAtuacao to be
        // set, which setAreaAtuacao guarantees by calling it only after storing a non-null object.
        getTxaExigencias().setText(getAreaAtuacao().getExigencias());
    }

    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if(jScrollPane == null){
            jScrollPane = new JScrollPane();
            // The text area is the scrolled view. Its word wrapping, set in getTxaExigencias,
            // breaks long lines at the viewport width.
            jScrollPane.setViewportView(getTxaExigencias());
            jScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        return jScrollPane;
    }

    /**
     * This method initializes txaExigencias
     * 
     * @return javax.swing.JTextArea
     */
    private JTextArea getTxaExigencias() {
        if(txaExigencias == null){
            txaExigencias = new JTextArea();
            // The text can be selected and scrolled but not edited, and nothing here writes it
            // back to areaAtuacao. Wrapping breaks lines at word boundaries rather than in the
            // middle of a word.
            txaExigencias.setEditable(false);
            txaExigencias.setLineWrap(true);
            txaExigencias.setWrapStyleWord(true);
            txaExigencias.addFocusListener(new java.awt.event.FocusAdapter() {

                public void focusLost(java.awt.event.FocusEvent e){
                }
            });
        }
        return txaExigencias;
    }

    /**
     * This method initializes jPanel2
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel2() {
        if(jPanel2 == null){
            jPanel2 = new JPanel();
            FlowLayout flowLayout = new FlowLayout();
            jPanel2.setLayout(flowLayout);
            // Right alignment pushes the OK button to the bottom-right corner. FlowLayout reads
            // the alignment when it lays out the panel, so setting it after setLayout still takes
            // effect.
            flowLayout.setAlignment(FlowLayout.RIGHT);
            jPanel2.add(getBtnOk(), null);
        }
        return jPanel2;
    }

    /**
     * This method initializes btnOk
     * 
     * @return javax.swing.JButton
     */
    private JButton getBtnOk() {
        if(btnOk == null){
            btnOk = new JButton();
            btnOk.setText("OK");
            // The leading slash makes the icon path absolute from the classpath root rather than
            // relative to this class's package.
            btnOk.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/confirmar.png")));

            btnOk.setPreferredSize(new Dimension(125, 25));
            btnOk.setMnemonic(java.awt.event.KeyEvent.VK_O);
            btnOk.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent e){

                    // Only closes and releases the dialog; the dialog edits no data, so there is
                    // nothing to save.
                    dispose();
                }
            });
        }
        return btnOk;
    }
}
