/*
 * Searches places by name as the user types and offers a link to the nearby places screen. Each
 * text change of three or more characters launches an IO coroutine that asks the place DAO for
 * matching names. Back on the main thread, the list's adapter is replaced with the result.
 * Submitting the query does nothing beyond consuming the event, and tapping the nearby row starts
 * DalilNearbyPlacesActivity.
 */
package com.zenvetor.hqalarbaeen.dalil.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ids.LayoutIds
import app.ids.ViewIds
import app.places.PlaceListAdapter
import com.zenvetor.hqalarbaeen.dalil.data.ZyarahDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DalilSearchActivity : BaseActivity() {
    private lateinit var recyclerView: RecyclerView
    lateinit var nearby_places: LinearLayout
    lateinit var searchView: SearchView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_search)
        recyclerView = findViewById<RecyclerView>(ViewIds.recycler_search_view)!!
        searchView = findViewById<SearchView>(ViewIds.search_view)!!
        nearby_places = findViewById<LinearLayout>(ViewIds.linear_nearby_places)!!
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Shorter input such as "ab" leaves the previous results on screen, while "abc"
                // starts a query. Returning true marks the change as handled.
                if (newText == null)
                    return true
                if (newText.length < 3)
                    return true
                // Every qualifying change starts its own query, so the adapter ends up holding
                // whichever query completes last.
                CoroutineScope(Dispatchers.IO).launch {
                    val zyarahDatabase = ZyarahDatabase.getDatabase(this@DalilSearchActivity)
                    val data = zyarahDatabase?.getPlaceDao()?.findByNameLike(newText)
                    withContext(Dispatchers.Main) {
                        // A null result, which comes from a missing database, keeps the current
                        // adapter.
                        if (data != null)
                            recyclerView.adapter = PlaceListAdapter(this@DalilSearchActivity, data)
                    }

                }
                return true
            }
        })
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)

        nearby_places.setOnClickListener {
            onNearbyPlacesClicked(it)
        }
    }

    private fun onNearbyPlacesClicked(it: View?) {
        val intent = Intent(this, DalilNearbyPlacesActivity::class.java)
        startActivity(intent)

    }
}
