/*
 * Builds a new Projeto filled with defaults: the edital from the editais repository, empty
 * collections, one FonteDeRecursoProjeto per stored funding source, the default metas and one
 * attachment entry. A single shared builder, created on the first getInstance call, owns the two
 * Hibernate repositories used for these lookups.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.editais.InterfaceRepositorioEditais;
import mivifen.sic.cerne.editais.RepositorioEditaisHibernate;
import mivifen.sic.cerne.fontesderecurso.FonteDeRecurso;
import mivifen.sic.cerne.fontesderecurso.InterfaceRepositorioFontesDeRecurso;
import mivifen.sic.cerne.fontesderecurso.RepositorioFontesDeRecursoHibernate;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Responsável por criar um projeto com valores padrão.
 *
 */
public class ProjetoBuilder {

	private static ProjetoBuilder instance;
	
	public static ProjetoBuilder getInstance(){
		if(instance == null){
			instance = new ProjetoBuilder();
		}
		return instance;
	}
	
	/**
	 * These repositories are created along with the single builder and live as long as it does.
	 */
	private InterfaceRepositorioFontesDeRecurso repositorioFontesDeRecurso = new RepositorioFontesDeRecursoHibernate();
	private InterfaceRepositorioEditais repositorioEditais = new RepositorioEditaisHibernate();

	private ProjetoBuilder() {
		super();
	}
	
	public Projeto getProjetoVazio(){
		Projeto projetoVazio = new Projeto();
		
		new GregorianCalendar();
		
		// The edital comes from recuperarUltimo, so the repository is queried each time an empty
		// project is built.
		Edital edital = this.repositorioEditais.recuperarUltimo();
		projetoVazio.setEdital(edital);
		projetoVazio.setAreasCulturais(new HashSet());
		projetoVazio.setEmpregosDiretosGerados(new HashSet());
		// This set must be assigned before the loop below, because the loop adds to whatever
		// getFontesDeRecursoProjeto returns.
		projetoVazio.setFontesDeRecursoProjeto(new HashSet());
		projetoVazio.setLocaisDeExecucao(new HashSet());
		projetoVazio.setValorEstimado(new HashSet());
		
		//Associa ao projeto todas as fontes de recurso cadastradas
		for (Iterator iterator = repositorioFontesDeRecurso.listarFontesDeRecurso().iterator(); iterator.hasNext();) {
			FonteDeRecurso fonteDeRecurso = (FonteDeRecurso) iterator.next();
			FonteDeRecursoProjeto fonteDeRecursoProjeto = new FonteDeRecursoProjeto();
            fonteDeRecursoProjeto.setFonteDeRecurso(fonteDeRecurso);
            // Each link points back to the new project, so both sides of the association are set.
            fonteDeRecursoProjeto.setProjeto(projetoVazio);
            projetoVazio.getFontesDeRecursoProjeto().add(fonteDeRecursoProjeto);
        }
		
		//Coloca as metas padrão
		for(Iterator iterator = new MetasPrototype().getIterator(); iterator.hasNext();) {
			Meta meta = (Meta) iterator.next();
			projetoVazio.addMeta(meta);
		}
		
		
		Anexo termoCompromisso = new Anexo();
		termoCompromisso.setDocumento("Plano Básico de Divulgação");
		termoCompromisso.setObservacoes("");
		
		// This needs getListaAnexos to return a list that already exists, since nothing here
		// assigns one.
		projetoVazio.getListaAnexos().add(termoCompromisso);

		// The total period copies the start and end dates the new Projeto already holds.
		projetoVazio.setDataInicioTotal(projetoVazio.getDataInicio());
		projetoVazio.setDataTerminoTotal(projetoVazio.getDataTermino());
		
		return projetoVazio;
	}

}
