/*
 * A final class with no members; referencing it supplies no styling values.
 */
package com.zenvetor.haqibatelmomenquran.ui.components;

public final class CardStyles {
}
