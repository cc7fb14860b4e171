/*
 * Abstract contract to encrypt a password and check one against an encrypted value.
 */
package mivifen.sic.administrador.senhas;

public abstract class CriptografadorSenhas
{
	public abstract String criptografarSenha(String senha);
	
	public abstract boolean verificarSenha(String senha, String senhaCriptografada);
}
