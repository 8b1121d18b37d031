package app.collections

/**
 * Fixed-size List view of an array: writes go through to the array.
 */
internal object ArrayAsList {
    fun <T> asList(array: Array<out T>): List<T> = array.asList()
}
