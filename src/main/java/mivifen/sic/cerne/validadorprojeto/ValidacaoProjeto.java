/*
 * Base class for the project checks. Each subclass implements validar to return a result holding
 * its errors, and sets a priority from the constants below in its constructor. compareTo orders
 * checks by priority and then by description, so sorting a collection of checks puts them in the
 * order of these constants.
 */
package mivifen.sic.cerne.validadorprojeto;

import mivifen.sic.cerne.projetos.Projeto;

public abstract class ValidacaoProjeto implements Comparable {
    /**
     * Every subclass shown here overrides getDescricao with its own constant, so for those
     * subclasses this field is not what compareTo reads.
     */
    private String descricao;

    /**
     * Defaults to 0, which sorts before every constant below.
     */
    private int prioridade = 0;

    public static final int BEAN_PROJETO_PROPONENTE = 1;
    public static final int BEAN_PROJETO_EQUIPE = 2;
    public static final int BEAN_PROJETO_OBJETIVOS = 3;
    public static final int BEAN_PROJETO_ESTIMATIVA_RECEITA = 4;
    public static final int BEAN_PROJETO_PLANO_DISTRIBUICAO = 5;
    public static final int BEAN_PROJETO_COMPOSICAO_RECURSOS = 6;
    public static final int BEAN_PROJETO_ESTRATEGIA_ACAO = 7;
    public static final int BEAN_PROJETO_ORCAMENTO = 8;
    public static final int BEAN_PROJETO_CRONOGRAMA = 9;
    public static final int BEAN_PROJETO_TERMO_RESPONSABILIZACAO = 10;
    public static final int BEAN_PROJETO_PLANO_DIVULGACAO = 11;
    public static final int BEAN_PROJETO_LISTA_ANEXOS = 12;

    public abstract ResultadoValidacao validar(Projeto projeto);

    /**
     * Example: a check with priority 3 compared with one at 8 gives 3 - 8 = -5, so the first sorts
     * first. Two checks that both have priority 6 are ordered by their description strings. Any
     * object that is not a ValidacaoProjeto gives -1.
     */
    public int compareTo(Object o) {
        if (!(o instanceof ValidacaoProjeto))
            return -1;
        ValidacaoProjeto outra = (ValidacaoProjeto) o;
        if (getPrioridade() == outra.getPrioridade())
            return getDescricao().compareTo(outra.getDescricao());
        return getPrioridade() - outra.getPrioridade();
    }

    public int getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(int prioridade) {
        this.prioridade = prioridade;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
