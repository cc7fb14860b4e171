package mivifen.sic.cerne.comprovantes;

import java.io.Serializable;
import java.util.Date;

/**
 * Comprovante de envio dos 
 * projetos culturais
 */
public class ComprovanteEnvio implements Serializable{
	/**
	 * digito holds the CRC32 of data, id and numero as ComprovanteBuilder writes them, and is 0
	 * until set. CRC32 values run from 0 to 2^32-1, so a long holds them without sign loss.
	 */
	private Date data;
	private Long id;
	private Long numero;
	private long digito;
	
	/**
	 * @return Returns the data.
	 */
	public Date getData() {
		return data;
	}
	/**
	 * @param data The data to set.
	 */
	public void setData(Date data) {
		this.data = data;
	}
	/**
	 * @return Returns the digito.
	 */
	public long getDigito() {
		return digito;
	}
	/**
	 * @param digito The digito to set.
	 */
	public void setDigito(long digito) {
		this.digito = digito;
	}
	/**
	 * @return Returns the id.
	 */
	public Long getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @return Returns the numero.
	 */
	public Long getNumero() {
		return numero;
	}
	/**
	 * @param numero The numero to set.
	 */
	public void setNumero(Long numero) {
		this.numero = numero;
	}
	
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("[ComprovanteEnvio:");
		buffer.append(" data: ");
		buffer.append(data);
		buffer.append(" id: ");
		buffer.append(id);
		buffer.append(" numero: ");
		buffer.append(numero);
		buffer.append(" digito: ");
		buffer.append(digito);
		buffer.append("]");
		return buffer.toString();
	}
}
