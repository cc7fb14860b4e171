package mivifen.sic.cerne.produtores;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Guarda os dados do registro de produtor rural.
 *  
 */
public class Registro implements Serializable, Cloneable {

	/**
	 * Numero do registro.
	 * 
	 * @uml.property  name="numero"
	 */

	private String numero;

	/**
	 * Orgao responsável pela emissão.
	 * 
	 * @uml.property  name="orgao"
	 */
	private String orgao;

	/**
	 * @uml.property  name="emissao"
	 */
	private Date emissao = new Date();

	/**
	 * @return
	 * @uml.property  name="emissao"
	 */
	public Date getEmissao() {
		return emissao;
	}

	/**
	 * @param emissao
	 * @uml.property  name="emissao"
	 */
	public void setEmissao(Date emissao) {
		this.emissao = emissao;
	}

	/**
	 * @return
	 * @uml.property  name="numero"
	 */
	public String getNumero() {
		return numero;
	}

	/**
	 * @param numero
	 * @uml.property  name="numero"
	 */
	public void setNumero(String numero) {
		this.numero = numero;
	}

	/**
	 * @return
	 * @uml.property  name="orgao"
	 */
	public String getOrgao() {
		return orgao;
	}

	/**
	 * @param orgao
	 * @uml.property  name="orgao"
	 */
	public void setOrgao(String orgao) {
		this.orgao = orgao;
	}

	/**
	 * Deep copy. emissao is copied even when null, overriding the current date that the field
	 * initializer sets.
	 */
	public Object clone() {

		Registro inst = new Registro();

		inst.numero = (this.numero == null ? null : new String(this.numero));
		inst.orgao = (this.orgao == null ? null : new String(this.orgao));
		inst.emissao = (this.emissao == null ? null : (Date) this.emissao
				.clone());

		return inst;
	}
	
	/**
	 * Report form: number, orgao, five spaces, then the issue date as dd/MM/yyyy. A null numero or
	 * orgao prints as "null", and emissao must be set. A formatter is created on each call because
	 * SimpleDateFormat is not thread-safe.
	 */
	public String toStringRelatorio() {
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		return this.numero + " " + this.orgao + "     "+df.format(this.emissao);
	}

	public String toString() {
		return this.numero + " " + this.orgao;
	}

}
