/*
 * Gathers the health conditions that currently apply as a list of HealthCondition entries. Each
 * entry carries an AppHealthOperation whose action opens a settings screen or writes a preference.
 * The three checks cover disabled notifications, a battery status of NOT_WHITE_LISTED, and the app
 * launch preference. collectConditions runs the checks in a fixed order and returns one shared
 * list, and a second call on the same instance appends to the entries already there. The
 * companion's isSatisfied rechecks a single condition by key without needing an instance.
 */
package app.healthcheck

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.health2.AppHealthOperation
import app.health2.HealthAction
import app.utils.BatteryOptimizationHelper
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import net.ixnolio.mcb.R

class HealthChecker(val context: Context) {
    /**
     * Filled only by the add methods. collectConditions returns this same mutable list.
     */
    private val conditions = mutableListOf<HealthCondition>()


    fun addAppLaunchCheck() {

        // The condition is added only while this isEnabled call returns true.
        if (LaunchPreferences.getInstance().isEnabled(context, false)) {

            val batteryIntent =
                AppHealthOperation(
                    "Enable app launch",
                    "You have to disable app launch settings",
                    AnimationSource.forRawRes(R.raw.men_push_notifications),
                    object : HealthAction {

                        // Runs when the user takes the action, and it writes the preference
                        // instead of opening a screen.
                        override fun perform() {
                            val settings = LaunchPreferences.getInstance()
                            settings.setEnabled(context, true, true)
                        }
                    }
                )
            conditions.add(
                HealthCondition(
                    ConditionPriority.Optional,
                    HealthCondition.getAppLaunchKey(),
                    HealthCondition.getAppLaunchKey(),
                    batteryIntent
                )
            )

        }


    }


    fun addBatteryCheck() {
        val packageName = context.packageName
        // Built before the status is known. It is used only if the condition is added and the user
        // then triggers the action.
        val intent = BatteryOptimizationHelper.getIntent(context, packageName, true)

        val batteryIntent =
            AppHealthOperation(
                context.resources.getString(R.string.enable_notifaction_title), context.resources.getString(
                    R.string.battery_optimization_alert_message),
                AnimationSource.forRawRes(R.raw.men_push_notifications),
                object : HealthAction {

                    override fun perform() {
                        try {
                            // If no activity handles the intent, the stack trace is printed and
                            // nothing else happens.
                            context.startActivity(intent)
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    }
                }
            )
        // Only NOT_WHITE_LISTED adds the condition. isSatisfied, by contrast, treats only
        // WHITE_LISTED as met.
        val status = BatteryOptimizationHelper.getStatus(context, packageName)
        if (status == BatteryOptimizationHelper.Status.NOT_WHITE_LISTED) {
            conditions.add(
                HealthCondition(
                    ConditionPriority.Important,
                    HealthCondition.getBatteryKey(),
                    HealthCondition.getBatteryKey(),
                    batteryIntent
                )
            )
        }
    }

    fun addNotificationCheck() {
        // Checked once, when the list is built. The condition is added only if notifications are
        // off for the whole app.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            val packageName = context.packageName
            val notificationIntent =
                AppHealthOperation(
                    context.resources.getString(R.string.enable_notifaction_title), context.resources.getString(
                        R.string.enable_notifaction_alert),
                    AnimationSource.forRawRes(R.raw.men_push_notifications),
                    object : HealthAction {

                        override fun perform() {



                            // The per-app notification settings action exists only from Android O
                            // onward, so older versions open the app details page for this
                            // package.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    data = Uri.fromParts("package", packageName, null)
                                }
                                context.startActivity(intent)
                            } else {

                                // The NEW_TASK flag allows this start from a context that is not
                                // an Activity.
                                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                                    .putExtra(Settings.EXTRA_CHANNEL_ID, 1)
                                try {
                                    context.startActivity(intent)
                                } catch (ex: ActivityNotFoundException) {
                                    ex.printStackTrace()
                                }
                            }


                        }
                    }
                )


            conditions.add(
                HealthCondition(
                    ConditionPriority.Important,
                    HealthCondition.getNotificationsKey(),
                    HealthCondition.getNotificationsKey(),
                    notificationIntent

                )
            )
        }
    }


    companion object {
        /**
         * Maps each known key to a live check. Any other key, including the app launch key, counts
         * as satisfied.
         */
        fun isSatisfied(context: Context, key: String): Boolean {

            if (key == HealthCondition.getNotificationsKey()) {
                return  NotificationManagerCompat.from(context).areNotificationsEnabled()
            } else if (key == HealthCondition.getBatteryKey()) {
                return BatteryOptimizationHelper.getStatus(
                    context,
                    context.packageName
                ) == BatteryOptimizationHelper.Status.WHITE_LISTED
            } else if (key == HealthCondition.getStorageKey()) {
                // Met when WRITE_EXTERNAL_STORAGE is granted, although no add method in this class
                // creates a storage condition.
                return (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED)
            }
            else
                return true
        }
    }

    fun collectConditions(): List<HealthCondition> {
        // The call order sets the list order: notifications, then battery, then app launch, each
        // included only when it applies.
        addNotificationCheck()
        addBatteryCheck()
        addAppLaunchCheck()
        return conditions
    }

}
