/*
 * Overlay alert inflated from a layout and added to the activity's content root when it is
 * constructed, starting hidden. Callers set up the title, subtitle, image and buttons through the
 * getters, then call showAlert. showAlert fades the whole overlay in over 600 ms and, 500 ms
 * later, fades in each child on a staggered delay. hideAlert only marks the overlay as gone and
 * leaves the child alphas as they are.
 */
package net.ixnolio.mcb.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.aljiachi.shakeit.Animate;
import net.aljiachi.shakeit.ShakeIt;
import net.ixnolio.mcb.R;

import pl.droidsonroids.gif.GifImageView;

public class LinerAlertView {

    private RelativeLayout alertView;
    /**
     * The activity's android.R.id.content container; the alert is added to it as its last child.
     */
    private ViewGroup RootView;

    private GifImageView image;
    private Button okBtn,cancelBtn;
    private TextView title,subTitle;
    private Context context;

    public GifImageView getImage() {  return image; }
    public Button getOkButton() { return okBtn;  }
    public Button getCancelBtn() { return cancelBtn;  }
    public TextView getTitle() {  return title;  }
    public TextView getSubTitle() { return subTitle;  }

    /**
     * Checks visibility only, so an alert still fading in already counts as shown.
     */
    public boolean isShown(){
        return alertView.getVisibility() == View.VISIBLE;
    }

    public void showAlert(){

        alertView.setVisibility(View.VISIBLE);

        //prepare to animate
        alertView.setAlpha(0);
        title.setAlpha(0);
        subTitle.setAlpha(0);
        okBtn.setAlpha(0);
        cancelBtn.setAlpha(0);
        image.setAlpha(0);

        ShakeIt.play(Animate.FadeIn)
                .setDuration(600).on(alertView);

        // A Handler created with no arguments binds to the calling thread's looper, so showAlert
        // must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {

            // do animate stuff
            ShakeIt.play(Animate.FadeInRight)
                    .setDuration(400).on(title);
            ShakeIt.play(Animate.FadeInLeft)
                    .setDealy(200)
                    .setDuration(400).on(subTitle);
            ShakeIt.play(Animate.FadeInTop)
                    .setDealy(300)
                    .setDuration(400).on(image);
            ShakeIt.play(Animate.FadeInRight)
                    .setDealy(400)
                    .setDuration(400).on(okBtn);
            ShakeIt.play(Animate.FadeInLeft)
                    .setDealy(500)
                    .setDuration(400).on(cancelBtn);

        },500);

    }

    public void hideAlert(){
        //hide alert view
        alertView.setVisibility(View.GONE);
    }

   @SuppressLint("InflateParams")
   private void initViews(){

        alertView = (RelativeLayout)
                LayoutInflater.from(context)
                              .inflate(R.layout.addad_alrokah_complate_alert_view,
                                              null);
        // Starts gone, so adding it to the root shows nothing until showAlert is called.
        alertView.setVisibility(View.GONE);
        title =  alertView.findViewById(R.id.textView4);
        title.setGravity( Gravity.START);
        subTitle = alertView.findViewById(R.id.textView5);
        subTitle.setGravity(Gravity.START);
        okBtn = alertView.findViewById(R.id.button2);
        cancelBtn = alertView.findViewById(R.id.button3);
        image = alertView.findViewById(R.id.alert_image_view);

        RootView.addView(alertView);
    }

    /**
     * Inflates with the activity as context and attaches at once; each new instance adds another
     * overlay to the same root.
     */
    public LinerAlertView(Activity self){
        RootView = self.findViewById(android.R.id.content);
        context = self;
        initViews();
    }

}
