/*
 * Contract for a repository of AreaCultural records, with an inicializar step, boolean-returning
 * changes, lookups by name or id, existence checks and a count.
 */
package mivifen.sic.cerne.projetos;

import java.util.List;

public interface InterfaceRepositorioAreasCulturais {
	
	public void inicializar();
	
	public boolean armazenarAreaCultural(AreaCultural area); 
	public boolean removerAreaCultural(AreaCultural area);
	public boolean atualizarAreaCultural(AreaCultural area);
	public List listarAreasCulturais();
	public AreaCultural recuperarAreaCultural(String nome);
	public AreaCultural recuperarAreaCultural(Long id);
	public boolean existe(String nome);
	public boolean existe(AreaCultural area);
	public Integer getQuantidade();

}
