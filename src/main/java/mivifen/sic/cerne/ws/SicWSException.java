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
	
}
