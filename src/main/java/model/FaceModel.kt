package model

/**
 * One person registered with the lost-person guide. imageUrl is the image name the guide server
 * returned; the full address is http://guide-api.example/api/guide/image/<imageUrl>.
 */
data class FaceModel(
    val id: Int,
    val name: String,
    val imageUrl: String
)
