/*
 * Contract for a repository of FormaDeRepasse records, offering boolean-returning changes, a
 * listing, lookup by titulo, an existence check and a count.
 */
package mivifen.sic.cerne.projetos;

import java.util.List;

public interface InterfaceRepositorioFormasDeRepasse {

	public boolean armazenarFormaDeRepasse(FormaDeRepasse forma);	
	public boolean removerFormaDeRepasse(FormaDeRepasse forma);	
	public boolean atualizarFormaDeRepasse(FormaDeRepasse forma);	
	public List listarFormasDeRepasse();	
	public FormaDeRepasse recuperarFormaDeRepasse(String titulo);
	public boolean existe(FormaDeRepasse situacao);
	public Integer getQuantidade();
}
