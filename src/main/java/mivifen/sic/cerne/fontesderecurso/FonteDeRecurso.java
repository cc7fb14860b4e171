/*
 * Represents a funding source made of an integer number and a description. The number alone drives
 * ordering, equality and hashing, and toString shows it zero-padded. clone builds a fresh instance
 * holding its own copies of both fields. FonteDeRecursoPrototype.armazenar relies on this, so it
 * stores copies rather than the caller's objects.
 */
package mivifen.sic.cerne.fontesderecurso;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FonteDeRecurso implements Serializable, Cloneable, Comparable {
    
    /**
     * Pads to at least three digits, so number 6 prints as "006" and 12 as "012".
     */
    private static NumberFormat formatadorNumero = new DecimalFormat("000");
    /**
     * Número da Fonte de Recurso que Representa o Financiamento Pleiteado ao FUNCULTURA
     *
     */
    public static final int FONTE_FUNCULTURA = 6;
    
    private Integer numero;
    private String descricao;
   
    /**
     * Cria uma nova instância de FonteDeRecurso 
     */
    public FonteDeRecurso(Integer numero, String descricao) {
        this.numero = numero;
        this.descricao = descricao;
    }
    
    public FonteDeRecurso() {
    }
    
    public Integer getNumero() {
        return numero;
    }
    
    public void setNumero(Integer numero) {
        this.numero = numero;
    }
    
    public String getDescricao() {
        return descricao;
    }
    
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    
    public int compareTo(Object obj) {
        int diferenca = 0;
        if(obj instanceof FonteDeRecurso) {
            FonteDeRecurso fonte = (FonteDeRecurso)obj;
            // Orders by number alone: 2 against 5 gives -1, and 5 against 5 gives 0. Any object
            // that is not a FonteDeRecurso compares as 0. Both numbers must be non-null.
            if (getNumero().intValue() < fonte.getNumero().intValue())
                diferenca = -1;
            else
                if (getNumero().intValue() > fonte.getNumero().intValue())
                    diferenca = 1;
                else
                    diferenca = 0;
        }
        return diferenca;
    }
    
    public boolean equals(Object obj) {
        if (obj == this) return (true);
        if (!(obj instanceof FonteDeRecurso)) return (false);
        FonteDeRecurso outro = (FonteDeRecurso)obj;
        // Sources with the same number are equal whatever their descriptions. Without a number, an
        // instance equals only itself, which matches hashCode's fallback to the identity hash.
        return (numero == null ? this == outro : numero.equals(outro.numero));
    }
    
    public int hashCode() {
        int hash;
        if (numero == null)
            hash = super.hashCode();
        else
            hash = numero.hashCode();         
        return hash;
    }
    
    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append(getNumeroFormatado()).append(" - ").append(descricao);
        return s.toString();
    }
    
    private String getNumeroFormatado() {
    	return formatadorNumero.format(numero);
    }
    
    public boolean isFuncultura() {
    	// True only when the number is FONTE_FUNCULTURA (6). The number must be set.
    	if (numero.intValue() == FONTE_FUNCULTURA)
    		return true;
    	else
    		return false;
    }
    
    public Object clone() {
    	FonteDeRecurso fonteDeRecurso = new FonteDeRecurso();
    	fonteDeRecurso.numero = (numero==null?null:new Integer(numero.intValue()));
    	fonteDeRecurso.descricao = (descricao==null?null:new String(descricao));
    	return fonteDeRecurso;
    }
}
