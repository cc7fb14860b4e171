/*
 * Event passed to BotoesListener handlers; it carries only its non-null source object.
 */
package mivifen.sic.gui.cerne.util;

import java.util.EventObject;

public class BotoesEvent extends EventObject {
	
	public BotoesEvent(Object source){
		super(source);
	}
}
