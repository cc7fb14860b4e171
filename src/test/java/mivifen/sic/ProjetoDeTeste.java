/*
 * Builds test data for the project form. produtor creates and saves a proponent whose name, CPC
 * and CPF differ on each call. completo fills an empty project from ProjetoBuilder with that
 * proponent, the first area offered by its edital, and two entries in each list. It then gives
 * steps to MetaUsuario, MetaElaboracaoProjetos and MetaDivulgacao metas, sets sources 1 and 6 to
 * their step totals and splits every meta into two parcels. Situations and forms of repasse are
 * read from the database, and the returned project is not saved.
 */
package mivifen.sic;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

import mivifen.sic.cerne.editais.Enquadramento;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.*;
import mivifen.sic.produtor.fachada.Fachada;

/**
 * A project with two or more items in every list of every tab, built as the form's dialogs build
 * them, with a saved proponent.
 */
public class ProjetoDeTeste {

	/**
	 * Static counter shared by every call in the JVM and never reset, so proponents stay distinct
	 * even across test classes within one run.
	 */
	private static int produtores = 0;

	/**
	 * On the third call, for example, the name ends in 3, the CPC is 123453 and the CPF is built
	 * from base 100000003.
	 */
	public static Produtor produtor() {
		Produtor produtor = new Produtor();
		produtores++;
		produtor.setNome("Cia. Teste " + produtores);
		produtor.setCpc("12345" + produtores);
		// The base stays at nine digits while the counter is below 900000000, and cpf needs nine
		// digits to return eleven.
		produtor.getCpfCnpj().setValor(cpf(100000000 + produtores));
		produtor.setNomeDirigente("Maria Dirigente");
		produtor.setCargo("Diretora");
		produtor.setTelefone1("(81)3333-4444");
		produtor.getRegistro().setNumero("123456");
		produtor.getRegistro().setOrgao("SDS-PE");
		produtor.getEndereco().setLogradouro("Rua da Aurora, 100");
		produtor.getEndereco().setBairro("Boa Vista");
		produtor.getEndereco().setCidade("Recife");
		produtor.getEndereco().setUf("PE");
		produtor.getEndereco().setCep(new mivifen.sic.cerne.enderecos.CEP("50050-000"));
		produtor.setDataCadastro(new Date());
		// 86400000 ms is one day, so the previous deadline is 365 days ahead, and the current
		// validity equals it.
		produtor.setPrazoValidadeAnterior(new Date(System.currentTimeMillis() + 86400000L * 365));
		produtor.setDataValidadeAtual(produtor.getPrazoValidadeAnterior());
		// Saved before returning, so a later save of another producer with the same CPC is checked
		// against it.
		Fachada.getInstance().salvarProdutor(produtor);
		return produtor;
	}

	/** A valid CPF for nine base digits. */
	static String cpf(int base) {
		// Appends two check digits computed the same way. Each digit is multiplied by a weight
		// that falls from length+1 down to 2, so the pass over nine digits uses 10 to 2 and the
		// pass over ten digits uses 11 to 2.
		String cpf = "" + base;
		for (int digito = 0; digito < 2; digito++) {
			int soma = 0;
			for (int i = 0; i < cpf.length(); i++)
				soma += (cpf.charAt(i) - '0') * (cpf.length() + 1 - i);
			// A remainder of 0 or 1 gives digit 0, and any other remainder gives 11 minus it,
			// which is always one digit. For base 100000001 the first sum is 1×10+1×2=12,
			// remainder 1, digit 0. The second sum is 1×11+1×3=14, remainder 3, digit 8, giving
			// 10000000108.
			int resto = soma % 11;
			cpf += (resto < 2) ? 0 : 11 - resto;
		}
		return cpf;
	}

	public static Projeto completo(String titulo) {
		Projeto projeto = ProjetoBuilder.getInstance().getProjetoVazio();
		projeto.setTitulo(titulo);
		projeto.setProponente(produtor());
		projeto.setDataInicio(new Date(System.currentTimeMillis() + 86400000L * 30));
		projeto.setDataTermino(new Date(System.currentTimeMillis() + 86400000L * 200));
		projeto.setDataInicioTotal(projeto.getDataInicio());
		projeto.setDataTerminoTotal(projeto.getDataTermino());
		projeto.setPeriodoCronograma("Meses");

		// Each of these takes the first element of a set, so an empty set of areas, fields or
		// classifications makes next() throw NoSuchElementException.
		AreaCultural area = (AreaCultural) projeto.getEdital().getAreasCulturais().iterator().next();
		projeto.getAreasCulturais().add(area);
		projeto.setAreaPredominante((AreaAtuacao) area.getAreaDeAtuacao().iterator().next());
		projeto.setEnquadramento((Enquadramento) area.getEnquadramento().iterator().next());

		// next() is called once per pass of the loop below, so at least two situations must be
		// stored; the first form of repasse serves both distribution plans.
		Iterator situacoes = new RepositorioSituacoesHibernate().listarSituacoes().iterator();
		Object formaRepasse = new RepositorioFormasDeRepasseHibernate().listarFormasDeRepasse().get(0);
		for (int i = 1; i <= 2; i++) {
			ProjetoAnterior anterior = new ProjetoAnterior();
			anterior.setPosicao(i);
			anterior.setAnoProtocolado(new Integer(2020 + i));
			anterior.setTitulo("Anterior " + i);
			anterior.setSituacao((Situacao) situacoes.next());
			anterior.setValorAprovado(new BigDecimal("1000.00"));
			anterior.setValorCaptado(new BigDecimal("500.00"));
			projeto.addProjetoAnterior(anterior);

			LocalDeExecucao local = new LocalDeExecucao();
			local.setNome("Teatro " + i);
			local.setMunicipio(i == 1 ? "Recife" : "Olinda");
			projeto.addLocalDeExecucao(local);

			IntegranteEquipeProjeto integrante = new IntegranteEquipeProjeto();
			integrante.setPosicao(i);
			integrante.setNome("Integrante " + i);
			integrante.setFuncao("Função " + i);
			integrante.setProcedencia("PE");
			projeto.addEquipe(integrante);

			EmpregoDiretoGerado emprego = new EmpregoDiretoGerado();
			emprego.setDescricao("Emprego " + i);
			emprego.setQuantidade(new Integer(i * 2));
			projeto.addEmpregoDiretoGerado(emprego);

			ValorEstimado valor = new ValorEstimado();
			valor.setDescricao("Produto " + i);
			valor.setValorComIncentivo(new BigDecimal("10.00"));
			valor.setValorSemIncentivo(new BigDecimal("20.00"));
			valor.setValorNoAtacado(new BigDecimal("15.00"));
			valor.setValorNoVarejo(new BigDecimal("25.00"));
			projeto.addValorEstimado(valor);

			PlanoDistribuicao plano = new PlanoDistribuicao();
			plano.setPosicao(i);
			plano.setDescricao("Ingressos " + i);
			plano.setQuantidade(new Integer(100 * i));
			plano.setDestino("Público " + i);
			plano.setFormaRepasse((FormaDeRepasse) formaRepasse);
			projeto.addPlanoDistribuicao(plano);

			PlanoDivulgacao divulgacao = new PlanoDivulgacao();
			divulgacao.setPeca("Cartaz " + i);
			divulgacao.setVeiculo("Rua");
			divulgacao.setTamanho("A3");
			divulgacao.setMarca("Funcultura");
			divulgacao.setFormatoFuncultura("Logo");
			divulgacao.setDimensaoFuncultura("5cm");
			divulgacao.setPosicaoFuncultura("Rodapé");
			projeto.addDivulgacao(divulgacao);

			Anexo anexo = new Anexo();
			anexo.setPosicao(i);
			anexo.setDocumento("Documento " + i);
			anexo.setObservacoes("Obs " + i);
			projeto.addAnexo(anexo);

			DescricaoParcela descricao = new DescricaoParcela();
			// Parcel descriptions are added to the collections directly, so the back-reference to
			// the project is set here.
			descricao.setNumero(i);
			descricao.setDescricao("Mês " + i);
			descricao.setProjeto(projeto);
			projeto.getDescricaoParcelas().add(descricao);
			DescricaoParcelaFuncultura descricaoFuncultura = new DescricaoParcelaFuncultura();
			descricaoFuncultura.setNumero(i);
			descricaoFuncultura.setDescricao("Parcela " + i);
			descricaoFuncultura.setProjeto(projeto);
			projeto.getDescricaoParcelasFuncultura().add(descricaoFuncultura);
		}
		projeto.setObjetoDoProjeto("Montagem de um espetáculo.");
		projeto.setJustificativaDoProjeto("Porque sim.");
		projeto.setObjetivoGeralDoProjeto("Levar teatro ao público.");
		projeto.setObjetivoEspecificoDoProjeto("Dez apresentações.");
		projeto.setPublicoAlvo("Estudantes.");
		projeto.setEstimativaDePublico("2000 pessoas.");
		projeto.setEmpregosIndiretosGerados("Vinte.");
		projeto.setEstimativaDeReceita("Bilheteria.");
		projeto.setObservacoesPlanoDistribuicao("Sem observações.");
		projeto.setEstrategiaDeAcao("Ensaios e temporada.");
		Meta temporada = new MetaUsuario();
		temporada.setDescricao("Temporada");
		temporada.setNumero(6);
		projeto.addMeta(temporada);
		for (Iterator it = projeto.getMetas().iterator(); it.hasNext();) {
			Meta meta = (Meta) it.next();
			// Only these three meta types get steps here; any other meta keeps whatever steps it
			// had.
			if (meta instanceof MetaUsuario || meta instanceof MetaElaboracaoProjetos || meta instanceof MetaDivulgacao) {
				for (int i = 1; i <= 2; i++) {
					Etapa etapa = new EtapaUsuario();
					// The step is added before its number is read from the size, so a meta that
					// had no steps gets steps numbered 1 and 2.
					meta.addEtapa(etapa);
					etapa.setNumero(meta.getEtapas().size());
					etapa.setDescricao(meta.getDescricao() + " etapa " + i);
					etapa.setDuracao("1 mês");
					etapa.setUnidade("serviço");
					etapa.setQuantidade(new BigDecimal("1.00"));
					// A MetaUsuario step costs 4000.00; for the other two types the first step
					// costs 300.00 and the second 200.00.
					BigDecimal valor = new BigDecimal(meta instanceof MetaUsuario ? "4000.00" : i == 1 ? "300.00" : "200.00");
					etapa.setValorUnitario(valor);
					DespesaEtapa despesa = new DespesaEtapa();
					despesa.setEtapa(etapa);
					// Step 1 of every meta and both MetaUsuario steps go to source 6, and step 2
					// of the others goes to source 1. So Temporada puts 8000.00 on source 6, and
					// each other meta puts 300.00 on 6 and 200.00 on 1.
					despesa.setFonteDeRecursoProjeto(projeto.getFonteRecurso(i == 1 || meta instanceof MetaUsuario ? 6 : 1));
					despesa.setValor(valor);
					etapa.setDespesa1(despesa);
				}
			}
		}
		// fontes and parcels that add up, as a valid form has them
		projeto.getFonteRecurso(1).setValorInformado(projeto.getTotalEtapas(1));
		projeto.getFonteRecurso(6).setValorInformado(projeto.getTotalEtapas(6));
		for (Iterator it = projeto.getMetas().iterator(); it.hasNext();) {
			Meta meta = (Meta) it.next();
			// Index 0 holds the meta's general total and index 1 its Funcultura total, and each is
			// split into parcels of its own kind.
			BigDecimal[] totais = { meta.getValorTotal(), meta.getValorTotalFuncultura() };
			for (int i = 1; i <= 2; i++) {
				BigDecimal[] partes = new BigDecimal[2];
				for (int t = 0; t < 2; t++) {
					// The first parcel is half the total rounded down to cents and the second is
					// the rest, so the pair always adds up exactly: 8000.01 gives 4000.00 and
					// 4000.01.
					BigDecimal metade = totais[t].divide(new BigDecimal("2"), 2, BigDecimal.ROUND_DOWN);
					partes[t] = i == 1 ? metade : totais[t].subtract(metade);
				}
				ParcelaMeta parcela = new ParcelaMeta();
				parcela.setNumero(i);
				parcela.setValor(partes[0]);
				parcela.setMeta(meta);
				meta.getParcelas().add(parcela);
				ParcelaFunculturaMeta parcelaFuncultura = new ParcelaFunculturaMeta();
				parcelaFuncultura.setNumero(i);
				parcelaFuncultura.setValor(partes[1]);
				parcelaFuncultura.setMeta(meta);
				meta.getParcelasFuncultura().add(parcelaFuncultura);
			}
		}
		// Only the proponent has been saved; the project is returned unsaved.
		return projeto;
	}
}
