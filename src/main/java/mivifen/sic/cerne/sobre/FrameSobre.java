/*
 * Fixed window with two centred lines, the program name and its version, inside a 20-pixel empty
 * border.
 */
package mivifen.sic.cerne.sobre;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * The Ajuda > Sobre window: the program's name and version.
 */
public class FrameSobre extends JFrame {

	public FrameSobre() {
		super("Sobre");
		// Closing disposes of the window instead of hiding it, unlike the help frame, which only
		// hides.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JPanel pnlSobre = new JPanel(new GridLayout(2, 1));
		pnlSobre.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		pnlSobre.add(new JLabel("Mivifen - Formulário Eletrônico do Funcultura", SwingConstants.CENTER));
		pnlSobre.add(new JLabel("Versão 2011/2012", SwingConstants.CENTER));
		setContentPane(pnlSobre);
		// pack sizes the window to the labels and border first, because
		// setLocationRelativeTo(null) centres it using its current size.
		pack();
		setLocationRelativeTo(null);
	}
}
