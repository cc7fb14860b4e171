/*
 * Describes BeanBotoesOrdenar's events to JavaBeans introspection. It reports one botoesOrdenar
 * event set for each listener method, subirClicked and descerClicked, and makes the first the
 * default event.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.gui.cerne.util.BotoesOrdenarListener;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.SimpleBeanInfo;

public class BeanBotoesOrdenarBeanInfo extends SimpleBeanInfo {
    
    private Class beanBotoesOrdenarClass = BeanBotoesOrdenar.class;
    
    public BeanBotoesOrdenarBeanInfo() {
    }
    
    public EventSetDescriptor[] getEventSetDescriptors() {
        EventSetDescriptor[] result = new EventSetDescriptor[2];
        
        // If a descriptor cannot be built, the IntrospectionException is swallowed and that slot
        // stays null, so callers can receive null entries.
        result[0] = null;
        try {
            // This constructor looks up the add and remove methods whose names are built from the
            // listener type's name (addBotoesOrdenarListener, removeBotoesOrdenarListener).
            result[0] = new EventSetDescriptor( beanBotoesOrdenarClass, "botoesOrdenar", BotoesOrdenarListener.class, "subirClicked" );
            ((EventSetDescriptor)result[0]).setPreferred(true); } catch (IntrospectionException e) {}
            
            result[1] = null;
            try {
                // This constructor also requires the listener method's parameter type to end in
                // BotoesOrdenarEvent, a name derived from the event set name. A mismatch ends in
                // the empty catch.
                result[1] = new EventSetDescriptor( beanBotoesOrdenarClass, "botoesOrdenar", BotoesOrdenarListener.class, "descerClicked" );
                ((EventSetDescriptor)result[1]).setPreferred(true); } catch (IntrospectionException e) {}
                
                return result;
    }
    
    public int getDefaultEventIndex() {
        // Index 0 makes the subirClicked descriptor the default event.
        return 0;
    }

}
