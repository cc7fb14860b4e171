package mivifen.sic.cerne.repositorio;

/**
 * Provê as classes filhas o método de inicialização.
 */
public interface InterfaceRepositorio {

    /**
     * Método que iniciliza um Repositorio
     */
    public void inicializar() throws Exception;
}
