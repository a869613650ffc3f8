/*
 * Builds a screen that warns about absent sensor hardware features and lists every sensor the
 * device reports. onCreate first counts how many of the features in requiredFeatures the package
 * manager lacks. When any are missing, it shows the alert view and formats that count into its
 * text. It then inflates one row per sensor from SensorManager, fills in the name and vendor, and
 * appends the row to the sensors_list container through addSensorRow.
 */
package com.zenvetor.hqcore.system

import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvetor.hqcore.R
import app.base.BaseActivity
import java.util.Locale

class SensrosStatusActivity : BaseActivity() {

    /**
     * Only these four features count toward the alert, and the sensor listing below does not
     * depend on them.
     */
    private val requiredFeatures: Array<String> =
        arrayOf(
            PackageManager.FEATURE_SENSOR_ACCELEROMETER,
            PackageManager.FEATURE_SENSOR_COMPASS,
            PackageManager.FEATURE_SENSOR_PROXIMITY,
            PackageManager.FEATURE_SENSOR_LIGHT
        )

    private fun addSensorRow(sensors_list: LinearLayout, itemView: FrameLayout) {
        sensors_list.addView(itemView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensros_status)
        setToolbarTitle(resources.getString(R.string.menu_settings))
        enableHomeAsUp()
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val context = this
        val packageManager = context.packageManager
        val sensors_list = findViewById<LinearLayout>(R.id.sensors_list)
        // For example, a device without a compass or a proximity sensor gives 2, which becomes the
        // format argument of the alert string.
        val missingSensors =
            requiredFeatures.count { feature -> !packageManager.hasSystemFeature(feature) }
        if (missingSensors > 0) {
            findViewById<View>(R.id.sensors_status_alert_view).visibility =
                View.VISIBLE
            val alertLabel =
                findViewById<TextView>(R.id.sensors_status_alert_label)
            alertLabel.text = String.format(
                Locale.getDefault(),
                resources.getString(R.string.sensors_status_missing_alert),
                missingSensors
            )
        }
        for (sensor in sensorManager.getSensorList(Sensor.TYPE_ALL)) {
            // Inflating with a null parent leaves the row unattached until addSensorRow adds it to
            // the list.
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.sensor_status_list_item,null) as FrameLayout
            val sensorName =
                itemView.findViewById<TextView>(R.id.sensor_name)
            val sensorVendor =
                itemView.findViewById<TextView>(R.id.sensor_vendor)
            sensorName.text = sensor.name
            sensorVendor.text = sensor.vendor

            runOnUiThread { addSensorRow(sensors_list, itemView) }
        }
    }
}
