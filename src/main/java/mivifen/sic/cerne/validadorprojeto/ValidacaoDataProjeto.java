/*
 * Checks a project's dates against each other and against the limits of its edital, adding each
 * failed rule as a separate error. When the start or end date is missing, only one error is
 * reported and no other rule runs; otherwise the checks are independent, so several messages can
 * appear together.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

import java.text.SimpleDateFormat;

public class ValidacaoDataProjeto extends ValidacaoProjeto{

    private static String descricao = "Datas do Projeto";

    public ResultadoValidacao validar(Projeto projeto){
        ResultadoValidacao retorno = new ResultadoValidacao(this);
        // Inside this branch the edital dates, dataInicioTotal and dataTerminoTotal are compared
        // without null checks, so they are expected to be set.
        if(projeto.getDataInicio() != null && projeto.getDataTermino() != null) {
            if(projeto.getDataInicio().compareTo(projeto.getDataTermino()) > 0)
                retorno.adicionarErro("Data para o Início do Projeto Posterior a Data para Término!");

            if(projeto.getDataInicio().compareTo(projeto.getEdital().getDataMinimaInicioExecucao()) < 0)
                retorno.adicionarErro("Data para o Início da Execução do Projeto é Anterior a Data Mínima para Início de Projetos do Edital!");

            if(projeto.getDataInicio().compareTo(projeto.getEdital().getDataMaximaInicioExecucao()) > 0)
                retorno.adicionarErro("Data para o Início da Execução do Projeto é Posterior ao Limite do Edital");

            // The total period must enclose the incentivized one: total start no later than
            // dataInicio, total end no earlier than dataTermino.
            if(projeto.getDataInicioTotal().compareTo(projeto.getDataInicio()) > 0)
                retorno.adicionarErro("Data para o Início Total do Projeto é Posterior a Data de Início Do Período Incentivado");

            if(projeto.getDataTermino().compareTo(projeto.getEdital().getDataLimiteTerminoExecucao()) > 0)
                retorno.adicionarErro("Data para o Término da Execução do Projeto é Posterior ao Limite do Edital");

            if(projeto.getDataTerminoTotal().compareTo(projeto.getDataTermino()) < 0)
                retorno.adicionarErro("Data para o Término Total do Projeto é Anterior a Data de Término Do Período Incentivado");
                
            // Runs only when start is strictly before end; equal or reversed dates skip the
            // one-year limit.
            if (projeto.getDataInicio().compareTo(projeto.getDataTermino()) < 0)
            {
            	// Both dates are rendered as dd/MM/yyyy so substring(0,2), (3,5) and (6,10) give
            	// day, month and year as digits.
            	SimpleDateFormat formatador = new SimpleDateFormat ("dd/MM/yyyy");
                String dataInicio = formatador.format(projeto.getDataInicio());
               	// Because && binds tighter than ||, the check below fails when the end year
               	// exceeds the start year plus one, or is exactly one more with a later month, or
               	// the same month and a later day. Starting on day 15 of month 3 and ending on day
               	// 15 of month 3 the next year passes; day 16 fails.
               	String dataTermino = formatador.format(projeto.getDataTermino());
               	
               	// A data de término não pode passar de 1 (um) ano após a data de início
               	if (Integer.parseInt(dataTermino.substring(6,10)) > Integer.parseInt(dataInicio.substring(6,10))+1
               			||(Integer.parseInt(dataTermino.substring(6,10)) == Integer.parseInt(dataInicio.substring(6,10))+1)
               			   && Integer.parseInt(dataTermino.substring(3,5))>Integer.parseInt(dataInicio.substring(3,5))
               			||(Integer.parseInt(dataTermino.substring(6,10)) == Integer.parseInt(dataInicio.substring(6,10))+1)
               			   && Integer.parseInt(dataTermino.substring(3,5)) == Integer.parseInt(dataInicio.substring(3,5))
               			   && Integer.parseInt(dataTermino.substring(0,2))>Integer.parseInt(dataInicio.substring(0,2)))
                retorno.adicionarErro("Data para o Término do Projeto é superior a 1(um) ano da Data de Início");
            }
        }
        else
            retorno.adicionarErro("Especifique uma Data de Início e uma Data de Término do projeto válidas!");
        return retorno;
    }

    public ValidacaoDataProjeto(){
        this.setPrioridade(1);
    }

    public String getDescricao() {
        return descricao;
    }

    public boolean limitarDataTermino() {
        // Always returns false without reading any state.
        boolean retorno = false;

        return retorno;
    }

}
