/*
 * Runs a fixed set of checks against one project. The constructor fills a sorted set with the
 * checks, and setProjeto supplies the project. validar passes the project to every check and
 * gathers each returned result in a second sorted set, which resultados and getResultados expose
 * after the run.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class ValidadorProjeto {

	private Projeto projeto;

	public Projeto getProjeto() {
		return this.projeto;
	}

	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}


	private Set avaliar;

	public ValidadorProjeto() {
		// Neither TreeSet has a comparator, so checks and results are ordered by their own
		// compareTo and must be Comparable; an element that compares equal to one already present
		// is not added.
		avaliar = new TreeSet();
		resultados = new TreeSet();
		adicionarAvaliacoes();
	}

	private void adicionarAvaliacoes() {
		  avaliar.add(new ValidacaoProdutor());
		  avaliar.add(new ValidacaoDataProjeto());
		  avaliar.add(new ValidacaoValorIncentivadoFuncultura());
		  avaliar.add(new ValidacaoLimiteElaboracaoAdministracao());
		  avaliar.add(new ValidacaoLimiteDivulgacao());
		  avaliar.add(new ValidacaoSomaParcelas());
		  
		  avaliar.add(new ValidacaoSomaParcelasFuncultura());
		  avaliar.add(new ValidacaoEmpregos());
		  avaliar.add(new ValidacaoEstrategiaAcao());
		  avaliar.add(new ValidacaoFonteOutras());
		  avaliar.add(new ValidacaoObjetivos());
		  avaliar.add(new ValidacaoPlanoDivulgacao());
		  avaliar.add(new ValidacaoValoresFontesRecurso());
		  avaliar.add(new ValidacaoPlanoDistribuicao());
		  avaliar.add(new ValidacaoEstimativaReceitas());
		  avaliar.add(new ValidacaoParametros());
	}

	public boolean validar() {
		boolean retorno = true;

		Iterator it = avaliar.iterator();
		
		// Old results are dropped first, so after a call the set holds only this run's results.
		this.resultados.clear();
		
		while (it.hasNext()) {
			ValidacaoProjeto validacao = (ValidacaoProjeto) it.next();

			ResultadoValidacao resultado = validacao.validar(projeto);
			
			// A failing check does not stop the loop: every check still runs and adds its result.
			if (!resultado.isValido()) {
				retorno = false;
				System.out.println("########### algo invalido #################" + validacao.getDescricao());
			}
			resultados.add(resultado);
		}

		return retorno;
	}
	
	
	private Set resultados;
	
	
	public Iterator resultados(){
		return resultados.iterator();
	}
	
	public Set getResultados(){
		if(this.resultados==null){
			this.resultados = new TreeSet();	
		}
		return this.resultados;
	}
}
