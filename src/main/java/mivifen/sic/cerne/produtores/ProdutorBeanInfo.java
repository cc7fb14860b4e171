package mivifen.sic.cerne.produtores;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Produtor's bean properties, with optanteSimples as the String property (getOptanteSimples and
 * setOptanteSimples) rather than the read-only boolean isOptanteSimples, so that bean copies such
 * as the web service's keep it.
 */
public class ProdutorBeanInfo extends SimpleBeanInfo {

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			BeanInfo info = Introspector.getBeanInfo(Produtor.class, Introspector.IGNORE_IMMEDIATE_BEANINFO);
			PropertyDescriptor[] propriedades = info.getPropertyDescriptors();
			for (int i = 0; i < propriedades.length; i++) {
				if (propriedades[i].getName().equals("optanteSimples"))
					propriedades[i] = new PropertyDescriptor("optanteSimples", Produtor.class, "getOptanteSimples",
							"setOptanteSimples");
			}
			return propriedades;
		} catch (IntrospectionException e) {
			return null;
		}
	}
}
