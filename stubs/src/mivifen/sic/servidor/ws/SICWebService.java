/*
 * STAND-IN for the fund's SOAP service (not part of this code base): the three calls of
 * SicWebService done on the stand-in's own database through the code base's server-side classes.
 */
package mivifen.sic.servidor.ws;

import java.util.List;

import mivifen.sic.cerne.comprovantes.ComprovanteBuilder;
import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.produtores.ControladorProdutores;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.ControladorProjetosServidor;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoExistenteException;
import mivifen.sic.cerne.projetos.StatusProjetoException;
import mivifen.sic.cerne.ws.SicWSException;
import mivifen.sic.cerne.ws.SicWebService;

public class SICWebService implements SicWebService {

	/**
	 * The producer with that CPC, once its password is checked against the stored crypt.
	 */
	public Produtor recuperarProdutor(String login, String senha) throws SicWSException {
		ControladorProdutores produtores = new ControladorProdutores();
		Produtor produtor = produtores.recuperarProdutor(login);
		if (produtor == null)
			throw new SicWSException("CPC Não Encontrado");
		if (!produtores.verificarSenha(produtor, senha))
			throw new SicWSException("Senha Não Confere");
		return produtor;
	}

	/**
	 * Saves the project by the server's rules (new code, duplicate title, deadline, versions) and
	 * returns its receipt. The ids a client sends are its own: the project is stored as a copy.
	 */
	public ComprovanteEnvio submeterProjeto(Projeto projeto, String chaveAcesso) throws SicWSException,
			ProjetoExistenteException, StatusProjetoException {
		recuperarProdutor(projeto.getProponente().getCpc(), chaveAcesso);
		Projeto copia = (Projeto) projeto.clone();
		ControladorProjetosServidor projetos = new ControladorProjetosServidor();
		if (!projetos.salvarProjeto(copia))
			throw new SicWSException("Não foi Possível Salvar o Projeto");
		List salvos = projetos.recuperarProjeto(copia.getTitulo(), copia.getEdital(), copia.getProponente());
		for (int i = 0; i < salvos.size(); i++) {
			Projeto salvo = (Projeto) salvos.get(i);
			if (salvo.isAtivo())
				return ComprovanteBuilder.getComprovante(salvo);
		}
		throw new SicWSException("Não foi Possível Salvar o Projeto");
	}

	/**
	 * The producer's active projects of that edital.
	 */
	public Projeto[] recuperarProjetos(Produtor submissor, Edital edital, String chaveAcesso) throws SicWSException {
		Produtor produtor = recuperarProdutor(submissor.getCpc(), chaveAcesso);
		List lista = new ControladorProjetosServidor().recuperarProjetos(produtor, edital);
		return (Projeto[]) lista.toArray(new Projeto[lista.size()]);
	}
}
