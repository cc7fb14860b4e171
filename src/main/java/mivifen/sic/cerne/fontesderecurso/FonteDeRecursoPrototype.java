package mivifen.sic.cerne.fontesderecurso;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Singleton holding the seven fixed funding sources, keyed by their Integer number.
 */
public class FonteDeRecursoPrototype {
    /**
     * coleção de fontes de recuros
     */
    private HashMap fontesDeRecurso;
    private static FonteDeRecursoPrototype instance;
    
    /**
     * @return instância da classe Singleton FonteDeRecursoPrototype
     */
    public static FonteDeRecursoPrototype getInstance() {
        // Created on the first call and shared afterwards.
        if(instance == null)
            instance = new FonteDeRecursoPrototype();
        return instance;
    }
    
    /**
     * Cria uma nova instância de FonteDeRecursoPrototype
     */
    private FonteDeRecursoPrototype() {
        // Capacity 7 matches the seven entries that inicializar adds.
        fontesDeRecurso = new HashMap(7);
        inicializar();
    }
    
    /**
     * Numbers run from 1 to 7. Number 6 comes from FONTE_FUNCULTURA, so isFuncultura is true for
     * that entry only.
     */
    private void inicializar() {
        FonteDeRecurso fonte = new FonteDeRecurso();
        fonte.setDescricao("Recursos Próprios do Proponente");
        fonte.setNumero(new Integer(1));
        armazenar(fonte);
        fonte = new FonteDeRecurso();
        fonte.setDescricao("Patrocínios ou Doações Sem Incentivo Fiscal");
        fonte.setNumero(new Integer(2));
        armazenar(fonte);
        fonte = new FonteDeRecurso();
        fonte.setDescricao("Incentivo Originário do MINC");
        fonte.setNumero(new Integer(3));
        armazenar(fonte);
        fonte = new FonteDeRecurso();
        fonte.setDescricao("Incentivos Originários de Outros Estados (Leis de Incentivo)");
        fonte.setNumero(new Integer(4));
        armazenar(fonte);
        fonte = new FonteDeRecurso();
        fonte.setDescricao("Incentivos Originários de Outras Prefeituras (Leis de Incentivo)");
        fonte.setNumero(new Integer(5));
        armazenar(fonte);
        fonte = new FonteDeRecurso();
        fonte.setDescricao("Valor do Estímulo ou Incentivo Pleiteado ao Funcultura");
        fonte.setNumero(new Integer(FonteDeRecurso.FONTE_FUNCULTURA));
        armazenar(fonte);
        fonte = new FonteDeRecurso();
        fonte.setDescricao("Outras Fontes");
        fonte.setNumero(new Integer(7));
        armazenar(fonte);
    }
    
    /**
     * Armazena uma cópia da Fonte de Recurso, substituindo a de mesmo número
     * @param   fonteDeRecurso	Fonte de Recurso a ser armazenada na coleção
     * @return  true	Fonte de Recurso cadastrada com sucesso
     */
    public boolean armazenar(FonteDeRecurso fonteDeRecurso) {
        // Always returns true. Stores a clone, so later changes to the argument don't reach the
        // collection. A null argument throws NullPointerException.
        boolean retorno = true;
        FonteDeRecurso fonte = (FonteDeRecurso)fonteDeRecurso.clone();
        if(fontesDeRecurso.containsKey(fonte.getNumero()))
            fontesDeRecurso.remove(fonte.getNumero());
        fontesDeRecurso.put(fonte.getNumero(), fonte);
        return retorno;
    }
     
    /**
     * Remove fonte de Recurso associada a um número da coleção
     * @param fonteDeRecurso	Fonte de Recurso a ser removida
     */
    public void remover(FonteDeRecurso fonteDeRecurso) {
        // Matches by number only, so any source with the same number removes the stored entry.
        if(fontesDeRecurso.containsKey(fonteDeRecurso.getNumero()))
            fontesDeRecurso.remove(fonteDeRecurso.getNumero());
    }
    /**
     * Recupera uma Fonte de Recurso pelo seu número
     * @return   fonteDeRecurso   Fonte de Recurso associada ao seu número
     * 			null	Fonte de Recurso não encontrada
     */
    public FonteDeRecurso recuperar(int numero) {
        // Returns the stored instance rather than a copy, so changes made through it alter the
        // collection.
        FonteDeRecurso retorno = null;
        Integer num = new Integer(numero);
        if(fontesDeRecurso.containsKey(num))
            retorno = (FonteDeRecurso)fontesDeRecurso.get(num);
        return retorno;
    }  
    
    /**
     * @return Iterator para a coleção de Fontes de Recursos
     * 
     */
    public Iterator getIterator(){
    	// Values come in HashMap order, not necessarily by number. Iterator.remove deletes from
    	// the collection itself.
    	return fontesDeRecurso.values().iterator();
    }
}
