package mivifen.sic.administrador.usuarios;

import java.util.List;

class CadastroPermissoesHibernate implements CadastroPermissoesInterface{
	
	private RepositorioPermissoesHibernate repositorioPermissoes;
	
	/**
	 * Every construction runs the seeding below, so creating this class reaches the repository
	 * once or twice per default permission.
	 */
	public CadastroPermissoesHibernate(){
		inicializarPermissoes();
	}
	
	/**
	 * Busca permissão por descrição
	 */
	public Permissao buscarPermissao(String descricao) throws RepositorioPermissoesException{
		return getRepositorioPermissoes().buscarPermissao(descricao);
	}
	/**
	 * Altera um cadastro de permissão existente
	 * @param permissao uma permissão existente para alteração
	 */
	public void editarPermissao(Permissao permissao) throws RepositorioPermissoesException{
		getRepositorioPermissoes().atualizarPermissao(permissao);
	}
	
	/**
	 * Cadastra uma permissão quando chamado cria um novo cadastro de permissão
	 * @param permissao uma permissão para cadastro
	 */
	public void cadastrarPermissao(Permissao permissao) throws RepositorioPermissoesException{
		getRepositorioPermissoes().inserirPermissao(permissao);
	}

	/**
	 * lista as permissões cadastradas
	 */
	public List listarPermissoes() throws RepositorioPermissoesException{
		return getRepositorioPermissoes().listarPermissoes();
	}
	
	/**
	 * Busca na lista de permissões
	 * @param descricao uma string que representa uma descrição de permissão
	 */
	public Permissao[] listarPermissoes(String descricao) throws RepositorioPermissoesException{
		return getRepositorioPermissoes().listarPermissoes(descricao);
	}
	
	/**
	 * Recupera permissao 
	 * @param id uma string que representa o id da permissão
	 */
	public Permissao recuperarPermissao(String id) throws RepositorioPermissoesException{
	    return getRepositorioPermissoes().recuperarPermissao(id);
	}
	
	/**
	 * Exclui cadastro de permissão
	 * @param permissao um cadastro de permissão para exclusão
	 */
	public void descadastrarPermissao(Permissao permissao) throws RepositorioPermissoesException{
		getRepositorioPermissoes().removerPermissao(permissao);	
	}
	
	/**
	 * Seeds the thirteen default permissions by five-letter id. Each call is independent, so order
	 * does not matter, and ids that recuperarPermissao finds are left as they are.
	 */
	public void inicializarPermissoes(){
		inicializaPermissao("CNTUS","Controle de Usuários");
		inicializaPermissao("CADCP","Cadastro das Condições de Pagamentos");
		inicializaPermissao("CADCD","Cadastro dos Credores");
		inicializaPermissao("CADDP","Cadastro dos Departamentos");
		inicializaPermissao("CADFR","Cadastro das Fontes de Recurso");
		inicializaPermissao("CADPC","Cadastro dos Processos");
		inicializaPermissao("CADPJ","Cadastro dos Projetos");
		inicializaPermissao("CADST","Cadastro das Situações");
		inicializaPermissao("CNTEM","Controle dos Empenhos");
		inicializaPermissao("CNTLN","Controle dos Lançamentos das Fontes de Recurso");
		inicializaPermissao("USADM","Usuário Administrativo");
		inicializaPermissao("LANEM","Lançar Empenhos");
		inicializaPermissao("LANPG","Lançar Pagamentos");
	}
	
	/**
	 * A permission that recuperarPermissao does not find (null) is inserted; a lookup that throws
	 * also leads to the insert. Returns false only when the insert throws, and the insert error is
	 * printed to the error stream.
	 */
	public boolean inicializaPermissao(String id, String descricao){
		boolean retorno=false;
		Permissao permissao = new Permissao(id,descricao);
		try{
			if (recuperarPermissao(permissao.getId()) == null)
				this.cadastrarPermissao(permissao);
			retorno=true;
		}catch (Exception ex){ 
			try {
				this.cadastrarPermissao(permissao);
				retorno=true;
			} catch (Exception ex2) {
				// Temos que manipular essa Exceção
				ex2.printStackTrace();
			}
		}
		return retorno;
	}
	
	/**
	 * Creates the repository on first use, which happens during the constructor's seeding.
	 */
	private RepositorioPermissoesInterface getRepositorioPermissoes(){
		if (this.repositorioPermissoes==null){
			this.repositorioPermissoes = new RepositorioPermissoesHibernate();
		}
		return this.repositorioPermissoes;
	}
}
