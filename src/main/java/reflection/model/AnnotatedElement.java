/*
 * Base type for anything that can report its annotations as a list.
 */
package reflection.model;

import java.lang.annotation.Annotation;
import java.util.List;

public interface AnnotatedElement {
    List<Annotation> getAnnotations();
}
