/*
 * Builds a fixed-size panel with an add button above a remove button and turns each click into a
 * BotoesEvent for every registered BotoesListener. The constructor places the buttons through the
 * lazy getters, and each getter wires its button to the matching fire method. One Vector of
 * listeners is shared by the synchronized add and remove methods and by the fire methods, which
 * notify a copy of it. Both button images are loaded from the classpath when the panel is
 * constructed.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class BeanBotoesLista extends JPanel{

	/**
	 * Only the add method puts entries here, so it holds BotoesListener objects, and they are
	 * called in the order they were registered.
	 */
	private Vector botoesListeners = new Vector();
	private JButton btnAdicionar = null;
	private JButton btnRemover = null;

    /**
     * This is the default constructor
     */
    public BeanBotoesLista() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        GridBagConstraints restricoesRemover = new GridBagConstraints();
        GridBagConstraints restricoesAdicionar = new GridBagConstraints();
        this.setLayout(new GridBagLayout());
        this.setSize(120, 140);
        this.setPreferredSize(new Dimension(120, 140));
        this.setMinimumSize(new Dimension(120, 140));
        restricoesAdicionar.gridx = 0;
        restricoesAdicionar.gridy = 0;
        restricoesAdicionar.weightx = 1.0D;
        restricoesAdicionar.weighty = 1.0D;
        restricoesRemover.gridx = 0;
        // Row 1 is left empty, and GridBagLayout gives an empty row no height, so the buttons sit
        // in adjacent rows. Fill stays NONE, so each button is centred in its cell. The equal 1.0
        // weights split spare height evenly: 140 minus two 34-high buttons leaves 72, so each row
        // gets 36 extra.
        restricoesRemover.gridy = 2;
        restricoesRemover.weightx = 1.0D;
        restricoesRemover.weighty = 1.0D;
        this.add(getBtnAdicionar(), restricoesAdicionar);
        this.add(getBtnRemover(), restricoesRemover);
    }

    /**
     * This method initializes btnAdicionar
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnAdicionar() {
        // The button is created only on the first call, so its click listener is attached once
        // however often the getter runs.
        if (btnAdicionar == null) {
            btnAdicionar = new JButton();
            btnAdicionar.setText("Adicionar");
            btnAdicionar.setMaximumSize(new Dimension(116, 34));
            btnAdicionar.setMinimumSize(new Dimension(116, 34));
            btnAdicionar.setPreferredSize(new Dimension(116, 34));
            btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/adicionar.png")));
            btnAdicionar.addActionListener(new ActionListener() {

            	public void actionPerformed(ActionEvent e){
            		fireBtnAdicionarClicked();
            	}
            });
          
        }
        return btnAdicionar;
    }

    /**
     * This method initializes btnRemover
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnRemover() {
        if (btnRemover == null) {
            btnRemover = new JButton();
            btnRemover.setText("Remover");
            btnRemover.setPreferredSize(new Dimension(116, 34));
            btnRemover.setMaximumSize(new Dimension(116, 34));
            btnRemover.setMinimumSize(new Dimension(116, 34));
            btnRemover.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/remover.png")));
            btnRemover.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent e){
            		fireBtnRemoverClicked();
            	}
            });
        }
        return btnRemover;
    }
    
    public synchronized void addBeanBotoesDialogoEditarListener(BotoesListener l) {
        // A listener already present, compared with equals, is ignored, so it is never notified
        // twice for one click.
        if (botoesListeners.contains(l)) {
            return;
        } else {
            botoesListeners.addElement(l);
        }
    }

    public synchronized void removeBeanBotoesDialogoEditarListener(BotoesListener l) {
        // Removing a listener that was never added leaves the list unchanged.
        botoesListeners.removeElement(l);
    }

    private void fireBtnAdicionarClicked() {
        Vector tl;
        int size;

        // Notifying a copy lets a listener add or remove listeners during the call without
        // disturbing this loop. Such changes take effect from the next click.
        tl = (Vector) botoesListeners.clone();
        size = tl.size();

        if (size > 0) {
            // A single event, whose source is this panel, is shared by all listeners for the
            // click.
            BotoesEvent event = new BotoesEvent(this);
            int i;
            BotoesListener listener;
            for (i = 0; i < size; i++) {
                listener = (BotoesListener)tl.elementAt(i);
                listener.btnAdicionarClicked(event);
            }
        }
    }

    private void fireBtnRemoverClicked() {
        Vector tl;
        int size;

        tl = (Vector) botoesListeners.clone();
        size = tl.size();

        if (size > 0) {
            BotoesEvent event = new BotoesEvent(this);
            int i;
            BotoesListener listener;
            for (i = 0; i < size; i++) {
                listener = (BotoesListener)tl.elementAt(i);
                listener.btnRemoverClicked(event);
            }
        }
    }


}
