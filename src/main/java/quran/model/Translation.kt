/*
 * Holds one translated verse: the text, a spelling form, its language code and three ways of
 * pointing at the verse (ayahIndex with surahIndex, and ayahId). equals and hashCode cover all
 * seven properties in constructor order, so two rows with the same id but different lang are not
 * equal. Nothing here checks that the index pair and ayahId point at the same verse.
 */
package quran.model

/**
 * Only id is non-null. translation, spelling and lang may each be missing, and callers must handle
 * null before display.
 */
class Translation(
    val id: Int,
    val translation: String?,
    val spelling: String?,
    val ayahIndex: Int?,
    val surahIndex: Int?,
    val ayahId: Int?,
    val lang: String?
) {
    /**
     * Compares id first, then the strings and indexes with ==. String comparison is exact and
     * case-sensitive, so lang values "en" and "EN" differ.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is Translation) return false
        val other = o
        if (this.id != other.id) return false
        if ((if (this.translation == null) null else this.translation) != (if (other.translation == null) null else other.translation)) return false
        if ((if (this.spelling == null) null else this.spelling) != (if (other.spelling == null) null else other.spelling)) return false
        if ((if (this.ayahIndex == null) null else this.ayahIndex) != (if (other.ayahIndex == null) null else other.ayahIndex)) return false
        if ((if (this.surahIndex == null) null else this.surahIndex) != (if (other.surahIndex == null) null else other.surahIndex)) return false
        if ((if (this.ayahId == null) null else this.ayahId) != (if (other.ayahId == null) null else other.ayahId)) return false
        if ((if (this.lang == null) null else this.lang) != (if (other.lang == null) null else other.lang)) return false
        return true
    }

    /**
     * Seeds with id and folds each property as result * 31 + hash, adding 0 for null. String
     * hashes depend on content, so equal texts give equal hashes.
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + (if (this.translation == null) 0 else this.translation.hashCode())
        result = result * 31 + (if (this.spelling == null) 0 else this.spelling.hashCode())
        result = result * 31 + (if (this.ayahIndex == null) 0 else this.ayahIndex.hashCode())
        result = result * 31 + (if (this.surahIndex == null) 0 else this.surahIndex.hashCode())
        result = result * 31 + (if (this.ayahId == null) 0 else this.ayahId.hashCode())
        result = result * 31 + (if (this.lang == null) 0 else this.lang.hashCode())
        return result
    }

    /**
     * Prints every property in constructor order, with null shown as "null".
     */
    override fun toString(): String {
        return ("Translation(id=" + this.id + ", translation=" + this.translation + ", spelling=" + this.spelling + ", ayahIndex=" + this.ayahIndex + ", surahIndex=" + this.surahIndex + ", ayahId=" + this.ayahId + ", lang=" + this.lang + ")")
    }
}
