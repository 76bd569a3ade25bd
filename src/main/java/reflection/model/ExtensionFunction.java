/*
 * Function member whose result type is fixed to ne.j_2, adding nothing.
 */
package reflection.model;

public interface ExtensionFunction<V> extends FunctionMember<ne.j_2> {

}
