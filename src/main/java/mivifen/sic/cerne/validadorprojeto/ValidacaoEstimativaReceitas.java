/*
 * Requires a revenue estimate: a null or zero-length value adds one error, under priority 4.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

public class ValidacaoEstimativaReceitas extends ValidacaoProjeto{

    private static String descricao = "Estimativa de Receitas";

    public ResultadoValidacao validar(Projeto projeto){
        ResultadoValidacao retorno = new ResultadoValidacao(this);
        // The null test comes first so length() is only called on a present value.
        if(projeto.getEstimativaDeReceita() == null || projeto.getEstimativaDeReceita().length() == 0)
            retorno.adicionarErro("Estimativa de Receita do Projeto Vazia");

        return retorno;
    }

    public String getDescricao() {
        return descricao;
    }

    public ValidacaoEstimativaReceitas(){
        this.setPrioridade(4);
    }
}
