/*
 * Tests the project life cycle through the Fachada singleton, on one database prepared once for
 * the class. The cases are: a blank project built from the seeded edital, save and reopen, update
 * of an existing row, repeated seeding of reference data, and removal of a child item. Projects
 * are found again only by title through listarProjetos. All tests share the database, so each uses
 * its own title.
 */
package mivifen.sic.produtor.fachada;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.cerne.editais.RepositorioEditaisHibernate;
import mivifen.sic.cerne.fontesderecurso.RepositorioFontesDeRecursoHibernate;
import mivifen.sic.cerne.projetos.LocalDeExecucao;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoBuilder;
import mivifen.sic.cerne.projetos.RepositorioSituacoesHibernate;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * New, save and reopen, update, through Fachada as the main window uses it; the refused save is
 * in FramePrincipalTest.
 */
public class FachadaProjetosTest {

	private static Fachada fachada;

	/**
	 * Runs once for the class. Every test then shares this database, so rows saved by one test
	 * stay visible to the next.
	 */
	@BeforeClass
	public static void banco() throws Exception {
		BancoDeTeste.novo();
		fachada = Fachada.getInstance();
		fachada.inicializar();
	}

	static Projeto novoProjeto(String titulo) {
		Projeto projeto = ProjetoBuilder.getInstance().getProjetoVazio();
		projeto.setTitulo(titulo);
		// Start is 60 days and end 300 days from now (86400000 ms is one day), so both dates lie
		// ahead and the end follows the start.
		projeto.setDataInicio(new Date(System.currentTimeMillis() + 86400000L * 60));
		projeto.setDataTermino(new Date(System.currentTimeMillis() + 86400000L * 300));
		return projeto;
	}

	/**
	 * Returns the first listed project with exactly this title, or null. salvarEReabrir expects
	 * the result not to be the instance that was saved.
	 */
	static Projeto reabrir(String titulo) {
		for (Iterator it = Fachada.getInstance().listarProjetos().iterator(); it.hasNext();) {
			Projeto p = (Projeto) it.next();
			if (titulo.equals(p.getTitulo()))
				return p;
		}
		return null;
	}

	@Test
	public void novoProjetoVemDoEditalDoArquivoDeDados() {
		Projeto projeto = ProjetoBuilder.getInstance().getProjetoVazio();
		assertEquals("001/2026", projeto.getEdital().getNumero());
		assertEquals(3, projeto.getEdital().getAreasCulturais().size());
		assertEquals(5, projeto.getEdital().getEnquadramentos().size());
		// The check is > 0 rather than >= 0, so the tag must come after the term's first
		// character.
		assertTrue(projeto.getEdital().getTermoResponsabilizacao().indexOf("<PRODUTOR/>") > 0);
		assertEquals(7, projeto.getFontesDeRecursoProjeto().size());
		assertEquals(5, projeto.getMetas().size());
	}

	@Test
	public void salvarEReabrir() throws Exception {
		Projeto projeto = novoProjeto("Salvar e Reabrir");
		assertTrue(fachada.salvarProjeto(projeto));
		Projeto reaberto = reabrir("Salvar e Reabrir");
		assertNotNull(reaberto);
		// A different instance shows the project was read back rather than handed back from
		// memory.
		assertNotSame(projeto, reaberto);
		// Compared as milliseconds, so only the instant matters, not which Date class the load
		// returns.
		assertEquals(projeto.getDataTermino().getTime(), reaberto.getDataTermino().getTime());
		assertEquals("001/2026", reaberto.getEdital().getNumero());
		assertEquals(7, reaberto.getFontesDeRecursoProjeto().size());
		assertEquals(5, reaberto.getMetas().size());
		assertEquals("Plano Básico de Divulgação",
				((mivifen.sic.cerne.projetos.Anexo) reaberto.getListaAnexos().iterator().next()).getDocumento());
	}

	@Test
	public void atualizarGuardaUmaLinhaSo() throws Exception {
		assertTrue(fachada.salvarProjeto(novoProjeto("Atualizar")));
		// The count is taken after the first save, so an update that inserted a new row instead
		// would raise it by one.
		int antes = fachada.listarProjetos().size();
		Projeto reaberto = reabrir("Atualizar");
		reaberto.setTitulo("Atualizado");
		assertTrue(fachada.salvarProjeto(reaberto));
		assertEquals(antes, fachada.listarProjetos().size());
		assertNull(reabrir("Atualizar"));
		assertNotNull(reabrir("Atualizado"));
	}

	@Test
	public void dadosDeReferenciaSemeadosUmaVez() {
		// Both inicializar methods run again after the class setup. The expected counts of one
		// edital, three situações and seven fontes show that repeated seeding adds nothing.
		fachada.inicializar();
		new RepositorioSituacoesHibernate();
		new RepositorioSituacoesHibernate().inicializar();
		assertEquals(1, new RepositorioEditaisHibernate().getQuantidade().intValue());
		assertEquals(3, new RepositorioSituacoesHibernate().listarSituacoes().size());
		assertEquals(7, new RepositorioFontesDeRecursoHibernate().listarFontesDeRecurso().size());
	}

	@Test
	public void filhoRemovidoNoFormularioSomeAoReabrir() throws Exception {
		Projeto projeto = novoProjeto("Locais");
		LocalDeExecucao recife = new LocalDeExecucao();
		recife.setNome("Teatro");
		recife.setMunicipio("Recife");
		LocalDeExecucao olinda = new LocalDeExecucao();
		olinda.setNome("Praça");
		olinda.setMunicipio("Olinda");
		projeto.addLocalDeExecucao(recife);
		projeto.addLocalDeExecucao(olinda);
		assertTrue(fachada.salvarProjeto(projeto));
		Projeto reaberto = reabrir("Locais");
		assertEquals(2, reaberto.getLocaisDeExecucao().size());
		// The item is removed through the reopened set's own iterator, as the form would. The
		// second save must then drop that row.
		for (Iterator it = reaberto.getLocaisDeExecucao().iterator(); it.hasNext();)
			if ("Olinda".equals(((LocalDeExecucao) it.next()).getMunicipio()))
				it.remove();
		assertTrue(fachada.salvarProjeto(reaberto));
		// The set is copied into a list for indexed access.
		List locais = new java.util.ArrayList(reabrir("Locais").getLocaisDeExecucao());
		assertEquals(1, locais.size());
		assertEquals("Recife", ((LocalDeExecucao) locais.get(0)).getMunicipio());
	}
}
