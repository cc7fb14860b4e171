package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.DescricaoParcela;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.ParcelaMeta;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.BotoesListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * 
 * Componente para ordenar parcelas.
 * 
 */
public class DialogoOrdenarParcelas extends ModalDialog {

	private Projeto projeto;

	private JPanel jContentPane = null;

	private JPanel pnlBotoesOrdenar = null;

	private JButton btnSubirParcela = null;

	private JButton btnDescerParcela = null;

	private DefaultListModel mdlParcelas = null;

	private JPanel pnlParcelas = null;

	private JScrollPane scpParcelas = null;

	private JList lstParcelas = null;

	private BeanBotoesEditar beanBotoesEditar = null;

	private JPanel jPanel = null;

	private JButton jButton = null;

	/**
	 * 
	 * Construtor da classe.
	 * 
	 */
	public DialogoOrdenarParcelas() {
		super();
		initialize();
	}

	/**
	 * Inicializa o objeto.
	 */
	private void initialize() {
		this.setTitle("Parcelas");
		this.setSize(422, 200);
		this.setContentPane(getJContentPane());
	}

	/**
	 * Obtém o painel de conteúdo.
	 * 
	 * @return painel de conteúdo.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPnlBotoesOrdenar(), BorderLayout.WEST);
			jContentPane.add(getBeanBotoesEditar(), BorderLayout.EAST);
			jContentPane.add(getPnlParcelas(), BorderLayout.CENTER);
			jContentPane.add(getJPanel(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * Obtém o painel de botões de ordenação.
	 * 
	 * @return painel de botões de ordenação.
	 */
	private JPanel getPnlBotoesOrdenar() {
		if (pnlBotoesOrdenar == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			pnlBotoesOrdenar = new JPanel();
			pnlBotoesOrdenar.setLayout(new GridBagLayout());
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.insets = new Insets(3, 3, 3, 3);
			gridBagConstraints4.insets = new Insets(3, 3, 3, 3);
			// The up button is added first at the default relative position, row 0. The down
			// button uses gridy 1, so it sits below it.
			pnlBotoesOrdenar.add(getBtnSubirParcela(), gridBagConstraints4);
			pnlBotoesOrdenar.add(getBtnDescerParcela(), gridBagConstraints3);

		}
		return pnlBotoesOrdenar;
	}

	/**
	 * Obtém o botão de subir parcela.
	 * 
	 * @return botão de subir parcela.
	 */
	private JButton getBtnSubirParcela() {
		if (btnSubirParcela == null) {
			btnSubirParcela = new JButton();
			btnSubirParcela.setPreferredSize(new Dimension(32, 32));
			btnSubirParcela.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/seta_cima.png")));
			btnSubirParcela.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int selecionada = getLstParcelas().getSelectedIndex();
					// Both "no selection" (-1) and the first row (0) fall to the alert, since
					// neither has a row above it.
					if (selecionada > 0) {
						DescricaoParcela parcela1 = (DescricaoParcela) getLstParcelas().getModel().getElementAt(
								selecionada - 1);
						DescricaoParcela parcela2 = (DescricaoParcela) getLstParcelas().getModel().getElementAt(
								selecionada);
						// Meta parcels are 0-based while descriptions are 1-based; both numbers
						// are passed 1-based and trocarParcelas converts them.
						trocarParcelas(parcela1.getNumero(), parcela2.getNumero());
						int temp = parcela1.getNumero();
						parcela1.setNumero(parcela2.getNumero());
						parcela2.setNumero(temp);
						// The list is rebuilt in the TreeSet's natural order, so the moved row
						// shows in its new place only after this rebuild.
						atualizarListaParcelas();
					} else {
						Mensagens.alerta(getLstParcelas());
					}
				}
			});
		}
		return btnSubirParcela;
	}

	/**
	 * Obtém o botão de descer parcela.
	 * 
	 * @return botão de descer parcela.
	 */
	private JButton getBtnDescerParcela() {
		if (btnDescerParcela == null) {
			btnDescerParcela = new JButton();
			btnDescerParcela.setPreferredSize(new Dimension(32, 32));
			btnDescerParcela.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/seta_baixo.png")));
			btnDescerParcela.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Shifted by one so that "no selection" (-1) becomes 0 and fails the check
					// below. The last row gives size, which also fails, so only rows that have a
					// row below them can move down.
					int selecionada = getLstParcelas().getSelectedIndex() + 1;
					if (selecionada < getLstParcelas().getModel().getSize() && selecionada > 0) {
						DescricaoParcela parcela1 = (DescricaoParcela) getLstParcelas().getModel().getElementAt(
								selecionada - 1);
						DescricaoParcela parcela2 = (DescricaoParcela) getLstParcelas().getModel().getElementAt(
								selecionada);
						trocarParcelas(parcela1.getNumero(), parcela2.getNumero());
						int temp = parcela1.getNumero();
						parcela1.setNumero(parcela2.getNumero());
						parcela2.setNumero(temp);
						atualizarListaParcelas();
						// Keeps the moved row selected at its new position, one row lower.
						getLstParcelas().setSelectedIndex(selecionada);
					} else {
						Mensagens.alerta(getLstParcelas());
					}
				}
			});
		}
		return btnDescerParcela;
	}

	/**
	 * Obtém o modelo de parcelas.
	 * 
	 * @return modelo de parcelas.
	 */
	private DefaultListModel getMdlParcelas() {
		if (mdlParcelas == null) {
			mdlParcelas = new DefaultListModel();
		}
		return mdlParcelas;
	}

	/**
	 * Obtém o painel de descrição de parcelas.
	 * 
	 * @return painel de descrição de parcelas.
	 */
	private JPanel getPnlParcelas() {
		if (pnlParcelas == null) {
			pnlParcelas = new JPanel();
			pnlParcelas.setLayout(new BorderLayout());
			pnlParcelas.setBorder(BorderFactory.createTitledBorder(null, "Parcelas em Ordem", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			pnlParcelas.add(getScpParcelas(), BorderLayout.CENTER);
		}
		return pnlParcelas;
	}

	/**
	 * Obtém o scroll pane de lista de parcelas.
	 * 
	 * @return scroll pane de lista de parcelas.
	 */
	private JScrollPane getScpParcelas() {
		if (scpParcelas == null) {
			scpParcelas = UtilSwing.getJScrollPane();
			scpParcelas.setViewportView(getLstParcelas());
		}
		return scpParcelas;
	}

	/**
	 * Obtém a lista de parcelas.
	 * 
	 * @return lista de parcelas.
	 */
	private JList getLstParcelas() {
		if (lstParcelas == null) {
			lstParcelas = new JList();
			lstParcelas.setModel(getMdlParcelas());
		}
		return lstParcelas;
	}

	/**
	 * Obtém o projeto cujas parcelas são mostradas.
	 * 
	 * @return projeto.
	 */
	public Projeto getProjeto() {
		return projeto;
	}

	/**
	 * Define o projeto cujas parcelas são mostradas.
	 * 
	 * @param projeto
	 *              projeto cujas parcelas são mostradas.
	 */
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
		// The list is filled as soon as the project is set. Nothing fills it before this.
		atualizarListaParcelas();
	}

	/**
	 * Atualiza o modelo de lista de parcelas.
	 */
	public void atualizarListaParcelas() {
		// The model is cleared and refilled, so calling this again never duplicates rows. The
		// project must already be set, or the getDescricaoParcelas call throws
		// NullPointerException.
		getMdlParcelas().clear();
		Iterator it = new TreeSet(projeto.getDescricaoParcelas()).iterator();
		while (it.hasNext()) {
			getMdlParcelas().addElement(it.next());
		}
	}

	/**
	 * Obtém o bean de edição de parcelas.
	 * 
	 * @return bean de edição de parcelas.
	 */
	private BeanBotoesEditar getBeanBotoesEditar() {
		if (beanBotoesEditar == null) {
			beanBotoesEditar = new BeanBotoesEditar();
			beanBotoesEditar.addBeanBotoesDialogoEditarListener(new BotoesListener() {
				public void btnAdicionarClicked(BotoesEvent e) {
					adicionarParcela();
				}

				public void btnEditarClicked(BotoesEvent e) {
					editarParcela();
				}

				public void btnRemoverClicked(BotoesEvent e) {
					removerParcela();
				}

			});
		}
		return beanBotoesEditar;
	}

	/**
	 * Renumera os objetos descrição de parcelas, caso um dos objetos seja
	 * removido.
	 */
	protected void renumerarDescricaoParcelas() {
		// Numbers are reassigned from 1 in the set's natural order, leaving no gaps.
		// adicionarParcela depends on this when it uses size()+1 as the next number. An empty set
		// changes nothing.
		Iterator it = new TreeSet(getProjeto().getDescricaoParcelas()).iterator();
		int numero = 1;
		while (it.hasNext()) {
			DescricaoParcela descricao = (DescricaoParcela) it.next();
			descricao.setNumero(numero++);
		}
	}

	/**
	 * Remove o objetos parcelas de uma meta, para a remoção de um objeto
	 * descrição de parcela.<br>
	 * O procedimento remove apenas um objeto parcela por meta.
	 * 
	 * @param numero
	 *              número da descrição cujos objeto parcelas devem ser
	 *              removidos
	 */
	protected void removerParcelas(int numero) {
		Iterator iteratorMetas = getProjeto().getMetas().iterator();
		while (iteratorMetas.hasNext()) {
			Meta meta = (Meta) iteratorMetas.next();
			boolean parcelaRemovida = false;
			Iterator iteratorParcelas = meta.getParcelas().iterator();
			// The loop stops right after the removal, so next() is never called on this iterator
			// after its collection has changed.
			while (iteratorParcelas.hasNext() && !parcelaRemovida) {
				ParcelaMeta parcela = (ParcelaMeta) iteratorParcelas.next();
				// Description number n matches meta parcel number n-1. Only the first match in
				// each meta is removed.
				if (parcela.getNumero() == numero - 1) {
					meta.getParcelas().remove(parcela);
					parcelaRemovida = true;
				}
			}
		}
	}

	/**
	 * 
	 * Trocar o número de duas parcelas, caso ocorra uma troca de ordem de
	 * descrições de parcela.
	 * 
	 * @param numero1
	 *              número da primeira descrição de parcela
	 * @param numero2
	 *              número da segunda descrição de parcela
	 * 
	 */
	protected void trocarParcelas(int numero1, int numero2) {
		Iterator iteratorMetas = getProjeto().getMetas().iterator();
		while (iteratorMetas.hasNext()) {
			Meta meta = (Meta) iteratorMetas.next();
			Iterator iteratorParcelas = meta.getParcelas().iterator();
			ParcelaMeta parcela1 = null;
			ParcelaMeta parcela2 = null;
			while (iteratorParcelas.hasNext()) {
				ParcelaMeta parcela = (ParcelaMeta) iteratorParcelas.next();
				// A meta may hold only one of the two parcels, or neither. Whichever is found
				// still gets the other's number. Example: numero1=2 and numero2=3 exchange meta
				// parcels 1 and 2.
				if (parcela.getNumero() == numero1 - 1) {
					parcela1 = parcela;
				} else if (parcela.getNumero() == numero2 - 1) {
					parcela2 = parcela;
				}
			}
			if (parcela1 != null) {
				parcela1.setNumero(numero2 - 1);
			}
			if (parcela2 != null) {
				parcela2.setNumero(numero1 - 1);
			}
		}
	}

	/**
	 * Renumera os objetos parcela de uma meta, para a remoção de um objeto
	 * descrição de parcela.<br>
	 * Objetos cujo número é maior que o número da descrição de parcela
	 * removida devem ser renumerados.
	 * 
	 * @param n
	 *              número da descrição cujos objeto parcelas foram
	 *              removidos
	 */
	protected void renumerarParcelas(int n) {
		Iterator iteratorMetas = getProjeto().getMetas().iterator();
		while (iteratorMetas.hasNext()) {
			Meta meta = (Meta) iteratorMetas.next();
			// Iterates over a sorted copy of the meta's parcels, so they are visited in ascending
			// order.
			Iterator iteratorParcelas = new TreeSet(meta.getParcelas()).iterator();
			while (iteratorParcelas.hasNext()) {
				ParcelaMeta parcela = (ParcelaMeta) iteratorParcelas.next();
				// Only parcels above the removed 0-based slot n-1 move down by one. Lower parcels
				// keep their numbers.
				if (parcela.getNumero() > n - 1) {
					parcela.setNumero(parcela.getNumero() - 1);
				}
			}
		}
	}

	/**
	 * Obtém o painel de rodapé.
	 * 
	 * @return painel de rodapé.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			FlowLayout flowLayout1 = new FlowLayout();
			jPanel = new JPanel();
			jPanel.setLayout(flowLayout1);
			flowLayout1.setAlignment(java.awt.FlowLayout.RIGHT);
			jPanel.add(getJButton(), null);
		}
		return jPanel;
	}

	/**
	 * Obtém o botão Fechar.
	 * 
	 * @return botão Fechar.
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setMinimumSize(new Dimension(93, 25));
			jButton.setMaximumSize(new Dimension(93, 25));
			jButton.setPreferredSize(new Dimension(93, 25));
			jButton.setText("Fechar");
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ok();
				}
			});
		}
		return jButton;
	}

	/**
	 * Método para a adição de parcelas. Repete a adição até que o usuário
	 * cancele.
	 */
	private void adicionarParcela() {
		boolean cancelado = false;
		DialogoDescricaoParcela dialogo = new DialogoDescricaoParcela();
		while (!cancelado) {
			dialogo.setDescricaoParcela(new DescricaoParcela());
			// The number comes from the list size. It is correct only while the descriptions are
			// numbered 1..size without gaps.
			dialogo.getDescricaoParcela().setNumero(getMdlParcelas().size() + 1);
			// The result is reset before each show, so closing the dialog without confirming
			// counts as a cancel and ends the loop. Only a result of 1 adds the description. The
			// same dialog is reused, with a new description on each pass.
			dialogo.setModalResult(2);
			dialogo.show();
			if (dialogo.getModalResult() == 1) {
				dialogo.getDescricaoParcela().setProjeto(getProjeto());
				getProjeto().getDescricaoParcelas().add(dialogo.getDescricaoParcela());
				atualizarListaParcelas();
			} else {
				cancelado = true;
			}
		}
	}

	/**
	 * Método para edição de uma parcela.
	 */
	private void editarParcela() {
		DialogoDescricaoParcela dialogo = new DialogoDescricaoParcela();
		dialogo.setDescricaoParcela((DescricaoParcela) getLstParcelas().getSelectedValue());
		dialogo.show();
		// The description is edited in place, so the list is refreshed only after a confirmed
		// edit.
		if (dialogo.getModalResult() == 1) {
			atualizarListaParcelas();
		}
	}

	/**
	 * Método para a remoção da parcela.<br>
	 * Quando uma parcela é removida, os objetos parcelas das metas para essa
	 * determinada descrição são removidos.
	 */
	private void removerParcela() {
		if (getLstParcelas().getSelectedValue() == null) {
			Mensagens.alerta(getLstParcelas());
			return;
		}
		if (Mensagens.mensagemConfirmacao("Remover Descrição Parcela", "Deseja Remover a Parcela "
				+ getLstParcelas().getSelectedValue())) {
			DescricaoParcela desc = (DescricaoParcela) getLstParcelas().getSelectedValue();
			int n = desc.getNumero();
			getProjeto().getDescricaoParcelas().remove(desc);
			this.removerParcelas(n);
			// Order matters: the description is removed first, then the meta parcels that share
			// its number, then the remaining descriptions are closed up to 1..k, and last the meta
			// parcels above the gap are shifted down. Example: removing description 2 of 1..4
			// drops meta parcel 1, so descriptions 1,3,4 become 1,2,3 and meta parcels 0,2,3
			// become 0,1,2.
			this.renumerarDescricaoParcelas();
			this.renumerarParcelas(n);
			atualizarListaParcelas();
		}

	}
}
