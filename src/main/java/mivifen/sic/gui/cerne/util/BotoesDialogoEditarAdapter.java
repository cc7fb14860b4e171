/*
 * Gives both BotoesDialogoEditarListener methods empty bodies, so a subclass overrides only the
 * confirm or cancel handler it needs.
 */
package mivifen.sic.gui.cerne.util;

/**
 * Esta classe implementa a interface <code>BotoesDialogoEditarListener</code>.
 * 
 * 
 */
public abstract class BotoesDialogoEditarAdapter implements BotoesDialogoEditarListener {

	public void btnConfirmarClicked(BotoesDialogoEditarEvent evt){}
	public void btnCancelarClicked(BotoesDialogoEditarEvent evt){}
}
