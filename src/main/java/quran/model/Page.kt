/*
 * Holds what one page covers: an id, the first and last verse with their surahs, and the juz and
 * hizib numbers, all nullable except id. equals and hashCode walk the same seven fields in
 * constructor order, so pages compare by value and hash consistently. The class only stores these
 * values and never checks them against one another, for example that the first verse comes before
 * the last.
 */
package quran.model

/**
 * Fields pair up as verse then surah, first range end before last. Passing firstSurah in
 * firstVerse's slot compiles without error because both are Int?.
 */
class Page(
    val id: Int,
    val firstVerse: Int?,
    val firstSurah: Int?,
    val lastVerse: Int?,
    val lastSurah: Int?,
    val juz: Int?,
    val hizib: Int?
) {
    /**
     * Compares id, then each nullable field with ==. A missing juz or hizib on one side makes the
     * pages unequal unless it is missing on both.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is Page) return false
        val other = o
        if (this.id != other.id) return false
        if ((if (this.firstVerse == null) null else this.firstVerse) != (if (other.firstVerse == null) null else other.firstVerse)) return false
        if ((if (this.firstSurah == null) null else this.firstSurah) != (if (other.firstSurah == null) null else other.firstSurah)) return false
        if ((if (this.lastVerse == null) null else this.lastVerse) != (if (other.lastVerse == null) null else other.lastVerse)) return false
        if ((if (this.lastSurah == null) null else this.lastSurah) != (if (other.lastSurah == null) null else other.lastSurah)) return false
        if ((if (this.juz == null) null else this.juz) != (if (other.juz == null) null else other.juz)) return false
        if ((if (this.hizib == null) null else this.hizib) != (if (other.hizib == null) null else other.hizib)) return false
        return true
    }

    /**
     * Seeds with id and folds each field as result * 31 + hash, using 0 for null. Because the
     * fields are folded in order, swapping firstVerse and lastVerse values normally changes the
     * hash.
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + (if (this.firstVerse == null) 0 else this.firstVerse.hashCode())
        result = result * 31 + (if (this.firstSurah == null) 0 else this.firstSurah.hashCode())
        result = result * 31 + (if (this.lastVerse == null) 0 else this.lastVerse.hashCode())
        result = result * 31 + (if (this.lastSurah == null) 0 else this.lastSurah.hashCode())
        result = result * 31 + (if (this.juz == null) 0 else this.juz.hashCode())
        result = result * 31 + (if (this.hizib == null) 0 else this.hizib.hashCode())
        return result
    }

    /**
     * Prints every field in constructor order.
     */
    override fun toString(): String {
        return ("Page(id=" + this.id + ", firstVerse=" + this.firstVerse + ", firstSurah=" + this.firstSurah + ", lastVerse=" + this.lastVerse + ", lastSurah=" + this.lastSurah + ", juz=" + this.juz + ", hizib=" + this.hizib + ")")
    }
}
