/*
 * Builds a Swing panel of twelve tabs, each a scroll pane that wraps one sub-panel for one section
 * of a Projeto. Each scroll pane and sub-panel is created lazily by its own getter, but the
 * constructor calls getJTabbedPane, which pulls every getter in, so the whole tree exists once
 * construction ends. setProjeto hands the same Projeto reference to all twelve sub-panels, and
 * setEditable passes one flag to them in the same way. An F1 key listener opens help for the
 * selected tab, and a change listener tells four sub-panels to recompute derived data when their
 * tab is selected.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.UtilSwing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BeanProjeto extends JPanel {

    /**
     * Project shared by reference with every sub-panel, so an edit made through one panel lives on
     * the same object the others read. It stays null until setProjeto receives a non-null value.
     */
    private Projeto projeto;

    private JTabbedPane jTabbedPane = null;

    private JScrollPane scpBeanProjetoProponente = null;

    private BeanProjetoProponente beanProjetoProponente = null;

    private JScrollPane scpBeanProjetoEquipe = null;

    private BeanProjetoEquipe beanProjetoEquipe = null;

    private JScrollPane scpBeanProjetoObjetivos = null;

    private BeanProjetoObjetivos beanProjetoObjetivos = null;

    private JScrollPane scpBeanProjetoEstimativaReceita = null;

    private BeanProjetoEstimativaReceita beanProjetoEstimativaReceita = null;

    private JScrollPane scpBeanProjetoComposicaoRecursos = null;

    private JScrollPane scpBeanProjetoEstrategiaDeAcao = null;

    private BeanProjetoEstrategiaDeAcao beanProjetoEstrategiaDeAcao = null;

    private JScrollPane scpBeanProjetoOrcamento = null;

    private BeanProjetoOrcamento beanProjetoOrcamento = null;

    private JScrollPane scpBeanProjetoCronograma = null;

    private JScrollPane scpBeanProjetoTermoResponsabilizacao = null;

    private JScrollPane scpBeanProjetoListaDosAnexos = null;

    private BeanProjetoCronograma beanProjetoCronograma = null;

    private BeanProjetoTermoResponsabilizacao beanProjetoTermoResponsabilizacao = null;

    private BeanProjetoListadosAnexos beanProjetoListadosAnexos = null;

    private BeanProjetoComposicaoRecursos beanProjetoComposicaoRecursos = null;

    /**
     * Scroll pane for tab 5, "Distribuição do Produto", holding beanProjetoPlanoDistribuicao1.
     */
    private JScrollPane jScrollPane = null;

    private BeanProjetoPlanoDistribuicao beanProjetoPlanoDistribuicao1 = null;

    /**
     * Scroll pane for tab 11, "Plano de Divulgação", holding beanProjetoPlanoDivulgacao.
     */
    private JScrollPane jScrollPane1 = null;

    private BeanProjetoPlanoDivulgacao beanProjetoPlanoDivulgacao = null;

    public BeanProjeto() {
	super();
	initialize();
    }

    private void initialize() {
	// BorderLayout with the tabbed pane in CENTER makes the tabs fill the whole panel at any size.
	this.setLayout(new BorderLayout());
	this.setSize(610, 420);
	// The explicit 610x420 preferred size is what this panel reports to its container, whatever
	// the larger sizes set on the tabbed pane and sub-panels.
	this.setPreferredSize(new Dimension(610, 420));
	// Building the tabbed pane here creates all twelve sub-panels at once, so every later getter
	// call returns an existing instance rather than a fresh one.
	add(getJTabbedPane(), BorderLayout.CENTER);
    }

    public Projeto getProjeto() {
	return projeto;
    }

    /**
     * Passing null only clears the field. The sub-panels are not told, so they keep showing the
     * previous project.
     */
    public void setProjeto(Projeto projeto) {
	this.projeto = projeto;
	if (this.projeto != null) {
	    atualizarDados();
	}
    }

    /**
     * Requires a prior non-null setProjeto; otherwise the call on projeto throws
     * NullPointerException. Only the proponent panel is refreshed here, so any other tab that
     * shows proponent data picks up the change only through its own refresh path.
     */
    public void setProponente(Produtor proponente) {
	// Writes the proponent onto the shared project before the panel rereads it, so the refresh
	// sees the new value.
	projeto.setProponente(proponente);
	getBeanProjetoProponente().atualizarDadosProdutor();
    }

    /**
     * Gives every sub-panel the same instance. Each sub-panel's setProjeto is expected to load its
     * fields from it, so this is where a newly assigned project becomes visible on all tabs.
     */
    private void atualizarDados() {
	getBeanProjetoProponente().setProjeto(projeto);
	getBeanProjetoEquipe().setProjeto(projeto);
	getBeanProjetoEstimativaReceita().setProjeto(projeto);
	getBeanProjetoEstrategiaDeAcao().setProjeto(projeto);
	getBeanProjetoComposicaoRecursos().setProjeto(projeto);
	getBeanProjetoObjetivos().setProjeto(projeto);
	getBeanProjetoOrcamento().setProjeto(projeto);
	getBeanProjetoCronograma().setProjeto(projeto);
	getBeanProjetoPlanoDivulgacao().setProjeto(projeto);
	getBeanProjetoListadosAnexos().setProjeto(projeto);
	getBeanProjetoPlanoDistribuicao1().setProjeto(projeto);
	getBeanProjetoTermoResponsabilizacao().setProjeto(projeto);
    }

    /**
     * This method initializes jTabbedPane
     * 
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
	// Null check makes creation happen once; the listeners below are therefore registered a single
	// time.
	if (jTabbedPane == null) {
	    jTabbedPane = new JTabbedPane();
	    // These sizes apply to the tabbed pane itself; inside BorderLayout CENTER it is stretched
	    // to this panel's actual size anyway.
	    jTabbedPane.setPreferredSize(new Dimension(719, 1029));
	    jTabbedPane.setMinimumSize(new Dimension(207, 259));
	    // Tab order fixes the indexes both listeners rely on: index equals the number in the title
	    // minus one, e.g. "8. Orçamentos" is index 7. Inserting or moving a tab shifts those
	    // indexes, and the change listener must then be updated to match.
	    jTabbedPane.addTab("1. Caracterização Geral", null,
		    getScpBeanProjetoProponente(), null);
	    jTabbedPane.addTab("2. Equipe Principal", null,
		    getScpBeanProjetoEquipe(), null);
	    jTabbedPane.addTab("3. Objeto/Justificativa/Objetivos", null,
		    getScpBeanProjetoObjetivos(), null);
	    jTabbedPane.addTab("4. Estimativa de Receitas", null,
		    getScpBeanProjetoEstimativaReceita(), null);
	    jTabbedPane.addTab("5. Distribuição do Produto", null,
		    getJScrollPane(), null);
	    jTabbedPane.addTab("6. Composição dos Recursos", null,
		    getScpBeanProjetoComposicaoRecursos(), null);
	    jTabbedPane.addTab("7. Estratégia de Ação", null,
		    getScpBeanProjetoEstrategiaDeAcao(), null);
	    jTabbedPane.addTab("8. Orçamentos", null,
		    getScpBeanProjetoOrcamento(), null);
	    jTabbedPane.addTab("9. Cronogramas", null,
		    getScpBeanProjetoCronograma(), null);
	    jTabbedPane.addTab("10. Termo de Responsabilização", null,
		    getScpBeanProjetoTermoResponsabilizacao(), null);
	    jTabbedPane.addTab("11. Plano de Divulgação", null,
		    getJScrollPane1(), null);
	    jTabbedPane.addTab("12. Lista dos Anexos", null,
		    getScpBeanProjetoListaDosAnexos(), null);
	    // Fires only while the tabbed pane itself has keyboard focus, not while a field inside a
	    // tab has it.
	    jTabbedPane.addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
		    if (e.getKeyCode() == KeyEvent.VK_F1) {
			// Turns the zero-based selection into the one-based section number shown in the
			// titles: with "4. Estimativa de Receitas" selected, index 3 gives the string "4".
			String secao = ""
				+ (getJTabbedPane().getSelectedIndex() + 1);
			UtilAjuda.exibirAjuda(secao);
		    }
		}
	    });

	    // Recomputes data that depends on other tabs when its tab is opened: index 7 (Orçamentos)
	    // updates dates, 8 (Cronogramas) reloads its data, 9 (Termo de Responsabilização) rebuilds
	    // the term, and 5 (Composição dos Recursos) updates the resources used. Selecting any
	    // other tab does nothing here.
	    jTabbedPane.addChangeListener(new ChangeListener() {

		@Override
		public void stateChanged(ChangeEvent e) {
		    // The model's selected index is the same value as getSelectedIndex on the tabbed pane,
		    // already updated when this event fires.
		    if (jTabbedPane.getModel().getSelectedIndex() == 7) {
			getBeanProjetoOrcamento().atualizarDatas();

		    } else if (jTabbedPane.getModel().getSelectedIndex() == 8) {
			getBeanProjetoCronograma().atualizarDados();

		    } else if (jTabbedPane.getModel().getSelectedIndex() == 9) {
			getBeanProjetoTermoResponsabilizacao()
				.atualizarTermoResponsabilizacao();

		    } else if (jTabbedPane.getModel().getSelectedIndex() == 5) {
			getBeanProjetoComposicaoRecursos()
				.atualizarRecursosUtilizados();

		    }

		}

	    });
	}
	return jTabbedPane;
    }

    /**
     * This method initializes scpBeanProjetoProponente
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpBeanProjetoProponente() {
	if (scpBeanProjetoProponente == null) {
	    // The sub-panel is set as the viewport view, so it scrolls inside its tab instead of being
	    // shrunk to the visible area.
	    scpBeanProjetoProponente = UtilSwing.getJScrollPane();
	    scpBeanProjetoProponente.setViewportView(
		    getBeanProjetoProponente());
	}
	return scpBeanProjetoProponente;
    }

    /**
     * This method initializes beanProjetoProponente
     * 
     * @return mivifen.sic.gui.cerne.BeanProjetoProponente
     */
    private BeanProjetoProponente getBeanProjetoProponente() {
	if (beanProjetoProponente == null) {
	    beanProjetoProponente = new BeanProjetoProponente();
	    // Preferred and minimum are both 711x1050, so a smaller viewport shows scroll bars and the
	    // form keeps its full layout.
	    beanProjetoProponente.setPreferredSize(new Dimension(711, 1050));
	    beanProjetoProponente.setMinimumSize(new Dimension(711, 1050));
	}
	return beanProjetoProponente;
    }

    /**
     * This method initializes scpBeanProjetoEquipe
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpBeanProjetoEquipe() {
	if (scpBeanProjetoEquipe == null) {
	    scpBeanProjetoEquipe = UtilSwing.getJScrollPane();
	    // Same scroll-pane wrapping as the proponent tab; this sub-panel keeps its own default
	    // sizes.
	    scpBeanProjetoEquipe.setViewportView(getBeanProjetoEquipe());
	}
	return scpBeanProjetoEquipe;
    }

    /**
     * This method initializes beanProjetoEquipe
     * 
     * @return mivifen.sic.gui.cerne.BeanProjetoEquipe
     */
    private BeanProjetoEquipe getBeanProjetoEquipe() {
	if (beanProjetoEquipe == null) {
	    // Created with default sizes; it receives its project later through atualizarDados.
	    beanProjetoEquipe = new BeanProjetoEquipe();
	}
	return beanProjetoEquipe;
    }

    /**
     * This method initializes scpBeanProjetoObjetivos
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpBeanProjetoObjetivos() {
	if (scpBeanProjetoObjetivos == null) {
	    scpBeanProjetoObjetivos = UtilSwing.getJScrollPane();
	    scpBeanProjetoObjetivos.setViewportView(getBeanProjetoObjetivos());
	}
	return scpBeanProjetoObjetivos;
    }

    /**
     * This method initializes beanProjetoObjetivos
     * 
     * @return mivifen.sic.gui.cerne.BeanProjetoObjetivos
     */
    private BeanProjetoObjetivos getBeanProjetoObjetivos() {
	if (beanProjetoObjetivos == null) {
	    beanProjetoObjetivos = new BeanProjetoObjetivos();
	}
	return beanProjetoObjetivos;
    }

    /**
     * This method initializes scpBeanProjetoEstimativaReceita
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpBeanProjetoEstimativaReceita() {
	if (scpBeanProjetoEstimativaReceita == null) {
	    scpBeanProjetoEstimativaReceita = UtilSwing.getJScrollPane();
	    scpBeanProjetoEstimativaReceita
		    .setViewportView(getBeanProjetoEstimativaReceita());
	}
	return scpBeanProjetoEstimativaReceita;
    }

    /**
     * This method initializes beanProjetoEstimativaReceita
     * 
     * @return mivifen.sic.gui.cerne.BeanProjetoEstimativaReceita
     */
    private BeanProjetoEstimativaReceita getBeanProjetoEstimativaReceita() {
	if (beanProjetoEstimativaReceita == null) {
	    beanProjetoEstimativaReceita = new BeanProjetoEstimativaReceita();
	}
	return beanProjetoEstimativaReceita;
    }

    /**
     * This method initializes scpBeanProjetoComposicaoRecursos
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpBeanProjetoComposicaoRecursos() {
	if (scpBeanProjetoComposicaoRecursos == null) {
	    scpBeanProjetoComposicaoRecursos = UtilSwing.getJScrollPane();
	    scpBeanProjetoComposicaoRecursos
		    .setViewportView(getBeanProjetoComposicaoRecursos());
	}
	return scpBeanProjetoComposicaoRecursos;
    }

    /**
     * This method initializes scpBeanProjetoEstrategiaDeAcao
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpBeanProjetoEstrategiaDeAcao() {
	if (scpBeanProjetoEstrategiaDeAcao == null) {
	    scpBeanProjetoEstrategiaDeAcao = UtilSwing.getJScrollPane();
	    scpBeanProjetoEstrategiaDeAcao
		    .setViewportView(getBeanProjetoEstrategiaDeAcao());
	}
	return scpBeanProjetoEstrategiaDeAcao;
    }

    /**
     * This method initializes beanProjetoEstrategiaDeAcao
     * 
     * @return mivifen.sic.gui.cerne.BeanProjetoEstrategiaDeAcao
     */
    private BeanProjetoEstrategiaDeAcao getBeanProjetoEstrategiaDeAcao() {
	if (beanProjetoEstrategiaDeAcao == null) {
	    beanProjetoEstrategiaDeAcao = new BeanProjetoEstrategiaDeAcao();
	}
	return beanProjetoEstrategiaDeAcao;
    }

    /**
     * This method initializes scpBeanProjetoOrcamento
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpBeanProjetoOrcamento() {
	if (scpBeanProjetoOrcamento == null) {
	    scpBeanProjetoOrcamento = UtilSwing.getJScrollPane();
	    // Wraps the budget panel, which is also the target of the date refresh when index 7 is
	    // selected.
	    scpBeanProjetoOrcamento.setViewportView(getBeanProjetoOrcamento());
	}
	return scpBeanProjetoOrcamento;
    }

    /**
     * This method initializes beanProjetoOrcamento
     * 
     * @return mivifen.sic.gui.cerne.BeanProjetoOrcamento
     */
    private BeanProjetoOrcamento getBeanProjetoOrcamento() {
	if (beanProjetoOrcamento == null) {
	    beanProjetoOrcamento = new BeanProjetoOrcamento();
	}
	return beanProjetoOrcamento;
    }

    /**
     * This method initializes scpBeanProjetoCronograma
     * 
     * @return JScrollPane
     */
    private JScrollPane getScpBeanProjetoCronograma() {
	if (scpBeanProjetoCronograma == null) {
	    scpBeanProjetoCronograma = UtilSwing.getJScrollPane();
	    // Wraps the schedule panel, which the change listener reloads at index 8.
	    scpBeanProjetoCronograma
		    .setViewportView(getBeanProjetoCronograma());
	}
	return scpBeanProjetoCronograma;
    }

    /**
     * This method initializes scpBeanProjetoTermoResponsabilizacao
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpBeanProjetoTermoResponsabilizacao() {
	if (scpBeanProjetoTermoResponsabilizacao == null) {
	    scpBeanProjetoTermoResponsabilizacao = UtilSwing.getJScrollPane();
	    // Wraps the term panel, which the change listener rebuilds at index 9.
	    scpBeanProjetoTermoResponsabilizacao
		    .setViewportView(getBeanProjetoTermoResponsabilizacao());
	}
	return scpBeanProjetoTermoResponsabilizacao;
    }

    /**
     * This method initializes scpBeanProjetoListaDosAnexos
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpBeanProjetoListaDosAnexos() {
	if (scpBeanProjetoListaDosAnexos == null) {
	    scpBeanProjetoListaDosAnexos = UtilSwing.getJScrollPane();
	    // Wraps the annex-list panel shown on tab 12, the last one, at index 11.
	    scpBeanProjetoListaDosAnexos
		    .setViewportView(getBeanProjetoListadosAnexos());
	}
	return scpBeanProjetoListaDosAnexos;
    }

    /**
     * This method initializes beanProjetoCronograma
     * 
     * @return mivifen.sic.gui.cerne.BeanProjetoCronograma
     */
    public BeanProjetoCronograma getBeanProjetoCronograma() {
	if (beanProjetoCronograma == null) {
	    beanProjetoCronograma = new BeanProjetoCronograma();
	}
	return beanProjetoCronograma;
    }

    /**
     * This method initializes beanProjetoTermoResponsabilizacao
     *
     * @return mivifen.sic.gui.cerne.BeanProjetoTermoResponsabilizacao
     */
    private BeanProjetoTermoResponsabilizacao getBeanProjetoTermoResponsabilizacao() {
	if (beanProjetoTermoResponsabilizacao == null) {
	    beanProjetoTermoResponsabilizacao = new BeanProjetoTermoResponsabilizacao();
	}
	return beanProjetoTermoResponsabilizacao;
    }

    /**
     * This method initializes beanProjetoListadosAnexos
     *
     * @return mivifen.sic.gui.cerne.BeanProjetoListadosAnexos
     */
    private BeanProjetoListadosAnexos getBeanProjetoListadosAnexos() {
	if (beanProjetoListadosAnexos == null) {
	    beanProjetoListadosAnexos = new BeanProjetoListadosAnexos();
	}
	return beanProjetoListadosAnexos;
    }

    /**
     * This method initializes beanProjetoComposicaoRecursos
     *
     * @return mivifen.sic.gui.cerne.BeanProjetoComposicaoRecursos
     */
    public BeanProjetoComposicaoRecursos getBeanProjetoComposicaoRecursos() {
	// Public like the schedule getter; returns the instance displayed in tab 6, the one refreshed
	// by the change listener at index 5.
	if (beanProjetoComposicaoRecursos == null) {
	    beanProjetoComposicaoRecursos = new BeanProjetoComposicaoRecursos();
	}
	return beanProjetoComposicaoRecursos;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
	if (jScrollPane == null) {
	    jScrollPane = UtilSwing.getJScrollPane();
	    // Uses the same lazy getter as atualizarDados and setEditable, so the panel shown and the
	    // panel updated are one object.
	    jScrollPane.setViewportView(getBeanProjetoPlanoDistribuicao1());
	}
	return jScrollPane;
    }

    /**
     * This method initializes beanProjetoPlanoDistribuicao1
     *
     * @return mivifen.sic.gui.cerne.BeanProjetoPlanoDistribuicao
     */
    private BeanProjetoPlanoDistribuicao getBeanProjetoPlanoDistribuicao1() {
	// Single instance shared by the tab, atualizarDados and setEditable.
	if (beanProjetoPlanoDistribuicao1 == null) {
	    beanProjetoPlanoDistribuicao1 = new BeanProjetoPlanoDistribuicao();
	}
	return beanProjetoPlanoDistribuicao1;
    }

    /**
     * This method initializes jScrollPane1
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane1() {
	if (jScrollPane1 == null) {
	    jScrollPane1 = UtilSwing.getJScrollPane();
	    // Views the divulgação panel; the change listener does not refresh this tab on selection.
	    jScrollPane1.setViewportView(getBeanProjetoPlanoDivulgacao());
	}
	return jScrollPane1;
    }

    /**
     * This method initializes beanProjetoPlanoDivulgacao
     *
     * @return mivifen.sic.gui.cerne.BeanProjetoPlanoDivulgacao
     */
    private BeanProjetoPlanoDivulgacao getBeanProjetoPlanoDivulgacao() {
	// Single instance shared by tab 11, atualizarDados and setEditable.
	if (beanProjetoPlanoDivulgacao == null) {
	    beanProjetoPlanoDivulgacao = new BeanProjetoPlanoDivulgacao();
	}
	return beanProjetoPlanoDivulgacao;
    }

    /**
     * Applies the flag to all twelve sub-panels, including the proponent panel, whether or not a
     * project has been set. Each sub-panel decides what editable means for its own fields.
     */
    public void setEditable(boolean editable) {
	getBeanProjetoComposicaoRecursos().setEditable(editable);
	getBeanProjetoCronograma().setEditable(editable);
	getBeanProjetoEquipe().setEditable(editable);
	getBeanProjetoEstimativaReceita().setEditable(editable);
	getBeanProjetoEstrategiaDeAcao().setEditable(editable);
	getBeanProjetoListadosAnexos().setEditable(editable);
	getBeanProjetoObjetivos().setEditable(editable);
	getBeanProjetoOrcamento().setEditable(editable);
	getBeanProjetoPlanoDistribuicao1().setEditable(editable);
	getBeanProjetoPlanoDivulgacao().setEditable(editable);
	getBeanProjetoProponente().setEditable(editable);
	getBeanProjetoTermoResponsabilizacao().setEditable(editable);
    }

}
