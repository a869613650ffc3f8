/*
 * Describes a reciter by a name string resource, an image resource and a handler key, and holds
 * the fixed catalogue of reciters. The handler links a reciter to its audio archive path and to
 * the tagged views in QuranAudioPlayer.updateReciter.
 */
package com.zenvetor.haqibatelmomenquran.audio

import app.resources2.DrawableIds
import app.resources2.StringIds

class Reciter(
    val nameResId: Int,
    val handler: String,
    val imageResId: Int
) {
    /**
     * The handler is inserted as a path segment, so it must stay URL-safe, and the string is
     * rebuilt on each read.
     */
    val audioUrl get() = "https://media.example/static/app-res/quran/$handler/all.zip"

    companion object {

        /**
         * Returns a fresh list of new instances on every call, so reciters from separate calls
         * match only by handler, not by identity.
         */
        fun getAll(): MutableList<Reciter> {
            val reciters = mutableListOf<Reciter>()
            reciters.add(Reciter(StringIds.quran_artist_8, "addel", DrawableIds.quran_artist_addel))
            reciters.add(Reciter(StringIds.quran_artist_1, "haiderghalbi", DrawableIds.quran_artist_haidar_algalbi))
            reciters.add(Reciter(StringIds.quran_artist_2, "ahmadneana", DrawableIds.quran_artist_ahmadneana))
            reciters.add(Reciter(StringIds.quran_artist_4, "arefalkadhimi", DrawableIds.quran_artist_abdul_alamri))
            reciters.add(Reciter(StringIds.quran_artist_5, "namh", DrawableIds.quran_artist_namh))
            reciters.add(Reciter(StringIds.quran_artist_6, "karim", DrawableIds.quran_artist_karem))
            reciters.add(Reciter(StringIds.quran_artist_9, "abdlbasit", DrawableIds.quran_artist_abdul_basit))
            reciters.add(Reciter(StringIds.quran_artist_10, "alhusary", DrawableIds.quran_artist_alhusari))
            reciters.add(Reciter(StringIds.quran_artist_11, "alminshawi", DrawableIds.quran_artist_alminshawi))
            reciters.add(
                Reciter(StringIds.quran_artist_12, "rafeaalamri-tajweed", DrawableIds.quran_artist_abdul_alamri)
            )
            reciters.add(Reciter(StringIds.quran_artist_13, "alsaraf", DrawableIds.quran_artist_alsaraf))
            return reciters
        }

        fun findByHandler(handler: String? = null): Reciter {
            val all = getAll()
            // A null or unknown handler falls back to the first entry, so this never returns null.
            if (handler == null) return all[0]
            else all.find { it.handler == handler }.let {
                return it ?: all[0]
            }
        }
    }
}
