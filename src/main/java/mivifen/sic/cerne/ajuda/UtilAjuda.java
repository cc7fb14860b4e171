/*
 * Attaches F1 help listeners to Swing components and shows one help frame, created on first use
 * and then reused, opened at the requested section.
 */
package mivifen.sic.cerne.ajuda;

import javax.swing.JComponent;

public class UtilAjuda {

	private static FrameAjuda frameAjuda;

	protected static FrameAjuda getFrameAjuda() {
		if (frameAjuda == null)
			frameAjuda = new FrameAjuda();
		return frameAjuda;
	}

	public static void adicionarAjuda(JComponent component, String secao) {
		component.addKeyListener(new AjudaAdapter(secao));
	}

	public static void exibirAjuda(String secao) {
		getFrameAjuda().abrir(secao);
		getFrameAjuda().show();
	}
}
