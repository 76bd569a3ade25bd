package util.constants;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * INITIAL is always 0.
 */
public final class IdGenerator {
    public static final int INITIAL;

    static {
        INITIAL = 0;
        // The counter is created but never kept.
        new AtomicInteger(1);
    }
}
