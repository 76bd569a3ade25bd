/*
 * Declaration container that also exposes annotations and declares nothing further.
 */
package reflection.model;

public interface ClassContainer<T> extends DeclarationContainer, AnnotatedElement {

}
