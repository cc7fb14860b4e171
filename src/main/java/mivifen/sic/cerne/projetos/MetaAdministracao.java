/*
 * Concrete goal whose constructor fixes the administration description; both clone methods build a
 * MetaAdministracao, fill it through the base copy methods and return it.
 */
package mivifen.sic.cerne.projetos;

public class MetaAdministracao extends Meta
{

    public MetaAdministracao()
    {
        setDescricao("Administra\347\343o");
    }

    public int compareTo(Meta o)
    {
        return super.compareTo(o);
    }

    public Object clone()
    {
        MetaAdministracao inst = new MetaAdministracao();
        super.copy(inst);
        return inst;
    }

    public Object clone(Projeto p)
    {
        MetaAdministracao inst = new MetaAdministracao();
        super.copy(inst, p);
        return inst;
    }
}
