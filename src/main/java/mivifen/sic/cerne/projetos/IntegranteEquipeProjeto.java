/*
 * Holds one member of a project team, kept in order by posicao. compareTo ranks members by that
 * position, and toString renders name, role and origin. clone(Projeto) copies a member into
 * another project without its id.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.util.InterfaceEntidadeOrdenada;

import java.io.Serializable;

public class IntegranteEquipeProjeto implements Serializable, Comparable, InterfaceEntidadeOrdenada, Cloneable {
	
    private String funcao;
    private Long id;
    private String nome = "";
    private int posicao;
    private String procedencia;
    private Projeto projeto;

    public IntegranteEquipeProjeto() {
	this.funcao = "";
	// These defaults keep funcao and procedencia non-null, so toString prints them rather than
	// "null" for a fresh member.
	this.procedencia = "PE";
    }

    public int compareTo(Object o) {
    	if ( !(o instanceof IntegranteEquipeProjeto) )
    		return -1;
    	
    	IntegranteEquipeProjeto outro = (IntegranteEquipeProjeto) o;
    	// Ascending by position: posicao 3 against 5 gives -2; objects of other types get -1,
    	// placing this member before them.
    	return this.posicao - outro.posicao;
    }

    public String getFuncao() {
		return funcao;
    }

    public Long getId() {
		return id;
    }

    public String getNome() {
		return nome;
    }

    public int getPosicao() {
		return this.posicao;
    }

    public String getProcedencia() {
		return procedencia;
    }

    public Projeto getProjeto() {
		return projeto;
    }

    public void setFuncao(String funcao) {
		this.funcao = funcao;
    }

    public void setId(Long id) {
		this.id = id;
    }

    public void setNome(String nome) {
		this.nome = nome;
    }

	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}

    public void setProcedencia(String procedencia) {
		this.procedencia = procedencia;
    }

    public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
    }
    
    public String toString() {
    	// Null fields are printed as the text "null", for example "Nome - null - PE".
    	return new StringBuilder(String.valueOf(nome)).append(" - ").append(funcao).append(" - ").append(procedencia).toString();
    }

    /**
     * Cria uma cópia do integrante com novas instâncias das strings, sem o id.
     * 
     * @return Object Clone do objeto this.
     * @param projeto
     * 			referência para o projeto
     */
	public Object clone(Projeto projeto) {
		IntegranteEquipeProjeto inst = new IntegranteEquipeProjeto();
		// The id is left unset on the copy.
		inst.funcao = (this.funcao == null ? null : new String(this.funcao));
		inst.nome = (this.nome == null ? null : new String(this.nome));
		inst.posicao = this.posicao;
		inst.procedencia = (this.procedencia == null ? null : new String(this.procedencia));
		// The copy joins the given project only if this member had one; otherwise it stays without
		// a project.
		inst.projeto = (this.projeto == null ? null : projeto);
		return inst;
	}

}
