/*
 * Four ways of dividing the Quran text: surah, juz, hizib, pages.
 */
package com.zenvetor.haqibatelmomenquran.common;

public enum DivisionType {
    Surah,
    Juz,
    Hizib,
    Pages,
}
