package mivifen.sic.produtor.ws;

import mivifen.sic.cerne.produtores.Produtor;

/**
 * Tarefa de 	recuperar produtor no servi?o web
 */
public class TarefaRecuperarProdutor extends TarefaWS {
    private java.lang.String senha;

    /**
     * CPF ou CNPJ do produtor
     */
    private java.lang.String cpc;

    /**
     * Produtor a ser recuperado
     */
    private Produtor produtor;

    @Override
	public void run() {
        int i = 0;
        Exception lastError = null;
        
        while (i < 5 && !getCompletado()) {
            try {
                ++i;

                Produtor prod = getWsService().recuperarProdutor(cpc, senha);

                setProdutor(prod);

                lastError = null;
                setCompletado(true);
            }
            catch (java.rmi.RemoteException e) {
                    e.printStackTrace();
                    lastError = e;
            }
            catch (mivifen.sic.cerne.ws.SicWSException e) {
                    e.printStackTrace();

                    i = 5;
                    lastError = e;
            }
        }
        if (lastError != null) {
            setError(lastError);
        }
    }

    /**
     * @return String
     */
    public java.lang.String getSenha() {
        return senha;
    }

    /**
     * @param senha String
     */
    public void setSenha(java.lang.String senha) {
        this.senha = senha;
    }

    /**
     * @return Returns the cpc.
     */
    public java.lang.String getCpc() {
        return cpc;
    }

    /**
     * @param cpc The cpc to set.
     */
    public void setCpc(java.lang.String cpc) {
        this.cpc = cpc;
    }

    /**
     * @return Produtor
     */
    public Produtor getProdutor() {
        return produtor;
    }

    /**
     * @param produtor Produtor
     */
    public void setProdutor(Produtor produtor) {
        this.produtor = produtor;
    }
}
