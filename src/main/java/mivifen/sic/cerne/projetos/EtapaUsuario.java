/*
 * Plain user-entered step with an empty description; its ordering and copying come straight from
 * Etapa, and clone produces a new EtapaUsuario.
 */
package mivifen.sic.cerne.projetos;

public class EtapaUsuario extends Etapa {

    public EtapaUsuario() {
        setDescricao("");
    }

    public int compareTo(Etapa e) {
        return super.compareTo(e);
    }
    
    public Object clone(Meta meta) {
        EtapaUsuario inst = new EtapaUsuario();
        this.copy(inst, meta);
        return inst;
    }
}
