package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.editais.Enquadramento;
import mivifen.sic.cerne.produtores.Produtor;

import java.util.List;

/**
 * Storage of projects, with their saved versions, history, submission receipts and code sequence.
 */
public interface InterfaceRepositorioProjetos {

	boolean armazenarProjeto(Projeto projeto);
	boolean removerProjeto(Projeto projeto);

	boolean atualizarProjeto(Projeto projeto);
	
	boolean podeAtualizar(Projeto projeto, boolean alterarHomologacao);
	List listarProjetos();
	List listarProjetos(Edital edital);

	boolean existe(Projeto projeto);
	boolean guardarVersao(Projeto projeto, boolean completo);

	/**
	 * Lista um resumo de todos os projetos salva no edital
	 * 
	 * @param edital Edital nos qual os projetos estão inscritos
	 **/
	List listarResumosProjetos(Edital edital);

	/**
	 * Lista um resumo de todos os status de todos os projetos salva no edital
	 **/
	List listarResumosProjetosStatus(Edital edital);

	/**
	 * Retorna um lista dos status dos projetos registrados no sistema, podendo
	 * ser filtrado por edital etc.
	 * 
	 * @param edital
	 *            Edital pelo qual será feita a pesquisa
	 * @param status
	 *            Status dos projetos
	 * @param noRange
	 *            Valida se o projeto se encontra dentro da data da Medula
	 * @param detalhado
	 *            Se TRUE, retorna o resumo detalhado do Projeto.
	 */
	List listarResumosProjetosStatus(final Edital edital, final Integer status, final Boolean noRange,
			final Boolean detalhado);

	/**
	 * Lookup by project code, separate from the lookup by numeric id.
	 */
	Projeto recuperarProjetoPorCodigo(CodigoProjeto codigoProjeto);
	Projeto recuperarProjeto(Long id);
	Projeto recuperarProjeto(AreaAtuacao areaAtuacao);
	Projeto recuperarProjeto(Enquadramento enquadramento);
        /**
         * Search by name within an edital and producer; it returns a list because several projects
         * may match.
         */
        List recuperarProjeto(String nomeProjeto, Edital edital, Produtor produtor);

	List listarProjetos(Produtor produtor, Edital edital);

	List listarHistoricoProjeto(Projeto projeto);

	List listarComprovantes();

	boolean armazenarComprovante(ComprovanteEnvio comprovante);

	/**
	 * Gives the next project code in sequence.
	 */
	CodigoProjeto proximoCodigo();
}
