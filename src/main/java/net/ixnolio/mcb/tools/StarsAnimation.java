/*
 * Runs an endless back-and-forth animation of one ImageView that shows a texture bitmap. Run
 * creates the view, inserts it at index 0 of the given RelativeLayout and starts the first pass.
 * Each pass's listener calls the other method when it ends, so startStarsAnimte and endStarsAnimte
 * alternate with nothing in the class stopping them. Run must come first, since only Run assigns
 * rocketImage, which the other two use.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.ixnolio.mcb.R;

public class StarsAnimation
{
	ImageView rocketImage;
	RelativeLayout MainViewsBody;
	public void Run ( Context MainAct, RelativeLayout MainViews, Display display ) 
	{
	    // Each pass moves 500 px along x over 5 s. The alpha part, 1 to 0, starts at 2.5 s and
	    // lasts 2.5 s, so both parts finish together.
	    Animation translate = new TranslateAnimation( 0, 500, 0, 0 );
	    translate.setDuration(5000);
	    translate.setFillAfter(true);
	    
	    MainViewsBody = MainViews;
	    rocketImage = new ImageView(MainAct);
	    Animation fadeIn = new AlphaAnimation(1, 0);
	    fadeIn.setStartOffset(2500);
	    fadeIn.setDuration(2500);
	    new Functions();
	    // Decoded once, with the display size as the target; later passes never reset the image,
	    // so this bitmap stays.
	    final Bitmap bg = Functions.decodeSampledBitmapFromResource( MainAct.getResources(), R.drawable.texture_1, display.getWidth(), display.getHeight() );
        // true makes the children share one interpolator.
        final AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(fadeIn);
        set.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation)
            {
            	endStarsAnimte();
            }
        });
		// The Runnable runs later on the view's queue, after the addView below has placed the
		// view.
		rocketImage.post(new Runnable() 
		{
            public void run() 
            {
            	rocketImage.setImageBitmap(bg);
            	rocketImage.setAnimation(set);
            	rocketImage.startAnimation(set);
            	rocketImage.setVisibility(View.VISIBLE);
            }
		});
        // Index 0 draws the image behind the layout's other children.
        MainViews.addView(rocketImage, 0);
	}
	/**
	 * Repeats Run's outward pass without re-adding the view or resetting the bitmap; its end calls
	 * endStarsAnimte.
	 */
	public void startStarsAnimte()
	{
		Animation translate = new TranslateAnimation( 0, 500, 0, 0 );
	    translate.setDuration(5000);
	    translate.setFillAfter(true);
	    Animation fadeIn = new AlphaAnimation(1, 0);
	    fadeIn.setStartOffset(2500);
	    fadeIn.setDuration(2500);
        final AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(fadeIn);
        set.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation)
            {
            	endStarsAnimte();
            }
        });
		rocketImage.post(new Runnable() 
		{
            public void run() 
            {
            	rocketImage.setAnimation(set);
            	rocketImage.startAnimation(set);
            	rocketImage.setVisibility(View.VISIBLE);
            }
		});
	}
	/**
	 * The reverse pass moves from x 500 back to 0, while alpha rises from 0 to 1 over the second
	 * 2.5 s. It then calls startStarsAnimte, which closes the loop.
	 */
	public void endStarsAnimte()
	{
		Animation translate = new TranslateAnimation( 500, 0, 0, 0 );
	    translate.setDuration(5000);
	    translate.setFillAfter(true);
	    Animation fadeOut = new AlphaAnimation(0, 1 );
	    fadeOut.setStartOffset(2500);
	    fadeOut.setDuration(2500);
        final AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(fadeOut);
        set.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation)
            {
            	startStarsAnimte();
            }
        });
		rocketImage.post(new Runnable() 
		{
            public void run() 
            {
            	rocketImage.setAnimation(set);
            	rocketImage.startAnimation(set);
            	rocketImage.setVisibility(View.VISIBLE);
            }
		});
	}
}
