package mivifen.sic.gui.cerne.util;

import java.util.EventListener;

/**
 * As classes que implementam essa interface podem registrar-se 
 * para receber eventos dos botões adicionar, editar e remover.
 * 
 */
public interface BotoesListener extends EventListener {
	
	/** Toda classe que implementa esta interface deve saber tratar este evento. */
	public void btnAdicionarClicked (BotoesEvent event);
	/** Toda classe que implementa esta interface deve saber tratar este evento. */
	public void btnEditarClicked(BotoesEvent evt);
	/** Toda classe que implementa esta interface deve saber tratar este evento. */
	public void btnRemoverClicked(BotoesEvent evt);
}
