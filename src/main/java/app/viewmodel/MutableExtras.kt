package app.viewmodel

/**
 * A [MutableMap] based [Extras] implementation.
 */
public class MutableExtras() : Extras() {

    /**
     * Creates a [MutableExtras] using [Extras] as the initial data set.
     */
    constructor(initialExtras: Extras) : this() {
        // Seeds this map with every entry of initialExtras.
        map.putAll(initialExtras.map)
    }
}
