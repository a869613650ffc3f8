/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.zenvetor.hqcore.common;

public final class CommonSlot {
}
