/*
 * Checks that the Funcultura values of a project's administration goal and its project-elaboration
 * goal, added together, stay within a configured share of the project's total Funcultura value.
 * validar reads the limit from the general parameters and finds each goal by scanning the
 * project's goals for its type. It then adds an error when the total is zero or when the rounded
 * share exceeds the limit. The constructor files the check under the budget priority, which places
 * it among the other checks when they are sorted.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.MetaAdministracao;
import mivifen.sic.cerne.projetos.MetaElaboracaoProjetos;
import mivifen.sic.cerne.projetos.Projeto;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;

public class ValidacaoLimiteElaboracaoAdministracao extends ValidacaoProjeto {
    private final static String descricao = "Limite para Elaboração e Administração";

    public ResultadoValidacao validar(Projeto projeto) {
	ResultadoValidacao retorno = new ResultadoValidacao(this);

	// The setting is a percentage, taken here as a fraction: 20 gives 0.2. When the property is
	// absent, 0.05 is used, which the message shows as 5%.
	String lim = ParametrosGerais.getInstance().getProperties().getProperty("ElaboracaoEAdministracao.Limite");

	BigDecimal limite;
	if (lim == null) {
	    limite = new BigDecimal(0.05);

	} else {
	    double dlim = Double.parseDouble(lim);
	    limite = new BigDecimal(dlim / 100);
	}

	BigDecimal valorAdministracao = getMetaAdministracao(projeto).getValorTotalFuncultura();
	BigDecimal valorElaboracao = getMetaElaboracao(projeto).getValorTotalFuncultura();
	BigDecimal totalFuncultura = projeto.getTotalMetasFuncultura();

	// A zero total is reported as an error instead of being divided, because dividing a BigDecimal
	// by zero throws.
	if (totalFuncultura.doubleValue() == 0.0) {
	    retorno
		    .adicionarErro("Valor da Fonte Funcultura deve ser Diferente de Zero!");

	} else {

	    // The share is rounded half-even to two decimals before it is compared. Example:
	    // administration 700 plus elaboration 600 over a total of 10,000 gives 0.13, which exceeds
	    // a limit of 0.10 (setting 10) and adds the error.
	    BigDecimal porcentagem = valorAdministracao.add(valorElaboracao).divide(totalFuncultura, 2, BigDecimal.ROUND_HALF_EVEN);
	    if (porcentagem.compareTo(limite) > 0) {
		retorno.adicionarErro("Soma da Elaboração de Projetos e Administração supera o Limite de "
			+ NumberFormat.getNumberInstance().format(limite.doubleValue() * 100) + "%");
	    }
	}

	return retorno;
    }

    /**
     * Returns the last goal in the project's list that is a MetaAdministracao, or null when there
     * is none.
     */
    private MetaAdministracao getMetaAdministracao(Projeto projeto) {
	MetaAdministracao retorno = null;
	for (Iterator it = projeto.getMetas().iterator(); it.hasNext();) {
	    Meta meta = (Meta) it.next();
	    if (meta instanceof MetaAdministracao) retorno = (MetaAdministracao) meta;
	}
	return retorno;

    }

    /**
     * Returns the last goal in the project's list that is a MetaElaboracaoProjetos, or null when
     * there is none.
     */
    private MetaElaboracaoProjetos getMetaElaboracao(Projeto projeto) {
	MetaElaboracaoProjetos retorno = null;
	for (Iterator it = projeto.getMetas().iterator(); it.hasNext();) {
	    Meta meta = (Meta) it.next();
	    if (meta instanceof MetaElaboracaoProjetos)
		retorno = (MetaElaboracaoProjetos) meta;
	}
	return retorno;

    }

    public ValidacaoLimiteElaboracaoAdministracao() {
	super();
	setPrioridade(BEAN_PROJETO_ORCAMENTO);
    }

    public String getDescricao() {
	return descricao;
    }
}
