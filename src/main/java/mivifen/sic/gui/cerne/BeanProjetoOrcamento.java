/*
 * Swing panel for editing a project's budget. It holds two date fields for the overall execution
 * period, a label for the second period, a main table of metas and etapas with add, edit, remove
 * and reorder controls, and a second table fed from the same metas. Each component is built lazily
 * by its getter, and initialize builds them all, so a constructor must finish before setProjeto
 * runs. setProjeto loads a project, and every edit ends in atualizarEtapas, which refreshes both
 * tables, rewrites the totals and writes a summed value into each of the project's resource
 * sources. ultimaMetaSelecionada is shared state: the selection listener and adicionarMeta write
 * it, and adding an etapa and editing or removing a meta read it.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.Etapa;
import mivifen.sic.cerne.projetos.EtapaUsuario;
import mivifen.sic.cerne.projetos.FonteDeRecursoProjeto;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.MetaFiscalizacao;
import mivifen.sic.cerne.projetos.MetaImpostos;
import mivifen.sic.cerne.projetos.MetaUsuario;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.util.DataInvalidaException;
import mivifen.sic.cerne.util.Util;
import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesListener;
import mivifen.sic.gui.cerne.util.BotoesOrdenarEvent;
import mivifen.sic.gui.cerne.util.BotoesOrdenarListener;
import mivifen.sic.gui.cerne.util.Formatadores;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Classe referente à aba Orçamento da tela de edição de projetos.
 */
public class BeanProjetoOrcamento extends JPanel{

	/**
	 * Prefix for the help keys passed to UtilAjuda.adicionarAjuda; the tables and date fields add
	 * their own suffixes.
	 */
	private static final String NOMEBEANPROJETO = "BEANPROJETOORCAMENTO";

	/**
	 * Last meta resolved from the main table's selection. When a selection resolves to no meta the
	 * previous value is kept, so it can point at a meta that is no longer selected. adicionarMeta
	 * also sets it to the newly added meta.
	 */
	private Meta ultimaMetaSelecionada;

	/**Label Timtle. */
	private JLabel jLabel = null;

	/**Label Timtle. */
	private JLabel jLabel1 = null;

	/**Painel. */
	private JPanel pnlOrcamentoFuncultura = null;

	/**Painel. */
	private JPanel pnlOrcamentoTotal = null;

	/**Painel. */
	private JPanel pnlPeriodoExecucao = null;

	/**Projeto em edição na GUI*/
	private Projeto projeto;

	/**ScrollPane. */
	private JScrollPane scpOrcamentoFuncultura = null;

	/**ScrollPane. */
	private JScrollPane scpOrcamentoTotal = null;

	/**Tabela. */
	private JTable	tblOrcamentoFuncultura = null;

	/**Tabela. */
	private JTable	tblOrcamentoTotal = null;

	/**Modelo de dados da tablea. */
	private TableModelOrcamento mdlOrcamentoAnalitico = null;

	/**Bean de edição do orçamento - componente.  */
	private BeanBotoesEditarHorizontal beanBotoesEditarHorizontal = null;

	/**Modelo de dados da tablea. */
	private TableModelOrcamentoFuncultura mdlOrcamentoAnaliticoFuncultura = null;

	/**Painel. */
	private JPanel jPanel = null;

	/**Label. */
	private JLabel lblPeriodoFuncultura = null;

	/**Botões para ordenação das instâncias. */
	private BeanBotoesOrdenar beanBotoesOrdenar = null;

	/**Data inicial da execução do projeto. */
	private JFormattedTextField ftfDataInicial = null;

	/**Data final da execução do projeto. */
	private JFormattedTextField ftfDataFinal = null;

	/**Painel. */
	private JPanel jPanel1 = null;

	/**
	 * Created in getJPanel1; atualizarEtapas writes the sum of every meta's getValorTotal into it.
	 */
	private JLabel lblTotal = null;

	/**
	 * Created in getJPanel1; atualizarEtapas writes the sum of every meta's
	 * getValorTotalFuncultura into it.
	 */
	private JLabel lblTotalMivifen = null;

	/**
	 * Construtor
	 */
	public BeanProjetoOrcamento() {
		super();
		// Every constructor calls initialize right after the superclass constructor, so all child
		// components and labels exist before any public method is used.
		initialize();
	}

	/**
	 * Construtor.
	 * @param isDoubleBuffered
	 */
	public BeanProjetoOrcamento(final boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialize();
	}

	/**
	 * Construtor.
	 * @param layout
	 */
	public BeanProjetoOrcamento(final LayoutManager layout) {
		super(layout);
		initialize();
	}

	/**
	 * Construtor.
	 * @param layout
	 * @param isDoubleBuffered
	 */
	public BeanProjetoOrcamento(final LayoutManager layout, final boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialize();
	}

	/**
	 * This method initializes pnlOrcamentoFuncultura
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlOrcamentoFuncultura() {
		if (pnlOrcamentoFuncultura == null) {
			pnlOrcamentoFuncultura = new JPanel();
			pnlOrcamentoFuncultura.setLayout(new BorderLayout());
			// Its preferred height of 100 is half that of the total panel (200). Both rows have
			// weighty 1.0 in initialize, so extra vertical space is split evenly on top of these
			// base heights.
			pnlOrcamentoFuncultura.setPreferredSize(new Dimension(14, 100));
			pnlOrcamentoFuncultura.setBorder(BorderFactory.createTitledBorder(null, "Orçamento Analítico de Execução do Projeto - Valor Incentivado Pelo Funcultura - Recursos Fonte 006", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlOrcamentoFuncultura.setMinimumSize(new Dimension(14, 100));
			pnlOrcamentoFuncultura.add(getScpOrcamentoFuncultura(), BorderLayout.CENTER);
		}
		return pnlOrcamentoFuncultura;
	}

	/**
	 * This method initializes pnlOrcamentoTotal
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlOrcamentoTotal() {
		if (pnlOrcamentoTotal == null) {
			pnlOrcamentoTotal = new JPanel();
			pnlOrcamentoTotal.setLayout(new BorderLayout());
			pnlOrcamentoTotal.setBorder(BorderFactory.createTitledBorder(null, "Orçamento Analítico de Execução do Projeto - Valor Total do Projeto", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlOrcamentoTotal.setMinimumSize(new Dimension(14, 200));
			pnlOrcamentoTotal.setPreferredSize(new Dimension(14, 200));
			pnlOrcamentoTotal.add(getScpOrcamentoTotal(), BorderLayout.CENTER);
			// The edit buttons sit below the table and the ordering buttons to its left. The edit
			// bar also carries the totals panel.
			pnlOrcamentoTotal.add(getBeanBotoesEditarHorizontal(), BorderLayout.SOUTH);
			pnlOrcamentoTotal.add(getBeanBotoesOrdenar(), BorderLayout.WEST);
		}
		return pnlOrcamentoTotal;
	}

	/**
	 * This method initializes pnlPeriodoExecucao
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlPeriodoExecucao() {
		if (pnlPeriodoExecucao == null) {
			// Left-aligned flow with no vertical gap, so the two labels and two date fields share
			// one row inside the 44-pixel-high panel.
			FlowLayout flowLayout1 = new FlowLayout();
			jLabel1 = new JLabel();
			jLabel = new JLabel();
			pnlPeriodoExecucao = new JPanel();
			pnlPeriodoExecucao.setLayout(flowLayout1);
			pnlPeriodoExecucao.setBorder(BorderFactory.createTitledBorder(null, "Período de Execução do Projeto", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlPeriodoExecucao.setMinimumSize(new Dimension(7, 44));
			pnlPeriodoExecucao.setPreferredSize(new Dimension(7, 44));
			jLabel.setText("Início:");
			jLabel.setPreferredSize(new Dimension(55, 15));
			jLabel1.setText("Fim:");
			jLabel1.setPreferredSize(new Dimension(55, 15));
			flowLayout1.setAlignment(FlowLayout.LEFT);
			flowLayout1.setHgap(5);
			flowLayout1.setVgap(0);
			pnlPeriodoExecucao.add(jLabel, null);
			pnlPeriodoExecucao.add(getFtfDataInicial(), null);
			pnlPeriodoExecucao.add(jLabel1, null);
			pnlPeriodoExecucao.add(getFtfDataFinal(), null);
		}
		return pnlPeriodoExecucao;
	}

	/**
	 * Retorna o valor da propriedade projeto.
	 *
	 * @return Retorna o projeto. <code>mivifen.sic.cerne.projetos.Projeto</code>
	 */
	public Projeto getProjeto() {
		return projeto;
	}

	/**
	 * This method initializes scpOrcamentoFuncultura
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpOrcamentoFuncultura() {
		if (scpOrcamentoFuncultura == null) {
			scpOrcamentoFuncultura = UtilSwing.getJScrollPane();
			scpOrcamentoFuncultura.setViewportView(getTblOrcamentoFuncultura());
		}
		return scpOrcamentoFuncultura;
	}

	/**
	 * This method initializes scpOrcamentoTotal
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpOrcamentoTotal() {
		if (scpOrcamentoTotal == null) {
			scpOrcamentoTotal = UtilSwing.getJScrollPane();
			scpOrcamentoTotal.setViewportView(getTblOrcamentoTotal());
		}
		return scpOrcamentoTotal;
	}

	/**
	 * This method initializes tblOrcamentoFuncultura
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getTblOrcamentoFuncultura() {
		if (tblOrcamentoFuncultura == null) {
			tblOrcamentoFuncultura = new JTable();
			UtilAjuda.adicionarAjuda(tblOrcamentoFuncultura, NOMEBEANPROJETO + "_TBLORCAMENTOFUNCULTURA");
			tblOrcamentoFuncultura.setModel(getMdlOrcamentoAnaliticoFuncultura());
			// Relative widths for the columns in order, eight for this table against seven for the
			// main table.
			int[] larguras = { 200, 40, 20, 20, 20, 20, 20, 20 };
			UtilSwing.definirLargurasColunas(tblOrcamentoFuncultura, larguras);
		}
		return tblOrcamentoFuncultura;
	}

	/**
	 * This method initializes tblOrcamentoTotal
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getTblOrcamentoTotal() {
		if (tblOrcamentoTotal == null) {
			tblOrcamentoTotal = new JTable();
			UtilAjuda.adicionarAjuda(tblOrcamentoTotal, NOMEBEANPROJETO + "_TBLORCAMENTOTOTAL");
			tblOrcamentoTotal.setModel(getMdlOrcamentoAnalitico());
			tblOrcamentoTotal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// getMetaSelecionada returns null when nothing resolves, and then the stored meta is
			// left as it was rather than cleared.
			tblOrcamentoTotal.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged (final ListSelectionEvent e) {
					// Obtendo a ultima meta Selcionada
					if (getMetaSelecionada() != null) {
						ultimaMetaSelecionada = getMetaSelecionada();
					}
				}
			});

			// Insert, Enter and Delete run the same handlers as the add, edit and remove buttons,
			// so keyboard and mouse follow identical paths.
			tblOrcamentoTotal.addKeyListener(new KeyAdapter() {
				public void keyPressed(final KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_INSERT) {
						adicionarClicado();
					}else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						editarClicado();
					}else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
						removerClicado();
					}
				}
			});
			int[] larguras = { 200, 40, 20, 20, 20, 20, 20};
			UtilSwing.definirLargurasColunas(tblOrcamentoTotal, larguras);
		}
		return tblOrcamentoTotal;
	}


	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints42 = new GridBagConstraints();

		this.setLayout(new GridBagLayout());
		// The size set here (731 by 1020) differs from the preferred size (660 by 670). A parent
		// layout manager normally uses the preferred size.
		this.setSize(731, 1020);
		this.setPreferredSize(new Dimension(660, 670));
		// Grid layout: row 0 holds the execution period in column 0 and the incentivised period
		// panel in column 1. Row 1 holds the main table panel across two columns. Row 2 holds the
		// second table across three columns.
		gridBagConstraints42.gridx = 0;
		gridBagConstraints42.gridy = 0;
		gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints42.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints42.weightx = 1.0D;

		gridBagConstraints43.gridx = 0;
		gridBagConstraints43.gridy = 1;
		gridBagConstraints43.weightx = 1.0;
		gridBagConstraints43.weighty = 1.0;
		gridBagConstraints43.fill = GridBagConstraints.BOTH;
		gridBagConstraints43.gridheight = 1;
		gridBagConstraints43.gridwidth = 2;

		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		gridBagConstraints1.gridwidth = 3;
		gridBagConstraints11.gridx = 1;
		gridBagConstraints11.gridy = 0;
		gridBagConstraints11.weightx = 1.0D;
		gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;

		// Adding the main table panel also builds the edit button bar, and with it jPanel1,
		// lblTotal and lblTotalMivifen. getJPanel creates lblPeriodoFuncultura. atualizarEtapas
		// and atualizarDatas both write to these labels.
		add(getPnlPeriodoExecucao(), gridBagConstraints42);
		add(getPnlOrcamentoTotal(), gridBagConstraints43);
		add(getPnlOrcamentoFuncultura(), gridBagConstraints1);
		add(getJPanel(), gridBagConstraints11);
	}

	/**
	 * Define o valor da propriedade projeto.
	 *
	 * @param projeto  O/A projeto para definir.
	 */
	public void setProjeto(final Projeto projeto) {
		// Totals are recomputed before the dates are shown. Both calls dereference the project, so
		// passing null throws a NullPointerException.
		this.projeto = projeto;
		atualizarEtapas();
		atualizarDatas();
	}

	/**
	 * Atualiza as datas do projeto.
	 */
	public void atualizarDatas(){
		// The total dates go through Util.date2String into the masked fields. The label is
		// rewritten only when both incentivised dates are set; otherwise it keeps its previous
		// text, which starts as the placeholder "lblPeriodoFuncultura".
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		getFtfDataInicial().setValue(Util.date2String(projeto.getDataInicioTotal()));
		getFtfDataFinal().setValue(Util.date2String(projeto.getDataTerminoTotal()));
		if(projeto.getDataTermino() != null && projeto.getDataInicio() != null){
			lblPeriodoFuncultura.setText("De "+ df.format(projeto.getDataInicio()) + " a " + df.format(projeto.getDataTermino()) + " - " + projeto.getDuracaoEstimadaFuncultura());
		}
	}

	/**
	 * Retorna o valor da propriedade mdlOrcamentoAnalitico.
	 *
	 * @return Retorna o mdlOrcamentoAnalitico. <code>mivifen.sic.gui.cerne.TableModelOrcamento</code>
	 */
	private TableModelOrcamento getMdlOrcamentoAnalitico() {
		if (mdlOrcamentoAnalitico == null) {
			mdlOrcamentoAnalitico = new TableModelOrcamento();
		}
		return mdlOrcamentoAnalitico;
	}

	/**
	 * Atualiza as tabelas e os totais e redistribui os valores por fonte de recurso.
	 */
	private void atualizarEtapas(){
		// Both table models get the same metas collection and are then told to redraw, so the two
		// tables always show the same set of metas.
		getMdlOrcamentoAnalitico().setMetas(getProjeto().getMetas());
		getMdlOrcamentoAnalitico().fireTableDataChanged();
		getMdlOrcamentoAnaliticoFuncultura().setMetas(getProjeto().getMetas());
		getMdlOrcamentoAnaliticoFuncultura().fireTableDataChanged();
		// One pass sums each meta's two totals, then looks at up to three despesas per etapa and
		// adds each despesa's value to the bucket for its source number. Example: an etapa with
		// despesa1 of 100.00 on source 2 and despesa3 of 50.00 on source 2 leaves valorRecurso2 at
		// 150.00. Numbers outside 1 to 5 and 7, including 6, are ignored in this loop.
		Iterator i = getProjeto().getMetas().iterator();
		BigDecimal valorTotal = new BigDecimal(0);
		BigDecimal valorTotalFuncultura = new BigDecimal(0);
		BigDecimal valorRecurso1 = new BigDecimal(0);
		BigDecimal valorRecurso2 = new BigDecimal(0);
		BigDecimal valorRecurso3 = new BigDecimal(0);
		BigDecimal valorRecurso4 = new BigDecimal(0);
		BigDecimal valorRecurso5 = new BigDecimal(0);
		BigDecimal valorRecurso7 = new BigDecimal(0);
		int recurso;
		while(i.hasNext()){
			Meta m = (Meta) i.next();
			valorTotal = valorTotal.add(m.getValorTotal());
			valorTotalFuncultura = valorTotalFuncultura.add(m.getValorTotalFuncultura());
			for (Iterator it = m.getEtapas().iterator(); it.hasNext();) {
				Etapa etapa = (Etapa) it.next();
				if(etapa.getDespesa1() != null){
					// A non-null despesa must have a source project and a source; a null anywhere
					// in that chain throws a NullPointerException here.
					recurso = etapa.getDespesa1().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero();
					switch(recurso){
					case 1:
						valorRecurso1 = valorRecurso1.add(etapa.getDespesa1().getValor());
						break;
					case 2:
						valorRecurso2 = valorRecurso2.add(etapa.getDespesa1().getValor());
						break;
					case 3:
						valorRecurso3 = valorRecurso3.add(etapa.getDespesa1().getValor());
						break;
					case 4:
						valorRecurso4 = valorRecurso4.add(etapa.getDespesa1().getValor());
						break;
					case 5:
						valorRecurso5 = valorRecurso5.add(etapa.getDespesa1().getValor());
						break;
					case 7:
						valorRecurso7 = valorRecurso7.add(etapa.getDespesa1().getValor());
						break;
					default:
						break;
					}
				}
				if(etapa.getDespesa2() != null){
					// Same bucket rule as despesa1, applied to the second despesa.
					recurso = etapa.getDespesa2().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero();
					switch(recurso){
					case 1:
						valorRecurso1 = valorRecurso1.add(etapa.getDespesa2().getValor());
						break;
					case 2:
						valorRecurso2 = valorRecurso2.add(etapa.getDespesa2().getValor());
						break;
					case 3:
						valorRecurso3 = valorRecurso3.add(etapa.getDespesa2().getValor());
						break;
					case 4:
						valorRecurso4 = valorRecurso4.add(etapa.getDespesa2().getValor());
						break;
					case 5:
						valorRecurso5 = valorRecurso5.add(etapa.getDespesa2().getValor());
						break;
					case 7:
						valorRecurso7 = valorRecurso7.add(etapa.getDespesa2().getValor());
						break;
					default:
						break;
					}
				}
				if(etapa.getDespesa3() != null){
					// Same bucket rule again for the third and last despesa slot.
					recurso = etapa.getDespesa3().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero();
					switch(recurso){
					case 1:
						valorRecurso1 = valorRecurso1.add(etapa.getDespesa3().getValor());
						break;
					case 2:
						valorRecurso2 = valorRecurso2.add(etapa.getDespesa3().getValor());
						break;
					case 3:
						valorRecurso3 = valorRecurso3.add(etapa.getDespesa3().getValor());
						break;
					case 4:
						valorRecurso4 = valorRecurso4.add(etapa.getDespesa3().getValor());
						break;
					case 5:
						valorRecurso5 = valorRecurso5.add(etapa.getDespesa3().getValor());
						break;
					case 7:
						valorRecurso7 = valorRecurso7.add(etapa.getDespesa3().getValor());
						break;
					default:
						break;
					}
				}
			}
		}
		// lblTotal and lblTotalMivifen are created in getJPanel1 during initialize, so this
		// method depends on construction having finished. The decimal point becomes a comma with
		// no digit grouping: 1234.50 shows as "R$1234,50".
		lblTotal.setText("Total do Projeto: R$" +valorTotal.toString().replace('.', ','));
		lblTotalMivifen.setText("Total Projeto Inc. Func.: R$" + valorTotalFuncultura.toString().replace('.', ','));
		// The TreeSet visits the project's sources in their natural order and holds the same
		// objects, so setValorInformado changes the sources the project holds. Elements that
		// compare equal collapse into one, and only that one is updated. A source with no matching
		// despesa gets zero.
		TreeSet set = new TreeSet();
		set.addAll(projeto.getFontesDeRecursoProjeto());
		int fonte;
		for (Iterator iterator = set.iterator(); iterator.hasNext();) {
			FonteDeRecursoProjeto fonteDeRecursoProjeto = (FonteDeRecursoProjeto) iterator.next();
			fonte = fonteDeRecursoProjeto.getFonteDeRecurso().getNumero();
			switch(fonte){
			case 1:
				fonteDeRecursoProjeto.setValorInformado(valorRecurso1);
				break;
			case 2:
				fonteDeRecursoProjeto.setValorInformado(valorRecurso2);
				break;
			case 3:
				fonteDeRecursoProjeto.setValorInformado(valorRecurso3);
				break;
			case 4:
				fonteDeRecursoProjeto.setValorInformado(valorRecurso4);
				break;
			case 5:
				fonteDeRecursoProjeto.setValorInformado(valorRecurso5);
				break;
			// Source 6 gets the incentivised total of all metas rather than a sum of despesas.
			// Source numbers outside 1 to 7 keep their previous value.
			case 6:
				fonteDeRecursoProjeto.setValorInformado(valorTotalFuncultura);
				break;
			case 7:
				fonteDeRecursoProjeto.setValorInformado(valorRecurso7);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Retorna o valor da propriedade beanBotoesEditarHorizontal.
	 * @return valor da propriedade beanBotoesEditarHorizontal.
	 */
	private BeanBotoesEditarHorizontal getBeanBotoesEditarHorizontal() {
		if (beanBotoesEditarHorizontal == null) {
			beanBotoesEditarHorizontal = new BeanBotoesEditarHorizontal();
			// The totals panel sits inside the button bar. Building it here is what creates
			// lblTotal and lblTotalMivifen.
			beanBotoesEditarHorizontal.add(getJPanel1(), null);
			// Routes the three buttons to the same handlers as the keyboard shortcuts set on the
			// main table.
			beanBotoesEditarHorizontal.addBeanBotoesDialogoEditarListener(new BotoesListener() {
				public void btnAdicionarClicked(final BotoesEvent event) {
					adicionarClicado();
				}

				public void btnEditarClicked(final BotoesEvent event) {
					editarClicado();

				}

				public void btnRemoverClicked(final BotoesEvent event) {
					removerClicado();
				}

			});
		}
		return beanBotoesEditarHorizontal;
	}

	/**
	 * Método chamado quando o método de editar clicado: Método de Edição da
	 * tabela de orçamento
	 */
	private void editarClicado() {
		// A row of the main model can hold a Meta, an Etapa, a BigDecimal or nothing; only the
		// first two lead to an edit dialog.
		int linha = tblOrcamentoTotal.getSelectedRow();
		Object obj = (linha == -1) ? null : getMdlOrcamentoAnalitico().getObjeto(linha);
		// No row selected, or rows holding a BigDecimal or nothing, cannot be edited. Metas that are not user metas are
		// skipped without a message.
		if (obj == null || obj instanceof BigDecimal) {
			Mensagens.mensagemErro("Selecione uma Meta ou Etapa");
		}else{
			// editarMeta checks ultimaMetaSelecionada, not this object, so it relies on the
			// selection listener having already stored this row's meta.
			if (obj instanceof Meta) {
				Meta meta = (Meta) obj;
				if(meta.isTipoUsuario()){
					editarMeta(obj);
				}
			}else if(obj instanceof Etapa){
				editarEtapa(obj);
			}
		}
	}

	/**
	 * Método para renumerar as etapas da meta.
	 * @param meta
	 */
	protected void renumerarEtapas(final Meta meta) {
		// Numbers are assigned from 1 in the etapas' natural order. Example: after a removal
		// leaves etapas numbered 1, 3 and 4, they become 1, 2 and 3.
		Iterator it = new TreeSet(meta.getEtapas()).iterator();
		int numero = 1;
		while(it.hasNext()){
			Etapa etapa = (Etapa) it.next();
			etapa.setNumero(numero++);
		}
	}

	/**
	 * Retorna o valor da propriedade mdlOrcamentoAnaliticoFuncultura.
	 *
	 * @return Retorna o mdlOrcamentoAnaliticoFuncultura. <code>mivifen.sic.gui.cerne.TableModelOrcamentoFuncultura</code>
	 */
	private TableModelOrcamentoFuncultura getMdlOrcamentoAnaliticoFuncultura() {
		if (mdlOrcamentoAnaliticoFuncultura == null) {
			mdlOrcamentoAnaliticoFuncultura = new TableModelOrcamentoFuncultura();
		}
		return mdlOrcamentoAnaliticoFuncultura;
	}

	/**
	 * Método que inicializa o método para adicionar uma meta ao orçamento.
	 */
	private void adicionarMeta(){
		// A modal result of 1 is taken as confirmation, and any other result leaves the project
		// untouched. The tax and fiscalização metas must both exist, or getNumero on null throws.
		DialogoMeta dialog = new DialogoMeta();
		dialog.setMeta(new MetaUsuario());
		dialog.show();
		if (dialog.getModalResult() == 1) {
			// The new meta goes in just before the two special metas. Example: user metas 1 and 2,
			// impostos 3 and fiscalização 4 give ultima 4, so fiscalização becomes 5, impostos 4
			// and the new meta 3.
			int ultima = getMetaFiscalizacao().getNumero();
			getMetaFiscalizacao().setNumero(ultima +1);
			getMetaImposto().setNumero(ultima);
			dialog.getMeta().setNumero(ultima -1);
			getProjeto().addMeta(dialog.getMeta());
			// The new meta becomes the target for the next added etapa, even though the table
			// selection has not moved.
			ultimaMetaSelecionada = dialog.getMeta();
			atualizarEtapas();
		}
	}


	/**
	 * Retorna a ultima Meta de Imposto.
	 * @return
	 * Meta
	 */
	private Meta getMetaImposto() {
		// Returns the last MetaImpostos in the collection's iteration order, or null when there is
		// none.
		Meta retorno = null;
		Meta tmp = null;
		for (Iterator it = getProjeto().getMetas().iterator(); it.hasNext();) {
			tmp = (Meta) it.next();
			if(tmp instanceof MetaImpostos)
				retorno = tmp;
		}
		return retorno;
	}

	/**
	 * Retorna a ultima Meta de Fiscalizacao.
	 * @return
	 * Meta
	 */
	private Meta getMetaFiscalizacao() {
		// Returns the last MetaFiscalizacao in iteration order, or null. adicionarMeta reads its
		// number as the highest number in use.
		Meta retorno = null;
		Meta tmp = null;
		for (Iterator it = getProjeto().getMetas().iterator(); it.hasNext();) {
			tmp = (Meta) it.next();
			if(tmp instanceof MetaFiscalizacao)
				retorno = tmp;
		}
		return retorno;
	}

	/**
	 * Retorna o valor da propriedade metaSelecionada.
	 * @return valor da propriedade metaSelecionada.
	 */
	private Meta getMetaSelecionada() {
		// Maps the selected row to a meta. An empty row looks two rows up (only from row 2 on),
		// and a BigDecimal row looks one row up (from row 1 on). An Etapa then yields its own
		// meta. Example: a BigDecimal at row 5 with an Etapa at row 4 resolves to that etapa's
		// meta.
		Meta meta = null;
		if(tblOrcamentoTotal.getSelectedRow() != -1){
			Object obj = getMdlOrcamentoAnalitico().getObjeto(tblOrcamentoTotal.getSelectedRow());
			if(obj == null){
				if(tblOrcamentoTotal.getSelectedRow() > 1){
					obj = getMdlOrcamentoAnalitico().getObjeto(tblOrcamentoTotal.getSelectedRow()-2);
				}
			}else if(obj instanceof BigDecimal && tblOrcamentoTotal.getSelectedRow() > 0){
				obj = getMdlOrcamentoAnalitico().getObjeto(tblOrcamentoTotal.getSelectedRow()-1);
			}
			if (obj instanceof Etapa) {
				meta = ((Etapa) obj).getMeta();
			}else if(obj instanceof Meta){
				meta = (Meta) obj;
			}
		}
		return meta;
	}

	/**
	 * Método que chama o método que inicializa o método para adicionar uma etapa.
	 */
	private void adicionarEtapa(){
		// Uses the stored meta, not the current row, so a cleared selection still adds to the last
		// meta seen.
		if (getUltimaMetaSelecionada() != null) {
			if (getUltimaMetaSelecionada() instanceof MetaImpostos || getUltimaMetaSelecionada() instanceof MetaFiscalizacao) {
				Mensagens.alerta(getTblOrcamentoTotal());
			}else{
				boolean cancelado = false;

				String ultimaDuracao ="";

				Meta meta = getUltimaMetaSelecionada();

				// One dialog is reused in a loop, so the user can add several etapas in a row
				// until a dialog is not confirmed. Each new etapa is numbered size plus one.
				// Example: a meta with 3 etapas gets 4, then 5 on the next pass.
				DialogoEtapa dialog = new DialogoEtapa();
				while (!cancelado) {

					Etapa etapa = new EtapaUsuario();
					etapa.setMeta(meta); // OBS.: setar a meta antes, para não dar NullPointer
					etapa.setNumero(meta.getEtapas().size() +1);
					etapa.setDuracao(ultimaDuracao);
					// Attaches the panel's project when the meta has none, before the dialog sees
					// the etapa.
					if(etapa.getMeta().getProjeto() == null){
						etapa.getMeta().setProjeto(getProjeto());
					}
					dialog.setEtapa(etapa);
					// Setting the result to 2 before each show means closing the dialog without
					// confirming counts as cancelling and ends the loop.
					dialog.setModalResult(2);
					dialog.show();
					if (dialog.getModalResult() == 1) {
						meta.getEtapas().add(dialog.getEtapa());
						// The duration just entered is pre-filled into the next new etapa.
						ultimaDuracao = etapa.getDuracao();
						atualizarEtapas();
					}else {
						cancelado = true;
					}
				}
			}
		}else{
			Mensagens.mensagemErro("Selecione uma Meta");
		}
	}

	/**
	 * Retorna o valor da propriedade ultimaMetaSelecionada.
	 * @return valor da propriedade ultimaMetaSelecionada.
	 */
	private Meta getUltimaMetaSelecionada() {
		return ultimaMetaSelecionada;
	}

	/**
	 * Método que inicializa o método para editar uma meta.
	 * @param obj
	 */
	private void editarMeta(final Object obj){
		// Metas that are not user metas get an alert instead of a dialog. The dialog edits the
		// meta in place, so only a confirmed result triggers the recount.
		if(!getUltimaMetaSelecionada().isTipoUsuario()){
			Mensagens.alerta(getTblOrcamentoTotal());
		}else{
			DialogoMeta dialog = new DialogoMeta();
			dialog.setMeta((Meta)obj);
			dialog.show();
			if (dialog.getModalResult() == 1) {
				atualizarEtapas();
			}

		}
	}

	/**
	 * Método que inicializa o método para editar uma etapa.
	 * @param obj
	 */
	private void editarEtapa(final Object obj){
		// Etapas of the tax and fiscalização metas cannot be edited; an alert is shown instead.
		if (((Etapa) obj).getMeta() instanceof MetaImpostos || ((Etapa) obj).getMeta() instanceof MetaFiscalizacao) {
			Mensagens.alerta(getTblOrcamentoTotal());
		}else{
			DialogoEtapa dialog = new DialogoEtapa();
			dialog.setEtapa((Etapa)obj);
			dialog.show();
			if (dialog.getModalResult() == 1) {
				atualizarEtapas();
			}
		}
	}

	/**
	 * Método que inicializa o método para remover uma meta.
	 * @param obj
	 */
	private void removerMeta(final Object obj){
		// Only MetaImpostos is blocked here; removerClicado passes only user metas. After removal,
		// all metas, including the special ones, are renumbered from 1 in natural order. Example:
		// removing meta 2 of 1 to 5 leaves 1 to 4.
		if (getUltimaMetaSelecionada() instanceof MetaImpostos) {
			Mensagens.alerta(getTblOrcamentoTotal());
		}else{
			getProjeto().getMetas().remove(obj);
			renumerarMetas(new TreeSet(getProjeto().getMetas()).iterator());
			atualizarEtapas();
		}
	}

	/**
	 * Método que inicializa o método para remover uma etapa.
	 * @param obj
	 */
	private void removerEtapa(final Object obj){
		// Etapas of special metas are protected; otherwise the etapa leaves its meta, and the
		// remaining etapas of that meta are renumbered before the totals are recomputed.
		if (((Etapa) obj).getMeta() instanceof MetaImpostos || ((Etapa) obj).getMeta() instanceof MetaFiscalizacao) {
			Mensagens.alerta(getTblOrcamentoTotal());
		}else{
			((Etapa) obj).getMeta().getEtapas().remove(obj);
			renumerarEtapas(((Etapa) obj).getMeta());
			atualizarEtapas();
		}
	}

	/**
	 * Método chamado quando o método de remover clicado: Método de Edição da tabela de
	 * orçamento
	 */
	private void removerClicado(){
		int linha = tblOrcamentoTotal.getSelectedRow();
		// Same row rules as editarClicado; a meta that is not a user meta is ignored without a
		// message.
		Object obj = (linha == -1) ? null : getMdlOrcamentoAnalitico().getObjeto(linha);
		if (obj == null || obj instanceof BigDecimal) {
			Mensagens.mensagemErro("Selecione uma Meta ou Etapa");
		}else{
			if (obj instanceof Meta) {
				Meta meta = (Meta) obj;
				if(meta.isTipoUsuario())
					removerMeta(obj);
			}else if(obj instanceof Etapa){
				removerEtapa(obj);
			}
		}
	}


	/**
	 * Método chamado quando o método de adicionar clicado.
	 */
	private void adicionarClicado(){

		// Result 0 adds a meta and 1 adds an etapa. Cancelar (2) or closing the window
		// (JOptionPane.CLOSED_OPTION, -1) does nothing. Etapa is the preselected button.
		Object[] options = {"Meta", "Etapa", "Cancelar"};
		int result = JOptionPane.showOptionDialog(
				null,
				"O Que Deseja Adicionar?",
				"Adicionar",
				JOptionPane.CLOSED_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[1]);
		if (result == 0) {
			adicionarMeta();
		} else if (result == 1) {
			adicionarEtapa();
		}
	}

	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// Created here and later filled by atualizarDatas; until then it shows its own name as
			// placeholder text.
			lblPeriodoFuncultura = new JLabel();
			FlowLayout flowLayout2 = new FlowLayout();
			jPanel = new JPanel();
			jPanel.setLayout(flowLayout2);
			jPanel.setPreferredSize(new Dimension(7, 44));
			jPanel.setMinimumSize(new Dimension(7, 44));
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "Período Incentivado pelo Funcultura", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_JUSTIFICATION, null, null));
			lblPeriodoFuncultura.setText("lblPeriodoFuncultura");
			flowLayout2.setAlignment(FlowLayout.LEFT);
			jPanel.add(lblPeriodoFuncultura, null);
		}
		return jPanel;
	}

	/**
	 * Retorna o valor da propriedade beanBotoesOrdenar.
	 * @return valor da propriedade beanBotoesOrdenar.
	 */
	private BeanBotoesOrdenar getBeanBotoesOrdenar() {
		if (beanBotoesOrdenar == null) {
			beanBotoesOrdenar = new BeanBotoesOrdenar();
			beanBotoesOrdenar.addBotoesOrdenarListener(new BotoesOrdenarListener(){

				// Any row that is neither a Meta nor an Etapa, or no selection at all, gets an
				// alert.
				public void subirClicked(final BotoesOrdenarEvent event) {
					int linha = getTblOrcamentoTotal().getSelectedRow();
					if(linha == -1){
						Mensagens.alerta(getTblOrcamentoTotal());
					}else{
						Object obj = getMdlOrcamentoAnalitico().getObjeto(linha);
						if(obj instanceof Meta){
							subirMeta((Meta)obj);
						}else if(obj instanceof Etapa){
							subirEtapa((Etapa)obj);
						}else
							Mensagens.alerta(getTblOrcamentoTotal());

					}
				}

				// Same row rules as moving up, dispatching to the move-down methods.
				public void descerClicked(final BotoesOrdenarEvent event) {
					int linha = getTblOrcamentoTotal().getSelectedRow();
					if(linha == -1){
						Mensagens.alerta(getTblOrcamentoTotal());
					}else{
						Object obj = getMdlOrcamentoAnalitico().getObjeto(linha);
						if(obj instanceof Meta){
							descerMeta((Meta)obj);
						}else if(obj instanceof Etapa){
							descerEtapa((Etapa)obj);
						}else
							Mensagens.alerta(getTblOrcamentoTotal());

					}
				}
			});
		}
		return beanBotoesOrdenar;
	}

	/**
	 * Metodo para descer uma etapa.
	 * @param etapa
	 */
	protected void descerEtapa(final Etapa etapa) {
		// The meta's etapas sorted into a list, where list index numero holds the next etapa if
		// numbers run 1 to size. Example: etapa 2 of 4 swaps with index 2, etapa 3, becoming 3
		// while the other becomes 2. The last etapa (numero equal to size) gets an alert.
		if (etapa.getMeta() instanceof MetaImpostos || etapa.getMeta() instanceof MetaFiscalizacao) {
			Mensagens.alerta(getTblOrcamentoTotal());
		}else{
			int numero = etapa.getNumero();
			List etapas = new LinkedList(new TreeSet(etapa.getMeta().getEtapas()));
			if(numero < etapas.size()){
				Etapa outra = ((Etapa) etapas.get(numero));
				etapa.setNumero(outra.getNumero());
				outra.setNumero(numero);
				atualizarEtapas();
			}else{
				Mensagens.alerta(getTblOrcamentoTotal());
			}

		}
	}

	/**
	 * Metodo para subir uma etapa.
	 * @param etapa
	 */
	protected void subirEtapa(final Etapa etapa) {
		if (etapa.getMeta() instanceof MetaImpostos || etapa.getMeta() instanceof MetaFiscalizacao) {
			Mensagens.alerta(getTblOrcamentoTotal());
		}else{
			// Index numero minus 2 is the previous etapa. Example: etapa 3 swaps with index 1,
			// etapa 2. Etapa 1 gets an alert.
			int numero = etapa.getNumero();
			List etapas = new LinkedList(new TreeSet(etapa.getMeta().getEtapas()));
			if(numero > 1){
				Etapa outra = ((Etapa) etapas.get(numero -2));
				etapa.setNumero(outra.getNumero());
				outra.setNumero(numero);
				atualizarEtapas();
			}else{
				Mensagens.alerta(getTblOrcamentoTotal());
			}

		}
	}

	/**
	 * Método para renumerar todas as metas do orçamento.
	 * @param it
	 */
	public static void renumerarMetas(final Iterator it) {
		// Assigns 1, 2, 3 and so on in whatever order the iterator yields; removerMeta passes a
		// TreeSet iterator so the order is the metas' natural order.
		int numero = 1;
		while(it.hasNext()){
			Meta meta = (Meta) it.next();
			meta.setNumero(numero++);
		}
	}

	/**
	 * Método de subir a ordem da meta.
	 * @param meta
	 */
	public void subirMeta(final Meta meta){
		if (meta instanceof MetaImpostos || meta instanceof MetaFiscalizacao) {
			Mensagens.alerta(getTblOrcamentoTotal());
		}else{
			// Works like subirEtapa over the project's sorted metas: meta numero swaps numbers
			// with list index numero minus 2. Meta 1 gets an alert.
			int numero = meta.getNumero();
			List metas = new LinkedList(new TreeSet(getProjeto().getMetas()));
			if(numero > 1){
				Meta outra = ((Meta) metas.get(numero -2));
				meta.setNumero(outra.getNumero());
				outra.setNumero(numero);
				atualizarEtapas();
			}else{
				Mensagens.alerta(getTblOrcamentoTotal());
			}

		}
	}

	/**
	 * Método de descer a ordem da meta.
	 * @param meta
	 */
	public void descerMeta(final Meta meta){
		if (meta instanceof MetaImpostos || meta instanceof MetaFiscalizacao) {
			Mensagens.alerta(getTblOrcamentoTotal());
		}else{
			// A move is allowed only when numero is below size minus 2. Example: with 6 metas,
			// meta 3 swaps with index 3 (meta 4), while meta 4 and above get an alert, so no meta
			// is swapped with the last two positions.
			int numero = meta.getNumero();
			List metas = new LinkedList(new TreeSet(getProjeto().getMetas()));
			if(numero < getProjeto().getMetas().size()-2){
				Meta outra = ((Meta) metas.get(numero));
				meta.setNumero(outra.getNumero());
				outra.setNumero(numero);
				atualizarEtapas();
			}else{
				Mensagens.alerta(getTblOrcamentoTotal());
			}

		}
	}

	/**
	 * Data inicial da execução do projeto.
	 * @return
	 */
	private JFormattedTextField getFtfDataInicial(){
		if(ftfDataInicial == null){
			ftfDataInicial = new JFormattedTextField();
			UtilAjuda.adicionarAjuda(ftfDataInicial, NOMEBEANPROJETO+"_PERIODOEXECUCAO");
			// The date mask formatter gives the field a fixed pattern, so an untouched or cleared
			// field reads as the bare mask text compared below.
			ftfDataInicial.setFormatterFactory(Formatadores.getInstance().getDateMaskFormatterFactory());
			ftfDataInicial.setPreferredSize(new Dimension(85, 19));
			UtilSwing.selecionarTudoNoFoco(ftfDataInicial);
			ftfDataInicial.addFocusListener(new FocusAdapter() {
				public void focusLost(final FocusEvent e) {
					try {
						// A blank mask is skipped, so clearing the field leaves the project's date
						// unchanged. A parse failure is only printed. An invalid date shows a
						// message and, after the focus change completes, puts focus back on the
						// field.
						if(!getFtfDataInicial().getText().equals("  /  /    "))
							projeto.setDataInicioTotal(Util.string2Date(getFtfDataInicial().getText()));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}catch (DataInvalidaException die) {
						die.printStackTrace();
						Mensagens.mensagemErro(die);
						SwingUtilities.invokeLater(new Runnable(){
							public void run() {
								getFtfDataInicial().requestFocus();
							}
						});
					}
				}
			});

		}
		return ftfDataInicial;
	}

	/**
	 * Data Final da execução do projeto.
	 * @return
	 */
	private JFormattedTextField getFtfDataFinal(){
		if(ftfDataFinal == null){
			ftfDataFinal = new JFormattedTextField();
			UtilAjuda.adicionarAjuda(ftfDataFinal, NOMEBEANPROJETO+"_PERIODOEXECUCAO");
			ftfDataFinal.setFormatterFactory(Formatadores.getInstance().getDateMaskFormatterFactory());
			ftfDataFinal.setPreferredSize(new Dimension(85, 19));
			UtilSwing.selecionarTudoNoFoco(ftfDataFinal);
			ftfDataFinal.addFocusListener(new FocusAdapter() {
				public void focusLost(final FocusEvent e) {
					try {
						// Same rules as the start date field, applied to the project's end date.
						if(!getFtfDataFinal().getText().equals("  /  /    "))
							projeto.setDataTerminoTotal(Util.string2Date(getFtfDataFinal().getText()));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}catch (DataInvalidaException die) {
						die.printStackTrace();
						Mensagens.mensagemErro(die);
						SwingUtilities.invokeLater(new Runnable(){
							public void run() {
								getFtfDataFinal().requestFocus();
							}
						});
					}
				}
			});

		}
		return ftfDataFinal;
	}
	/**
	 * Define o valor da propriedade editable.
	 *
	 * @param editable valor da propriedade editable.
	 */
	public void setEditable(final boolean editable) {
		// Disables the buttons and tables and makes the date fields read-only. The underlying
		// project can still be changed through setProjeto.
		getBeanBotoesEditarHorizontal().setEnabled(editable);
		getBeanBotoesOrdenar().setEnabled(editable);
		getTblOrcamentoFuncultura().setEnabled(editable);
		getTblOrcamentoTotal().setEnabled(editable);
		getFtfDataFinal().setEditable(editable);
		getFtfDataInicial().setEditable(editable);
	}

	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// Two stacked labels that start with the text "JLabel" and get their real text on the
		// first call to atualizarEtapas.
		if (jPanel1 == null) {
			lblTotalMivifen = new JLabel();
			lblTotal = new JLabel();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setPreferredSize(new Dimension(300, 35));
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			lblTotal.setText("JLabel");
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 1;
			lblTotalMivifen.setText("JLabel");
			jPanel1.add(lblTotal, gridBagConstraints2);
			jPanel1.add(lblTotalMivifen, gridBagConstraints3);
		}
		return jPanel1;
	}
}
