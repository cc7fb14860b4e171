/*
 * Gives each thread its own Hibernate session, transaction and in-transaction flag, kept in
 * ThreadLocal fields, over one lazily built SessionFactory. beginTransaction opens the thread's
 * session if needed and starts a transaction only when the flag shows none running. commit and
 * rollback clear the flag and close the session, so the next begin opens a fresh one. Building the
 * factory also runs a setup statement and registers a shutdown hook. fecharBanco drops the
 * factory, so the next currentSession builds it again.
 */
package mivifen.sic.cerne.hibernate;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.cfg.Configuration;

public class HibernateUtil {

	private final ThreadLocal transaction = new ThreadLocal();
	/**
	 * Holds a Boolean per thread. isInTransaction reads a missing value as false, so threads other
	 * than the constructing one start outside a transaction.
	 */
	private final ThreadLocal inTransaction = new ThreadLocal();
	private SessionFactory sessionFactory = null;
	public final ThreadLocal session = new ThreadLocal();
	private Configuration configuration = null;
	private static HibernateUtil defaultInstance = null;

	public HibernateUtil() {
		setInTransaction(false);
	}

	public Session currentSession() throws HibernateException {
		Session s = (Session) session.get();
		// Open a new Session, if this Thread has none yet
		if (s == null) {
			s = getSessionFactory().openSession();
			session.set(s);
		}
		return s;
	}

	protected SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			try {
				// prepararBanco must run after the field is assigned, because executar opens its
				// session from sessionFactory.
				sessionFactory = getConfiguration().buildSessionFactory();
				prepararBanco();
			} catch (HibernateException ex) {
				throw new RuntimeException("Configuration problem: "
						+ ex.getMessage(), ex);
			}
		}
		return sessionFactory;
	}

	/**
	 * HSQLDB 1.8 delays its file writes and keeps sicdb.lck while the database is open: each commit
	 * is written at once, and the database is shut down when the program ends.
	 */
	private void prepararBanco() throws HibernateException {
		executar("SET WRITE_DELAY FALSE");
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				fecharBanco();
			}
		});
	}

	/**
	 * Shuts the database down, so all is on disk and its lock file is gone; the next session opens
	 * it again.
	 */
	public synchronized void fecharBanco() {
		if (sessionFactory != null) {
			try {
				executar("SHUTDOWN");
				sessionFactory.close();
			} catch (HibernateException ex) {
				ex.printStackTrace();
			}
			// Cleared even when shutdown throws, so the next getSessionFactory builds a new
			// factory and repeats the setup.
			sessionFactory = null;
		}
	}

	private void executar(String sql) throws HibernateException {
		// Uses a session separate from the thread's own and always closes it. An SQLException is
		// rethrown as HibernateException.
		Session s = sessionFactory.openSession();
		try {
			java.sql.Statement st = s.connection().createStatement();
			try {
				st.execute(sql);
			} finally {
				st.close();
			}
		} catch (java.sql.SQLException ex) {
			throw new HibernateException(ex);
		} finally {
			s.close();
		}
	}

	public Configuration getConfiguration() throws HibernateException {
		if (this.configuration == null) {
			this.configuration = new Configuration();
			this.configuration.configure();
		}
		return this.configuration;
	}

	public void closeSession() throws HibernateException {
		Session s = (Session) session.get();
		if (s != null)
			s.close();
		session.set(null);
	}

	public void forceCloseSession() {
		try {
			closeSession();
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
		}
	}

	/**
	 * Shared instance created on first call; RepositorioHibernate's constructor takes this one.
	 */
	public static HibernateUtil getDefaultInstance() {
		if (defaultInstance == null) {
			defaultInstance = new HibernateUtil();
		}
		return defaultInstance;
	}

	public boolean isInTransaction() {
		Boolean retorno = (Boolean) inTransaction.get();
		if (retorno != null && retorno == true) {
			return true;
		} else {
			return false;
		}
	}

	public void setInTransaction(boolean isInTransaction) {
		inTransaction.set(new Boolean(isInTransaction));
	}

	public void setTransaction(Transaction t) {
		transaction.set(t);
	}

	public Transaction getTransaction() {
		return (Transaction) transaction.get();
	}

	public boolean beginTransaction() {
		boolean retorno;
		if (!isInTransaction()) {
			try {
				this.setTransaction(this.currentSession().beginTransaction());
				this.setInTransaction(true);
			} catch (HibernateException ex) {
				ex.printStackTrace();
				// When starting fails the flag stays false and the session is dropped, so the
				// method returns false.
				this.forceCloseSession();
			}
		}
		retorno = this.isInTransaction();
		return retorno;
	}

	public boolean commit() {
		boolean retorno;
		if (isInTransaction()) {
			try {
				getTransaction().commit();
				setInTransaction(false);
				closeSession();
			} catch (HibernateException ex) {
				ex.printStackTrace();
				rollback();
			}
		}
		// True when no transaction remains open for this thread, including when none was open
		// before the call.
		retorno = this.isInTransaction();
		retorno = !retorno;
		return retorno;
	}

	public boolean rollback() {
		boolean retorno;
		// The session is always closed and the flag cleared, even if the rollback throws. In that
		// case false is returned.
		boolean falhou = false;
		if (isInTransaction()) {
			try {
				getTransaction().rollback();
			} catch (HibernateException ex) {
				ex.printStackTrace();
				falhou = true;
			} finally {
				setInTransaction(false);
				forceCloseSession();
			}
		}
		retorno = !falhou;
		return retorno;
	}
}
