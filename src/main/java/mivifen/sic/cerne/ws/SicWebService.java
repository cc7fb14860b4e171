/*
 * Remote interface a client calls on the server to fetch a Produtor by login and password, fetch a
 * submitter's projects for an Edital, and submit a project in return for a ComprovanteEnvio; each
 * call may fail with RemoteException or SicWSException.
 */
package mivifen.sic.cerne.ws;

import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoExistenteException;
import mivifen.sic.cerne.projetos.StatusProjetoException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SicWebService extends Remote{
	
	public ComprovanteEnvio submeterProjeto(Projeto projeto, String chaveAcesso) throws RemoteException, ProjetoExistenteException, StatusProjetoException, SicWSException;
	
	public Produtor recuperarProdutor(String login, String senha) throws RemoteException, SicWSException;

	public Projeto[] recuperarProjetos(Produtor submissor, Edital edital, String chaveAcesso) throws RemoteException, SicWSException;
		
	
}
