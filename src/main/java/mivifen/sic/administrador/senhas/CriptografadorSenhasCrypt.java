package mivifen.sic.administrador.senhas;

import org.apache.commons.codec.digest.Crypt;

/**
 * Encrypts passwords with crypt(3) in its SHA-512 form and a random salt.
 */
public class CriptografadorSenhasCrypt extends CriptografadorSenhas
{
	public String criptografarSenha(String senha)
	{
		return Crypt.crypt(senha);
	}

	/**
	 * The salt is read from the encrypted password, so one stored in the older two-character DES
	 * form is checked by that form.
	 */
	public boolean verificarSenha(String senha, String senhaCriptografada)
	{
		if (senha == null || senhaCriptografada == null || senhaCriptografada.length() < 2)
			return false;
		return Crypt.crypt(senha, senhaCriptografada).equals(senhaCriptografada);
	}
}
