/*
 * Callable member describing a property, with const and lateinit flags and an accessor subtype.
 */
package reflection.model;

public interface PropertyDescriptor<V> extends CallableMember<V> {
    boolean isConst();
    boolean isLateinit();

    interface PropertyAccessorDescriptor<V> extends FunctionMember<V> {

    }
}
