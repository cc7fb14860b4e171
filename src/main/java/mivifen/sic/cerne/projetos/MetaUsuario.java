/*
 * Goal with an empty description, the one isTipoUsuario recognizes by its class; its clone methods
 * create a MetaUsuario filled by the base copy methods.
 */
package mivifen.sic.cerne.projetos;

public class MetaUsuario extends Meta
{

    public MetaUsuario()
    {
        setDescricao("");
    }

    public int compareTo(Meta o)
    {
        return super.compareTo(o);
    }

    public Object clone()
    {
        MetaUsuario inst = new MetaUsuario();
        super.copy(inst);
        return inst;
    }

    public Object clone(Projeto p)
    {
        MetaUsuario inst = new MetaUsuario();
        super.copy(inst, p);
        return inst;
    }
}
