/*
 * Orders installment descriptions by numero, ascending, for DescricaoParcela or
 * DescricaoParcelaFuncultura objects.
 */
package mivifen.sic.cerne.util;

import mivifen.sic.cerne.projetos.DescricaoParcela;
import mivifen.sic.cerne.projetos.DescricaoParcelaFuncultura;

import java.util.Comparator;

public class ComparatorParcela implements Comparator {

    public int compare(Object arg0, Object arg1) {
        int retorno = 0;    
        // The class of arg0 picks the branch and arg1 is cast to that same class, so both
        // arguments must share it; numeros 3 and 5 give -2.
        if(arg0 instanceof DescricaoParcela)
            retorno = ((DescricaoParcela)arg0).getNumero()-((DescricaoParcela)arg1).getNumero();
        else{
            DescricaoParcelaFuncultura d1 = ((DescricaoParcelaFuncultura)arg0);
            DescricaoParcelaFuncultura d2 = ((DescricaoParcelaFuncultura)arg1);    
            retorno = d1.getNumero()-d2.getNumero();
        }
        return retorno;
    }

}
