/*
 * Shows one supplication text and plays its audio. The text is looked up by title and kind in the
 * local database. The audio comes from a downloaded file under the external .audio folder if one
 * exists, otherwise it streams from audioUrl plus the record's file name. onCreate builds the
 * view, loads Values and wires the play button. The first tap calls startAudioAction, which
 * creates the MediaPlayer and prepares it asynchronously; onPrepared then starts playback and the
 * once-per-second startPlayProgressUpdater loop. mediaPlayer and audioPlaying are the shared
 * state: a null player means nothing is loaded. onBackPressed, onDestroy and resetPlayerAfterError
 * release the player and clear the flag, and a phone-state listener pauses playback when a call
 * rings.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import net.ixnolio.mcb.tools.Downloader;
import net.ixnolio.mcb.tools.Functions;
import net.ixnolio.mcb.tools.Helper;
import net.ixnolio.mcb.tools.TypefaceSpan;

@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
public class AudioDoaaViwer extends AppCompatActivity {

	ScrollView mainScroll;
	TextView DoaaText;
	// Row returned by CommentsDataSource for the current title: index 2 holds the HTML text and
	// index 3 the audio file name that is appended to audioUrl.
	String[] Values;
	// Raw text from Values[2], kept so share and copy can strip its tags when they are used.
	String Doaa;
	// True while playback is being tracked; the progress loop posts its next tick only while this
	// is set, and completion or an error clears it.
	boolean audioPlaying = false;
	private CommentsDataSource datasource;
	String doaaTitle;
	private SharedPreferences prefs;
	ImageView PlayBtn;
	private ProgressBar loadProg;
	
	// Created lazily on the first play tap; null means no audio is loaded, and the play button
	// uses that to choose between loading and toggling pause.
	private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    // Carries the one-second progress ticks; the resume branch clears it before restarting the
    // loop, so two loops never post at once.
    private final Handler handler = new Handler();
    private PhoneStateListener phoneStateListener;
    // Base location for streamed and downloaded audio; the record's file name from Values[3] is
    // appended to it.
    String audioUrl = "http://dwn.media.example/";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The launching intent must carry doaa_title and int_type; int_type picks both the
		// background and the table queried below.
		Bundle extras = getIntent().getExtras();
		doaaTitle = extras.getString("doaa_title");
		String extra = extras.getString("int_type");
		SpannableString s = new SpannableString(doaaTitle);
		s.setSpan(new TypefaceSpan(this), 0, s.length(),
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Drawable actionBgDrawble = getResources().getDrawable(R.drawable.action_grid_bg);
		getSupportActionBar().setBackgroundDrawable(actionBgDrawble);
	    getSupportActionBar().setTitle(s);
	    getSupportActionBar().setIcon(R.drawable.empty_bg);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	    setContentView(R.layout.audio_content_viewer);
	    
	    // Makes sure the downloaded-audio folder exists so startAudioAction can look for a local
	    // copy there; mkdir creates only the last path level.
	    File SDCardRoot = Environment.getExternalStorageDirectory();
		File file = new File(SDCardRoot,"/Ixnolio/.audio");
		if(!file.exists()){
			file.mkdir();
		}
		
		RelativeLayout activityBodyLayout = findViewById(R.id.audio_content_main);
		Display display = getWindowManager().getDefaultDisplay();
		Functions function = new Functions();
		// A default background is decoded at screen size first and then replaced for zyarat and
		// doaa, so monajat keeps the default.
		activityBodyLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), function.decodeSampledBitmapFromResource(getResources(), R.drawable.background2, display.getWidth(), display.getHeight())));
		if(extra.equals("zyarat")){
			activityBodyLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), function.decodeSampledBitmapFromResource(getResources(), R.drawable.background12, display.getWidth(), display.getHeight())));
		}else if(extra.equals("doaa")){
			activityBodyLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), function.decodeSampledBitmapFromResource(getResources(), R.drawable.background7, display.getWidth(), display.getHeight())));
		}
		
		DoaaText = findViewById(R.id.doaa_text);
	    int sdkVersion = Build.VERSION.SDK_INT;
		// API level 13 or higher gets the app's font; older devices keep the system typeface.
		if(sdkVersion >= 13){
		    DoaaText.setTypeface(Functions.getDefaultFont(this));
	    }
		// A stored fontSize preference wins; without one the size is 36 sp on large or bigger
		// screens and 28 sp otherwise. The stored string must parse as an integer.
		if (isTablet(this)) {
			DoaaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(prefs.getString("fontSize","36")));
		}
		else{
			DoaaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(prefs.getString("fontSize","28")));
		}
		mainScroll = findViewById(R.id.audioViewerScroll);
		mainScroll.setSmoothScrollingEnabled(true);
		mainScroll.setDrawingCacheEnabled(true);
		
		seekBar = findViewById(R.id.audioLength);
		PlayBtn = findViewById(R.id.audioPlayBtn);
		loadProg = findViewById(R.id.audioLoadProg);
		
		datasource = new CommentsDataSource(this);
		datasource.open();
		
		// getInt gives 0 when the extra is absent, so 0 means the screen was not opened from a
		// notification; otherwise that notification is dismissed.
		int NotiID = extras.getInt("CORE_NOTIFY_ID");
		if(NotiID != 0){
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancel(NotiID);
		}
		// Each kind reads a different table, keyed by the trimmed title.
		if(extra.equals("monajat")){
			Values = datasource.getdMonajatByTitle(doaaTitle.trim());
		}
		else if(extra.equals("doaa")){
			Values = datasource.getDoaaByTitle(doaaTitle.trim());
		}
		else if(extra.equals("zyarat")){
			Values = datasource.getdZyaratByTitle(doaaTitle.trim());
		}
		Doaa = Values[2];
		// Every period and every newline becomes a line break before HTML parsing, so each
		// sentence shows on its own line; a newline also gains a period, e.g. "a\nb" becomes
		// "a.<br />b".
		DoaaText.setText(Html.fromHtml(Values[2]
				.replace(".", ".<br />")
				.replace("\n",".<br />")));
		
		// Scrolls back to the top after 600 ms, once layout has settled, so the text opens at its
		// start.
		mainScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
            	mainScroll.fullScroll(ScrollView.FOCUS_UP);
            	mainScroll.smoothScrollTo(0, 0);
            }
        }, 600);
		
		PlayBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no player yet, the spinner replaces the button and loading starts;
				// otherwise the tap toggles between pause and resume.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mediaPlayer == null){
							loadProg.setVisibility(View.VISIBLE);
							PlayBtn.setVisibility(View.INVISIBLE);
							startAudioAction();
						}else {
							if (mediaPlayer.isPlaying()) {
			                    mediaPlayer.pause();
			                    PlayBtn.setImageResource(R.drawable.btn_play_selector);
			                } else {
							    mediaPlayer.start();
							    PlayBtn.setImageResource(R.drawable.btn_pause_selector);
							    audioPlaying = true;
							    // Drops any pending tick before restarting the loop, so resuming
							    // never leaves two loops posting.
							    handler.removeCallbacksAndMessages(null);
							    startPlayProgressUpdater();
			                }
						}
					}
				});
			}
		});
		
		phoneStateListener = new PhoneStateListener() {
			@Override
		    public void onCallStateChanged(int state, String incomingNumber) {
		        // Only the ringing state is acted on; playback is not resumed here when the call
		        // ends.
		        if (state == TelephonyManager.CALL_STATE_RINGING) {
		        	if (mediaPlayer != null && mediaPlayer.isPlaying())
		        		mediaPlayer.pause();
		        	PlayBtn.setImageResource(android.R.drawable.ic_media_play);
		        }
		        super.onCallStateChanged(state, incomingNumber);
		    }
		};
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if(mgr != null) {
		    mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		
		Helper helper = new Helper(this);
		helper.DoaaViewer();
		// One-time hint: on the first visit the flag is stored (commit writes synchronously) and
		// the options menu opens after 2.5 seconds.
		if(!prefs.getBoolean("OpenOptionsMenu2",false)){
			SharedPreferences.Editor prefEditor = prefs.edit();
			prefEditor.putBoolean("OpenOptionsMenu2", true);
			prefEditor.commit();
			
			new Handler().postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	openOptionsMenu();
	            }
	        }, 2500);
		}
	}
	
	// Each call moves the seek bar to the current position and, while playing, schedules itself
	// again after 1000 ms for as long as audioPlaying stays true. The first tick with a position
	// above 0 swaps the spinner back to the pause button. Positions are in milliseconds, matching
	// setMax(getDuration()) in onPrepared; e.g. at 42 s the bar sits at 42000.
	public void startPlayProgressUpdater() {
        if( mediaPlayer != null ){
        	Handler refresh = new Handler(Looper.getMainLooper());
    		refresh.post(new Runnable() {
    		    public void run() {
    		    	if (mediaPlayer.getCurrentPosition() > 0 && audioPlaying ){
						loadProg.setVisibility(View.INVISIBLE);
						PlayBtn.setVisibility(View.VISIBLE);
						PlayBtn.setImageResource(R.drawable.btn_pause_selector);
					}
    		    }
    		});
			seekBar.setProgress(mediaPlayer.getCurrentPosition());
			if (mediaPlayer.isPlaying()) {
				Runnable notification = new Runnable() {
		            @Override
					public void run() {
						if (audioPlaying){
							startPlayProgressUpdater();
							
						}
		            }
		        };
		        handler.postDelayed(notification,1000);
			}else{
				// When the player is not playing, no new tick is posted, which ends the loop.
				mediaPlayer.pause();
			}
        }
    }
    
    // Applies the bar's position to the player, but only while audio plays; touching the bar while
    // paused moves the bar without seeking.
    private void seekChange(View v){
		if(mediaPlayer.isPlaying()){
			SeekBar sb = (SeekBar)v;
			mediaPlayer.seekTo(sb.getProgress());
		}
	}
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Both menu resources are inflated into the same Menu, so their items appear together on
        // this screen.
        inflater.inflate(R.menu.doaa_menu, menu);
        inflater.inflate(R.menu.download_dua, menu);
        return true;
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        	case android.R.id.home:
                 // Up returns to MainActivity; CLEAR_TOP drops the activities above an existing
                 // instance instead of stacking a new one.
                 Intent Homeintent = new Intent(this, MainActivity.class);
                 Homeintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 startActivity(Homeintent);
                 break;
	        case R.id.share:
	        	// The regex removes everything between angle brackets, so shared and copied text
	        	// carries no HTML tags.
	        	share("", Doaa.replaceAll("\\<[^>]*>",""));
	            break;
	    
	        case R.id.copy:
	            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	            clipboard.setText(Doaa.replaceAll("\\<[^>]*>",""));
	            Toast.makeText(this, getString(R.string.copyed), Toast.LENGTH_SHORT).show();
	            break;
	            
	        case R.id.ItemDownloadDua:
	        	// Downloads the same file that would otherwise be streamed (audioUrl plus
	        	// Values[3]) and names it from the trimmed title with an mp3 extension.
	        	Downloader down = new Downloader();
				down.setName(doaaTitle.trim()+".mp3");
				down.setUrl(audioUrl+Values[3]);
				down.setPath("/.audio");
				down.setExt("mp3");
				down.start(AudioDoaaViwer.this);
	            break;
	        default:
	            handled = false;
	            break;
        }
        return handled;
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
	protected void onDestroy() {
	    super.onDestroy();
	    TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	    if (mgr != null && phoneStateListener != null) {
	        mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	    }
	    if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
            	mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            audioPlaying = false;
        }
	}
    
    @Override
    public void onBackPressed() {
    	// Releases audio before finishing so the sound stops at once; onDestroy then finds
    	// mediaPlayer null and skips it.
    	if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
            	mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            audioPlaying = false;
        }
    	finish();
    	overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
    
    // Runs when setting the source or preparing throws: drops the half-built player and restores
    // the play button, so the next tap loads again from scratch.
    private void resetPlayerAfterError() {
    	if (mediaPlayer != null) {
    		mediaPlayer.release();
    		mediaPlayer = null;
    	}
    	audioPlaying = false;
    	loadProg.setVisibility(View.INVISIBLE);
    	PlayBtn.setVisibility(View.VISIBLE);
    	PlayBtn.setImageResource(R.drawable.btn_play_selector);
    }
    
    // After masking, the size bucket is compared with >= LARGE, so both large and xlarge layouts
    // count as tablets.
    public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
    
    // The body is the title, a blank line, the text and a fixed signature line; the chooser lets
    // the user pick the receiving app.
    public void share(String subject,String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "-- "+doaaTitle+" \n\n"+text+
        		"\n\n --- بواسطة : "+"تطبيق حقيبة المؤمن"
        		);

        startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}
    
    // Prefers a downloaded file named after the title with .mp3 and otherwise streams the URL.
    // prepareAsync returns at once; onPrepared later starts playback, sets the bar maximum to the
    // duration and starts the progress loop. Completion resets the bar and the button, and any
    // exception during setup goes to resetPlayerAfterError.
    public void startAudioAction(){
    	mainScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
            	mainScroll.fullScroll(ScrollView.FOCUS_UP);
            	mainScroll.smoothScrollTo(0, 0);
            }
        }, 600);
    	try {
			mediaPlayer = new MediaPlayer();
			File SDCardRoot = Environment.getExternalStorageDirectory();
			File file = new File(SDCardRoot,"/Ixnolio/.audio/" + doaaTitle + ".mp3");
			if(file.exists()){
				mediaPlayer.setDataSource(file.getPath());
			}else{
				mediaPlayer.setDataSource(audioUrl+Values[3].trim());
			}
			
			// Returning false lets the SeekBar still handle the gesture itself; seekChange reads
			// the bar's progress on every touch event.
			seekBar.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					seekChange(v);
					return false;
				}
			});
			
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			    public void onPrepared(MediaPlayer mp) {
			    	 mp.start();
			    	 seekBar.setMax(mediaPlayer.getDuration());
			    	 audioPlaying = true;
			         startPlayProgressUpdater();
			    }
			});
			
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                	seekBar.setProgress(0);
                	PlayBtn.setImageResource(R.drawable.btn_play_selector);
                	audioPlaying = false;
                }
            });
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
			resetPlayerAfterError();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			resetPlayerAfterError();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			resetPlayerAfterError();
		}
    }
}
