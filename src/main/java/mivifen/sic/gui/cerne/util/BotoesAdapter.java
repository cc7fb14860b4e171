package mivifen.sic.gui.cerne.util;

/**
 * Implementação vazia de <code>BotoesListener</code>; as subclasses
 * sobrescrevem apenas os eventos que desejam tratar.
 * 
 */
public abstract class BotoesAdapter implements BotoesListener {
	
	/**
	 * Empty bodies: any button event a subclass does not override is silently ignored.
	 */
	public void btnAdicionarClicked(BotoesEvent event){}
	public void btnEditarClicked(BotoesEvent event){}
	public void btnRemoverClicked(BotoesEvent event){}
}
