/*
 * Shows a project's team in a read-only three-column table and lets the user add, edit, remove and
 * reorder members through button beans and the Insert, Delete and Enter keys. The widgets are
 * built lazily by the get methods, all of them reached from initialize through the main panel, so
 * the table exists once the constructor returns. setProjeto must be called before any action,
 * because every handler reads the project's team set. Each table row is matched to a member only
 * by its index in the team set's iteration order, so atualizarEquipePrincipal must run after every
 * change to keep the two aligned.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.IntegranteEquipeProjeto;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.util.UtilEntidadeOrdenada;
import mivifen.sic.gui.cerne.util.BotoesAdapter;
import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesOrdenarEvent;
import mivifen.sic.gui.cerne.util.BotoesOrdenarListener;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

public class BeanProjetoEquipe extends JPanel{
    private BeanBotoesEditar beanBotoesEditar = null;
    private ReadOnlyTableModel mdlEquipePrincipal = null;
    private JPanel pnlEquipePrincipal = null;
    /**
     * Null until setProjeto is called; every refresh and action dereferences it.
     */
    private mivifen.sic.cerne.projetos.Projeto projeto;
    private JScrollPane scpEquipePrincipal = null;
    private JTable tblEquipeProjeto = null;
    private Vector titulosEquipePrincipal;
    private BeanBotoesOrdenar beanBotoesOrdenar = null;

	
	/**
	 * This is the default constructor
	 */
	public BeanProjetoEquipe() {
		super();
		initialize();
	}

    private void atualizarDados() {
        atualizarEquipePrincipal();
    }

    private void atualizarEquipePrincipal() {
        // Rows are built in the team set's iteration order, and the edit, remove and reorder
        // handlers rely on that same order to map a row index back to a member.
        Iterator iterator = projeto.getEquipe().iterator();
        
        // The model's own data vector is cleared and refilled in place, so fireTableDataChanged is
        // needed afterwards or the table keeps showing stale rows.
        Vector equipePrincipal = mdlEquipePrincipal.getDataVector();
        equipePrincipal.clear();
        
        while(iterator.hasNext()){
            IntegranteEquipeProjeto integranteEquipeProjeto = (IntegranteEquipeProjeto) iterator.next();
            
            Vector linha = new Vector(); 
            linha.add(integranteEquipeProjeto.getNome());
            linha.add(integranteEquipeProjeto.getFuncao());
            linha.add(integranteEquipeProjeto.getProcedencia());
            
            equipePrincipal.add(linha);
        }
        
        mdlEquipePrincipal.fireTableDataChanged();
    }

    private BeanBotoesEditar getBeanBotoesEditar() {
        if(beanBotoesEditar == null){
            beanBotoesEditar = new BeanBotoesEditar();
            beanBotoesEditar.addBeanBotoesDialogoEditarListener(new BotoesAdapter(){
                public void btnAdicionarClicked(BotoesEvent e) {
                    adicionarIntegranteEquipe();
                }
                public void btnEditarClicked(BotoesEvent e) {
                    editarIntegranteEquipe();
               }
                public void btnRemoverClicked(BotoesEvent e) {
                   removerIntegranteEquipe();
               }
            });
        }
        return beanBotoesEditar;
    }

    private ReadOnlyTableModel getMdlEquipePrincipal() {
        if(mdlEquipePrincipal == null){
            mdlEquipePrincipal = new ReadOnlyTableModel();
            // Three columns, matching the three values each row gets in atualizarEquipePrincipal.
            mdlEquipePrincipal.setColumnIdentifiers(new Object[]{"Nome do Profissional/Empresa","Função no Projeto","Procedência"});
        }
        return mdlEquipePrincipal;
    }

    private JPanel getPnlEquipePrincipal() {
        if(pnlEquipePrincipal == null){
            pnlEquipePrincipal = new JPanel();
            pnlEquipePrincipal.setLayout(new BorderLayout());
            // A bold titled border around a BorderLayout: the table in the centre, the edit
            // buttons to the east and the ordering buttons to the west.
            pnlEquipePrincipal.setBorder(BorderFactory.createTitledBorder(null, "Equipe Principal", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
            pnlEquipePrincipal.add(getScpEquipePrincipal(), BorderLayout.CENTER);
            pnlEquipePrincipal.add(getBeanBotoesEditar(), BorderLayout.EAST);
            pnlEquipePrincipal.add(getBeanBotoesOrdenar(), BorderLayout.WEST);
        }
        return pnlEquipePrincipal;
    }

    public Projeto getProjeto() {
        return this.projeto;
    }

    private JScrollPane getScpEquipePrincipal() {
        if(scpEquipePrincipal == null){
            scpEquipePrincipal = UtilSwing.getJScrollPane();
            scpEquipePrincipal.setViewportView(getTblEquipeProjeto());
        }
        return scpEquipePrincipal;
    }

    private JTable getTblEquipeProjeto() {
        if(tblEquipeProjeto == null){
            tblEquipeProjeto = new JTable();
            tblEquipeProjeto.setModel(getMdlEquipePrincipal());
            UtilAjuda.adicionarAjuda(tblEquipeProjeto,"2");
            
            // Keyboard shortcuts that call the same handlers as the buttons: Insert adds, Delete
            // removes and Enter edits.
            tblEquipeProjeto.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent e) {
                    if(e.getKeyCode() == KeyEvent.VK_INSERT){
                        adicionarIntegranteEquipe();
                    }
                    else if(e.getKeyCode() == KeyEvent.VK_DELETE){
                        removerIntegranteEquipe();
                    } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        editarIntegranteEquipe();
                    }
                }
            });            
            
            // Widths for the three columns, in the same order as the column identifiers.
            int[] larguras = new int[]{400,100,40};
            UtilSwing.definirLargurasColunas(tblEquipeProjeto,larguras);
            
        }        
        return tblEquipeProjeto;
    }

	private void initialize() {
        // One cell with fill BOTH and weights of 1 makes the team panel take all the space. The
        // negative internal padding reduces the size the layout asks of the panel below its
        // preferred size.
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        this.setLayout(new GridBagLayout());
        this.setSize(624, 526);
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.ipadx = -47;
        gridBagConstraints10.ipady = -297;
        gridBagConstraints10.insets = new Insets(10, 9, 1, 8);
        gridBagConstraints10.weighty = 1.0;
        gridBagConstraints10.weightx = 1.0;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;

        this.add(getPnlEquipePrincipal(), gridBagConstraints10);

	}

    public void setProjeto(mivifen.sic.cerne.projetos.Projeto projeto) {
        this.projeto = projeto;
        // The table is refilled at once, so passing a new project replaces every row.
        atualizarDados();
    }

    private BeanBotoesOrdenar getBeanBotoesOrdenar() {
        if(beanBotoesOrdenar == null){
            beanBotoesOrdenar = new BeanBotoesOrdenar();
            
            beanBotoesOrdenar.addBotoesOrdenarListener(new BotoesOrdenarListener (){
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

    protected void descer() {
        // The index of the lower row of the pair to swap. With no selection this is -1 + 1 = 0,
        // and on the last row it equals the row count; both fail the check below and only raise an
        // alert.
        int selecionada = getTblEquipeProjeto().getSelectedRow() + 1;
        
        // A list copy gives index access to the set's members in the same order as the table rows.
        List equipe = new LinkedList(getProjeto().getEquipe());
        
        // Example: with 3 rows and row 1 selected, selecionada is 2, so members 1 and 2 swap
        // places.
        if(selecionada < getTblEquipeProjeto().getRowCount() && selecionada > 0){
            IntegranteEquipeProjeto integrante1 = (IntegranteEquipeProjeto) equipe.get(selecionada -1);
            IntegranteEquipeProjeto integrante2 = (IntegranteEquipeProjeto) equipe.get(selecionada);
            
            UtilEntidadeOrdenada.trocar(integrante1, integrante2);
            
            // The swapped members are put back as a re-sorted set so that the set's iteration
            // order, and with it the table, shows the new order.
            getProjeto().setEquipe((SortedSet) UtilEntidadeOrdenada.reOrdenar(getProjeto().getEquipe()));
            atualizarEquipePrincipal();
        }else{
            Mensagens.alerta(getTblEquipeProjeto());
        }        

    }

    protected void subir() {
        int selecionada = getTblEquipeProjeto().getSelectedRow();
        
        List equipe = new LinkedList(getProjeto().getEquipe());
        
        // Row 0 cannot move up, and -1 (no selection) also fails this test and raises the alert.
        // Otherwise the member swaps with the one above it.
        if(selecionada > 0){
            IntegranteEquipeProjeto integrante1 = (IntegranteEquipeProjeto) equipe.get(selecionada -1);
            IntegranteEquipeProjeto integrante2 = (IntegranteEquipeProjeto) equipe.get(selecionada);
            
            UtilEntidadeOrdenada.trocar(integrante1, integrante2);
            
            getProjeto().setEquipe((SortedSet) UtilEntidadeOrdenada.reOrdenar(getProjeto().getEquipe()));
            atualizarEquipePrincipal();
        }else{
            Mensagens.alerta(getTblEquipeProjeto());
        }
    }    
    
    protected void renumerarEquipe() {
        UtilEntidadeOrdenada.reNumerar(getProjeto().getEquipe().iterator());
    }
    private void adicionarIntegranteEquipe() {
        boolean cancelado = false;
        DialogoIntegranteEquipe dialogo = new DialogoIntegranteEquipe();
        // One dialog is reused in a loop so several members can be added in a row. The loop ends
        // at the first dialog result other than 1.
        while(!cancelado){
            dialogo.setIntegrante(new IntegranteEquipeProjeto());
            // A new member goes to the end: with 3 members it gets position 4.
            dialogo.getIntegrante().setPosicao(getProjeto().getEquipe().size() + 1);
            // The result is preset to 2 before showing, so closing the dialog without confirming
            // ends the loop instead of adding a member.
            dialogo.setModalResult(2);
            dialogo.show();
            if(dialogo.getModalResult() == 1){
                getProjeto().addEquipe(dialogo.getIntegrante());
                atualizarEquipePrincipal();
            }else{
                cancelado = true;
            }
        }        
    }

    private void editarIntegranteEquipe() {
        // The table field is used directly; the constructor has already created it through
        // initialize.
        if(tblEquipeProjeto.getSelectedRow() == -1){
            Mensagens.mensagemErro("Selecione um Integrante!");
        }else{
            
               // The selected row index picks the member from an array in the set's iteration
               // order. The dialog edits that object in place, so only a table refresh is needed
               // afterwards.
               IntegranteEquipeProjeto[] equipe = (IntegranteEquipeProjeto[]) getProjeto().getEquipe().toArray(new IntegranteEquipeProjeto[getProjeto().getEquipe().size()]);                
                 
               DialogoIntegranteEquipe dialogo = new DialogoIntegranteEquipe();
               dialogo.setIntegrante(equipe[tblEquipeProjeto.getSelectedRow()]);
               dialogo.show();
               if(dialogo.getModalResult() == 1){
                   atualizarEquipePrincipal();
               }
        }        
    }

    private void removerIntegranteEquipe() {
       // Members are looked up before any removal, while row indices still match the set's order.
       IntegranteEquipeProjeto[] selecionados = getIntegrantesSelecionados(); 
       
        if(selecionados.length == 0){
            Mensagens.mensagemErro("Selecione algum Integrante");
        }else{
            String mensagemRemover = "";
            // The prompt names the member when there is one and gives a count when there are
            // several.
            if(selecionados.length == 1){
                mensagemRemover = new StringBuilder("Deseja Remover Integrante da Equipe ").append(selecionados[0]).append(" ?").toString();
            }else{
                mensagemRemover = new StringBuilder("Deseja Remover os ").append(selecionados.length).append(" Integrantes da Equipe ?").toString(); 
            }
           
            if(Mensagens.mensagemConfirmacao(mensagemRemover)){
                for (int i = 0; i < selecionados.length; i++) {
                    getProjeto().getEquipe().remove(selecionados[i]);
                }
                // Renumbering runs after the removals so positions are reassigned only over the
                // members that remain, and the refresh comes last so the table shows the new
                // numbering.
                renumerarEquipe();
                atualizarEquipePrincipal();
            }
        }        
    }
    
    protected IntegranteEquipeProjeto[] getIntegrantesSelecionados() {
        int[] linhas = getTblEquipeProjeto().getSelectedRows();
        
        IntegranteEquipeProjeto[] selecionados = new IntegranteEquipeProjeto[linhas.length];
        
        Set conjunto = getProjeto().getEquipe();
        // Row indices are mapped to members through an array of the set in iteration order. An
        // empty selection yields an empty array, which the caller reports as an error.
        IntegranteEquipeProjeto[] tabela = (IntegranteEquipeProjeto[]) conjunto.toArray(new IntegranteEquipeProjeto[conjunto.size()]);
        
        for (int i = 0; i < linhas.length; i++) {
            selecionados[i] = tabela[linhas[i]];
        }
        
        return selecionados;
    }
    
    public void setEditable(boolean editable){
        // Disabling the buttons and the table blocks both the button actions and the keyboard
        // shortcuts.
        getBeanBotoesEditar().setEnabled(editable);
        getBeanBotoesOrdenar().setEnabled(editable);
        getTblEquipeProjeto().setEnabled(editable);
    }

}
