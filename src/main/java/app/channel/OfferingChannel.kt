/*
 * Channel whose offers never fail for lack of room: when the parent's offerInternal returns
 * OFFER_FAILED, the element is passed to sendBuffered, and the loop ends only on success or a
 * Closed result.
 */
package app.channel

internal open class OfferingChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferAlwaysEmpty: Boolean get() = true

    override fun offerInternal(element: E): Any {
        // The loop repeats only when sendBuffered returns something other than null or Closed.
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {
                    // Put the element into the buffer instead
                    when (val sendResult = sendBuffered(element)) {
                        null -> return OFFER_SUCCESS
                        is Closed<*> -> return sendResult
                    }
                    // Any other outcome retries the offer
                }
                // A Closed result from the parent goes back to the caller unchanged.
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }
}
