/*
 * Adapts an IndexedCollection into an Iterator that visits positions 0 until size through get.
 */
package app.iterables

fun <T>IndexedCollection<T>.indexedIterator():Iterator<T> {
    return object : Iterator<T> {
        var index = 0
        override fun hasNext(): Boolean {
            return index < size
        }

        override fun next(): T {
            return get(index++)
        }
    }
}
