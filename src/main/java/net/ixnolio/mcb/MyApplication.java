package net.ixnolio.mcb;

import android.app.Application;
import android.content.Context;

import com.zenvetor.hqcore.common.NotificationHelper;
import com.zenvetor.hqcore.configuration.AppBaseStoreItems;
import com.zenvetor.hqcore.configuration.PreferenceStore;
import com.zenvetor.hqcore.hijridate.HijriDataStore;

import java.util.concurrent.TimeUnit;

import net.time4j.android.ApplicationStarter;

import json.JsonArrayData;
import net.ixnolio.mcb.tools.LocaleManager;
import net.ixnolio.mcb.tools.NotifactionsHelper;
import okhttp3.OkHttpClient;

/**
 * The application (manifest android:name). Holds the shared OkHttp client, the locale manager
 * used by the old activities, and the home layout JSON cached between home screen launches.
 */
public class MyApplication extends Application {

    public static OkHttpClient httpClient;
    public static OkHttpClient okHttpClient;
    public static LocaleManager localeManager;

    private JsonArrayData jsonArrayData;

    @Override
    protected void attachBaseContext(Context base) {
        localeManager = new LocaleManager();
        super.attachBaseContext(localeManager.setLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Time4A (Hijri calendar, time zones) loads its data from the assets; it must be set up
        // before the first HijriCalendar / HijriDate use.
        ApplicationStarter.initialize(this, true);

        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        okHttpClient = httpClient;

        // in-memory settings mirror of the DataStore values (language, theme, hijri adjustment ...)
        PreferenceStore.Companion.getInstance();
        AppBaseStoreItems.Companion.initialize(this);
        HijriDataStore.Companion.initialize(this);

        // notification channels of the old and the new notification code
        new NotifactionsHelper(this);
        new NotificationHelper(this);
    }

    public JsonArrayData getJsonArrayData() {
        return jsonArrayData;
    }

    public void setJsonArrayData(JsonArrayData jsonArrayData) {
        this.jsonArrayData = jsonArrayData;
    }
}
