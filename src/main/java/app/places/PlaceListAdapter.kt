/*
 * Binds a RecyclerView list of places to cards. The list may hold Place items or BookmarkWithPlace
 * wrappers. Each card shows the place's name, its address and an icon chosen by category. When a
 * location fix is available, the card also shows the distance from the user, computed by
 * HaversineDistance from the place's coordinates and LiveLocation's current location. Tapping a
 * card opens DalilPlaceDetailsActivity with the place's fields as extras.
 */
package app.places

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.entities.BookmarkWithPlace
import app.entities.Place
import app.ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ViewIds
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.zenvetor.hqalarbaeen.dalil.controllers.DalilPlaceDetailsActivity
import com.zenvetor.hqcore.location.LiveLocation
import java.util.Locale

class PlaceListAdapter(
    private val context: Context,
    private val data: List<Any>
) : RecyclerView.Adapter<PlaceListAdapter.PlaceViewHolder>() {
    private lateinit var locationClient: FusedLocationProviderClient

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        // A new client is fetched each time a view holder is created, and the previous one is
        // replaced.
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        val layoutView = LayoutInflater.from(context)
            .inflate(LayoutIds.places_list_item_view, parent, false)
        return PlaceViewHolder(layoutView)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        // Any element that is not a Place is cast to BookmarkWithPlace, so an element of another
        // type throws ClassCastException.
        val place = when (val element = data[position]) {
            is Place -> element
            else -> (element as BookmarkWithPlace).place
        }
        holder.titleView.text = place.name
        holder.locationView.text = place.address

        // The listener captures this row's place, so a recycled holder gets a new listener on
        // every bind.
        holder.cardView.setOnClickListener { view ->
            openPlaceDetails(this, place, view)
        }

        // Icon chosen by the place's type code
        when (place.category) {
            // Any other code sets no image, so the view keeps whatever it already shows.
            2 -> holder.imageView.setImageResource(DrawableIds.baseline_mosque_24)
            3 -> holder.imageView.setImageResource(DrawableIds.shrines)
            4 -> holder.imageView.setImageResource(DrawableIds.round_hotel_class_24)
            6 -> holder.imageView.setImageResource(DrawableIds.round_health_and_safety_24)
            5 -> holder.imageView.setImageResource(DrawableIds.mok)
        }

        // Without a live location service, a fix, or both place coordinates, binding ends here and
        // the distance text stays empty.
        holder.distanceView.text = ""
        val locationService = LiveLocation.getInstance() ?: return
        val userLocation = locationService.location
        val lat = place.latitude
        val lng = place.longitude
        if (userLocation == null || lat == null || lng == null) return

        val distance = HaversineDistance(lat.toDouble(), lng.toDouble()).distanceTo(userLocation)
        // %.1f rounds to one decimal using the default locale's formatting, so 2.34 km shows as
        // 2.3.
        holder.distanceView.text =
            String.format(Locale.getDefault(), "يبعد عنك %.1f كم", distance)
    }

    /**
     * Looks up the five child views once per holder, so each bind only has to set their content.
     */
    class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(ViewIds.card)
        val titleView: TextView = itemView.findViewById(ViewIds.title)
        val locationView: TextView = itemView.findViewById(ViewIds.locationTextView)
        val distanceView: TextView = itemView.findViewById(ViewIds.distance)
        val imageView: ImageView = itemView.findViewById(ViewIds.imageView2)
    }

    /**
     * Builds an explicit intent to the details activity and starts it from the adapter's context.
     * The intent carries the id, name, address, latitude and longitude under fixed keys, and the
     * coordinates are passed as whatever types Place declares.
     */
    private fun openPlaceDetails(adapter: PlaceListAdapter, place: Place, view: View) {
        val intent = Intent(adapter.context, DalilPlaceDetailsActivity::class.java)
        intent.putExtra("place_id", place.id)
        intent.putExtra("place_name", place.name)
        intent.putExtra("place_address", place.address)
        intent.putExtra("place_lat", place.latitude)
        intent.putExtra("place_lng", place.longitude)
        adapter.context.startActivity(intent)
    }
}
