package mivifen.sic.gui.cerne.util;

import java.util.EventListener;

/**
 * Extends EventListener so implementations can be kept in a Swing EventListenerList.
 */
public interface BotoesDialogoEditarListener extends EventListener {

		/** Toda classe que implementa esta interface deve saber tratar este evento. */
		public void btnConfirmarClicked(BotoesDialogoEditarEvent evt);

		/** Toda classe que implementa esta interface deve saber tratar este evento. */
		public void btnCancelarClicked(BotoesDialogoEditarEvent evt);

}
