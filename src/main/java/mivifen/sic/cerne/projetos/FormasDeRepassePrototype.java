package mivifen.sic.cerne.projetos;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Lazily created single holder of transfer methods keyed by title; it starts with "Direto".
 */
public class FormasDeRepassePrototype {

    private static FormasDeRepassePrototype instance;

    private HashMap formas;

    public static FormasDeRepassePrototype getInstance() {
        if (instance == null)
            instance = new FormasDeRepassePrototype();
        return instance;
    }

    private FormasDeRepassePrototype() {
        formas = new HashMap(5);
        inicializar();
    }

    public void inicializar() {
        FormaDeRepasse forma = new FormaDeRepasse();
        forma.setTitulo("Direto");
        armazenar(forma);
    }

    
    /**
     * Armazena uma cópia da forma recebida, feita a partir do método clone(),
     * substituindo a que tiver o mesmo título.
     **/
    public boolean armazenar(FormaDeRepasse forma) {
        // A clone is stored, so later changes to the caller's object do not reach the stored one;
        // a same-titled entry is replaced and the result is always true.
        FormaDeRepasse copia = (FormaDeRepasse) forma.clone();

        if (formas.containsKey(copia.getTitulo()))
            formas.remove(copia.getTitulo());

        formas.put(copia.getTitulo(), copia);

        boolean retorno = true;
        return retorno;
    }


    public void remover(FormaDeRepasse forma) {
        if (formas.containsKey(forma.getTitulo()))
            formas.remove(forma.getTitulo());
    }

    public FormaDeRepasse recuperar(String titulo) {
        return (FormaDeRepasse) formas.get(titulo);
    }

    /**
     * Verifica se há um registro armazenado com o título do objeto passado como parâmetro.
     */
    public boolean contem(FormaDeRepasse forma) {
        return formas.containsKey(forma.getTitulo());
    }

    public Iterator getIterator() {
        return formas.values().iterator();
    }
}
