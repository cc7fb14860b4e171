/*
 * Swing panel that shows and edits a project's revenue estimate text and its set of estimated sale
 * values. setProjeto stores the project, copies its text into the text area and rebuilds the table
 * from the project's ValorEstimado set. The text goes back to the project only when the text area
 * loses focus. The add, edit and remove buttons open dialogs or confirmations, change the set and
 * rebuild the table. Table rows are matched to set elements by position in the set's iteration
 * order. Components are created lazily by their getters, and initialize reaches all of them during
 * construction.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ValorEstimado;
import mivifen.sic.gui.cerne.util.BotoesEvent;
import mivifen.sic.gui.cerne.util.MaxLengthDocument;
import mivifen.sic.gui.cerne.util.ReadOnlyTableModel;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class BeanProjetoEstimativaReceita extends JPanel
{
	/**
	 * Prefix of the help keys registered for the text area and the table, joined to a component
	 * name by an underscore.
	 */
	private static final String NOMEBEANPROJETO = "BEANPROJETOESTIMATIVARECEITA";
	/**
	 * Model behind the table; atualizarValorEstimado empties and refills its data vector in place
	 * rather than replacing the model.
	 */
	private ReadOnlyTableModel mdlValorEstimado = null;
	private JPanel pnlEstimativaReceita = null;
	private JPanel pnlValorEstimado = null;
	/**
	 * Set by setProjeto and read by atualizarDados, the focus handler and the button handlers,
	 * none of which check for null, so it must be set before the panel is used.
	 */
	private Projeto projeto;
	private JScrollPane scpEstimativaReceita = null;
	private JScrollPane scpValorEstimado = null;
	private JTable tblValorEstimado = null;
	private JTextArea txaEstimativaReceita = null;
	private BeanBotoesEditar beanBotoesEditarProdutoCultural = null;
	/**
	 * This is the default constructor
	 */
	public BeanProjetoEstimativaReceita()
	{
		super();
		initialize();
	}

	public BeanProjetoEstimativaReceita(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
		initialize();
	}

	public BeanProjetoEstimativaReceita(LayoutManager layout)
	{
		super(layout);
		initialize();
	}

	public BeanProjetoEstimativaReceita(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		initialize();
	}

	/**
	 * Copies both parts of the project into the view; runs on every setProjeto.
	 */
	private void atualizarDados()
	{
		getTxaEstimativaReceita().setText(projeto.getEstimativaDeReceita());
		
		atualizarValorEstimado();
	}
	
	
	private void atualizarValorEstimado()
	{
		// Every amount is shown in Brazilian real currency format.
		NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
		Iterator iterator = projeto.getValorEstimado().iterator();
		// Clearing the model's own data vector and then firing fireTableDataChanged makes the
		// table reload all rows; without the event the JTable would keep showing the old rows.
		Vector valoresEstimados = mdlValorEstimado.getDataVector();
		
		valoresEstimados.clear();
		// Row order follows the set's iteration order, which both selection getters rely on to map
		// rows back to elements.
		while (iterator.hasNext())
		{
			ValorEstimado valorEstimado = (ValorEstimado)iterator.next();
			Vector linha = new Vector();
			
			linha.add(valorEstimado.getDescricao());
			linha.add(nf.format(valorEstimado.getValorSemIncentivo()));
			linha.add(nf.format(valorEstimado.getValorNoAtacado()));
			linha.add(nf.format(valorEstimado.getValorNoVarejo()));
			valoresEstimados.add(linha);
		}
		mdlValorEstimado.fireTableDataChanged();
	}
	
	
	private ReadOnlyTableModel getMdlValorEstimado()
	{
		if (mdlValorEstimado == null)
		{
			mdlValorEstimado = new ReadOnlyTableModel();
			
			mdlValorEstimado.setColumnIdentifiers(
				new Object[] {"Descrição", "Valor Sem Incentivo", "Valor No Atacado (com Incentivo)", "Valor No Varejo (com Incentivo)"});
		}
		
		return(mdlValorEstimado);
	}
	
	/**
	 * This method initializes pnlEstimativaReceita	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlEstimativaReceita()
	{
		if (pnlEstimativaReceita == null)
		{
			pnlEstimativaReceita = new JPanel();
			pnlEstimativaReceita.setLayout(new BorderLayout());
			pnlEstimativaReceita.setBorder(BorderFactory.createTitledBorder(null, "Estimativa de Receita", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), java.awt.Color.black));
			// Small preferred and minimum sizes leave the vertical split to the equal weights set
			// in initialize.
			pnlEstimativaReceita.setPreferredSize(new Dimension(50, 50));
			pnlEstimativaReceita.setMinimumSize(new Dimension(50, 50));
			pnlEstimativaReceita.add(getScpEstimativaReceita(), java.awt.BorderLayout.CENTER);
		}
		
		return(pnlEstimativaReceita);
	}
	
	
	private JPanel getPnlValorEstimado()
	{
		if (pnlValorEstimado == null)
		{
			pnlValorEstimado = new JPanel();
			pnlValorEstimado.setLayout(new BorderLayout());
			pnlValorEstimado.setBorder(BorderFactory.createTitledBorder(null, "Valor Estimado de Preço de Venda do Produto Cultural", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), java.awt.Color.black));
			pnlValorEstimado.setMinimumSize(new Dimension(50, 75));
			pnlValorEstimado.setPreferredSize(new Dimension(50, 75));
			pnlValorEstimado.add(getScpValorEstimado(), java.awt.BorderLayout.CENTER);
			pnlValorEstimado.add(getBeanBotoesEditarProdutoCultural(), java.awt.BorderLayout.EAST);
		}
		
		return(pnlValorEstimado);
	}
	
	public Projeto getProjeto() {
		return projeto;
	}

	/**
	 * This method initializes scpEstimativaReceita	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScpEstimativaReceita()
	{
		if (scpEstimativaReceita == null)
		{
			scpEstimativaReceita = UtilSwing.getJScrollPane();
			scpEstimativaReceita.setViewportView(getTxaEstimativaReceita());
		}
		
		return(scpEstimativaReceita);
	}
	/**
	 * This method initializes scpValorEstimado	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScpValorEstimado()
	{
		if (scpValorEstimado == null)
		{
			scpValorEstimado = UtilSwing.getJScrollPane();
			scpValorEstimado.setViewportView(getTblValorEstimado());
		}
		
		return(scpValorEstimado);
	}
	
	private JTable getTblValorEstimado()
	{
		if (tblValorEstimado == null)
		{
			tblValorEstimado = new JTable();
			
			UtilAjuda.adicionarAjuda(tblValorEstimado, NOMEBEANPROJETO + "_" + "TBLVALORESTIMADO"); 
			tblValorEstimado.setModel(getMdlValorEstimado());
			
			int[] larguras = {240, 60, 60, 60, 60};
			
			UtilSwing.definirLargurasColunas(tblValorEstimado, larguras);
		}
		
		return(tblValorEstimado);
	}
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		this.setSize(520, 494);
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		// Both rows have weight 1.0 on each axis, so extra height is shared equally between the
		// two titled panels.
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		this.add(getPnlEstimativaReceita(), gridBagConstraints1);
		this.add(getPnlValorEstimado(), gridBagConstraints2);
	}

	/**
	 * Must be called before the text area loses focus or a button is used, since those handlers
	 * read the project.
	 */
	public void setProjeto(Projeto projeto)
	{
		this.projeto = projeto;
		atualizarDados();
	}

	/**
	 * This method initializes beanBotoesEditarProdutoCultural	
	 * 	
	 * @return mivifen.sic.gui.cerne.BeanBotoesEditar	
	 */
	private BeanBotoesEditar getBeanBotoesEditarProdutoCultural()
	{
		if (beanBotoesEditarProdutoCultural == null)
		{
			beanBotoesEditarProdutoCultural = new BeanBotoesEditar();
			beanBotoesEditarProdutoCultural.addBeanBotoesDialogoEditarListener(new mivifen.sic.gui.cerne.util.BotoesListener()
				{
					public void btnAdicionarClicked(BotoesEvent e)
					{
						adicionarValorEstimado();
					}

					public void btnEditarClicked(BotoesEvent e)
					{
						editarValorEstimado();
					}

					public void btnRemoverClicked(BotoesEvent e)
					{
						removerValorEstimado();
					}
				}
			);
		}
		
		return(beanBotoesEditarProdutoCultural);
	}
	
	/**
	 * Turns each selected row index into the element at the same position of the set's array, e.g.
	 * selected rows {0, 2} give the first and third elements in iteration order; no selection
	 * gives an empty array.
	 */
	private ValorEstimado[] getValorEstimadoSelecionados()
	{
		int[] linhas = tblValorEstimado.getSelectedRows();
		ValorEstimado[] selecionados = new ValorEstimado[linhas.length];
		Set conjunto = getProjeto().getValorEstimado();
		ValorEstimado[] tabela = (ValorEstimado[])conjunto.toArray(new ValorEstimado[conjunto.size()]);
		
		for (int i = 0; i < linhas.length; i++)
		{
			selecionados[i] = tabela[linhas[i]];
		}
		
		return(selecionados);
	}
	
	/**
	 * Returns null when no row is selected; with several rows selected JTable reports the first,
	 * so only that one is edited.
	 */
	private ValorEstimado getValorEstimadoSelecionado()
	{
		int linha = tblValorEstimado.getSelectedRow();
		ValorEstimado selecionado;
		
		if (linha == -1)
		{
			selecionado = null;
		}
		else
		{
			Set conjunto = getProjeto().getValorEstimado();
			ValorEstimado[] tabela = (ValorEstimado[])conjunto.toArray(new ValorEstimado[conjunto.size()]);
			
			selecionado = tabela[linha];
		}
		
		return(selecionado);
	}
	
	
	/**
	 * This method initializes txaEstimativaReceita	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getTxaEstimativaReceita()
	{
		if (txaEstimativaReceita == null)
		{
			txaEstimativaReceita = new JTextArea();
			// Built with a length of 900; the key listener below adds a separate line-based
			// warning on top of it.
			txaEstimativaReceita.setDocument(new MaxLengthDocument(900));
			
			UtilAjuda.adicionarAjuda(txaEstimativaReceita, NOMEBEANPROJETO + "_" + "TXAESTIMATIVARECEITA");
			txaEstimativaReceita.setLineWrap(true);
			txaEstimativaReceita.setWrapStyleWord(true);
			
			// Warns when the text goes beyond about seven lines of ninety characters
			txaEstimativaReceita.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){				
					// Keys that produce no character, Backspace and Delete skip the check, so
					// shortening the text never raises the warning.
					if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED || e.getKeyCode() == KeyEvent.VK_BACK_SPACE
						|| e.getKeyCode() == KeyEvent.VK_DELETE)
					{
						return;
					}
					int linhascampo = 0;
					// Counts the lines the text area reports, which includes wrapped lines.
					linhascampo = txaEstimativaReceita.getLineCount();	
					
					int totalcaractere = 0;
					String [] linhas = getTxaEstimativaReceita().getText().split("\n");
					for(int i = 0; i < linhas.length; i++){	
						// Each hard line adds its length divided by 90, rounded to nearest: 135
						// characters give 1.5, rounded to 2; 44 characters give 0.49, rounded to
						// 0.
						totalcaractere = totalcaractere + Math.round(linhas[i].length() / 90.0F);		
					}
				
					// Runs on keyPressed, before the pressed key's character is inserted, so it
					// measures the text as it was; it only shows a message and does not stop the
					// key.
					if((totalcaractere > 7) || (linhascampo > 7)){	
						Mensagens.mensagemErro("Erro!", "Este campo não pode ter mais caracteres");
					}
					
				}
			});
			
			txaEstimativaReceita.addFocusListener(new FocusAdapter()
				{
					public void focusLost(FocusEvent e)
					{
						// The only place where edited text is written back to the project.
						getProjeto().setEstimativaDeReceita(txaEstimativaReceita.getText());
					}
				}
			);
		}
		
		return(txaEstimativaReceita);
	}

	private void adicionarValorEstimado()
	{
		boolean cancelado = false;
		DialogoProdutoCultural dialog = new DialogoProdutoCultural();
		
		while(! cancelado){
			// A fresh ValorEstimado on each pass lets the user add several entries in a row; the
			// loop ends at the first cancellation.
			dialog.setValorEstimado(new ValorEstimado());
			
			// 2 = cancelled, 1 = confirmed
			dialog.setModalResult(2);
			// Presetting the cancelled result means a dialog closed without confirming ends the
			// loop.
			dialog.show();
		
			if (dialog.getModalResult() == 1)
			{
				// Each confirmed entry is added to the project and the table rebuilt at once, so
				// it is visible while the dialog reopens.
				getProjeto().addValorEstimado(dialog.getValorEstimado());
				atualizarValorEstimado();
			}
			else
			{
				cancelado = true;
			}
		}
	}
	
	private void editarValorEstimado()
	{
		ValorEstimado selecionado = getValorEstimadoSelecionado();
		
		if (selecionado == null)
		{
			Mensagens.mensagemErro("Primeiro Selecione um Produto Cultural");
		}
		else
		{
			DialogoProdutoCultural dialog = new DialogoProdutoCultural();
			
			// The dialog gets the selected object itself; on confirmation only the table is
			// rebuilt, with no call to the project.
			dialog.setValorEstimado(selecionado);
			dialog.show();
			
			if (dialog.getModalResult() == 1)
			{
				atualizarValorEstimado();
			}
		}
	}
	
	private void removerValorEstimado()
	{
		ValorEstimado[] selecionados = getValorEstimadoSelecionados();
		
		if (selecionados.length == 0)
		{
			Mensagens.mensagemErro("Primeiro Selecione um ou mais Produtos Culturais");
		}
		else
		{
			String mensagemRemover;
			
			if (selecionados.length == 1)
			{
				// One selection names the entry by its description; several give a count, e.g.
				// three rows yield "Confirma Exclusão dos 3 Produtos Culturais?".
				mensagemRemover = new StringBuilder("Confirma Exclusão do Produto Cultura: ").append(selecionados[0].getDescricao())
					.append("?").toString();
			}
			else
			{
				mensagemRemover = new StringBuilder("Confirma Exclusão dos ").append(selecionados.length).append(" Produtos Culturais?").toString();
			}
			
			if (Mensagens.mensagemConfirmacao("Confirmar Exclusão de Produto Cultural", mensagemRemover))
			{
				for (int i = 0; i < selecionados.length; i++)
				{
					// Elements are removed from the set the project returns, then the table is
					// rebuilt so row positions match the set again.
					getProjeto().getValorEstimado().remove(selecionados[i]);
				}
				
				atualizarValorEstimado();
			}
		}
	}
	
	
	
	public void setEditable(boolean editable)
	{
		// Disabling the buttons and the table and making the text read-only turns the panel into a
		// viewer.
		getBeanBotoesEditarProdutoCultural().setEnabled(editable);
		getTxaEstimativaReceita().setEditable(editable);
		getTblValorEstimado().setEnabled(editable);
	}
}
