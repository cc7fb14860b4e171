/*
 * Keeps funding source 7 and its free-text specification consistent, under priority 6.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

public class ValidacaoFonteOutras extends ValidacaoProjeto{

    private static String descricao = "Valor Da Fonte 007";

    public ResultadoValidacao validar(Projeto projeto){
        ResultadoValidacao retorno = new ResultadoValidacao(this);
        // A positive amount requires a specification; a zero or negative amount with any
        // specification text is an error; neither set, or both set, passes.
        if(projeto.getFonteRecurso(7).getValorInformado().doubleValue() > 0){
            if(projeto.getEspecificacaoFonte007() == null || projeto.getEspecificacaoFonte007().length() == 0)
                retorno.adicionarErro("Fonte 007 deve ser Especificada");
        }else if(projeto.getEspecificacaoFonte007() != null && projeto.getEspecificacaoFonte007().length() > 0)
            retorno.adicionarErro("Fonte 007 Especificada sem Valor Definido");

        return retorno;
    }

    public ValidacaoFonteOutras(){
        this.setPrioridade(6);
    }

    public String getDescricao() {
        return descricao;
    }
}
