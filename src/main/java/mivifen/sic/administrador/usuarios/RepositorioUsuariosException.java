/*
 * Checked exception for user persistence failures, with Exception's four constructors so a
 * message, a cause, both or neither are kept.
 */
package mivifen.sic.administrador.usuarios;

public class RepositorioUsuariosException extends Exception {
	public RepositorioUsuariosException(String message, Throwable cause) {
		super(message, cause);
	}
	public RepositorioUsuariosException(Throwable cause) {
		super(cause);
	}
	public RepositorioUsuariosException() {
		super();
	}
	public RepositorioUsuariosException(String msg) {
		super(msg);
	}


}
