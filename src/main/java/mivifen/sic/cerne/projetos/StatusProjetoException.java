package mivifen.sic.cerne.projetos;

/**
 * Checked exception for project status errors, with an optional message.
 */
public class StatusProjetoException extends Exception
{
  public StatusProjetoException()
  {
  }

  public StatusProjetoException(String msn)
  {
    super(msn);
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
