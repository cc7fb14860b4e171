/*
 * Holds a Brazilian postal code as a string. setCep accepts a value only if it is five digits, a
 * hyphen and three digits, and throws CEPException otherwise.
 */
package mivifen.sic.cerne.enderecos;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CEP implements Serializable, Cloneable {

    private String cep;
    
    public CEP() {
    }

    /**
     * Stores the value as given with no format check; only setCep validates.
     */
    public CEP(String cep) {
    	this.cep = cep;
    }
    
    public void setCep(String cep) throws CEPException {
    	if (validarCep(cep)) {
    		this.cep = cep;
    	} else {
    		throw new CEPException("CEP " + cep + " Inválido!");
    	}
    }
    
    public boolean validarCep(String cep) {
		Pattern p = Pattern.compile("\\d{5}-\\d{3}");
		Matcher m = p.matcher(cep);
		// matches() needs the whole string to fit, so "12345-678" passes while "12345678" or
		// "x12345-678" fail.
		return m.matches();	
    }
    
    public String getCep() {
        return cep;
    }
 
    public boolean equals(Object obj) {
        if(obj instanceof CEP) {
            return cep.equals(((CEP)obj).getCep());
        }
        return false;
    }

    public int hashCode() {
        return cep.hashCode();
    }

    public String toString() {
        return "CEP: "+this.cep;
    }

    public Object clone() {
        return new CEP(cep);
    }
}
