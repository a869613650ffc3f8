/*
 * Activity with a form for creating a khatmah: a title, a type chosen by radio button, and, for
 * the surah type, a surah picked from a dialog. The intent extra "type" sets the visibility,
 * defaulting to "1". With "1" the rules panel is hidden; any other value loads the bundled rules
 * page. Submitting validates the form and posts it to the khatmat/new endpoint through OkHttp. On
 * success it updates two preference counters and disables the submit button. It then either shows
 * a waiting dialog and finishes (visibility "0") or shows the link panel built from the returned
 * key_id. The network callbacks run off the UI thread, so all view work goes through
 * runOnUiThread.
 */
package net.ixnolio.mcb.views.quran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import androidx.preference.PreferenceManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.base.BaseActivity;
import app.core.AppUtils;
import app.base.DateFontSpan;
import app.core.FontHelper;
import app.core.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import quran.model.Surah;

import com.zenvetor.haqibatelmomenquran.data.QuranDatabase;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SubmitKhatmah extends BaseActivity {

    // السورة المُختارة للختمة (null يعني أنه لم يتم اختيار سورة)
    public Surah selectedSurah = null;

    //مشاركة رابط الختمة
    private void shareKhatmahLink(final String title, final String link, final View view) {
        // The shared text is the title, a newline, then the click-link template filled with the
        // link. A chooser lets the user pick the target app.
        final Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                title + "\n" +
                        String.format(
                                Locale.getDefault(),
                                getResources().getString(R.string.tasbih_campaign_click_link),
                                link
                        )
        );

        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));

    }

    /**
     * Sent as the "visibility" form field. After a successful submit it is compared with "0" to
     * choose between the waiting dialog and the link panel.
     */
    public String visibility = "1";

    /**
     * Builds the link by inserting keyId into a fixed campaign URL, using Locale.ENGLISH so the
     * digits stay ASCII. Fades in the link panel over 300 ms and wires the copy and share buttons
     * to the same title and link.
     */
    public final void showKhatmahLink(final String keyId, final String title) {

        final String link = String.format(Locale.ENGLISH, "https://app.example/campaign/quran/%s", keyId);

        final Typeface medium = FontHelper.getMediumTypeface(getApplicationContext());

        final RelativeLayout linkBackground = findViewById(R.id.submit_khatmat_link_bg_view);
        linkBackground.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn)
                .duration(300)
                .playOn(linkBackground);

        final TextView linkTextView = findViewById(R.id.text2);
        linkTextView.setTypeface(medium);
        linkTextView.setText(String.format(Locale.getDefault(),
                getString(R.string.quran_khatmat_add_done_copylink_alert), link));

        final TextView i_alertTextView = findViewById(R.id.text);
        i_alertTextView.setTypeface(medium);

        final Button shareButton = findViewById(R.id.share_btn);
        final Button copyButton = findViewById(R.id.copy_link_btn);
        copyButton.setTypeface(medium);
        copyButton.setOnClickListener(v -> copyKhatmahLink(title, link, v));
        shareButton.setTypeface(medium);
        shareButton.setOnClickListener(v -> shareKhatmahLink(title, link, v));
    }

    /**
     * Lists the Quran database's surahs, read off the UI thread, by their localized names. The one
     * picked becomes selectedSurah and its name shows on the surah type; cancelling keeps the
     * previous choice.
     */
    private void pickSurah(final RadioButton surahType) {
        // The database is read on a background thread. A null database gives an empty list, so the
        // dialog shows no entries.
        new Thread(() -> {
            final QuranDatabase db = QuranDatabase.Companion.getDatabase(getApplicationContext());
            final List<Surah> surahs = db != null ? db.surahDao().getAll() : Collections.<Surah>emptyList();
            runOnUiThread(() -> {
                final String[] names = new String[surahs.size()];
                for (int i = 0; i < names.length; i++)
                    names[i] = surahs.get(i).getLocalizedName();
                new MaterialAlertDialogBuilder(SubmitKhatmah.this)
                        .setTitle(getString(R.string.quran_khatmat_select_sura))
                        .setItems(names, (dialog, which) -> {
                            // which indexes both names and surahs, because names was filled from
                            // surahs in the same order.
                            selectedSurah = surahs.get(which);
                            surahType.setText(getString(R.string.quran_khatmat_sura) + " (" + names[which] + ")");
                        })
                        .show();
            });
        }).start();
    }

    /**
     * Accepting the rules only hides the panel; nothing is stored, so the panel appears again on
     * the next launch.
     */
    private void hideRules(final View view) {
        findViewById(R.id.rules_view).setVisibility(View.GONE);
    }

    private void loadRules() {

        final WebView webView = findViewById(R.id.webview);
        // The rules come from a local asset file bundled in the app, not from the network.
        webView.loadUrl("file:///android_asset/quran_khatmat_rules.html");

    }

    /**
     * The checks run in order. An empty title sets an error on the input. Type radio_button_1
     * without a picked surah shows a toast. Otherwise the form is built and sent.
     */
    private void submitKhatmah(final TextInputLayout titleInput,
                               final RadioGroup type_radios,
                               final Button submitButton,
                               final View view) {

        if (titleInput.getEditText().getText().toString().isEmpty()) {
            titleInput.setError(getString(R.string.faild_required_alert));
        } else if (type_radios.getCheckedRadioButtonId() == R.id.radio_button_1 && selectedSurah == null) { // تأكد من اختيار السورة
            Toast.makeText(this, getResources().getString(R.string.quran_khatmat_please_pick_surah_alert), Toast.LENGTH_SHORT).show();
        } else {

            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SubmitKhatmah.this);

            titleInput.setError(null);

            final View loadingView = findViewById(R.id.loading_view);
            loadingView.setVisibility(View.VISIBLE);

            final FormBody.Builder builder = new FormBody.Builder();
            builder.add("title", titleInput.getEditText().getText().toString().trim());
            if (preferences != null)
                builder.add("fcm_token", preferences.getString("appToken", ""));
            builder.add("user_id", UserSession.getUserId(getApplicationContext()));
            // radio_button_1 sends type "2" (surah). Anything else, including no checked button,
            // sends "1". These codes match the types KhatmahListAdapter reads back.
            builder.add("type", type_radios.getCheckedRadioButtonId() == R.id.radio_button_1 ? "2" : "1"); // نحدد نوع الختمة بحسب الزر المُختار

            // حفظ id السورة المُختارة للختمة (0 إذا لم يتم اختيار سورة)
            builder.add("surah_id", selectedSurah != null ? String.valueOf(selectedSurah.getIndex()) : "0");

            // إضافة الرؤية المحددة
            builder.add("visibility", visibility);


            final FormBody formBody = builder.build();

            final Request request = new Request.Builder()
                    .url(AppUtils.buildHostApiUrl("khatmat/new"))
                    .post(formBody)
                    .build();
            // Uses the application's shared client, falling back to a new client. If neither is
            // available, the method returns without sending.
            OkHttpClient client = MyApplication.httpClient;
            if (client == null) {
                try {
                    client = new OkHttpClient();
                } catch (ExceptionInInitializerError | NoClassDefFoundError ex) {
                    ex.printStackTrace();
                }
            }
            if (client == null)
                return;

            loadingView.setVisibility(View.VISIBLE);

            // FirebasePerfOkHttpClient.enqueue runs the call asynchronously with performance
            // tracing; both callbacks arrive on an OkHttp thread.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        loadingView.setVisibility(View.GONE);
                        Toast.makeText(SubmitKhatmah.this, String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onResponse(final Call call, final Response response) throws IOException {

                    // A non-2xx status closes the response and is reported like a failure before
                    // the body is read.
                    if (!response.isSuccessful()) {
                        response.close();
                        onFailure(call, new IOException("Unexpected code " + response.code()));
                        return;
                    }

                    // تحميل البيانات والتعامل معها
                    try {
                        final ResponseBody body = response.body();
                        if (body != null) {
                            // The body is read once and parsed on the network thread. A JSONException thrown
                            // in this block is caught below and only logged.
                            final JSONObject khatmat = new JSONObject(body.string());
                            runOnUiThread(() -> {
                                final SharedPreferences.Editor editor = preferences.edit();
                                // The user khatmat counter is reset to 0. The added counter cycles
                                // 1 to 4: a stored 2 becomes 3, a 4 wraps to 1, and a missing
                                // value is read as 1 and saved as 2.
                                editor.putInt("total_user_khatmat_values", 0);
                                if (preferences.getInt("total_user_added_khatmat_values", 1) == 4) // يعاد العدّ إلى 1 بعد كل أربع مرات
                                    editor.putInt("total_user_added_khatmat_values", 1);
                                else
                                    editor.putInt("total_user_added_khatmat_values", 1 + preferences.getInt("total_user_added_khatmat_values", 1));
                                editor.apply();

                                submitButton.setEnabled(false); //لكي لا يُسمح باعادة الاضافة والضغط على زر الاضافة

                                findViewById(R.id.loading_view).setVisibility(View.GONE);

                                // Visibility "0" shows a waiting dialog, and OK finishes the
                                // activity after a 300 ms delay. Any other value shows the
                                // share-link panel.
                                if (getVisibility(SubmitKhatmah.this).equals("0")) {
                                    new MaterialAlertDialogBuilder(SubmitKhatmah.this)
                                            .setTitle(getString(R.string.quran_khatmat_add_done_title))
                                            .setMessage(getString(R.string.quran_khatmat_add_done_waiting_alert))
                                            .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                                    titleInput.postDelayed(() -> {
                                                        finish();
                                                    }, 300))
                                            .show();

                                } else {

                                    try {
                                        // The title for sharing is re-read from the field here,
                                        // not taken from the trimmed value that was sent. A
                                        // missing "key_id" is only logged.
                                        showKhatmahLink(khatmat.getString("key_id"), titleInput.getEditText().getText().toString());
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                            });

                        } else {
                            Log.e("err", "no response");
                        }
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Copies the link with the title as the clip label, then confirms with a snackbar on the
     * container view.
     */
    private void copyKhatmahLink(final String title, final String link, final View view) {

        copyToClipboard(SubmitKhatmah.this, title, link);
        Snackbar.make(findViewById(R.id.container), getString(R.string.quran_khatmat_add_done_copedlink_alert), Snackbar.LENGTH_SHORT).show();

    }

    public final void copyToClipboard(Context context, String label, String text) {

        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText(label, text);
        // Replaces the clipboard's primary clip with one plain-text item.
        clipboard.setPrimaryClip(clip);

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Colouring the status bar needs Lollipop or later; older devices keep the theme's
        // default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.quran_dark_color)); //status bar color
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.quran_main_color)));
            getSupportActionBar().setElevation(0f);

            final SpannableString s = new SpannableString(getString(R.string.quran_khatmat_title));
            // DateFontSpan is applied across the whole title string before it becomes the action
            // bar title.
            s.setSpan(new DateFontSpan(this), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Read before the rules check below, which depends on this value.
        if (getIntent().getExtras() != null)
            visibility = getIntent().getExtras().getString("type", "1");

        setContentView(R.layout.activity_submit_khatmah);

        final Typeface mediumTypeface = FontHelper.getMediumTypeface(getApplicationContext());

        //نوع الختمة
        RadioButton rb1 = findViewById(R.id.radio_button_1);
        rb1.setTypeface(mediumTypeface);
        // Every tap on this button opens the picker again, so the surah can be changed before
        // submitting.
        rb1.setOnClickListener(v -> pickSurah(rb1));
        RadioButton rb2 = findViewById(R.id.radio_button_2);
        rb2.setTypeface(mediumTypeface);

        final Button acceeptRulesButton = findViewById(R.id.acceept_rules_btn);//قبول شروط الختمة
        acceeptRulesButton.setTypeface(mediumTypeface);
        acceeptRulesButton.setOnClickListener(v -> hideRules(v));

        if (visibility.equals("1"))
            findViewById(R.id.rules_view).setVisibility(View.GONE);
        else {
            // Called from onCreate, which already runs on the UI thread, so runOnUiThread loads
            // the rules at once.
            runOnUiThread(this::loadRules); // تحميل شروط الختمة
        }

        final TextInputLayout titleInput = findViewById(R.id.quran_khatmat_add_title_input);//العنوان
        titleInput.setTypeface(mediumTypeface);

        final RadioGroup type_radios = findViewById(R.id.radioGroup);

        final Button submitButton = findViewById(R.id.save); //زر الاضافة
        submitButton.setTypeface(mediumTypeface);
        submitButton.setOnClickListener(v -> {

            submitKhatmah(titleInput, type_radios, submitButton, v);
        });

    }

    /**
     * Static accessor used from the network callback to read this activity's visibility.
     */
    public static String getVisibility(SubmitKhatmah activity) {
        return activity.visibility;
    }

    /**
     * Static wrapper that forwards to the instance showKhatmahLink.
     */
    public static void showKhatmahLink(SubmitKhatmah submitKhatmah, String keyId, String title) {
        submitKhatmah.showKhatmahLink(keyId, title);
    }
}
