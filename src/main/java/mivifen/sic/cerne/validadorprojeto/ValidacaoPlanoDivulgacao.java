package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

/**
 * Checks that a project's divulgation plan has at least one entry and adds an error when the plan
 * is empty. The constructor files the check under the divulgation plan priority.
 */
public class ValidacaoPlanoDivulgacao extends ValidacaoProjeto {
	private final static String descricao = "Plano de Divulgação";

	public ResultadoValidacao validar(Projeto projeto) {
		ResultadoValidacao retorno = new ResultadoValidacao(this);

		if (projeto.getPlanoDivulgacao().size() == 0) {
			retorno.adicionarErro("Plano de Divulgação do Projeto Vazio");
		}

		return retorno;
	}

	public String getDescricao() {
		return descricao;
	}

	public ValidacaoPlanoDivulgacao() {
		super();
		setPrioridade(BEAN_PROJETO_PLANO_DIVULGACAO);
	}
}
