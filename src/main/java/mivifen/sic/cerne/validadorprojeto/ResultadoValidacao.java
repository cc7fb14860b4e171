/*
 * Holds the outcome of one project validation: a valid flag, a newline-separated error text, and a
 * description and priority used for sorting. Validators build one from themselves, call
 * adicionarErro for each failed check and return it.
 */
package mivifen.sic.cerne.validadorprojeto;

public class ResultadoValidacao implements Comparable {

    public static final String FONTE_FUNCULTURA_VALOR_ZERO = "Valor da Fonte Funcultura deve ser Diferente de Zero!";
    private boolean valido;
    private StringBuffer mensagemErro;
    private String descricao;
    private int prioridade;

    public ResultadoValidacao(boolean valido, String mensagem, String descricao){
        this.valido = valido;
        // mensagem must not be null, since a StringBuffer cannot be built from a null String.
        this.mensagemErro = new StringBuffer(mensagem);
        this.descricao = descricao;
    }

    public ResultadoValidacao(ValidacaoProjeto validacaoProjeto){
        // Delegates to the no-argument constructor so the result starts valid with an empty
        // message, then copies the validator's description and priority.
        this();
        this.setDescricao(validacaoProjeto.getDescricao());
        this.setPrioridade(validacaoProjeto.getPrioridade());
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String titulo) {
        this.descricao = titulo;
    }

    public String getMensagemErro(){
        return mensagemErro.toString();
    }

    public void adicionarErro(String erro) {
        // The separator depends on valido, not on the buffer: errors "A" then "B" give "A\nB", and
        // each call marks the result invalid.
        if(valido)
            mensagemErro.append(erro);
        else
            mensagemErro.append("\n" + erro);

        valido = false;
    }

    public ResultadoValidacao(){
        valido = true;
        mensagemErro = new StringBuffer();
    }

    public boolean isValido(){
        return valido;
    }

    public void setValido(boolean resultado){
        valido = resultado;
    }

    public int getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(int prioridade) {
        this.prioridade = prioridade;
    }

    public int compareTo(Object obj) {
        if(!(obj instanceof ResultadoValidacao))
            return -1;

        ResultadoValidacao rv = (ResultadoValidacao) obj;

        // Lower priority sorts first; equal priorities fall back to the description text.
        if(getPrioridade() == rv.getPrioridade())
            return getDescricao().compareTo(rv.getDescricao());

        else
            return getPrioridade() - rv.getPrioridade();
    }

}
