/*
 * Base activity that applies the app's locale to every screen built on it, and offers small
 * action-bar helpers. attachBaseContext passes the incoming context through a LocaleManager before
 * the activity uses it. onResume compares the language seen at the last resume with the current
 * default and restarts the activity through the overridden recreate when they differ. The
 * action-bar helpers return without doing anything when there is no support action bar.
 */
package net.ixnolio.mcb.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import java.util.Locale;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.tools.LocaleManager;
import net.ixnolio.mcb.tools.TypefaceSpan;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    /**
     * Language seen at the last resume. It is null until the first onResume and again just before
     * a restart, so the check in onResume fires only after a resume has recorded a language.
     */
    private Locale myLocale = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void recreate() {
        // Restarts by finishing this instance and launching the same intent, so the new instance
        // gets the extras that started this one.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // if language changed force to recreate activity to apply language to it.
        if (myLocale != null && !myLocale.getLanguage().equals(Locale.getDefault().getLanguage())) {
            // Cleared before restarting; the relaunched instance records its own locale on its
            // first resume.
            myLocale = null;
            this.recreate();
        } else {
            myLocale = Locale.getDefault();
        }
    }

    public void setBarTitle(String title) {
        if (getSupportActionBar() == null) return;

        SpannableString s = new SpannableString(title);
        // The span runs from 0 to the title's length, so every character is drawn with the
        // TypefaceSpan font.
        s.setSpan(new TypefaceSpan(getApplicationContext()), 0, s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(s);
    }

    public void displayBackButton() {
        if (getSupportActionBar() == null) return;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hideActionBar() {
        if (getSupportActionBar() == null) return;

        getSupportActionBar().hide();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by displayBackButton closes this screen; the event is still passed
        // to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Prefers the application's shared LocaleManager; if that is not set yet, a new one
        // applies the locale to this context.
        if (MyApplication.localeManager != null) {
            super.attachBaseContext(MyApplication.localeManager.setLocale(newBase));
            return;
        }

        super.attachBaseContext(new LocaleManager().setLocale(newBase));
    }
}
