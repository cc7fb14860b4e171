/*
 * Checked exception for a rejected date; the no-argument form carries the fixed message "Data
 * inválida!".
 */
package mivifen.sic.cerne.util;

public class DataInvalidaException extends Exception {

    public DataInvalidaException() {
        super("Data inválida!");
    }

    public DataInvalidaException(String msn) {
        super(msn);
    }

}
