/*
 * Enumerates two reading card kinds: a verse with its translation, and keep reading.
 */
package com.zenvetor.haqibatelmomenquran.ui.components;

public enum ReadingCardType {

    VerseWithTranslation,

    KeepReading,
}
