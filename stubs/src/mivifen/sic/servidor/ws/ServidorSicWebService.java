/*
 * STAND-IN for the fund's SOAP server (not part of this code base): an Axis 1.4 SimpleAxisServer on
 * 127.0.0.1 that deploys SICWebService (rpc/encoded, namespace http://ws.servidor.sic.mivifen) over
 * a HSQLDB database of its own, seeded with the program's first edital and the producers (with
 * their passwords) of stubs/produtores.xml. Run from the project's root.
 *
 * Arguments: [database folder, default stubs/dados] [port, default the one of WebService.Host in
 * ParametrosGerais.properties].
 */
package mivifen.sic.servidor.ws;

import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

import mivifen.sic.cerne.hibernate.HibernateUtil;
import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.produtores.ControladorProdutores;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.produtor.fachada.Fachada;
import mivifen.sic.produtor.ws.SICWebServiceSoapBindingStub;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class ServidorSicWebService {

	public static void main(String[] args) throws Exception {
		File pasta = new File(args.length > 0 ? args[0] : "stubs/dados");
		int porta = args.length > 1 ? Integer.parseInt(args[1])
				: new URL(ParametrosGerais.getInstance().getProperties().getProperty("WebService.Host")).getPort();
		pasta.mkdirs();
		HibernateUtil.getDefaultInstance().getConfiguration()
				.setProperty("hibernate.connection.url", "jdbc:hsqldb:file:" + pasta.getPath() + "/sicdb");

		// fontes de recurso, situações and the first edital, as the program seeds its own database
		Fachada.getInstance();
		ControladorProdutores produtores = new ControladorProdutores();
		if (produtores.listarProdutores().isEmpty()) {
			XMLDecoder xml = new XMLDecoder(new FileInputStream("stubs/produtores.xml"));
			List dados = (List) xml.readObject();
			xml.close();
			for (int i = 0; i < dados.size(); i += 2) {
				Produtor produtor = (Produtor) dados.get(i);
				produtores.salvarProdutor(produtor);
				produtores.definirSenha(produtor, new mivifen.sic.administrador.senhas.CriptografadorSenhasCrypt()
						.criptografarSenha((String) dados.get(i + 1)));
			}
		}

		SimpleAxisServer servidor = new SimpleAxisServer();
		servidor.setMyConfig(new XMLStringProvider(implantacao()));
		servidor.setServerSocket(new ServerSocket(porta, 50, InetAddress.getByName("127.0.0.1")));
		servidor.start(false);
		System.out.println("SicWebService em http://127.0.0.1:" + porta + "/sic/services/SICWebService");
	}

	/**
	 * The WSDD: the service and a bean mapping for each class the client stub maps.
	 */
	static String implantacao() {
		StringBuffer wsdd = new StringBuffer();
		wsdd.append("<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\""
				+ " xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\""
				+ " xmlns:ns=\"" + SICWebServiceSoapBindingStub.NAMESPACE + "\">");
		wsdd.append("<transport name=\"http\" pivot=\"java:org.apache.axis.transport.http.HTTPSender\"/>");
		wsdd.append("<service name=\"SICWebService\" provider=\"java:RPC\" style=\"rpc\" use=\"encoded\">");
		wsdd.append("<namespace>" + SICWebServiceSoapBindingStub.NAMESPACE + "</namespace>");
		wsdd.append("<parameter name=\"className\" value=\"" + SICWebService.class.getName() + "\"/>");
		wsdd.append("<parameter name=\"allowedMethods\" value=\"*\"/>");
		Class[] classes = SICWebServiceSoapBindingStub.CLASSES_BEAN;
		for (int i = 0; i < classes.length; i++) {
			wsdd.append("<beanMapping qname=\"ns:" + SICWebServiceSoapBindingStub.qname(classes[i]).getLocalPart()
					+ "\" languageSpecificType=\"java:" + classes[i].getName() + "\"/>");
		}
		wsdd.append("<arrayMapping qname=\"ns:" + SICWebServiceSoapBindingStub.QNAME_ARRAY_PROJETO.getLocalPart()
				+ "\" languageSpecificType=\"java:mivifen.sic.cerne.projetos.Projeto[]\" innerType=\"ns:Projeto\"/>");
		wsdd.append("</service></deployment>");
		return wsdd.toString();
	}
}
