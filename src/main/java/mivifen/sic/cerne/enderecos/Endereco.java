/*
 * Serializable postal address whose CEP starts as a new object. clone gives a copy with its own
 * CEP, so editing one address's CEP leaves the other's unchanged.
 */
package mivifen.sic.cerne.enderecos;

import java.io.Serializable;

/**
 * A producer's postal address.
 */
public class Endereco implements Serializable, Cloneable {
	private String logradouro;
	private String bairro;
	private String cidade;
	private String uf;
	/**
	 * The CEP starts non-null, so getCep() works on a fresh address. setCep can still make it
	 * null, and clone keeps null as null.
	 */
	private CEP cep = new CEP();

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public CEP getCep() {
		return cep;
	}

	public void setCep(CEP cep) {
		this.cep = cep;
	}

	public Object clone() {
		Endereco inst = new Endereco();
		inst.logradouro = logradouro;
		inst.bairro = bairro;
		inst.cidade = cidade;
		inst.uf = uf;
		inst.cep = (cep == null ? null : (CEP) cep.clone());
		return inst;
	}
}
