/*
 * Describes one adhan sound, which is a built-in raw resource, a downloaded remote file or a
 * silent entry, and turns it into a MediaPlayer data source. Companion functions build the fixed
 * built-in list, fetch the remote catalogue as JSON, and resolve the item chosen for a prayer from
 * the stored reciter id and type preferences. AdhanPlayer uses the result through
 * prepareDataSource and getUri.
 */
package com.zenvetor.haqibatelmomenathan.common

import android.content.ContentResolver
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.hqcore.configuration.PreferenceStore
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.httpclient.RequestState
import java.io.File
import java.io.IOException
import net.ixnolio.mcb.R
import app.resources.StringIds

/**
 * resourceValue is a raw resource id for built-in items and a string for remote ones; for remote
 * items built by getItemForPrayer it holds the stored id.
 */
data class AdhanReciterItem(
    val id: String,
    val resourceType: PlayerSource,
    val resourceValue: Any?,
    val name: String
) {

    /**
     * Remote audio is expected as adhan_files/<id>.mp3 in the app's external files directory; this
     * only builds the path and does not check that the file exists.
     */
    fun getFile(context: Context): File {
        return File(context.getExternalFilesDir("adhan_files"), "${id}.mp3")
    }

    fun getUri(context: Context): Uri? {
        return try {
            val uri = if (resourceType == PlayerSource.Remote)
                resourceValue as String
            else
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resourceValue"
            Uri.parse(uri)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Remote items play only from the downloaded file, never streamed. Silent items and missing
     * files get no source, so the returned player stays idle.
     */
    fun prepareDataSource(context: Context, mp: MediaPlayer): MediaPlayer {
        if (resourceType == PlayerSource.Remote) {
            if (getFile(context).exists())
                mp.setDataSource(getFile(context).absolutePath)
        } else if (resourceType == PlayerSource.Local) {
            getUri(context)?.let {
                mp.setDataSource(context, it)
            }
        }
        return mp
    }

    companion object {
        /**
         * Returns an empty list on a failed request, an empty body or unparseable JSON. Each array
         * element must have id, audio_url and name strings, or getString throws out of the loop.
         */
        suspend fun getRemote(context: Context): List<AdhanReciterItem> {
            val items = ArrayList<AdhanReciterItem>()
            val response = HttpClient.create(context, AdhanReciterItem::class.java.name).enableDebug()
                .setUrl(app.core.AppUtils.backendUrl("https://adhan-config.example/app_config/adhana_audio_data.json"))
                .run()
            if (response.state == RequestState.Success) {
                var rawData: org.json.JSONArray? = null
                response.responseBody?.let { bodyStr ->
                    try {
                        when (org.json.JSONArray::class) {
                            org.json.JSONArray::class -> rawData = org.json.JSONArray(bodyStr)
                            org.json.JSONObject::class -> rawData = org.json.JSONObject(bodyStr) as org.json.JSONArray
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                    }
                }
                rawData?.let { rawData ->
                    for (i in 0 until rawData.length()) {
                        val item = rawData.getJSONObject(i)
                        val id = item.getString("id")
                        val value = item.getString("audio_url")
                        val name = item.getString("name")
                        items.add(AdhanReciterItem(id, PlayerSource.Remote, value, name))
                    }
                }
            }
            return items
        }

        /**
         * Silent returns the first built-in entry. Remote builds an item with an empty name whose
         * id and resourceValue are both the stored id, and Local searches the built-ins by id. An
         * unknown type or unmatched id gives null, which play turns into an immediate stop.
         */
        fun getItemForPrayer(context: Context, prayer: PrayerName): AdhanReciterItem? {
            val prefs = PreferenceStore.getInstance() ?: return null
            val adhanId = prefs.getItem(AdhanEditor.getReciterIdKey(prayer))
            val adhanSoundName = prefs.getItem(AdhanEditor.getReciterTypeKey(prayer))
            val resValue = adhanId

            when (adhanSoundName) {
                PlayerSource.Silent.name -> {
                    return getBuiltInItems(context)[0]
                }
                PlayerSource.Remote.name -> {
                    return AdhanReciterItem(adhanId, PlayerSource.valueOf(adhanSoundName), resValue, "")
                }
                PlayerSource.Local.name -> {
                    val items = getBuiltInItems(context)
                    items.forEach {
                        if (it.id == adhanId)
                            return it
                    }
                }

            }

            return null
        }

        /**
         * Searches only the built-in items, including Silent, so remote ids give null.
         */
        fun findItemById(context:Context, id: String): AdhanReciterItem? {
            return getBuiltInItems(context).filter { it.id == id }.firstOrNull()
        }

        /**
         * Builds a new list on each call, with names resolved from resources for the current
         * locale. The Silent entry must stay first, because getItemForPrayer takes index 0 for it.
         */
        fun getBuiltInItems(context: Context): List<AdhanReciterItem> {
            val items = ArrayList<AdhanReciterItem>()
            items.add(AdhanReciterItem("Silent", PlayerSource.Silent, R.raw.azan5, context.resources.getString(StringIds.adhan_sound_6)))
            items.add(AdhanReciterItem("local_5", PlayerSource.Local, R.raw.azan5, context.resources.getString(StringIds.adhan_sound_5)))
            items.add(AdhanReciterItem("local_1", PlayerSource.Local, R.raw.azan1, context.resources.getString(StringIds.adhan_sound_1)))
            items.add(AdhanReciterItem("local_2", PlayerSource.Local, R.raw.azan2, context.resources.getString(StringIds.adhan_sound_2)))
            items.add(AdhanReciterItem("local_3", PlayerSource.Local, R.raw.azan3, context.resources.getString(StringIds.adhan_sound_3)))
            items.add(AdhanReciterItem("local_4", PlayerSource.Local, R.raw.azan4, context.resources.getString(StringIds.adhan_sound_4)))
            items.add(AdhanReciterItem("local_6", PlayerSource.Local, R.raw.azan6, context.resources.getString(StringIds.adhan_sound_7)))
            return items
        }
    }
}
