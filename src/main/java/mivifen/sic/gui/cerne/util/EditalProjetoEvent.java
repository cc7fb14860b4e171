/*
 * Event handed to lstProjetosValueChange; it carries only its non-null source object.
 */
package mivifen.sic.gui.cerne.util;

import java.util.EventObject;

public class EditalProjetoEvent extends EventObject {
	public EditalProjetoEvent(Object source) {
		super(source);
	}
}
