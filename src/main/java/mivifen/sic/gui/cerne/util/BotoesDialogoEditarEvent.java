/*
 * Event for BotoesDialogoEditarListener handlers; it carries only its source, which EventObject
 * rejects when null.
 */
package mivifen.sic.gui.cerne.util;

import java.util.EventObject;

public class BotoesDialogoEditarEvent extends EventObject {

	public BotoesDialogoEditarEvent(Object source) {
		super(source);
	}
}
