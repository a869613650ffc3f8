/*
 * A keyed property: a function from key to value, with a linked source function.
 */
package app.types;

import functions.Function1;

public interface Mapper<T, V> extends Property<V>, Function1<T, V> {
    Source<T, V> link();

    V get(T key);

    interface Source<T, V> extends Sourced, Function1<T, V> {
    }
}
