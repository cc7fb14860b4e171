package mivifen.sic.cerne.hibernate;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Properties;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.dialect.Dialect;
import net.sf.hibernate.engine.SessionImplementor;
import net.sf.hibernate.id.Configurable;
import net.sf.hibernate.id.IdentifierGenerator;
import net.sf.hibernate.id.IncrementGenerator;
import net.sf.hibernate.type.Type;

/**
 * Keeps the id an object already holds, as the repositories and DatabasePump's copies need, and
 * gives the next free one to an object saved without it (the children AreaCulturalPrototype
 * seeds).
 */
public class IdentificadorAtribuido implements IdentifierGenerator, Configurable {

	private final IncrementGenerator proximo = new IncrementGenerator();

	public void configure(Type type, Properties params, Dialect dialect) throws MappingException {
		proximo.configure(type, params, dialect);
	}

	public Serializable generate(SessionImplementor session, Object object) throws SQLException,
			HibernateException {
		Serializable id = session.getPersister(object).getIdentifier(object);
		return (id != null) ? id : proximo.generate(session, object);
	}
}
