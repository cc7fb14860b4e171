/*
 * Stores and looks up AreaCultural records through Hibernate, and seeds the table with the
 * defaults from AreaCulturalPrototype. On construction it counts the rows first; when the count is
 * zero, inicializar stores each default whose title is not found yet. Lookups use the same
 * per-method transactions as the other repositories and return null or false on failure.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class RepositorioAreasCulturaisHibernate extends RepositorioHibernate implements InterfaceRepositorioAreasCulturais {

	public RepositorioAreasCulturaisHibernate(){
		// A count query runs on every construction. An error inside getQuantidade reads as zero,
		// which also triggers seeding.
		if(getQuantidade().intValue() == 0){
			this.inicializar();
		}
	}
	
	public void inicializar() {
		for(Iterator it = AreaCulturalPrototype.getInstance().getIterator(); it.hasNext();){
			AreaCultural area = (AreaCultural)it.next();
			// Defaults are checked by title, not id, so a default already stored under the same
			// title is not saved twice.
			if(!this.existe(area.getTitulo())){
				this.armazenarAreaCultural(area);
			}
		}
	}
	
	public boolean armazenarAreaCultural(AreaCultural areaCultural) {
		boolean sucesso = false;
		Long id = this.nextIdentifier(AreaCultural.class);
		beginTransaction();
		areaCultural.setId(id);
		sucesso = save(areaCultural);
		if(!sucesso){
			rollback();
		}else{
			commit();
		}
		return sucesso;
	}

	public boolean removerAreaCultural(AreaCultural areaCultural) {
		boolean sucesso = false;
		beginTransaction();
		sucesso = delete(areaCultural);
		if(!sucesso){
			rollback();
		}else{
			commit();
		}
		return sucesso;
	}

	public boolean atualizarAreaCultural(AreaCultural areaCultural) {
		boolean sucesso = false;
		beginTransaction();
		sucesso = update(areaCultural);
		if(!sucesso){
			rollback();
		}else{
			commit();
		}
		return sucesso;
	}

	public List listarAreasCulturais() {
		List retorno;
		try{
			beginTransaction();
			// Ordered by numero, then by titulo.
			retorno = getSession().find("from AreaCultural A " +
			"order by A.numero, A.titulo");
			commit();
		}catch (HibernateException ex) {
			rollback();
			retorno = null;
		}
		
		return retorno;
	}

	public AreaCultural recuperarAreaCultural(String titulo) {
		AreaCultural retorno;
		try{
			beginTransaction();
			List areasCulturais = getSession().createCriteria(AreaCultural.class)
											.add(Expression.eq("titulo", titulo)).list();
			commit();
			
			AreaCultural [] areas = new AreaCultural [areasCulturais.size()];
		    areas = (AreaCultural []) areasCulturais.toArray(areas);
			// No match makes areas[0] throw ArrayIndexOutOfBoundsException, which is caught below
			// and returns null. When several areas share the title, the first row is returned.
			retorno = areas[0]; 
		}catch(HibernateException ex){
			rollback();
			retorno = null;
		}catch(ArrayIndexOutOfBoundsException ex){
			retorno = null; 
		}
			
		return retorno;
	}

	public boolean existe(String titulo) {
		if(this.recuperarAreaCultural(titulo) != null){
			return true;
		}
		return false;
	}

	public boolean existe(AreaCultural areaCultural) {
		// Unlike existe(String), this checks by id, so an area with a null id is reported as
		// absent.
		if(this.recuperarAreaCultural(areaCultural.getId()) != null){
			return true;
		}
		return false;
	}

	public AreaCultural recuperarAreaCultural(Long id) {
		AreaCultural retorno = null;
		//Verifica se o id é válido
		if(id != null){
			beginTransaction();
			retorno = (AreaCultural)get(AreaCultural.class, id);
			commit();
		}
		return retorno;
	}

	public Integer getQuantidade() {
		Integer quantidade;
		
		try {
			beginTransaction();
			List contagem = getSession().createQuery(
				"select count(areaCultural) from AreaCultural areaCultural"
			).list();
			commit();
			// The count comes back as the only element of the list and is cast to Integer. With no
			// areas stored it is 0, and the constructor then seeds the table.
			quantidade = (Integer)contagem.get(0);
		} catch (HibernateException e) {
			e.printStackTrace();
			rollback();
			quantidade = new Integer(0);
		}
		
		return quantidade;
	}
}
