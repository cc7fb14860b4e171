/*
 * Flags a project that lists no direct jobs or has empty indirect-jobs text; both errors can be
 * reported together, under priority 3.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

public class ValidacaoEmpregos extends ValidacaoProjeto{

    private static String descricao = "Empregos Diretos e Indiretos";

    public ResultadoValidacao validar(Projeto projeto){
        ResultadoValidacao retorno = new ResultadoValidacao(this);
        // Direct jobs are counted with size(), indirect jobs by text length.
        if(projeto.getEmpregosDiretosGerados().size() == 0)
            retorno.adicionarErro("Empregos Diretos do Projeto Vazio");

        if(projeto.getEmpregosIndiretosGerados().length() == 0)
            retorno.adicionarErro("Empregos Indiretos do Projeto Vazio");

        return retorno;
    }

    public String getDescricao() {
        return descricao;
    }

    public ValidacaoEmpregos(){
        this.setPrioridade(3);
    }


}
