/*
 * Holds one edital's schedule as a chain of phase dates, together with its number, responsibility
 * term and sets of enquadramentos, cultural areas and areas of activity. Most date getters fill an
 * unset date with the current moment on first read, so reading can change state. The date
 * predicates compare the current clock with pairs of these dates to tell which phase is under way.
 * validarEdital checks that the dates rise in order and that final judgement starts within six
 * months of the edital date. Equality, hashing and ordering depend on numero alone.
 */
package mivifen.sic.cerne.editais;

import mivifen.sic.cerne.projetos.AreaAtuacao;
import mivifen.sic.cerne.projetos.AreaCultural;
import mivifen.sic.cerne.util.MensagemException;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Edital
implements Serializable, Comparable, Cloneable
{

    /**
     * validarEdital requires dataEdital < dataFinalEntradaProjetos < dataInicioPreAnalise <
     * dataInicioCumprimentoExigencias < dataInicioAnalise < dataInicioJulgamentoFinal.
     */
    private Date dataEdital;
    private Date dataFinalEntradaProjetos;
    private Date dataInicioAnalise;
    private Date dataInicioCumprimentoExigencias;
    private Date dataInicioJulgamentoFinal;
    private Date dataInicioPreAnalise;
    /**
     * The execution and producer-registration dates are not checked by validarEdital.
     */
    private Date dataLimiteTerminoExecucao;
    private Date dataMaximaCadastramentoProdutor;
    private Date dataMaximaInicioExecucao;
    private Date dataMinimaInicioExecucao;
    /**
     * Raw sets, created on first getter call with initial capacity 30; the setters install
     * whatever Set they are given.
     */
    private Set enquadramentos;
    private Set areasCulturais;
    private Set areasAtuacao;
    private Long id;
    /**
     * numero alone drives equals, hashCode and compareTo, so it should not change while the edital
     * is held in a hash-based or sorted collection.
     */
    private String numero;
    private String termoResponsabilizacao;

    /**
     * Constructor for Edital.
     */
    public Edital()
    {
        super();
    }
    
    /**
     * Sets the back-reference before adding, so the enquadramento points to this edital even when
     * the set already holds an equal element and the add is ignored.
     */
    public void addEnquadramento(Enquadramento enq){
    	enq.setEdital(this);
    	getEnquadramentos().add(enq);
    }

	public void addAreaCultural(AreaCultural area){
		area.setEdital(this);
		getAreasCulturais().add(area);
	}

	public void addAreaAtuacao(AreaAtuacao area){
		area.setEdital(this);
		getAreasAtuacao().add(area);
	}

    /**
     * Método getDataEdital.
     * @return Date
     */
    public Date getDataEdital()
    {
        // Returns the stored Date itself, so changing the returned object changes the edital.
        if (dataEdital == null)
            dataEdital = new Date();
        return dataEdital;
    }
    
    /**
     * Returns null while numero is unset.
     */
    public String toString(){
		return getNumero() ;    	
    }
    
    
    /**
     * Método getDataFinalEntradaProjetos.
     * @return Date
     */
    public Date getDataFinalEntradaProjetos()
    {
        if (dataFinalEntradaProjetos == null)
            dataFinalEntradaProjetos = new Date();
        return dataFinalEntradaProjetos;
    }

    /**
     * Método getDataInicioAnalise.
     * @return Date
     */
    public Date getDataInicioAnalise()
    {
        // Unlike the other phase dates this one has no default and can return null, which
        // validarEdital checks for.
        return dataInicioAnalise;
    }

    /**
     * Método getDataInicioCumprimentoExigencias.
     * @return Date
     */
    public Date getDataInicioCumprimentoExigencias()
    {
        if (dataInicioCumprimentoExigencias == null)
            dataInicioCumprimentoExigencias = new Date();
        return dataInicioCumprimentoExigencias;
    }

    /**
     * Método getDataInicioJulgamentoFinal.
     * @return Date
     */
    public Date getDataInicioJulgamentoFinal()
    {
        if (dataInicioJulgamentoFinal == null)
            dataInicioJulgamentoFinal = new Date();
        return dataInicioJulgamentoFinal;
    }

    /**
     * Método getDataInicioPreAnalise.
     * @return Date
     */
    public Date getDataInicioPreAnalise()
    {
        if (dataInicioPreAnalise == null)
            dataInicioPreAnalise = new Date();
        return dataInicioPreAnalise;
    }

    /**
     * Método getDataLimiteTerminoExecucao.
     * @return Date
     */
    public Date getDataLimiteTerminoExecucao()
    {
        if (dataLimiteTerminoExecucao == null)
            dataLimiteTerminoExecucao = new Date();
        return dataLimiteTerminoExecucao;
    }

    /**
     * Método getDataMaximaCadastramentoProdutor.
     * @return Date
     */
    public Date getDataMaximaCadastramentoProdutor()
    {
        if (dataMaximaCadastramentoProdutor == null)
            dataMaximaCadastramentoProdutor = new Date();
            
        return dataMaximaCadastramentoProdutor;
    }

    /**
     * Método getDataMaximaInicioExecucao.
     * @return Date
     */
    public Date getDataMaximaInicioExecucao()
    {
        if (dataMaximaInicioExecucao == null)
            dataMaximaInicioExecucao = new Date();
        return dataMaximaInicioExecucao;
    }

    /**
     * Método getDataMinimaInicioExecucao.
     * @return Date
     */
    public Date getDataMinimaInicioExecucao()
    {
        if (dataMinimaInicioExecucao == null)
            dataMinimaInicioExecucao = new Date();
        return dataMinimaInicioExecucao;
    }

    /**
     * Método getEnquadramentos.
     * @return Set
     */
    public Set getEnquadramentos()
    {
	// A null set, from construction or from setEnquadramentos(null), is replaced here by a new
	// empty set.
	if(enquadramentos == null)
	    enquadramentos = new HashSet(30);
        return enquadramentos;
    }

    /**
     * Método getId.
     * @return Long
     */
    public Long getId()
    {
        return id;
    }

    /**
     * Método getNumero.
     * @return String
     */
    public String getNumero()
    {
        return numero;
    }

    /**
     * Método getTermoResponsabilizacao.
     * @return String
     */
    public String getTermoResponsabilizacao()
    {
        return termoResponsabilizacao;
    }

    /**
     * Método removeEnquadramento.
     * @param enq
     */
    public void removeEnquadramento(Enquadramento enq)
    {
        // Uses the field, not the getter, so it throws NullPointerException if the set was never
        // created.
        if(enquadramentos.contains(enq)){
            enquadramentos.remove(enq);
            enq.setEdital(null);
        }
    }

    /**
     * Uses the field, not the defaulting getter, so an unset deadline makes compareTo throw
     * NullPointerException; the deadline itself counts, since compareTo returns 0 when now equals
     * it and the result is true.
     */
    public boolean antesDataFinalEntrega(){
	Date hoje = new Date();
	if(hoje.compareTo(dataFinalEntradaProjetos) <= 0)
	    return true;
	return false;
    }

    /**
     * Inclusive at the boundary; aposDataInicioJulgamentoFinal is the strict form, and the two
     * differ only when now equals the date to the millisecond.
     */
    public boolean depoisDataInicioJulgamentoFinal(){
	Date hoje = new Date();
	if(hoje.compareTo(dataInicioJulgamentoFinal) >= 0)
	    return true;
	return false;
    }
    
    /**
     * Open at both ends: true only strictly after the delivery deadline and strictly before
     * pre-analysis begins, the gap between the inclusive checks on either side.
     */
    public boolean entreDataFinalEntregaDataInicioPreAnalise(){
	Date hoje = new Date();
	if(hoje.compareTo(dataFinalEntradaProjetos) > 0 && hoje.compareTo(dataInicioPreAnalise) < 0)
	    return true;
	return false;
    }

    /**
     * Closed at both ends, so at the exact instant dataInicioCumprimentoExigencias both this and
     * the next predicate are true.
     */
    public boolean entreDataInicioPreAnaliseDataInicioCumprimentoExigencias(){
	Date hoje = new Date();
	if(hoje.compareTo(dataInicioPreAnalise) >= 0 && hoje.compareTo(dataInicioCumprimentoExigencias) <= 0)
	    return true;
	return false;
    }

    public boolean entreDataInicioCumprimentoExigenciasDataInicioAnalise(){
	Date hoje = new Date();
	if(hoje.compareTo(dataInicioCumprimentoExigencias) >= 0 && hoje.compareTo(dataInicioAnalise) <= 0)
	    return true;
	return false;
    }

    /**
     * Closed at both ends, like the previous phase check; an unset dataInicioAnalise makes
     * compareTo throw NullPointerException.
     */
    public boolean entreDataInicioAnaliseDataInicioJulgamentoFinal(){
	Date hoje = new Date();
	if(hoje.compareTo(dataInicioAnalise) >= 0 && hoje.compareTo(dataInicioJulgamentoFinal) <= 0)
	    return true;
	return false;
    }

    public boolean aposDataInicioJulgamentoFinal(){
	Date hoje = new Date();
	if(hoje.compareTo(dataInicioJulgamentoFinal) > 0)
	    return true;
	return false;
    }


    /**
     * Método setDataEdital.
     * @param date
     */
    public void setDataEdital(Date date)
    {
        dataEdital = date;
    }

    /**
     * Método setDataFinalEntradaProjetos.
     * @param date
     */
    public void setDataFinalEntradaProjetos(Date date)
    {
        dataFinalEntradaProjetos = date;
    }

    /**
     * Método setDataInicioAnalise.
     * @param date
     */
    public void setDataInicioAnalise(Date date)
    {
        dataInicioAnalise = date;
    }

    /**
     * Método setDataInicioCumprimentoExigencias.
     * @param date
     */
    public void setDataInicioCumprimentoExigencias(Date date)
    {
        dataInicioCumprimentoExigencias = date;
    }

    /**
     * Método setDataInicioJulgamentoFinal.
     * @param date
     */
    public void setDataInicioJulgamentoFinal(Date date)
    {
        dataInicioJulgamentoFinal = date;
    }

    /**
     * Método setDataInicioPreAnalise.
     * @param date
     */
    public void setDataInicioPreAnalise(Date date)
    {
        dataInicioPreAnalise = date;
    }

    /**
     * Método setDataLimiteTerminoExecucao.
     * @param date
     */
    public void setDataLimiteTerminoExecucao(Date date)
    {
        dataLimiteTerminoExecucao = date;
    }

    /**
     * Método setDataMaximaCadastramentoProdutor.
     * @param date
     */
    public void setDataMaximaCadastramentoProdutor(Date date)
    {
        dataMaximaCadastramentoProdutor = date;
    }

    /**
     * Método setDataMaximaInicioExecucao.
     * @param date
     */
    public void setDataMaximaInicioExecucao(Date date)
    {
        dataMaximaInicioExecucao = date;
    }

    /**
     * Método setDataMinimaInicioExecucao.
     * @param date
     */
    public void setDataMinimaInicioExecucao(Date date)
    {
        dataMinimaInicioExecucao = date;
    }

    /**
     * Método setEnquadramentos.
     * @param enquadramento
     */
    public void setEnquadramentos(Set enquadramento)
    {
        this.enquadramentos = enquadramento;
    }

    /**
     * Método setId.
     * @param id
     */
    public void setId(Long id)
    {
        this.id = id;
    }

    /**
     * Método setNumero.
     * @param numero
     */
    public void setNumero(String numero)
    {
        this.numero = numero;
    }

    /**
     * Método setTermoResponsabilizacao.
     * @param termoResponsabilizacao
     */
    public void setTermoResponsabilizacao(String termoResponsabilizacao)
    {
        this.termoResponsabilizacao = termoResponsabilizacao;
    }

    /**
     * Collects the enquadramentos whose AreaCultural equals the given area into a new set; it
     * reads the field directly and calls equals on each element's area, so an element with no area
     * throws NullPointerException.
     */
    public Set getEnquadramentos(AreaCultural area) {
        Set retorno = new HashSet(15);
        Iterator it = enquadramentos.iterator();
        while(it.hasNext()){
            Enquadramento enquadramento = (Enquadramento)it.next();
            if(enquadramento.getAreaCultural().equals(area))
		retorno.add(enquadramento);
        }
        return retorno;
    }

	/**
	 * Checks each consecutive pair in order and throws a MensagemException naming the first pair
	 * out of order, so it returns true or throws and never returns false. Through the defaulting
	 * getters, any unset date other than dataInicioAnalise is set to the current moment during the
	 * check.
	 */
	public boolean validarEdital() throws MensagemException
	{
		boolean retorno = false;
		if(this.getDataFinalEntradaProjetos().after(this.getDataEdital()))
		{
			if(this.getDataInicioPreAnalise().after(this.getDataFinalEntradaProjetos()))
			{
				if(this.getDataInicioCumprimentoExigencias().after(this.getDataInicioPreAnalise()))
				{
					// The null test is needed because getDataInicioAnalise has no default.
					if(this.getDataInicioAnalise() != null && this.getDataInicioAnalise().after(this.getDataInicioCumprimentoExigencias()))
					{
						if(this.getDataInicioJulgamentoFinal().after(this.getDataInicioAnalise()))
						{
							// The clone keeps dataEdital itself from moving. setMonth rolls past
							// December into the next year: September is index 8, plus 6 gives 14,
							// which is March of the next year. So an edital dated 10 September
							// lets final judgement start up to just before 10 March.
							Date prazo = (Date)this.getDataEdital().clone();
							prazo.setMonth(prazo.getMonth() + 6);
							if(this.getDataInicioJulgamentoFinal().before(prazo))
							{
								retorno = true;
							} else
							{
								throw new MensagemException("A data de início para o julgamento final não deve exceder 6 meses da data do edital!");
							}
						}else
						{
							throw new MensagemException("A data de início para o julgamento final deve ser maior que a data de início para a análise!");
						}		
					} else
					{
						throw new MensagemException("A data de início para a análise deve ser maior que a data de início para o cumprimento das exigências!");
					}
				} else
				{
					throw new MensagemException("A data de início para o cumprimento das exigências deve ser maior que a data de início da pré-análise!");							
				}
			} else
			{
				throw new MensagemException("A data de início da pré-análise deve ser maior que a data final da entrega dos projetos!");				
			}		
		} else
		{
			throw new MensagemException("A data final da entrega dos projetos deve ser maior que a data do edital!");							
		}
		return retorno;
	}

	/**
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	public int compareTo(Object objeto) {
		// Any non-Edital argument orders after this edital; both numeros must be non-null, or
		// String.compareTo throws NullPointerException.
		if (!(objeto instanceof Edital))
			return -1;
		Edital outro = (Edital) objeto;
		return numero.compareTo(outro.numero);
	}

	/**
	 * @return Returns the areasAtuacao.
	 */
	public Set getAreasAtuacao() {
		if(areasAtuacao == null)
			areasAtuacao = new HashSet(30);
		return areasAtuacao;
	}
	/**
	 * @param areasAtuacao The areasAtuacao to set.
	 */
	public void setAreasAtuacao(Set areasAtuacao) {
		this.areasAtuacao = areasAtuacao;
	}
	/**
	 * @return Returns the areasCulturais.
	 */
	public Set getAreasCulturais() {
		// Same lazy creation as the other two sets.
		if(areasCulturais == null)
			areasCulturais = new HashSet(30);
		
		return areasCulturais;
	}
	/**
	 * @param areasCulturais The areasCulturais to set.
	 */
	public void setAreasCulturais(Set areasCulturais) {
		this.areasCulturais = areasCulturais;
	}

	/**
	 * Returns a clone of the Object; the associated sets
	 * are copied, but not their elements.
	 *
	 * @return      a clone of the Object.
	 */
	public java.lang.Object clone()
	{

		// Builds the copy field by field instead of calling super.clone(). The elements of the
		// copied sets keep whatever edital they already reference, not the copy.
		Edital inst = new Edital();

		// Reads fields directly, so unset dates stay null in the copy instead of taking the
		// current moment.
		inst.dataEdital = (dataEdital == null ? null : (Date)dataEdital.clone());
		inst.dataFinalEntradaProjetos = (dataFinalEntradaProjetos == null ? null : (Date)dataFinalEntradaProjetos
			.clone());
		inst.dataInicioAnalise = (dataInicioAnalise == null ? null : (Date)dataInicioAnalise.clone());
		inst.dataInicioCumprimentoExigencias = (dataInicioCumprimentoExigencias == null ? null : (Date)dataInicioCumprimentoExigencias
			.clone());
		inst.dataInicioJulgamentoFinal = (dataInicioJulgamentoFinal == null ? null : (Date)dataInicioJulgamentoFinal
			.clone());
		inst.dataInicioPreAnalise = (dataInicioPreAnalise == null ? null : (Date)dataInicioPreAnalise.clone());
		inst.dataLimiteTerminoExecucao = (dataLimiteTerminoExecucao == null ? null : (Date)dataLimiteTerminoExecucao
			.clone());
		inst.dataMaximaCadastramentoProdutor = (dataMaximaCadastramentoProdutor == null ? null : (Date)dataMaximaCadastramentoProdutor
			.clone());
		inst.dataMaximaInicioExecucao = (dataMaximaInicioExecucao == null ? null : (Date)dataMaximaInicioExecucao
			.clone());
		inst.dataMinimaInicioExecucao = (dataMinimaInicioExecucao == null ? null : (Date)dataMinimaInicioExecucao
			.clone());
		inst.enquadramentos = (enquadramentos == null ? null : new HashSet(enquadramentos));
		inst.areasCulturais = (areasCulturais == null ? null : new HashSet(areasCulturais));
		inst.areasAtuacao = (areasAtuacao == null ? null : new HashSet(areasAtuacao));
		inst.id = (id == null ? null : new Long(id.longValue()));
		inst.numero = (numero == null ? null : new String(numero));
		inst.termoResponsabilizacao = (termoResponsabilizacao == null ? null : new String(termoResponsabilizacao));

		return inst;
	}

	public int hashCode()
	{
		int hashCode = 1;
		// Hashes numero alone, matching equals; when numero is null the result is 31 * 1 + 0 = 31.
		hashCode = 31 * hashCode + (numero == null ? 0 : numero.hashCode());
		return hashCode;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null)
			return false;
		// Comparing exact classes means an instance of a subclass never equals an Edital, even
		// with the same numero.
		if (o.getClass() != this.getClass())
			return false;
		final Edital castedObj = (Edital) o;
		return (numero == null ? castedObj.numero == null : numero.equals(castedObj.numero));
	}
}
