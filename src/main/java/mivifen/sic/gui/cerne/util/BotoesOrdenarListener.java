package mivifen.sic.gui.cerne.util;

import java.util.EventListener;

/**
 * Both methods must be implemented; BotoesOrdenarAdapter supplies empty defaults for either.
 */
public interface BotoesOrdenarListener extends EventListener {

		/** Toda classe que implementa esta interface deve saber tratar este evento. */
		public void subirClicked(BotoesOrdenarEvent evt);

		/** Toda classe que implementa esta interface deve saber tratar este evento. */
		public void descerClicked(BotoesOrdenarEvent evt);
}
