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
}
