package mivifen.sic.cerne.fontesderecurso;

import java.util.List;

/**
 * Persistence contract for FonteDeRecurso, keyed by its number. In
 * RepositorioFontesDeRecursoHibernate, inicializar stores each prototype source whose number is
 * not yet in the database. There, existe(FonteDeRecurso) returns false when the number is null.
 */
public interface InterfaceRepositorioFontesDeRecurso {

    /**
     * Inicializa o repositório de fontes de recurso
     */
    public void inicializar();

    /**
     * Armazena uma fonte de recurso em banco de dados
     * @param fonteDeRecurso
     * 			Fonte de recurso a ser armazenada em banco de dados
     * 
     * @return	Um valor boolean indicando sucesso ou não
     */
    public boolean armazenarFonteDeRecurso(FonteDeRecurso fonteDeRecurso);

    /**
     * Remove uma fonte de recurso de banco de dados
     * @param fonteDeRecurso
     * 			Fonte de recurso a ser removida do banco de dados
     * 
     * @return	Um valor boolean indicando sucesso ou não
     */
    public boolean removerFonteDeRecurso(FonteDeRecurso fonteDeRecurso);

    /**
     * Atualiza uma fonte de recurso em banco de dados
     * @param fonteDeRecurso
     * 			Fonte de recurso a ser atualizada em banco de dados
     * 
     * @return	Um valor boolean indicando sucesso ou não
     */
    public boolean atualizarFonteDeRecurso(FonteDeRecurso fonteDeRecurso);

    /**
     * Lista os objetos de fonte de recurso armazenada em banco de dados
     * 
     * @return	A lista de Fonte de Recurso, ou null em caso de erro
     */
    public List listarFontesDeRecurso();

    /**
     * Recupera um objeto de fonte de recurso a partir de um número
     * 
     * @param numero
     * 			Número de identificação da Fonte de Recurso 
     * 
     * @return	Um objeto de fonte de recursos, ou null caso não exista
     */
    public FonteDeRecurso recuperarFonteDeRecurso(int numero);

    /**
     * Verifica se uma fonte de recurso com o nº passado como parâmetro está armazenada no banco de dados 
     *
     * @param numero
     * 			Número de identificação da Fonte de Recurso 
     * 
     * @return  True se existe, ou False caso contrário
     */
    public boolean existe(int numero);

    /**
     * Verifica se uma fonte de recurso está armazenada no banco de dados 
     *
     * @param fonteDeRecurso
     * 			Fonte de recurso a ser verificada 
     * 
     * @return  True se existe, ou False caso contrário
     */
    public boolean existe(FonteDeRecurso fonteDeRecurso);

}
