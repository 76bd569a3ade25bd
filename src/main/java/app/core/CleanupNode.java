/*
 * Abstract disposable node whose subclasses supply cleanup(); a static initializer builds an
 * atomic field updater over its volatile int field.
 */
package app.core;

import app.common.Disposable;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class CleanupNode<S extends CleanupNode<S>> extends Node<S> implements Disposable {
    private volatile int cleanedAndPointers = 0;

    public abstract void cleanup();

    static {
        // newUpdater checks the field by name when the class loads, so renaming it or making it
        // anything other than a volatile int makes class loading fail.
        AtomicIntegerFieldUpdater.newUpdater(CleanupNode.class, "cleanedAndPointers");
    }
}
