/*
 * Contract for a repository of AreaAtuacao records, with store, update and removal that return
 * booleans, plus lookups by name or by a linked AreaCultural.
 */
package mivifen.sic.cerne.projetos;

import java.util.List;

public interface InterfaceRepositorioAreasAtuacao {
	
	public boolean armazenarAreaAtuacao(AreaAtuacao area);
	public boolean removerAreaAtuacao(AreaAtuacao area);
	public boolean atualizarAreaAtuacao(AreaAtuacao area);
	public List listarAreasAtuacao();
	public AreaAtuacao recuperarAreaAtuacao(String nome);
	public AreaAtuacao recuperarAreaAtuacao(AreaCultural areaCultural);
	public boolean existe(AreaAtuacao area);

}
