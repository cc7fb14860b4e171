/*
 * Hands out password encryptors: each static getCriptografador call builds a fresh
 * CriptografadorSenhasCrypt, separate from the lazily created singleton instance.
 */
package mivifen.sic.administrador.senhas;

public class FabricaCriptografadorSenhas
{
	private static FabricaCriptografadorSenhas instance;
	
	private FabricaCriptografadorSenhas()
	{	}
	
	public static FabricaCriptografadorSenhas getInstance()
	{
		if(instance == null)
			instance = new FabricaCriptografadorSenhas();
		
		return instance;
	}

	public static CriptografadorSenhas getCriptografador()
	{
		return new CriptografadorSenhasCrypt();	
	}	
}
