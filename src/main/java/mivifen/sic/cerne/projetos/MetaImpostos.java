/*
 * Concrete goal described as Encargos e Impostos, the description for which setEtapas strips
 * EtapaCPMF steps; clones are filled by the base copy methods.
 */
package mivifen.sic.cerne.projetos;

public class MetaImpostos extends Meta
{

    public MetaImpostos()
    {
        setDescricao("Encargos e Impostos");
    }

    public int compareTo(Meta o)
    {
        return super.compareTo(o);
    }

    public Object clone()
    {
        MetaImpostos inst = new MetaImpostos();
        super.copy(inst);
        return inst;
    }

    public Object clone(Projeto p)
    {
        MetaImpostos inst = new MetaImpostos();
        super.copy(inst, p);
        return inst;
    }
}
