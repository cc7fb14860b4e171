/*
 * Shows add and remove buttons side by side in a small panel and reports their clicks as
 * BotoesEvent notifications to registered BotoesListener objects. The getters build each button
 * once and wire its click to the matching fire method. That method calls every listener in the
 * shared Vector through a snapshot copy. Registration is synchronized and ignores a listener that
 * is already present.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesListener;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class BeanBotoesListaHorizontal extends JPanel {

	private Vector botoesListeners = new Vector();

	private JButton btnAdicionar = null;

	private JButton btnRemover = null;

	/**
	 * This is the default constructor
	 */
	public BeanBotoesListaHorizontal() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// No layout is set, so the JPanel default FlowLayout places the buttons in one row. With
		// its default 5-pixel gaps the row needs 5+93+5+93+5 = 201 wide by 5+25+5 = 35 high, which
		// fits inside 204 by 36.
		this.setPreferredSize(new Dimension(204, 36));
		this.setMinimumSize(new Dimension(204, 36));
		this.setSize(204, 36);
		// FlowLayout ignores constraints, so null is accepted here.
		this.add(getBtnAdicionar(), null);
		this.add(getBtnRemover(), null);
	}

	/**
	 * This method initializes btnAdicionar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnAdicionar() {
		// The button is built only on the first call, so the action listener is attached a single
		// time.
		if (btnAdicionar == null) {
			btnAdicionar = new JButton();
			btnAdicionar.setPreferredSize(new Dimension(93, 25));
			btnAdicionar.setMinimumSize(new Dimension(93, 25));
			btnAdicionar.setMaximumSize(new Dimension(93, 25));
			btnAdicionar.setText("Adicionar");
			btnAdicionar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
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
			btnRemover.setPreferredSize(new Dimension(93, 25));
			btnRemover.setMinimumSize(new Dimension(93, 25));
			btnRemover.setMaximumSize(new Dimension(93, 25));
			btnRemover.setText("Remover");
			btnRemover.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fireBtnRemoverClicked();
				}
			});
		}
		return btnRemover;
	}

	 public synchronized void addBeanBotoesDialogoEditarListener(BotoesListener l) {
	        if (botoesListeners.contains(l)) {
	            return;
	        } else {
	            botoesListeners.addElement(l);
	        }
	    }

	    public synchronized void removeBeanBotoesDialogoEditarListener(BotoesListener l) {
	        botoesListeners.removeElement(l);
	    }

	    private void fireBtnAdicionarClicked() {
	        Vector tl;
	        int size;

	        // Because the loop runs over a copy, a listener can change the registrations during
	        // the call without upsetting this pass.
	        tl = (Vector) botoesListeners.clone();
	        size = tl.size();

	        if (size > 0) {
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
