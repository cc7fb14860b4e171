/*
 * Contract for a repository of Situacao records, with boolean-returning changes, a listing, lookup
 * and existence check by titulo, and a count.
 */
package mivifen.sic.cerne.projetos;

import java.util.List;

public interface InterfaceRepositorioSituacoes {
	
	public boolean armazenarSituacao (Situacao situacao);	
	public boolean removerSituacao (Situacao situacao);	
	public boolean atualizarSituacao (Situacao situacao);	
	public List listarSituacoes();	
	public Situacao recuperarSituacao(String titulo);	
	public boolean existe(String titulo);	
	Integer getQuantidade();
}
