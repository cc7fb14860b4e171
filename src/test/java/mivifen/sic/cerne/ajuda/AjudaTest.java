/*
 * Opens the help window and the about window and inspects them as Swing components. After each
 * help call the test waits for the event queue, so loading and scrolling have finished before the
 * page is measured.
 */
package mivifen.sic.cerne.ajuda;

import static org.junit.Assert.*;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import mivifen.sic.cerne.sobre.FrameSobre;

import org.junit.Test;

public class AjudaTest {

	/**
	 * Sleeps 300 ms and then runs an empty task with invokeAndWait, three times over (about 0.9 s
	 * in all), so events queued on the event thread, including those queued during the sleeps,
	 * have run before it returns.
	 */
	private static void esperarEventos() throws Exception {
		for (int i = 0; i < 3; i++) {
			Thread.sleep(300);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		}
	}

	@Test
	public void ajudaAbertaNaSecaoDaAba() throws Exception {
		// An empty section opens the page at its top, so the visible rectangle starts at y 0.
		UtilAjuda.exibirAjuda("");
		FrameAjuda frame = UtilAjuda.getFrameAjuda();
		esperarEventos();
		JEditorPane pagina = frame.getEdpAjuda();
		assertTrue(frame.isVisible());
		assertEquals(0, pagina.getVisibleRect().y);
		String texto = pagina.getDocument().getText(0, pagina.getDocument().getLength());
		assertTrue(texto.indexOf("Lista dos Anexos") > 0);

		UtilAjuda.exibirAjuda("12");
		esperarEventos();
		assertTrue("rolou até a seção 12", pagina.getVisibleRect().y > 0);
		// Closing only hides the frame: it is still displayable afterwards, so it was not
		// disposed.
		frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING));
		assertFalse(frame.isVisible());
		assertTrue(frame.isDisplayable());
	}

	@Test
	public void janelaSobreComNomeEVersao() {
		FrameSobre sobre = new FrameSobre();
		String textos = "";
		java.awt.Component[] comps = ((java.awt.Container) sobre.getContentPane()).getComponents();
		for (int i = 0; i < comps.length; i++)
			textos += ((javax.swing.JLabel) comps[i]).getText() + "\n";
		assertTrue(textos.indexOf("Mivifen - Formulário Eletrônico do Funcultura") >= 0);
		assertTrue(textos.indexOf("2011/2012") >= 0);
		sobre.dispose();
	}
}
