package mivifen.sic.gui.cerne.relatorios;

import mivifen.sic.cerne.projetos.IntegranteEquipeProjeto;
import mivifen.sic.cerne.projetos.LocalDeExecucao;
import mivifen.sic.cerne.projetos.ProjetoAnterior;

/**
 * Factory that makes a line with projeto table columns.
 */
public class ProjetoLinhaFactory {
	/**
	 * One slot per column, indices 0 to 14; obterLinha replaces the array with a fresh one of the
	 * same size, so columns not set for a row stay null.
	 */
	private String[] linha = new String[15];
	private String titulo;

	/**
	 * Index 1 is shared by TITULO_POS and PROJANTANO_POS. Only PROJANTANO_POS is written into the
	 * array here; the title is kept in its own field.
	 */
	private static final int TYPE_POS=0,
							TITULO_POS=1,
							
							PROJANTANO_POS=1,
							PROJANTNOME_POS=2,
							PROJANTSITUACAO_POS=3,
							PROJANTVALORAPR_POS=4,
							PROJANTVALORCAP_POS=5,

							AREAATUACAO_POS=6,
							AREAPREDOMINANTE_POS=7,
							DATAINICIO_POS=8, 
							DATATERMINO_POS=9,
							
							LOCALEXE_POS=10,
							CIDADEEXE_POS=11,

							INTEGRANTENOME_POS=12,
							INTEGRANTEFUNCAO_POS=13,
							INTEGRANTEORIGEM_POS=14;
	/**
	 * Constructs a factory.
	 * 
	 * @param titulo Title of the projeto.
	 */
	public ProjetoLinhaFactory(String titulo) {
		setTitulo(titulo);
	}
	
	/**
	 * Returns the line and creates a new line in the factory.
	 * 
	 * @return Line of Strings.
	 */
	public String[] obterLinha() {
		// Hands the filled row to the caller and starts an empty one, so later setters never
		// change a row already returned.
		String[] retorno = this.linha;
		this.linha = new String[15];
		return retorno;
	}

	/**
	 * Sets the projeto title.
	 * 
	 * @param titulo Titulo do projeto.
	 */
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * Returns the projeto title.
	 * 
	 * @return Titulo do projeto.
	 */
	public String getTitulo() {
		return this.titulo;
	}

	/**
	 * Sets table properties with ProjetoAnterior properties
	 * 
	 * @param element ProjetoAnterior
	 */
	public void setProjetosAnterior(ProjetoAnterior element) {
		// The type strings set by the group setters must match the ones TipoFunction compares, or
		// no band becomes visible for the row.
		setTipoGrupo("projeto-anterior-type");
		// Each getter result is dereferenced, so a null year, situacao or value throws instead of
		// leaving the cell empty.
		linha[PROJANTANO_POS] = element.getAnoProtocolado().toString();
		linha[PROJANTNOME_POS] = element.getTitulo();
		linha[PROJANTSITUACAO_POS] = element.getSituacao().getTitulo();
		linha[PROJANTVALORAPR_POS] = element.getValorAprovado().toString();
		linha[PROJANTVALORCAP_POS] = element.getValorCaptado().toString();
	}
	
	/**
	 * Sets AreaAtuacao property.
	 * 
	 * @param areaAtuacao Area of Atuacao.
	 */
	public void setAreaAtuacao(String areaAtuacao){
		linha[AREAATUACAO_POS] = areaAtuacao;
	}

	/**
	 * Sets AreaPredominante property.
	 * 
	 * @param areaPredominante Predominant Area.
	 */
	public void setAreaPredominante(String areaPredominante){
		linha[AREAPREDOMINANTE_POS] = areaPredominante;
	}

	/**
	 * Sets DataInicio property.
	 * 
	 * @param dataInicio Start date.
	 */
	public void setDataInicio(String dataInicio){
		linha[DATAINICIO_POS] = dataInicio;
	}

	/**
	 * Sets DataTermino property.
	 * 
	 * @param dataTermino End date.
	 */
	public void setDataTermino(String dataTermino){
		linha[DATATERMINO_POS] = dataTermino;
	}

	/**
	 * Sets properties with LocalDeExecucao properties
	 * 
	 * @param local LocalDeExecucao
	 */
	public void setLocalExecucao(LocalDeExecucao local){
		setTipoGrupo("local-execucao-type");
		linha[LOCALEXE_POS] = local.getNome();
		// String concatenation turns null parts into the text "null". Municipio "Olinda", UF "PE"
		// and pais "Brasil" give "Olinda/PE/Brasil".
		String cidade = local.getMunicipio() + "/" + local.getUF() + "/" + local.getPais();
		linha[CIDADEEXE_POS] = cidade;
	}

	/**
	 * Sets the type property of this group. Can be one of the following: 
	 * "projeto-anterior-type", "local-execucao-type" or "equipe-principal-type".
	 * 
	 * @param tipo Tipo do grupo.
	 */
	public void setTipoGrupo(String tipo) {
		// Column 0 keeps only the last type set, so each row should hold one group's data.
		linha[TYPE_POS] = tipo;
	}

	/**
	 * Sets properties with IntegranteEquipeProjeto properties
	 * 
	 * @param integrante IntegranteEquipeProjeto.
	 */
	public void setIntegranteEquipeProjeto(IntegranteEquipeProjeto integrante) {
		// Fills only columns 12 to 14. Columns from a different group stay null unless their
		// setters are also called for this row.
		setTipoGrupo("equipe-principal-type");
		linha[INTEGRANTENOME_POS] = integrante.getNome();
		linha[INTEGRANTEFUNCAO_POS] = integrante.getFuncao();
		linha[INTEGRANTEORIGEM_POS] = integrante.getProcedencia();
	}

}
