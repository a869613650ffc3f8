/*
 * An empty final class that carries no state and exposes no operations.
 */
package com.zenvetor.haqibatelmomenquran.ui.components;

public final class CardPadding {
}
