/*
 * Swing panel that shows and edits the objectives section of a Projeto. It holds text areas for
 * its object, justification, general and specific objectives, target public, public estimate and
 * indirect jobs, plus a table of direct jobs with a running total. The constructor builds the
 * whole component tree through lazy getters, but no data appears until setProjeto stores a project
 * and atualizarDados copies its values into the widgets. Text edits flow back into that same
 * Projeto from focus-lost listeners, so setProjeto has to run before the user can focus a field.
 * Direct jobs are added, edited and removed through a dialog, started from the button bar or from
 * Insert, Enter and Delete in the table. Each change ends with atualizarEmpregosDiretos rebuilding
 * the rows and the total from the project's set.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.EmpregoDiretoGerado;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesListener;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class BeanProjetoObjetivos extends JPanel {
	/**
	 * Prefix for every help key registered through UtilAjuda; for example the general-objective
	 * area registers "BEANPROJETOOBJETIVOS_TXAOBJETIVOGERAL".
	 */
	private final static String NOMEBEANPROJETO = "BEANPROJETOOBJETIVOS";
	/**
	 * The project being edited. It is null from construction until setProjeto, and both the reload
	 * in atualizarDados and every focus listener dereference it.
	 */
	private Projeto projeto;	

	private JPanel pnlTotalEmpregosDiretos = null;
	private JPanel pnlObjetivoseMetas = null;
	private JPanel pnlObjetivoGeral = null;
	private JPanel pnlObjetivoEspecifico = null;
	private JScrollPane scpObjetivoEspecifico = null;
	private JTextArea txaObjetivoEspecifico = null;
	private JScrollPane scpObjetivoGeral = null;
	private JTextArea txaObjetivoGeral = null;
	private JPanel pnlPublicoAlvo = null;
	private JScrollPane scpPublicoAlvo = null;
	private JTextArea txaPublicoAlvo = null;
	private JPanel pnlEstimativaPublico = null;
	private JPanel pnlGeracaoRenda = null;
	private JPanel pnlEmpregosDiretos = null;
	private JPanel pnlEmpregosIndiretos = null;	
	private JScrollPane scpEmpregosDiretos = null;
	/**
	 * Model behind the direct-jobs table. Its rows are rebuilt from the project's set in iteration
	 * order, and the selection lookups map row indexes back into that same order.
	 */
	private ReadOnlyTableModel mdlEmpregosDiretos = null;	
	private ReadOnlyTableModel mdlEmpregosIndiretos = null;	
	private JTable tblEmpregosDiretos = null;
	private JPanel pnlObjetoProjeto = null;
	private JPanel pnlJustificativaProjeto = null;
	private JPanel pnlObjetoProjeto1 = null;
	private JScrollPane scpObjetoProjeto = null;
	private JScrollPane scpJustificativaProjeto = null;
	private JTextArea txaJustificativaProjeto = null;
	private JTextArea txaObjetoProjeto = null;
	private JScrollPane scpEstimativaPublico = null;
	private JTextArea txaEstimativaPublico = null;
	private BeanBotoesEditarHorizontal beanBotoesEditarHorizontal = null;
	private JScrollPane scpEmpregosIndiretos = null;
	private JTextArea txaEmpregosIndiretos = null;
	private JPanel pnlExibeTotalEmpregosDiretos = null;
	private JLabel lblTotal = null;
	/**
	 * Read-only field that shows the sum of the quantities of all direct jobs, recomputed on each
	 * table rebuild.
	 */
	private JTextField txtTotalEmpregosDiretos = null;
	/**
	 * This is the default constructor
	 */
	public BeanProjetoObjetivos() {
		super();
		// Creates every widget eagerly, so the lazy getters used later only return cached
		// instances, and the table model exists before any call to atualizarEmpregosDiretos.
		initialize();
	}
	public Projeto getProjeto() {
		return projeto;
	}
	public void setProjeto(Projeto projeto) {
		// The field is stored before the refresh because atualizarDados reads the project back
		// through this field and through getProjeto.
		this.projeto = projeto;
		atualizarDados();
	}
	private void atualizarDados(){
		//---- Aba Objetivos --------------------------------------------------
		this.getTxaObjetoProjeto().setText(this.projeto.getObjetoDoProjeto());
		this.getTxaJustificativaProjeto().setText(this.projeto.getJustificativaDoProjeto());
		this.getTxaObjetivoGeral().setText(this.getProjeto().getObjetivoGeralDoProjeto());
		this.getTxaObjetivoEspecifico().setText(this.getProjeto().getObjetivoEspecificoDoProjeto());
		this.getTxaPublicoAlvo().setText(this.getProjeto().getPublicoAlvo());
		this.getTxaEstimativaPublico().setText(this.getProjeto().getEstimativaDePublico());
		// Direct jobs are a set of entries shown as table rows with a total, so they get their own
		// rebuild instead of a single setText.
		atualizarEmpregosDiretos();
		this.getTxaEmpregosIndiretos().setText(this.getProjeto().getEmpregosIndiretosGerados());
	}
	private void atualizarEmpregosDiretos() {	
		Iterator iterator = this.projeto.getEmpregosDiretosGerados().iterator();
		// The model's data vector is edited in place. Rows added here bypass the model's own add
		// methods and raise no events until the fire call at the end.
		Vector empregosDiretos = mdlEmpregosDiretos.getDataVector();
		// Clearing first keeps repeated calls from stacking duplicate rows. An empty set leaves an
		// empty table and a total of "0".
		empregosDiretos.clear();
		int quantidadeTotalEmpregoDireto = 0;		
		while (iterator.hasNext()) {
			EmpregoDiretoGerado empregoDireto = (EmpregoDiretoGerado)iterator.next();
			Vector linha = new Vector();
			linha.add(empregoDireto.getDescricao());
			// The quantity cell keeps the object itself, while the total adds its int value. For
			// example, entries with quantities 3 and 5 give a total of 8, shown as "8".
			linha.add(empregoDireto.getQuantidade());
			quantidadeTotalEmpregoDireto += empregoDireto.getQuantidade().intValue();
			empregosDiretos.add(linha);
        }
		this.getTxtTotalEmpregosDiretos().setText(Integer.toString(quantidadeTotalEmpregoDireto));
		// Tells the JTable that the whole data vector changed, because the direct edits above
		// raised no events of their own.
		mdlEmpregosDiretos.fireTableDataChanged();
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Seven constraint objects place the section panels in a single column by gridy, from the
		// object of the project at row 0 down to income generation at row 5.
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints1a = new GridBagConstraints();
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		this.setSize(556, 637);
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints5.weightx = 1.0D;
		gridBagConstraints5.weighty = 1.0D;
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 3;
		gridBagConstraints10.ipadx = 0;
		gridBagConstraints10.ipady = 0;
		gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints10.weightx = 1.0D;
		gridBagConstraints10.weighty = 1.0D;
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 4;
		gridBagConstraints11.ipadx = 0;
		gridBagConstraints11.ipady = 0;
		gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints11.weightx = 1.0D;
		// The public-estimate row fills only horizontally and has no vertical weight, so it keeps
		// its preferred height while the other rows absorb extra height.
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 5;
		gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.gridx = 0;
		// These constraints set only a position, so that panel keeps the GridBag defaults of no
		// fill and zero weight.
		gridBagConstraints3.gridy = 0;
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.fill = GridBagConstraints.BOTH;
		gridBagConstraints12.weightx = 1.0D;
		gridBagConstraints12.weighty = 1.0D;
		gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints1a.gridx = 0;
		gridBagConstraints1a.gridy = 0;
		gridBagConstraints1a.weightx = 1.0D;
		gridBagConstraints1a.weighty = 1.0D;
		gridBagConstraints1a.fill = GridBagConstraints.BOTH;
		gridBagConstraints1a.insets = new Insets(2, 2, 2, 2);
		// The order of the add calls does not decide placement; the gridy values do.
		this.add(getPnlObjetoProjeto1(), gridBagConstraints1a);
		this.add(getPnlJustificativaProjeto(), gridBagConstraints12);
		this.add(getPnlObjetivoseMetas(), gridBagConstraints5);
		this.add(getPnlPublicoAlvo(), gridBagConstraints10);
		this.add(getPnlEstimativaPublico(), gridBagConstraints11);
		this.add(getPnlGeracaoRenda(), gridBagConstraints2);
		this.add(getPnlObjetoProjeto(), gridBagConstraints3);
	}
	/**
	 * This method initializes pnlObjetivoseMetas	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlObjetivoseMetas() {
		// Each getter in this class builds its widget on the first call and caches it in a field.
		// Later calls, from initialize, atualizarDados or setEditable, return the same instance.
		if (pnlObjetivoseMetas == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			pnlObjetivoseMetas = new JPanel();		
			pnlObjetivoseMetas.setLayout(new GridBagLayout());
			pnlObjetivoseMetas.setBorder(BorderFactory.createTitledBorder(null, "Objetivos e Metas do Projeto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlObjetivoseMetas.setPreferredSize(new java.awt.Dimension(400,200));
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.weighty = 1.0D;
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.weighty = 1.0D;
			// General objective above specific objective, both with weight 1, so extra height is
			// split between them.
			pnlObjetivoseMetas.add(getPnlObjetivoGeral(), gridBagConstraints7);
			pnlObjetivoseMetas.add(getPnlObjetivoEspecifico(), gridBagConstraints8);
		}
		return pnlObjetivoseMetas;
	}
	/**
	 * This method initializes pnlObjetivoGeral	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlObjetivoGeral() {
		if (pnlObjetivoGeral == null) {	
			pnlObjetivoGeral = new JPanel();
			pnlObjetivoGeral.setLayout(new BorderLayout());
			pnlObjetivoGeral.setBorder(BorderFactory.createTitledBorder(null, "Geral", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			pnlObjetivoGeral.setPreferredSize(new java.awt.Dimension(500,80));
			// The scroll pane sits in CENTER so that the text area fills the titled panel.
			pnlObjetivoGeral.add(getScpObjetivoGeral(), BorderLayout.CENTER);
		}
		return pnlObjetivoGeral;
	}
	/**
	 * This method initializes pnlObjetivoEspecifico	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlObjetivoEspecifico() {
		if (pnlObjetivoEspecifico == null) {
			pnlObjetivoEspecifico = new JPanel();
			pnlObjetivoEspecifico.setLayout(new BorderLayout());
			pnlObjetivoEspecifico.setBorder(BorderFactory.createTitledBorder(null, "Específicos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			pnlObjetivoEspecifico.setPreferredSize(new java.awt.Dimension(500,80));
			pnlObjetivoEspecifico.add(getScpObjetivoEspecifico(), BorderLayout.CENTER);
		}
		return pnlObjetivoEspecifico;
	}
	/**
	 * This method initializes scpObjetivoEspecifico	
	 * 	
	 * @return JScrollPane	
	 */
	private JScrollPane getScpObjetivoEspecifico() {
		if (scpObjetivoEspecifico == null) {
			// Every scroll pane in this panel comes from the UtilSwing.getJScrollPane factory and
			// then gets its text area or table as the viewport view.
			scpObjetivoEspecifico = UtilSwing.getJScrollPane();
			scpObjetivoEspecifico.setViewportView(getTxaObjetivoEspecifico());
		}
		return scpObjetivoEspecifico;
	}
	/**
	 * This method initializes txaObjetivoEspecifico	
	 * 	
	 * @return JTextArea	
	 */
	private JTextArea getTxaObjetivoEspecifico() {
		if (txaObjetivoEspecifico == null) {
			txaObjetivoEspecifico = new JTextArea();
			// The document is installed before any text is set. Replacing a text component's
			// document discards text set earlier, so this order matters.
			txaObjetivoEspecifico.setDocument(new MaxLengthDocument(523));
			UtilAjuda.adicionarAjuda(txaObjetivoEspecifico, NOMEBEANPROJETO + "_TXAOBJETIVOESPECIFICO");
			// Wrapping at word boundaries lets long text flow down inside the scroll pane instead
			// of growing one wide line.
			txaObjetivoEspecifico.setLineWrap(true);
			txaObjetivoEspecifico.setWrapStyleWord(true);
			// Focus loss is the only point where this area's text reaches the Projeto; typing
			// alone changes only the component's document.
			txaObjetivoEspecifico.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					if (txaObjetoProjeto.getText().length() > 1100){
						Mensagens.mensagemErro("Erro","Limite de 523 caracteres ultrapassado!(Específicos)");
					}else{
						// Copies the whole current text into the project. This needs setProjeto to
						// have been called, since getProjeto returns the stored field.
						getProjeto().setObjetivoEspecificoDoProjeto(txaObjetivoEspecifico.getText());
					}
				}
			});							
		}
		return txaObjetivoEspecifico;
	}
	/**
	 * This method initializes scpObjetivoGeral	
	 * 	
	 * @return JScrollPane	
	 */
	private JScrollPane getScpObjetivoGeral() {
		if (scpObjetivoGeral == null) {
			scpObjetivoGeral = UtilSwing.getJScrollPane();
			scpObjetivoGeral.setViewportView(getTxaObjetivoGeral());
		}
		return scpObjetivoGeral;
	}
	/**
	 * This method initializes txaObjetivoGeral	
	 * 	
	 * @return JTextArea	
	 */
	private JTextArea getTxaObjetivoGeral() {
		if (txaObjetivoGeral == null) {
			txaObjetivoGeral = new JTextArea();
			txaObjetivoGeral.setDocument(new MaxLengthDocument(523));
			UtilAjuda.adicionarAjuda(txaObjetivoGeral, NOMEBEANPROJETO + "_TXAOBJETIVOGERAL");
			txaObjetivoGeral.setLineWrap(true);
			txaObjetivoGeral.setWrapStyleWord(true);
			// Same pattern as the specific objective: the text goes to the project when focus
			// leaves the area.
			txaObjetivoGeral.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					if (txaObjetoProjeto.getText().length() > 1100){
						Mensagens.mensagemErro("Erro","Limite de 523 caracteres ultrapassado!(Geral)");	
					}else{
						getProjeto().setObjetivoGeralDoProjeto(txaObjetivoGeral.getText());
					}
				}
			});				
		}
		return txaObjetivoGeral;
	}
	/**
	 * This method initializes pnlPublicoAlvo	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlPublicoAlvo() {
		if (pnlPublicoAlvo == null) {
			pnlPublicoAlvo = new JPanel();
			pnlPublicoAlvo.setLayout(new BorderLayout());					
			pnlPublicoAlvo.setBorder(BorderFactory.createTitledBorder(null, "Público Alvo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlPublicoAlvo.setPreferredSize(new java.awt.Dimension(500,80));
			pnlPublicoAlvo.add(getScpPublicoAlvo(), BorderLayout.CENTER);
		}
		return pnlPublicoAlvo;
	}
	/**
	 * This method initializes scpPublicoAlvo	
	 * 	
	 * @return JScrollPane	
	 */
	private JScrollPane getScpPublicoAlvo() {
		if (scpPublicoAlvo == null) {
			scpPublicoAlvo = UtilSwing.getJScrollPane();
			scpPublicoAlvo.setViewportView(getTxaPublicoAlvo());
		}
		return scpPublicoAlvo;
	}
	/**
	 * This method initializes txaPublicoAlvo	
	 * 	
	 * @return JTextArea	
	 */
	private JTextArea getTxaPublicoAlvo() {
		if (txaPublicoAlvo == null) {
			txaPublicoAlvo = new JTextArea();
			// The target-public area gets a MaxLengthDocument built with 390, unlike the 523 used
			// for the objective and estimate areas.
			txaPublicoAlvo.setDocument(new MaxLengthDocument(390));
			UtilAjuda.adicionarAjuda(txaPublicoAlvo, NOMEBEANPROJETO + "_TXAPUBLICOALVO");
			txaPublicoAlvo.setLineWrap(true);
			txaPublicoAlvo.setWrapStyleWord(true);
			// The text is written to the project on focus loss, or an error message is shown
			// instead of saving.
			txaPublicoAlvo.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					if (txaObjetoProjeto.getText().length() > 1100){
						Mensagens.mensagemErro("Erro","Limite de 390 caracteres ultrapassado!(Específicos)");
					}else{						
						getProjeto().setPublicoAlvo(txaPublicoAlvo.getText());
					}
				}
			});								
		}
		return txaPublicoAlvo;
	}
	/**
	 * This method initializes pnlEstimativaPublico	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlEstimativaPublico() {
		if (pnlEstimativaPublico == null) {
			pnlEstimativaPublico = new JPanel();
			pnlEstimativaPublico.setLayout(new BorderLayout());
			pnlEstimativaPublico.setBorder(BorderFactory.createTitledBorder(null, "Estimativa de Público", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlEstimativaPublico.setPreferredSize(new java.awt.Dimension(500,80));
			// The minimum size lets this row shrink to 60 pixels of height when space is short,
			// while 80 remains its preferred height.
			pnlEstimativaPublico.setMinimumSize(new java.awt.Dimension(500,60));
			pnlEstimativaPublico.add(getScpEstimativaPublico(), BorderLayout.CENTER);
		}
		return pnlEstimativaPublico;
	}
	/**
	 * This method initializes pnlGeracaoRenda	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlGeracaoRenda() {
		if (pnlGeracaoRenda == null) {
			GridBagConstraints gridBagConstraints6b = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			pnlGeracaoRenda = new JPanel();
			pnlGeracaoRenda.setLayout(new GridBagLayout());
			// Direct jobs go in column 0 and indirect jobs in column 1. Both have weightx 1, so
			// extra width is split evenly between them.
			pnlGeracaoRenda.setBorder(BorderFactory.createTitledBorder(null, "Geração de Renda", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlGeracaoRenda.setPreferredSize(new java.awt.Dimension(500,200));
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.insets = new Insets(1, 2, 0, 1);
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.weighty = 1.0D;
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6b.gridx = 1;
			gridBagConstraints6b.gridy = 0;
			gridBagConstraints6b.insets = new Insets(1, 1, 0, 1);
			gridBagConstraints6b.fill = GridBagConstraints.BOTH;
			gridBagConstraints6b.weighty = 1.0D;
			gridBagConstraints6b.weightx = 1.0D;
			pnlGeracaoRenda.add(getPnlEmpregosDiretos(), gridBagConstraints6);
			pnlGeracaoRenda.add(getPnlEmpregosIndiretos(), gridBagConstraints6b);
		}
		return pnlGeracaoRenda;
	}
	/**
	 * This method initializes pnlEmpregosDiretos	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlEmpregosDiretos() {
		if (pnlEmpregosDiretos == null) {
			pnlEmpregosDiretos = new JPanel();
			pnlEmpregosDiretos.setLayout(new BorderLayout());
			pnlEmpregosDiretos.setBorder(BorderFactory.createTitledBorder(null, "Empregos Diretos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			pnlEmpregosDiretos.setPreferredSize(new java.awt.Dimension(300,120));
			pnlEmpregosDiretos.setMinimumSize(new java.awt.Dimension(300,120));
			// The table and its total take the CENTER and the add, edit and remove button bar sits
			// SOUTH, below them.
			pnlEmpregosDiretos.add(getPnlTotalEmpregosDiretos(), BorderLayout.CENTER);
			pnlEmpregosDiretos.add(getBeanBotoesEditarHorizontal(), BorderLayout.SOUTH);
		}
		return pnlEmpregosDiretos;
	}
	/**
	 * This method initializes pnlTotalEmpregosDiretos	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlTotalEmpregosDiretos() {
		if (pnlTotalEmpregosDiretos == null) {
			pnlTotalEmpregosDiretos = new JPanel();
			pnlTotalEmpregosDiretos.setLayout(new BorderLayout());
			pnlTotalEmpregosDiretos.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			pnlTotalEmpregosDiretos.setPreferredSize(new java.awt.Dimension(250,40));
			pnlTotalEmpregosDiretos.setMinimumSize(new java.awt.Dimension(250,40));
			// Table in the center, with the right-aligned total line under it.
			pnlTotalEmpregosDiretos.add(getScpEmpregosDiretos(), BorderLayout.CENTER);
			pnlTotalEmpregosDiretos.add(getPnlExibeTotalEmpregosDiretos(), BorderLayout.SOUTH);
		}
		return pnlTotalEmpregosDiretos;
	}
	/**
	 * This method initializes pnlEmpregosIndiretos	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlEmpregosIndiretos() {
		if (pnlEmpregosIndiretos == null) {
			pnlEmpregosIndiretos = new JPanel();
			pnlEmpregosIndiretos.setLayout(new BorderLayout());
			pnlEmpregosIndiretos.setBorder(BorderFactory.createTitledBorder(null, "Empregos Indiretos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			pnlEmpregosIndiretos.setPreferredSize(new java.awt.Dimension(200,120));
			pnlEmpregosIndiretos.setMinimumSize(new java.awt.Dimension(200,120));
			pnlEmpregosIndiretos.add(getScpEmpregosIndiretos(), BorderLayout.CENTER);
		}
		return pnlEmpregosIndiretos;
	}

	/**
	 * This method initializes scpEmpregosDiretos	
	 * 	
	 * @return JScrollPane	
	 */
	private JScrollPane getScpEmpregosDiretos() {
		if (scpEmpregosDiretos == null) {
			scpEmpregosDiretos = UtilSwing.getJScrollPane();
			scpEmpregosDiretos.setViewportView(getTblEmpregosDiretos());
			scpEmpregosDiretos.setPreferredSize(new java.awt.Dimension(400,400));
		}
		return scpEmpregosDiretos;
	}
	/**
	 * This method initializes mdlEmpregosDiretos	
	 * 	
	 * @return ReadOnlyTableModel	
	 */
	private ReadOnlyTableModel getMdlEmpregosDiretos() {
		if (mdlEmpregosDiretos == null) {
			mdlEmpregosDiretos = new ReadOnlyTableModel();
			// Two columns, description then quantity, matching the two values each row gets in
			// atualizarEmpregosDiretos and the two widths set on the table.
			mdlEmpregosDiretos.setColumnIdentifiers(new Object[] {"Descrição", "Quantidade"});
		}
		return mdlEmpregosDiretos;
	}
	/**
	 * This method initializes mdlEmpregosIndiretos	
	 * 	
	 * @return ReadOnlyTableModel	
	 */
	private ReadOnlyTableModel getMdlEmpregosIndiretos() {
		if (mdlEmpregosIndiretos == null) {
			mdlEmpregosIndiretos = new ReadOnlyTableModel();
			mdlEmpregosIndiretos.setColumnIdentifiers(new Object[] {"Descrição", "Quantidade"});
		}
		return mdlEmpregosIndiretos;
	}
	/**
	 * This method initializes tblEmpregosDiretos	
	 * 	
	 * @return JTable	
	 */
	private JTable getTblEmpregosDiretos() {
		if (tblEmpregosDiretos == null) {
			tblEmpregosDiretos = new JTable();
			UtilAjuda.adicionarAjuda(tblEmpregosDiretos, NOMEBEANPROJETO + "_TBLEMPREGOSDIRETOS");
			// The model is created here through its getter. atualizarEmpregosDiretos reads the
			// field directly, so it depends on this having run during construction.
			tblEmpregosDiretos.setModel(getMdlEmpregosDiretos());
			// The keyboard shortcuts call the same three actions as the button bar: Insert adds,
			// Delete removes and Enter edits the selected entry.
			tblEmpregosDiretos.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_INSERT) {
						adicionarEmpregoDireto();
					} else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
						removerEmpregoDireto();
					} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						editarEmpregoDireto();
					}
				}
			});
			// Preferred column widths in column order: 400 for the description and 80 for the
			// quantity.
			int larguras[] = {400, 80};
			UtilSwing.definirLargurasColunas(tblEmpregosDiretos, larguras);
		}
		return tblEmpregosDiretos;
	}
	
	/**
	 * This method initializes pnlObjetoProjeto	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlObjetoProjeto() {
		if (pnlObjetoProjeto == null) {
			pnlObjetoProjeto = new JPanel();		

			pnlObjetoProjeto.setLayout(new BorderLayout());
			pnlObjetoProjeto.setPreferredSize(new java.awt.Dimension(500,100));
		}
		return pnlObjetoProjeto;
	}
	/**
	 * This method initializes pnlJustificativaProjeto	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlJustificativaProjeto() {
		if (pnlJustificativaProjeto == null) {
			pnlJustificativaProjeto = new JPanel();
			pnlJustificativaProjeto.setLayout(new BorderLayout());
			pnlJustificativaProjeto.setPreferredSize(new java.awt.Dimension(500,100));
			pnlJustificativaProjeto.setBorder(BorderFactory.createTitledBorder(null, "Justificativa do Projeto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlJustificativaProjeto.add(getScpJustificativaProjeto(), BorderLayout.CENTER);
		}
		return pnlJustificativaProjeto;
	}
	/**
	 * This method initializes pnlObjetoProjeto1	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlObjetoProjeto1() {
		if (pnlObjetoProjeto1 == null) {
			pnlObjetoProjeto1 = new JPanel();
			pnlObjetoProjeto1.setLayout(new BorderLayout());
			pnlObjetoProjeto1.setPreferredSize(new java.awt.Dimension(500,100));
			pnlObjetoProjeto1.setBorder(BorderFactory.createTitledBorder(null, "Objeto do Projeto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,new Font("Dialog", Font.BOLD, 12), Color.black));

			pnlObjetoProjeto1.add(getScpObjetoProjeto(), BorderLayout.CENTER);
		}
		return pnlObjetoProjeto1;
	}
	/**
	 * This method initializes scpObjetoProjeto	
	 * 	
	 * @return JScrollPane	
	 */
	private JScrollPane getScpObjetoProjeto() {
		if (scpObjetoProjeto == null) {
			scpObjetoProjeto = UtilSwing.getJScrollPane();
			scpObjetoProjeto.setViewportView(getTxaObjetoProjeto());
		}
		return scpObjetoProjeto;
	}
	/**
	 * This method initializes scpJustificativaProjeto	
	 * 	
	 * @return JScrollPane	
	 */
	private JScrollPane getScpJustificativaProjeto() {
		if (scpJustificativaProjeto == null) {
			scpJustificativaProjeto = UtilSwing.getJScrollPane();
			scpJustificativaProjeto.setViewportView(getTxaJustificativaProjeto());
		}
		return scpJustificativaProjeto;
	}
	/**
	 * This method initializes txaJustificativaProjeto	
	 * 	
	 * @return JTextArea	
	 */
	private JTextArea getTxaJustificativaProjeto() {
		if (txaJustificativaProjeto == null) {
			txaJustificativaProjeto = new JTextArea();
			txaJustificativaProjeto.setDocument(new MaxLengthDocument(2466));
			UtilAjuda.adicionarAjuda(txaJustificativaProjeto, NOMEBEANPROJETO + "_TXAJUSTIFICATIVAPROJETO");
			txaJustificativaProjeto.setLineWrap(true);
			txaJustificativaProjeto.setWrapStyleWord(true);
			// The justification text is written into the project on focus loss, or an error
			// message is shown instead of saving.
			txaJustificativaProjeto.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					if (txaObjetoProjeto.getText().length() > 2466){
						Mensagens.mensagemErro("Erro","Limite de 2466 caracteres ultrapassado!(Justificativa do Projeto)");
					}else{
						getProjeto().setJustificativaDoProjeto(txaJustificativaProjeto.getText());
					}
				}
			});									
		}
		return txaJustificativaProjeto;
	}
	/**
	 * This method initializes txaObjetoProjeto	
	 * 	
	 * @return JTextArea	
	 */
	private JTextArea getTxaObjetoProjeto() {
		if (txaObjetoProjeto == null) {
			txaObjetoProjeto = new JTextArea();
			txaObjetoProjeto.setLineWrap(true);
			txaObjetoProjeto.setWrapStyleWord(true);
			txaObjetoProjeto.setDocument(new MaxLengthDocument(1100));
			UtilAjuda.adicionarAjuda(txaObjetoProjeto, NOMEBEANPROJETO + "_TXAOBJETOPROJETO");
			// On focus loss the text is checked against 1100, the same number given to this area's
			// MaxLengthDocument. Above it, an error message is shown and the project keeps its old
			// value.
			txaObjetoProjeto.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					if (txaObjetoProjeto.getText().length() > 1100){
						Mensagens.mensagemErro("Erro","Limite de 1100 caracteres ultrapassado!(Objeto do Projeto)");
					}
					else{
						getProjeto().setObjetoDoProjeto(txaObjetoProjeto.getText());
					}
				}				
			});										
		}
		return txaObjetoProjeto;
	}
	/**
	 * This method initializes scpEstimativaPublico	
	 * 	
	 * @return JScrollPane	
	 */
	private JScrollPane getScpEstimativaPublico() {
		if (scpEstimativaPublico == null) {
			scpEstimativaPublico = UtilSwing.getJScrollPane();
			scpEstimativaPublico.setViewportView(getTxaEstimativaPublico());
		}
		return scpEstimativaPublico;
	}
	/**
	 * This method initializes txaEstimativaPublico	
	 * 	
	 * @return JTextArea	
	 */
	private JTextArea getTxaEstimativaPublico() {
		if (txaEstimativaPublico == null) {
			txaEstimativaPublico = new JTextArea();
			txaEstimativaPublico.setDocument(new MaxLengthDocument(523));
			UtilAjuda.adicionarAjuda(txaEstimativaPublico, NOMEBEANPROJETO + "_TXAESTIMATIVAPUBLICO");
			txaEstimativaPublico.setLineWrap(true);
			txaEstimativaPublico.setWrapStyleWord(true);
			// The estimate text reaches the project only on focus loss, in the same way as the
			// other text areas.
			txaEstimativaPublico.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					if (txaObjetoProjeto.getText().length() > 1100){
						Mensagens.mensagemErro("Erro","Limite de 523 caracteres ultrapassado!(Específicos)");
					}else{					
						getProjeto().setEstimativaDePublico(txaEstimativaPublico.getText());
					}
				}
			});								
		}
		return txaEstimativaPublico;
	}
	/**
	 * This method initializes beanBotoesEditarHorizontal	
	 * 	
	 * @return BeanBotoesEditarHorizontal	
	 */
	private BeanBotoesEditarHorizontal getBeanBotoesEditarHorizontal() {
		if (beanBotoesEditarHorizontal == null) {
			beanBotoesEditarHorizontal = new BeanBotoesEditarHorizontal();
			beanBotoesEditarHorizontal.setPreferredSize(new java.awt.Dimension(150,36));
			// Maps the bar's add, edit and remove clicks onto the same methods the table's key
			// listener uses.
			beanBotoesEditarHorizontal.addBeanBotoesDialogoEditarListener(new BotoesListener() {
				public void btnAdicionarClicked(BotoesEvent e) {
					adicionarEmpregoDireto();
				}
				public void btnEditarClicked(BotoesEvent e) {
					editarEmpregoDireto();
				}
				public void btnRemoverClicked(BotoesEvent e) {
					removerEmpregoDireto();
				}
			});
			
		}
		return beanBotoesEditarHorizontal;
	}

	/**
	 * Turns the selected table rows into the project's entries by indexing into the set's toArray.
	 * This works because the rows were built by iterating that same set, and no sorter is
	 * installed on the table, so view rows equal model rows. Any change to the set since the last
	 * rebuild breaks the match.
	 */
	private EmpregoDiretoGerado[] getEmpregosDiretoGeradoSelecionados(){
		// An empty selection yields an empty array, so the result is empty too, and the caller
		// treats that as nothing selected.
		int[] linhas = tblEmpregosDiretos.getSelectedRows();
		EmpregoDiretoGerado[] selecionados = new EmpregoDiretoGerado[linhas.length];		
		Set conjunto = getProjeto().getEmpregosDiretosGerados();
		EmpregoDiretoGerado[] tabela = (EmpregoDiretoGerado[])conjunto.toArray(new EmpregoDiretoGerado[conjunto.size()]);		
		for (int i = 0; i < linhas.length; i++) {
			selecionados[i] = tabela[linhas[i]];
		}
		return selecionados;
	}
	private EmpregoDiretoGerado getEmpregoDiretoSelecionado(){
		// Returns -1 when nothing is selected. With several rows selected it returns the lowest
		// index, so editing acts on the topmost selected entry.
		int linha = tblEmpregosDiretos.getSelectedRow();
		EmpregoDiretoGerado selecionado; 
		if (linha == -1){
			selecionado = null;
		}else{			
			Set conjunto = getProjeto().getEmpregosDiretosGerados();
			EmpregoDiretoGerado[] tabela = (EmpregoDiretoGerado[])conjunto.toArray(new EmpregoDiretoGerado[conjunto.size()]);
			// The array holds the same object references as the set, so the caller receives the
			// project's own entry, not a copy.
			selecionado = tabela[linha];			
		}
		return selecionado;
	}

	/**
	 * This method initializes scpEmpregosIndiretos	
	 * 	
	 * @return JScrollPane	
	 */
	private JScrollPane getScpEmpregosIndiretos() {
		if (scpEmpregosIndiretos == null) {
			scpEmpregosIndiretos = UtilSwing.getJScrollPane();
			scpEmpregosIndiretos.setViewportView(getTxaEmpregosIndiretos());
		}
		return scpEmpregosIndiretos;
	}
	/**
	 * This method initializes txaEmpregosIndiretos	
	 * 	
	 * @return JTextArea	
	 */
	private JTextArea getTxaEmpregosIndiretos() {
		if (txaEmpregosIndiretos == null) {
			txaEmpregosIndiretos = new JTextArea();
			UtilAjuda.adicionarAjuda(txaEmpregosIndiretos, NOMEBEANPROJETO + "_TXAEMPREGOSINDIRETOS");
			txaEmpregosIndiretos.setLineWrap(true);
			txaEmpregosIndiretos.setWrapStyleWord(true);
			txaEmpregosIndiretos.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					getProjeto().setEmpregosIndiretosGerados(getTxaEmpregosIndiretos().getText());
				}
			});
		}
		return txaEmpregosIndiretos;
	}
	private void adicionarEmpregoDireto(){
		// Keeps reopening the dialog so several jobs can be entered in a row, until a pass ends
		// without a confirmed result.
		boolean cancelado = false;
		DialogoEmpregosDiretos dialog = new DialogoEmpregosDiretos();
		while (!cancelado) {
			// A fresh entry on every pass, so an entry that was already added is not handed to the
			// dialog again.
			dialog.setEmpregoDireto(new EmpregoDiretoGerado());
			// Presetting the result to 2 means that closing the dialog without confirming counts
			// as a cancel; only a result of 1 adds the entry.
			dialog.setModalResult(2);
			// The result is read right after show returns, so this flow relies on show not
			// returning until the dialog closes.
			dialog.show();
			if (dialog.getModalResult() == 1) {
				// Adding and rebuilding on each pass shows the new row and the updated total
				// before the dialog reopens.
				getProjeto().addEmpregoDiretoGerado(dialog.getEmpregoDireto());
				atualizarEmpregosDiretos();
			} else {
				cancelado = true;
			}
		}
	}
	private void editarEmpregoDireto(){
		EmpregoDiretoGerado selecionado = getEmpregoDiretoSelecionado();
		if(selecionado == null){
			Mensagens.mensagemErro("Primeiro Selecione um Emprego");
		}else{			
			DialogoEmpregosDiretos dialog = new DialogoEmpregosDiretos();
			// The dialog receives the live entry taken from the project's set. On a result of 1
			// only the table is rebuilt; nothing is re-added to the project.
			dialog.setEmpregoDireto(selecionado);
			dialog.show();			
			if (dialog.getModalResult() == 1) {
				atualizarEmpregosDiretos();
			}
		}
	}	
	private void removerEmpregoDireto(){
		// Entries are resolved from the row indexes before any removal, because removing from the
		// set would change the order those indexes depend on.
		EmpregoDiretoGerado[] selecionados = getEmpregosDiretoGeradoSelecionados();
		if (selecionados.length == 0){
			Mensagens.mensagemErro("Primeiro Selecione um ou mais Empregos");
		}else{
			String mensagemRemover;
			// One selection names the job in the prompt. Several selections give a count instead;
			// for example, 3 selected rows give "Confirma Exclusão dos 3 Empregos?".
			if (selecionados.length == 1){
				mensagemRemover = new StringBuilder("Confirma Exclusão do Empregos: ").append(selecionados[0].getDescricao()).append("?").toString();
			}else{
				mensagemRemover = new StringBuilder("Confirma Exclusão dos ").append(selecionados.length).append(" Empregos?").toString();
			}
			boolean ok = Mensagens.mensagemConfirmacao("Confirmar Exclusão de Empregos", mensagemRemover);
			if (ok){
				for (int i = 0; i < selecionados.length; i++) {
					// Each chosen entry is removed from the set returned by
					// getEmpregosDiretosGerados. Nothing changes if the user declines the
					// confirmation.
					getProjeto().getEmpregosDiretosGerados().remove(selecionados[i]);
				}				
				// One rebuild after all removals refreshes the rows and recomputes the total.
				atualizarEmpregosDiretos();
			}
		}		
	}
	/**
	 * Toggles every user-editable widget together; the total field stays read-only either way,
	 * since its value is derived.
	 */
	public void setEditable(boolean editable){
		getTxaEmpregosIndiretos().setEditable(editable);
		getTxaEstimativaPublico().setEditable(editable);
		getTxaJustificativaProjeto().setEditable(editable);
		getTxaObjetivoEspecifico().setEditable(editable);
		getTxaObjetivoGeral().setEditable(editable);
		getTxaObjetoProjeto().setEditable(editable);
		getTxaPublicoAlvo().setEditable(editable);
		// Disabling the table and the button bar blocks changes to the direct-jobs list while the
		// text areas are read-only.
		getTblEmpregosDiretos().setEnabled(editable);
		getBeanBotoesEditarHorizontal().setEnabled(editable);
	}
	/**
	 * This method initializes pnlExibeTotalEmpregosDiretos	
	 * 	
	 * @return JPanel	
	 */
	private JPanel getPnlExibeTotalEmpregosDiretos() {
		if (pnlExibeTotalEmpregosDiretos == null) {
			// A right-aligned FlowLayout puts the label and the total field at the right edge,
			// under the table.
			FlowLayout layoutExibeTotal = new FlowLayout();
			pnlExibeTotalEmpregosDiretos = new JPanel();
			lblTotal = new JLabel();
			pnlExibeTotalEmpregosDiretos.setLayout(layoutExibeTotal);
			lblTotal.setText("Empregos diretos:");
			pnlExibeTotalEmpregosDiretos.setSize(271, 30);
			layoutExibeTotal.setAlignment(FlowLayout.RIGHT);
			pnlExibeTotalEmpregosDiretos.add(lblTotal, null);
			pnlExibeTotalEmpregosDiretos.add(getTxtTotalEmpregosDiretos(), null);
		}
		return pnlExibeTotalEmpregosDiretos;
	}
	/**
	 * This method initializes txtTotalEmpregosDiretos	
	 * 	
	 * @return JTextField	
	 */
	private JTextField getTxtTotalEmpregosDiretos() {
		if (txtTotalEmpregosDiretos == null) {
			txtTotalEmpregosDiretos = new JTextField();
			// Seven columns of width are enough for the summed quantity. The field starts at "0"
			// so it shows a value before any project is loaded.
			txtTotalEmpregosDiretos.setColumns(7);
			txtTotalEmpregosDiretos.setHorizontalAlignment(JTextField.RIGHT);
			// The value is computed by atualizarEmpregosDiretos and never typed in, so the field
			// cannot be edited.
			txtTotalEmpregosDiretos.setEditable(false);
			txtTotalEmpregosDiretos.setText("0");
		}
		return txtTotalEmpregosDiretos;
	}
}
