/*
 * Saves, updates, removes and looks up Impedimento records through Hibernate, using the
 * transaction and session helpers it inherits. Each write opens a transaction and runs one save,
 * delete or update; it commits when that call returns true, rolls back otherwise, and returns the
 * flag.
 */
package mivifen.sic.cerne.produtores;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

/**
 * Implementacao de repositorio de impedimentos usando Hibernate.
 *  
 */
public class RepositorioImpedimentosHibernate extends RepositorioHibernate
		implements InterfaceRepositorioImpedimentos {
	
	public RepositorioImpedimentosHibernate() {
		super();
	}
	
	public boolean armazenarImpedimento(Impedimento impedimento) {
		boolean sucesso = false;

		// The identifier is fetched before the transaction opens and replaces any id the
		// impedimento already has.
		Long id = this.nextIdentifier(Impedimento.class);

		this.beginTransaction();

		impedimento.setId(id);
		sucesso = this.save(impedimento);

		if (!sucesso) {
			this.rollback();
		} else {
			this.commit();
		}

		return sucesso;
	}

	public boolean removerImpedimento(Impedimento impedimento) {
		boolean sucesso = false;
		this.beginTransaction();

		sucesso = this.delete(impedimento);

		if (!sucesso) {
			this.rollback();
		} else {
			this.commit();
		}

		return sucesso;
	}

	public boolean atualizarImpedimento(Impedimento impedimento) {
		boolean sucesso = false;
		this.beginTransaction();

		sucesso = this.update(impedimento);

		if (!sucesso) {
			this.rollback();
		} else {
			this.commit();
		}

		return sucesso;
	}

	public List listarImpedimentos() {
		List retorno;

		try {
			this.beginTransaction();
			// Results are sorted by descricao ascending; on HibernateException the transaction is
			// rolled back and null is returned, so callers must tell null apart from an empty
			// list.
			retorno = this.getSession().createCriteria(Impedimento.class).addOrder(
					Order.asc("descricao")).list();
			this.commit();

		} catch (HibernateException ex) {
			ex.printStackTrace();
			this.rollback();
			retorno = null;
		}
		return retorno;
	}

	public Impedimento recuperarImpedimento(String descricao) {
		Impedimento retorno = null;
		try {
			this.beginTransaction();
			List impedimentos = this.getSession().createCriteria(Impedimento.class).add(
					Expression.eq("descricao", descricao)).list();
			this.commit();

			// When several records share the descricao only the first is returned; no match or a
			// HibernateException gives null.
			if (impedimentos.size() > 0) {
				retorno = (Impedimento) impedimentos.get(0);
			}

		} catch (HibernateException ex) {
			this.rollback();
			retorno = null;
		}
		return retorno;
	}

	/**
	 * Verifica se um impedimento já está armazenado.
	 * @uml.property  name="impedimento"
	 */
	public boolean existe(Impedimento impedimento) {
		boolean retorno = false;
		// An impedimento with no id counts as not stored without querying; otherwise get by its id
		// decides.
		if (impedimento.getId() != null) {
			this.beginTransaction();
			Impedimento impedimentoSalvo = (Impedimento) this.get(Impedimento.class, impedimento
					.getId());
			this.commit();
			
			if (impedimentoSalvo != null) {
				retorno = true;
			}
		}
		return retorno;
	}

}
