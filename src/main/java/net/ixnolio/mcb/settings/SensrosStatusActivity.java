/*
 * Shows a settings screen listing every hardware sensor the device reports, with each sensor's
 * name and vendor in the regular app typeface. It first counts how many of four feature flags
 * (accelerometer, compass, proximity, light) the package manager lacks. When any are missing, it
 * reveals an alert whose text carries that count. It then inflates one row per sensor and appends
 * each row to a vertical list.
 */
package net.ixnolio.mcb.settings;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import app.core.FontHelper;

import app.base.BaseActivity;

import net.ixnolio.mcb.R;

public class SensrosStatusActivity extends BaseActivity {

    /**
     * Feature strings checked one by one in onCreate; each one the device lacks adds one to the
     * count shown in the alert, so four absent features give 4.
     */
    public final String[] sensorFeatures = {
            PackageManager.FEATURE_SENSOR_ACCELEROMETER,
            PackageManager.FEATURE_SENSOR_COMPASS,
            PackageManager.FEATURE_SENSOR_PROXIMITY,
            PackageManager.FEATURE_SENSOR_LIGHT
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sensros_status);
        setStyledTitle(getResources().getString(R.string.menu_settings));
        enableHomeAsUp();

        SensorManager sensorManager;
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        PackageManager packageManager = getPackageManager();

        LinearLayout sensorsList = findViewById(R.id.sensors_list);
        Typeface typeface = FontHelper.getRegularTypeface(SensrosStatusActivity.this);
        TextView title = findViewById(R.id.sensors_status_list_title);
        title.setTypeface(typeface);

        //check for missing sensors
        int missingSensorsCount = 0;
        for (String sensor : sensorFeatures) {
            if (!packageManager.hasSystemFeature(sensor)) {
                missingSensorsCount += 1;
            }
        }
        // The alert view stays hidden when all four features exist; the count is formatted with
        // the default locale, so its digits follow the user's locale.
        if (missingSensorsCount > 0) {

                findViewById(R.id.sensors_status_alert_view).setVisibility(View.VISIBLE);
                TextView label = findViewById(R.id.sensors_status_alert_label);
                label.setTypeface(typeface);
                label.setText(String.format(Locale.getDefault(),getResources().getString(R.string.sensors_status_missing_alert),missingSensorsCount));
            }

        for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {

            // Inflated with no parent, so layout attributes on the item's root element are not
            // applied; the list gives it default params when the item is added.
            FrameLayout layout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.sensor_status_list_item, null);

            TextView sensorName = layout.findViewById(R.id.sensor_name);
            TextView sensorVendor = layout.findViewById(R.id.sensor_vendor);

            sensorName.setText(sensor.getName());
            sensorVendor.setText(sensor.getVendor());

            sensorName.setTypeface(typeface);
            sensorVendor.setTypeface(typeface);



            runOnUiThread(()-> addSensorItem(sensorsList, layout));
        }


    }

    public static void addSensorItem(LinearLayout list, FrameLayout item) {
        list.addView(item);
    }
}
