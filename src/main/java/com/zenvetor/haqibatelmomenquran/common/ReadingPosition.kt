/*
 * Tracks the reader's place as a mutable position kept in one shared instance. fromAyah, fromJuz
 * and fromSurah overwrite the fields from a model object and return the same instance for
 * chaining. toKey joins the identifying fields into a string. setUnitFromName maps a lowercase
 * name to a DivisionType.
 */
package com.zenvetor.haqibatelmomenquran.common

import quran.model.Ayah
import quran.model.Surah
import com.zenvetor.haqibatelmomenquran.data.models.JuzInfo

class ReadingPosition {
    var index: Int = 0
    var group: Int = 0
    var count: Int = 0
    var total: Int = 0
    var offset: Int = 0
    var subIndex: Int = 0
    var extra: Int = 0
    var unit: DivisionType = DivisionType.Pages
    var subCount: Int = 0
    var locked: Boolean = false

    /**
     * While locked, the index reads as 0 whatever value is stored.
     */
    fun getEffectiveIndex(): Int {
        return if (locked) {
            0
        } else index
    }

    /**
     * Pages are 1-based and index is 0-based, so page 3 gives index 2. count takes the ayah number
     * and total the surah number. group, subCount and locked keep their previous values, and any
     * null field throws on !!.
     */
    fun fromAyah(ayah: Ayah): ReadingPosition {
        offset = 0
        index = ayah.page!! - 1
        count = ayah.index!!
        total = ayah.surahIndex!!
        unit = DivisionType.Surah
        extra = 0
        subIndex = 0
        return this
    }

    fun fromJuz(juz: JuzInfo): ReadingPosition {
        offset = 0
        // Page, ayah number and surah number come from juz.ayah and juz.surah, so a missing ayah
        // or page throws a NullPointerException.
        index = juz.ayah!!.page!! - 1
        count = juz.ayah!!.index!!
        total = juz.surah.index!!
        unit = DivisionType.Juz
        // extra holds the juz number (the Juz unit loads ayahs by ayah_juz_number); the others
        // reset it to 0.
        extra = juz.juz.id
        subIndex = 0
        return this
    }

    fun fromSurah(surah: Surah): ReadingPosition {
        offset = 0
        index = surah.page!! - 1
        // count is fixed at 1, so with unit Surah this differs from fromAyah on the same surah's
        // first ayah only if the pages differ.
        count = 1
        total = surah.index!!
        unit = DivisionType.Surah
        extra = 0
        subIndex = 0
        return this
    }

    companion object {
        var current: ReadingPosition? = null

        fun getInstance(): ReadingPosition {
            if (current == null) {
                current = ReadingPosition()
            }

            return current!!
        }
    }

    /**
     * count, offset, group, subCount and locked are left out, so two ayahs on the same page and
     * surah give the same key. For a surah with index 1 on page 2, fromSurah gives
     * "Surah:1:1:0:0".
     */
    fun toKey(): String {
        return unit.name + ":" + index + ":" + total + ":" + extra + ":" + subIndex
    }

    /**
     * Matching is case-sensitive, and null or unrecognised names leave unit unchanged.
     */
    fun setUnitFromName(name: String?) {
        name?.let {
            when (it) {
                "hizib" -> {
                    unit = DivisionType.Hizib
                }

                "pages" -> {
                    unit = DivisionType.Pages
                }

                "surah" -> {
                    unit = DivisionType.Surah
                }

                "juz" -> {
                    unit = DivisionType.Juz
                }
            }
        }
    }
}
