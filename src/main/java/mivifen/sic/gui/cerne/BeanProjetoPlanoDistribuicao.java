/*
 * Swing panel that lists a project's distribution plan entries in a read-only table with an
 * observations text area below it. Edit buttons on the right and the Insert, Delete and Enter keys
 * add, remove and edit entries, and order buttons on the left move the selected entry up or down.
 * Every action reads and changes the project given to setProjeto, then rebuilds the table from the
 * project's set. Table rows are matched to entries only by index in the set's iteration order, so
 * the table must be refilled after each change for row i to stay entry i. Components are built
 * lazily by their getters, and initialize triggers the whole chain through
 * getPnlPlanoDistribuicao.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.PlanoDistribuicao;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.util.UtilEntidadeOrdenada;
import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesListener;
import mivifen.sic.gui.cerne.util.BotoesOrdenarEvent;
import mivifen.sic.gui.cerne.util.BotoesOrdenarListener;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class BeanProjetoPlanoDistribuicao extends JPanel {

    private static final String NOMEBEANPROJETO = "BEANPROJETOPLANODISTRIBUICAO";

    /**
     * Source of every row and of the observations text; it stays null until setProjeto is called,
     * and every action dereferences it.
     */
    private Projeto projeto;

    /**
     * Created during construction, when the table is built, so atualizarPlanoDistribuicao can use
     * the field directly.
     */
    private ReadOnlyTableModel mdlPlanoDistribuicao = null;

    private JPanel pnlPlanoDistribuicao = null;

    private JScrollPane scpPlanoDistribuicao = null;

    private JTable tblPlanoDistribuicao = null;

    private JTextArea txaObservacoesPlanoDistribuicao = null;

    private BeanBotoesEditar beanBotoesEditarPlanoDistribuicao = null;

    private JPanel jPanel = null;

    private JScrollPane jScrollPane = null;

    private BeanBotoesOrdenar beanBotoesOrdenar = null;

    /**
     * This is the default constructor
     */
    public BeanProjetoPlanoDistribuicao() {
        super();
        // Builds the component tree, so the table and model exist before setProjeto can fill them.
        initialize();
    }

    /**
     * This method initializes this
     * 
     * 
     */
    private void initialize() {

        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();

        this.setLayout(new GridBagLayout());
        this.setSize(488, 354);
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 2;

        // Weights of 1 on the only child let the bordered panel take all space when this panel is
        // resized.
        gridBagConstraints40.weightx = 1.0D;
        gridBagConstraints40.weighty = 1.0D;
        gridBagConstraints40.fill = GridBagConstraints.BOTH;
        this.add(getPnlPlanoDistribuicao(), gridBagConstraints40);
    }

    private JScrollPane getScpPlanoDistribuicao() {
        if (this.scpPlanoDistribuicao == null) {
            this.scpPlanoDistribuicao = UtilSwing.getJScrollPane();
            this.scpPlanoDistribuicao.setViewportView(getTblPlanoDistribuicao());
        }

        return this.scpPlanoDistribuicao;
    }

    private JTable getTblPlanoDistribuicao() {
        if (this.tblPlanoDistribuicao == null) {
            this.tblPlanoDistribuicao = new JTable();
            UtilAjuda.adicionarAjuda(this.tblPlanoDistribuicao, "BEANPROJETOPLANODISTRIBUICAO_TBLPLANODISTRIBUICAO");
            this.tblPlanoDistribuicao.setModel(getMdlPlanoDistribuicao());
            this.tblPlanoDistribuicao.setMinimumSize(new Dimension(75, 75));
            // Insert, Delete and Enter run the same add, remove and edit actions as the edit
            // buttons, so the keyboard and the mouse behave alike.
            this.tblPlanoDistribuicao.addKeyListener(new KeyAdapter() {

                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_INSERT) {
                        adicionarPlanoDistribuicao();
                    } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                        removerPlanoDistribuicao();
                    } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        editarPlanoDistribuicao();
                    }

                }
            });

            // One width for each of the four model columns, in the same order; the model is set
            // first so the table already has the columns these widths apply to.
            int[] larguras = { 200, 200, 80, 100 };
            UtilSwing.definirLargurasColunas(this.tblPlanoDistribuicao, larguras);

        }

        return this.tblPlanoDistribuicao;
    }

    private JPanel getPnlPlanoDistribuicao() {
        if (this.pnlPlanoDistribuicao == null) {
            this.pnlPlanoDistribuicao = new JPanel();
            this.pnlPlanoDistribuicao.setLayout(new BorderLayout());
            this.pnlPlanoDistribuicao.setBorder(BorderFactory.createTitledBorder(null, "Plano de Distribuição do Produto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));

            this.pnlPlanoDistribuicao.setMinimumSize(new Dimension(50, 150));
            this.pnlPlanoDistribuicao.setPreferredSize(new Dimension(50, 150));
            this.pnlPlanoDistribuicao.add(getScpPlanoDistribuicao(), BorderLayout.CENTER);
            this.pnlPlanoDistribuicao.add(getJPanel(), BorderLayout.SOUTH);
            this.pnlPlanoDistribuicao.add(getBeanBotoesEditarPlanoDistribuicao(), BorderLayout.EAST);
            this.pnlPlanoDistribuicao.add(getBeanBotoesOrdenar(), BorderLayout.WEST);
        }
        return this.pnlPlanoDistribuicao;
    }

    /**
     * Column order here must match the order in which atualizarPlanoDistribuicao adds the cells of
     * each row.
     */
    private ReadOnlyTableModel getMdlPlanoDistribuicao() {
        if (this.mdlPlanoDistribuicao == null) {
            this.mdlPlanoDistribuicao = new ReadOnlyTableModel();
            this.mdlPlanoDistribuicao.setColumnIdentifiers(new Object[] { "Bens/Serviços", "Quantidade", "Destino", "Forma de Repasse" });
        }

        return this.mdlPlanoDistribuicao;
    }

    /**
     * Rebuilds the rows from scratch in the set's iteration order, which getPlanosDistribuicao,
     * getPlanoDistribuicaoSelecionado, subir and descer rely on to map a row index back to an
     * entry.
     */
    private void atualizarPlanoDistribuicao() {
        Iterator iterator = this.projeto.getPlanoDistribuicao().iterator();
        Vector planosDistribuicao = this.mdlPlanoDistribuicao.getDataVector();
        Vector linha;
        PlanoDistribuicao planoDistribuicao;
        // The data vector is changed in place, so the clear and adds send no events by themselves.
        planosDistribuicao.clear();
        while (iterator.hasNext()) {

            planoDistribuicao = (PlanoDistribuicao) iterator.next();
            linha = new Vector();
            linha.add(planoDistribuicao.getDescricao());
            linha.add(planoDistribuicao.getQuantidade().toString());
            linha.add(planoDistribuicao.getDestino());
            linha.add(planoDistribuicao.getFormaRepasse());
            planosDistribuicao.add(linha);
        }
        // Needed because the vector was edited directly; without this event the table keeps
        // painting the old rows.
        this.mdlPlanoDistribuicao.fireTableDataChanged();

    }

    /**
     * Called from setProjeto; fills the table first, then overwrites the text area with the
     * project's observations.
     */
    private void atualizarDados() {
        atualizarPlanoDistribuicao();
        getTxaObservacoesPlanoDistribuicao().setText(this.projeto.getObservacoesPlanoDistribuicao());

    }

    /**
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (this.jPanel == null) {
            this.jPanel = new JPanel();
            this.jPanel.setLayout(new BorderLayout());
            this.jPanel.setMinimumSize(new Dimension(75, 50));
            this.jPanel.setPreferredSize(new Dimension(375, 75));
            this.jPanel.setBorder(BorderFactory.createTitledBorder(null, "Observações", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));

            this.jPanel.add(getJScrollPane(), BorderLayout.CENTER);
        }
        return this.jPanel;
    }

    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (this.jScrollPane == null) {
            this.jScrollPane = UtilSwing.getJScrollPane();
            this.jScrollPane.setViewportView(getTxaObservacoesPlanoDistribuicao());
        }
        return this.jScrollPane;
    }

    /**
     * This method initializes txaObservacoesPlanoDistribuicao
     * 
     * @return javax.swing.JTextArea
     */
    private JTextArea getTxaObservacoesPlanoDistribuicao() {
        if (this.txaObservacoesPlanoDistribuicao == null) {
            this.txaObservacoesPlanoDistribuicao = new JTextArea();
            UtilAjuda.adicionarAjuda(this.txaObservacoesPlanoDistribuicao, "BEANPROJETOPLANODISTRIBUICAO_TXAOBSERVACOESPLANODISTRIBUICAO");
            this.txaObservacoesPlanoDistribuicao.setLineWrap(true);
            this.txaObservacoesPlanoDistribuicao.setWrapStyleWord(true);
            // Observations reach the project only when the area loses focus, not on each
            // keystroke.
            this.txaObservacoesPlanoDistribuicao.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    getProjeto().setObservacoesPlanoDistribuicao(txaObservacoesPlanoDistribuicao.getText());
                }
            });

        }
        return this.txaObservacoesPlanoDistribuicao;
    }

    private BeanBotoesEditar getBeanBotoesEditarPlanoDistribuicao() {
        if (this.beanBotoesEditarPlanoDistribuicao == null) {
            this.beanBotoesEditarPlanoDistribuicao = new BeanBotoesEditar();
            this.beanBotoesEditarPlanoDistribuicao.addBeanBotoesDialogoEditarListener(new BotoesListener() {

                // Each button event forwards to the same private action that the table's key
                // listener uses.
                public void btnAdicionarClicked(BotoesEvent e) {
                    adicionarPlanoDistribuicao();
                }

                public void btnEditarClicked(BotoesEvent e) {
                    editarPlanoDistribuicao();
                }

                public void btnRemoverClicked(BotoesEvent e) {
                    removerPlanoDistribuicao();
                }
            });

        }
        return this.beanBotoesEditarPlanoDistribuicao;
    }

    /**
     * Utilizado pelo remover selecionado
     * 
     */
    protected PlanoDistribuicao[] getPlanosDistribuicao() {
        int[] linhas = tblPlanoDistribuicao.getSelectedRows();
        PlanoDistribuicao[] selecionados = new PlanoDistribuicao[linhas.length];
        Set conjunto = getProjeto().getPlanoDistribuicao();
        PlanoDistribuicao[] tabela = (PlanoDistribuicao[]) conjunto.toArray(new PlanoDistribuicao[conjunto.size()]);
        for (int i = 0; i < linhas.length; i++) {
            selecionados[i] = tabela[linhas[i]];
        }
        return selecionados;
    }

    /**
     * Utilita do remover: renumera as posições dos Planos de Distribuição.
     * 
     */
    protected void renumerarPlanoDistribuicao() {
        // Runs after removals so the positions of the remaining entries are rebuilt by walking the
        // set in order.
        UtilEntidadeOrdenada.reNumerar(getProjeto().getPlanoDistribuicao().iterator());
    }

    /**
     * Retorna o PlanoDistribuicao selecionado em uma linha da Tabela
     * 
     * @return o PlanoDistribuicao selecionado em uma linha da Tabela
     */
    protected PlanoDistribuicao getPlanoDistribuicaoSelecionado() {
        PlanoDistribuicao retorno = null;

        if (this.getTblPlanoDistribuicao().getSelectedRow() != -1) {
            List lista = new LinkedList();
            lista.addAll(this.getProjeto().getPlanoDistribuicao());
            retorno = (PlanoDistribuicao) lista.get(this.getTblPlanoDistribuicao().getSelectedRow());
        }

        return retorno;
    }

    public Projeto getProjeto() {
        return this.projeto;
    }

    /**
     * Replaces the project and reloads the table and the observations from it.
     */
    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
        atualizarDados();
    }

    /**
     * This method initializes beanBotoesOrdenar
     * 
     * @return mivifen.sic.gui.cerne.BeanBotoesOrdenar
     */
    private BeanBotoesOrdenar getBeanBotoesOrdenar() {
        // The up and down buttons call subir and descer, which change the project's order and
        // refresh the table.
        if (this.beanBotoesOrdenar == null) {
            this.beanBotoesOrdenar = new BeanBotoesOrdenar();
            this.beanBotoesOrdenar.addBotoesOrdenarListener(new BotoesOrdenarListener() {

                public void subirClicked(BotoesOrdenarEvent e) {
                    subir();
                }

                public void descerClicked(BotoesOrdenarEvent e) {
                    descer();
                }

            });
        }
        return this.beanBotoesOrdenar;
    }

    /**
     * Utilizada pelo botão descer que ordena os Planos de Distribuição
     * 
     */
    protected void descer() {
        int selecionada = this.getTblPlanoDistribuicao().getSelectedRow() + 1;
        List plano = new LinkedList(this.getProjeto().getPlanoDistribuicao());
        PlanoDistribuicao planoDistribuicao1;
        PlanoDistribuicao planoDistribuicao2;

        if ((selecionada < this.getTblPlanoDistribuicao().getRowCount()) && (selecionada > 0)) {

            planoDistribuicao1 = (PlanoDistribuicao) plano.get(selecionada - 1);
            planoDistribuicao2 = (PlanoDistribuicao) plano.get(selecionada);

            // The two entries next to each other in the set's order go to trocar; the set is then
            // rebuilt by reOrdenar, cast to SortedSet and stored back on the project before the
            // table is refilled.
            UtilEntidadeOrdenada.trocar(planoDistribuicao1, planoDistribuicao2);

            this.getProjeto().setPlanoDistribuicao((SortedSet) UtilEntidadeOrdenada.reOrdenar(this.getProjeto().getPlanoDistribuicao()));

            atualizarPlanoDistribuicao();

        } else {
            Mensagens.alerta(this.getTblPlanoDistribuicao());
        }
    }

    /**
     * Utilizada pelo botão subir que ordena os Planos de Distribuição
     * 
     */
    protected void subir() {
        int selecionada = this.getTblPlanoDistribuicao().getSelectedRow();
        List plano = new LinkedList(this.getProjeto().getPlanoDistribuicao());
        PlanoDistribuicao planoDistribuicao1;
        PlanoDistribuicao planoDistribuicao2;

        if (selecionada > 0) {

            planoDistribuicao1 = (PlanoDistribuicao) plano.get(selecionada - 1);
            planoDistribuicao2 = (PlanoDistribuicao) plano.get(selecionada);

            UtilEntidadeOrdenada.trocar(planoDistribuicao1, planoDistribuicao2);

            // Same rebuild as in descer, so the stored set's order and the table rows agree after
            // the move.
            this.getProjeto().setPlanoDistribuicao((SortedSet) UtilEntidadeOrdenada.reOrdenar(this.getProjeto().getPlanoDistribuicao()));

            atualizarPlanoDistribuicao();

        } else {
            Mensagens.alerta(this.getTblPlanoDistribuicao());
        }
    }

    /**
     * Keeps opening the dialog, one new entry each time, until the user does not confirm, so
     * several entries can be added in a row.
     */
    private void adicionarPlanoDistribuicao() {

        PlanoDistribuicao planoDistribuicao;

        boolean cancelado = false;
        DialogoPlanoDistribuicao dialog = new DialogoPlanoDistribuicao();
        while (!cancelado) {
            dialog.setEditar(false);
            dialog.setPlanosDistribuicao(getProjeto().getPlanoDistribuicao());
            dialog.setPlanoDistribuicao(new PlanoDistribuicao());
            planoDistribuicao = dialog.getPlanoDistribuicao();
            // A new entry is placed after the existing ones: with 3 entries it gets position 4.
            planoDistribuicao.setPosicao(getProjeto().getPlanoDistribuicao().size() + 1);
            // The result is preset to 2 before each show, so closing the dialog without confirming
            // counts as a cancel and ends the loop. Only a result of 1 adds the entry.
            dialog.setModalResult(2);
            dialog.show();

            if (dialog.getModalResult() == 1) {
                planoDistribuicao = dialog.getPlanoDistribuicao();
                getProjeto().addPlanoDistribuicao(planoDistribuicao);
                atualizarPlanoDistribuicao();
            } else {
                cancelado = true;
            }
        }

    }

    /**
     * Works on the selected entry itself, so confirmed changes are already in the project's set;
     * only the table needs refreshing.
     */
    private void editarPlanoDistribuicao() {
        PlanoDistribuicao selecionado = getPlanoDistribuicaoSelecionado();
        if (selecionado == null) {
            Mensagens.mensagemErro("Primeiro Selecione um Anexo");
        } else {
            DialogoPlanoDistribuicao dialog = new DialogoPlanoDistribuicao();
            dialog.setEditar(true);
            dialog.setPlanosDistribuicao(this.getProjeto().getPlanoDistribuicao());
            // Passing the other entries as well as the selected one gives the dialog the full set
            // to check the edit against.
            dialog.setPlanoDistribuicao(selecionado);
            dialog.show();
            if (dialog.getModalResult() == 1) {
                atualizarPlanoDistribuicao();
            }
        }

    }

    /**
     * Asks once for all selected rows, naming the entry when there is one and giving the count
     * when there are several. On confirmation it removes each entry, then renumbers positions and
     * refills the table.
     */
    private void removerPlanoDistribuicao() {
        String mensagemRemover;
        PlanoDistribuicao[] selecionados = this.getPlanosDistribuicao();
        if (selecionados.length == 0) {
            Mensagens.mensagemErro("Primeiro Selecione um ou mais Planos de Distribuição");
        } else {
            if (selecionados.length == 1) {
                mensagemRemover = "Confirma Exclusão do Plano de Distribuicao: " + selecionados[0] + "?";
            } else {
                mensagemRemover = "Confirma Exclusão dos " + selecionados.length + " Planos de Distribuição?";
            }
            if (Mensagens.mensagemConfirmacao("Confirmar Exclusão de Planos de Distribuição", mensagemRemover)) {
                for (int i = 0; i < selecionados.length; i++) {
                    this.getProjeto().removePlanoDistribuicao(selecionados[i]);
                }
                // Renumbering comes after all removals and before the refresh, so the rebuilt rows
                // show the final positions.
                renumerarPlanoDistribuicao();
                atualizarPlanoDistribuicao();
            }
        }

    }

    /**
     * Turns the edit and order buttons and the table on or off, and makes the observations
     * read-only or editable, so a locked project cannot be changed from this panel.
     */
    public void setEditable(boolean editable) {
        this.getBeanBotoesEditarPlanoDistribuicao().setEnabled(editable);
        this.getBeanBotoesOrdenar().setEnabled(editable);
        this.getTblPlanoDistribuicao().setEnabled(editable);
        this.getTxaObservacoesPlanoDistribuicao().setEditable(editable);
    }

}
