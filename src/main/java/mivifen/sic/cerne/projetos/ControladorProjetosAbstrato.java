/*
 * Gathers the project-domain operations in one abstract controller: the constructor builds a
 * Hibernate repository per entity, and most methods forward listing, lookup and storage calls to
 * them. Removing an area of activity, a cultural area or an enquadramento first asks the other
 * repositories whether something still refers to it, and throws MensagemException naming the
 * referring title instead of deleting. Saves pick update or insert by asking the repository
 * whether the object already exists. Subclasses supply salvarProjeto and reach the editais and
 * projetos repositories directly, the two protected fields.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.comprovantes.ComprovanteEnvio;
import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.editais.Enquadramento;
import mivifen.sic.cerne.editais.InterfaceRepositorioEditais;
import mivifen.sic.cerne.editais.RepositorioEditaisHibernate;
import mivifen.sic.cerne.editais.RepositorioEnquadramentoHibernate;
import mivifen.sic.cerne.produtores.Produtor;
import mivifen.sic.cerne.util.MensagemException;

import java.util.List;

public abstract class ControladorProjetosAbstrato 
{

    /**
     * Only updates a project the repository already knows; for an unknown project nothing is
     * written and false is returned.
     */
    public boolean alterarStatusProjeto(Projeto projeto)
    {
        boolean retorno = false; 

        if (this.repositorioProjetos.existe(projeto))
        {
            retorno = this.repositorioProjetos.atualizarProjeto(projeto);
        } // end if 
        
        return retorno;
    } // end alterarStatusProjeto() 

    public Edital getEdital() 
    {
        // The current edital is whatever recuperarUltimo returns from the editais repository;
        // nothing is cached here.
        return this.repositorioEditais.recuperarUltimo(); 
    } // end getEdital() 

    public List listarAreasAtuacao()
    {
        return this.repositorioAreasAtuacao.listarAreasAtuacao();
    } // end listarAreasAtuacao() 

    public List listarAreasCulturais()
    {
        return this.repositorioAreasCulturais.listarAreasCulturais();
    } // end listarAreasCulturais() 

    public List listarEnquadramentos()
    {
        return this.repositorioEnquadramento.listarEnquadramento();
    } // end listarEnquadramentos() 

    public List listarFormasDeRepasse()
    {
        return this.repositorioFormasRepasse.listarFormasDeRepasse();
    } // end listarFormasDeRepasse() 
    
    public List listarProjetos()
    {
        return this.repositorioProjetos.listarProjetos();
    } // end listarProjetos()
    
    public List listarProjetos(Edital edital)
    {
        return this.repositorioProjetos.listarProjetos(edital);
    } // end listarProjetos() 

    public List listarResumosProjetos(Edital edital)
    {
        return this.repositorioProjetos.listarResumosProjetos(edital);
    } // end listarResumosProjetos() 

	public List listarResumosProjetosStatus(Edital edital)
	{
	    return this.repositorioProjetos.listarResumosProjetosStatus(edital);
	} // end listarResumosProjetosStatus() 
	 
	public List listarResumosProjetosStatus(Edital edital, Integer status, Boolean exigencias, Boolean documentacao)
	{
	    return this.repositorioProjetos.listarResumosProjetosStatus(edital, status, exigencias, documentacao);
	} // end listarResumosProjetosStatus() 
		 
    public Projeto recuperarProjeto(Long id)
    {
        return this.repositorioProjetos.recuperarProjeto(id);
    } // end recuperarProjeto() 

    public List recuperarProjeto(String titulo, Edital edital, Produtor produtor)
    {
        return this.repositorioProjetos.recuperarProjeto(titulo, edital, produtor);
    } // end recuperarProjeto() 

    public List recuperarProjetos(Produtor produtor, Edital edital) 
    {
        return this.repositorioProjetos.listarProjetos(produtor, edital); 
    } /* end recuperarProjetos() */

    /*
     * @throws MensagemException se a area de atuacao estiver associada a um projeto
     */
    public boolean removerAreaAtuacao(AreaAtuacao areaAtuacao) throws MensagemException
    {
    	// The lookup finds a project that uses this area of activity; null means nothing refers to
    	// it, so deletion proceeds and its boolean result is returned.
    	Projeto projeto = this.repositorioProjetos.recuperarProjeto(areaAtuacao);
        if (projeto == null)
        {
            return this.repositorioAreasAtuacao.removerAreaAtuacao(areaAtuacao);
        } // end if
        else
        {
        	throw new MensagemException(
        			new StringBuilder("Esta área de atuação está associada ao projeto ")
        			.append(projeto.getTitulo())
        			.append(".")
        			.toString());
        } //end else
    } // end removerAreaAtuacao() 
 
    /*
     * @throws MensagemException se a area cultural estiver associada a uma
     * area de atuacao ou a uma linha de acao
     */
    public boolean removerAreaCultural(AreaCultural areaCultural) throws MensagemException
    {
    	// Checks run in a fixed order: a linked area of activity is reported before any linked
    	// enquadramento, so when both exist only the area of activity's title appears in the
    	// message.
    	AreaAtuacao areaAtuacao = this.repositorioAreasAtuacao.recuperarAreaAtuacao(areaCultural);
        if (areaAtuacao == null)
        {
        	Enquadramento enquadramento = this.repositorioEnquadramento.recuperarEnquadramento(areaCultural);
            if (enquadramento == null)
            {
            	// Reached only when neither repository found a dependent record.
            	return this.repositorioAreasCulturais.removerAreaCultural(areaCultural);
            } // end if
            else
            {
            	throw new MensagemException(
            			new StringBuilder("Esta área cultural está associada a linha de ação ")
            			.append(enquadramento.getTitulo())
            			.append(".")
            			.toString());
        	} // end else
        } // end if
        else
        {
        	throw new MensagemException(
        			new StringBuilder("Esta área cultural está associada à área de atuação ")
        			.append(areaAtuacao.getTitulo())
        			.append(".")
        			.toString());
    	} //end else
    } // end removerAreaCultural() 

    /*
     * @throws MensagemException se a linha de acao estiver associada a um projeto
     */
    public boolean removerEnquadramento(Enquadramento enquadramento) throws MensagemException
    {
        // Same guard as for areas of activity: a project using this enquadramento blocks removal,
        // and its title is reported.
        Projeto projeto = this.repositorioProjetos.recuperarProjeto(enquadramento);
        if (projeto == null)
        {
            return this.repositorioEnquadramento.removerEnquadramento(enquadramento);
        } // end if
        else
        {
        	throw new MensagemException(
        			new StringBuilder("Esta linha de ação está associado ao projeto ")
        			.append(projeto.getTitulo())
        			.append(".")
        			.toString());
    	} // end else
    } // end removerEnquadramento() 

    public boolean removerFormasDeRepasse(FormaDeRepasse formaRepasse)
    {
        // No reference check runs before this removal; the result comes straight from the
        // repository.
        return this.repositorioFormasRepasse.removerFormaDeRepasse(formaRepasse);
    } // end removerFormasDeRepasse() 

    public boolean salvarAreaAtuacao(AreaAtuacao areaAtuacao)
    {
        boolean retorno;

        // existe chooses between update and insert; cultural areas and enquadramentos follow the
        // same pattern below.
        if (this.repositorioAreasAtuacao.existe(areaAtuacao))
        {
            retorno = this.repositorioAreasAtuacao.atualizarAreaAtuacao(areaAtuacao);
        } // end if
        else
        {
            retorno = this.repositorioAreasAtuacao.armazenarAreaAtuacao(areaAtuacao);
        } // end else

        return retorno;
    } // end salvarAreaAtuacao() 
 
    public boolean salvarAreaCultural(AreaCultural areaCultural)
    {
        boolean retorno;

        if (this.repositorioAreasCulturais.existe(areaCultural))
        {
            retorno = this.repositorioAreasCulturais.atualizarAreaCultural(areaCultural);
        } // end if
        else
        {
            retorno = this.repositorioAreasCulturais.armazenarAreaCultural(areaCultural);
        } // end else

        return retorno;
    } // end salvarAreaCultural() 

    public boolean salvarEnquadramento(Enquadramento enquadramento)
    {
        boolean retorno;

        if (this.repositorioEnquadramento.existe(enquadramento))
        {
            retorno = this.repositorioEnquadramento.atualizarEnquadramento(enquadramento);
        } // end if
        else
        {
            retorno = this.repositorioEnquadramento.armazenarEnquadramento(enquadramento);
        } // end else

        return retorno;
    } // end salvarEnquadramento() 

    public boolean salvarFormasDeRepasse(FormaDeRepasse formaRepasse) throws MensagemException
    {
    	boolean retorno;
    	
    	// This title lookup keeps descriptions unique: forma is the stored record already using
    	// this titulo, or null when none does.
    	FormaDeRepasse forma = this.repositorioFormasRepasse.recuperarFormaDeRepasse(formaRepasse.getTitulo());
    	
    	// Editing a stored record is allowed when no record holds the title or when the record
    	// holding it is this one, compared by id; renaming id 4 to a title held by id 7 throws
    	// MensagemException.
    	if (this.repositorioFormasRepasse.existe(formaRepasse)) 
    	{
    		if (forma == null) 
    		{
    			retorno = this.repositorioFormasRepasse.atualizarFormaDeRepasse(formaRepasse);
    		} // end if (forma == null) 
    		else 
    		{
    			if (forma.getId().equals(formaRepasse.getId())) 
    			{
    				retorno = this.repositorioFormasRepasse.atualizarFormaDeRepasse(formaRepasse);
    			} // end if (forma.getId().equals(formaRepasse.getId())) 
    			else 
    			{
    				throw new MensagemException("Já existe uma forma de repasse com esta descrição!"); 
    			}// end else 
    		} // end else ((forma == null)
            
		} // end if
		else 
		{
			// A new record is stored only if its title is unused; a duplicate title throws before
			// anything is written.
			if (forma == null) 
			{
				retorno = this.repositorioFormasRepasse.armazenarFormaDeRepasse(formaRepasse);
			} // end if (forma == null) 
			else 
			{
				throw new MensagemException("Já existe uma forma de repasse com esta descrição!"); 
			} // end else (forma == null) 
            
		} // end else

        return retorno;
    } // end salvarFormasDeRepasse() 

    /**
     * Subclasses decide how projects are saved and may reject duplicates or edits with the two
     * declared exceptions.
     */
    public abstract boolean salvarProjeto(Projeto projeto) throws ProjetoExistenteException, StatusProjetoException;

    public List listarComprovantes()
    {
        return this.repositorioProjetos.listarComprovantes();
    } // end listarComprovantes() 

    public boolean armazenarComprovante(ComprovanteEnvio comprovante)
    {
        return this.repositorioProjetos.armazenarComprovante(comprovante);
    } // end armazenarComprovante() 
    
	private InterfaceRepositorioFormasDeRepasse repositorioFormasRepasse;
	private InterfaceRepositorioAreasCulturais repositorioAreasCulturais;
	private InterfaceRepositorioAreasAtuacao repositorioAreasAtuacao;
	private InterfaceRepositorioEnquadramento repositorioEnquadramento;
	protected InterfaceRepositorioEditais repositorioEditais;
	protected InterfaceRepositorioProjetos repositorioProjetos;

	/**
	 * Every repository is created here with its Hibernate implementation, so each controller
	 * instance has its own set, and subclasses can use the protected ones as soon as super()
	 * returns.
	 */
	public ControladorProjetosAbstrato() 
    {
		// Inicializa objetos
        this.repositorioProjetos = new RepositorioProjetosHibernate();
        this.repositorioFormasRepasse = new RepositorioFormasDeRepasseHibernate();
        this.repositorioAreasCulturais = new RepositorioAreasCulturaisHibernate();
        this.repositorioAreasAtuacao = new RepositorioAreasAtuacaoHibernate();
        this.repositorioEnquadramento = new RepositorioEnquadramentoHibernate();
        this.repositorioEditais = new RepositorioEditaisHibernate();
    } // end ControladorProjetosAbstrato() 
} // end class ControladorProjetosAbstrato
