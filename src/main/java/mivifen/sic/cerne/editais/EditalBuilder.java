/*
 * Produces prefilled Edital drafts with an empty number and a default schedule derived from the
 * moment of creation. When the repository counts no editais, the draft takes every enquadramento
 * of every cultural area from the cultural-area repository, plus a default responsibility term.
 * Otherwise it reuses the enquadramentos and term of the last stored edital. One builder instance
 * is created on first request and reused.
 */
package mivifen.sic.cerne.editais;

import mivifen.sic.cerne.projetos.AreaCultural;
import mivifen.sic.cerne.projetos.InterfaceRepositorioAreasCulturais;
import mivifen.sic.cerne.projetos.RepositorioAreasCulturaisHibernate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class EditalBuilder {
	
	private static EditalBuilder instance = null;
	private InterfaceRepositorioEditais repositorioEditais = null;
	
	public static EditalBuilder getInstance(){
		if(instance == null)
			instance = new EditalBuilder();
		return instance;
	}
	
	private EditalBuilder(){
		repositorioEditais = new RepositorioEditaisHibernate();
	}
	
	public Edital getNovoEdital(){
		Edital novo = new Edital();
		Calendar calendario = new GregorianCalendar();
		//Primeiro edital
		if(repositorioEditais.getQuantidade().intValue() <= 0){
		
			InterfaceRepositorioAreasCulturais rac = new RepositorioAreasCulturaisHibernate();
			
			// Every draft gets numero "", so any two drafts are equal under Edital.equals until a
			// number is assigned.
			novo.setNumero("");
			novo.setTermoResponsabilizacao(getTermoReponsabilizacao());
			Iterator iteratorAreasCulturais = rac.listarAreasCulturais().iterator();
			while(iteratorAreasCulturais.hasNext()){
				AreaCultural area = (AreaCultural) iteratorAreasCulturais.next();
				Iterator iteratorEnquadramentos = area.getEnquadramento().iterator();
				while(iteratorEnquadramentos.hasNext()){
					Enquadramento enquadramento = (Enquadramento) iteratorEnquadramentos.next();
					novo.addEnquadramento(enquadramento);
				}
			}
		} else { //Baseado no ultimo edital
			Edital anterior = repositorioEditais.recuperarUltimo();
			// The previous edital's enquadramentos are shared, not copied, and
			// addEnquadramento links each of them to the new edital.
			Iterator iteratorAnteriores = anterior.getEnquadramentos().iterator();
			while(iteratorAnteriores.hasNext()){
				novo.addEnquadramento((Enquadramento) iteratorAnteriores.next());
			}
			novo.setNumero("");
			novo.setTermoResponsabilizacao(anterior.getTermoResponsabilizacao());
		}
		//DataMaximaCadastramento
		calendario.setTime(novo.getDataEdital());
		// getDataEdital fills dataEdital with the current moment on this first read, so every date
		// below is relative to creation time; the producer registration deadline falls one month
		// earlier, e.g. 10 February for an edital of 10 March.
		calendario.add(Calendar.MONTH, -1);
		novo.setDataMaximaCadastramentoProdutor(calendario.getTime());
		//DataFinalEntrada
		calendario.setTime(novo.getDataEdital());
		// Restarts from dataEdital, and each later step adds onto the running calendar. For an
		// edital of 10 March this gives: entry 10 April, pre-analysis 25 April, requirements 10
		// May, analysis 25 May, minimum start 26 May, maximum start 26 June, end limit 26 June of
		// the next year.
		calendario.add(Calendar.MONTH, +1);
		novo.setDataFinalEntradaProjetos(calendario.getTime());
		//DataInicioPreAnalise
		calendario.add(Calendar.DAY_OF_MONTH, 15);
		novo.setDataInicioPreAnalise(calendario.getTime());
		//DataInicioCumprimentoExigencias
		calendario.add(Calendar.DAY_OF_MONTH, 15);
		novo.setDataInicioCumprimentoExigencias(calendario.getTime());
		//DataInicioAnalise
		calendario.add(Calendar.DAY_OF_MONTH, 15);
		novo.setDataInicioAnalise(calendario.getTime());
		//DataMinimaInicioExecucao
		calendario.add(Calendar.DAY_OF_MONTH, 1);
		novo.setDataMinimaInicioExecucao(calendario.getTime());
		//DataMaximaInicioExecucao
		calendario.add(Calendar.MONTH, 1);
		novo.setDataMaximaInicioExecucao(calendario.getTime());
		//DataLimiteTerminoExecucao
		System.out.println(calendario.getTime());
		calendario.add(Calendar.YEAR, 1);
		System.out.println(calendario.getTime());
		novo.setDataLimiteTerminoExecucao(calendario.getTime());
		return novo;
	}
	
	/**
	 * Default term, used only for the first edital; each call returns a new String instance.
	 */
	private String getTermoReponsabilizacao(){
		return new String("Termo de Responsabilização");
	}

}
