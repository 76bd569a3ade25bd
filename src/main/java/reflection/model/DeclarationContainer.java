/*
 * Marker interface with no members, extended by ClassContainer.
 */
package reflection.model;

public interface DeclarationContainer {
}
