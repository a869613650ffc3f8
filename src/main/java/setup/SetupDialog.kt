/*
 * Builds a one-button Material alert whose OK only dismisses it, reporting no choice back to
 * whatever showed it.
 */
package setup

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * First-run notice shown over UserLocationEditor: the app needs the user's city before prayer
 * times and the adhan can work. Dismissing it leaves the editor open for the choice.
 */
class SetupDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The title and message are literal Arabic strings, not resources, so they read the same
        // in every locale.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle("مرحباً بك")
            .setMessage("لحساب أوقات الصلاة وتنبيهات الأذان اختر مدينتك من القائمة، أو ابحث عنها، أو حدد موقعك الحالي.")
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
