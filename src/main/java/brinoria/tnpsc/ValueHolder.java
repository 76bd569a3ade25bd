/*
 * Plain mutable holder for a flag, a text and a count, which default to false, null and 0.
 */
package brinoria.tnpsc;

public final class ValueHolder {
    public boolean flag;
    public String text;
    public int count;
}
