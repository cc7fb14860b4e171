/*
 * Row of Adicionar, Editar and Remover buttons with Alt mnemonics A, E and R, laid out by JPanel's
 * default FlowLayout in the order they are added. Each click goes to its fire method, which hands
 * one BotoesEvent to every BotoesListener registered through addBeanBotoesDialogoEditarListener.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesListener;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class BeanBotoesEditarHorizontal extends JPanel {

    /**
     * Registered listeners, each at most once; add and remove are synchronized, and dispatch works
     * on a clone.
     */
    private Vector botoesListeners = new Vector();
    private JButton btnAdicionar = null;
    private JButton btnEditar = null;
    private JButton btnRemover = null;

    public BeanBotoesEditarHorizontal() {
        super();
        initialize();
    }

    private void initialize() {
        // Under a parent's layout manager the preferred size comes from FlowLayout instead. That
        // size is 3 × 116 plus four 5-pixel gaps, or 368, wide, and 34 plus two 5-pixel gaps, or
        // 44, tall, both within 404 by 47.
        this.setSize(404, 47);
        // Null constraints suit FlowLayout, which places components left to right in add order.
        this.add(getBtnAdicionar(), null);
        this.add(getBtnEditar(), null);
        this.add(getBtnRemover(), null);
    }

    private JButton getBtnAdicionar() {
        if (btnAdicionar == null) {
            btnAdicionar = new JButton();
            btnAdicionar.setPreferredSize(new Dimension(116,34));
            btnAdicionar.setText("Adicionar");
            // Alt+A clicks the button, reaching the same action listener as a mouse click.
            btnAdicionar.setMnemonic(java.awt.event.KeyEvent.VK_A);
            btnAdicionar.setMaximumSize(new Dimension(116,34));
            btnAdicionar.setMinimumSize(new Dimension(116,34));
            btnAdicionar.setPreferredSize(new Dimension(116,34));
            btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/adicionar.png")));
            btnAdicionar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    fireBtnAdicionarClicked();
                }
            });
        }
        return btnAdicionar;
    }

    private JButton getBtnEditar() {
        if (btnEditar == null) {
            btnEditar = new JButton();
            btnEditar.setText("Editar");
            btnEditar.setPreferredSize(new Dimension(116,34));
            // Alt+E triggers Editar the same way.
            btnEditar.setMnemonic(java.awt.event.KeyEvent.VK_E);
            btnEditar.setMaximumSize(new Dimension(116,34));
            btnEditar.setMinimumSize(new Dimension(116,34));
            btnEditar.setPreferredSize(new Dimension(116,34));
            btnEditar.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/editar.png")));
            btnEditar.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    fireBtnEditarClicked();
                }
            });
        }
        return btnEditar;
    }

    private JButton getBtnRemover() {
        if (btnRemover == null) {
            btnRemover = new JButton();
            btnRemover.setText("Remover");
            btnRemover.setPreferredSize(new Dimension(116,34));
            // Alt+R triggers Remover the same way.
            btnRemover.setMnemonic(java.awt.event.KeyEvent.VK_R);
            btnRemover.setMaximumSize(new Dimension(116,34));
            btnRemover.setMinimumSize(new Dimension(116,34));
            btnRemover.setPreferredSize(new Dimension(116,34));
            btnRemover.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/remover.png")));
            btnRemover.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    fireBtnRemoverClicked();
                }
            });
        }
        return btnRemover;
    }

    /**
     * A listener already present is not added again, so one click never reaches it twice.
     */
    public synchronized void addBeanBotoesDialogoEditarListener(BotoesListener l) {
        if (!botoesListeners.contains(l)) {
            botoesListeners.addElement(l);
        }
    }

    /**
     * Removing a listener that is not registered leaves the list unchanged.
     */
    public synchronized void removeBeanBotoesDialogoEditarListener(BotoesListener l) {
        botoesListeners.removeElement(l);
    }

    private void fireBtnAdicionarClicked() {
        // Clone first so listeners may register or unregister during dispatch without affecting
        // this loop; listeners run in registration order, and nothing is built when the list is
        // empty.
        Vector tl = (Vector) botoesListeners.clone();
        int size = tl.size();
        if (size > 0) {
            BotoesEvent event = new BotoesEvent(this);
            for (int i = 0; i < size; ++i) {
                BotoesListener listener = (BotoesListener) tl.elementAt(i);
                listener.btnAdicionarClicked(event);
            }
        }
    }

    /**
     * Same snapshot dispatch, calling btnEditarClicked.
     */
    private void fireBtnEditarClicked() {
        Vector tl = (Vector) botoesListeners.clone();
        int size = tl.size();
        if (size > 0) {
            BotoesEvent event = new BotoesEvent(this);
            for (int i = 0; i < size; ++i) {
                BotoesListener listener = (BotoesListener) tl.elementAt(i);
                listener.btnEditarClicked(event);
            }
        }
    }

    /**
     * Same snapshot dispatch, calling btnRemoverClicked.
     */
    private void fireBtnRemoverClicked() {
        Vector tl = (Vector) botoesListeners.clone();
        int size = tl.size();
        if (size > 0) {
            BotoesEvent event = new BotoesEvent(this);
            for (int i = 0; i < size; ++i) {
                BotoesListener listener = (BotoesListener) tl.elementAt(i);
                listener.btnRemoverClicked(event);
            }
        }
    }
}
