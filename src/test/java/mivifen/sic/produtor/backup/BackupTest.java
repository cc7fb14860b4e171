/*
 * Checks a round trip of the project database through DatabasePump and the completeness of
 * Projeto.clone. A saved project with one place and one team member is exported to a temporary
 * folder, removed from the live database, then imported back and reread with its children and
 * default lists. The clone test fills every one-argument setter of a simple type by reflection,
 * then compares each simple getter on the original and the copy.
 */
package mivifen.sic.produtor.backup;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Date;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.cerne.projetos.IntegranteEquipeProjeto;
import mivifen.sic.cerne.projetos.LocalDeExecucao;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.RepositorioProjetosHibernate;
import mivifen.sic.produtor.fachada.Fachada;

import org.junit.Test;

public class BackupTest {

	/**
	 * Linear search of the listed projects by exact title. It returns null when none matches,
	 * which the test uses to prove the removal.
	 */
	private static Projeto reabrir(String titulo) {
		for (Object o : Fachada.getInstance().listarProjetos())
			if (titulo.equals(((Projeto) o).getTitulo()))
				return (Projeto) o;
		return null;
	}

	@Test
	public void exportarEImportarDeVolta() throws Exception {
		BancoDeTeste.novo();
		Fachada fachada = Fachada.getInstance();
		fachada.inicializar();
		Projeto projeto = mivifen.sic.cerne.projetos.ProjetoBuilder.getInstance().getProjetoVazio();
		projeto.setTitulo("Backup");
		projeto.setDataInicio(new Date());
		projeto.setDataTermino(new Date());
		projeto.setPeriodoCronograma("Semanas");
		LocalDeExecucao local = new LocalDeExecucao();
		local.setNome("Teatro");
		local.setMunicipio("Recife");
		projeto.addLocalDeExecucao(local);
		IntegranteEquipeProjeto integrante = new IntegranteEquipeProjeto();
		integrante.setNome("Ana");
		integrante.setFuncao("Diretora");
		projeto.addEquipe(integrante);
		// Adding one place and one team member lets the import be checked for child rows, not just
		// the project row.
		assertTrue(fachada.salvarProjeto(projeto));

		File pasta = Files.createTempDirectory("backup").toFile();
		// true selects export. The folder must then hold sicdb.script and no sicdb.lck, which the
		// assertion reads as the folder's database having been closed.
		new DatabasePump(true, pasta.getPath()).pump();
		assertTrue(new File(pasta, "sicdb.script").exists());
		assertFalse("banco da pasta fechado", new File(pasta, "sicdb.lck").exists());

		// The removal goes through the repository and is checked. After that, the import is the
		// only way the project can reappear.
		assertTrue(new RepositorioProjetosHibernate().removerProjeto(reabrir("Backup")));
		assertNull(reabrir("Backup"));

		// false selects import from the same folder back into the live database.
		new DatabasePump(false, pasta.getPath()).pump();
		Projeto restaurado = reabrir("Backup");
		assertNotNull(restaurado);
		assertEquals("Semanas", restaurado.getPeriodoCronograma());
		assertEquals("Recife", ((LocalDeExecucao) restaurado.getLocaisDeExecucao().iterator().next()).getMunicipio());
		assertEquals("Ana", ((IntegranteEquipeProjeto) restaurado.getEquipe().iterator().next()).getNome());
		// The five metas and seven fontes of a new project are expected on the restored one, so
		// the defaults survive the round trip.
		assertEquals(5, restaurado.getMetas().size());
		assertEquals(7, restaurado.getFontesDeRecursoProjeto().size());
		assertEquals("001/2026", restaurado.getEdital().getNumero());
	}

	/**
	 * Every plain field set on a project reads the same on its clone.
	 */
	@Test
	public void cloneGuardaOsCamposLidos() throws Exception {
		Projeto projeto = new Projeto();
		Method[] metodos = Projeto.class.getMethods();
		for (int i = 0; i < metodos.length; i++) {
			Method m = metodos[i];
			if (!m.getName().startsWith("set") || m.getParameterTypes().length != 1)
				continue;
			Class tipo = m.getParameterTypes()[0];
			// Each value is derived from the setter's name, so fields of one type get distinct
			// values. For example, setTitulo gets the String "setTitulo", and an int setter gets
			// its name's length. Types outside this list keep null, and their setters are skipped.
			Object valor = null;
			if (tipo == String.class)
				valor = m.getName();
			else if (tipo == Date.class)
				valor = new Date(1000000L * m.getName().length());
			else if (tipo == Integer.class || tipo == int.class)
				valor = new Integer(m.getName().length());
			else if (tipo == Long.class)
				valor = new Long(m.getName().length());
			else if (tipo == BigDecimal.class)
				valor = new BigDecimal("12.34");
			else if (tipo == boolean.class)
				valor = Boolean.TRUE;
			if (valor != null)
				m.invoke(projeto, new Object[] { valor });
		}
		Projeto copia = (Projeto) projeto.clone();
		projeto.getMetas();
		for (int i = 0; i < metodos.length; i++) {
			Method m = metodos[i];
			Class tipo = m.getReturnType();
			// Only no-argument get/is methods returning these same types are compared, by equals,
			// with the getter's name as the failure message.
			boolean simples = tipo == String.class || tipo == Date.class || tipo == Integer.class
					|| tipo == int.class || tipo == Long.class || tipo == BigDecimal.class || tipo == boolean.class;
			if ((m.getName().startsWith("get") || m.getName().startsWith("is")) && m.getParameterTypes().length == 0
					&& simples)
				assertEquals(m.getName(), m.invoke(projeto, null), m.invoke(copia, null));
		}
		// The String setter received its own name, so the copy's period must read
		// "setPeriodoCronograma".
		assertEquals("setPeriodoCronograma", copia.getPeriodoCronograma());
	}
}
