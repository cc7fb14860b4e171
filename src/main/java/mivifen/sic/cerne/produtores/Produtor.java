package mivifen.sic.cerne.produtores;

import mivifen.sic.cerne.enderecos.Endereco;

import java.io.Serializable;
import java.util.Date;

/**
 * Entidade que representa um produtor.
 *  
 */
public class Produtor implements Serializable, Comparable, Cloneable {

	/**
	 * @uml.property  name="id"
	 */
	private Long id;

	/**
	 * @uml.property  name="nome"
	 */
	private String nome;

	/**
	 * @uml.property  name="cpc"
	 */
	private String cpc;

	/**
	 * @uml.property  name="cpfCnpj"
	 */
	private CPFCNPJ cpfCnpj = new CPFCNPJ();

	/**
	 * @uml.property  name="nomeDirigente"
	 */
	private String nomeDirigente;

	/**
	 * @uml.property  name="cargo"
	 */
	private String cargo;

	/**
	 * @uml.property  name="optanteSimples"
	 */
	private String optanteSimples;

	/**
	 * Dados do registro do produtor associado.
	 * 
	 * @uml.property  name="registro"
	 */
	private Registro registro = new Registro();

	/**
	 * @uml.property  name="telefone1"
	 */
	private String telefone1;

	/**
	 * @uml.property  name="telefone2"
	 */
	private String telefone2;

	/**
	 * @uml.property  name="telefone3"
	 */
	private String telefone3;

	/**
	 * @uml.property  name="fax"
	 */
	private String fax;

	/**
	 * @uml.property  name="eMail"
	 */
	private String eMail;

	/**
	 * @uml.property  name="dataCadastro"
	 */
	private Date dataCadastro;

	/**
	 * Esse atributo muda para o campo de validade anterior (para alterar no
	 * banco)
	 * 
	 * @uml.property  name="prazoValidadeAnterior"
	 */
	private Date prazoValidadeAnterior;

	/**
	 * @uml.property  name="dataRenovacao"
	 */
	private Date dataRenovacao;

	/**
	 * @uml.property  name="dataValidadeAtual"
	 */
	private Date dataValidadeAtual;

	/**
	 * @uml.property  name="dataExpiracaoImpedimento"
	 */
	private Date dataExpiracaoImpedimento;

	/**
	 * @uml.property  name="endereco"
	 * @uml.associationEnd  
	 */
	private Endereco endereco = new Endereco();

	/**
	 * @uml.property  name="impedimento"
	 * @uml.associationEnd  
	 */
	private Impedimento impedimento;

	/**
	 * Inicializa o prazo de validade anterior com a data atual.
	 */
	public Produtor() {

		// Starts the previous validity at the moment of creation, so alterarDatas on a new
		// producer with no renewal gets this instant as its validity instead of null.
		this.prazoValidadeAnterior = new Date();

	}

	/**
	 * @return
	 * @uml.property  name="id"
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 * @uml.property  name="id"
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return
	 * @uml.property  name="cargo"
	 */
	public String getCargo() {
		return cargo;
	}

	/**
	 * @param cargo
	 * @uml.property  name="cargo"
	 */
	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	/**
	 * @return
	 * @uml.property  name="optanteSimples"
	 */
	public String getOptanteSimples() {
		return optanteSimples;
	}

	/**
	 * @param optanteSimples
	 * @uml.property  name="optanteSimples"
	 */
	public void setOptanteSimples(String optanteSimples) {
		this.optanteSimples = optanteSimples;
	}

	/**
	 * @return
	 * @uml.property  name="registro"
	 */
	public Registro getRegistro() {
		return registro;
	}

	/**
	 * @param registro
	 * @uml.property  name="registro"
	 */
	public void setRegistro(Registro registro) {
		this.registro = registro;
	}

	/**
	 * @return
	 * @uml.property  name="cpc"
	 */
	public String getCpc() {
		return cpc;
	}

	/**
	 * @param cpc
	 * @uml.property  name="cpc"
	 */
	public void setCpc(String cpc) {
		this.cpc = cpc;
	}

	/**
	 * @return
	 * @uml.property  name="cpfCnpj"
	 */
	public CPFCNPJ getCpfCnpj() {
		return cpfCnpj;
	}

	/**
	 * @param cpfCnpj
	 * @uml.property  name="cpfCnpj"
	 */
	public void setCpfCnpj(CPFCNPJ cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	/**
	 * @return
	 * @uml.property  name="fax"
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * @param fax
	 * @uml.property  name="fax"
	 */
	public void setFax(String fax) {
		this.fax = fax;

	}

	/**
	 * @return
	 * @uml.property  name="nome"
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome
	 * @uml.property  name="nome"
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return
	 * @uml.property  name="nomeDirigente"
	 */
	public String getNomeDirigente() {
		return nomeDirigente;
	}

	/**
	 * @param nomeDirigente
	 * @uml.property  name="nomeDirigente"
	 */
	public void setNomeDirigente(String nomeDirigente) {
		this.nomeDirigente = nomeDirigente;
	}

	/**
	 * @return
	 * @uml.property  name="telefone1"
	 */
	public String getTelefone1() {
		return telefone1;
	}

	/**
	 * @param telefone1
	 * @uml.property  name="telefone1"
	 */
	public void setTelefone1(String telefone1) {
		this.telefone1 = telefone1;
	}

	/**
	 * @return
	 * @uml.property  name="telefone2"
	 */
	public String getTelefone2() {
		return telefone2;
	}

	/**
	 * @param telefone2
	 * @uml.property  name="telefone2"
	 */
	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
	}

	/**
	 * @return
	 * @uml.property  name="endereco"
	 */
	public Endereco getEndereco() {
		return endereco;
	}

	/**
	 * @param endereco
	 * @uml.property  name="endereco"
	 */
	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	/**
	 * @return
	 * @uml.property  name="eMail"
	 */
	public String getEMail() {
		return eMail;
	}

	/**
	 * @param mail
	 * @uml.property  name="eMail"
	 */
	public void setEMail(String mail) {
		eMail = mail;
	}

	/**
	 * @return
	 * @uml.property  name="impedimento"
	 */
	public Impedimento getImpedimento() {
		return impedimento;
	}

	/**
	 * @param impedimento
	 * @uml.property  name="impedimento"
	 */
	public void setImpedimento(Impedimento impedimento) {
		this.impedimento = impedimento;
	}

	/**
	 * @return
	 * @uml.property  name="telefone3"
	 */
	public String getTelefone3() {
		return telefone3;
	}

	/**
	 * @param telefone3
	 * @uml.property  name="telefone3"
	 */
	public void setTelefone3(String telefone3) {
		this.telefone3 = telefone3;
	}

	/**
	 * @return
	 * @uml.property  name="dataCadastro"
	 */
	public Date getDataCadastro() {
		return dataCadastro;
	}

	/**
	 * @param dataCadastro
	 * @uml.property  name="dataCadastro"
	 */
	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * @return
	 * @uml.property  name="prazoValidadeAnterior"
	 */
	public Date getPrazoValidadeAnterior() {
		return prazoValidadeAnterior;
	}

	/**
	 * @param prazoValidadeAnterior
	 * @uml.property  name="prazoValidadeAnterior"
	 */
	public void setPrazoValidadeAnterior(Date prazoValidadeAnterior) {
		this.prazoValidadeAnterior = prazoValidadeAnterior;
	}

	/**
	 * @return
	 * @uml.property  name="dataRenovacao"
	 */
	public Date getDataRenovacao() {
		return dataRenovacao;
	}

	/**
	 * @param dataRenovacao
	 * @uml.property  name="dataRenovacao"
	 */
	public void setDataRenovacao(Date dataRenovacao) {
		this.dataRenovacao = dataRenovacao;
	}

	/**
	 * Orders by nome with String.compareTo, so the order is case-sensitive, and both names must be
	 * non-null. This producer sorts before any object that is not a Produtor (-1). The order
	 * disagrees with equals, which looks only at cpc, so a sorted set keeps just one of two
	 * producers with the same name.
	 */
	public int compareTo(Object obj) {

		if (!(obj instanceof Produtor)) {
			return -1;

		}

		Produtor outro = (Produtor) obj;

		return this.nome.compareTo(outro.nome);

	}

	/**
	 * metodo que calcula a data de validade da iscricao do produtor rural de
	 * acordo com as regras de negocio. caso a data de renovacao seja nula a
	 * data de validade passa a ser a data de validade anterior, caso contrario
	 * se a data de renovacao seja menor que a data de validade anterior entao
	 * atribui-se a data de validade um ano ao valor da data de validade
	 * anterior, menos um dia. Caso a data de renovacao seja maior ou igual a
	 * data de validade anterior entao atribui-se uma data de validade 1 ano ao
	 * valor da data de renovacao, menos um dia.
	 * 
	 */
	public Date calcularDataValidade(Date solicitacaoRenovacao,
			Date validadeAnterior) {

		// validadeAnterior must be non-null whenever solicitacaoRenovacao is non-null, or
		// compareTo throws. With no renewal the same Date instance is returned, not a copy, so the
		// result shares state with the argument.
		Date dataValidade = null;
		if (solicitacaoRenovacao == null) {

			dataValidade = validadeAnterior;

		} else if (solicitacaoRenovacao.compareTo(validadeAnterior) < 0) {

			// A renewal before the previous expiry extends from that expiry. Cloning leaves the
			// argument unchanged and keeps its time of day. For example, 15 March of year N gives
			// 14 March of year N+1.
			dataValidade = (Date) validadeAnterior.clone();
			dataValidade.setYear(validadeAnterior.getYear() + 1);
			// Day 1 becomes day 0, which the lenient Date rolls back to the last day of the
			// previous month, so 1 June of year N gives 31 May of year N+1.
			dataValidade.setDate(validadeAnterior.getDate() - 1);// vai para a
																 // data
																 // anterior ->
																 // 1 de janeiro
																 // -> 31 de
																 // dezembro

		} else {

			// A renewal on or after the previous expiry counts a year from the renewal, and equal
			// dates land here. A renewal on 10 August of year N gives 9 August of year N+1.
			dataValidade = (Date) solicitacaoRenovacao.clone();
			dataValidade.setYear(solicitacaoRenovacao.getYear() + 1);
			dataValidade.setDate(solicitacaoRenovacao.getDate() - 1);
		}

		return dataValidade;

	}

	/**
	 * metodo que altera o valor da data de renovacao para nulo toda vez que a
	 * data de validade ja tiver passado, assim o campo da data de validade
	 * podera ser armazenado no banco de dados, pois ele sempre recebera uma
	 * data atual.
	 * 
	 */

	public void alterarDatas() {

		// Cleared first so that, if the calculation throws, no stale validity is left behind.
		this.setDataValidadeAtual(null);

		Date validade = this.calcularDataValidade(this.getDataRenovacao(), this
				.getPrazoValidadeAnterior());

		this.setDataValidadeAtual(validade);

		// Once the validity has passed, strictly and to the millisecond, the renewal is used up
		// and the expired validity becomes the new base. A later call with no renewal then returns
		// that same validity until a new renewal is set.
		if (validade != null && new Date().after(validade)) {

			this.setDataRenovacao(null);

			this.setPrazoValidadeAnterior(validade);
		}

	}

	/**
	 * Does the same calculation as alterarDatas but never clears the renewal or moves the base, so
	 * repeated calls give the same result.
	 */
	public void atualizarDatas() {
		this.setDataValidadeAtual(null);

		Date validade = this.calcularDataValidade(this.getDataRenovacao(), this
				.getPrazoValidadeAnterior());

		this.setDataValidadeAtual(validade);
	}

	/**
	 * @return
	 * @uml.property  name="dataValidadeAtual"
	 */
	public Date getDataValidadeAtual() {
		return dataValidadeAtual;
	}

	/**
	 * @param dataValidadeAtual
	 * @uml.property  name="dataValidadeAtual"
	 */
	public void setDataValidadeAtual(Date dataValidadeAtual) {
		this.dataValidadeAtual = dataValidadeAtual;
	}

	public Date getDataExpiracaoImpedimento() {
		return this.dataExpiracaoImpedimento;

	}

	public void setDataExpiracaoImpedimento(Date dataExpiracaoImpedimento) {

		this.dataExpiracaoImpedimento = dataExpiracaoImpedimento;

	}

	/**
	 * Deep copy built through the constructor. Every field, including a null
	 * prazoValidadeAnterior, overwrites the constructor's defaults. The dates are cloned, so
	 * changing the copy's dates leaves the original's untouched, and nested objects go through
	 * their own clone.
	 */
	public Object clone() {

		Produtor inst = new Produtor();

		inst.id = (this.id == null ? null : new Long(this.id.longValue()));
		inst.nome = (this.nome == null ? null : new String(this.nome));
		inst.cpc = (this.cpc == null ? null : new String(this.cpc));
		inst.cpfCnpj = (this.cpfCnpj == null ? null
				: (CPFCNPJ) this.cpfCnpj.clone());
		inst.nomeDirigente = (this.nomeDirigente == null ? null : new String(
				this.nomeDirigente));
		inst.cargo = (this.cargo == null ? null : new String(this.cargo));
		inst.optanteSimples = (this.optanteSimples == null ? null : new String(
				this.optanteSimples));
		inst.registro = (this.registro == null ? null
				: (Registro) this.registro.clone());
		inst.telefone1 = (this.telefone1 == null ? null : new String(
				this.telefone1));
		inst.telefone2 = (this.telefone2 == null ? null : new String(
				this.telefone2));
		inst.telefone3 = (this.telefone3 == null ? null : new String(
				this.telefone3));
		inst.fax = (this.fax == null ? null : new String(this.fax));
		inst.eMail = (this.eMail == null ? null : new String(this.eMail));
		inst.dataCadastro = (this.dataCadastro == null ? null
				: (Date) this.dataCadastro.clone());
		inst.prazoValidadeAnterior = (this.prazoValidadeAnterior == null ? null
				: (Date) this.prazoValidadeAnterior.clone());
		inst.dataRenovacao = (this.dataRenovacao == null ? null
				: (Date) this.dataRenovacao.clone());
		inst.dataValidadeAtual = (this.dataValidadeAtual == null ? null
				: (Date) this.dataValidadeAtual.clone());
		inst.dataExpiracaoImpedimento = (this.dataExpiracaoImpedimento == null ? null
				: (Date) this.dataExpiracaoImpedimento.clone());
		inst.endereco = (this.endereco == null ? null
				: (Endereco) this.endereco.clone());
		inst.impedimento = (this.impedimento == null ? null
				: (Impedimento) this.impedimento.clone());

		return inst;
	}

	/**
	 * Uses only cpc, matching equals. Producers with the same cpc hash alike whatever their id or
	 * name.
	 */
	public int hashCode() {
		int hashCode = 1;

		hashCode = 31 * hashCode + (this.cpc == null ? 0 : this.cpc.hashCode());

		return hashCode;

	}

	/**
	 * Identity is cpc alone, so two instances with equal cpc, or both null, are equal. The exact
	 * class check means an instance of a subclass never equals a Produtor.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;

		}
		if (o == null) {
			return false;
		}
		if (o.getClass() != this.getClass()) {
			return false;
		}

		Produtor castedObj = (Produtor) o;
		return (this.cpc == null ? castedObj.cpc == null : this.cpc
				.equals(castedObj.cpc));

	}

	/**
	 * nome must be non-null, since new String(null) throws.
	 */
	public String toString() {
		return new String(this.nome);

	}

	/**
	 * cpfCnpj must be non-null, and only the exact type "J" returns true.
	 */
	public boolean isPessoaJuridica() {
		return this.cpfCnpj.getTipo().equals("J");
	}

	/**
	 * Only the exact string "true" counts. null, "TRUE" or any other value gives false.
	 */
	public boolean isOptanteSimples() {
		boolean retorno = false;
		if (this.optanteSimples != null && this.optanteSimples.equals("true"))
			retorno = true;
		return retorno;
	}

}
