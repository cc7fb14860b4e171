/*
 * A single callback, lstProjetosValueChange, that receives an EditalProjetoEvent when that change
 * is fired.
 */
package mivifen.sic.gui.cerne.util;

import java.util.EventListener;

public interface EditalProjetoListener extends EventListener {
	public void lstProjetosValueChange(EditalProjetoEvent evt);
}
