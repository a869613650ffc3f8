/*
 * Turns accelerometer and magnetometer readings into a compass heading. start registers this
 * listener at game rate for three sensors, including the gyroscope. It then checks the
 * accelerometer and compass features and, for each one that is missing, unregisters that sensor
 * and reports onFailure. onSensorChanged low-pass filters the readings into gravity and
 * geomagnetic, derives the rotation matrix and orientation, and sends azimuth, pitch and event
 * accuracy to the listener. stop unregisters this object from every sensor.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class OrientationSensor implements SensorEventListener {
    public static final String TAG = "a";
    public static int ERROR_CODE = 1;
    public final Sensor magnetometer;
    public OrientationListener listener;
    public final SensorManager sensorManager;
    public float currentDegree = 0.0F;
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    public final float[] rotationMatrix = new float[9];
    public final float[] inclinationMatrix = new float[9];
    public final Sensor accelerometer;
    public float declination;

    public OrientationSensor(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Type 1 is the accelerometer and type 2 the magnetic field sensor; getDefaultSensor
        // returns null when the device has no such sensor.
        this.accelerometer = this.sensorManager.getDefaultSensor(1);
        this.magnetometer = this.sensorManager.getDefaultSensor(2);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        // Rate 1 is SENSOR_DELAY_GAME. Type 4 is the gyroscope: its events change no filter state,
        // but they still trigger a recalculation and a report.
        this.sensorManager.registerListener(this, this.accelerometer, 1);
        this.sensorManager.registerListener(this, this.magnetometer, 1);
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(4), 1);
        PackageManager manager = context.getPackageManager();
        boolean accelerometerPresent = manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        boolean magnetometerPresent = manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        // A device missing both features receives onFailure twice, once for each check.
        if (!accelerometerPresent) {
            this.sensorManager.unregisterListener(this, this.accelerometer);
            this.listener.onFailure(ERROR_CODE);
            Log.e(TAG, "Device don't have enough sensors");
        }
        if (!magnetometerPresent) {
            this.sensorManager.unregisterListener(this, this.magnetometer);
            this.listener.onFailure(ERROR_CODE);
            Log.e(TAG, "Device don't have enough sensors");
        }
    }

    public void stop() {
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Holds this object's lock while the shared filter arrays and matrices are written and
        // read.
        synchronized(this) {
            // Low-pass filter on the raw readings
            if (event.sensor.getType() == 1) {
                // Exponential smoothing keeps 0.97 of the old value and adds about 0.03 of the new
                // one; starting from 0, a reading of 9.8 gives about 0.294.
                this.gravity[0] = this.gravity[0] * 0.97F + 0.029999971F * event.values[0];
                this.gravity[1] = this.gravity[1] * 0.97F + 0.029999971F * event.values[1];
                this.gravity[2] = this.gravity[2] * 0.97F + 0.029999971F * event.values[2];
            }

            if (event.sensor.getType() == 2) {
                this.geomagnetic[0] = this.geomagnetic[0] * 0.97F + 0.029999971F * event.values[0];
                this.geomagnetic[1] = this.geomagnetic[1] * 0.97F + 0.029999971F * event.values[1];
                this.geomagnetic[2] = this.geomagnetic[2] * 0.97F + 0.029999971F * event.values[2];
            }

            // This is the magnitude of the filtered y-axis gravity, in accelerometer units rather
            // than an angle.
            float pitch = Math.abs(this.gravity[1]);
            // When the filtered vectors are too small to give a direction, this returns false and
            // the event produces no report.
            boolean success = SensorManager.getRotationMatrix(this.rotationMatrix, this.inclinationMatrix, this.gravity, this.geomagnetic);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(this.rotationMatrix, orientation);
                // Converts radians to degrees, adds declination, then adds 360 and takes % 360 to
                // land in [0, 360); for example, -90 with declination 5 gives 275.
                float azimuth = ((float)Math.toDegrees(orientation[0]) + this.declination + 360.0F) % 360.0F;
                if (this.listener != null) {
                    OrientationData data = new OrientationData();
                    data.azimuth = azimuth;
                    data.accuracy = event.accuracy;
                    data.pitch = pitch;
                    this.listener.onOrientationChanged(data);
                }
            }

        }
    }

    public interface OrientationListener {
        void onOrientationChanged(OrientationData data);

        void onFailure(int error);
    }

    public static class OrientationData {
        public int accuracy;
        public float azimuth;
        public float pitch;

        public OrientationData() {
        }
    }
}
