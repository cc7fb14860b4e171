/*
 * Swing panel that shows and edits a project's action-strategy text in a single scrolling,
 * word-wrapping text area. setProjeto stores the project and copies its text into the area. The
 * edited text is written back to the project only when the area loses focus, so setProjeto must
 * come before any focus change. setEditable toggles whether the text can be typed.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.UtilSwing;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class BeanProjetoEstrategiaDeAcao extends JPanel
{
	/**
	 * Prefix for the text area's help key, joined to the component name by an underscore.
	 */
	private static final String NOMEBEANPROJETO = "BEANPROJETOESTRATEGIADEACAO";
	private JPanel pnlEstrategiaDeAcao = null;
	/**
	 * Read by atualizarDados and by the focus handler without a null check.
	 */
	private Projeto projeto;
	private JScrollPane scpEstrategiaDeAcao = null;
	private JTextArea txaEstrategiaDeAcao = null;
	/**
	 * This is the default constructor
	 */
	public BeanProjetoEstrategiaDeAcao()
	{
		super();
		initialize();
	}

	public BeanProjetoEstrategiaDeAcao(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
		initialize();
	}

	public BeanProjetoEstrategiaDeAcao(LayoutManager layout)
	{
		super(layout);
		initialize();
	}

	public BeanProjetoEstrategiaDeAcao(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		initialize();
	}

	private void atualizarDados()
	{
		// Replaces the whole text; runs on every setProjeto.
		getTxaEstrategiaDeAcao().setText(projeto.getEstrategiaDeAcao());
	}

	/**
	 * This method initializes pnlEstrategiaDeAcao	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlEstrategiaDeAcao()
	{
		if (pnlEstrategiaDeAcao == null)
		{
			pnlEstrategiaDeAcao = new JPanel();
			pnlEstrategiaDeAcao.setLayout(new BorderLayout());
			pnlEstrategiaDeAcao.setBorder(BorderFactory.createTitledBorder(null, "Estratégia de Ação", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), java.awt.Color.black));
			pnlEstrategiaDeAcao.add(getScpEstrategiaDeAcao(), java.awt.BorderLayout.CENTER);
		}
		
		return(pnlEstrategiaDeAcao);
	}
	
	public Projeto getProjeto() {
		return projeto;
	}

	/**
	 * This method initializes scpEstrategiaDeAcao	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScpEstrategiaDeAcao()
	{
		if (scpEstrategiaDeAcao == null)
		{
			scpEstrategiaDeAcao = UtilSwing.getJScrollPane();
			scpEstrategiaDeAcao.setViewportView(getTxaEstrategiaDeAcao());
		}
		
		return(scpEstrategiaDeAcao);
	}
	/**
	 * This method initializes txaEstrategiaDeAcao	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getTxaEstrategiaDeAcao()
	{
		if (txaEstrategiaDeAcao == null)
		{
			txaEstrategiaDeAcao = new JTextArea();
			
			UtilAjuda.adicionarAjuda(txaEstrategiaDeAcao, NOMEBEANPROJETO + "_" + "TXAESTRATEGIADEACAO");
			// Wrapping at word boundaries keeps long text inside the panel width, so the scroll
			// pane scrolls vertically.
			txaEstrategiaDeAcao.setLineWrap(true);
			txaEstrategiaDeAcao.setWrapStyleWord(true);
			txaEstrategiaDeAcao.addFocusListener(new FocusAdapter()
				{
					public void focusLost(FocusEvent e)
					{
						// Copies the full text each time focus leaves, whether or not it changed.
						getProjeto().setEstrategiaDeAcao(txaEstrategiaDeAcao.getText());
					}
				}
			);
		}
		
		return(txaEstrategiaDeAcao);
	}
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		// Border layout with the titled panel in the center, so the text area fills the whole
		// bean.
		this.setLayout(new BorderLayout());
		this.setSize(743, 588);
		this.add(getPnlEstrategiaDeAcao(), java.awt.BorderLayout.CENTER);
	}

	public void setProjeto(Projeto projeto)
	{
		this.projeto = projeto;
		atualizarDados();
	}

	public void setEditable(boolean editable)
	{
		// Only typing is blocked; the text can still be selected and scrolled.
		getTxaEstrategiaDeAcao().setEditable(editable);
	}
}
