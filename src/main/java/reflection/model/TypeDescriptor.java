/*
 * Type description that exposes only its annotations, through AnnotatedElement.
 */
package reflection.model;

public interface TypeDescriptor extends AnnotatedElement {
}
