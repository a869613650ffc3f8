package com.zenvetor.hqalarbaeen.dalil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.evnoza.ui.DalilMinPagerBinding
import app.evnoza.ui.NearbyPlaceItemBinding
import app.places.PlaceListAdapter
import app.entities.Category
import app.entities.Place
import com.zenvetor.hqalarbaeen.dalil.data.ZyarahDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the places of one category; a category with a null id stands for the popular places.
 */
class DalilHomeAdapterFragment() : Fragment() {

    // The category is kept in the arguments: after a rotation or a restore, the fragment manager
    // makes the page again through the constructor without arguments, and it lists the same places.
    constructor(category: Category) : this() {
        arguments = bundleOf("category_id" to category.id, "category_name" to category.name)
    }

    val category: Category
        get() = Category(requireArguments().get("category_id") as Long?, requireArguments().getString("category_name"))

    private lateinit var viewDataBinding: DalilMinPagerBinding
    private lateinit var headerBinding: NearbyPlaceItemBinding
    private var notes: List<Place>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = DalilMinPagerBinding.inflate(inflater, container, false)
        headerBinding = NearbyPlaceItemBinding.inflate(inflater, container, false)
        val db = ZyarahDatabase.getDatabase(requireContext())
        val category = this.category
        // The query runs on the IO dispatcher, and the adapter is set on Main because views may
        // only be touched from the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Places of the selected category, or the popular ones when no category id is set
            val notes = if(category.id != null){
                db?.getPlaceDao()?.findByCategory(category.id)
            }
            else{
                db?.getPlaceDao()?.getPopular()
            }
            this@DalilHomeAdapterFragment.notes = notes
            withContext(Dispatchers.Main){
                with(viewDataBinding.recyclerView) {
                    if (notes != null)
                        adapter = PlaceListAdapter(context, notes)
                    layoutManager = LinearLayoutManager(context)
                }
            }
        }


        // The root is returned at once; the list fills in once the query finishes.
        return viewDataBinding.root
    }
}
