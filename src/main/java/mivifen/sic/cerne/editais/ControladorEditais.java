/*
 * Passes listing, saving and removal of Edital objects to a Hibernate-backed repository created in
 * the constructor.
 */
package mivifen.sic.cerne.editais;

import java.util.List;

public class ControladorEditais {

	private InterfaceRepositorioEditais repositorioEditais;
	
	public ControladorEditais(){
		super();
		repositorioEditais = new RepositorioEditaisHibernate();
	}
	
	public List listarEditais(){
		
		return repositorioEditais.listarEditais();
		
	}
	
	/**
	 * Updates when the repository says the edital already exists, otherwise stores it, and returns
	 * the repository's result.
	 */
	public boolean salvarEdital(Edital lp){
		boolean retorno = false;
			if (repositorioEditais.existe(lp))
				retorno = repositorioEditais.atualizarEdital(lp);
			else
				retorno = repositorioEditais.armazenarEdital(lp);	
		return retorno;
	}
	
	public boolean removerEdital(Edital lp){
		
		return repositorioEditais.removerEdital(lp);
		
	}
	
}
