/*
 * Four font choices for titles, including two weights and two script faces.
 */
package com.zenvetor.haqibatelmomenquran.common;

public enum TitleFontType {
    TITLE_REGULER,
    TITLE_LIGHT,
    UTHMANIC,
    Scheherazade,
}
