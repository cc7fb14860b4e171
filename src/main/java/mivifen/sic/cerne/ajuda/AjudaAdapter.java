/*
 * Key listener that opens the help window at its fixed section whenever F1 is pressed, ignoring
 * typed and released keys.
 */
package mivifen.sic.cerne.ajuda;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class AjudaAdapter implements KeyListener {

	private String secao;

	public AjudaAdapter(String secao) {
		super();
		this.secao = secao;
	}

	public void keyTyped(KeyEvent e) {

	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1)
			UtilAjuda.exibirAjuda(secao);
	}

	public void keyReleased(KeyEvent e) {

	}

}
