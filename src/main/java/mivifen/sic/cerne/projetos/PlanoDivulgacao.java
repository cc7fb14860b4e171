package mivifen.sic.cerne.projetos;

import java.io.Serializable;

/**
 * Publicity item of a Projeto. Items sort by peca through compareTo. The only copy method is
 * clone(Projeto), which takes the owning project as an argument.
 */
public class PlanoDivulgacao implements Serializable, Comparable, Cloneable {
    
    private Long id;
    
    /**
     * Nome da peça de divulgação/publicidade
     */
    private String peca;
    
    /**
     * Nome do veículo para o qual está sendo direcionada a divulgação/publicidade
     */
    private String veiculo;
    
    /*
     * Formato da Cota da funcultura (Função, Tamanho, Anúncio, 10", % de Página)
     */
    private String formatoFuncultura;
    
    /*
     * Dimensão da Cota da funcultura (Altura x Largura) - usada junto com % de Página 
     */
    private String dimensaoFuncultura;
    
    /*
     * Posição da Cota da funcultura (quando o formato = Posição)
     */
    private String posicaoFuncultura;
    
    /*
     * Formato da Cota dos outros patrocinadores: (Função, Tamanho, Anúncio, 10", % de Página)
     */
    private String formatoOutros;
    
    /*
     * Dimensão da Cota dos outros patrocinadores: (Altura x Largura) - usada junto com % de Página
     */
    private String dimensaoOutros;
    
    /*
     * Posição da cota dos outros patrocinadores (quando o formato = Posição)
     */
    private String posicaoOutros;
    

    /**
     * Tamanho em Página, minuto, segundo, etc
     */
    private String tamanho;
    
    /**
     * Nome da marca a ser divulgada na peça ou no veículo especificado
     */
    private String marca;
    
    /**
     * Projeto do qual essa entidade faz parte
     */
    private Projeto projeto;
    
    public String getPeca() {
        return peca;
    }
    
    public void setPeca(String peca) {
        this.peca = peca;
    }
    
    public String getTamanho() {
        return tamanho;
    }
    
    public void setTamanho(String tamanho) {
        this.tamanho = tamanho;
    }
    
    public String getVeiculo() {
        return veiculo;
    }
    
    public void setVeiculo(String veiculo) {
        this.veiculo = veiculo;
    }
    
    public String getMarca() {
        return marca;
    }
    
    public void setMarca(String marca) {
        this.marca = marca;
    }
    
    public Long getId() {
        return id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public Projeto getProjeto() {
        return projeto;
    }
    
    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }
    
    /**
     * Copies every text field into a new instance. The id is not copied, so the copy starts with a
     * null id.
     */
    public Object clone(Projeto projeto) {
        PlanoDivulgacao inst = new PlanoDivulgacao();
        inst.peca = this.peca == null ? null : new String(this.peca);
        inst.veiculo = this.veiculo == null ? null : new String(this.veiculo);
        inst.tamanho = this.tamanho == null ? null : new String(this.tamanho);
        inst.dimensaoFuncultura = this.dimensaoFuncultura == null ? null : new String(this.dimensaoFuncultura);
        inst.dimensaoOutros = this.dimensaoOutros == null ? null : new String(this.dimensaoOutros);
        inst.formatoFuncultura = this.formatoFuncultura == null ? null : new String(this.formatoFuncultura);
        inst.formatoOutros = this.formatoOutros == null ? null : new String(this.formatoOutros);
        inst.posicaoFuncultura = this.posicaoFuncultura == null ? null : new String(this.posicaoFuncultura);
        inst.posicaoOutros = this.posicaoOutros == null ? null : new String(this.posicaoOutros);
        inst.marca = this.marca == null ? null : new String(this.marca);
        // The argument is used only when this instance already has a projeto. Otherwise the copy
        // gets null even if an argument is passed.
        inst.projeto = this.projeto == null ? null : projeto;
        return inst;
    }
    
    /**
     * Only peca and veiculo feed the hash, so items that differ only in format, size or marca hash
     * alike. With both null the result is 31 * (31 * 1 + 0) + 0 = 961.
     */
    public int hashCode() {
        final int PRIME = 31;
        int hashCode = 1;
        hashCode = PRIME * hashCode + (this.peca == null ? 0 : this.peca.hashCode());
        hashCode = PRIME * hashCode + (this.veiculo == null ? 0 : this.veiculo.hashCode());
        return hashCode;
    }
    
    public int compareTo(Object o) {
        // Any object of another type gives -1.
        if(!(o instanceof PlanoDivulgacao))
            return -1;
        
        PlanoDivulgacao outro = (PlanoDivulgacao) o;
        // Orders by peca alone. Both items need a non-null peca, or String.compareTo raises
        // NullPointerException.
        int diferenca = this.peca.compareTo(outro.peca);
        
        return diferenca;
    }
    
    /**
     * Returns peca unchanged, so an item without peca yields null here.
     */
    public String toString() {
        return this.peca;
    }

    public String getDimensaoFuncultura()
    {
        return dimensaoFuncultura;
    }

    public void setDimensaoFuncultura(String dimensaoFuncultura)
    {
        this.dimensaoFuncultura = dimensaoFuncultura;
    }

    public String getDimensaoOutros()
    {
        return dimensaoOutros;
    }

    public void setDimensaoOutros(String dimensaoOutros)
    {
        this.dimensaoOutros = dimensaoOutros;
    }

    public String getFormatoFuncultura()
    {
        return formatoFuncultura;
    }

    public void setFormatoFuncultura(String formatoFuncultura)
    {
        this.formatoFuncultura = formatoFuncultura;
    }

    public String getFormatoOutros()
    {
        return formatoOutros;
    }

    public void setFormatoOutros(String formatoOutros)
    {
        this.formatoOutros = formatoOutros;
    }

    public String getPosicaoFuncultura()
    {
        return posicaoFuncultura;
    }

    public void setPosicaoFuncultura(String posicaoFuncultura)
    {
        this.posicaoFuncultura = posicaoFuncultura;
    }

    public String getPosicaoOutros()
    {
        return posicaoOutros;
    }

    public void setPosicaoOutros(String posicaoOutros)
    {
        this.posicaoOutros = posicaoOutros;
    }
    
}
