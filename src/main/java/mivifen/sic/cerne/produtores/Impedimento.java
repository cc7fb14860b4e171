package mivifen.sic.cerne.produtores;

import mivifen.sic.cerne.util.MensagemException;

import java.io.Serializable;

/**
 * Impedimento identified by id. ControladorProdutores keeps descricao unique across records.
 */
public class Impedimento implements Serializable, Cloneable {

	private Long id;

	private String descricao;

	/**
	 * @return String - nome do impedimento
	 */
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return Long - identificador do impedimento.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Valida o impedimento e retorna True caso seja válido.
	 * 
	 * @return true - caso o impedimento esteja válido.
	 * @throws MensagemException -
	 *             Caso o impedimento não seja válido.
	 */
	public boolean validarImpedimento() throws MensagemException {
		// Never returns false: an empty description throws MensagemException, and a null one
		// throws NullPointerException. A description of spaces only passes.
		boolean retorno = false;
		if (!getDescricao().equals("")) {
			retorno = true;
		} else {
			throw new MensagemException(
					"A descrição do impedimento deve ser preenchida!");
		}
		return retorno;
	}

	/**
	 * Builds a new instance and copies id and descricao into it, leaving nulls as null.
	 */
	public Object clone() {
		Impedimento inst = new Impedimento();
		inst.id = (this.id == null ? null : new Long(this.id.longValue()));
		inst.descricao = (this.descricao == null ? null : new String(
				this.descricao));
		return inst;
	}

}
