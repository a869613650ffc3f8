/*
 * Builds and drives a bottom action sheet laid over a host ViewGroup. The constructors call Render
 * to create the title, the dimmed ActionsArea and the vertical ActionsList, and addAction appends
 * buttons to that list. The first Show adds a full-size background layer to the host, appends a
 * cancel button, attaches the list and animates it in. Hide runs from Show's toggle, from a tap on
 * the dimmed area, from every action button and from the drag handler; it fades the layer out and
 * plays the matching exit transition. The flags viewRenderd, viewAdded and isShown record which
 * stages have run, and Destroy clears the first two so the next Show rebuilds everything.
 */
package net.velvivex.androidactionsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

@SuppressLint({ "NewApi", "ResourceAsColor", "ClickableViewAccessibility" })
public class ActionSheet implements View.OnTouchListener {

	// Nesting once Show has run: the host mView holds BackgroundLayout, which holds ActionsArea,
	// which holds ActionsList.
	FrameLayout			 	BackgroundLayout;
	RelativeLayout			ActionsArea;
	LinearLayout			ActionsList;
	
	ViewGroup               mView;
	Context				    mContext;
	
	// viewAdded makes addBackgroundView run once per Destroy cycle, and viewRenderd does the same
	// for Render.
	boolean					viewAdded    = false;
	boolean					viewRenderd = false;
	boolean					isShown        = false;
	// When true, every Hide also calls Destroy, so the next Show re-renders the sheet and adds it
	// to the host again.
	boolean					hideAndDestroy  = false;
	// Counts every addAction call, including the cancel button added by addBackgroundView.
	int                       ActionsTotal = 0;
	
	// End translationY of the bounce exit slide.
	int                       FrameHeight = 240; 
	
	// 1 means left and 2 means right (ASAlignLeft/ASAlignRight); only the value 2 changes any
	// gravity.
	private int 			ActionAlign = 1;
	
	// 1 is bounce and 2 is zoom; any other value matches no switch case, so the sheet appears and
	// hides without moving.
	private int 			Transition  = 1;
	
	private String			ActionTitle = "Select Your Action";
	private String 			CancleTitle = "Cancle";
	
	private boolean 		isBlurry   = false;
	private Bitmap          customBitmap = null;
	
	// Written by the blur worker thread and read by the Runnable that addBackgroundView posts back
	// to the UI thread.
	Bitmap 					mBitmap;
	
	public static int ASAlignRight = 2;
	public static int ASAlignLeft  = 1;
	
	public static int ASTransitionBounce = 1;
	public static int ASTransitionZoom   = 2;
	
	// Render runs at construction, so the title is fixed here.
	public ActionSheet(Context uContext, ViewGroup uView, String Title)
	{
		mContext   = uContext;
		mView      = uView;
		ActionTitle = Title;	
		Render();
	}
	
	// Alignment must be passed here, because Render reads ActionAlign only while building the
	// title and list.
	public ActionSheet(Context uContext, ViewGroup uView, String Title,int Align)
	{
		mContext   = uContext;
		mView  	   = uView;
		ActionTitle = Title;
		ActionAlign = Align;
		Render();
	}

	// A null argument is ignored, so the previously set bitmap stays in place.
	public void setCustomBackground(Bitmap bit) {
		if(bit != null){
			customBitmap = bit;
		}
	}

	public void isBlurry(boolean is)
	{
		this.isBlurry = is;
	}
	
    public void isDestroyable(boolean is)
    {
        hideAndDestroy = is;
    }
	
	// Runs on a worker thread. With no custom bitmap, mView's background must be a BitmapDrawable
	// for the cast to succeed.
	private void makeBackgroundBlur()
	{
		if(isBlurry)
		{
			Bitmap b;

			if(customBitmap == null) {
				b = Bitmap.createBitmap(((BitmapDrawable) mView.getBackground()).getBitmap());
			}
			else {
				b = customBitmap;
			}

			if(b != null) {
				// Five Blur.fastblur passes in a row, each one fed the result of the one before;
				// only the last result is kept.
				Bitmap mBitmap = Blur.fastblur(mContext, b, 24);
				Bitmap nBitmap = Blur.fastblur(mContext, mBitmap, 24);
				Bitmap wBitmap = Blur.fastblur(mContext, nBitmap, 24);
				Bitmap qBitmap = Blur.fastblur(mContext, wBitmap, 24);
				this.mBitmap = Blur.fastblur(mContext, qBitmap, 24);
			}
		}
	}
	
	public void setTransition(int transition)
	{
		this.Transition = transition;
	}
	
	// Builds the title, the ActionsArea and the ActionsList, but attaches nothing to the host;
	// Show attaches the list and addBackgroundView attaches the area.
	private void Render()
	{
		viewRenderd = true;
        
		TextView aTitle = new TextView(mContext);
		aTitle.setText(ActionTitle);
		aTitle.setTextSize(18);
		aTitle.setTextColor(Color.parseColor("#00aeff"));
		aTitle.setBackgroundResource(R.drawable.frame_title_background);	
		if(ActionAlign == 2)aTitle.setGravity(Gravity.RIGHT);
		
		if(isTablet(mContext))
		{
			aTitle.setTextSize(28);
		}
			
		

		ActionsArea = new RelativeLayout(mContext);
		ActionsArea.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		// The area fills its parent at #50000000, and any tap on it outside the buttons hides the
		// sheet.
		ActionsArea.setGravity(Gravity.BOTTOM);
		ActionsArea.setBackgroundColor(Color.parseColor("#50000000"));
		ActionsArea.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			  Hide();
			}   	
		});
		
		RelativeLayout.LayoutParams ActionParams;
		if(!isTablet(mContext))
		{
			ActionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}else{
			// On tablets the list is a 340 px column with an 80 px left margin; on phones it spans
			// the full width.
			ActionParams = new RelativeLayout.LayoutParams(340, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		ActionParams.bottomMargin = 0;
		if(!isTablet(mContext))
		{
			ActionParams.leftMargin = 0;
		}else{
			ActionParams.leftMargin = 80;
		}
		
		ActionParams.rightMargin= 0;
		ActionParams.topMargin= 0;
		ActionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ActionParams.addRule(RelativeLayout.CENTER_VERTICAL);
		ActionParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		ActionsList = new LinearLayout(mContext);
		ActionsList.setOrientation(LinearLayout.VERTICAL);
		ActionsList.setBackgroundResource(R.drawable.main_frame_background);
		ActionsList.setLayoutParams(ActionParams);
		if(ActionAlign == 2)ActionsList.setGravity(Gravity.RIGHT);
		
		// The title goes in at index 0 so that every button added later sits below it.
		ActionsList.addView(aTitle, 0);

		
	}
	
	// True for large and xlarge screens, because the screen-size bits are compared with >= against
	// SCREENLAYOUT_SIZE_LARGE.
	public static boolean isTablet(Context context) {
		  return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		// Integer division happens before the cast; for example, a height of 801 gives 400.
		float HalfOfView = (float) (view.getHeight() / 2);
		
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                dy = (int) event.getY();
                isEnding = false;
         
            break;
            
            case MotionEvent.ACTION_MOVE:
                  
                  // DragType 0 means the finger is above its down point, and 1 means it is at or
                  // below it; only downward drags move the list.
                  if(event.getY()-dy < 0)
                  {
                  	DragType = 0;
                  }else{
                	DragType = 1;
                  }
                   if(event.getY()-dy != 0)
                   {	  
                	   	if(DragType == 1)
                         {
                 
	                         	   
	                    	// Reduces to event.getY() > HalfOfView. For example, with a height of
	                    	// 800, a drag that started at y=300 hides the sheet once it passes
	                    	// y=400.
	                    	if(event.getY()-dy > HalfOfView - dy)
	                    	{
	                    		lastY = ActionsList.getY();
	                         	Hide();
	                    		break;
	                    	}
	                    	 
	                         
	                    	// isEnding is set by Hide, so the list stops following the finger once
	                    	// the exit transition has begun.
	                    	if(!isEnding){ActionsList.setTranslationY(event.getY()-dy);}
	                         

	                    	
	                         // The dim tracks the drag distance. A 5% drag is raised to 10, giving
	                         // 40 and #40000000; a 30% drag gives 20 and #20000000; a 45% drag
	                         // leaves 5, which is not above 10, so the area turns transparent.
	                         int bgAlpha = (int) (event.getY()-dy) * 100 / view.getHeight();
	                         if(bgAlpha < 10){bgAlpha = 10;}
	                         
	       
	                         bgAlpha = 50 - bgAlpha;
	                         
	                        
	                         if(bgAlpha > 10)
	                         {
	                        	 ActionsArea.setBackgroundColor(Color.parseColor("#"+bgAlpha+"000000"));
	                         }else{
	                        	 ActionsArea.setBackgroundColor(Color.parseColor("#00000000"));
	                         }
	                        
                         } 
                   }else{
                	   if(!isEnding){ActionsList.setTranslationY(event.getY()-dy);}
                   }
            break;
             case MotionEvent.ACTION_UP:
                 // Releasing after any movement snaps the list back to its resting position.
                 if(event.getY()-dy != 0)
                 {
                	 	 lastY = 0;
                	 	 ActionsList.setTranslationY(0);  
                	 
                 }

            break;

        }

        return false;
	}
	
	public void setCancle(String Title)
	{
		this.CancleTitle = Title;
	}
	
	
	// The button hides the sheet before calling Callback; a null Callback is allowed and just
	// hides the sheet.
	public void addAction(String Title, final ActionListener Callback)
	{
		this.ActionsTotal++;
		Button button = new Button(mContext);
		button.setText(Title);
		button.setBackgroundResource(R.drawable.button_background);
		button.setTextColor(mContext.getResources().getColor(R.color.button_title_color));
		button.setGravity(Gravity.LEFT);
		if(isTablet(mContext)){button.setTextSize(28);}
		if(ActionAlign == 2)button.setGravity(Gravity.RIGHT);
		
		button.setOnClickListener(new Button.OnClickListener(){
		    public void onClick(View view)
		     {
		    	Hide();
		    	if(Callback != null)
		    	{
		    	    Callback.onClick(view);
		    	}
		     }
		    });
		// Buttons added before the first Show come before the cancel button; those added
		// afterwards come below it.
		ActionsList.addView(button);
	}
	
	// Same as the other overload, but with a caller-supplied text colour instead of the resource
	// colour.
	public void addAction(String Title, int TextColor, final ActionListener Callback)
	{	
		this.ActionsTotal++;
		Button button = new Button(mContext);
		button.setText(Title);
		button.setBackgroundResource(R.drawable.button_background);
		button.setTextColor(TextColor);
		button.setGravity(Gravity.LEFT);
		if(ActionAlign == 2)button.setGravity(Gravity.RIGHT);
		if(isTablet(mContext)){button.setTextSize(28);}
		button.setOnClickListener(new Button.OnClickListener(){
		    public void onClick(View view)
		     {
		    	Hide();
		    	if(Callback != null)
		    	{
		    	    Callback.onClick(view);
		    	}
		     }
		    });
		ActionsList.addView(button);
	}
	
	// Creates the invisible full-screen layer, adds the cancel button, and puts the layer on top
	// of the host.
	private void addBackgroundView()
	{
		BackgroundLayout = new FrameLayout(mContext);
		FrameLayout.LayoutParams xyLayoutParams = null;
	    xyLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	    xyLayoutParams.setMargins(0 , 0, 0,0);
	    BackgroundLayout.setBackgroundColor(mContext.getResources().getColor(R.color.list_background));
	    
	    final FrameLayout blurLayout = BackgroundLayout;
	    // The first post waits until the UI thread runs it, the blur then runs off that thread,
	    // and the second post applies the drawable back on the UI thread, where views may be
	    // changed.
	    BackgroundLayout.post(new Runnable() {
	    	@Override
	    	public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						makeBackgroundBlur();
						blurLayout.post(new Runnable() {
							@Override
							public void run() {
								blurLayout.setBackgroundDrawable(new BitmapDrawable(mBitmap));
							}
						});
					}
				}).start();
	    	}
	    });

	    BackgroundLayout.setLayoutParams(xyLayoutParams);
		BackgroundLayout.setVisibility(View.INVISIBLE);
		
		// The cancel button uses red text, and its listener calls Hide again after the button's
		// own Hide.
		addAction(CancleTitle,Color.RED,new ActionListener() {
			
			@Override
			public void onClick(View action) {
				Hide();	
			}
		});
		
		BackgroundLayout.addView(ActionsArea);

		
		// Adding at the current child count puts the layer last, so it is drawn above every
		// existing sibling.
		int index = mView.getChildCount();
		mView.addView(BackgroundLayout,index,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	
	// Removes the layer from the host and resets the flags so the next Show rebuilds the sheet;
	// isShown is left as it is.
	public void Destroy()
	{
		this.viewAdded = false;
		this.viewRenderd = false;
		this.mView.removeView(BackgroundLayout);
	}
	
	// Acts as a toggle. It re-renders if destroyed, attaches the sheet on the first call after
	// construction or Destroy, then either hides or shows it.
	public void Show()
	{
		if(!viewRenderd){
			Render();
		}
		
		if(viewAdded == false)
		{
			viewAdded = true;
			addBackgroundView();
			
			RelativeLayout.LayoutParams ActionParams;
			if(!isTablet(mContext))
			{
				ActionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			}else{
				ActionParams = new RelativeLayout.LayoutParams(340, RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			ActionParams.bottomMargin = 0;
			if(!isTablet(mContext))
			{
				ActionParams.leftMargin = 0;
			}else{
				ActionParams.leftMargin = 80;
			}
			ActionParams.rightMargin= 0;
			ActionParams.topMargin= 0;
			ActionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			ActionParams.addRule(RelativeLayout.CENTER_VERTICAL);
			ActionParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			// Same layout params as in Render, applied again right before the list goes into
			// ActionsArea.
			ActionsList.setLayoutParams(ActionParams);
			
			
			ActionsArea.addView(ActionsList);

		}
		
		if(isShown)
		{
			Hide();
		}else{
			// Resets the drag offset and the dim left by an earlier drag, so every show starts
			// from the resting state.
			lastY = 0;
			isShown = true;					
			ActionsArea.setBackgroundColor(Color.parseColor("#50000000"));
			
			Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setInterpolator(new DecelerateInterpolator());
			fadeIn.setDuration(240);
			BackgroundLayout.setAnimation(fadeIn);
			
			BackgroundLayout.setVisibility(View.VISIBLE);
			ActionsList.setVisibility(View.VISIBLE);
			
			ApplyTransitionOn();

		}		
		
	}
	
	boolean isEnding = false;
	
	// Clears isShown and sets isEnding, which stops the drag handler from moving the list.
	public void Hide()
	{
		isShown = false;
		isEnding = true;
		
		Animation fadeIn = new AlphaAnimation(1.0f, 0.0f);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(240);
		// The 250 ms delay matches the length of the bounce exit slide.
		fadeIn.setStartOffset(250);
		BackgroundLayout.setAnimation(fadeIn);
		BackgroundLayout.setVisibility(View.INVISIBLE);
		
		ApplyTransitionOut();

		if(hideAndDestroy)
		{
			Destroy();
		}
	}
	
	float lastY = 0;
	int   DragType = 0;
	
	float dy;
	
	// Bounce timing: a slide from 1280 to -40 over 0–400 ms, then -40 to 20 over 350–650 ms, then
	// 20 to 0 over 750–950 ms.
	private void ApplyTransitionOn()
	{
		switch (this.Transition)
		{
			case 1:
					ObjectAnimator firstSlide = ObjectAnimator.ofFloat(ActionsList, "translationY",1280,-40).setDuration(400);
					firstSlide.start();
					
					ObjectAnimator BounceUp = ObjectAnimator.ofFloat(ActionsList, "translationY",-40,20).setDuration(300);
					BounceUp.setStartDelay(350);
					BounceUp.start();
					
					ObjectAnimator BounceDown = ObjectAnimator.ofFloat(ActionsList, "translationY",20,0).setDuration(200);
					BounceDown.setStartDelay(750);
					BounceDown.start();
					
			break;
			
			case 2:
					// Zoom lifts the list 95 px over 300 ms while shrinking it to 95% over 400 ms.
					ObjectAnimator oa = ObjectAnimator.ofFloat(ActionsList, "translationY",0, -95);
					oa.setDuration(300);
					oa.start();
					ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(ActionsList, "scaleX", 0.95f);
				    scaleDownX.setDuration(400);
				    scaleDownX.start();
					ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(ActionsList, "scaleY", 0.95f);
				    scaleDownY.setDuration(400);
				    scaleDownY.start();
			break;
		}
		
	}
	
	
	private void ApplyTransitionOut()
	{
		switch (this.Transition)
		{
			case 1:
					// The slide starts from lastY, which a drag dismissal sets to the list's y
					// position and every other path leaves at 0.
					ObjectAnimator firstSlide = ObjectAnimator.ofFloat(ActionsList, "translationY",lastY,FrameHeight).setDuration(250);
					firstSlide.start();
					
			break;
			
			case 2:
					// With only an end value, each animator starts from the property's current
					// value, so the list stays at -95 while it grows back to full size.
					ObjectAnimator oa = ObjectAnimator.ofFloat(ActionsList, "translationY",-95);
					oa.setDuration(300);
					oa.start();
					ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(ActionsList, "scaleX", 1.0f);
				    scaleDownX.setDuration(300);
				    scaleDownX.start();
					ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(ActionsList, "scaleY", 1.0f);
				    scaleDownY.setDuration(300);
				    scaleDownY.start();
			break;
		}
		
	}
	
}
