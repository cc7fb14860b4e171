package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.DescricaoParcelaFuncultura;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.ParcelaFunculturaMeta;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialogo que gerencia a ordenacao e nomes dos limites utilizados nas parcelas
 * referentes a verba Funcultura. Permite adicionar, editar e remover as
 * descricoes das parcelas.
 * @see mivifen.sic.cerne.projetos.DescricaoParcelaFuncultura
 * @see mivifen.sic.cerne.projetos.ParcelaFunculturaMeta
 */
public class DialogoOrdenarParcelasFuncultura extends ModalDialog {

  /**
   * Projeto cujas parcelas sao ordenadas
   */
  private Projeto projeto;

  /**
   * Conteudo do dialogo
   */
  private JPanel jContentPane = null;

  /**
   * Painel com os botoes de ordenacao
   */
  private JPanel pnlBotoesOrdenar = null;

  /**
   * Botao de subir parcela
   */
  private JButton btnSubirParcela = null;

  /**
   * Botao de descer parcela
   */
  private JButton btnDescerParcela = null;

  /**
   * Modelo que relaciona as descricoes da parcela
   */
  private DefaultListModel mdlParcelas = null;

  /**
   * Painel contendo a lista de parcelas existentes
   */
  private JPanel pnlParcelas = null;

  /**
   * Scroll
   */
  private JScrollPane scpParcelas = null;

  /**
   * Lista de parcelas
   */
  private JList lstParcelas = null;

  /**
   * Beans que gerencia a edicao
   */
  private BeanBotoesEditar beanBotoesEditar = null;

  /**
   * Contem o bottao de fecha
   */
  private JPanel jPanel = null;

  /**
   * Fechar
   */
  private JButton jButton = null;

  /**
   * Construtor basico
   */
  public DialogoOrdenarParcelasFuncultura() {
    super();
    initialize();
  }

  /**
   * Inicializa componentes
   * @return void
   */
  private void initialize() {
    this.setTitle("Parcelas Funcultura");
    this.setSize(422, 200);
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
      jContentPane.add(getPnlBotoesOrdenar(), java.awt.BorderLayout.WEST);
      jContentPane.add(getBeanBotoesEditar(), java.awt.BorderLayout.EAST);
      jContentPane.add(getPnlParcelas(), java.awt.BorderLayout.CENTER);
      jContentPane.add(getJPanel(), java.awt.BorderLayout.SOUTH);
    }
    return jContentPane;
  }

  /**
   * Painel com os botoes de ordenacao
   * @return javax.swing.JPanel
   */
  private JPanel getPnlBotoesOrdenar() {
    if(pnlBotoesOrdenar == null) {
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      pnlBotoesOrdenar = new JPanel();
      pnlBotoesOrdenar.setLayout(new GridBagLayout());
      // The down button sits in row 1, column 0, below the up button, which uses the default
      // position.
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 1;
      gridBagConstraints3.insets = new Insets(3, 3, 3, 3);
      gridBagConstraints4.insets = new Insets(3, 3, 3, 3);
      pnlBotoesOrdenar.add(getBtnSubirParcela(), gridBagConstraints4);
      pnlBotoesOrdenar.add(getBtnDescerParcela(), gridBagConstraints3);
    }
    return pnlBotoesOrdenar;
  }

  /**
   * Botao de subir parcela
   * @return javax.swing.JButton
   */
  private JButton getBtnSubirParcela() {
    if(btnSubirParcela == null) {
      btnSubirParcela = new JButton();
      btnSubirParcela.setPreferredSize(new Dimension(32, 32));
      btnSubirParcela.setIcon(new ImageIcon(getClass().getResource(
          "/mivifen/sic/gui/figuras/seta_cima.png")));
      btnSubirParcela.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          int selecionada = getLstParcelas().getSelectedIndex();
          // Index 0 has nothing above it, and -1 means no selection; both give the alert.
          if(selecionada > 0) {
            DescricaoParcelaFuncultura parcela1 = (DescricaoParcelaFuncultura) getLstParcelas()
                .getModel().getElementAt(selecionada - 1);
            DescricaoParcelaFuncultura parcela2 = (DescricaoParcelaFuncultura) getLstParcelas()
                .getModel().getElementAt(selecionada);
            // Meta parcels are swapped first, while both descriptions still hold their old
            // numbers, because trocarParcelas finds parcels by those numbers.
            trocarParcelas(parcela1.getNumero(), parcela2.getNumero());
            int temp = parcela1.getNumero();
            parcela1.setNumero(parcela2.getNumero());
            parcela2.setNumero(temp);
            atualizarListaParcelas();
          }
          else
            Mensagens.alerta(getLstParcelas());
        }
      });
    }
    return btnSubirParcela;
  }

  /**
   * Botao de descer parcela
   * @return javax.swing.JButton
   */
  private JButton getBtnDescerParcela() {
    if(btnDescerParcela == null) {
      btnDescerParcela = new JButton();
      btnDescerParcela.setPreferredSize(new Dimension(32, 32));
      btnDescerParcela.setIcon(new ImageIcon(getClass().getResource(
          "/mivifen/sic/gui/figuras/seta_baixo.png")));
      btnDescerParcela.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // This is the index of the item below the selection. It is 0 when nothing is selected
          // (-1 + 1), and it equals the size when the last item is selected; both cases give the
          // alert.
          int selecionada = getLstParcelas().getSelectedIndex() + 1;
          if(selecionada < getLstParcelas().getModel().getSize()
              && selecionada > 0) {
            DescricaoParcelaFuncultura parcela1 = (DescricaoParcelaFuncultura) getLstParcelas()
                .getModel().getElementAt(selecionada - 1);
            DescricaoParcelaFuncultura parcela2 = (DescricaoParcelaFuncultura) getLstParcelas()
                .getModel().getElementAt(selecionada);
            trocarParcelas(parcela1.getNumero(), parcela2.getNumero());
            int temp = parcela1.getNumero();
            parcela1.setNumero(parcela2.getNumero());
            parcela2.setNumero(temp);
            atualizarListaParcelas();
            // Keeps the moved item selected at its new index. For example, index 1 of 3 moves to
            // index 2.
            getLstParcelas().setSelectedIndex(selecionada);
          }
          else
            Mensagens.alerta(getLstParcelas());
        }
      });
    }
    return btnDescerParcela;
  }

  /**
   * Modelo que relaciona as descricoes da parcela
   * @return javax.swing.DefaultListModel
   */
  private DefaultListModel getMdlParcelas() {
    if(mdlParcelas == null)
      mdlParcelas = new DefaultListModel();
    return mdlParcelas;
  }

  /**
   * Painel contendo a lista de parcelas existentes
   * @return javax.swing.JPanel
   */
  private JPanel getPnlParcelas() {
    if(pnlParcelas == null) {
      pnlParcelas = new JPanel();
      pnlParcelas.setLayout(new BorderLayout());
      pnlParcelas.setBorder(BorderFactory.createTitledBorder(null,
          "Parcelas em Ordem", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
          javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
      pnlParcelas.add(getScpParcelas(), java.awt.BorderLayout.CENTER);
    }
    return pnlParcelas;
  }

  /**
   * Scroll
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getScpParcelas() {
    if(scpParcelas == null) {
      scpParcelas = UtilSwing.getJScrollPane();
      scpParcelas.setViewportView(getLstParcelas());
    }
    return scpParcelas;
  }

  /**
   * Lista de parcelas
   * @return javax.swing.JList
   */
  private JList getLstParcelas() {
    if(lstParcelas == null) {
      lstParcelas = new JList();
      lstParcelas.setModel(getMdlParcelas());
    }
    return lstParcelas;
  }

  /**
   * Recupera o projeto
   * @return Projeto
   */
  public Projeto getProjeto() {
    return projeto;
  }

  /**
   * Define o projeto e atualiza a lista de parcelas
   * @param projeto -
   *          Projeto
   */
  public void setProjeto(Projeto projeto) {
    // The project is set before the list is refreshed, because atualizarListaParcelas reads it.
    this.projeto = projeto;
    atualizarListaParcelas();
  }

  /**
   * Atualizar a lista de descricao de parcelas. Esse metodo retira todos os
   * itens da lista e o recria na ordem
   */
  public void atualizarListaParcelas() {
    // Retira todos os itens da lista
    getMdlParcelas().clear();

    // Preenche com todos que estao no projeto
    Iterator it = (new TreeSet<DescricaoParcelaFuncultura>(projeto
        .getDescricaoParcelasFuncultura())).iterator();
    while(it.hasNext())
      getMdlParcelas().addElement(it.next());
  }

  /**
   * Beans que gerencia a edicao
   * @return mivifen.sic.gui.cerne.BeanBotoesEditar
   */
  private BeanBotoesEditar getBeanBotoesEditar() {
    if(beanBotoesEditar == null) {
      beanBotoesEditar = new BeanBotoesEditar();
      beanBotoesEditar
          .addBeanBotoesDialogoEditarListener(new BotoesListener() {
            public void btnAdicionarClicked(BotoesEvent e) {
              adicionarParcela();
            }

            public void btnEditarClicked(BotoesEvent e) {
              editarParcela();
            }

            public void btnRemoverClicked(BotoesEvent e) {
              removerParcela();
            }
          });
    }
    return beanBotoesEditar;
  }

  /**
   * Renumera todas as descricoes de parcela
   */
  protected void renumerarDescricaoParcelas() {
    // Renumbers in TreeSet order to a gapless 1..k. For example, 1, 2, 4 becomes 1, 2, 3.
    Iterator it = (new TreeSet<DescricaoParcelaFuncultura>(getProjeto()
        .getDescricaoParcelasFuncultura())).iterator();
    int numero = 1;
    while(it.hasNext()) {
      DescricaoParcelaFuncultura descricao = (DescricaoParcelaFuncultura) it
          .next();
      descricao.setNumero(numero++);
    }
  }

  /**
   * Painel com o botao de fechar
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel() {
    if(jPanel == null) {
      FlowLayout flowLayout1 = new FlowLayout();
      jPanel = new JPanel();
      jPanel.setLayout(flowLayout1);
      flowLayout1.setAlignment(java.awt.FlowLayout.RIGHT);
      jPanel.add(getJButton(), null);
    }
    return jPanel;
  }

  /**
   * Fechar
   * @return javax.swing.JButton
   */
  private JButton getJButton() {
    if(jButton == null) {
      jButton = new JButton();
      jButton.setMinimumSize(new Dimension(93, 25));
      jButton.setMaximumSize(new Dimension(93, 25));
      jButton.setPreferredSize(new Dimension(93, 25));
      jButton.setText("Fechar");
      jButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Changes are written to the project objects as they are made, so closing has nothing to
          // apply or undo.
          ok();
        }
      });
    }
    return jButton;
  }

  /**
   * Adicionar nova parcela
   */
  private void adicionarParcela() {
    DialogoDescricaoParcelaFuncultura dialogo = new DialogoDescricaoParcelaFuncultura();
    boolean cancelado = false;
    // The dialog is reopened after each confirmed description, so several can be added in a row
    // until one is cancelled.
    while(!cancelado) {
      dialogo.setDescricaoParcelaFuncultura(new DescricaoParcelaFuncultura());
      // Descriptions are numbered 1..size, so the new one takes the next number after the last.
      dialogo.getDescricaoParcelaFuncultura().setNumero(
          getMdlParcelas().size() + 1);
      // Preset to 2 so that closing the dialog without confirming ends the loop like a cancel.
      dialogo.setModalResult(2);
      dialogo.show();
      if(dialogo.getModalResult() == 1) {
        // Ligar a descricao ao projeto
        dialogo.getDescricaoParcelaFuncultura().setProjeto(getProjeto());
        // Colocando esta descricao na lista
        getProjeto().getDescricaoParcelasFuncultura().add(
            dialogo.getDescricaoParcelaFuncultura());
        atualizarListaParcelas();
      }
      else
        cancelado = true;
    }
  }

  /**
   * Editar descricao parcela
   */
  private void editarParcela() {
    DialogoDescricaoParcelaFuncultura dialogo = new DialogoDescricaoParcelaFuncultura();
    // The selected object itself is edited, so the list is only rebuilt to show the new text.
    dialogo
        .setDescricaoParcelaFuncultura((DescricaoParcelaFuncultura) getLstParcelas()
            .getSelectedValue());
    dialogo.show();
    // Se pressionado o OK, atualizar a lista
    if(dialogo.getModalResult() == 1)
      atualizarListaParcelas();
  }

  /**
   * Remove descricao parcela
   */
  private void removerParcela() {
    if(getLstParcelas().getSelectedValue() == null) {
      Mensagens.alerta(getLstParcelas());
      return;
    }
    if(Mensagens.mensagemConfirmacao("Remover Descrição Parcela",
        "Deseja Remover a Parcela " + getLstParcelas().getSelectedValue())) {
      DescricaoParcelaFuncultura desc = (DescricaoParcelaFuncultura) getLstParcelas()
          .getSelectedValue();
      int n = desc.getNumero();
      // The order matters: meta parcels are removed by the old number before any renumbering, so
      // the parcel with that number is not confused with one shifted into its place.
      getProjeto().getDescricaoParcelasFuncultura().remove(desc);
      // Removendo as parcelas (da mesma ordem) das metas
      removerParcelas(n);
      // Renumerar as descricoes remanescentes da parcela
      renumerarDescricaoParcelas();
      // Renumerar as parcelas (da mesma ordem) das metas
      renumerarParcelas(n);
      atualizarListaParcelas();
    }
  }

  /**
   * Remover parcelas relativa aos limites removidos
   * @param numero -
   *          Numero do limite removido
   */
  protected void removerParcelas(int numero) {
    Meta meta;
    for(Iterator iteratorMetas = getProjeto().getMetas().iterator(); iteratorMetas
        .hasNext();) {
      meta = (Meta) iteratorMetas.next();
      boolean parcelaRemovida = false;
      ParcelaFunculturaMeta parcela;
      for(Iterator iteratorParcelas = meta.getParcelasFuncultura().iterator(); iteratorParcelas
          .hasNext()
          && !parcelaRemovida;) {
        parcela = (ParcelaFunculturaMeta) iteratorParcelas.next();
        System.out.println(parcela.getValor());
        // Description numbers start at 1 while the matching meta parcels start at 0, so
        // description n pairs with meta parcel n - 1.
        if(parcela.getNumero() == numero - 1) {
          meta.getParcelasFuncultura().remove(parcela);
          parcelaRemovida = true;
        }
      }
    }
  }

  /**
   * Renmerar parcelas pares aos limites removidos em diante
   * @param n -
   *          Numero do limite removido
   */
  protected void renumerarParcelas(int n) {
    Meta meta;
    for(Iterator iteratorMetas = getProjeto().getMetas().iterator(); iteratorMetas
        .hasNext();) {
      meta = (Meta) iteratorMetas.next();
      // A sorted copy is iterated, so numbers change without touching the meta's own collection
      // during the loop. Elements that compare equal appear once in the copy.
      for(Iterator iteratorParcelas = (new TreeSet<ParcelaFunculturaMeta>(meta
          .getParcelasFuncultura())).iterator(); iteratorParcelas.hasNext();) {
        ParcelaFunculturaMeta parcela = (ParcelaFunculturaMeta) iteratorParcelas.next();
        // Only parcels after the removed one move down by one. For example, after removing
        // description 3, meta parcels 3 and 4 become 2 and 3.
        if(parcela.getNumero() > n - 1)
          parcela.setNumero(parcela.getNumero() - 1);
      }
    }
  }

  /**
   * Troca a numeracao das parcelas
   * @param numero1 -
   *          Numero
   * @param numero2 -
   *          Numero
   */
  protected void trocarParcelas(int numero1, int numero2) {
    Meta meta;
    for(Iterator iteratorMetas = getProjeto().getMetas().iterator(); iteratorMetas
        .hasNext();) {
      meta = (Meta) iteratorMetas.next();
      Iterator iteratorParcelas = meta.getParcelasFuncultura().iterator();
      ParcelaFunculturaMeta parcela1 = null, parcela2 = null;
      while(iteratorParcelas.hasNext()) {
        ParcelaFunculturaMeta parcela = (ParcelaFunculturaMeta) iteratorParcelas
            .next();
        if(parcela.getNumero() == numero1 - 1)
          parcela1 = parcela;
        else if(parcela.getNumero() == numero2 - 1)
          parcela2 = parcela;
      }
      // Numbers are changed only after the scan, so a parcel just renumbered cannot be matched
      // again in the same pass. A meta holding only one of the two parcels has just that one
      // renumbered.
      if(parcela1 != null)
        parcela1.setNumero(numero2 - 1);
      if(parcela2 != null)
        parcela2.setNumero(numero1 - 1);
    }
  }
}
