/*
 * Shows one health condition as a page. onCreateView inflates the layout and, when the condition
 * yields an AppHealthOperation, fills in the title, caption, fonts and an optional Lottie icon. It
 * then makes a tap on the card run that operation's action. logStatus is separate: it asks
 * HealthChecker whether the condition's key is satisfied and logs the outcome. It must run while
 * the fragment is attached, because requireContext throws otherwise.
 */
package app.health

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.core.FontHelper
import app.health2.AppHealthOperation
import app.healthcheck.AnimationType
import app.healthcheck.HealthChecker
import app.healthcheck.HealthCondition
import com.airbnb.lottie.LottieAnimationView
import net.ixnolio.mcb.R

class AppHealthFragment(val condition: HealthCondition) : Fragment() {

    private var rootView: View? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_app_health_page, container, false)
        // If getFragment returns null, the inflated page is returned with its layout defaults and
        // no click handler.
        condition.getFragment()?.also {
            val titleTextView = rootView?.findViewById<TextView>(R.id.title)
            val descTextView = rootView?.findViewById<TextView>(R.id.caption)
            val actionsCardView = rootView?.findViewById<CardView>(R.id.execute)
            val actionTextView = rootView?.findViewById<TextView>(R.id.execute_title)
            val animationView = rootView?.findViewById<LottieAnimationView>(R.id.lottie_icon)

            // Only Lottie-type icons are loaded, and other icon types leave the animation view as
            // inflated.
            if (it.icon.getType() == AnimationType.Lottie) {
                animationView?.setAnimation(it.icon.getResId())
            }

            actionTextView?.typeface = FontHelper.getMediumTypeface(context)
            titleTextView?.typeface = FontHelper.getMediumTypeface(context)
            descTextView?.typeface = FontHelper.getRegularTypeface(context)
            titleTextView?.text = it.title
            descTextView?.text = it.caption
            // Inside this lambda, it is still the operation from the enclosing also block, not the
            // tapped view.
            actionsCardView?.setOnClickListener { view -> onExecuteClick(it, view) }
        }
        return rootView
    }

    private fun onExecuteClick(safeCondition: AppHealthOperation, view: View) {
        safeCondition.action.perform()
    }

    fun logStatus() {
        // Logs at error level for both outcomes, under the STATUS tag.
        Log.e("STATUS", if (HealthChecker.isSatisfied(requireContext(), condition.getKey())) "${condition.getKey()} ENABLED" else "${condition.getKey()} STILL DISABLED")
    }
}
