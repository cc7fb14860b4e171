package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.editais.Enquadramento;

import java.util.HashMap;
import java.util.Iterator;

/**
 * {@link AreaCultural} prototype
 * 
 */
public class AreaCulturalPrototype 
{
    /**
     * Retorna a instancia unica, sendo cria do se ainda nao existe
     */
    public static AreaCulturalPrototype getInstance() 
    {
        // Single instance, created on first call; that first call also runs inicializar and loads
        // the fixed areas.
        if (AreaCulturalPrototype.instance == null) 
        {
        	AreaCulturalPrototype.instance = new AreaCulturalPrototype();
        } // end if
        
        return AreaCulturalPrototype.instance;
    } // end getInstance() 
    
    private AreaCulturalPrototype() 
    {
        
        this.areasCulturais = new HashMap(INITIAL_SIZE); 

        // Inicializa objetos
        this.inicializar();
    } // end AreaCulturalPrototype() 

    /*
     * Armazena um objeto </code>AreaCultural </code> na tabela.  
     */
    public boolean armazenar(AreaCultural areaCultural) 
    {
        boolean retorno;
        AreaCultural copia;
        // A clone is stored, so later changes to the caller's object do not reach the table. Keyed
        // by titulo: an area with an existing titulo replaces the previous one. Always returns
        // true.
        copia = (AreaCultural)areaCultural.clone();

        // Remove se ja existir
        if (this.areasCulturais.containsKey(copia.getTitulo())) 
        {
            this.areasCulturais.remove(copia.getTitulo());
        } // end if 

        // Armazena no hash
        this.areasCulturais.put(copia.getTitulo(), copia);
        retorno = true;
        return retorno;
    } // end armazenar() 

    /*
     * Retorna o iterator sobre as Areas Culturais
     */
    public Iterator getIterator() 
    {
        // HashMap order, so areas come out in no fixed order, not sorted by numero.
        return this.areasCulturais.values().iterator();
    } // end getIterator() 

    /*
     * Inicializa as Areas Culturais
     */
    private void inicializar()
    {
        AreaCultural area;
        AreaAtuacao atuacao; 
        Enquadramento enquadramento;
        
        // These areas keep numero 0. Items go straight into the sets rather than through
        // addAreaAtuacao or addEnquadramento, so no back-reference to the area is set here.
        area = new AreaCultural("Artes Cênicas, compreendendo teatro, dança, circo, ópera, mímica e congêneres");
        
        atuacao = new AreaAtuacao("Teatro");
        area.getAreaDeAtuacao().add(atuacao);
        
        atuacao = new AreaAtuacao("Dança");
        area.getAreaDeAtuacao().add(atuacao);

        atuacao = new AreaAtuacao("Circo");
        area.getAreaDeAtuacao().add(atuacao);

        atuacao = new AreaAtuacao("Ópera");
        area.getAreaDeAtuacao().add(atuacao);

        atuacao = new AreaAtuacao("Mímica");
        area.getAreaDeAtuacao().add(atuacao);

        atuacao = new AreaAtuacao("Outras Atuações na Área de Artes Cênicas");
        area.getAreaDeAtuacao().add(atuacao);
        
        enquadramento = new Enquadramento("Montagens Inéditas em Pernambuco");
        area.getEnquadramento().add(enquadramento);

        enquadramento = new Enquadramento("Circulação em pelo menos 05 (cinco) cidades");
        area.getEnquadramento().add(enquadramento);

        enquadramento = new Enquadramento("Programação de espaços, festivais e acervo documental");
        area.getEnquadramento().add(enquadramento);
        // Stored as a clone, so pointing area at the next entry leaves this one untouched.
        this.armazenar(area);

        
        area = new AreaCultural("Literatura");

        atuacao = new AreaAtuacao("Literatura, inclusive obras de referência e cordel");
        area.getAreaDeAtuacao().add(atuacao);

        atuacao = new AreaAtuacao("Outras Atuações na Área de Literatura");
        area.getAreaDeAtuacao().add(atuacao);

        enquadramento = new Enquadramento("Qualquer gênero e em qualquer mídia", "Exceto conteúdo só científicos, técnicos, didáticos ou de uma das\nsete outras áreas culturais. \nMáximo: 3.000 exemplares\nMínimo: 1.000 exemplares");
        area.getEnquadramento().add(enquadramento);
        this.armazenar(area);

        
    } // end inicializar() 

    /*
     * Recupera a Area Cultural referente ao </code>titulo </code> do objeto existe,
     * e retorna </code>null</code> se nao houver.
     */
    public AreaCultural recuperar(String titulo) 
    {
        AreaCultural retorno = null;

        // Recupera se existir
        if (this.areasCulturais.containsKey(titulo)) 
        {
            // Returns the stored instance itself, not a copy, so changes to it change the table.
            // Gives null for an unknown titulo.
            retorno = (AreaCultural)this.areasCulturais.get(titulo);
        } // end if 

        return retorno;
    } // end recuperar() 

    /*
     * Remove a Area Cultural referenciada pela </code>areaCultural</code>
     * informada
     */
    public void remover(AreaCultural areaCultural) 
    {
        // Remove se ja existir
        if (this.areasCulturais.containsKey(areaCultural.getTitulo())) 
        {
            // Matching is by titulo only; the argument's other fields are ignored.
            this.areasCulturais.remove(areaCultural.getTitulo());
        } // end if 
    } // end remover() 

    /** Tabela de Hash com as areas culturais */
    private HashMap areasCulturais;

    /** Tamanho inicial do HASH */
    private static final int INITIAL_SIZE = 30;

    /** This is the unique instance of the singleton. */
    private static AreaCulturalPrototype instance;
}
