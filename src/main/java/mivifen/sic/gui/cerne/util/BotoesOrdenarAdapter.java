package mivifen.sic.gui.cerne.util;

/**
 * Esta classe implementa a interface BotoesOrdenarListener.
 * 
 */

public abstract class BotoesOrdenarAdapter implements
		BotoesOrdenarListener {
	
	/**
	 * Empty handlers: overriding only subirClicked leaves descer clicks ignored.
	 */
	public void subirClicked(BotoesOrdenarEvent evt){}
	public void descerClicked(BotoesOrdenarEvent evt){}
}
