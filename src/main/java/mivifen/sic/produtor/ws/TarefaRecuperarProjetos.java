package mivifen.sic.produtor.ws;

import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.projetos.Projeto;

/**
 * Tarefa para 	recuperar projetos no servi?o web
 */
public class TarefaRecuperarProjetos extends TarefaWS {
    /**
     * Produtor dono dos projetos
     */
    private Produtor produtor;

    /**
     * Senha do produtor
     */
    private String senha;

    /**
     * Edital Projetos submetidos com este edital
     */
    private Edital edital;

    /**
     * Projetos
     */
    private java.util.List	projetos;

    @Override
	public void run() {
        try {
            Projeto[] prjs = getWsService().recuperarProjetos(produtor, edital, senha);
            projetos = new java.util.LinkedList();

            for (int i = 0; i < prjs.length; ++i) {
                projetos.add(prjs[i]);
                prjs[i] = null;
            }

            prjs = null;

            setCompletado(true);
        }
        catch (java.rmi.RemoteException e) {
            e.printStackTrace();
            setError(e);
        }
        catch (mivifen.sic.cerne.ws.SicWSException e) {
            e.printStackTrace();
            setError(e);
        }
    }

    /**
     * @return String
     */
    public String getSenha() {
        return senha;
    }

    /**
     * @param senha String
     */
    public void setSenha(String senha) {
        this.senha = senha;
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

    /**
     * @return Edital
     */
    public Edital getEdital() {
        return edital;
    }

    /**
     * @param edital Edital
     */
    public void setEdital(Edital edital) {
        this.edital = edital;
    }

    /**
     * @return Returns the projetos.
     */
    public java.util.List getProjetos() {
        return projetos;
    }

    /**
     * @param projetos The projetos to set.
     */
    public void setProjetos(java.util.List projetos) {
        this.projetos = projetos;
    }
}
