/*
 * Reading value sets handled, so later reads get null. content always returns the wrapped value.
 */
package com.zenvetor.hqscripts.utils

/** A value to be handled once (navigation): [value] gives it the first time, then null. */
class Event<out T>(val content: T) {
    private var handled = false

    val value: T?
        get() = if (handled) null else { handled = true; content }
}
