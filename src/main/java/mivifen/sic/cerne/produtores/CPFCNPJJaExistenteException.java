/*
 * Checked exception signalling a producer's CPF or CNPJ is already registered.
 */
package mivifen.sic.cerne.produtores;

public class CPFCNPJJaExistenteException extends Exception {
	
	public CPFCNPJJaExistenteException(String msg) {
		super(msg);
	}

	public CPFCNPJJaExistenteException() {
	}

}
