/*
 * Wraps an a_2 value as its function delegate, and takes equality and hash code from that
 * delegate.
 */
package app.keys

import ij.a_2
import kotlin.jvm.internal.FunctionAdapter
import x1.d_2

class ValueKey(
    private val value: a_2<*>
) : d_2.b_2, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return value
    }

    override fun equals(other: Any?): Boolean {
        // Both interfaces must match; any other object, null included, is unequal.
        if (other is d_2.b_2 && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
