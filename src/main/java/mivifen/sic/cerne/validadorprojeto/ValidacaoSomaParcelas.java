/*
 * Compares each goal's total value with the sum of its installments. When the two differ, it adds
 * an error naming the goal and giving the difference in Brazilian currency. somaParcelas adds the
 * installment values and rounds the sum half-even to two decimals, and validar subtracts that sum
 * from the goal's total. The values for each goal are also printed to standard output. The
 * constructor files the check under the schedule priority.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.ParcelaMeta;
import mivifen.sic.cerne.projetos.Projeto;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;

public class ValidacaoSomaParcelas extends ValidacaoProjeto {
    /**
     * Zero at two decimals. The checks use compareTo, which ignores scale, so a zero difference
     * matches it at any scale.
     */
    private static BigDecimal BIGZERO = new BigDecimal("0.00");

    static {
	BIGZERO.setScale(2);
    }

    private final static String descricao = "Soma do Valor das Parcelas";

    private static NumberFormat cf = NumberFormat
	    .getCurrencyInstance(new Locale("pt", "BR"));

    public ResultadoValidacao validar(Projeto projeto) {
	ResultadoValidacao retorno = new ResultadoValidacao(this);

	for (Iterator it = projeto.getMetas().iterator(); it.hasNext();) {
	    Meta meta = (Meta) it.next();

	    System.out.println("T: " + meta.getValorTotal());
	    System.out.println("S: " + somaParcelas(meta));
	    System.out.println("----------------------");
	    
	    BigDecimal diferenca = meta.getValorTotal().subtract(
		    somaParcelas(meta));
	    diferenca.setScale(2, BigDecimal.ROUND_HALF_EVEN);

	    // Example: a total of 1,000.00 with installments of 400.00 and 599.99 gives a difference
	    // of 0.01, which adds an error showing that amount formatted in Brazilian reais.
	    if (diferenca.compareTo(BIGZERO) != 0) {
		retorno.adicionarErro("Soma das Parcelas da Meta " + meta
			+ " Difere do Total por " + cf.format(diferenca));
	    }
	}
	return retorno;
    }

    /**
     * A goal with no installments gives 0.00.
     */
    private BigDecimal somaParcelas(Meta meta) {
	BigDecimal soma = new BigDecimal("0.00");
	soma.setScale(2);
	for (Iterator it = meta.getParcelas().iterator(); it.hasNext();) {
	    ParcelaMeta parcela = (ParcelaMeta) it.next();
	    soma = soma.add(parcela.getValor());
	}
	soma = soma.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	return soma;
    }

    public ValidacaoSomaParcelas() {
	setPrioridade(BEAN_PROJETO_CRONOGRAMA);
    }

    public String getDescricao() {
	return descricao;
    }
}
