/*
 * Empty subclass of StringHelper that adds no members.
 */
package base;

public class AbstractItem extends StringHelper {
}
