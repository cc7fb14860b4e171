/*
 * Builds one Axis Call per operation and sends it to the endpoint stored by the constructor.
 * criarCall sets rpc/encoded style, registers a bean mapping for each class in CLASSES_BEAN plus
 * the Projeto[] array mapping, and maps the three declared faults. Each public method then adds
 * its parameters and return type, in the same order as the argument array it passes to invocar.
 * invocar turns a fault's deserialized detail back into the matching checked exception, and the
 * two lookup methods fold the project exceptions into SicWSException because that is the only one
 * their signatures declare.
 */
package mivifen.sic.produtor.ws;

import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.projetos.ProjetoExistenteException;
import mivifen.sic.cerne.projetos.StatusProjetoException;
import mivifen.sic.cerne.ws.SicWSException;
import mivifen.sic.cerne.ws.SicWebService;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis 1.4 client stub of the fund's SOAP service (rpc/encoded, namespace
 * http://ws.servidor.sic.mivifen). Every class of the Projeto and Produtor graphs travels as a
 * bean; the declared exceptions come back as faults.
 */
public class SICWebServiceSoapBindingStub extends org.apache.axis.client.Stub implements SicWebService {

	/**
	 * Used for the operation names, for every type QName that qname builds and for the shared
	 * fault element name.
	 */
	public static final String NAMESPACE = "http://ws.servidor.sic.mivifen";

	/**
	 * The bean classes that cross the wire, each under its simple name in NAMESPACE.
	 */
	public static final Class[] CLASSES_BEAN = {
			Projeto.class, Produtor.class, Edital.class, ComprovanteEnvio.class,
			mivifen.sic.cerne.produtores.CPFCNPJ.class, mivifen.sic.cerne.produtores.Registro.class,
			mivifen.sic.cerne.produtores.Impedimento.class, mivifen.sic.cerne.enderecos.Endereco.class,
			mivifen.sic.cerne.enderecos.CEP.class, mivifen.sic.cerne.editais.Enquadramento.class,
			mivifen.sic.cerne.fontesderecurso.FonteDeRecurso.class,
			mivifen.sic.cerne.projetos.AreaCultural.class, mivifen.sic.cerne.projetos.AreaAtuacao.class,
			mivifen.sic.cerne.projetos.FonteDeRecursoProjeto.class,
			mivifen.sic.cerne.projetos.MetaAdministracao.class, mivifen.sic.cerne.projetos.MetaDivulgacao.class,
			mivifen.sic.cerne.projetos.MetaElaboracaoProjetos.class,
			mivifen.sic.cerne.projetos.MetaFiscalizacao.class, mivifen.sic.cerne.projetos.MetaImpostos.class,
			mivifen.sic.cerne.projetos.MetaUsuario.class, mivifen.sic.cerne.projetos.EtapaCPMF.class,
			mivifen.sic.cerne.projetos.EtapaFiscalizacao.class, mivifen.sic.cerne.projetos.EtapaINSS.class,
			mivifen.sic.cerne.projetos.EtapaUsuario.class, mivifen.sic.cerne.projetos.DespesaEtapa.class,
			mivifen.sic.cerne.projetos.ParcelaMeta.class, mivifen.sic.cerne.projetos.ParcelaFunculturaMeta.class,
			mivifen.sic.cerne.projetos.DescricaoParcela.class,
			mivifen.sic.cerne.projetos.DescricaoParcelaFuncultura.class,
			mivifen.sic.cerne.projetos.IntegranteEquipeProjeto.class, mivifen.sic.cerne.projetos.Anexo.class,
			mivifen.sic.cerne.projetos.LocalDeExecucao.class, mivifen.sic.cerne.projetos.PlanoDistribuicao.class,
			mivifen.sic.cerne.projetos.FormaDeRepasse.class, mivifen.sic.cerne.projetos.PlanoDivulgacao.class,
			mivifen.sic.cerne.projetos.ProjetoAnterior.class, mivifen.sic.cerne.projetos.Situacao.class,
			mivifen.sic.cerne.projetos.ValorEstimado.class, mivifen.sic.cerne.projetos.EmpregoDiretoGerado.class,
			SicWSException.class, ProjetoExistenteException.class, StatusProjetoException.class };

	/**
	 * criarCall registers this QName for Projeto[] and recuperarProjetos uses it as the return
	 * type, so both places must use the same name.
	 */
	public static final QName QNAME_ARRAY_PROJETO = new QName(NAMESPACE, "ArrayOfProjeto");

	/**
	 * The XML Schema string type, used for each String parameter.
	 */
	private static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

	/**
	 * A null service gets a new Axis Service. A service that is passed in must be an Axis client
	 * Service, or the cast below throws ClassCastException.
	 */
	public SICWebServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
		if (service == null) {
			super.service = new org.apache.axis.client.Service();
		} else {
			super.service = service;
		}
		// criarCall reads this endpoint for every call, so the stub talks to one endpoint for its
		// whole life.
		super.cachedEndpoint = endpointURL;
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
	}

	/**
	 * Keeps only the text after the last dot, so mivifen.sic.cerne.projetos.Projeto becomes
	 * Projeto in NAMESPACE.
	 */
	public static QName qname(Class classe) {
		String nome = classe.getName();
		return new QName(NAMESPACE, nome.substring(nome.lastIndexOf('.') + 1));
	}

	/**
	 * A call to the endpoint with every bean and the Projeto[] array registered, and the declared
	 * faults mapped back to their exception classes.
	 */
	private Call criarCall(String operacao) throws RemoteException {
		Call call;
		try {
			// A ServiceException is wrapped in an AxisFault, which is a RemoteException, so
			// callers see only the declared exceptions.
			call = super._createCall();
		} catch (javax.xml.rpc.ServiceException e) {
			throw AxisFault.makeFault(e);
		}
		call.setTargetEndpointAddress(super.cachedEndpoint);
		// RPC style with SOAP 1.1 encoding; the service's binding must use the same style and
		// encoding.
		call.setOperationStyle(Style.RPC);
		call.setOperationUse(Use.ENCODED);
		call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
		call.setSOAPActionURI("");
		call.setOperationName(new QName(NAMESPACE, operacao));
		// A new Call is built for each operation, so every bean mapping is registered again each
		// time; a class left out of CLASSES_BEAN has no mapping on the call.
		for (int i = 0; i < CLASSES_BEAN.length; i++) {
			QName q = qname(CLASSES_BEAN[i]);
			call.registerTypeMapping(CLASSES_BEAN[i], q,
					new BeanSerializerFactory(CLASSES_BEAN[i], q),
					new BeanDeserializerFactory(CLASSES_BEAN[i], q));
		}
		// The array serializer writes each element under the Projeto type QName; the deserializer
		// is built without a component type.
		call.registerTypeMapping(Projeto[].class, QNAME_ARRAY_PROJETO,
				new ArraySerializerFactory(qname(Projeto.class), null),
				new ArrayDeserializerFactory());
		// All three faults share one fault element name and differ only by XML type, which is the
		// exception class's simple name. The true flag marks the detail as a complex type, so it
		// is deserialized into the exception object that invocar reads from fault.detail.
		call.addFault(new QName(NAMESPACE, "fault"), SicWSException.class, qname(SicWSException.class), true);
		call.addFault(new QName(NAMESPACE, "fault"), ProjetoExistenteException.class,
				qname(ProjetoExistenteException.class), true);
		call.addFault(new QName(NAMESPACE, "fault"), StatusProjetoException.class,
				qname(StatusProjetoException.class), true);
		return call;
	}

	/**
	 * Rethrows a fault that carries one of the declared exceptions as that exception; the
	 * server's ProjetoExistenteException becomes the cause of the one thrown here.
	 */
	private Object invocar(Call call, Object[] parametros) throws RemoteException, ProjetoExistenteException,
			StatusProjetoException, SicWSException {
		try {
			return call.invoke(parametros);
		} catch (AxisFault fault) {
			// detail holds the deserialized exception when one of the registered fault types
			// matched; any other detail leads to the fault itself being rethrown.
			Throwable causa = fault.detail;
			if (causa instanceof ProjetoExistenteException) {
				// A new ProjetoExistenteException is thrown with the received one as its cause, so
				// its stack trace starts at this call in the client.
				ProjetoExistenteException existente = new ProjetoExistenteException();
				existente.initCause(causa);
				throw existente;
			}
			if (causa instanceof StatusProjetoException)
				throw (StatusProjetoException) causa;
			if (causa instanceof SicWSException)
				throw (SicWSException) causa;
			throw fault;
		}
	}

	/**
	 * The order of the parameters here fixes the order of the argument array below: projeto first,
	 * then chaveAcesso.
	 */
	public ComprovanteEnvio submeterProjeto(Projeto projeto, String chaveAcesso) throws RemoteException,
			ProjetoExistenteException, StatusProjetoException, SicWSException {
		Call call = criarCall("submeterProjeto");
		call.addParameter("projeto", qname(Projeto.class), Projeto.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("chaveAcesso", XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(qname(ComprovanteEnvio.class), ComprovanteEnvio.class);
		return (ComprovanteEnvio) invocar(call, new Object[] { projeto, chaveAcesso });
	}

	public Produtor recuperarProdutor(String login, String senha) throws RemoteException, SicWSException {
		Call call = criarCall("recuperarProdutor");
		call.addParameter("login", XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("senha", XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(qname(Produtor.class), Produtor.class);
		try {
			return (Produtor) invocar(call, new Object[] { login, senha });
		} catch (ProjetoExistenteException e) {
			// The interface allows only SicWSException here, so ProjetoExistenteException is
			// wrapped as the cause; the wrap of StatusProjetoException below also keeps its
			// message.
			throw new SicWSException(e);
		} catch (StatusProjetoException e) {
			throw new SicWSException(e.getMessage(), e);
		}
	}

	public Projeto[] recuperarProjetos(Produtor submissor, Edital edital, String chaveAcesso) throws RemoteException,
			SicWSException {
		Call call = criarCall("recuperarProjetos");
		call.addParameter("submissor", qname(Produtor.class), Produtor.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("edital", qname(Edital.class), Edital.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("chaveAcesso", XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		// The reply comes back as Projeto[] only through the array QName registered in criarCall;
		// a null reply passes through the cast as null.
		call.setReturnType(QNAME_ARRAY_PROJETO, Projeto[].class);
		try {
			return (Projeto[]) invocar(call, new Object[] { submissor, edital, chaveAcesso });
		} catch (ProjetoExistenteException e) {
			throw new SicWSException(e);
		} catch (StatusProjetoException e) {
			throw new SicWSException(e.getMessage(), e);
		}
	}
}
