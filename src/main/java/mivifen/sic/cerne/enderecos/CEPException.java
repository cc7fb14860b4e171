/*
 * Checked exception that CEP.setCep throws when a postal code does not fit the required format.
 */
package mivifen.sic.cerne.enderecos;

import java.io.Serializable;

public class CEPException extends Exception implements Serializable {
    
    public CEPException() {
        super();
    }
    
    public CEPException(String msg) {
        super(msg);
    }
}
