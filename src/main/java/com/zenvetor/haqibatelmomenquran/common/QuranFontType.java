/*
 * Three selectable Quran text fonts, named by their typeface families.
 */
package com.zenvetor.haqibatelmomenquran.common;

public enum QuranFontType {
    UTHMANIC,
    ALQALAM,
    ALQURAN_ALKAREEM,
}
