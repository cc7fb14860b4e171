/*
 * Right-aligned Confirmar and Encerrar buttons for an edit dialog. Once the panel is placed inside
 * a window, findDialog makes Confirmar the window's default button and maps Escape to a click on
 * Encerrar, so mouse, Enter and Escape all end in the same action listeners. Those listeners relay
 * each click to every registered BotoesDialogoEditarListener through the two fire methods.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class BeanBotoesDialogoEditar extends JPanel {
    /**
     * Registered listeners, each at most once; add and remove are synchronized, and the fire
     * methods iterate over a clone.
     */
    private Vector botoesListeners = new Vector();
    private JButton btnConfirmar = null;
    private JButton btnCancelar = null;

	public BeanBotoesDialogoEditar() {
		super();
		initialize();
	}

	private void initialize() {
                FlowLayout flowLayout1 = new FlowLayout();
                this.setLayout(flowLayout1);
                // 266 wide fits both 125-pixel buttons with FlowLayout's default 5-pixel gaps: 5 +
                // 125 + 5 + 125 + 5 = 265.
                this.setSize(266, 34);
                flowLayout1.setAlignment(FlowLayout.RIGHT);
                this.add(getBtnConfirmar(), null);
                this.add(getBtnCancelar(), null);
                // Binding needs the window's root pane, which cannot be reached from the
                // constructor because the panel has no parent yet, so it waits until the panel
                // gains an ancestor.
                this.addAncestorListener(new AncestorListener() {
                    public void ancestorAdded(AncestorEvent e) {
                        findDialog(e);
                    }

                    public void ancestorMoved(AncestorEvent e) {
                    }

                    public void ancestorRemoved(AncestorEvent e) {
                    }
                });

        }

                /**
                 * Walks up from the ancestor to the first RootPaneContainer. If none is
                 * found, nothing is bound. This runs on every ancestorAdded, and put replaces the
                 * same key, so repeats do not stack bindings.
                 */
                protected void findDialog(AncestorEvent evt) {
                    Container cont = evt.getAncestor();
                    RootPaneContainer rootPaneOwner = null;
                    while(cont != null && rootPaneOwner == null) {
                        if(cont instanceof RootPaneContainer) {
                           rootPaneOwner = (RootPaneContainer)cont;
                        }
                        cont = cont.getParent();
                    }
                    String cancelKey = "cancel";
                    if(null != rootPaneOwner) {
                            // Enter anywhere in the window then clicks btnConfirmar, whose action
                            // listener fires btnConfirmarClicked.
                            rootPaneOwner.getRootPane().setDefaultButton(btnConfirmar);
                            // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the
                            // window holds focus.
                            rootPaneOwner.getRootPane().getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                            KeyEvent.VK_ESCAPE, 0), cancelKey);

                    // doClick routes Escape through btnCancelar's own action listener, so
                    // listeners receive the same btnCancelarClicked as for a mouse click.
                    rootPaneOwner.getRootPane().getActionMap().put(cancelKey, new AbstractAction() {
                                    public void actionPerformed(ActionEvent e) {
                                        btnCancelar.doClick();
                                    }
                            });
                    }

                }
	
	public JButton getBtnConfirmar() {
		if (btnConfirmar == null) {
			btnConfirmar = new JButton();
			btnConfirmar.setText("Confirmar");
			// Alt+C clicks the button too, through the same action listener.
			btnConfirmar.setMnemonic(KeyEvent.VK_C);
                        btnConfirmar.setToolTipText("Confirmar");
			btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/confirmar.png")));
                        btnConfirmar.setMaximumSize(new Dimension(125,25));
                        btnConfirmar.setMinimumSize(new Dimension(125,25));
                        btnConfirmar.setPreferredSize(new Dimension(125,25));
                        btnConfirmar.addKeyListener(new KeyAdapter(){
                            public void keyReleased(KeyEvent e){
                                // When btnConfirmar is the default button, the root pane already
                                // clicks it on Enter and the action listener fires; firing here as
                                // well would notify listeners twice, so this path covers only the
                                // case where no window made it the default.
                                if(e.getKeyCode() == KeyEvent.VK_ENTER && !btnConfirmar.isDefaultButton()){
                                    fireBtnConfirmarClicked();
                                }
                            }
                        });
                        btnConfirmar.addActionListener(new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                fireBtnConfirmarClicked();
                            }

                        });
		}
		return btnConfirmar;
	}

	public JButton getBtnCancelar() {
		if (btnCancelar == null) {
			btnCancelar = new JButton();
			// Alt+E clicks Encerrar through its action listener.
			btnCancelar.setMnemonic(KeyEvent.VK_E);
			btnCancelar.setText("Encerrar");
                        btnCancelar.setToolTipText("Encerrar");
                        btnCancelar.setPreferredSize(new Dimension(125,25));

			btnCancelar.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/cancelar.png")));
                        btnCancelar.setMaximumSize(new Dimension(125,25));
                        btnCancelar.setMinimumSize(new Dimension(125,25));
                        btnCancelar.addActionListener(new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                fireBtnCancelarClicked();
                            }

                        });
		}
		return btnCancelar;
	}
        public synchronized void addBeanBotoesDialogoEditarListener(BotoesDialogoEditarListener l) {
            // Adding a listener already present is ignored, so it is never notified twice per
            // click.
            if (!botoesListeners.contains(l))
                botoesListeners.addElement(l);
        }
        public synchronized void removeBeanBotoesDialogoEditarListener(BotoesDialogoEditarListener l) {
            botoesListeners.removeElement(l);
	}

        private void fireBtnConfirmarClicked() {
            // The copy lets a listener add or remove listeners during dispatch without changing
            // this loop; listeners are called in registration order.
            Vector tl = (Vector) botoesListeners.clone();
            int size = tl.size();
            // With no listeners, no event object is built.
            if (size > 0) {
                BotoesDialogoEditarEvent event = new  BotoesDialogoEditarEvent(this);
                for (int i = 0; i < size ; ++i) {
                        BotoesDialogoEditarListener listener = (BotoesDialogoEditarListener)tl.elementAt(i);
                    listener.btnConfirmarClicked(event);
                }
            }
	}
        private void fireBtnCancelarClicked() {
            // Same snapshot dispatch as the confirm path, calling btnCancelarClicked instead.
            Vector tl = (Vector) botoesListeners.clone();
            int size = tl.size();
            if (size > 0) {
                BotoesDialogoEditarEvent event = new  BotoesDialogoEditarEvent(this);
                for (int i = 0; i < size ; ++i) {
                        BotoesDialogoEditarListener listener = (BotoesDialogoEditarListener)tl.elementAt(i);
                    listener.btnCancelarClicked(event);
                }
            }
	}
}
