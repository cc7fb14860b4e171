package mivifen.sic.cerne.produtores;

import java.util.List;

/**
 * ControladorProdutores relies on recuperarImpedimento returning null when no description matches,
 * and on existe to choose between armazenar and atualizar.
 */
public interface InterfaceRepositorioImpedimentos {
	/**
	 * Armazena o impedimento no repositório e retorna True em caso de
	 * sucesso e False em caso contrário.
	 * 
	 * @param	impedimento
	 * @return	boolean
	 */
	boolean armazenarImpedimento(Impedimento impedimento);

	/**
	 * Remove o impedimento do repositório e retorna True em caso de sucesso
	 * e False em caso contrário.
	 * @param impedimento
	 * @return	boolean
	 */
	boolean removerImpedimento(Impedimento impedimento);

	/**
	 * Atualiza o impedimento no repositório e retorna True em caso de
	 * sucesso e False em caso contrário.
	 * 
	 * @param	impedimento
	 * @return	boolean
	 */
	boolean atualizarImpedimento(Impedimento impedimento);

	/**
	 * Retorna a lista de todos os impedimentos do repositório.
	 * @return	List
	 */
	List listarImpedimentos();

	/**
	 * Verifica se o impedimento existe e retorna True caso exista.
	 * 
	 * @param	impedimento
	 * @return	boolean
	 */
	boolean existe(Impedimento impedimento);

	/**
	 * Recupera o impedimento do repositório de acordo com a descrição recebida.
	 * 
	 * @param	descricao - Descrição do impedimento.
	 * @return	Impedimento
	 */
	Impedimento recuperarImpedimento(String descricao);
}
