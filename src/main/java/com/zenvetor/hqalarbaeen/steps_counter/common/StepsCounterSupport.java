/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.zenvetor.hqalarbaeen.steps_counter.common;

public final class StepsCounterSupport {
}
