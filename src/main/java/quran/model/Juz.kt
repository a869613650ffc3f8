/*
 * Holds one juz range as an id plus nullable start and end positions, each an ayah index paired
 * with a surah index. equals and hashCode use all five fields in constructor order. Nothing checks
 * that the start comes before the end or that the four bounds are all present.
 */
package quran.model

/**
 * Constructor order is start ayah, start surah, end ayah, end surah. Each ayah index comes before
 * its surah index, so positional callers must not swap them.
 */
class Juz(
    val id: Int, val startAyahIndex: Int?,
    val startSurahIndex: Int?, val endAyahIndex: Int?,
    val endSurahIndex: Int?
) {
    /**
     * A Juz with only some bounds set equals only another one whose null bounds are in the same
     * places.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is Juz) return false
        val other = o
        if (this.id != other.id) return false
        if ((if (this.startAyahIndex == null) null else this.startAyahIndex) != (if (other.startAyahIndex == null) null else other.startAyahIndex)) return false
        if ((if (this.startSurahIndex == null) null else this.startSurahIndex) != (if (other.startSurahIndex == null) null else other.startSurahIndex)) return false
        if ((if (this.endAyahIndex == null) null else this.endAyahIndex) != (if (other.endAyahIndex == null) null else other.endAyahIndex)) return false
        if ((if (this.endSurahIndex == null) null else this.endSurahIndex) != (if (other.endSurahIndex == null) null else other.endSurahIndex)) return false
        return true
    }

    /**
     * Example: id=1, startAyahIndex=1, startSurahIndex=1, with both ends null: 31+1=32, then
     * 32*31+1=993, then 993*31=30783, then 30783*31=954273.
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + (if (this.startAyahIndex == null) 0 else this.startAyahIndex.hashCode())
        result = result * 31 + (if (this.startSurahIndex == null) 0 else this.startSurahIndex.hashCode())
        result = result * 31 + (if (this.endAyahIndex == null) 0 else this.endAyahIndex.hashCode())
        result = result * 31 + (if (this.endSurahIndex == null) 0 else this.endSurahIndex.hashCode())
        return result
    }

    override fun toString(): String {
        return ("Juz(id=" + this.id + ", startAyahIndex=" + this.startAyahIndex + ", startSurahIndex=" + this.startSurahIndex + ", endAyahIndex=" + this.endAyahIndex + ", endSurahIndex=" + this.endSurahIndex + ")")
    }
}
