/*
 * Checks budget arithmetic on complete sample projects from ProjetoDeTeste over a fresh test
 * database. It covers an etapa's cost and per-source values adding up into its meta and the
 * project totals, the INSS charge on payments to individuals, and the fiscalização percentage that
 * falls as the amount grows. The database and facade are set up once for the class, and each test
 * builds its own project, so changes made by one test do not reach another.
 */
package mivifen.sic.cerne.projetos;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Iterator;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.ProjetoDeTeste;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.produtor.fachada.Fachada;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The budget's rules: etapa, meta and project totals, and the INSS and fiscalização charges from
 * ParametrosGerais.properties (INSS 20%, optional 11%; fiscalização 3%, 2%, 1% by band).
 */
public class RegrasOrcamentoTest {

	@BeforeClass
	public static void banco() throws Exception {
		BancoDeTeste.novo();
		Fachada.getInstance().inicializar();
	}

	/**
	 * Returns the first meta of the given class in the project's iteration order, or null when
	 * there is none.
	 */
	private static Meta meta(Projeto projeto, Class tipo) {
		for (Iterator it = projeto.getMetas().iterator(); it.hasNext();) {
			Meta meta = (Meta) it.next();
			if (tipo.isInstance(meta))
				return meta;
		}
		return null;
	}

	private static BigDecimal v(String valor) {
		return new BigDecimal(valor);
	}

	@Test
	public void totaisDeEtapaMetaEProjeto() {
		Projeto projeto = ProjetoDeTeste.completo("Totais");
		Etapa etapa = (Etapa) meta(projeto, MetaUsuario.class).getEtapas().iterator().next();
		BigDecimal fonte1 = projeto.getTotalEtapas(1);
		// Cost is quantity times unit price, 3 × 1000.00 = 3000.00; the two despesas, 2500.00 and
		// 500.00 charged to source 1, also add up to 3000.00, while getValorTotalFuncultura counts
		// only the 2500.00 of despesa1.
		etapa.setQuantidade(v("3.00"));
		etapa.setValorUnitario(v("1000.00"));
		etapa.getDespesa1().setValor(v("2500.00"));
		DespesaEtapa outra = new DespesaEtapa();
		outra.setEtapa(etapa);
		outra.setFonteDeRecursoProjeto(projeto.getFonteRecurso(1));
		outra.setValor(v("500.00"));
		etapa.setDespesa2(outra);
		assertEquals(v("3000.00"), etapa.getCustoTotal());
		assertEquals(v("3000.00"), etapa.getValorTotal());
		assertEquals(v("2500.00"), etapa.getValorTotalFuncultura());
		// 7000.00 is this etapa's 3000.00 plus the other etapas of the sample meta, so it depends
		// on ProjetoDeTeste's data.
		assertEquals(v("7000.00"), meta(projeto, MetaUsuario.class).getValorTotal());
		// fonte1 was read before the edit, so source 1's etapa total must grow by exactly the new
		// 500.00 despesa.
		assertEquals(0, fonte1.add(v("500.00")).compareTo(projeto.getTotalEtapas(1)));
		BigDecimal soma = v("0");
		for (Iterator it = projeto.getMetas().iterator(); it.hasNext();)
			soma = soma.add(((Meta) it.next()).getValorTotal());
		assertEquals(0, soma.compareTo(projeto.getTotalMetas()));
	}

	@Test
	public void inssDoPagamentoAPessoaFisica() {
		Projeto projeto = ProjetoDeTeste.completo("INSS");
		Etapa etapa = (Etapa) meta(projeto, MetaUsuario.class).getEtapas().iterator().next();
		assertEquals(0, meta(projeto, MetaImpostos.class).getValorTotal().signum());
		etapa.setPagamentoPessoaFisica(true);
		// At 20%, an INSS of 800.00 means the sample etapa's base is 4000.00; the tax meta, zero
		// before, now carries the same 800.00.
		assertEquals(v("0.2000"), etapa.getPorcentagemINSS());
		assertEquals(0, v("800.00").compareTo(etapa.getINSS()));
		assertEquals(0, v("800.00").compareTo(meta(projeto, MetaImpostos.class).getValorTotal()));

		Produtor simples = projeto.getProponente();
		// A CNPJ proponent that is optante of the Simples lowers the rate to 11%: 0.11 × 4000.00 =
		// 440.00.
		simples.getCpfCnpj().setValor("11222333000181");
		simples.setOptanteSimples("true");
		assertEquals(v("0.1100"), etapa.getPorcentagemINSS());
		assertEquals(0, v("440.00").compareTo(meta(projeto, MetaImpostos.class).getValorTotal()));
	}

	@Test
	public void fiscalizacaoPorFaixa() {
		Projeto projeto = ProjetoDeTeste.completo("Fiscalização");
		EtapaFiscalizacao fiscalizacao = (EtapaFiscalizacao) meta(projeto, MetaFiscalizacao.class).getEtapas()
				.iterator().next();
		// The sample starts in the 3% band; raising one despesa to 150000.00 moves the project
		// into the 2% band, and 400000.00 moves it into the 1% band.
		assertEquals(0, v("0.03").compareTo(fiscalizacao.getPorcentagem()));
		Etapa etapa = (Etapa) meta(projeto, MetaUsuario.class).getEtapas().iterator().next();
		etapa.getDespesa1().setValor(v("150000.00"));
		assertEquals(0, v("0.02").compareTo(fiscalizacao.getPorcentagem()));
		etapa.getDespesa1().setValor(v("400000.00"));
		assertEquals(0, v("0.01").compareTo(fiscalizacao.getPorcentagem()));
	}
}
