/*
 * For each resource source numbered 1 to 7, compares the source's informed value with the total of
 * the stages assigned to it. Any difference adds an error naming the source and giving the
 * difference in Brazilian currency. The constructor uses the resource composition priority, the
 * same as the Funcultura amount check, so sorting orders the two by description.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class ValidacaoValoresFontesRecurso extends ValidacaoProjeto {
    private static BigDecimal BIGZERO = new BigDecimal("0.00");
    static {
        BIGZERO.setScale(2);
    }
    
    private final static String descricao = "Valores das Fontes de Recurso";
    
    private static NumberFormat cf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
    
    public ValidacaoValoresFontesRecurso() {
	setPrioridade(BEAN_PROJETO_COMPOSICAO_RECURSOS);
    }

    public ResultadoValidacao validar(Projeto projeto) {
	ResultadoValidacao retorno = new ResultadoValidacao(this);
	
	// Sources are indexed from 1, and the loop covers indexes 1 through 7.
	for (int i = 1; i < 8; i++) {
	    BigDecimal valorFonte = projeto.getFonteRecurso(i).getValorInformado();
	    BigDecimal valorEtapas = projeto.getTotalEtapas(i);
	    // Example: source 3 informed as 10,000.00 with stages totaling 9,500.00 gives a difference
	    // of 500.00 and adds an error. A zero difference at any scale passes, because compareTo
	    // ignores scale.
	    BigDecimal diferenca = valorFonte.subtract(valorEtapas);
	    diferenca.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	    if (diferenca.compareTo(BIGZERO) != 0) {
		retorno.adicionarErro("Valor da Fonte " + projeto.getFonteRecurso(i) + " difere da soma das Etapas por " + cf.format(diferenca));
	    }
	}
	return retorno;
    }

    public String getDescricao() {
	return descricao;
    }
}
