/*
 * Orders Projeto objects by title using String natural order. A null title throws
 * NullPointerException.
 */
package mivifen.sic.cerne.projetos;

import java.util.Comparator;

/**
 * Compara dois Projeto com base nos títulos.
 *
 */
public class ProjetoTituloComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		if(o1 instanceof Projeto && o2 instanceof Projeto){
			return this.compare((Projeto)o1, (Projeto)o2);
		}
		// Any argument that is not a Projeto yields -1.
		return -1;
	}
	
	public int compare(Projeto p1, Projeto p2){
		return p1.getTitulo().compareTo(p2.getTitulo());
	}

}
