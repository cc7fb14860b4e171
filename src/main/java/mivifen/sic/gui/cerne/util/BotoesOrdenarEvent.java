/*
 * Event passed to BotoesOrdenarListener handlers; it carries only its non-null source object.
 */
package mivifen.sic.gui.cerne.util;

import java.util.EventObject;

public class BotoesOrdenarEvent extends EventObject {

	public BotoesOrdenarEvent(Object source) {
		super(source);
	}
}
