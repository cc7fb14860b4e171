/*
 * A panel that shows a project's responsibility term as read-only text and previews it as a
 * report. setProjeto fills the text from the edital's template, replacing the <PRODUTOR/> and
 * <DATA/> tags. The print button then hands whatever text the area holds to the shared
 * RelatorioTermoResponsabilizacao instance and opens its preview, so the preview always matches
 * the last refresh.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.ajuda.UtilAjuda;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.relatorios.RelatorioTermoResponsabilizacao;
import mivifen.sic.gui.cerne.util.UtilSwing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class BeanProjetoTermoResponsabilizacao extends JPanel {
	/**
	 * Prefix for the help key attached to the print button.
	 */
	private static final String NOMEBEANPROJETO = "BEANPROJETOTERMORESPONSABILIZACAO";
	private Projeto projeto;
	private JScrollPane jScrollPane = null;
	private JTextArea txaTermoResponsabilizacao = null;
	private JPanel jPanel = null;
	private JButton btnImprimir = null;
	public BeanProjetoTermoResponsabilizacao() {
		super();
		initialize();
	}

	private void initialize() {
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createTitledBorder(null, "Termo de Reponsabiliza\u00e7\u00e3o", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
		this.setSize(600, 300);
		this.add(getJScrollPane(), BorderLayout.CENTER);
		this.add(getJPanel(), BorderLayout.NORTH);
	}
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = UtilSwing.getJScrollPane();
			jScrollPane.setViewportView(getTxaTermoResponsabilizacao());
		}
		return jScrollPane;
	}
	private JTextArea getTxaTermoResponsabilizacao() {
		if (txaTermoResponsabilizacao == null) {
			txaTermoResponsabilizacao = new JTextArea();
			txaTermoResponsabilizacao.setLineWrap(true);
			txaTermoResponsabilizacao.setWrapStyleWord(true);
			// Grey background and no editing make the text area read-only; its text comes only
			// from the template.
			txaTermoResponsabilizacao.setBackground(new Color(224, 224, 224));
			txaTermoResponsabilizacao.setEditable(false);
		}
		return txaTermoResponsabilizacao;
	}
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
		atualizarTermoResponsabilizacao();
	}
	/**
	 * projeto, its edital and the template text must all be non-null, or String.replace throws.
	 * Each call starts again from the unfilled template, so it can be repeated safely.
	 */
	public void atualizarTermoResponsabilizacao() {
		String termoResponsabilizacao = projeto.getEdital().getTermoResponsabilizacao();
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		
		if(projeto.getProponente() != null){
			// The proponent's name must be non-null, since String.replace rejects a null
			// replacement; without a proponent, a blank underline is left for signing by hand.
			termoResponsabilizacao = replace(termoResponsabilizacao, "<PRODUTOR/>", projeto.getProponente().getNome());
		}else{
			termoResponsabilizacao = replace(termoResponsabilizacao, "<PRODUTOR/>", "__________________________________________");
		}
		// The date is taken when the text is refreshed, not when it is printed, formatted as
		// two-digit day and month with a four-digit year.
		termoResponsabilizacao = replace(termoResponsabilizacao, "<DATA/>", df.format(new Date()));
		getTxaTermoResponsabilizacao().setText(termoResponsabilizacao);
	}
	
	/**
	 * Replaces every occurrence of the target literally; $ and \ in the replacement are plain text.
	 * The tag targets contain no regex metacharacters.
	 */
	private String replace(String str, String target, String replacement) {
		return str.replace(target, replacement);
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			FlowLayout flowLayout = new FlowLayout();
			jPanel = new JPanel();
			jPanel.setLayout(flowLayout);
			// Setting the alignment after setLayout still applies, because the panel holds this
			// same FlowLayout object.
			flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			jPanel.add(getBtnImprimir(), null);
		}
		return jPanel;
	}
	private JButton getBtnImprimir() {
		if (btnImprimir == null) {
			btnImprimir = new JButton();
			// The help key becomes "BEANPROJETOTERMORESPONSABILIZACAO_TERMORESPONSABILIZACAO".
			UtilAjuda.adicionarAjuda(btnImprimir, NOMEBEANPROJETO+"_TERMORESPONSABILIZACAO");
			btnImprimir.setMaximumSize(new Dimension(125, 25));
			btnImprimir.setMinimumSize(new Dimension(125, 25));
			btnImprimir.setPreferredSize(new Dimension(125, 25));
			btnImprimir.setText("Imprimir");
			btnImprimir.setMnemonic(KeyEvent.VK_I);
			btnImprimir.setIcon(new ImageIcon(getClass().getResource("/mivifen/sic/gui/figuras/print-preview.png")));
			btnImprimir.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					imprimirTermo();	
				}
			});
		}
		return btnImprimir;
	}
	/**
	 * The report object is shared through getInstance(), so the text must be set before preview()
	 * is called; otherwise the preview shows whatever text it was last given.
	 */
	protected void imprimirTermo() {
		RelatorioTermoResponsabilizacao.getInstance().setTermoDeResponsabilizacao(getTxaTermoResponsabilizacao().getText());
		RelatorioTermoResponsabilizacao.getInstance().preview();
	}
	/**
	 * Only the print button is switched; the text area stays non-editable either way.
	 */
	public void setEditable(boolean editable) {
		getBtnImprimir().setEnabled(editable);
	}
	
}
