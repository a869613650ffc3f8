/*
 * Sets up process-wide state in a fixed order. attachBaseContext first wraps the base context with
 * the LocaleManager locale. onCreate then reads the backend and socket bases from default
 * preferences, rewrites two base URLs, runs the CoreApplication setup, builds the shared OkHttp
 * client, and starts settings and notification-channel setup. The home layout lives only in memory
 * for the life of the process.
 */
package net.ixnolio.mcb;

import android.content.Context;


import java.util.concurrent.TimeUnit;

import android.preference.PreferenceManager;

import app.CoreApplication;
import app.core.AppUtils;
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor;


import json.UncheckedJsonObject;
import net.ixnolio.mcb.tools.CConfig;
import net.ixnolio.mcb.tools.LocaleManager;
import net.ixnolio.mcb.tools.NotifactionsHelper;
import okhttp3.OkHttpClient;

/**
 * The application (manifest android:name); CoreApplication sets up the hqcore modules. Holds the shared OkHttp client, the locale manager
 * used by the old activities, and the home layout JSON cached between home screen launches.
 */
public class MyApplication extends CoreApplication {

    /**
     * Both static client fields point at the same instance and stay null until onCreate has run.
     */
    public static OkHttpClient httpClient;
    public static OkHttpClient okHttpClient;
    public static LocaleManager localeManager;

    private UncheckedJsonObject homeLayout;

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so localeManager exists before any activity is
        // created.
        localeManager = new LocaleManager();
        super.attachBaseContext(localeManager.setLocale(base));
    }

    @Override
    public void onCreate() {
        // "backend_url" points the app's own hosts (*.example) at a backend such as stubs/backend
        // (set first: the workers that CoreApplication starts use them)
        AppUtils.backendBase = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("backend_url", getString(R.string.backend_url));
        AppUtils.socketBase = PreferenceManager.getDefaultSharedPreferences(this).getString("socket_url", getString(R.string.socket_url));
        // Each field is reassigned with the backendUrl result of its current value, after both
        // bases have been read.
        AppUtils.staticBaseUrl = AppUtils.backendUrl(AppUtils.staticBaseUrl);
        CConfig.NewApi = AppUtils.backendUrl(CConfig.NewApi);

        super.onCreate();

        // Connect and read timeouts are 30 seconds each.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        okHttpClient = httpClient;

        // saved city and adhan settings into the shared settings store (alarms and times read them)
        AdhanEditor.Companion.initializeInBackground(this);

        // notification channels of the old notification code (CoreApplication makes the new ones)
        new NotifactionsHelper(this);
    }

    public UncheckedJsonObject getHomeLayout() {
        return homeLayout;
    }

    public void setHomeLayout(UncheckedJsonObject homeLayout) {
        this.homeLayout = homeLayout;
    }
}
