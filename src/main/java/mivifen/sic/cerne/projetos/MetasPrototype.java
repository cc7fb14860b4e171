/*
 * Builds the five predefined goals, numbered 1 to 5, in a sorted set and hands them out in numero
 * order through getIterator.
 */
package mivifen.sic.cerne.projetos;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class MetasPrototype
{

    private Set metas;

    public MetasPrototype()
    {
        // A TreeSet made from an empty HashSet just orders by Meta.compareTo, that is by numero.
        metas = new TreeSet(new HashSet(5));
        inicializar();
    }

    /**
     * Calling this again adds nothing, because new goals numbered 1 to 5 compare equal to those
     * already held.
     */
    public void inicializar()
    {
        Meta meta = new MetaElaboracaoProjetos();
        meta.setNumero(1);
        metas.add(meta);
        meta = new MetaDivulgacao();
        meta.setNumero(2);
        metas.add(meta);
        meta = new MetaAdministracao();
        meta.setNumero(3);
        metas.add(meta);
        meta = new MetaImpostos();
        meta.setNumero(4);
        EtapaINSS etapaINSS = new EtapaINSS();
        etapaINSS.setNumero(1);
        meta.addEtapa(etapaINSS);
        metas.add(meta);
        meta = new MetaFiscalizacao();
        meta.setNumero(5);
        EtapaFiscalizacao etapaFiscalizacao = new EtapaFiscalizacao();
        meta.addEtapa(etapaFiscalizacao);
        metas.add(meta);
    }

    public Iterator getIterator()
    {
        return metas.iterator();
    }
}
