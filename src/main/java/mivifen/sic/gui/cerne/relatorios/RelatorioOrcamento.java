/*
 * Builds a printable budget report for one project with JFreeReport and opens it in a preview
 * window. The constructor counts how many budget rows the project's metas and etapas will produce.
 * From that count it works out page counts and how many blank rows pad each band. It then joins
 * every band's table (budget, Funcultura budget, schedules, disclosure plan) into one
 * JoiningTableModel under named keys. preview() parses the XML report definition from the
 * classpath, attaches that joined model, fills the header properties and shows the frame. The
 * constructor's counters must be set before the joined model is built, and
 * criarCronogramaTableModel fills restoCronograma before criarProjetoTableModel reads it.
 */
package mivifen.sic.gui.cerne.relatorios;

import mivifen.sic.cerne.projetos.Anexo;
import mivifen.sic.cerne.projetos.DescricaoParcela;
import mivifen.sic.cerne.projetos.DescricaoParcelaFuncultura;
import mivifen.sic.cerne.projetos.FonteDeRecursoProjeto;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.PlanoDivulgacao;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.util.ComparatorParcela;
import mivifen.sic.gui.cerne.TableModelCronogramaFunculturaReport;
import mivifen.sic.gui.cerne.TableModelCronogramaReport;
import mivifen.sic.gui.cerne.TableModelOrcamentoFunculturaReport;
import mivifen.sic.gui.cerne.TableModelOrcamentoReport;

import java.awt.Image;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.misc.tablemodel.JoiningTableModel;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.util.Log;
import org.jfree.util.WaitingImageObserver;

/**
 * All table building happens once, in the constructor; preview() only parses the template,
 * attaches the stored model and sets the header properties.
 */
public class RelatorioOrcamento {

	/**
	 * The joined model of all named bands, built in the constructor and handed to the report in
	 * parseReport().
	 */
	private TableModel data;
	private Projeto projeto;
	private BigDecimal totalRecurso;
	/**
	 * Brazilian currency formatter used for the two budget totals, e.g. 1234.5 becomes "R$
	 * 1.234,50".
	 */
	private NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt",
			"BR"));
	/**
	 * Schedule columns for installments eight to fourteen. It is set as a side effect of
	 * criarCronogramaTableModel and is null when the project has seven or fewer installment
	 * descriptions.
	 */
	private TableModel restoCronograma;
	/**
	 * Estimated row counts of the general and Funcultura budget tables, from numeroLinhas and
	 * numeroLinhasFuncultura.
	 */
	private int linhasOrcamento;
	private int linhasOrcamentoFuncultura;
	/**
	 * Blank rows to pad the last budget page. The value sent to the report is this number minus
	 * one (see criarProjetoTableModel).
	 */
	private int linhasOrcamentoExtras;
	private int linhasOrcamentoFunculturaExtras;
	/**
	 * Number of page slices per budget table. These stay 0 unless linhasExtras takes a multi-page
	 * branch, and any value below 2 means the whole table goes into a single band.
	 */
	private int numeroPaginas;
	private int numeroPaginasFuncultura;

	/**
	 * projeto must be non-null, because getMetas is called on it right away. The order matters:
	 * the counts feed linhasExtras, and its page and padding values are read by
	 * criarProjetoTableModel.
	 */
	public RelatorioOrcamento(Projeto projeto) {
		this.projeto = projeto;

		linhasOrcamento = numeroLinhas(projeto.getMetas());
		linhasOrcamentoFuncultura = numeroLinhasFuncultura(projeto.getMetas());

		linhasExtras();
		data = criarProjetoTableModel();
	}

	/**
	 * Works out, for each budget table, how many pages it spans and how many blank rows fill its
	 * last band. The first band holds 20 rows and each later band holds 22.
	 */
	private void linhasExtras() {

		// A count of exactly 23 takes this branch, so numeroPaginas stays 0 and the table is added
		// as a single band padded with 28 blank rows.
		if (linhasOrcamento == 23)
			linhasOrcamentoExtras = 28;
		else if (linhasOrcamento > 20) {
			// Pages are one for the first 20 rows plus one per started group of 22. For 30 rows: l
			// = 10, p ≈ 0.45, ceil gives 1, so numeroPaginas = 2.
			float l = linhasOrcamento - 20;
			float p = l / 22;
			numeroPaginas = 1 + (int) Math.ceil(p);
			// For 30 rows the remainder is 30 % 22 = 8, so extras = 25 - 8 = 17. A remainder of 0
			// or 1 is forced to 24, giving extras = 1.
			int resto = linhasOrcamento % 22;
			System.err.println(resto + "RESTOORC!");
			if (resto == 1 || resto == 0)
				resto = 24;

			linhasOrcamentoExtras = 25 - resto;
		} else {
			// A table that fits on the first page is padded to 21. For example, 10 rows give 20 -
			// 10 + 1 = 11 extras.
			linhasOrcamentoExtras = 20 - linhasOrcamento;
			linhasOrcamentoExtras++;
		}
		System.err.println(linhasOrcamentoExtras + "EXTRA!ORC");
		// LINHAS EXTRA FUNCULTURA
		if (linhasOrcamentoFuncultura == 22 || linhasOrcamentoFuncultura == 23)
			linhasOrcamentoFunculturaExtras = 28;
		else if (linhasOrcamentoFuncultura == 46) {
			linhasOrcamentoFunculturaExtras = 23;
			numeroPaginasFuncultura = 3;
		} else if (linhasOrcamentoFuncultura > 20) {
			// Same page formula as the general budget, but the padding is 24 - resto + 1. For 30
			// rows: resto 8, so 17 extras. A remainder of 0 or 1 becomes 23, giving 2.
			float l = linhasOrcamentoFuncultura - 20;
			float p = l / 22;
			numeroPaginasFuncultura = 1 + (int) Math.ceil(p);
			int resto = linhasOrcamentoFuncultura % 22;
			System.err.println(resto + "RESTOFUN!");
			if (resto == 1 || resto == 0)
				resto = 23;

			linhasOrcamentoFunculturaExtras = 24 - resto;
			linhasOrcamentoFunculturaExtras++;
		} else {
			// Pads a single-page Funcultura table to 23. For example, 10 rows give 22 - 10 + 1 =
			// 13.
			linhasOrcamentoFunculturaExtras = 22 - linhasOrcamentoFuncultura;
			linhasOrcamentoFunculturaExtras++;
		}
		System.err.println(linhasOrcamentoFunculturaExtras + "EXTRAFUN!");
	}

	/**
	 * Counts two rows per meta, two more overall, and one per etapa. For example, three metas with
	 * 2, 4 and 1 etapas give 3*2 + 2 + 7 = 15.
	 */
	private int numeroLinhas(Set metas) {
		int retorno = metas.size() * 2 + 2;
		Meta meta;
		for (Iterator i = metas.iterator(); i.hasNext();) {
			meta = (Meta) i.next();
			retorno += meta.getEtapas().size();
		}
		return retorno;
	}

	/**
	 * Same count as numeroLinhas, except that each meta adds only the etapas its
	 * getQtdEtapasFonteFuncultura reports, not all of them.
	 */
	private int numeroLinhasFuncultura(Set metas) {
		int retorno = metas.size() * 2 + 2;
		Meta meta;
		for (Iterator i = metas.iterator(); i.hasNext();) {
			meta = (Meta) i.next();
			retorno += meta.getQtdEtapasFonteFuncultura(meta.getEtapas());
		}
		return retorno;
	}

	// Linhas vazias que completam a banda do orcamento
	private TableModel criarLinhaBrancoTableModel(int linhas) {
		// The row count equals linhas, so 0 yields an empty model and a negative value throws
		// NegativeArraySizeException. With one column identifier, DefaultTableModel reports a
		// single column.
		String[] colunas = { "" };
		String[][] data = new String[linhas][10];
		for (int i = 0; i < linhas; i++) {
			data[i][0] = "";
			data[i][1] = "";
			data[i][2] = "";
			data[i][3] = "";
			data[i][4] = "";
			data[i][5] = "";
			data[i][6] = "";
			data[i][7] = "";
			data[i][8] = "";
			data[i][9] = "";
		}
		return new DefaultTableModel(data, colunas);
	}

	// Linhas vazias que completam a banda do cronograma
	private TableModel criarLinhaBrancoCronogramaTableModel(int linhas) {
		// Same as criarLinhaBrancoTableModel but sized for the schedule bands. Callers here only
		// pass 22 minus a count below 22, so the size is always positive.
		String[] colunas = { "" };
		String[][] data = new String[linhas][9];
		for (int i = 0; i < linhas; i++) {
			data[i][0] = "";
			data[i][1] = "";
			data[i][2] = "";
			data[i][3] = "";
			data[i][4] = "";
			data[i][5] = "";
			data[i][6] = "";
			data[i][7] = "";
			data[i][8] = "";
		}
		return new DefaultTableModel(data, colunas);
	}

	/**
	 * Maps a page number to the suffix of its band name: 2 gives "A" up to 25 gives "Z", with W
	 * and Y not used. Page 1 and anything outside 2..25 give "", so the first slice keeps the
	 * plain band name.
	 */
	private String letraPagina(int pagina) {
		String letra = "";
		switch (pagina) {
		case 2:
			letra = "A";
			break;
		case 3:
			letra = "B";
			break;
		case 4:
			letra = "C";
			break;
		case 5:
			letra = "D";
			break;
		case 6:
			letra = "E";
			break;
		case 7:
			letra = "F";
			break;
		case 8:
			letra = "G";
			break;
		case 9:
			letra = "H";
			break;
		case 10:
			letra = "I";
			break;
		case 11:
			letra = "J";
			break;
		case 12:
			letra = "K";
			break;
		case 13:
			letra = "L";
			break;
		case 14:
			letra = "M";
			break;
		case 15:
			letra = "N";
			break;
		case 16:
			letra = "O";
			break;
		case 17:
			letra = "P";
			break;
		case 18:
			letra = "Q";
			break;
		case 19:
			letra = "R";
			break;
		case 20:
			letra = "S";
			break;
		case 21:
			letra = "T";
			break;
		case 22:
			letra = "U";
			break;
		case 23:
			letra = "V";
			break;
		case 24:
			letra = "X";
			break;
		case 25:
			letra = "Z";
			break;
		default:
			letra = "";
			break;
		}
		return letra;
	}

	/**
	 * Adds bands to the joining model in report order: general budget and its padding, Funcultura
	 * budget and its padding, the schedules, then the disclosure plan. If projeto is null, the
	 * returned model is empty.
	 */
	private TableModel criarProjetoTableModel() {
		JoiningTableModel jtm = new JoiningTableModel();
		DefaultTableModel orca;
		if (projeto != null) {
			{
				TableModel orcamento = criarOrcamentoAnaliticoTableModel();

				// When the estimate spans two or more pages, the source model is copied into one
				// table per page under suffixed band names. Otherwise the whole model goes into a
				// single band.
				if (numeroPaginas >= 2) {
					int row = 0; // Controla as linhas jah impressas
					int i;
					for (int numero = 1; numero <= numeroPaginas; numero++) {
						String letra = letraPagina(numero);
						orca = new DefaultTableModel();
						orca.setColumnIdentifiers(new Object[] { "meta",
								"etapa", "especificacao", "duracao", "unidade",
								"quantidade", "custoUnitario", "custoTotal",
								"custoTotalMeta", "fonteRecursos" });
						// Somente que na primeira banda cabem 20 linhas nas
						// demais banda 22
						if (numero == 1) {
							// Page 1 takes source rows 0 to 19.
							i = 0;
							// row counts the rows copied across all pages and stops at
							// getRowCount() - 1. This also stops copying early if the estimate
							// overstates the real row count.
							while (i < 20 && row < orcamento.getRowCount() - 1) {
								row++;
								Vector linha = new Vector();
								linha.add(orcamento.getValueAt(i, 0));
								linha.add(orcamento.getValueAt(i, 1));
								linha.add(orcamento.getValueAt(i, 2));
								linha.add(orcamento.getValueAt(i, 3));
								linha.add(orcamento.getValueAt(i, 4));
								linha.add(orcamento.getValueAt(i, 5));
								linha.add(orcamento.getValueAt(i, 6));
								linha.add(orcamento.getValueAt(i, 7));
								linha.add(orcamento.getValueAt(i, 8));
								linha.add(orcamento.getValueAt(i, 9));
								orca.addRow(linha);
								i++;
							}
						} else {
							// Page n starts at (n-1)*22 - 2, so page 2 reads rows 20 to 41 and
							// page 3 reads rows 42 to 63, continuing right after the previous
							// page.
							i = ((numero - 1) * 22) - 2;
							while (i < (numero * 22) - 2
									&& row < orcamento.getRowCount() - 1) {
								row++;
								Vector linha = new Vector();
								linha.add(orcamento.getValueAt(i, 0));
								linha.add(orcamento.getValueAt(i, 1));
								linha.add(orcamento.getValueAt(i, 2));
								linha.add(orcamento.getValueAt(i, 3));
								linha.add(orcamento.getValueAt(i, 4));
								linha.add(orcamento.getValueAt(i, 5));
								linha.add(orcamento.getValueAt(i, 6));
								linha.add(orcamento.getValueAt(i, 7));
								linha.add(orcamento.getValueAt(i, 8));
								linha.add(orcamento.getValueAt(i, 9));
								orca.addRow(linha);
								i++;
							}
						}
						// For example, page 1 becomes "orcamento-analitico-band" and page 2
						// becomes "orcamento-analitico-bandA"; these names must match the report
						// definition.
						jtm.addTableModel("orcamento-analitico-band" + letra,
								orca);
					}
				} else
					jtm.addTableModel("orcamento-analitico-band", orcamento);

				// Adicionar esta linha vazia no BandaB
				if (linhasOrcamentoExtras <= 0)
					linhasOrcamentoExtras = 1;
				else if (linhasOrcamentoExtras == 1)
					linhasOrcamentoExtras++;

				// Before this call, extras of 0 or less were raised to 1 (giving 0 blank rows) and
				// an extra of 1 was raised to 2 (giving one blank row). Any larger n gives n - 1
				// blank rows.
				jtm.addTableModel("linha-extra-band",
						criarLinhaBrancoTableModel(linhasOrcamentoExtras - 1));
			}
			{
				// Pages the Funcultura budget exactly like the general one: 20 rows on the first
				// page, 22 after, and the same suffix scheme. Only the column identifiers differ.
				TableModel orcamentoFuncultura = criarOrcamentoAnaliticoFunculturaTableModel();
				if (numeroPaginasFuncultura >= 2) {
					int row = 0; // Controla as linhas jah impressas
					int i;
					for (int numero = 1; numero <= numeroPaginasFuncultura; numero++) {
						String letra = letraPagina(numero);
						orca = new DefaultTableModel();
						orca.setColumnIdentifiers(new Object[] { "meta",
								"etapa", "especificacao", "duracao", "unidade",
								"quantidade", "custoUnitario",
								"totalFuncultura", "totalMeta", "inss" });
						// Somente que na primeira banda cabem 20 linhas nas
						// demais banda 22
						if (numero == 1) {
							i = 0;
							while (i < 20
									&& row < orcamentoFuncultura.getRowCount() - 1) {
								row++;
								Vector linha = new Vector();
								linha.add(orcamentoFuncultura.getValueAt(i, 0));
								linha.add(orcamentoFuncultura.getValueAt(i, 1));
								linha.add(orcamentoFuncultura.getValueAt(i, 2));
								linha.add(orcamentoFuncultura.getValueAt(i, 3));
								linha.add(orcamentoFuncultura.getValueAt(i, 4));
								linha.add(orcamentoFuncultura.getValueAt(i, 5));
								linha.add(orcamentoFuncultura.getValueAt(i, 6));
								linha.add(orcamentoFuncultura.getValueAt(i, 7));
								linha.add(orcamentoFuncultura.getValueAt(i, 8));
								linha.add(orcamentoFuncultura.getValueAt(i, 9));
								orca.addRow(linha);
								i++;
							}
						} else {
							i = ((numero - 1) * 22) - 2;
							while (i < (numero * 22) - 2
									&& row < orcamentoFuncultura.getRowCount() - 1) {
								row++;
								Vector linha = new Vector();
								linha.add(orcamentoFuncultura.getValueAt(i, 0));
								linha.add(orcamentoFuncultura.getValueAt(i, 1));
								linha.add(orcamentoFuncultura.getValueAt(i, 2));
								linha.add(orcamentoFuncultura.getValueAt(i, 3));
								linha.add(orcamentoFuncultura.getValueAt(i, 4));
								linha.add(orcamentoFuncultura.getValueAt(i, 5));
								linha.add(orcamentoFuncultura.getValueAt(i, 6));
								linha.add(orcamentoFuncultura.getValueAt(i, 7));
								linha.add(orcamentoFuncultura.getValueAt(i, 8));
								linha.add(orcamentoFuncultura.getValueAt(i, 9));
								orca.addRow(linha);
								i++;
							}
						}
						jtm.addTableModel(
								"orcamento-analitico-funcultura-band" + letra,
								orca);
					}
				} else
					jtm.addTableModel("orcamento-analitico-funcultura-band",
							orcamentoFuncultura);

				// Adicionar esta linha vazia no BandaB
				// se o valor a enviar dah menor que 1 tem que enviar esta linha
				// branca

				if (linhasOrcamentoFunculturaExtras <= 0)
					linhasOrcamentoFunculturaExtras = 1;

				// Only values of 0 or less are raised to 1 here, so the Funcultura padding can be
				// zero rows, unlike the general budget where 1 becomes 2.
				jtm
						.addTableModel(
								"linha-extra-funcultura-band",
								criarLinhaBrancoTableModel(linhasOrcamentoFunculturaExtras - 1));
			}
			{
				TableModel cronograma = criarCronogramaTableModel();
				TableModel cronogramaFuncultura = criarCronogramaFunculturaTableModel();

				// If both schedules together fit in 22 rows, they share one page and one padding
				// band. For example, 5 + 6 rows get 22 - 11 = 11 blank rows.
				if (cronograma.getRowCount()
						+ cronogramaFuncultura.getRowCount() < 22) {
					jtm.addTableModel("cronograma-band", cronograma); // mostra
					// primeiro
					// o
					// cronograma
					// geral
					jtm.addTableModel("cronograma-funcultura-band",
							cronogramaFuncultura); // mostra
					// depois
					// o
					// cronograma
					// da
					// funcultura

					int extras = cronograma.getRowCount()
							+ cronogramaFuncultura.getRowCount();
					// With no schedule rows at all, the padding is 22 - 10 = 12 blank rows instead
					// of 22.
					if (extras == 0)
						extras = 10;

					jtm
							.addTableModel(
									"linha-extra-cronograma-band",
									criarLinhaBrancoCronogramaTableModel(22
											- extras));
				} else {
					// Otherwise each schedule gets its own band, and each one shorter than 22 rows
					// is padded up to 22. A schedule with 22 or more rows gets no padding band.
					jtm.addTableModel("cronograma-band", cronograma);
					if (cronograma.getRowCount() < 22)
						jtm
								.addTableModel(
										"linha-extra-cronograma-band",
										criarLinhaBrancoCronogramaTableModel(22 - cronograma.getRowCount()));

					jtm.addTableModel("cronograma-funcultura-bandB",
							cronogramaFuncultura);
					if (cronogramaFuncultura.getRowCount() < 22)
						jtm
								.addTableModel(
										"cronograma-funcultura-extra-band",
										criarLinhaBrancoCronogramaTableModel(22 - cronogramaFuncultura.getRowCount()));
				}

				// Installments eight to fourteen go in their own band, only when the project has
				// more than seven installment descriptions.
				if (restoCronograma != null)
					jtm.addTableModel("cronograma-bandB", restoCronograma);
			}
			// The disclosure plan is always the last band added.
			jtm.addTableModel("plano-divulgacao-band",
					criarPlanoDivulgacaoTableModel());
		}

		return jtm;

	}

	/**
	 * Wraps the project and its metas in the Funcultura schedule report model, with no extra
	 * columns split off.
	 */
	private TableModel criarCronogramaFunculturaTableModel() {
		TableModelCronogramaFunculturaReport retorno = new TableModelCronogramaFunculturaReport();
		retorno.setProjeto(projeto);
		retorno.setMetas(projeto.getMetas());
		return retorno;
	}

	/**
	 * Builds one row per disclosure-plan entry, in the set's iteration order, with the ten columns
	 * named below.
	 */
	private TableModel criarPlanoDivulgacaoTableModel() {
		String[] colunas = { "peca", "veiculo", "tamanho", "formatoSIC",
				"dimensoesSIC", "posicaoSIC", "dimensoesOutro", "posicaoOutro",
				"formatoOutro", "marca" };
		String[][] data;

		Set planoDivulgacao = projeto.getPlanoDivulgacao();
		// An empty plan still yields one row, filled with null Strings.
		if (planoDivulgacao.size() > 0) {
			data = new String[planoDivulgacao.size()][10];
			int index = 0;
			Iterator iter = planoDivulgacao.iterator();
			while (iter.hasNext()) {
				PlanoDivulgacao divulgacao = (PlanoDivulgacao) iter.next();
				data[index][0] = divulgacao.getPeca();
				data[index][1] = divulgacao.getVeiculo();
				data[index][2] = divulgacao.getTamanho();
				data[index][3] = divulgacao.getFormatoFuncultura();
				data[index][4] = divulgacao.getDimensaoFuncultura();
				data[index][5] = divulgacao.getPosicaoFuncultura();
				data[index][6] = divulgacao.getDimensaoOutros();
				data[index][7] = divulgacao.getPosicaoOutros();
				data[index][8] = divulgacao.getFormatoOutros();
				data[index][9] = divulgacao.getMarca();
				index++;
			}
		} else
			data = new String[1][10];

		return new DefaultTableModel(data, colunas);
	}

	/**
	 * Returns the full schedule model. When there are more than seven installment descriptions, it
	 * also copies columns 0-2 and 10-16 into restoCronograma.
	 */
	private TableModel criarCronogramaTableModel() {
		TableModelCronogramaReport retorno = new TableModelCronogramaReport();
		retorno.setProjeto(projeto);
		retorno.setMetas(projeto.getMetas());

		// The installment descriptions are counted, not the model's columns, so the model must
		// expose at least 17 columns whenever there are more than seven.
		if (projeto.getDescricaoParcelas().size() > 7) {
			String colunas[] = { "metaEtapa", "especificacao", "total",
					"oitavaParcela", "nonaParcela", "decimaParcela",
					"decimaPrimeiraParcela", "decimaSegundaParcela",
					"decimaTerceiraParcela", "decimaQuartaParcela" };
			String[][] data = new String[retorno.getRowCount()][retorno
					.getColumnCount()];
			for (int i = 0; i < retorno.getRowCount(); i++) {
				// toString is called on every copied cell, so none of them may be null. Source
				// columns 10-16 map to the eighth through fourteenth installment columns.
				data[i][0] = retorno.getValueAt(i, 0).toString();
				data[i][1] = retorno.getValueAt(i, 1).toString();
				data[i][2] = retorno.getValueAt(i, 2).toString();
				data[i][3] = retorno.getValueAt(i, 10).toString();
				data[i][4] = retorno.getValueAt(i, 11).toString();
				data[i][5] = retorno.getValueAt(i, 12).toString();
				data[i][6] = retorno.getValueAt(i, 13).toString();
				data[i][7] = retorno.getValueAt(i, 14).toString();
				data[i][8] = retorno.getValueAt(i, 15).toString();
				data[i][9] = retorno.getValueAt(i, 16).toString();
			}
			restoCronograma = new DefaultTableModel(data, colunas);
		} else {
			restoCronograma = null;
		}
		return retorno;
	}

	private TableModel criarOrcamentoAnaliticoFunculturaTableModel() {
		TableModelOrcamentoFunculturaReport retorno = new TableModelOrcamentoFunculturaReport();
		retorno.setMetas(projeto.getMetas());
		return retorno;
	}

	/**
	 * Wraps the project's metas in the general budget report model; criarProjetoTableModel slices
	 * it into pages.
	 */
	private TableModel criarOrcamentoAnaliticoTableModel() {
		TableModelOrcamentoReport retorno = new TableModelOrcamentoReport();
		retorno.setMetas(projeto.getMetas());
		return retorno;
	}

	/**
	 * One row per attachment, holding its document and observations. An empty set yields a single
	 * row of nulls.
	 */
	private TableModel criarListaAnexoTableModel() {
		String[] colunas = { "documento", "observacoes" };
		String[][] data;

		Set anexos = projeto.getListaAnexos();
		if (anexos.size() > 0) {
			data = new String[anexos.size()][2];
			int index = 0;
			Iterator iter = anexos.iterator();
			while (iter.hasNext()) {
				Anexo anexo = (Anexo) iter.next();
				data[index][0] = anexo.getDocumento();
				data[index][1] = anexo.getObservacoes();
				index++;
			}
		} else
			data = new String[1][4];

		return new DefaultTableModel(data, colunas);
	}

	/**
	 * If parsing fails, only an error is logged and no window opens. A ReportProcessingException
	 * from PreviewFrame is logged and the frame is not shown.
	 */
	public void preview() {
		JFreeReport report = parseReport();

		if (report == null) {
			Log.error("Falha ao gerar report");
		} else {

			try {

				PreviewFrame frame = new PreviewFrame(report);
				frame.setTitle("SIC - Sistema de Incentivo a Cultura");
				frame.getBase().setToolbarFloatable(true);

				frame.pack();
				frame.setVisible(true);
				frame.requestFocus();
			} catch (ReportProcessingException e) {
				Log.error("Erro ao visualizar relatório");
			}

		}
	}

	/**
	 * Loads the report definition from the classpath; if it is not found, null is returned after
	 * logging.
	 */
	private JFreeReport parseReport() {
		URL in = getClass()
				.getResource(
						"/mivifen/sic/gui/cerne/relatorios/orcamento-report-projeto.xml");

		JFreeReport report = null;

		if (in == null) {
			Log.error("Não foi possível encontrar definição do relatório");
		} else {
			try {
				// If the inner parse returns null, setData throws a NullPointerException, which is
				// caught below, so null is returned. An exception inside setProperties still
				// returns the parsed report.
				report = parseReport(in);
				report.setData(data);
				setProperties(report);
			} catch (Exception ex) {
				Log.error("Erro ao fazer \"parse\" do relatório", ex);
			}
		}
		return report;
	}

	/**
	 * Sets the header and footer values the report definition reads: version tag, project data,
	 * totals, period marks, two logos and the installment descriptions.
	 */
	private void setProperties(JFreeReport report) {

		Iterator i = projeto.getFontesDeRecursoProjeto().iterator();
		BigDecimal valorfonte6 = new BigDecimal(0);

		while (i.hasNext()) {
			FonteDeRecursoProjeto fonteDeRecursoProjeto = (FonteDeRecursoProjeto) i
					.next();
			// Takes the amount entered for the funding source numbered 6. If several match, the
			// last one iterated wins, and if none match the value is 0.
			if (fonteDeRecursoProjeto.getFonteDeRecurso().getNumero()
					.intValue() == 6) {
				valorfonte6 = fonteDeRecursoProjeto.getValorInformado();
			}

		}

		// The BigDecimal is written in its toString form. For example, 1500.00 gives "V2011/2012
		// 1500.00-" followed by the project's hashCodeCompleto.
		report.setProperty("versao", "V2011/2012 " + valorfonte6 + "-"
				+ projeto.hashCodeCompleto());

		// Descricao
		report.setProperty("numeroProjeto", projeto.getCodigo());
		report.setProperty("nomeProjeto", projeto.getTitulo());
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// Dates are written day/month/year, e.g. 05/03/2012.
		report.setProperty("dataInicio", df.format(projeto.getDataInicio()));
		report.setProperty("dataTermino", df.format(projeto.getDataTermino()));

		report.setProperty("duracao", projeto.getDuracaoEstimadaFuncultura());
		report.setProperty("totalOrcamento",
				nf.format(projeto.getTotalMetas()));
		report.setProperty("totalOrcamentoFuncultura",
				nf.format(projeto.getTotalMetasFuncultura()));

		// Periodo do cronograma: meses ou semanas
		report.setProperty("orcamentoMes", "");
		report.setProperty("orcamentoSemana", "");
		if (projeto.getPeriodoCronograma().equals("Meses"))
			report.setProperty("orcamentoMes", "X");
		else
			report.setProperty("orcamentoSemana", "X");

		URL mivifenURL = getClass().getResource(
				"/mivifen/sic/gui/figuras/funcultura2.gif");
		Image mivifen = Toolkit.getDefaultToolkit().createImage(mivifenURL);

		// createImage loads asynchronously. Blocking here until the image is fully loaded ensures
		// the report gets its size and pixels rather than a partial image.
		WaitingImageObserver obsMivifen = new WaitingImageObserver(mivifen);
		obsMivifen.waitImageLoaded();
		report.setProperty("logoMivifen", mivifen);
		// The property is marked so JFreeReport exposes it to the report's data row.
		report.setPropertyMarked("logoMivifen", true);

		URL governoURL = getClass().getResource(
				"/mivifen/sic/gui/figuras/governo2012.jpg");
		Image governo = Toolkit.getDefaultToolkit().createImage(governoURL);
		WaitingImageObserver obsGoverno = new WaitingImageObserver(governo);
		obsGoverno.waitImageLoaded();
		report.setProperty("logoGoverno", governo);
		report.setPropertyMarked("logoGoverno", true);

		// The installment descriptions are copied to a list and sorted with ComparatorParcela, so
		// their order does not depend on the set's iteration order.
		List parcelas = new ArrayList(projeto.getDescricaoParcelas());
		ComparatorParcela comp = new ComparatorParcela();
		Collections.sort(parcelas, comp);

		// Fills fourteen slots in sorted order. Slots with no installment are set to "", and any
		// descriptions past the fourteenth are not shown.
		Iterator descricaoParcelas = parcelas.iterator();

		// Parcelas criadas de acordo com o cadastro
		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoPrimeiraParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoPrimeiraParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoSegundaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoSegundaParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoTerceiraParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoTerceiraParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoQuartaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoQuartaParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoQuintaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoQuintaParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoSextaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoSextaParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoSetimaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoSetimaParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoOitavaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoOitavaParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoNonaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoNonaParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoDecimaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoDecimaParcela", "");

		if (descricaoParcelas.hasNext())
			report
					.setProperty(
							"descricaoDecimaPrimeiraParcela",
							((DescricaoParcela) descricaoParcelas.next())
									.getDescricao());
		else
			report.setProperty("descricaoDecimaPrimeiraParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoDecimaSegundaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoDecimaSegundaParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoDecimaTerceiraParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoDecimaTerceiraParcela", "");

		if (descricaoParcelas.hasNext())
			report.setProperty("descricaoDecimaQuartaParcela",
					((DescricaoParcela) descricaoParcelas.next()).getDescricao());
		else
			report.setProperty("descricaoDecimaQuartaParcela", "");

		// Descricao funcultura
		parcelas = new ArrayList(projeto.getDescricaoParcelasFuncultura());
		// The Funcultura descriptions are sorted with the same comparator and fill only seven
		// slots; unused slots are blank, and any past the seventh are not shown.
		Collections.sort(parcelas, comp);

		Iterator descricaoParcelasFuncultura = parcelas.iterator();

		if (descricaoParcelasFuncultura.hasNext())
			report
					.setProperty(
							"descricaoPrimeiraParcelaFuncultura",
							((DescricaoParcelaFuncultura) descricaoParcelasFuncultura
									.next()).getDescricao());
		else
			report.setProperty("descricaoPrimeiraParcelaFuncultura", "");

		if (descricaoParcelasFuncultura.hasNext())
			report
					.setProperty(
							"descricaoSegundaParcelaFuncultura",
							((DescricaoParcelaFuncultura) descricaoParcelasFuncultura
									.next()).getDescricao());
		else
			report.setProperty("descricaoSegundaParcelaFuncultura", "");

		if (descricaoParcelasFuncultura.hasNext())
			report
					.setProperty(
							"descricaoTerceiraParcelaFuncultura",
							((DescricaoParcelaFuncultura) descricaoParcelasFuncultura
									.next()).getDescricao());
		else
			report.setProperty("descricaoTerceiraParcelaFuncultura", "");

		if (descricaoParcelasFuncultura.hasNext())
			report
					.setProperty(
							"descricaoQuartaParcelaFuncultura",
							((DescricaoParcelaFuncultura) descricaoParcelasFuncultura
									.next()).getDescricao());
		else
			report.setProperty("descricaoQuartaParcelaFuncultura", "");

		if (descricaoParcelasFuncultura.hasNext())
			report
					.setProperty(
							"descricaoQuintaParcelaFuncultura",
							((DescricaoParcelaFuncultura) descricaoParcelasFuncultura
									.next()).getDescricao());
		else
			report.setProperty("descricaoQuintaParcelaFuncultura", "");

		if (descricaoParcelasFuncultura.hasNext())
			report
					.setProperty(
							"descricaoSextaParcelaFuncultura",
							((DescricaoParcelaFuncultura) descricaoParcelasFuncultura
									.next()).getDescricao());
		else
			report.setProperty("descricaoSextaParcelaFuncultura", "");

		if (descricaoParcelasFuncultura.hasNext())
			report
					.setProperty(
							"descricaoSetimaParcelaFuncultura",
							((DescricaoParcelaFuncultura) descricaoParcelasFuncultura
									.next()).getDescricao());
		else
			report.setProperty("descricaoSetimaParcelaFuncultura", "");

	}

	/**
	 * Uses the shared ReportGenerator; any parse exception is logged and null is returned.
	 */
	private JFreeReport parseReport(URL templateURL) {
		JFreeReport result = null;
		ReportGenerator generator = ReportGenerator.getInstance();
		try {
			result = generator.parseReport(templateURL);
		} catch (Exception e) {
			Log.error("Failed to parse the report definition", e);
		}
		return result;
	}

}
