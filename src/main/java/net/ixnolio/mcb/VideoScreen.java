/*
 * Plays the bundled start video full screen, then hands over to MainActivity. A playback error
 * goes to MainActivity at once. When the video completes, a launch is posted with a 5000 ms delay
 * and a start button fades in so the user can skip the wait. The delayed task, the button and
 * onDestroy share the handler field. onDestroy clears it so no launch fires after the screen is
 * gone.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.VideoView;

public class VideoScreen extends Activity {

	/**
	 * Stays null until the video completes, because only the completion listener creates it.
	 */
	private Handler handler;

	@Override
	protected void onDestroy() {
		// The check covers the screen being destroyed before the video finishes, when no handler
		// exists yet.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/** Called when the activity is first created. */
	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN) ;
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		this.setContentView(R.layout.start_video_screen);
		// initiation controllers
		final Button startButton = findViewById(R.id.start_video);
		final VideoView startVideoView = findViewById(R.id.start_video_view);
		startVideoView.setVisibility(View.VISIBLE);
		// extract video from resources
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/"
				+ R.raw.startvideo);
		startVideoView.setVideoURI(uri);
		// start video
		startVideoView.start();
	
		
		// performing action
			// open after error in loading video
			startVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {	
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// On any playback error, goes straight to MainActivity and finishes, so the
					// screen is not left showing no video.
					Intent intent = new Intent(VideoScreen.this,MainActivity.class);	
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		    		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					return false;
				}
			});
			
			//listener for completion video view
			startVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			
				@Override
				public void onCompletion(MediaPlayer mp) {
					
					handler = new Handler();
				    handler.postDelayed(new Runnable() {
				        
				    	@Override	
				        public void run() {
				    		Intent intent = new Intent(VideoScreen.this,MainActivity.class);
				    		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				    		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    		startActivity(intent);
				    		finish();
				        }
				    }, 5000); //time to open in ms
					//fade in button
					AlphaAnimation fadein= new AlphaAnimation(0.0f, 1.0f);
					// The button stays hidden for the 700 ms offset, then fades from transparent
					// to opaque over 700 ms. It is fully shown at about 1.4 s, well before the 5 s
					// launch.
					fadein.setStartOffset(700);
					fadein.setDuration(700);
					startButton.startAnimation(fadein);
					startButton.setVisibility(View.VISIBLE);
					// listener for start button
					startButton.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// Cancels the pending delayed launch, so MainActivity is not started a
							// second time when the timer runs out.
							handler.removeCallbacksAndMessages(null);
							Intent intent = new Intent(VideoScreen.this,MainActivity.class);
				    		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				    		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    		startActivity(intent);
				    		finish();		
						}					
					});				
				}			
			});		
	}
}
