/*
 * Checks a project's proponent against four rules. The proponent must be selected, must have
 * registered no later than the notice's producer registration deadline, must have a registration
 * validity that has not passed, and must not hold a current impediment. Each failed rule adds its
 * own error, so several can be reported together. When no proponent is selected, only that error
 * is added.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.Projeto;

import java.util.Date;

public class ValidacaoProdutor extends ValidacaoProjeto {
	private final static String descricao = "Produtor";

	public ResultadoValidacao validar(Projeto projeto) {
		Produtor proponente = projeto.getProponente();

		ResultadoValidacao retorno = new ResultadoValidacao(this);

		if (proponente == null)
			retorno.adicionarErro("Proponente Não Selecionado!");
		else {
			
			// Both dates are written to standard error before they are compared.
			System.err.println(projeto.getEdital()
			.getDataMaximaCadastramentoProdutor()
			+ "####MAXIMA");
			System.err.println(proponente.getDataCadastro()
					+ "####CADASTRO");
			
			// Registering on the deadline itself passes. Only a registration date after the
			// deadline makes compareTo negative and adds the error.
			if (projeto.getEdital().getDataMaximaCadastramentoProdutor()
					.compareTo(proponente.getDataCadastro()) < 0)
				retorno.adicionarErro("Produtor Cadastrado Após Limite de Cadastramento do Edital");
				
			// Cadastro Válido
			if (proponente.getDataValidadeAtual().compareTo(new Date()) < 0)
				retorno.adicionarErro("Cadastro do Produtor com Validade Ultrapassada");
			
			// Impedimento:
			if (proponente.getImpedimento() != null) {
				// An impediment with no expiration date never expires and adds an error, as does
				// one expiring now or later.
				if (proponente.getDataExpiracaoImpedimento() == null
						|| (!proponente.getDataExpiracaoImpedimento().before(new Date())))
					retorno
							.adicionarErro("Produtor com Impedimento: "
									+ proponente.getImpedimento()
											.getDescricao());
			}
		}
		return retorno;
	}

	public String getDescricao() {
		return descricao;
	}

	public ValidacaoProdutor() {
		super();
		setPrioridade(BEAN_PROJETO_PROPONENTE);
	}
}
