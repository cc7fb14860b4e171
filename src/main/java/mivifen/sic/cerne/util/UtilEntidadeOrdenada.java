package mivifen.sic.cerne.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Utilitário para entidades de nicho que de ordenação.
 */
public class UtilEntidadeOrdenada {

    /**
     * Re-numera um set.
     */
    public static void reNumerar(Iterator it) {
        // Numbers positions 1, 2, 3... in iteration order. Every element must implement
        // InterfaceEntidadeOrdenada.
        int numero = 1;
        while(it.hasNext()) {
            InterfaceEntidadeOrdenada entidade = (InterfaceEntidadeOrdenada)it.next();
            entidade.setPosicao(numero++);
        }
    }

    /**
     * Troca entidade1 com entidade2.
     */
    public static void trocar(InterfaceEntidadeOrdenada entidade1, InterfaceEntidadeOrdenada entidade2) {
        // Swaps only the position values. A set sorted by position must be rebuilt afterward, e.g.
        // with reOrdenar.
        int temp = entidade1.getPosicao();
        entidade1.setPosicao(entidade2.getPosicao());
        entidade2.setPosicao(temp);
    }

    /**
     * Orderna um set.
     */
    public static Set reOrdenar(Set set) {
        Set temp = new HashSet(set);
        // Sorts by natural ordering, so elements must be Comparable. Elements that compare as
        // equal collapse into one.
        return new TreeSet(temp);
    }

}
