package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.editais.Enquadramento;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Ordered by numero, then titulo. Owns two sets, areaDeAtuacao and enquadramento, created on first
 * get.
 */
public class AreaCultural implements Serializable, Cloneable, Comparable
{

	public AreaCultural() {
	}

	public AreaCultural(String titulo) {
		this.titulo = titulo;
	}

	public void addAreaAtuacao(AreaAtuacao area) {
		// The back-reference is set before add because AreaAtuacao.hashCode includes areaCultural.
		// Setting it after add would leave the element hashed under the old value, and later
		// contains or remove would miss it.
		area.setAreaCultural(this);
		this.getAreaDeAtuacao().add(area);
	}

	public void addEnquadramento(Enquadramento enq) {
		// Same order as addAreaAtuacao: the element is complete before the set stores it.
		enq.setAreaCultural(this);
		this.getEnquadramento().add(enq);
	}

	public int compareTo(Object o) {
		if (o instanceof AreaCultural) {
			// The cast selects the typed overload below instead of recursing into this method.
			return this.compareTo((AreaCultural) o);
		} else {
			return -1;
		}
	} // compareTo() 

	/**
	 * Retorna a posicao de classificacao desse objeto, comparadas com outra area
	 * cultural, levando em conta o </code>numero</code> e o </code>titulo</code>, 
	 * respectivamente, para fins de ordenacao.
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(AreaCultural area) {
		int diferenca;

		// Example: numero 2 against 7 gives -5, so area 2 sorts first. titulo decides only on a
		// tie, and must then be non-null.
		diferenca = this.numero - area.numero;

		if (diferenca == 0) {
			diferenca = this.titulo.compareTo(area.titulo);
		}

		return diferenca;
	} // compareTo() //

	public Set getAreaDeAtuacao() {
		// This getter never returns null; a null given to setAreaDeAtuacao is replaced by an empty
		// set on the next call.
		if (this.areaDeAtuacao == null) {
			this.areaDeAtuacao = new HashSet(INITIAL);
		}
		return areaDeAtuacao;
	}

	public Edital getEdital() {
		return edital;
	}

	public Set getEnquadramento() {
		if (this.enquadramento == null) {
			this.enquadramento = new HashSet(INITIAL);
		} // end if
		
		return enquadramento;
	}

	public Long getId() {
		return id;
	}

	public int getNumero() {
		return numero;
	}

	public String getTitulo() {
		return titulo;
	}

	public void removeAreaAtuacao(AreaAtuacao area) {
		if(this.getAreaDeAtuacao().contains(area)) {
			this.getAreaDeAtuacao().remove(area);
			// Removed before the back-reference is cleared, since clearing first would change the
			// element's hashCode and remove would not find it.
			area.setAreaCultural(null);
		} // end if
	} // end removeAreaAtuacao()
	
	public void removeEnquadramento(Enquadramento enq) {
		if(this.getEnquadramento().contains(enq)) {
			this.getEnquadramento().remove(enq);
			enq.setAreaCultural(null);
		} // end if
	} // end removeEnquadramento()
	
	public void setAreaDeAtuacao(Set areaDeAtuacao) {
		this.areaDeAtuacao = areaDeAtuacao;
	} // end setAreaDeAtuacao()

	public void setEdital(Edital edital) {
		this.edital = edital;
	} // end setEdital() 

	public void setEnquadramento(Set enquadramento) {
		this.enquadramento = enquadramento;
	} //  end setEnquadramento()

	public void setId(Long id) {
		this.id = id;
	} // end setId() 

	public void setNumero(int numero) {
		this.numero = numero;
	} // end setNumero() 

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	} // end setTitulo() 

	/** Sobrecarga do objeto que retorna o nome, ao inves do endereco */
	public String toString() {
		// Example: numero 3 and titulo "Literatura" give "3 - Literatura"; a null titulo prints as
		// "null".
		String retorno = new StringBuilder(String.valueOf(this.numero)).append(" - ").append(this.titulo).toString();

		return retorno;
	} // end toString() 

	// Dimensao inicial da colecao de 
	// Areas de Atuacao </code>areaDeAtuacao</code> e
	// Enquadramentos </code>enquadramento</code>
	private static final int INITIAL = 30;

	// Estado atual da Area Cultural
	private Set areaDeAtuacao; // {@link AreaAtuacao}
	private Edital edital;
	private Set enquadramento; // {@link Enquadramento}
	private Long id;
	private int numero;
	private String titulo;
	// Set while equals runs: the atuações and enquadramentos compare their areaCultural back, and
	// that comparison ends here instead of recursing.
	private transient boolean comparando;

	public Object clone() 
	{
		
		AreaCultural inst = new AreaCultural();
		// New sets holding the same element objects: adding to the copy's set leaves this one
		// unchanged, but the elements are shared.
		inst.areaDeAtuacao = (this.areaDeAtuacao == null) ? null : new HashSet(this.areaDeAtuacao); 
		inst.edital = (this.edital == null) ? null : (Edital)this.edital.clone(); 
		inst.enquadramento = (this.enquadramento == null) ? null : new HashSet(this.enquadramento); 
		inst.id = (this.id == null) ? null : new Long(this.id.longValue()); 
		inst.numero = this.numero;
		inst.titulo = (this.titulo == null) ? null : new String(this.titulo); 

		return inst;
	}

	/**
	 * The sets are left out of the hash, while equals still compares them.
	 */
	public int hashCode() 
	{
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((edital == null) ? 0 : edital.hashCode());
		result = PRIME * result + numero;
		result = PRIME * result + ((titulo == null) ? 0 : titulo.hashCode());

		return result;
	}

	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj.getClass() != this.getClass())
			return false;
		if (comparando)
			return true;
		final AreaCultural castedObj = (AreaCultural) obj;
		comparando = true;
		try {
		return ((this.areaDeAtuacao == null) ? castedObj.areaDeAtuacao == null : this.areaDeAtuacao.equals(castedObj.areaDeAtuacao))
			&& ((this.edital == null) ? castedObj.edital == null : this.edital.equals(castedObj.edital))
			&& ((this.enquadramento == null) ? castedObj.enquadramento == null : this.enquadramento.equals(castedObj.enquadramento))
			&& (this.numero == castedObj.numero)
			&& ((this.titulo == null) ? castedObj.titulo == null : this.titulo.equals(castedObj.titulo));
		} finally {
			comparando = false;
		}
	}

}// end class AreaCultural
