/*
 * Computes the qibla bearing from north for a location off the UI thread. It hands the result to a
 * Handler as a message with what = 3 and the value under "deviceLocation".
 */
package net.ixnolio.mcb.tools;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

@SuppressLint("UseValueOf")
class LocationChangedAsyncTask extends AsyncTask<Location, Void, Double> {
    private final Handler mHandler;
    private QiblaDirectionCalculator qiblaCal;

    public LocationChangedAsyncTask(Handler handler, QiblaDirectionCalculator qiblaCalculator) {
        mHandler = handler;
        qiblaCal = qiblaCalculator;
    }

    @Override
    protected Double doInBackground(Location... params) {
        // Only params[0] is read; with assertions off at runtime, a null entry fails at
        // getLatitude instead.
        assert params[0] != null;
        double northDirection = qiblaCal.getQiblaDirectionFromNorth(params[0].getLatitude(), params[0].getLongitude());
        return new Double(northDirection);
    }

    @Override
    protected void onPostExecute(Double result) {
        // The receiving handler must match what 3 and the key "deviceLocation".
        Message message = mHandler.obtainMessage();
        message.what = 3;
        Bundle bundle = new Bundle();
        bundle.putDouble("deviceLocation", result);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }
    
}
