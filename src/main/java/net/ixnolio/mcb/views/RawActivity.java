/*
 * Plain Activity base that wraps its base context with a locale from the shared
 * MyApplication.localeManager, falling back to a new LocaleManager when that static field is still
 * null.
 */
package net.ixnolio.mcb.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.tools.LocaleManager;

@SuppressLint("Registered")
public class RawActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        if (MyApplication.localeManager != null) {
            super.attachBaseContext(MyApplication.localeManager.setLocale(newBase));
        } else {
            super.attachBaseContext(new LocaleManager().setLocale(newBase));
        }
    }
}
