/*
 * Checked exception for permission persistence failures; its four constructors mirror Exception's,
 * so repositories can keep the Hibernate or lookup error as cause.
 */
package mivifen.sic.administrador.usuarios;

public class RepositorioPermissoesException extends Exception {
	public RepositorioPermissoesException(String message, Throwable cause) {
		super(message, cause);
	}
	public RepositorioPermissoesException(Throwable cause) {
		super(cause);
	}
	public RepositorioPermissoesException() {
		super();
	}
	public RepositorioPermissoesException(String msg) {
		super(msg);
	}


}
