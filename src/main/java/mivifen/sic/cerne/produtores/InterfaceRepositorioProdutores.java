package mivifen.sic.cerne.produtores;

import java.util.List;

/**
 * ControladorProdutores relies on the recuperar methods returning null when nothing matches, and
 * on existe to choose between insert and update. It passes recuperarProdutor a CPC holding only
 * digits and compares the returned ids with equals.
 */
public interface InterfaceRepositorioProdutores {

	/**
	 * Retorna a Lista de produtores armazenadas no repositório.
	 * 
	 * @return Lista de produtores
	 */
	List listarProdutores();

	/**
	 * Recupera o produtor do repositório através do cpc e o retorna.
	 * 
	 * @param cpc -
	 *            String do cpc do produtor
	 * @return Produtor
	 */
	Produtor recuperarProdutor(String cpc);

	/**
	 * Verifica a senha e retorna True se a senha é correta ou False caso
	 * contrário.
	 * 
	 * @param produtor -
	 *            Produtor a ter a senha verificada
	 * @return boolean
	 */
	boolean verificarSenha(Produtor produtor, String senha);

	/**
	 * Define uma nova senha para o produtor e retorna True em caso de sucesso
	 * e False em caso contrário.
	 * 
	 * @param produtor -
	 *            Produtor a receber a nova senha
	 * @return boolean
	 */
	boolean definirSenha(Produtor produtor, String senha);

	/**
	 * Remove a senha do produtor.
	 */
	void removerSenha(Produtor produtor);

	/**
	 * Recupera o produtor a partir do CPF ou CNPJ.
	 * 
	 * @param numero -
	 *            CPF ou CNPJ do produtor
	 * @return Produtor
	 */
	Produtor recuperarProdutorCPFCNPJ(String numero);
	
	/**
	 * Takes no producer. The controller forwards to it unchanged.
	 */
	void definirSenhaAleatoria();

	/**
	 * Armazena o produtor no repositório e retorna True em caso de sucesso e
	 * False em caso contrário.
	 * 
	 * @param produtor
	 * @return boolean
	 */
	boolean armazenarProdutor(Produtor produtor);

	/**
	 * Remove o produtor do repositório e retorna True em caso de sucesso e
	 * False em caso contrário.
	 * 
	 * @param produtor
	 * @return boolean
	 */
	boolean removerProdutor(Produtor produtor);

	/**
	 * Atualiza os dados do produtor no repositório e retorna True em caso de
	 * sucesso e False em caso contrário.
	 * 
	 * @param produtor
	 * @return boolean
	 */
	boolean atualizarProdutor(Produtor produtor);

	/**
	 * Verifica se o produtor existe no repositório e retorna True caso exista
	 * ou False caso contrário.
	 *  
	 * @param produtor
	 * @return boolean
	 */
	boolean existe(Produtor produtor);

}
