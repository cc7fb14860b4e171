/*
 * Copies records between the application's default database and an HSQLDB file database inside a
 * chosen folder, in either direction. pump() opens the folder database, picks source and target
 * from the export flag, and hands them to doPump, which lists each kind of record through
 * repositories bound to the source and writes them one at a time into the target. Each record gets
 * its own transaction, so a failed record is rolled back and counted in falhas while the copy goes
 * on. Projects are copied last, after every other list.
 */
package mivifen.sic.produtor.backup;

import mivifen.sic.cerne.editais.RepositorioEditaisHibernate;
import mivifen.sic.cerne.fontesderecurso.RepositorioFontesDeRecursoHibernate;
import mivifen.sic.cerne.hibernate.HibernateUtil;
import mivifen.sic.cerne.produtores.RepositorioImpedimentosHibernate;
import mivifen.sic.cerne.produtores.RepositorioProdutoresHibernate;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.RepositorioFormasDeRepasseHibernate;
import mivifen.sic.cerne.projetos.RepositorioProjetosHibernate;
import mivifen.sic.cerne.projetos.RepositorioSituacoesHibernate;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class DatabasePump {
	private boolean export;
	private String pastaDestino;
	
	private HibernateUtil local;
	private HibernateUtil externo;
	/**
	 * Count of records that failed to copy in the current pump() run; reset at its start and
	 * checked at its end.
	 */
	private int falhas;
	
	private static final String prefixUrl = "jdbc:hsqldb:file:";
	/**
	 * Joined with prefixUrl around the folder, e.g. "/tmp/teste" gives
	 * "jdbc:hsqldb:file:/tmp/teste/sicdb" where the separator is "/".
	 */
	private static final String suffixUrl = File.separator + "sicdb";
	
	public DatabasePump(boolean export, String pastaDestino) {
		this.export = export;
		this.pastaDestino = pastaDestino;
	}
	
	public void pump() {
		local = HibernateUtil.getDefaultInstance();
		externo = new HibernateUtil();
		falhas = 0;
		
		try {
			// Only the connection URL of the new instance is changed, pointing it at the folder's
			// sicdb files; a failure here is printed and the copy still runs.
			externo.getConfiguration().setProperty("hibernate.connection.url", prefixUrl + pastaDestino + suffixUrl);
		} catch (HibernateException e) {
			e.printStackTrace();
		}
		
		// export true sends local data to the folder; false brings the folder's data back into the
		// local database.
		if(export)
			doPump(local, externo);
		else
			doPump(externo, local);
		// Shutting the folder's database down puts all that was copied on disk and releases it.
		externo.fecharBanco();
		// Records that did copy stay committed; the exception only reports how many were lost.
		if (falhas > 0)
			throw new RuntimeException(falhas + " registro(s) não copiado(s)!");
	}

	/**
	 * Reads go through repositories bound to origem, while writes use destino's session directly,
	 * so one call moves data in one direction only.
	 */
	private void doPump(HibernateUtil origem, HibernateUtil destino) {
		RepositorioProjetosHibernate repositorioProjetosOrigem = new RepositorioProjetosHibernate();
		RepositorioEditaisHibernate repositorioEditaisOrigem = new RepositorioEditaisHibernate();
		RepositorioFontesDeRecursoHibernate repositorioFontesDeRecursoOrigem = new RepositorioFontesDeRecursoHibernate();
		RepositorioImpedimentosHibernate repositorioImpedimentosOrigem = new RepositorioImpedimentosHibernate();
		RepositorioFormasDeRepasseHibernate repositorioFormasDeRepasseOrigem = new RepositorioFormasDeRepasseHibernate();
		RepositorioProdutoresHibernate repositorioProdutoresHibernate = new RepositorioProdutoresHibernate();
		RepositorioSituacoesHibernate repositorioSituacoesHibernate = new RepositorioSituacoesHibernate();		

		repositorioProjetosOrigem.setHibernateUtil(origem);
		repositorioEditaisOrigem.setHibernateUtil(origem);
		repositorioFontesDeRecursoOrigem.setHibernateUtil(origem);
		repositorioImpedimentosOrigem.setHibernateUtil(origem);
		repositorioFormasDeRepasseOrigem.setHibernateUtil(origem);
		repositorioProdutoresHibernate.setHibernateUtil(origem);
		repositorioSituacoesHibernate.setHibernateUtil(origem);
		
		// saveOrUpdateCopy copies the detached object's state onto a target row with the same
		// identifier, or stores a new copy when there is none.
		List editais = repositorioEditaisOrigem.listarEditais();
		for(Iterator it = editais.iterator(); it.hasNext();) {
			try {
				destino.beginTransaction();
				destino.currentSession().saveOrUpdateCopy(it.next());
				destino.commit();
			} catch (HibernateException e) {
				destino.rollback();
				falhas++;
				e.printStackTrace();
			}

			// Runs after success and failure alike, so the target's session is closed after every
			// record.
			destino.forceCloseSession();
		}
		
		List fontes = repositorioFontesDeRecursoOrigem.listarFontesDeRecurso();
		for(Iterator it = fontes.iterator(); it.hasNext();) {
			try {
				destino.beginTransaction();
				destino.currentSession().saveOrUpdateCopy(it.next());
				destino.commit();
			} catch (HibernateException e) {
				destino.rollback();
				falhas++;
				e.printStackTrace();
			}

			destino.forceCloseSession();
		}
		
		List impedimentos = repositorioImpedimentosOrigem.listarImpedimentos();
		for(Iterator it = impedimentos.iterator(); it.hasNext();) {
			try {
				destino.beginTransaction();
				destino.currentSession().saveOrUpdateCopy(it.next());
				destino.commit();
			} catch (HibernateException e) {
				destino.rollback();
				falhas++;
				e.printStackTrace();
			}

			destino.forceCloseSession();
		}
		
		List formas = repositorioFormasDeRepasseOrigem.listarFormasDeRepasse();
		for(Iterator it = formas.iterator(); it.hasNext();) {
			try {
				destino.beginTransaction();
				destino.currentSession().saveOrUpdateCopy(it.next());
				destino.commit();
			} catch (HibernateException e) {
				destino.rollback();
				falhas++;
				e.printStackTrace();
			}

			destino.forceCloseSession();
		}
		
		List produtores = repositorioProdutoresHibernate.listarProdutores();
		for(Iterator it = produtores.iterator(); it.hasNext();) {
			try {
				destino.beginTransaction();
				destino.currentSession().saveOrUpdateCopy(it.next());
				destino.commit();
			} catch (HibernateException e) {
				destino.rollback();
				falhas++;
				e.printStackTrace();
			}

			destino.forceCloseSession();
		}
		
		List situacoes = repositorioSituacoesHibernate.listarSituacoes();
		for(Iterator it = situacoes.iterator(); it.hasNext();) {
			try {
				destino.beginTransaction();
				destino.currentSession().saveOrUpdateCopy(it.next());
				destino.commit();
			} catch (HibernateException e) {
				destino.rollback();
				falhas++;
				e.printStackTrace();
			}

			destino.forceCloseSession();
		}
		
		// Projects are cloned and passed to save() rather than saveOrUpdateCopy, unlike every
		// other list above.
		List projetos = repositorioProjetosOrigem.listarProjetos();
		for(Iterator it = projetos.iterator(); it.hasNext();) {
			try {
				destino.beginTransaction();
				Projeto projeto = (Projeto) it.next();
				Projeto p2 = (Projeto) projeto.clone();
				destino.currentSession().save(p2);
				destino.commit();
			} catch (HibernateException e) {
				destino.rollback();
				falhas++;
				e.printStackTrace();
			}

			destino.forceCloseSession();
		}
	}

	/**
	 * Exports the local database into /tmp/teste.
	 */
	public static void main(String[] args) {
		DatabasePump dbpump = new DatabasePump(true, "/tmp/teste");
		dbpump.pump();
	}
}
