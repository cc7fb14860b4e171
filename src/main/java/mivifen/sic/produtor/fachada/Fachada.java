/*
 * Single entry point for the producer application's screens, created on first use and seeding the
 * database when it is built. getInstance() builds the one Fachada, whose constructor runs
 * inicializar() to ensure fontes de recurso, situações and at least one edital exist. Project and
 * producer calls are delegated to controllers that are created lazily on first need and then kept
 * for the instance's life. Report methods build a report for the given project and open its
 * preview.
 */
package mivifen.sic.produtor.fachada;

import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.editais.RepositorioEditaisHibernate;
import mivifen.sic.cerne.fontesderecurso.RepositorioFontesDeRecursoHibernate;
import mivifen.sic.cerne.hibernate.HibernateUtil;
import mivifen.sic.cerne.produtores.CPCJaExistenteException;
import mivifen.sic.cerne.produtores.CPFCNPJJaExistenteException;
import mivifen.sic.cerne.produtores.ControladorProdutores;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.ControladorProjetosAbstrato;
import mivifen.sic.cerne.projetos.ControladorProjetosProdutor;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoExistenteException;
import mivifen.sic.cerne.projetos.RepositorioSituacoesHibernate;
import mivifen.sic.cerne.projetos.StatusProjetoException;
import mivifen.sic.gui.cerne.relatorios.RelatorioOrcamento;
import mivifen.sic.gui.cerne.relatorios.RelatorioProjeto;

import java.beans.XMLDecoder;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class Fachada {

	private ControladorProjetosAbstrato controladorProjetos;
	private ControladorProdutores controladorProdutores;

	private static Fachada instance;

	/**
	 * Synchronized so that two threads asking at once cannot each build an instance and seed the
	 * database twice.
	 */
	public synchronized static Fachada getInstance() {
		if (instance == null)
			instance = new Fachada();
		return instance;
	}

	private Fachada() {
		inicializar();
	}

	/**
	 * Public as well as run by the constructor; calling it again repeats the checks, which only
	 * add data when it is missing.
	 */
	public void inicializar() {
		new RepositorioFontesDeRecursoHibernate().inicializar();
		// Seeds the situações of previous projects when there are none, as projects brought from
		// the web service or a backup refer to them.
		new RepositorioSituacoesHibernate();
		// A fresh install gets the edital of edital.xml, with its areas and enquadramentos, copied
		// in with their ids as DatabasePump copies an edital, so that a project can be started.
		if (new RepositorioEditaisHibernate().getQuantidade().intValue() == 0) {
			// getResourceAsStream without a leading slash looks for edital.xml in this class's own
			// package.
			XMLDecoder xml = new XMLDecoder(getClass().getResourceAsStream("edital.xml"));
			HibernateUtil banco = HibernateUtil.getDefaultInstance();
			try {
				banco.beginTransaction();
				banco.currentSession().saveOrUpdateCopy(xml.readObject());
				banco.commit();
			} catch (HibernateException e) {
				// Nothing is rethrown, so the edital count stays zero and the next inicializar()
				// tries the import again.
				banco.rollback();
				e.printStackTrace();
			}
			// Closed on both the success and the failure path.
			xml.close();
		}
	}

	public void imprimirProjeto(Projeto projeto) {
		RelatorioProjeto relatorio = new RelatorioProjeto(projeto);
		relatorio.preview();
	}
	
	public void imprimirOrcamento(Projeto projeto) {
		RelatorioOrcamento relatorio = new RelatorioOrcamento(projeto);
		relatorio.preview();
	}

	public List listarProdutores() {
		return getControladorProdutores().listarProdutores();
	}

	public Produtor recuperarProdutor(String cpc, String senha) {
		return null;
	}

	/**
	 * Unlike salvarProdutor, the checked exceptions reach the caller unchanged.
	 */
	public boolean salvarProjeto(Projeto projeto)
			throws ProjetoExistenteException, StatusProjetoException {
		return getControladorProjetos().salvarProjeto(projeto);
	}

	public List listarProjetos() {
		return getControladorProjetos().listarProjetos();
	}

	/**
	 * ControladorProjetosProdutor is the implementation used behind the abstract type for this
	 * whole application.
	 */
	private ControladorProjetosAbstrato getControladorProjetos() {
		if (controladorProjetos == null)
			controladorProjetos = new ControladorProjetosProdutor();

		return controladorProjetos;
	}

	/**
	 * Created on first use and kept, so every producer call shares one controller.
	 */
	private ControladorProdutores getControladorProdutores() {
		if (controladorProdutores == null)
			controladorProdutores = new ControladorProdutores();

		return controladorProdutores;
	}

	/**
	 * A duplicate CPF/CNPJ or CPC exception is rethrown unchecked, so the caller learns
	 * that the produtor was not saved.
	 */
	public void salvarProdutor(Produtor produtor) {
		try {
			getControladorProdutores().salvarProdutor(produtor);
		} catch (CPFCNPJJaExistenteException e) {
			throw new RuntimeException(e);
		} catch (CPCJaExistenteException e) {
			throw new RuntimeException(e);
		}

	}

	public List listarComprovantes() {
		return getControladorProjetos().listarComprovantes();
	}

	public boolean armazenarComprovante(ComprovanteEnvio comprovante) {
		return getControladorProjetos().armazenarComprovante(comprovante);
	}
}
