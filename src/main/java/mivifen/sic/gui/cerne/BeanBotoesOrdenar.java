/*
 * Presents up and down arrow buttons stacked in a narrow panel and sends each click to registered
 * BotoesOrdenarListener objects. A click calls subirClicked or descerClicked with a
 * BotoesOrdenarEvent whose source is the panel. The constructor places the lazily built buttons,
 * which carry their icons and click handlers, in a two-row grid. Listeners live in a Vector that
 * the synchronized add and remove methods edit and that the fire methods copy before notifying.
 * The add and remove method names follow the pattern BeanBotoesOrdenarBeanInfo relies on.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.gui.cerne.util.BotoesOrdenarEvent;
import mivifen.sic.gui.cerne.util.BotoesOrdenarListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class BeanBotoesOrdenar extends JPanel{

	private Vector botoesListeners = new Vector();
	private JButton btnSubir = null;
	private JButton btnDescer = null;

	/**
	 * This is the default constructor
	 */
	public BeanBotoesOrdenar() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		GridBagConstraints restricoesDescer = new GridBagConstraints();
		GridBagConstraints restricoesSubir = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		// No preferred size is set, so the layout's own size applies where a parent honours it:
		// width 5+32+5 = 42 and height 2 × (10+32+10) = 104. With all weights at zero, the pair
		// stays centred in any larger area, such as 58 by 322.
		this.setSize(58, 322);
		
		restricoesSubir.gridx=0;
		restricoesSubir.gridy=0;
		// The 10-pixel top and bottom insets leave 20 pixels between the two buttons.
		restricoesSubir.insets = new Insets(10,5,10,5);
		
		restricoesDescer.gridx=0;
		restricoesDescer.gridy=1;
		restricoesDescer.insets = new Insets(10,5,10,5);
		this.add(getBtnSubir(), restricoesSubir);
		this.add(getBtnDescer(), restricoesDescer);
	}

	/**
	 * This method initializes btnSubir
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnSubir() {
		// The button is built only once; later calls return the same button and add no second
		// listener.
		if (btnSubir == null) {
			btnSubir = new JButton();
			btnSubir.setMaximumSize(new Dimension(32, 32));
			btnSubir.setMinimumSize(new Dimension(32, 32));
			btnSubir.setPreferredSize(new Dimension(32, 32));
			btnSubir.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/seta_cima.png")));
			
			btnSubir.addActionListener(new ActionListener() {
            	
            	public void actionPerformed(ActionEvent e){
            		fireSubirClicked();
            	}
            });
		}
		return btnSubir;
	}

	/**
	 * This method initializes btnDescer
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnDescer() {
		if (btnDescer == null) {
			btnDescer = new JButton();
			btnDescer.setPreferredSize(new Dimension(32, 32));
			btnDescer.setMaximumSize(new Dimension(32, 32));
			btnDescer.setMinimumSize(new Dimension(32, 32));
			btnDescer.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/seta_baixo.png")));
			
			btnDescer.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent e){
            		fireDescerClicked();
            	}
            });
		}
		return btnDescer;
	}
	
    public synchronized void addBotoesOrdenarListener(BotoesOrdenarListener l) {
        // A listener already registered is not added again, so one click notifies it only once.
        if (botoesListeners.contains(l)) {
            return;
        } else {
            botoesListeners.addElement(l);
        }
    }

    public synchronized void removeBotoesOrdenarListener(BotoesOrdenarListener l) {
        botoesListeners.removeElement(l);
    }

    private void fireSubirClicked() {
        Vector tl;
        int size;

        // Notifying a copy lets listeners register or unregister during the call without affecting
        // this pass.
        tl = (Vector) botoesListeners.clone();
        size = tl.size();

        if (size > 0) {
            BotoesOrdenarEvent event = new BotoesOrdenarEvent(this);
            int i;
            BotoesOrdenarListener listener;
            for (i = 0; i < size; i++) {
                listener = (BotoesOrdenarListener)tl.elementAt(i);
                listener.subirClicked(event);
            }
        }
    }

    private void fireDescerClicked() {
        Vector tl;
        int size;

        tl = (Vector) botoesListeners.clone();
        size = tl.size();

        if (size > 0) {
            BotoesOrdenarEvent event = new BotoesOrdenarEvent(this);
            int i;
            BotoesOrdenarListener listener;
            for (i = 0; i < size; i++) {
                listener = (BotoesOrdenarListener)tl.elementAt(i);
                listener.descerClicked(event);
            }
        }
    }
	
}
