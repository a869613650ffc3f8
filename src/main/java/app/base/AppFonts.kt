/*
 * Converts dp values to pixels and picks a Typeface for each FontType. The four title weights load
 * bundled font resources and fall back to a platform default if a resource comes back null. The
 * three Quran script styles are built from files in the app's assets.
 */
package app.base

import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import androidx.core.content.res.ResourcesCompat
import net.ixnolio.mcb.R

class AppFonts {
    companion object {
        fun dpToPx(dp: Float, context: Context): Float {
            // Scales by densityDpi relative to DENSITY_DEFAULT (160); at 480 dpi the factor is 3,
            // so 16 dp gives 48 px.
            return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }
        fun getTypeface(context: Context, fontType: FontType): Typeface {
            return when (fontType) {
                FontType.TITLE_REGULER -> {
                    ResourcesCompat.getFont(context, R.font.hq_regular) ?: Typeface.DEFAULT
                }
                FontType.TITLE_LIGHT -> {
                    ResourcesCompat.getFont(context, R.font.hq_light)?: Typeface.DEFAULT
                }
                FontType.TITLE_BOLD -> {
                    // Bold falls back to DEFAULT_BOLD rather than DEFAULT, so the weight is kept
                    // even when the resource is missing.
                    ResourcesCompat.getFont(context, R.font.hq_bold) ?: Typeface.DEFAULT_BOLD
                }
                FontType.TITLE_MEDIUM -> {
                    ResourcesCompat.getFont(context, R.font.hq_medium) ?: Typeface.DEFAULT
                }
                FontType.Uthmanic -> {
                    // Asset fonts have no fallback: createFromAsset fails if the path under assets
                    // does not exist.
                    Typeface.createFromAsset(context.assets, "fonts/UthmanicHafs1Ver08.otf")
                }
                FontType.AlQuranAlkareem -> {
                    Typeface.createFromAsset(context.assets, "fonts/AlQuranAlKareem.ttf")
                }
                FontType.AlQalam -> {
                    Typeface.createFromAsset(context.assets, "fonts/Al_Qalam_Quran_Majeed2.ttf")
                }
            }
        }
    }
}
