package mivifen.sic.cerne.projetos;

import java.io.Serializable;

/**
 * Where a project is carried out. A new instance starts with pais and uF already filled, so
 * callers that set only nome and municipio still get both.
 */
public class LocalDeExecucao implements Serializable {
	private Long id;
	private String municipio;
	private String nome;
	private String pais = "Brasil";
	private Projeto projeto;
	private String uF = "PE";
	
 
	/**
	 * @return Returns the id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return Returns the municipio.
	 */
	public String getMunicipio() {
		return municipio;
	}

	/**
	 * @return Returns the nome.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @return Returns the pais.
	 */
	public String getPais() {
		return pais;
	}

	/**
	 * @return Returns the projeto.
	 */
	public Projeto getProjeto() {
		return projeto;
	}

	/**
	 * @return Returns the uF.
	 */
	public String getUF() {
		return uF;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param municipio
	 *            The municipio to set.
	 */
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	/**
	 * @param nome
	 *            The nome to set.
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @param pais
	 *            The pais to set.
	 */
	public void setPais(String pais) {
		this.pais = pais;
	}

	/**
	 * @param projeto
	 *            The projeto to set.
	 */
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}

	/**
	 * @param uF
	 *            The uF to set.
	 */
	public void setUF(String uF) {
		this.uF = uF;
	}

	
	/**
	 * Order is nome, municipio, uF, pais. A null field prints as the text "null".
	 */
	public String toString() {
		return nome + " - " + municipio + " - " + uF + " - " + pais;
	}


    /**
     * Copies every field except id, so the copy has no id. The projeto is cloned too, so the copy
     * does not share the original's Projeto.
     */
    public Object clone()
    {
        LocalDeExecucao inst = new LocalDeExecucao();
        inst.municipio = municipio == null ? null : new String(municipio);
        inst.nome = nome == null ? null : new String(nome);
        inst.pais = pais == null ? null : new String(pais);
        inst.projeto = projeto == null ? null : (Projeto) projeto.clone();
        inst.uF = uF == null ? null : new String(uF);
        return inst;
    }

    /**
     * Like clone(), but the copy points at the given projeto instead of a cloned one. It stays
     * null when this one has no projeto, whatever is passed.
     */
    public Object clone(Projeto projeto)
    {
        LocalDeExecucao inst = new LocalDeExecucao();
        inst.municipio = municipio == null ? null : new String(municipio);
        inst.nome = nome == null ? null : new String(nome);
        inst.pais = pais == null ? null : new String(pais);
        inst.projeto = (this.projeto == null ? null : projeto);
        inst.uF = uF == null ? null : new String(uF);
        return inst;
    }
}
