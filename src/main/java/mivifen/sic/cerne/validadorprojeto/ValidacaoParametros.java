/*
 * Checks a project's Funcultura spending on administration and on project elaboration against
 * percentage limits read from the general parameters. validar picks out the two goals by their
 * description text and sums the Funcultura values over all goals. After loading the parameters, it
 * compares each amount, and then their sum, with its percentage of that Funcultura total. Each
 * limit that is exceeded adds one error. The constructor files the check under the action strategy
 * priority.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.util.TypeFactory;

import java.math.BigDecimal;
import java.util.Iterator;

public class ValidacaoParametros extends ValidacaoProjeto {
    private final static String descricao = "Despesas Adiministrativas e de Elaboração";

    public ResultadoValidacao validar(Projeto projeto) {
	ResultadoValidacao retorno = new ResultadoValidacao(this);

	BigDecimal administracaoFuncultura = new BigDecimal(0);
	BigDecimal elaboracaoFuncultura = new BigDecimal(0);

	// Goals are matched by exact description text. If several goals share a description, the last
	// one wins, and if a goal is missing its amount stays at zero.
	for (Iterator i = projeto.getMetas().iterator(); i.hasNext();) {
	    Meta meta = (Meta) i.next();
	    if (meta.getDescricao().equals("Administração"))
		administracaoFuncultura = meta.getValorTotalFuncultura();
	    else if (meta.getDescricao().equals("Elaboração de Projetos"))
		elaboracaoFuncultura = meta.getValorTotalFuncultura();
	}

	// This second pass sums the Funcultura value of every goal, and that sum is the base for all
	// three limits below.
	Iterator iterator = projeto.getMetas().iterator();
	BigDecimal totalProjeto = new BigDecimal(0);
	BigDecimal totalProjetoFuncultura = new BigDecimal(0);
	while (iterator.hasNext()) {
	    Meta m = (Meta) iterator.next();
	    totalProjeto = totalProjeto.add(m.getValorTotal());
	    totalProjetoFuncultura = totalProjetoFuncultura
		    .add(m.getValorTotalFuncultura());
	}

	ParametrosGerais.getInstance().load();

	// Each limit is a percentage such as 15, parsed by TypeFactory.newDouble from the property of
	// that name.
	Double percentualAdministracao = TypeFactory
		.newDouble(ParametrosGerais.getInstance().getProperties()
			.getProperty("Administracao.Limite"));

	Double percentualElaboracao = TypeFactory
		.newDouble(ParametrosGerais.getInstance().getProperties()
			.getProperty("Elaboracao.Limite"));

	Double percentualAdministracaoElaboracao = TypeFactory
		.newDouble(ParametrosGerais.getInstance().getProperties()
			.getProperty("ElaboracaoEAdministracao.Limite"));

	Double percentualDivulgacao = TypeFactory
		.newDouble(ParametrosGerais.getInstance().getProperties()
			.getProperty("Divulgacao.Limite"));

	// Example: with a Funcultura total of 100,000 and an administration limit of 15, the bound is
	// 100,000 * 15 / 100 = 15,000. An amount of 15,000.01 adds the error, while 15,000 does not.
	// The message shows the percentage with a comma decimal, so 15.0 prints as 15,0.
	if (administracaoFuncultura.doubleValue() > totalProjetoFuncultura
		.doubleValue()
		* percentualAdministracao / 100.00)
	    retorno
		    .adicionarErro("Total das Despesas Administrativas Incentivadas pelo Funcultura Ultrapassou o Limite de "
			    + percentualAdministracao.toString()
				    .replace('.', ',') + "% do Total do Projeto!");

	if (elaboracaoFuncultura.doubleValue() > totalProjetoFuncultura
		.doubleValue()
		* percentualElaboracao / 100.00)
	    retorno
		    .adicionarErro("Total das Despesas de Elaboração do Projeto Incentivadas pelo Funcultura Ultrapassou o Limite de "
			    + percentualElaboracao.toString().replace('.',
				    ',') + "% do Total do Projeto!");

	BigDecimal administracaoElaboracaoFuncultura = administracaoFuncultura
		.add(elaboracaoFuncultura);

	// The combined check is separate from the two individual ones. With limits of 10 each and a
	// combined limit of 15, amounts of 8,000 and 9,000 on a 100,000 total each pass on their own,
	// but their sum of 17,000 exceeds 15,000.
	if (administracaoElaboracaoFuncultura.doubleValue() > totalProjetoFuncultura
		.doubleValue()
		* percentualAdministracaoElaboracao / 100.00)
	    retorno
		    .adicionarErro("Total das Despesas de Administração + Elaboração Incentivadas pelo Funcultura Ultrapassou o Limite de "
			    + percentualAdministracaoElaboracao.toString()
				    .replace('.', ',')
			    + "% do Total do Projeto!");

	return retorno;
    }

    public String getDescricao() {
	return descricao;
    }

    public ValidacaoParametros() {
	super();
	setPrioridade(BEAN_PROJETO_ESTRATEGIA_ACAO);
    }
}
