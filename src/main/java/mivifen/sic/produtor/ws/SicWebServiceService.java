/*
 * Declares the JAX-RPC service contract for obtaining the SicWebService port, either at its
 * configured address or at a caller-given URL.
 */
package mivifen.sic.produtor.ws;

import mivifen.sic.cerne.ws.SicWebService;

/**
 * Interface p?bica do servi?o Web
 */
public interface SicWebServiceService extends javax.xml.rpc.Service {
    public String getSICWebServiceAddress();

    public SicWebService getSICWebService() throws javax.xml.rpc.ServiceException;

    public SicWebService getSICWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
