/*
 * Saves one complete sample project through the facade, finds it again by title among the listed
 * projects, and checks, tab by tab, that what each tab holds came back. Before any test runs, the
 * reopened project is also loaded into a new BeanProjeto, so showing it in the form must not
 * throw. All tests only read the two static projects, so they may run in any order.
 */
package mivifen.sic.gui.cerne;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Iterator;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.ProjetoDeTeste;
import mivifen.sic.cerne.projetos.*;
import mivifen.sic.produtor.fachada.Fachada;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each tab of the project form: what it writes into the project comes back after Salvar and
 * Abrir, and the reopened project is shown by the form as Abrir shows it.
 */
public class FormularioTest {

	/**
	 * The in-memory project that was saved.
	 */
	private static Projeto original;
	/**
	 * The separate instance listed back with the same title; it stays null if no title matched.
	 */
	private static Projeto reaberto;

	@BeforeClass
	public static void salvarEReabrir() throws Exception {
		BancoDeTeste.novo();
		Fachada.getInstance().inicializar();
		original = ProjetoDeTeste.completo("Todas as Abas");
		assertTrue(Fachada.getInstance().salvarProjeto(original));
		// Keeps the last project whose title matches; the fresh database holds only this one.
		for (Iterator it = Fachada.getInstance().listarProjetos().iterator(); it.hasNext();) {
			Projeto p = (Projeto) it.next();
			if (p.getTitulo().equals("Todas as Abas"))
				reaberto = p;
		}
		// The checks must compare a loaded copy, not the saved object itself.
		assertNotSame(original, reaberto);
		new BeanProjeto().setProjeto(reaberto);
	}

	@Test
	public void aba1CaracterizacaoGeral() {
		// Dates are compared by getTime, so only the instant counts, whatever Date subclass the
		// store returns.
		assertEquals(original.getDataInicio().getTime(), reaberto.getDataInicio().getTime());
		assertEquals(original.getDataTermino().getTime(), reaberto.getDataTermino().getTime());
		// Reopened references are other instances, so they are matched by id or title.
		assertEquals(original.getAreaPredominante().getId(), reaberto.getAreaPredominante().getId());
		assertEquals(original.getEnquadramento().getTitulo(), reaberto.getEnquadramento().getTitulo());
		assertEquals(1, reaberto.getAreasCulturais().size());
		assertEquals(2, reaberto.getLocaisDeExecucao().size());
		assertEquals(2, reaberto.getProjetosAnteriores().size());
		ProjetoAnterior anterior = (ProjetoAnterior) reaberto.getProjetosAnteriores().iterator().next();
		// The first previous project comes back with position 1, so the order is kept.
		assertEquals(1, anterior.getPosicao());
		assertNotNull(anterior.getSituacao().getTitulo());
		assertEquals(original.getProponente().getId(), reaberto.getProponente().getId());
	}

	@Test
	public void aba2EquipePrincipalEmOrdem() {
		Iterator it = reaberto.getEquipe().iterator();
		// The team comes back in insertion order.
		assertEquals("Integrante 1", ((IntegranteEquipeProjeto) it.next()).getNome());
		assertEquals("Integrante 2", ((IntegranteEquipeProjeto) it.next()).getNome());
	}

	@Test
	public void aba3ObjetivosEEmpregos() {
		assertEquals("Montagem de um espetáculo.", reaberto.getObjetoDoProjeto());
		assertEquals("Dez apresentações.", reaberto.getObjetivoEspecificoDoProjeto());
		assertEquals("Vinte.", reaberto.getEmpregosIndiretosGerados());
		int total = 0;
		for (Iterator it = reaberto.getEmpregosDiretosGerados().iterator(); it.hasNext();)
			total += ((EmpregoDiretoGerado) it.next()).getQuantidade().intValue();
		assertEquals(6, total);
	}

	@Test
	public void aba4EstimativaDeReceitas() {
		assertEquals("Bilheteria.", reaberto.getEstimativaDeReceita());
		assertEquals(2, reaberto.getValorEstimado().size());
		ValorEstimado valor = (ValorEstimado) reaberto.getValorEstimado().iterator().next();
		assertEquals(0, new BigDecimal("25.00").compareTo(valor.getValorNoVarejo()));
	}

	@Test
	public void aba5DistribuicaoDoProduto() {
		assertEquals("Sem observações.", reaberto.getObservacoesPlanoDistribuicao());
		assertEquals(2, reaberto.getPlanoDistribuicao().size());
		PlanoDistribuicao plano = (PlanoDistribuicao) reaberto.getPlanoDistribuicao().iterator().next();
		assertEquals("Ingressos 1", plano.getDescricao());
		assertNotNull(plano.getFormaRepasse().getTitulo());
		// Repasse forms can be looked up by their title.
		assertEquals("Direto", FormasDeRepassePrototype.getInstance().recuperar("Direto").getTitulo());
	}

	@Test
	public void aba6ComposicaoDosRecursos() {
		// All seven fontes come back; values are compared with compareTo, so a different
		// BigDecimal scale after loading does not fail.
		assertEquals(7, reaberto.getFontesDeRecursoProjeto().size());
		assertEquals(0, original.getFonteRecurso(6).getValorInformado().compareTo(reaberto.getFonteRecurso(6).getValorInformado()));
		assertEquals(0, original.getValorTotalInformado().compareTo(reaberto.getValorTotalInformado()));
	}

	@Test
	public void aba7EstrategiaDeAcao() {
		assertEquals("Ensaios e temporada.", reaberto.getEstrategiaDeAcao());
	}

	@Test
	public void aba8OrcamentosMetasEtapasEDespesas() {
		// The sample has six metas; its user meta "Temporada" keeps two etapas, and the first is
		// paid from source 6.
		assertEquals(6, reaberto.getMetas().size());
		assertEquals(0, original.getTotalMetas().compareTo(reaberto.getTotalMetas()));
		assertEquals(0, original.getTotalMetasFuncultura().compareTo(reaberto.getTotalMetasFuncultura()));
		assertEquals(0, original.getTotalEtapas(1).compareTo(reaberto.getTotalEtapas(1)));
		for (Iterator it = reaberto.getMetas().iterator(); it.hasNext();) {
			Meta meta = (Meta) it.next();
			if (meta instanceof MetaUsuario) {
				assertEquals("Temporada", meta.getDescricao());
				assertEquals(2, meta.getEtapas().size());
				Etapa etapa = (Etapa) meta.getEtapas().iterator().next();
				assertEquals(6, etapa.getDespesa1().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero().intValue());
				// The despesa's back-reference must point at the very etapa object it was loaded
				// under.
				assertSame(etapa, etapa.getDespesa1().getEtapa());
			}
		}
	}

	@Test
	public void aba9Cronogramas() {
		assertEquals("Meses", reaberto.getPeriodoCronograma());
		assertEquals(2, reaberto.getDescricaoParcelas().size());
		assertEquals(2, reaberto.getDescricaoParcelasFuncultura().size());
		for (Iterator it = reaberto.getMetas().iterator(); it.hasNext();) {
			Meta meta = (Meta) it.next();
			// After loading, each meta's parcelas must add up to its total; compareTo ignores
			// scale.
			BigDecimal soma = new BigDecimal("0.00");
			for (Iterator p = meta.getParcelas().iterator(); p.hasNext();)
				soma = soma.add(((ParcelaMeta) p.next()).getValor());
			assertEquals(meta.getDescricao(), 0, meta.getValorTotal().compareTo(soma));
		}
	}

	@Test
	public void aba10TermoDoEdital() {
		// The term still holds the <PRODUTOR/> tag, which the reports replace with the proponent's
		// name.
		assertTrue(reaberto.getEdital().getTermoResponsabilizacao().indexOf("<PRODUTOR/>") > 0);
	}

	@Test
	public void aba11PlanoDeDivulgacao() {
		assertEquals(2, reaberto.getPlanoDivulgacao().size());
		assertEquals("Cartaz 1", ((PlanoDivulgacao) reaberto.getPlanoDivulgacao().iterator().next()).getPeca());
		// The table model must show the reloaded plans in the same row order: row 0, column 2
		// gives "A3".
		TableModelPlanoDivulgacao tabela = new TableModelPlanoDivulgacao();
		tabela.setPlanosDivulgacao(reaberto.getPlanoDivulgacao());
		assertEquals("A3", tabela.getValueAt(0, 2));
	}

	@Test
	public void aba12ListaDosAnexosEmOrdem() {
		// The basic divulgação plan comes first, then the user's documents in the order they were
		// added.
		Iterator it = reaberto.getListaAnexos().iterator();
		assertEquals("Plano Básico de Divulgação", ((Anexo) it.next()).getDocumento());
		assertEquals("Documento 1", ((Anexo) it.next()).getDocumento());
		assertEquals("Documento 2", ((Anexo) it.next()).getDocumento());
	}
}
