package mivifen.sic.cerne.ajuda;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * The help window: shows ajuda.html and scrolls it to the section asked for. Closing it only
 * hides it, so the program goes on.
 */
public class FrameAjuda extends JFrame {

	private JEditorPane edpAjuda = null;

	private boolean carregada = false;

	private String secaoPendente = null;

	public FrameAjuda() {
		super("Ajuda");
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setSize(640, 480);
		setContentPane(new JScrollPane(getEdpAjuda()));
	}

	JEditorPane getEdpAjuda() {
		if (edpAjuda == null) {
			edpAjuda = new JEditorPane();
			edpAjuda.setEditable(false);
			edpAjuda.addPropertyChangeListener("page", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					carregada = true;
					if (secaoPendente != null) {
						String s = secaoPendente;
						secaoPendente = null;
						abrir(s);
					}
				}
			});
			try {
				edpAjuda.setPage(getClass().getResource("ajuda.html"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return edpAjuda;
	}

	/**
	 * Opens the page at the section (its anchor name); "" opens it at the top.
	 */
	public void abrir(final String secao) {
		final JEditorPane pagina = getEdpAjuda();
		if (!carregada) {
			secaoPendente = (secao == null) ? "" : secao;
			return;
		}
		// The page loads asynchronously: scroll once it is there.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (secao == null || secao.equals(""))
					pagina.setCaretPosition(0);
				else
					pagina.scrollToReference(secao);
			}
		});
	}
}
