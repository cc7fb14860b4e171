/*
 * Builds the schedule tab of a project form: two stacked tables show how each goal's value is
 * split into numbered parcels, one for the whole project value and one for the Funcultura funding
 * source. setProjeto stores the project and calls atualizarDados, which syncs the period selector,
 * rewrites parcels for the single-parcel and inspection cases, and only then hands the project to
 * both table models. After that, buttons, double-clicks and the Enter and Delete keys on each
 * table open parcel dialogs or remove parcels, then fire model events so the tables redraw. Every
 * widget and model is built lazily by its getter on first use, and most methods read the project
 * through getProjeto without a null check, so a project must be set before the user can act.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.MetaFiscalizacao;
import mivifen.sic.cerne.projetos.MetaImpostos;
import mivifen.sic.cerne.projetos.ParcelaFunculturaMeta;
import mivifen.sic.cerne.projetos.ParcelaMeta;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Each half of the panel has a parallel set of fields and methods with a "Funcultura" suffix; a
 * change to the total-value logic usually needs the same change in its Funcultura twin.
 */
public class BeanProjetoCronograma extends JPanel {
	
	/**
	 * Prefix joined with a per-table suffix in the table getters to form the help keys given to
	 * UtilAjuda.adicionarAjuda.
	 */
	private static final String NOMEBEANPROJETO = "BEANPROJETOCRONOGRAMA";
	
    private JButton btnParcelas = null;
	private JButton btnParcelasFuncultura = null;
	private JButton btnRemover = null;
	private JButton btnRemoverFuncultura = null;
	private JButton btnValor = null;
	private JButton btnValorFuncultura = null;
	/**
	 * Last column count seen on the Funcultura model; the model listener compares against it so
	 * column widths are reset only when the count changes. It starts at 0, so the first event from
	 * a model with any columns sets widths.
	 */
	private int colunasFuncultura;
	/**
	 * Same cached column count as colunasFuncultura, for the total-value model.
	 */
	private int colunasTotal;
	private TableModelCronogramaFuncultura mdlCronogramaFuncultura = null;
	private TableModelCronograma mdlCronogramaTotal = null;
	private JPanel pnlCronogramaFuncultura = null;
	private JPanel pnlCronogramaTotal = null;
	private JPanel pnlParcelas = null;
	private JPanel pnlParcelasFuncultura = null;
	/**
	 * Stays null until setProjeto is called; nearly every handler dereferences it through
	 * getProjeto.
	 */
	private Projeto projeto;
    private JScrollPane scpCronogramaFuncultura = null;
	private JScrollPane scpCronogramaTotal = null;
    private JTable tblCronogramaFuncultura = null;
	private JTable tblCronogramaTotal = null;
    private JPanel jPanel = null;
    private JLabel jLabel = null;
    private JComboBox cbxCustoPeriodo = null;
	/**
	 * This is the default constructor
	 */
	public BeanProjetoCronograma() {
		super();
		initialize();
	}

	/**
	 * Needs a non-null project. With no stored period it selects index 0, which is "Meses" because
	 * getCbxCustoPeriodo adds that item first, and writes "Meses" back so the combo and the
	 * project agree.
	 */
	public void atualizarDados() {
		if (getProjeto().getPeriodoCronograma() != null) {
			getCbxCustoPeriodo().setSelectedItem(getProjeto().getPeriodoCronograma());
		} else {
			getCbxCustoPeriodo().setSelectedIndex(0);
			getProjeto().setPeriodoCronograma("Meses");
		}
		atualizarEtapas();
	}

	/**
	 * Parcels are rewritten before the models receive the project, so the first rendering already
	 * shows the adjusted parcels.
	 */
	private void atualizarEtapas() {
		carregarParcelaUnica();
		carregarFiscalizacao();
		getMdlCronogramaTotal().setProjeto(getProjeto());
		getMdlCronogramaFuncultura().setProjeto(getProjeto());
	}

	/**
	 * When exactly one parcel description exists, each goal's parcels are thrown away and replaced
	 * by one parcel number 0 carrying the goal's full value; for example a goal with total 1000
	 * and parcels 400 and 600 ends with a single parcel 0 of 1000. The total and Funcultura lists
	 * are checked separately, so one can be reset while the other keeps several parcels.
	 */
	private void carregarParcelaUnica() {
		if (getProjeto().getDescricaoParcelas().size() == 1) {
			for (Iterator i = getProjeto().getMetas().iterator(); i.hasNext(); ) {
				Meta meta = (Meta) i.next();
				meta.getParcelas().clear();
				ParcelaMeta parcela = new ParcelaMeta();
				parcela.setMeta(meta);
				parcela.setNumero(0);
				parcela.setValor(meta.getValorTotal());
				meta.getParcelas().add(parcela);
			}
		}
		if (getProjeto().getDescricaoParcelasFuncultura().size() == 1) {
			for (Iterator i = getProjeto().getMetasFuncultura().iterator(); i.hasNext(); ) {
				Meta meta = (Meta) i.next();
				meta.getParcelasFuncultura().clear();
				ParcelaFunculturaMeta parcela = new ParcelaFunculturaMeta();
				parcela.setMeta(meta);
				parcela.setNumero(0);
				parcela.setValor(meta.getValorTotalFuncultura());
				meta.getParcelasFuncultura().add(parcela);
			}
		}
	}

	/**
	 * Keeps a single parcel 0 on the inspection goal, set to the goal's total value.
	 */
	private void carregarFiscalizacao() {
		// The outer loop runs until the first goal whose description is exactly "Fiscalização" and
		// which has at least one parcel. Goals with an empty parcel list are passed over.
		Iterator i = getProjeto().getMetas().iterator();
		// naoachou flips to false inside the inner loop, so the outer loop stops after finishing
		// the goal where parcel 0 was found.
		for (boolean naoachou = true; i.hasNext() && naoachou; ) {
			Meta meta = (Meta) i.next();
			if (meta.getParcelas().size() > 0 && meta.getDescricao().equals("Fiscalização")) {
				// Duplicates are gathered in a set and removed after the inner loop, because
				// removing from the collection while iterating it would fail. For parcels numbered
				// 0, 1, 0, the first 0 gets the total, the second 0 is removed and 1 is left as
				// is.
				Set remocao = new HashSet();
				for (Iterator it = meta.getParcelas().iterator(); it.hasNext(); ) {
					ParcelaMeta parcela = (ParcelaMeta) it.next();
					if (!naoachou) {
						if (parcela.getNumero() == 0) {
							remocao.add(parcela);
						}
					} else {
						if (parcela.getNumero() == 0) {
							naoachou = false;
							parcela.setValor(meta.getValorTotal());
						}
					}
				}
				meta.getParcelas().removeAll(remocao);
			}
		}
		// Second pass with the same rules on the Funcultura parcels and getValorTotalFuncultura;
		// it walks getMetas, the same collection as the first pass.
		i = getProjeto().getMetas().iterator();
		for (boolean naoachou = true; i.hasNext() && naoachou; ) {
			Meta meta = (Meta) i.next();
			if (meta.getParcelasFuncultura().size() > 0 && meta.getDescricao().equals("Fiscalização")) {
				Set remocao = new HashSet();
				for (Iterator it = meta.getParcelasFuncultura().iterator(); it.hasNext(); ) {
					ParcelaFunculturaMeta parcela = (ParcelaFunculturaMeta) it.next();
					if (!naoachou) {
						if (parcela.getNumero() == 0) {
							remocao.add(parcela);
						}
					} else {
						if (parcela.getNumero() == 0) {
							naoachou = false;
							parcela.setValor(meta.getValorTotalFuncultura());
						}
					}
				}
				meta.getParcelasFuncultura().removeAll(remocao);
			}
		}
	}

	/**
	 * Builds one width per model column plus two: the first is 800, all others 40. A model with 5
	 * columns gives the array 800, 40, 40, 40, 40, 40, 40, which is handed to
	 * UtilSwing.definirLargurasColunas.
	 */
	private void definirLargurasColunasTblCronogramaFuncultura() {
		int[] largurasFixas = {800, 40};
		int[] larguras = new int[mdlCronogramaFuncultura.getColumnCount() + 2];
		for (int i = 0; i < larguras.length; i++) {
			if (i < 2) {
				larguras[i] = largurasFixas[i];
			} else {
				larguras[i] = 40;
			}
		}
		UtilSwing.definirLargurasColunas(tblCronogramaFuncultura, larguras);
	}

	/**
	 * Same width scheme as the Funcultura table, sized from the total model's column count.
	 */
	private void definirLargurasColunasTblCronogramaTotal() {
		int[] largurasFixas = {800, 40};
		int[] larguras = new int[mdlCronogramaTotal.getColumnCount() + 2];
		for (int i = 0; i < larguras.length; i++) {
			if (i < 2) {
				larguras[i] = largurasFixas[i];
			} else {
				larguras[i] = 40;
			}
		}
		UtilSwing.definirLargurasColunas(tblCronogramaTotal, larguras);
	}

	/**
	 * Row checks assume the model puts the total row last, the inspection row second to last and a
	 * row third from last that this method ignores without any message. A selection in the fourth
	 * row from the end is treated as the INSS stage.
	 */
	protected void definirParcela() {
		if (getTblCronogramaTotal().getSelectedColumn() < getMdlCronogramaTotal().getNumeroColunasFixas()) {
			Mensagens.mensagemConfirmacao("Colunda Inválida. Selecione uma Coluna Relativa a uma Data de uma Parcela");
		} else if (getTblCronogramaTotal().getSelectedRow() == getMdlCronogramaTotal().getRowCount() - 1) {
			Mensagens.mensagemConfirmacao("Linha Inválida. A linha do total não pode ser modificada.");
		} else if (getTblCronogramaTotal().getSelectedRow() == getMdlCronogramaTotal().getRowCount() - 2) {
			Mensagens.mensagemConfirmacao("Linha Inválida. A linha de fiscalização não pode ser modificada.");
		} else if (getTblCronogramaTotal().getSelectedRow() != getMdlCronogramaTotal().getRowCount() - 3) {
			boolean etapaINSS = false;
			if (getTblCronogramaTotal().getSelectedRow() == getMdlCronogramaTotal().getRowCount() - 4) {
				etapaINSS = true;
			}
			boolean adicionar = false;
			// The model, not the project set, maps the selected row to its goal.
			Meta meta = getMdlCronogramaTotal().getMeta(getTblCronogramaTotal().getSelectedRow());
			// An empty cell yields null here, which means a new parcel has to be created for that
			// column.
			ParcelaMeta selecionada = (ParcelaMeta) getMdlCronogramaTotal().getObjeto(getTblCronogramaTotal().getSelectedRow(), getTblCronogramaTotal().getSelectedColumn());
			if (selecionada == null) {
				adicionar = true;
				selecionada = new ParcelaMeta();
				// Parcel numbers are column positions counted from the first non-fixed column;
				// with 2 fixed columns, selected column 4 becomes parcel number 2.
				selecionada.setNumero(getTblCronogramaTotal().getSelectedColumn() - getMdlCronogramaTotal().getNumeroColunasFixas());
			}
			DialogoParcela dialog = new DialogoParcela();
			// The dialog gets the sum already spread over this parcel column across the ordinary
			// goals (see valorParcelas).
			dialog.setValorParcelas(valorParcelas());
			dialog.setParcelaINSS(etapaINSS);
			dialog.setParcela(selecionada);
			dialog.show();
			// A modal result of 1 is taken as confirmation. Only then is a new parcel attached to
			// the goal, and the link is set both ways: the goal's list gets the parcel and the
			// parcel gets the goal.
			if (dialog.getModalResult() == 1) {
				if (adicionar) {
					meta.getParcelas().add(selecionada);
					selecionada.setMeta(meta);
				}
				// With a single parcel description the model is not notified here.
				if (projeto.getDescricaoParcelas().size() > 1) {
					getMdlCronogramaTotal().fireTableDataChanged();
				}
			}
		}
	}

	/**
	 * Sums, over all goals except MetaFiscalizacao and MetaImpostos, the value of the parcel whose
	 * number matches the selected column. Goals with no such parcel add nothing; two goals holding
	 * 300 and 200 in parcel 1 give 500. The sum starts at zero, so a project without matching
	 * parcels returns 0.
	 */
	private BigDecimal valorParcelas() {
		BigDecimal retorno = new BigDecimal(0);
		for (Iterator i = getProjeto().getMetas().iterator(); i.hasNext(); ) {
			Meta meta = (Meta) i.next();
			if (!(meta instanceof MetaFiscalizacao) && !(meta instanceof MetaImpostos)) {
				ParcelaMeta parcela = getParcela(meta, getTblCronogramaTotal().getSelectedColumn() - getMdlCronogramaTotal().getNumeroColunasFixas());
				if (parcela != null) {
					retorno = retorno.add(parcela.getValor());
				}
			}
		}
		return retorno;
	}

	/**
	 * Linear search that stops at the first parcel with the given number; returns null if none
	 * matches.
	 */
	private ParcelaMeta getParcela(Meta meta, int numeroParcela) {
		ParcelaMeta parcela, resultado = null;
		for (Iterator it = meta.getParcelas().iterator(); it.hasNext() && resultado == null; ) {
			parcela = (ParcelaMeta) it.next();
			if (parcela.getNumero() == numeroParcela) {
				resultado = parcela;
			}
		}
		return resultado;
	}

	/**
	 * Funcultura twin of definirParcela, with the same row layout, column-to-parcel-number rule
	 * and confirmation handling, working on the Funcultura model and parcels.
	 */
	protected void definirParcelaFuncultura() {
		if (getTblCronogramaFuncultura().getSelectedColumn() < getMdlCronogramaFuncultura().getNumeroColunasFixas()) {
			Mensagens.mensagemConfirmacao("Colunda Inválida. Selecione uma Coluna Relativa a uma Data de uma Parcela");
		} else if (getTblCronogramaFuncultura().getSelectedRow() == getMdlCronogramaFuncultura().getRowCount() - 1) {
			Mensagens.mensagemConfirmacao("Linha Inválida. A linha do total não pode ser modificada.");
		} else if (getTblCronogramaFuncultura().getSelectedRow() == getMdlCronogramaFuncultura().getRowCount() - 2) {
			Mensagens.mensagemConfirmacao("Linha Inválida. A linha de fiscalização não pode ser modificada.");
		} else if (getTblCronogramaFuncultura().getSelectedRow() != getMdlCronogramaFuncultura().getRowCount() - 3) {
			boolean etapaINSS = false;
			if (getTblCronogramaFuncultura().getSelectedRow() == getMdlCronogramaFuncultura().getRowCount() - 4) {
				etapaINSS = true;
			}
			boolean adicionar = false;
			Meta meta = getMdlCronogramaFuncultura().getMeta(getTblCronogramaFuncultura().getSelectedRow());
			ParcelaFunculturaMeta selecionada = (ParcelaFunculturaMeta) getMdlCronogramaFuncultura().getObjeto(getTblCronogramaFuncultura().getSelectedRow(), getTblCronogramaFuncultura().getSelectedColumn());
			if (selecionada == null) {
				adicionar = true;
				selecionada = new ParcelaFunculturaMeta();
				selecionada.setNumero(getTblCronogramaFuncultura().getSelectedColumn() - getMdlCronogramaFuncultura().getNumeroColunasFixas());
			}
			DialogoParcelaFuncultura dialog = new DialogoParcelaFuncultura();
			dialog.setValorParcelas(valorParcelasFuncultura());
			dialog.setParcelaINSS(etapaINSS);
			dialog.setParcelaFuncultura(selecionada);
			dialog.show();
			if (dialog.getModalResult() == 1) {
				if (adicionar) {
					meta.getParcelasFuncultura().add(selecionada);
					selecionada.setMeta(meta);
				}
				if (projeto.getDescricaoParcelasFuncultura().size() > 1) {
					getMdlCronogramaFuncultura().fireTableDataChanged();
				}
			}
		}
	}

	/**
	 * Same sum as valorParcelas, over getMetasFuncultura and each goal's Funcultura parcels, again
	 * leaving out inspection and tax goals.
	 */
	private BigDecimal valorParcelasFuncultura() {
		BigDecimal retorno = new BigDecimal(0);
		for (Iterator i = getProjeto().getMetasFuncultura().iterator(); i.hasNext(); ) {
			Meta meta = (Meta) i.next();
			if (!(meta instanceof MetaFiscalizacao) && !(meta instanceof MetaImpostos)) {
				ParcelaFunculturaMeta parcela = getParcelaFuncultura(meta, getTblCronogramaFuncultura().getSelectedColumn() - getMdlCronogramaFuncultura().getNumeroColunasFixas());
				if (parcela != null) {
					retorno = retorno.add(parcela.getValor());
				}
			}
		}
		return retorno;
	}

	/**
	 * Same first-match search as getParcela, over the goal's Funcultura parcels.
	 */
	private ParcelaFunculturaMeta getParcelaFuncultura(Meta meta, int numeroParcela) {
		ParcelaFunculturaMeta parcela, resultado = null;
		for (Iterator it = meta.getParcelasFuncultura().iterator(); it.hasNext() && resultado == null; ) {
			parcela = (ParcelaFunculturaMeta) it.next();
			if (parcela.getNumero() == numeroParcela) {
				resultado = parcela;
			}
		}
		return resultado;
	}

	/**
	 * This method initializes btnParcelas
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnParcelas() {
		if (btnParcelas == null) {
			btnParcelas = new JButton();
			btnParcelas.setPreferredSize(new Dimension(116, 34));
			btnParcelas.setMaximumSize(new Dimension(116, 34));
			btnParcelas.setMinimumSize(new Dimension(116, 34));
			btnParcelas.setText("Parcelas");
			btnParcelas.setToolTipText("Descrições das Parcelas");
			btnParcelas.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/parcelas.png")));
			btnParcelas.addActionListener(new ActionListener() {
				/* (non-Javadoc)
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// The project's descriptions are read again after show returns, so whatever
					// the ordering dialog left in the project drives the rewrite below.
					DialogoOrdenarParcelas dialogo = new DialogoOrdenarParcelas();
					dialogo.setProjeto(getProjeto());
					dialogo.show();
					// One description: each goal is reset to a single parcel 0 holding its total,
					// as in carregarParcelaUnica.
					if (getProjeto().getDescricaoParcelas().size() == 1) {
						for (Iterator i = getProjeto().getMetas().iterator(); i.hasNext(); ) {
							Meta meta = (Meta) i.next();
							meta.getParcelas().clear();
							ParcelaMeta parcela = new ParcelaMeta();
							parcela.setMeta(meta);
							parcela.setNumero(0);
							parcela.setValor(meta.getValorTotal());
							meta.getParcelas().add(parcela);
						}
					} else if (getProjeto().getDescricaoParcelas().size() > 1) {
						boolean naoachou = true;
						for (Iterator i = getProjeto().getMetas().iterator(); i.hasNext(); ) {
							Meta meta = (Meta) i.next();
							if (meta.getDescricao().equals("Fiscalização")) {
								naoachou = false;
								ParcelaMeta parcela = new ParcelaMeta();
								parcela.setMeta(meta);
								parcela.setNumero(0);
								parcela.setValor(meta.getValorTotal());
								if (meta.getParcelas().isEmpty()) {
									meta.getParcelas().add(parcela);
								}
							}
						}
					}
					// A structure change is fired because the number of parcel columns can change;
					// the model listener then sees the new column count and resets widths.
					getMdlCronogramaTotal().fireTableStructureChanged();
				}
			});
		}
		return btnParcelas;
	}

	/**
	 * This method initializes btnParcelasFuncultura
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnParcelasFuncultura() {
		if (btnParcelasFuncultura == null) {
			btnParcelasFuncultura = new JButton();
			btnParcelasFuncultura.setPreferredSize(new Dimension(116, 34));
			btnParcelasFuncultura.setMaximumSize(new Dimension(116, 34));
			btnParcelasFuncultura.setMinimumSize(new Dimension(116, 34));
			btnParcelasFuncultura.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/parcelas.png")));
			btnParcelasFuncultura.setText("Parcelas");
			btnParcelasFuncultura.addActionListener(new ActionListener() {
				/* (non-Javadoc)
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// Same sequence as the total-value Parcelas button, using the Funcultura
					// ordering dialog, Funcultura goals and Funcultura values.
					DialogoOrdenarParcelasFuncultura dialogo = new DialogoOrdenarParcelasFuncultura();
					dialogo.setProjeto(getProjeto());
					dialogo.show();
					if (getProjeto().getDescricaoParcelasFuncultura().size() == 1) {
						for (Iterator i = getProjeto().getMetasFuncultura().iterator(); i.hasNext(); ) {
							Meta meta = (Meta) i.next();
							meta.getParcelasFuncultura().clear();
							ParcelaFunculturaMeta parcela = new ParcelaFunculturaMeta();
							parcela.setMeta(meta);
							parcela.setNumero(0);
							parcela.setValor(meta.getValorTotalFuncultura());
							meta.getParcelasFuncultura().add(parcela);
						}
					} else if (getProjeto().getDescricaoParcelasFuncultura().size() > 1) {
						boolean naoachou = true;
						for (Iterator i = getProjeto().getMetasFuncultura().iterator(); i.hasNext(); ) {
							Meta meta = (Meta) i.next();
							if (meta.getDescricao().equals("Fiscalização")) {
								naoachou = false;
								ParcelaFunculturaMeta parcela = new ParcelaFunculturaMeta();
								parcela.setMeta(meta);
								parcela.setNumero(0);
								parcela.setValor(meta.getValorTotalFuncultura());
								if (meta.getParcelasFuncultura().isEmpty()) {
									meta.getParcelasFuncultura().add(parcela);
								}
							}
						}
					}
					// Structure change so the Funcultura column set and widths are rebuilt.
					getMdlCronogramaFuncultura().fireTableStructureChanged();
				}
			});
		}
		return btnParcelasFuncultura;
	}

	/**
	 * This method initializes btnRemover
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnRemover() {
		if (btnRemover == null) {
			btnRemover = new JButton();
			btnRemover.setPreferredSize(new Dimension(116, 34));
			btnRemover.setMinimumSize(new Dimension(116, 34));
			btnRemover.setMaximumSize(new Dimension(116, 34));
			btnRemover.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/remover.png")));
			btnRemover.setText("Remover");
			btnRemover.setToolTipText("Remover Valor de uma Parcela");
			btnRemover.addActionListener(new ActionListener() {
				/* (non-Javadoc)
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// Same path as pressing Delete on the total table.
					removerParcela();
				}
			});
		}
		return btnRemover;
	}

	/**
	 * This method initializes btnRemoverFuncultura
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnRemoverFuncultura() {
		if (btnRemoverFuncultura == null) {
			btnRemoverFuncultura = new JButton();
			btnRemoverFuncultura.setPreferredSize(new Dimension(116, 34));
			btnRemoverFuncultura.setMinimumSize(new Dimension(116, 34));
			btnRemoverFuncultura.setMaximumSize(new Dimension(116, 34));
			btnRemoverFuncultura.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/remover.png")));
			btnRemoverFuncultura.setText("Remover");
			btnRemoverFuncultura.addActionListener(new ActionListener() {
				/* (non-Javadoc)
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// Same path as pressing Delete on the Funcultura table.
					removerParcelaFuncultura();
				}
			});
		}
		return btnRemoverFuncultura;
	}

	/**
	 * This method initializes btnValor
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnValor() {
		if (btnValor == null) {
			btnValor = new JButton();
			btnValor.setMaximumSize(new Dimension(116, 34));
			btnValor.setMinimumSize(new Dimension(116, 34));
			btnValor.setPreferredSize(new Dimension(116, 34));
			btnValor.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/cifrao.png")));
			btnValor.setText("Valor");
			btnValor.setToolTipText("Definir Valor da Parcela");
			btnValor.addActionListener(new ActionListener() {
				/* (non-Javadoc)
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// Same path as a double-click or Enter on the total table.
					definirParcela();
				}
			});
		}
		return btnValor;
	}

	/**
	 * This method initializes btnValorFuncultura
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnValorFuncultura() {
		if (btnValorFuncultura == null) {
			btnValorFuncultura = new JButton();
			btnValorFuncultura.setMaximumSize(new Dimension(116, 34));
			btnValorFuncultura.setMinimumSize(new Dimension(116, 34));
			btnValorFuncultura.setPreferredSize(new Dimension(116, 34));
			btnValorFuncultura.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/cifrao.png")));
			btnValorFuncultura.setText("Valor");
			btnValorFuncultura.addActionListener(new ActionListener() {
				/* (non-Javadoc)
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// Same path as a double-click or Enter on the Funcultura table.
					definirParcelaFuncultura();
				}
			});
		}
		return btnValorFuncultura;
	}

	private TableModelCronogramaFuncultura getMdlCronogramaFuncultura() {
		if (mdlCronogramaFuncultura == null) {
			mdlCronogramaFuncultura = new TableModelCronogramaFuncultura();
			// The listener is registered when the model is created, so every change event,
			// including the structure changes from the Parcelas button, goes through the
			// column-count check.
			mdlCronogramaFuncultura.addTableModelListener(new TableModelListener() {
				/* (non-Javadoc)
				 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
				 */
				public void tableChanged(TableModelEvent e) {
					// The widths are set before the count is cached; the width method reads the
					// model's current column count itself.
					if (colunasFuncultura != getMdlCronogramaFuncultura().getColumnCount()) {
						definirLargurasColunasTblCronogramaFuncultura();
						colunasFuncultura = getMdlCronogramaFuncultura().getColumnCount();
					}
				}
			});
		}
		return mdlCronogramaFuncultura;
	}

	private TableModelCronograma getMdlCronogramaTotal() {
		if (mdlCronogramaTotal == null) {
			mdlCronogramaTotal = new TableModelCronograma();
			mdlCronogramaTotal.addTableModelListener(new TableModelListener() {
				/* (non-Javadoc)
				 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
				 */
				public void tableChanged(TableModelEvent e) {
					if (colunasTotal != getMdlCronogramaTotal().getColumnCount()) {
						definirLargurasColunasTblCronogramaTotal();
						colunasTotal = getMdlCronogramaTotal().getColumnCount();
					}
				}
			});
		}
		return mdlCronogramaTotal;
	}

	/**
	 * Returns the goal at the selected row's position in an array copy of the project's goal set,
	 * so the result follows the set's iteration order; no selection (-1) gives null. It reads the
	 * tblCronogramaTotal field directly, so the table must already exist.
	 */
	private Meta getMetaSelecionada() {
		int linha = tblCronogramaTotal.getSelectedRow();
		Meta selecionado;
		if (linha == -1) {
			selecionado = null;
		} else {
			Set conjunto = getProjeto().getMetas();
			Meta[] tabela = (Meta[]) conjunto.toArray(new Meta[conjunto.size()]);
			selecionado = tabela[linha];
		}
		return selecionado;
	}

	/**
	 * Table in the centre, with its Parcelas, Valor and Remover buttons along the bottom.
	 */
	private JPanel getPnlCronogramaFuncultura() {
		if (pnlCronogramaFuncultura == null) {
			pnlCronogramaFuncultura = new JPanel();
			pnlCronogramaFuncultura.setLayout(new BorderLayout());
			pnlCronogramaFuncultura.setPreferredSize(new Dimension(50, 150));
			pnlCronogramaFuncultura.setMinimumSize(new Dimension(32, 50));
			pnlCronogramaFuncultura.setBorder(BorderFactory.createTitledBorder(null, "Cronograma Físico-Financeiro de Desembolso - Recursos Fonte 006 - Funcultura", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlCronogramaFuncultura.add(getScpCronogramaFuncultura(), BorderLayout.CENTER);
			pnlCronogramaFuncultura.add(getPnlParcelasFuncultura(), BorderLayout.SOUTH);
		}
		return pnlCronogramaFuncultura;
	}

	/**
	 * This method initializes pnlCronogramaTotal
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCronogramaTotal() {
		// Same layout as the Funcultura panel, plus the cost-period selector at the top.
		if (pnlCronogramaTotal == null) {
			pnlCronogramaTotal = new JPanel();
			pnlCronogramaTotal.setLayout(new BorderLayout());
			pnlCronogramaTotal.setBorder(BorderFactory.createTitledBorder(null, "Cronograma Físico-Financeiro - Valor Total do Projeto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
			pnlCronogramaTotal.setPreferredSize(new Dimension(50, 150));
			pnlCronogramaTotal.setMinimumSize(new Dimension(32, 50));
			pnlCronogramaTotal.add(getScpCronogramaTotal(), BorderLayout.CENTER);
			pnlCronogramaTotal.add(getPnlParcelas(), BorderLayout.SOUTH);
			pnlCronogramaTotal.add(getJPanel(), BorderLayout.NORTH);
		}
		return pnlCronogramaTotal;
	}

	/**
	 * This method initializes pnlParcelas
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlParcelas() {
		if (pnlParcelas == null) {
			pnlParcelas = new JPanel();
			pnlParcelas.add(getBtnParcelas(), null);
			pnlParcelas.add(getBtnValor(), null);
			pnlParcelas.add(getBtnRemover(), null);
		}
		return pnlParcelas;
	}

	/**
	 * This method initializes pnlParcelasFuncultura
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlParcelasFuncultura() {
		if (pnlParcelasFuncultura == null) {
			pnlParcelasFuncultura = new JPanel();
			pnlParcelasFuncultura.add(getBtnParcelasFuncultura(), null);
			pnlParcelasFuncultura.add(getBtnValorFuncultura(), null);
			pnlParcelasFuncultura.add(getBtnRemoverFuncultura(), null);
		}
		return pnlParcelasFuncultura;
	}

	/**
	 * May return null before setProjeto has been called.
	 */
	public Projeto getProjeto() {
		return projeto;
	}

	/**
	 * This method initializes scpCronogramaFuncultura
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpCronogramaFuncultura() {
		if (scpCronogramaFuncultura == null) {
			scpCronogramaFuncultura = UtilSwing.getJScrollPane();
			scpCronogramaFuncultura.setViewportView(getTblCronogramaFuncultura());
			scpCronogramaFuncultura.setPreferredSize(new Dimension(100, 100));
		}
		return scpCronogramaFuncultura;
	}

	/**
	 * This method initializes scpCronogramaTotal
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpCronogramaTotal() {
		if (scpCronogramaTotal == null) {
			scpCronogramaTotal = UtilSwing.getJScrollPane();
			scpCronogramaTotal.setViewportView(getTblCronogramaTotal());
			scpCronogramaTotal.setPreferredSize(new Dimension(100, 100));
		}
		return scpCronogramaTotal;
	}

	/**
	 * This method initializes tblCronogramaFuncultura
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getTblCronogramaFuncultura() {
		if (tblCronogramaFuncultura == null) {
			tblCronogramaFuncultura = new JTable();
			// The help key is the bean prefix plus "_TBLCRONOGRAMAFUNCULTURA".
			UtilAjuda.adicionarAjuda(tblCronogramaFuncultura, NOMEBEANPROJETO + "_TBLCRONOGRAMAFUNCULTURA");
			tblCronogramaFuncultura.setModel(getMdlCronogramaFuncultura());
			tblCronogramaFuncultura.addMouseListener(new MouseAdapter() {
				/* (non-Javadoc)
				 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
				 */
				public void mouseClicked(MouseEvent e) {
					// A click count of 2 or more opens the parcel dialog for the clicked cell.
					if (e.getClickCount() >= 2) {
						definirParcelaFuncultura();
					}
				}
			});
			tblCronogramaFuncultura.addKeyListener(new KeyAdapter() {
				/* (non-Javadoc)
				 * @see java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
				 */
				public void keyPressed(KeyEvent e) {
					// Delete removes the selected parcel and Enter opens the dialog; other keys
					// are left to the table.
					if (e.getKeyCode() == KeyEvent.VK_DELETE) {
						removerParcelaFuncultura();
					} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						definirParcelaFuncultura();
					}
				}
			});
		}
		return tblCronogramaFuncultura;
	}

	/**
	 * This method initializes tblCronogramaTotal
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getTblCronogramaTotal() {
		if (tblCronogramaTotal == null) {
			tblCronogramaTotal = new JTable();
			UtilAjuda.adicionarAjuda(tblCronogramaTotal, NOMEBEANPROJETO + "_TBLCRONOGRAMATOTAL");
			tblCronogramaTotal.setModel(getMdlCronogramaTotal());
			// Cell selection with row and column selection off lets one cell pick out both a goal
			// row and a parcel column, which definirParcela and removerParcela read together.
			tblCronogramaTotal.setCellSelectionEnabled(true);
			tblCronogramaTotal.setRowSelectionAllowed(false);
			tblCronogramaTotal.setColumnSelectionAllowed(false);
			tblCronogramaTotal.addMouseListener(new MouseAdapter() {
				/* (non-Javadoc)
				 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
				 */
				public void mouseClicked(MouseEvent e) {
					// A click count of 2 or more opens the parcel dialog for the clicked cell.
					if (e.getClickCount() >= 2) {
						definirParcela();
					}
				}
			});
			tblCronogramaTotal.addKeyListener(new KeyAdapter() {
				/* (non-Javadoc)
				 * @see java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
				 */
				public void keyPressed(KeyEvent e) {
					// Delete removes the selected parcel and Enter opens the dialog; other keys
					// are left to the table.
					if (e.getKeyCode() == KeyEvent.VK_DELETE) {
						removerParcela();
					} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						definirParcela();
					}
				}
			});
		}
		return tblCronogramaTotal;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		// Two grid rows in one column with equal weights, so the total and Funcultura panels split
		// any spare height evenly and both fill their cells.
		this.setLayout(new GridBagLayout());
		this.setSize(711, 644);
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weighty = 1.0;
		gridBagConstraints3.weightx = 1.0;
		this.add(getPnlCronogramaTotal(), gridBagConstraints2);
		this.add(getPnlCronogramaFuncultura(), gridBagConstraints3);
	}

	/**
	 * Checks run in order: no selection first, so -1 is never compared with row positions, then
	 * the total row, fixed columns, the inspection row and the row third from last. Only a cell
	 * that passes all of them has its object removed from the row's goal, followed by a
	 * data-changed event.
	 */
	protected void removerParcela() {
		int linha = getTblCronogramaTotal().getSelectedRow(), coluna = getTblCronogramaTotal().getSelectedColumn();
		if (linha == -1 || coluna == -1) {
			Mensagens.mensagemErro("Erro!", "Selecione uma Parcela");
		} else if (getTblCronogramaTotal().getSelectedRow() == getMdlCronogramaTotal().getRowCount() - 1) {
			Mensagens.mensagemConfirmacao("Linha Inválida. A linha do total não pode ser modificada.");
		} else if (coluna < getMdlCronogramaTotal().getNumeroColunasFixas()) {
			Mensagens.mensagemErro("Célula Inválida", " Selecione uma Célula Relativa a uma Parcela");
		} else if (getTblCronogramaTotal().getSelectedRow() == getMdlCronogramaTotal().getRowCount() - 2) {
			Mensagens.mensagemConfirmacao("Linha Inválida. A linha de fiscalização não pode ser modificada.");
		} else if (getTblCronogramaTotal().getSelectedRow() == getMdlCronogramaTotal().getRowCount() - 3) {
			Mensagens.mensagemConfirmacao("Célula Inválida", " Selecione uma Célula Relativa a uma Parcela");
		} else {
			getMdlCronogramaTotal().getMeta(linha).removerParcela((ParcelaMeta) getMdlCronogramaTotal().getObjeto(linha, coluna));
			getMdlCronogramaTotal().fireTableDataChanged();
		}
	}

	/**
	 * Funcultura twin of removerParcela, with the same order of checks, removing through
	 * removerParcelaFuncultura on the row's goal.
	 */
	protected void removerParcelaFuncultura() {
		int linha = getTblCronogramaFuncultura().getSelectedRow(), coluna = getTblCronogramaFuncultura().getSelectedColumn();
		if (linha == -1 || coluna == -1) {
			Mensagens.mensagemErro("Erro!", "Selecione uma Parcela");
		} else if (getTblCronogramaFuncultura().getSelectedRow() == getMdlCronogramaFuncultura().getRowCount() - 1) {
			Mensagens.mensagemConfirmacao("Linha Inválida. A linha do total não pode ser modificada.");
		} else if (coluna < getMdlCronogramaFuncultura().getNumeroColunasFixas()) {
			Mensagens.mensagemErro("Célula Inválida", " Selecione uma Célula Relativa a uma Parcela");
		} else if (getTblCronogramaFuncultura().getSelectedRow() == getMdlCronogramaFuncultura().getRowCount() - 2) {
			Mensagens.mensagemConfirmacao("Linha Inválida. A linha de fiscalização não pode ser modificada.");
		} else if (getTblCronogramaFuncultura().getSelectedRow() == getMdlCronogramaFuncultura().getRowCount() - 3) {
			Mensagens.mensagemConfirmacao("Célula Inválida", " Selecione uma Célula Relativa a uma Parcela");
		} else {
			getMdlCronogramaFuncultura().getMeta(linha).removerParcelaFuncultura((ParcelaFunculturaMeta) getMdlCronogramaFuncultura().getObjeto(linha, coluna));
			getMdlCronogramaFuncultura().fireTableDataChanged();
		}
	}

	/**
	 * Parcel numbers run from 0, so with 3 descriptions the numbers 0, 1 and 2 are kept and any
	 * parcel numbered 3 or higher is dropped. Removal goes through the iterator so the parcel
	 * collection can shrink during the walk.
	 */
	protected void removerParcelasExtras() {
		int numeroParcelas = getProjeto().getDescricaoParcelas().size();
		for (Iterator iteratorMetas = getProjeto().getMetas().iterator(); iteratorMetas.hasNext(); ) {
			Meta meta = (Meta) iteratorMetas.next();
			for (Iterator iteratorParcelas = meta.getParcelas().iterator(); iteratorParcelas.hasNext(); ) {
				ParcelaMeta parcela = (ParcelaMeta) iteratorParcelas.next();
				if (parcela.getNumero() >= numeroParcelas) {
					iteratorParcelas.remove();
				}
			}
		}
	}

	/**
	 * Same cut-off using the count of Funcultura descriptions, applied to the Funcultura parcels
	 * of the goals returned by getMetas.
	 */
	protected void removerParcelasExtrasFuncultura() {
		int numeroParcelas = getProjeto().getDescricaoParcelasFuncultura().size();
		for (Iterator iteratorMetas = getProjeto().getMetas().iterator(); iteratorMetas.hasNext(); ) {
			Meta meta = (Meta) iteratorMetas.next();
			for (Iterator iteratorParcelas = meta.getParcelasFuncultura().iterator(); iteratorParcelas.hasNext(); ) {
				ParcelaFunculturaMeta parcela = (ParcelaFunculturaMeta) iteratorParcelas.next();
				if (parcela.getNumero() >= numeroParcelas) {
					iteratorParcelas.remove();
				}
			}
		}
	}

	/**
	 * A null project is stored but triggers no refresh, so the models keep whatever project they
	 * were last given.
	 */
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
		if (this.projeto != null) {
			atualizarDados();
		}
	}

	/**
	 * Turns the six buttons and both tables on or off together.
	 */
	public void setEditable(boolean editable) {
		getBtnParcelas().setEnabled(editable);
		getBtnParcelasFuncultura().setEnabled(editable);
		getBtnRemover().setEnabled(editable);
		getBtnRemoverFuncultura().setEnabled(editable);
		getBtnValor().setEnabled(editable);
		getBtnValorFuncultura().setEnabled(editable);
		getTblCronogramaFuncultura().setEnabled(editable);
		getTblCronogramaTotal().setEnabled(editable);
	}

	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// The "Custo em:" label is created only here, together with the panel that holds it and
		// the period combo.
		if (jPanel == null) {
			jLabel = new JLabel();
			jPanel = new JPanel();
			jLabel.setText("Custo em:");
			jPanel.add(jLabel, null);
			jPanel.add(getCbxCustoPeriodo(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes cbxCustoPeriodo
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCbxCustoPeriodo() {
		if (cbxCustoPeriodo == null) {
			cbxCustoPeriodo = new JComboBox();
			cbxCustoPeriodo.setPreferredSize(new Dimension(100, 20));
			// The project's period changes only when the combo loses focus; picking an item
			// without leaving the combo does not write it. A project must be set by then.
			cbxCustoPeriodo.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					getProjeto().setPeriodoCronograma((String) getCbxCustoPeriodo().getSelectedItem());
				}
			});
			// Item order matters: atualizarDados selects index 0 as the default, which must stay
			// "Meses" to match the value it writes.
			cbxCustoPeriodo.addItem("Meses");
			cbxCustoPeriodo.addItem("Semanas");
		}
		return cbxCustoPeriodo;
	}
}
