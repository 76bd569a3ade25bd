/*
 * An empty final class that declares no fields, methods or constructors.
 */
package androidx.appcompat.app;

public final class y_2 {
}
