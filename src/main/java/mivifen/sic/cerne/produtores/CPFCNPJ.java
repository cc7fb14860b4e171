package mivifen.sic.cerne.produtores;

import java.io.Serializable;

/**
 * Classe que representa o documento de identificação de um produtor. Pode receber um CPF e nesse caso o tipo do produtor
 * é físico. Caso recebe um CNPJ o tipo do produtor é Jurídico.
 */
public class CPFCNPJ implements Serializable, Cloneable {

	private String numero;

	private String tipo;

	public final static String TIPOCPF = "F";

	public final static String TIPOCNPJ = "J";

	/**
	 * Valida o CPF ou CNPJ recebido e seta o tipo de documento
	 * 
	 * @param valor CPF ou CNPJ a ser validado
	 * @return True caso CPF ou CNPJ seja válido, False caso contrário.
	 */
	public boolean setValor(String valor) {
		// CPF is tried first. An 11-character value can never pass the 14-character CNPJ check. If
		// both fail, numero and tipo keep their earlier values.
		boolean retorno = false;

		// Valida e altera o CPF ou o CNPJ para a classe
		if (setCPF(valor)) {
			retorno = true;
		} else if (setCNPJ(valor)) {
			retorno = true;
		}
		return retorno;
	}

	/**
	 * Only exactly 11 characters pass. A non-digit among the first nine throws
	 * NumberFormatException, and a null argument throws NullPointerException.
	 */
	public boolean setCPF(String cpf) {
		boolean retorno = false;

		if (cpf.length() == 11) {

			int soma = 0;

			int digito1 = 0;
			int digito2 = 0;

			for (int i = 0; i < 9; i++) {
				// Weights run from 10 down to 2. A remainder of 0 or 1 gives check digit 0;
				// otherwise the digit is 11 minus the remainder, e.g. remainder 7 gives 4.
				soma += (Integer.parseInt(cpf.substring(i, i + 1)) * (11 - (i + 1)));
			}

			soma %= 11;

			if ((soma == 0) || (soma == 1)) {
				digito1 = 0;
			} else {
				digito1 = 11 - soma;
			}

			soma = 0;

			for (int i = 0; i < 9; i++) {
				soma += (Integer.parseInt(cpf.substring(i, i + 1)) * (12 - (i + 1)));
			}

			// For the second check digit the nine digits get weights 11 down to 3, and the first
			// check digit gets weight 2.
			soma += digito1 * 2;

			soma %= 11;

			if ((soma == 0) || (soma == 1)) {
				digito2 = 0;
			} else {
				digito2 = 11 - soma;
			}

			// Joining two ints gives a two-character string, compared with characters 10 and 11 of
			// the input.
			String digito = "" + digito1 + digito2;

			if (digito.equals(cpf.substring(9, 11))) {
				retorno = true;
				numero = cpf;
				setTipo(TIPOCPF);
			}
		}
		return retorno;
	}

	/**
	 * Only exactly 14 characters pass. The first check digit uses the weights
	 * 5,4,3,2,9,8,7,6,5,4,3,2 over twelve digits.
	 */
	public boolean setCNPJ(String cnpj) {

		boolean retorno = false;

		if (cnpj.length() == 14) {

			String peso = "543298765432";
			int soma = 0;

			int digito1 = 0;
			int digito2 = 0;

			for (int i = 0; i < 12; i++) {
				soma += (Integer.parseInt(cnpj.substring(i, i + 1)) * Integer
						.parseInt(peso.substring(i, i + 1)));
			}

			soma %= 11;

			if ((soma == 0) || (soma == 1)) {
				digito1 = 0;
			} else {
				digito1 = 11 - soma;
			}

			// The second sum starts with the first check digit at weight 2, then the shifted
			// weights 6,5,4,3,2,9,...
			soma = 2 * digito1;

			peso = "654329876543";

			for (int i = 0; i < 12; i++) {
				soma += (Integer.parseInt(cnpj.substring(i, i + 1)) * Integer
						.parseInt(peso.substring(i, i + 1)));
			}

			soma %= 11;

			if ((soma == 0) || (soma == 1)) {
				digito2 = 0;
			} else {
				digito2 = 11 - soma;
			}

			String digito = "" + digito1 + digito2;

			if (digito.equals(cnpj.substring(12, 14))) {
				retorno = true;
				numero = cnpj;
				setTipo(TIPOCNPJ);
			}
		}
		return retorno;
	}

	/**
	 * Retorna o número do CPF ou CNPJ
	 * 
	 * @return String - CPF ou CNPJ do produtor
	 */
	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		// Accepts strings of length 0 or 1; a null argument throws NullPointerException.
		if (tipo.length() > 1) {
			throw new RuntimeException("Tipo Inválido");
		} else {
			this.tipo = tipo;
		}
	}

	public Object clone() {
		CPFCNPJ inst = new CPFCNPJ();
		inst.numero = (this.numero == null ? null : new String(this.numero));
		inst.tipo = (this.tipo == null ? null : new String(this.tipo));
		return inst;
	}

}
