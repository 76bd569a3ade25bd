/*
 * Empty subclass of AbstractItem that adds no members.
 */
package base;

public class ConcreteItem extends AbstractItem {
}
