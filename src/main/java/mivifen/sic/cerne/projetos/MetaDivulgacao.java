/*
 * Concrete goal with a fixed divulgation description; its clone methods create a MetaDivulgacao
 * and fill it through the base copy methods.
 */
package mivifen.sic.cerne.projetos;

public class MetaDivulgacao extends Meta
{

    public MetaDivulgacao()
    {
        setDescricao("Divulga\347\343o");
    }

    public int compareTo(Meta o)
    {
        return super.compareTo(o);
    }

    public Object clone()
    {
        MetaDivulgacao inst = new MetaDivulgacao();
        super.copy(inst);
        return inst;
    }

    public Object clone(Projeto p)
    {
        MetaDivulgacao inst = new MetaDivulgacao();
        super.copy(inst, p);
        return inst;
    }
}
