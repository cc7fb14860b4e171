/*
 * Swing panel that shows and edits a Projeto held in the projeto field: its title, proponent,
 * earlier projects, cultural areas, predominant area of activity, enquadramento, execution period
 * and execution places. Components are created lazily by their getter methods and laid out once by
 * initialize, which the constructor calls. setProjeto then fills them through atualizarDados and
 * the atualizar* methods, each of which rebuilds a list, combo or table model from the project's
 * collections. Edits go back into the project as they happen, through combo listeners, focus-loss
 * handlers on the text fields, and add, edit and remove dialogs opened by button beans or by the
 * Insert, Delete and Enter keys. Table rows are built in the iteration order of the project's
 * sets, and the selection handlers map row indices back to objects through toArray in that same
 * order.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.editais.Enquadramento;
import mivifen.sic.cerne.projetos.AreaAtuacao;
import mivifen.sic.cerne.projetos.AreaCultural;
import mivifen.sic.cerne.projetos.LocalDeExecucao;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoAnterior;
import mivifen.sic.cerne.util.DataInvalidaException;
import mivifen.sic.cerne.util.MensagemException;
import mivifen.sic.cerne.util.TypeFactory;
import mivifen.sic.cerne.util.Util;
import mivifen.sic.cerne.util.UtilEntidadeOrdenada;
import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesOrdenarListener;
import mivifen.sic.gui.cerne.util.Formatadores;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Needs a project from setProjeto before any listener fires, because nearly every handler
 * dereferences projeto; the constructor builds the components but leaves projeto null.
 */
public class BeanProjetoProponente extends JPanel {

	/**
	 * Prefix joined with a per-component suffix to form the key given to UtilAjuda.adicionarAjuda,
	 * for example NOMEBEANPROJETO+"CBXAREAATUACAO".
	 */
	private static final String NOMEBEANPROJETO = "BEANPROJETOPROPONENTE_"; //$NON-NLS-1$

	private BeanBotoesEditar beanBotoesEditarLocaisExecucao = null;

	private BeanBotoesEditar beanBotoesEditarProjetosAnteriores = null;

	private BeanBotoesLista beanBotoesListaAreasCulturais = null;

	private JPanel pnlProdutor = null;

	private BeanProdutor beanProdutor = null;

	private JComboBox cbxAreaAtuacao = null;

	private JFormattedTextField ftfNomeProjeto = null;

	private JLabel lblInicio = null;

	private JLabel lblTermino = null;

	private JList lstAreasCulturais = null;

	/**
	 * Items of the predominant-area combo: the AreaAtuacao entries of the project's cultural areas
	 * that belong to the project's edital, rebuilt by atualizarAreasCulturais.
	 */
	private DefaultComboBoxModel mdlAreaPredominante = null;

	/**
	 * Backs the cultural-area JList and holds AreaCultural objects, not AreaAtuacao; its order is
	 * the sorted order of a TreeSet built from the project's set.
	 */
	private DefaultListModel mdlAreasAtuacao = null;

	private ReadOnlyTableModel mdlLocaisDeExecucao = null;

	private ReadOnlyTableModel mdlProjetosAnteriores = null;

	private JPanel pnlAreaAtuacao = null;

	private JPanel pnlAreasCulturais = null;

	private JPanel pnlLocaisExecucao = null;

	private JPanel pnlNomeProjeto = null;

	private JPanel pnlPeriodoExecucao = null;

	private JPanel pnlProjetosAnteriores = null;

	/**
	 * The project being edited; every change made in the panel is written straight into this
	 * object.
	 */
	private Projeto projeto;

	private JScrollPane scpAreasCulturais = null;

	private JScrollPane scpLocaisExecucao = null;

	private JScrollPane scpProjetosAnteriores = null;

	private SpinnerDateModel sdmFimProjeto = null;

	private SpinnerDateModel sdmInicioProjeto = null;

	private JTable tblLocaisExecucao = null;

	private JTable tblProjetosAnteriores = null;

	private JPanel pnlEnquadramento = null;

	private JComboBox cbxEnquadramento = null;

	private BeanBotoesOrdenar beanBotoesOrdenar = null;

	/**
	 * Enquadramento items offered for the current predominant area, filtered to the project's
	 * edital by atualizarEnquadramentos.
	 */
	private DefaultComboBoxModel mdlEnquadramentos = null;

	private JLabel lblDuracao = null;

	private JButton bntDetalhes = null;

	private JButton bntExigencias = null;

	private JButton bntExpandir = null;

	private JPanel jPanel1 = null;

	private JPanel jPanel2 = null;

	private MaxLengthDocument docTitulo = null;

	private JFormattedTextField ftfInicioProjeto = null;

	private JFormattedTextField ftfFimProjeto = null;

	/**
	 * Kept so that atualizarAreasCulturais and atualizarEnquadramentos, which disable the combos
	 * while repopulating them, restore them to this state instead of always enabling them.
	 */
	private boolean editable = true;

	public BeanProjetoProponente() {
		super();
		initialize();
	}

	/**
	 * Rebuilds the cultural-area list and the predominant-area combo from the project, then
	 * reconciles the stored predominant area and refreshes the enquadramentos. The combo is
	 * disabled first because its action listener writes to the project only while enabled, so the
	 * removals and additions below cannot overwrite the project's choice.
	 */
	private void atualizarAreasCulturais() {
		// Copying into a TreeSet gives the list the areas' natural sorted order, independent of
		// the order of the project's own set.
		Iterator it = new TreeSet(projeto.getAreasCulturais()).iterator();
		getCbxAreaAtuacao().setEnabled(false);
		mdlAreasAtuacao.clear();
		mdlAreaPredominante.removeAllElements();


		while (it.hasNext()) {
			AreaCultural areaCultural = (AreaCultural)it.next();
			mdlAreasAtuacao.addElement(areaCultural);
			// Only areas of activity whose edital id equals the project's edital id are offered; a
			// cultural area whose areas all belong to another edital appears in the list but adds
			// nothing to the combo.
			Iterator itAreaAtuacao = new TreeSet(areaCultural.getAreaDeAtuacao()).iterator();
			while (itAreaAtuacao.hasNext()) {
				AreaAtuacao areaAtuacao = (AreaAtuacao)itAreaAtuacao.next();
				if (areaAtuacao.getEdital().getId().equals(projeto.getEdital().getId()))
	 				mdlAreaPredominante.addElement(areaAtuacao);
			}
		}

		getCbxAreaAtuacao().setEnabled(editable);
		// Only disables the three buttons when there is nothing to choose; they are enabled again
		// by the two combo listeners once a selection is made.
		if (getCbxAreaAtuacao().getItemCount() <= 0) {
			bntExigencias.setEnabled(false);
			bntExpandir.setEnabled(false);
			bntDetalhes.setEnabled(false);
		}

		// If the stored predominant area is no longer among the offered items, for example after
		// its cultural area was removed, the project's value is cleared instead of being left on
		// an area the combo cannot show.
		if (getProjeto().getAreaPredominante() != null) {
			if (getMdlAreaPredominante().getIndexOf(getProjeto().getAreaPredominante()) != -1)
				getMdlAreaPredominante().setSelectedItem(getProjeto().getAreaPredominante());
			else getProjeto().setAreaPredominante(null);
		} else getMdlAreaPredominante().setSelectedItem(null);
		// Must run after the predominant area is settled, because the enquadramento list is
		// derived from it.
		atualizarEnquadramentos();
	}

	/**
	 * Rebuilds the enquadramento combo from the enquadramentos of the predominant area's cultural
	 * area, keeping those of the project's edital; with no predominant area the combo ends up
	 * empty. The project's stored enquadramento survives only if it is still offered.
	 */
	private void atualizarEnquadramentos() {
		getCbxEnquadramento().setEnabled(false);
		mdlEnquadramentos.removeAllElements();
		if (projeto.getAreaPredominante() != null) {
			AreaCultural areaCultural =	projeto.getAreaPredominante().getAreaCultural();
			// The TreeSet copy lists the enquadramentos in their natural sorted order.
			Iterator it = new TreeSet(areaCultural.getEnquadramento()).iterator();
			while (it.hasNext()) {
				Enquadramento enquadramento = (Enquadramento)it.next();
				if (enquadramento.getEdital().getId().equals(projeto.getEdital().getId()))
					mdlEnquadramentos.addElement(enquadramento);
			}
		}

		getCbxEnquadramento().setEnabled(editable);
		// DefaultComboBoxModel selects the first element added when nothing was selected, so this
		// clears that automatic choice; without it the first enquadramento would look chosen even
		// when the project has none. The listener ignores the resulting index of -1.
		if (getCbxEnquadramento().getItemCount() > 0) {
			getCbxEnquadramento().setSelectedIndex(-1);
		}

		// Same reconciliation as for the predominant area: keep the project's value if listed,
		// otherwise clear it in the project.
		if (getProjeto().getEnquadramento() != null) {
			if (getMdlEnquadramentos().getIndexOf(getProjeto().getEnquadramento()) != -1)
				getMdlEnquadramentos().setSelectedItem(getProjeto().getEnquadramento());
			else getProjeto().setEnquadramento(null);
		} else {
			getMdlEnquadramentos().setSelectedItem(null);
		}
	}


	/**
	 * Fills every component from the project and does nothing when no project is set. Areas are
	 * rebuilt before the combos' selections are set so the items exist when selected, and the
	 * duration label is refreshed after the dates are shown.
	 */
	private void atualizarDados() {
		if (getProjeto() != null) {
			getFtfNomeProjeto().setText(getProjeto().getTitulo());
			atualizarProjetosAnteriores();
			atualizarAreasCulturais();
			getBeanProdutor().setProdutor(getProjeto().getProponente());
			getCbxAreaAtuacao().setSelectedItem(getProjeto().getAreaPredominante());
			getCbxEnquadramento().setSelectedItem(getProjeto().getEnquadramento());
			// Dates are shown as text from Util.date2String and parsed back with Util.string2Date
			// by the focus handlers of the two date fields.
			getFtfInicioProjeto().setValue(Util.date2String(projeto.getDataInicio()));
			getFtfFimProjeto().setValue(Util.date2String(projeto.getDataTermino()));
			atualizarEstimativaDuracao();
			atualizarLocaisExecucao();
		}
	}

	/**
	 * Refreshes only the read-only producer view, for callers that changed the project's
	 * proponente outside this panel.
	 */
	public void atualizarDadosProdutor(){
		getBeanProdutor().setProdutor(getProjeto().getProponente());
	}

	/**
	 * Rebuilds the places table with one row per LocalDeExecucao: the name, then country, UF and
	 * municipality joined by slashes, so values A, B and C show as "A/B/C". Rows follow the set's
	 * iteration order, which editarLocalDeExecucao and removerLocalDeExecucao rely on when mapping
	 * a selected row back to an object.
	 */
	private void atualizarLocaisExecucao() {
		Iterator it = projeto.getLocaisDeExecucao().iterator();
		// The model's data vector is cleared and refilled in place, and fireTableDataChanged
		// afterwards makes the table re-read it.
		Vector locaisExecucao = mdlLocaisDeExecucao.getDataVector();
		locaisExecucao.clear();
		while (it.hasNext()) {
			LocalDeExecucao localDeExecucao = (LocalDeExecucao)it.next();
			Vector linha = new Vector();
			linha.add(localDeExecucao.getNome());
			linha.add(localDeExecucao.getPais() +
					"/" + localDeExecucao.getUF() + "/" + localDeExecucao.getMunicipio()); //$NON-NLS-1$ //$NON-NLS-2$
			locaisExecucao.add(linha);
		}
		mdlLocaisDeExecucao.fireTableDataChanged();
	}



	/**
	 * Rebuilds the earlier-projects table with five values per row in the column order of
	 * getMdlProjetosAnteriores: year, title, situation, approved value and raised value. Row order
	 * follows the set's iteration order, which the selection, edit, removal and reordering methods
	 * assume.
	 */
	private void atualizarProjetosAnteriores() {
		// Both money columns are formatted as Brazilian real currency whatever the user's default
		// locale is.
		NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt","BR")); //$NON-NLS-1$ //$NON-NLS-2$
		Iterator it = projeto.getProjetosAnteriores().iterator();
		Vector projetosAnteriores = mdlProjetosAnteriores.getDataVector();
		projetosAnteriores.clear();
		while (it.hasNext()) {
			ProjetoAnterior projetoAnterior = (ProjetoAnterior)it.next();
			Vector linha = new Vector();
			linha.add(projetoAnterior.getAnoProtocolado().toString());
			linha.add(projetoAnterior.getTitulo());
			linha.add(projetoAnterior.getSituacao());
			linha.add(nf.format(projetoAnterior.getValorAprovado()));
			linha.add(nf.format(projetoAnterior.getValorCaptado()));
			projetosAnteriores.add(linha);
		}
		mdlProjetosAnteriores.fireTableDataChanged();
	}

	/**
	 * This method initializes beanBotoesEditarLocaisExecucao
	 *
	 * @return BeanBotoesEditar
	 */
	private BeanBotoesEditar getBeanBotoesEditarLocaisExecucao() {
		if (beanBotoesEditarLocaisExecucao == null) {
			beanBotoesEditarLocaisExecucao = new BeanBotoesEditar();
			// Wires the three buttons to the same add, edit and remove methods that the table's
			// Insert, Enter and Delete keys call.
			beanBotoesEditarLocaisExecucao.addBeanBotoesDialogoEditarListener(new mivifen.sic.gui.cerne.util.BotoesListener() {

				public void btnAdicionarClicked(BotoesEvent e) {
					adicionarLocalDeExecucao();
				}

				public void btnEditarClicked(BotoesEvent e) {
					editarLocalDeExecucao();
				}

				public void btnRemoverClicked(BotoesEvent e) {
					removerLocalDeExecucao();
				}

			});
		}
		return beanBotoesEditarLocaisExecucao;
	}

	/**
	 * This method initializes beanBotoesEditarProjetosAnteriores
	 *
	 * @return BeanBotoesEditar
	 */
	private BeanBotoesEditar getBeanBotoesEditarProjetosAnteriores() {
		if (beanBotoesEditarProjetosAnteriores == null) {
			beanBotoesEditarProjetosAnteriores = new BeanBotoesEditar();
			// Same wiring as the places buttons, here to the earlier-project methods also reached
			// by the table's keys.
			beanBotoesEditarProjetosAnteriores.addBeanBotoesDialogoEditarListener(new mivifen.sic.gui.cerne.util.BotoesListener() {
				public void btnAdicionarClicked(BotoesEvent e) {
					adicionarProjetoAnterior();
				}
				public void btnEditarClicked(BotoesEvent e) {
					editarProjetoAnterior();
				}
				public void btnRemoverClicked(BotoesEvent e) {
					removerProjetoAnterior();
				}
			});
		}
		return beanBotoesEditarProjetosAnteriores;
	}

	/**
	 * This method initializes beanBotoesListaAreasCulturais	
	 * 	
	 * @return mivifen.sic.gui.cerne.BeanBotoesLista	
	 */
	private BeanBotoesLista getBeanBotoesListaAreasCulturais() {
		if (beanBotoesListaAreasCulturais == null) {
			beanBotoesListaAreasCulturais = new BeanBotoesLista();
			// Add and remove go to the same methods as the list's Insert and Delete keys.
			beanBotoesListaAreasCulturais.addBeanBotoesDialogoEditarListener(new mivifen.sic.gui.cerne.util.BotoesListener() {
				public void btnAdicionarClicked(BotoesEvent e) {
					adicionarAreaCultural();
				}
				public void btnEditarClicked(BotoesEvent e) {
				}
				public void btnRemoverClicked(BotoesEvent e) {
					removerAreaCultural();
				}
			});
		}
		return beanBotoesListaAreasCulturais;
	}


	private BeanProdutor getBeanProdutor() {
		if (beanProdutor == null) {
			beanProdutor = new BeanProdutor();
			// The producer bean is display-only here; its content comes from the project's
			// proponente through setProjeto, atualizarDados and atualizarDadosProdutor.
			beanProdutor.setEditable(false);
		}
		return beanProdutor;
	}

	/**
	 * This method initializes cbxAreaAtuacao
	 *
	 * @return JComboBox
	 */
	private JComboBox getCbxAreaAtuacao() {
		if (cbxAreaAtuacao == null) {
			cbxAreaAtuacao = new JComboBox();
			UtilAjuda.adicionarAjuda(cbxAreaAtuacao, NOMEBEANPROJETO+"CBXAREAATUACAO"); //$NON-NLS-1$
			cbxAreaAtuacao.setModel(getMdlAreaPredominante());
			cbxAreaAtuacao.setPreferredSize(new Dimension(300, 24));
			cbxAreaAtuacao.setMinimumSize(new Dimension(150, 24));
			cbxAreaAtuacao.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The enabled check lets the refresh methods repopulate the model without this
					// listener storing intermediate selections. A cleared selection (index -1) is
					// ignored, so the project's area is never set to null from here.
					if (cbxAreaAtuacao.isEnabled()) {
						if (cbxAreaAtuacao.getSelectedIndex() != -1) {
							getProjeto().setAreaPredominante(
									(AreaAtuacao)cbxAreaAtuacao.getSelectedItem());
							// A new predominant area changes which enquadramentos apply, so the
							// second combo is rebuilt at once.
							atualizarEnquadramentos();
							bntExigencias.setEnabled(true);
						}
					}
				}
			});
		}
		return cbxAreaAtuacao;
	}


	private JFormattedTextField getFtfNomeProjeto() {
		if (ftfNomeProjeto == null) {
			ftfNomeProjeto = new JFormattedTextField();
			// The document installed here caps the title at 110 characters.
			ftfNomeProjeto.setDocument(getDocTitulo());
			UtilAjuda.adicionarAjuda(ftfNomeProjeto, NOMEBEANPROJETO+"FTFNOMEPROJETO"); //$NON-NLS-1$
			// The title reaches the project only when the field loses focus; text typed into a
			// field that never loses focus is not stored.
			ftfNomeProjeto.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					getProjeto().setTitulo(getFtfNomeProjeto().getText());
				}
			});
		}
		return ftfNomeProjeto;
	}

	/**
	 * This method initializes lstAreasCulturais
	 *
	 * @return JList
	 */
	private JList getLstAreasCulturais() {
		if (lstAreasCulturais == null) {
			lstAreasCulturais = new JList();
			UtilAjuda.adicionarAjuda(lstAreasCulturais, NOMEBEANPROJETO+"LSTAREASCULTURAIS"); //$NON-NLS-1$
			lstAreasCulturais.setModel(getMdlAreasAtuacao());
			// Insert adds and Delete removes, matching the list's button bean.
			lstAreasCulturais.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_INSERT)
						adicionarAreaCultural();
					else if (e.getKeyCode() == KeyEvent.VK_DELETE)
						removerAreaCultural();
				}
			});
		}
		return lstAreasCulturais;
	}

	/**
	 * This method initializes mdlAreaPredominante
	 *
	 * @return DefaultComboBoxModel
	 */
	private DefaultComboBoxModel getMdlAreaPredominante() {
		if (mdlAreaPredominante == null) {
			mdlAreaPredominante = new DefaultComboBoxModel();
		}
		return mdlAreaPredominante;
	}

	/**
	 * This method initializes mdlAreasAtuacao
	 *
	 * @return DefaultListModel
	 */
	private DefaultListModel getMdlAreasAtuacao() {
		if (mdlAreasAtuacao == null) {
			mdlAreasAtuacao = new DefaultListModel();
		}
		return mdlAreasAtuacao;
	}

	/**
	 * This method initializes mdlLocaisDeExecucao
	 *
	 * @return ReadOnlyTableModel
	 */
	private ReadOnlyTableModel getMdlLocaisDeExecucao() {
		if (mdlLocaisDeExecucao == null) {
			mdlLocaisDeExecucao = new ReadOnlyTableModel();
			// Two columns, matching the two values each row gets in atualizarLocaisExecucao.
			mdlLocaisDeExecucao.setColumnIdentifiers(new Object[] { "Local", //$NON-NLS-1$
					"Pais/UF/Munic\u00edpio" }); //$NON-NLS-1$
		}
		return mdlLocaisDeExecucao;
	}

	/**
	 * This method initializes mdlProjetosAnteriores
	 *
	 * @return ReadOnlyTableModel
	 */
	private ReadOnlyTableModel getMdlProjetosAnteriores() {
		if (mdlProjetosAnteriores == null) {
			mdlProjetosAnteriores = new ReadOnlyTableModel();
			// Five columns; atualizarProjetosAnteriores must add its values in this same order.
			mdlProjetosAnteriores.setColumnIdentifiers(new Object[] { "Ano", //$NON-NLS-1$
					"Projeto", "Situa\u00e7\u00e3o", "Valor Aprovado", "Valor Captado" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return mdlProjetosAnteriores;
	}

	/**
	 * This method initializes pnlAreaAtuacao
	 *
	 * @return JPanel
	 */
	private JPanel getPnlAreaAtuacao() {
		if (pnlAreaAtuacao == null) {
			FlowLayout flowLayoutAreaAtuacao = new FlowLayout();
			pnlAreaAtuacao = new JPanel();
			pnlAreaAtuacao.setLayout(flowLayoutAreaAtuacao);
			pnlAreaAtuacao.setPreferredSize(new Dimension(600, 44));
			pnlAreaAtuacao.setMinimumSize(new Dimension(600, 44));
			pnlAreaAtuacao.setBorder(BorderFactory.createTitledBorder(null,
					"\u00c1rea de Atua\u00e7\u00e3o Predominante do Projeto", 0, 0, //$NON-NLS-1$
					new Font("Dialog", Font.BOLD, 12), Color.black)); //$NON-NLS-1$
			flowLayoutAreaAtuacao.setAlignment(FlowLayout.LEFT);
			flowLayoutAreaAtuacao.setHgap(0);
			// The negative vertical gap pulls the combo and button up inside the titled border,
			// keeping the 44-pixel-high panel compact.
			flowLayoutAreaAtuacao.setVgap(-4);
			pnlAreaAtuacao.add(getCbxAreaAtuacao(), null);
			// Empty 20-pixel-wide panel that only spaces the combo from the button.
			pnlAreaAtuacao.add(getJPanel2(), null);
			pnlAreaAtuacao.add(getBntExigencias(), null);
		}
		return pnlAreaAtuacao;
	}



	/**
	 * This method initializes jPanel2
	 *
	 * @return JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			jPanel2.setPreferredSize(new Dimension(20, 10));
		}
		return jPanel2;
	}

	/**
	 * This method initializes bntExigencias
	 *
	 * @return JButton
	 */
	private JButton getBntExigencias() {
		if (bntExigencias == null) {
			bntExigencias = new JButton();
			bntExigencias.setText("Exig\u00eancias"); //$NON-NLS-1$
			// Starts disabled; the predominant-area combo listener enables it once an area is
			// chosen.
			bntExigencias.setEnabled(false);
			bntExigencias.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DialogoAreaAtuacao dialog = new DialogoAreaAtuacao();
					dialog.setAreaAtuacao((AreaAtuacao)cbxAreaAtuacao.getSelectedItem());
					dialog.show();
				}

			});
		}
		return bntExigencias;
	}

	/**
	 * This method initializes bntExpandir
	 *
	 * @return JButton
	 */
	private JButton getBntExpandir() {
		if (bntExpandir == null) {
			bntExpandir = new JButton();
			bntExpandir.setText("Expandir"); //$NON-NLS-1$
			// Starts disabled; the enquadramento combo listener enables it once an enquadramento
			// is chosen.
			bntExpandir.setEnabled(false);
			bntExpandir.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DialogoExpandirEnquadramento dialog = new DialogoExpandirEnquadramento();
					dialog.setEnquadramento((Enquadramento)cbxEnquadramento.getSelectedItem());
					dialog.show();
				}
			});
		}
		return bntExpandir;
	}

	/**
	 * This method initializes pnlAreasCulturais
	 *
	 * @return JPanel
	 */
	private JPanel getPnlAreasCulturais() {
		if (pnlAreasCulturais == null) {
			pnlAreasCulturais = new JPanel();
			pnlAreasCulturais.setLayout(new BorderLayout());
			pnlAreasCulturais.setPreferredSize(new Dimension(600, 120));
			pnlAreasCulturais.setBorder(BorderFactory.createTitledBorder(null,
					"\u00c1rea(s) Cultural (ais) do Projeto", 0, 0, //$NON-NLS-1$
					new Font("Dialog", Font.BOLD, 12), Color.black)); //$NON-NLS-1$
			pnlAreasCulturais.add(getScpAreasCulturais(), BorderLayout.CENTER);
			pnlAreasCulturais.add(getBeanBotoesListaAreasCulturais(), BorderLayout.EAST);
		}
		return pnlAreasCulturais;
	}

	/**
	 * This method initializes pnlLocaisExecucao
	 *
	 * @return JPanel
	 */
	private JPanel getPnlLocaisExecucao() {
		if (pnlLocaisExecucao == null) {
			pnlLocaisExecucao = new JPanel();
			pnlLocaisExecucao.setLayout(new BorderLayout());
			pnlLocaisExecucao.setPreferredSize(new Dimension(600, 132));
			pnlLocaisExecucao.setBorder(BorderFactory.createTitledBorder(null,
					"Locais de Execu\u00e7\u00e3o do Projeto", 0, 0, //$NON-NLS-1$
					new Font("Dialog", Font.BOLD, 12), Color.black)); //$NON-NLS-1$
			pnlLocaisExecucao.add(getScpLocaisExecucao(), BorderLayout.CENTER);
			pnlLocaisExecucao.add(getBeanBotoesEditarLocaisExecucao(), BorderLayout.EAST);
		}
		return pnlLocaisExecucao;
	}

	/**
	 * This method initializes pnlNomeProjeto
	 *
	 * @return JPanel
	 */
	private JPanel getPnlNomeProjeto() {
		if (pnlNomeProjeto == null) {
			pnlNomeProjeto = new JPanel();
			pnlNomeProjeto.setLayout(new BorderLayout());
			pnlNomeProjeto.setPreferredSize(new Dimension(600, 44));
			pnlNomeProjeto.setBorder(BorderFactory.createTitledBorder(null,
					"T\u00edtulo ou Nome do Projeto", 0, 0, new Font("Dialog", //$NON-NLS-1$ //$NON-NLS-2$
							Font.BOLD, 12), Color.black));
			pnlNomeProjeto.add(getFtfNomeProjeto(), BorderLayout.CENTER);
		}
		return pnlNomeProjeto;
	}

	/**
	 * This method initializes pnlPeriodoExecucao
	 *
	 * @return JPanel
	 */
	private JPanel getPnlPeriodoExecucao() {
		if (pnlPeriodoExecucao == null) {
			lblDuracao = new JLabel();
			lblTermino = new JLabel();
			lblInicio = new JLabel();
			FlowLayout flowLayoutPeriodoExecucao = new FlowLayout();
			pnlPeriodoExecucao = new JPanel();
			pnlPeriodoExecucao.setLayout(flowLayoutPeriodoExecucao);
			pnlPeriodoExecucao.setPreferredSize(new Dimension(600, 44));
			pnlPeriodoExecucao.setBorder(BorderFactory.createTitledBorder(null,
					"Per\u00edodo de Execu\u00e7\u00e3o do Projeto", 0, 0, new Font( //$NON-NLS-1$
							"Dialog", Font.BOLD, 12), Color.black)); //$NON-NLS-1$
			flowLayoutPeriodoExecucao.setHgap(5);
			flowLayoutPeriodoExecucao.setVgap(0);
			flowLayoutPeriodoExecucao.setAlignment(FlowLayout.LEFT);
			lblInicio.setText("In\u00edcio:"); //$NON-NLS-1$
			lblTermino.setText("T\u00e9rmino:"); //$NON-NLS-1$
			lblDuracao.setText("Dura\u00e7\u00e3o:"); //$NON-NLS-1$
			pnlPeriodoExecucao.add(lblInicio, null);
			pnlPeriodoExecucao.add(getFtfInicioProjeto(), null);
			pnlPeriodoExecucao.add(lblTermino, null);
			pnlPeriodoExecucao.add(getFtfFimProjeto(), null);
			pnlPeriodoExecucao.add(lblDuracao, null);
		}
		return pnlPeriodoExecucao;
	}

	/**
	 * This method initializes pnlProjetosAnteriores
	 *
	 * @return JPanel
	 */
	private JPanel getPnlProjetosAnteriores() {
		if (pnlProjetosAnteriores == null) {
			pnlProjetosAnteriores = new JPanel();
			pnlProjetosAnteriores.setLayout(new BorderLayout());
			pnlProjetosAnteriores.setBorder(BorderFactory.createTitledBorder(null,
					"Projetos J\u00e1 Beneficiados ou em Tramita\u00e7\u00e3o no SIC", //$NON-NLS-1$
					0, 0, new Font("Dialog", Font.BOLD, 12), Color.black)); //$NON-NLS-1$
			pnlProjetosAnteriores.setPreferredSize(new Dimension(600, 132));
			pnlProjetosAnteriores.add(getScpProjetosAnteriores(), BorderLayout.CENTER);
			pnlProjetosAnteriores.add(getBeanBotoesEditarProjetosAnteriores(),
					BorderLayout.EAST);

			// The ordering buttons on the left move the selected earlier project up or down
			// through subirProjetoAnterior and descerProjetoAnterior.
			pnlProjetosAnteriores.add(getBeanBotoesOrdenar(), BorderLayout.WEST);
		}
		return pnlProjetosAnteriores;
	}

	/**
	 * Returns projeto
	 *
	 * @return Projeto
	 */
	public Projeto getProjeto() {
		return projeto;
	}

	/**
	 * Returns the earlier project in the selected row, or null when nothing is selected. It
	 * converts the project's set to an array in iteration order, which matches the row order
	 * written by atualizarProjetosAnteriores; the set and the table must stay in step for the
	 * index to hit the right object.
	 */
	private ProjetoAnterior getProjetoAnteriorSelecionado() {
		int linha = tblProjetosAnteriores.getSelectedRow();
		ProjetoAnterior selecionado;
		if (linha == -1)
			selecionado = null;
		else {
			Set conjunto = getProjeto().getProjetosAnteriores();
			ProjetoAnterior[] tabela = (ProjetoAnterior[])conjunto.toArray(new ProjetoAnterior[conjunto.size()]);
			selecionado = tabela[linha];
		}
		return selecionado;
	}

	/**
	 * Maps every selected row through the same array; with no selection the result is an empty
	 * array. Example: rows 0 and 2 selected give elements 0 and 2 of the set's array.
	 */
	protected ProjetoAnterior[] getProjetosAnterioresSelecionados() {
		int[] linhas = tblProjetosAnteriores.getSelectedRows();
		ProjetoAnterior[] selecionados = new ProjetoAnterior[linhas.length];
		Set conjunto = getProjeto().getProjetosAnteriores();
		ProjetoAnterior[] tabela = (ProjetoAnterior[])conjunto.toArray(new ProjetoAnterior[conjunto.size()]);
		for (int i = 0; i < linhas.length; i++)
			selecionados[i] = tabela[linhas[i]];
		return selecionados;
	}

	/**
	 * This method initializes scpAreasCulturais
	 *
	 * @return JScrollPane
	 */
	private JScrollPane getScpAreasCulturais() {
		if (scpAreasCulturais == null) {
			scpAreasCulturais = UtilSwing.getJScrollPane();
			scpAreasCulturais.setViewportView(getLstAreasCulturais());
		}
		return scpAreasCulturais;
	}

	/**
	 * This method initializes scpLocaisExecucao
	 *
	 * @return JScrollPane
	 */
	private JScrollPane getScpLocaisExecucao() {
		if (scpLocaisExecucao == null) {
			scpLocaisExecucao = UtilSwing.getJScrollPane();
			scpLocaisExecucao.setViewportView(getTblLocaisExecucao());
		}
		return scpLocaisExecucao;
	}

	/**
	 * This method initializes scpProjetosAnteriores
	 *
	 * @return JScrollPane
	 */
	private JScrollPane getScpProjetosAnteriores() {
		if (scpProjetosAnteriores == null) {
			scpProjetosAnteriores = UtilSwing.getJScrollPane();
			scpProjetosAnteriores.setViewportView(getTblProjetosAnteriores());
			// A 1x1 preferred size keeps the scroll pane from requesting the table's full size, so
			// its height comes from the enclosing panel's 600x132 preferred size and BorderLayout.
			scpProjetosAnteriores.setPreferredSize(new Dimension(1, 1));
		}
		return scpProjetosAnteriores;
	}

	/**
	 * This method initializes sdmFimProjeto
	 *
	 * @return SpinnerDateModel
	 */
	private SpinnerDateModel getSdmFimProjeto() {
		if (sdmFimProjeto == null) {
			sdmFimProjeto = new SpinnerDateModel();
		}
		return sdmFimProjeto;
	}

	/**
	 * This method initializes sdmInicioProjeto
	 *
	 * @return SpinnerDateModel
	 */
	private SpinnerDateModel getSdmInicioProjeto() {
		if (sdmInicioProjeto == null) {
			sdmInicioProjeto = new SpinnerDateModel();
		}
		return sdmInicioProjeto;
	}

	/**
	 * The label text comes from the project's getDuracaoEstimadaFuncultura; lblDuracao is created
	 * in getPnlPeriodoExecucao, so this needs initialize to have run and a project to be set.
	 */
	protected void atualizarEstimativaDuracao() {
		lblDuracao.setText(getProjeto().getDuracaoEstimadaFuncultura());
	}

	/**
	 * This method initializes tblLocaisExecucao
	 *
	 * @return JTable
	 */
	private JTable getTblLocaisExecucao() {
		if (tblLocaisExecucao == null) {
			tblLocaisExecucao = new JTable();
			UtilAjuda.adicionarAjuda(tblLocaisExecucao, NOMEBEANPROJETO+"TBLLOCAISEXECUCAO"); //$NON-NLS-1$
			tblLocaisExecucao.setModel(getMdlLocaisDeExecucao());
			tblLocaisExecucao.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_INSERT)
						adicionarLocalDeExecucao();
					else if (e.getKeyCode() == KeyEvent.VK_DELETE)
						removerLocalDeExecucao();
					else if (e.getKeyCode() == KeyEvent.VK_ENTER)
						editarLocalDeExecucao();
				}
			});
			// One width per column: the place name gets 400 and the joined location 80.
			int[] larguras = new int[] { 400, 80 };
			UtilSwing.definirLargurasColunas(tblLocaisExecucao, larguras);
		}
		return tblLocaisExecucao;
	}

	/**
	 * This method initializes tblProjetosAnteriores
	 *
	 * @return JTable
	 */
	private JTable getTblProjetosAnteriores() {
		if (tblProjetosAnteriores == null) {
			tblProjetosAnteriores = new JTable();
			tblProjetosAnteriores.setModel(getMdlProjetosAnteriores());
			UtilAjuda.adicionarAjuda(tblProjetosAnteriores, NOMEBEANPROJETO+"TBLPROJETOSANTERIORES"); //$NON-NLS-1$
			tblProjetosAnteriores.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_INSERT)
						adicionarProjetoAnterior();
					else if (e.getKeyCode() == KeyEvent.VK_DELETE)
						removerProjetoAnterior();
					else if (e.getKeyCode() == KeyEvent.VK_ENTER)
						editarProjetoAnterior();
				}
			});
			// Five widths for the five columns, with the widest given to the project title.
			int[] larguras = new int[] { 40, 300, 80, 80, 80 };
			UtilSwing.definirLargurasColunas(tblProjetosAnteriores, larguras);
		}
		return tblProjetosAnteriores;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Stacks the eight sections in one column, one per grid row: 0 title, 1 producer, 2
		// earlier projects, 3 cultural areas, 4 predominant area, 5 enquadramento, 6 execution
		// period, 7 execution places. The add order at the end does not matter, because each
		// constraint fixes its own gridy.
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		setLayout(new GridBagLayout());
		// A parent layout replaces this size; the preferred and minimum sizes below are what it
		// consults.
		this.setSize(731, 1110);
		this.setPreferredSize(new Dimension(673, 562));
		this.setMinimumSize(new Dimension(673, 562));
		gridBagConstraints11.gridx = 0;

		gridBagConstraints11.gridy = 2;
		gridBagConstraints11.gridwidth = 1;
		gridBagConstraints11.ipadx = 0;
		gridBagConstraints11.ipady = 0;
		gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.weightx = 1.0;
		gridBagConstraints11.weighty = 0.0;
		gridBagConstraints11.gridheight = 1;
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.ipadx = 0;
		gridBagConstraints4.ipady = 0;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.weighty = 0.0;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.gridheight = 1;
		gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridwidth = 1;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 4;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 7;
		gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridheight = 1;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 1.0;
		// Only the title row has a vertical weight, so any extra height given to the panel goes to
		// row 0.
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 5;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
		this.add(getPnlNomeProjeto(), gridBagConstraints2);
		this.add(getPnlProjetosAnteriores(), gridBagConstraints11);
		this.add(getPnlProdutor(), gridBagConstraints4);
		this.add(getPnlAreasCulturais(), gridBagConstraints6);
		this.add(getPnlAreaAtuacao(), gridBagConstraints5);
		this.add(getPnlPeriodoExecucao(), gridBagConstraints);
		this.add(getPnlLocaisExecucao(), gridBagConstraints1);
		this.add(getPnlEnquadramento(), gridBagConstraints3);
	}

	/**
	 * Sets projeto and refreshes the displayed data
	 *
	 * @param projeto projeto to set
	 */
	public void setProjeto(Projeto projeto) {
		// projeto must not be null, because its proponente is read here before the null check
		// inside atualizarDados. The producer is set here and again inside atualizarDados.
		this.projeto = projeto;
		getBeanProdutor().setProdutor(projeto.getProponente());
		atualizarDados();
	}

	/**
	 * This method initializes pnlProdutor
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlProdutor() {
		if (pnlProdutor == null) {
			pnlProdutor = new JPanel();
			pnlProdutor.setPreferredSize(new Dimension(700, 450));
			pnlProdutor.setLayout(new BorderLayout());
			pnlProdutor.setBorder(BorderFactory.createTitledBorder(null, "Produtor", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
			pnlProdutor.setMinimumSize(new Dimension(700, 450));
			pnlProdutor.add(getBeanProdutor(), BorderLayout.CENTER);
		}
		return pnlProdutor;
	}

	/**
	 * This method initializes pnlEnquadramento
	 *
	 * @return JPanel
	 */
	private JPanel getPnlEnquadramento() {
		if (pnlEnquadramento == null) {
			FlowLayout flowLayoutEnquadramento = new FlowLayout();
			pnlEnquadramento = new JPanel();
			pnlEnquadramento.setLayout(flowLayoutEnquadramento);
			pnlEnquadramento.setPreferredSize(new Dimension(600, 44));
			pnlEnquadramento.setMinimumSize(new Dimension(600, 44));
			pnlEnquadramento.setBorder(BorderFactory.createTitledBorder(null, "Linha de A\u00e7\u00e3o", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
			flowLayoutEnquadramento.setAlignment(FlowLayout.LEFT);
			flowLayoutEnquadramento.setHgap(0);
			flowLayoutEnquadramento.setVgap(-4);
			pnlEnquadramento.add(getCbxEnquadramento(), null);
			pnlEnquadramento.add(getJPanel1(), null);
			pnlEnquadramento.add(getBntExpandir(), null);
			pnlEnquadramento.add(getBntDetalhes(), null);
		}
		return pnlEnquadramento;
	}


	/**
	 * This method initializes cbxEnquadramento
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCbxEnquadramento() {
		if (cbxEnquadramento == null) {
			cbxEnquadramento = new JComboBox();
			UtilAjuda.adicionarAjuda(cbxEnquadramento, NOMEBEANPROJETO+"CBXENQUADRAMENTO"); //$NON-NLS-1$
			cbxEnquadramento.setPreferredSize(new Dimension(550, 24));
			cbxEnquadramento.setMinimumSize(new Dimension(150, 24));
			cbxEnquadramento.setModel(getMdlEnquadramentos());
			cbxEnquadramento.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Same guard as the area combo: no effect while disabled or when the selection
					// is cleared. A real choice enables Expandir and is stored in the project.
					if (cbxEnquadramento.isEnabled()) {
						if (cbxEnquadramento.getSelectedIndex() != -1) {
							bntExpandir.setEnabled(true);
							getProjeto().setEnquadramento(
									(Enquadramento)cbxEnquadramento.getSelectedItem());

							// Detalhes stays disabled only when the description is the empty
							// string and the tolerance also compares equal to
							// TypeFactory.newBigDecimal(); a non-empty description or a different
							// tolerance enables it.
							if (((Enquadramento)cbxEnquadramento.getSelectedItem()).getDescricao().equals("") && ((Enquadramento)cbxEnquadramento.getSelectedItem()).getTolerancia().compareTo(TypeFactory.newBigDecimal()) == 0) { //$NON-NLS-1$
								bntDetalhes.setEnabled(false);
							}
							else {
								bntDetalhes.setEnabled(true);
							}
						}
					}

				}
			});
		}
		return cbxEnquadramento;
	}



	/**
	 * This method initializes beanBotoesOrdenar
	 *
	 * @return mivifen.sic.gui.cerne.BeanBotoesOrdenar
	 */
	private BeanBotoesOrdenar getBeanBotoesOrdenar() {
		if (beanBotoesOrdenar == null) {
			beanBotoesOrdenar = new BeanBotoesOrdenar();
			beanBotoesOrdenar.addBotoesOrdenarListener(new BotoesOrdenarListener() {
				public void subirClicked(mivifen.sic.gui.cerne.util.BotoesOrdenarEvent e) {
					subirProjetoAnterior();
				}
				public void descerClicked(mivifen.sic.gui.cerne.util.BotoesOrdenarEvent e) {
					descerProjetoAnterior();
				}
			});
		}
		return beanBotoesOrdenar;
	}

	/**
	 * Moves the selected earlier project one row down; selecionada is the row below the selection.
	 * With 3 rows and row 1 selected, selecionada is 2 and the projects at list positions 1 and 2
	 * go to UtilEntidadeOrdenada.trocar. The last row gives 3, which fails the row-count test, and
	 * no selection gives 0, which fails the other test; both show Mensagens.alerta.
	 */
	protected void descerProjetoAnterior() {
		int selecionada = getTblProjetosAnteriores().getSelectedRow() + 1;
		// The LinkedList copy gives index access in the set's iteration order, the same order as
		// the table rows.
		List projetos = new LinkedList(getProjeto().getProjetosAnteriores());
		if (selecionada < getTblProjetosAnteriores().getRowCount()
				&& selecionada > 0) {
			ProjetoAnterior projeto1 = (ProjetoAnterior)projetos.get(selecionada - 1);
			ProjetoAnterior projeto2 = (ProjetoAnterior)projetos.get(selecionada);

			UtilEntidadeOrdenada.trocar(projeto1, projeto2);

			// After trocar, the set is rebuilt by UtilEntidadeOrdenada.reOrdenar and stored back
			// in the project, then the table is redrawn from it.
			getProjeto().setProjetosAnteriores((SortedSet)UtilEntidadeOrdenada.reOrdenar(getProjeto().
					getProjetosAnteriores()));
			atualizarProjetosAnteriores();
		} else Mensagens.alerta(getTblProjetosAnteriores());
	}

	/**
	 * Moves the selected earlier project one row up. Row 2 swaps list positions 1 and 2; row 0 has
	 * nothing above it and no selection gives -1, so both show Mensagens.alerta.
	 */
	protected void subirProjetoAnterior() {
		int selecionada = getTblProjetosAnteriores().getSelectedRow();
		List projetos = new LinkedList(getProjeto().getProjetosAnteriores());
		if (selecionada > 0) {
			ProjetoAnterior projeto1 = (ProjetoAnterior)projetos.get(selecionada - 1);
			ProjetoAnterior projeto2 = (ProjetoAnterior)projetos.get(selecionada);

			UtilEntidadeOrdenada.trocar(projeto1, projeto2);

			getProjeto().setProjetosAnteriores((SortedSet)UtilEntidadeOrdenada.reOrdenar(getProjeto().
					getProjetosAnteriores()));
			atualizarProjetosAnteriores();
		} else Mensagens.alerta(getTblProjetosAnteriores());
	}

	/**
	 * Passes the set's iterator to UtilEntidadeOrdenada.reNumerar after removals, so the remaining
	 * projects' positions follow their current order.
	 */
	protected void renumerarProjetosAnteriores() {
		UtilEntidadeOrdenada.reNumerar(getProjeto().getProjetosAnteriores().
				iterator());
	}

	/**
	 * This method initializes mdlEnquadramentos
	 *
	 * @return javax.swing.DefaultComboBoxModel
	 */
	private DefaultComboBoxModel getMdlEnquadramentos() {
		if (mdlEnquadramentos == null) {
			mdlEnquadramentos = new DefaultComboBoxModel();
		}
		return mdlEnquadramentos;
	}

	/**
	 * Keeps offering a blank ProjetoAnterior until the user cancels, adding each confirmed one and
	 * redrawing the table. The modal result is preset to 2 before each show, so any way of closing
	 * other than confirming (result 1) ends the loop; the same dialog object is reused.
	 */
	private void adicionarProjetoAnterior() {
		boolean cancelado = false;
		DialogoProjetoAnterior dialog = new DialogoProjetoAnterior();
		while (!cancelado) {
			dialog.setProjetoAnterior(new ProjetoAnterior());
			dialog.setModalResult(2);
			// The new project's position is one past the current count; with 3 earlier projects
			// the new one gets position 4.
			dialog.getProjetoAnterior().
					setPosicao(getProjeto().getProjetosAnteriores().size() + 1);
			dialog.show();
			if (dialog.getModalResult() == 1) {
				getProjeto().addProjetoAnterior(dialog.getProjetoAnterior());
				atualizarProjetosAnteriores();
			} else cancelado = true;
		}
	}

	/**
	 * On confirm only the table is redrawn and nothing is copied back, so the edit reaches the
	 * project only through the object handed to the dialog.
	 */
	private void editarProjetoAnterior() {
		ProjetoAnterior selecionado = getProjetoAnteriorSelecionado();
		if (selecionado == null)
			Mensagens.mensagemErro("Primeiro Selecione um Projeto anterior"); //$NON-NLS-1$
		else {
			DialogoProjetoAnterior dialog = new DialogoProjetoAnterior();
			dialog.setProjetoAnterior(selecionado);
			dialog.show();
			if (dialog.getModalResult() == 1) {
				atualizarProjetosAnteriores();
			}
		}
	}

	/**
	 * Confirms and removes every selected earlier project. One selection names its title in the
	 * prompt; three selections give a prompt counting "3" projects. All selected objects are
	 * resolved before any removal, so removing one does not shift the others' indices.
	 */
	private void removerProjetoAnterior() {
		ProjetoAnterior[] selecionados = getProjetosAnterioresSelecionados();
		if (selecionados.length == 0)
			Mensagens.mensagemErro("Primeiro Selecione um ou mais Projetos Anteriores"); //$NON-NLS-1$
		else {
			String mensagemRemover;
			if (selecionados.length == 1)
				mensagemRemover = "Confirma Exclus\u00e3o do Projeto Anterior: " + //$NON-NLS-1$
						selecionados[0].getTitulo() + "?"; //$NON-NLS-1$
			else mensagemRemover = "Confirma Exclus\u00e3o dos " + selecionados.length //$NON-NLS-1$
					+ " Projetos Anteriores?"; //$NON-NLS-1$
			if (Mensagens.mensagemConfirmacao("Confirmar Exclus\u00e3o de Projeto Anterior", //$NON-NLS-1$
					mensagemRemover)) {
				for (int i = 0; i < selecionados.length; i++)
					getProjeto().getProjetosAnteriores().remove(selecionados[i]);
				// Renumbering comes before the redraw so the shown order reflects the closed gap.
				renumerarProjetosAnteriores();
				atualizarProjetosAnteriores();
			}
		}
	}

	/**
	 * Repeats area selection with a dialog built for the project's edital until the user cancels.
	 * Before each show the dialog receives the project's current areas, including any added in
	 * earlier rounds; modal result handling matches adicionarProjetoAnterior.
	 */
	private void adicionarAreaCultural() {
		boolean cancelado = false;
		DialogoSelecionarAreaCultural dialogo = new DialogoSelecionarAreaCultural(projeto.getEdital());
		while (!cancelado) {
			dialogo.setAreasJaSelecionadas(getProjeto().getAreasCulturais());
			dialogo.setModalResult(2);
			dialogo.show();
			if (dialogo.getModalResult() == 1) {
				getProjeto().getAreasCulturais().add(dialogo.getAreaCultural());
				// Refreshing after each addition lets the predominant-area combo offer the new
				// area's AreaAtuacao entries at once.
				atualizarAreasCulturais();
			} else cancelado = true;
		}

	}

	/**
	 * Removes the list's selected areas from the project. The refresh that follows may clear the
	 * project's predominant area and enquadramento if they depended on a removed area.
	 */
	private void removerAreaCultural() {
		if (getLstAreasCulturais().getSelectedIndices().length != 0) {
			Object[] areas = getLstAreasCulturais().getSelectedValues();
			for (int i = 0; i < areas.length; i++)
				getProjeto().getAreasCulturais().remove(areas[i]);
			atualizarAreasCulturais();
		} else
			Mensagens.alerta(getLstAreasCulturais());
	}

	/**
	 * Same add loop as for earlier projects, with a fresh LocalDeExecucao each round.
	 */
	private void adicionarLocalDeExecucao() {
		boolean cancelado = false;
		DialogoLocalExecucao dialogo = new DialogoLocalExecucao();
		while (!cancelado) {
			dialogo.setLocal(new LocalDeExecucao());
			dialogo.setModalResult(2);
			dialogo.show();
			if (dialogo.getModalResult() == 1) {
				getProjeto().addLocalDeExecucao(dialogo.getLocal());
				atualizarLocaisExecucao();
			} else
				cancelado = true;
		}

	}

	/**
	 * Maps the selected row to a place through toArray in the set's order. On confirm only the
	 * table is redrawn, so the change reaches the project only through the object given to the
	 * dialog.
	 */
	private void editarLocalDeExecucao() {
		if (tblLocaisExecucao.getSelectedRow() == -1)
			Mensagens.mensagemErro("Selecione um Local de Execu\u00e7\u00e3o"); //$NON-NLS-1$
		else {
			DialogoLocalExecucao dialogo = new DialogoLocalExecucao();
			LocalDeExecucao[] locais = (LocalDeExecucao[]) getProjeto()
					.getLocaisDeExecucao().toArray(
							new LocalDeExecucao[getProjeto()
									.getLocaisDeExecucao().size()]);
			dialogo.setLocal(locais[tblLocaisExecucao.getSelectedRow()]);
			dialogo.show();
			if (dialogo.getModalResult() == 1)
				atualizarLocaisExecucao();
		}
	}

	/**
	 * Removes the selected places after confirmation. A single selection names the place through
	 * its toString; several give a prompt with their count.
	 */
	private void removerLocalDeExecucao() {
		int[] selecionadas = tblLocaisExecucao.getSelectedRows();
		String mensagemRemover = ""; //$NON-NLS-1$
		if (selecionadas.length == 0) {
			Mensagens.mensagemErro("Selecione algum Local de Execu\u00e7\u00e3o"); //$NON-NLS-1$
		} else {
			LocalDeExecucao[] locais = (LocalDeExecucao[]) getProjeto()
					.getLocaisDeExecucao().toArray(
							new LocalDeExecucao[getProjeto().getLocaisDeExecucao().size()]);
			if (selecionadas.length == 1)
				mensagemRemover = "Deseja Remover o Local de Execu\u00e7\u00e3o " + locais[selecionadas[0]] + //$NON-NLS-1$
						"?"; //$NON-NLS-1$
			else mensagemRemover = "Deseja Remover os " + selecionadas.length //$NON-NLS-1$
					+ " Locais de Execu\u00e7\u00e3o?"; //$NON-NLS-1$

			if (Mensagens.mensagemConfirmacao(mensagemRemover)) {
				// Selected rows are all resolved against the same array snapshot into a HashSet,
				// and removeAll runs once, so the set changes only after every index has been
				// looked up.
				Set locaisRemover = new HashSet();
				for (int i = 0; i < selecionadas.length; i++)
					locaisRemover.add(locais[selecionadas[i]]);
				getProjeto().getLocaisDeExecucao().removeAll(locaisRemover);
				atualizarLocaisExecucao();
			}
		}
	}

	/**
	 * This method initializes bntDetalhes
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBntDetalhes() {
		if (bntDetalhes == null) {
			bntDetalhes = new JButton();
			bntDetalhes.setText("Detalhes"); //$NON-NLS-1$
			bntDetalhes.setEnabled(false);
			bntDetalhes.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Opens the details dialog for the selected enquadramento; the button is
					// enabled by the enquadramento combo listener.
					DialogoEnquadramento dialog = new DialogoEnquadramento();
					dialog.setEnquadramento((Enquadramento) cbxEnquadramento
							.getSelectedItem());
					dialog.show();
				}

			});
		}
		return bntDetalhes;
	}

	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setPreferredSize(new Dimension(20, 10));
		}
		return jPanel1;
	}

	/**
	 * This method initializes docTitulo
	 * 	
	 * @return mivifen.sic.gui.cerne.util.MaxLengthDocument	
	 */
	private MaxLengthDocument getDocTitulo() {
		if (docTitulo == null) {
			docTitulo = new MaxLengthDocument();
			// The title field's limit: input past 110 characters goes through MaxLengthDocument.
			docTitulo.setMaxChars(110);
		}
		return docTitulo;
	}

	/**
	 * This method initializes ftfInicioProjeto	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getFtfInicioProjeto() {
		if (ftfInicioProjeto == null) {
			ftfInicioProjeto = new JFormattedTextField();
			UtilAjuda.adicionarAjuda(ftfInicioProjeto, NOMEBEANPROJETO+"PERIODOEXECUCAO");
			// The date mask formatter from Formatadores controls what can be typed;
			// selecionarTudoNoFoco below selects the whole text when the field gains focus.
			ftfInicioProjeto.setFormatterFactory(Formatadores.getInstance().getDateMaskFormatterFactory());
			ftfInicioProjeto.setPreferredSize(new Dimension(85, 19));
			UtilSwing.selecionarTudoNoFoco(ftfInicioProjeto);
			ftfInicioProjeto.addFocusListener(new java.awt.event.FocusAdapter() {
				// On focus loss parses the start text and stores it both as the start date and,
				// through setDataInicioTotal, as the total start, then refreshes the duration. A
				// ParseException only prints its trace and leaves the project unchanged; a
				// DataInvalidaException also shows the error and sends focus back.
				public void focusLost(java.awt.event.FocusEvent e) {
					try {						
						projeto.setDataInicio(Util.string2Date(getFtfInicioProjeto()
								.getText()));
						projeto.setDataInicioTotal(projeto.getDataInicio());
						atualizarEstimativaDuracao();
					}
					catch (ParseException e1) {

						e1.printStackTrace();
					} catch (DataInvalidaException die) {
						die.printStackTrace();
						Mensagens.mensagemErro(die);
						// requestFocus is deferred with invokeLater so it runs after the focus
						// change that triggered focusLost has finished.
						SwingUtilities.invokeLater(new Runnable() {
							
							public void run() {
								getFtfInicioProjeto().requestFocus();
								
							}
						});
					}
				}
			});
		}
		return ftfInicioProjeto;
	}


	/**
	 * This method initializes ftfFimProjeto	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getFtfFimProjeto() {
		if (ftfFimProjeto == null) {
			ftfFimProjeto = new JFormattedTextField();
			UtilAjuda.adicionarAjuda(ftfFimProjeto, NOMEBEANPROJETO+"PERIODOEXECUCAO");
			ftfFimProjeto.setFormatterFactory(Formatadores.getInstance().getDateMaskFormatterFactory());
			ftfFimProjeto.setPreferredSize(new Dimension(85, 19));
			UtilSwing.selecionarTudoNoFoco(ftfFimProjeto);
			ftfFimProjeto.addFocusListener(new java.awt.event.FocusAdapter() {
				// Checks the end date against the start plus one year before storing it. The start
				// is taken from the start field's text each time, not from the project. An end
				// exactly one year after the start is accepted, because after() is strict; one day
				// later is refused.
				public void focusLost(java.awt.event.FocusEvent e) {
					try {
						Calendar dataInicio = Calendar.getInstance();
						// The start is read from the start field's text, not from the project. If
						// that text does not parse, ParseException is thrown here; if it is an
						// impossible date, the start field's own handler reports it. Either way the
						// project's end date is left unchanged.
						try {
							dataInicio.setTime(Util.string2Date(getFtfInicioProjeto()
									.getText()));
						} catch (DataInvalidaException inicioInvalido) {
							return;
						}
						dataInicio.set(Calendar.YEAR,dataInicio.get(Calendar.YEAR) + 1);

						Calendar dataFim = Calendar.getInstance();
						dataFim.setTime(Util.string2Date(getFtfFimProjeto()
								.getText()));
						
						if (dataFim.after(dataInicio)) {							
							// The refused end date is not stored in the project. The exception
							// shows the message and sends focus back to this field.
							throw new MensagemException("A data de término não pode ser superior a 1 ano da data de início!");
						} else {
							// The end text is parsed again here and stored both as the end date
							// and, through setDataTerminoTotal, as the total end, before the
							// duration is refreshed.
							projeto.setDataTermino(Util.string2Date(getFtfFimProjeto()
									.getText()));
							projeto.setDataTerminoTotal(projeto.getDataTermino());
							atualizarEstimativaDuracao();
						}
					}
					catch (ParseException e1) {

						e1.printStackTrace();
					} catch (DataInvalidaException die) {
						die.printStackTrace();
						Mensagens.mensagemErro(die);
						SwingUtilities.invokeLater(new Runnable() {
							
							public void run() {
								getFtfFimProjeto().requestFocus();
								
							}
						});
					}
					catch (MensagemException e2) {
						// Handles the one-year rejection raised above the same way as an invalid
						// date: print, show the message, refocus this field.
						e2.printStackTrace();
						Mensagens.mensagemErro(e2);
						SwingUtilities.invokeLater(new Runnable() {
							
							public void run() {
								getFtfFimProjeto().requestFocus();
								
							}
						});
					}
				}
			});
		}
		return ftfFimProjeto;
	}

	/**
	 * Applies editability to the tables, text fields, button beans and both combos, and stores the
	 * flag for later refreshes. Exigências and Expandir are not touched here, and Detalhes takes
	 * the flag directly whatever enquadramento is selected.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		getTblLocaisExecucao().setEnabled(editable);
		getTblProjetosAnteriores().setEnabled(editable);
		getFtfFimProjeto().setEditable(editable);
		getFtfInicioProjeto().setEditable(editable);
		getFtfNomeProjeto().setEditable(editable);
		getBeanBotoesEditarLocaisExecucao().setEnabled(editable);
		getBeanBotoesEditarProjetosAnteriores().setEnabled(editable);
		getBeanBotoesListaAreasCulturais().setEnabled(editable);
		getBeanBotoesOrdenar().setEnabled(editable);
		getCbxAreaAtuacao().setEnabled(editable);
		getCbxEnquadramento().setEnabled(editable);
		getBntDetalhes().setEnabled(editable);
	}

}
