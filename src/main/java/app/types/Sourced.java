/*
 * Combines invocation with a function yielding R and adds no members.
 */
package app.types;

import lang.Function;

public interface Sourced<R> extends Invocable<R>, Function<R> {
}
