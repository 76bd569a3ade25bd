/*
 * Callback interface with one no-argument notification; T appears in no method signature.
 */
package callbacks;

public interface Callback2<T> {
    void onResult();
}
