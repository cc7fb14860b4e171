/*
 * Builds the main window and checks its title and menus. It then drives the save path twice, with
 * a blank new project and with a titled project lacking a period, and both saves must be refused.
 * A Respondedor answers the dialogs and records their texts. Each frame is disposed in a finally
 * so that no window outlives its test.
 */
package mivifen.sic.produtor.gui;

import static org.junit.Assert.*;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import mivifen.sic.Respondedor;

import org.junit.Test;

public class FramePrincipalTest {

	/**
	 * Menu item texts in order. A separator comes back from getItem as null and stays null in the
	 * array.
	 */
	private static String[] textos(JMenu menu) {
		String[] textos = new String[menu.getItemCount()];
		for (int i = 0; i < textos.length; i++)
			textos[i] = menu.getItem(i) == null ? null : menu.getItem(i).getText();
		return textos;
	}

	@Test
	public void janelaPrincipalComSeusMenus() {
		FramePrincipal frame = new FramePrincipal();
		try {
			assertEquals("Mivifen - Formulário Eletrônico do Funcultura", frame.getTitle());
			JMenuBar barra = frame.getJMenuBar();
			assertEquals("Projeto", barra.getMenu(0).getText());
			assertEquals("Produtor", barra.getMenu(1).getText());
			assertEquals("Ajuda", barra.getMenu(2).getText());
			String projeto = java.util.Arrays.asList(textos(barra.getMenu(0))).toString();
			// The list's toString is searched for a comma-joined run, so these four items must be
			// adjacent and in this order.
			assertTrue(projeto, projeto.indexOf("Novo, Abrir, Salvar, Fechar") >= 0);
			assertTrue(java.util.Arrays.asList(textos(barra.getMenu(2))).contains("Sobre"));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void salvarSemTituloOuPeriodoRecusado() throws Exception {
		mivifen.sic.BancoDeTeste.novo();
		FramePrincipal frame = new FramePrincipal();
		try {
			// as the window's opening does
			mivifen.sic.produtor.fachada.Fachada.getInstance().inicializar();
			frame.novoProjeto();
			// Created before salvarProjeto, so it is ready when the dialogs open. It answers Sim
			// to the confirmation, and join waits at most five seconds before its recorded
			// messages are read.
			Respondedor respostas = new Respondedor(new String[] { "Sim", null });
			assertFalse(frame.salvarProjeto());
			respostas.join(5000);
			assertEquals("Deseja Salvar o Projeto?", respostas.mensagens.get(0));
			assertEquals("Não é permitido Salvar um Projeto Sem Título", respostas.mensagens.get(1));

			mivifen.sic.cerne.projetos.Projeto semPeriodo = mivifen.sic.cerne.projetos.ProjetoBuilder.getInstance().getProjetoVazio();
			semPeriodo.setTitulo("Sem Período");
			frame.abrirProjeto(semPeriodo);
			respostas = new Respondedor(new String[] { "Sim", null });
			// A titled project passes the title check and is refused at the period, so the second
			// recorded message is the period one.
			assertFalse("o projeto fica aberto", frame.salvarProjeto());
			respostas.join(5000);
			assertEquals("O preenchimento do Período de Execução do Projeto é obrigatório!", respostas.mensagens.get(1));
		} finally {
			frame.dispose();
		}
	}
}
