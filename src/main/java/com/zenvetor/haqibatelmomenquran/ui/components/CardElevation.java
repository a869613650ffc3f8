/*
 * A final class with no fields or methods, so there is nothing to configure.
 */
package com.zenvetor.haqibatelmomenquran.ui.components;

public final class CardElevation {
}
