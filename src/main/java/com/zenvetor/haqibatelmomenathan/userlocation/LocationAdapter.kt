/*
 * Lists geocoded Address results in a RecyclerView and passes a tapped row back through the
 * AddressCallback given at construction. Each row shows a short place name above a country and
 * admin-area line.
 */
package com.zenvetor.haqibatelmomenathan.userlocation

import android.location.Address
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import athanbinding.LocationItemBinding
import java.util.Locale

class LocationAdapter(
    private val locations: List<Address>,
    val callback: AddressCallback
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val addr = locations[position]
        (holder as LocationAdapter.LocationViewHolder).bind(addr)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return LocationViewHolder(binding)
    }

    inner class LocationViewHolder(val layout: LocationItemBinding) : RecyclerView.ViewHolder(
        layout.root
    ) {


        fun bind(location: Address) {
            layout.container.setOnClickListener {
                callback.onAddressResult(location)
            }
            if (location.featureName != null) {
                layout.featureName.text = location.featureName
            } else if (location.getAddressLine(0) != null) {
                val addressLine : String = location.getAddressLine(0)
                val addressSplit = addressLine.split(",")
                layout.featureName.text = addressSplit[0]
            }
            // A null adminArea becomes an empty string, so a country "C" with no admin area shows
            // "C, ".
            layout.countryName.text = String.format(Locale.getDefault(), "%s, %s", location.countryName, location.adminArea ?: "")

        }
    }
}
