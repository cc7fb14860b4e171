/*
 * Modal dialog that runs a project validation and shows the results: a table of checks with valid
 * or invalid icons on the left, and the error text of the selected row on the right. The caller
 * sets the project with setProjeto and then calls validar. validar runs ValidadorProjeto, loads
 * its results into the table model and switches the close-button icon, the title suffix and the
 * hint label to match the outcome. Each component is built lazily by its getter, and the
 * constructor builds the whole tree, so lblVerificar exists before validar uses it. The print
 * button hands only the invalid results to the shared RelatorioErros report for preview.
 */
package mivifen.sic.gui.validacao;

import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.validadorprojeto.ResultadoValidacao;
import mivifen.sic.cerne.validadorprojeto.ValidadorProjeto;
import mivifen.sic.gui.cerne.relatorios.RelatorioErros;
import mivifen.sic.gui.cerne.util.ModalDialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class DialogoValidarProjeto extends ModalDialog {

    /**
     * Project to validate; it stays null until setProjeto is called and is passed unchanged to
     * both the validator and the report.
     */
    private Projeto projeto;

    private JPanel jContentPane = null;
    private JPanel jPanel1 = null;
    private JPanel pnlErro = null;
    private JTable tblAvaliacoes = null;
    private JScrollPane scpAvaliacoes = null;
    private JScrollPane scpErro = null;
    private JTextArea txaErro = null;
    /**
     * Model shared by the table, the selection listener, validar and pegarResultados; the getter
     * creates it once, so all of them work on the same instance.
     */
    private TableModelValidacao tableModelValidacao = null;
    private JSplitPane jSplitPane = null;
    private JPanel pnlBotaoFechar = null;
    private JButton btnFechar = null;
    /**
     * Hint shown only when validation fails. It is created inside getPnlBotaoFechar rather than by
     * its own getter, so it stays null until the button panel has been built.
     */
    private JLabel lblVerificar = null;
    private JButton btnImprimir = null;

    public DialogoValidarProjeto() {
        super();
        initialize();
    }

    private void initialize() {
        this.setTitle("Valida\u00E7\u00E3o do Projeto");
        // The initial size is 570 by 236 pixels; building the content pane here builds every child
        // component too.
        this.setSize(570, 236);
        this.setContentPane(getJContentPane());
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel1(), BorderLayout.CENTER);
            jContentPane.add(getPnlBotaoFechar(), BorderLayout.SOUTH);
        }
        return jContentPane;
    }

    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            jPanel1 = new JPanel();
            jPanel1.setLayout(new BorderLayout());
            jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Avalia\u00e7\u00f5es", TitledBorder.DEFAULT_JUSTIFICATION,
                            TitledBorder.DEFAULT_POSITION, null, null));
            jPanel1.add(getJSplitPane(), BorderLayout.CENTER);
        }
        return jPanel1;
    }

    private JPanel getPnlErro() {
        if (pnlErro == null) {
            pnlErro = new JPanel();
            pnlErro.setLayout(new BorderLayout());
            // The 80 by 80 minimum size stops the split divider from squeezing the error pane
            // below that size.
            pnlErro.setMinimumSize(new java.awt.Dimension(80, 80));
            pnlErro.setPreferredSize(new java.awt.Dimension(80, 80));
            pnlErro.setBorder(BorderFactory.createTitledBorder(null, "Erro", TitledBorder.DEFAULT_JUSTIFICATION,
                            TitledBorder.DEFAULT_POSITION, null, null));
            pnlErro.add(getScpErro(), BorderLayout.CENTER);
        }
        return pnlErro;
    }

    private JTable getTblAvaliacoes() {
        if (tblAvaliacoes == null) {
            tblAvaliacoes = new JTable();
            tblAvaliacoes.setModel(getTableModelValidacao());
            tblAvaliacoes.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            // With single selection the listener reads at most one row. getSelectedRow returns -1
            // when nothing is selected, and the error text is then cleared. Otherwise the view row
            // is used directly as a model index, which holds because no sorter is installed.
            tblAvaliacoes.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
                public void valueChanged(javax.swing.event.ListSelectionEvent e) {
                    int linha = getTblAvaliacoes().getSelectedRow();
                    if (linha == -1) {
                        getTxaErro().setText("");
                    } else {
                        getTxaErro().setText(getTableModelValidacao().getResultado(linha).getMensagemErro());
                    }
                }
            });
        }
        return tblAvaliacoes;
    }

    private JScrollPane getScpAvaliacoes() {
        if (scpAvaliacoes == null) {
            scpAvaliacoes = new JScrollPane();
            scpAvaliacoes.setViewportView(getTblAvaliacoes());
            // The table side keeps at least 240 by 120 pixels when the divider moves and prefers
            // 290 by 200.
            scpAvaliacoes.setMinimumSize(new java.awt.Dimension(240, 120));
            scpAvaliacoes.setPreferredSize(new java.awt.Dimension(290, 200));
        }
        return scpAvaliacoes;
    }

    private JScrollPane getScpErro() {
        if (scpErro == null) {
            scpErro = new JScrollPane();
            scpErro.setViewportView(getTxaErro());
        }
        return scpErro;
    }

    private JTextArea getTxaErro() {
        if (txaErro == null) {
            txaErro = new JTextArea();
            // Wrapping at word boundaries lets long error messages fit the narrow right pane
            // without horizontal scrolling.
            txaErro.setLineWrap(true);
            txaErro.setWrapStyleWord(true);
        }
        return txaErro;
    }

    private TableModelValidacao getTableModelValidacao() {
        if (tableModelValidacao == null) {
            tableModelValidacao = new TableModelValidacao();
        }
        return tableModelValidacao;
    }

    public Projeto getProjeto() {
        return projeto;
    }

    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }

    /**
     * Runs a new ValidadorProjeto on the current project each time and replaces the model's
     * results with its result set. The returned boolean comes straight from the validator.
     * lblVerificar is used directly, relying on the constructor having already built the button
     * panel.
     */
    public boolean validar() {
        boolean retorno = false;
        ValidadorProjeto validador = new ValidadorProjeto();
        validador.setProjeto(this.projeto);
        retorno = validador.validar();
        getTableModelValidacao().setResultados(validador.getResultados());
        if (retorno) {
            // The close button also serves as the outcome indicator: it gets the same valid or
            // invalid icon that the table shows per row.
            this.getBtnFechar().setIcon(getTableModelValidacao().getIconValido());
            this.setTitle(this.getTitle() + " - Projeto V\u00E1lido!");
            lblVerificar.setVisible(false);
        } else {
            this.getBtnFechar().setIcon(getTableModelValidacao().getIconInvalido());
            this.setTitle(this.getTitle() + " - Projeto Inv\u00E1lido!");
            lblVerificar.setVisible(true);
        }
        return retorno;
    }

    private JSplitPane getJSplitPane() {
        if (jSplitPane == null) {
            jSplitPane = new JSplitPane();
            // The checks table goes on the left and the error panel on the right; the split pane's
            // own minimum of 232 by 122 bounds how small the dialog content can get.
            jSplitPane.setLeftComponent(getScpAvaliacoes());
            jSplitPane.setRightComponent(getPnlErro());
            jSplitPane.setPreferredSize(new java.awt.Dimension(332, 202));
            jSplitPane.setMinimumSize(new java.awt.Dimension(232, 122));
        }
        return jSplitPane;
    }

    private JPanel getPnlBotaoFechar() {
        if (pnlBotaoFechar == null) {
            // Three cells in one row: the hint label in column 0, the print button in column 1 and
            // the close button in column 2.
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            lblVerificar = new JLabel();
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            pnlBotaoFechar = new JPanel();
            pnlBotaoFechar.setLayout(new GridBagLayout());
            lblVerificar.setText("Verifique as Inconsist\u00EAncias na Tabela Acima");
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
            // Columns 0 and 2 share the extra width equally. This keeps the label pinned left
            // (WEST), the close button pinned right (EAST) and the print button between them at
            // its own size.
            gridBagConstraints1.weightx = 1.0D;
            gridBagConstraints2.gridx = 2;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
            gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
            gridBagConstraints2.weightx = 1.0D;
            // The print button uses default constraints: no weight, no insets and centered in its
            // cell.
            gridBagConstraints11.gridx = 1;
            gridBagConstraints11.gridy = 0;
            pnlBotaoFechar.add(lblVerificar, gridBagConstraints1);
            pnlBotaoFechar.add(getBtnFechar(), gridBagConstraints2);
            pnlBotaoFechar.add(getBtnImprimir(), gridBagConstraints11);
        }
        return pnlBotaoFechar;
    }

    private JButton getBtnFechar() {
        if (btnFechar == null) {
            btnFechar = new JButton();
            btnFechar.setPreferredSize(new java.awt.Dimension(125, 25));
            btnFechar.setMaximumSize(new java.awt.Dimension(125, 25));
            btnFechar.setMinimumSize(new java.awt.Dimension(125, 25));
            btnFechar.setText("Fechar");
            btnFechar.setMnemonic(java.awt.event.KeyEvent.VK_F);
            btnFechar.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Closing only disposes the dialog; the validation outcome is read from the
                    // return value of validar, not from here.
                    DialogoValidarProjeto.this.dispose();
                }
            });
        }
        return btnFechar;
    }

    private JButton getBtnImprimir() {
        if (btnImprimir == null) {
            btnImprimir = new JButton();
            btnImprimir.setMinimumSize(new java.awt.Dimension(125, 25));
            btnImprimir.setMaximumSize(new java.awt.Dimension(125, 25));
            btnImprimir.setPreferredSize(new java.awt.Dimension(125, 25));
            btnImprimir.setText("Visualizar Impress\u00E3o");
            btnImprimir.setToolTipText("Imprimir Erros");
            btnImprimir.setMnemonic(java.awt.event.KeyEvent.VK_I);
            btnImprimir.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/print-preview.png")));
            btnImprimir.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    ((TableModelRelatorioValidacao) RelatorioErros.getInstance().getMdlErros())
                                    .setResultados(pegarResultados());
                    RelatorioErros.getInstance().setProjeto(getProjeto());
                    RelatorioErros.getInstance().preview();
                    // The inherited ok() is called only after preview has returned.
                    ok();
                }
            });
        }
        return btnImprimir;
    }

    // Removes the valid results from the model's set and returns what is left (the errors)
    private Set pegarResultados() {
        // This is the model's own set, not a copy, so the removals below also change the set the
        // table model holds.
        Set resultados = getTableModelValidacao().getResultados();
        // Valid entries are collected first and removed in a second loop, because removing from a
        // standard java.util set while walking it with its iterator (other than through
        // Iterator.remove) throws ConcurrentModificationException. The array is sized to the whole
        // set, the case where every result is valid, and i counts the filled slots. Example: 5
        // results with 3 valid fill slots 0 to 2, the second loop removes those 3, and 2 remain.
        ResultadoValidacao[] resultadosValidos = new ResultadoValidacao[resultados.size()];
        int i = 0;
        for (Iterator iter = resultados.iterator(); iter.hasNext();) {
            ResultadoValidacao element = (ResultadoValidacao) iter.next();
            if (element.isValido()) {
                resultadosValidos[i] = element;
                i++;
            }
        }
        for (int j = 0; j < i; j++) {
            resultados.remove(resultadosValidos[j]);
        }
        return resultados;
    }
}
