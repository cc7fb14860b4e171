/*
 * Concrete goal with a fixed project-elaboration description; predefinidaAntes always returns
 * true, and the clone methods build a MetaElaboracaoProjetos filled by the base copy methods.
 */
package mivifen.sic.cerne.projetos;

public class MetaElaboracaoProjetos extends Meta
{

    public MetaElaboracaoProjetos()
    {
        setDescricao("Elabora\347\343o de Projetos");
    }

    public int compareTo(Meta o)
    {
        return super.compareTo(o);
    }

    public boolean predefinidaAntes()
    {
        return true;
    }

    public Object clone()
    {
        MetaElaboracaoProjetos inst = new MetaElaboracaoProjetos();
        super.copy(inst);
        return inst;
    }

    public Object clone(Projeto p)
    {
        MetaElaboracaoProjetos inst = new MetaElaboracaoProjetos();
        super.copy(inst, p);
        return inst;
    }
}
