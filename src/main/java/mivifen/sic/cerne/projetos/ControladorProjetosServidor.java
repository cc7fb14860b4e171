/*
 * Saves a project on the server side, matched by its numeric codigo rather than its id, and passes
 * version-history lookups on to the repository. When a stored project with the same codigo exists,
 * its situation and requirement flags are copied over, the edit window is checked, and then either
 * a new version is stored while the old record is deactivated, or the old record is replaced. A
 * new project is checked for a duplicate by title, edital and proponent and then given the
 * repository's next code.
 */
package mivifen.sic.cerne.projetos;

import java.util.List;

public class ControladorProjetosServidor extends ControladorProjetosAbstrato 
{

	@Override
	public boolean salvarProjeto(Projeto projeto) throws ProjetoExistenteException, StatusProjetoException
	{
		boolean retorno = false;
		Projeto antigo = null;
		
		// A codigo of 0 skips the lookup, so the project is handled as new; getCodigo must not
		// return null here.
		if (projeto.getCodigo().longValue() != 0L) {
			antigo = repositorioProjetos.recuperarProjetoPorCodigo(new CodigoProjeto(projeto.getCodigo()));
		}

		if (antigo != null) {
			
			// The flags are taken from the stored copy so that podeEditar judges the persisted
			// state and not values the caller set.
			projeto.setSituacao(antigo.getSituacao());
			projeto.setExigencias(antigo.isExigencias());

			if (!projeto.podeEditar(false)) {
				throw new StatusProjetoException("O projeto não pode ser atualizado.\n" + "O prazo para a atualização de projetos acabou." );
			}

			if (repositorioProjetos.guardarVersao(projeto, false) == true) {
				
				antigo.setAtivo(false);
				repositorioProjetos.atualizarProjeto(antigo);
				
				// The clone carries the incremented version and is stored as a separate record,
				// while the deactivated original stays in the repository.
				projeto = (Projeto) projeto.clone();
				projeto.incrementarVersao();
				retorno = repositorioProjetos.armazenarProjeto(projeto);
			}else{
				retorno = repositorioProjetos.armazenarProjeto(projeto);
					
					if(!retorno){
							throw new StatusProjetoException("Não foi Possível Salvar o Projeto");
					}else{
						
						repositorioProjetos.removerProjeto(antigo);
					}						
					
			}
		} else {
			if(recuperarProjeto(projeto.getTitulo(), projeto.getEdital(), projeto.getProponente()).size() > 0)
				throw new ProjetoExistenteException();
			
			projeto.setCodigo(repositorioProjetos.proximoCodigo().getId());
			retorno = repositorioProjetos.armazenarProjeto(projeto);
		}
		
		return retorno;
	}

	public List listarHistoricoProjeto(Projeto projeto)
	{
		return repositorioProjetos.listarHistoricoProjeto(projeto);
	}
}
