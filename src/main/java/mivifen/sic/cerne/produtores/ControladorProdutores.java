/*
 * Coordinates producer and impediment records over two repositories that it creates itself as
 * Hibernate-backed implementations. salvarProdutor and salvarImpedimento first check uniqueness:
 * CPF/CNPJ and CPC for producers, description for impediments. They then update a record the
 * repository reports as existing, or insert it otherwise. Most other methods forward directly to
 * the repository. recuperarProdutor strips non-digits from the CPC first, and validarProdutor
 * checks required fields without touching storage.
 */
package mivifen.sic.cerne.produtores;

import mivifen.sic.cerne.util.MensagemException;

import java.util.List;

public class ControladorProdutores {

	/**
	 * Both repositories are fixed when the controller is constructed; no method lets a caller
	 * substitute another implementation.
	 */
	private InterfaceRepositorioProdutores repositorioProdutores = new RepositorioProdutoresHibernate();

	private InterfaceRepositorioImpedimentos repositorioImpedimentos = new RepositorioImpedimentosHibernate();

	/**
	 * Salva o produtor no repositório e retorna true se a operação foi bem sucedida e false em caso contrário.
	 * @param produtor - produtor a ser armazenado no sistema.
	 * @return true caso a operação tenha sido bem sucedida e false em caso contrário.
	 * @throws CPCJaExistenteException - Se o CPC do produtor já foi cadastrado
	 * @throws CPFCNPJJaExistenteException - Se o CPF ou CNPJ do produtor já foi cadastrado
	 */
	public boolean salvarProdutor(Produtor produtor) throws CPFCNPJJaExistenteException, CPCJaExistenteException {

		boolean retorno = false;

		// The repository's existe answer picks the update branch; otherwise the producer is
		// treated as new and inserted.
		if (repositorioProdutores.existe(produtor)) {

			if (recuperarProdutorCPFCNPJ(produtor.getCpfCnpj().getNumero()) != null) {
				// A match with a different id means another record owns this number; for example,
				// saving producer 5 whose CPF is stored on producer 7 throws.
				if (!recuperarProdutorCPFCNPJ(produtor.getCpfCnpj().getNumero()).getId().equals(produtor.getId())){
					throw new CPFCNPJJaExistenteException("O CPF/CNPJ "+produtor.getCpfCnpj().getNumero()+" já foi cadastrado!");
				} else {
					
					// The CPC lookup goes through recuperarProdutor, so only its digits are
					// compared: "12.345-6" searches for "123456".
					if (recuperarProdutor(produtor.getCpc()) != null){
						if (!recuperarProdutor(produtor.getCpc()).getId().equals(produtor.getId())){
							throw new CPCJaExistenteException("O CPC "+produtor.getCpc()+" já foi cadastrado!");							
						} else {
							retorno = repositorioProdutores.atualizarProdutor(produtor);
						}
					} else {
						retorno = repositorioProdutores.atualizarProdutor(produtor);
					}
				}
			} else if (recuperarProdutor(produtor.getCpc()) != null
					&& !recuperarProdutor(produtor.getCpc()).getId().equals(produtor.getId())) {
				// Reached when no record holds the CPF/CNPJ but another producer holds the CPC.
				throw new CPCJaExistenteException("O CPC "+produtor.getCpc()+" já foi cadastrado!");
			} else {
				retorno = repositorioProdutores.atualizarProdutor(produtor);						
			}
		} else {
			// For a new producer any existing match rejects the save; CPF/CNPJ is checked before
			// CPC, so when both clash the CPF/CNPJ exception is the one thrown.
			if (recuperarProdutorCPFCNPJ(produtor.getCpfCnpj().getNumero()) != null){
				throw new CPFCNPJJaExistenteException("O CPF/CNPJ "+produtor.getCpfCnpj().getNumero()+" já foi cadastrado!");
			} else {

				if (recuperarProdutor(produtor.getCpc()) != null){
					throw new CPCJaExistenteException("O CPC "+produtor.getCpc()+" já foi cadastrado!");			
				} else {
					retorno = repositorioProdutores.armazenarProdutor(produtor);
				}					
			}
		}

		// Every branch either throws or assigns the repository's result, so the returned value is
		// always the store or update outcome.
		return retorno;

	}

	/**
	 * Salvar impedimentos
	 */
	public boolean salvarImpedimento(Impedimento impedimento)
			throws MensagemException {

		boolean retorno = false;
		if (repositorioImpedimentos.existe(impedimento)) {
			// No record with this description means the description is unused, so the existing
			// impediment is updated.
			if (repositorioImpedimentos.recuperarImpedimento(impedimento.getDescricao()) == null){
				retorno = repositorioImpedimentos.atualizarImpedimento(impedimento);
			} else {
				// The description belongs to a different id, so the update would duplicate it.
				if(!repositorioImpedimentos.recuperarImpedimento(impedimento.getDescricao()).getId().equals(impedimento.getId())){
					throw new MensagemException("Já existe um impedimento com esta descrição!");				
				} else {
					retorno = repositorioImpedimentos.atualizarImpedimento(impedimento);
				}
			}
		} else {
			// A new impediment may not reuse any stored description.
			if(repositorioImpedimentos.recuperarImpedimento(impedimento.getDescricao()) != null){
				throw new MensagemException("Já existe um impedimento com esta descrição!");
			} else{
				retorno = repositorioImpedimentos.armazenarImpedimento(impedimento);
			}				
		}

		return retorno;
	}

	/**
	 * Retorna a lista de produtores do repositório
	 * @return List - lista de produtores
	 */
	public List listarProdutores() {

		return repositorioProdutores.listarProdutores();

	}

	/**
	 * 
	 * @return Lista de Impedimentos
	 */
	public List listarImpedimentos() {

		return repositorioImpedimentos.listarImpedimentos();

	}

	/**
	 * 
	 * @param produtor
	 * @return True se a operação de deleção foi bem sucedida e False caso contrário
	 */
	public boolean removerProdutor(Produtor produtor) {

		boolean retorno = false;

		// Returns false without calling the repository when the producer is not stored.
		if (repositorioProdutores.existe(produtor)) {
			retorno = repositorioProdutores.removerProdutor(produtor);
		}

		return retorno;

	}

	public boolean removerImpedimento(Impedimento impedimento) {

		boolean retorno = false;

		// Same rule as removerProdutor: a missing impediment yields false without a removal call.
		if (repositorioImpedimentos.existe(impedimento)) {
			retorno = repositorioImpedimentos.removerImpedimento(impedimento);
		}

		return retorno;

	}

	public Produtor recuperarProdutor(String cpc) {

		// Mantém apenas os dígitos do CPC
		StringBuffer buffer = new StringBuffer();
		// cpc must not be null because length() is called on it; a string with no digits is
		// searched as "".
		for (int i=0;i<cpc.length();i++){
			if (Character.isDigit(cpc.charAt(i))){
				buffer.append(cpc.charAt(i));
			}
		}
		cpc = buffer.toString();
		return repositorioProdutores.recuperarProdutor(cpc);

	}

	public boolean definirSenha(Produtor produtor, String senha) {

		return repositorioProdutores.definirSenha(produtor, senha);

	}

	public boolean verificarSenha(Produtor produtor, String senha) {
		// The password itself is never printed; only a fixed mask follows the producer's toString.
		System.out.println("########### controlador -> verificarsenha #################");
		System.out.println("########### produtor -> "+produtor+" #################");
		System.out.println("########### senha -> ****** #################");
		return repositorioProdutores.verificarSenha(produtor, senha);

	}

	public void removerSenha(Produtor produtor) {

		repositorioProdutores.removerSenha(produtor);

	}

	public Produtor recuperarProdutorCPFCNPJ(String numero) {

		return repositorioProdutores.recuperarProdutorCPFCNPJ(numero);

	}

	public boolean validarProdutor(Produtor produtor) {

		boolean retorno = false;

		// getCpfCnpj, getRegistro, getEndereco and getEndereco().getCep() must be non-null
		// objects, because their fields are read directly here.
		if (produtor.getNome() == null || produtor.getCpc() == null
				|| produtor.getCpfCnpj().getNumero() == null
				|| produtor.getRegistro().getNumero() == null
				|| produtor.getRegistro().getOrgao() == null
				|| produtor.getRegistro().getEmissao() == null
				|| produtor.getTelefone1() == null
				|| produtor.getEndereco().getLogradouro() == null
				|| produtor.getEndereco().getBairro() == null
				|| produtor.getEndereco().getCidade() == null
				|| produtor.getEndereco().getUf() == null
				|| produtor.getEndereco().getCep().getCep() == null
				|| produtor.getPrazoValidadeAnterior() == null) {

			return retorno;
		}

		// Fields that passed the null check must also contain something besides whitespace, since
		// each is trimmed before comparing with "".
		if (produtor.getNome().trim().equals("")
				|| produtor.getCpc().trim().equals("")
				|| produtor.getCpfCnpj().getNumero().trim().equals("")
				|| produtor.getRegistro().getNumero().trim().equals("")
				|| produtor.getRegistro().getOrgao().trim().equals("")
				|| produtor.getTelefone1().trim().equals("")
				|| produtor.getEndereco().getLogradouro().trim().equals("")
				|| produtor.getEndereco().getBairro().trim().equals("")
				|| produtor.getEndereco().getCidade().trim().equals("")
				|| produtor.getEndereco().getUf().trim().equals("")
				|| produtor.getEndereco().getCep().getCep().trim().equals(
						"") || (produtor.getPrazoValidadeAnterior() == null)) {

			return retorno;
		}

		// Only CNPJ holders must also fill dirigente and cargo, which must be non-null here; a CPF
		// producer with a blank cargo still returns true.
		if (produtor.getCpfCnpj().getTipo().equals(CPFCNPJ.TIPOCNPJ)) {

			if (produtor.getNomeDirigente().trim().equals("")
					|| produtor.getCargo().trim().equals("")) {

				return retorno;

			} else {

				retorno = true;

			}

		} else {

			retorno = true;

		}
		return retorno;

	}

	public void definirSenhaAleatoria() {

		repositorioProdutores.definirSenhaAleatoria();

	}
}
