/*
 * Lists the local producers, fetches a chosen producer's projects through a
 * TarefaRecuperarProjetos on a background thread, and saves the projects the user selects. When
 * the window opens, the combo is filled from ControladorProdutores. Recuperar passes the selected
 * producer, the password and the edital from ControladorProjetosProdutor to the shared task and
 * starts a thread. The "completado" listener copies the task's list into projetos, fills the
 * one-column table and enables Confirm only when the list is not empty. Confirm maps each selected
 * row index to the same index in the task's list, saves a clone of each project through Fachada,
 * then calls ok.
 */
package mivifen.sic.produtor.gui;

import mivifen.sic.cerne.produtores.ControladorProdutores;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.ControladorProjetosAbstrato;
import mivifen.sic.cerne.projetos.ControladorProjetosProdutor;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoExistenteException;
import mivifen.sic.cerne.projetos.StatusProjetoException;
import mivifen.sic.gui.cerne.BeanBotoesDialogoEditar;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.comum.Mensagens;
import mivifen.sic.produtor.fachada.Fachada;
import mivifen.sic.produtor.ws.TarefaRecuperarProjetos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;

/**
 * Tela para recuperar um lista de projetos
 */

public class DialogoRecuperarProjeto extends ModalDialog {

	/**
	 * Created on first use by getControladorProdutores and used only to list the producers for the
	 * combo.
	 */
	private ControladorProdutores controladorProdutores;

	/**
	 * Created on first use as a ControladorProjetosProdutor; recuperarProjetos reads the edital
	 * from it.
	 */
	private ControladorProjetosAbstrato controladorProjetos;

	/**
	 * Replaced each time the window opens; it holds the same items that are placed in the combo
	 * model.
	 */
	private List produtores;
	
	/**
	 * A copy of the task's result, made on "completado"; the table rows are built from it in list
	 * order.
	 */
	private List projetos;

	private JPanel jContentPane = null;

	private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

	private JPanel pnlProdutor = null;

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private JComboBox cbxProdutores = null;

	private JPasswordField pwfSenha = null;

	private JButton btnRecuperar = null;

	private ReadOnlyTableModel mdlProjetos = null;

	private DefaultComboBoxModel mdlProdutores = null;

	private TarefaRecuperarProjetos tarefaRecuperarProjetos = null;

	private Thread threadRecuperarProjetos = null;

	private JPanel jPanel = null;

	private JTable tblProjetos = null;

	private JScrollPane scpProjetos = null;

	private JTextPane txpMensagens = null;



	/**
	 * This is the default constructor
	 */
	public DialogoRecuperarProjeto() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
			
		this.setSize(343, 278);
		this.setContentPane(getJContentPane());
		// The combo is filled on windowOpened, not in the constructor, so it reflects the
		// producers stored when the dialog is shown.
		this.addWindowListener (new WindowAdapter () {
			public void windowOpened (WindowEvent e) {
				atualizarListaProdutores ();
			}
		});
		
		
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel ();
			jContentPane
					.setLayout(new java.awt.BorderLayout());
			jContentPane.add(getBeanBotoesDialogoEditar(),
					java.awt.BorderLayout.SOUTH);
			jContentPane.add(getPnlProdutor(),
					java.awt.BorderLayout.NORTH);
			jContentPane.add(getJPanel(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes beanBotoesDialogoEditar
	 * 
	 * @return mivifen.sic.gui.cerne.BeanBotoesDialogoEditar
	 */
	private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
		if (beanBotoesDialogoEditar == null) {
			beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
			beanBotoesDialogoEditar.addBeanBotoesDialogoEditarListener(
					new BotoesDialogoEditarListener () {
						public void btnConfirmarClicked(
								BotoesDialogoEditarEvent e) {
							
							// The saving loop runs only when the table reports a selected column;
							// otherwise an error message asks the user to select a project.
							if (getTblProjetos().getSelectedColumnCount() > 0) {
								
								// Clears the pane so that only messages from this save round are
								// gathered below.
								getTxpMensagens().setText("");
								
								int[] selecionados = getTblProjetos().getSelectedRows();
								
								for (int i = 0; i < selecionados.length; i++) {
									
									// Row indices match list indices because
									// atualizarListaProjetos adds one row per project in list
									// order. For example, with projects [A, B], row 1 selects B
									// from the task's list, not from the projetos field.
									Projeto projeto = (Projeto) getTarefaRecuperarProjetos().getProjetos().get(selecionados[i]);
									
									// The clone is what gets saved, so the object held in the
									// task's list is not passed to Fachada.
									projeto = (Projeto) projeto.clone();
									
									try {									
										Fachada.getInstance().salvarProjeto(projeto);
										
									} catch (ProjetoExistenteException e1) {
										// A duplicate project adds its message as a new line and
										// waits one second, then the loop continues with the next
										// selected row.
										getTxpMensagens().setText(getTxpMensagens().getText() + e1.getMessage() + "\n");
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e2) {
											e2.printStackTrace();
										}
									} catch (StatusProjetoException e1) {
										// A status error shows a message dialog, and the loop also
										// moves on to the next row.
										Mensagens.mensagemErro(e1);
										e1.printStackTrace();
									}
								}
								System.out.println("OK");
								// ok is reached after every selected row has been tried, whether
								// or not any save failed.
								ok();								
								
							} else
								Mensagens.mensagemErro("Selecione Algum Projeto!");
						}

						public void btnCancelarClicked(
								BotoesDialogoEditarEvent e) {
							abort ();
						}
					});
		
			// Confirm starts disabled; only the "completado" listener enables it, and only for a
			// non-empty result.
			beanBotoesDialogoEditar.getBtnConfirmar().setEnabled(false);
		}
		return beanBotoesDialogoEditar;
	}

	/**
	 * This method initializes pnlProdutor
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlProdutor() {
		// Row 0 holds the label and the producer combo spanning columns 1 and 2. Row 1 holds the
		// label, a non-stretched password field anchored west, and Recuperar in column 2. Row 2 is
		// the message pane across all three columns.
		if (pnlProdutor == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridy = 2;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.weighty = 1.0D;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridwidth = 3;
			
			jLabel1 = new JLabel();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			
			pnlProdutor = new JPanel();
			pnlProdutor.setLayout(new GridBagLayout());
			// A fixed preferred height keeps this NORTH panel from growing, so extra dialog height
			// goes to the project table in CENTER.
			pnlProdutor.setPreferredSize(new Dimension(110, 110));
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			jLabel.setText("Produtor:");
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			jLabel1.setText("Senha:");
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.gridwidth = 2;
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.fill = GridBagConstraints.NONE;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints8.gridx = 2;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			pnlProdutor.add(jLabel, gridBagConstraints3);
			pnlProdutor.add(jLabel1, gridBagConstraints5);
			pnlProdutor.add(getCbxProdutores(), gridBagConstraints6);
			pnlProdutor.add(getPwfSenha(), gridBagConstraints7);
			pnlProdutor.add(getBtnRecuperar(), gridBagConstraints8);
			pnlProdutor.add(getTxpMensagens(), gridBagConstraints2);
		}
		return pnlProdutor;
	}

	/**
	 * This method initializes cbxProdutores
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCbxProdutores() {
		if (cbxProdutores == null) {
			cbxProdutores = new JComboBox();
			cbxProdutores.setModel(this.getMdlProdutores());
		}
		return cbxProdutores;
	}

	/**
	 * This method initializes pwfSenha
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getPwfSenha() {
		if (pwfSenha == null) {
			pwfSenha = new JPasswordField();
			// Fixed at 19 pixels high, between 80 and 120 pixels wide, so that the Recuperar
			// button fits beside it.
			pwfSenha.setPreferredSize(new java.awt.Dimension(80,19));
			pwfSenha.setMinimumSize(new java.awt.Dimension(80,19));
			pwfSenha.setMaximumSize(new java.awt.Dimension(120,19));
		}
		return pwfSenha;
	}

	/**
	 * This method initializes btnRecuperar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnRecuperar() {
		if (btnRecuperar == null) {
			btnRecuperar = new JButton();
			btnRecuperar.setPreferredSize(new java.awt.Dimension(120,19));
			btnRecuperar.setMaximumSize(new java.awt.Dimension(120,19));
			btnRecuperar.setMinimumSize(new java.awt.Dimension(120,19));
			btnRecuperar.setText("Recuperar");
			btnRecuperar.addActionListener(new ActionListener () {
				public void actionPerformed (ActionEvent e) {
					recuperarProjetos ();
				}
			});

		}
		return btnRecuperar;
		
	}

	protected void recuperarProjetos() {
		
		// The combo item is cast straight to Produtor because atualizarListaProdutores fills the
		// model with the objects from listarProdutores.
		this.getTarefaRecuperarProjetos().setProdutor((Produtor) this.getCbxProdutores().getSelectedItem());
		this.getTarefaRecuperarProjetos().setSenha(new String (this.getPwfSenha().getPassword()));
		// Producer, password and edital are all set on the shared task before the thread starts,
		// so the worker reads this click's values.
		this.getTarefaRecuperarProjetos().setEdital(this.getControladorProjetos().getEdital());
		
		// A Thread runs only once, so a finished one is dropped and getThreadRecuperarProjetos
		// creates a new instance for this click.
		if (this.threadRecuperarProjetos != null && !this.threadRecuperarProjetos.isAlive()) {
			this.threadRecuperarProjetos = null;
		}
		this.getThreadRecuperarProjetos().start();	
						
	}

	/**
	 * This method initializes mdlProjetos
	 * 
	 * @return mivifen.sic.gui.cerne.util.ReadOnlyTableModel
	 */
	private ReadOnlyTableModel getMdlProjetos() {
		if (mdlProjetos == null) {
			mdlProjetos = new ReadOnlyTableModel();
			// One column only; each row holds a project's title.
			mdlProjetos.setColumnIdentifiers(new Object[] {"Título"});
		}
		return mdlProjetos;
	}
	
	public List getProjetos() {
		return projetos;
	}

	public void setProjetos(List projetos) {
		this.projetos = projetos;
	}

	/**
	 * Clearing the model first means reopening the window does not duplicate entries; items are
	 * added in the order listarProdutores returns them.
	 */
	private void atualizarListaProdutores() {

		this.produtores = this.getControladorProdutores().listarProdutores();
		this.getMdlProdutores().removeAllElements();
		Iterator it = this.produtores.iterator();
		Object produtor = null;
		while (it.hasNext()) {
			produtor = it.next();
			this.getMdlProdutores().addElement(produtor);
		}	
	}

	/**
	 * @return Returns the controladorProdutores.
	 */
	public ControladorProdutores getControladorProdutores() {
		if (this.controladorProdutores == null) {
			this.controladorProdutores = new ControladorProdutores();
		}
		return controladorProdutores;
	}

	/**
	 * @return Returns the controladorProjetos.
	 */
	public ControladorProjetosAbstrato getControladorProjetos() {
		if (this.controladorProjetos == null) {
			this.controladorProjetos = new ControladorProjetosProdutor();
		}
		return controladorProjetos;
	}

	/**
	 * This method initializes mdlProdutores
	 * 
	 * @return javax.swing.DefaultComboBoxModel
	 */
	private DefaultComboBoxModel getMdlProdutores() {
		if (mdlProdutores == null) {
			mdlProdutores = new DefaultComboBoxModel();
		}
		return mdlProdutores;
	}

	/**
	 * @return Returns the tarefaRecuperarProjetos.
	 */
	private TarefaRecuperarProjetos getTarefaRecuperarProjetos() {
		// The task is created and its listeners are registered only once; every thread from
		// getThreadRecuperarProjetos runs this same instance.
		if (tarefaRecuperarProjetos == null) {
			tarefaRecuperarProjetos = new TarefaRecuperarProjetos ();
		
			tarefaRecuperarProjetos.addPropertyChangeListener (
					"error",
					new PropertyChangeListener () {
						public void propertyChange (PropertyChangeEvent e) {
							// The error text replaces the pane's content; Confirm and the table
							// are left as they were.
							Exception ex = (Exception) e.getNewValue ();
							getTxpMensagens ().setText (
									Mensagens.textoMensagemWS (ex));
							Mensagens.beep ();
						}});
						
					tarefaRecuperarProjetos.addPropertyChangeListener(
								"completado",
								new PropertyChangeListener() {
									public void propertyChange(PropertyChangeEvent e) {
										// The LinkedList copy means later changes to the task's
										// list do not alter projetos.
										DialogoRecuperarProjeto.this.projetos = new LinkedList (
												DialogoRecuperarProjeto.this.tarefaRecuperarProjetos.getProjetos ());
										// With an empty result, only the message changes: the
										// table is not refreshed and Confirm keeps its previous
										// state.
										if ( DialogoRecuperarProjeto.this.projetos.size() > 0) {
											atualizarListaProjetos();
											getTxpMensagens ().setText (
													"Selecione os Projetos que Deseja Salvar e Clique em Confirmar");
													Mensagens.beep();
													getBeanBotoesDialogoEditar ().getBtnConfirmar().setEnabled(true);
										}
										else {
											getTxpMensagens().setText ("Não Há Projetos Deste Produtor.");
											Mensagens.beep();
										}
									}
								});
								
						
						}

					return tarefaRecuperarProjetos;
				}

				protected void atualizarListaProjetos() {
			
					// Rows are edited directly in the model's data vector; fireTableDataChanged
					// then tells the table to repaint with the new row count.
					Vector dados = this.getMdlProjetos ().getDataVector ();
					dados.clear();
					Iterator it = this.projetos.iterator ();
					while (it.hasNext ()) {
						Projeto p = (Projeto) it.next ();
						Vector linha = new Vector();
						linha.add(p.getTitulo());
						dados.add(linha);
					}
					this.getMdlProjetos().fireTableDataChanged ();
			
				}

				/**
				 * @return Returns the threadRecuperarProjetos.
				 */
				private Thread getThreadRecuperarProjetos() {
					// Wraps the shared task; recuperarProjetos clears this field once the previous
					// thread has finished.
					if (threadRecuperarProjetos == null) {
						threadRecuperarProjetos = new Thread(getTarefaRecuperarProjetos());
					}
					return threadRecuperarProjetos;
				}

				/**
				 * This method initializes jPanel
				 * 
				 * @return javax.swing.JPanel
				 */
				private JPanel getJPanel() {
					// Holds only the scroll pane, which fills all the space left in the dialog's
					// CENTER area.
					if (jPanel == null) {
						GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
						jPanel = new JPanel();
						jPanel.setLayout(new GridBagLayout());
						gridBagConstraints9.gridx = 0;
						gridBagConstraints9.gridy = 0;
						gridBagConstraints9.weightx = 1.0;
						gridBagConstraints9.weighty = 1.0;
						gridBagConstraints9.fill = GridBagConstraints.BOTH;
						gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
						jPanel.add(getScpProjetos(), gridBagConstraints9);
					}
					return jPanel;
				}

				/**
				 * This method initializes tblProjetos
				 * 
				 * @return javax.swing.JTable
				 */
				private JTable getTblProjetos() {
					if (tblProjetos == null) {
						tblProjetos = new JTable();
						// The table shows the read-only model, so rows change only through
						// atualizarListaProjetos.
						tblProjetos.setModel(this.getMdlProjetos());
					}
					return tblProjetos;
				}

				/**
				 * This method initializes scpProjetos
				 * 
				 * @return javax.swing.JScrollPane
				 */
				private JScrollPane getScpProjetos() {
					if (scpProjetos == null) {
						scpProjetos = new JScrollPane();
						scpProjetos.setViewportView(getTblProjetos());
					}
					return scpProjetos;
				}

				/**
				 * This method initializes txpMensagens
				 * 
				 * @return javax.swing.JTextPane
				 */
				private JTextPane getTxpMensagens() {
					if (txpMensagens == null) {
						txpMensagens = new JTextPane();
						// The small preferred and minimum sizes let the grid weights, not the
						// text, decide how much space the pane gets.
						txpMensagens.setPreferredSize(new java.awt.Dimension(10,10));
						txpMensagens.setMinimumSize(new java.awt.Dimension(10,10));
						txpMensagens.setBackground(SystemColor.controlHighlight);
						txpMensagens.setText("Selecione o Produtor, informe a senha e clique em Recuperar.");
					}
					return txpMensagens;
				}

}
