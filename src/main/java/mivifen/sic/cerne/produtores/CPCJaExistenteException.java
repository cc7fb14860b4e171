/*
 * Checked exception signalling that a producer's CPC is already registered.
 */
package mivifen.sic.cerne.produtores;

public class CPCJaExistenteException extends Exception {
	
	public CPCJaExistenteException(String msg) {
		super(msg);
	}

	public CPCJaExistenteException() {
	}
}
