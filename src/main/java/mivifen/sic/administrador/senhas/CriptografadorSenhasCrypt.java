package mivifen.sic.administrador.senhas;

import java.security.SecureRandom;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * Encrypts passwords with UNIX crypt(3) and a random two-character salt.
 */
public class CriptografadorSenhasCrypt extends CriptografadorSenhas
{
	private static final String SALT_CHARS =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789./";

	private final SecureRandom random = new SecureRandom();

	public String criptografarSenha(String senha)
	{
		String salt = "" + SALT_CHARS.charAt(random.nextInt(64)) + SALT_CHARS.charAt(random.nextInt(64));
		return UnixCrypt.crypt(senha, salt);
	}

	/**
	 * The salt is the first two characters of the encrypted password.
	 */
	public boolean verificarSenha(String senha, String senhaCriptografada)
	{
		if (senha == null || senhaCriptografada == null || senhaCriptografada.length() < 2)
			return false;
		return UnixCrypt.crypt(senha, senhaCriptografada.substring(0, 2)).equals(senhaCriptografada);
	}
}
