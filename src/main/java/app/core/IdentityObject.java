/*
 * Abstract base whose fixed toString prints the simple class name, '@', and the id ObjectIds gives
 * this instance.
 */
package app.core;

import app.common.ObjectIds;

public abstract class IdentityObject {
    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + ObjectIds.idOf(this);
    }

    public abstract Object apply(Object other);
}
