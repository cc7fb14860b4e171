package mivifen.sic.administrador.geradorSenhaAleatoria;

import mivifen.sic.administrador.senhas.CriptografadorSenhasCrypt;

import java.security.SecureRandom;

public class GerarSenha {

	private static final SecureRandom GERADOR = new SecureRandom();

	/**
	 * Gerador 
	 * @param id
	 */
	public static String gerarSenha(Long id){
		String retorno = "";
		
		// Atribui uma Senha Inicial para aquele usuário 
		int codigo = 0;

		// Sorteia um código numérico não negativo para dar uma Senha  
		codigo = GERADOR.nextInt(Integer.MAX_VALUE);
		retorno = codigo + "";

		return retorno;
	}
	
	
	/**
	 * Criptografar a Senha
	 * @param retorno
	 * @return String Senha Criptografada
	 */
	public static String criptografarSenha(String retorno)
	{
		CriptografadorSenhasCrypt crypt = new CriptografadorSenhasCrypt();
		String senhaCriptografada = crypt.criptografarSenha(retorno);
		return senhaCriptografada;
	}	
}
