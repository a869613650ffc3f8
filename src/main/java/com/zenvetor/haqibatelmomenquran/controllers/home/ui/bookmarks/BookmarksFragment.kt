/*
 * Shows the bookmarks screen. onCreateView sets the fonts and a vertical list, then loads rows on
 * an IO coroutine and posts the result back to the UI thread. There it either reveals an
 * empty-state message or installs a BookmarksAdapter with this fragment as the long-press
 * listener. A long press asks for confirmation, deletes the bookmark from the database, reloads
 * the list and swaps in a new adapter. The nullable binding is cleared in onDestroyView and
 * checked in each callback, because a load can finish after the view is gone.
 */
package com.zenvetor.haqibatelmomenquran.controllers.home.ui.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.AppFonts
import app.base.FontType
import app.binding.BookmarksBinding
import app.bookmarklist.BookmarkListLoader
import com.zenvetor.haqibatelmomenquran.ui.components.BookmarkListener
import com.zenvetor.haqibatelmomenquran.data.models.BookmarkItem
import app.resources2.StringIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.data.BookmarkDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookmarksFragment : Fragment(), BookmarkListener {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter at the bottom
     * throws outside that window.
     */
    private var _binding: BookmarksBinding? = null
    lateinit var bookmarksDatabase: BookmarkDatabase
    private lateinit var bookmarksRepository: BookmarkListLoader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both are created here, before the background load below uses the loader.
        bookmarksRepository = BookmarkListLoader(context!!)
        bookmarksDatabase = BookmarkDatabase.getDatabase(context)!!

        _binding = BookmarksBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.toolbarTitle.typeface =
            QuranUtils.getQuranFont(context!!, TitleFontType.TITLE_REGULER)
        binding.alertMessage.typeface =
            AppFonts.getTypeface(context!!, FontType.TITLE_REGULER)
        binding.quranBookmarksList.layoutManager = LinearLayoutManager(context)

        // This scope is not tied to the fragment's lifecycle, so the work keeps running after the
        // view is destroyed. The UI step therefore reads _binding again and returns early when it
        // is null.
        CoroutineScope(Dispatchers.IO).launch {
            val bookmarksList = bookmarksRepository.loadItems()
            activity?.runOnUiThread {
                val binding = _binding ?: return@runOnUiThread
                // For an empty list no adapter is set, and the message container is shown instead.
                if (bookmarksList.isEmpty()) {
                    binding.alertMessageContainer.visibility = View.VISIBLE
                } else {
                    binding.quranBookmarksList.adapter = BookmarksAdapter(bookmarksList, this@BookmarksFragment)
                }
            }
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Deletes only when the positive button is pressed. The list is then rebuilt from a fresh
     * load, not by removing one row from the current adapter.
     */
    override fun onLongPressed(position: Int, item: BookmarkItem) {
        MaterialAlertDialogBuilder(context!!)
            .setMessage(resources.getString(StringIds.quran_remove_bookmark_confirmation_alert))
            .setPositiveButton(resources.getString(StringIds.quran_action_delete_bookmark)) { dialog, which ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The delete runs before the reload in the same coroutine, so the reloaded
                    // list no longer contains the removed bookmark.
                    bookmarksDatabase.bookmarkDao().delete(item.bookmark)
                    val bookmarksList = bookmarksRepository.loadItems()
                    activity?.runOnUiThread {
                        val binding = _binding ?: return@runOnUiThread
                        binding.quranBookmarksList.adapter = BookmarksAdapter(bookmarksList, this@BookmarksFragment)
                    }
                }
            }
            .setNegativeButton(resources.getString(StringIds.quran_action_cancel)) { dialog, which ->
            }
            .show()
    }

    private val binding get() = _binding!!
}
