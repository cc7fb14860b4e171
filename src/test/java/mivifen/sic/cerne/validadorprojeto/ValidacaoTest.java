/*
 * Tests each project validation rule in the same way: it must pass on a complete sample project,
 * then fail once the project is broken, with a message that holds a known fragment. Helpers run a
 * rule and extract its message, and each test builds a fresh project with a unique title in a
 * database created once for the class. Inside a test the breaks pile up on one project, so each
 * later check runs with the earlier changes still in place.
 */
package mivifen.sic.cerne.validadorprojeto;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.ProjetoDeTeste;
import mivifen.sic.cerne.projetos.Etapa;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.MetaDivulgacao;
import mivifen.sic.cerne.projetos.MetaElaboracaoProjetos;
import mivifen.sic.cerne.projetos.ParcelaFunculturaMeta;
import mivifen.sic.cerne.projetos.ParcelaMeta;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.produtor.fachada.Fachada;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each validation rule: it passes on a complete project and fails, with its message, once the
 * project breaks it.
 */
public class ValidacaoTest {

	/**
	 * Milliseconds in one day, 24 × 60 × 60 × 1000, used to move dates by whole days.
	 */
	private static final long DIA = 86400000L;

	@BeforeClass
	public static void banco() throws Exception {
		BancoDeTeste.novo();
		Fachada.getInstance().inicializar();
	}

	private static Projeto completo() {
		// The nanoTime suffix gives each project a title of its own within the shared database.
		return ProjetoDeTeste.completo("Validado " + System.nanoTime());
	}

	/** The rule's message, or null when the project passes it. */
	private static String erro(ValidacaoProjeto regra, Projeto projeto) {
		ResultadoValidacao resultado = regra.validar(projeto);
		// The message is read only when the result is invalid; a passing rule yields null.
		return resultado.isValido() ? null : resultado.getMensagemErro();
	}

	private static void falha(ValidacaoProjeto regra, Projeto projeto, String trecho) {
		// The rule's description goes into the assertion text, so an unexpected pass names the
		// rule; the message must then contain the given fragment.
		String erro = erro(regra, projeto);
		assertNotNull(regra.getDescricao() + " deveria falhar", erro);
		assertTrue(erro, erro.indexOf(trecho) >= 0);
	}

	/** The etapa of that kind of meta paid by the Funcultura. */
	private static Etapa etapaFuncultura(Projeto projeto, Class tipoMeta) {
		for (Iterator it = projeto.getMetas().iterator(); it.hasNext();) {
			Meta meta = (Meta) it.next();
			// The type test sits in the loop condition, so the etapas of metas of other classes
			// are never read; the first etapa with isFonteFuncultura true wins, or null when none
			// has it.
			for (Iterator etapas = meta.getEtapas().iterator(); tipoMeta.isInstance(meta) && etapas.hasNext();) {
				Etapa etapa = (Etapa) etapas.next();
				if (etapa.isFonteFuncultura())
					return etapa;
			}
		}
		return null;
	}

	@Test
	public void projetoCompletoPassaEmTodasAsRegras() {
		ValidadorProjeto validador = new ValidadorProjeto();
		validador.setProjeto(completo());
		assertTrue(validador.validar());
		// 16 is the number of results the validator gives for the complete sample, so adding or
		// removing a rule changes it.
		assertEquals(16, validador.getResultados().size());
	}

	@Test
	public void datasDoProjeto() {
		Projeto projeto = completo();
		assertNull(erro(new ValidacaoDataProjeto(), projeto));
		// An end one day before the start breaks the date order. Then an end 800 days later, with
		// the total end moved too, breaks the one-year limit, and finally a null start gives the
		// missing-date message.
		projeto.setDataTermino(new Date(projeto.getDataInicio().getTime() - DIA));
		falha(new ValidacaoDataProjeto(), projeto, "Posterior a Data para Término");
		projeto.setDataTermino(new Date(projeto.getDataInicio().getTime() + 800 * DIA));
		projeto.setDataTerminoTotal(projeto.getDataTermino());
		falha(new ValidacaoDataProjeto(), projeto, "superior a 1(um) ano");
		projeto.setDataInicio(null);
		falha(new ValidacaoDataProjeto(), projeto, "Especifique uma Data");
	}

	@Test
	public void produtor() {
		Projeto projeto = completo();
		assertNull(erro(new ValidacaoProdutor(), projeto));
		// A validity that ended a day ago fails first; then the impedimento's description is
		// quoted after the prefix; last, a null proponent gives its own message.
		projeto.getProponente().setDataValidadeAtual(new Date(System.currentTimeMillis() - DIA));
		falha(new ValidacaoProdutor(), projeto, "Validade Ultrapassada");
		mivifen.sic.cerne.produtores.Impedimento impedimento = new mivifen.sic.cerne.produtores.Impedimento();
		impedimento.setDescricao("Prestação de contas pendente");
		projeto.getProponente().setImpedimento(impedimento);
		falha(new ValidacaoProdutor(), projeto, "Produtor com Impedimento: Prestação de contas pendente");
		projeto.setProponente(null);
		falha(new ValidacaoProdutor(), projeto, "Proponente Não Selecionado");
	}

	@Test
	public void valorIncentivadoPelaLinhaDeAcao() {
		Projeto projeto = completo();
		assertNull(erro(new ValidacaoValorIncentivadoFuncultura(), projeto));
		// One unit above the line's maximum fails. The maximum adds the tolerance as a percentage:
		// 1000.00 × (1 + 12.50/100) = 1125.
		projeto.getFonteFuncultura().setValorInformado(projeto.getEnquadramento().getValorMaximo().add(new BigDecimal("1")));
		falha(new ValidacaoValorIncentivadoFuncultura(), projeto, "Maior que o Limite da Linha de Ação");
		projeto.getEnquadramento().setValor(new BigDecimal("1000.00"));
		projeto.getEnquadramento().setTolerancia(new BigDecimal("12.50"));
		assertEquals("limite com tolerância de 12,5%", 0, new BigDecimal("1125").compareTo(projeto.getEnquadramento().getValorMaximo()));
		projeto.setEnquadramento(null);
		falha(new ValidacaoValorIncentivadoFuncultura(), projeto, "Linha de Ação Não Selecionada");
	}

	@Test
	public void textosObrigatorios() {
		Projeto projeto = completo();
		assertNull(erro(new ValidacaoObjetivos(), projeto));
		assertNull(erro(new ValidacaoEmpregos(), projeto));
		assertNull(erro(new ValidacaoEstimativaReceitas(), projeto));
		assertNull(erro(new ValidacaoEstrategiaAcao(), projeto));
		// An empty string, an empty set or null each count as a missing text for its rule.
		projeto.setObjetoDoProjeto("");
		falha(new ValidacaoObjetivos(), projeto, "Objeto do Projeto Vazio");
		projeto.setEmpregosDiretosGerados(new HashSet());
		falha(new ValidacaoEmpregos(), projeto, "Empregos Diretos do Projeto Vazio");
		projeto.setEstimativaDeReceita(null);
		falha(new ValidacaoEstimativaReceitas(), projeto, "Estimativa de Receita do Projeto Vazia");
		projeto.setEstrategiaDeAcao("");
		falha(new ValidacaoEstrategiaAcao(), projeto, "Estratégia de Ação do Projeto Vazia");
	}

	@Test
	public void planosDeDistribuicaoEDivulgacao() {
		Projeto projeto = completo();
		assertNull(erro(new ValidacaoPlanoDistribuicao(), projeto));
		assertNull(erro(new ValidacaoPlanoDivulgacao(), projeto));
		// clear() empties the collection the project returns, so the project itself loses its
		// plans.
		projeto.getPlanoDistribuicao().clear();
		falha(new ValidacaoPlanoDistribuicao(), projeto, "Plano de Distribuição do Projeto Vazio");
		projeto.getPlanoDivulgacao().clear();
		falha(new ValidacaoPlanoDivulgacao(), projeto, "Plano de Divulgação do Projeto Vazio");
	}

	@Test
	public void fontesDeRecurso() {
		Projeto projeto = completo();
		assertNull(erro(new ValidacaoFonteOutras(), projeto));
		assertNull(erro(new ValidacaoValoresFontesRecurso(), projeto));
		// The other-sources fonte needs both a description and a value: a description without a
		// value fails, and a value without a description fails. That unmatched 100.00 also makes
		// the informed sources differ from the etapa sums.
		projeto.setEspecificacaoFonte007("Empresa X");
		falha(new ValidacaoFonteOutras(), projeto, "Especificada sem Valor Definido");
		projeto.setEspecificacaoFonte007(null);
		projeto.getFonteRecurso(7).setValorInformado(new BigDecimal("100.00"));
		falha(new ValidacaoFonteOutras(), projeto, "Fonte 007 deve ser Especificada");
		falha(new ValidacaoValoresFontesRecurso(), projeto, "difere da soma das Etapas");
	}

	@Test
	public void limitesDeDivulgacaoElaboracaoEAdministracao() {
		Projeto projeto = completo();
		assertNull(erro(new ValidacaoLimiteDivulgacao(), projeto));
		assertNull(erro(new ValidacaoParametros(), projeto));
		assertNull(erro(new ValidacaoLimiteElaboracaoAdministracao(), projeto));
		// 5000.00 on the funded divulgação etapa goes over the 20% cap for this sample. The same
		// amount on elaboração breaks ValidacaoParametros and the combined
		// elaboração/administração cap, and an empty project from ProjetoBuilder has a zero funded
		// total, which gets its own message.
		etapaFuncultura(projeto, MetaDivulgacao.class).getDespesa1().setValor(new BigDecimal("5000.00"));
		falha(new ValidacaoLimiteDivulgacao(), projeto, "Divulgação supera o Limite de 20%");
		etapaFuncultura(projeto, MetaElaboracaoProjetos.class).getDespesa1().setValor(new BigDecimal("5000.00"));
		falha(new ValidacaoParametros(), projeto, "Elaboração do Projeto");
		falha(new ValidacaoLimiteElaboracaoAdministracao(), projeto, "supera o Limite de 20%");
		falha(new ValidacaoLimiteElaboracaoAdministracao(), mivifen.sic.cerne.projetos.ProjetoBuilder.getInstance()
				.getProjetoVazio(), "Funcultura deve ser Diferente de Zero");
	}

	@Test
	public void somaDasParcelas() {
		Projeto projeto = completo();
		assertNull(erro(new ValidacaoSomaParcelas(), projeto));
		assertNull(erro(new ValidacaoSomaParcelasFuncultura(), projeto));
		Meta meta = (Meta) projeto.getMetas().iterator().next();
		((ParcelaMeta) meta.getParcelas().iterator().next()).setValor(new BigDecimal("0.01"));
		falha(new ValidacaoSomaParcelas(), projeto, "Difere do Total");
		((ParcelaFunculturaMeta) meta.getParcelasFuncultura().iterator().next()).setValor(new BigDecimal("0.01"));
		falha(new ValidacaoSomaParcelasFuncultura(), projeto, "Difere do Total do Funcultura");
	}
}
