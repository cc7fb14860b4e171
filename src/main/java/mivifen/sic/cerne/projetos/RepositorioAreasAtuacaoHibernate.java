/*
 * Stores and looks up AreaAtuacao records through Hibernate, and each method wraps its work in its
 * own transaction from RepositorioHibernate. Writes roll back when save, update or delete returns
 * false. Queries roll back on HibernateException and return null instead of throwing.
 */
package mivifen.sic.cerne.projetos;

import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class RepositorioAreasAtuacaoHibernate extends RepositorioHibernate implements InterfaceRepositorioAreasAtuacao {

	public boolean armazenarAreaAtuacao(AreaAtuacao areaCultural) {
		boolean sucesso = false;
		// The id is taken before the transaction starts and set on the caller's object, so the
		// object carries it even if the save fails.
		Long id = this.nextIdentifier(AreaAtuacao.class);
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

	public boolean removerAreaAtuacao(AreaAtuacao areaAtuacao) {
		boolean sucesso = false;
		beginTransaction();
		sucesso = delete(areaAtuacao);
		if(!sucesso){
			rollback();
		}else{
			commit();
		}
		return sucesso;
	}

	public boolean atualizarAreaAtuacao(AreaAtuacao areaCultural) {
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
			// Results are sorted first by the parent cultural area's title, then by the area's own
			// title. listarAreasAtuacao runs this same query.
			retorno = getSession().find("from AreaAtuacao A " +
			"order by A.areaCultural.titulo, A.titulo");
			commit();
		}catch (HibernateException ex) {
			rollback();
			retorno = null;
		}
		
		return retorno;
	}

	public AreaAtuacao recuperarAreaAtuacao(String titulo) {
		AreaAtuacao retorno;
		try{
			beginTransaction();
			List areasAtuacao = getSession().createCriteria(AreaAtuacao.class)
											.add(Expression.eq("titulo", titulo)).list();
			commit();
			
			AreaAtuacao [] areas = new AreaAtuacao [areasAtuacao.size()];
		    areas = (AreaAtuacao []) areasAtuacao.toArray(areas);
			// An empty result makes areas[0] throw, and the handler below turns that into null.
			// When several rows share the title, the first one returned wins.
			retorno = areas[0]; 
		}catch(HibernateException ex){
			rollback();
			retorno = null;
		}catch(ArrayIndexOutOfBoundsException ex){
			retorno = null; 
		}
			
		return retorno;
	}

	public AreaAtuacao recuperarAreaAtuacao(AreaCultural areaCultural) {
		AreaAtuacao retorno = null;
		try{
			beginTransaction();
			// The id is joined into the query text, so a null areaCultural throws
			// NullPointerException before any query runs.
			List l = getSession()
					.createQuery("from AreaAtuacao A " +
								"where A.areaCultural.id = " + areaCultural.getId())
								.list();
			if(l != null && l.size() > 0){
				retorno = (AreaAtuacao) l.get(0);
			}
			
			commit();
		}catch(HibernateException ex){
			ex.printStackTrace();
			rollback();
			retorno = null;
		}
		
		return retorno;
	}

	public AreaAtuacao recuperarAreaAtuacao(Long id) {
		AreaAtuacao retorno = null;
		
		//Verifica se o id é válido
		if(id != null){
			beginTransaction();
			retorno = (AreaAtuacao)get(AreaAtuacao.class, id);
			commit();
		}
		
		return retorno;
	}

	public boolean existe(AreaAtuacao areaCultural) {
		// The lookup is by id, so an unsaved area with a null id counts as not existing.
		if(this.recuperarAreaAtuacao(areaCultural.getId()) != null){
			return true;
		}
		return false;
	}

	public List listarAreasAtuacao() {
		List retorno;
		try{
			beginTransaction();
			retorno = getSession().find("from AreaAtuacao A " +
			"order by A.areaCultural.titulo, A.titulo");
			commit();
		}catch (HibernateException ex) {
			rollback();
			retorno = null;
		}
		
		return retorno;
	}

}
