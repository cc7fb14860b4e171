package mivifen.sic.cerne.projetos;

/**
 * Exceção que indica a existência de um projeto no repositório de projetos.
 *
 */
public class ProjetoExistenteException extends Exception {

}
