/*
 * Describes an area of activity with a titulo and free-text exigencias, grouped under an
 * AreaCultural and an Edital. Sorting groups entries by their AreaCultural first and then by
 * titulo. Equality and hashing compare the cultural area, edital, titulo and exigencias, and leave
 * id out.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.editais.Edital;

import java.io.Serializable;

public class AreaAtuacao implements Serializable, Comparable, Cloneable
{
	public AreaAtuacao()
	{
	}

	public AreaAtuacao(String titulo)
	{
		this.titulo = titulo;
	}

	public int compareTo(Object o)
	{
		// Non-AreaAtuacao arguments return -1, and matching ones go to the typed overload below.
		if (o instanceof AreaAtuacao)
		{
			return this.compareTo((AreaAtuacao) o);
		}
		else
		{
			return -1;
		}
	} // compareTo() 
	
	/**
	 * Retorna a posicao de classificacao, comparadas com outra area de
	 * atuacao, usada no ordenamento das {@link AreaAtuacao}, pois assume que
	 * as areas de atuacao com a mesma area cultural devem estar juntas, 
	 * alem de ordena-las pelo </code>titulo</code>.
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */ 
	public int compareTo(AreaAtuacao area)
	{
		int diferenca;
		
		// AreaCultural.compareTo ranks by its numero and then its titulo, so entries under
		// cultural area 1 precede those under area 2 before titulo is consulted; both objects need
		// a non-null areaCultural, and on a tie a non-null titulo.
		diferenca = this.areaCultural.compareTo(area.areaCultural);
		
		if (diferenca == 0)
		{
			diferenca = this.titulo.compareTo(area.titulo);
		}
		
		return diferenca;
	} // compareTo() //

	public AreaCultural getAreaCultural()
	{
		return areaCultural;
	}

	public Edital getEdital()
	{
		return edital;
	}
	
	public Long getId()
	{
		return id;
	}

	public String getTitulo()
	{
		return titulo;
	}

	public String getExigencias()
	{
		return exigencias;
	}

	public void setAreaCultural(AreaCultural areaCultural)
	{
		this.areaCultural = areaCultural;
	}

	public void setEdital(Edital edital)
	{
		this.edital = edital;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setTitulo(String titulo)
	{
		this.titulo = titulo;
	}

	public void setExigencias(String exigencias)
	{
		this.exigencias = exigencias;
	}
	
	public String toString()
	{
		// Returns only the titulo, so a null titulo yields null here.
		return this.titulo;
	}
	

	// Estado atual da Area de Atuacao
	private AreaCultural areaCultural;
	private Edital edital;
	private Long id;
	private String titulo;
	private String exigencias;
	
	public Object clone() 
	{
		AreaAtuacao inst = new AreaAtuacao();
		// The cultural area and edital are cloned, so changes made through the copy's references
		// do not reach the original's objects; id is copied into a new Long.
		inst.areaCultural = (this.areaCultural == null) ? null : (AreaCultural)this.areaCultural.clone(); 
		inst.edital = (this.edital == null) ? null : (Edital)this.edital.clone(); 
		inst.id = (this.id == null) ? null : new Long(this.id.longValue()); 
		inst.titulo = (this.titulo == null) ? null : new String(this.titulo); 
		inst.exigencias = (this.exigencias == null) ? null : new String(this.exigencias); 
		
		return inst;
	}

	public int hashCode() 
	{
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((this.areaCultural == null) ? 0 : this.areaCultural.hashCode());
		result = PRIME * result + ((this.edital == null) ? 0 : this.edital.hashCode());
		result = PRIME * result + ((this.titulo == null) ? 0 : this.titulo.hashCode());
		result = PRIME * result + ((this.exigencias == null) ? 0 : this.exigencias.hashCode());
		
		return result;
	}

	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so an instance of a subclass never equals an
		// AreaAtuacao.
		if (obj.getClass() != this.getClass())
			return false;
		final AreaAtuacao castedObj = (AreaAtuacao) obj;
		// areaCultural.equals compares that area's own set of atuações, which may hold this
		// object; AreaCultural ends that loop with its comparando flag.
		return ((this.areaCultural == null) ? castedObj.areaCultural == null : this.areaCultural.equals(castedObj.areaCultural))
			&& ((this.edital == null) ? castedObj.edital == null : this.edital.equals(castedObj.edital))
			&& ((this.titulo == null) ? castedObj.titulo == null : this.titulo.equals(castedObj.titulo))
			&& ((this.exigencias == null) ? castedObj.exigencias == null : this.exigencias.equals(castedObj.exigencias));
	}
}
