/*
 * Shows a project's attachments in a read-only two-column table, with add, edit and remove buttons
 * on the east and move-up and move-down buttons on the west, and Insert, Delete and Enter keys
 * that trigger the same add, remove and edit actions. A table row is matched to an attachment by
 * its index in the project's attachment set. This works because atualizarListaAnexos rebuilds
 * every row from that set in iteration order after each change. setProjeto must supply a project
 * before any action runs, since every action reads getProjeto() without a null check.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.Anexo;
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
import javax.swing.border.TitledBorder;

public class BeanProjetoListadosAnexos extends JPanel {
  /**
   * Prefix for help keys, so the table's help id becomes
   * "BEANPROJETOLISTADOSANEXOS_TBLLISTAANEXOS".
   */
  private static final String NOMEBEANPROJETO = "BEANPROJETOLISTADOSANEXOS";

  private JTable           tblListaAnexos    = null;
  private JScrollPane      scpListaAnexos    = null;
  private ReadOnlyTableModel mdlListaAnexos = null;

  private BeanBotoesEditar beanBotoesEditar = null;
  private Projeto          projeto;
  private BeanBotoesOrdenar beanBotoesOrdenar = null;

  public BeanProjetoListadosAnexos() {
    super();
    initialize();
  }

  private void initialize() {
    this.setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createTitledBorder(null, "Lista de Anexos",
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Dialog", java.awt.Font.BOLD, 12),
        java.awt.Color.black));
    this.setSize(600, 300);
    // Building the scroll pane also creates the table and its model, so mdlListaAnexos and
    // tblListaAnexos are non-null once the constructor returns, and later methods read those
    // fields directly.
    this.add(getScpListaAnexos(), BorderLayout.CENTER);
    this.add(getBeanBotoesEditar(), BorderLayout.EAST);
    this.add(getBeanBotoesOrdenar(),BorderLayout.WEST);
  }

  private JTable getTblListaAnexos() {
    if (tblListaAnexos == null) {
      tblListaAnexos = new JTable();
      UtilAjuda.adicionarAjuda(tblListaAnexos, NOMEBEANPROJETO
          + "_TBLLISTAANEXOS");
      tblListaAnexos.setModel(getMdlListaAnexos());
      tblListaAnexos.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_INSERT) {
            adicionarAnexo();
          } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            removerAnexo();
          } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            editarAnexo();
          }
        }
      });
    }
    return tblListaAnexos;
  }

  private JScrollPane getScpListaAnexos() {
    if (scpListaAnexos == null) {
      scpListaAnexos = UtilSwing.getJScrollPane();
      scpListaAnexos.setViewportView(getTblListaAnexos());
    }
    return scpListaAnexos;
  }

  private ReadOnlyTableModel getMdlListaAnexos() {
    if (mdlListaAnexos == null) {
      mdlListaAnexos = new ReadOnlyTableModel();
      mdlListaAnexos.setColumnIdentifiers(new Object[] { "Documento",
          "Observações" });
    }
    return mdlListaAnexos;
  }

  private BeanBotoesEditar getBeanBotoesEditar() {
    if (beanBotoesEditar == null) {
      beanBotoesEditar = new BeanBotoesEditar();
      beanBotoesEditar.addBeanBotoesDialogoEditarListener(new BotoesListener() {
        public void btnAdicionarClicked(BotoesEvent e) {
          adicionarAnexo();
        }

        public void btnEditarClicked(BotoesEvent e) {
          editarAnexo();
        }

        public void btnRemoverClicked(BotoesEvent e) {
          removerAnexo();
        }
      });
    }
    return beanBotoesEditar;
  }

  /**
   * Maps each selected row index to the attachment at the same position in the set's array, so row
   * 2 yields the third attachment in iteration order; with nothing selected it returns an empty
   * array.
   */
  protected Anexo[] getAnexosSelecionados() {
    int[] linhas = tblListaAnexos.getSelectedRows();
    Anexo selecionado[] = new Anexo[linhas.length];
    Set conjunto = getProjeto().getListaAnexos();
    Anexo anexo[] = (Anexo[]) conjunto.toArray(new Anexo[conjunto.size()]);
    for (int i = 0; i < linhas.length; i++) {
      selecionado[i] = anexo[linhas[i]];
    }
    return selecionado;
  }

  protected Anexo getAnexoSelecionado() {
    int linha = tblListaAnexos.getSelectedRow();
    Anexo selecionado;
    // getSelectedRow returns -1 when no row is selected, which this method reports as null.
    if (linha == -1) {
      selecionado = null;
    } else {
      Set conjunto = getProjeto().getListaAnexos();
      Anexo anexo[] = (Anexo[]) conjunto.toArray(new Anexo[conjunto.size()]);
      selecionado = anexo[linha];
    }
    return selecionado;
  }

  private void atualizarDados() {
    atualizarListaAnexos();
  }

  private void atualizarListaAnexos() {
    // Requires a non-null project; setProjeto only calls this when one is given.
    Iterator iterator = projeto.getListaAnexos().iterator();
    // The model's own row vector is cleared and refilled in place, so the table sees no change
    // until fireTableDataChanged is called below.
    Vector listaAnexos = this.mdlListaAnexos.getDataVector();
    listaAnexos.clear();
    Anexo anexo;
    Vector linha;
    while (iterator.hasNext()) {
      anexo = (Anexo) iterator.next();
      linha = new Vector();
      linha.add(anexo.getDocumento());
      linha.add(anexo.getObservacoes());
      listaAnexos.add(linha);
    }
    this.mdlListaAnexos.fireTableDataChanged();
  }

  /**
   * @return Returns the projeto.
   */
  public Projeto getProjeto() {
    return projeto;
  }

  /**
   * @param projeto
   *          The projeto to set.
   */
  public void setProjeto(Projeto projeto) {
    this.projeto = projeto;
    // A null project skips the refresh, so the table keeps whatever rows it showed before.
    if (projeto != null) {
      atualizarDados();
    }
  }

  /**
   * This method initializes beanBotoesOrdenar	
   * 	
   * @return mivifen.sic.gui.cerne.BeanBotoesOrdenar	
   */
  private BeanBotoesOrdenar getBeanBotoesOrdenar() {
  	if (beanBotoesOrdenar == null) {
  		beanBotoesOrdenar = new BeanBotoesOrdenar();
  		beanBotoesOrdenar.addBotoesOrdenarListener(new BotoesOrdenarListener() {
				public void subirClicked(BotoesOrdenarEvent e) {
					subir();					
				}
			
				public void descerClicked(BotoesOrdenarEvent e) {
					descer();					
				}
			});
  	}
  	return beanBotoesOrdenar;
  }
  
  /**
   * Swaps the selected attachment with the one below it. With 3 rows and row 1 selected,
   * selecionada is 2, which passes both bounds, so entries 1 and 2 are swapped.
   */
  protected void descer() {
  	// The +1 turns "no selection" (-1) into 0, which the selecionada > 0 test rejects, and turns
  	// the last row into rowCount, which the upper bound rejects.
  	int selecionada = this.getTblListaAnexos().getSelectedRow() + 1;
  	// The set is copied into a list only so the two neighbours can be fetched by index.
  	List equipe = new LinkedList(this.getProjeto().getListaAnexos());
  	if (selecionada < this.getTblListaAnexos().getRowCount() && selecionada > 0) {
  	  Anexo e1 = (Anexo) equipe.get(selecionada - 1);
  		Anexo e2 = (Anexo) equipe.get(selecionada);
  		UtilEntidadeOrdenada.trocar(e1, e2);
  		// After trocar is given the adjacent pair, the set is rebuilt through reOrdenar and stored
  		// back, so iteration order and the rebuilt rows follow the new order.
  		this.getProjeto().setListaAnexos((SortedSet)UtilEntidadeOrdenada.reOrdenar(this.getProjeto().getListaAnexos()));
  	  atualizarListaAnexos();
  	} else {
  	  Mensagens.alerta(this.getTblListaAnexos());
  	}
  }
  
  protected void subir() {
  	int selecionada = this.getTblListaAnexos().getSelectedRow();
  	List equipe = new LinkedList(this.getProjeto().getListaAnexos());  	
  	// Rejects row 0, which has nothing above it, and -1, meaning no selection. No upper check is
  	// needed because a selected row is always below the row count.
  	if (selecionada > 0) {
  	  Anexo e1 = (Anexo) equipe.get(selecionada - 1);
  		Anexo e2 = (Anexo) equipe.get(selecionada);
  		UtilEntidadeOrdenada.trocar(e1, e2);
  		this.getProjeto().setListaAnexos((SortedSet)UtilEntidadeOrdenada.reOrdenar(this.getProjeto().getListaAnexos()));
  	  atualizarListaAnexos();
  	} else {
  	  Mensagens.alerta(this.getTblListaAnexos());
  	}
  }
  
  /**
   * Called after removals so UtilEntidadeOrdenada.reNumerar walks the remaining attachments in set
   * order.
   */
  protected void renumerarAnexos() {
  	UtilEntidadeOrdenada.reNumerar(this.getProjeto().getListaAnexos().iterator());		
	}

  private void adicionarAnexo() {
    boolean cancelado = false;
    DialogoAnexo dialog = new DialogoAnexo();
    // Keeps offering a fresh attachment after each confirmed one, so several can be added in a
    // row. The first result other than 1 ends the loop.
    while (!cancelado) {
      dialog.setAnexo(new Anexo());
      // The new attachment is placed after the current ones; with 3 attachments it gets position
      // 4.
      dialog.getAnexo().setPosicao(getProjeto().getListaAnexos().size() + 1);
      // Resetting the result to 2 before showing the reused dialog means a close without
      // confirming cannot leave a stale 1 from the previous pass.
      dialog.setModalResult(2);
      dialog.show();
      if (dialog.getModalResult() == 1) {
        getProjeto().addAnexo(dialog.getAnexo());
        atualizarListaAnexos();
      } else {
        cancelado = true;
      }
    }
  }

  private void editarAnexo() {
    Anexo anexo = getAnexoSelecionado();
    if (anexo == null) {
      Mensagens.mensagemErro("Primeiro Selecione um Anexo");
    } else {
      DialogoAnexo dialog = new DialogoAnexo();
      // The selected attachment object itself is handed to the dialog, and the table is rebuilt
      // only when the dialog reports 1.
      dialog.setAnexo(anexo);
      dialog.show();
      if (dialog.getModalResult() == 1) {
        atualizarListaAnexos();
      }
    }
  }

  private void removerAnexo() {
    // The attachments are resolved from the selected rows before confirmation, while the
    // row-to-set mapping still holds.
    Anexo anexo[] = getAnexosSelecionados();
    if (anexo.length == 0) {
      Mensagens.mensagemErro("Primeiro Selecione um ou mais Anexos");
    } else {
      String mensagemRemover;
      if (anexo.length == 1) {
        mensagemRemover = new StringBuilder("Confirma Exclusão do Anexo: ")
            .append(anexo[0].getDocumento()).append("?").toString();
      } else {
        mensagemRemover = new StringBuilder("Confirma Exclusão dos ").append(
            anexo.length).append(" Anexos?").toString();
      }
      if (Mensagens.mensagemConfirmacao("Confirmar Exclusão de Anexos",
          mensagemRemover)) {
        for (int i = 0; i < anexo.length; i++) {
          // Removal happens on the project's own set, so renumbering and the rebuild below both
          // see the reduced set.
          getProjeto().getListaAnexos().remove(anexo[i]);
        }
        renumerarAnexos();
        atualizarListaAnexos();
      }
    }
  }
  /**
   * Enables or disables both button panels and the table together.
   */
  public void setEditable(boolean editable) {
  	this.getBeanBotoesEditar().setEnabled(editable);
  	this.getBeanBotoesOrdenar().setEnabled(editable);
  	this.getTblListaAnexos().setEnabled(editable);
  }
}
