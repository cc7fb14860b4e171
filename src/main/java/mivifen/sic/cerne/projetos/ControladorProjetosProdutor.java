/*
 * Saves a project for the producer side through the inherited repositorioProjetos. A project with
 * an id that the repository can load is updated in place; every other project goes through
 * armazenaProjeto. There, a project the repository does not report as existing is refused with
 * ProjetoExistenteException if recuperarProjeto already finds one with the same title, edital and
 * proponent.
 */
package mivifen.sic.cerne.projetos;

public class ControladorProjetosProdutor extends ControladorProjetosAbstrato 
{
	@Override
	public boolean salvarProjeto(Projeto projeto) throws ProjetoExistenteException, StatusProjetoException
	{
		boolean retorno = false;
		
		if (projeto.getId() != null) {
			if ((repositorioProjetos.recuperarProjeto(projeto.getId())) != null){ 
				retorno = repositorioProjetos.atualizarProjeto(projeto);
			}else{
				retorno = armazenaProjeto(projeto, retorno);
			}			
		} else {
			retorno = armazenaProjeto(projeto, retorno);
		}
		
		return retorno;
	}

	private boolean armazenaProjeto(Projeto projeto, boolean meioretorno)
		throws ProjetoExistenteException, StatusProjetoException {
		boolean retorno;
		// The incoming flag is only a starting value, because both branches below overwrite it
		// with the repository's answer.
		retorno = meioretorno;
		// When the repository reports the project as existing, any copy stored under its id is
		// removed before storing. The result is what armazenarProjeto returns.
		if (repositorioProjetos.existe(projeto)) {
			Projeto antigo = repositorioProjetos.recuperarProjeto(projeto.getId());
			
			if (antigo != null) {
				repositorioProjetos.removerProjeto(antigo);
			}
			
			retorno = repositorioProjetos.armazenarProjeto(projeto);
		} else {
			if(recuperarProjeto(projeto.getTitulo(), projeto.getEdital(), projeto.getProponente()).size() > 0)
				throw new ProjetoExistenteException();
			
			retorno = repositorioProjetos.armazenarProjeto(projeto);
		}
		return retorno;
	}
}
