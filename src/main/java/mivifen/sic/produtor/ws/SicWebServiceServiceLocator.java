/*
 * Builds SOAP binding stubs for the SicWebService port on top of the Axis client service. The
 * no-argument constructor loads the general parameters and, when the WebService.Host property is
 * non-empty, uses it in place of the built-in endpoint address. Every stub creation path reads the
 * stored address and WSDD service name: getSICWebService and getPort read them, while the endpoint
 * and name setters write them. A change through a setter therefore affects only stubs created
 * afterwards.
 */
package mivifen.sic.produtor.ws;

import mivifen.sic.cerne.parametros.ParametrosGerais;

/**
 * Classe locator para acesso ao servi?o Web
 */
public class SicWebServiceServiceLocator extends org.apache.axis.client.Service implements mivifen.sic.produtor.ws.SicWebServiceService {
    public SicWebServiceServiceLocator() {
    	super();
    	
    	/*
    	 * Busca nos par?metros o host onde o servi?o web est? sendo executado
    	 */
    	ParametrosGerais.getInstance().load();
    	// The property value becomes the whole endpoint address, not just a host name, because
    	// getSICWebService later passes it unchanged to java.net.URL.
    	String host = ParametrosGerais.getInstance().getProperties().getProperty("WebService.Host");
    	
    	// Field initializers run right after super(), so the default address is already set here;
    	// a missing or empty property leaves it in place.
    	if (host != null && !host.equals("")) {
    		SICWebService_address = host;
    		System.out.println(SICWebService_address); 
    	}

    }

    /**
     * Unlike the no-argument constructor, this one does not read the parameters, so the default
     * address stays until a setter changes it.
     */
    public SicWebServiceServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    /**
     * The parameter lookup is skipped here too, so the stored address is the field default.
     */
    public SicWebServiceServiceLocator(String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for SICWebService
    private java.lang.String SICWebService_address = "http://203.0.113.10:8080/sic/services/SICWebService";

    /* (non-Javadoc)
     * @see mivifen.sic.produtor.ws.SicWebServiceService#getSICWebServiceAddress()
     */
    public java.lang.String getSICWebServiceAddress() {
        return SICWebService_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String SICWebServiceWSDDServiceName = "SICWebService";

    public java.lang.String getSICWebServiceWSDDServiceName() {
        return SICWebServiceWSDDServiceName;
    }

    /**
     * Definição do nome do serviço WSDD
     */
    public void setSICWebServiceWSDDServiceName(java.lang.String name) {
        SICWebServiceWSDDServiceName = name;
    }

    /* (non-Javadoc)
     * @see mivifen.sic.produtor.ws.SicWebServiceService#getSICWebService()
     */
    public mivifen.sic.cerne.ws.SicWebService getSICWebService() throws javax.xml.rpc.ServiceException {
       // A malformed stored address is wrapped in ServiceException, so this method fails loudly
       // instead of returning a stub.
       java.net.URL endpoint = null;
       
       System.out.println(SICWebService_address);
       
       try {
            endpoint = new java.net.URL(SICWebService_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getSICWebService(endpoint);
    }

    /* (non-Javadoc)
     * @see mivifen.sic.produtor.ws.SicWebServiceService#getSICWebService(java.net.URL)
     */
    public mivifen.sic.cerne.ws.SicWebService getSICWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // An AxisFault while building the stub makes this method return null instead of
            // throwing, so TarefaWS.getWsService then holds no service and tries again on its next
            // call.
            SICWebServiceSoapBindingStub _stub = new SICWebServiceSoapBindingStub(portAddress, this);
            // The port name comes from the WSDD service name, which is "SICWebService" unless
            // setSICWebServiceWSDDServiceName changed it.
            _stub.setPortName(getSICWebServiceWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * Definição do endereço do serviço web
     */
    public void setSICWebServiceEndpointAddress(java.lang.String address) {
        SICWebService_address = address;
    }

    /* (non-Javadoc)
     * @see javax.xml.rpc.Service#getPort(java.lang.Class)
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts SicWebService or any of its supertypes. Any failure in building the stub,
            // including a malformed stored address, is rethrown below as ServiceException.
            if (mivifen.sic.cerne.ws.SicWebService.class.isAssignableFrom(serviceEndpointInterface)) {
                SICWebServiceSoapBindingStub _stub = new SICWebServiceSoapBindingStub(new java.net.URL(SICWebService_address), this);
                _stub.setPortName(getSICWebServiceWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the requested interface is not assignable from SicWebService, e.g. some
        // unrelated Remote subtype.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /* (non-Javadoc)
     * @see javax.xml.rpc.Service#getPort(javax.xml.namespace.QName, java.lang.Class)
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to the lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so "SICWebService" in any namespace gets the
        // default-named stub from getSICWebService.
        if ("SICWebService".equals(inputPortName)) {
            return getSICWebService();
        }
        else  {
            // Any other port name still gets a SicWebService stub, which is then renamed to the
            // full given QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    /*
     * (non-Javadoc)
     * @see javax.xml.rpc.Service#getServiceName()
     */
    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ws.servidor.sic.mivifen", "SicWebServiceService");
    }

    private java.util.HashSet ports = null;

    /*
     * (non-Javadoc)
     * @see javax.xml.rpc.Service#getPorts()
     */
    public java.util.Iterator getPorts() {
        // The one-element set is built on the first call and reused on later calls.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://ws.servidor.sic.mivifen", "SICWebService"));
        }
        return ports.iterator();
    }

    /* (non-Javadoc)
     * @see org.apache.axis.client.Service#setEndpointAddress(
     * java.lang.String, java.lang.String)
     */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only the exact name "SICWebService" is accepted. For example, "Foo" throws with the message
// ending "Unknown PortFoo".
if ("SICWebService".equals(portName)) {
            setSICWebServiceEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /*(non-Javadoc)
     * @see org.apache.axis.client.Service#setEndpointAddress(
     * javax.xml.namespace.QName, java.lang.String)
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is used, so the QName's namespace is ignored.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
