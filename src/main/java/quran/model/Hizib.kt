/*
 * Holds one hizb division: an id plus the nullable ayah index and surah id where it starts,
 * compared and hashed by value.
 */
package quran.model

/**
 * Only a start is stored. Any end has to be found elsewhere, such as from the next Hizib's start.
 */
class Hizib(val id: Int, val startAyahIndex: Int?, val startSurahId: Int?) {
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is Hizib) return false
        val other = o
        if (this.id != other.id) return false
        if ((if (this.startAyahIndex == null) null else this.startAyahIndex) != (if (other.startAyahIndex == null) null else other.startAyahIndex)) return false
        if ((if (this.startSurahId == null) null else this.startSurahId) != (if (other.startSurahId == null) null else other.startSurahId)) return false
        return true
    }

    /**
     * Example: id=3, startAyahIndex=null, startSurahId=2 gives 3*31+0=93, then 93*31+2=2885.
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + (if (this.startAyahIndex == null) 0 else this.startAyahIndex.hashCode())
        result = result * 31 + (if (this.startSurahId == null) 0 else this.startSurahId.hashCode())
        return result
    }

    override fun toString(): String {
        return "Hizib(id=" + this.id + ", startAyahIndex=" + this.startAyahIndex + ", startSurahId=" + this.startSurahId + ")"
    }
}
