/*
 * Steps through tasbih text passed in by intent extras ("content", "times", "separator"), with a
 * progress bar and a position label. With a separator and no count, the content is split into
 * distinct items. Otherwise the content is repeated "times" times, and only the first copy is ever
 * rendered. The next and back buttons move tasbihIndex, dim themselves at either end and refresh
 * progress and label. Reaching the last item opens a dialog that finishes the activity, and
 * sharing always sends the whole original content.
 */
package net.ixnolio.mcb.features.deeds

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import animation.AnimateHelper
import animation.AnimationType
import app.base.BaseActivity
import com.budiyev.android.circularprogressbar.CircularProgressBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.core.AppUtils
import app.core.FontHelper
import net.ixnolio.mcb.R
import java.util.Locale

class DeedsTasbihController : BaseActivity() {

    /**
     * Holds either the split parts or identical repeated copies, depending on repeatMode.
     */
    private var tasbihList: ArrayList<String>? = null
    /**
     * Zero-based position of the item on screen; the progress bar and label show it plus one.
     */
    private var tasbihIndex = 0
    lateinit var tasbihText: TextView
    lateinit var progressBar: CircularProgressBar
    /**
     * True when repeating one text; showTasbihText then renders only index 0 and skips the
     * typewriter animation.
     */
    private var repeatMode = false
    /**
     * The unsplit content extra; a missing extra becomes the string "null" through toString.
     */
    var content = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeds_tasbih_controller)
        setToolbarBackground(R.color.ramadan_gate_primary_color)
        setStatusBarColorRes(R.color.ramadan_gate_primary_color)
        setStyledTitle(getString(R.string.deeds_type_tasbih))
        enableHomeAsUp()
        /* <<<<<<<<<<<<< Variable Initialization >>>>>>>>>>>>>>>> */
        tasbihText = findViewById(R.id.tasbih_content_text)
        tasbihText.setTypeface(FontHelper.getQuranTypeface(this))
        val goBackButton: CardView = findViewById(R.id.go_back_btn)
        val nextButton: CardView = findViewById(R.id.next_tasbih_btn)
        val nextLabel: TextView = nextButton.findViewWithTag("label")
        nextLabel.setTypeface(FontHelper.getMediumTypeface(this))
        progressBar = findViewById(R.id.progress_bar)
        /* <<<<<<<<<<<<< Commands >>>>>>>>>>>>>>>> */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tasbihText.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
        if (intent != null) {
            Log.e("times", "" + intent.getIntExtra("times", 0))
            content = intent.getStringExtra("content").toString()
            // Split mode needs both a count of zero (or no count extra) and a separator extra; any
            // positive count selects repeat mode, e.g. times=33 gives 33 copies of the content.
            if (intent.getIntExtra("times", 0) == 0 && intent.getStringExtra("separator") != null) {
                //multi-separator detected
                nextLabel.text = resources.getString(R.string.deeds_tasbih_next_tasbih)
                val separatedContent = intent.getStringExtra("content")?.split(intent.getStringExtra("separator") ?: "---")
                tasbihList = ArrayList()
                separatedContent?.let { tasbihList!!.addAll(it) }
            } else {
                repeatMode = true
                nextLabel.text = resources.getString(R.string.deeds_tasbih_do_tasbih)
                tasbihList = ArrayList()
                for (i in 0 until intent.getIntExtra("times", 0)) {
                    tasbihList!!.add(intent.getStringExtra("content").toString())
                }
                // A count of zero without a separator leaves the list empty; returning here skips
                // the display and all the button wiring below.
                if (tasbihList!!.isEmpty()) {
                    return
                }
            }
            showTasbihText(tasbihList?.get(tasbihIndex) ?: "nil")
            tasbihText.text = (tasbihList?.get(tasbihIndex) ?: "nil")
            // The maximum equals the item count, and progress starts at 1 because item 0 is
            // already shown, e.g. 1 of 33.
            progressBar.maximum = tasbihList?.size?.toFloat() ?: 0f
            progressBar.progress = 1f
        }
        // Dimmed because the first item has nothing before it.
        goBackButton.alpha = 0.4f
        goBackButton.setOnClickListener {
            onPreviousTasbihClick(goBackButton, nextButton, nextLabel, it)
        }
        findViewById<CardView>(R.id.share_btn).setOnClickListener {
            shareTasbih(it)
        }
        nextButton.setOnClickListener {
            onNextTasbihClick(nextButton, goBackButton, nextLabel, it)
        }
    }

    fun onPreviousTasbihClick(goBackButton: CardView, nextButton: CardView, nextLabel: TextView, clickedView: View) {
        AppUtils.logAnalyticsEvent(this, "tasbih", "tasbih", "المسبحة")
        AppUtils.logAnalyticsEvent(
            this,
            "Tasbih_Deeds",
            "Tasbih_Deeds",
            "Tasbih_Deeds"
        )
        // Moving from index 1 back to 0 reaches the start, so the back button is dimmed again.
        if (tasbihIndex == 1) {
            if (goBackButton.alpha == 1.0f) {
                goBackButton.animate().alpha(0.4f).setDuration(300).start()
            }
        }
        if (tasbihIndex > 0) {
            tasbihIndex--
            if (nextButton.alpha != 1.0f) {
                nextButton.animate().alpha(1.0f).setDuration(300).start()
            }
            showTasbihText(tasbihList?.get(tasbihIndex)?.trim())
            progressBar.progress = (tasbihIndex + 1).toFloat()
            // Prints the total first and then the position, e.g. "33/2" at index 1 of 33.
            nextLabel.text = String.format(Locale.getDefault(), "%d/%d", tasbihList?.size ?: 0, tasbihIndex + 1)
        }
    }

    fun shareTasbih(it: View) {
        var shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TITLE, "أعمال شهر رمضان المبارك")
            putExtra(
                Intent.EXTRA_TEXT, content + "\n" + getString(R.string.by_mcb)
            )
            type = "text/plain"
        }
        startActivity(shareIntent)
    }

    fun onNextTasbihClick(nextButton: CardView, goBackButton: CardView, nextLabel: TextView, clickedView: View) {
        AppUtils.logAnalyticsEvent(this, "tasbih", "tasbih", "المسبحة")
        AppUtils.logAnalyticsEvent(
            this,
            "Tasbih_Deeds",
            "Tasbih_Deeds",
            "Tasbih_Deeds"
        )
        AnimateHelper.with(AnimationType.BounceInside).duration(100).playOn(nextButton)
        if (goBackButton.alpha != 1.0f) {
            goBackButton.animate().alpha(1.0f).setDuration(300).start()
        }
        // At the last item the click returns early, so the index never passes size-1, though the
        // back button has already been brightened. With a single item the first click ends here
        // and the dialog never opens.
        if (tasbihList != null && tasbihIndex + 1 == tasbihList!!.size) return
        tasbihIndex++
        if (tasbihList != null && tasbihIndex + 1 == tasbihList!!.size) {
            nextButton.animate().alpha(0.4f).setDuration(300).start()
            runOnUiThread {
                showCompletionDialog()
            }
        } else {
            nextButton.animate().alpha(1.0f).setDuration(300).start()
        }
        showTasbihText(tasbihList?.get(tasbihIndex)?.trim())
        progressBar.progress = (tasbihIndex + 1).toFloat()
        nextLabel.text = String.format(Locale.getDefault(), "%d/%d", tasbihList?.size ?: 0, tasbihIndex + 1)
    }

    private fun showCompletionDialog() {
        // The OK button both dismisses the dialog and finishes the activity, ending the session.
        MaterialAlertDialogBuilder(ContextThemeWrapper(this, R.style.AppTheme), R.style.AlertDialogMaterialTheme)
            .setTitle(resources.getString(R.string.tasbih_complate_dialog_title))
            .setMessage(resources.getString(R.string.takabl))
            .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                dialog.dismiss()
                finish()
            }.show()
    }

    fun showTasbihText(content: String?) {
        // In repeat mode every item matches the first, so the text set at index 0 stays and later
        // calls do nothing.
        if (repeatMode && tasbihIndex > 0) return
        Log.e("length", content?.length.toString())
        runOnUiThread {
            // Short texts are centered and larger, long texts start-aligned and smaller
            if (content!!.length < 200) {
                tasbihText.gravity = Gravity.CENTER
                tasbihText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38f)
                tasbihText.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
            } else {
                tasbihText.gravity = Gravity.START
                tasbihText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
                tasbihText.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.START }
            }
        }
        if (!repeatMode)
            // Split mode replays the new item with a typewriter effect after a 200 ms delay.
            AnimateHelper.typewriter(content).delay(200)
                .playOn(tasbihText)
                .start()
    }
}
