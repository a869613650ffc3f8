/*
 * Supplies current weather to a WeatherLoadedCallback as a Bundle with caption, degree and type
 * keys. Results are cached in default SharedPreferences, and a cache younger than three hours is
 * returned synchronously. Otherwise OpenWeatherMap is queried asynchronously with the stored GPS
 * coordinates and the app language, and a successful parse refreshes the cache.
 */
package net.ixnolio.mcb.views.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Calendar;

import net.ixnolio.mcb.interfaces.WeatherLoadedCallback;
import net.ixnolio.mcb.tools.Utiles;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AppWeatherBlock {


    public static void prepare(Context c, WeatherLoadedCallback onLoaded){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        Calendar c1 = Calendar.getInstance();
        // cached weather is reused for three hours
        c1.add(Calendar.HOUR, -3);
        // The value is 0 when weather was never fetched, which always fails the freshness check.
        long lastUpdate = preferences.getLong("last_weather_update", 0);
        if(lastUpdate > c1.getTime().getTime()){

                String description = preferences.getString("weather_description", "" );
                String temp= preferences.getString("weather_temp", "");
                // Cached bundles have no cityname key, even though the city name is stored.
                String main= preferences.getString("weather_main", "NULL");
                Bundle bundle = new Bundle();
                bundle.putString("caption", description);
                bundle.putString("degree", temp);
                bundle.putString("type", main);
                onLoaded.onLoaded(true, bundle);


        }else {

                OkHttpClient client = new OkHttpClient();
                // Coordinates fall back to "0" when no GPS position has been saved; units=metric
                // gives temperatures in Celsius.
                Request request = new Request.Builder().url(String.format("https://api.openweathermap.org/data/2.5/weather" +
                        "?units=metric" +
                        "&lang=%s" +
                        "&&lat=%s" +
                        "&lon=%s" +
                        "&appid=YOUR_OPENWEATHERMAP_APP_ID", Utiles.appLang(c), preferences.getString("gps_lati", "0"), preferences.getString("gps_long", "0"))).build();
                // enqueue runs the request off the calling thread, and OkHttp invokes these
                // callbacks on a background thread, so the callback must not touch views directly.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        onLoaded.onLoaded(false, null);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        // A non-2xx status, a network failure, a missing body or an unparsable
                        // body each report false with a null bundle.
                        if (!response.isSuccessful()) {
                            onLoaded.onLoaded(false, null);
                            return;
                        }
                        ResponseBody resBody = response.body();
                        if (resBody != null)
                            try {
                                JSONObject res = new JSONObject(resBody.string());
                                Bundle bundle = new Bundle();
                                // If a field is missing, the inner catch keeps whatever keys were
                                // already put and skips the cache write. The outer code still
                                // reports true with that partial bundle.
                                try {

                                    // Temperature is rounded with Math.round, so 21.5 becomes 22
                                    // and -2.5 becomes -2.
                                    Float f = Float.valueOf(res.getJSONObject("main").getString("temp"));
                                    int aFloat = Math.round(f);

                                    bundle.putString("caption", res.getJSONArray("weather").getJSONObject(0).getString("description") );
                                    bundle.putString("degree", String.valueOf(aFloat));
                                    bundle.putString("type", res.getJSONArray("weather").getJSONObject(0).getString("icon"));
                                    bundle.putString("cityname", res.getString("name"));

                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("weather_description", res.getJSONArray("weather").getJSONObject(0).getString("description"));
                                    editor.putString("weather_temp", String.valueOf(aFloat));
                                    editor.putString("weather_main", res.getJSONArray("weather").getJSONObject(0).getString("icon"));
                                    editor.putString("weather_cityname", res.getString("name"));
                                    // The timestamp is written in the same apply as the other
                                    // fields, so a fresh cache always carries all four values.
                                    editor.putLong("last_weather_update", Calendar.getInstance().getTime().getTime());
                                    editor.apply();
                                } catch (JSONException ignored) {ignored.printStackTrace();}
                                onLoaded.onLoaded(true, bundle);


                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                                onLoaded.onLoaded(false, null);
                            }else{
                            onLoaded.onLoaded(false, null);
                        }
                    }
                });



        }

    }

}
