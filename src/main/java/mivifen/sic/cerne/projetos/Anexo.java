/*
 * Holds one attachment of a Projeto: document text, notes, a verified flag and an integer position
 * that alone decides sort order through compareTo. The two clone methods build a new Anexo field
 * by field, and the one taking a Projeto lets a caller point the copy at another project.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.util.InterfaceEntidadeOrdenada;

import java.io.Serializable;

public class Anexo implements Serializable, Comparable, InterfaceEntidadeOrdenada, Cloneable
{
    
    /*
     * Sobrescreve a funcao padrao (Menor x Maior)
     * (assume que se um dos objetos nao for do tipo Anexo, o objeto e maior que 
     * o objeto atual) 
     */
    public int compareTo(Object o)
    {
        // A non-Anexo argument yields -1, ranking this attachment before it.
        if (!(o instanceof Anexo))
        {
            return -1;
        } // end if
        
        Anexo outro = (Anexo)o;
        // Ordering uses only posicao, by subtraction: positions 3 and 5 give -2, so the attachment
        // at 3 comes first, and equal positions give 0 whatever the other fields hold.
        return this.posicao - outro.posicao;
    } // end compareTo() //

    public String getDocumento()
    {
        return documento;
    }

    public Long getId()
    {
        return id;
    }

    public String getObservacoes()
    {
        return observacoes;
    }

    public int getPosicao()
    {
        return posicao;
    }

    public Projeto getProjeto()
    {
        return projeto;
    }

    public boolean isVerificado()
    {
        return verificado;
    }

    public void setDocumento(String documento)
    {
        this.documento = documento;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setObservacoes(String observacoes)
    {
        this.observacoes = observacoes;
    }

    public void setPosicao(int posicao)
    {
        this.posicao = posicao;
    }

    public void setProjeto(Projeto projeto)
    {
        this.projeto = projeto;
    }

    public void setVerificado(boolean verificado)
    {
        this.verificado = verificado;
    }

	// Estado atual do Anexo
	private String documento;
	private Long id;
	private String observacoes;
	private int posicao;
	private Projeto projeto;
	private boolean verificado = false;
	
	public Object clone() 
	{
		// The copy receives documento, observacoes, posicao, projeto and verificado, while id
		// stays unset, so the copy carries a null id.
		Anexo inst = new Anexo();
		inst.documento = (this.documento == null) ? null : new String(this.documento); 
		inst.observacoes = (this.observacoes == null) ? null : new String(this.observacoes); 
		inst.posicao = this.posicao;
		// The project reference is shared with the original; the cast creates no new object.
		inst.projeto = (this.projeto == null) ? null : (Projeto)this.projeto; 
		inst.verificado = this.verificado;
		
		return inst;
	}
	
	public Object clone(Projeto projeto) {
		Anexo inst = new Anexo();
		inst.documento = (this.documento == null) ? null : new String(this.documento); 
		inst.observacoes = (this.observacoes == null) ? null : new String(this.observacoes); 
		inst.posicao = this.posicao;
		// The supplied projeto is used only when the original already has a project; if
		// this.projeto is null the copy's project stays null whatever is passed.
		inst.projeto = (this.projeto == null) ? null : (Projeto)projeto; 
		inst.verificado = this.verificado;
		
		return inst;
	}
}
