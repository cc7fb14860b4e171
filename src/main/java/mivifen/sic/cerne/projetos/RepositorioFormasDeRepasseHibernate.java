package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class RepositorioFormasDeRepasseHibernate extends RepositorioHibernate implements InterfaceRepositorioFormasDeRepasse {
	
    /**
     * Cria o repositório de forma de repasse e armazena os dados padrão se não existirem dados.
     */
    public RepositorioFormasDeRepasseHibernate(){
        // A failed count also returns zero, so seeding runs in that case too.
        if(getQuantidade().intValue() == 0){
            this.inicializar();
        }
    }
    
    /**
     * Armazena os dados padrão.
     */
    public void inicializar() {
        for(Iterator it = FormasDeRepassePrototype.getInstance().getIterator(); it.hasNext();) {
            FormaDeRepasse forma = (FormaDeRepasse)it.next();
            // Unlike the area cultural repository, existence is checked by id. An entry with a
            // null id is never found, since recuperarFormaDeRepasse(null) returns null, so it is
            // always stored.
            if(!this.existe(forma)){
                this.armazenarFormaDeRepasse(forma);
            }
        }
    }

    /**
     * @see InterfaceRepositorioFormasDeRepasse#armazenarFormaDeRepasse(FormaDeRepasse)
     * @param formaDeRepasse A forma de repasse a ser armazenada.
     * @return Verdadeiro se a operação foi bem-sucedida, falso caso contrário.
     */
    public boolean armazenarFormaDeRepasse(FormaDeRepasse formaDeRepasse){
        boolean sucesso = false;
        // The id is drawn before the transaction opens and overwrites any id the object already
        // had.
        Long id = this.nextIdentifier(FormaDeRepasse.class);
        beginTransaction();
        formaDeRepasse.setId(id);
        sucesso = save(formaDeRepasse);
        // On failure the new id stays set on the object even though nothing was saved.
        if(!sucesso){
            rollback();
        }else{
            commit();
        }
        return sucesso;
    }

    /**
     * @see InterfaceRepositorioFormasDeRepasse#removerFormaDeRepasse(FormaDeRepasse)
     * @param formaDeRepasse A forma de repasse a ser removida.
     * @return Verdadeiro se a operação foi bem-sucedida, falso caso contrário.
     */
    public boolean removerFormaDeRepasse(FormaDeRepasse formaDeRepasse){
        boolean sucesso = false;
        beginTransaction();
        sucesso = delete(formaDeRepasse);
        if(!sucesso){
            rollback();
        }else{
            commit();
        }
        return sucesso;
    }

    /**
     * @see InterfaceRepositorioFormasDeRepasse#atualizarFormaDeRepasse(FormaDeRepasse)
     * @param formaDeRepasse A forma de repasse a ser atualizada.
     * @return Verdadeiro se a operação foi bem-sucedida, falso caso contrário.
     */
    public boolean atualizarFormaDeRepasse(FormaDeRepasse formaDeRepasse){
        boolean sucesso = false;
        beginTransaction();
        sucesso = update(formaDeRepasse);
        if(!sucesso){
            rollback();
        }else{
            commit();
        }
        return sucesso;
    }

    /**
     * @see InterfaceRepositorioFormasDeRepasse#listarFormasDeRepasse()
     * @return A lista de todas as formas de repasse e, em caso de erro, nulo.
     */
    public List listarFormasDeRepasse(){
        List retorno;
        try{
            beginTransaction();
            // Sorted ascending by titulo.
            retorno = getSession()
                    .createCriteria(FormaDeRepasse.class)
                    .addOrder(Order.asc("titulo"))
                    .list();
            commit();
        }catch (HibernateException ex) {
            rollback();
            retorno = null;
        }
        
        return retorno;
    }

    /**
     * @see InterfaceRepositorioFormasDeRepasse#recuperarFormaDeRepasse(String)
     * @param titulo O título da forma de repasse a ser encontrada.
     * @return A forma de repasse encontrada ou nulo, caso não exista ou aconteça algum erro.
     */
    public FormaDeRepasse recuperarFormaDeRepasse(String titulo){
        FormaDeRepasse retorno;
        try{
            beginTransaction();
            List formas = getSession().createCriteria(FormaDeRepasse.class)
                                            .add(Expression.eq("titulo", titulo)).list();
            commit();
            
            // An empty result raises IndexOutOfBoundsException, caught below as null. With several
            // matches the first is returned.
            retorno = (FormaDeRepasse)formas.get(0);
        }catch(HibernateException ex){
            rollback();
            retorno = null;
        }catch(IndexOutOfBoundsException ex){
            // No rollback here, because commit already ran.
            retorno = null; 
        }
            
        return retorno;
    }

    /**
     * @see InterfaceRepositorioFormasDeRepasse#recuperarFormaDeRepasse(Long)
     * @param id O ID da forma de repasse a ser encontrada.
     * @return A forma de repasse encontrada ou nulo, caso não exista ou aconteça algum erro.
     */
    public  FormaDeRepasse recuperarFormaDeRepasse(Long id){
        // A null id skips the transaction entirely and gives null.
        FormaDeRepasse retorno = null;
        //Verifica se o id é válido
        if(id != null){
            beginTransaction();
            retorno = (FormaDeRepasse)get(FormaDeRepasse.class, id);
            commit();
        }
        return retorno;
    }

    /**
     * @see InterfaceRepositorioFormasDeRepasse#existe(FormaDeRepasse)
     * @param formaDeRepasse A forma de repasse a ser pesquisada no repositório.
     * @return Verdadeiro, se a forma de repasse existir; falso, caso contrário.
     */
    public boolean existe(FormaDeRepasse formaDeRepasse){
        // formaDeRepasse must be non-null. A null id reports false.
        if(this.recuperarFormaDeRepasse(formaDeRepasse.getId()) != null){
            return true;
        }
        return false;
    }
    
    /**
     * Retorna a quantidade de objetos armazenados.
     * @return A quantidade de objetos armazenados.
     */
    public Integer getQuantidade(){
    	Integer quantidade = null;
        try {
            beginTransaction();
            List contagem = getSession().createQuery(
                    "select count(formas) from FormaDeRepasse formas"
                ).list();
            commit();
            
            // The cast expects the count query to yield an Integer.
            quantidade = (Integer)contagem.get(0);
        } catch (HibernateException e) {
            e.printStackTrace();
            rollback();
            // Failure reads as zero, which makes the constructor run inicializar.
            quantidade = new Integer(0);
        }
        
        return quantidade;
    }
}
