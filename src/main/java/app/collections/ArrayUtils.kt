/*
 * Helpers that build an array with another array's runtime element type, and reject an end index
 * past a size.
 */
package app.collections

internal inline fun <T> newArrayLike(reference: Array<T>, size: Int): Array<T> {
    val result = java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size)
    @Suppress("UNCHECKED_CAST")
    return result as Array<T>
}

internal fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
