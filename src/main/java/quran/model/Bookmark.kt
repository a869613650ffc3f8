/*
 * Holds a saved reading position as an id plus nullable surah, ayah and page number, compared and
 * hashed by value across all four fields.
 */
package quran.model

class Bookmark(val id: Int, val surah: Int?, val ayah: Int?, val pageNumber: Int?) {
    /**
     * Bookmarks with the same surah, ayah and page but different ids are not equal.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is Bookmark) return false
        val other = o
        if (this.id != other.id) return false
        if ((if (this.surah == null) null else this.surah) != (if (other.surah == null) null else other.surah)) return false
        if ((if (this.ayah == null) null else this.ayah) != (if (other.ayah == null) null else other.ayah)) return false
        if ((if (this.pageNumber == null) null else this.pageNumber) != (if (other.pageNumber == null) null else other.pageNumber)) return false
        return true
    }

    /**
     * Example: id=1, surah=2, ayah=3, pageNumber=4 gives 1*31+2=33, then 33*31+3=1026, then
     * 1026*31+4=31810. A null field adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + (if (this.surah == null) 0 else this.surah.hashCode())
        result = result * 31 + (if (this.ayah == null) 0 else this.ayah.hashCode())
        result = result * 31 + (if (this.pageNumber == null) 0 else this.pageNumber.hashCode())
        return result
    }

    override fun toString(): String {
        return "Bookmark(id=" + this.id + ", surah=" + this.surah + ", ayah=" + this.ayah + ", pageNumber=" + this.pageNumber + ")"
    }
}
