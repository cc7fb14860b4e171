/*
 * Its constructor starts a daemon thread that polls every window ten times a second for up to 20
 * seconds. For each new JOptionPane in a showing window, it records the message and clicks, on the
 * event thread, the button named by the next answer. It stops once the number of recorded messages
 * equals the number of answers.
 */
package mivifen.sic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

/**
 * Answers the program's message dialogs in turn, as a user would: each answer is the text of the
 * button to press (null: the first button). The messages are kept in order.
 */
public class Respondedor extends Thread {
	private final String[] respostas;
	private final Set respondidos = new HashSet();
	public final List mensagens = new ArrayList();

	public Respondedor(String[] respostas) {
		this.respostas = respostas;
		setDaemon(true);
		start();
	}

	public void run() {
		long fim = System.currentTimeMillis() + 20000;
		while (mensagens.size() < respostas.length && System.currentTimeMillis() < fim) {
			Window[] janelas = Window.getWindows();
			for (int i = 0; i < janelas.length; i++) {
				JOptionPane painel = (JOptionPane) procurar(janelas[i], JOptionPane.class, null);
				// add returns false for a pane already seen, so each dialog is answered only once.
				if (janelas[i].isShowing() && painel != null && respondidos.add(painel)) {
					mensagens.add(String.valueOf(painel.getMessage()));
					final AbstractButton botao = (AbstractButton) procurar(painel, AbstractButton.class,
							respostas[mensagens.size() - 1]);
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							botao.doClick();
						}
					});
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * A depth-first search that returns the first match; when a text is given, the match is cast
	 * to AbstractButton.
	 */
	public static Component procurar(Component c, Class tipo, String texto) {
		if (tipo.isInstance(c) && (texto == null || texto.equals(((AbstractButton) c).getText())))
			return c;
		if (c instanceof Container) {
			Component[] filhos = ((Container) c).getComponents();
			for (int i = 0; i < filhos.length; i++) {
				Component achado = procurar(filhos[i], tipo, texto);
				if (achado != null)
					return achado;
			}
		}
		return null;
	}
}
