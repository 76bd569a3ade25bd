/*
 * Readable property: get returns the value, getGetter returns its accessor, and getDelegate
 * returns an untyped delegate.
 */
package reflection.model;

public interface PropertyValue<V> extends PropertyDescriptor<V>, xe.a_2<V> {
    Object getDelegate();
    V get();
    PropertyGetter<V> getGetter();

    interface PropertyGetter<V> extends PropertyAccessorDescriptor<V>, xe.a_2<V> {

    }
}
