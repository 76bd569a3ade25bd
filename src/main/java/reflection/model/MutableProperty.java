/*
 * Writable property: getSetter returns a setter typed as an ExtensionFunction and as l_2 with
 * result ne.j_2.
 */
package reflection.model;

import xe.l_2;

public interface MutableProperty<V> extends PropertyValue<V>, PropertyDescriptor<V> {
    MutablePropertySetter<V> getSetter();

    interface MutablePropertySetter<V> extends ExtensionFunction<V>, l_2<V, ne.j_2> {

    }
}
