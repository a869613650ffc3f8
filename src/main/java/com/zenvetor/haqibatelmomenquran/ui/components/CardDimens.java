/*
 * A final class with no members, so it holds no values and defines no behaviour.
 */
package com.zenvetor.haqibatelmomenquran.ui.components;

public final class CardDimens {
}
