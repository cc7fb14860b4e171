package mivifen.sic.cerne.projetos;

import java.io.Serializable;

/**
 * Situation of a previous project (Em Execução, Concluído, Suspenso). The id is one letter, set
 * from a String and read back as its character code, the key SituacoesPrototype files it under.
 */
public class Situacao implements Serializable, Cloneable {
	private char id;
	private String titulo;

	public int getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id.charAt(0);
	}

	public void setId(int id) {
		this.id = (char) id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * Compares by id, so a situation loaded again from the database matches the one a
	 * ProjetoAnterior holds.
	 */
	public boolean equals(Object o) {
		return (o instanceof Situacao) && ((Situacao) o).id == this.id;
	}

	public int hashCode() {
		return id;
	}

	/**
	 * The title, as shown in combo boxes and tables.
	 */
	public String toString() {
		return titulo;
	}

	public Object clone() {
		Situacao inst = new Situacao();
		inst.id = id;
		inst.titulo = titulo;
		return inst;
	}
}
