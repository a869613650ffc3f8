/*
 * Declares one generic conversion of a value toward a given ValueType.
 */
package app.callback;

import app.types.ValueType;

public interface ValueConverter<T, V> {
    V convert(T fromValue, ValueType<?> toValue);
}
