/*
 * Lists Quran khatmat from the server and lets the user create, subscribe to, complete and share
 * them. loadKhatmats fetches JSON with JsonLoader, or replays the last cached response when
 * offline. showKhatmatData parses it on a worker thread and posts the result to updateKhatmatList,
 * which picks an adapter and listener from the response's "type". Public items are subscribed to
 * through subscribe, which marks them in CacheStore so later public lists hide them. User items
 * are completed through an OkHttp POST with up to five retries, and each success raises a
 * preference counter that gates creating khatmahs with visibility 0.
 */
package net.ixnolio.mcb.views.quran

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.calendar.events.CacheStore
import app.calendar.events.CountedItem
import app.core.AppUtils
import app.core.FontHelper
import app.core.PushSender
import app.core.UserSession
import json.JsonReadException
import json.UncheckedJsonObject
import databinding.KhatmatBinding
import prefs.PreferencesProvider
import app.ui.AlertDialogView
import app.utils.JsonLoader
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zenvetor.hqcore.common.NetworkUtils
import net.ixnolio.mcb.MyApplication
import net.ixnolio.mcb.R
import net.ixnolio.mcb.views.LoginActivity
import net.ixnolio.mcb.views.components.LoginAlertSheet
import net.ixnolio.mcb.views.components.VibrationHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.security.AccessController
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class KhatmatController : BaseActivity() {

    /**
     * View binding for the khatmat layout; set in onCreate before any other member touches views.
     */
    lateinit var binding: KhatmatBinding

    /**
     * Launcher used only for KhatmahDetailsActivity, so a RESULT_OK return from the details screen
     * refreshes the list; activities started with plain startActivity trigger no reload.
     */
    private val submitLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                loadKhatmats()
            }
        }

    /**
     * Host for the wait and success snackbars shown around the completion request.
     */
    private lateinit var coordinatorLayout: CoordinatorLayout
    /**
     * Adapter for non-public responses; rebuilt on every updateKhatmatList call.
     */
    private var khatmatAdapter: KhatmatAdapter? = null
    /**
     * Adapter for public responses; also rebuilt on every updateKhatmatList call.
     */
    private var khatmahAdapter: KhatmahListAdapter? = null
    /**
     * Taken from the last parsed response's "type" and not from the chip, so it decides which
     * adapter and listener are installed.
     */
    private var isPublicList = false
    /**
     * Backing list shared with the current adapter; listeners index into it by adapter position,
     * so it is replaced only on the UI thread.
     */
    private lateinit var dataList: ArrayList<CountedItem>
    /**
     * True while the user chip is checked; it changes the request URL, the public-list filtering
     * and what a card click does.
     */
    private var isUserKhatmat = false
    /**
     * Holds the cached response and the two khatmah counters used to gate creation.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * Wires the filter chips, the add button and the list, then starts the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KhatmatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStyledTitle(resources.getString(R.string.quran_khatmat_title))
        enableHomeAsUp()

        val typeface = FontHelper.getMediumTypeface(this)
        coordinatorLayout = binding.coordinatorLayout

        preferences = PreferencesProvider.getPreferences(this)


        // Re-styles both chips on every selection change and reloads, so the chip state and the
        // URL choice in loadKhatmats stay in step.
        binding.filterGroup.setOnCheckedChangeListener { group, checkedId ->
            isUserKhatmat = checkedId == R.id.user_khatmat_btn
            try {
                // The checked chip gets the filled style; if the id matches no child, the lookup
                // yields null and the catch below ends the handler before loadKhatmats runs.
                group.findViewById<Chip>(checkedId).apply {
                    this.typeface = typeface
                    setChipBackgroundColorResource(R.color.quran_gen_color)
                    setChipStrokeColorResource(R.color.quran_gen_color)
                    setTextColor(
                        ContextCompat.getColor(
                            this@KhatmatController,
                            R.color.white
                        )
                    )
                }

                // Looks up the id of the other chip so it can be given the unselected style.
                val addColor = if (checkedId == R.id.user_khatmat_btn) {
                    R.id.public_khatmat_btn
                } else {
                    R.id.user_khatmat_btn
                }

                group.findViewById<Chip>(addColor).apply {
                    setChipBackgroundColorResource(R.color.quran_main_color_alpha)
                    setChipStrokeColorResource(R.color.quran_main_color_alpha_darker)
                    setTextColor(
                        ContextCompat.getColor(
                            this@KhatmatController,
                            R.color.daynamic_green
                        )
                    )
                }

                // Reload runs last so isUserKhatmat, set at the top of the handler, is already
                // updated when the URL is chosen.
                loadKhatmats()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        binding.titleText.typeface = typeface
        binding.subtitleText.typeface = typeface

        // Checked only once at creation; the button stays hidden even if the network returns
        // later.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.addButton.visibility = View.GONE
        }
        binding.addButton.apply {
            this.typeface = typeface
            setOnClickListener { view ->
                val sheet = if (!UserSession.isLoggedIn(this@KhatmatController)) {
                    val alert = LoginAlertSheet()
                    alert.setMessage(resources.getString(R.string.quran_khatmat_login_alert))
                    alert.setListener {
                        alert.dismiss()
                        startActivity(Intent(this@KhatmatController, LoginActivity::class.java))
                    }
                    alert
                } else {
                    // The sheet reports the chosen visibility; 0 is gated by the completion
                    // counter, any other value opens SubmitKhatmah with type "1" directly.
                    KhatmahVisibilitySheet().apply {
                        setListener { visibility ->
                            val intent = if (visibility == 0) {
                                // The threshold is three times the added count, with a default of
                                // 1, so a new user needs 3 completions; with 2 added it is 6.
                                val requiredCountedItems = preferences.getInt(
                                    "total_user_added_khatmat_values", 1
                                ) * 3
                                // Compares completed items against the threshold; with 6 required
                                // and 4 done, the toast below reports 2 more needed.
                                if (preferences.getInt(
                                        "total_user_khatmat_values", 0
                                    ) >= requiredCountedItems
                                ) {
                                    Intent(
                                        this@KhatmatController,
                                        SubmitKhatmah::class.java
                                    ).apply {
                                        putExtra("type", "0")
                                    }
                                } else {
                                    // Formats the remaining count into a localized message and
                                    // vibrates to signal the refusal.
                                    Toast.makeText(
                                        this@KhatmatController,
                                        String.format(
                                            Locale.getDefault(),
                                            this@KhatmatController.getString(R.string.quran_khatmat_need_entris_alert),
                                            requiredCountedItems - preferences.getInt(
                                                "total_user_khatmat_values", 0
                                            )
                                        ), Toast.LENGTH_SHORT
                                    ).show()
                                    VibrationHelper.vibrateMedium(this@KhatmatController)
                                    // Leaves the lambda without starting any activity.
                                    return@setListener
                                }
                            } else {
                                // Any visibility other than 0 is passed as type "1" with no
                                // counter check.
                                Intent(this@KhatmatController, SubmitKhatmah::class.java).apply {
                                    putExtra("type", "1")
                                }
                            }

                            // Started without the result launcher, so returning from SubmitKhatmah
                            // does not reload the list.
                            this@KhatmatController.startActivity(intent)
                        }
                    }
                }
                // Shows whichever sheet was built, using its own tag.
                sheet.show(supportFragmentManager, sheet.tag)
            }
        }

        // Fixed size lets the RecyclerView skip re-measuring itself when item contents change.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isDrawingCacheEnabled = true
        binding.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        loadKhatmats()
    }

    /**
     * Loads the list for the current login state and chip, or replays the cached response offline.
     */
    fun loadKhatmats() {
        val isLoading = AtomicBoolean(false)
        if (isLoading.get()) return

        // Online path: the spinner is shown here and hidden either by the finish listener or by
        // updateKhatmatList.
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.loadingView.visibility = View.VISIBLE
            isLoading.set(true)
            val loader = JsonLoader(this)
            loader.responseType = JsonLoader.RESPONSE_TYPE_JSON
            // On error the loader simply retries the same URL.
            loader.errorListener = JsonLoader.ErrorListener {
                isLoading.set(true)
                loader.retry()
            }
            // Hides the spinner and shows a network-error toast, posted to the view so it runs on
            // the UI thread.
            loader.finishListener = JsonLoader.FinishListener {
                binding.loadingView.post {
                    binding.loadingView.visibility = View.GONE
                    Toast.makeText(this, "Network error | مشكلة في الانترنت", Toast.LENGTH_SHORT).show()
                }
            }
            // A successful response goes to showKhatmatData, which does its own threading.
            loader.setCallback { _, response ->
                showKhatmatData(response)
                isLoading.set(false)
            }
            // With the user chip checked the URL is khatmat/all for the user id; otherwise it is
            // khatmat/user with status=0. Signed-out users always get khatmat/public.
            if (UserSession.isLoggedIn(this)) {
                loader.load(
                    if (!isUserKhatmat) {
                        AppUtils.buildHostApiUrl(
                            "khatmat/user/" + UserSession.getUserId(this) + "?status=0"
                        )
                    } else {
                        AppUtils.buildHostApiUrl("khatmat/all/" + UserSession.getUserId(this))
                    }
                )
            } else {
                loader.load(AppUtils.buildHostApiUrl("khatmat/public"))
            }
        } else {

            // Offline path: only non-public responses are ever cached, so this replays the last
            // such list; nothing is shown if none was stored or it fails to parse.
            if (preferences.getString("quran_khatmat_data", null) != null) {
                try {
                    showKhatmatData(
                        UncheckedJsonObject(
                            preferences.getString("quran_khatmat_data", null)
                        )
                    )
                } catch (e: JsonReadException) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Parses the response into CountedItems on a new thread and hands them to the UI thread; the
     * response "type" decides which adapter will be used.
     */
    private fun showKhatmatData(response: UncheckedJsonObject) {
        // A fresh list is filled by the worker thread. It replaces dataList and reaches the adapters
        // only in updateKhatmatList, which runs after the loop.
        val list = ArrayList<CountedItem>()
        // Written inside the worker and read in the posted block, which runs after the worker has
        // set it.
        var isPublic = false
        Thread {
            try {
                val cacheUtils = CacheStore(this@KhatmatController)
                // Public lists are filtered, non-public lists are cached and copied in full.
                if (response.getString("type") == "public") {
                    isPublic = true
                    for (i in 0 until response.getJSONArray("data").length()) {
                        // The cache DB is opened and closed around each item instead of once for
                        // the loop.
                        cacheUtils.openCacheDb()
                        val json = response.getJSONArray("data").getJSONObject(i)
                        // Drops public items whose id already has a "quran_khatmat" cache entry,
                        // which subscribe inserts, so subscribed khatmahs vanish from the public
                        // list; with the user chip checked nothing is dropped.
                        if ((cacheUtils.hasCache(
                                json.getInt("id"), "quran_khatmat"
                            ) == false) || isUserKhatmat
                        ) {
                            list.add(CountedItem(CountedItem.totalCount,
                                    UncheckedJsonObject(json)))
                        }
                        cacheUtils.closeCacheDb()
                    }
                } else {
                    // Saves the raw response so loadKhatmats can show it when offline.
                    val editor = preferences.edit()
                    editor.putString("quran_khatmat_data", response.toString())
                    editor.apply()
                    isPublic = false
                    // Every item of a non-public response is kept.
                    for (i in 0 until response.getJSONArray("data").length()) {
                        list.add(CountedItem(CountedItem.totalCount,
                            UncheckedJsonObject(response.getJSONArray("data").getJSONObject(i))))
                    }
                }
            } catch (e: JsonReadException) {
                Log.e("JSONException", e.message.toString())
                e.printStackTrace()
            } finally {
                // Runs in finally, so a parse error still publishes whatever items were added
                // before it, possibly none, and hides the spinner.
                binding.loadingView.post {
                    dataList = list
                    isPublicList = isPublic
                    updateKhatmatList()
                }
            }
        }.start()
    }

    /**
     * Listener installed on the public adapter; positions refer to the current dataList.
     */
    private val publicItemListener: KhatmahListAdapter.KhatmahActionListener =
        object : KhatmahListAdapter.KhatmahActionListener {
            // Signed-out users get the login prompt, the user chip shares the item, and otherwise
            // the item's "type" picks between opening details and a subscribe dialog.
            override fun onCardClick(position: Int) {
                if (!UserSession.isLoggedIn(this@KhatmatController)) {
                    val alert = LoginAlertSheet()
                    alert.setMessage(resources.getString(R.string.quran_khatmat_login_alert))
                    alert.setListener {
                        alert.dismiss()
                        startActivity(Intent(this@KhatmatController, LoginActivity::class.java))
                    }
                    alert.show(supportFragmentManager, alert.tag)
                } else if (isUserKhatmat) {
                    onShareClick(position)
                } else {
                    AppUtils.logAnalyticsEvent(this@KhatmatController, "Khamtmat_Book", "Khamtmat_Book", "Khamtmat-Book")
                    val items = dataList[position]
                    val itemValues = items.value
                    try {
                        // Type "1" opens KhatmahDetailsActivity; any other type asks for
                        // confirmation and then calls subscribe.
                        if (itemValues.getString("type") == "1") {
                            val intent = Intent(this@KhatmatController, KhatmahDetailsActivity::class.java)
                            try {
                                intent.putExtra("type", itemValues.getInt("type"))
                                intent.putExtra("title", itemValues.getString("title"))
                                intent.putExtra("id", itemValues.getInt("id"))
                                intent.putExtra("users_in", itemValues.getInt("total_users_in"))
                            } catch (e: JsonReadException) {
                                e.printStackTrace()
                            }
                            // The full item JSON is passed too, so the details screen gets every
                            // field even if one of the getters above failed.
                            intent.putExtra("info", itemValues.toString())
                            submitLauncher.launch(intent)
                        } else {
                            // Builds the confirmation dialog with the item title; only the
                            // positive button leads to subscribe.
                            val typeface = FontHelper.getMediumTypeface(this@KhatmatController)
                            val alertDialog = AlertDialogView(this@KhatmatController)
                            alertDialog.iconView.visibility = View.GONE
                            alertDialog.titleView.typeface = typeface
                            alertDialog.titleView.text = itemValues.getString("title")
                            alertDialog.positiveButton.apply {
                                text = getString(R.string.quran_khatmat_subscribe_action)
                                setTextColor(resources.getColor(R.color.quran_main_color))
                                this.typeface = typeface
                            }
                            alertDialog.negativeButton.apply {
                                text = resources.getString(R.string.action_cancel)
                                this.typeface = typeface
                                setTextColor(Color.DKGRAY)
                            }
                            // The dialog is dismissed before subscribe starts its background work.
                            alertDialog.positiveButton.setOnClickListener {
                                alertDialog.dismiss()
                                subscribe(itemValues)
                            }
                            alertDialog.negativeButton.setOnClickListener { alertDialog.dismiss() }
                            alertDialog.show()
                        }
                    } catch (e: JsonReadException) {
                        e.printStackTrace()
                    }
                }
            }

            // Builds a campaign link from the item's key_id and opens a plain-text share chooser
            // with the title and the formatted link message.
            override fun onShareClick(position: Int) {
                val items = dataList[position]
                val itemValues = items.value
                try {
                    // Locale.ENGLISH keeps the URL free of locale-specific formatting.
                    val link = String.format(
                        Locale.ENGLISH,
                        "https://campaigns.example/campaign/quran/%s",
                        itemValues.getString("key_id")
                    )
                    val title = itemValues.getString("title")
                    val msg = String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.tasbih_campaign_click_link),
                        link
                    )
                    ShareCompat.IntentBuilder.from(this@KhatmatController)
                        .setType("text/plain")
                        .setChooserTitle("مشاركة الختمة")
                        .setText("$title\n$msg")
                        .startChooser()
                } catch (e: JsonReadException) {
                    e.printStackTrace()
                }
            }

            // Shares the same campaign link through the Facebook share dialog, with a fixed
            // hashtag and the item title.
            override fun onShareFacebookClick(position: Int) {
                val items = dataList[position]
                val itemValues = items.value
                try {
                    val url = String.format(
                        Locale.ENGLISH,
                        "https://campaigns.example/campaign/quran/%s",
                        itemValues.getString("key_id")
                    )
                    val shareHashtag =
                        ShareHashtag.Builder().setHashtag(
                            "#تطبيق_حقيبة_المؤمن"
                        ).build()
                    val content: ShareLinkContent = ShareLinkContent.Builder()
                        .setContentTitle(itemValues.getString("title"))
                        .setContentUrl(Uri.parse(url))
                        .setShareHashtag(shareHashtag)
                        .build()
                    ShareDialog(this@KhatmatController).show(
                        content,
                        ShareDialog.Mode.AUTOMATIC
                    )
                } catch (e: JsonReadException) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Shared by the completion flow, subscribe and BookCallback; each flow assigns it before
     * making a call.
     */
    private var client: OkHttpClient? = null
    /**
     * The last completion request; submitCallback re-sends this same request on every retry.
     */
    private lateinit var request: Request
    /**
     * Kept so showSubmitError can dismiss the indefinite wait snackbar.
     */
    private var waitSnackbar: Snackbar? = null

    /**
     * Called from OkHttp threads, so the UI work is moved to the main thread.
     */
    private fun showSubmitError() {
        runOnUiThread {
            waitSnackbar?.dismiss()
            Toast.makeText(this, "Network Error | مشكلة في الشبكة", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Listener on the user adapter that reports one item as completed by POSTing its id to
     * khatmat/complate.
     */
    private val userItemListener =
        KhatmatAdapter.OnKhatmatActionListener { item: CountedItem ->
            if (AccessController.getContext() != null) {
                if (!NetworkUtils.isNetworkAvailable(this@KhatmatController)) {
                    Toast.makeText(
                        this@KhatmatController,
                        resources.getString(R.string.check_internet_alert),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    VibrationHelper.vibrateMedium(this@KhatmatController)
                    return@OnKhatmatActionListener
                }
                // Each new completion starts with a fresh budget of five retries.
                retryCount = 0
                AppUtils.logAnalyticsEvent(this@KhatmatController, "Khamtmat_Complate", "Khamtmat_Complate", "Khamtmat-Complate")
                val formBody = FormBody.Builder()
                try {
                    // If the id cannot be read, the request is still sent without an id field.
                    formBody.add("id", item.getValue().getInt("id").toString())
                } catch (e: JsonReadException) {
                    e.printStackTrace()
                }

                // Stored in the field so submitCallback can rebuild calls from it.
                request = Request
                    .Builder()
                    .url(AppUtils.buildHostApiUrl("khatmat/complate"))
                    .post(formBody.build())
                    .build()

                // Prefers the app-wide client and creates a new one only if that is null; creation
                // errors are swallowed and leave client as it was.
                val sharedClient = MyApplication.okHttpClient
                if (sharedClient != null) {
                    client = sharedClient
                } else {
                    try {
                        client = OkHttpClient()
                    } catch (e: ExceptionInInitializerError) {
                        e.printStackTrace()
                    } catch (err: NoClassDefFoundError) {
                        err.printStackTrace()
                    }
                }
                // Stops here if no client could be obtained.
                if (client == null) return@OnKhatmatActionListener
                val snackbar =
                    Snackbar.make(coordinatorLayout, R.string.plase_wait_alert, Snackbar.LENGTH_INDEFINITE)
                // The progress bar is added to the parent of the snackbar text, so it appears
                // beside the wait message.
                val snackView: ViewGroup =
                    snackbar.view.findViewById<View>(R.id.snackbar_text).getParent() as ViewGroup
                val textView = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                textView.typeface = FontHelper.getMediumTypeface(this@KhatmatController)
                val progress = ProgressBar(this)
                progress.setPadding(15, 15, 15, 15)
                snackView.addView(progress)
                snackbar.show()
                // Saved before the call is enqueued so an error path can dismiss it.
                waitSnackbar = snackbar
                // Enqueued through Firebase Performance so the request is traced.
                val call = client!!.newCall(request)
                FirebasePerfOkHttpClient.enqueue(call, submitCallback)
            }
        }

    /**
     * Completion callback: a 404 or an I/O failure is retried up to five times while the network
     * is available, and any other status code counts as success.
     */
    private val submitCallback: Callback =
        object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // With retryCount at 5 or offline, the user gets the error toast and the wait
                // snackbar is closed.
                if (response.code == 404) {
                    if (NetworkUtils.isNetworkAvailable(this@KhatmatController) && retryCount < 5) {
                        retryCount++
                        val newCall = client!!.newCall(request)
                        FirebasePerfOkHttpClient.enqueue(newCall, this)
                    } else {
                        showSubmitError()
                    }
                } else {
                    // Increments the completed counter that the add button compares against three
                    // times the added count.
                    Thread {
                        val totalCountedItems = preferences.getInt("total_user_khatmat_values", 0)
                        val editor = preferences.edit()
                        editor.putInt("total_user_khatmat_values", totalCountedItems + 1)
                        editor.apply()
                    }.start()
                    // Shows the success snackbar, which is separate from the wait snackbar, then
                    // reloads so the completed item's new state is fetched.
                    runOnUiThread {
                        val snackbar = Snackbar.make(
                                coordinatorLayout,
                                R.string.quran_khatmat_werd_complate_done_alert,
                                Snackbar.LENGTH_SHORT
                            )
                        (snackbar.view.
                                findViewById<View>(R.id.snackbar_text) as TextView).
                                typeface = FontHelper.getMediumTypeface(this@KhatmatController)
                        snackbar.show()
                        VibrationHelper.vibrateShort(this@KhatmatController)
                        loadKhatmats()
                    }
                }
            }

            // Logs the failure to Crashlytics and shares the retry budget with the 404 path above.
            override fun onFailure(call: Call, e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (NetworkUtils.isNetworkAvailable(this@KhatmatController) && retryCount < 5) {
                    retryCount++
                    val newCall = client!!.newCall(request)
                    FirebasePerfOkHttpClient.enqueue(newCall, this)
                } else {
                    showSubmitError()
                }
            }
        }

    /**
     * Books a public khatmah: it records the id locally, sends an optional push, then POSTs the
     * booking and reloads when it completes.
     */
    fun subscribe(response: UncheckedJsonObject) {
        AppUtils.logAnalyticsEvent(this@KhatmatController, "khamtmat_subscribe", "khamtmat_subscribe", "Khamtmat-Subscribe")
        Thread {
            // The cache entry is written first, so the next public list hides this item even if
            // the booking request fails.
            val pref = PreferencesProvider.getPreferences(this@KhatmatController)
            val cacheUtils = CacheStore(this@KhatmatController)
            try {
                cacheUtils.openCacheDb()
                cacheUtils.insertCache(response.getInt("id"), "quran_khatmat", "NULL")
                cacheUtils.closeCacheDb()
            } catch (e: JsonReadException) {
                e.printStackTrace()
            }
            // The stored app token, which defaults to the string "null", is sent as fcm_token.
            var token: String? = pref.getString("appToken", "null")
            val formBody = FormBody.Builder()
            formBody.add("user_id", UserSession.getUserId(this@KhatmatController))
            if (token != null) {
                formBody.add("fcm_token", token)
            }
            try {
                formBody.add("type", response.getInt("type").toString())
                formBody.add("id", response.getInt("id").toString())
                // The item's khatmat_surah_id is sent as the single target_id[] value.
                formBody.add("target_id[]", response.getInt("khatmat_surah_id").toString())
            } catch (e: JsonReadException) {
                e.printStackTrace()
            }

            val request = Request
                .Builder()
                .url(AppUtils.buildHostApiUrl("khatmat/book"))
                .post(formBody.build())
                .build()

            // Same client selection as in the completion flow; on a null client nothing is sent
            // and no reload happens.
            val sharedClient = MyApplication.okHttpClient
            if (sharedClient != null) {
                client = sharedClient
            } else {
                try {
                    client = OkHttpClient()
                } catch (e: ExceptionInInitializerError) {
                    e.printStackTrace()
                } catch (err: NoClassDefFoundError) {
                    err.printStackTrace()
                }
            }
            if (client == null) return@Thread

            // SEND NOTIFICATION
            val values = UncheckedJsonObject()
            try {
                values.put("actionMethod", "LINK")
                values.put(
                    "actionValue",
                    "https://campaigns.example/campaign/quran/" + response.getInt("key_id")
                )
            } catch (e: JsonReadException) {
                e.printStackTrace()
            }
            try {
                // Notifies the token in user_fcm_token only when total_users_in is exactly 5, as
                // read from the item before this booking.
                if (response.getInt("total_users_in") == 5) {
                    PushSender.newInstance().sendNotification(
                            getString(R.string.quran_khatmat_remote_notifaction_text),
                            response.getString("user_fcm_token"),
                            values
                        )
                }
            } catch (e: JsonReadException) {
                e.printStackTrace()
            }

            // BookCallback receives the same request so it can re-send it once.
            val call = client!!.newCall(request)
            FirebasePerfOkHttpClient.enqueue(call, BookCallback(this@KhatmatController, request))
        }.start()
    }

    /**
     * Installs a new adapter, listener and layout manager for the current dataList and hides the
     * spinner; it must run on the UI thread.
     */
    private fun updateKhatmatList() {
        // A public response uses the list adapter with publicItemListener; any other response uses
        // KhatmatAdapter with userItemListener.
        if (isPublicList) {
            khatmahAdapter = KhatmahListAdapter(this, dataList)
            khatmahAdapter!!.setListener(publicItemListener)
            binding.recyclerView.adapter = khatmahAdapter
            val manager = LinearLayoutManager(this)
            binding.recyclerView.layoutManager = manager
            khatmahAdapter!!.notifyDataSetChanged()
        } else {
            khatmatAdapter = KhatmatAdapter(this, dataList)
            khatmatAdapter!!.setListener(userItemListener)
            binding.recyclerView.adapter = khatmatAdapter
            val manager = LinearLayoutManager(this)
            binding.recyclerView.layoutManager = manager
            khatmatAdapter!!.notifyDataSetChanged()
        }
        // Also hides the spinner shown by loadKhatmats, since the success path has no other place
        // that does it.
        binding.loadingView.visibility = View.GONE
        binding.recyclerView.invalidate()
    }

    /**
     * Booking callback: any HTTP response, including an error status, reloads the list, and a
     * failure is re-sent once if online.
     */
    class BookCallback(
        private val controller: KhatmatController,
        private val request: Request
    ) : Callback {
        /**
         * OkHttp calls this off the main thread, so the reload is posted to the UI thread.
         */
        override fun onResponse(call: Call, response: Response) {
            controller.runOnUiThread { controller.loadKhatmats() }
        }

        /**
         * Reads client from the controller, which subscribe set before enqueuing the original
         * call.
         */
        override fun onFailure(call: Call, e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (NetworkUtils.isNetworkAvailable(controller)) {
                val newCall = controller.client!!.newCall(request)
                FirebasePerfOkHttpClient.enqueue(newCall, ReloadCallback(controller))
            }
        }
    }

    /**
     * Handles the single booking retry: a response reloads the list and a failure only shows a
     * network-error toast.
     */
    internal class ReloadCallback(private val controller: KhatmatController) : Callback {
        override fun onResponse(call: Call, response: Response) {
            controller.runOnUiThread { controller.loadKhatmats() }
        }

        /**
         * No further retry is made here.
         */
        override fun onFailure(call: Call, e: IOException) {
            controller.runOnUiThread {
                Toast.makeText(controller, "Network Error | مشكلة في الشبكة", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shared by the completion listener and submitCallback; reset to 0 per completion and allows
     * at most five re-sends.
     */
    private var retryCount = 0
}
