/*
 * Holds one surah's metadata: names in two forms, juz, ayah count, index and start page.
 * localizedName picks a name from the device language on each read. equals and hashCode cover the
 * seven stored properties but not localizedName, so the language never affects equality.
 */
package quran.model

import com.zenvetor.haqibatelmomenquran.common.QuranUtils

/**
 * Both id and index are stored separately, and nothing here keeps them equal.
 */
class Surah(
    val id: Int,
    val name: String?,
    val juz: Int?,
    val englishName: String?,
    val totalAyahs: Int?,
    val index: Int?,
    val page: Int?
) {
    /**
     * Returns name only when getDeviceLanguage() gives exactly "ar", and englishName for any other
     * value. Whichever field is picked may itself be null. There is no backing field, so the
     * language is checked again on every read.
     */
    val localizedName: String?
        get() = if (QuranUtils.getDeviceLanguage() == "ar") name else englishName

    /**
     * Checks id, then each stored property with ==. Two nulls match, and a null never matches a
     * value.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is Surah) return false
        val other = o
        if (this.id != other.id) return false
        if ((if (this.name == null) null else this.name) != (if (other.name == null) null else other.name)) return false
        if ((if (this.juz == null) null else this.juz) != (if (other.juz == null) null else other.juz)) return false
        if ((if (this.englishName == null) null else this.englishName) != (if (other.englishName == null) null else other.englishName)) return false
        if ((if (this.totalAyahs == null) null else this.totalAyahs) != (if (other.totalAyahs == null) null else other.totalAyahs)) return false
        if ((if (this.index == null) null else this.index) != (if (other.index == null) null else other.index)) return false
        if ((if (this.page == null) null else this.page) != (if (other.page == null) null else other.page)) return false
        return true
    }

    /**
     * Folds id and the six nullable properties as result * 31 + hash, with 0 for null. Overflow
     * wraps.
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + (if (this.name == null) 0 else this.name.hashCode())
        result = result * 31 + (if (this.juz == null) 0 else this.juz.hashCode())
        result = result * 31 + (if (this.englishName == null) 0 else this.englishName.hashCode())
        result = result * 31 + (if (this.totalAyahs == null) 0 else this.totalAyahs.hashCode())
        result = result * 31 + (if (this.index == null) 0 else this.index.hashCode())
        result = result * 31 + (if (this.page == null) 0 else this.page.hashCode())
        return result
    }

    /**
     * Labels englishName as english_name in the output.
     */
    override fun toString(): String {
        return ("Surah(id=" + this.id + ", name=" + this.name + ", juz=" + this.juz + ", english_name=" + this.englishName + ", totalAyahs=" + this.totalAyahs + ", index=" + this.index + ", page=" + this.page + ")")
    }
}
