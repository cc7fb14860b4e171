/*
 * Serializable bean holding a producer reference and its password text. Nothing here encrypts or
 * checks the password; it is stored as given.
 */
package mivifen.sic.cerne.produtores;

import java.io.Serializable;

/**
 * A producer's encrypted password, stored under the producer's own id.
 */
public class SenhaProdutor implements Serializable {
	private Long id;
	private Produtor produtor;
	private String senha;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Produtor getProdutor() {
		return produtor;
	}

	public void setProdutor(Produtor produtor) {
		this.produtor = produtor;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
}
