/*
 * Builds a printable project report with JFreeReport. The constructor turns the Projeto's
 * collections into small string table models and joins them under named sections, picking between
 * alternative section names from estimated text heights. preview parses the XML report definition,
 * then the quebra methods resize and move shapes and text elements in group 1's header or footer
 * using the same estimates, and only then are the joined data and the scalar report properties
 * attached. Fields fonteRecurso7, localExecucaoB and paginaLocalExecucao are filled while the
 * models are built and read later, so construction must come before parseReport.
 */
package mivifen.sic.gui.cerne.relatorios;

import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.Anexo;
import mivifen.sic.cerne.projetos.AreaCultural;
import mivifen.sic.cerne.projetos.EmpregoDiretoGerado;
import mivifen.sic.cerne.projetos.FonteDeRecursoProjeto;
import mivifen.sic.cerne.projetos.IntegranteEquipeProjeto;
import mivifen.sic.cerne.projetos.LocalDeExecucao;
import mivifen.sic.cerne.projetos.PlanoDistribuicao;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoAnterior;
import mivifen.sic.cerne.projetos.ValorEstimado;
import mivifen.sic.gui.cerne.TableModelCronogramaFunculturaReport;
import mivifen.sic.gui.cerne.TableModelCronogramaReport;
import mivifen.sic.gui.cerne.TableModelOrcamentoFunculturaReport;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jfree.report.Band;
import org.jfree.report.Group;
import org.jfree.report.GroupFooter;
import org.jfree.report.GroupHeader;
import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.ShapeElement;
import org.jfree.report.TextElement;
import org.jfree.report.layout.StaticLayoutManager;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.misc.tablemodel.JoiningTableModel;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.ui.FloatDimension;
import org.jfree.util.Log;
import org.jfree.util.WaitingImageObserver;

public class RelatorioProjeto {

	/**
	 * Joined table model built once in the constructor and handed to the report by parseReport
	 * through setData.
	 */
	private TableModel data;

	private Projeto projeto;

	/**
	 * Reset to zero and summed over the listed funding sources each time criarRecursosTableModel
	 * runs.
	 */
	private BigDecimal totalRecurso;

	/**
	 * Brazilian real currency format, used for every monetary cell and property in the report.
	 */
	private NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt",
			"BR"));

	/**
	 * Percent format in the default locale; callers divide stored percentages by 100 first,
	 * because this format multiplies by 100.
	 */
	private NumberFormat nuf = NumberFormat.getPercentInstance();

	/**
	 * Funding source numbered 7, kept out of the resources table by criarRecursosTableModel and
	 * read by setProperties for the valorRecurso7 and percentualRecurso7 properties.
	 */
	private FonteDeRecursoProjeto fonteRecurso7;

	/**
	 * Execution places that did not fit in the first table; filled by criarLocalExecucaoTableModel
	 * and consumed by criarLocalExecucaoBTableModel, which must run after it.
	 */
	private List localExecucaoB = new Vector();

	/**
	 * Value of the paginaLocalExecucao report property; changed to "01/09 A" when the B or C
	 * location section is filled.
	 */
	private String paginaLocalExecucao = "01/09";

	/**
	 * Builds the report data for the given project.
	 * 
	 * @param projeto
	 *            the project to be reported
	 */
	public RelatorioProjeto(Projeto projeto) {
		// The project must be set before the model is built, because every criar method reads it.
		this.projeto = projeto;
		// Building the data here also sets localExecucaoB, paginaLocalExecucao and fonteRecurso7
		// as side effects, which parseReport relies on later.
		data = criarProjetoTableModel();
	}

	private TableModel criarProjetoTableModel() {
		// Each sub-model is added under a section name, and the order of the addTableModel calls
		// fixes the order of the sections in the joined data.
		final JoiningTableModel jtm = new JoiningTableModel();

		// With a null project the joined model stays empty and no side-effect fields are set.
		if (projeto != null) {

			jtm.addTableModel("folha-rosto-band", criarFolhaRostoTableModel());
			jtm.addTableModel("projeto-anterior-band",
					criarProjetoAnteriorTableModel());

			// Places and previous projects share room on the first page. When they add up to 9 or
			// more, the places may need an extra section; below that, one table holds them all.
			if ((this.projeto.getLocaisDeExecucao().size() + projeto
					.getProjetosAnteriores().size()) >= 9) {
				// With at most 9 previous projects the first table takes as many places as fit and
				// the rest go to section B. With more than 9, every place goes to section C.
				if (this.projeto.getProjetosAnteriores().size() <= 9) {
					jtm.addTableModel("local-execucao-band",
							criarLocalExecucaoTableModel());
					// Section B is only added when there is more than one place; it reads
					// localExecucaoB, which the call just above has just filled.
					if (this.projeto.getLocaisDeExecucao().size() > 1) {
						jtm.addTableModel("local-execucao-bandB",
								criarLocalExecucaoBTableModel());
					}
				} else {
					jtm.addTableModel("local-execucao-bandC",
							criarLocalExecucaoCTableModel());

				}
			} else {
				jtm.addTableModel("local-execucao-band",
						criarLocalExecucaoTableModel());
			}


			// Estimates 7 units per team member and per text line of object and justification; a
			// total up to 490 (70 lines) keeps the compact layout. Example: 10 members, 3 object
			// lines and 5 justification lines give 18*7=126, so "equipe-principal-band" is chosen.
			// The same test is repeated in quebraPaginaEquipePrincipal and must stay identical
			// there.
			if ((this.projeto.getEquipe().size() * 7 + alturaTexto(this.projeto
					.getObjetoDoProjeto())
					* 7 + alturaTexto(this.projeto.getJustificativaDoProjeto())
					* 7) <= 490) {
				jtm.addTableModel("equipe-principal-band",
						criarEquipePrincipalTableModel());

			} else {
				jtm.addTableModel("equipe-principal-bandB",
						criarEquipePrincipalTableModel());

			}
			System.out.println("SizeOPA"
					+ ((this.projeto.getEmpregosDiretosGerados().size() * 7
							+ alturaTexto(this.projeto
									.getObjetivoGeralDoProjeto())
							* 9.00f
							+ alturaTexto(this.projeto
									.getObjetivoEspecificoDoProjeto())
							* 9.00f
							+ alturaTexto(this.projeto.getEstimativaDePublico())
							* 7.6f + alturaTexto(this.projeto.getPublicoAlvo())
							* 9.00f) ));

			// Weighted height estimate for the jobs page: 7 per job plus 9 per line of general
			// objective, specific objective and target audience, and 7.6 per line of audience
			// estimate. Example: 2 jobs and 2 lines in each text give 14+18+18+15.2+18=83.2, at
			// most 165, so bandB is used. quebraPaginaEmpregoDireto repeats this test to find the
			// same band.
			if (((this.projeto.getEmpregosDiretosGerados().size() * 7
					+ alturaTexto(this.projeto.getObjetivoGeralDoProjeto())
					* 9.00f
					+ alturaTexto(this.projeto.getObjetivoEspecificoDoProjeto())
					* 9.00f + alturaTexto(this.projeto.getEstimativaDePublico())
					* 7.6f + alturaTexto(this.projeto.getPublicoAlvo()) * 9.00f) <= 165f)) {
				jtm.addTableModel("emprego-direto-bandB",
						criarEmpregosDiretosTableModel());
			} else {
				jtm.addTableModel("emprego-direto-band",
						criarEmpregosDiretosTableModel());
			}

			jtm.addTableModel("valor-produto-band",
					criarValorProdutoTableModel());
			jtm.addTableModel("plano-distribuicao-band",
					criarPlanoDistribuicaoTableModel());
			jtm.addTableModel("recurso-band", criarRecursosTableModel());
			// The strategy and responsibility-term sections get the one-cell blank table, so each
			// contributes a single row; their text comes from report properties set in
			// setProperties.
			jtm.addTableModel("estrategia-band", criarFolhaRostoTableModel());
			jtm.addTableModel("termo-responsabilizacao-band",
					criarFolhaRostoTableModel());
			jtm.addTableModel("lista-anexo-band", criarListaAnexoTableModel());
		}
		return jtm;
	}

	/**
	 * Wraps the project's metas in the funding schedule report table model.
	 */
	private TableModel criarCronogramaFunculturaTableModel() {
		final TableModelCronogramaFunculturaReport retorno = new TableModelCronogramaFunculturaReport();
		retorno.setMetas(projeto.getMetas());
		return retorno;
	}

	/**
	 * Wraps the project's metas in the schedule report table model.
	 */
	private TableModel criarCronogramaTableModel() {
		final TableModelCronogramaReport retorno = new TableModelCronogramaReport();
		retorno.setMetas(projeto.getMetas());
		return retorno;
	}

	/**
	 * Wraps the project's metas in the analytic budget report table model.
	 */
	private TableModel criarOrcamentoAnaliticoFunculturaTableModel() {
		final TableModelOrcamentoFunculturaReport retorno = new TableModelOrcamentoFunculturaReport();
		retorno.setMetas(projeto.getMetas());
		return retorno;
	}

	private TableModel criarListaAnexoTableModel() {
		final String[] colunas = { "documento", "observacoes" };

		String[][] data;
		final Set anexos = projeto.getListaAnexos();
		// One row per attachment, in the set's iteration order.
		if (anexos.size() > 0) {
			data = new String[anexos.size()][2];
			int index = 0;
			for (final Iterator iter = anexos.iterator(); iter.hasNext();) {
				final Anexo anexo = (Anexo) iter.next();
				data[index][0] = anexo.getDocumento();
				data[index][1] = anexo.getObservacoes();
				index++;
			}
		} else {
			data = new String[1][4];
		}
		return new DefaultTableModel(data, colunas);
	}

	/**
	 * Places each funding source in the row given by its number minus one, so the row order
	 * follows source numbers, not set order. The array has one row less than the set because
	 * source 7 is pulled out. Example: sources 1 to 7 give 6 rows, source 1 in row 0, and source 7
	 * stored in fonteRecurso7.
	 */
	private TableModel criarRecursosTableModel() {
		final String[] colunas = { "numeroFonte", "descricaoFonte", "valor",
				"percentual" };
		final Set recursos = projeto.getFontesDeRecursoProjeto();
		FonteDeRecursoProjeto fonteRecurso;
		totalRecurso = new BigDecimal(0);
		String[][] data;
		if (recursos.size() > 0) {
			data = new String[(recursos.size() - 1)][4];
			int index = 0;
			int posicao;
			for (final Iterator iter = recursos.iterator(); iter.hasNext();) {
				fonteRecurso = (FonteDeRecursoProjeto) iter.next();

				posicao = fonteRecurso.getFonteDeRecurso().getNumero()
						.intValue() - 1;
				// source 007 is kept apart and shown on its own
				if (posicao != 6) {
					// The number is prefixed with "00", so source 3 is shown as "003".
					data[posicao][0] = "00"
							+ fonteRecurso.getFonteDeRecurso().getNumero()
									.toString();
					data[posicao][1] = fonteRecurso.getFonteDeRecurso()
							.getDescricao();
					data[posicao][2] = nf.format(fonteRecurso
							.getValorInformado());
					// The stored percentage is divided by 100 because the percent format
					// multiplies by 100; 25 becomes 0.25 and prints as 25%.
					data[posicao][3] = nuf.format(fonteRecurso
							.getPorcentagemValorProjeto().doubleValue() / 100);
					totalRecurso = totalRecurso.add(fonteRecurso
							.getValorInformado());
					index++;
				} else {
					fonteRecurso7 = fonteRecurso;
				}
			}
		} else {
			data = new String[1][4];
		}
		return new DefaultTableModel(data, colunas);
	}

	private TableModel criarPlanoDistribuicaoTableModel() {
		final String[] colunas = { "descricao", "quantidade", "destino",
				"formaRepasse" };
		final Set planosDistribuicao = projeto.getPlanoDistribuicao();
		PlanoDistribuicao planoDistribuicao;
		String[][] data;
		List planos = new Vector();
		if (planosDistribuicao.size() > 0) {

			data = new String[planosDistribuicao.size()][4];
			int index = 0;
			for (final Iterator iter = planosDistribuicao.iterator(); iter
					.hasNext();) {
				planoDistribuicao = (PlanoDistribuicao) iter.next();
				data[index][0] = planoDistribuicao.getDescricao();
				data[index][1] = planoDistribuicao.getQuantidade().toString();
				data[index][2] = planoDistribuicao.getDestino();
				data[index][3] = planoDistribuicao.getFormaRepasse()
						.getTitulo();
				index++;

			}
		} else {
			// An empty plan still yields one row of nulls, so the joined data has a row for this
			// section.
			data = new String[1][4];
		}
		return new DefaultTableModel(data, colunas);
	}

	private TableModel criarValorProdutoTableModel() {
		final String[] colunas = { "descricao", "valorSemIncentivo",
				"valorAtacado(ComIncentivo)", "valorVarejo(ComIncentivo)" };
		final Set valorEstimado = projeto.getValorEstimado();
		String[][] data;
		if (valorEstimado.size() > 0) {
			data = new String[valorEstimado.size()][4];
			int index = 0;
			for (final Iterator iter = valorEstimado.iterator(); iter.hasNext();) {
				final ValorEstimado valor = (ValorEstimado) iter.next();
				data[index][0] = valor.getDescricao();
				// All three prices use the currency format nf.
				data[index][1] = nf.format(valor.getValorSemIncentivo());
				data[index][2] = nf.format(valor.getValorNoAtacado());
				data[index][3] = nf.format(valor.getValorNoVarejo());
				index++;
			}
		} else {
			data = new String[1][4];
		}
		return new DefaultTableModel(data, colunas);
	}

	/**
	 * Builds one row per direct job with its description and quantity; indirect jobs go to the
	 * report as the empregosIndiretos property instead.
	 */
	private TableModel criarEmpregosDiretosTableModel() {
		final String[] colunas = { "empregoDireto", "empregoDiretoQuantidade" };
		final Set empregosDiretos = projeto.getEmpregosDiretosGerados();
		final String empregosIndiretos = projeto.getEmpregosIndiretosGerados();
		String[][] data;
		if (empregosDiretos.size() > 0) {
			data = new String[empregosDiretos.size()][2];
			int index = 0;
			EmpregoDiretoGerado empregoDireto;
			for (final Iterator iter = empregosDiretos.iterator(); iter
					.hasNext();) {
				empregoDireto = (EmpregoDiretoGerado) iter.next();
				data[index][0] = empregoDireto.getDescricao();
				data[index][1] = empregoDireto.getQuantidade().toString();
				index++;
			}

		} else {
			// With no jobs, a single null row keeps the section present.
			data = new String[1][2];
		}

		return new DefaultTableModel(data, colunas);
	}

	private TableModel criarEquipePrincipalTableModel() {
		final String[] colunas = { "integranteNome", "integranteFuncao",
				"integranteOrigem" };
		final Set integrantesEquipeProjeto = this.projeto.getEquipe();
		String[][] data;
		if (integrantesEquipeProjeto.size() > 0) {
			// One row per team member with name, role and origin, in set order.
			data = new String[integrantesEquipeProjeto.size()][3];
			int index = 0;
			IntegranteEquipeProjeto integranteEquipeProjeto;
			for (final Iterator iter = integrantesEquipeProjeto.iterator(); iter
					.hasNext();) {
				integranteEquipeProjeto = (IntegranteEquipeProjeto) iter.next();
				data[index][0] = integranteEquipeProjeto.getNome();
				data[index][1] = integranteEquipeProjeto.getFuncao();
				data[index][2] = integranteEquipeProjeto.getProcedencia();
				index++;
			}
		} else {
			data = new String[1][3];
		}
		return new DefaultTableModel(data, colunas);
	}

	/**
	 * Fills the first page of execution places; the places that do not fit
	 * are collected in localExecucaoB.
	 */
	private TableModel criarLocalExecucaoTableModel() {
		final String[] colunas = { "localExecucao", "cidadeExecucao" };
		String[][] data;

		final Set locaisExecucao = this.projeto.getLocaisDeExecucao();
		// The first table's capacity depends on how many previous projects share the page: 8 minus
		// that count, made positive when negative and raised to 1 when zero. Example: 3 previous
		// projects allow 5 places; 9 give -1, which becomes 1.
		int tamanho = 8 - this.projeto.getProjetosAnteriores().size();
		if (tamanho < 0) {
			tamanho *= -1;
		} else if (tamanho == 0) {
			tamanho = 1;
		}
		if (locaisExecucao.size() > 0) {
			int size = locaisExecucao.size();
			// The array is capped at the capacity; places past it are not written here but queued
			// in localExecucaoB.
			if (size > tamanho) {
				size = tamanho;
			}
			data = new String[size][2];
			int index = 0;
			LocalDeExecucao localDeExecucao;
			for (final Iterator iter = locaisExecucao.iterator(); iter
					.hasNext();) {
				localDeExecucao = (LocalDeExecucao) iter.next();
				if (index < tamanho) {
					data[index][0] = localDeExecucao.getNome();
					// The place column is formatted as country/UF/municipality.
					data[index][1] = localDeExecucao.getPais() + "/"
							+ localDeExecucao.getUF() + "/"
							+ localDeExecucao.getMunicipio();

				} else {
					// Overflow places are kept in set order so section B continues from where this
					// table stopped. Example: capacity 5 and 10 places leave 5 places in
					// localExecucaoB.
					localExecucaoB.add(localDeExecucao);
				}
				index++;

			}
		} else {
			data = new String[1][2];
		}

		return new DefaultTableModel(data, colunas);
	}

	private TableModel criarLocalExecucaoBTableModel() {
		final String[] colunas = { "localExecucao", "cidadeExecucao" };
		String[][] data;
		// Only non-empty overflow changes the page label; otherwise one null row is returned.
		if (this.localExecucaoB.size() > 0) {
			paginaLocalExecucao = "01/09 A";
			data = new String[localExecucaoB.size()][2];
			int index = 0;
			LocalDeExecucao localDeExecucao;
			for (final Iterator iter = localExecucaoB.iterator(); iter
					.hasNext();) {
				localDeExecucao = (LocalDeExecucao) iter.next();
				data[index][0] = localDeExecucao.getNome();
				data[index][1] = localDeExecucao.getPais() + "/"
						+ localDeExecucao.getUF() + "/"
						+ localDeExecucao.getMunicipio();
				index++;

			}
		} else {
			data = new String[1][2];
		}

		return new DefaultTableModel(data, colunas);
	}

	private TableModel criarLocalExecucaoCTableModel() {
		final String[] colunas = { "localExecucao", "cidadeExecucao" };
		String[][] data;

		// Used when previous projects exceed 9, so every place goes to this section without any
		// capacity limit.
		final Set locaisExecucao = this.projeto.getLocaisDeExecucao();
		if (locaisExecucao.size() > 0) {
			int size = locaisExecucao.size();
			paginaLocalExecucao = "01/09 A";
			data = new String[size][2];
			int index = 0;
			LocalDeExecucao localDeExecucao;
			for (final Iterator iter = locaisExecucao.iterator(); iter
					.hasNext();) {
				localDeExecucao = (LocalDeExecucao) iter.next();
				data[index][0] = localDeExecucao.getNome();
				data[index][1] = localDeExecucao.getPais() + "/"
						+ localDeExecucao.getUF() + "/"
						+ localDeExecucao.getMunicipio();
				index++;
			}
		} else {
			data = new String[1][2];
		}
		return new DefaultTableModel(data, colunas);
	}

	private TableModel criarProjetoAnteriorTableModel() {
		final String[] colunas = { "ano", "titulo", "situacao",
				"valorAprovado", "valorCaptado" };

		String[][] data;
		final Set projetosAnteriores = projeto.getProjetosAnteriores();
		// When previous projects plus places are fewer than 3, the table is padded with blank
		// rows. The row count is previous + (3 - previous + places); for example 1 previous
		// project and 1 place give 1 + 3 = 4 rows, three of them null.
		if (projetosAnteriores.size() > 0) {
			if ((projetosAnteriores.size() + projeto.getLocaisDeExecucao()
					.size()) < 3) {
				data = new String[(projetosAnteriores.size())
						+ ((3 - projetosAnteriores.size() + projeto
								.getLocaisDeExecucao().size()))][5];
			} else {
				// Otherwise one row per previous project, filled in set order.
				data = new String[projetosAnteriores.size()][5];
			}
			int index = 0;
			ProjetoAnterior projetoAnterior;
			for (final Iterator iter = projetosAnteriores.iterator(); iter
					.hasNext();) {
				projetoAnterior = (ProjetoAnterior) iter.next();
				// Year, title, status title, then approved and raised values in currency format.
				data[index][0] = projetoAnterior.getAnoProtocolado().toString();
				data[index][1] = projetoAnterior.getTitulo();
				data[index][2] = projetoAnterior.getSituacao().getTitulo();
				data[index][3] = nf.format(projetoAnterior.getValorAprovado());
				data[index][4] = nf.format(projetoAnterior.getValorCaptado());
				index++;
			}
		} else {
			// With no previous projects the blank-row count is 3 + places when places are fewer
			// than 3, so 2 places give 5 null rows; otherwise a single null row.
			if ((projetosAnteriores.size() + projeto.getLocaisDeExecucao()
					.size()) < 3) {
				data = new String[(3 - projetosAnteriores.size() + projeto
						.getLocaisDeExecucao().size())][5];
			} else {
				data = new String[1][5];
			}
		}
		return new DefaultTableModel(data, colunas);
	}

	/**
	 * One-cell blank table for sections whose content comes entirely from report properties; it
	 * gives each such section exactly one row.
	 */
	private TableModel criarFolhaRostoTableModel() {
		final String[] colunas = { "" };
		final String[][] data = new String[1][1];
		return new DefaultTableModel(data, colunas);
	}

	/**
	 * Shows the report preview frame.
	 */
	public void preview() {
		// parseReport returns null when the definition is missing or fails to load, and that case
		// is only logged.
		final JFreeReport report = this.parseReport();
		if (report == null) {
			Log.error("Falha ao gerar report");
		} else {
			try {
				// The PreviewFrame constructor can throw ReportProcessingException, which is
				// logged instead of shown.
				final PreviewFrame frame = new PreviewFrame(report);
				frame.setTitle("SIC - Sistema de Incentivo a Cultura");
				frame.getBase().setToolbarFloatable(true);
				frame.pack();
				frame.setVisible(true);
				frame.requestFocus();
			} catch (final ReportProcessingException e) {
				Log.error("Erro ao visualizar relat\u00f3rio");
			}
		}
	}

	public void quebraPaginaEmpregoDireto(final JFreeReport report) {
		// Only this method uses the header of group 1; the other layout methods change its footer.
		final Group g = (Group) report.getGroup(1);
		final GroupHeader foot = (GroupHeader) g.getHeader();

		Band band;
		System.out.println("SizeBla"
				+ this.projeto.getEmpregosDiretosGerados() + "");
		// Same weighted test as in criarProjetoTableModel, so the band adjusted here is the one
		// that holds data.
		if (((this.projeto.getEmpregosDiretosGerados().size() * 7
				+ alturaTexto(this.projeto.getObjetivoGeralDoProjeto())
				* 9.00f
				+ alturaTexto(this.projeto.getObjetivoEspecificoDoProjeto())
				* 9.00f + alturaTexto(this.projeto.getEstimativaDePublico())
				* 7.6f + alturaTexto(this.projeto.getPublicoAlvo()) * 9.00f) <= 165f)) {

			band = (Band) foot.getElement("emprego-direto-bandB");
		} else {
			band = (Band) foot.getElement("emprego-direto-band");
		}

		// Height of the general objective box: 9 units per estimated line, never below 30.
		// Example: 5 lines give 45; 2 lines give 18, raised to 30.
		float alturaObjetivo = alturaTexto(this.projeto
				.getObjetivoGeralDoProjeto())
				* 9.00f;
		if (alturaObjetivo < 30) {
			alturaObjetivo = 30;
		}

		// Elements are fetched by their index inside the band, so the order in the XML definition
		// must match these numbers. Shape 16 and text 17 frame the general objective.
		ShapeElement ret = (ShapeElement) band.getElement(16);
		ret.setMinimumSize(new FloatDimension(
				(float) ret.getMinimumSize().getWidth(), alturaObjetivo));
		TextElement text = (TextElement) band.getElement(17);

		// The text takes its frame's width and is one unit shorter than the frame.
		text.setMinimumSize(new FloatDimension(
				(float) ret.getMinimumSize().getWidth(), (alturaObjetivo - 1f)));

		// alturaAnterior accumulates the heights placed so far, and each later element moves down
		// by it from its base offset. Example: with a 45-unit general objective, shape 20 lands at
		// y=175.
		float alturaAnterior = alturaObjetivo;
		alturaObjetivo = alturaTexto(this.projeto
				.getObjetivoEspecificoDoProjeto())
				* 9.00f;
		if (alturaObjetivo < 30) {
			alturaObjetivo = 30;
		}
		// Elements 18 and 19 sit just below the general objective at fixed offsets from its
		// height.
		ret = (ShapeElement) band.getElement(18);
		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(0, 110 + alturaAnterior));
		text = (TextElement) band.getElement(19);
		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(2, 117 + alturaAnterior));

		ret = (ShapeElement) band.getElement(20);
		ret.setMinimumSize(new FloatDimension(
				(float) ret.getMinimumSize().getWidth(), alturaObjetivo));

		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(0, 130 + alturaAnterior));

		text = (TextElement) band.getElement(21);
		text.setMinimumSize(new FloatDimension(
				(float) text.getMinimumSize().getWidth(), (alturaObjetivo - 1f)));

		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(2, 137 + alturaAnterior));

		// After this step alturaAnterior holds both objective heights; with 45 and 30 it is 75.
		alturaAnterior = alturaAnterior + alturaObjetivo;

		// The target audience box uses 7.6 units per line, with the same 30-unit minimum.
		alturaObjetivo = alturaTexto(this.projeto.getPublicoAlvo()) * 7.6f;
		if (alturaObjetivo < 30) {
			alturaObjetivo = 30;
		}
		ret = (ShapeElement) band.getElement(22);
		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(0, 137 + alturaAnterior));

		text = (TextElement) band.getElement(23);
		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(2, 144 + alturaAnterior));

		ret = (ShapeElement) band.getElement(24);
		ret.setMinimumSize(new FloatDimension(
				(float) ret.getMinimumSize().getWidth(), alturaObjetivo));

		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(0, 157 + alturaAnterior));
		text = (TextElement) band.getElement(25);
		text.setMinimumSize(new FloatDimension(
				(float) text.getMinimumSize().getWidth(), (alturaObjetivo - 1f)));

		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(2, 164 + alturaAnterior));

		alturaAnterior = alturaAnterior + alturaObjetivo;

		// The audience estimate box uses 9 units per line, minimum 30.
		alturaObjetivo = alturaTexto(this.projeto.getEstimativaDePublico()) * 9;
		if (alturaObjetivo < 30) {
			alturaObjetivo = 30;
		}
		ret = (ShapeElement) band.getElement(26);
		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(0, 164 + alturaAnterior));
		text = (TextElement) band.getElement(27);
		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(2, 171 + alturaAnterior));

		ret = (ShapeElement) band.getElement(28);
		ret.setMinimumSize(new FloatDimension(
				(float) ret.getMinimumSize().getWidth(), alturaObjetivo));

		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(0, 184 + alturaAnterior));

		text = (TextElement) band.getElement(29);
		text.setMinimumSize(new FloatDimension(
				(float) text.getMinimumSize().getWidth(), (alturaObjetivo - 1f)));

		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(2, 191 + alturaAnterior));
		// The elements from here on keep their sizes and are only shifted down by the total of the
		// three variable boxes.
		alturaAnterior = alturaAnterior + alturaObjetivo;

		ret = (ShapeElement) band.getElement(30);
		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(0, 191 + alturaAnterior));
		text = (TextElement) band.getElement(31);
		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(2, 196 + alturaAnterior));

		ret = (ShapeElement) band.getElement(32);
		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(0, 211 + alturaAnterior));
		text = (TextElement) band.getElement(33);
		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(2, 216 + alturaAnterior));

		ret = (ShapeElement) band.getElement(34);
		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(0, 231 + alturaAnterior));
		text = (TextElement) band.getElement(35);
		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(2, 236 + alturaAnterior));

		// Elements 36 to 39 form a second column, at x 277 for shapes and 279 for text, aligned
		// with elements 32 to 35.
		ret = (ShapeElement) band.getElement(36);
		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(277, 211 + alturaAnterior));
		text = (TextElement) band.getElement(37);
		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(279, 216 + alturaAnterior));

		ret = (ShapeElement) band.getElement(38);
		ret.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(277, 231 + alturaAnterior));
		text = (TextElement) band.getElement(39);
		text.getStyle().setStyleProperty(
				StaticLayoutManager.ABSOLUTE_POS,
				new Point2D.Float(279, 236 + alturaAnterior));

	}

	/**
	 * Pads section B of the execution places so the page fills out: the text element gets a
	 * minimum height of 11 units for each line left out of 34. Example: 8 places and 4 previous
	 * projects give (34-12)*11=242; 34 or more entries give 0.
	 */
	public void quebraLocalExecucao(final JFreeReport report) {
		if ((this.projeto.getLocaisDeExecucao().size() + projeto
				.getProjetosAnteriores().size()) >= 9) {

			final Group g = (Group) report.getGroup(1);
			final GroupFooter foot = (GroupFooter) g.getFooter();
			final Band band = (Band) foot.getElement("local-execucao-bandB");

			final TextElement text = (TextElement) band.getElement(0);

			// Math.max keeps the height from going negative when entries exceed 34.
			final int tam = Math.max(0, ((34 - (this.projeto.getLocaisDeExecucao().size() + projeto
					.getProjetosAnteriores().size()))) * 11);
			System.err.println(tam);
			System.err.println(this.projeto.getLocaisDeExecucao().size());
			text.setMinimumSize(new FloatDimension(
					(float) text.getMinimumSize().getWidth(), tam));

		}
	}

	/**
	 * Pads section C when previous projects exceed 9, matching the branch that chose bandC in
	 * criarProjetoTableModel.
	 */
	public void quebraLocalExecucaoC(final JFreeReport report) {
		if (this.projeto.getProjetosAnteriores().size() > 9) {

			final Group g = (Group) report.getGroup(1);
			final GroupFooter foot = (GroupFooter) g.getFooter();
			final Band band = (Band) foot.getElement("local-execucao-bandC");

			final TextElement text = (TextElement) band.getElement(0);

			// 11 units per line left out of 29 places, floored at zero, plus 11 more per line when
			// there are fewer than 7 places. Example: 3 places give 26*11=286 plus 4*11=44, so
			// 330.
			int tam = ((29 - (this.projeto.getLocaisDeExecucao().size())))
					* (11);
			if (tam < 0) {
				tam = 0;
			}
			if (this.projeto.getLocaisDeExecucao().size() < 7) {
				tam += ((7 - (this.projeto.getLocaisDeExecucao().size())) * 11);
			}
			System.err.println(tam);
			System.err.println(this.projeto.getLocaisDeExecucao().size());
			text.setMinimumSize(new FloatDimension(
					(float) text.getMinimumSize().getWidth(), tam));

		}
	}

	public void outraPagina(final int objeto, final int justificativa) {

		if ((objeto + justificativa + this.projeto.getEquipe().size()) <= 34) {

		}

		else {
			if (this.projeto.getEquipe().size() > 34) {

			} else {
				if (this.projeto.getEquipe().size() > 25) {

				}
			}

		}
	}

	/**
	 * Estimates the number of lines of a text, at 90 characters per line.
	 */
	private int alturaTexto(final String texto) {
		int altura = 0;
		if (texto != null) {
			final String[] paragrafos = texto.split("\n");
			for (int i = 0; i < paragrafos.length; i++) {
				altura = altura + Math.round(paragrafos[i].length() / 90f) + 1;
			}
			return altura;
		} else {
			return altura;
		}

	}

	public void quebraPaginaEquipePrincipal(final JFreeReport report) {

		// Object and justification boxes use 9.3 units per line, never below 30.
		float alturaObjeto = alturaTexto(this.projeto.getObjetoDoProjeto()) * 9.30f;
		if (alturaObjeto < 30) {
			alturaObjeto = 30;
		}

		float alturaJustificativa = alturaTexto(this.projeto
				.getJustificativaDoProjeto()) * 9.30f;
		if (alturaJustificativa < 30) {
			alturaJustificativa = 30;
		}

		final Group g = (Group) report.getGroup(1);
		final GroupFooter foot = (GroupFooter) g.getFooter();
		Band band = null;
		ShapeElement ret1 = null;
		ShapeElement ret2 = null;
		ShapeElement ret3 = null;
		TextElement text1 = null;
		TextElement text2 = null;
		TextElement text3 = null;
		// Same 490-unit test as in criarProjetoTableModel, so the band adjusted is the one that
		// holds the team data. The compact band has its boxes at element indexes 2 to 7; the other
		// band has them at 13 to 18, further down the page.
		if ((this.projeto.getEquipe().size() * 7 + alturaTexto(this.projeto
				.getObjetoDoProjeto()) * 7 + alturaTexto(this.projeto
				.getJustificativaDoProjeto()) * 7) <= 490) {

			band = (Band) foot.getElement("equipe-principal-band");
			ret1 = (ShapeElement) band.getElement(2);
			text1 = (TextElement) band.getElement(3);
			ret2 = (ShapeElement) band.getElement(4);
			text2 = (TextElement) band.getElement(5);
			ret3 = (ShapeElement) band.getElement(6);
			text3 = (TextElement) band.getElement(7);

			ret1.setMinimumSize(new FloatDimension(
					(float) ret1.getMinimumSize().getWidth(), alturaObjeto));
			// Both texts use their frame's width and are one unit shorter than it.
			text1.setMinimumSize(new FloatDimension(
					(float) ret1.getMinimumSize().getWidth(),
					(alturaObjeto - 1f)));

			// The justification title and box are moved down by the object box's height from their
			// base offsets of 30, 37, 50 and 57.
			ret2.getStyle().setStyleProperty(
					StaticLayoutManager.ABSOLUTE_POS,
					new Point2D.Float(0, 30 + alturaObjeto));
			text2.getStyle().setStyleProperty(
					StaticLayoutManager.ABSOLUTE_POS,
					new Point2D.Float(0, 37 + alturaObjeto));

			ret3.setMinimumSize(new FloatDimension(
					(float) ret3.getMinimumSize().getWidth(),
					alturaJustificativa));

			ret3.getStyle().setStyleProperty(
					StaticLayoutManager.ABSOLUTE_POS,
					new Point2D.Float(0, 50 + alturaObjeto));
			text3.setMinimumSize(new FloatDimension(
					(float) text3.getMinimumSize().getWidth(),
					(alturaJustificativa - 1f)));

			text3.getStyle().setStyleProperty(
					StaticLayoutManager.ABSOLUTE_POS,
					new Point2D.Float(2, 57 + alturaObjeto));

		} else {

			band = (Band) foot.getElement("equipe-principal-bandB");

			ret1 = (ShapeElement) band.getElement(13);
			text1 = (TextElement) band.getElement(14);
			ret2 = (ShapeElement) band.getElement(15);
			text2 = (TextElement) band.getElement(16);

			ret3 = (ShapeElement) band.getElement(17);
			text3 = (TextElement) band.getElement(18);

			ret1.setMinimumSize(new FloatDimension(
					(float) ret1.getMinimumSize().getWidth(), alturaObjeto));
			text1.setMinimumSize(new FloatDimension(
					(float) ret1.getMinimumSize().getWidth(),
					(alturaObjeto - 1f)));

			// In the second band the same boxes start lower, at base offsets 107, 114, 127 and
			// 132.
			ret2.getStyle().setStyleProperty(
					StaticLayoutManager.ABSOLUTE_POS,
					new Point2D.Float(0, 107 + alturaObjeto));
			text2.getStyle().setStyleProperty(
					StaticLayoutManager.ABSOLUTE_POS,
					new Point2D.Float(0, 114 + alturaObjeto));

			ret3.setMinimumSize(new FloatDimension(
					(float) ret3.getMinimumSize().getWidth(),
					alturaJustificativa));

			ret3.getStyle().setStyleProperty(
					StaticLayoutManager.ABSOLUTE_POS,
					new Point2D.Float(0, 127 + alturaObjeto));
			text3.setMinimumSize(new FloatDimension(
					(float) text3.getMinimumSize().getWidth(),
					(alturaJustificativa - 1f)));

			text3.getStyle().setStyleProperty(
					StaticLayoutManager.ABSOLUTE_POS,
					new Point2D.Float(2, 132 + alturaObjeto));
		}

	}

	/**
	 * Parses the report.
	 * 
	 * @return the parsed report.
	 */
	private JFreeReport parseReport() {
		// The definition is loaded from the classpath; a missing resource is logged and null is
		// returned.
		final URL in = this
				.getClass()
				.getResource(
						"/mivifen/sic/gui/cerne/relatorios/joined-report-projeto.xml");
		JFreeReport report = null;

		if (in == null) {
			Log.error("N\u00e3o foi poss\u00edvel encontrar defini\u00e7\u00e3o do relat\u00f3rio");
		} else {
			try {
				// The layout adjustments must run on the freshly parsed report. If the inner parse
				// returns null, the first adjustment throws, the catch logs it and null is
				// returned.
				report = this.parseReport(in);
				this.quebraPaginaEquipePrincipal(report);
				this.quebraPaginaEmpregoDireto(report);
				this.quebraLocalExecucao(report);
				this.quebraLocalExecucaoC(report);
				// The data and properties are attached last, after the bands have been resized and
				// moved.
				report.setData(this.data);
				this.setProperties(report);
			} catch (final Exception ex) {
				// Any failure during parsing, layout or properties is caught here, so the report
				// may still be returned after only part of the setup.
				Log.error("Erro ao fazer \"parse\" do relat\u00f3rio", ex);
			}
		}
		return report;
	}

	/**
	 * Builds the empregosDiretos property: each job's toString on its own line, then a blank line
	 * and the summed quantities. Example: jobs with quantities 2 and 3 end with "Total: 5".
	 */
	private String empregosDiretos() {
		String retorno = "";
		Integer total = (Integer.valueOf("0"));
		Iterator i = this.projeto.getEmpregosDiretosGerados().iterator();
		while (i.hasNext()) {
			EmpregoDiretoGerado tmpEmpregoDireto = (EmpregoDiretoGerado) i
					.next();
			retorno += tmpEmpregoDireto.toString() + " \n";

			total += tmpEmpregoDireto.getQuantidade();

		}
		retorno += "\nTotal: " + total;
		return retorno;
	}

	/**
	 * Fills every scalar report property. fonteRecurso7 and paginaLocalExecucao were set while the
	 * table models were built in the constructor.
	 */
	private void setProperties(final JFreeReport report) {
		// The value of the source numbered 6 goes into the version string; the last such source
		// wins, and it stays zero when there is none.
		final Iterator i = this.projeto.getFontesDeRecursoProjeto().iterator();
		BigDecimal valorfonte6 = new BigDecimal(0);
		while (i.hasNext()) {
			final FonteDeRecursoProjeto fonteDeRecursoProjeto = (FonteDeRecursoProjeto) i
					.next();
			if (fonteDeRecursoProjeto.getFonteDeRecurso().getNumero()
					.intValue() == 6) {
				valorfonte6 = fonteDeRecursoProjeto.getValorInformado();
			}
		}
		report.setProperty("versao", "V2011/2012 " + valorfonte6 + "-"
				+ this.projeto.hashCodeCompleto());
		report.setProperty("numeroProjeto", this.projeto.getCodigo());
		report.setProperty("nomeProjeto", this.projeto.getTitulo());
		report.setProperty("categoriaPropoente", "");
		report.setProperty("comissaoFuncultura", "");
		report.setProperty("paginaLocalExecucao", paginaLocalExecucao);

		final URL logoURL = this.getClass().getResource(
				"/mivifen/sic/gui/figuras/logo.png");
		// WaitingImageObserver blocks until the logo is fully loaded, so the report gets a
		// complete image.
		final Image logo = Toolkit.getDefaultToolkit().createImage(logoURL);
		final WaitingImageObserver obsLogo = new WaitingImageObserver(logo);
		obsLogo.waitImageLoaded();
		report.setProperty("logo", logo);
		// Marks the logo property so the report's data row exposes it to the elements.
		report.setPropertyMarked("logo", true);

		String areasCulturais = "";
		// Area titles are joined with ", " and no separator after the last.
		for (final Iterator iter = this.projeto.getAreasCulturais().iterator(); iter
				.hasNext();) {
			final AreaCultural areaCultural = (AreaCultural) iter.next();
			areasCulturais = areasCulturais.concat(areaCultural.getTitulo());
			if (iter.hasNext()) {
				areasCulturais = areasCulturais.concat(", ");
			}
		}
		report.setProperty("areaCultural", areasCulturais);

		// One dd/MM/yyyy format serves the start and end dates and the date placed in the
		// responsibility term.
		final DateFormat df = new SimpleDateFormat("dd/MM/yyyy");

		report.setProperty("dataInicio", df.format(this.projeto.getDataInicio()));
		report.setProperty("dataTermino", df.format(this.projeto.getDataTermino()));
		report.setProperty("objetoProjeto", this.projeto.getObjetoDoProjeto());

		// The justification is prefixed with a single space.
		report.setProperty("justificativaProjeto", " "
				+ this.projeto.getJustificativaDoProjeto());
		report.setProperty("objetivoGeralProjeto", this.projeto
				.getObjetivoGeralDoProjeto());
		report.setProperty("objetivoEspecificoProjeto", this.projeto
				.getObjetivoEspecificoDoProjeto());
		report.setProperty("publicoAlvo", this.projeto.getPublicoAlvo());
		report.setProperty("estimativaPublico", this.projeto
				.getEstimativaDePublico());
		report.setProperty("empregosIndiretos", this.projeto
				.getEmpregosIndiretosGerados());
		report.setProperty("espacoBrancoLocalExecucao", "");
		report.setProperty("espacoBrancoLocalExecucaoC", "");
		report.setProperty("empregosDiretos", this.empregosDiretos());
		report.setProperty("estimativaReceita", this.projeto
				.getEstimativaDeReceita());
		report.setProperty("estrategiaAcao", this.projeto.getEstrategiaDeAcao());
		report.setProperty("totalRecursoProjeto", nf.format(this.projeto
				.getValorTotalInformado()));
		report.setProperty("planoDivulgacao", this.projeto.getPlanoDivulgacao());
		report.setProperty("obsPlanoDistribuicao", this.projeto
				.getObservacoesPlanoDistribuicao());
		report.setProperty("obsRecurso", this.projeto
				.getEspecificacaoFonte007());
		// Reads the source-7 entry captured by criarRecursosTableModel; its percentage is divided
		// by 100 for the percent format, as in the resources table.
		report.setProperty("valorRecurso7", nf.format(fonteRecurso7
				.getValorInformado()));
		report
				.setProperty("percentualRecurso7", nuf
						.format(fonteRecurso7.getPorcentagemValorProjeto()
								.doubleValue() / 100));

		String termoResponsabilizacao = this.projeto.getEdital()
				.getTermoResponsabilizacao();
		// The indented placeholder is replaced before the bare one; otherwise the bare replacement
		// would leave its leading spaces behind. Without a proponent, both become a blank line of
		// underscores.
		if (this.projeto.getProponente() != null) {
			termoResponsabilizacao = replace(termoResponsabilizacao,
					"       <PRODUTOR/>", this.projeto.getProponente()
							.getNome());
			termoResponsabilizacao = replace(termoResponsabilizacao,
					"<PRODUTOR/>", this.projeto.getProponente().getNome());

		} else {
			termoResponsabilizacao = replace(termoResponsabilizacao,
					"       <PRODUTOR/>", "_______________________________");
			termoResponsabilizacao = replace(termoResponsabilizacao,
					"<PRODUTOR/>", "_______________________________");
		}
		// <DATA/> is replaced with today's date, so the term shows the day the report is built.
		termoResponsabilizacao = replace(termoResponsabilizacao, "<DATA/>", df
				.format(new Date()));
		report.setProperty("termo", termoResponsabilizacao);
		// The predominant area property is only set when an area exists, as its title plus " - "
		// and the enquadramento.
		if (this.projeto.getAreaPredominante() != null) {
			report.setProperty("areaPredominante", this.projeto
					.getAreaPredominante().getTitulo()
					+ " - " + this.projeto.getEnquadramento());
		}

		Produtor propoente = null;
		propoente = this.projeto.getProponente();
		// Without a proponent, a freshly constructed Produtor is used so the lookups below run on
		// an object instead of null.
		if (propoente == null) {
			propoente = new Produtor();
		}
		report.setProperty("nomePropoente", propoente.getNome());
		final String cpc = propoente.getCpc();
		// Puts a slash before the last two characters of the code, so "123456" is shown as
		// "1234/56".
		report.setProperty("cpcPropoente", cpc.substring(0, cpc.length() - 2)
				+ "/" + cpc.substring(cpc.length() - 2, cpc.length()));

		final String cpfCgc = propoente.getCpfCnpj().getNumero();
		report.setProperty("pessoaFisica", "");
		report.setProperty("pessoaJuridica", "");
		// Type "F" is formatted as an 11-digit CPF, 000.000.000-00, and marks pessoaFisica. Any
		// other type is formatted as a 14-digit CNPJ, 00.000.000/0000-00, and marks
		// pessoaJuridica.
		if (propoente.getCpfCnpj().getTipo().equals("F")) {
			report.setProperty("cpfCnpj", cpfCgc.substring(0, 3) + "."
					+ cpfCgc.substring(3, 6) + "." + cpfCgc.substring(6, 9)
					+ "-" + cpfCgc.substring(9, 11));
			report.setProperty("pessoaFisica", "X");
		} else {
			report.setProperty("cpfCnpj", cpfCgc.substring(0, 2) + "."
					+ cpfCgc.substring(2, 5) + "." + cpfCgc.substring(5, 8)
					+ "/" + cpfCgc.substring(8, 12) + "-"
					+ cpfCgc.substring(12, 14));
			report.setProperty("pessoaJuridica", "X");
		}
		report.setProperty("diretorPropoente", propoente.getNomeDirigente());
		report.setProperty("cargoFuncaoPropoente", propoente.getCargo());
		report.setProperty("rgPropoente", propoente.getRegistro()
				.toStringRelatorio());
		report.setProperty("telefonesPropoente", propoente.getTelefone1()
				+ " " + propoente.getTelefone2());
		report.setProperty("faxPropoente", propoente.getFax());
		report
				.setProperty("endereco", propoente.getEndereco()
						.getLogradouro());
		report.setProperty("bairro", propoente.getEndereco().getBairro());
		report.setProperty("cidade", propoente.getEndereco().getCidade());
		report.setProperty("uf", propoente.getEndereco().getUf());
		report.setProperty("cep", propoente.getEndereco().getCep().getCep());
		report.setProperty("email", propoente.getEMail());

	}

	private String replace(final String original, final String target,
			final String replacement) {
		// Every occurrence of target is replaced literally; $ and \ in the replacement are plain text.
		return original.replace(target, replacement);
	}

	/**
	 * Parses the report.
	 * 
	 * @param templateURL
	 *            the URL that refers to the definition of the report.
	 * @return the parsed report.
	 */
	@SuppressWarnings("deprecation")
	private JFreeReport parseReport(final URL templateURL) {
		JFreeReport result = null;
		// The shared ReportGenerator instance parses the XML definition; any exception is logged
		// and null is returned.
		final ReportGenerator generator = ReportGenerator.getInstance();
		try {
			result = generator.parseReport(templateURL);
		} catch (final Exception e) {
			Log.error("Failed to parse the report definition", e);
		}
		return result;
	}
}
