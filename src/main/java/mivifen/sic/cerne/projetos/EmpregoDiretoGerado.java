package mivifen.sic.cerne.projetos;

import java.io.Serializable;

/**
 * A kind of direct job the project creates, with how many of it.
 */
public class EmpregoDiretoGerado implements Serializable {
	private Long id;
	private String descricao;
	private Integer quantidade = new Integer(0);
	private Projeto projeto;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public Projeto getProjeto() {
		return projeto;
	}

	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}

	/**
	 * Report line: descricao, then the quantity.
	 */
	public String toString() {
		return descricao + ": " + quantidade;
	}

	/**
	 * Copies every field except id, pointing the copy at the given projeto.
	 */
	public Object clone(Projeto projeto) {
		EmpregoDiretoGerado inst = new EmpregoDiretoGerado();
		inst.descricao = descricao;
		inst.quantidade = quantidade;
		inst.projeto = projeto;
		return inst;
	}
}
