/*
 * Serializable bean pairing a permission id with its description. toString joins them as "id -
 * descricao", and a field that is null prints as "null".
 */
package mivifen.sic.administrador.usuarios;

import java.io.Serializable;

/**
 * A permission of the administration, with a five-letter id such as CNTUS.
 */
public class Permissao implements Serializable {
	private String id;
	private String descricao;

	public Permissao() {
	}

	public Permissao(String id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String toString() {
		return id + " - " + descricao;
	}
}
