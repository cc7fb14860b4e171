/*
 * Checks the amount a project asks from Funcultura. A line of action must be selected, and the
 * informed amount must neither exceed that line's value nor be zero or less. When no line of
 * action is selected, only that error is added, because the amount checks need the line's value.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

public class ValidacaoValorIncentivadoFuncultura extends ValidacaoProjeto {
    private final static String descricao = "Valor Incentivado pelo Funcultura";

    public ResultadoValidacao validar(Projeto projeto) {
	ResultadoValidacao retorno = new ResultadoValidacao(this);

	if (projeto.getEnquadramento() == null) {
	    retorno.adicionarErro("Linha de Ação Não Selecionada.");
	} else {
	    // An amount equal to the line's value passes, and only a larger one adds the error.
	    if (projeto.getFonteFuncultura().getValorInformado().compareTo(
		    projeto.getEnquadramento().getValor()) > 0) {
		retorno
			.adicionarErro("Valor Incentivado Pelo Funcultura Maior que o Limite da Linha de Ação");
	    }
	    // A negative amount also adds this error.
	    if (projeto.getFonteFuncultura().getValorInformado().doubleValue() <= 0.0){
		retorno.adicionarErro("Valor da Fonte Funcultura deve ser Diferente de Zero!");
	    }
	}
	return retorno;
    }

    public ValidacaoValorIncentivadoFuncultura() {
	setPrioridade(BEAN_PROJETO_COMPOSICAO_RECURSOS);
    }

    public String getDescricao() {
	return descricao;
    }
}
