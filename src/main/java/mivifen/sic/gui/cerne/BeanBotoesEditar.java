/*
 * Vertical column of Adicionar, Editar and Remover buttons. Each button's action listener calls
 * its own fire method, which passes a new BotoesEvent to every registered BotoesListener. The
 * registration methods are named addBeanBotoesDialogoEditarListener and
 * removeBeanBotoesDialogoEditarListener but take a BotoesListener.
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

public class BeanBotoesEditar extends JPanel {
	/**
	 * Registered listeners, each at most once; the fire methods dispatch over a clone.
	 */
	private Vector botoesListeners = new Vector();
	private JButton btnAdicionar = null;
	private JButton btnEditar = null;
	private JButton btnRemover = null;
	public BeanBotoesEditar() {
		super();
		initialize();
	}
	private void initialize() {
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		// Preferred height 140 leaves 38 pixels over the three 34-pixel buttons (3 × 34 = 102),
		// which GridBagLayout shares among the rows by weight.
		this.setSize(120, 140);
		this.setPreferredSize(new Dimension(120, 140));
		this.setMinimumSize(new Dimension(120, 80));
		this.setMaximumSize(new Dimension(120, 140));
		// All three constraints put one button per row in column 0 with weight 1.0 each, so spare
		// space is split evenly; fill stays NONE and anchor CENTER, so each button keeps its 116
		// by 34 size, centred in its cell.
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.weighty = 1.0;
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 1;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.weighty = 1.0;
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 2;
		gridBagConstraints11.weightx = 1.0;
		gridBagConstraints11.weighty = 1.0;
		// Row position comes from gridy, not from the order of these add calls.
		this.add(getBtnAdicionar(), gridBagConstraints9);
		this.add(getBtnEditar(), gridBagConstraints10);
		this.add(getBtnRemover(), gridBagConstraints11);
	}
	private JButton getBtnAdicionar() {
		if (btnAdicionar == null) {
			btnAdicionar = new JButton();
			btnAdicionar.setText("Adicionar");
			btnAdicionar.setMaximumSize(new Dimension(116,34));
			btnAdicionar.setMinimumSize(new Dimension(116,34));
			btnAdicionar.setPreferredSize(new Dimension(116,34));
			// The absolute path is resolved from the classpath root, so the image has to be
			// packaged under that path.
			btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/adicionar.png")));
			btnAdicionar.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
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
			btnEditar.setMaximumSize(new Dimension(116,34));
			btnEditar.setMinimumSize(new Dimension(116,34));
			btnEditar.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/editar.png")));
			btnEditar.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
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
			btnRemover.setMinimumSize(new Dimension(116,34));
			btnRemover.setMaximumSize(new Dimension(116,34));
			btnRemover.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/remover.png")));
			btnRemover.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					fireBtnRemoverClicked();
				}

			});
		}
		return btnRemover;
	}
	/**
	 * A listener already registered is not added again.
	 */
	public synchronized void addBeanBotoesDialogoEditarListener(BotoesListener l) {
		if (!botoesListeners.contains(l))
			botoesListeners.addElement(l);
	}
	/**
	 * Removes the listener if present; otherwise nothing changes.
	 */
	public synchronized void removeBeanBotoesDialogoEditarListener(BotoesListener l) {
		botoesListeners.removeElement(l);
	}
	private void fireBtnAdicionarClicked() {
		// Snapshot so a listener that adds or removes listeners during dispatch does not disturb
		// this loop; listeners run in registration order, and no event is built when none are
		// registered.
		Vector tl = (Vector) botoesListeners.clone();
		int size = tl.size();
		if (size > 0) {
			BotoesEvent event = new  BotoesEvent(this);
			for (int i = 0; i < size ; ++i) {
				BotoesListener listener = (BotoesListener)tl.elementAt(i);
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
			BotoesEvent event = new  BotoesEvent(this);
			for (int i = 0; i < size ; ++i) {
				BotoesListener listener = (BotoesListener)tl.elementAt(i);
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
			BotoesEvent event = new  BotoesEvent(this);
			for (int i = 0; i < size ; ++i) {
				BotoesListener listener = (BotoesListener)tl.elementAt(i);
				listener.btnRemoverClicked(event);
			}
		}
	}
}
