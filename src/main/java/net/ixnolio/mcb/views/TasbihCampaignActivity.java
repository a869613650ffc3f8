/*
 * Shows one tasbih (counting) campaign with its title, caption, goal, running sum, a countdown to
 * its end date and a rotating list of top users, and lets a logged-in user add to the count by
 * tapping. onCreate wires the views and connects a socket.io socket whose "message" events add
 * each received "value" to totalSum. It then picks where the campaign comes from: a deep link's
 * "id" query parameter or third path segment, an intent extra "id", or otherwise the JSON cached
 * in shared preferences. A server response goes to the UI thread and into onCampaignInfoLoaded,
 * which calls showCampaign, stores the id and sum, and starts loadTopUsers; the loaded list is
 * then cycled one user every 3.5 seconds. TasbihCampaignSync upload runs at creation and again at
 * destruction, and onDestroy also detaches the socket listener and cancels the countdown.
 */
package net.ixnolio.mcb.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.core.AppUtils;
import app.core.FontHelper;
import app.core.TasbihCampaignSync;
import app.core.UserSession;

import app.utils.JsonLoader;

import app.base.BaseActivity;

import json.JsonReadException;
import json.UncheckedJsonArray;
import json.UncheckedJsonObject;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.components.LoginAlertSheet;

import animation.AnimateHelper;
import animation.AnimationType;

public class TasbihCampaignActivity extends BaseActivity {

    public SharedPreferences prefs;
    public UncheckedJsonObject campaign;
    public ProgressBar progressBar;
    public UncheckedJsonArray topUsers;
    public FrameLayout topUserFrame;
    /**
     * Elapsed-realtime stamp of the last accepted tap; onTasbihClick drops any tap that comes less
     * than 300 ms after it.
     */
    public long lastClickTime = 0L;
    public Socket socket;
    /**
     * Campaign-wide count shown in sumText: showCampaign sets it, then local taps and socket
     * messages raise it.
     */
    public int totalSum = 0;
    /**
     * Taps made in this activity instance only; it is shown on screen but never written to
     * preferences.
     */
    public int sessionCount = 0;
    public ShimmerFrameLayout shimmerContainer;
    public TextView sumText;
    public TextView userIndexText;
    public TextView userNameText;
    public TextView userScoreText;
    public TextView captionText;
    public TextView remainTimeText;
    public TextView titleText;
    public TextView goalText;
    /**
     * Countdown created by showCampaign; kept in a field so a later showCampaign call or onDestroy
     * can cancel it.
     */
    private CountDownTimer remainTimer;
    /**
     * Held in a field so onDestroy can pass the same listener instance to socket.off.
     */
    public Emitter.Listener socketListener = this::onSocketMessage;
    {
        // Runs as an instance initializer, so the socket exists before onCreate registers
        // socketListener and connects; a rejected URL is only logged.
        try {
            IO.Options opts = new IO.Options();
            // Restricts the client to the websocket transport, and forceNew gives this activity
            // its own connection instead of a shared manager.
            opts.transports = new String[] {"websocket"};
            opts.forceNew = true;
            socket = IO.socket(AppUtils.socketUrl("http://app-site.example:8062"), opts);
        } catch (URISyntaxException e) {
            Log.e("err",e.toString());
        }
    }

    /**
     * Requests an array response from the top users endpoint for the given id; the result arrives
     * in onTopUsersLoaded.
     */
    public final void loadTopUsers(int campaignId) {
        JsonLoader topUsersLoader = new JsonLoader(this);
        topUsersLoader.setResponseType(JsonLoader.RESPONSE_TYPE_ARRAY);
        topUsersLoader.setCallback(this::onTopUsersLoaded);
        topUsersLoader.load(AppUtils.buildHostApiUrl(
            "tasbih-campaign/topUsers/" + campaignId
        ));
    }

    private void onTopUsersLoaded(UncheckedJsonArray response, UncheckedJsonObject data) {
        // top users response
        topUsers = response;
        // The loader callback may run off the main thread, so showing the users is posted to the
        // UI thread.
        runOnUiThread(this::showTopUsers);
    }

    private void showTopUsers() {
        // With an empty array the panel stays invisible, as onCreate left it.
        if (topUsers.length() > 0) { // ok, show top user on screen
            findViewById(R.id.campaign_top_users_view).setVisibility(View.VISIBLE);
            showTopUser(0);
        }
    }

    public final void loadCachedCampaign() {
        String campaignJsonStr = prefs.getString("tasbih_campaign_json", "");
        try {
            // Sets the field so shareCampaign can use the cached campaign, and keeps an
            // effectively final local copy for the lambda.
            UncheckedJsonObject cachedCampaign = campaign = new UncheckedJsonObject(campaignJsonStr);
            runOnUiThread(() -> onCampaignLoaded(cachedCampaign));
        } catch (JsonReadException e) {
            // If the cached JSON cannot be parsed, only the stack trace is printed and the shimmer
            // placeholder keeps running.
            e.printStackTrace();
        }
    }

    private void onCampaignLoaded(UncheckedJsonObject campaign) {
        // cached campaign loaded, show it
        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.INVISIBLE);
        AnimateHelper.of(AnimationType.FadeIn).duration(500).playOn(findViewById(R.id.scrollview));
        // This local shadows the field; it is the sum onCampaignInfoLoaded saved last time, and
        // showCampaign copies it into the field.
        int totalSum = prefs.getInt("tasbih_campaign_total_sum", 0);
        showCampaign(campaign, totalSum);
    }

    private void updateSum(Object[] args) {
        // args[0] is expected to be a JSONObject carrying an int "value"; for example a sum of
        // 1200 plus a value of 5 displays "1,205".
        UncheckedJsonObject data = new UncheckedJsonObject((org.json.JSONObject) args[0]);
        try {
            totalSum += data.getInt("value");
            sumText.setText(String.format(Locale.ENGLISH, "%,d", totalSum));
        } catch (JsonReadException e) {
            e.printStackTrace();
        }
    }

    private void onSocketMessage(Object[] args) {
        // socket message received
        runOnUiThread(() -> updateSum(args));
    }

    private void onCampaignInfoLoaded(UncheckedJsonObject response) {
        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.INVISIBLE);
        AnimateHelper.of(AnimationType.FadeIn).duration(500).playOn(findViewById(R.id.scrollview));
        try {
            // A null "sum" in the progress object counts as zero.
            int totalSum = !response.getObject("progress").isNull("sum") ?
                response.getObject("progress").getInt("sum") : 0;

            // showCampaign sets this.totalSum before the check below, so the comparison uses the
            // server sum; once it exceeds the goal, the sum text switches to the highlight colour.
            showCampaign(response.getObject("campaign"), totalSum);
            campaign = response.getObject("campaign");
            if (this.totalSum > response.getObject("campaign").getInt("goal")) {
                sumText.setTextColor(Color.parseColor("#FFC33C"));
            }
            // The top users request starts only after the campaign field holds the server copy.
            loadTopUsers(campaign.getInt("id"));

            // store campaign id and total sum to shared preferences
            SharedPreferences.Editor prefsEdit = prefs.edit();
            prefsEdit.putInt("tasbih_campaign_id", campaign.getInt("id"));
            prefsEdit.putInt("tasbih_campaign_total_sum", totalSum);
            prefsEdit.apply();

        } catch (JsonReadException e) {
            e.printStackTrace();
        }
    }

    /**
     * The array argument is ignored because this loader is set to object responses.
     */
    private void onCampaignInfoResponse(UncheckedJsonArray responseArray, UncheckedJsonObject response) {
        runOnUiThread(() -> onCampaignInfoLoaded(response));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // let the window draw the status bar background on lollipop and above
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            final Window win= getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setup activity action bar
        if(getSupportActionBar() != null) {
            Drawable backdrop = getResources().getDrawable(R.drawable.empty_bg);
            getSupportActionBar().setBackgroundDrawable(backdrop);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.empty_bg);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setupStatusBar();
        // Each creation starts a sync upload, and onDestroy starts another.
        new TasbihCampaignSync(getApplicationContext()).upload();
        setStyledTitle(getResources().getString(R.string.title_tasbih));
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_tasbih_campaign);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final Uri data = getIntent().getData();
        // The listener is registered before connect, so events sent right after connecting reach
        // updateSum.
        socket.on("message", socketListener);
        socket.connect();

        shimmerContainer = findViewById(R.id.shimmer_view_container);
        progressBar = findViewById(R.id.progrees);
        topUserFrame = findViewById(R.id.top_user_framelayout);

        Typeface bodyFont = FontHelper.getBodyTypeface(getApplicationContext());
        Typeface headingFont = FontHelper.getMediumTypeface(getApplicationContext());

        captionText = findViewById(R.id.campaign_caption);
        titleText = findViewById(R.id.campaign_title);
        sumText = findViewById(R.id.campaign_sum);
        remainTimeText = findViewById(R.id.tasbih_campaign_remain_time);
        goalText = findViewById(R.id.campaign_goal);
        View counterBtn = findViewById(R.id.tasbih_counter_btn);
        View shareBtn = findViewById(R.id.share_campaign);
        userIndexText = findViewById(R.id.user_index);
        userNameText = findViewById(R.id.user_name);
        userScoreText = findViewById(R.id.user_score);
        TextView userSessionCount = findViewById(R.id.tasbih_campaign_current_user_score);
        TextView hintUserScore = findViewById(R.id.textView27);
        TextView activityTitle = findViewById(R.id.textView26);
        TextView shareTitle = findViewById(R.id.share_label);
        TextView clickToTasbihText = findViewById(R.id.clickToTasbih);
        // hide clicktotasbih text from screen after 4500ms
        userIndexText.postDelayed(this::hideClickHint, 4500);

        hintUserScore.setTypeface(headingFont);
        activityTitle.setTypeface(headingFont);
        shareTitle.setTypeface(headingFont);
        clickToTasbihText.setTypeface(headingFont);
        // Stays hidden until showTopUsers finds at least one user.
        findViewById(R.id.campaign_top_users_view).setVisibility(View.INVISIBLE);
        userNameText.setTypeface(headingFont);
        userScoreText.setTypeface(bodyFont);
        captionText.setTypeface(headingFont);
        sumText.setTypeface(bodyFont);
        goalText.setTypeface(bodyFont);
        titleText.setTypeface(headingFont);
        remainTimeText.setTypeface(bodyFont);

        ImageView imageView = findViewById(R.id.imageView3);
        shareBtn.setOnClickListener(this::shareCampaign);
        // The image is hidden on the first accepted tap.
        counterBtn.setOnClickListener(view -> onTasbihClick(imageView, userSessionCount, view));

        JsonLoader loader = new JsonLoader(this);
        loader.setResponseType(JsonLoader.RESPONSE_TYPE_JSON);
        loader.setCallback(this::onCampaignInfoResponse);

        // A deep link such as one ending in /campaign/tasbih/42 has path segments [campaign,
        // tasbih, 42], so index 2 yields 42; a link with neither a query id nor three segments
        // loads nothing.
        if ( data != null ) { // activity open with deep link
            if( data.getQueryParameter("id") != null) {
                // campaign info
                loader.load(AppUtils.buildHostApiUrl(
                    "tasbih-campaign/info/" + data.getQueryParameter("id")
                ));
            } else if (data.getPathSegments().size() > 2) {
                // get id from path
                loader.load(AppUtils.buildHostApiUrl(
                    "tasbih-campaign/info/" + data.getPathSegments().get(2)
                ));
            }
        } else {
            // The extra is checked with get but read with getString, which defaults to "0".
            if(getIntent().getExtras()!= null && getIntent().getExtras().get("id") != null) {
                // get id from intent
                loader.load(AppUtils.buildHostApiUrl(
                    "tasbih-campaign/info/" + getIntent().getExtras().getString("id", "0")
                ));
            } else {
                loadCachedCampaign();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The account menu is inflated only for a logged-in user.
        if (UserSession.isLoggedIn(getApplicationContext())) {
            inflater.inflate(R.menu.user_account_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Below Lollipop it sets the translucent status flag; from Lollipop on it clears that flag and
     * paints the status bar transparent, while the layout flags let content draw behind it.
     */
    public final void setupStatusBar() {
        // setup transparent status bar if android version
        int version = Build.VERSION.SDK_INT;
        // only for sdk lower than lollipop
        if(version < Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatus(true);
        }
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        // only for sdk greater than lollipop
        if(version >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatus(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Sets or clears only the translucent status bit, leaving the window's other flags as they
     * are.
     */
    public final void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * An entry whose nickname is the literal string "null" is skipped by recursing to the next
     * position; the shown rank is position + 1, and the nickname is trimmed, stripped of newlines,
     * then passed through maskDigits and maskEmail.
     */
    public final void showTopUser(int position) {
        AnimateHelper.of(AnimationType.FadeIn).duration(500).playOn(topUserFrame);
        try {
            UncheckedJsonObject user = topUsers.getObject(position);
            if (user.getString("nickname").equals("null")) {
                showTopUser(position + 1);
                return;
            }
            userIndexText.setText(String.valueOf(position + 1));
            if (!user.getString("nickname").equals("null")) {
                userNameText.setText(
                    maskEmail(maskDigits(user.getString("nickname").trim().replace("\n", ""))));
            }
            userScoreText.setText(String.format(
                Locale.ENGLISH, getResources().getString(R.string.tasbih_campaign_top_user_score),
                user.getInt("total")
            ));

            // Each call schedules the next one, so the display keeps rotating through the list.
            topUserFrame.postDelayed(() -> showNextTopUser(position), 3500);
        } catch (JsonReadException e) {
            e.printStackTrace();
        }
    }

    public final void showCampaign(UncheckedJsonObject campaign, int totalSum) {
        try {
            // end_date is parsed as an ISO timestamp with milliseconds in UTC, and the remaining
            // time is measured from the device clock.
            SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date endDate = format.parse(campaign.getString("end_date"));
            long milliseconds = endDate.getTime() - (new Date()).getTime();
            // Counts down from end_date to now and updates once per second. The cached campaign
            // and the server's each start one, so the earlier one is cancelled first.
            if (remainTimer != null) remainTimer.cancel();
            remainTimer = new CountDownTimer(milliseconds, 1000) {
                @Override
                public void onTick(long millis) {
                    // Each unit subtracts the larger ones already counted; for example 93,784,000
                    // ms gives 1 day, 2 hours, 3 minutes and 4 seconds.
                    int days = (int) TimeUnit.MILLISECONDS.toDays(millis);
                    long hours = TimeUnit.MILLISECONDS.toHours(millis) -
                        TimeUnit.DAYS.toHours(days);
                    long minute = TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.DAYS.toMinutes(days) -
                        TimeUnit.HOURS.toMinutes(hours);
                    long second = TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.DAYS.toSeconds(days) -
                        TimeUnit.HOURS.toSeconds(hours) -
                        TimeUnit.MINUTES.toSeconds(minute);
                    // Under one day the hours-only template takes three values; otherwise the days
                    // are shown as well.
                    if (days == 0) {
                        getRemainTimeText(TasbihCampaignActivity.this).setText(String.format(
                            Locale.ENGLISH, getResources()
                                .getString(R.string.campaign_remain_placeholder_hours),
                            hours, minute, second
                        ));
                    } else {
                        getRemainTimeText(TasbihCampaignActivity.this).setText(String.format(
                            Locale.ENGLISH, getResources().getString(R.string.campaign_remain_placeholder),
                            days, hours, minute, second
                        ));
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown reaches zero, the completion message replaces the time.
                    getRemainTimeText(TasbihCampaignActivity.this).setText(
                        getResources().getString(R.string.tasbih_campaign_complate_alert)
                    );
                }
            }.start();
            captionText.setText(campaign.getString("caption"));
            titleText.setText(campaign.getString("title"));
            goalText.setText(String.format(Locale.ENGLISH, "%,d", campaign.getInt("goal")));
            // The goal becomes the progress bar's maximum; progress itself is set only in
            // onTasbihClick.
            progressBar.setMax(campaign.getInt("goal"));
            sumText.setText(String.format(Locale.ENGLISH, "%,d", totalSum));
            this.totalSum = totalSum;

        } catch (JsonReadException | ParseException e) {
            e.printStackTrace();
        }
    }

    private void onTasbihClick(ImageView imageView, TextView sessionCountText, View view) {
        // A logged-out user gets a login sheet instead of a count.
        if (!UserSession.isLoggedIn(this)) { // login first
            LoginAlertSheet bottomSheet = new LoginAlertSheet();
            bottomSheet.setMessage(getResources().getString(R.string.tasbih_campaign_login_alert));
            bottomSheet.setListener(() -> openLogin(bottomSheet));
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            return;
        }
        // lastClickTime moves only on accepted taps; with taps at 1000, 1250 and 1500 ms, the
        // second is dropped and the third is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
            return;
        }
        if( imageView.getVisibility() == View.VISIBLE ) {
            imageView.setVisibility(View.GONE);
        }
        lastClickTime = SystemClock.elapsedRealtime();
        totalSum ++;
        sessionCount ++;
        SharedPreferences.Editor prefsEdit = prefs.edit();
        // Two stored counters each go up by one per tap; apply writes them asynchronously.
        prefsEdit.putInt("tasbih_campaign_value", prefs.getInt("tasbih_campaign_value", 0) + 1);
        prefsEdit.putInt("TotalTasbih", prefs.getInt("TotalTasbih", 0) + 1);
        prefsEdit.apply();
        AppUtils.logAnalyticsEvent(this, "tasbih_click", "view", "المسبحة");
        AppUtils.logAnalyticsEvent(this, "Tasbih_Campaign_Click", "Tasbih_Campaign_Click", "Tasbih-Campaign-Click");
        progressBar.setProgress(totalSum);
        sumText.setText(String.format(Locale.ENGLISH, "%,d", totalSum));
        sessionCountText.setText(String.format(Locale.ENGLISH, "%,d", sessionCount));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.user_profile) {
            startActivity(new Intent(getApplicationContext(), UserProfile.class));
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every menu item is reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uploads again and then releases the socket listener and connection so the socket does
        // not outlive the activity.
        new TasbihCampaignSync(getApplicationContext()).upload();
        socket.off("message", socketListener);
        socket.disconnect();
        if (remainTimer != null) {
            remainTimer.cancel();
        }
    }

    /**
     * Fades the tap hint out toward the bottom; scheduled by onCreate.
     */
    private void hideClickHint() {
        AnimateHelper
            .of(AnimationType.FadeOutBottom)
            .duration(400)
            .playOn(findViewById(R.id.clickToTasbih));
    }
    private void shareCampaign(View view) {
        // Does nothing until a campaign, cached or from the server, has been assigned.
        if (campaign != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            try {
                // The stream extra and the text extra each carry a campaign link built from the
                // id, and the text puts the caption first.
                share.putExtra(Intent.EXTRA_STREAM, "https://app-site.example/campaign/tasbih/"
                    + campaign.getInt("id"));
                share.putExtra(Intent.EXTRA_TEXT, campaign.getString("caption") + "\n" +
                    String.format(getResources().getString(R.string.tasbih_campaign_click_link),
                        "http://app-site.example/campaign/tasbih/" + campaign.getInt("id")));
            } catch (JsonReadException e) {
                e.printStackTrace();
            }
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));
        }
    }

    private void openLogin(LoginAlertSheet bottomSheet) {
        bottomSheet.dismiss();
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void showNextTopUser(int position) {
        // Wraps to the first user after the last one; with five users, position 4 is followed by
        // 0.
        showTopUser(position == topUsers.length() - 1 ? 0 : (position + 1));
    }

    /**
     * Walks the string from the end, keeps the last four digits and every non-digit, and replaces
     * earlier digits with *; for example "0791234567" becomes "******4567".
     */
    public static String maskDigits(String input) {
        // last digits that stay visible
        int digitsLeft = 4;
        StringBuilder result = new StringBuilder();
        // reverse loop
        for (int i = input.length() - 1; i >= 0; i--) {
            if (Character.isDigit(input.charAt(i))) // is digit
                digitsLeft--;
            // digitsLeft reaches 0 on the fourth digit from the end, which is still kept; the
            // fifth makes it -1 and starts masking.
            if (digitsLeft >= 0) // have digits to print
                result.append(input.charAt(i)); // append character
            else // digits masked so append * instead of digit
                result.append(
                    Character.isDigit(input.charAt(i)) ? "*" : input.charAt(i) );
        }
        // reverse result string
        return result.reverse().toString();
    }

    /**
     * Masks up to four characters in the middle of the part before "@", and only when that part is
     * longer than two characters; input without "@" is returned unchanged.
     */
    public static String maskEmail(String email) {
        int index = email.indexOf("@");
        int maskSize = 0, startIndex = 0;
        if (index > 2) {
            // mask size ratio to 1/2 of the part before @
            maskSize = Math.max(index / 2, 2);
            // mask size limited to (2-4)
            maskSize = Math.min(maskSize, 4); // maxsize = 4
            // start position of mask string
            startIndex = (index - maskSize)/2;
            email = email.substring(0, startIndex) +
                "*****".substring(0, maskSize) + email.substring(maskSize + startIndex);
        }
        // masked email result
        return email;
    }

    /**
     * Static accessor the anonymous CountDownTimer uses to reach remainTimeText on the given
     * activity.
     */
    public static TextView getRemainTimeText(TasbihCampaignActivity context) {
        return context.remainTimeText;
    }
}
