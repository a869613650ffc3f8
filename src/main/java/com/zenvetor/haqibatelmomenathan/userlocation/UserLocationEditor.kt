/*
 * Lets the user choose their location in four ways: tapping a city from the bundled catalog,
 * typing a query that is geocoded after a pause, pressing the keyboard search action for an
 * immediate geocode, or locating the device through CoreLocationService, whose callbacks
 * reverse-geocode the fix. Every path ends in saveNewUserLocation, which posts a setup report,
 * stores a UserLocation through AdhanEditor off the main thread, then finishes the activity. The
 * activity also launches MainActivity when it was started with the "newSetup" extra. The
 * searchTimer field debounces typed queries and lets late results be dropped. coreLocationService
 * is only usable once onCreate has run.
 */
package com.zenvetor.haqibatelmomenathan.userlocation

import android.location.Address
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import databinding.LocationItemBinding
import databinding.UserLocationEditorBinding
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import setup.SetupDialog
import com.zenvetor.hqcore.common.ApiUrls
import com.zenvetor.hqcore.common.Logger
import com.zenvetor.hqcore.httpclient.HttpClient
import com.zenvetor.hqcore.location.CityCatalog
import com.zenvetor.hqcore.location.CoreLocationService
import com.zenvetor.hqcore.location.GeocoderHelper
import com.zenvetor.hqcore.location.LocationCallback
import com.zenvetor.hqcore.location.LocationState
import com.zenvetor.hqcore.location.UserLocation
import android.content.Intent
import net.ixnolio.mcb.MainActivity

import app.base.BaseActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class UserLocationEditor : BaseActivity(), LocationCallback, AddressCallback {
    private lateinit var binding: UserLocationEditorBinding
    /**
     * Timer of the newest pending typed query, or null when none is pending; results are shown
     * only while this is still the same instance that scheduled them.
     */
    private var searchTimer: Timer? = null
    /**
     * Assigned in onCreate; onLocateClick and onRequestPermissionsResult depend on that having
     * happened.
     */
    private lateinit var coreLocationService: CoreLocationService
    private val geocoder = GeocoderHelper()

    private fun onQueryChanged(query: String) {
        doSearchByQuery(query)
    }

    private fun onLocationItemClick(item: CityCatalog.City) {
        // Coordinates reach the saved location only through this Address, because
        // saveNewUserLocation receives a null Location here.
        val address = Address(Locale.getDefault())
        address.countryCode = item.countryCode
        address.countryName = item.countryName
        address.longitude = item.longitude
        address.latitude = item.latitude
        address.featureName = item.Name
        saveNewUserLocation(address, null)
    }

    private fun onSearchEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Only the search action starts a geocode, but true is returned for every action, so all
        // of them count as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.loadingIndicator.visibility = View.VISIBLE
            binding.resultsList.adapter = LocationAdapter(emptyList(), this)
            // Geocoding runs on IO, and results without a country name are dropped. This path
            // neither reads nor cancels searchTimer, so a debounced query still pending can later
            // replace these results.
            CoroutineScope(Dispatchers.IO).launch {
                val searchResult =
                    geocoder
                        .geocode(this@UserLocationEditor, binding.searchInput.editText!!.text.toString())
                        .filter { !it.countryName.isNullOrEmpty() }
                withContext(Dispatchers.Main) {
                    binding.loadingIndicator.visibility = View.GONE
                    binding.resultsList.adapter = LocationAdapter(searchResult, this@UserLocationEditor)
                }
            }
        }
        return true
    }

    private fun onLocateClick() {
        coreLocationService.startLocationUpdates(this)
    }

    /**
     * When location is non-null, its latitude and longitude override those derived from the
     * address; otherwise the address alone supplies them.
     */
    fun saveNewUserLocation(
        address: Address,
        location: Location?,
    ) {
        // The report goes out before the save starts and does not depend on its result.
        sendSetupReport()

        CoroutineScope(Dispatchers.IO).launch {
            val userLocation = UserLocation.fromAddress(address)
            if (location != null) {
                userLocation.latitude = location.latitude
                userLocation.longitude = location.longitude
            }
            val adhanEditor = AdhanEditor(this@UserLocationEditor)
            adhanEditor.setUserLocation(userLocation)
            // The activity finishes first; MainActivity follows only if the launching intent
            // carried "newSetup" set to true, since a missing extra reads as false.
            withContext(Dispatchers.Main) {
                finish()
                val activity = this@UserLocationEditor
                val extra = activity.intent
                if (extra != null && extra.getBooleanExtra("newSetup", false)) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
            }
        }
    }

    private fun sendSetupReport() {
        // The ANDROID_ID value is posted as "udid" together with os "android".
        val udid = Settings.Secure.getString(this.application.contentResolver, Settings.Secure.ANDROID_ID)
        HttpClient
            .create(this, "SendSetupReport")
            .usePost()
            .setUrl(ApiUrls.getPublicApiUrl("analytics/insert/setup"))
            .addPayload("os", "android")
            .addPayload("udid", udid)
            .execute()
    }

    override fun onStateChanged(state: LocationState) {
        super.onStateChanged(state)
        // The indicator is shown only for findingLocation, and every other state hides it.
        binding.locatingIndicator.visibility = if (state == LocationState.findingLocation) View.VISIBLE else View.GONE
        Logger.logInfo("onLocationFindingStateChanged -> $state")
    }

    override fun onAddressResult(address: Address) {
        saveNewUserLocation(address, null)
    }

    /**
     * A null fix or a failed reverse geocode saves nothing and leaves the activity open.
     */
    override fun onLocationFound(location: Location?) {
        if (location != null) {
            val address = GeocoderHelper().reverseGeocode(this, location)
            if (address != null) {
                saveNewUserLocation(address, location)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = UserLocationEditorBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)
        setContentView(binding.root)
        // The activity is passed twice, once as itself and once as the LocationCallback that
        // receives state and location events.
        coreLocationService = CoreLocationService(this, this)

        this.binding.resultsList.layoutManager = LinearLayoutManager(this)
        this.binding.searchInput.editText!!.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            this.onSearchEditorAction(
                v,
                actionId,
                event,
            )
        }
        this.binding.searchInput.editText!!
            .addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Every edit, deletions included, restarts the debounce in
                        // doSearchByQuery.
                        if (s != null) this@UserLocationEditor.onQueryChanged(s.toString())
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                },
            )
        this.binding.locateButton.setOnClickListener { this.onLocateClick() }
        this.populateLocationItems()
        // The same "newSetup" flag later decides whether saving launches MainActivity.
        this.intent?.let {
            if (it.getBooleanExtra("newSetup", false)) {
                val setupDialog = SetupDialog()
                setupDialog.show(supportFragmentManager, setupDialog.tag)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The spread copies the varargs array into an Array<String> for the service; the result is
        // forwarded before super runs.
        coreLocationService.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Debounce: each call cancels the previous timer, so typing "Cai" and then "Cair" within 500
     * ms geocodes only "Cair". An empty or null query just cancels and returns, leaving the
     * indicator and list as they were.
     */
    private fun doSearchByQuery(query: String?) {
        searchTimer?.cancel()
        searchTimer?.purge()
        searchTimer = null
        if (query.isNullOrEmpty()) {
            return
        }

        binding.loadingIndicator.visibility = View.VISIBLE
        this.binding.resultsList.adapter = LocationAdapter(emptyList(), this)

        // A fresh Timer is created per query, and its background thread runs the task once after
        // 500 ms.
        val timer = Timer()
        searchTimer = timer
        this.searchTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    CoroutineScope(Dispatchers.IO).launch {
                        val searchResult =
                            geocoder.geocode(this@UserLocationEditor, query).filter { !it.countryName.isNullOrEmpty() }
                        // This check runs on the main thread, where searchTimer is written. If the
                        // text was cleared in the meantime, searchTimer is null, so these results
                        // are dropped as well.
                        withContext(Dispatchers.Main) {
                            // A newer query has replaced this one; its results are dropped.
                            if (searchTimer !== timer) return@withContext
                            binding.loadingIndicator.visibility = View.GONE
                            binding.resultsList.adapter = LocationAdapter(searchResult, this@UserLocationEditor)
                        }
                    }
                }
            },
            500, // 0.5 second delay
        )
    }

    private fun populateLocationItems() {
        // The catalog loads synchronously on the main thread. Each city becomes its own inflated
        // row in locationsContainer, separate from the resultsList RecyclerView used for search
        // results.
        val cities = CityCatalog.loadCities(resources)
        for (item in cities) {
            // The row is inflated with no parent and without attaching, because addView attaches
            // it below.
            val itemBinding = LocationItemBinding.inflate(LayoutInflater.from(this), null, false)
            itemBinding.name.setText(item.Name)
            itemBinding.countryName.setText(item.countryName)
            itemBinding.clickArea.setOnClickListener { onLocationItemClick(item) }
            binding.locationsContainer.addView(itemBinding.root)
        }
    }
}
