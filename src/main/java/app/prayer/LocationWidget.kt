/*
 * Settings view that shows the saved user location as "country, city" and opens the location
 * editor when the edit button is tapped.
 */
package app.prayer

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.zenvetor.haqibatelmomenathan.userlocation.UserLocationEditor
import com.zenvetor.hqcore.location.UserLocation
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsCustomView
import app.databinding.LocationWidgetBinding
import java.util.Locale

class LocationWidget constructor(
    context: Context
) : InAppSettingsCustomView(context) {

    override fun createView(): View {
        val binding =
            LocationWidgetBinding.inflate(LayoutInflater.from(context), null, false).apply {
                // Read once, when the view is created, so the text only changes when createView
                // runs again.
                val location = UserLocation.loadSaved()
                locationText.text =
                    String.format(Locale.getDefault(), "%s, %s", location.country, location.city)
                editButton.setOnClickListener(::openLocationEditor)
            }
        return binding.root
    }

    @Suppress("unused")
    private fun openLocationEditor(view: View) {
        context.startActivity(Intent(context, UserLocationEditor::class.java))
    }
}
