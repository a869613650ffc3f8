/*
 * Holds one glyph's place on a page: page, line, surah, ayah, position and a box given by minX,
 * maxX, minY and maxY, all nullable. The key property is glyphId rather than id. equals and
 * hashCode both start from glyphId and then walk the nine nullable fields in constructor order, so
 * instances compare by value. No check is made that the min values lie below the max values.
 */
package quran.model

class Glyph(
    val glyphId: Int,
    val page: Int?,
    val line: Int?,
    val surah: Int?,
    val ayah: Int?,
    val position: Int?,
    val minX: Int?,
    val maxX: Int?,
    val minY: Int?,
    val maxY: Int?
) {
    /**
     * Returns false as soon as glyphId or any field differs. A null field equals only null.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is Glyph) return false
        val other = o
        if (this.glyphId != other.glyphId) return false
        if ((if (this.page == null) null else this.page) != (if (other.page == null) null else other.page)) return false
        if ((if (this.line == null) null else this.line) != (if (other.line == null) null else other.line)) return false
        if ((if (this.surah == null) null else this.surah) != (if (other.surah == null) null else other.surah)) return false
        if ((if (this.ayah == null) null else this.ayah) != (if (other.ayah == null) null else other.ayah)) return false
        if ((if (this.position == null) null else this.position) != (if (other.position == null) null else other.position)) return false
        if ((if (this.minX == null) null else this.minX) != (if (other.minX == null) null else other.minX)) return false
        if ((if (this.maxX == null) null else this.maxX) != (if (other.maxX == null) null else other.maxX)) return false
        if ((if (this.minY == null) null else this.minY) != (if (other.minY == null) null else other.minY)) return false
        if ((if (this.maxY == null) null else this.maxY) != (if (other.maxY == null) null else other.maxY)) return false
        return true
    }

    /**
     * Seeds the hash with glyphId and adds each field as result * 31 + hash, or 0 for null.
     * Overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = this.glyphId
        result = result * 31 + (if (this.page == null) 0 else this.page.hashCode())
        result = result * 31 + (if (this.line == null) 0 else this.line.hashCode())
        result = result * 31 + (if (this.surah == null) 0 else this.surah.hashCode())
        result = result * 31 + (if (this.ayah == null) 0 else this.ayah.hashCode())
        result = result * 31 + (if (this.position == null) 0 else this.position.hashCode())
        result = result * 31 + (if (this.minX == null) 0 else this.minX.hashCode())
        result = result * 31 + (if (this.maxX == null) 0 else this.maxX.hashCode())
        result = result * 31 + (if (this.minY == null) 0 else this.minY.hashCode())
        result = result * 31 + (if (this.maxY == null) 0 else this.maxY.hashCode())
        return result
    }

    /**
     * Labels the key as glyph_id rather than glyphId, so text searches of the output must use that
     * spelling.
     */
    override fun toString(): String {
        return ("Glyph(glyph_id=" + this.glyphId + ", page=" + this.page + ", line=" + this.line + ", surah=" + this.surah + ", ayah=" + this.ayah + ", position=" + this.position + ", minX=" + this.minX + ", maxX=" + this.maxX + ", minY=" + this.minY + ", maxY=" + this.maxY + ")")
    }
}
