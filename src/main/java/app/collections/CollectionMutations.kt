/*
 * Bulk-add and in-place removal helpers for mutable collections, each returning whether the
 * collection changed. removeWhere goes through filterInPlaceList, which compacts random-access
 * lists by index and falls back to iterator removal for other lists.
 */
package app.collections

public fun <T> MutableCollection<T>.addAllTo(elements: Iterable<T>): Boolean {
    // Collections go straight to addAll; other iterables are added one by one, and the result is
    // true if any single add changed the collection.
    if (elements is Collection) return this.addAll(elements)
    var result: Boolean = false
    for (item in elements)
        if (this.add(item)) result = true
    return result
}

public fun <T> MutableCollection<T>.addAllArray(elements: Array<T>): Boolean {
    return this.addAll(elements.asList())
}

private fun <T> MutableIterable<T>.filterInPlaceIterable(predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean {
    var result = false
    val it = iterator()
    while (it.hasNext()) {
        // An element is removed when the predicate result equals predicateResultToRemove, so one
        // helper can drop either matches or non-matches.
        if (predicate(it.next()) == predicateResultToRemove) {
            it.remove()
            result = true
        }
    }
    return result
}

private fun <T> MutableList<T>.filterInPlaceList(predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean {
    if (this !is RandomAccess) {
        return filterInPlaceIterable(predicate, predicateResultToRemove)
    }
    var result = false

    var writeIndex = 0
    for (readIndex in this.indices) {
        val element = this[readIndex]
        if (predicate(element) == predicateResultToRemove) {
            result = true
        } else {
            // Kept elements slide left over removed ones; for [1,2,3] removing 2, 3 is written to
            // index 1, leaving writeIndex 2 and one tail slot to drop.
            if (writeIndex != readIndex) {
                this[writeIndex] = element
            }
            writeIndex++
        }
    }

    // Drop the tail left over after compacting the kept elements to the front
    if (writeIndex < this.size) {
        for (index in lastIndex downTo writeIndex) {
            this.removeAt(index)
        }
        result = true
    }
    return result
}

public fun <T> MutableList<T>.removeWhere(predicate: (T) -> Boolean): Boolean {
    return filterInPlaceList(predicate, true)
}
