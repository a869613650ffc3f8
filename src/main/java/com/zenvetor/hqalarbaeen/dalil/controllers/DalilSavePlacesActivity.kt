/*
 * Shows saved places by reading every bookmark from the bookmark database, looking up each
 * bookmark's place by id in the place database, and listing the pairs. The lookup runs on an IO
 * coroutine, and the adapter and layout manager are set on the main thread. getPlaces runs from
 * onCreate and again from each onResume, so the list is rebuilt whenever the screen returns to the
 * front.
 */
package com.zenvetor.hqalarbaeen.dalil.controllers

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.entities.BookmarkWithPlace
import app.ids.LayoutIds
import app.ids.ViewIds
import app.places.PlaceListAdapter
import com.zenvetor.hqalarbaeen.dalil.data.BookmarkDatabase
import com.zenvetor.hqalarbaeen.dalil.data.ZyarahDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DalilSavePlacesActivity : AppCompatActivity() {

    fun getPlaces() {
        // Returns without querying if the layout has no such view.
        val recyclerView = findViewById<RecyclerView>(ViewIds.rc_save) ?: return
        CoroutineScope(Dispatchers.IO).launch {

            val bookmarkDatabase = BookmarkDatabase.getDatabase(this@DalilSavePlacesActivity)
                ?: return@launch

            val zyarahDatabase = ZyarahDatabase.getDatabase(this@DalilSavePlacesActivity)
            val bookmarks = bookmarkDatabase.getBookmarkDao().getAll()
            val bookmarksResults = mutableListOf<BookmarkWithPlace>()
            for (bookmark in bookmarks) {
                // placeId is asserted non-null. A bookmark is dropped rather than listed when its
                // place is not found or when the place database is null.
                val place = zyarahDatabase?.getPlaceDao()?.findById(bookmark.placeId!!)
                if (place != null)
                    bookmarksResults.add(BookmarkWithPlace(bookmark, place))
            }
            withContext(Dispatchers.Main) {
                recyclerView.adapter = PlaceListAdapter(this@DalilSavePlacesActivity, bookmarksResults)
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_save_places)
        val toolBar = findViewById<Toolbar>(ViewIds.tool_bar_save)!!
        setSupportActionBar(toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getPlaces()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // Makes the toolbar's up arrow act like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        getPlaces()
    }
}
