package mivifen.sic.administrador.usuarios;

import java.io.Serializable;

/**
 * A user of the administration, found by its login (nomeUsuario) or its full name. The password
 * is kept encrypted (FachadaUsuarios.criptografarSenha).
 */
public class Usuario implements Serializable {
	private Long id;
	private String nomeUsuario;
	private String nomeCompleto;
	private String senha;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	public String getNomeCompleto() {
		return nomeCompleto;
	}

	public void setNomeCompleto(String nomeCompleto) {
		this.nomeCompleto = nomeCompleto;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String toString() {
		return nomeUsuario + " - " + nomeCompleto;
	}
}
