package mivifen.sic.cerne.editais;

import java.util.List;

/**
 * Interface que dá acesso aos registros Edital de uma fonte de dados não especificada.
 *
 */
public interface InterfaceRepositorioEditais
{
	/**
	 * Insere um Edital na fonte de dados
	 * 
	 * @param edital
	 *            O Edital a ser inserido
	 * 
	 * @return true se a inserção ocorrer sem problemas, ou false caso ocorra
	 *         algum erro
	 */
	public boolean armazenarEdital(Edital edital);

	/**
	 * Remove um Edital da fonte de dados
	 * 
	 * @param edital
	 *            O Edital a ser removido
	 * 
	 * @return true se a remoção ocorrer sem problemas, ou false caso ocorra
	 *         algum erro
	 */
	public boolean removerEdital(Edital edital);

	/**
	 * Atualiza os registros de Edital
	 * 
	 * @param edital
	 *            O Edital atualizado
	 * 
	 * @return true se a atualização ocorrer sem problemas, ou false caso ocorra
	 *         algum erro
	 */
	public boolean atualizarEdital(Edital edital);

	/**
	 * Lista os editais já cadastrados.
	 * 
	 * @return Lista com objetos do tipo Edital, ordenados pela data do edital
	 *         em ordem decrescente.
	 */
	public List listarEditais();

	/**
	 * Procura um edital pelo número
	 * 
	 * @return O edital referido ou null se o edital não existir
	 */
	public Edital recuperarEdital(String numero);

	/**
	 * Procura um edital pelo identificador
	 * 
	 * @return O edital referido ou null se o edital não existir
	 */
	public Edital recuperarEdital(Long id);

	/**
	 * Verifica se já existe um Edital com o número passado
	 * 
	 * @param numero
	 *            O número do Edital a ser procurado
	 * 
	 * @return True se o Edital existir, ou false caso contrário
	 */
	public boolean existe(String numero);

	/**
	 * Verifica se já existe um Edital com o identificador do Edital passado
	 * 
	 * @param edital
	 *            O edital a ser procurado
	 * 
	 * @return True se o Edital existir, ou false caso contrário
	 */
	public boolean existe(Edital edital);

	/**
	 * Recupera o último cadastro no banco
	 * 
	 * @return O Edital referido ou null se o edital não existir
	 */
	public Edital recuperarUltimo();

	/**
	 * Retorna a quantidade de editais cadastrados
	 */
	public Integer getQuantidade();

	/**
	 * Retorna o maior identificador dado a um Edital
	 * 
	 * @return O identificador encontrado ou null caso nenhum edital tenha sido
	 *         encontrado
	 */
	public Long getIdUltimo();

}
