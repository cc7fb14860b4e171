/*
 * Checks that a project's distribution plan has at least one entry and adds an error when the plan
 * is empty. The constructor files the check under the distribution plan priority.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

public class ValidacaoPlanoDistribuicao extends ValidacaoProjeto {
	private final static String descricao = "Plano de Distribuição";

	public ResultadoValidacao validar(Projeto projeto) {
		ResultadoValidacao retorno = new ResultadoValidacao(this);

		if (projeto.getPlanoDistribuicao().size() == 0) {
			retorno.adicionarErro("Plano de Distribuição do Projeto Vazio");
		}

		return retorno;
	}

	public String getDescricao() {
		return descricao;
	}

	public ValidacaoPlanoDistribuicao() {
		super();
		setPrioridade(BEAN_PROJETO_PLANO_DISTRIBUICAO);
	}
}
