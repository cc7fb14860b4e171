/*
 * Checks that six descriptive text fields of a project are not empty. Each empty field adds its
 * own error to a single result, so all of them are reported in one pass. The constructor files the
 * check under the objectives priority.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

public class ValidacaoObjetivos extends ValidacaoProjeto {
	private final static String descricao = "Objeto/Justificativa/Objetivos";

	public ResultadoValidacao validar(Projeto projeto) {
		ResultadoValidacao retorno = new ResultadoValidacao(this);

		// A field counts as empty only when its length is zero, so text made only of spaces
		// passes.
		if (projeto.getObjetoDoProjeto().length() == 0) {
			retorno.adicionarErro("Objeto do Projeto Vazio");
		}

		if (projeto.getJustificativaDoProjeto().length() == 0) {
			retorno.adicionarErro("Justificativa do Projeto Vazio");
		}

		if (projeto.getObjetivoGeralDoProjeto().length() == 0) {
			retorno.adicionarErro("Objetivo Geral do Projeto Vazio");
		}

		if (projeto.getObjetivoEspecificoDoProjeto().length() == 0) {
			retorno.adicionarErro("Objetivo Específico do Projeto Vazio");
		}

		if (projeto.getPublicoAlvo().length() == 0) {
			retorno.adicionarErro("Público Alvo do Projeto Vazio");
		}

		if (projeto.getEstimativaDePublico().length() == 0) {
			retorno.adicionarErro("Estimativa de Público do Projeto Vazio");
		}
		return retorno;
	}

	public String getDescricao() {
		return descricao;
	}

	public ValidacaoObjetivos() {
		super();
		setPrioridade(BEAN_PROJETO_OBJETIVOS);
	}
}
