/*
 * Exposes a ViewGroup's children as a lazy Sequence backed by a MutableIterator. Each traversal of
 * the sequence gets a fresh iterator, so it can be iterated repeatedly.
 */
package app.views

import android.view.View
import android.view.ViewGroup

fun ViewGroup.childViews():Sequence<View> {
    return object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return this@childViews.childViewIterator()
        }
    }
}

fun ViewGroup.childViewIterator(): MutableIterator<View> {
    return object : MutableIterator<View> {
        var index = 0
        override fun next(): View {
            return getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun hasNext(): Boolean {
            return index < childCount
        }

        override fun remove() {
            // Stepping the index back keeps removal in step: after returning child 2, index is 3,
            // so this removes child 2 and the old child 3 is returned next.
            removeViewAt(--index)
        }
    }
}
