/*
 * Requires a non-empty action strategy, adding one error when its length is zero; results sort
 * with priority 7.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

public class ValidacaoEstrategiaAcao extends ValidacaoProjeto{

    private static String descricao = "Estratégia de Ação";

    public ResultadoValidacao validar(Projeto projeto){
        ResultadoValidacao retorno = new ResultadoValidacao(this);
        // There is no null check here, so getEstrategiaDeAcao is expected to return a value.
        if(projeto.getEstrategiaDeAcao().length() == 0)
            retorno.adicionarErro("Estratégia de Ação do Projeto Vazia");

        return retorno;
    }

    public String getDescricao() {
        return descricao;
    }

    public ValidacaoEstrategiaAcao(){
        this.setPrioridade(7);
    }

}
