/*
 * Submits one project through the web service in a retrying task built on TarefaWS. run sends the
 * project and password, keeps the returned receipt, copies its number into the project's code, and
 * marks the task completed. Remote failures are retried for up to five attempts in total, while
 * the other caught exceptions stop the loop at once. The last error, if any, is reported through
 * setError. Set the project and password, by constructor or setters, before calling run.
 */
package mivifen.sic.produtor.ws;

import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.StatusProjetoException;

/**
 * Tarefa de 	submeter projeto no servi?o web
 */
public class TarefaSubmeterProjeto extends TarefaWS {
    /**
     * Projeto a ser submetido
     */
    private Projeto projeto;

    /**
     * Password sent with the project on each attempt.
     */
    private String senha;

    /**
     * Receipt from the successful call; it stays null until one succeeds.
     */
    private ComprovanteEnvio comprovante;

    @Override
	public void run() {
    	Exception lastError = null;
    	// Counts attempts. The loop ends at 5, or earlier once completado is true, so an already
    	// completed task sends nothing.
    	int counter = 0;
    	
        while (counter < 5 && !getCompletado()) {
            try {
                counter++;
                
                comprovante = getWsService().submeterProjeto(projeto, senha);
                // A null receipt or null project throws NullPointerException here, which is caught
                // below and stops the retries.
                projeto.setCodigo(comprovante.getNumero());
                
                // Clears the error from a failed earlier attempt. For example, two remote failures
                // followed by a success leave counter at 3 and report no error.
                lastError = null;
                setCompletado(true);
            }
            catch (java.rmi.RemoteException e) {
                    System.err.println("RemoteException!!");
                    e.printStackTrace();
                    
                    // The counter is left alone, so another attempt follows while fewer than 5
                    // have run.
                    lastError = e;
            }
            catch (mivifen.sic.cerne.projetos.ProjetoExistenteException e) {
                    System.err.println("ProjetoExistenteException!!");
                    e.printStackTrace();

                    // Forcing the counter to 5 ends the loop after this attempt; resending would
                    // not help.
                    counter = 5;
                    lastError = e;
            }
            catch (StatusProjetoException spe) {
                System.err.println("StatusProjetoException!!");
                spe.printStackTrace();

                counter= 5;
                lastError = spe;
            }
            catch (mivifen.sic.cerne.ws.SicWSException e) {
                    System.err.println("SicWSException!!");
                    e.printStackTrace();

                    counter= 5;
                    lastError = e;
            }
            catch (NullPointerException e) {
                System.err.println("NullPointerException!!");
                e.printStackTrace();

                counter= 5;
                lastError = e;
            }
        }
        // The error is reported once, after the loop, and only for the attempt that ended it.
        if (lastError != null) {
            setError(lastError);	
        }
    }

    /**
     * Cria uma tarefa de 	submitir um projeto
     * @param projeto_ Projeto a ser 	submitido
     */
    public TarefaSubmeterProjeto(Projeto projeto_) {
        // Password and receipt start as null; setSenha must be called before run.
        projeto = projeto_;
    }

    /**
     * Construtor para uso em beans
     */
    public TarefaSubmeterProjeto() {
    }

    /**
     * @return Projeto
     */
    public Projeto getProjeto() {
        return projeto;
    }

    /**
     * @param projeto Projeto
     */
    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }

    /**
     * @return String
     */
    public String getSenha() {
        return senha;
    }

    /**
     * @param senha String
     */
    public void setSenha(String senha) {
        this.senha = senha;
    }

    /**
     * @return ComprovanteEnvio
     */
    public ComprovanteEnvio getComprovante() {
        return comprovante;
    }

    /**
     * @param comprovante ComprovanteEnvio
     */
    public void setComprovante(ComprovanteEnvio comprovante) {
        this.comprovante = comprovante;
    }
}
