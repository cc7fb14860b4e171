/*
 * Names a transfer form by its title alone: ordering, equality and hashing all use titulo and
 * ignore id. Two forms with equal titles are therefore interchangeable in sets and maps.
 * validarFormaRepasse rejects an empty title, and clone yields a separate copy.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.util.MensagemException;

import java.io.Serializable;

public class FormaDeRepasse implements Serializable, Cloneable, Comparable {

    private Long id;

    private String titulo;

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o) {
        // This form sorts before any object of another type; both titles must be non-null or the
        // comparison throws.
        if (!(o instanceof FormaDeRepasse))
            return -1;
        
        FormaDeRepasse outra = (FormaDeRepasse) o;
        return this.titulo.compareTo(outra.titulo);
    }    

    public Long getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitulo(String descricao) {
        this.titulo = descricao;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new String(titulo);
    }
    
    public boolean validarFormaRepasse() throws MensagemException {
        boolean retorno = false;
        // Never returns false: an empty title raises MensagemException instead, and the title must
        // be non-null for the check to run.
        if (!this.getTitulo().equals(""))
        	retorno = true;
        else
            throw new MensagemException ("A descrição da forma de repasse deve ser preenchida!");
        return retorno;
    }

    public int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + (titulo==null ? 0 : titulo.hashCode());
        return hashCode;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if(o.getClass() != this.getClass())
            return false;
        FormaDeRepasse castedObj = (FormaDeRepasse)o;
        return (titulo == null ? castedObj.titulo == null : titulo.equals(castedObj.titulo));
    }

    public Object clone() {
        FormaDeRepasse inst = new FormaDeRepasse();
        // The copy carries the id too, although equals and hashCode ignore it.
        inst.id = (this.id == null ? null : new Long(this.id.longValue()));
        inst.titulo = (this.titulo == null ? null : new String(this.titulo));
        return inst;
    }
}
