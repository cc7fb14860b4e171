/*
 * Lets the user pick one project from the list supplied by the Fachada singleton and hands it back
 * to the caller. When the window opens, atualizarListaProjetos loads the projects into the field
 * projetos and copies them row by row into the read-only table model, so a table row index is also
 * an index into projetos. Confirming through the button bar, or double-clicking, goes through
 * selecionarProjeto. That method either reports that nothing is selected or stores the chosen
 * project and closes with ok(). The caller reads the result afterwards through getProjeto, and
 * cancelling calls abort() without touching it.
 */
package mivifen.sic.produtor.gui;

import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.BeanBotoesDialogoEditar;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;
import mivifen.sic.produtor.fachada.Fachada;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class DialogoSelecionarProjeto extends ModalDialog {

	private JPanel jContentPane = null;
	/**
	 * Holds the last list loaded by atualizarListaProjetos, and its order must match the table
	 * rows because getProjetoSelecionado indexes it by row.
	 */
	private List projetos;
	/**
	 * Result of the dialog; it stays null, or whatever setProjeto put there, unless a selection is
	 * confirmed.
	 */
	private Projeto projeto;
	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
	private JPanel pnlProjetos = null;
	private JTable tblProjetos = null;
	private JScrollPane scpProjetos = null;
	private ReadOnlyTableModel mdlProjetos = null;
	/**
	 * This is the default constructor
	 */
	public DialogoSelecionarProjeto() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
        this.setTitle("Selecionar Projeto");
        this.setSize(384, 268);
        this.setContentPane(getJContentPane());
        addWindowListener(new WindowAdapter() {
        	public void windowOpened(WindowEvent e) {
				// Loading on windowOpened rather than in the constructor fetches the list only
				// when the dialog is actually shown, and projetos is null until then.
				atualizarListaProjetos();
        	}
        });
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(), java.awt.BorderLayout.SOUTH);
			jContentPane.add(getPnlProjetos(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes beanBotoesDialogoEditar	
	 * 	
	 * @return mivifen.sic.gui.cerne.BeanBotoesDialogoEditar	
	 */
	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		if (beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
				public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
					selecionarProjeto();
				}

				public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
					abort();
				}
			});
		}
		return beanBotoesDialogoEditar;
	}

	/**
	 * This method initializes pnlProjetos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlProjetos() {
		if (pnlProjetos == null) {
			pnlProjetos = new JPanel();
			pnlProjetos.setLayout(new BorderLayout());
			pnlProjetos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Projeto", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			pnlProjetos.add(getScpProjetos(), java.awt.BorderLayout.CENTER);
		}
		return pnlProjetos;
	}

	/**
	 * This method initializes tblProjetos	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getTblProjetos() {
		if (tblProjetos == null) {
			tblProjetos = new JTable();
			tblProjetos.setModel(getMdlProjetos());
			tblProjetos.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// Any click count of two or more acts like the confirm button, including when
					// no row is selected, which selecionarProjeto reports as an error.
					if (e.getClickCount() >= 2)
						selecionarProjeto();
				}
			});
		}
		return tblProjetos;
	}

	/**
	 * This method initializes scpProjetos	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScpProjetos() {
		if (scpProjetos == null) {
			scpProjetos = UtilSwing.getJScrollPane();
			scpProjetos.setViewportView(getTblProjetos());
		}
		return scpProjetos;
	}

	/**
	 * This method initializes mdlProjetos	
	 * 	
	 * @return mivifen.sic.gui.cerne.util.ReadOnlyTableModel	
	 */
	private ReadOnlyTableModel getMdlProjetos() {
		if (mdlProjetos == null) {
			mdlProjetos = new ReadOnlyTableModel();
			mdlProjetos.setColumnIdentifiers(new Object[]{"Proponente", "Descrição"});
		}
		return mdlProjetos;
	}

	private void atualizarListaProjetos(){
		// The model's own data vector is edited in place, so the JTable sees no change until
		// fireTableDataChanged at the end.
		Vector dados = getMdlProjetos().getDataVector();
		projetos = Fachada.getInstance().listarProjetos();
		dados.clear();
		for(Iterator it = projetos.iterator(); it.hasNext();){
			// This local variable shadows the field of the same name, so the loop never changes
			// the dialog's result.
			Projeto projeto = (Projeto) it.next();
			Vector linha = new Vector();
			// A project without a proponente gets an empty cell instead of a call to getNome, so
			// the row count still matches projetos.
			if(projeto.getProponente() == null)
				linha.add(new String(""));
			else
				linha.add(projeto.getProponente().getNome());
			// The Descrição column shows the project title.
			linha.add(projeto.getTitulo());
			dados.add(linha);
		}
		getMdlProjetos().fireTableDataChanged();
	}
	
	private Projeto getProjetoSelecionado(){
        Projeto selecionado;
        // getSelectedRow returns -1 when no row is selected. Otherwise the view row is used
        // directly as a list index: selecting the second row returns projetos.get(1), which
        // matches because no sorter is set on this table.
        int linha = getTblProjetos().getSelectedRow();
        if (linha == -1)
            selecionado = null;
        else
        	selecionado = (Projeto) projetos.get(linha);
        return selecionado;
	}

	public Projeto getProjeto() {
		return projeto;
	}
	
	public void setProjeto(Projeto projeto){
		this.projeto = projeto;
	}
	
	private void selecionarProjeto(){
		// An empty selection only shows the error message and keeps the dialog open for another
		// try.
		if(getProjetoSelecionado() == null)
			Mensagens.mensagemErro("Selecione um Projeto!");
		else{
			setProjeto(getProjetoSelecionado());
			ok();
		}
	}
}
