/*
 * Shows the alert editor for one prayer: the "prayer" extra from the launching intent is turned
 * into a PrayerName and passed to AdhanAlertsEditorFragment, which is added to
 * fragment_container_view.
 */
package com.zenvetor.haqibatelmomenathan.editor.controllers

import android.os.Bundle
import app.base.BaseActivity
import net.ixnolio.mcb.R
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.editor.fragments.AdhanAlertsEditorFragment

class AdhanSettingsController : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_adhan_settings_controller)
        // With no extras, no fragment is added, and the extra must name a PrayerName value.
        intent?.extras?.let {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container_view,
                    AdhanAlertsEditorFragment.Companion.newInstance(PrayerName.valueOf(it.getString("prayer", ""))))
                .commit()
        }
    }
}
