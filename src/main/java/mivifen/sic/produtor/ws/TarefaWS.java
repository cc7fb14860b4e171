package mivifen.sic.produtor.ws;

import mivifen.sic.cerne.ws.SicWebService;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Tarefas de acesso ao servi?o web
 */
public abstract class TarefaWS implements Runnable {
    /**
     * Referência para o serviço web
     */
    private SicWebService wsService;

    /**
     * Último erro ocorrido
     */
    private Throwable	error;

    /**
     * Propriedades
     */
    private PropertyChangeSupport propertyChangeSupport =
            new PropertyChangeSupport(this);

    /**
     * Se a tarefa foi completada com sucesso
     */
    private boolean completado = false;

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public abstract void run();

    protected SicWebService getWsService() {
        if (wsService == null) {
        	SicWebServiceServiceLocator loc = new SicWebServiceServiceLocator();
            try {
                wsService = loc.getSICWebService();
            }
            catch (javax.xml.rpc.ServiceException e) {
                e.printStackTrace();
                setError(e);
            }
        }

        return wsService;
    }

    /**
     * @return Returns the error.
     */
    public Throwable getError() {
        return error;
    }

    /**
     * @param error The error to set.
     */
    public void setError(Throwable error) {
        Throwable oldError = this.error;
        this.error = error;
        firePropertyChange("error", oldError, error);
    }

    /**
     * @param propertyName String
     * @param oldValue Object
     * @param newValue Object
     */
    private void firePropertyChange(String propertyName,
            Object oldValue,
            Object newValue) {
        if ((propertyChangeSupport != null) && (oldValue != newValue)) {
            propertyChangeSupport.firePropertyChange(propertyName,
                    oldValue,
                    newValue);
        }
    }

    /**
     * Adiciona um listener para alteração das propriedades deste objeto
     * @param listener PropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Adicona um listener para alteração de uma propriedade do objeto
     * @param propertyName String
     * @param listener PropertyChangeListener
     */
    public void addPropertyChangeListener(String propertyName,
            PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName,
                listener);
    }

    /**
     * Remove um listener para alteração das propriedades do objeto
     * @param listener PropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Remove um listener para alteração de uma propriedade do objeto
     * @param propertyName String
     * @param listener PropertyChangeListener
     */
    public void removePropertyChangeListener(String propertyName,
            PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName,
                listener);
    }

    /**
     * @param completado_ Se a tarefa foi completada
     */
    public void setCompletado(boolean completado_) {
        boolean oldCompletado = completado;
        completado = completado_;
        firePropertyChange("completado", oldCompletado, completado);
    }

    /**
     * @return Returns the completado.
     */
    public boolean getCompletado() {
        return completado;
    }

    /**
     * @param propertyName String
     * @param oldValue boolean
     * @param newValue boolean
     */
    protected void firePropertyChange(String propertyName,
            boolean oldValue,
            boolean newValue) {
        if ((propertyChangeSupport != null) && (oldValue != newValue)) {
            propertyChangeSupport.firePropertyChange(propertyName,
                    oldValue,
                    newValue);
        }
    }
}
