/*
 * Holds the processor count the runtime reported when the class loaded.
 */
package app.core;

public final class ProcessorInfo {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
}
