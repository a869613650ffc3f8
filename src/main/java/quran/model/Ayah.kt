/*
 * Holds one verse record as ten read-only properties, with value-based equality, a matching hash
 * and a readable dump. equals and hashCode cover the same ten properties in the same order, so two
 * instances with equal fields behave as one key in a set or map. formatPosition and isSpecialSurah
 * are worked out from the fields on each call and take no part in equality.
 */
package quran.model

import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import java.util.Locale

/**
 * Only id is non-null; every other property may be null. formatPosition needs both surahIndex and
 * index to be set.
 */
class Ayah(
    val id: Int,
    val text: String?,
    val cleanText: String?,
    val surahId: Int?,
    val index: Int?,
    val surahIndex: Int?,
    val page: Int?,
    val juzIndex: Int?,
    val hizibIndex: Int?,
    val unicodeText: String?
) {
    /**
     * Joins padToThreeDigits(surahIndex) and padToThreeDigits(index) with no separator, surah part
     * first. The !! operators throw NullPointerException when either value is null, before
     * anything is formatted.
     */
    fun formatPosition(): String {
        return String.format(
            Locale.ENGLISH, "%s%s",
            QuranUtils.padToThreeDigits(surahIndex!!), QuranUtils.padToThreeDigits(index!!)
        )
    }

    /**
     * True only when surahId is exactly 2 or 10. A null surahId compares unequal to both, so it
     * gives false. The getter has no backing field and is evaluated on every read.
     */
    val isSpecialSurah: Boolean
        get() {
            return surahId == 2 || surahId == 10
        }

    /**
     * Checks identity, then type, then id, then each nullable property with ==. Two nulls count as
     * equal, and null never equals a value. The first mismatch returns false at once.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is Ayah) return false
        val other = o
        if (this.id != other.id) return false
        if ((if (this.text == null) null else this.text) != (if (other.text == null) null else other.text)) return false
        if ((if (this.cleanText == null) null else this.cleanText) != (if (other.cleanText == null) null else other.cleanText)) return false
        if ((if (this.surahId == null) null else this.surahId) != (if (other.surahId == null) null else other.surahId)) return false
        if ((if (this.index == null) null else this.index) != (if (other.index == null) null else other.index)) return false
        if ((if (this.surahIndex == null) null else this.surahIndex) != (if (other.surahIndex == null) null else other.surahIndex)) return false
        if ((if (this.page == null) null else this.page) != (if (other.page == null) null else other.page)) return false
        if ((if (this.juzIndex == null) null else this.juzIndex) != (if (other.juzIndex == null) null else other.juzIndex)) return false
        if ((if (this.hizibIndex == null) null else this.hizibIndex) != (if (other.hizibIndex == null) null else other.hizibIndex)) return false
        if ((if (this.unicodeText == null) null else this.unicodeText) != (if (other.unicodeText == null) null else other.unicodeText)) return false
        return true
    }

    /**
     * Starts from id and folds each property as result * 31 + hash, adding 0 for null. Int
     * arithmetic wraps silently on overflow. The hash never changes after construction because
     * every property is a val of an immutable type.
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + (if (this.text == null) 0 else this.text.hashCode())
        result = result * 31 + (if (this.cleanText == null) 0 else this.cleanText.hashCode())
        result = result * 31 + (if (this.surahId == null) 0 else this.surahId.hashCode())
        result = result * 31 + (if (this.index == null) 0 else this.index.hashCode())
        result = result * 31 + (if (this.surahIndex == null) 0 else this.surahIndex.hashCode())
        result = result * 31 + (if (this.page == null) 0 else this.page.hashCode())
        result = result * 31 + (if (this.juzIndex == null) 0 else this.juzIndex.hashCode())
        result = result * 31 + (if (this.hizibIndex == null) 0 else this.hizibIndex.hashCode())
        result = result * 31 + (if (this.unicodeText == null) 0 else this.unicodeText.hashCode())
        return result
    }

    /**
     * Prints all ten properties in declaration order, with null shown as "null".
     */
    override fun toString(): String {
        return ("Ayah(id=" + this.id + ", text=" + this.text + ", cleanText=" + this.cleanText + ", surahId=" + this.surahId + ", index=" + this.index + ", surahIndex=" + this.surahIndex + ", page=" + this.page + ", juzIndex=" + this.juzIndex + ", hizibIndex=" + this.hizibIndex + ", unicodeText=" + this.unicodeText + ")")
    }
}
