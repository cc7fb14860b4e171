/*
 * Describes one numbered installment of a project; instances sort by numero and print as their
 * descricao text.
 */
package mivifen.sic.cerne.projetos;

import java.io.Serializable;

public class DescricaoParcela implements Serializable, Comparable, Cloneable {

	private String descricao;
	
	private Long id;
	
	private int numero = 0;
	
	private Projeto projeto;

	public DescricaoParcela() { /* Do Nothing */ }

	public int compareTo(Object o) {
		
		if (!(o instanceof DescricaoParcela))
			return -1;

		DescricaoParcela outra = (DescricaoParcela) o;

		// Ascending by numero: numero 2 against 5 gives -3, so 2 comes first; an object of any
		// other type makes this one compare as smaller.
		return this.numero - outra.numero;
	}

	public String getDescricao() {
		return descricao;
	}

	public Long getId() {
		return id;
	}

	public int getNumero() {
		return numero;
	}

	public Projeto getProjeto() {
		return projeto;
	}

	public void setDescricao(java.lang.String descricao) {
		this.descricao = descricao;
	}

	public void setId(java.lang.Long id) {
		this.id = id;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}

	public String toString(){
		// new String throws NullPointerException when descricao is null.
		return new String(descricao);
	}

	/**
	 *
	 * Metodo de clonagem.
	 *
	 * @return Object Clonado 
	 */
	public Object clone(Projeto projeto) {

		// The copy leaves id unset and points to the passed project, but only when this instance
		// already had a project; otherwise the link stays null.
		DescricaoParcela inst = new DescricaoParcela();
		inst.descricao = (this.descricao == null ? null : new java.lang.String(this.descricao));
		inst.numero = this.numero;
		inst.projeto = (this.projeto == null ? null : projeto);

		return inst;
	}
}
