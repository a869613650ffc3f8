/*
 * Builds a Ramadan fasting-times screen: onCreate fills a fifteen-row table in which row i pairs
 * Ramadan day i with day i+15, taking imsak, fajr and maghrib times from a PrayerTimesManager
 * built for each Gregorian date shifted by dayOffset. A colour palette recolours the header row,
 * title row and status bar, and saves the choice in the default SharedPreferences, where the next
 * onCreate reads it back. Sharing draws the scroll content into a bitmap, inserts it into
 * MediaStore and opens a share chooser. The PDF and download actions first pass a
 * storage-permission check. They then post the whole month's times as JSON to a backend, download
 * the file URL it returns and optionally open it, with openPdfAfterDownload carrying the
 * open-or-not choice across the permission callback.
 */
package net.ixnolio.mcb.features.ramadan

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import app.base.BaseActivity
import app.core.AppUtils
import app.core.AudioDownloader
import app.core.FontHelper
import net.ixnolio.mcb.views.calendar.HijriCalendarUtiles
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ShareCompat
import org.json.JSONArray
import org.json.JSONObject

import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.timesmanager.CountrySupportChecker
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager
import com.zenvetor.hqcore.hijridate.HijriDate


import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale

import net.ixnolio.mcb.R
import net.time4j.calendar.HijriMonth

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RamadanImsakiahController : BaseActivity() {
    lateinit var tableLayout: TableLayout
    lateinit var progress: FrameLayout
    /**
     * Set once in onCreate to the negated HijriDate adjustment and added to every computed
     * Gregorian date, both in the table and in the PDF payload; for example, an adjustment of 1
     * gives -1, so each date moves one day earlier.
     */
    private var dayOffset: Int = 0
    /**
     * True only when the current Hijri month equals RAMADAN.value. When false, the day columns
     * show "-", the country dialog is shown, and the PDF payload sends displayWeekDayName as
     * false.
     */
    private var isRamadan: Boolean = false

    /**
     * The palette item whose "selected" tick is visible. It stays null when the stored colour
     * matches none of the palette strings, and onColorSelected checks for null before clearing it.
     */
    private var selectedColorView: View? = null
    /**
     * Kept as a "#RRGGBB" string and parsed with Color.parseColor at each use; a string that
     * parseColor cannot read throws IllegalArgumentException.
     */
    private var selectedColor: String = "#089C48"
    /**
     * Read from the "cityname" preference and reused in the title, the image file name, the share
     * text, the PDF payload and the PDF file name.
     */
    var cityName: String = ""
    /**
     * Written by the PDF and download click handlers before the permission request, so the
     * permission callback can tell whether the finished file should be opened.
     */
    private var openPdfAfterDownload: Boolean = true

    /**
     * Registered in a property initializer so the launcher exists before the activity starts,
     * which AndroidX requires of registerForActivityResult.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onStoragePermissionResult(granted) }

    private fun onStoragePermissionResult(granted: Boolean) {
        // On denial nothing happens and no message is shown; the user has to tap the button again.
        if (granted) requestPdfFromServer(openPdfAfterDownload)
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ramadan_imsakiah_controller)
        hideActionBar()
        tableLayout = findViewById<TableLayout>(R.id.table)
        val table: ScrollView = findViewById<ScrollView>(R.id.scroller)
        val mcbMedium = FontHelper.getMediumTypeface(this)
        val mcbRegular = FontHelper.getRegularTypeface(this)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.applicationContext)

        val headerRow = findViewById<TableRow>(R.id.imsakiah_header_row)
        val tableTitleRow = findViewById<TableRow>(R.id.table_title_row)
        val colorPaletteDialog = findViewById<FrameLayout>(R.id.color_paletta_dialog)
        // Compares the current Hijri month number with Ramadan's; the result decides the
        // day-column text and the country dialog below.
        isRamadan = HijriDate.forContext(this).getMonth() == HijriMonth.RAMADAN.value
        if (!isRamadan) checkCountrySupport()

        // set the default selected color
        selectedColor = sharedPreferences.getString("hq_ramadan_imsakiah_color", "#089C48").toString()
        // available colors
        val colors = arrayOf(
            "#012C4B", "#089C48", "#178681", "#0090D7", "#91AD3C",
            "#019267", "#5463FF", "#D82148", "#5902EC", "#139487",
            "#2EB086", "#2666CF", "#04293A", "#34BE82", "#125C13",
            "#FF4848", "#476072", "#343A40"
        )


        //add colors on colors_list
        val colorsList = findViewById<GridLayout>(R.id.colors_list)
        val saveColor = findViewById<Button>(R.id.save_color)
        saveColor.typeface = mcbMedium
        saveColor.setOnClickListener { view ->
            hideColorPalette(colorPaletteDialog, view)
        }
        // Each palette colour gets its own inflated item, and the click listener captures that
        // item and its colour string for onColorSelected.
        colors.forEachIndexed { _, color ->
            val inflater = LayoutInflater.from(this)
            val colorsPalettaItem: View = inflater.inflate(R.layout.color_palette_list_item, null)
            val colorItem: CardView = colorsPalettaItem.findViewById<CardView>(R.id.color_item)
            // The string match is exact, so a stored "#089c48" would not tick the "#089C48" item.
            if (color == selectedColor) {
                selectedColorView = colorsPalettaItem
                colorsPalettaItem.findViewWithTag<ImageView>(
                    "selected"
                ).setVisibility(View.VISIBLE)
            }
            colorItem.setOnClickListener { view ->
                onColorSelected(
                    colorsPalettaItem,
                    headerRow,
                    color,
                    tableTitleRow,
                    sharedPreferences,
                    view
                )
            }
            colorItem.setCardBackgroundColor(Color.parseColor(color))
            colorsList.addView(colorsPalettaItem)
        }

        // Applied after the palette loop, using the same stored colour that decided which item was
        // ticked.
        headerRow.setBackgroundColor(Color.parseColor(selectedColor))
        setStatusBarColorHex(selectedColor)
        tableTitleRow.setBackgroundColor(Color.parseColor(selectedColor))
        /// add prayer times data
        //initialize days offset
        dayOffset = HijriDate.forContext(this).getAdjustment().adjustmentAmount * -1
        progress = findViewById<FrameLayout>(R.id.progress)
        cityName = sharedPreferences.getString("cityname", "") ?: ""
        // Exact-string substitution of the stored city name with a longer display form; any other
        // value is shown unchanged.
        if (cityName == "كربلاء") cityName = "كربلاء المقدسة"
        val cityNameTextView = findViewById<TextView>(R.id.title_2)
        cityNameTextView.text = cityName

        findViewById<TextView>(R.id.title_1).typeface = mcbMedium
        findViewById<TextView>(R.id.title_2).typeface = mcbMedium
        findViewById<TextView>(R.id.title_3).typeface = mcbRegular
        findViewById<TextView>(R.id.title_4).typeface = mcbRegular
        findViewById<TextView>(R.id.title_5).typeface = mcbRegular
        findViewById<TextView>(R.id.title_8).typeface = mcbRegular

        // Every child of the title row is cast to TextView, so a child of another type would throw
        // ClassCastException. Even indices (0, 2, 4…) get the darker 0x20-alpha black overlay and
        // odd indices get 0x10.
        for (i in 0 until tableTitleRow.childCount) {
            val child = tableTitleRow.getChildAt(i) as TextView
            child.setBackgroundColor(Color.parseColor(if (i % 2 == 0) "#20000000" else "#10000000"))
            child.typeface = mcbMedium
        }

        // Fifteen rows cover days 1–30: for i = 3 the left half shows Ramadan day 3 and the right
        // half shows day 18. The count is fixed here, while the PDF uses the month length.
        for (i in 1..15) {
            val firstDayCalendar =
                HijriDate.forMonthDay(i, HijriMonth.RAMADAN.value).toCalendar()
            // Shifts the Gregorian date converted from the Hijri day by dayOffset before any
            // prayer times are computed for it.
            firstDayCalendar.add(Calendar.DAY_OF_MONTH, dayOffset)
            // One PrayerTimesManager per date; the later getDayName, getShortDate and format calls
            // all read from this instance.
            val firstDayTimes = PrayerTimesManager(this, firstDayCalendar)

            // 15 days after
            val secondDayCalendar = HijriDate.forMonthDay(
                i + 15,
                HijriMonth.RAMADAN.value
            ).toCalendar()
            secondDayCalendar.add(Calendar.DAY_OF_MONTH, dayOffset)
            val secondDayTimes = PrayerTimesManager(this, secondDayCalendar)
            val tableRow = LayoutInflater.from(this)
                .inflate(R.layout.prayer_times_imsakiah_table_raw_layout, null)
            val day = tableRow.findViewById<TextView>(R.id.day)
            val ramadan = tableRow.findViewById<TextView>(R.id.ramadan_day)
            val imsak = tableRow.findViewById<TextView>(R.id.imsak)
            val fajir = tableRow.findViewById<TextView>(R.id.fajir)
            val maghrib: TextView = tableRow.findViewById<TextView>(R.id.maghrib)

            val day2: TextView = tableRow.findViewById<TextView>(R.id.day2)
            val ramadan2 = tableRow.findViewById<TextView>(R.id.ramadan_day2)
            val imsak2: TextView = tableRow.findViewById<TextView>(R.id.imsak2)
            val fajir2: TextView = tableRow.findViewById<TextView>(R.id.fajir2)
            val maghrib2: TextView = tableRow.findViewById<TextView>(R.id.maghrib2)
            day.typeface = mcbMedium
            ramadan.typeface = mcbMedium
            imsak.typeface = mcbMedium
            fajir.typeface = mcbMedium
            maghrib.typeface = mcbMedium
            day2.typeface = mcbMedium
            ramadan2.typeface = mcbMedium
            imsak2.typeface = mcbMedium
            fajir2.typeface = mcbMedium
            maghrib2.typeface = mcbMedium
            val fajirPrayer = PrayerName.Fajir
            val maghribPrayer = PrayerName.Maghrib
            // Outside Ramadan the weekday and date are replaced by "-", but the prayer times for
            // the computed dates are still filled in.
            if (isRamadan)
                day.text = String.format("%s\n%s", firstDayTimes.getDayName(), firstDayTimes.getShortDate())
            else
                day.text = "-"
            ramadan.text = String.format(Locale.getDefault(), "%d", i)
            imsak.text = firstDayTimes.formatTime(firstDayTimes.suhoorTime)
            fajir.text = firstDayTimes.formatPrayerTime(fajirPrayer)
            maghrib.text = firstDayTimes.formatPrayerTime(maghribPrayer)
            if (isRamadan)
                day2.text = String.format("%s\n%s", secondDayTimes.getDayName(), secondDayTimes.getShortDate())
            else
                day2.text = "-"
            ramadan2.text = String.format(Locale.getDefault(), "%d", i + 15)
            imsak2.text = secondDayTimes.formatTime(secondDayTimes.suhoorTime)
            fajir2.text = secondDayTimes.formatPrayerTime(fajirPrayer)
            maghrib2.text = secondDayTimes.formatPrayerTime(maghribPrayer)

            // bg color
            val bgColor: Int = if (i % 3 == 0) resources.getColor(R.color.app_background)
                else resources.getColor(R.color.card_background)
            tableRow.setBackgroundColor(bgColor)

            // if current day
            if (firstDayCalendar.isToday()) {
                // Only the five left-half cells are painted in the selected colour, with white
                // text for contrast; the right half has its own check below.
                day.setBackgroundColor(Color.parseColor(selectedColor))
                imsak.setBackgroundColor(Color.parseColor(selectedColor))
                maghrib.setBackgroundColor(Color.parseColor(selectedColor))
                ramadan.setBackgroundColor(Color.parseColor(selectedColor))
                fajir.setBackgroundColor(Color.parseColor(selectedColor))

                day.setTextColor(Color.WHITE)
                imsak.setTextColor(Color.WHITE)
                maghrib.setTextColor(Color.WHITE)
                ramadan.setTextColor(Color.WHITE)
                fajir.setTextColor(Color.WHITE)
            }

            // if current day (2nd section)
            if (secondDayCalendar.isToday()) {
                day2.setBackgroundColor(Color.parseColor(selectedColor))
                imsak2.setBackgroundColor(Color.parseColor(selectedColor))
                maghrib2.setBackgroundColor(Color.parseColor(selectedColor))
                ramadan2.setBackgroundColor(Color.parseColor(selectedColor))
                fajir2.setBackgroundColor(Color.parseColor(selectedColor))

                day2.setTextColor(Color.WHITE)
                imsak2.setTextColor(Color.WHITE)
                maghrib2.setTextColor(Color.WHITE)
                ramadan2.setTextColor(Color.WHITE)
                fajir2.setTextColor(Color.WHITE)
            }

            // Rows are appended after whatever rows the layout already declares for the table.
            tableLayout.addView(tableRow)
        }

        // Buttons
        findViewById<CardView>(R.id.action_style)
            .setOnClickListener { view ->
                showColorPalette(
                    colorPaletteDialog,
                    view
                )
            }
        findViewById<CardView>(R.id.action_share).setOnClickListener {
            // Passes the ScrollView so the capture can measure its single child and include the
            // rows scrolled out of view.
            shareImsakiah(table)
        }
        findViewById<CardView>(R.id.action_pdf).setOnClickListener { view ->
            onPdfClicked(view)
        }
        findViewById<CardView>(R.id.action_download).setOnClickListener { view ->
            onDownloadClicked(view)
        }
        // Runs on every open, in addition to the dialog that checkCountrySupport shows only
        // outside Ramadan.
        CountrySupportChecker.checkCountrySupported(this)
    }

    /**
     * Hides the overlay at once, without the slide animation used to show it; the colour has
     * already been applied and saved when its swatch was tapped.
     */
    private fun hideColorPalette(colorPaletteDialog: FrameLayout, view: View) {
        colorPaletteDialog.visibility = View.GONE
    }

    private fun onColorSelected(
        colorsPalettaItem: View,
        headerRow: TableRow,
        color: String,
        tableTitleRow: TableRow,
        sharedPreferences: SharedPreferences,
        view: View
    ) {
        // Clears the tick on the previously selected item, if any, before moving it to the tapped
        // one.
        if (selectedColorView != null) selectedColorView!!.findViewWithTag<ImageView>(
            "selected"
        ).visibility = View.GONE
        selectedColorView = colorsPalettaItem
        colorsPalettaItem.findViewWithTag<ImageView>("selected").visibility = View.VISIBLE
        headerRow.setBackgroundColor(Color.parseColor(color))
        setStatusBarColorHex(color)
        tableTitleRow.setBackgroundColor(Color.parseColor(color))
        selectedColor = color
        // apply() writes in the background; the value is read back as the default colour in the
        // next onCreate.
        sharedPreferences.edit().apply {
            putString("hq_ramadan_imsakiah_color", color)
            apply()
        }
    }

    private fun showColorPalette(colorPaletteDialog: FrameLayout, view: View) {
        // The slide-in starts and the overlay becomes visible in the same call, so the animation
        // runs on the view as it appears.
        YoYo
            .with(Techniques.SlideInUp)
            .duration(300)
            .playOn(colorPaletteDialog)
        colorPaletteDialog.visibility = View.VISIBLE
    }

    private fun shareImsakiah(table: ScrollView) {
        AppUtils.logAnalyticsEvent(this, "ramadan_imsakiah_share", "ramadan_imsakiah_share", "ramadan_imsakiah_share")
        AppUtils.logAnalyticsEvent(this, "ramadan_imsakiah_action", "ramadan_imsakiah_action", "ramadan_imsakiah_action")
        // take screenshot and share it
        // take screenshot and save it to gallery to show image picker for sharing
        table.setVerticalScrollBarEnabled(false)
        // The scrollbar is disabled during the capture so that it is not drawn into the image, and
        // it is re-enabled right after.
        table.setDrawingCacheEnabled(true)
        // The size comes from the scroll child, not the viewport, so the whole table is captured.
        // For example, a 1080×4000 child gives a 1080×4000 ARGB_8888 bitmap of about 17 MB.
        val bitmap: Bitmap = captureViewBitmap(
            table,
            table.getChildAt(0).height,
            table.getChildAt(0).width
        )
        table.setDrawingCacheEnabled(false) // clear drawing cache
        table.setVerticalScrollBarEnabled(true)
        // save image to gallery
        val path = MediaStore.Images.Media.insertImage(
            contentResolver,
            bitmap,
            "imskiah_" + cityName + "-" + selectedColor + ".png",
            null
        )
        // if success
        if (path != null) {
            // transform image path to uri
            val uri = Uri.parse(path)
            val shareHelper = ShareCompat.IntentBuilder(this)
            shareHelper.setType("image/*")
                .setStream(uri)
                .setChooserTitle("إمساكية $cityName")
                .setText("إمساكية شهر رمضان لمدينة " + cityName + "\n" + getString(R.string.by_mcb))
                .startChooser()
        }
    }

    /* ============================== PDF ============================== */
    private fun onPdfClicked(view: View) {
        AppUtils.logAnalyticsEvent(this, "ramadan_imsakiah_share", "ramadan_imsakiah_pdf", "ramadan_imsakiah_pdf")
        AppUtils.logAnalyticsEvent(this, "ramadan_imsakiah_action", "ramadan_imsakiah_action", "ramadan_imsakiah_action")
        // Set before the permission check so that a granted-permission callback also opens the
        // file after it downloads.
        openPdfAfterDownload = true
        // If the permission is already granted the request starts at once; otherwise the launcher
        // asks for it and onStoragePermissionResult continues.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestPdfFromServer(true)
        } else {
            storagePermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun onDownloadClicked(view: View) {
        AppUtils.logAnalyticsEvent(this, "ramadan_imsakiah_download", "ramadan_imsakiah_download", "ramadan_imsakiah_download")
        AppUtils.logAnalyticsEvent(this, "ramadan_imsakiah_action", "ramadan_imsakiah_action", "ramadan_imsakiah_action")
        // Set to false so that the file is only saved, both on the direct path and after a
        // permission grant.
        openPdfAfterDownload = false
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestPdfFromServer(false)
        } else {
            storagePermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    // post the month's prayer times to the PDF generator endpoint, then download the returned file
    fun requestPdfFromServer(openAfterDownload: Boolean) {
        // The overlay is hidden again by onFailure or by the download listener.
        progress.visibility = View.VISIBLE
        // The number of days reported for month 9 sets the size of the payload array, unlike the
        // table's fixed 30 days.
        val ramadanDays =
            HijriCalendarUtiles.lengthOfMonth(9)

        val apiTimes = JSONArray()
        for (i in 1..ramadanDays) {
            // Each day's Gregorian calendar comes from toCalendarOn(i, 9), then receives the same
            // dayOffset shift as the table rows.
            val day = HijriDate()
                .toCalendarOn(
                    i, 9
                )
            day.add(Calendar.DAY_OF_MONTH, dayOffset)
            val dayTimes = PrayerTimesManager(this, day)
            // One object per day, holding the weekday name, the day number, the formatted
            // Gregorian day and month, and five formatted times.
            val aTime = JSONObject()
            aTime.put(
                "week_day",
                dayTimes.getDayName()
            )
            aTime.put(
                "day",
                String.format(Locale.getDefault(), "%d", i)
            )
            aTime.put(
                "julian_date",
                HijriDate().formatDayMonth(day.getTime())
            )
            aTime.put(
                "maghrib",
                dayTimes.formatPrayerTime(PrayerName.Maghrib)
            )
            aTime.put(
                "imsak",
                dayTimes.formatTime(dayTimes.suhoorTime)
            )
            aTime.put(
                "doher",
                dayTimes.formatPrayerTime(PrayerName.Doher)
            )
            aTime.put(
                "sunrise",
                dayTimes.formatPrayerTime(PrayerName.Sunrise)
            )
            aTime.put(
                "fajir",
                dayTimes.formatPrayerTime(PrayerName.Fajir)
            )
            apiTimes.put(aTime)
        }
        // Top-level payload: the city name, whether weekday names should be shown (isRamadan), and
        // the per-day times array.
        val obj = JSONObject()

        obj.put("city_name", cityName)
        obj.put("displayWeekDayName", isRamadan)
        obj.put("times", apiTimes)
        // The JSON travels as a single form-encoded field named "payload" in a POST request.
        val body = FormBody.Builder()
        body.add("payload", obj.toString())
        val apiRequest =
            Request.Builder().url(app.core.AppUtils.backendUrl("https://imsakiah-api.example/timesapi/ramadan"))
                .post(body.build()).build()
        // enqueue runs the call asynchronously, and both callbacks arrive on an OkHttp worker
        // thread, not the main thread.
        OkHttpClient().newCall(apiRequest).enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Switches to the main thread to hide the overlay and show the exception
                    // message as a long toast.
                    runOnUiThread {
                        progress.visibility = View.GONE
                        Toast.makeText(this@RamadanImsakiahController, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {

                    // Read data in the worker thread
                    if (response.isSuccessful) {
                        // The body is read on the worker thread and must be a JSON object; invalid
                        // JSON makes the JSONObject constructor throw JSONException. Only
                        // successful responses are handled here.
                        val data = response.body!!.string()
                        val jsonData = JSONObject(data)
                        // View.post moves the download start onto the main thread, where
                        // downloadPdf's listener and views are used.
                        tableLayout.post {
                            downloadPdf(
                                this@RamadanImsakiahController,
                                jsonData,
                                openAfterDownload
                            )
                        }
                    }
                }
            }
        )
    }

    private fun downloadPdf(
        ramadanPrayerTimesActivity: RamadanImsakiahController,
        jsonData: JSONObject,
        openOnFinished: Boolean
    ) {
        val audioDownloader = AudioDownloader()
        audioDownloader.setMimeType("application/pdf")
        // The current epoch milliseconds in the name keep repeated downloads from sharing a file
        // name.
        audioDownloader.setFileName("imskiah" + "إمساكية" + "ـ_" + ramadanPrayerTimesActivity.cityName + "_2022_" + Date().time + ".pdf")
        audioDownloader.setDirectoryType(Environment.DIRECTORY_DOCUMENTS)
        // The server response must contain a "file" string; if it is missing, getString throws
        // JSONException.
        audioDownloader.setUrl(jsonData.getString("file"))
        audioDownloader.setListener {
            // back on the main thread: hide the progress and optionally open the file
            ramadanPrayerTimesActivity.runOnUiThread {
                ramadanPrayerTimesActivity.progress.visibility = View.GONE
                if (openOnFinished) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val photoURI: Uri =
                            FileProvider.getUriForFile(
                                ramadanPrayerTimesActivity,
                                ramadanPrayerTimesActivity.packageName + ".fileprovider",
                                audioDownloader.getLocalFile()
                            )
                        ramadanPrayerTimesActivity.intent =
                            Intent(Intent.ACTION_VIEW)
                        ramadanPrayerTimesActivity.intent
                            .setData(photoURI)
                        ramadanPrayerTimesActivity.intent
                            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // If no app can view the PDF, the exception is only printed and the
                        // downloaded file stays in Documents.
                        try {
                            ramadanPrayerTimesActivity.startActivity(ramadanPrayerTimesActivity.intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    } else {
                        // Before API 24 a plain file URI with an explicit PDF MIME type goes
                        // through a chooser started in a new task.
                        ramadanPrayerTimesActivity.intent = Intent(Intent.ACTION_VIEW)
                        ramadanPrayerTimesActivity.intent
                            .setDataAndType(
                                Uri.fromFile(audioDownloader.getLocalFile()),
                                "application/pdf"
                            )
                        ramadanPrayerTimesActivity.intent = Intent.createChooser(
                            ramadanPrayerTimesActivity.intent,
                            "Open File"
                        )
                        ramadanPrayerTimesActivity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            ramadanPrayerTimesActivity.startActivity(ramadanPrayerTimesActivity.intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Starts the transfer; the listener set above runs when the download finishes.
        audioDownloader.download(ramadanPrayerTimesActivity)
    }

    /**
     * Take a view and capture its bitmap
     *
     * @param view
     * @param height
     * @param width
     * @return Bitmap
     */
    private fun captureViewBitmap(
        view: View,
        height: Int,
        width: Int
    ): Bitmap {
        // ARGB_8888 uses 4 bytes per pixel, so memory grows with the full content height.
        val bmOverlay: Bitmap = Bitmap.createBitmap(
            width,
            height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmOverlay)
        val backgroundDrawable = view.background
        // The background is drawn first so the PNG has no transparent areas; white is used when
        // the view has no background drawable.
        if (backgroundDrawable != null) backgroundDrawable.draw(canvas) else canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bmOverlay
    }

    @SuppressLint("ResourceType")
    private fun checkCountrySupport() {
        // The worker thread only hands off to runOnUiThread, so the dialog itself is always built
        // and shown on the main thread.
        val countryNotSupportedAlert =
            Thread { showCountryNotSupportedOnUiThread() }
        countryNotSupportedAlert.start()
    }

    private fun showCountryNotSupportedOnUiThread() {
        // The AppTheme wrapper supplies the Material attributes that MaterialAlertDialogBuilder
        // reads from its context.
        val context = ContextThemeWrapper(this, R.style.AppTheme)
        runOnUiThread { buildCountryNotSupportedDialog(context) }
    }

    private fun buildCountryNotSupportedDialog(context: Context) {
        MaterialAlertDialogBuilder(
            context
        )
            .setTitle(resources.getString(R.string.country_not_supported_title))
            .setMessage(
                resources.getString(R.string.imsakiah_days_not_shown_alert)
            )
            .setPositiveButton(resources.getString(R.string.ok)) { dialogInterface, i -> dismissDialog(dialogInterface, i) }
            .show()
    }

    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Replaces the tracked item, so the next colour tap clears the tick on this view instead of on
     * the previous one.
     */
    fun setSelectedColorPalettaItem(selectedColorView: View?) {
        this.selectedColorView = selectedColorView
    }
}
