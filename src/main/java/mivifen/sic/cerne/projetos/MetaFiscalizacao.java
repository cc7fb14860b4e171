/*
 * Concrete goal with a fixed inspection description; predefinidaDepois always returns true, and
 * both clone methods create a MetaFiscalizacao filled by the base copy methods.
 */
package mivifen.sic.cerne.projetos;

public class MetaFiscalizacao extends Meta
{

    public MetaFiscalizacao()
    {
        setDescricao("Fiscaliza\347\343o");
    }

    public int compareTo(Meta o)
    {
        return super.compareTo(o);
    }

    public boolean predefinidaDepois()
    {
        return true;
    }

    public Object clone()
    {
        MetaFiscalizacao inst = new MetaFiscalizacao();
        super.copy(inst);
        return inst;
    }

    public Object clone(Projeto p)
    {
        MetaFiscalizacao inst = new MetaFiscalizacao();
        super.copy(inst, p);
        return inst;
    }
}
