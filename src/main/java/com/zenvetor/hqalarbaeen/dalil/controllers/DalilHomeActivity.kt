/*
 * Shows a tabbed pager of place categories. The category list is read from the database on an IO
 * coroutine, and the pager adapter and tab titles are then set on the main thread. On creation the
 * activity starts location updates only when no shared location exists yet. Each found location is
 * stored in LiveLocation and rebuilds the pager. Menu items open search or saved places, and
 * permission results are passed on to the location service.
 */
package com.zenvetor.hqalarbaeen.dalil.controllers

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import net.ixnolio.mcb.R
import app.places.DalilPagerAdapter
import app.entities.Category
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvetor.hqalarbaeen.dalil.data.ZyarahDatabase
import com.zenvetor.hqcore.location.CoreLocationService
import com.zenvetor.hqcore.location.LocationCallback
import com.zenvetor.hqcore.location.LiveLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DalilHomeActivity : AppCompatActivity(), LocationCallback {

    lateinit var coreLocationService: CoreLocationService

    fun displayPager() {
        val tabs_layout = findViewById<TabLayout>(R.id.tab_layout)!!
        val pager = findViewById<ViewPager2>(R.id.view_pager)!!
        val db = ZyarahDatabase.getDatabase(this)
        val noteDao = db?.getCategoryDao()
        CoroutineScope(Dispatchers.IO).launch {
            // The first tab carries a null id, and the stored categories follow it, so three
            // categories in the database give four tabs.
            val list = mutableListOf<Category>(Category(null,"الأماكن المختارة"))
            // When the database or DAO is null, only the fixed first tab is shown.
            noteDao?.getAll()?.let { list.addAll(it) }
            withContext(Dispatchers.Main) {
                val adapter = DalilPagerAdapter(this@DalilHomeActivity, list)
                pager.adapter = adapter
                // Tab titles are read from the same list the adapter receives, so the tab at
                // position n shows list[n].name.
                TabLayoutMediator(tabs_layout, pager) { tab, position ->
                    tab.text = list[position].name
                }.attach()
            }
        }
    }

    /**
     * Null locations are ignored, and each non-null one replaces the shared location and builds a
     * new adapter and mediator.
     */
    override fun onLocationFound(location: Location?) {
        if (location != null) {
            LiveLocation.getInstance()?.updateLocation(location)
            // runOnUiThread keeps the view lookups on the main thread, whichever thread delivers
            // the callback.
            runOnUiThread {
                displayPager()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dalil)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        // Request location updates only when no location is known yet
        if (LiveLocation.getInstance()?.location == null) {
            coreLocationService = CoreLocationService.create(this, this)
            coreLocationService.startLocationUpdates(this)
        }
        // The pager is built at once without waiting for a location, and onLocationFound builds it
        // again later.
        displayPager()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled, and any other item goes to the default
        // handler.
        if (item.itemId == R.id.action_search) {
            startActivity(Intent(this, DalilSearchActivity::class.java))
            return true
        } else if (item.itemId == R.id.action_save) {
            startActivity(Intent(this, DalilSavePlacesActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        coreLocationService.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
