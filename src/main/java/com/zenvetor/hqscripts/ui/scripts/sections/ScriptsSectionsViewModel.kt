/*
 * Loads one script through the repository and turns its items into the `items` list the screen
 * draws. It also exposes the title, count, icon, font and size settings, and the bookmark star
 * state. `loadScriptContent` must run first: it sets `scriptId`, which `loadScriptWithColor`
 * needs, and the icon, which `toggleBookmark` and `updateBookmarkIcon` use as the bookmark
 * category. Font type and size are read from the preference store when the view model is built and
 * written back there on each change. `save` then copies them into the scripts data store.
 */
package com.zenvetor.hqscripts.ui.scripts.sections

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvetor.hqcore.configuration.PreferenceStore as AppConfiguration
import app.base.FontType
import com.zenvetor.hqscripts.R
import com.zenvetor.hqscripts.data.store.Bookmark
import com.zenvetor.hqscripts.data.store.ScriptsDataStore
import content.ContentItem
import content.ScriptBlock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.ScriptItem
import result.ScriptsResult
import org.jsoup.Jsoup
import repository.ScriptsRepository

class ScriptsSectionsViewModel(
        private val repository: ScriptsRepository,
        private val dataStore: ScriptsDataStore
) : ViewModel() {
    init {
        println("scripts content viewModel loaded")
    }

    /**
     * Set by `loadScriptContent`. `loadScriptWithColor` reads it with `!!`, so calling that method
     * before any load throws.
     */
    private var scriptId: Int? = null

    private val _items = MutableStateFlow<List<ContentItem>>(emptyList())
    val items: StateFlow<List<ContentItem>> = _items

    private var originalItems: List<ContentItem> = emptyList()

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * The stored font name must match a `FontType` constant exactly, or `valueOf` throws. The `!!`
     * also requires the preference store to exist when the view model is built.
     */
    private val _font = MutableStateFlow(FontType.valueOf(AppConfiguration.getInstance()!!.getItem(ScriptsDataStore.fontTypeKey,) as String))
    val font: StateFlow<FontType> = _font

    /**
     * This flow is typed `Float`, so `getItem` must give a `Float` for the text size key.
     */
    private val _size = MutableStateFlow(AppConfiguration.getInstance()!!.getItem(ScriptsDataStore.textSizeKey))
    val size: StateFlow<Float> = _size

    // LiveData for the bookmark icon
    private val _bookmarkIcon = MutableLiveData<Int>()
    val bookmarkIcon: LiveData<Int> = _bookmarkIcon


    private val _colorHex = MutableLiveData<String>()
    val colorHex: LiveData<String> = _colorHex

    /**
     * Starts at 0. A load replaces it with the script's `detail.count`, `increment` adds one, and
     * `reset` sets it back to 0.
     */
    private val _count = MutableLiveData(0)
    val count: LiveData<Int> = _count

    private val _showHint = MutableLiveData<Boolean>()
    val showHint: LiveData<Boolean> = _showHint
    /**
     * Stays null until a script loads. It doubles as the bookmark category, so the bookmark
     * methods do nothing but log while it is null.
     */
    private val _icon = MutableLiveData<String>()  // Stores the name of the icon

    val icon: LiveData<String> = _icon

    /**
     * Each `Script` item overwrites the title, count and icon; `Quote` and `Note` items map
     * straight to content items. A `Script` whose html is null adds no content item. The list is
     * replaced only on Success; on Error or any other result the earlier list stays shown.
     */
    fun loadScriptContent(id: Int, color: String) {
        scriptId = id
        viewModelScope.launch {
            val result = repository.loadScript(id)
            if (result is ScriptsResult.Success) {
                val contentItems = mutableListOf<ContentItem>()
                result.data.forEach { scriptItem ->
                    when (scriptItem) {
                        is ScriptItem.Script -> {
                            val detail = scriptItem.detail
                            // `!!` throws when the detail has no title, and the throw happens
                            // before `_items` is assigned.
                            val title = detail.title!!

                            Log.d("ViewModel", "setting title: $title")
                            _title.value = title
                            println("COUNT: ${detail.count}")
                            _count.postValue(detail.count)
                            _icon.value = detail.icon
                            println(_icon.value)

                            if (detail.html != null) {
                                // Process the HTML blocks here
                                val doc = Jsoup.parse(detail.html)
                                val spans = doc.select("span")
                                spans.forEach { span ->
                                    val style = span.attr("style")
                                    // Only this exact colour, with any whitespace around the colon
                                    // and after the commas, is replaced. For example, the style
                                    // "color: hsl(240, 75%, 60%); font-weight: bold" with color
                                    // "#FF0000" becomes "color: #FF0000; font-weight: bold". Spans
                                    // with any other colour keep their style.
                                    val hslaPattern =
                                            Regex("""color\s*:\s*hsl\(240,\s*75%,\s*60%\)""")

                                    if (hslaPattern.containsMatchIn(style)) {
                                        val updatedStyle =
                                                hslaPattern.replace(style, "color: $color")
                                        span.attr("style", updatedStyle)
                                    }
                                }

                                val blockquotes = doc.select("blockquote")

                                // Each blockquote becomes its own block, using its outer HTML, and
                                // every block gets the same `detail.count`. With no blockquotes,
                                // the whole body's inner HTML forms a single block.
                                if (blockquotes.isNotEmpty()) {
                                    val blocks =
                                            blockquotes.map { blockquote ->
                                                ScriptBlock(
                                                        html = blockquote.outerHtml(),
                                                        count = detail.count
                                                )
                                            }
                                    // Convert each ScriptBlock to ContentItem.Script
                                    blocks.forEach { block ->
                                        contentItems.add(ContentItem.Script(block))

                                    }
                                } else {
                                    // Handle case where there are no blockquotes
                                   val block = ScriptBlock(html = doc.body().html(), count = detail.count)
                                    contentItems.add(ContentItem.Script(block))
                                }
                            }
                        }
                        is ScriptItem.Quote -> {
                            contentItems.add(ContentItem.Quote(highlightedText = scriptItem.items))
                        }
                        is ScriptItem.Note -> {
                            contentItems.add(ContentItem.Note(noteText = scriptItem.items))
                        }
                    }
                }
                // Assigned once after the loop, so collectors get the complete list rather than
                // partial updates.
                _items.value = contentItems
            } else if (result is ScriptsResult.Error) {
                println("Error: $result")
            } else {
                println("default")
            }
        }
    }

    fun loadScriptWithColor(color: String) {
        // Recolouring repeats the whole repository load and rebuilds every item with the new
        // colour.
        loadScriptContent(scriptId!!, color)
    }


    // Function to toggle the bookmark state and update the icon
    fun toggleBookmark(itemId: Int) {
        // A bookmark is identified by the item id together with the current category icon.
        val iconToSave = _icon.value
        if (iconToSave != null) {
            val bookmark = Bookmark(id = itemId, category = iconToSave)
            toggleBookmarkState(bookmark)
        } else {
            Log.e("ViewModel", "Category icon is null, cannot toggle bookmark.") // Error handling
        }
    }

    // Function to toggle the bookmark state
    private fun toggleBookmarkState(bookmark: Bookmark) {
        viewModelScope.launch {
            // `saveBookmark` and `removeBookmark` start their own coroutines. So the refresh below
            // can read the state before the repository call ends. Each of those methods refreshes
            // the icon again once its call finishes.
            if (!isBookmarked(bookmark)) {
                saveBookmark(bookmark) // This saves the bookmark
            } else {
                removeBookmark(bookmark) // This removes the bookmark

            }
            // Update the bookmark icon based on the new state
            updateBookmarkIcon(bookmark.id)
        }
    }

    // Star icon and its color reflecting the bookmark state
    private val _starIconColor = MutableLiveData<Int>()
    val starIconColor: LiveData<Int> = _starIconColor

    private val _starIcon = MutableLiveData<Int>()
    val starIcon: LiveData<Int> = _starIcon

    private fun saveBookmark(bookmark: Bookmark) {
        viewModelScope.launch {
            repository.save(bookmark) // Save the bookmark
            updateBookmarkIcon(bookmark.id) // Update the icon
        }
    }

    private fun removeBookmark(bookmark: Bookmark) {
        viewModelScope.launch {
            repository.remove(bookmark) // Remove the bookmark
            updateBookmarkIcon(bookmark.id) // Update the icon
        }
    }

    suspend fun isBookmarked(bookmark: Bookmark): Boolean {
        return repository.isBookmarked(bookmark) // Check if bookmarked
    }

    /**
     * Reads the bookmark state for this id and category and posts the matching star and colour.
     * With no icon loaded, nothing is posted.
     */
    fun updateBookmarkIcon(itemId: Int) {
        val category = _icon.value // Get the current category icon

        // Check if the category is null to prevent NullPointerException
        if (category != null) {
            val bookmark = Bookmark(id = itemId, category = category)

            viewModelScope.launch {
                val isBookmarked = isBookmarked(bookmark) // Check the bookmark state
                // Bookmarked items show the bold star in the primary colour; all others show the
                // outlined star in the shaded colour.
                val iconRes = if (isBookmarked) R.drawable.ic_bold_star else R.drawable.ic_outlined_star
                val iconColor = if (isBookmarked) R.color.scripts_primary_color else R.color.scripts_primary_shades_87

                _starIcon.postValue(iconRes) // Update the star icon
                _starIconColor.postValue(iconColor) // Update the icon color
            }
        } else {
            Log.e("ViewModel", "Category icon is null; cannot update bookmark icon or color.") // Error handling
        }
    }

    fun updateColorHex(color: String) {
        _colorHex.postValue(color)
    }

    fun setFontSize(size: Float) {
        // Only the preference store and the flow change here. The scripts data store gets the new
        // size only when `save` runs.
        AppConfiguration.getInstance()!!.setItem(ScriptsDataStore.textSizeKey, size)
        _size.value = size // Update the MutableStateFlow
    }

    fun setFontType(type: FontType) {
        // The font is stored by enum name, which is the form the constructor and `save` parse back
        // with `valueOf`.
        AppConfiguration.getInstance()!!.setItem(ScriptsDataStore.fontTypeKey, type.name)
        _font.value = type // Update the MutableStateFlow
    }


    fun increment() {
        // `postValue` is asynchronous, so two increments close together can both read the same old
        // value.
        val currentValue = _count.value ?: 0 // Get current value or 0 if null
        _count.postValue(currentValue + 1)
        // The hint is posted when the count before incrementing is zero or more. For example, a
        // count of 0 becomes 1 and the hint becomes true.
        if (currentValue >= 0) _showHint.postValue(true) // Show hint if the previous count is not negative
    }

    fun getCount(): Int {
        // May not yet reflect a value queued by `postValue` in `increment` or `reset`.
        return _count.value ?: 0 // Return 0 if count is null
    }
    fun reset() {
        // Both values are posted, so they reach observers on a later main-thread pass, not right
        // away.
        _count.postValue(0) // Reset the count
        _showHint.postValue(false) // Reset the hint visibility
    }

    fun save() {
        viewModelScope.launch {
            // Copies the current preference store values into the data store. A stored font name
            // that is not a `FontType` constant makes `valueOf` throw inside the coroutine.
            val typeString = AppConfiguration.getInstance()!!.getItem(ScriptsDataStore.fontTypeKey)
            val size = AppConfiguration.getInstance()!!.getItem(ScriptsDataStore.textSizeKey)
            dataStore.setFontType(FontType.valueOf(typeString as String))
            dataStore.setTextSize(size)
        }
    }

}
