/*
 * Mutable holder of six public strings; neither constructor sets them.
 */
package model;

public final class TextRecord {
    public String first, second, third, fourth, fifth, sixth;

    public TextRecord() {}

    /**
     * The int argument is ignored.
     */
    public TextRecord(int i) {}
}
