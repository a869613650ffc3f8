/*
 * Keeps the whole face list as one JSON string. Every change reads the list with getFaces, edits
 * it in memory and rewrites all of it through write.
 */
package store

import android.content.Context
import model.FaceModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the faces the user registered with the lost-person guide, as a JSON array in the app's
 * private preferences file "alarbaeen_guiding_faces".
 */
class FaceDataStore(context: Context) {

    private val preferences =
        context.getSharedPreferences("alarbaeen_guiding_faces", Context.MODE_PRIVATE)

    fun getFaces(): List<FaceModel> {
        val faces = ArrayList<FaceModel>()
        try {
            // An absent key reads as an empty array. A malformed entry or a missing field stops
            // parsing there, keeping the faces read before it.
            val array = JSONArray(preferences.getString(KEY_FACES, "[]"))
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                faces.add(FaceModel(item.getInt("id"), item.getString("name"), item.getString("imageUrl")))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return faces
    }

    /**
     * A face with an id already stored replaces the old entry.
     */
    fun save(face: FaceModel) {
        // Filtering and then appending moves a replaced face to the end of the list.
        val faces = getFaces().filter { it.id != face.id } + face
        write(faces)
    }

    fun delete(face: FaceModel) {
        write(getFaces().filter { it.id != face.id })
    }

    private fun write(faces: List<FaceModel>) {
        val array = JSONArray()
        faces.forEach {
            array.put(JSONObject().apply {
                put("id", it.id)
                put("name", it.name)
                put("imageUrl", it.imageUrl)
            })
        }
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a following getFaces already sees the change.
        preferences.edit().putString(KEY_FACES, array.toString()).apply()
    }

    companion object {
        private const val KEY_FACES = "faces"
    }
}
