/*
 * Runs a four-screen procedure in one activity: RenrotraScreens shows the screen for currentStep,
 * and each go-next click moves to the next step. Screens 2 and 3 each start a 15-second countdown
 * on the circular progress bar, with the button hidden. Step 4 shows a spinner for four seconds
 * before showResult shows the final screen. The next click after that returns to step 1.
 */
package net.ixnolio.mcb.views.Renrotra;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

import animation.AnimateHelper;
import animation.AnimationType;
import app.base.BaseActivity;
import app.core.FontHelper;
import app.renrotra.RenrotraCaptionSheet;
import app.renrotra.RenrotraScreens;

import net.ixnolio.mcb.R;

public class RenrotraActivity extends BaseActivity {

    public RenrotraScreens stepsPager;

    public CircularProgressBar progressBar;

    public Button goNextButton;

    /**
     * The screen number passed to showScreen stays between 1 and 4, because onGoNextClick resets
     * it to 1 as soon as it reaches 5.
     */
    public int currentStep = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideActionBar();

        // setStatusBarColor exists only from API 21. It takes effect only when the window draws
        // the system bar backgrounds and the status bar is not translucent, so the flags are
        // changed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.birkuazi_dark));

        }

        setContentView(R.layout.activity_renrotra);

            // setting custom header text
        ((TextView) findViewById(R.id.view_title)).setTypeface(FontHelper.getMediumTypeface(this));

        // setting screens area
        FrameLayout stepsContainer = findViewById(R.id.content_container);
        stepsPager = new RenrotraScreens(this, stepsContainer);

        stepsPager.showScreen(currentStep);

        // setting progress bar
        progressBar = findViewById(R.id.progress_bar);
        // The maximum of 30 equals the number of half-second ticks in the 15-second countdown, so
        // onTick values fit it directly. Starting full lets the bar read as time remaining.
        progressBar.setMaximum(30f);
        progressBar.setProgress(30f);

        // set close button
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);

        // set Info button
        findViewById(R.id.info).setOnClickListener(this::onInfoClick);

        // initialize and set go next button
        goNextButton = findViewById(R.id.go_next_btn);
        goNextButton.setTypeface(FontHelper.getMediumTypeface(this));
        goNextButton.setOnClickListener(this::onGoNextClick);

    }


    // close btn listener
    private void onCloseClick(View view) {
        finish();
    }

    // info button listener
    private void onInfoClick(View view) {
        // show caption sheet
        RenrotraCaptionSheet sheet = new RenrotraCaptionSheet();
        sheet.show(getSupportFragmentManager(), sheet.getTag());

    }


    // go next btn listener
    private void onGoNextClick(View view) {
        // The step advances first and the code then branches on the new value: 2 and 3 start a
        // countdown, 4 waits for the result and 5 goes back to 1.
        currentStep++;

        // user reached the final step, then start over...
        if (currentStep==5) {
            currentStep=1;
            goNextButton.setText(getResources().getString(R.string.go_next));
            stepsPager.showScreen(currentStep);
            return;
        }

        // begin renrotra procedure or show results
        if (currentStep < 4) {
            startCountdown();
            stepsPager.showScreen(currentStep);

        }
        else   // waiting for processing renrotra
        {

            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);

            goNextButton.setVisibility(View.INVISIBLE);

            // animate progress bar view
            AnimateHelper.create(AnimationType.BounceIn)
                    .duration(300)
                    .applyTo(progressBar);

            // The screen for step 4 only appears in showResult, so the step 3 screen stays under
            // the spinner for about four seconds.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    showResult();
                }
            }, 4000);   // waiting for about 4 seconds


        }

        // This runs after the branch above, so the new label applies only when moving to screen 3;
        // the button shows it once the countdown ends.
        if (currentStep==3) {
            goNextButton.setText(getResources().getString(R.string.action_do_istekhara));
        }

    }


    // start count down timer
    public final void startCountdown() {

        // The button stays hidden for the whole countdown, so the user cannot advance until
        // onFinish shows it again.
        progressBar.setVisibility(View.VISIBLE);
        goNextButton.setVisibility(View.INVISIBLE);

        // animate progress bar view
        AnimateHelper.create(AnimationType.FadeInTop)
                .duration(400)
                .applyTo(progressBar);


        // count down 15 seconds, updating the progress every half second
        new CountDownTimer(15000, 500) {

            // Integer division turns the milliseconds left into half-second units: with 14500 ms
            // left, the bar shows 29 of 30 and counts down towards 0.
            public void onTick(long millisUntilFinished) {

                progressBar.setProgress(millisUntilFinished / 500);

            }

            public void onFinish() {

                progressBar.setVisibility(View.INVISIBLE);
                goNextButton.setVisibility(View.VISIBLE);

                // animate go next button
                AnimateHelper.create(AnimationType.FadeInTop)
                        .duration(400)
                        .applyTo(goNextButton);


            }
        }.start();


    }


    // show renrotra results
    private void showResult() {
        // This turns off the spinner mode set in onGoNextClick, so a later countdown draws fixed
        // values again.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setIndeterminate(false);

        goNextButton.setVisibility(View.VISIBLE);

        // animate go next button
        AnimateHelper.create(AnimationType.BounceIn)
                .duration(300)
                .applyTo(goNextButton);

        goNextButton.setText(getResources().getString(R.string.action_go_over));

        stepsPager.showScreen(currentStep);
    }

}
