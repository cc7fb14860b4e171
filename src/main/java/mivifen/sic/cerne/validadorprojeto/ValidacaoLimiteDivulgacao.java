/*
 * Caps the share of Funcultura money that publicity may take, reading the limit percent from the
 * Divulgacao.Limite key in ParametrosGerais. Two checks run and may both report: one divides the
 * MetaDivulgacao total by the project's Funcultura total, the other compares the meta described
 * "Divulgação" with the sum over getMetasFuncultura. A zero Funcultura total replaces the first
 * check with FONTE_FUNCULTURA_VALOR_ZERO.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.parametros.ParametrosGerais;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.MetaDivulgacao;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.cerne.util.TypeFactory;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;

public class ValidacaoLimiteDivulgacao extends ValidacaoProjeto{

    private static String descricao = "Limite para Divulgação";

    public ResultadoValidacao validar(Projeto projeto) {
        ResultadoValidacao retorno = new ResultadoValidacao(this);
        
        BigDecimal divulgacaoFuncultura = new BigDecimal(0);
        Iterator i = projeto.getMetas().iterator();
        
        // When several metas have this description the last one wins; with none the amount stays
        // zero.
        while (i.hasNext())
        {
        	Meta meta = (Meta) i.next();
        	if (meta.getDescricao().equals("Divulgação"))
        		divulgacaoFuncultura = meta.getValorTotalFuncultura();
        }	
        
        Iterator iterator = projeto.getMetasFuncultura().iterator();
        BigDecimal totalProjetoFuncultura = new BigDecimal(0);
        while (iterator.hasNext())
        {
        	Meta m = (Meta) iterator.next();
        	totalProjetoFuncultura = totalProjetoFuncultura.add(m.getValorTotalFuncultura());
        }
        ParametrosGerais.getInstance().load();
        // Read as a plain percent for the second check; null or empty text gives 0 through
        // newDouble.
        Double percentualDivulgacao = TypeFactory.newDouble(ParametrosGerais.getInstance()
        		.getProperties().getProperty("Divulgacao.Limite"));
        String lim = ParametrosGerais.getInstance().getProperties().getProperty("Divulgacao.Limite");
        BigDecimal limite;
        // Here the percent is taken as a fraction: 30 gives 0.3, which is also the value used when
        // the key is missing.
        if (lim == null)
        	limite = new BigDecimal ("0.3");
        else
        {
        	double dlim = Double.parseDouble(lim);
        	limite = BigDecimal.valueOf(dlim / 100);
        }
        
        BigDecimal valorDivulgacao = getMetaDivulgacao(projeto).getValorTotalFuncultura();
        BigDecimal totalFuncultura = projeto.getTotalMetasFuncultura();
        
        if (totalFuncultura.doubleValue()==0)
        	retorno.adicionarErro(ResultadoValidacao.FONTE_FUNCULTURA_VALOR_ZERO);
        else
        {
        	// The ratio is rounded to 2 places before comparing, so 3049 over 10000 becomes 0.30
        	// and passes a 0.3 limit, while 3100 over 10000 gives 0.31 and fails.
        	BigDecimal porcentagem = valorDivulgacao.divide(totalFuncultura, 2, BigDecimal.ROUND_HALF_EVEN);
	        // The message shows limite as a percent in the default locale's number format, so 0.3
	        // prints as 30.
	        if (porcentagem.compareTo(limite)>0)
	            retorno.adicionarErro("Divulgação supera o Limite de " + NumberFormat.getNumberInstance().format(limite.doubleValue()*100)
	            			          + "%");    
        }
        
        // Compared without rounding: with percent 30 and a summed total of 10000 the cap is 3000,
        // so 3000.01 fails; the message prints the percent with a comma, as in 30,0.
        if (divulgacaoFuncultura.doubleValue() > (totalProjetoFuncultura.doubleValue() * percentualDivulgacao / 100))
        	retorno.adicionarErro("Total das Despesas de Divulgação Incentivadas pelo Funcultura Ultrapassou o Limite de " 
        			+ percentualDivulgacao.toString().replace('.', ',') + "% do Total do Projeto!");
        
        return retorno;
    }
    
    private MetaDivulgacao getMetaDivulgacao(Projeto projeto){
        // Returns the last MetaDivulgacao among getMetas, or null when there is none.
        MetaDivulgacao retorno = null;
        Iterator it = projeto.getMetas().iterator();
        while(it.hasNext()){
            Meta meta = (Meta) it.next();
            System.out.println(meta.getClass());
            if(meta instanceof MetaDivulgacao)
                retorno = (MetaDivulgacao) meta;
        }
        return retorno;
    }

    public ValidacaoLimiteDivulgacao(){
        this.setPrioridade(8);
    }

    public String getDescricao() {
        return descricao;
    }
}
