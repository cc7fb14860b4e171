/*
 * Main window of a desktop editor for project forms: a toolbar and menus that open, create, save,
 * close, validate, send, print, export and import projects, all routed through the same handler
 * methods. Every widget is built lazily by its own getter and cached in a field, and initialize()
 * pulls the whole tree together by calling the menu-bar and content-pane getters. The one shared
 * state is the BeanProjeto in the center of pnlAreaTrabalho. A project counts as open while that
 * bean holds a non-null project, and abrirProjeto and fecharProjeto swap the bean in and out and
 * toggle the project-dependent controls together.
 */
package mivifen.sic.produtor.gui;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoBuilder;
import mivifen.sic.cerne.projetos.ProjetoExistenteException;
import mivifen.sic.cerne.projetos.StatusProjetoException;
import mivifen.sic.cerne.sobre.FrameSobre;
import mivifen.sic.gui.cerne.BeanProjeto;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;
import mivifen.sic.gui.validacao.DialogoValidarProjeto;
import mivifen.sic.produtor.fachada.Fachada;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

import org.jfree.report.JFreeReportBoot;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class FramePrincipal extends JFrame {

	private JButton btnAbrirProjeto = null;
	private JButton btnAjuda = null;
	private JButton btnExportarProjeto = null;
	private JButton btnImportarProjeto = null;
	private JButton btnNovoProjeto = null;
	private JButton btnSair = null;
	private JButton btnValidarProjeto = null;
	private JPanel jContentPane = null;
	private JMenuBar jJMenuBar = null;
	private JToolBar jToolBar = null;
	private JToolBar.Separator jToolBarSeparator = null;
	private JToolBar.Separator jToolBarSeparator1 = null;
	private JToolBar.Separator jToolBarSeparator2 = null;
	private JToolBar.Separator jToolBarSeparator3 = null;

	private JMenu mnuAjuda = null;
	private JMenu mnuProjeto = null;
	/**
	 * Central work area. It holds either the placeholder label or the project bean in
	 * BorderLayout.CENTER. It is created inside getLblImagemFuncultura, not by its own getter, so
	 * that getter must run before this field is used.
	 */
	private JPanel pnlAreaTrabalho = null;
	private JLabel lblImagemFuncultura = null;
	/**
	 * Editor for the current project. fecharProjeto clears this field, so the next getBeanProjeto
	 * call builds a fresh, empty bean for the next project.
	 */
	private BeanProjeto beanProjeto = null;
	private JButton btnFecharProjeto = null;
	private JButton btnSalvarProjeto = null;
	private JMenuItem mnuNovo = null; 
	private JMenuItem mnuAbrir = null; 
	private JMenuItem mnuSalvar = null; 
	private JMenuItem mnuFechar = null;
	private JSeparator jSeparator = null;
	private JMenuItem mnuValidar = null; 
	private JSeparator jSeparator1 = null;
	private JMenuItem mnuExportar = null; 
	private JMenuItem mnuImportar = null; 
	private JSeparator jSeparator2 = null;
	private JMenuItem mnuSair = null; 
	private JMenuItem mnuAjuda1 = null; 
	private JMenu mnuProdutor = null; 
	private JMenuItem mnuAssociar = null; 
	private JSeparator jSeparator4 = null;
	private JMenuItem jMenuItem = null;
	private JMenuItem mnuDownloadProdutor = null;
	private JMenuItem mnuRecuperarProjetos = null;
	private JButton btnImprimirProjeto = null;
	private JButton btnImprimirOrcamento = null;
	private JMenuItem jMenuItem1 = null;


	/**
	 * All widgets are created during construction through initialize(), so the fields used
	 * directly by abrirProjeto and fecharProjeto (mnuAssociar, pnlAreaTrabalho) are already set
	 * before any handler can run.
	 */
	public FramePrincipal() {
		super();
		initialize();
	}

	/**
	 * A failure here is only printed to stderr and startup goes on with whatever look and feel is
	 * already installed. It must run before any component is built so the components pick it up.
	 */
	private static void definirLookAndFeel(){
		try {
				UIManager.setLookAndFeel(new KunststoffLookAndFeel());
		} catch (Exception ex) {
			System.err.println(ex.getLocalizedMessage());
		}
	}

	/**
	 * Every widget getter follows this pattern: build once, configure, cache in the field, return
	 * the same instance on later calls. Setting min, max and preferred size to 32x32 keeps the
	 * toolbar from stretching the button.
	 */
	private JButton getBtnAbrirProjeto() {
		if (btnAbrirProjeto == null){
			btnAbrirProjeto = new JButton();
			btnAbrirProjeto.setMinimumSize(new Dimension(32, 32));
			btnAbrirProjeto.setMaximumSize(new Dimension(32, 32));
			btnAbrirProjeto.setPreferredSize(new Dimension(32, 32));
			btnAbrirProjeto.setToolTipText("Abrir Projeto");
			btnAbrirProjeto.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/abrir.png")));
			btnAbrirProjeto.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					abrir();
				}
			});
			
		}
		return btnAbrirProjeto;
	}
	
	/**
	 * Asks to save any open project first, with Cancel offered; a Cancel or window close from that
	 * prompt aborts the whole open.
	 */
	protected void abrir() {
		boolean abrir = true;
		if(projetoAberto()){
			abrir = salvarProjeto();
		}

		if(abrir){
			DialogoSelecionarProjeto dialog = new DialogoSelecionarProjeto();
			
			dialog.show();
			// A modal result of 1 is the only case that loads the chosen project; any other result
			// leaves the current state as it was.
			if(dialog.getModalResult() == 1){
				// Se houver um projeto aberto, fecha antes de abrir o outro projeto.
				if (projetoAberto()){
					fecharProjeto();
				}
				
				abrirProjeto(dialog.getProjeto());
			}
		}
	}	

	private JButton getBtnAjuda() {
		if (btnAjuda == null) {
			btnAjuda = new JButton();
			btnAjuda.setPreferredSize(new Dimension(32, 32));
			btnAjuda.setMaximumSize(new Dimension(32, 32));
			btnAjuda.setMinimumSize(new Dimension(32, 32));
			btnAjuda.setToolTipText("Ajuda");
			btnAjuda.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/ajuda.png")));
			btnAjuda.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					UtilAjuda.exibirAjuda("");
				}
			});
		}
		return btnAjuda;
	}

	private JButton getBtnExportarProjeto() {
		if (btnExportarProjeto == null) {
			btnExportarProjeto = new JButton();
			btnExportarProjeto.setToolTipText("Exportar Projeto");
			btnExportarProjeto.setPreferredSize(new Dimension(32, 32));
			btnExportarProjeto.setMinimumSize(new Dimension(32, 32));
			btnExportarProjeto.setMaximumSize(new Dimension(32, 32));
			btnExportarProjeto.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/importar.png")));
			// Hidden, but the Exportar menu item still reaches exportarProjetos, so the action
			// stays available.
			btnExportarProjeto.setVisible(false);
			btnExportarProjeto.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					exportarProjetos();
				}
			});
		}
		return btnExportarProjeto;
	}
	/**
	 * Export and import share DialogoBackup and differ only in the setExportar flag; the modal
	 * show blocks until the dialog closes.
	 */
	protected void exportarProjetos() {
		DialogoBackup dialog = new DialogoBackup();
		dialog.setExportar(true);
		dialog.setModal(true);
		dialog.show();
	}	
	

	private JButton getBtnImportarProjeto() {
		if (btnImportarProjeto == null) {
			btnImportarProjeto = new JButton();
			btnImportarProjeto.setPreferredSize(new Dimension(32, 32));
			btnImportarProjeto.setMaximumSize(new Dimension(32, 32));
			btnImportarProjeto.setMinimumSize(new Dimension(32, 32));
			btnImportarProjeto.setToolTipText("Importar Projeto");
			btnImportarProjeto.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/exportar.png")));
			// Hidden like the export button; the Importar menu item is the only visible way in.
			btnImportarProjeto.setVisible(false);
			btnImportarProjeto.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					importarProjetos();
				}
			});
		}
		return btnImportarProjeto;
	}
	protected void importarProjetos() {
		DialogoBackup dialog = new DialogoBackup();
		dialog.setExportar(false);
		dialog.setModal(true);
		dialog.show();
	}

	private JButton getBtnNovoProjeto() {
		if (btnNovoProjeto == null) {
			btnNovoProjeto = new JButton();
			btnNovoProjeto.setPreferredSize(new Dimension(32, 32));
			btnNovoProjeto.setMinimumSize(new Dimension(32, 32));
			btnNovoProjeto.setMaximumSize(new Dimension(32, 32));
			btnNovoProjeto.setToolTipText("Novo Projeto");
			btnNovoProjeto.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/novo.png")));
			btnNovoProjeto.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					novo();
				}
			});
		}
		return btnNovoProjeto;
	}
	
	/**
	 * If a project is open, the user is asked to save. Sim with a successful save, or Não, returns
	 * true and a new project opens; Cancel or closing the prompt keeps the current one.
	 */
	protected void novo() {
		if(projetoAberto()){
			if(salvarProjeto())
				novoProjeto();
		}else{
			novoProjeto();
		}
		
	}
	/**
	 * Does not call fecharProjeto. The existing bean, if any, is reused and just receives the
	 * empty project from ProjetoBuilder.
	 */
	protected void novoProjeto() {
		abrirProjeto(ProjetoBuilder.getInstance().getProjetoVazio());	
	}
	
	/**
	 * The prompt variant with Cancel, used when saving happens before another action that the user
	 * may want to abort.
	 */
	protected boolean salvarProjeto(){
		return salvarProjeto(true);
	}
	
	// @param exibirCancelar indica se o usuário pode cancelar ou não a operação.
	// @return false se o usuário cancelou ou se o projeto não tem título
	protected boolean salvarProjeto(boolean exibirCancelar){
		// Option index 0 is Sim, 1 is Não and 2 is Cancelar (present only when exibirCancelar is
		// true). Não returns true without saving, so callers treat "don't save" as permission to
		// go on. Sim returns true only when the title and both execution dates are filled and no
		// project exception is thrown.
		int opcao;
		
		Object[] opcoes;		
		
		if(exibirCancelar)
			opcoes = new Object[]{ "Sim", "Não", "Cancelar" };
		else
			opcoes = new Object[]{ "Sim", "Não" };
			
		
		opcao = JOptionPane.showOptionDialog( this, "Deseja Salvar o Projeto?", 
										"Salvar Projeto", JOptionPane.DEFAULT_OPTION, 
										JOptionPane.QUESTION_MESSAGE, null, opcoes, "Sim" );

		boolean retorno = true;
		// For example, with the two-option prompt, closing the dialog gives CLOSED_OPTION (-1) and
		// still returns false, so callers abort even though no Cancel button was shown.
		if(opcao == 2 || opcao == JOptionPane.CLOSED_OPTION) //cancelar
			retorno = false;
		else if(opcao == 0){ //sim
			// A null or empty title blocks the save before any date check or call to Fachada.
			if(getBeanProjeto().getProjeto().getTitulo() != null && !getBeanProjeto().getProjeto().getTitulo().equals("")){
				//Verifica se o período de execução foi preenchido
				if(getBeanProjeto().getProjeto().getDataInicio() == null || getBeanProjeto().getProjeto().getDataTermino() == null){
					Mensagens.mensagemErro("O preenchimento do Período de Execução do Projeto é obrigatório!");
					retorno = false;
				}else{
					try {
						// If salvarProjeto returns false, no success message is shown but retorno
						// stays true, so callers still go on as if saved.
						boolean salvou = Fachada.getInstance().salvarProjeto(getBeanProjeto().getProjeto());
						
						//Caso tenha proponente, deve salvar um produtor
						if(getBeanProjeto().getProjeto().getProponente() != null){
							Fachada.getInstance().salvarProdutor(getBeanProjeto().getProjeto().getProponente());
						}
						
						if(salvou)
							Mensagens.mensagemSucesso("Projeto salvo com sucesso!");
					} catch (ProjetoExistenteException pee) {
						// Either exception shows an error and returns false, so the caller's open,
						// new or close is cancelled and the current project stays on screen.
						pee.printStackTrace();
						Mensagens.mensagemErro(pee);
						retorno = false;
					} catch (StatusProjetoException e) {
						Mensagens.mensagemErro(e);
						retorno = false;
					}					

				}
				
			}else{
				Mensagens.mensagemErro("Não é permitido Salvar um Projeto Sem Título");
				retorno = false;
			}
		}
		
		return retorno;
	}
	
	/**
	 * Loads a project into the bean and enables every control that needs an open project;
	 * fecharProjeto disables the same set. mnuAssociar is used through its field, which holds
	 * because initialize built the menu bar before any handler could run.
	 */
	protected void abrirProjeto(Projeto projeto){
		getBeanProjeto().setProjeto(projeto);
		
		getBtnSalvarProjeto().setEnabled(true);
		getMnuSalvar().setEnabled(true);
		
		getBtnFecharProjeto().setEnabled(true);
		getMnuFechar().setEnabled(true);
		
		getBtnValidarProjeto().setEnabled(true);
		getMnuValidar().setEnabled(true);
		getJMenuItem().setEnabled(true);
		getBtnImprimirProjeto().setEnabled(true);
		getBtnImprimirOrcamento().setEnabled(true);
		mnuAssociar.setEnabled(true);
		
		// Removing the label when it is not in the panel (for example when novo replaces an
		// already open project) does nothing; re-adding the bean just moves it back to the center.
		pnlAreaTrabalho.remove(lblImagemFuncultura);
		pnlAreaTrabalho.add(getBeanProjeto(), BorderLayout.CENTER);
		// revalidate then repaint is needed after swapping children of a shown container, or the
		// old layout stays on screen.
		pnlAreaTrabalho.revalidate();
		pnlAreaTrabalho.repaint();
	}	
	
	/**
	 * Does not ask to save; callers such as fechar and abrir do that first. Disables the project
	 * controls, drops the bean and puts the placeholder label back.
	 */
	protected void fecharProjeto(){
		getBtnSalvarProjeto().setEnabled(false);
		getMnuSalvar().setEnabled(false);
		
		getBtnFecharProjeto().setEnabled(false);
		getMnuFechar().setEnabled(false);
		
		getBtnValidarProjeto().setEnabled(false);
		getBtnImprimirProjeto().setEnabled(false);
		getBtnImprimirOrcamento().setEnabled(false);
		
		getMnuValidar().setEnabled(false);
		getJMenuItem().setEnabled(false);
		mnuAssociar.setEnabled(false);

		// The bean must be removed from the panel before the field is cleared, since after
		// setBeanProjeto(null) getBeanProjeto would return a new bean that is not in the panel.
		pnlAreaTrabalho.remove(getBeanProjeto());
		setBeanProjeto(null);
		pnlAreaTrabalho.add(getLblImagemFuncultura(), BorderLayout.CENTER);
		pnlAreaTrabalho.revalidate();
		pnlAreaTrabalho.repaint();
	}
	
	/**
	 * The open state is read only from the bean's project. Calling it when no bean exists creates
	 * one as a side effect of getBeanProjeto.
	 */
	protected boolean projetoAberto(){
		if(getBeanProjeto().getProjeto() != null){
			return true;
		}		
		return false;
	}


	private JButton getBtnSair() {
		if (btnSair == null) {
			btnSair = new JButton();
			btnSair.setPreferredSize(new Dimension(32, 32));
			btnSair.setMaximumSize(new Dimension(32, 32));
			btnSair.setMinimumSize(new Dimension(32, 32));
			btnSair.setToolTipText("Sair");
			btnSair.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/sair.png")));
			btnSair.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Exits without the save prompt that abrir, novo and fechar show, so unsaved
					// changes are lost if the user confirms.
					if (Mensagens.mensagemConfirmacao("Deseja Sair?")){
						System.exit(0);
					}
				}
			});
		}
		return btnSair;
	}

	private JButton getBtnValidarProjeto() {
		if (btnValidarProjeto == null) {
			btnValidarProjeto = new JButton();
			btnValidarProjeto.setMaximumSize(new Dimension(32, 32));
			btnValidarProjeto.setMinimumSize(new Dimension(32, 32));
			btnValidarProjeto.setPreferredSize(new Dimension(32, 32));
			btnValidarProjeto.setToolTipText("Validar Projeto");
			btnValidarProjeto.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/validar.png")));
			// Starts disabled like the other project actions and is enabled only by abrirProjeto.
			btnValidarProjeto.setEnabled(false);
			btnValidarProjeto.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					validarProjeto();
				}
			});
		}
		return btnValidarProjeto;
	}

	/**
	 * Toolbar on top, work area filling the rest.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJToolBar(), BorderLayout.NORTH);
			jContentPane.add(getPnlAreaTrabalho(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jJMenuBar	
	 * 	
	 * @return javax.swing.JMenuBar	
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getMnuProjeto());
			jJMenuBar.add(getMnuProdutor());
			jJMenuBar.add(getMnuAjuda());
		}
		return jJMenuBar;
	}

	/**
	 * Button order here is the visual order: file actions, a separator, validate and the two print
	 * buttons, export/import, help, exit. The 38x36 preferred size fits the 32x32 buttons.
	 */
	private JToolBar getJToolBar() {
		if (jToolBar == null) {
			jToolBar = new JToolBar();
			jToolBar.setPreferredSize(new Dimension(38, 36));
			jToolBar.add(getBtnNovoProjeto());
			jToolBar.add(getBtnAbrirProjeto());
			jToolBar.add(getBtnSalvarProjeto());
			jToolBar.add(getBtnFecharProjeto());
			jToolBar.add(getJToolBarSeparator());
			jToolBar.add(getBtnValidarProjeto());
			jToolBar.add(getBtnImprimirProjeto());
			jToolBar.add(getBtnImprimirOrcamento());
			jToolBar.add(getJToolBarSeparator1());
			jToolBar.add(getBtnExportarProjeto());
			jToolBar.add(getBtnImportarProjeto());
			jToolBar.add(getJToolBarSeparator2());
			jToolBar.add(getBtnAjuda());
			jToolBar.add(getJToolBarSeparator3());
			jToolBar.add(getBtnSair());
		}
		return jToolBar;
	}

	/**
	 * Only this first separator also fixes its min, max and preferred size; the others set just
	 * the separator size.
	 */
	private JToolBar.Separator getJToolBarSeparator() {
		if (jToolBarSeparator == null) {
			jToolBarSeparator = new JToolBar.Separator();
			jToolBarSeparator.setMaximumSize(new Dimension(32, 32));
			jToolBarSeparator.setMinimumSize(new Dimension(32, 32));
			jToolBarSeparator.setPreferredSize(new Dimension(32, 32));
			jToolBarSeparator.setSeparatorSize(new Dimension(32, 32));
		}
		return jToolBarSeparator;
	}

	private JToolBar.Separator getJToolBarSeparator1() {
		if (jToolBarSeparator1 == null) {
			jToolBarSeparator1 = new JToolBar.Separator();
			jToolBarSeparator1.setSeparatorSize(new Dimension(32, 32));
		}
		return jToolBarSeparator1;
	}

	private JToolBar.Separator getJToolBarSeparator2() {
		if (jToolBarSeparator2 == null) {
			jToolBarSeparator2 = new JToolBar.Separator();
			jToolBarSeparator2.setSeparatorSize(new Dimension(32, 32));
		}
		return jToolBarSeparator2;
	}

	private JToolBar.Separator getJToolBarSeparator3() {
		if (jToolBarSeparator3 == null) {
			jToolBarSeparator3 = new JToolBar.Separator();
			jToolBarSeparator3.setSeparatorSize(new Dimension(32, 32));
		}
		return jToolBarSeparator3;
	}

	private JMenu getMnuAjuda() {
		if (mnuAjuda == null) {
			mnuAjuda = new JMenu();
			mnuAjuda.setText("Ajuda");
			mnuAjuda.setMnemonic(KeyEvent.VK_J);
			mnuAjuda.add(getMnuAjuda1());
			mnuAjuda.add(getJMenuItem1());
		}
		return mnuAjuda;
	}

	/**
	 * Item order here is the order shown in the Projeto menu, with separators grouping file,
	 * association, validate/send, backup and exit items.
	 */
	private JMenu getMnuProjeto() {
		if (mnuProjeto == null) {
			mnuProjeto = new JMenu();
			mnuProjeto.setText("Projeto");
			mnuProjeto.setMnemonic(KeyEvent.VK_P);
			mnuProjeto.add(getMnuNovo());
			mnuProjeto.add(getMnuAbrir());
			mnuProjeto.add(getMnuSalvar());
			mnuProjeto.add(getMnuFechar());
			mnuProjeto.add(getJSeparator());
			mnuProjeto.add(getMnuAssociar());
			mnuProjeto.add(getJSeparator4());
			mnuProjeto.add(getMnuValidar());
			mnuProjeto.add(getJMenuItem());
			mnuProjeto.add(getJSeparator1());
			mnuProjeto.add(getMnuExportar());
			mnuProjeto.add(getMnuImportar());
			mnuProjeto.add(getJSeparator2());
			mnuProjeto.add(getMnuSair());
		}
		return mnuProjeto;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setTitle("Mivifen - Formulário Eletrônico do Funcultura");
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setJMenuBar(getJJMenuBar());
			this.setSize(846, 359);
		this.setResizable(true);
		this.setContentPane(getJContentPane());
			// invokeLater queues the initialization on the event dispatch thread after the
			// windowOpened handler returns, so the frame is already open when it runs.
			addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Fachada.getInstance().inicializar();
					}
				});
			}
		});
	}

	/**
	 * Calls getLblImagemFuncultura for its side effect of creating pnlAreaTrabalho; without that
	 * call the add below would hit a null panel.
	 */
	private JPanel getPnlAreaTrabalho() {
		if (pnlAreaTrabalho == null) {
			// getLblImagemFuncultura tambem cria o painel da area de trabalho
			getLblImagemFuncultura();
			pnlAreaTrabalho.add(lblImagemFuncultura, BorderLayout.CENTER);
		}
		return pnlAreaTrabalho;
	}

	/**
	 * Creates the panel together with the label on the first call only; later calls, such as the
	 * one in fecharProjeto, return the same label without touching the panel.
	 */
	private JLabel getLblImagemFuncultura() {
		if(lblImagemFuncultura == null) {
			lblImagemFuncultura = new JLabel();
			pnlAreaTrabalho = new JPanel();
			pnlAreaTrabalho.setLayout(new BorderLayout());
			lblImagemFuncultura.setText("");
		}
		return lblImagemFuncultura;
	}

	/**
	 * Lazily creates the bean; after fecharProjeto clears the field, the next call creates a new
	 * one.
	 */
	private BeanProjeto getBeanProjeto() {
		if (beanProjeto == null) {
			beanProjeto = new BeanProjeto();
		}
		return beanProjeto;
	}

	private JButton getBtnFecharProjeto() {
		if (btnFecharProjeto == null) {
			btnFecharProjeto = new JButton();
			btnFecharProjeto.setMaximumSize(new Dimension(32, 32));
			btnFecharProjeto.setMinimumSize(new Dimension(32, 32));
			btnFecharProjeto.setPreferredSize(new Dimension(32, 32));
			btnFecharProjeto.setToolTipText("Fechar Projeto");
			btnFecharProjeto.setEnabled(false);
			btnFecharProjeto.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/fechar.png")));
			btnFecharProjeto.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fechar();
				}
			});
		}
		return btnFecharProjeto;
	}
	
	/**
	 * Does nothing when no project is open. Cancel or closing the save prompt keeps the project
	 * open; Sim with a successful save, or Não, closes it.
	 */
	protected void fechar() {
		if(projetoAberto()){
			if(salvarProjeto()){
				fecharProjeto();
			}
		}
	}	

	private JButton getBtnSalvarProjeto() {
		if (btnSalvarProjeto == null) {
			btnSalvarProjeto = new JButton();
			btnSalvarProjeto.setMaximumSize(new Dimension(32, 32));
			btnSalvarProjeto.setMinimumSize(new Dimension(32, 32));
			btnSalvarProjeto.setPreferredSize(new Dimension(32, 32));
			btnSalvarProjeto.setToolTipText("Salvar Projeto");
			btnSalvarProjeto.setEnabled(false);
			btnSalvarProjeto.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/salvar.png")));
			btnSalvarProjeto.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					salvar();
				}
			});
		}
		return btnSalvarProjeto;
	}
	
	/**
	 * Uses the prompt without Cancel and ignores the result; the project stays open whether the
	 * save succeeded or not.
	 */
	protected void salvar() {
		salvarProjeto(false);
	}

	private JMenuItem getMnuNovo() {
		if (mnuNovo == null) {
			mnuNovo = new JMenuItem();
			mnuNovo.setText("Novo");
			mnuNovo.setMnemonic(KeyEvent.VK_N);
			// Menu items call the same handlers as the toolbar buttons, so both paths ask to save
			// and toggle controls the same way.
			mnuNovo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					novo();
				}
			});
		}
		return mnuNovo;
	}

	private JMenuItem getMnuAbrir() {
		if (mnuAbrir == null) {
			mnuAbrir = new JMenuItem();
			mnuAbrir.setText("Abrir");
			mnuAbrir.setMnemonic(KeyEvent.VK_A);
			mnuAbrir.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					abrir();
				}
			});
		}
		return mnuAbrir;
	}

	private JMenuItem getMnuSalvar() {
		if (mnuSalvar == null) {
			mnuSalvar = new JMenuItem();
			mnuSalvar.setText("Salvar");
			mnuSalvar.setMnemonic(KeyEvent.VK_S);
			// Starts disabled and follows the same enable/disable cycle as the Salvar button.
			mnuSalvar.setEnabled(false);
			mnuSalvar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					salvar();
				}
			});
		}
		return mnuSalvar;
	}

	private JMenuItem getMnuFechar() {
		if (mnuFechar == null) {
			mnuFechar = new JMenuItem();
			mnuFechar.setText("Fechar");
			mnuFechar.setMnemonic(KeyEvent.VK_F);
			mnuFechar.setEnabled(false);
			mnuFechar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fechar();
				}
			});
		}
		return mnuFechar;
	}

	/**
	 * This method initializes jSeparator	
	 * 	
	 * @return javax.swing.JSeparator	
	 */
	private JSeparator getJSeparator() {
		if (jSeparator == null) {
			jSeparator = new JSeparator();
		}
		return jSeparator;
	}

	private JMenuItem getMnuValidar() {
		if (mnuValidar == null) {
			mnuValidar = new JMenuItem();
			mnuValidar.setText("Validar");
			mnuValidar.setMnemonic(KeyEvent.VK_V);
			mnuValidar.setEnabled(false);
			// Same handler as the Validar button; enabled only while a project is open.
			mnuValidar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					validarProjeto();
				}
			});
		}
		return mnuValidar;
	}

	private JSeparator getJSeparator1() {
		if (jSeparator1 == null) {
			jSeparator1 = new JSeparator();
		}
		return jSeparator1;
	}

	private JMenuItem getMnuExportar() {
		if (mnuExportar == null) {
			mnuExportar = new JMenuItem();
			mnuExportar.setText("Exportar");
			mnuExportar.setMnemonic(KeyEvent.VK_X);
			mnuExportar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					exportarProjetos();
				}
			});			
		}
		return mnuExportar;
	}

	private JMenuItem getMnuImportar() {
		if (mnuImportar == null) {
			mnuImportar = new JMenuItem();
			mnuImportar.setText("Importar");
			// Importar uses VK_M as mnemonic because VK_I is not taken here, while VK_X is used
			// for Exportar.
			mnuImportar.setMnemonic(KeyEvent.VK_M);
			mnuImportar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					importarProjetos();
				}
			});
		}
		return mnuImportar;
	}

	/**
	 * This method initializes jSeparator2	
	 * 	
	 * @return javax.swing.JSeparator	
	 */
	private JSeparator getJSeparator2() {
		if (jSeparator2 == null) {
			jSeparator2 = new JSeparator();
		}
		return jSeparator2;
	}

	private JMenuItem getMnuSair() {
		if (mnuSair == null) {
			mnuSair = new JMenuItem();
			mnuSair.setText("Sair");
			mnuSair.setMnemonic(KeyEvent.VK_R);
			mnuSair.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (Mensagens.mensagemConfirmacao("Deseja Sair?")){
						System.exit(0);
					}
				}
			});
		}
		return mnuSair;
	}

	private JMenuItem getMnuAjuda1() {
		if (mnuAjuda1 == null) {
			mnuAjuda1 = new JMenuItem();
			mnuAjuda1.setMnemonic(KeyEvent.VK_J);
			mnuAjuda1.setText("Ajuda");
			mnuAjuda1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					UtilAjuda.exibirAjuda("");
				}
			});
		}
		return mnuAjuda1;
	}

	private JMenu getMnuProdutor() {
		if (mnuProdutor == null) {
			mnuProdutor = new JMenu();
			mnuProdutor.setText("Produtor");
			mnuProdutor.setMnemonic(KeyEvent.VK_R);
			mnuProdutor.add(getMnuDownloadProdutor());
			mnuProdutor.add(getMnuRecuperarProjetos());
		}
		return mnuProdutor;
	}

	private JMenuItem getMnuAssociar() {
		if (mnuAssociar == null) {
			mnuAssociar = new JMenuItem();
			mnuAssociar.setText("Associar Produtor");
			mnuAssociar.setMnemonic(KeyEvent.VK_O);
			mnuAssociar.setEnabled(false);
			// Enabled only by abrirProjeto, so the handler always has a project bean to give the
			// proponent to.
			mnuAssociar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					associarProdutor();
				}
			});
		}
		return mnuAssociar;
	}

	private JSeparator getJSeparator4() {
		if (jSeparator4 == null) {
			jSeparator4 = new JSeparator();
		}
		return jSeparator4;
	}

	/**
	 * Projeto > Enviar Projeto: sends the open project to the fund's web service.
	 */
	private JMenuItem getJMenuItem() {
		if (jMenuItem == null) {
			jMenuItem = new JMenuItem();
			jMenuItem.setText("Enviar Projeto");
			jMenuItem.setEnabled(false);
			jMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Passes the project currently in the bean; the item is enabled only between
					// abrirProjeto and fecharProjeto.
					DialogoEnviarProjeto dialogo = new DialogoEnviarProjeto();
					dialogo.setProjeto(getBeanProjeto().getProjeto());
					dialogo.setVisible(true);
				}
			});
		}
		return jMenuItem;
	}

	private JMenuItem getMnuDownloadProdutor() {
		if (mnuDownloadProdutor == null) {
			mnuDownloadProdutor = new JMenuItem();
			mnuDownloadProdutor.setText("Recuperar Produtor");
			mnuDownloadProdutor.setMnemonic(KeyEvent.VK_R);
			mnuDownloadProdutor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					DialogoRecuperarProdutor dialogo = new DialogoRecuperarProdutor();
					// Modal, so the frame is blocked until the dialog closes; nothing from it is
					// read back here.
					dialogo.setModal(true);
					dialogo.show();
				}
			});
		}
		return mnuDownloadProdutor;
	}

	private JMenuItem getMnuRecuperarProjetos() {
		if (mnuRecuperarProjetos == null) {
			mnuRecuperarProjetos = new JMenuItem();
			mnuRecuperarProjetos.setText("Recuperar Projetos");
			mnuRecuperarProjetos.setMnemonic(KeyEvent.VK_J);
			mnuRecuperarProjetos.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Also modal with no result read back; any effect on the shown project happens
					// inside the dialog.
					DialogoRecuperarProjeto dialogo = new DialogoRecuperarProjeto();
					dialogo.setModal(true);
					dialogo.show();
				}
			});
		}
		return mnuRecuperarProjetos;
	}
	
	private JButton getBtnImprimirProjeto() {
		if (btnImprimirProjeto == null) {
			btnImprimirProjeto = new JButton();
			// Starts disabled; abrirProjeto and fecharProjeto toggle it together with the
			// print-budget button.
			btnImprimirProjeto.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/print-preview.png")));
			btnImprimirProjeto.setEnabled(false);
			btnImprimirProjeto.setToolTipText("Imprimir Projeto");
			btnImprimirProjeto.setPreferredSize(new Dimension(32, 32));
			btnImprimirProjeto.setMaximumSize(new Dimension(32, 32));
			btnImprimirProjeto.setMinimumSize(new Dimension(32, 32));
			btnImprimirProjeto.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					imprimirProjeto();
				}
			});
		}
		return btnImprimirProjeto;
	}

	private JButton getBtnImprimirOrcamento() {
		if (btnImprimirOrcamento == null) {
			btnImprimirOrcamento = new JButton();
			btnImprimirOrcamento.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/print-preview.png")));
			btnImprimirOrcamento.setToolTipText("Imprimir Orçamento");
			btnImprimirOrcamento.setPreferredSize(new Dimension(32, 32));
			btnImprimirOrcamento.setMaximumSize(new Dimension(32, 32));
			btnImprimirOrcamento.setMinimumSize(new Dimension(32, 32));
			btnImprimirOrcamento.setEnabled(false);
			btnImprimirOrcamento.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					imprimirOrcamento();
				}
			});
		}
		return btnImprimirOrcamento;
	}

	private JMenuItem getJMenuItem1() {
		if (jMenuItem1 == null) {
			jMenuItem1 = new JMenuItem();
			jMenuItem1.setText("Sobre");
			jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A new about window is created on each click; nothing here keeps or reuses
					// it.
					FrameSobre framSobre = new FrameSobre();
					framSobre.show();
				}
			});
		}
		return jMenuItem1;
	}

	/**
	 * Startup order: look and feel before any component exists, report boot, lock check, then the
	 * frame is built, parameters are loaded, and the frame is shown and maximized.
	 */
	public static void main(String[] args) {
		definirLookAndFeel();
		// The reports' definitions are read by JFreeReport's parser modules, which its boot
		// registers.
		JFreeReportBoot.getInstance().start();
		
		// Runs before the frame is built, so any lock prompt appears before the main window.
		DialogoRemoverLockDB.verificarLock();
		
		FramePrincipal frame = new FramePrincipal();
		// Parameters are loaded after the frame is constructed but before it is shown, so the
		// windowOpened hook that calls Fachada.inicializar fires after this load.
		ParametrosGerais.getInstance().load();
		frame.show();
		UtilSwing.maximizarFrame(frame);
	}

	/**
	 * Used only by fecharProjeto to drop the current editor.
	 */
	private void setBeanProjeto(BeanProjeto beanProjeto) {
		this.beanProjeto = beanProjeto;
	}

	/**
	 * Validation runs before the dialog is shown, so the dialog has its results when it becomes
	 * visible.
	 */
	private void validarProjeto(){
		DialogoValidarProjeto dialogo = new DialogoValidarProjeto();
		dialogo.setProjeto(getBeanProjeto().getProjeto());
		dialogo.validar();
		dialogo.setVisible(true);
	}

	/**
	 * The chosen producer goes into the bean as proponent only on modal result 1; it is saved as a
	 * producer the next time salvarProjeto succeeds, as that method saves the proponent after the
	 * project.
	 */
	protected void associarProdutor(){
		DialogoAssociarProdutor dialogo = new DialogoAssociarProdutor();
		
		dialogo.show();
		if(dialogo.getModalResult() == 1){
			getBeanProjeto().setProponente(dialogo.getProdutor());
		}
	}
	
	/**
	 * Prints whatever project the bean holds; the button is enabled only while a project is open.
	 */
	private void imprimirProjeto(){
		Fachada.getInstance().imprimirProjeto(getBeanProjeto().getProjeto());
	}
	
	private void imprimirOrcamento(){
		Fachada.getInstance().imprimirOrcamento(getBeanProjeto().getProjeto());
	}
}
