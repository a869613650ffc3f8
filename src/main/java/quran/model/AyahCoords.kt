/*
 * Holds the stored outline of one verse on a page as an id plus sixteen nullable integers: a
 * bounding range (minX, maxX, minY) and four corner points. equals and hashCode walk the same
 * seventeen properties in the same order, so instances compare by value and work as hash keys.
 * Nothing here checks the coordinates or relates them to one another, so minX may exceed maxX and
 * corners may be missing; callers that draw or hit-test must handle null and out-of-order values
 * themselves.
 */
package quran.model

/**
 * The constructor lists lowerLeftY before lowerLeftX, unlike the upper and right corners. Callers
 * that pass arguments by position must keep that order, or the two values end up swapped without
 * any error.
 */
class AyahCoords(
    val id: Int, val page: Int?,
    val line: Int?,
    val surah: Int?,
    val ayah: Int?,
    val position: Int?,
    val minX: Int?,
    val maxX: Int?,
    val minY: Int?,
    val upperLeftX: Int?,
    val upperLeftY: Int?,
    val upperRightX: Int?,
    val upperRightY: Int?,
    val lowerRightX: Int?,
    val lowerRightY: Int?,
    val lowerLeftY: Int?,
    val lowerLeftX: Int?
) {
    /**
     * Compares id, then each coordinate with ==, stopping at the first difference. Null matches
     * only null. Two outlines with identical numbers but different ids are not equal.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is AyahCoords) return false
        val other = o
        if (this.id != other.id) return false
        if ((if (this.page == null) null else this.page) != (if (other.page == null) null else other.page)) return false
        if ((if (this.line == null) null else this.line) != (if (other.line == null) null else other.line)) return false
        if ((if (this.surah == null) null else this.surah) != (if (other.surah == null) null else other.surah)) return false
        if ((if (this.ayah == null) null else this.ayah) != (if (other.ayah == null) null else other.ayah)) return false
        if ((if (this.position == null) null else this.position) != (if (other.position == null) null else other.position)) return false
        if ((if (this.minX == null) null else this.minX) != (if (other.minX == null) null else other.minX)) return false
        if ((if (this.maxX == null) null else this.maxX) != (if (other.maxX == null) null else other.maxX)) return false
        if ((if (this.minY == null) null else this.minY) != (if (other.minY == null) null else other.minY)) return false
        if ((if (this.upperLeftX == null) null else this.upperLeftX) != (if (other.upperLeftX == null) null else other.upperLeftX)) return false
        if ((if (this.upperLeftY == null) null else this.upperLeftY) != (if (other.upperLeftY == null) null else other.upperLeftY)) return false
        if ((if (this.upperRightX == null) null else this.upperRightX) != (if (other.upperRightX == null) null else other.upperRightX)) return false
        if ((if (this.upperRightY == null) null else this.upperRightY) != (if (other.upperRightY == null) null else other.upperRightY)) return false
        if ((if (this.lowerRightX == null) null else this.lowerRightX) != (if (other.lowerRightX == null) null else other.lowerRightX)) return false
        if ((if (this.lowerRightY == null) null else this.lowerRightY) != (if (other.lowerRightY == null) null else other.lowerRightY)) return false
        if ((if (this.lowerLeftY == null) null else this.lowerLeftY) != (if (other.lowerLeftY == null) null else other.lowerLeftY)) return false
        if ((if (this.lowerLeftX == null) null else this.lowerLeftX) != (if (other.lowerLeftX == null) null else other.lowerLeftX)) return false
        return true
    }

    /**
     * Folds id and the sixteen nullable values as result * 31 + hash, using 0 for null, in the
     * same order equals uses, lowerLeftY before lowerLeftX. Swapping any two values usually
     * changes the result, so lowerLeftX=1, lowerLeftY=2 and the reverse give different hashes.
     * Overflow wraps silently, which is harmless here.
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + (if (this.page == null) 0 else this.page.hashCode())
        result = result * 31 + (if (this.line == null) 0 else this.line.hashCode())
        result = result * 31 + (if (this.surah == null) 0 else this.surah.hashCode())
        result = result * 31 + (if (this.ayah == null) 0 else this.ayah.hashCode())
        result = result * 31 + (if (this.position == null) 0 else this.position.hashCode())
        result = result * 31 + (if (this.minX == null) 0 else this.minX.hashCode())
        result = result * 31 + (if (this.maxX == null) 0 else this.maxX.hashCode())
        result = result * 31 + (if (this.minY == null) 0 else this.minY.hashCode())
        result = result * 31 + (if (this.upperLeftX == null) 0 else this.upperLeftX.hashCode())
        result = result * 31 + (if (this.upperLeftY == null) 0 else this.upperLeftY.hashCode())
        result = result * 31 + (if (this.upperRightX == null) 0 else this.upperRightX.hashCode())
        result = result * 31 + (if (this.upperRightY == null) 0 else this.upperRightY.hashCode())
        result = result * 31 + (if (this.lowerRightX == null) 0 else this.lowerRightX.hashCode())
        result = result * 31 + (if (this.lowerRightY == null) 0 else this.lowerRightY.hashCode())
        result = result * 31 + (if (this.lowerLeftY == null) 0 else this.lowerLeftY.hashCode())
        result = result * 31 + (if (this.lowerLeftX == null) 0 else this.lowerLeftX.hashCode())
        return result
    }

    /**
     * Lists every property in constructor order, so lowerLeftY appears before lowerLeftX in the
     * output.
     */
    override fun toString(): String {
        return ("AyahCoords(id=" + this.id + ", page=" + this.page + ", line=" + this.line + ", surah=" + this.surah + ", ayah=" + this.ayah + ", position=" + this.position + ", minX=" + this.minX + ", maxX=" + this.maxX + ", minY=" + this.minY + ", upperLeftX=" + this.upperLeftX + ", upperLeftY=" + this.upperLeftY + ", upperRightX=" + this.upperRightX + ", upperRightY=" + this.upperRightY + ", lowerRightX=" + this.lowerRightX + ", lowerRightY=" + this.lowerRightY + ", lowerLeftY=" + this.lowerLeftY + ", lowerLeftX=" + this.lowerLeftX + ")")
    }
}
