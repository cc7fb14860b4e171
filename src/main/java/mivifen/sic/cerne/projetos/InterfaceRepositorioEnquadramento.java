/*
 * Contract for storing Enquadramento records from the editais package, with boolean-returning
 * changes, a full listing and lookups by name or by an AreaCultural.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.editais.Enquadramento;

import java.util.List;

public interface InterfaceRepositorioEnquadramento {

	public boolean armazenarEnquadramento(Enquadramento enquadramento);
	
	public boolean removerEnquadramento(Enquadramento enquadramento);
	
	public boolean atualizarEnquadramento(Enquadramento enquadramento);
	
	public List listarEnquadramento();
	
	public Enquadramento recuperarEnquadramento (String nome);
	
	public Enquadramento recuperarEnquadramento (AreaCultural area);
	
	public boolean existe(Enquadramento enquadramento);

}
