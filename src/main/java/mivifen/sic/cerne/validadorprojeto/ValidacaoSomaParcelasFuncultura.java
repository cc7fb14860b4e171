/*
 * Compares the Funcultura total of each Funcultura goal with the sum of its disbursement-schedule
 * installments. When the two differ, it adds an error naming the goal and giving the difference in
 * Brazilian currency. somaParcelasFuncultura adds the installment values and rounds the sum
 * half-even to two decimals, and validar subtracts that sum from the goal's Funcultura total. Each
 * comparison is printed to standard output. The constructor files the check under the schedule
 * priority, the same as the plain installment check, so sorting orders the two by description.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.ParcelaFunculturaMeta;
import mivifen.sic.cerne.projetos.Projeto;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;

public class ValidacaoSomaParcelasFuncultura extends ValidacaoProjeto {
    private static BigDecimal BIGZERO = new BigDecimal("0.00");

    static {
	BIGZERO.setScale(2);
    }

    private final static String descricao = "Soma do Valor das Parcelas do Cronograma de Desembolso";

    private static NumberFormat cf = NumberFormat
	    .getCurrencyInstance(new Locale("pt", "BR"));

    public ResultadoValidacao validar(Projeto projeto) {
	ResultadoValidacao retorno = new ResultadoValidacao(this);

	for (Iterator it = projeto.getMetasFuncultura().iterator(); it
		.hasNext();) {
	    Meta meta = (Meta) it.next();

	    // Only the project's Funcultura goals are checked, and each one is checked against its own
	    // disbursement installments.
	    BigDecimal diferenca = meta.getValorTotalFuncultura().subtract(
		    somaParcelasFuncultura(meta));
	    diferenca.setScale(2, BigDecimal.ROUND_HALF_EVEN);

	    
	    
	    // The printout includes the goal and the sign of its difference: -1, 0 or 1.
	    System.out.println("T: " + meta.getValorTotalFuncultura());
	    System.out.println("S: " + somaParcelasFuncultura(meta));
	    System.out.println("----------------------");
	    System.out.println("______________" + meta + " "
		    + diferenca.compareTo(BIGZERO));

	    // Example: a Funcultura total of 5,000.00 with installments of 2,500.00 and 2,600.00 sums
	    // to 5,100.00, so the difference is -100.00 and the message shows a negative amount.
	    if (diferenca.compareTo(BIGZERO) != 0) {
		retorno
			.adicionarErro("Soma das Parcelas do Cronograma de Desembolso da Meta "
				+ meta
				+ " Difere do Total do Funcultura por "
				+ cf.format(diferenca));
	    }
	}
	return retorno;
    }

    /**
     * A goal with no Funcultura installments gives 0.00.
     */
    private BigDecimal somaParcelasFuncultura(Meta meta) {
	BigDecimal soma = new BigDecimal("0.00");
	soma.setScale(2);
	for (Iterator it = meta.getParcelasFuncultura().iterator(); it.hasNext();) {
	    ParcelaFunculturaMeta parcela = (ParcelaFunculturaMeta) it.next();
	    soma = soma.add(parcela.getValor());
	}
	soma = soma.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	return soma;
    }

    public ValidacaoSomaParcelasFuncultura() {
	setPrioridade(BEAN_PROJETO_CRONOGRAMA);
    }

    public String getDescricao() {
	return descricao;
    }
}
