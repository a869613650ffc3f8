/*
 * Shows and edits the signed-in user's nickname, and displays two totals fetched from the server.
 * onCreate styles the window, fills the input from UserSession, wires the save button and starts a
 * JsonLoader request for user/info/<id>. That request's callback moves to the UI thread through
 * onStatsLoaded and ends in updateStats. Saving runs saveNickname, which checks the text and
 * disables the button; uploadNickname then posts the name and, on success, stores it locally. Each
 * response or failure of that request re-enables the button.
 */
package net.ixnolio.mcb.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Locale;

import app.core.AppUtils;
import app.base.DateFontSpan;
import app.core.FontHelper;
import app.core.UserSession;
import json.JsonReadException;
import json.UncheckedJsonArray;
import json.UncheckedJsonObject;
import app.utils.JsonLoader;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UserProfile extends AppCompatActivity {



    /**
     * Prefilled in onCreate and read by saveNickname. It is null until onCreate has run
     * setContentView and findViewById.
     */
    public EditText nicknameInput;
    /**
     * Shared with the upload callbacks, which reset its enabled state and label through
     * runOnUiThread.
     */
    public Button submitButton;

    /**
     * Only newline characters are stripped, so a value made only of line breaks counts as empty,
     * while one made only of spaces passes the empty check. Empty and profane names stop here with
     * a toast and leave the button as it was.
     */
    private void saveNickname(View view) {

              // prevent new lines
               String nickName = nicknameInput.getText().toString().replace("\n","");

               if (nickName.isEmpty()) {
                   Toast.makeText(getApplicationContext(),getResources().getString(R.string.nickname_required_alert),Toast.LENGTH_SHORT).show();
                   return;
               }
               if (containsProfanity(nickName)) {
                   Toast.makeText(getApplicationContext(),getResources().getString(R.string.nickname_bad_alert),Toast.LENGTH_SHORT).show();
                   return;
               }

               // Blocks repeat taps while the upload is in flight. The upload callback enables it
               // again when the request finishes.
               submitButton.setEnabled(false);
               submitButton.setText(getResources().getString(R.string.save_loading_alert));

               uploadNickname(nickName);

           }

   /**
    * The source argument is not used; only jsonData is passed on. runOnUiThread runs the update at
    * once when already on the main thread and otherwise posts it. This keeps the setText calls on
    * the main thread whichever thread the loader calls back on.
    */
   private void onStatsLoaded(TextView tTotal, TextView cTotal, UncheckedJsonArray source, UncheckedJsonObject jsonData) {
       runOnUiThread(() -> updateStats(jsonData,tTotal,cTotal));
   }

   /**
    * The two totals are parsed in separate try blocks, so a missing or malformed total_tasbih does
    * not stop total_campaigns from showing, and the reverse. When the tasbih sum is null, that
    * view keeps its layout text. Campaigns use a grouping pattern with Locale.ENGLISH, so a sum of
    * 12345 shows as 12,345 with ASCII digits whatever the device locale.
    */
   private void updateStats(UncheckedJsonObject jsonData,TextView tasbihStatsView,TextView campaignStatsView) {
       try {
           if (!jsonData.getObject("total_tasbih").isNull("sum")) {
               tasbihStatsView.setText(String.format(Locale.ENGLISH,getResources().getString(R.string.tasbih_campaign_top_user_score),jsonData.getObject("total_tasbih").getInt("sum")));
           }
       } catch (JsonReadException e) {
           e.printStackTrace();
       }

       try {
           campaignStatsView.setText(String.format(Locale.ENGLISH,"%,d",jsonData.getObject("total_campaigns").getInt("sum")));
       } catch (JsonReadException e) {
           e.printStackTrace();
       }

   }

    /**
     * Each word is wrapped in word boundaries and the whole nickname must match, so a word counts
     * only when it stands alone. "my ass" is flagged, but "glass" is not, because no boundary
     * comes before its "ass". Matching is case-sensitive, and the loop keeps scanning after a hit
     * while the result stays true.
     */
    public final boolean containsProfanity(String nickName) {
        String[] words = new String[]{"fuck","dick","ass","kiss","عاشق","خادم","مقتدى الصدر","كس","زب","عير","كلب","وهابي","شيعي","شيعة","ساقط"};
        boolean result = false;
        for(int i = 0; i < words.length; i++) {
            if (nickName.matches(".*\\b"+words[i]+"\\b.*")) {
                result = true;
            }
        }
        return result;
    }
    /**
     * Posts the name and the stored user id as a form to user/update. The shared client from
     * MyApplication is used when present; otherwise a new OkHttpClient is tried, with
     * class-loading errors caught. With no client at all, the method returns before sending.
     */
    public final void uploadNickname(final String nickname) {

        RequestBody formBody = new FormBody.Builder()
                .add("name", nickname)
                .add("id",UserSession.getUserId(getApplicationContext()))
                .build();

        String url = AppUtils.buildHostApiUrl("user/update");

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        OkHttpClient mClient = MyApplication.httpClient;
        if (mClient == null) {
            try {
                mClient = new OkHttpClient();
            } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }
        if (mClient == null) return;

        // OkHttp delivers these callbacks on a worker thread, so every button change is wrapped in
        // runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(mClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                e.printStackTrace();
                runOnUiThread(() -> {
                    submitButton.setEnabled(true);
                    submitButton.setText(getResources().getString(R.string.action_save));
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                     // The nickname is saved under user_nickname only after the server accepts it;
                     // apply writes the preference asynchronously.
                     SharedPreferences.Editor userSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    userSettings.putString("user_nickname",nickname);
                    userSettings.apply();
                    runOnUiThread(() -> {
                        submitButton.setEnabled(true);
                        submitButton.setText(getResources().getString(R.string.action_save));
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.saved),Toast.LENGTH_SHORT).show();
                    });
                }
                else {
                    // The button reset is posted before the throw, so it still runs even though
                    // this callback ends with an exception.
                    runOnUiThread(() -> {
                        submitButton.setEnabled(true);
                        submitButton.setText(getResources().getString(R.string.action_save));
                    });
                    throw new IOException("Unexpected code " + response);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // show dark mode status bar
        Window window = getWindow();
        // setStatusBarColor exists only from Lollipop on. The color shows only while system bar
        // backgrounds are drawn and the translucent status flag is cleared, hence the two flag
        // calls before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_mode_forground));
        }

        // show dark mode action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dark_mode_forground2)));
            getSupportActionBar().setElevation(0f);
            SpannableString s = new SpannableString(getString(R.string.user_profile_title));
            // The span runs from 0 to the title's length, so the whole title gets the DateFontSpan
            // styling.
            s.setSpan(new DateFontSpan(this), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Update the action bar title with the styled title
            getSupportActionBar().setTitle(s);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        setContentView(R.layout.activity_user_profile);



        Typeface mFont = FontHelper.getMediumTypeface(getApplicationContext());

        // Views can only be looked up after setContentView; before it, findViewById would find
        // nothing.
        nicknameInput = findViewById(R.id.nickname_input);
        nicknameInput.setTypeface(mFont);
        nicknameInput.setText(UserSession.getNickname(getApplicationContext()));

        submitButton = findViewById(R.id.send_user_info_click);
        submitButton.setTypeface(FontHelper.getMediumTypeface(getApplicationContext()));
        submitButton.setOnClickListener(v -> saveNickname(v));

        final TextView tasbihStatsView = findViewById(R.id.total_tasbih_stats);
        final TextView campaignStatsView = findViewById(R.id.total_campaign_stats);

        // set stats font

        campaignStatsView.setTypeface(mFont);
        tasbihStatsView.setTypeface(mFont);
        ((TextView)findViewById(R.id.textview1)).setTypeface(mFont);
        ((TextView)findViewById(R.id.textview2)).setTypeface(mFont);
        ((TextView)findViewById(R.id.textView3)).setTypeface(mFont);

        // The stats request starts last, after both stat TextViews exist, because its callback
        // captures them and writes into them.
        JsonLoader loader = new JsonLoader(UserProfile.this);
        loader.setResponseType(JsonLoader.RESPONSE_TYPE_JSON);
        loader.setCallback((source, jsonData) -> onStatsLoaded(tasbihStatsView,campaignStatsView,source,jsonData));

        String  statsUrl = AppUtils.buildHostApiUrl("user/info/"+UserSession.getUserId(getApplicationContext()));
        loader.load(statsUrl);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item is consumed by returning true. The user_profile entry starts this same
        // activity again, and the home (up) button simply finishes this one.
        if (id == R.id.user_profile) {
            Intent openPage = new Intent(getApplicationContext(),UserProfile.class);
            this.startActivity(openPage);
        } else if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
