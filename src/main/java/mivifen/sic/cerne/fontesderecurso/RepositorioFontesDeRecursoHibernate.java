/*
 * Persists funding sources through the Hibernate base repository. Each store, remove and update
 * runs between beginTransaction and either commit or rollback, chosen by the base call's result.
 * inicializar walks the prototype registry and stores each source whose number is not yet in the
 * database, so repeated runs add no duplicates. Existence checks are lookups by number.
 */
package mivifen.sic.cerne.fontesderecurso;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class RepositorioFontesDeRecursoHibernate extends RepositorioHibernate implements
		InterfaceRepositorioFontesDeRecurso {

	public void inicializar() {
		Iterator iterator = FonteDeRecursoPrototype.getInstance().getIterator(); 
		while (iterator.hasNext()) {
			FonteDeRecurso fonte = (FonteDeRecurso)iterator.next();
			if (!existe(fonte.getNumero().intValue())) {
				armazenarFonteDeRecurso(fonte);
			}
		}
	}

	public boolean armazenarFonteDeRecurso(FonteDeRecurso fonteDeRecurso) {
		boolean sucesso = false;
		// The base save also calls beginTransaction and commit. The inner begin does nothing while
		// a transaction is open, so the inner commit ends it, and the outer commit finds none and
		// returns true.
		beginTransaction();
		sucesso = save(fonteDeRecurso);
		if (sucesso == false) {
			rollback();	
		} else {
			commit();
		}
		return sucesso;
	}
	
	public boolean removerFonteDeRecurso(FonteDeRecurso fonteDeRecurso) {
		boolean sucesso = false;
		beginTransaction();
		sucesso = delete(fonteDeRecurso);
		if (sucesso == false) {
			rollback();	
		} else {
			commit();
		}
		return sucesso;
	}
	
	public boolean atualizarFonteDeRecurso(FonteDeRecurso fonteDeRecurso) {
		boolean sucesso = false;
		beginTransaction();
		sucesso = update(fonteDeRecurso);
		if (sucesso == false) {
			rollback();	
		} else {
			commit();
		}
		return sucesso;
	}

	public boolean existe(FonteDeRecurso fonteDeRecurso) {
		boolean retorno = false;
		// A source with no number counts as absent without any query.
		if (fonteDeRecurso.getNumero() != null) {
			retorno = existe(fonteDeRecurso.getNumero().intValue());
		}
		return retorno;	
	}

	public List listarFontesDeRecurso() {
		List retorno;
		try {
			beginTransaction();
			// Returns null, not an empty list, when Hibernate throws.
			retorno = getSession().createCriteria(FonteDeRecurso.class).list();
			commit();
		} catch (HibernateException ex) {
			retorno = null;
			rollback();
		} 
		return retorno;
	}
	
	public FonteDeRecurso recuperarFonteDeRecurso(int numero) {
		FonteDeRecurso retorno = null;
		beginTransaction();
		retorno = (FonteDeRecurso) get(FonteDeRecurso.class, new Integer(numero));
		commit();
		return retorno;
	}
	
	public boolean existe(int numero) {
		if (recuperarFonteDeRecurso(numero) != null)
			return true;
		else
			return false;
	}
}
