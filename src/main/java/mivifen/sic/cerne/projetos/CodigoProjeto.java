package mivifen.sic.cerne.projetos;

import java.io.Serializable;

/**
 * A project's code, shared by all its versions. Saving a new instance draws the next code from
 * the database sequence.
 */
public class CodigoProjeto implements Serializable {
	private Long id;

	public CodigoProjeto() {
	}

	public CodigoProjeto(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
