/*
 * Describes a callable declaration: its parameters, return type, type parameters, visibility and
 * modifier flags.
 */
package reflection.model;

import java.util.List;
import java.util.Map;

public interface CallableMember<R> extends AnnotatedElement {
    List<Object> getParameters();
    TypeDescriptor getReturnType();
    List<Object> getTypeParameters();
    Visibility getVisibility();
    boolean isAbstract();
    boolean isFinal();
    boolean isOpen();
    boolean isSuspend();

    /**
     * call takes arguments by position, while callBy takes them keyed in a map.
     */
    R call(Object ... args);
    R callBy(Map<Object, ? extends Object> args);
}
