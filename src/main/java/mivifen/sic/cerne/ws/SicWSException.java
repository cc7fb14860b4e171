package mivifen.sic.cerne.ws;

/**
 * Checked exception declared by the SicWebService operations alongside RemoteException.
 */
public class SicWSException extends Exception{

	public SicWSException() {             
  }
	
	public SicWSException(String msg) {
      super(msg);
  }

	public SicWSException(String msg, Throwable cause) {
      super(msg, cause);
  }

  public SicWSException(Throwable cause) {
      super(cause);
  }

	/**
	 * The message as a bean property: the web service carries an exception as its bean
	 * properties, and getMessage alone has no setter to rebuild it on the other side.
	 */
	private String mensagem;

	public String getMensagem() {
		return getMessage();
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getMessage() {
		return (mensagem != null) ? mensagem : super.getMessage();
	}
}
