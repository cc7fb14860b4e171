package mivifen.sic.cerne.util;

/**
 * Interfaces para objeto de nicho que possuem ordenação em função das posições.
 */
public interface InterfaceEntidadeOrdenada {

    /**
     * Atributo para ordena entidade.
     */
    public int getPosicao();

    /**
     * Seta a posição.
     */
    public void setPosicao(int nova);
}
