package com.zenvetor.hqalarbaeen.dalil.controllers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.zenvetor.hqalarbaeen.dalil.data.BookmarkDatabase
import com.zenvetor.hqalarbaeen.dalil.data.ZyarahDatabase
import com.zenvetor.hqcore.location.LiveLocation
import net.ixnolio.mcb.R
import app.evnoza.ui.NearbyPlaceItemBinding
import app.entities.Bookmark
import app.entities.Place
import app.places.HaversineDistance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class DalilPlaceDetailsActivity : AppCompatActivity() {

    /**
     * Device location read once in onCreate; calculateDistanceAndTime uses it for the header and
     * for every nearby row, so the figures do not change while the screen stays open.
     */
    private var currentLocation: Location? = null

    /**
     * Returns a map with exactly two keys, "distance" and "time", holding ready-to-display Arabic
     * text; callers read them by these names.
     */
    private fun calculateDistanceAndTime(
        currentLocation: Location?,
        lat2: Double,
        lng2: Double
    ): Map<String, String> {
        val results = mutableMapOf<String, String>()

        // With no known location, both entries become "-" instead of leaving the views empty.
        if (currentLocation == null) {
            results["distance"] = "-"
            results["time"] = "-"
        } else {
            // The returned value is treated as kilometres by the arithmetic and labels that
            // follow.
            val distanceKm = HaversineDistance(lat2, lng2).distanceTo(currentLocation)

            // Estimated walking time from the distance
            val timeInSeconds = (distanceKm * 1000 / 0.762 / 1.4).toInt()
            // Worked example: 1.0 km gives 1000 / 0.762 / 1.4 ≈ 937 seconds after truncation, then
            // 937 / 60 = 15 minutes with integer division.
            val timeInMinutes = timeInSeconds / 60
            val hours = timeInMinutes / 60
            // Hours and remaining minutes come from the whole-minute total, so leftover seconds
            // are dropped. For example, 83 minutes gives 1 hour and 23 minutes.
            val minutes = timeInMinutes % 60

            // The hours-and-minutes sentence is used only from 60 minutes up; below that, only the
            // minute count is shown.
            val timeText = if (hours > 0) {
                " يستغرق حوالي %d ساعة و %d دقيقة من المشي".format(hours, minutes)
            } else {
                "يستغرق حوالي %d دقيقة من المشي".format(timeInMinutes)
            }

            // One decimal place, formatted with the default locale, so the decimal separator
            // follows the device settings.
            results["distance"] = "يبعد عنك %.1f كم".format(Locale.getDefault(), distanceKm)
            results["time"] = timeText
        }

        return results
    }


    /**
     * Looks up places in a square of ±(0.25 / 333) ≈ ±0.00075 degrees around the given point,
     * applying the same offset to latitude and longitude. For example, latitude 21.4 gives bounds
     * of about 21.39925 to 21.40075. onCreate passes the shown place's coordinates, so the box is
     * centred on the place, not on the user.
     */
    fun loadNearbyPlaces(currentLat: Double, currentLng: Double) {
        val factor = 333.0
        val distance = 0.25
        val latRange = distance / factor

        val minLat = currentLat - latRange
        val maxLat = currentLat + latRange
        val minLng = currentLng - latRange
        val maxLng = currentLng + latRange

        CoroutineScope(Dispatchers.IO).launch {
            // Without a database instance, the coroutine ends quietly and no nearby rows are
            // added.
            val db = ZyarahDatabase.getDatabase(this@DalilPlaceDetailsActivity) ?: return@launch
            val nearbyPlaces: List<Place> = db.getPlaceDao().findInArea(minLat, maxLat, minLng, maxLng)

            // Rows are built and attached on the main thread because they change views. The query
            // itself stays on the IO dispatcher.
            withContext(Dispatchers.Main) {
                // Rows are appended to whatever the container already holds; nothing is removed
                // first.
                val container = findViewById<LinearLayout>(R.id.linear_nearby_places)!!

                for (place in nearbyPlaces) {
                    val inflater = LayoutInflater.from(this@DalilPlaceDetailsActivity)
                    // Inflated without a parent and attached afterwards with addView, one row per
                    // place in query order.
                    val binding = NearbyPlaceItemBinding.inflate(inflater, null, false)


                    binding.textName.text = place.name
                    binding.textAddress.text = place.address

                    // Tapping a row opens a new details screen for that place, stacked on top of
                    // this one.
                    binding.cardItem.setOnClickListener {
                        openPlaceDetails(this@DalilPlaceDetailsActivity, place, it)
                    }

                    // Distance here is measured from the user's stored location to each nearby
                    // place. Only the "distance" text is placed in the row.
                    val stats = calculateDistanceAndTime(
                        currentLocation,
                        place.latitude!!.toDouble(),
                        place.longitude!!.toDouble()
                    )

                    binding.textDistance.text = stats["distance"]


                    // اضف item جاهز
                    container.addView(binding.root)
                }
            }
        }
    }

    /**
     * Sends a geo query for the coordinates to the Google Maps app only. If that app is missing,
     * the exception is just logged and nothing opens.
     */
    fun openMapsNavigation(lat: Double, lon: Double) {
        try {
            val gmmIntentUri = Uri.parse("geo:0,0?q=$lat,$lon")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
            }
            startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the screen from the intent extras "place_name", "place_address", "place_lat",
     * "place_lng" and "place_id". These are the same keys openPlaceDetails writes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_details)


        // These views are looked up before the extras check, so the layout must contain them even
        // when the activity finishes right away.
        val distance = findViewById<TextView>(R.id.lat_lan)!!
        val tvTime = findViewById<TextView>(R.id.tv_steps)!!
        val title = findViewById<TextView>(R.id.text_titel)!!
        val location = findViewById<TextView>(R.id.location)!!


        // Each button hands the activity and the clicked view to a companion function, which reads
        // the extras itself.
        val close_item = findViewById<CardView>(R.id.close_item)!!
        close_item.setOnClickListener { onCloseClicked(this, it) }

        val share_item = findViewById<CardView>(R.id.share_item)!!
        share_item.setOnClickListener { onShareClicked(this, it) }

        val bu_google = findViewById<CardView>(R.id.bu_google)!!
        bu_google.setOnClickListener { onMapsClicked(this, it) }

        // Without extras, the activity closes and none of the steps below run, including the
        // bookmark listener.
        if (intent.extras == null) {
            finish()
        } else {
            location.text = intent.extras!!.getString("place_address")
            title.text = intent.extras!!.getString("place_name")
            val lng = intent.extras!!.getString("place_lng")
            val lat = intent.extras!!.getString("place_lat")

            // May stay null if LiveLocation has no instance or no fix; the distance and time texts
            // then show "-".
            this.currentLocation = LiveLocation.getInstance()?.location

            // Bookmark
            val bookmark_button = findViewById<CardView>(R.id.saveBookmark)!!
            bookmark_button.setOnClickListener { onSaveBookmarkClicked(this, it) }

            // The bookmark state is checked in the background. The icon is switched to the filled
            // drawable only when a bookmark exists; otherwise the layout's default icon stays.
            CoroutineScope(Dispatchers.IO).launch {
                val db = BookmarkDatabase.getDatabase(this@DalilPlaceDetailsActivity)
                // Bundle.getInt returns 0 when "place_id" is absent, so that id is what gets
                // looked up.
                val existingBookmark = db?.getBookmarkDao()?.findByPlaceId(intent.extras!!.getInt("place_id"))
                if (existingBookmark != null) {
                    withContext(Dispatchers.Main) {
                        val bookmark_icon = findViewById<ImageView>(R.id.bookmark_icon)!!
                        bookmark_icon.setImageResource(R.drawable.round_bookmark_24)
                    }
                }
            }

            // Distance
            if (lat != null && lng != null) {
                // Runs only when both coordinate extras are present; otherwise the distance and
                // time views and the nearby list stay unchanged.
                val distanceMap = calculateDistanceAndTime(currentLocation, lat.toDouble(), lng.toDouble())

                distance.text = distanceMap["distance"]
                tvTime.text = distanceMap["time"]

                // The nearby lookup starts after the header texts are set and reuses the same
                // parsed coordinates.
                loadNearbyPlaces(lat.toDouble(), lng.toDouble())
            }
        }
    }

    companion object {
        /**
         * Close Place Details Activity
         *
         * @param activity The instance of [DalilPlaceDetailsActivity]
         * @param view The view being clicked
         */
        fun onCloseClicked(activity: DalilPlaceDetailsActivity, view: View) = activity.finish()

        /**
         * Save Bookmark
         *
         * @param activity The instance of [DalilPlaceDetailsActivity]
         * @param view The view being clicked
         */
        fun onSaveBookmarkClicked(activity: DalilPlaceDetailsActivity, view: View) {
            // Toggles the bookmark for the current place id. If one exists, it is deleted and the
            // outline icon is shown; otherwise one is inserted and the filled icon is shown.
            val placeId = activity.intent.extras!!.getInt("place_id")

            val bookmark = Bookmark(placeId = placeId)

            // The database instance is obtained on the calling thread; only the DAO calls run on
            // the IO dispatcher.
            val db = BookmarkDatabase.getDatabase(activity)

            CoroutineScope(Dispatchers.IO).launch {
                val existingBookmark = db?.getBookmarkDao()?.findByPlaceId(bookmark.placeId!!)
                if (existingBookmark != null) {
                    db?.getBookmarkDao()?.deleteByPlaceId(bookmark.placeId!!)
                    // Icon updates go back to the main thread after the database call in the same
                    // branch has returned.
                    withContext(Dispatchers.Main) {
                        val bookmark_icon = activity.findViewById<ImageView>(R.id.bookmark_icon)!!
                        bookmark_icon.setImageResource(R.drawable.round_bookmark_border_white_24)
                    }

                } else {
                    db?.getBookmarkDao()?.insert(bookmark)
                    withContext(Dispatchers.Main) {
                        val bookmark_icon = activity.findViewById<ImageView>(R.id.bookmark_icon)!!
                        bookmark_icon.setImageResource(R.drawable.round_bookmark_24)
                    }

                }
            }
        }

        /**
         * Share a Google Maps link to the place
         *
         * @param activity The instance of [DalilPlaceDetailsActivity]
         * @param view The view being clicked
         */
        fun onShareClicked(activity: DalilPlaceDetailsActivity, view: View) {
            val lng = activity.intent.extras!!.getString("place_lng")
            val lat = activity.intent.extras!!.getString("place_lat")
            // The share text is a maps link built from the raw coordinate strings. The place name
            // goes in as the subject.
            val shareBody = "http://maps.google.com/maps?saddr=" + lat + "," + lng
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.intent.extras!!.getString("place_name"))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            // A chooser is shown so the user picks the receiving app, with a title taken from a
            // string resource.
            activity.startActivity(
                Intent.createChooser(
                    sharingIntent,
                    activity.resources.getString(R.string.action_share_it)
                )
            )
        }

        /**
         * Open Location in Google Maps
         *
         * @param activity The instance of [DalilPlaceDetailsActivity]
         * @param view The view being clicked
         */
        fun onMapsClicked(activity: DalilPlaceDetailsActivity, view: View) {
            val lat = activity.intent.extras?.getString("place_lat")?.toDouble()
            val lng = activity.intent.extras?.getString("place_lng")?.toDouble()
            // Both coordinates must be present in the extras for navigation to start.
            activity.openMapsNavigation(lat!!, lng!!)
        }

        /**
         * Open the Details of the Place
         *
         * @param activity The instance of [DalilPlaceDetailsActivity]
         * @param place The instance of [Place]
         * @param view The view being clicked
         */
        fun openPlaceDetails(activity: DalilPlaceDetailsActivity, place: Place, view: View) {
            // Starts another instance of this same activity. The extras keys here must stay in
            // step with what onCreate and the companion handlers read.
            val intent = Intent(activity, DalilPlaceDetailsActivity::class.java)
            intent.putExtra("place_id", place.id)
            intent.putExtra("place_name", place.name)
            intent.putExtra("place_address", place.address)
            intent.putExtra("place_lat", place.latitude)
            intent.putExtra("place_lng", place.longitude)
            activity.startActivity(intent)
        }
    }
}
