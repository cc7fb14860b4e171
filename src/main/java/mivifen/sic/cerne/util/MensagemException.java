/*
 * Checked exception whose only content is the message text the caller supplies.
 */
package mivifen.sic.cerne.util;

public class MensagemException extends Exception {

    public MensagemException(String msn) {
        super(msn);
    }

}
