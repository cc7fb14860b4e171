/*
 * Holds one bracket of an Edital for an AreaCultural: title, description, a limit amount (valor)
 * and a percentage tolerance over that limit. getValorMaximo raises the limit by the tolerance,
 * and toString prints the title with the limit using a comma as decimal separator. Instances sort
 * by cultural area and then by title. equals and hashCode compare every field except id, and clone
 * copies the linked AreaCultural and Edital through their own clone methods.
 */
package mivifen.sic.cerne.editais;

import mivifen.sic.cerne.projetos.AreaCultural;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Esta classe é usada pelo módulo de editais.
 *
 */
public class Enquadramento
	implements Serializable, Cloneable, Comparable
{
	//	 fields
	private AreaCultural areaCultural;
	private String descricao;
	private Edital edital;
	private Long id;
	private String titulo;
	private BigDecimal tolerancia;
	private BigDecimal valor;

	// constructors
	public Enquadramento()
	{
		// Only the no-argument constructor starts both amounts at zero with scale 2; the titled
		// constructors leave tolerancia and valor null until their setters are called.
		this.tolerancia = new BigDecimal("0.00");
		this.valor = new BigDecimal("0.00");
	}

	public Enquadramento(String titulo)
	{
		this.titulo = titulo;
	}

	public Enquadramento(String titulo, String descricao)
	{
		this.titulo = titulo;
		this.descricao = descricao;
	}

	// property accessors
	public AreaCultural getAreaCultural()
	{
		return this.areaCultural;
	}

	public String getDescricao()
	{
		return this.descricao;
	}

	public Edital getEdital()
	{
		return this.edital;
	}

	public Long getId()
	{
		return this.id;
	}

	public String getTitulo()
	{
		return this.titulo;
	}

	public BigDecimal getTolerancia()
	{
		return this.tolerancia;
	}

	public BigDecimal getValor()
	{
		return this.valor;
	}

	public void setAreaCultural(AreaCultural areaCultural)
	{
		this.areaCultural = areaCultural;
	}

	public void setDescricao(String descricao)
	{
		this.descricao = descricao;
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

	public void setTolerancia(BigDecimal tolerancia)
	{
		this.tolerancia = tolerancia;
	}

	public void setValor(BigDecimal valor)
	{
		this.valor = valor;
	}

    public String toString()
    {
       // Every dot in the amount text becomes a comma, so titulo "Teatro" with valor 1500.50 gives
       // "Teatro........ Limite R$1500,50".
       String retorno = this.titulo
                         +"........ Limite R$"+ this.valor.toString().replaceAll("\\.", ",");

       return retorno;

    }

    public int compareTo(Object o)
    {
       // The raw Comparable contract is met by delegating to the typed overload; any other
       // argument type, including null, ranks this instance first with -1.
       if(o instanceof Enquadramento)
          return compareTo((Enquadramento)o);
       return -1;

    }

    public int compareTo(Enquadramento e)
    {

       // The cultural area decides first and the title only breaks ties, so two brackets in the
       // same area are ordered by titulo.
       int diferenca = this.areaCultural.compareTo(e.areaCultural);
       if(diferenca == 0)
          diferenca = this.titulo.compareTo(e.titulo);
       return diferenca;

    }

    /**
     * Retorna o valor acrescido da tolerância percentual, quando esta não for negativa.
     */
    public BigDecimal getValorMaximo()
    {

       // Example: valor 1000.00 with tolerancia 10.00 gives a factor of 1.100000 and returns
       // 1100.00000000. A tolerance of zero returns valor times 1.000000, and a negative one returns valor
       // unchanged.
       if(this.tolerancia.doubleValue() >= 0)
       {

          // The percentage is divided to six decimal places with half-even rounding, so a
          // tolerance of 12.3456789 becomes a factor of 0.123457 before 1.00 is added.
          BigDecimal fator = this.tolerancia.divide(new BigDecimal("100.00"),6,BigDecimal.ROUND_HALF_EVEN);
          fator = fator.add(new BigDecimal("1.00"));
          return this.valor.multiply(fator);

       }
       else
          return this.valor;

    }

    public Object clone()
    {

       Enquadramento inst = new Enquadramento();

       // BigDecimal is immutable, so tolerancia and valor can share the original references, while
       // the linked objects and strings get their own copies.
       inst.areaCultural = (this.areaCultural == null?null:(AreaCultural) this.areaCultural.clone());
       inst.descricao = (this.descricao == null?null:new String(this.descricao));
       inst.edital = (this.edital == null?null:(Edital) this.edital.clone());
       inst.id = (this.id == null?null:new Long(this.id.longValue()));
       inst.titulo = (this.titulo == null?null:new String(this.titulo));
       inst.tolerancia = (this.tolerancia == null?null:tolerancia);
       inst.valor = (this.valor == null?null:valor);
       return inst;

    }

	public int hashCode() {
		final int PRIME = 31;
		// Built from the same six fields as equals, leaving id out, so equal instances hash alike
		// even when their ids differ.
		int hashCode = 1;
		hashCode = PRIME * hashCode + ((this.areaCultural == null) ? 0 : this.areaCultural.hashCode());
		hashCode = PRIME * hashCode + ((this.descricao == null) ? 0 : this.descricao.hashCode());
		hashCode = PRIME * hashCode + ((this.edital == null) ? 0 : this.edital.hashCode());
		hashCode = PRIME * hashCode + ((this.titulo == null) ? 0 : this.titulo.hashCode());
		hashCode = PRIME * hashCode + ((this.tolerancia == null) ? 0 : this.tolerancia.hashCode());
		hashCode = PRIME * hashCode + ((this.valor == null) ? 0 : this.valor.hashCode());
		return hashCode;
	}
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (o.getClass() != this.getClass())
			return false;
		final Enquadramento castedObj = (Enquadramento)o;
		// BigDecimal.equals also compares scale, so a valor of 10.0 and one of 10.00 make two
		// otherwise identical instances unequal.
		return ((this.areaCultural == null) ? (castedObj.areaCultural == null) : this.areaCultural.equals(castedObj.areaCultural))
			&& ((this.descricao == null) ? (castedObj.descricao == null) : this.descricao.equals(castedObj.descricao))
			&& ((this.edital == null) ? (castedObj.edital == null) : this.edital.equals(castedObj.edital))
			&& ((this.titulo == null) ? (castedObj.titulo == null) : this.titulo.equals(castedObj.titulo))
			&& ((this.tolerancia == null) ? (castedObj.tolerancia == null) : this.tolerancia.equals(castedObj.tolerancia))
			&& ((this.valor == null) ? (castedObj.valor == null) : this.valor.equals(castedObj.valor));
	}
}
