/*
 * Wraps a channel operation's outcome in one untyped holder: a Failed marker means failure, its
 * Closed subtype also carries a close cause, and any other value, null included, is the successful
 * element.
 */
package app.channel

@JvmInline
public value class ChannelResult<out T>
internal constructor(internal val holder: Any?) {

    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    /**
     * Closed extends Failed, so a closed result also reports false here.
     */
    public val isSuccess: Boolean get() = holder !is Failed

    /**
     * A success whose value is null also returns null, so this alone cannot tell that success from
     * a failure.
     */
    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? =
        if (holder is Failed) null else holder as T

    public fun exceptionOrNull(): Throwable? =
        when (holder) {
            is Closed -> holder.cause
            else -> null
        }

    internal class Closed(val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * On a nullable cause this calls Kotlin's nullable hashCode extension, so a null cause
         * hashes to 0 and two null-cause Closed values stay consistent with equals.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    public companion object {
        public fun <E> success(value: E): ChannelResult<E> =
            ChannelResult(value)

        public fun <E> failed(): ChannelResult<E> =
            ChannelResult(FAILED)

        public fun <E> closed(cause: Throwable?): ChannelResult<E> =
            ChannelResult(Closed(cause))

        /**
         * One shared instance serves every plain failure.
         */
        private val FAILED = Failed()
    }

    override fun toString(): String = when (holder) {
        is Closed -> holder.toString()
        else -> "Value($holder)"
    }
}
