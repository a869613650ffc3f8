/*
 * A property read without a key and backed by a linked zero-argument source.
 */
package app.types;

import functions.Function0;

public interface ValueSource<V> extends Property<V>, Function0<V> {
    Link<V> link();

    V get();

    interface Link<V> extends Sourced, Function0<V> {
    }
}
