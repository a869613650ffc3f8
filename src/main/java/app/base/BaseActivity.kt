/*
 * Gives activities a shared base that applies the app locale and night mode and offers helpers for
 * the action bar and status bar. The locale is injected in attachBaseContext, before any resources
 * load. Night mode is set from DisplayPrefs in both onCreate and onConfigurationChanged. A
 * subclass can set pendingLocale; onResume then compares its language with the JVM default and
 * restarts the activity if they differ. The restart goes through the overridden recreate, which
 * finishes and relaunches with the same intent instead of recreating in place.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import net.ixnolio.mcb.R
import com.zenvetor.hqcore.common.DisplayPrefs
import com.zenvetor.hqcore.common.LocaleContextWrapper
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    /**
     * Read and cleared in onResume; null means no locale restart is pending.
     */
    var pendingLocale: Locale? = null

    private fun onBackButtonClicked(activity: BaseActivity, view: View) {
        activity.finish()
    }

    override fun attachBaseContext(base: Context) {
        // Wrapping before super means every resource lookup of this activity sees the locale from
        // DisplayPrefs.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(base, DisplayPrefs.getAppLocale()))
    }

    fun setToolbarTitle(title: String) {
        // Swaps the action bar content for a custom layout, so the title and back button come from
        // its title and back_button views; without an action bar nothing happens.
        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowCustomEnabled(true);
            supportActionBar?.setCustomView(R.layout.app_default_action_bar_layout);
            var textView =
                supportActionBar?.customView?.findViewById<TextView>(R.id.title);
            textView?.text = title
            var backButton =
                supportActionBar?.customView?.findViewById<CardView>(R.id.back_button);
            // The custom back button only finishes the activity, with no call to onBackPressed.
            backButton?.setOnClickListener {
                onBackButtonClicked(this, it)
            }
        }

    }


    fun enableHomeAsUp() {
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun hideActionBar() {
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
    }

    fun removeElevation() {
        if (supportActionBar != null) {
            supportActionBar?.elevation = 0f
        }
    }

    fun setStyledTitle(title: String?) {
        if (supportActionBar == null) {
            return
        }
        // A null title becomes an empty string, and the span covers the whole text, from 0 to its
        // length.
        val s = SpannableString(title ?: "")
        s.setSpan(DateFontSpan(applicationContext), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        supportActionBar?.title = s
    }

    fun setStatusBarColorRes(colorRes: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // Both status bar setters clear translucency and ask the window to draw bar
            // backgrounds, which statusBarColor needs; below Lollipop they do nothing.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(colorRes)
        }
    }

    fun setStatusBarColorHex(colorHex: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Color.parseColor throws on null or on text it cannot parse, such as a value without
            // the leading '#'.
            window.statusBarColor = Color.parseColor(colorHex)
        }
    }

    fun setToolbarBackground(rid: Int) {
        if (supportActionBar != null) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(rid)))
            // Setting a background also drops the elevation to 0, the same as removeElevation.
            supportActionBar?.elevation = 0f
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.baseContext.createConfigurationContext(newConfig)
        this.applicationContext.createConfigurationContext(newConfig)
        AppCompatDelegate.setDefaultNightMode(if (DisplayPrefs.isDarkMode(this)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(if (DisplayPrefs.isDarkMode(this)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The Up arrow finishes the activity, but the item is still passed to super, and its
        // result is returned.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        pendingLocale?.let {
            // Only language codes are compared, so a change of country alone, such as en-US to
            // en-GB, does not trigger a restart.
            if (it.language != Locale.getDefault().language) {
                pendingLocale = null
                recreate()
            }
        }
    }

    override fun recreate() {
        // Reuses the launching intent, so its extras survive, but the new instance starts without
        // the saved state.
        val intent = intent
        finish()
        startActivity(intent)
    }
}
