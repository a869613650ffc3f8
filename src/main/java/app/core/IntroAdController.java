/*
 * Shows a full-screen image ad overlay on every third construction, counted in the
 * app_launch_times preference. Stored counts 0 and 1 are only incremented; at 2 the count resets
 * to 0 and the overlay is inflated. showAd attaches the invisible overlay to the activity content
 * view and loads the photo with Picasso. On success it counts a view, logs analytics, fades the
 * overlay in and starts a seven-second countdown that fades it out. The close button, a banner
 * click and dismissAdDelayed each fade it out over 900 ms.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import json.JsonReadException;
import json.UncheckedJsonObject;

import net.ixnolio.mcb.R;

import animation.AnimateHelper;
import animation.AnimationType;

public class IntroAdController {
    public final Activity activity;
    public final SharedPreferences prefs;
    public ImageView adBanner;
    public RelativeLayout adLayout;
    /**
     * Set true when showAd starts, and set false by each fade-out path and by an image error.
     */
    public Boolean adShowing = false;

    public IntroAdController(Activity activity, UncheckedJsonObject adData) {
        this.activity = activity;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        initIntroAd(adData, activity);
    }

    public final void initIntroAd(UncheckedJsonObject adData, Activity activity) {
        ViewGroup rootLayout = this.activity.findViewById(android.R.id.content);
        int timesLuanchedApp = prefs.getInt("app_launch_times", 0);
        if (timesLuanchedApp == 2) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("app_launch_times", 0);
            editor.apply();
            // The overlay is inflated without a parent and starts invisible; it is revealed only
            // after the image loads successfully.
            adLayout = (RelativeLayout) this.activity.getLayoutInflater().inflate(R.layout.ad_body_view, null);
            adLayout.setVisibility(View.INVISIBLE);
            adLayout.setBackgroundColor(Color.argb(90, 0, 0, 0));
            adLayout.setTag("intro_ad");
            // showAd adds views to the hierarchy, so it must run on the UI thread.
            activity.runOnUiThread(() -> showAd(rootLayout, adData));
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("app_launch_times", timesLuanchedApp + 1);
            editor.apply();
        }
    }

    private void showAd(ViewGroup rootLayout, UncheckedJsonObject adData) {
        adShowing = true;
        rootLayout.addView(adLayout);
        CardView closeAdButton = adLayout.findViewById(R.id.close_ad_btn);
        closeAdButton.setOnClickListener(this::dismissAd);
        adBanner = adLayout.findViewById(R.id.ad_banner);
        CircularProgressBar progressBar = adLayout.findViewById(R.id.progress_bar);
        try {
            adLayout.setBackgroundColor(Color.parseColor("#80000000"));
            // An empty photo leaves the overlay attached but invisible, with no click handler on
            // the banner card; read failures are caught below.
            if (!adData.getString("photo").isEmpty()) {
                Picasso.get()
                        .load(adData.getString("photo"))
                        .into(adBanner, new Callback() {
                            @Override
                            public void onSuccess() {
                                SharedPreferences.Editor editor = prefs.edit();
                                // A view is counted only once the image has actually loaded.
                                int adsViewCount = prefs.getInt("TotalAdView", 0);
                                editor.putInt("TotalAdView", adsViewCount + 1);
                                editor.apply();
                                AppUtils.logAnalyticsEvent(activity, "ad_view", "view", "ظهور الإعلان");
                                adLayout.setVisibility(View.VISIBLE);
                                AnimateHelper.with(AnimationType.FadeIn)
                                        .duration(300)
                                        .playOn(adLayout);
                                adBanner.post(() -> startCountdown(progressBar));
                            }

                            @Override
                            public void onError(Exception e) {
                                // On failure, the overlay fades out and adShowing is cleared,
                                // through two posts to the banner's queue.
                                adBanner.post(this::onImageError);
                            }

                            private void onImageError() {
                                adBanner.post(this::fadeOutAdLayout);
                                adShowing = false;
                            }

                            private void fadeOutAdLayout() {
                                AnimateHelper.with(AnimationType.FadeOut)
                                        .duration(900)
                                        .onEnd(this::hideAdLayout)
                                        .playOn(adLayout);
                            }

                            private void hideAdLayout(View v) {
                                adLayout.setVisibility(View.INVISIBLE);
                            }

                            private void startCountdown(CircularProgressBar progressBar) {
                                // The timer runs 7000 ms with 100 ms ticks, and progress is the
                                // elapsed time: 4000 ms remaining gives a progress of 3000.
                                new CountDownTimer(7000, 100) {
                                    @Override
                                    public void onTick(long l) {
                                        progressBar.setProgress(7000 - l);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // This automatic close uses a 300 ms fade, shorter than
                                        // the 900 ms manual dismissals.
                                        AnimateHelper.with(AnimationType.FadeOut)
                                                .duration(300)
                                                .onEnd(view -> adLayout.setVisibility(View.INVISIBLE))
                                                .playOn(adLayout);
                                        adShowing = false;
                                    }
                                }.start();
                            }
                        });
                View adBannerCard = adLayout.findViewById(R.id.ad_banner_card);
                adBannerCard.setOnClickListener(view -> onAdClicked(adData, view));
            }
        } catch (JsonReadException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the fade, clears adShowing, counts the click in TotalAdClick and logs it. It then
     * resolves the action fields through AppUtils.getActionIntent. A null intent starts nothing,
     * and a missing target activity is caught.
     */
    private void onAdClicked(UncheckedJsonObject adData, View view) {
        adBanner.post(this::fadeOutAd);
        adShowing = false;
        AppUtils.logAnalyticsEvent(activity, "ad_hit", "ad_hit", "الضغط على الإعلان");
        SharedPreferences.Editor editor = prefs.edit();
        int adsClickCount = prefs.getInt("TotalAdClick", 0);
        editor.putInt("TotalAdClick", adsClickCount + 1);
        editor.apply();
        try {
            Intent actionIntent = AppUtils.getActionIntent(activity, adData.getString("action_key"), adData.getString("action_value"), adData.getString("action_extra"));
            if (actionIntent != null) activity.startActivity(actionIntent);
        } catch (JsonReadException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void fadeOutAd() {
        AnimateHelper.with(AnimationType.FadeOut)
                .duration(900)
                .onEnd(this::hideAdAfterFade)
                .playOn(adLayout);
    }

    private void hideAdAfterFade(View v) {
        adLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Call this only while isAdShowing is true, because adLayout is created only on launches that
     * show the ad.
     */
    public void dismissAdDelayed() {
        adLayout.post(this::fadeOutDismissedAd);
    }

    private void fadeOutDismissedAd() {
        AnimateHelper.with(AnimationType.FadeOut)
                .duration(900)
                .onEnd(this::hideAdAfterDismiss)
                .playOn(adLayout);
        adShowing = false;
    }

    private void hideAdAfterDismiss(View v) {
        adLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles the close button; unlike dismissAdDelayed, it starts the fade immediately instead of
     * posting it.
     */
    private void dismissAd(View view) {
        AnimateHelper.with(AnimationType.FadeOut)
                .duration(900)
                .onEnd(this::hideAdView)
                .playOn(adLayout);
        adShowing = false;
    }

    private void hideAdView(View v) {
        adLayout.setVisibility(View.INVISIBLE);
    }

    public Boolean isAdShowing() {
        return adShowing;
    }
}
