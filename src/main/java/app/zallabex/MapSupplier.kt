package app.zallabex

// The supplier of a new map that ZallaBexHelper implements.
interface MapSupplier {
    fun createMap(): Any
}
